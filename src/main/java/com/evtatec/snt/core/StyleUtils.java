/*
 * Exposes a native style helper to Java: static getters fetch integer and string style constants
 * from NeboEngineJNI, and static helpers compute style strings, a font name, sizes and line
 * heights in native code. Each string crosses the boundary as a byte array and is decoded here as
 * UTF-8. An instance only wraps a native pointer plus an ownership flag. delete, called directly
 * or from finalize, releases the native object once when this wrapper owns it, then zeroes the
 * pointer.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.ViewTransform;

public class StyleUtils {
  /**
   * Address of the native object; 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before freeing, so the
   * native delete runs at most once per wrapper.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native pointer as is; pass cMemoryOwn true only when this wrapper alone
   * should free it, since every owning wrapper of the same pointer calls the native delete.
   */
  public StyleUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns the raw pointer for native calls, mapping a null wrapper to 0 so native code receives
   * a null pointer rather than Java throwing.
   */
  public static long getCPtr(StyleUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Lets garbage collection release owned native memory for wrappers that were never deleted
   * explicitly.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so two threads, or a thread and the finalizer, cannot both free the pointer;
   * after the first call swigCPtr is 0, so repeat calls do nothing. A non-owning wrapper only
   * forgets its pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_StyleUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Each int getter here asks native code for its value on every call; nothing is cached on the
   * Java side.
   */
  public static int getTYPE_HANDWRITTING() {
    return NeboEngineJNI.StyleUtils_TYPE_HANDWRITTING_get();
  }
  
  public static int getTYPE_TYPESET_SMALL() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_SMALL_get();
  }
  
  public static int getTYPE_TYPESET_MEDIUM() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_MEDIUM_get();
  }
  
  public static int getTYPE_TYPESET_BIG() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_BIG_get();
  }
  
  public static int getTYPE_TYPESET_H1() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_H1_get();
  }
  
  public static int getTYPE_TYPESET_H2() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_H2_get();
  }
  
  public static int getTYPE_TYPESET_H3() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_H3_get();
  }
  
  public static int getTYPE_2D() {
    return NeboEngineJNI.StyleUtils_TYPE_2D_get();
  }
  
  public static int getPROPERTY_FONTSIZE() {
    return NeboEngineJNI.StyleUtils_PROPERTY_FONTSIZE_get();
  }
  
  public static int getPROPERTY_LINEHEIGHT() {
    return NeboEngineJNI.StyleUtils_PROPERTY_LINEHEIGHT_get();
  }
  
  public static int getPROPERTY_PADDING_TOP() {
    return NeboEngineJNI.StyleUtils_PROPERTY_PADDING_TOP_get();
  }
  
  public static int getPROPERTY_PADDING_BOTTOM() {
    return NeboEngineJNI.StyleUtils_PROPERTY_PADDING_BOTTOM_get();
  }
  
  public static int getPROPERTY_MASKING_TOP() {
    return NeboEngineJNI.StyleUtils_PROPERTY_MASKING_TOP_get();
  }
  
  public static int getPROPERTY_MASKING_BOTTOM() {
    return NeboEngineJNI.StyleUtils_PROPERTY_MASKING_BOTTOM_get();
  }
  
  /**
   * String constants all follow this pattern: native code returns bytes that are decoded as UTF-8
   * into a new String. Every Java platform must support UTF-8, so the empty catch is not expected
   * to run, and that is the only path on which ret stays null.
   */
  public static String getGUIDE_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_GUIDE_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getGUIDE_COLOR() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_GUIDE_COLOR_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTRANSPARENT_INK_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TRANSPARENT_INK_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getINK_RUBBER_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_INK_RUBBER_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getERASER_PEN_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_ERASER_PEN_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getSMART_PEN_DIAGRAM_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_SMART_PEN_DIAGRAM_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getSMART_PEN_MATH_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_SMART_PEN_MATH_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getBIG_TYPESET_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_BIG_TYPESET_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getSMALL_TYPESET_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_SMALL_TYPESET_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTITLE_H1_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TITLE_H1_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTITLE_H2_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TITLE_H2_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTITLE_H3_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TITLE_H3_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getEMPHASIS_1_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_EMPHASIS_1_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getEMPHASIS_2_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_EMPHASIS_2_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getHIGHLIGHT_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_HIGHLIGHT_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTUTORIAL_HIGHLIGHTED_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TUTORIAL_HIGHLIGHTED_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTUTORIAL_STANDARD_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TUTORIAL_STANDARD_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTUTORIAL_CN_STANDARD_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TUTORIAL_CN_STANDARD_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTUTORIAL_JP_STANDARD_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TUTORIAL_JP_STANDARD_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTUTORIAL_KO_STANDARD_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TUTORIAL_KO_STANDARD_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String getTUTORIAL_RU_STANDARD_STYLE_NAME() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_TUTORIAL_RU_STANDARD_STYLE_NAME_get(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  /**
   * Builds a style string in native code for the given line height, decoded the same way as the
   * constants.
   */
  public static String emptyStyle(float lineHeight) {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_emptyStyle(lineHeight),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  /**
   * The box factory goes in as a raw pointer, so a null boxFactory reaches native code as a 0
   * pointer.
   */
  public static String defaultStyle(SWIGTYPE_p_std__shared_ptrT_BoxFactory_t boxFactory, float lineHeight) {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_defaultStyle(SWIGTYPE_p_std__shared_ptrT_BoxFactory_t.getCPtr(boxFactory), lineHeight),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public static String fontName() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_fontName(),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  /**
   * The float comes straight from native code with no conversion.
   */
  public static float defaultFontSize() {
    return NeboEngineJNI.StyleUtils_defaultFontSize();
  }
  
  /**
   * Plain pass-through: both int codes and the line height go to native code unchanged, and that
   * code alone decides the result.
   */
  public static float getValue(int type, int propertyName, float lineHeight) {
    return NeboEngineJNI.StyleUtils_getValue(type, propertyName, lineHeight);
  }
  
  public static String getOverallStyleName(int type) {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.StyleUtils_getOverallStyleName(type),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  /**
   * Both arguments are opaque native handles; a null one is sent as a 0 pointer through getCPtr,
   * and the int result is returned unchanged.
   */
  public static int type(SWIGTYPE_p_TextBlockType textBlockType, SWIGTYPE_p_TextBoxStyle textBoxStyle) {
    return NeboEngineJNI.StyleUtils_type(SWIGTYPE_p_TextBlockType.getCPtr(textBlockType), SWIGTYPE_p_TextBoxStyle.getCPtr(textBoxStyle));
  }
  
  /**
   * Passes viewTransform both as a pointer and as the Java object, which keeps the wrapper
   * reachable so its finalizer cannot free the native transform during the call; the listener goes
   * over as a Java object.
   */
  public static float lineHeightMM(ViewTransform viewTransform, ITypesetListener typesetRequester, float defaultLineGap) {
    return NeboEngineJNI.StyleUtils_lineHeightMM__SWIG_0(ViewTransform.getCPtr(viewTransform), viewTransform, typesetRequester, defaultLineGap);
  }
  
  /**
   * Same as the overload above but without defaultLineGap, so the gap is left to the native
   * overload.
   */
  public static float lineHeightMM(ViewTransform viewTransform, ITypesetListener typesetRequester) {
    return NeboEngineJNI.StyleUtils_lineHeightMM__SWIG_1(ViewTransform.getCPtr(viewTransform), viewTransform, typesetRequester);
  }
  
  /**
   * Allocates a fresh native object and owns it, so delete or finalization frees it.
   */
  public StyleUtils() {
    this(NeboEngineJNI.new_StyleUtils(), true);
  }
  
}
