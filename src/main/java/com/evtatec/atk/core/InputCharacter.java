/*
 * Wraps a native input character that collects alternate labels, each paired with a float weight.
 * Labels are sent as UTF-8 bytes, and both constructors produce an owned native object.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class InputCharacter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public InputCharacter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InputCharacter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native character; a wrapper without ownership just drops its
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InputCharacter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    ATKCoreJNI.InputCharacter_clear(swigCPtr, this);
  }

  /**
   * The label crosses as UTF-8 bytes, and the weight is passed unchanged as a float.
   */
  public void addAlternate(String label, float weight) {
    ATKCoreJNI.InputCharacter_addAlternate(swigCPtr, this, label.getBytes(StandardCharsets.UTF_8), weight);
  }

  public InputCharacter() {
    this(ATKCoreJNI.new_InputCharacter__SWIG_0(), true);
  }

  public InputCharacter(InputCharacter inputCharacter) {
    this(ATKCoreJNI.new_InputCharacter__SWIG_1(InputCharacter.getCPtr(inputCharacter), inputCharacter), true);
  }

}
