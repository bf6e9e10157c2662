/*
 * Exposes a shape candidate, a text label and a selected flag, held behind a handle and read and
 * written through ATKSharedUIJNI calls. Labels cross the boundary as UTF-8 byte arrays, encoded on
 * set and decoded on get. The handle is freed once by delete or finalize, and only when owned.
 */
package com.evtatec.atk.ui;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ShapeCandidate {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the candidate on delete.
   */
  private transient boolean swigCMemOwn;
  

  public ShapeCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the handle, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ShapeCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShapeCandidate(String _label, boolean _selected) {
    // Encoded as UTF-8, matching the decoding in getLabel. A
    // null label throws NullPointerException.
    this(ATKSharedUIJNI.new_ShapeCandidate(_label.getBytes(StandardCharsets.UTF_8), _selected), true);
  }

  public void setLabel(String value) {
    // A null value throws NullPointerException before any call is made.
    ATKSharedUIJNI.ShapeCandidate_label_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getLabel() {
    String s=null;
        try{
          s =  new String(ATKSharedUIJNI.ShapeCandidate_label_get(swigCPtr, this), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
    return s;
  }

  public void setSelected(boolean value) {
    ATKSharedUIJNI.ShapeCandidate_selected_set(swigCPtr, this, value);
  }

  public boolean getSelected() {
    return ATKSharedUIJNI.ShapeCandidate_selected_get(swigCPtr, this);
  }

}
