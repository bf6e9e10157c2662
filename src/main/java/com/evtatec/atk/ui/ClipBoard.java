/*
 * Java handle over a native clipboard object reached through ATKSharedUIJNI. It keeps the native
 * pointer and an ownership flag, builds the native object from a string-to-string map handle,
 * lists its keys and looks up a value by key. Native memory is released once, by delete or at
 * finalization, and only when this handle owns it.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.SWIGVectorAtkStringType;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class ClipBoard {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ClipBoard(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ClipBoard obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clears the ownership flag before the native delete and zeroes the pointer after it, so a
   * second call, including the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ClipBoard(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ClipBoard(SWIGTYPE_p_std__mapT_std__string___std__string_t values) {
    this(ATKSharedUIJNI.new_ClipBoard(SWIGTYPE_p_std__mapT_std__string___std__string_t.getCPtr(values)), true);
  }
  
  public List<String> getKeys() {
    // Each call wraps the native key vector in a new owning list.
    return new SWIGVectorAtkStringType(ATKSharedUIJNI.ClipBoard_getKeys(swigCPtr, this), true);
  }
  
  /**
   * The key is encoded and the result decoded as UTF-8; a
   * null key throws NullPointerException.
   */
  public String get(String str) {
    String buf = null;
    try {
      buf = new String(ATKSharedUIJNI.ClipBoard_get(swigCPtr, this, str.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return buf;
  }
  
}
