/*
 * Wraps a native style record through ATKCoreJNI. Each accessor passes the stored native address
 * swigCPtr, together with this object, to a matching native getter or setter, so the Java object
 * holds no style values of its own. Text fields cross the boundary as UTF-8 byte arrays, and tail
 * styles cross as ints mapped by TailStyle. Instances built with ownership free their native
 * record in delete, which finalize also calls; after delete, swigCPtr is 0 and that 0 is what
 * later accessors pass on.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class StyleProperty extends BlockContent {
  /**
   * Native address of this object as its own type; the base class keeps the upcast address
   * separately, so delete must clear both.
   */
  private transient long swigCPtr;

  public StyleProperty(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted by StyleProperty_SWIGUpcast, while this class
    // keeps the unconverted one for its own native calls.
    super(ATKCoreJNI.StyleProperty_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StyleProperty obj) {
    // A null wrapper maps to address 0, so callers can hand an absent style to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only when this wrapper owns it. Ownership is cleared before the free
   * and swigCPtr is then zeroed, so a second call, whether explicit or from finalize, skips the
   * free; synchronized keeps the two from overlapping. It ends with super.delete so the base class
   * drops its own address too.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_StyleProperty(swigCPtr);
      }      
      swigCPtr = 0;
    }
    super.delete();
  }
  
  /**
   * Values run upward from 0: NONE(0) sets the counter to 1, so TRIANGLE is 1, ARROW 2, CIRCLE 3
   * and DIAMOND 4.
   */
  public enum TailStyle {
    NONE(0), 
    TRIANGLE,
    ARROW,
    CIRCLE,
    DIAMOND;
    
    public final int swigValue() {
      return swigValue;
    }

    public static TailStyle swigToEnum(int swigValue) {
      TailStyle[] swigValues = TailStyle.class.getEnumConstants();
      
      // Fast path: when each constant's value equals its index, the value picks the constant
      // directly, e.g. 3 returns CIRCLE.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
    
      // Fallback linear scan for values that are not indexes; a value such as 7 fails both checks
      // and reaches the exception.
      for (TailStyle swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
    
      throw new IllegalArgumentException("No enum " + TailStyle.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private TailStyle() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private TailStyle(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value resets the counter, so later constants declared without arguments
      // continue from it.
      SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private TailStyle(TailStyle swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not refer to the enum's
     * own static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public void setBold(boolean value) {
    ATKCoreJNI.StyleProperty_bold_set(swigCPtr, this, value);
  }

  public boolean getBold() {
    return ATKCoreJNI.StyleProperty_bold_get(swigCPtr, this);
  }

  public void setTailEnd(TailStyle value) {
    // A null value throws NullPointerException here, before any native call.
    ATKCoreJNI.StyleProperty_tailEnd_set(swigCPtr, this, value.swigValue());
  }

  public TailStyle getTailEnd() {
    // An int from native code that matches no constant makes swigToEnum throw
    // IllegalArgumentException.
    return TailStyle.swigToEnum(ATKCoreJNI.StyleProperty_tailEnd_get(swigCPtr, this));
  }

  public void setTailBegin(TailStyle value) {
    ATKCoreJNI.StyleProperty_tailBegin_set(swigCPtr, this, value.swigValue());
  }

  public TailStyle getTailBegin() {
    return TailStyle.swigToEnum(ATKCoreJNI.StyleProperty_tailBegin_get(swigCPtr, this));
  }

  public void setItalic(boolean value) {
    ATKCoreJNI.StyleProperty_italic_set(swigCPtr, this, value);
  }

  public boolean getItalic() {
    return ATKCoreJNI.StyleProperty_italic_get(swigCPtr, this);
  }

  public void setUnderline(boolean value) {
    ATKCoreJNI.StyleProperty_underline_set(swigCPtr, this, value);
  }

  public boolean getUnderline() {
    return ATKCoreJNI.StyleProperty_underline_get(swigCPtr, this);
  }

  public void setPenWidth(float value) {
    ATKCoreJNI.StyleProperty_penWidth_set(swigCPtr, this, value);
  }

  public float getPenWidth() {
    return ATKCoreJNI.StyleProperty_penWidth_get(swigCPtr, this);
  }

  public void setBackground_alpha(float value) {
    ATKCoreJNI.StyleProperty_background_alpha_set(swigCPtr, this, value);
  }

  public float getBackground_alpha() {
    return ATKCoreJNI.StyleProperty_background_alpha_get(swigCPtr, this);
  }

  public void setHighlight_color(String value) {
    // Text is sent as UTF-8 bytes; a null string throws NullPointerException on getBytes.
    ATKCoreJNI.StyleProperty_highlight_color_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getHighlight_color() {
    String s = null;
    try {
      // UTF-8 is always supported by the platform, so the catch is not expected to run; if it did,
      // null would be returned.
      s = new String(ATKCoreJNI.StyleProperty_highlight_color_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public void setBackground_color(String value) {
    ATKCoreJNI.StyleProperty_background_color_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getBackground_color() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_background_color_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public void setColor(String value) {
    ATKCoreJNI.StyleProperty_color_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getColor() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_color_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public void setStyleName(String value) {
    ATKCoreJNI.StyleProperty_styleName_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getStyleName() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_styleName_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public void setFontName(String value) {
    ATKCoreJNI.StyleProperty_fontName_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getFontName() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_fontName_get(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public void setFontSize(float value) {
    ATKCoreJNI.StyleProperty_fontSize_set(swigCPtr, this, value);
  }

  public float getFontSize() {
    return ATKCoreJNI.StyleProperty_fontSize_get(swigCPtr, this);
  }

  /**
   * Static and passes no instance address, so the value is not tied to any one StyleProperty
   * object.
   */
  public static void setDefaultColor(String value) {
    ATKCoreJNI.StyleProperty_defaultColor_set(value.getBytes(StandardCharsets.UTF_8));
  }

  public static String getDefaultColor() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_defaultColor_get(), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  public StyleProperty(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
    // Builds a native record from a DOM node for the given document type, and this wrapper takes
    // ownership of it.
    this(ATKCoreJNI.new_StyleProperty__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
  }

  public StyleProperty() {
    this(ATKCoreJNI.new_StyleProperty__SWIG_1(), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.StyleProperty_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

  public StyleProperty intersection(StyleProperty otherStyle) {
    // The result is a new owning wrapper, freed by its own delete or finalize. otherStyle is
    // passed both as its address and as the object, and a null otherStyle gives address 0.
    return new StyleProperty(ATKCoreJNI.StyleProperty_intersection(swigCPtr, this, StyleProperty.getCPtr(otherStyle), otherStyle), true);
  }

  public String toString(DocumentType documentType) {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_toString__SWIG_0(swigCPtr, this, documentType.swigValue()), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

  /**
   * The overload without a document type calls a separate native variant; its text also comes back
   * as UTF-8 bytes.
   */
  public String toString() {
    String s = null;
    try {
      s = new String(ATKCoreJNI.StyleProperty_toString__SWIG_1(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return s;
  }

}
