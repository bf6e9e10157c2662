/*
 * Wraps a native text box held by address, and each instance method forwards that address plus the
 * wrapper itself to a static NeboEngineJNI native. Construction hands Box an upcast address with
 * ownership on, while this class keeps a separate flag for the derived object. delete releases the
 * derived part first and then lets Box release its part. String results arrive as byte arrays
 * decoded as UTF-8, and the static getters read named native constants. Extents, selections and
 * other returned objects are new wrappers marked as owning their native object.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class TextBox extends Box {
  /**
   * Ownership of the derived native object, kept apart from Box's own flag; delete clears it
   * before calling delete_TextBox, so a later delete or finalize cannot release it a second time.
   */
  private boolean swigCMemOwnDerived;
  /**
   * Native address of this text box, set to 0 by delete; transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  
  public TextBox(long cPtr, boolean cMemoryOwn) {
    // Box always gets ownership true for the upcast address, whatever cMemoryOwn says; cMemoryOwn
    // only decides whether delete_TextBox runs here.
    super(NeboEngineJNI.TextBox_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TextBox obj) {
    // A null wrapper maps to address 0, so null arguments reach the native calls as 0 instead of
    // throwing here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    // A wrapper dropped without an explicit delete still reaches delete when the garbage collector
    // finalizes it, at a time the collector chooses.
    delete();
  }
  
  /**
   * Synchronized so a user call and a finalizer call cannot both see ownership set; super.delete
   * runs on every call, even when this part was already released.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_TextBox(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static String getTYPE() {
    String ret = null;
    try {
      // The catch cannot fire because every Java platform supports UTF-8, so the null start value
      // is never what gets returned.
      ret = new String(NeboEngineJNI.TextBox_TYPE_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public String contentFieldId() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_contentFieldId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.TextBox_hasValidContent(swigCPtr, this);
  }

  public boolean fitTo(Extent dstExtent, LayoutGrid grid, ReflowSettings reflowSettings) {
    // Each wrapper goes in twice, as its raw address and as the object, and passing the object
    // keeps it reachable for the length of the native call.
    return NeboEngineJNI.TextBox_fitTo(swigCPtr, this, Extent.getCPtr(dstExtent), dstExtent, LayoutGrid.getCPtr(grid), grid, ReflowSettings.getCPtr(reflowSettings), reflowSettings);
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest(LayoutGrid grid) {
    // The returned request owns its native object and is the input typesetSettings expects.
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(NeboEngineJNI.TextBox_typesetRequest(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest) {
    // Only the request's raw address is passed, unlike the other calls, so the caller must keep
    // that request undeleted until this returns.
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.TextBox_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(typesetRequest)), true);
  }

  public void updateSelection() {
    NeboEngineJNI.TextBox_updateSelection(swigCPtr, this);
  }

  public void updateExtent(LayoutGrid grid) {
    // Overload without bounds; the three-argument form below also passes left and right values to
    // a separate native entry.
    NeboEngineJNI.TextBox_updateExtent__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public void transform(Transform transform, float lineGap) {
    NeboEngineJNI.TextBox_transform(swigCPtr, this, Transform.getCPtr(transform), transform, lineGap);
  }

  public void updateExtent(LayoutGrid grid, float left, float right) {
    NeboEngineJNI.TextBox_updateExtent__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, left, right);
  }

  public Extent computeExtent(LayoutGrid grid) {
    // Each call builds a new owning Extent; the overload below also takes a Selection.
    return new Extent(NeboEngineJNI.TextBox_computeExtent__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public Extent computeExtent(LayoutGrid grid, Selection selection) {
    return new Extent(NeboEngineJNI.TextBox_computeExtent__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, Selection.getCPtr(selection), selection), true);
  }

  public void process() {
    NeboEngineJNI.TextBox_process(swigCPtr, this);
  }

  public boolean isProcessPendingOrRequired() {
    // Query paired with process, so a caller can check it before calling process.
    return NeboEngineJNI.TextBox_isProcessPendingOrRequired(swigCPtr, this);
  }

  public int minWidthColumn(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_minWidthColumn(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public Selection selection() {
    return new Selection(NeboEngineJNI.TextBox_selection(swigCPtr, this), true);
  }

  public Extent extent() {
    return new Extent(NeboEngineJNI.TextBox_extent(swigCPtr, this), true);
  }

  public String getType() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_getType(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public Extent extentWithStrokes(LayoutGrid grid) {
    // Same shape as computeExtent: one overload takes a grid only, the other a grid and a
    // Selection.
    return new Extent(NeboEngineJNI.TextBox_extentWithStrokes__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public Extent extentWithStrokes(LayoutGrid grid, Selection selection) {
    return new Extent(NeboEngineJNI.TextBox_extentWithStrokes__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, Selection.getCPtr(selection), selection), true);
  }

  public void move(float dx, float dy) {
    NeboEngineJNI.TextBox_move(swigCPtr, this, dx, dy);
  }

  public void remove() {
    NeboEngineJNI.TextBox_remove(swigCPtr, this);
  }

  public boolean empty() {
    return NeboEngineJNI.TextBox_empty(swigCPtr, this);
  }

  public static TextBox asTextBox(Box box) {
    // A 0 address from the native cast becomes null; otherwise the result is a new owning wrapper,
    // distinct from box, on every call.
    long cPtr = NeboEngineJNI.TextBox_asTextBox(Box.getCPtr(box), box);
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  /**
   * id, contentFieldId, textBlockType and textBoxStyle must be non-null, or a NullPointerException
   * is thrown before the native call. The strings are passed as UTF-8 bytes.
   */
  public TextBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, LayoutGroup layoutGroup, String id, Extent extent, String contentFieldId, TextBlockType textBlockType, TextBoxStyle textBoxStyle) {
    // boxFactory is passed by address only, while layoutGroup and extent also pass their objects;
    // both enums travel as their swigValue integers.
    this(NeboEngineJNI.new_TextBox__SWIG_0(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), LayoutGroup.getCPtr(layoutGroup), layoutGroup, id.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(extent), extent, contentFieldId.getBytes(StandardCharsets.UTF_8), textBlockType.swigValue(), textBoxStyle.swigValue()), true);
  }

  public TextBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, LayoutGroup layoutGroup, String id, Extent extent, String contentFieldId, TextBlockType textBlockType) {
    // Same as the full constructor but without a style argument, leaving the style to the native
    // side.
    this(NeboEngineJNI.new_TextBox__SWIG_1(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), LayoutGroup.getCPtr(layoutGroup), layoutGroup, id.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(extent), extent, contentFieldId.getBytes(StandardCharsets.UTF_8), textBlockType.swigValue()), true);
  }

  public TextBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, LayoutGroup layoutGroup) {
    // Only the factory and layout group are given; id, extent, content field and types are not
    // passed.
    this(NeboEngineJNI.new_TextBox__SWIG_2(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), LayoutGroup.getCPtr(layoutGroup), layoutGroup), true);
  }

  public void setTextBlockType(TextBlockType newtextBlockType) {
    // A null enum throws NullPointerException at swigValue before any native call.
    NeboEngineJNI.TextBox_setTextBlockType(swigCPtr, this, newtextBlockType.swigValue());
  }

  public TextBlockType textBlockType() {
    // swigToEnum throws IllegalArgumentException if the native integer matches no TextBlockType
    // constant.
    return TextBlockType.swigToEnum(NeboEngineJNI.TextBox_textBlockType(swigCPtr, this));
  }

  public void setTextBoxStyle(TextBoxStyle newTextBoxStyle) {
    NeboEngineJNI.TextBox_setTextBoxStyle(swigCPtr, this, newTextBoxStyle.swigValue());
  }

  public TextBoxStyle textBoxStyle() {
    return TextBoxStyle.swigToEnum(NeboEngineJNI.TextBox_textBoxStyle(swigCPtr, this));
  }

  public void setTextAlignment(SWIGTYPE_p_atk__text__TextAlignment textAlignment) {
    NeboEngineJNI.TextBox_setTextAlignment(swigCPtr, this, SWIGTYPE_p_atk__text__TextAlignment.getCPtr(textAlignment));
  }

  public SWIGTYPE_p_atk__text__TextAlignment textAlignment() {
    return new SWIGTYPE_p_atk__text__TextAlignment(NeboEngineJNI.TextBox_textAlignment(swigCPtr, this), true);
  }

  public float lineGap(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_lineGap(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public TextBoxReflowContext reflowContext() {
    // The returned context holds the shouldReflow flag and pivotIndex fields that the two
    // setShouldReflow overloads below are named after.
    return new TextBoxReflowContext(NeboEngineJNI.TextBox_reflowContext(swigCPtr, this), true);
  }

  public void setShouldReflow() {
    NeboEngineJNI.TextBox_setShouldReflow__SWIG_0(swigCPtr, this);
  }

  public void setShouldReflow(int pivotIndex) {
    // Overload that also passes a pivot index; the no-argument form passes none.
    NeboEngineJNI.TextBox_setShouldReflow__SWIG_1(swigCPtr, this, pivotIndex);
  }

  public void setFontDescender(float descender) {
    NeboEngineJNI.TextBox_setFontDescender(swigCPtr, this, descender);
  }

  public float fontDescender() {
    return NeboEngineJNI.TextBox_fontDescender(swigCPtr, this);
  }

  public float firstLine() {
    return NeboEngineJNI.TextBox_firstLine(swigCPtr, this);
  }

  public float lastLine() {
    return NeboEngineJNI.TextBox_lastLine(swigCPtr, this);
  }

  public String toString() {
    // Decoded from UTF-8 in the same way as getTYPE.
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_toString(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public boolean check(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_check(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public static String getATTR_TEXTBOX_TYPE() {
    // The ATTR getters each decode a native constant string from UTF-8, with a new String on every
    // call.
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_ATTR_TEXTBOX_TYPE_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public static String getATTR_TEXTBOX_STYLE() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_ATTR_TEXTBOX_STYLE_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public static String getATTR_SHOULD_REFLOW_PIVOT() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_ATTR_SHOULD_REFLOW_PIVOT_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public static String getATTR_TEXT_ALIGNMENT() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_ATTR_TEXT_ALIGNMENT_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public static String getATTR_TEXTBOX_USECACHE() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_ATTR_TEXTBOX_USECACHE_get(), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

  public String getLabel() {
    String ret = null;
    try {
      ret = new String(NeboEngineJNI.TextBox_getLabel(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }

}
