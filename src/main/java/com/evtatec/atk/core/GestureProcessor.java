/*
 * Wraps a native gesture processor held through a raw pointer and forwards each call to
 * ATKCoreJNI. A processor is built from a Layout, then configured through paired setter and getter
 * delays, the tap radius, per-geometry sensitivities and intent/type switches per GestureContext.
 * Listeners are attached through addListener and setGestureCandidateListener. The only Java state
 * is the native pointer and an ownership flag. The native object is freed by delete() or at
 * finalization, and the wrapper must not be used after that, because swigCPtr is then 0.
 */
package com.evtatec.atk.core;

public class GestureProcessor {
   /**
    * Default int values of the kind taken by setGestureDecisionDelay and
    * setGestureFastDecisionDelay; this class never passes them to the native side itself.
    */
   public final static int DEFAULT_GESTURE_DECISION_DELAY = 200;
   public final static int DEFAULT_GESTURE_FAST_DECISION_DELAY = 50;
   /**
    * Address of the native processor. A value of 0 means it was never set or has already been
    * released by delete().
    */
   private long swigCPtr;
   /**
    * True when this wrapper is responsible for freeing the native object. The constructor that
    * takes a Layout sets it to true.
    */
   private boolean swigCMemOwn;
   
   /**
    * Adopts an existing native pointer. Passing cMemoryOwn true hands the release of that object
    * to this wrapper, so two owning wrappers around one pointer would each try to free it.
    */
   public GestureProcessor(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }
   
   /**
    * Returns 0 for a null wrapper, so native calls receive a null pointer instead of a Java
    * NullPointerException being thrown.
    */
   public static long getCPtr(GestureProcessor obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }
   
   /**
    * Finalization delegates to delete(), which is a no-op if delete() already ran.
    */
   @SuppressWarnings("deprecation")
   protected void finalize() {
      delete();
   }
   
