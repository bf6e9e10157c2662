package com.evtatec.atk.core;

/**
 * A 2D transform. 
 */
public class Transform {
  /**
   * swigCPtr holds the native address. swigCMemOwn decides whether delete() frees the native
   * transform.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Transform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null Transform maps to 0, for example when null is passed to multiplied() or multiply2().
   */
  public static long getCPtr(Transform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /** @exclude */
  public synchronized void delete() {
    // Ownership is cleared before the native delete and the pointer is zeroed afterwards. This
    // makes repeated delete() calls, and finalize() after delete(), do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Transform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Transform() {
    // Each public constructor creates a new native transform owned by this wrapper.
    this(ATKCoreJNI.new_Transform__SWIG_0(), true);
  }
  
  public Transform(float sx, float sy, float tx, float ty) {
    // This form takes scale and translation only. Use the six-argument form to set shear.
    this(ATKCoreJNI.new_Transform__SWIG_1(sx, sy, tx, ty), true);
  }
  
  public Transform(float sx, float sy, float tx, float ty, float shx, float shy) {
    this(ATKCoreJNI.new_Transform__SWIG_2(sx, sy, tx, ty, shx, shy), true);
  }
  
  public Transform multiplied(Transform other) {
    // This returns a new owned Transform and leaves this object's Java handle untouched.
    return new Transform(ATKCoreJNI.Transform_multiplied(swigCPtr, this, Transform.getCPtr(other), other), true);
  }
  
  public Transform inverted() {
    return new Transform(ATKCoreJNI.Transform_inverted(swigCPtr, this), true);
  }
  
  public boolean invertible() {
    return ATKCoreJNI.Transform_invertible(swigCPtr, this);
  }
  
  public boolean isIdentity() {
    return ATKCoreJNI.Transform_isIdentity(swigCPtr, this);
  }
  
  public void setIdentity() {
    ATKCoreJNI.Transform_setIdentity(swigCPtr, this);
  }
  
  /**
   * Applies an affine transform to the given point <i loc="">x</i>, <i loc="">y</i>. 
   */
  public Point map(float x, float y) {
    // The result is a new owned Point for each call.
    return new Point(ATKCoreJNI.Transform_map(swigCPtr, this, x, y), true);
  }
  
  /**
   * Returns the X scaling factor of the transform. 
   */
  public float getXScale() {
    return ATKCoreJNI.Transform_getXScale(swigCPtr, this);
  }
  
  /**
   * Returns the Y scaling factor of the transform. 
   */
  public float getYScale() {
    return ATKCoreJNI.Transform_getYScale(swigCPtr, this);
  }
  
  /**
   * Returns the X translation factor of the transform. 
   */
  public float getXTranslate() {
    return ATKCoreJNI.Transform_getXTranslate(swigCPtr, this);
  }
  
  /**
   * Returns the Y translation factor of the transform. 
   */
  public float getYTranslate() {
    return ATKCoreJNI.Transform_getYTranslate(swigCPtr, this);
  }
  
  /**
   * Returns the X shear of the transform. 
   */
  public float getXShear() {
    return ATKCoreJNI.Transform_getXShear(swigCPtr, this);
  }
  
  /**
   * Returns the Y shear of the transform. 
   */
  public float getYShear() {
    return ATKCoreJNI.Transform_getYShear(swigCPtr, this);
  }
  
  /**
   * Returns the angle of the transform. 
   */
  public float getAngle() {
    return ATKCoreJNI.Transform_getAngle(swigCPtr, this);
  }
  
  /**
   * Rotates the transform by the angle <i loc="">rot</i>. 
   */
  public void rotate2(float rot) {
    ATKCoreJNI.Transform_rotate2__SWIG_0(swigCPtr, this, rot);
  }
  
  /**
   * Rotates the transform about the point <i loc="">x</i>, <i loc="">y</i>, by the angle <i loc="">rot</i>. 
   */
  public void rotate2(float rot, float x, float y) {
    ATKCoreJNI.Transform_rotate2__SWIG_1(swigCPtr, this, rot, x, y);
  }
  
  public void translate2(float tx, float ty) {
    ATKCoreJNI.Transform_translate2__SWIG_0(swigCPtr, this, tx, ty);
  }
  
  public void translate2(Point p) {
    ATKCoreJNI.Transform_translate2__SWIG_1(swigCPtr, this, Point.getCPtr(p), p);
  }
  
  public void scale2(float sx, float sy) {
    ATKCoreJNI.Transform_scale2(swigCPtr, this, sx, sy);
  }
  
  public void shear2(float shx, float shy) {
    ATKCoreJNI.Transform_shear2(swigCPtr, this, shx, shy);
  }
  
  public void shearX2(float angle, float y) {
    ATKCoreJNI.Transform_shearX2(swigCPtr, this, angle, y);
  }
  
  public void shearY2(float angle, float x) {
    ATKCoreJNI.Transform_shearY2(swigCPtr, this, angle, x);
  }
  
  /**
   * This is the void counterpart of multiplied(). Nothing is returned, so the result can only live
   * in this object's native state.
   */
  public void multiply2(Transform other) {
    ATKCoreJNI.Transform_multiply2(swigCPtr, this, Transform.getCPtr(other), other);
  }
  
  public void invert2() {
    ATKCoreJNI.Transform_invert2(swigCPtr, this);
  }
  
  /**
   * Provides a text representation of the transform. 
   */
  public String toString() {
    String s = null;
    try {
      // Native bytes are decoded as UTF-8, and that charset is always available.
      s = new String(ATKCoreJNI.Transform_toString(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return s;
  }
  
}
