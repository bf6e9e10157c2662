/*
 * Wraps a native tutorial recognition manager held by address, forwarding each call through
 * TutorialCoreJNI with that address and this object. Strings go out as UTF-8 bytes and come back
 * the same way, and returned native objects become new Java wrappers. Once delete runs, the stored
 * address is 0, and later calls pass 0 to native code.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.Selection;
import com.evtatec.snt.core.PageController;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class TutorialRecognitionManager  {
  /**
   * Address of the native object; it is 0 after delete, or from the start when the constructor was
   * given 0.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native object. It is cleared before the free, so a second delete,
   * or finalize after an explicit delete, frees nothing.
   */
  private transient boolean swigCMemOwn;

  public TutorialRecognitionManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so native calls receive a null address instead of failing in
   * Java.
   */
  public static long getCPtr(TutorialRecognitionManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two callers, including the finalizer, cannot both see the ownership flag set.
   * A non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TutorialCoreJNI.delete_TutorialRecognitionManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getText() {
		String s = null;
		try {
			// Decodes the native bytes as UTF-8; the method returns null only if that decoding
			// throws.
			s = new String(TutorialCoreJNI.TutorialRecognitionManager_getText(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

  public PageController getPageController() {
    long cPtr = TutorialCoreJNI.TutorialRecognitionManager_getPageController(swigCPtr, this);
    // A 0 address maps to null. Otherwise the new wrapper owns the returned object, and deleting
    // or finalizing it frees that object.
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  public void reflowScrollTo(float y) {
    TutorialCoreJNI.TutorialRecognitionManager_reflowScrollTo(swigCPtr, this, y);
  }

  public TutorialStateStatus requestStatesStatusAfterRecognition(String text) {
    // The text is encoded as UTF-8, and a null text throws a
    // NullPointerException. The int result is mapped back through TutorialStateStatus.swigToEnum.
    return TutorialStateStatus.swigToEnum(TutorialCoreJNI.TutorialRecognitionManager_requestStatesStatusAfterRecognition(swigCPtr, this, text.getBytes(StandardCharsets.UTF_8)));
  }

  public void resetAll() {
    TutorialCoreJNI.TutorialRecognitionManager_resetAll(swigCPtr, this);
  }

  public void removeListener() {
    TutorialCoreJNI.TutorialRecognitionManager_removeListener(swigCPtr, this);
  }

  public SWIGTYPE_p_std__vectorT_atk__core__Selection_t selections() {
    // The returned address is wrapped with ownership set, as are the results of gestureAnimation
    // and tutorialState.
    return new SWIGTYPE_p_std__vectorT_atk__core__Selection_t(TutorialCoreJNI.TutorialRecognitionManager_selections(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t gestureAnimation(Selection selection) {
    return new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t(TutorialCoreJNI.TutorialRecognitionManager_gestureAnimation(swigCPtr, this, Selection.getCPtr(selection), selection), true);
  }

  public boolean initIsDone() {
    return TutorialCoreJNI.TutorialRecognitionManager_initIsDone(swigCPtr, this);
  }

  public void setInitIsDone() {
    TutorialCoreJNI.TutorialRecognitionManager_setInitIsDone(swigCPtr, this);
  }

  public void setTextBoxId(String boxId) {
    // boxId is encoded as UTF-8, and a null value throws a
    // NullPointerException.
    TutorialCoreJNI.TutorialRecognitionManager_setTextBoxId(swigCPtr, this, boxId.getBytes(StandardCharsets.UTF_8));
  }

  public TutorialState tutorialState() {
    long cPtr = TutorialCoreJNI.TutorialRecognitionManager_tutorialState(swigCPtr, this);
    return (cPtr == 0) ? null : new TutorialState(cPtr, true);
  }

  public SWIGTYPE_p_std__weak_ptrT_snt__Tutorial_t tutorial() {
    return new SWIGTYPE_p_std__weak_ptrT_snt__Tutorial_t(TutorialCoreJNI.TutorialRecognitionManager_tutorial(swigCPtr, this), true);
  }

  public boolean doubleTapEnabled() {
    return TutorialCoreJNI.TutorialRecognitionManager_doubleTapEnabled(swigCPtr, this);
  }

}