   /**
    * Ownership is cleared before the native delete and the pointer is zeroed afterwards. A second
    * call, whether explicit or from finalize, therefore finds swigCPtr at 0 and does nothing. A
    * non-owning wrapper only forgets the pointer. Synchronization keeps an explicit call and
    * finalization from both freeing the object.
    */
   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ATKCoreJNI.delete_GestureProcessor(swigCPtr);
         }
         swigCPtr = 0;
      }
   }
   
   /**
    * Creates an owned native processor for the layout. The Layout object itself is passed
    * alongside its pointer, as every later call passes this, which keeps the Java wrapper
    * reachable while the native call runs.
    */
   public GestureProcessor(Layout layout) {
      this(ATKCoreJNI.new_GestureProcessor(Layout.getCPtr(layout), layout), true);
   }
   
   /**
    * The listener object is handed directly to the native side; removeListener takes the same
    * object to detach it.
    */
   public void addListener(IGestureListener listener) {
      ATKCoreJNI.GestureProcessor_addListener(swigCPtr, this, listener);
   }
   
   public void removeListener(IGestureListener listener) {
      ATKCoreJNI.GestureProcessor_removeListener(swigCPtr, this, listener);
   }
   
   /**
    * Each setter and getter pair below forwards the int value unchanged. No range check is done in
    * Java.
    */
   public void setGestureDecisionDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setGestureDecisionDelay(swigCPtr, this, delay);
   }
   
   public int gestureDecisionDelay() {
      return ATKCoreJNI.GestureProcessor_gestureDecisionDelay(swigCPtr, this);
   }
   
   public void setGestureFastDecisionDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setGestureFastDecisionDelay(swigCPtr, this, delay);
   }
   
   public int gestureFastDecisionDelay() {
      return ATKCoreJNI.GestureProcessor_gestureFastDecisionDelay(swigCPtr, this);
   }
   
   public void setEraseGestureDecisionDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setEraseGestureDecisionDelay(swigCPtr, this, delay);
   }
   
   public int eraseGestureDecisionDelay() {
      return ATKCoreJNI.GestureProcessor_eraseGestureDecisionDelay(swigCPtr, this);
   }
   
   public void setEraseGestureDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setEraseGestureDelay(swigCPtr, this, delay);
   }
   
   public int eraseGestureDelay() {
      return ATKCoreJNI.GestureProcessor_eraseGestureDelay(swigCPtr, this);
   }
   
   public void setTapGestureDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setTapGestureDelay(swigCPtr, this, delay);
   }
   
   public int tapGestureDelay() {
      return ATKCoreJNI.GestureProcessor_tapGestureDelay(swigCPtr, this);
   }
   
   public void setTapContextGestureDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setTapContextGestureDelay(swigCPtr, this, delay);
   }
   
   public int tapContextGestureDelay() {
      return ATKCoreJNI.GestureProcessor_tapContextGestureDelay(swigCPtr, this);
   }
   
   public void setAddStrokesCooldownGestureDecisionDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setAddStrokesCooldownGestureDecisionDelay(swigCPtr, this, delay);
   }
   
   public int addStrokesCooldownGestureDecisionDelay() {
      return ATKCoreJNI.GestureProcessor_addStrokesCooldownGestureDecisionDelay(swigCPtr, this);
   }
   
   public void setOverwriteAndInsertGestureDecisionDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setOverwriteAndInsertGestureDecisionDelay(swigCPtr, this, delay);
   }
   
   public int overwriteAndInsertGestureDecisionDelay() {
      return ATKCoreJNI.GestureProcessor_overwriteAndInsertGestureDecisionDelay(swigCPtr, this);
   }
   
   public void setTapGestureDecisionDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setTapGestureDecisionDelay(swigCPtr, this, delay);
   }
   
   public int tapGestureDecisionDelay() {
      return ATKCoreJNI.GestureProcessor_tapGestureDecisionDelay(swigCPtr, this);
   }
   
   public void setLongPressGestureDelay(int delay) {
      ATKCoreJNI.GestureProcessor_setLongPressGestureDelay(swigCPtr, this, delay);
   }
   
   public int longPressGestureDelay() {
      return ATKCoreJNI.GestureProcessor_longPressGestureDelay(swigCPtr, this);
   }
   
   public void setTapRadius(float radius) {
      ATKCoreJNI.GestureProcessor_setTapRadius(swigCPtr, this, radius);
   }
   
   public float tapRadius() {
      return ATKCoreJNI.GestureProcessor_tapRadius(swigCPtr, this);
   }
   
   public void setGestureCandidateListener(IGestureCandidateListener listener) {
      ATKCoreJNI.GestureProcessor_setGestureCandidateListener(swigCPtr, this, listener);
   }
   
   /**
    * Enum arguments are converted with swigValue(), so a null intent or context throws
    * NullPointerException before the native call. The returned boolean is passed through from the
    * native side.
    */
   public boolean enableIntent(GestureIntent intent, GestureContext context) {
      return ATKCoreJNI.GestureProcessor_enableIntent(swigCPtr, this, intent.swigValue(), context.swigValue());
   }
   
   public boolean disableIntent(GestureIntent intent, GestureContext context) {
      return ATKCoreJNI.GestureProcessor_disableIntent(swigCPtr, this, intent.swigValue(), context.swigValue());
   }
   
   public void enableTapWithoutContext() {
      ATKCoreJNI.GestureProcessor_enableTapWithoutContext(swigCPtr, this);
   }
   
   public void disableTapWithoutContext() {
      ATKCoreJNI.GestureProcessor_disableTapWithoutContext(swigCPtr, this);
   }
   
   public void enableDoubleTapWithoutContext() {
      ATKCoreJNI.GestureProcessor_enableDoubleTapWithoutContext(swigCPtr, this);
   }
   
   public void disableDoubleTapWithoutContext() {
      ATKCoreJNI.GestureProcessor_disableDoubleTapWithoutContext(swigCPtr, this);
   }
   
   public void enableLongPressWithoutContext() {
      ATKCoreJNI.GestureProcessor_enableLongPressWithoutContext(swigCPtr, this);
   }
   
   public void disableLongPressWithoutContext() {
      ATKCoreJNI.GestureProcessor_disableLongPressWithoutContext(swigCPtr, this);
   }
   
   public void enableUnselectedShapes() {
      ATKCoreJNI.GestureProcessor_enableUnselectedShapes(swigCPtr, this);
   }
   
   public void disableUnselectedShapes() {
      ATKCoreJNI.GestureProcessor_disableUnselectedShapes(swigCPtr, this);
   }
   
   public void enableTapOnWord() {
      ATKCoreJNI.GestureProcessor_enableTapOnWord(swigCPtr, this);
   }
   
   public void disableTapOnWord() {
      ATKCoreJNI.GestureProcessor_disableTapOnWord(swigCPtr, this);
   }
   
   public boolean isIntentEnabled(GestureIntent intent, GestureContext context) {
      return ATKCoreJNI.GestureProcessor_isIntentEnabled(swigCPtr, this, intent.swigValue(), context.swigValue());
   }
   
   public void enableType(GestureType type, GestureContext context) {
      ATKCoreJNI.GestureProcessor_enableType(swigCPtr, this, type.swigValue(), context.swigValue());
   }
   
   public void disableType(GestureType type, GestureContext context) {
      ATKCoreJNI.GestureProcessor_disableType(swigCPtr, this, type.swigValue(), context.swigValue());
   }
   
   public boolean isTypeEnabled(GestureType type, GestureContext context) {
      return ATKCoreJNI.GestureProcessor_isTypeEnabled(swigCPtr, this, type.swigValue(), context.swigValue());
   }
   
   /**
    * The sensitivity is stored per GestureGeometry value, and detectionSensitivity reads it back
    * for that geometry.
    */
   public boolean setDetectionSensitivity(GestureGeometry geometry, float sensitivity) {
      return ATKCoreJNI.GestureProcessor_setDetectionSensitivity(swigCPtr, this, geometry.swigValue(), sensitivity);
   }
   
   public float detectionSensitivity(GestureGeometry geometry) {
      return ATKCoreJNI.GestureProcessor_detectionSensitivity(swigCPtr, this, geometry.swigValue());
   }
   
   /**
    * A native 0 maps to null. Any other pointer gets a new owning InkSampler wrapper on each call.
    */
   public InkSampler inkSampler() {
      long cPtr = ATKCoreJNI.GestureProcessor_inkSampler(swigCPtr, this);
      return (cPtr == 0) ? null : new InkSampler(cPtr, true);
   }
   
   /**
    * Unlike inkSampler, there is no check for a 0 pointer, and each call returns a new Layout
    * wrapper that owns what it receives.
    */
   public Layout layout() {
      return new Layout(ATKCoreJNI.GestureProcessor_layout(swigCPtr, this), true);
   }
   
   public boolean isGesturePending() {
      return ATKCoreJNI.GestureProcessor_isGesturePending(swigCPtr, this);
   }
   
   public void sync() {
      ATKCoreJNI.GestureProcessor_sync(swigCPtr, this);
   }
   
   public void terminate() {
      ATKCoreJNI.GestureProcessor_terminate(swigCPtr, this);
   }
   
}
