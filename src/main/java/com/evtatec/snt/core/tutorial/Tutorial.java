/*
 * Wraps a native tutorial held at the address in swigCPtr; every method forwards to
 * TutorialCoreJNI with that address and this. Construction builds the native tutorial from paths,
 * listeners, step counts, a locale, resource directories and either a view transform or horizontal
 * and vertical densities. Native objects come back as new wrappers that own their native memory,
 * or as null for a zero address. Ownership decides whether delete frees the native tutorial,
 * finalize calls delete as a fallback, and after delete the stored address is 0.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.ViewTransform;
import java.nio.charset.StandardCharsets;

public class Tutorial {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Tutorial(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(Tutorial obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag is cleared before the native free and the address zeroed
   * afterwards, so an explicit call racing finalize cannot free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TutorialCoreJNI.delete_Tutorial(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Argument conversion lives in a static helper because a constructor must call this(...) first;
   * resourcesDirs becomes a temporary string vector whose address and wrapper object are both
   * passed.
   */
  private static long SwigConstructTutorial(String workingDirPath, ITutorialListener tutorialListener, ITypesetListener typesetListener, int activeStep, int numberOfUnlockedSteps, String jsonFilePath, String locale, java.util.List<String> resourcesDirs, String jinkParentPath, ViewTransform viewTransform) {
    // Strings cross as UTF-8 bytes. A null string argument throws
    // NullPointerException here, before any native call.
    byte[] workingDirPath_temp = workingDirPath.getBytes(StandardCharsets.UTF_8);
    byte[] jsonFilePath_temp = jsonFilePath.getBytes(StandardCharsets.UTF_8);
    byte[] locale_temp = locale.getBytes(StandardCharsets.UTF_8);
    SWIGVectorAtkStringType resourcesDirs_temp = new SWIGVectorAtkStringType(resourcesDirs);
    byte[] jinkParentPath_temp = jinkParentPath.getBytes(StandardCharsets.UTF_8);
    // A null viewTransform passes address 0, since getCPtr maps null to 0.
    return TutorialCoreJNI.new_Tutorial__SWIG_0(workingDirPath_temp, tutorialListener, typesetListener, activeStep, numberOfUnlockedSteps, jsonFilePath_temp, locale_temp, SWIGVectorAtkStringType.getCPtr(resourcesDirs_temp), resourcesDirs_temp, jinkParentPath_temp, ViewTransform.getCPtr(viewTransform), viewTransform);
  }

  public Tutorial(String workingDirPath, ITutorialListener tutorialListener, ITypesetListener typesetListener, int activeStep, int numberOfUnlockedSteps, String jsonFilePath, String locale, java.util.List<String> resourcesDirs, String jinkParentPath, ViewTransform viewTransform) {
    this(SwigConstructTutorial(workingDirPath, tutorialListener, typesetListener, activeStep, numberOfUnlockedSteps, jsonFilePath, locale, resourcesDirs, jinkParentPath, viewTransform), true);
  }

  /**
   * Performs the same conversions as the view-transform overload but calls a separate native
   * constructor with the two density values instead of a transform.
   */
  private static long SwigConstructTutorial(String workingDirPath, ITutorialListener tutorialListener, ITypesetListener typesetListener, int activeStep, int numberOfUnlockedSteps, String jsonFilePath, String locale, java.util.List<String> resourcesDirs, String jinkParentPath, float xdpi, float ydpi) {
    byte[] workingDirPath_temp = workingDirPath.getBytes(StandardCharsets.UTF_8);
    byte[] jsonFilePath_temp = jsonFilePath.getBytes(StandardCharsets.UTF_8);
    byte[] locale_temp = locale.getBytes(StandardCharsets.UTF_8);
    SWIGVectorAtkStringType resourcesDirs_temp = new SWIGVectorAtkStringType(resourcesDirs);
    byte[] jinkParentPath_temp = jinkParentPath.getBytes(StandardCharsets.UTF_8);
    return TutorialCoreJNI.new_Tutorial__SWIG_1(workingDirPath_temp, tutorialListener, typesetListener, activeStep, numberOfUnlockedSteps, jsonFilePath_temp, locale_temp, SWIGVectorAtkStringType.getCPtr(resourcesDirs_temp), resourcesDirs_temp, jinkParentPath_temp, xdpi, ydpi);
  }

  public Tutorial(String workingDirPath, ITutorialListener tutorialListener, ITypesetListener typesetListener, int activeStep, int numberOfUnlockedSteps, String jsonFilePath, String locale, java.util.List<String> resourcesDirs, String jinkParentPath, float xdpi, float ydpi) {
    this(SwigConstructTutorial(workingDirPath, tutorialListener, typesetListener, activeStep, numberOfUnlockedSteps, jsonFilePath, locale, resourcesDirs, jinkParentPath, xdpi, ydpi), true);
  }

  /**
   * A zero address maps to null; otherwise the returned wrapper owns the native step and frees it
   * on delete or finalize.
   */
  public TutorialStepManager createStep(int stepNumber) {
    long cPtr = TutorialCoreJNI.Tutorial_createStep(swigCPtr, this, stepNumber);
    return (cPtr == 0) ? null : new TutorialStepManager(cPtr, true);
  }

  public TutorialStepManager createExplanationStep() {
    long cPtr = TutorialCoreJNI.Tutorial_createExplanationStep(swigCPtr, this);
    return (cPtr == 0) ? null : new TutorialStepManager(cPtr, true);
  }

  public TutorialStepManager getStepAtIndex(int stepIndex) {
    long cPtr = TutorialCoreJNI.Tutorial_getStepAtIndex(swigCPtr, this, stepIndex);
    // Each call builds a new wrapper, so two calls for the same index give distinct Java objects,
    // each owning what it was handed.
    return (cPtr == 0) ? null : new TutorialStepManager(cPtr, true);
  }

  public int getStepsCount() {
    return TutorialCoreJNI.Tutorial_getStepsCount(swigCPtr, this);
  }

  public TutorialState explanationState() {
    long cPtr = TutorialCoreJNI.Tutorial_explanationState(swigCPtr, this);
    // Returns null for a zero address, otherwise an owning TutorialState wrapper.
    return (cPtr == 0) ? null : new TutorialState(cPtr, true);
  }

  public int currentStateIndex() {
    return TutorialCoreJNI.Tutorial_currentStateIndex(swigCPtr, this);
  }

  public boolean moveToStateIndex(int index) {
    return TutorialCoreJNI.Tutorial_moveToStateIndex(swigCPtr, this, index);
  }

  public void done() {
    TutorialCoreJNI.Tutorial_done(swigCPtr, this);
  }

  public int getNumberOfStates() {
    return TutorialCoreJNI.Tutorial_getNumberOfStates(swigCPtr, this);
  }

  public int getNumberOfUnlockedStates() {
    return TutorialCoreJNI.Tutorial_getNumberOfUnlockedStates(swigCPtr, this);
  }

  public void setNumberOfUnlockedStates(int value) {
    TutorialCoreJNI.Tutorial_setNumberOfUnlockedStates(swigCPtr, this, value);
  }

  public java.util.List<TutorialStateInfo> getStatesInfo() {
    // Wraps the returned vector address with ownership, so the list frees it on delete or
    // finalize, and its size and elements are read from native memory on each access.
    return new SWIGVectorTutorialStateInfo(TutorialCoreJNI.Tutorial_getStatesInfo(swigCPtr, this), true);
  }

  public String getText(int textLocationInfo) {
    String text = null;
    try {
      // If native code returns a null array, new String throws NullPointerException instead of
      // leaving text null.
      text = new String(TutorialCoreJNI.Tutorial_getText(swigCPtr, this, textLocationInfo), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      // UTF-8 encoding is always supported
    }
    return text;
  }

  public TutorialState getCurrentState() {
    long cPtr = TutorialCoreJNI.Tutorial_getCurrentState(swigCPtr, this);
    // Each call returns a new owning wrapper, or null when the native side gives address 0.
    return (cPtr == 0) ? null : new TutorialState(cPtr, true);
  }

  public TutorialState getStateAtIndex(int index) {
    long cPtr = TutorialCoreJNI.Tutorial_getStateAtIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new TutorialState(cPtr, true);
  }

  public void validateTutorialState(int tutorialStateIndex) {
    TutorialCoreJNI.Tutorial_validateTutorialState(swigCPtr, this, tutorialStateIndex);
  }

  public void resetStyles() {
    TutorialCoreJNI.Tutorial_resetStyles(swigCPtr, this);
  }

  public void addTutorialAnimationListener(com.evtatec.snt.core.tutorial.ITutorialAnimationListener listener) {
    // The listener goes straight to native code; this class keeps no Java-side list of listeners.
    TutorialCoreJNI.Tutorial_addTutorialAnimationListener(swigCPtr, this, listener);
  }

  public void removeTutorialAnimationListener(com.evtatec.snt.core.tutorial.ITutorialAnimationListener listener) {
    TutorialCoreJNI.Tutorial_removeTutorialAnimationListener(swigCPtr, this, listener);
  }

  public void startGestureAnimationExample() {
    TutorialCoreJNI.Tutorial_startGestureAnimationExample(swigCPtr, this);
  }

  public void startGestureAnimationTraining() {
    TutorialCoreJNI.Tutorial_startGestureAnimationTraining(swigCPtr, this);
  }

  public void stopGestureAnimationExample() {
    TutorialCoreJNI.Tutorial_stopGestureAnimationExample(swigCPtr, this);
  }

  public void stopGestureAnimationTraining() {
    TutorialCoreJNI.Tutorial_stopGestureAnimationTraining(swigCPtr, this);
  }

  public ViewTransform viewTransform() {
    long cPtr = TutorialCoreJNI.Tutorial_viewTransform(swigCPtr, this);
    // Returns a new owning ViewTransform wrapper on each call, or null for a zero address.
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  public java.util.List<String> resourcesDirs() {
    // Wraps the returned string-vector address with ownership, so the list frees it on delete or
    // finalize.
    return new SWIGVectorAtkStringType(TutorialCoreJNI.Tutorial_resourcesDirs(swigCPtr, this), true);
  }

}
