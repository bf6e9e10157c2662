/*
 * Wraps a native layout item made of glyphs and forwards every query through ATKCoreJNI, using the
 * native address stored at construction. The constructor keeps this type's own address and passes
 * an upcast address to LayoutItem. delete therefore frees this type's native object first, then
 * lets the base clear its part. Per-glyph and per-style getters take an index, alongside
 * getGlyphCount and getStyleCount, and text comes back from native code as UTF-8 bytes.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class LayoutItemString extends LayoutItem {
  /**
   * Native address of this object; it becomes zero after delete, and later calls then pass zero to
   * native code.
   */
  private transient long swigCPtr;

  public LayoutItemString(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast address, so it refers to the LayoutItem part of the same
    // native object.
    super(ATKCoreJNI.LayoutItemString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemString obj) {
    // A null wrapper maps to address 0, so native calls can receive it as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag, inherited from LayoutItem, is cleared before freeing, so a second call
   * (explicit delete, then finalize) frees nothing twice; super.delete runs on every call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemString(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getLabel() {
    String ret = null;
    try {
      // UTF-8 is a charset every Java platform must support, so the catch path, which would return
      // null, does not occur in practice.
      ret = new String(ATKCoreJNI.LayoutItemString_getLabel(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
    }
    return ret;
  }

  public int getGlyphCount() {
    return ATKCoreJNI.LayoutItemString_getGlyphCount(swigCPtr, this);
  }

  public Glyph getGlyphAt(int idx) {
    // The Glyph is created as owner, so it frees its native copy on its own delete or
    // finalization.
    return new Glyph(ATKCoreJNI.LayoutItemString_getGlyphAt(swigCPtr, this, idx), true);
  }

  public boolean isGlyphSelected(int igly) {
    return ATKCoreJNI.LayoutItemString_isGlyphSelected(swigCPtr, this, igly);
  }

  public int getStyleCount() {
    return ATKCoreJNI.LayoutItemString_getStyleCount(swigCPtr, this);
  }

  public InkStyle getStyleAt(int idx) {
    return new InkStyle(ATKCoreJNI.LayoutItemString_getStyleAt(swigCPtr, this, idx), true);
  }

  public String getStyleClassesAt(int idx) {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemString_getStyleClassesAt(swigCPtr, this, idx), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
    }
    return ret;
  }

  public String getOverrideStyleAt(int idx) {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemString_getOverrideStyleAt(swigCPtr, this, idx), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
    }
    return ret;
  }

  public LayoutItemString(Glyph glyph, SWIGTYPE_p_myscript__document__Layout layout, String classes, String override) {
    // classes and override are encoded as UTF-8; a null string throws NullPointerException in
    // getBytes before the native call, and the new item owns its native memory.
    this(ATKCoreJNI.new_LayoutItemString(Glyph.getCPtr(glyph), glyph, SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classes.getBytes(StandardCharsets.UTF_8), override.getBytes(StandardCharsets.UTF_8)), true);
  }

  public int getStyleRangeAt_fromGlyph(int idx) {
    return ATKCoreJNI.LayoutItemString_getStyleRangeAt_fromGlyph(swigCPtr, this, idx);
  }

  public int getStyleRangeAt_toGlyph(int idx) {
    return ATKCoreJNI.LayoutItemString_getStyleRangeAt_toGlyph(swigCPtr, this, idx);
  }
}
