/*
 * Wraps a native ink style and reads its settings on demand. Colours, width, font weight and font
 * size come back as plain ints and floats. The brush, fill style, font family, font style and
 * smoothing arrive as byte arrays, and each getter decodes them as UTF-8 into a new String.
 * Nothing is cached, so every call reads the current native value, and delete() or finalization
 * frees an owned style once.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

/**
 * Native ink style: colours, width, font and decoration settings.
 */
public class InkStyle {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public InkStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InkStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The colour is returned as the native int unchanged; no channel layout is applied on this side.
   */
  public int getColor() {
    return ATKCoreJNI.InkStyle_color_get(swigCPtr, this);
  }

  public int getFillColor() {
    return ATKCoreJNI.InkStyle_fillColor_get(swigCPtr, this);
  }

  public float getWidth() {
    return ATKCoreJNI.InkStyle_width_get(swigCPtr, this);
  }

  public int getTextDecorationColor() {
    return ATKCoreJNI.InkStyle_textDecorationColor_get(swigCPtr, this);
  }

  public int getTextDecorationBackgroundColor() {
    return ATKCoreJNI.InkStyle_textDecorationBackgroundColor_get(swigCPtr, this);
  }

  public int getFontWeight() {
    return ATKCoreJNI.InkStyle_FontWeight_get(swigCPtr, this);
  }

  public float getFontSize() {
    return ATKCoreJNI.InkStyle_FontSize_get(swigCPtr, this);
  }

  public String getBrush() {
    String ret = null;
    try {
      // Every Java platform must support UTF-8, so the catch below is not expected to run and ret
      // normally holds the decoded text; if it did run, the method would return null.
      ret = new String(ATKCoreJNI.InkStyle_getBrush(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return ret;
  }

  public String getFillStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.InkStyle_getFillStyle(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return ret;
  }

  public String getFontFamily() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.InkStyle_getFontFamily(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return ret;
  }

  public String getFontStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.InkStyle_getFontStyle(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return ret;
  }

  public String getSmoothing() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.InkStyle_getSmoothing(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return ret;
  }

}
