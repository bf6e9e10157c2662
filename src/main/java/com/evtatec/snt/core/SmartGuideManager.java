/*
 * Java handle for a native smart guide manager, using the same owned-pointer and delete/finalize
 * scheme as the other wrappers here. Its methods expose the smart guide component and the current
 * text box, attach a component listener and a search controller, and read or set two prompter
 * flags, each through one JNI call made with the pointer and this. Getters that return objects
 * turn a zero native pointer into null and otherwise wrap the result as owned.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.ui.ISmartGuideComponentListener;
import com.evtatec.atk.ui.SmartGuideComponent;

import java.nio.charset.StandardCharsets;

public class SmartGuideManager {

    private transient long swigCPtr;
    /**
     * Private here rather than protected, so subclasses cannot change ownership directly.
     */
    private transient boolean swigCMemOwn;

    public SmartGuideManager(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SmartGuideManager obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboEngineJNI.delete_SmartGuideManager(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public SmartGuideComponent getSmartGuideComponent() {
        long cPtr = NeboEngineJNI.SmartGuideManager_getSmartGuideComponent(swigCPtr, this);
        // Each call makes a new owned wrapper, so two calls give two Java objects that both own
        // the pointer they wrap.
        return (cPtr == 0) ? null : new SmartGuideComponent(cPtr, true);
    }

    public void setSmartGuideComponentListener(ISmartGuideComponentListener smartGuideListener) {
        // The listener is handed over as a Java object with no native pointer, unlike
        // setSearchController, which passes both.
        NeboEngineJNI.SmartGuideManager_setSmartGuideComponentListener(swigCPtr, this, smartGuideListener);
    }

    public TextBox getCurrentTextBox() {
        long cPtr = NeboEngineJNI.SmartGuideManager_getCurrentTextBox(swigCPtr, this);
        // Null when the native side has no current text box.
        return (cPtr == 0) ? null : new TextBox(cPtr, true);
    }

    public void reflowScrollTo(float yPosition) {
        NeboEngineJNI.SmartGuideManager_reflowScrollTo(swigCPtr, this, yPosition);
    }

    public void clearSmartGuideIfCurrentBoxIsRemoved() {
        NeboEngineJNI.SmartGuideManager_clearSmartGuideIfCurrentBoxIsRemoved(swigCPtr, this);
    }

    public void clearSmartGuide() {
        NeboEngineJNI.SmartGuideManager_clearSmartGuide(swigCPtr, this);
    }

    public boolean isBoxExistForPrompterId(String promterId) {
        // The id is encoded as UTF-8. A null id throws
        // NullPointerException.
        return NeboEngineJNI.SmartGuideManager_isBoxExistForPrompterId(swigCPtr, this, promterId.getBytes(StandardCharsets.UTF_8));
    }

    public void setStartWritingOnPrompter(boolean startWriting) {
        // Paired with startWritingOnPrompter, which reads the flag back from native state.
        NeboEngineJNI.SmartGuideManager_setStartWritingOnPrompter(swigCPtr, this, startWriting);
    }

    public boolean startWritingOnPrompter() {
        return NeboEngineJNI.SmartGuideManager_startWritingOnPrompter(swigCPtr, this);
    }

    public void setSettingsShowPrompter(boolean showPromter) {
        // Paired with settingsShowPrompter; the value is stored natively, not in this wrapper.
        NeboEngineJNI.SmartGuideManager_setSettingsShowPrompter(swigCPtr, this, showPromter);
    }

    public boolean settingsShowPrompter() {
        return NeboEngineJNI.SmartGuideManager_settingsShowPrompter(swigCPtr, this);
    }

    public void setSearchController(TreeSearchController searchController) {
        // A null controller passes native pointer zero through getCPtr.
        NeboEngineJNI.SmartGuideManager_setSearchController(swigCPtr, this, TreeSearchController.getCPtr(searchController), searchController);
    }
}
