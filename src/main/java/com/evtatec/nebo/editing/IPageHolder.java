/*
 * Gives access to a page's controller, editing view and renderer listener.
 */
package com.evtatec.nebo.editing;

import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.PageController;

public interface IPageHolder {
    PageController getPageController();

    EditingView getEditingView();

    IRendererListener getRenderView();
}
