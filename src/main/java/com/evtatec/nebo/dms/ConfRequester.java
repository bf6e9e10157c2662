/*
 * Supplies configuration directories to the document engine, using the list as is when it is
 * already a SWIGVectorString and building a new one from it otherwise.
 */
package com.evtatec.nebo.dms;

import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.snt.core.IDocumentConfRequester;

import java.util.List;

public class ConfRequester implements IDocumentConfRequester {

    public ConfRequester(List<String> confsDir) {
        if (confsDir instanceof SWIGVectorString) {
            mConfs = (SWIGVectorString)confsDir;
        } else {
            mConfs = new SWIGVectorString(confsDir);
        }
    }

    @Override
    public List<String> confsDir()
    {
        return mConfs;
    }

    private final SWIGVectorString mConfs;
}
