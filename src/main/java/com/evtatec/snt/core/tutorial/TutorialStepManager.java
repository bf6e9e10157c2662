/*
 * Wraps a native tutorial step manager with the same pointer, ownership and `delete` lifecycle as
 * `TutorialState`. It is built from an example recognition manager and a training recognition
 * manager, and every method forwards to `TutorialCoreJNI` with the pointer and the wrapper. Text
 * comes back as UTF-8 bytes decoded into a `String`. The recognition manager getters wrap whatever
 * native pointer is returned, or give null for 0.
 */
package com.evtatec.snt.core.tutorial;

public class TutorialStepManager {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing pointer; `cMemoryOwn` decides whether `delete` frees the native manager.
   */
  public TutorialStepManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TutorialStepManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native delete and always zeroes the pointer, so repeated calls and
   * finalization free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TutorialCoreJNI.delete_TutorialStepManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TutorialStepManager(TutorialRecognitionManager exampleRecognitionManager, TutorialRecognitionManager trainingRecognitionManager) {
    // Creates the native manager from both recognition managers' pointers, passing each object too
    // so it stays reachable during construction, then takes ownership of the result by passing
    // true.
    this(TutorialCoreJNI.new_TutorialStepManager(TutorialRecognitionManager.getCPtr(exampleRecognitionManager), exampleRecognitionManager, TutorialRecognitionManager.getCPtr(trainingRecognitionManager), trainingRecognitionManager), true);
  }

  public void loadStep(boolean withTraining) {
    // The two overloads call separate native entry points; the no-argument form does not route
    // through this one.
    TutorialCoreJNI.TutorialStepManager_loadStep__SWIG_0(swigCPtr, this, withTraining);
  }

  public void loadStep() {
    TutorialCoreJNI.TutorialStepManager_loadStep__SWIG_1(swigCPtr, this);
  }

  public String getText() {
    String text = null;
    try {
      // UTF-8 decoding cannot actually fail here, so the catch never runs in practice.
      text = new String(TutorialCoreJNI.TutorialStepManager_getText(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public TutorialRecognitionManager getTutorialExampleRecognitionManager() {
    long cPtr = TutorialCoreJNI.TutorialStepManager_getTutorialExampleRecognitionManager(swigCPtr, this);
    // A native pointer of 0 yields null; otherwise each call returns a new wrapper, constructed
    // with true as its second argument.
    return (cPtr == 0) ? null : new TutorialRecognitionManager(cPtr, true);
  }

  public TutorialRecognitionManager getTutorialTrainingRecognitionManager() {
    long cPtr = TutorialCoreJNI.TutorialStepManager_getTutorialTrainingRecognitionManager(swigCPtr, this);
    return (cPtr == 0) ? null : new TutorialRecognitionManager(cPtr, true);
  }

  public void setTrainingRecognitionManager(TutorialRecognitionManager trainingRecognitionManager) {
    // Passes the new manager's pointer together with the object, keeping it reachable for the
    // duration of the call.
    TutorialCoreJNI.TutorialStepManager_setTrainingRecognitionManager(swigCPtr, this, TutorialRecognitionManager.getCPtr(trainingRecognitionManager), trainingRecognitionManager);
  }

  public void resetAll() {
    TutorialCoreJNI.TutorialStepManager_resetAll(swigCPtr, this);
  }

  public void activateGesture() {
    TutorialCoreJNI.TutorialStepManager_activateGesture(swigCPtr, this);
  }

  public boolean doubleTapEnabled() {
    return TutorialCoreJNI.TutorialStepManager_doubleTapEnabled(swigCPtr, this);
  }

  public void setAnimationListeners(SWIGTYPE_p_std__vectorT_std__weak_ptrT_snt__AbstractTutorialAnimationListener_t_t tutorialAnimationListeners) {
    // Only the raw pointer of the listener vector wrapper is forwarded.
    TutorialCoreJNI.TutorialStepManager_setAnimationListeners(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__weak_ptrT_snt__AbstractTutorialAnimationListener_t_t.getCPtr(tutorialAnimationListeners));
  }

}
