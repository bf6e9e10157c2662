/*
 * Static helpers that forward to ATKCoreJNI: creators of empty native vectors returned as raw
 * pointers, mapped overloads that apply a Transform to a geometry value, style-property factories,
 * an empty-extent constant and integer lookups on a DOM node. Arguments cross as native pointers
 * taken through each type's getCPtr, and results come back either as wrappers that own their
 * native object or as bare longs.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

class ATKCore {
  /**
   * Returns a bare native address with no wrapper around it, so nothing on the Java side frees it;
   * the same holds for the three vector creators below.
   */
  public static long new_SWIGVectorInkStyle() {
    return ATKCoreJNI.new_SWIGVectorInkStyle();
  }

  public static long new_SWIGVectorGlyph() {
    return ATKCoreJNI.new_SWIGVectorGlyph();
  }

  public static long new_SWIGVectorGlyphLines() {
    return ATKCoreJNI.new_SWIGVectorGlyphLines();
  }

  public static long new_SWIGVectorParallelogram() {
    return ATKCoreJNI.new_SWIGVectorParallelogram();
  }

  /**
   * Each mapped overload builds its result wrapper with ownership true, so that wrapper's delete
   * or finalizer frees the native result; a null input or transform reaches native code as pointer
   * 0.
   */
  public static Point mapped(Point input, Transform tr) {
    return new Point(ATKCoreJNI.mapped__SWIG_0(Point.getCPtr(input), input, Transform.getCPtr(tr), tr), true);
  }

  public static CaptureInfo mapped(CaptureInfo input, Transform tr) {
    return new CaptureInfo(ATKCoreJNI.mapped__SWIG_1(CaptureInfo.getCPtr(input), input, Transform.getCPtr(tr), tr), true);
  }

  public static Line mapped(Line input, Transform transform) {
    return new Line(ATKCoreJNI.mapped__SWIG_2(Line.getCPtr(input), input, Transform.getCPtr(transform), transform), true);
  }

  public static Rectangle mapped(Rectangle input, Transform transform) {
    return new Rectangle(ATKCoreJNI.mapped__SWIG_3(Rectangle.getCPtr(input), input, Transform.getCPtr(transform), transform), true);
  }

  public static Path mapped(Path input, Transform transform) {
    return new Path(ATKCoreJNI.mapped__SWIG_4(Path.getCPtr(input), input, Transform.getCPtr(transform), transform), true);
  }

  public static Extent mapped(Extent extent, Transform transform) {
    return new Extent(ATKCoreJNI.mapped__SWIG_5(Extent.getCPtr(extent), extent, Transform.getCPtr(transform), transform), true);
  }

  /**
   * A zero native pointer yields null; otherwise the wrapper is built with ownership false, so
   * deleting it never frees the shared constant.
   */
  public static Extent getEXTENT_EMPTY() {
    long cPtr = ATKCoreJNI.EXTENT_EMPTY_get();
    return (cPtr == 0) ? null : new Extent(cPtr, false);
  }

  public static StyleProperty createTextProperty(InkStyle s, float thickness, float textHeightValue) {
    return new StyleProperty(ATKCoreJNI.createTextProperty__SWIG_0(InkStyle.getCPtr(s), s, thickness, textHeightValue), true);
  }

  public static StyleProperty createTextProperty(InkStyle s, float thickness) {
    return new StyleProperty(ATKCoreJNI.createTextProperty__SWIG_1(InkStyle.getCPtr(s), s, thickness), true);
  }

  public static int getIntVal(SWIGTYPE_p_myscript__dom__DomNode elem, String key, int defaultValue) {
    // The key is encoded as UTF-8.
    return ATKCoreJNI.getIntVal__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(elem), key.getBytes(StandardCharsets.UTF_8), defaultValue);
  }

  /**
   * Calls a separate native entry that takes no default value; a null key throws
   * NullPointerException at getBytes, before any native call.
   */
  public static int getIntVal(SWIGTYPE_p_myscript__dom__DomNode elem, String key) {
    return ATKCoreJNI.getIntVal__SWIG_1(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(elem), key.getBytes(StandardCharsets.UTF_8));
  }

}
