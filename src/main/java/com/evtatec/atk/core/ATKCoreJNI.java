/*
 * Declares the Java side of the ATKCore native bridge: every method except the loader is a static
 * native entry point, and the wrapper classes of this package call them with raw native addresses
 * held as long values. Calls share one shape: the receiver's address, usually followed by its Java
 * wrapper, then the arguments, with strings passed as byte arrays or Strings and objects passed as
 * an address plus a wrapper. new_ methods return the address of a new native object, delete_
 * methods take such an address back, _get/_set pairs read and write native fields, and SWIGUpcast
 * methods convert a derived address to its base view. The static initializer calls clinit, which
 * loads the native libraries in dependency order unless a system property turns this off. Loading
 * must finish before any native method here is called, or the call fails to link.
 */
package com.evtatec.atk.core;

import java.util.Locale;

/**
 * Package-private, so only classes in com.evtatec.atk.core can reach these entry points. Names
 * follow Class_member, and __SWIG_n suffixes tell apart overloads of one native member. The suffix
 * number does not follow argument count or declaration order, as the Content_addGuide and
 * Extent_contains groups show, so a wrapper must pick an overload by its parameter list and not by
 * its number.
 */
class ATKCoreJNI {
  /**
   * The (long, int) constructor shape recurs across the document-model classes (ShapeTree,
   * StyleProperty, SectionParameter, Paragraph, Table, Shape and others). The Java types are
   * identical in each case, so a wrapper that calls another class's constructor by mistake still
   * compiles, and only the name guards against it.
   */
  public final static native long new_ShapeProperties__SWIG_0(long jarg1, int jarg2);
  /**
   * The _1 and _2 overloads differ only by the trailing float. The _4 and _5 pair below follows
   * the same drop-the-last-argument pattern, so one native constructor can be reached with or
   * without that value.
   */
  public final static native long new_ShapeProperties__SWIG_1(long jarg1, byte[] jarg2, float jarg3);
  public final static native long new_ShapeProperties__SWIG_2(long jarg1, byte[] jarg2);
  /**
   * Object parameters cross as a pair: an address (jarg1) and then the wrapper that owns it
   * (jarg1_). Because the wrapper is a live argument of the call, it stays reachable until the
   * call returns, so its cleanup cannot release the native object while the call is still using
   * the address. jarg2 here is a bare address with no wrapper, a type with no Java proxy of its
   * own.
   */
  public final static native long new_ShapeProperties__SWIG_3(long jarg1, Path jarg1_, long jarg2, long jarg3, InkStyle jarg3_, boolean jarg4);
  public final static native long new_ShapeProperties__SWIG_4(long jarg1, byte[] jarg2, long jarg3, InkStyle jarg3_, float jarg4);
  public final static native long new_ShapeProperties__SWIG_5(long jarg1, byte[] jarg2, long jarg3, InkStyle jarg3_);
  /**
   * The Point goes in as address plus wrapper, and nothing comes back. Any change is visible only
   * through getters such as getExtent or through the native tree.
   */
  public final static native void ShapeProperties_addAnchorPoint(long jarg1, ShapeProperties jarg1_, long jarg2, Point jarg2_);
  /**
   * style_get and style_set form a field pair. The getter returns a bare address that the caller
   * must wrap as a StyleProperty, and the setter takes an address plus wrapper in the usual way.
   */
  public final static native long ShapeProperties_style_get(long jarg1, ShapeProperties jarg1_);
  public final static native void ShapeProperties_style_set(long jarg1, ShapeProperties jarg1_, long jarg2, StyleProperty jarg2_);
  /**
   * A plain boolean query on the receiver; it takes no arguments beyond the receiver pair.
   */
  public final static native boolean ShapeProperties_pathIsInverted(long jarg1, ShapeProperties jarg1_);
  /**
   * shapeParameters is exchanged as a bare long in both directions, with no wrapper type. Java
   * code can only pass on an address it got from a getter; it cannot build one itself.
   */
  public final static native long ShapeProperties_shapeParameters_get(long jarg1, ShapeProperties jarg1_);
  public final static native void ShapeProperties_shapeParameters_set(long jarg1, ShapeProperties jarg1_, long jarg2);
  /**
   * wrap is a boolean field with a direct get/set pair, so no address handling is involved.
   */
  public final static native boolean ShapeProperties_wrap_get(long jarg1, ShapeProperties jarg1_);
  public final static native void ShapeProperties_wrap_set(long jarg1, ShapeProperties jarg1_, boolean jarg2);
  /**
   * Returns the name as bytes. Decoding into a Java String is left to the caller, which must use
   * the same encoding that the byte[] setters in this document use.
   */
  public final static native byte[] ShapeProperties_getGeometryName(long jarg1, ShapeProperties jarg1_);
  /**
   * The appendChild(long, wrapper, long, long) shape repeats for almost every document-model
   * class. The two trailing longs are bare addresses, and _1 adds a byte[] argument on top of the
   * common form.
   */
  public final static native void ShapeProperties_appendChild__SWIG_0(long jarg1, ShapeProperties jarg1_, long jarg2, long jarg3);
  public final static native void ShapeProperties_appendChild__SWIG_1(long jarg1, ShapeProperties jarg1_, long jarg2, long jarg3, byte[] jarg4);
  /**
   * Returns the extent as an address. Its type is not named in the signature, so the wrapper has
   * to know what it points to.
   */
  public final static native long ShapeProperties_getExtent(long jarg1, ShapeProperties jarg1_);
  /**
   * Takes the rotation as a float in whatever unit the native side expects. Java passes the value
   * through unchanged.
   */
  public final static native void ShapeProperties_setRotation(long jarg1, ShapeProperties jarg1_, float jarg2);
  public final static native boolean ShapeProperties_isCustom(long jarg1, ShapeProperties jarg1_);
  /**
   * SWIGUpcast methods map an address of the derived native class to the address of its base
   * class. With C++ inheritance the two can differ, so a wrapper must call this rather than reuse
   * the derived address wherever a base-class address is expected.
   */
  public final static native long ShapeProperties_SWIGUpcast(long jarg1);
  /**
   * delete_ methods take only an address, not a wrapper, so they can run after the wrapper has let
   * go of the native object. The wrapper that owns the address is the one that should pass it
   * here.
   */
  public final static native void delete_ShapeProperties(long jarg1);
  /**
   * CustomGeometry is built either from a Path plus a flag or through the common (long, int)
   * shape. It mirrors the anchor-point and appendChild entry points of ShapeProperties.
   */
  public final static native long new_CustomGeometry__SWIG_0(long jarg1, Path jarg1_, boolean jarg2);
  public final static native long new_CustomGeometry__SWIG_1(long jarg1, int jarg2);
  public final static native void CustomGeometry_addAnchorPoint(long jarg1, CustomGeometry jarg1_, long jarg2, Point jarg2_);
  /**
   * Returns the anchor-point collection as one address; its element type is not given by the
   * signature.
   */
  public final static native long CustomGeometry_getAnchorPoints(long jarg1, CustomGeometry jarg1_);
  public final static native void CustomGeometry_appendChild(long jarg1, CustomGeometry jarg1_, long jarg2, long jarg3);
  public final static native long CustomGeometry_SWIGUpcast(long jarg1);
  public final static native void delete_CustomGeometry(long jarg1);
  /**
   * ShapeTree declares appendChild before its constructors; the declaration order in this class
   * has no effect on how the methods link.
   */
  public final static native void ShapeTree_appendChild(long jarg1, ShapeTree jarg1_, long jarg2, long jarg3);
  public final static native long new_ShapeTree__SWIG_0(long jarg1, int jarg2);
  /**
   * asShapeTree takes only an address and no wrapper, so it acts as a static conversion from
   * another model object's address to a ShapeTree address.
   */
  public final static native long ShapeTree_asShapeTree(long jarg1);
  public final static native long new_ShapeTree__SWIG_1();
  public final static native long ShapeTree_SWIGUpcast(long jarg1);
  /**
   * The _get methods that take no arguments read class-level constants or statics, so they need no
   * receiver address.
   */
  public final static native byte[] ShapeTree_URI_LockedCanvas_get();
  public final static native void delete_ShapeTree(long jarg1);
  /**
   * StyleProperty exposes its fields as get/set pairs: booleans for bold, underline and italic;
   * floats for sizes, width and alpha; ints for the tail ends; and byte arrays for colors and
   * names.
   */
  public final static native void StyleProperty_bold_set(long jarg1, StyleProperty jarg1_, boolean jarg2);
  public final static native boolean StyleProperty_bold_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_fontSize_set(long jarg1, StyleProperty jarg1_, float jarg2);
  public final static native float StyleProperty_fontSize_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_penWidth_set(long jarg1, StyleProperty jarg1_, float jarg2);
  public final static native float StyleProperty_penWidth_get(long jarg1, StyleProperty jarg1_);
  /**
   * tailBegin and tailEnd travel as ints, so an enum value on the Java side has to be converted to
   * its integer code before this call.
   */
  public final static native void StyleProperty_tailBegin_set(long jarg1, StyleProperty jarg1_, int jarg2);
  public final static native int StyleProperty_tailBegin_get(long jarg1, StyleProperty jarg1_);
  /**
   * Colors are passed here as byte strings, while InkStyle below uses int colors. A color moved
   * from one class to the other has to be converted between the two forms.
   */
  public final static native void StyleProperty_color_set(long jarg1, StyleProperty jarg1_, byte[] jarg2);
  public final static native byte[] StyleProperty_color_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_styleName_set(long jarg1, StyleProperty jarg1_, byte[] jarg2);
  public final static native byte[] StyleProperty_styleName_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_background_color_set(long jarg1, StyleProperty jarg1_, byte[] jarg2);
  public final static native byte[] StyleProperty_background_color_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_underline_set(long jarg1, StyleProperty jarg1_, boolean jarg2);
  public final static native boolean StyleProperty_underline_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_fontName_set(long jarg1, StyleProperty jarg1_, byte[] jarg2);
  public final static native byte[] StyleProperty_fontName_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_tailEnd_set(long jarg1, StyleProperty jarg1_, int jarg2);
  public final static native int StyleProperty_tailEnd_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_italic_set(long jarg1, StyleProperty jarg1_, boolean jarg2);
  public final static native boolean StyleProperty_italic_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_highlight_color_set(long jarg1, StyleProperty jarg1_, byte[] jarg2);
  public final static native byte[] StyleProperty_highlight_color_get(long jarg1, StyleProperty jarg1_);
  public final static native void StyleProperty_background_alpha_set(long jarg1, StyleProperty jarg1_, float jarg2);
  public final static native float StyleProperty_background_alpha_get(long jarg1, StyleProperty jarg1_);
  /**
   * Two constructors: the common (long, int) shape and a no-argument default.
   */
  public final static native long new_StyleProperty__SWIG_0(long jarg1, int jarg2);
  public final static native long new_StyleProperty__SWIG_1();
  /**
   * The _0 overload takes an int that _1 leaves out; both return the text as bytes.
   */
  public final static native byte[] StyleProperty_toString__SWIG_0(long jarg1, StyleProperty jarg1_, int jarg2);
  public final static native byte[] StyleProperty_toString__SWIG_1(long jarg1, StyleProperty jarg1_);
  /**
   * Takes two StyleProperty pairs and returns an address for the result. The caller wraps it and
   * takes responsibility for it.
   */
  public final static native long StyleProperty_intersection(long jarg1, StyleProperty jarg1_, long jarg2, StyleProperty jarg2_);
  /**
   * defaultColor is a static field: the getter and setter take no receiver, so a change made
   * through the setter applies to every later reader in the process.
   */
  public final static native byte[] StyleProperty_defaultColor_get();
  public final static native void StyleProperty_defaultColor_set(byte[] jarg1);
  /**
   * Same appendChild shape as the other model classes.
   */
  public final static native void StyleProperty_appendChild(long jarg1, StyleProperty jarg1_, long jarg2, long jarg3);
  public final static native long StyleProperty_SWIGUpcast(long jarg1);
  public final static native void delete_StyleProperty(long jarg1);
  /**
   * Tool entry points are inherited by Pen, Eraser, Selector and SmartPen wrappers through their
   * SWIGUpcast methods. overrideStyle, the style selector and the restricted layer all come back
   * as byte arrays.
   */
  public final static native byte[] Tool_overrideStyle(long jarg1, Tool jarg1_);
  public final static native byte[] Tool_getStyleSelector(long jarg1, Tool jarg1_);
  public final static native byte[] Tool_getRestrictedLayer(long jarg1, Tool jarg1_);
  /**
   * The tool type comes back as an int code. Eraser, Selector, Pen and SmartPen each declare their
   * own getType, which the wrapper must call on the derived address.
   */
  public final static native int Tool_getType(long jarg1, Tool jarg1_);
  /**
   * Setters attach a Layout, ViewTransform or Renderer by address plus wrapper; the matching
   * viewTransform and renderer getters return bare addresses.
   */
  public final static native void Tool_setLayout(long jarg1, Tool jarg1_, long jarg2, Layout jarg2_);
  public final static native void Tool_setViewtransform(long jarg1, Tool jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native void Tool_setRenderer(long jarg1, Tool jarg1_, long jarg2, Renderer jarg2_);
  public final static native long Tool_viewTransform(long jarg1, Tool jarg1_);
  public final static native long Tool_renderer(long jarg1, Tool jarg1_);
  /**
   * Takes a layer name as bytes; getRestrictedLayer above reads the same value back.
   */
  public final static native void Tool_restrictToLayer(long jarg1, Tool jarg1_, byte[] jarg2);
  /**
   * Pen events go through penDown, then penMove zero or more times, then penUp, with penAbort as
   * an alternative ending. Each returns a boolean, and isPenDown reports whether a penDown is
   * still open.
   */
  public final static native boolean Tool_penDown(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Tool_penMove__SWIG_0(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_);
  /**
   * The _1 overload delivers a whole SWIGVectorCaptureInfo in one crossing instead of one
   * CaptureInfo per call, which saves a JNI transition for each sample.
   */
  public final static native boolean Tool_penMove__SWIG_1(long jarg1, Tool jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  /**
   * The _2 overload takes an int and then four float arrays and one long array. That mirrors
   * CaptureInfo, which holds four float fields (x, y, w, f) and one long field (t), and lets
   * samples cross as primitive arrays without building CaptureInfo objects.
   */
  public final static native boolean Tool_penMove__SWIG_2(long jarg1, Tool jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, float[] jarg6, long[] jarg7);
  public final static native boolean Tool_penUp(long jarg1, Tool jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Tool_penAbort(long jarg1, Tool jarg1_);
  public final static native boolean Tool_isPenDown(long jarg1, Tool jarg1_);
  /**
   * Returns the tool's style as a bare address.
   */
  public final static native long Tool_style(long jarg1, Tool jarg1_);
  /**
   * setStyleSelector takes one or two byte strings; _1 leaves out the second.
   */
  public final static native void Tool_setStyleSelector__SWIG_0(long jarg1, Tool jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Tool_setStyleSelector__SWIG_1(long jarg1, Tool jarg1_, byte[] jarg2);
  /**
   * Although it carries the Tool_ prefix, smooth takes a Layout and a PendingStroke and no Tool
   * address, so it can be called without a tool instance.
   */
  public final static native long Tool_smooth(long jarg1, Layout jarg1_, long jarg2, PendingStroke jarg2_);
  /**
   * SectionParameter holds page size, margins and column definition as three object fields, each a
   * get/set pair whose setter takes an address plus wrapper.
   */
  public final static native long SectionParameter_pageSize_get(long jarg1, SectionParameter jarg1_);
  public final static native void SectionParameter_pageSize_set(long jarg1, SectionParameter jarg1_, long jarg2, BlockSize jarg2_);
  public final static native long SectionParameter_pageMargin_get(long jarg1, SectionParameter jarg1_);
  public final static native void SectionParameter_pageMargin_set(long jarg1, SectionParameter jarg1_, long jarg2, PageMargin jarg2_);
  public final static native long SectionParameter_columnDef_get(long jarg1, SectionParameter jarg1_);
  public final static native void SectionParameter_columnDef_set(long jarg1, SectionParameter jarg1_, long jarg2, ColumnDef jarg2_);
  public final static native void SectionParameter_appendChild(long jarg1, SectionParameter jarg1_, long jarg2, long jarg3);
  /**
   * Same (long, int) constructor shape plus a default constructor.
   */
  public final static native long new_SectionParameter__SWIG_0(long jarg1, int jarg2);
  public final static native long new_SectionParameter__SWIG_1();
  public final static native long SectionParameter_SWIGUpcast(long jarg1);
  public final static native void delete_SectionParameter(long jarg1);
  /**
   * AnchorGraphic can be built from the common (long, int) shape or from two bare addresses in _1.
   */
  public final static native long new_AnchorGraphic__SWIG_0(long jarg1, int jarg2);
  public final static native long new_AnchorGraphic__SWIG_1(long jarg1, long jarg2);
  public final static native void AnchorGraphic_appendChild(long jarg1, AnchorGraphic jarg1_, long jarg2, long jarg3);
  public final static native long AnchorGraphic_SWIGUpcast(long jarg1);
  public final static native void delete_AnchorGraphic(long jarg1);
  /**
   * InputCharacter has a default constructor and a copy constructor from another address plus
   * wrapper.
   */
  public final static native long new_InputCharacter__SWIG_0();
  public final static native long new_InputCharacter__SWIG_1(long jarg1, InputCharacter jarg1_);
  /**
   * Each alternate is a byte string paired with a float, and clear removes the alternates added so
   * far.
   */
  public final static native void InputCharacter_addAlternate(long jarg1, InputCharacter jarg1_, byte[] jarg2, float jarg3);
  public final static native void InputCharacter_clear(long jarg1, InputCharacter jarg1_);
  public final static native void delete_InputCharacter(long jarg1);
  /**
   * Content entry points all take the Content address plus wrapper. page returns the owning page
   * as a bare address.
   */
  public final static native long Content_page(long jarg1, Content jarg1_);
  /**
   * configure comes in four overloads taking four, three, two or one byte strings. For example, _3
   * passes one string and leaves the other three to the native defaults, while _0 supplies all
   * four.
   */
  public final static native void Content_configure__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void Content_configure__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void Content_configure__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Content_configure__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * The search path is built with addConfigurationSearchDir and reset with clearSearchPath, so
   * directories should be added before the configure call that needs them.
   */
  public final static native void Content_addConfigurationSearchDir(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native void Content_clearSearchPath(long jarg1, Content jarg1_);
  /**
   * sync and cancelProcessing take no arguments; both act on whatever processing the Content
   * currently has going.
   */
  public final static native void Content_sync(long jarg1, Content jarg1_);
  public final static native void Content_cancelProcessing(long jarg1, Content jarg1_);
  /**
   * Turns a byte-string key into a long tag id that can then be passed to calls such as Filter and
   * Layout_hasTag.
   */
  public final static native long Content_tagId(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * Fields are keyed by byte-string name and created with an int argument. The add, remove, has
   * and clear calls return booleans except addContentField itself.
   */
  public final static native void Content_addContentField(long jarg1, Content jarg1_, byte[] jarg2, int jarg3);
  public final static native boolean Content_addContentFieldFromOtherContentField(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean Content_removeContentField(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native boolean Content_hasContentField(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * getFieldCount and getFieldName share the int argument; getFieldName adds an index. Enumerate
   * by calling getFieldName with indices from zero up to the count minus one for the same first
   * int.
   */
  public final static native int Content_getFieldCount(long jarg1, Content jarg1_, int jarg2);
  public final static native byte[] Content_getFieldName(long jarg1, Content jarg1_, int jarg2, int jarg3);
  /**
   * Returns the field's input as a bare address keyed by field name.
   */
  public final static native long Content_getFieldInput(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native boolean Content_clearField(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * process takes a field name. autoProcess, enableAutoProcess and disableAutoProcess control
   * whether processing is started without this call.
   */
  public final static native void Content_process(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native boolean Content_autoProcess(long jarg1, Content jarg1_);
  public final static native void Content_enableAutoProcess(long jarg1, Content jarg1_);
  /**
   * disableAutoProcess_0 takes a boolean that _1 leaves to its native default.
   */
  public final static native void Content_disableAutoProcess__SWIG_0(long jarg1, Content jarg1_, boolean jarg2);
  public final static native void Content_disableAutoProcess__SWIG_1(long jarg1, Content jarg1_);
  /**
   * isProcessPending is keyed by field name, so it can be checked for one field at a time.
   */
  public final static native boolean Content_isProcessPending(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * Active areas are keyed by byte-string id. addActiveArea takes an extra bare address with the
   * id and returns the new area's address.
   */
  public final static native boolean Content_activeAreaExist(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native long Content_addActiveArea(long jarg1, Content jarg1_, long jarg2, byte[] jarg3);
  public final static native boolean Content_removeActiveArea(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native long Content_getActiveArea(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * getActiveAreaAt pairs with getActiveAreaCount for index-based enumeration, as an alternative
   * to lookup by id.
   */
  public final static native long Content_getActiveAreaAt(long jarg1, Content jarg1_, int jarg2);
  public final static native int Content_getActiveAreaCount(long jarg1, Content jarg1_);
  /**
   * addItems and removeItems take a field name plus a Selection pair and report success as a
   * boolean.
   */
  public final static native boolean Content_addItems(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
  public final static native boolean Content_removeItems(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
  /**
   * Five addGuide overloads. Only _4 returns a boolean and takes just two byte strings; the others
   * take a GuideData and optionally a GuidePositioning and a trailing string. Here the suffix
   * order (4, 1, 0, 3, 2) does not follow argument count.
   */
  public final static native boolean Content_addGuide__SWIG_4(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Content_addGuide__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, GuideData jarg4_);
  public final static native void Content_addGuide__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, GuideData jarg4_, byte[] jarg5);
  public final static native void Content_addGuide__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, GuideData jarg4_, long jarg5, GuidePositioning jarg5_);
  public final static native void Content_addGuide__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, GuideData jarg4_, long jarg5, GuidePositioning jarg5_, byte[] jarg6);
  /**
   * Applies a Transform to a guide identified by byte-string id.
   */
  public final static native void Content_transformGuide(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Transform jarg3_);
  public final static native void Content_removeGuide(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * getGuides returns a bare address and getGuide a single guide's address. GuideIterator below
   * walks guide collections with isAtEnd and next.
   */
  public final static native long Content_getGuides(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native long Content_getGuide(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native boolean Content_hasGuide(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * Listeners cross as Java objects, not addresses. The native side keeps a reference to the
   * object passed, so removeListener needs the same instance that addListener received.
   */
  public final static native void Content_addListener(long jarg1, Content jarg1_, IContentListener jarg2);
  public final static native void Content_removeListener(long jarg1, Content jarg1_, IContentListener jarg2);
  /**
   * applyTypesetData takes a TypesetData and a Selection; _0 adds a boolean that _1 leaves out.
   */
  public final static native boolean Content_applyTypesetData__SWIG_0(long jarg1, Content jarg1_, long jarg2, TypesetData jarg2_, long jarg3, Selection jarg3_, boolean jarg4);
  public final static native boolean Content_applyTypesetData__SWIG_1(long jarg1, Content jarg1_, long jarg2, TypesetData jarg2_, long jarg3, Selection jarg3_);
  /**
   * getTypesetData and untypesetData take a field name plus a Selection and return TypesetData
   * addresses.
   */
  public final static native long Content_getTypesetData(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
  public final static native long Content_untypesetData(long jarg1, Content jarg1_, byte[] jarg2, long jarg3, Selection jarg3_);
  /**
   * Line spacing is kept per byte-string key, with set, get, has and remove calls. Check
   * hasLineSpacing before getLineSpacing to tell a stored value from a fallback.
   */
  public final static native void Content_setLineSpacing(long jarg1, Content jarg1_, byte[] jarg2, float jarg3);
  public final static native float Content_getLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native boolean Content_hasLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native void Content_removeLineSpacing(long jarg1, Content jarg1_, byte[] jarg2);
  /**
   * setGestureConfiguration has five overloads taking four down to zero byte strings, each
   * dropping the last string of the one before.
   */
  public final static native void Content_setGestureConfiguration__SWIG_0(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void Content_setGestureConfiguration__SWIG_1(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void Content_setGestureConfiguration__SWIG_2(long jarg1, Content jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Content_setGestureConfiguration__SWIG_3(long jarg1, Content jarg1_, byte[] jarg2);
  public final static native void Content_setGestureConfiguration__SWIG_4(long jarg1, Content jarg1_);
  /**
   * valid reports whether the receiver is usable; the wrappers for Layout and Page declare the
   * same kind of check.
   */
  public final static native boolean Content_valid(long jarg1, Content jarg1_);
  /**
   * A static constant read without a receiver, giving the default layer name as bytes.
   */
  public final static native byte[] Content_DEFAULT_LAYER_NAME_get();
  public final static native void delete_Content(long jarg1);
  public final static native long new_Content();
  /**
   * BlockWithSize declares no constructor here, only field access, an upcast and delete, so its
   * instances come from addresses returned by other calls.
   */
  public final static native void BlockWithSize_currentSize_set(long jarg1, BlockWithSize jarg1_, long jarg2);
  public final static native long BlockWithSize_currentSize_get(long jarg1, BlockWithSize jarg1_);
  public final static native long BlockWithSize_SWIGUpcast(long jarg1);
  public final static native void delete_BlockWithSize(long jarg1);
  /**
   * The only ActiveArea constructor copies from another ActiveArea address plus wrapper.
   */
  public final static native long new_ActiveArea(long jarg1, ActiveArea jarg1_);
  /**
   * The extent is exchanged as a bare address through setExtent and getExtent.
   */
  public final static native void ActiveArea_setExtent(long jarg1, ActiveArea jarg1_, long jarg2);
  public final static native long ActiveArea_getExtent(long jarg1, ActiveArea jarg1_);
  public final static native byte[] ActiveArea_getId(long jarg1, ActiveArea jarg1_);
  /**
   * The index is a plain int get/set pair.
   */
  public final static native void ActiveArea_setIndex(long jarg1, ActiveArea jarg1_, int jarg2);
  public final static native int ActiveArea_getIndex(long jarg1, ActiveArea jarg1_);
  /**
   * getFieldNameAt returns a Java String, unlike the byte[] returns around it. Callers must not
   * run byte decoding on this result.
   */
  public final static native int ActiveArea_getFieldCount(long jarg1, ActiveArea jarg1_, int jarg2);
  public final static native String ActiveArea_getFieldNameAt(long jarg1, ActiveArea jarg1_, int jarg2, int jarg3);
  /**
   * Custom attributes are keyed by byte-string name and typed as float, int64 or bytes. Each typed
   * getter takes a value of the same type after the key, and the count reflects every attribute
   * whatever its type.
   */
  public final static native void ActiveArea_setCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, byte[] jarg2, float jarg3);
  public final static native float ActiveArea_getCustomAttributeAsFloat(long jarg1, ActiveArea jarg1_, byte[] jarg2, float jarg3);
  public final static native void ActiveArea_setCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, byte[] jarg2, long jarg3);
  public final static native long ActiveArea_getCustomAttributeAsInt64(long jarg1, ActiveArea jarg1_, byte[] jarg2, long jarg3);
  public final static native void ActiveArea_setCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native byte[] ActiveArea_getCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2);
  public final static native void ActiveArea_removeCustomAttribute(long jarg1, ActiveArea jarg1_, byte[] jarg2);
  public final static native int ActiveArea_getCustomAttributeCount(long jarg1, ActiveArea jarg1_);
  public final static native void delete_ActiveArea(long jarg1);
  /**
   * IdentifiableContent is built from four or three byte strings, or from the common (long, int)
   * shape; getID and getName return bytes.
   */
  public final static native long new_IdentifiableContent__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_IdentifiableContent__SWIG_1(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  public final static native long new_IdentifiableContent__SWIG_2(long jarg1, int jarg2);
  public final static native void IdentifiableContent_appendChild(long jarg1, IdentifiableContent jarg1_, long jarg2, long jarg3);
  public final static native byte[] IdentifiableContent_getID(long jarg1, IdentifiableContent jarg1_);
  public final static native byte[] IdentifiableContent_getName(long jarg1, IdentifiableContent jarg1_);
  public final static native long IdentifiableContent_SWIGUpcast(long jarg1);
  public final static native void delete_IdentifiableContent(long jarg1);
  /**
   * AlternateContent takes a byte string and two bare addresses.
   */
  public final static native long new_AlternateContent(byte[] jarg1, long jarg2, long jarg3);
  public final static native void AlternateContent_appendChild(long jarg1, AlternateContent jarg1_, long jarg2, long jarg3);
  public final static native long AlternateContent_SWIGUpcast(long jarg1);
  public final static native void delete_AlternateContent(long jarg1);
  /**
   * Logger is constructed from an int and one or two bare addresses; getLogger is static and
   * returns a shared logger address without a receiver.
   */
  public final static native long new_Logger__SWIG_0(int jarg1, long jarg2, long jarg3);
  public final static native long new_Logger__SWIG_1(int jarg1, long jarg2);
  /**
   * Prefix filtering is driven by bare-address arguments through enable, disable, filter and
   * set_prefix, so the prefix type has no Java proxy here.
   */
  public final static native void Logger_prefix_enable(long jarg1, Logger jarg1_, long jarg2);
  public final static native void Logger_prefix_disable(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_prefix_filter(long jarg1, Logger jarg1_);
  public final static native void Logger_set_prefix(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_timestamp(long jarg1, Logger jarg1_);
  /**
   * indent_0 takes an int and _1 takes none; both return an int.
   */
  public final static native int Logger_indent__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native int Logger_indent__SWIG_1(long jarg1, Logger jarg1_);
  public final static native long Logger_getLogger();
  /**
   * print takes two ints and the message as bytes, and setLevel takes an int. The int codes in
   * print and setLevel have to come from the same level scale.
   */
  public final static native void Logger_print(long jarg1, Logger jarg1_, int jarg2, int jarg3, byte[] jarg4);
  public final static native void Logger_setLevel(long jarg1, Logger jarg1_, int jarg2);
  public final static native void delete_Logger(long jarg1);
  /**
   * LogIndenter wraps a Logger, optionally with an int; it is constructed and deleted, and has no
   * other methods here.
   */
  public final static native long new_LogIndenter__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native long new_LogIndenter__SWIG_1(long jarg1, Logger jarg1_);
  public final static native void delete_LogIndenter(long jarg1);
  /**
   * IGlyph_getAlternateAt_result_t is a plain record of a byte-string label and a float p, with
   * field accessors, a default constructor and delete.
   */
  public final static native void IGlyph_getAlternateAt_result_t_label_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, byte[] jarg2);
  public final static native byte[] IGlyph_getAlternateAt_result_t_label_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native void IGlyph_getAlternateAt_result_t_p_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, float jarg2);
  public final static native float IGlyph_getAlternateAt_result_t_p_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native long new_IGlyph_getAlternateAt_result_t();
  public final static native void delete_IGlyph_getAlternateAt_result_t(long jarg1);
  /**
   * Glyph constructors all start with an InputCharacter and end with a byte string. _1 adds a
   * Parallelogram and GlyphLines, _2 a Parallelogram only, and _0 a bare address.
   */
  public final static native long new_Glyph__SWIG_0(long jarg1, InputCharacter jarg1_, long jarg2, byte[] jarg3);
  public final static native long new_Glyph__SWIG_1(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_, byte[] jarg4);
  public final static native long new_Glyph__SWIG_2(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, byte[] jarg3);
  public final static native long Glyph_getParallelogram(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getLines(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getSlices(long jarg1, Glyph jarg1_);
  /**
   * hasLines and hasSlices report whether getLines and getSlices have anything to return, so the
   * has call should come first.
   */
  public final static native boolean Glyph_hasLines(long jarg1, Glyph jarg1_);
  public final static native boolean Glyph_hasSlices(long jarg1, Glyph jarg1_);
  /**
   * getAlternateAt takes an index from zero up to getAlternateCount minus one and returns an
   * address.
   */
  public final static native int Glyph_getAlternateCount(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getAlternateAt(long jarg1, Glyph jarg1_, int jarg2);
  public final static native byte[] Glyph_getLabel(long jarg1, Glyph jarg1_);
  public final static native long Glyph_SWIGUpcast(long jarg1);
  public final static native void delete_Glyph(long jarg1);
  /**
   * ModelLock can be built on a Page, Document, Layout or Content. Its only other member is
   * delete, so the native lock lasts from construction until delete_ModelLock runs.
   */
  public final static native long new_ModelLock__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_ModelLock__SWIG_1(long jarg1, Document jarg1_);
  public final static native long new_ModelLock__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long new_ModelLock__SWIG_3(long jarg1, Content jarg1_);
  public final static native void delete_ModelLock(long jarg1);
  /**
   * CenterEllipticArc is a record of seven floats (centre, radii, rotation, start and sweep
   * angles), each with a get/set pair.
   */
  public final static native long new_CenterEllipticArc();
  public final static native void CenterEllipticArc_cx_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_cx_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_cy_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_cy_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_rx_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_rx_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_ry_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_ry_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_phi_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_phi_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_startAngle_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_startAngle_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void CenterEllipticArc_sweepAngle_set(long jarg1, CenterEllipticArc jarg1_, float jarg2);
  public final static native float CenterEllipticArc_sweepAngle_get(long jarg1, CenterEllipticArc jarg1_);
  public final static native void delete_CenterEllipticArc(long jarg1);
  /**
   * EndpointEllipticArc stores its two endpoints as Points through getP1/setP1 and getP2/setP2;
   * the radii, rotation and the two flags are plain fields.
   */
  public final static native long EndpointEllipticArc_getP1(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_setP1(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native long EndpointEllipticArc_getP2(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_setP2(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native void EndpointEllipticArc_rx_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_rx_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_ry_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_ry_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_phi_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_phi_get(long jarg1, EndpointEllipticArc jarg1_);
  /**
   * fA and fS are ints, not booleans, so the Java side passes integer codes.
   */
  public final static native void EndpointEllipticArc_fA_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native int EndpointEllipticArc_fA_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_fS_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native int EndpointEllipticArc_fS_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native long new_EndpointEllipticArc();
  public final static native void delete_EndpointEllipticArc(long jarg1);
  /**
   * Filter pairs an int action with a long tag and a Selection. The constructor takes the tag
   * first, then the Selection, then the action.
   */
  public final static native int Filter_action_get(long jarg1, Filter jarg1_);
  public final static native void Filter_action_set(long jarg1, Filter jarg1_, int jarg2);
  public final static native long Filter_tag_get(long jarg1, Filter jarg1_);
  public final static native void Filter_tag_set(long jarg1, Filter jarg1_, long jarg2);
  public final static native long Filter_selection_get(long jarg1, Filter jarg1_);
  public final static native void Filter_selection_set(long jarg1, Filter jarg1_, long jarg2, Selection jarg2_);
  public final static native long new_Filter(long jarg1, long jarg2, Selection jarg2_, int jarg3);
  public final static native void delete_Filter(long jarg1);
  /**
   * HorizontalLineSet has getters only. Its constructor below takes float, float, int, int, float,
   * float, the same type order as the getters x1, x2, first, count, y0, dy.
   */
  public final static native float HorizontalLineSet_x1_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x2_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native int HorizontalLineSet_first_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native int HorizontalLineSet_count_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_y0_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_dy_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native void delete_HorizontalLineSet(long jarg1);
  public final static native long new_HorizontalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  /**
   * GuidePositioning holds three int fields. zeroIndexedLine numbers lines from zero by its name,
   * so a value taken from one-based numbering must be reduced by one.
   */
  public final static native void GuidePositioning_zeroIndexedLine_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_zeroIndexedLine_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineBeginning_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineBeginning_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineEnd_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineEnd_get(long jarg1, GuidePositioning jarg1_);
  public final static native long new_GuidePositioning();
  public final static native void delete_GuidePositioning(long jarg1);
  /**
   * PictureBuffered takes four byte strings at construction, but bytes is a String field while
   * mimeType is a byte[] field. Each accessor must be given the type its signature declares.
   */
  public final static native long new_PictureBuffered(byte[] jarg1, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void PictureBuffered_mimeType_set(long jarg1, PictureBuffered jarg1_, byte[] jarg2);
  public final static native byte[] PictureBuffered_mimeType_get(long jarg1, PictureBuffered jarg1_);
  public final static native void PictureBuffered_bytes_set(long jarg1, PictureBuffered jarg1_, String jarg2);
  public final static native String PictureBuffered_bytes_get(long jarg1, PictureBuffered jarg1_);
  /**
   * imgSize and nvPr are bare-address fields.
   */
  public final static native void PictureBuffered_imgSize_set(long jarg1, PictureBuffered jarg1_, long jarg2);
  public final static native long PictureBuffered_imgSize_get(long jarg1, PictureBuffered jarg1_);
  public final static native void PictureBuffered_nvPr_set(long jarg1, PictureBuffered jarg1_, long jarg2);
  public final static native long PictureBuffered_nvPr_get(long jarg1, PictureBuffered jarg1_);
  public final static native void delete_PictureBuffered(long jarg1);
  /**
   * SpanInterval holds begin and end character positions as ints, with a two-int constructor in
   * the same order.
   */
  public final static native int SpanInterval_beginCharPosition_get(long jarg1, SpanInterval jarg1_);
  public final static native void SpanInterval_beginCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);
  public final static native int SpanInterval_endCharPosition_get(long jarg1, SpanInterval jarg1_);
  public final static native void SpanInterval_endCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);
  public final static native long new_SpanInterval(int jarg1, int jarg2);
  public final static native void delete_SpanInterval(long jarg1);
  /**
   * Paragraph has three constructors: default, the common (long, int) shape, and a byte string
   * with two bare addresses.
   */
  public final static native long new_Paragraph__SWIG_0();
  public final static native long new_Paragraph__SWIG_1(long jarg1, int jarg2);
  public final static native void Paragraph_idList_set(long jarg1, Paragraph jarg1_, int jarg2);
  public final static native int Paragraph_idList_get(long jarg1, Paragraph jarg1_);
  public final static native void Paragraph_mainStyle_set(long jarg1, Paragraph jarg1_, byte[] jarg2);
  public final static native byte[] Paragraph_mainStyle_get(long jarg1, Paragraph jarg1_);
  public final static native void Paragraph_appendChild(long jarg1, Paragraph jarg1_, long jarg2, long jarg3);
  /**
   * InlineRuns and sectionParameter are bare-address fields, while mainStyle is a byte-string
   * field.
   */
  public final static native void Paragraph_InlineRuns_set(long jarg1, Paragraph jarg1_, long jarg2);
  public final static native long Paragraph_InlineRuns_get(long jarg1, Paragraph jarg1_);
  /**
   * convert takes only an address, with no receiver wrapper, and returns an address. The same
   * shape appears for Picture, Table and WordCanvas.
   */
  public final static native long Paragraph_convert(long jarg1);
  public final static native void Paragraph_isCentered_set(long jarg1, Paragraph jarg1_, boolean jarg2);
  public final static native boolean Paragraph_isCentered_get(long jarg1, Paragraph jarg1_);
  public final static native void Paragraph_sectionParameter_set(long jarg1, Paragraph jarg1_, long jarg2);
  public final static native long Paragraph_sectionParameter_get(long jarg1, Paragraph jarg1_);
  public final static native long new_Paragraph__SWIG_2(byte[] jarg1, long jarg2, long jarg3);
  public final static native long Paragraph_SWIGUpcast(long jarg1);
  public final static native void delete_Paragraph(long jarg1);
  /**
   * Eraser overrides getType and penUp only; its other pen events are reached through its Tool
   * upcast.
   */
  public final static native int Eraser_getType(long jarg1, Eraser jarg1_);
  public final static native boolean Eraser_penUp(long jarg1, Eraser jarg1_, long jarg2, CaptureInfo jarg2_);
  /**
   * The three Eraser constructors each drop the last object of the one before: Layout,
   * ViewTransform and Renderer, then without Renderer, then Layout alone.
   */
  public final static native long new_Eraser__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_);
  public final static native long new_Eraser__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long new_Eraser__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long Eraser_SWIGUpcast(long jarg1);
  /**
   * The eraser mode is an int code in both the getter and the setter.
   */
  public final static native int Eraser_getEraserMode(long jarg1, Eraser jarg1_);
  public final static native void Eraser_setEraserMode(long jarg1, Eraser jarg1_, int jarg2);
  /**
   * A static float constant that needs no Selector address.
   */
  public final static native float Selector_CIRCLE_SELECTION_RADIUS_get();
  /**
   * Selector declares its own pen events, including the vector overload of penMove but not the
   * primitive-array form that Tool has.
   */
  public final static native boolean Selector_penDown(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Selector_penMove__SWIG_0(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Selector_penMove__SWIG_1(long jarg1, Selector jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native boolean Selector_penUp(long jarg1, Selector jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Selector_penAbort(long jarg1, Selector jarg1_);
  /**
   * eraseSelection_0 takes a boolean that _1 leaves out.
   */
  public final static native void Selector_eraseSelection__SWIG_0(long jarg1, Selector jarg1_, boolean jarg2);
  public final static native void Selector_eraseSelection__SWIG_1(long jarg1, Selector jarg1_);
  /**
   * selectAll, selectNone and selectInverse take only the receiver and return nothing; the
   * resulting state is read through selection.
   */
  public final static native void Selector_selectAll(long jarg1, Selector jarg1_);
  public final static native void Selector_selectNone(long jarg1, Selector jarg1_);
  public final static native void Selector_selectInverse(long jarg1, Selector jarg1_);
  public final static native void Selector_setLayout(long jarg1, Selector jarg1_, long jarg2, Layout jarg2_);
  public final static native int Selector_getType(long jarg1, Selector jarg1_);
  /**
   * The selection tool and the selection mode are separate int settings, each with its own getter.
   */
  public final static native void Selector_setCurrentSelectionTool(long jarg1, Selector jarg1_, int jarg2);
  public final static native int Selector_getCurrentSelectionTool(long jarg1, Selector jarg1_);
  public final static native void Selector_setCurrentSelectionMode(long jarg1, Selector jarg1_, int jarg2);
  public final static native int Selector_getCurrentSelectionMode(long jarg1, Selector jarg1_);
  /**
   * Returns the current selection as a bare address.
   */
  public final static native long Selector_selection(long jarg1, Selector jarg1_);
  /**
   * The constructors follow the same Layout, ViewTransform and Renderer narrowing as Eraser and
   * Pen.
   */
  public final static native long new_Selector__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_);
  public final static native long new_Selector__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long new_Selector__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long Selector_SWIGUpcast(long jarg1);
  public final static native void delete_Selector(long jarg1);
  /**
   * LayoutObjectData keeps its rectangle through an address plus wrapper, while mimeType, url and
   * transformId cross as Java Strings.
   */
  public final static native long new_LayoutObjectData();
  public final static native long LayoutObjectData_getRectangle(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_setRectangle(long jarg1, LayoutObjectData jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void LayoutObjectData_mimeType_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_mimeType_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_url_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_url_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void LayoutObjectData_transformId_set(long jarg1, LayoutObjectData jarg1_, String jarg2);
  public final static native String LayoutObjectData_transformId_get(long jarg1, LayoutObjectData jarg1_);
  public final static native void delete_LayoutObjectData(long jarg1);
  /**
   * PageMargin has seven float fields (four sides, gutter, header and footer sizes), a default
   * constructor and the common (long, int) shape.
   */
  public final static native long new_PageMargin__SWIG_1();
  public final static native void PageMargin_top_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_top_get(long jarg1, PageMargin jarg1_);
  public final static native void PageMargin_bottom_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_bottom_get(long jarg1, PageMargin jarg1_);
  public final static native void PageMargin_left_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_left_get(long jarg1, PageMargin jarg1_);
  public final static native void PageMargin_right_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_right_get(long jarg1, PageMargin jarg1_);
  public final static native void PageMargin_gutter_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_gutter_get(long jarg1, PageMargin jarg1_);
  public final static native void PageMargin_headerSize_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_headerSize_get(long jarg1, PageMargin jarg1_);
  public final static native void PageMargin_footerSize_set(long jarg1, PageMargin jarg1_, float jarg2);
  public final static native float PageMargin_footerSize_get(long jarg1, PageMargin jarg1_);
  public final static native long new_PageMargin__SWIG_0(long jarg1, int jarg2);
  public final static native void PageMargin_appendChild(long jarg1, PageMargin jarg1_, long jarg2, long jarg3);
  public final static native long PageMargin_SWIGUpcast(long jarg1);
  public final static native void delete_PageMargin(long jarg1);
  /**
   * Transaction has no getters. commit, rollback and commitAsGhost are its three ways to end, and
   * each takes only the receiver.
   */
  public final static native void delete_Transaction(long jarg1);
  public final static native void Transaction_commit(long jarg1, Transaction jarg1_);
  public final static native void Transaction_rollback(long jarg1, Transaction jarg1_);
  public final static native void Transaction_commitAsGhost(long jarg1, Transaction jarg1_);
  /**
   * A Transaction is opened on a Page, a Layout or a Content. The _0, _2 and _4 overloads take an
   * int that _1, _3 and _5 leave out.
   */
  public final static native long new_Transaction__SWIG_0(long jarg1, Page jarg1_, int jarg2);
  public final static native long new_Transaction__SWIG_1(long jarg1, Page jarg1_);
  public final static native long new_Transaction__SWIG_2(long jarg1, Layout jarg1_, int jarg2);
  public final static native long new_Transaction__SWIG_3(long jarg1, Layout jarg1_);
  public final static native long new_Transaction__SWIG_4(long jarg1, Content jarg1_, int jarg2);
  public final static native long new_Transaction__SWIG_5(long jarg1, Content jarg1_);
  /**
   * LayoutItemIterator is walked as: while isAtEnd is false, read getExtent, then call next. The
   * constructor copies another iterator, so the copy starts where the source is.
   */
  public final static native long new_LayoutItemIterator__SWIG_0(long jarg1, LayoutItemIterator jarg1_);
  public final static native long LayoutItemIterator_getExtent(long jarg1, LayoutItemIterator jarg1_);
  public final static native boolean LayoutItemIterator_isAtEnd(long jarg1, LayoutItemIterator jarg1_);
  public final static native void LayoutItemIterator_next(long jarg1, LayoutItemIterator jarg1_);
  public final static native void delete_LayoutItemIterator(long jarg1);
  /**
   * ColumnDef.ColumnSize is a nested record of two doubles, space and width. The wrapper parameter
   * names the nested Java class.
   */
  public final static native void ColumnDef_ColumnSize_space_set(long jarg1, ColumnDef.ColumnSize jarg1_, double jarg2);
  public final static native double ColumnDef_ColumnSize_space_get(long jarg1, ColumnDef.ColumnSize jarg1_);
  public final static native void ColumnDef_ColumnSize_width_set(long jarg1, ColumnDef.ColumnSize jarg1_, double jarg2);
  public final static native double ColumnDef_ColumnSize_width_get(long jarg1, ColumnDef.ColumnSize jarg1_);
  public final static native void delete_ColumnDef_ColumnSize(long jarg1);
  public final static native long new_ColumnDef_ColumnSize();
  public final static native long new_ColumnDef__SWIG_1();
  /**
   * ColumnDef stores nbColumns as an int, space as a double and sizes as a bare address.
   */
  public final static native void ColumnDef_nbColumns_set(long jarg1, ColumnDef jarg1_, int jarg2);
  public final static native int ColumnDef_nbColumns_get(long jarg1, ColumnDef jarg1_);
  public final static native void ColumnDef_space_set(long jarg1, ColumnDef jarg1_, double jarg2);
  public final static native double ColumnDef_space_get(long jarg1, ColumnDef jarg1_);
  public final static native void ColumnDef_sizes_set(long jarg1, ColumnDef jarg1_, long jarg2);
  public final static native long ColumnDef_sizes_get(long jarg1, ColumnDef jarg1_);
  public final static native void ColumnDef_appendChild(long jarg1, ColumnDef jarg1_, long jarg2, long jarg3);
  public final static native long new_ColumnDef__SWIG_0(long jarg1, int jarg2);
  public final static native long ColumnDef_SWIGUpcast(long jarg1);
  public final static native void delete_ColumnDef(long jarg1);
  /**
   * delete_Tool appears apart from the other Tool entries; it takes only an address, like every
   * delete_.
   */
  public final static native void delete_Tool(long jarg1);
  /**
   * newRef takes the Renderer pair and returns an address, so the caller gets a second address to
   * manage in addition to the one it had.
   */
  public final static native long Renderer_newRef(long jarg1, Renderer jarg1_);
  public final static native long Renderer_getLayout(long jarg1, Renderer jarg1_);
  /**
   * setView hands over an IPageView Java object directly, not an address.
   */
  public final static native void Renderer_setView(long jarg1, Renderer jarg1_, IPageView jarg2);
  public final static native boolean Renderer_drawInkRubber(long jarg1, Renderer jarg1_);
  /**
   * beginTempUpdate and endTempUpdate come as a pair, so each begin should be matched by an end on
   * the same Renderer.
   */
  public final static native void Renderer_beginTempUpdate(long jarg1, Renderer jarg1_);
  public final static native void Renderer_endTempUpdate(long jarg1, Renderer jarg1_);
  /**
   * commitDraw takes a bare address.
   */
  public final static native void Renderer_commitDraw(long jarg1, Renderer jarg1_, long jarg2);
  /**
   * drawCapture, draw and drawTemporaries take an Extent and an optional Java Object that is
   * passed through to the native call. draw_0 also takes a SWIGVectorFilter and returns an
   * address.
   */
  public final static native void Renderer_drawCapture__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native void Renderer_drawCapture__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native long Renderer_draw__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3, long jarg4, SWIGVectorFilter jarg4_);
  public final static native long Renderer_draw__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native long Renderer_draw__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native void Renderer_drawTemporaries__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native void Renderer_drawTemporaries__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  /**
   * hasCaptureStrokes and hasTemporaryStrokes let a caller skip drawCapture or drawTemporaries
   * when there is nothing to draw.
   */
  public final static native boolean Renderer_hasCaptureStrokes(long jarg1, Renderer jarg1_);
  public final static native boolean Renderer_hasTemporaryStrokes(long jarg1, Renderer jarg1_);
  /**
   * addCaptureStroke returns an address; updateCaptureStroke, removeCaptureStroke and
   * delayedRemoveCaptureStroke then refer to the same PendingStroke pair.
   */
  public final static native long Renderer_addCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_updateCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_removeCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native void Renderer_delayedRemoveCaptureStroke(long jarg1, Renderer jarg1_, long jarg2, PendingStroke jarg2_);
  /**
   * addTemporaryStroke takes a LayoutItem, optionally a Transform and an int, and returns a long.
   * updateTemporaryStroke and removeTemporaryStroke take that long as their first argument after
   * the receiver.
   */
  public final static native long Renderer_addTemporaryStroke__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4);
  public final static native long Renderer_addTemporaryStroke__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_);
  public final static native long Renderer_addTemporaryStroke__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native void Renderer_updateTemporaryStroke__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_, long jarg4, Transform jarg4_, int jarg5);
  public final static native void Renderer_updateTemporaryStroke__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_, long jarg4, Transform jarg4_);
  public final static native void Renderer_updateTemporaryStroke__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_);
  public final static native void Renderer_removeTemporaryStroke(long jarg1, Renderer jarg1_, long jarg2);
  /**
   * The ink rubber is set from a Path, read back with getInkRubberOutline, reset with
   * resetInkRubber, and checked with drawInkRubber.
   */
  public final static native void Renderer_resetInkRubber(long jarg1, Renderer jarg1_);
  public final static native void Renderer_setInkRubber(long jarg1, Renderer jarg1_, long jarg2, Path jarg2_);
  public final static native long Renderer_getInkRubberOutline(long jarg1, Renderer jarg1_);
  /**
   * Selection drawing is fed by setCutSelection, notifySelectionDraw and
   * addPointsToSelectionDrawing, and cleared by clearSelectionDrawing.
   */
  public final static native void Renderer_setCutSelection(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_clearSelectionDrawing(long jarg1, Renderer jarg1_);
  public final static native void Renderer_notifySelectionDraw(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_addPointsToSelectionDrawing(long jarg1, Renderer jarg1_, long jarg2, SWIGVectorPoint jarg2_);
  /**
   * Display layers are named by byte strings; clearDisplayLayer takes no name.
   */
  public final static native void Renderer_addDisplayLayer(long jarg1, Renderer jarg1_, byte[] jarg2);
  public final static native void Renderer_removeDisplayLayer(long jarg1, Renderer jarg1_, byte[] jarg2);
  public final static native void Renderer_clearDisplayLayer(long jarg1, Renderer jarg1_);
  /**
   * A Renderer is built on a Layout, and _0 adds a boolean that _1 leaves out.
   */
  public final static native long new_Renderer__SWIG_0(long jarg1, Layout jarg1_, boolean jarg2);
  public final static native long new_Renderer__SWIG_1(long jarg1, Layout jarg1_);
  public final static native void delete_Renderer(long jarg1);
  /**
   * sessionID returns a long and isModified a boolean; both take only the receiver.
   */
  public final static native long Document_sessionID(long jarg1, Document jarg1_);
  public final static native boolean Document_isModified(long jarg1, Document jarg1_);
  /**
   * save writes in place and saveAs takes a path as bytes; getFilePath and existsOnFileSystem
   * report where the document is.
   */
  public final static native void Document_save(long jarg1, Document jarg1_);
  public final static native void Document_saveAs(long jarg1, Document jarg1_, byte[] jarg2);
  /**
   * move_0 and move_1 have identical Java signatures and differ only by name, so each wrapper must
   * name the overload it means.
   */
  public final static native boolean Document_move__SWIG_0(long jarg1, Document jarg1_, byte[] jarg2);
  public final static native boolean Document_move__SWIG_1(long jarg1, Document jarg1_, byte[] jarg2);
  public final static native byte[] Document_getFilePath(long jarg1, Document jarg1_);
  /**
   * The stylesheet can be set from bytes naming a source or from a string with
   * setStyleSheetFromString, and read back with getStyleSheet.
   */
  public final static native void Document_setStyleSheet(long jarg1, Document jarg1_, byte[] jarg2);
  public final static native byte[] Document_getStyleSheet(long jarg1, Document jarg1_);
  public final static native boolean Document_existsOnFileSystem(long jarg1, Document jarg1_);
  /**
   * saveToTemp, discardUnSavedChanges and callbackPending take only the receiver.
   */
  public final static native void Document_saveToTemp(long jarg1, Document jarg1_);
  public final static native void Document_setStyleSheetFromString(long jarg1, Document jarg1_, byte[] jarg2);
  public final static native void Document_discardUnSavedChanges(long jarg1, Document jarg1_);
  public final static native boolean Document_callbackPending(long jarg1, Document jarg1_);
  /**
   * Document objects are keyed by a byte-string name. addObject takes a second byte string and a
   * boolean, and extractObject takes the name and a destination as bytes.
   */
  public final static native void Document_addObject(long jarg1, Document jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);
  public final static native void Document_removeObject(long jarg1, Document jarg1_, byte[] jarg2);
  public final static native boolean Document_containsObject(long jarg1, Document jarg1_, byte[] jarg2);
  public final static native void Document_extractObject(long jarg1, Document jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Document_sync(long jarg1, Document jarg1_);
  /**
   * retrieve takes only an address, with no wrapper, and returns an address.
   */
  public final static native long Document_retrieve(long jarg1);
  /**
   * hashCode, nativeEquals and toString let the Java wrapper base equality and hashing on the
   * native object rather than on wrapper identity.
   */
  public final static native int Document_hashCode(long jarg1, Document jarg1_);
  public final static native boolean Document_nativeEquals(long jarg1, Document jarg1_, long jarg2, Document jarg2_);
  public final static native byte[] Document_toString(long jarg1, Document jarg1_);
  /**
   * removeOnDestroy_0 and _1 share an identical Java signature, as move does, so they are told
   * apart only by name.
   */
  public final static native void Document_setAutoCleanUp(long jarg1, Document jarg1_, boolean jarg2);
  public final static native boolean Document_removeOnDestroy__SWIG_0(long jarg1, Document jarg1_);
  public final static native boolean Document_removeOnDestroy__SWIG_1(long jarg1, Document jarg1_);
  /**
   * Page count, removal at either end or at an index, and hasPages give bounds for index-based
   * calls such as getPage_0 and removePageAt.
   */
  public final static native int Document_getNumberOfPages(long jarg1, Document jarg1_);
  public final static native boolean Document_removeFirstPage(long jarg1, Document jarg1_);
  public final static native boolean Document_removeLastPage(long jarg1, Document jarg1_);
  public final static native boolean Document_removePageAt(long jarg1, Document jarg1_, int jarg2);
  public final static native void Document_setTemporaryDirectory(long jarg1, Document jarg1_, byte[] jarg2);
  /**
   * addPage, addPageAt and importPage return the new page's address; importPage takes a Page pair,
   * which can belong to another document.
   */
  public final static native long Document_addPage(long jarg1, Document jarg1_);
  public final static native long Document_addPageAt(long jarg1, Document jarg1_, int jarg2);
  public final static native long Document_importPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
  public final static native boolean Document_hasPages(long jarg1, Document jarg1_);
  /**
   * getPage_0 looks up by int index and getPage_1 by byte-string id.
   */
  public final static native long Document_getPage__SWIG_0(long jarg1, Document jarg1_, int jarg2);
  public final static native long Document_getPage__SWIG_1(long jarg1, Document jarg1_, byte[] jarg2);
  /**
   * indexOfPage and movePage work with int positions, so movePage's indices should come from
   * indexOfPage or lie within getNumberOfPages.
   */
  public final static native int Document_indexOfPage(long jarg1, Document jarg1_, long jarg2, Page jarg2_);
  public final static native void Document_movePage(long jarg1, Document jarg1_, int jarg2, int jarg3);
  /**
   * Metadata is written as a Json pair and read back as a bare address.
   */
  public final static native void Document_setMetadata(long jarg1, Document jarg1_, long jarg2, Json jarg2_);
  public final static native long Document_getMetadata(long jarg1, Document jarg1_);
  /**
   * open_0 takes a path and a boolean, open_1 takes the path alone, and openTemp takes nothing.
   * All three are static and return a Document address.
   */
  public final static native long Document_open__SWIG_0(byte[] jarg1, boolean jarg2);
  public final static native long Document_open__SWIG_1(byte[] jarg1);
  public final static native long Document_openTemp();
  public final static native void delete_Document(long jarg1);
  /**
   * Layout entry points take the Layout address plus wrapper; valid reports whether the layout is
   * usable.
   */
  public final static native boolean Layout_valid(long jarg1, Layout jarg1_);
  /**
   * The viewport is read as a bare address and written as a Rectangle pair.
   */
  public final static native long Layout_getViewPort(long jarg1, Layout jarg1_);
  public final static native void Layout_setViewPort(long jarg1, Layout jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * Ink and layout listeners cross as Java objects, so each remove call needs the same instance
   * that was added.
   */
  public final static native void Layout_addInkListener(long jarg1, Layout jarg1_, IInkListener jarg2);
  public final static native void Layout_removeInkListener(long jarg1, Layout jarg1_, IInkListener jarg2);
  public final static native void Layout_addLayoutListener(long jarg1, Layout jarg1_, ILayoutListener jarg2);
  public final static native void Layout_removeLayoutListener(long jarg1, Layout jarg1_, ILayoutListener jarg2);
  /**
   * clear takes only the receiver. Layers are named by byte strings, and setLayerColor takes the
   * color as an int.
   */
  public final static native void Layout_clear(long jarg1, Layout jarg1_);
  public final static native void Layout_addLayer(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_removeLayer(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_setLayerColor(long jarg1, Layout jarg1_, byte[] jarg2, int jarg3);
  /**
   * Moves the items of a Selection pair into the layer named by the byte string.
   */
  public final static native void Layout_moveSelectionToLayer(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  /**
   * addObject has four overloads that narrow from two trailing booleans down to none. _3 also
   * drops the last byte string, and all four return an address.
   */
  public final static native long Layout_addObject__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6, boolean jarg7, boolean jarg8);
  public final static native long Layout_addObject__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6, boolean jarg7);
  public final static native long Layout_addObject__SWIG_2(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5, byte[] jarg6);
  public final static native long Layout_addObject__SWIG_3(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Rectangle jarg4_, byte[] jarg5);
  /**
   * extractObject and removeObject address objects by byte-string id; removeObject also takes a
   * long.
   */
  public final static native void Layout_extractObject(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void Layout_removeObject(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3);
  /**
   * addStroke and makeStroke share the InkStroke-plus-strings shape. makeStroke_2 and _3 take a
   * Path instead of an InkStroke.
   */
  public final static native long Layout_addStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_addStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3);
  public final static native long Layout_makeStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3);
  public final static native long Layout_makeStroke__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeStroke__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, byte[] jarg3);
  /**
   * makeString takes a Glyph pair and one or two byte strings.
   */
  public final static native long Layout_makeString__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeString__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, byte[] jarg3);
  /**
   * makeLine takes two Points, one or two byte strings and up to two booleans; the four overloads
   * drop trailing arguments one at a time.
   */
  public final static native long Layout_makeLine__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5, boolean jarg6, boolean jarg7);
  public final static native long Layout_makeLine__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5, boolean jarg6);
  public final static native long Layout_makeLine__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_makeLine__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4);
  /**
   * makeArc takes either a centre Point with five floats (_0 to _3) or a CenterEllipticArc pair
   * (_4 to _7); each family drops trailing arguments the same way makeLine does.
   */
  public final static native long Layout_makeArc__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9, boolean jarg10, boolean jarg11);
  public final static native long Layout_makeArc__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9, boolean jarg10);
  public final static native long Layout_makeArc__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9);
  public final static native long Layout_makeArc__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8);
  public final static native long Layout_makeArc__SWIG_4(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4, boolean jarg5, boolean jarg6);
  public final static native long Layout_makeArc__SWIG_5(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4, boolean jarg5);
  public final static native long Layout_makeArc__SWIG_6(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeArc__SWIG_7(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3);
  /**
   * makePoint takes a Point pair and one or two byte strings.
   */
  public final static native long Layout_makePoint__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makePoint__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, byte[] jarg3);
  /**
   * pushToBack and bringToFront move one Selection, while stackUnder and stackAbove take a second
   * Selection as the reference.
   */
  public final static native void Layout_pushToBack(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_bringToFront(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_stackUnder(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  public final static native void Layout_stackAbove(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  /**
   * applyStyle takes a Selection and one or two byte strings.
   */
  public final static native void Layout_applyStyle__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native void Layout_applyStyle__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_erase(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  /**
   * tags takes a byte string and returns an address; hasTag and removeTag take the long tag id.
   */
  public final static native long Layout_tags(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native boolean Layout_hasTag(long jarg1, Layout jarg1_, long jarg2);
  /**
   * addTag returns a tag id and can take a Selection alone, with a byte string, or with both the
   * byte string and a Json pair.
   */
  public final static native long Layout_addTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3, long jarg4, Json jarg4_);
  public final static native long Layout_addTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native long Layout_addTag__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_removeTag(long jarg1, Layout jarg1_, long jarg2);
  /**
   * updateTag takes the tag id, a Selection and optionally a Json pair.
   */
  public final static native void Layout_updateTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_, long jarg4, Json jarg4_);
  public final static native void Layout_updateTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_);
  /**
   * transform_0 applies a Transform pair to a Selection, while transform_1 takes a byte string and
   * returns an address.
   */
  public final static native void Layout_transform__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Transform jarg3_);
  public final static native long Layout_transform__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * createGlyphsFromLabel takes a vector of Parallelogram and optionally a vector of GlyphLines
   * and an extra bare address, always ending with the label bytes.
   */
  public final static native long Layout_createGlyphsFromLabel__SWIG_0(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, byte[] jarg3);
  public final static native long Layout_createGlyphsFromLabel__SWIG_1(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, byte[] jarg4);
  public final static native long Layout_createGlyphsFromLabel__SWIG_2(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, long jarg3, byte[] jarg4);
  public final static native long Layout_createGlyphsFromLabel__SWIG_3(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, long jarg4, byte[] jarg5);
  /**
   * Returns the owning Page's address.
   */
  public final static native long Layout_getPage(long jarg1, Layout jarg1_);
  /**
   * addGuide_0 takes three byte strings and _1 two.
   */
  public final static native void Layout_addGuide__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void Layout_addGuide__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * getLayoutGroup is keyed by bytes. findGroupUsingCustomAttribute searches with three byte
   * strings.
   */
  public final static native long Layout_getLayoutGroup(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * addLayoutItem takes a LayoutItem pair and, in _0, a byte string.
   */
  public final static native long Layout_addLayoutItem__SWIG_0(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_, byte[] jarg3);
  public final static native long Layout_addLayoutItem__SWIG_1(long jarg1, Layout jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native long Layout_findGroupUsingCustomAttribute(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * getAllSelection returns a Selection address covering the whole layout by its name.
   */
  public final static native long Layout_getAllSelection(long jarg1, Layout jarg1_);
  /**
   * Layout metadata is keyed by a long, with setMetadata, metadata and hasMetadata. Check
   * hasMetadata first to tell an absent key from an empty value.
   */
  public final static native void Layout_setMetadata(long jarg1, Layout jarg1_, long jarg2, long jarg3, Json jarg3_);
  public final static native long Layout_metadata(long jarg1, Layout jarg1_, long jarg2);
  public final static native boolean Layout_hasMetadata(long jarg1, Layout jarg1_, long jarg2);
  /**
   * resolveStyle takes an int and one or two byte strings and returns an address.
   */
  public final static native long Layout_resolveStyle__SWIG_0(long jarg1, Layout jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_resolveStyle__SWIG_1(long jarg1, Layout jarg1_, int jarg2, byte[] jarg3);
  public final static native void delete_Layout(long jarg1);
  /**
   * A Layout can be constructed empty or copied from another Layout pair.
   */
  public final static native long new_Layout__SWIG_0();
  public final static native long new_Layout__SWIG_1(long jarg1, Layout jarg1_);
  /**
   * LayoutIterator uses hasNext and next, unlike the isAtEnd pattern of LayoutItemIterator; next
   * returns an address.
   */
  public final static native long LayoutIterator_next(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_hasNext(long jarg1, LayoutIterator jarg1_);
  /**
   * getType, getExtent, groupChanged and styleChanged describe the current element, so they are
   * read after next and before the following next.
   */
  public final static native int LayoutIterator_getType(long jarg1, LayoutIterator jarg1_);
  public final static native long LayoutIterator_getExtent(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_groupChanged(long jarg1, LayoutIterator jarg1_);
  public final static native boolean LayoutIterator_styleChanged(long jarg1, LayoutIterator jarg1_);
  /**
   * remove acts on the current element during the walk.
   */
  public final static native void LayoutIterator_remove(long jarg1, LayoutIterator jarg1_);
  /**
   * The only constructor here builds the iterator from a Selection pair.
   */
  public final static native long new_LayoutIterator__SWIG_1(long jarg1, Selection jarg1_);
  public final static native void delete_LayoutIterator(long jarg1);
  /**
   * SWIGRectangleList is a list of Rectangles with at, push_back and size; at takes an index below
   * size.
   */
  public final static native void delete_SWIGRectangleList(long jarg1);
  public final static native long SWIGRectangleList_at(long jarg1, SWIGRectangleList jarg1_, int jarg2);
  public final static native void SWIGRectangleList_push_back(long jarg1, SWIGRectangleList jarg1_, long jarg2, Rectangle jarg2_);
  public final static native int SWIGRectangleList_size(long jarg1, SWIGRectangleList jarg1_);
  public final static native long new_SWIGRectangleList();
  /**
   * Free functions with no class prefix: getIntVal takes an address and a byte-string key, and _0
   * adds an int that _1 leaves out.
   */
  public final static native int getIntVal__SWIG_0(long jarg1, byte[] jarg2, int jarg3);
  public final static native int getIntVal__SWIG_1(long jarg1, byte[] jarg2);
  /**
   * GenericCanvas has addShape with a bare address, getContent, an upcast and delete.
   */
  public final static native void GenericCanvas_addShape(long jarg1, GenericCanvas jarg1_, long jarg2);
  public final static native long GenericCanvas_getContent(long jarg1, GenericCanvas jarg1_);
  public final static native long GenericCanvas_SWIGUpcast(long jarg1);
  public final static native void delete_GenericCanvas(long jarg1);
  /**
   * BlockContent declares only appendChild and delete, so its instances come from other calls.
   */
  public final static native void BlockContent_appendChild(long jarg1, BlockContent jarg1_, long jarg2, long jarg3);
  public final static native void delete_BlockContent(long jarg1);
  /**
   * appendParagraph takes a bare address; getLabel returns bytes.
   */
  public final static native void TextBox_appendParagraph(long jarg1, TextBox jarg1_, long jarg2);
  public final static native byte[] TextBox_getLabel(long jarg1, TextBox jarg1_);
  public final static native void TextBox_appendChild(long jarg1, TextBox jarg1_, long jarg2, long jarg3);
  public final static native long new_TextBox__SWIG_0(long jarg1, int jarg2);
  public final static native long new_TextBox__SWIG_1();
  public final static native long TextBox_SWIGUpcast(long jarg1);
  public final static native void delete_TextBox(long jarg1);
  /**
   * delete_Eraser appears apart from the other Eraser entries.
   */
  public final static native void delete_Eraser(long jarg1);
  /**
   * The SWIGVector classes share one shape: a default constructor, size, at with an index below
   * size, push_back and delete. Elements cross as addresses, or as byte arrays for the string
   * vectors.
   */
  public final static native long new_SWIGVectorCaptureInfo();
  public final static native int SWIGVectorCaptureInfo_size(long jarg1, SWIGVectorCaptureInfo jarg1_);
  public final static native long SWIGVectorCaptureInfo_at(long jarg1, SWIGVectorCaptureInfo jarg1_, int jarg2);
  public final static native void SWIGVectorCaptureInfo_push_back(long jarg1, SWIGVectorCaptureInfo jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void delete_SWIGVectorCaptureInfo(long jarg1);
  /**
   * GlyphSlices is a record of four float edges with get/set pairs.
   */
  public final static native long new_GlyphSlices();
  public final static native void GlyphSlices_left_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_left_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_right_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_right_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_top_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_top_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_bottom_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_bottom_get(long jarg1, GlyphSlices jarg1_);
  public final static native void delete_GlyphSlices(long jarg1);
  /**
   * Line_Undefined_get is a static sentinel. isDefined and isUndefined test a Line against that
   * state.
   */
  public final static native long Line_Undefined_get();
  public final static native long new_Line__SWIG_0();
  /**
   * _1 builds a Line from two Point pairs; p1 and p2 then have their own get/set pairs.
   */
  public final static native long new_Line__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native void Line_p1_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p1_get(long jarg1, Line jarg1_);
  public final static native void Line_p2_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p2_get(long jarg1, Line jarg1_);
  /**
   * angle, length and lengthSquared return floats. lengthSquared avoids the square root when only
   * comparisons are needed, for example 9 against 16 instead of 3 against 4.
   */
  public final static native float Line_angle(long jarg1, Line jarg1_);
  public final static native float Line_length(long jarg1, Line jarg1_);
  public final static native float Line_lengthSquared(long jarg1, Line jarg1_);
  public final static native boolean Line_isDefined(long jarg1, Line jarg1_);
  public final static native boolean Line_isUndefined(long jarg1, Line jarg1_);
  /**
   * center returns an address that the caller wraps.
   */
  public final static native long Line_center(long jarg1, Line jarg1_);
  public final static native float Line_distanceTo(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  /**
   * orthogonalProjection_0 takes a boolean that _1 leaves out.
   */
  public final static native long Line_orthogonalProjection__SWIG_0(long jarg1, Line jarg1_, long jarg2, Point jarg2_, boolean jarg3);
  public final static native long Line_orthogonalProjection__SWIG_1(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  /**
   * intersects returns a boolean and intersection returns an address; call intersects first when
   * the lines may not meet.
   */
  public final static native boolean Line_intersects(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  public final static native long Line_intersection(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  /**
   * translate changes the receiver in place, by the two floats.
   */
  public final static native void Line_translate(long jarg1, Line jarg1_, float jarg2, float jarg3);
  public final static native byte[] Line_toString(long jarg1, Line jarg1_);
  public final static native void delete_Line(long jarg1);
  /**
   * GlyphLines holds baseline and x_height floats.
   */
  public final static native void GlyphLines_baseline_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_baseline_get(long jarg1, GlyphLines jarg1_);
  public final static native void GlyphLines_x_height_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_x_height_get(long jarg1, GlyphLines jarg1_);
  public final static native long new_GlyphLines();
  public final static native void delete_GlyphLines(long jarg1);
  /**
   * Same vector shape as above, for InkUpdate.
   */
  public final static native long new_SWIGVectorInkUpdate();
  public final static native int SWIGVectorInkUpdate_size(long jarg1, SWIGVectorInkUpdate jarg1_);
  public final static native long SWIGVectorInkUpdate_at(long jarg1, SWIGVectorInkUpdate jarg1_, int jarg2);
  public final static native void SWIGVectorInkUpdate_push_back(long jarg1, SWIGVectorInkUpdate jarg1_, long jarg2, InkUpdate jarg2_);
  public final static native void delete_SWIGVectorInkUpdate(long jarg1);
  /**
   * These delete_ entries stand apart from the constructors of their vector types further down.
   */
  public final static native void delete_SWIGVectorTagId(long jarg1);
  public final static native void delete_SWIGVectorSpanInterval(long jarg1);
  public final static native void delete_SWIGVectorString(long jarg1);
  /**
   * Same vector shape, for Point.
   */
  public final static native long new_SWIGVectorPoint();
  public final static native int SWIGVectorPoint_size(long jarg1, SWIGVectorPoint jarg1_);
  public final static native long SWIGVectorPoint_at(long jarg1, SWIGVectorPoint jarg1_, int jarg2);
  public final static native void SWIGVectorPoint_push_back(long jarg1, SWIGVectorPoint jarg1_, long jarg2, Point jarg2_);
  public final static native void delete_SWIGVectorPoint(long jarg1);
  /**
   * Same vector shape, for Filter, the type Renderer_draw_0 takes.
   */
  public final static native long new_SWIGVectorFilter();
  public final static native int SWIGVectorFilter_size(long jarg1, SWIGVectorFilter jarg1_);
  public final static native long SWIGVectorFilter_at(long jarg1, SWIGVectorFilter jarg1_, int jarg2);
  public final static native void SWIGVectorFilter_push_back(long jarg1, SWIGVectorFilter jarg1_, long jarg2, Filter jarg2_);
  public final static native void delete_SWIGVectorFilter(long jarg1);
  /**
   * Same vector shape, for Extent.
   */
  public final static native long new_SWIGVectorExtent();
  public final static native int SWIGVectorExtent_size(long jarg1, SWIGVectorExtent jarg1_);
  public final static native long SWIGVectorExtent_at(long jarg1, SWIGVectorExtent jarg1_, int jarg2);
  public final static native void SWIGVectorExtent_push_back(long jarg1, SWIGVectorExtent jarg1_, long jarg2, Extent jarg2_);
  public final static native void delete_SWIGVectorExtent(long jarg1);
  /**
   * Here at returns and push_back takes byte arrays, not addresses.
   */
  public final static native int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_);
  public final static native byte[] SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2);
  public final static native void SWIGVectorAtkStringType_push_back(long jarg1, SWIGVectorAtkStringType jarg1_, byte[] jarg2);
  public final static native long new_SWIGVectorAtkStringType();
  public final static native void delete_SWIGVectorAtkStringType(long jarg1);
  /**
   * EXTENT_EMPTY_get is a static value of the empty extent.
   */
  public final static native long EXTENT_EMPTY_get();
  public final static native long new_Extent__SWIG_0();
  /**
   * set_0 copies from a bare address and set_1 from four floats.
   */
  public final static native void Extent_set__SWIG_0(long jarg1, Extent jarg1_, long jarg2);
  public final static native void Extent_set__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * valid and empty are separate tests, so one can be true when the other is not.
   */
  public final static native boolean Extent_valid(long jarg1, Extent jarg1_);
  public final static native boolean Extent_empty(long jarg1, Extent jarg1_);
  /**
   * The getters give width, height and the four bounds as floats.
   */
  public final static native float Extent_getWidth(long jarg1, Extent jarg1_);
  public final static native float Extent_getHeight(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMax(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMax(long jarg1, Extent jarg1_);
  /**
   * add_0 grows by another Extent and add_1 by a single x, y pair.
   */
  public final static native void Extent_add__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native void Extent_add__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  /**
   * contains is overloaded for a Point (_2), an x, y pair (_1) and another Extent (_0).
   */
  public final static native boolean Extent_contains__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Extent_contains__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native boolean Extent_contains__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  /**
   * intersects and intersectsStrict differ natively, with the strict form by its name excluding a
   * case the other accepts.
   */
  public final static native boolean Extent_intersects(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_intersectsStrict(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  /**
   * translate, inset and mapped return a new address instead of changing the receiver, unlike
   * Extent_set and Extent_add.
   */
  public final static native long Extent_translate(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_inset(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_mapped(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);
  /**
   * _1 copies from a bare address and _2 builds from four floats.
   */
  public final static native long new_Extent__SWIG_1(long jarg1);
  public final static native long new_Extent__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void delete_Extent(long jarg1);
  /**
   * delete_CaptureInfo appears well before new_CaptureInfo.
   */
  public final static native void delete_CaptureInfo(long jarg1);
  /**
   * new_ColorUtils sits apart from the ColorUtils static members.
   */
  public final static native long new_ColorUtils();
  /**
   * Vector of InkStyle with size, at and push_back.
   */
  public final static native long new_SWIGVectorInkStyle();
  public final static native int SWIGVectorInkStyle_size(long jarg1, SWIGVectorInkStyle jarg1_);
  public final static native long SWIGVectorInkStyle_at(long jarg1, SWIGVectorInkStyle jarg1_, int jarg2);
  public final static native void SWIGVectorInkStyle_push_back(long jarg1, SWIGVectorInkStyle jarg1_, long jarg2, InkStyle jarg2_);
  /**
   * Point_Undefined_get is a static sentinel, tested with isDefined and isUndefined.
   */
  public final static native long Point_Undefined_get();
  /**
   * _2 builds a Point from a CaptureInfo pair, so a sample converts directly into a point.
   */
  public final static native long new_Point__SWIG_2(long jarg1, CaptureInfo jarg1_);
  public final static native void delete_Point(long jarg1);
  public final static native long new_Point__SWIG_0();
  public final static native long new_Point__SWIG_1(float jarg1, float jarg2);
  /**
   * setX, setY and set change the receiver in place.
   */
  public final static native void Point_setX(long jarg1, Point jarg1_, float jarg2);
  public final static native float Point_getX(long jarg1, Point jarg1_);
  public final static native void Point_setY(long jarg1, Point jarg1_, float jarg2);
  public final static native float Point_getY(long jarg1, Point jarg1_);
  public final static native void Point_set(long jarg1, Point jarg1_, float jarg2, float jarg3);
  /**
   * almostEqual is static and compares two floats with a third float as tolerance; almostEquals
   * applies the same idea to two Points.
   */
  public final static native boolean Point_almostEqual(float jarg1, float jarg2, float jarg3);
  public final static native boolean Point_almostEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_, float jarg3);
  /**
   * hashCode and nativeEquals let the Point wrapper compare native values instead of wrapper
   * identity.
   */
  public final static native int Point_hashCode(long jarg1, Point jarg1_);
  public final static native boolean Point_nativeEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Point_isDefined(long jarg1, Point jarg1_);
  public final static native boolean Point_isUndefined(long jarg1, Point jarg1_);
  /**
   * length, lengthSquared, angle and norm return floats, and normalized returns a new address.
   */
  public final static native float Point_length(long jarg1, Point jarg1_);
  public final static native float Point_lengthSquared(long jarg1, Point jarg1_);
  public final static native float Point_angle(long jarg1, Point jarg1_);
  public final static native long Point_normalized(long jarg1, Point jarg1_);
  public final static native float Point_norm(long jarg1, Point jarg1_);
  /**
   * middle takes a second Point and returns an address.
   */
  public final static native long Point_middle(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * rotate and translate change the receiver in place.
   */
  public final static native void Point_rotate(long jarg1, Point jarg1_, float jarg2);
  public final static native void Point_translate(long jarg1, Point jarg1_, float jarg2, float jarg3);
  /**
   * toString returns bytes.
   */
  public final static native byte[] Point_toString(long jarg1, Point jarg1_);
  /**
   * Vector of Parallelogram.
   */
  public final static native long new_SWIGVectorParallelogram();
  public final static native int SWIGVectorParallelogram_size(long jarg1, SWIGVectorParallelogram jarg1_);
  public final static native long SWIGVectorParallelogram_at(long jarg1, SWIGVectorParallelogram jarg1_, int jarg2);
  public final static native void SWIGVectorParallelogram_push_back(long jarg1, SWIGVectorParallelogram jarg1_, long jarg2, Parallelogram jarg2_);
  /**
   * Parallelogram holds an origin (x, y) and two edge vectors (ux, uy) and (vx, vy) as six float
   * fields.
   */
  public final static native long new_Parallelogram();
  public final static native void Parallelogram_x_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_x_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_y_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_y_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_ux_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_ux_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_uy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_uy_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vx_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vx_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vy_get(long jarg1, Parallelogram jarg1_);
  public final static native void delete_Parallelogram(long jarg1);
  /**
   * Vectors of GlyphLines and Glyph; createGlyphsFromLabel and the Glyph constructors consume
   * these element types.
   */
  public final static native long new_SWIGVectorGlyphLines();
  public final static native int SWIGVectorGlyphLines_size(long jarg1, SWIGVectorGlyphLines jarg1_);
  public final static native long SWIGVectorGlyphLines_at(long jarg1, SWIGVectorGlyphLines jarg1_, int jarg2);
  public final static native void SWIGVectorGlyphLines_push_back(long jarg1, SWIGVectorGlyphLines jarg1_, long jarg2, GlyphLines jarg2_);
  public final static native long new_SWIGVectorGlyph();
  public final static native int SWIGVectorGlyph_size(long jarg1, SWIGVectorGlyph jarg1_);
  public final static native long SWIGVectorGlyph_at(long jarg1, SWIGVectorGlyph jarg1_, int jarg2);
  public final static native void SWIGVectorGlyph_push_back(long jarg1, SWIGVectorGlyph jarg1_, long jarg2, Glyph jarg2_);
  /**
   * MapCompare has only a constructor and delete.
   */
  public final static native long new_MapCompare();
  public final static native void delete_MapCompare(long jarg1);
  /**
   * CaptureInfo holds a long t and floats x, y, w and f. Here t's accessors come first and the
   * constructor sits between w and f.
   */
  public final static native long CaptureInfo_t_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_t_set(long jarg1, CaptureInfo jarg1_, long jarg2);
  public final static native float CaptureInfo_x_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_x_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native float CaptureInfo_y_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_y_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native float CaptureInfo_w_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_w_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  public final static native long new_CaptureInfo();
  public final static native float CaptureInfo_f_get(long jarg1, CaptureInfo jarg1_);
  public final static native void CaptureInfo_f_set(long jarg1, CaptureInfo jarg1_, float jarg2);
  /**
   * hashCode, nativeEquals and toString on the native sample.
   */
  public final static native int CaptureInfo_hashCode(long jarg1, CaptureInfo jarg1_);
  public final static native boolean CaptureInfo_nativeEquals(long jarg1, CaptureInfo jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native byte[] CaptureInfo_toString(long jarg1, CaptureInfo jarg1_);
  /**
   * delete_ColorUtils sits apart from new_ColorUtils above.
   */
  public final static native void delete_ColorUtils(long jarg1);
  /**
   * highlightColors is a static bare-address field.
   */
  public final static native long ColorUtils_highlightColors_get();
  public final static native void ColorUtils_highlightColors_set(long jarg1);
  /**
   * getColor_1 turns a byte string into a long and getColor_0 turns an int into a byte string, two
   * directions of color conversion.
   */
  public final static native long ColorUtils_getColor__SWIG_1(byte[] jarg1);
  public final static native byte[] ColorUtils_getColor__SWIG_0(int jarg1);
  /**
   * findClosestColor maps a byte-string color to another byte-string color.
   */
  public final static native byte[] ColorUtils_findClosestColor(byte[] jarg1);
  /**
   * Rectangle_Undefined_get is a static sentinel, tested with isDefined and isUndefined.
   */
  public final static native long Rectangle_Undefined_get();
  public final static native long new_Rectangle__SWIG_0();
  /**
   * _2 builds from two corner Points and _1 from four floats.
   */
  public final static native long new_Rectangle__SWIG_2(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * nativeEquals and hashCode let the wrapper compare native values.
   */
  public final static native boolean Rectangle_nativeEquals(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_isDefined(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isUndefined(long jarg1, Rectangle jarg1_);
  /**
   * adjust and add change the receiver, while united and intersected return new addresses.
   */
  public final static native void Rectangle_adjust(long jarg1, Rectangle jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native void Rectangle_add(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_united(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_intersected(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_intersects(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * contains is overloaded for a Point pair and for an x, y pair.
   */
  public final static native boolean Rectangle_contains__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Rectangle_contains__SWIG_1(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  /**
   * Edge and size getters return floats.
   */
  public final static native float Rectangle_getLeft(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getTop(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getRight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getBottom(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getWidth(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getHeight(long jarg1, Rectangle jarg1_);
  /**
   * The corner and centre getters return Point addresses.
   */
  public final static native long Rectangle_getTopLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getTopRight(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomRight(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getCenter(long jarg1, Rectangle jarg1_);
  /**
   * translate and inset change the receiver in place.
   */
  public final static native void Rectangle_translate(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native void Rectangle_inset(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native int Rectangle_hashCode(long jarg1, Rectangle jarg1_);
  public final static native byte[] Rectangle_toString(long jarg1, Rectangle jarg1_);
  public final static native long new_Rectangle__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native void delete_Rectangle(long jarg1);
  /**
   * delete_SWIGVectorPendingStroke appears apart from its constructor.
   */
  public final static native void delete_SWIGVectorPendingStroke(long jarg1);
  /**
   * ViewTransform entry points take the receiver pair. zoomScale returns a float, zoomOffset
   * returns an address, and hasZoomOffset is its boolean companion.
   */
  public final static native float ViewTransform_zoomScale(long jarg1, ViewTransform jarg1_);
  public final static native long ViewTransform_zoomOffset(long jarg1, ViewTransform jarg1_);
  public final static native boolean ViewTransform_hasZoomOffset(long jarg1, ViewTransform jarg1_);
  /**
   * verticalScrollTo takes an Extent and two ints.
   */
  public final static native void ViewTransform_verticalScrollTo(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4);
  /**
   * The constructor takes two floats.
   */
  public final static native long new_ViewTransform(float jarg1, float jarg2);
  /**
   * The listener crosses as a Java object, so removeListener needs the same instance.
   */
  public final static native void ViewTransform_addListener(long jarg1, ViewTransform jarg1_, IViewTransformListener jarg2);
  /**
   * transform and itransform return addresses, of the forward and the inverse transform by name.
   * map/imap below mirror them for points.
   */
  public final static native long ViewTransform_transform(long jarg1, ViewTransform jarg1_);
  public final static native long ViewTransform_itransform(long jarg1, ViewTransform jarg1_);
  /**
   * setZoomOffset takes either a Point pair or an x, y pair.
   */
  public final static native void ViewTransform_setZoomOffset__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native void ViewTransform_setZoomOffset__SWIG_1(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native void ViewTransform_setZoomScale(long jarg1, ViewTransform jarg1_, float jarg2);
  /**
   * fitToWidth is static: its first argument is an Extent, not a ViewTransform, and it returns an
   * address.
   */
  public final static native long ViewTransform_fitToWidth(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, int jarg7);
  /**
   * fitTo takes an Extent and four, three or two ints.
   */
  public final static native void ViewTransform_fitTo__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void ViewTransform_fitTo__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4, int jarg5);
  public final static native void ViewTransform_fitTo__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4);
  /**
   * setDPI takes two floats and returns a boolean; dpiX, dpiY, scaleX and scaleY read the values
   * back.
   */
  public final static native boolean ViewTransform_setDPI(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  /**
   * map and imap take x, y floats (_0) or a Point pair (_1) and return addresses.
   */
  public final static native long ViewTransform_map__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_imap__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native void ViewTransform_pan(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long ViewTransform_map__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long ViewTransform_imap__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  /**
   * mapX, mapY, imapX and imapY map single coordinates to floats, without building a Point.
   */
  public final static native float ViewTransform_mapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_mapY(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_imapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_imapY(long jarg1, ViewTransform jarg1_, float jarg2);
  /**
   * zoomAt takes a Point pair and a float; pan takes a Point pair.
   */
  public final static native void ViewTransform_zoomAt(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_, float jarg3);
  public final static native void ViewTransform_removeListener(long jarg1, ViewTransform jarg1_, IViewTransformListener jarg2);
  /**
   * newRef returns another address for the same ViewTransform, which the caller then has to manage
   * on its own.
   */
  public final static native long ViewTransform_newRef(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_dpiX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_dpiY(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_scaleX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_scaleY(long jarg1, ViewTransform jarg1_);
  public final static native void delete_ViewTransform(long jarg1);
  /**
   * LayoutItemDecoration exposes path, point count, decoration type and style.
   */
  public final static native long LayoutItemDecoration_getPath(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getPointCount(long jarg1, LayoutItemDecoration jarg1_);
  public final static native int LayoutItemDecoration_getDecorationType(long jarg1, LayoutItemDecoration jarg1_);
  public final static native long LayoutItemDecoration_getStyle(long jarg1, LayoutItemDecoration jarg1_);
  public final static native void delete_LayoutItemDecoration(long jarg1);
  public final static native long LayoutItemDecoration_SWIGUpcast(long jarg1);
  /**
   * LayoutItemGuide returns its content guide id, classes and override style as bytes, and its
   * data and style as addresses.
   */
  public final static native byte[] LayoutItemGuide_getContentGuideId(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_getData(long jarg1, LayoutItemGuide jarg1_);
  public final static native byte[] LayoutItemGuide_getClasses(long jarg1, LayoutItemGuide jarg1_);
  public final static native byte[] LayoutItemGuide_getOverrideStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native long LayoutItemGuide_getStyle(long jarg1, LayoutItemGuide jarg1_);
  public final static native void delete_LayoutItemGuide(long jarg1);
  public final static native long LayoutItemGuide_SWIGUpcast(long jarg1);
  /**
   * Gesture and candidate listeners cross as Java objects; setGestureCandidateListener sets one
   * listener instead of adding to a list.
   */
  public final static native void GestureProcessor_addListener(long jarg1, GestureProcessor jarg1_, IGestureListener jarg2);
  public final static native void GestureProcessor_removeListener(long jarg1, GestureProcessor jarg1_, IGestureListener jarg2);
  public final static native void GestureProcessor_setGestureCandidateListener(long jarg1, GestureProcessor jarg1_, IGestureCandidateListener jarg2);
  /**
   * isGesturePending, inkSampler, terminate, layout and the unselected-shape switches take only
   * the receiver.
   */
  public final static native boolean GestureProcessor_isGesturePending(long jarg1, GestureProcessor jarg1_);
  public final static native long GestureProcessor_inkSampler(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_terminate(long jarg1, GestureProcessor jarg1_);
  public final static native long GestureProcessor_layout(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableUnselectedShapes(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableUnselectedShapes(long jarg1, GestureProcessor jarg1_);
  /**
   * isIntentEnabled, disableIntent and enableIntent take two ints; disable and enable return
   * booleans.
   */
  public final static native boolean GestureProcessor_isIntentEnabled(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native boolean GestureProcessor_disableIntent(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native boolean GestureProcessor_enableIntent(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  /**
   * disableTapOnWord and enableTapOnWord take only the receiver.
   */
  public final static native void GestureProcessor_disableTapOnWord(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableTapOnWord(long jarg1, GestureProcessor jarg1_);
  /**
   * setTapRadius and tapRadius form a float pair, and each delay below is an int get/set pair.
   */
  public final static native void GestureProcessor_setTapRadius(long jarg1, GestureProcessor jarg1_, float jarg2);
  public final static native float GestureProcessor_tapRadius(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_tapGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapContextGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_tapContextGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setTapGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_tapGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setLongPressGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_longPressGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_gestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setGestureFastDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_gestureFastDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setAddStrokesCooldownGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_addStrokesCooldownGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setEraseGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_eraseGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setEraseGestureDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_eraseGestureDelay(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_setOverwriteAndInsertGestureDecisionDelay(long jarg1, GestureProcessor jarg1_, int jarg2);
  public final static native int GestureProcessor_overwriteAndInsertGestureDecisionDelay(long jarg1, GestureProcessor jarg1_);
  /**
   * setDetectionSensitivity takes an int and a float and returns a boolean; detectionSensitivity
   * reads the float back for that int.
   */
  public final static native boolean GestureProcessor_setDetectionSensitivity(long jarg1, GestureProcessor jarg1_, int jarg2, float jarg3);
  public final static native float GestureProcessor_detectionSensitivity(long jarg1, GestureProcessor jarg1_, int jarg2);
  /**
   * The without-context switches for tap, double tap and long press each come as enable/disable
   * pairs.
   */
  public final static native void GestureProcessor_enableTapWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableTapWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableDoubleTapWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableDoubleTapWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_enableLongPressWithoutContext(long jarg1, GestureProcessor jarg1_);
  public final static native void GestureProcessor_disableLongPressWithoutContext(long jarg1, GestureProcessor jarg1_);
  /**
   * enableType, disableType and isTypeEnabled take two ints.
   */
  public final static native void GestureProcessor_enableType(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native void GestureProcessor_disableType(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  public final static native boolean GestureProcessor_isTypeEnabled(long jarg1, GestureProcessor jarg1_, int jarg2, int jarg3);
  /**
   * sync takes only the receiver.
   */
  public final static native void GestureProcessor_sync(long jarg1, GestureProcessor jarg1_);
  public final static native void delete_GestureProcessor(long jarg1);
  /**
   * A GestureProcessor is built on a Layout pair.
   */
  public final static native long new_GestureProcessor(long jarg1, Layout jarg1_);
  /**
   * GestureCandidate is a record of an int type, an int intent and a float score, in constructor
   * order.
   */
  public final static native long new_GestureCandidate(int jarg1, int jarg2, float jarg3);
  public final static native void GestureCandidate_type_set(long jarg1, GestureCandidate jarg1_, int jarg2);
  public final static native int GestureCandidate_type_get(long jarg1, GestureCandidate jarg1_);
  public final static native void GestureCandidate_intent_set(long jarg1, GestureCandidate jarg1_, int jarg2);
  public final static native int GestureCandidate_intent_get(long jarg1, GestureCandidate jarg1_);
  public final static native void GestureCandidate_score_set(long jarg1, GestureCandidate jarg1_, float jarg2);
  public final static native float GestureCandidate_score_get(long jarg1, GestureCandidate jarg1_);
  public final static native void delete_GestureCandidate(long jarg1);
  /**
   * Vectors of PendingStroke, TagId, SpanInterval and String; TagId push_back takes a bare long
   * rather than a pair.
   */
  public final static native long new_SWIGVectorPendingStroke();
  public final static native int SWIGVectorPendingStroke_size(long jarg1, SWIGVectorPendingStroke jarg1_);
  public final static native long SWIGVectorPendingStroke_at(long jarg1, SWIGVectorPendingStroke jarg1_, int jarg2);
  public final static native void SWIGVectorPendingStroke_push_back(long jarg1, SWIGVectorPendingStroke jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native long new_SWIGVectorTagId();
  public final static native int SWIGVectorTagId_size(long jarg1, SWIGVectorTagId jarg1_);
  public final static native long SWIGVectorTagId_at(long jarg1, SWIGVectorTagId jarg1_, int jarg2);
  public final static native void SWIGVectorTagId_push_back(long jarg1, SWIGVectorTagId jarg1_, long jarg2);
  public final static native long new_SWIGVectorSpanInterval();
  public final static native int SWIGVectorSpanInterval_size(long jarg1, SWIGVectorSpanInterval jarg1_);
  public final static native long SWIGVectorSpanInterval_at(long jarg1, SWIGVectorSpanInterval jarg1_, int jarg2);
  public final static native void SWIGVectorSpanInterval_push_back(long jarg1, SWIGVectorSpanInterval jarg1_, long jarg2, SpanInterval jarg2_);
  public final static native long new_SWIGVectorString();
  public final static native int SWIGVectorString_size(long jarg1, SWIGVectorString jarg1_);
  public final static native byte[] SWIGVectorString_at(long jarg1, SWIGVectorString jarg1_, int jarg2);
  public final static native void SWIGVectorString_push_back(long jarg1, SWIGVectorString jarg1_, byte[] jarg2);
  /**
   * delete_Context precedes the getInstance accessors.
   */
  public final static native void delete_Context(long jarg1);
  /**
   * getInstance takes bytes and a long, and _0 adds a Java Object passed through as is.
   */
  public final static native long Context_getInstance__SWIG_1(byte[] jarg1, long jarg2);
  public final static native long Context_getInstance__SWIG_0(byte[] jarg1, long jarg2, Object jarg3);
  /**
   * Object and handwriting-context limits each have a setter, a limit getter and a count getter,
   * all as longs.
   */
  public final static native void Context_setUserObjectCountLimit(long jarg1, Context jarg1_, long jarg2);
  public final static native void Context_setUserHandwritingContextCountLimit(long jarg1, Context jarg1_, long jarg2);
  public final static native long Context_getUserObjectLimit(long jarg1, Context jarg1_);
  public final static native long Context_userHandwritingContextLimit(long jarg1, Context jarg1_);
  public final static native long Context_getUserObjectCount(long jarg1, Context jarg1_);
  public final static native long Context_userHandwritingContextCount(long jarg1, Context jarg1_);
  /**
   * Vector of GestureCandidate.
   */
  public final static native long new_SWIGVectorGestureCandidate();
  public final static native int SWIGVectorGestureCandidate_size(long jarg1, SWIGVectorGestureCandidate jarg1_);
  public final static native long SWIGVectorGestureCandidate_at(long jarg1, SWIGVectorGestureCandidate jarg1_, int jarg2);
  public final static native void SWIGVectorGestureCandidate_push_back(long jarg1, SWIGVectorGestureCandidate jarg1_, long jarg2, GestureCandidate jarg2_);
  public final static native void delete_SWIGVectorGestureCandidate(long jarg1);
  /**
   * BlockExtent has seven constructors: from a float and two booleans, the common (long, int)
   * shape, a BlockSize, or a Rectangle or Extent with an address and an optional float.
   */
  public final static native long new_BlockExtent__SWIG_0(float jarg1, boolean jarg2, boolean jarg3);
  public final static native long new_BlockExtent__SWIG_1(long jarg1, int jarg2);
  public final static native long new_BlockExtent__SWIG_2(long jarg1, BlockSize jarg1_);
  public final static native long new_BlockExtent__SWIG_3(long jarg1, Rectangle jarg1_, long jarg2, float jarg3);
  public final static native long new_BlockExtent__SWIG_4(long jarg1, Rectangle jarg1_, long jarg2);
  public final static native long new_BlockExtent__SWIG_5(long jarg1, Extent jarg1_, long jarg2, float jarg3);
  public final static native long new_BlockExtent__SWIG_6(long jarg1, Extent jarg1_, long jarg2);
  /**
   * appendNode takes a bare address and bytes; appendXFRM takes an address and, in _0, a boolean.
   */
  public final static native void BlockExtent_appendNode(long jarg1, BlockExtent jarg1_, long jarg2, byte[] jarg3);
  public final static native void BlockExtent_appendXFRM__SWIG_0(long jarg1, BlockExtent jarg1_, long jarg2, boolean jarg3);
  public final static native void BlockExtent_appendXFRM__SWIG_1(long jarg1, BlockExtent jarg1_, long jarg2);
  /**
   * contentFlipH and rotation are field pairs.
   */
  public final static native boolean BlockExtent_contentFlipH_get(long jarg1, BlockExtent jarg1_);
  public final static native void BlockExtent_contentFlipH_set(long jarg1, BlockExtent jarg1_, boolean jarg2);
  /**
   * The MM getters return millimetre floats by their names; getPercentWidth returns a float.
   */
  public final static native float BlockExtent_getHeightMM(long jarg1, BlockExtent jarg1_);
  public final static native long BlockExtent_getParent(long jarg1, BlockExtent jarg1_);
  public final static native float BlockExtent_getPercentWidth(long jarg1, BlockExtent jarg1_);
  public final static native float BlockExtent_getPosXMM(long jarg1, BlockExtent jarg1_);
  public final static native float BlockExtent_getPosYMM(long jarg1, BlockExtent jarg1_);
  public final static native float BlockExtent_getWidthMM(long jarg1, BlockExtent jarg1_);
  public final static native float BlockExtent_rotation_get(long jarg1, BlockExtent jarg1_);
  public final static native void BlockExtent_rotation_set(long jarg1, BlockExtent jarg1_, float jarg2);
  /**
   * setParent and getParent exchange bare addresses.
   */
  public final static native void BlockExtent_setParent(long jarg1, BlockExtent jarg1_, long jarg2);
  public final static native void BlockExtent_setRelativePosXMM(long jarg1, BlockExtent jarg1_, float jarg2);
  public final static native void BlockExtent_setRelativePosYMM(long jarg1, BlockExtent jarg1_, float jarg2);
  /**
   * setSize takes an Extent or a Rectangle pair.
   */
  public final static native void BlockExtent_setSize__SWIG_0(long jarg1, BlockExtent jarg1_, long jarg2, Extent jarg2_);
  public final static native void BlockExtent_setSize__SWIG_1(long jarg1, BlockExtent jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * setWidthMM_0 takes a boolean that _1 leaves out.
   */
  public final static native void BlockExtent_setWidthMM__SWIG_0(long jarg1, BlockExtent jarg1_, float jarg2, boolean jarg3);
  public final static native void BlockExtent_setWidthMM__SWIG_1(long jarg1, BlockExtent jarg1_, float jarg2);
  /**
   * swapDims takes only the receiver.
   */
  public final static native void BlockExtent_swapDims(long jarg1, BlockExtent jarg1_);
  public final static native void delete_BlockExtent(long jarg1);
  /**
   * BlockSize holds height and width floats, with the usual constructors, upcast and appendChild.
   */
  public final static native long new_BlockSize__SWIG_0(long jarg1, int jarg2);
  public final static native long new_BlockSize__SWIG_1();
  public final static native long BlockSize_SWIGUpcast(long jarg1);
  public final static native void BlockSize_appendChild(long jarg1, BlockSize jarg1_, long jarg2, long jarg3);
  public final static native float BlockSize_height_get(long jarg1, BlockSize jarg1_);
  public final static native void BlockSize_height_set(long jarg1, BlockSize jarg1_, float jarg2);
  public final static native float BlockSize_width_get(long jarg1, BlockSize jarg1_);
  public final static native void BlockSize_width_set(long jarg1, BlockSize jarg1_, float jarg2);
  public final static native void delete_BlockSize(long jarg1);
  /**
   * ConnexionProperty is built from the common shape or from four bare addresses.
   */
  public final static native long new_ConnexionProperty__SWIG_0(long jarg1, int jarg2);
  public final static native long new_ConnexionProperty__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native long ConnexionProperty_SWIGUpcast(long jarg1);
  public final static native void ConnexionProperty_appendChild(long jarg1, ConnexionProperty jarg1_, long jarg2, long jarg3);
  /**
   * createConnexion is static: two bare addresses, two Points and, in _0, a float; it returns an
   * address.
   */
  public final static native long ConnexionProperty_createConnexion__SWIG_0(long jarg1, long jarg2, long jarg3, Point jarg3_, long jarg4, Point jarg4_, float jarg5);
  public final static native long ConnexionProperty_createConnexion__SWIG_1(long jarg1, long jarg2, long jarg3, Point jarg3_, long jarg4, Point jarg4_);
  /**
   * mDestShape and mSrcShape are bare-address fields.
   */
  public final static native long ConnexionProperty_mDestShape_get(long jarg1, ConnexionProperty jarg1_);
  public final static native void ConnexionProperty_mDestShape_set(long jarg1, ConnexionProperty jarg1_, long jarg2);
  public final static native long ConnexionProperty_mSrcShape_get(long jarg1, ConnexionProperty jarg1_);
  public final static native void ConnexionProperty_mSrcShape_set(long jarg1, ConnexionProperty jarg1_, long jarg2);
  public final static native void delete_ConnexionProperty(long jarg1);
  /**
   * DrawingContent holds extent and graphic as bare-address fields.
   */
  public final static native long DrawingContent_SWIGUpcast(long jarg1);
  public final static native void DrawingContent_appendChild(long jarg1, DrawingContent jarg1_, long jarg2, long jarg3);
  public final static native long DrawingContent_extent_get(long jarg1, DrawingContent jarg1_);
  public final static native void DrawingContent_extent_set(long jarg1, DrawingContent jarg1_, long jarg2);
  public final static native long DrawingContent_graphic_get(long jarg1, DrawingContent jarg1_);
  public final static native void DrawingContent_graphic_set(long jarg1, DrawingContent jarg1_, long jarg2);
  public final static native void delete_DrawingContent(long jarg1);
  /**
   * Drawing holds content as a bare-address field.
   */
  public final static native long new_Drawing__SWIG_0(long jarg1, int jarg2);
  public final static native long new_Drawing__SWIG_1();
  public final static native long Drawing_SWIGUpcast(long jarg1);
  public final static native void Drawing_appendChild(long jarg1, Drawing jarg1_, long jarg2, long jarg3);
  public final static native long Drawing_content_get(long jarg1, Drawing jarg1_);
  public final static native void Drawing_content_set(long jarg1, Drawing jarg1_, long jarg2);
  public final static native void delete_Drawing(long jarg1);
  /**
   * EngineError is built from an int id; getMessage returns a Java String, not bytes.
   */
  public final static native long new_EngineError(int jarg1);
  public final static native int EngineError_getErrorId(long jarg1, EngineError jarg1_);
  public final static native String EngineError_getMessage(long jarg1, EngineError jarg1_);
  public final static native void delete_EngineError(long jarg1);
  /**
   * Graphic can be built four ways, three of them from bare addresses; content is a bare-address
   * field.
   */
  public final static native long new_Graphic__SWIG_0(long jarg1, int jarg2);
  public final static native long new_Graphic__SWIG_1(long jarg1, long jarg2);
  public final static native long new_Graphic__SWIG_2(long jarg1, long jarg2);
  public final static native long new_Graphic__SWIG_3(long jarg1);
  public final static native long Graphic_SWIGUpcast(long jarg1);
  public final static native void Graphic_appendChild(long jarg1, Graphic jarg1_, long jarg2, long jarg3);
  public final static native long Graphic_content_get(long jarg1, Graphic jarg1_);
  public final static native void Graphic_content_set(long jarg1, Graphic jarg1_, long jarg2);
  public final static native void delete_Graphic(long jarg1);
  /**
   * GuideData wraps a VerticalLineSet or a HorizontalLineSet, optionally with an int.
   */
  public final static native long new_GuideData__SWIG_0(long jarg1, VerticalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_1(long jarg1, VerticalLineSet jarg1_, int jarg2);
  public final static native long new_GuideData__SWIG_2(long jarg1, HorizontalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_3(long jarg1, HorizontalLineSet jarg1_, int jarg2);
  /**
   * Both line-set getters exist whichever set the data was built from, so type_get should be read
   * first to learn which one applies.
   */
  public final static native long GuideData_getHorizontalLineSet(long jarg1, GuideData jarg1_);
  public final static native long GuideData_getVerticalLineSet(long jarg1, GuideData jarg1_);
  public final static native int GuideData_purpose_get(long jarg1, GuideData jarg1_);
  public final static native int GuideData_type_get(long jarg1, GuideData jarg1_);
  public final static native void delete_GuideData(long jarg1);
  /**
   * GuideIterator is walked with isAtEnd and next, reading getId and getData along the way; remove
   * acts on the current guide.
   */
  public final static native long new_GuideIterator__SWIG_0(long jarg1, GuideIterator jarg1_);
  public final static native long GuideIterator_getData(long jarg1, GuideIterator jarg1_);
  public final static native byte[] GuideIterator_getId(long jarg1, GuideIterator jarg1_);
  public final static native boolean GuideIterator_isAtEnd(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_next(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_remove(long jarg1, GuideIterator jarg1_);
  public final static native void delete_GuideIterator(long jarg1);
  /**
   * An InkSampler is built on a Layout pair. Listeners cross as Java objects.
   */
  public final static native long new_InkSampler(long jarg1, Layout jarg1_);
  public final static native void InkSampler_addListener(long jarg1, InkSampler jarg1_, IInkSamplerListener jarg2);
  /**
   * Strokes are indexed from zero up to getStrokeCount minus one. detachStrokeAt and getStrokeAt
   * return addresses.
   */
  public final static native boolean InkSampler_clearStrokes(long jarg1, InkSampler jarg1_);
  public final static native long InkSampler_detachStrokeAt(long jarg1, InkSampler jarg1_, int jarg2);
  public final static native long InkSampler_getStrokeAt(long jarg1, InkSampler jarg1_, int jarg2);
  public final static native int InkSampler_getStrokeCount(long jarg1, InkSampler jarg1_);
  /**
   * Unlike the Tool pen events, the InkSampler pen events return int codes. penDown also takes two
   * byte strings and an InkStyle pair.
   */
  public final static native int InkSampler_penAbort(long jarg1, InkSampler jarg1_);
  public final static native int InkSampler_penDown(long jarg1, InkSampler jarg1_, long jarg2, CaptureInfo jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_);
  public final static native int InkSampler_penMove(long jarg1, InkSampler jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native int InkSampler_penUp(long jarg1, InkSampler jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void InkSampler_removeListener(long jarg1, InkSampler jarg1_, IInkSamplerListener jarg2);
  /**
   * setViewTransform takes a Transform pair, not a ViewTransform.
   */
  public final static native void InkSampler_setViewTransform(long jarg1, InkSampler jarg1_, long jarg2, Transform jarg2_);
  public final static native void delete_InkSampler(long jarg1);
  /**
   * InkStroke is built only as a copy of another InkStroke pair.
   */
  public final static native long new_InkStroke__SWIG_0(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPath(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPointArray(long jarg1, InkStroke jarg1_);
  /**
   * getSampleCount and getTimestamp read the stroke's sample count and time; getPath and
   * getPointArray return addresses.
   */
  public final static native int InkStroke_getSampleCount(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getTimestamp(long jarg1, InkStroke jarg1_);
  /**
   * The first-point and last-point flags report whether the end samples are included and whether
   * they are pen-down or pen-up.
   */
  public final static native boolean InkStroke_isFirstPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointPenDown(long jarg1, InkStroke jarg1_);
  /**
   * The compatibility checks take an int and return booleans; isPointArrayCompatible takes none.
   */
  public final static native boolean InkStroke_isFloatArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt32ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt64ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isLastPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointPenUp(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isPointArrayCompatible(long jarg1, InkStroke jarg1_);
  public final static native void delete_InkStroke(long jarg1);
  /**
   * InkStyle fields: FontLineHeight, FontSize and width are floats, FontWeight is an int.
   */
  public final static native long new_InkStyle();
  public final static native float InkStyle_FontLineHeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontLineHeight_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_FontSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native int InkStyle_FontWeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontWeight_set(long jarg1, InkStyle jarg1_, int jarg2);
  /**
   * backgroundColor is a bare-address field, while color and fillColor are ints.
   */
  public final static native long InkStyle_backgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_backgroundColor_set(long jarg1, InkStyle jarg1_, long jarg2);
  public final static native float InkStyle_beginArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  /**
   * Arrow sizes are floats and arrow types are Java Strings.
   */
  public final static native String InkStyle_beginArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native int InkStyle_color_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_color_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_endArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native String InkStyle_endArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native int InkStyle_fillColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_fillColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  /**
   * Brush, fill style, font family, font style, font variant, smoothing and text-decoration style
   * are read and written as bytes.
   */
  public final static native byte[] InkStyle_getBrush(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFillStyle(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFontFamily(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFontStyle(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getFontVariant(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getSmoothing(long jarg1, InkStyle jarg1_);
  public final static native byte[] InkStyle_getTextDecorationStyle(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setBrush(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFillStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFontFamily(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFontStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setFontVariant(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setSmoothing(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native void InkStyle_setTextDecorationStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  /**
   * Text-decoration colors are ints and textDecorationWidth is a float.
   */
  public final static native int InkStyle_textDecorationBackgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationBackgroundColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_textDecorationColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_textDecorationWidth_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationWidth_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_width_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_width_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native void delete_InkStyle(long jarg1);
  /**
   * InkUpdate holds an int action, int flags and a long tag id.
   */
  public final static native long new_InkUpdate();
  public final static native int InkUpdate_action_get(long jarg1, InkUpdate jarg1_);
  public final static native void InkUpdate_action_set(long jarg1, InkUpdate jarg1_, int jarg2);
  public final static native int InkUpdate_flags_get(long jarg1, InkUpdate jarg1_);
  public final static native void InkUpdate_flags_set(long jarg1, InkUpdate jarg1_, int jarg2);
  public final static native long InkUpdate_tagId_get(long jarg1, InkUpdate jarg1_);
  public final static native void InkUpdate_tagId_set(long jarg1, InkUpdate jarg1_, long jarg2);
  public final static native void delete_InkUpdate(long jarg1);
  /**
   * InlineGraphic is built from the common shape or from two bare addresses.
   */
  public final static native long new_InlineGraphic__SWIG_0(long jarg1, int jarg2);
  public final static native long new_InlineGraphic__SWIG_1(long jarg1, long jarg2);
  public final static native long InlineGraphic_SWIGUpcast(long jarg1);
  public final static native void delete_InlineGraphic(long jarg1);
  /**
   * InlineRun constructors: common shape, a copy, a byte string, or no arguments.
   */
  public final static native long new_InlineRun__SWIG_0(long jarg1, int jarg2);
  public final static native long new_InlineRun__SWIG_1(long jarg1, InlineRun jarg1_);
  public final static native long new_InlineRun__SWIG_2(byte[] jarg1);
  public final static native long new_InlineRun__SWIG_3();
  /**
   * BREAK_BALISE is a static byte-string constant.
   */
  public final static native byte[] InlineRun_BREAK_BALISE_get();
  public final static native long InlineRun_SWIGUpcast(long jarg1);
  /**
   * addBreakLine takes only the receiver, and addPicture takes a Drawing pair.
   */
  public final static native void InlineRun_addBreakLine(long jarg1, InlineRun jarg1_);
  public final static native void InlineRun_addPicture(long jarg1, InlineRun jarg1_, long jarg2, Drawing jarg2_);
  /**
   * alternateContent and drawing are bare-address fields, style takes a StyleProperty pair, and
   * text is bytes.
   */
  public final static native long InlineRun_alternateContent_get(long jarg1, InlineRun jarg1_);
  public final static native void InlineRun_alternateContent_set(long jarg1, InlineRun jarg1_, long jarg2);
  public final static native void InlineRun_appendChild(long jarg1, InlineRun jarg1_, long jarg2, long jarg3);
  public final static native long InlineRun_drawing_get(long jarg1, InlineRun jarg1_);
  public final static native void InlineRun_drawing_set(long jarg1, InlineRun jarg1_, long jarg2);
  public final static native long InlineRun_style_get(long jarg1, InlineRun jarg1_);
  public final static native void InlineRun_style_set(long jarg1, InlineRun jarg1_, long jarg2, StyleProperty jarg2_);
  public final static native byte[] InlineRun_text_get(long jarg1, InlineRun jarg1_);
  public final static native void InlineRun_text_set(long jarg1, InlineRun jarg1_, byte[] jarg2);
  public final static native void delete_InlineRun(long jarg1);
  /**
   * Json is built only as a copy of another Json pair.
   */
  public final static native long new_Json(long jarg1, Json jarg1_);
  /**
   * The static create methods build an array, boolean, integer, null, number, object, string or
   * timestamp string and return its address.
   */
  public final static native long Json_createArray();
  public final static native long Json_createBoolean(boolean jarg1);
  public final static native long Json_createInteger(long jarg1);
  public final static native long Json_createNull();
  public final static native long Json_createNumber(double jarg1);
  public final static native long Json_createObject();
  public final static native long Json_createString(byte[] jarg1);
  public final static native long Json_createStringFromTimestamp(long jarg1);
  /**
   * Array access is by index from zero up to getArrayLength minus one.
   */
  public final static native int Json_getArrayLength(long jarg1, Json jarg1_);
  public final static native long Json_getArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  /**
   * Each typed getter matches one getType value, so getType should be read first.
   */
  public final static native boolean Json_getBooleanValue(long jarg1, Json jarg1_);
  public final static native long Json_getIntegerValue(long jarg1, Json jarg1_);
  public final static native double Json_getNumberValue(long jarg1, Json jarg1_);
  public final static native long Json_getObjectEntryValue(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native byte[] Json_getStringValue(long jarg1, Json jarg1_);
  public final static native long Json_getStringValueAsTimestamp(long jarg1, Json jarg1_);
  public final static native int Json_getType(long jarg1, Json jarg1_);
  /**
   * insertArrayValueAt and putObjectEntry take a Json pair; removeArrayValueAt and
   * removeObjectEntry take an index or a key.
   */
  public final static native void Json_insertArrayValueAt(long jarg1, Json jarg1_, int jarg2, long jarg3, Json jarg3_);
  /**
   * parse is static, takes the text as bytes and returns an address.
   */
  public final static native long Json_parse(byte[] jarg1);
  public final static native void Json_putObjectEntry(long jarg1, Json jarg1_, byte[] jarg2, long jarg3, Json jarg3_);
  public final static native void Json_removeArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  public final static native void Json_removeObjectEntry(long jarg1, Json jarg1_, byte[] jarg2);
  public final static native void delete_Json(long jarg1);
  /**
   * LayerIterator exposes the current layer's background color, extent, id and item count, and its
   * items as an address.
   */
  public final static native long LayerIterator_getBackgroundColor(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getExtent(long jarg1, LayerIterator jarg1_);
  public final static native byte[] LayerIterator_getId(long jarg1, LayerIterator jarg1_);
  public final static native int LayerIterator_getItemCount(long jarg1, LayerIterator jarg1_);
  public final static native long LayerIterator_getItems(long jarg1, LayerIterator jarg1_);
  /**
   * Walk with isAtEnd and next; remove and setBackgroundColor act on the current layer.
   */
  public final static native boolean LayerIterator_isAtEnd(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_next(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_remove(long jarg1, LayerIterator jarg1_);
  public final static native void LayerIterator_setBackgroundColor(long jarg1, LayerIterator jarg1_, int jarg2);
  public final static native void delete_LayerIterator(long jarg1);
  /**
   * addToGroup and removeFromGroup take a Selection pair.
   */
  public final static native void LayoutGroup_addToGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  /**
   * appendChildGroup returns the new child's address, and child groups are indexed from zero up to
   * getChildGroupCount minus one.
   */
  public final static native long LayoutGroup_appendChildGroup(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getBox(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native int LayoutGroup_getChildGroupCount(long jarg1, LayoutGroup jarg1_);
  /**
   * Custom attributes follow the ActiveArea shape: byte-string keys and typed float, int64 and
   * byte accessors.
   */
  public final static native byte[] LayoutGroup_getCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2);
  public final static native float LayoutGroup_getCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, byte[] jarg2, float jarg3);
  public final static native long LayoutGroup_getCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, byte[] jarg2, long jarg3);
  public final static native int LayoutGroup_getCustomAttributeCount(long jarg1, LayoutGroup jarg1_);
  /**
   * getExtent, getId, getIndexInParentGroup, getParentGroup and isLayer describe the group's place
   * in its tree.
   */
  public final static native long LayoutGroup_getExtent(long jarg1, LayoutGroup jarg1_);
  public final static native byte[] LayoutGroup_getId(long jarg1, LayoutGroup jarg1_);
  public final static native int LayoutGroup_getIndexInParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native long LayoutGroup_getParentGroup(long jarg1, LayoutGroup jarg1_);
  public final static native boolean LayoutGroup_isLayer(long jarg1, LayoutGroup jarg1_);
  /**
   * removeChildGroup takes a group pair, and removeChildGroupAt takes an index.
   */
  public final static native void LayoutGroup_removeChildGroup(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native void LayoutGroup_removeChildGroupAt(long jarg1, LayoutGroup jarg1_, int jarg2);
  public final static native void LayoutGroup_removeCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2);
  public final static native void LayoutGroup_removeFromGroup(long jarg1, LayoutGroup jarg1_, long jarg2, Selection jarg2_);
  /**
   * The box is exchanged as a bare address through setBox and getBox.
   */
  public final static native void LayoutGroup_setBox(long jarg1, LayoutGroup jarg1_, long jarg2);
  /**
   * setChildGroupIndex takes a group pair and its new int position.
   */
  public final static native void LayoutGroup_setChildGroupIndex(long jarg1, LayoutGroup jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native void LayoutGroup_setCustomAttribute(long jarg1, LayoutGroup jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsFloat(long jarg1, LayoutGroup jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutGroup_setCustomAttributeAsInt64(long jarg1, LayoutGroup jarg1_, byte[] jarg2, long jarg3);
  public final static native void delete_LayoutGroup(long jarg1);
  /**
   * LayoutItem exposes only getExtent and getId; its subclasses reach these through their upcasts.
   */
  public final static native long LayoutItem_getExtent(long jarg1, LayoutItem jarg1_);
  public final static native byte[] LayoutItem_getId(long jarg1, LayoutItem jarg1_);
  public final static native void delete_LayoutItem(long jarg1);
  /**
   * LayoutItemArc is built from two bare addresses and two byte strings; it offers the centre and
   * endpoint forms of the arc.
   */
  public final static native long new_LayoutItemArc(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long LayoutItemArc_SWIGUpcast(long jarg1);
  public final static native long LayoutItemArc_getCenterParametrization(long jarg1, LayoutItemArc jarg1_);
  public final static native byte[] LayoutItemArc_getClasses(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getEndPointParametrization(long jarg1, LayoutItemArc jarg1_);
  /**
   * First and last decorations come back as ints.
   */
  public final static native int LayoutItemArc_getFirstDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native int LayoutItemArc_getLastDecoration(long jarg1, LayoutItemArc jarg1_);
  public final static native byte[] LayoutItemArc_getOverrideStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getPath(long jarg1, LayoutItemArc jarg1_);
  public final static native long LayoutItemArc_getStyle(long jarg1, LayoutItemArc jarg1_);
  public final static native void delete_LayoutItemArc(long jarg1);
  /**
   * LayoutItemLine is built like LayoutItemArc and adds sample, timestamp and end-point flags.
   */
  public final static native long new_LayoutItemLine(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long LayoutItemLine_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemLine_getClasses(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getFirstDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getLastDecoration(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getLineSegment(long jarg1, LayoutItemLine jarg1_);
  public final static native byte[] LayoutItemLine_getOverrideStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getPath(long jarg1, LayoutItemLine jarg1_);
  public final static native int LayoutItemLine_getSampleCount(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getStyle(long jarg1, LayoutItemLine jarg1_);
  public final static native long LayoutItemLine_getTimestamp(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isFirstPointPenDown(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointIncluded(long jarg1, LayoutItemLine jarg1_);
  public final static native boolean LayoutItemLine_isLastPointPenUp(long jarg1, LayoutItemLine jarg1_);
  public final static native void delete_LayoutItemLine(long jarg1);
  /**
   * LayoutItemObject custom attributes follow the same keyed and typed shape.
   */
  public final static native long LayoutItemObject_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemObject_getCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2);
  public final static native float LayoutItemObject_getCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, float jarg3);
  public final static native long LayoutItemObject_getCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, long jarg3);
  public final static native int LayoutItemObject_getCustomAttributeCount(long jarg1, LayoutItemObject jarg1_);
  /**
   * getData and getTransform return addresses, and getUrl returns bytes.
   */
  public final static native long LayoutItemObject_getData(long jarg1, LayoutItemObject jarg1_);
  public final static native long LayoutItemObject_getTransform(long jarg1, LayoutItemObject jarg1_);
  public final static native byte[] LayoutItemObject_getUrl(long jarg1, LayoutItemObject jarg1_);
  public final static native void LayoutItemObject_removeCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2);
  public final static native void LayoutItemObject_setCustomAttribute(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsFloat(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, float jarg3);
  public final static native void LayoutItemObject_setCustomAttributeAsInt64(long jarg1, LayoutItemObject jarg1_, byte[] jarg2, long jarg3);
  public final static native void delete_LayoutItemObject(long jarg1);
  /**
   * LayoutItemPoint mirrors LayoutItemLine but returns its point through getPoint.
   */
  public final static native long new_LayoutItemPoint(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long LayoutItemPoint_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemPoint_getClasses(long jarg1, LayoutItemPoint jarg1_);
  public final static native byte[] LayoutItemPoint_getOverrideStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPath(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getPoint(long jarg1, LayoutItemPoint jarg1_);
  public final static native int LayoutItemPoint_getSampleCount(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getStyle(long jarg1, LayoutItemPoint jarg1_);
  public final static native long LayoutItemPoint_getTimestamp(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isFirstPointPenDown(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointIncluded(long jarg1, LayoutItemPoint jarg1_);
  public final static native boolean LayoutItemPoint_isLastPointPenUp(long jarg1, LayoutItemPoint jarg1_);
  public final static native void delete_LayoutItemPoint(long jarg1);
  /**
   * LayoutItemString is built from a Glyph pair, a bare address and two byte strings.
   */
  public final static native long new_LayoutItemString(long jarg1, Glyph jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long LayoutItemString_SWIGUpcast(long jarg1);
  /**
   * Glyphs are indexed from zero up to getGlyphCount minus one.
   */
  public final static native long LayoutItemString_getGlyphAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getGlyphCount(long jarg1, LayoutItemString jarg1_);
  public final static native byte[] LayoutItemString_getLabel(long jarg1, LayoutItemString jarg1_);
  public final static native byte[] LayoutItemString_getOverrideStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native long LayoutItemString_getStyleAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native byte[] LayoutItemString_getStyleClassesAt(long jarg1, LayoutItemString jarg1_, int jarg2);
  /**
   * Styles are indexed from zero up to getStyleCount minus one. For each style index, fromGlyph
   * and toGlyph give the glyph range it covers.
   */
  public final static native int LayoutItemString_getStyleCount(long jarg1, LayoutItemString jarg1_);
  public final static native int LayoutItemString_getStyleRangeAt_fromGlyph(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native int LayoutItemString_getStyleRangeAt_toGlyph(long jarg1, LayoutItemString jarg1_, int jarg2);
  /**
   * isGlyphSelected takes a glyph index.
   */
  public final static native boolean LayoutItemString_isGlyphSelected(long jarg1, LayoutItemString jarg1_, int jarg2);
  public final static native void delete_LayoutItemString(long jarg1);
  /**
   * LayoutItemStroke is built from an InkStroke pair, a bare address and two byte strings.
   */
  public final static native long new_LayoutItemStroke(long jarg1, InkStroke jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long LayoutItemStroke_SWIGUpcast(long jarg1);
  public final static native byte[] LayoutItemStroke_getClasses(long jarg1, LayoutItemStroke jarg1_);
  /**
   * getInkStroke returns the underlying stroke's address.
   */
  public final static native long LayoutItemStroke_getInkStroke(long jarg1, LayoutItemStroke jarg1_);
  public final static native byte[] LayoutItemStroke_getOverrideStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getPath(long jarg1, LayoutItemStroke jarg1_);
  public final static native int LayoutItemStroke_getSampleCount(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getStyle(long jarg1, LayoutItemStroke jarg1_);
  public final static native long LayoutItemStroke_getTimestamp(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isFirstPointPenDown(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointIncluded(long jarg1, LayoutItemStroke jarg1_);
  public final static native boolean LayoutItemStroke_isLastPointPenUp(long jarg1, LayoutItemStroke jarg1_);
  public final static native void delete_LayoutItemStroke(long jarg1);
  /**
   * LineSegment holds two Points through getters and setters.
   */
  public final static native long new_LineSegment();
  public final static native long LineSegment_getP1(long jarg1, LineSegment jarg1_);
  public final static native long LineSegment_getP2(long jarg1, LineSegment jarg1_);
  public final static native void LineSegment_setP1(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);
  public final static native void LineSegment_setP2(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);
  public final static native void delete_LineSegment(long jarg1);
  /**
   * A Page can be built empty or copied from another Page pair.
   */
  public final static native long new_Page__SWIG_0();
  public final static native long new_Page__SWIG_1(long jarg1, Page jarg1_);
  /**
   * canUndo and canRedo let a caller check before calling undo or redo.
   */
  public final static native boolean Page_canRedo(long jarg1, Page jarg1_);
  public final static native boolean Page_canUndo(long jarg1, Page jarg1_);
  /**
   * document, getContent and getLayout return addresses of the page's owners and parts.
   */
  public final static native long Page_document(long jarg1, Page jarg1_);
  public final static native long Page_getContent(long jarg1, Page jarg1_);
  public final static native byte[] Page_getId(long jarg1, Page jarg1_);
  public final static native long Page_getLayout(long jarg1, Page jarg1_);
  public final static native byte[] Page_getStyleSheet(long jarg1, Page jarg1_);
  /**
   * hashCode and nativeEquals compare native pages instead of wrapper identity.
   */
  public final static native int Page_hashCode(long jarg1, Page jarg1_);
  public final static native long Page_metadata(long jarg1, Page jarg1_);
  public final static native boolean Page_nativeEquals(long jarg1, Page jarg1_, long jarg2, Page jarg2_);
  /**
   * paste takes two bare addresses and returns a boolean.
   */
  public final static native boolean Page_paste(long jarg1, Page jarg1_, long jarg2, long jarg3);
  /**
   * preventUndo takes only the receiver and returns a boolean.
   */
  public final static native boolean Page_preventUndo(long jarg1, Page jarg1_);
  public final static native boolean Page_redo(long jarg1, Page jarg1_);
  /**
   * Page metadata is written as a Json pair and read as an address.
   */
  public final static native void Page_setMetadata(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  /**
   * The stylesheet can be set from a file path or from a string, both as bytes.
   */
  public final static native void Page_setStyleSheetFromFile(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setStyleSheetFromString(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native byte[] Page_toString(long jarg1, Page jarg1_);
  public final static native boolean Page_undo(long jarg1, Page jarg1_);
  /**
   * valid reports whether the page is usable.
   */
  public final static native boolean Page_valid(long jarg1, Page jarg1_);
  public final static native void delete_Page(long jarg1);
  /**
   * A Path can be built empty or copied from another Path pair.
   */
  public final static native long new_Path__SWIG_0();
  public final static native long new_Path__SWIG_1(long jarg1, Path jarg1_);
  /**
   * centroid_0 takes a Path and centroid_1 a SWIGVectorCaptureInfo, so a centroid can be computed
   * straight from samples.
   */
  public final static native long Path_centroid__SWIG_0(long jarg1, Path jarg1_);
  public final static native long Path_centroid__SWIG_1(long jarg1, SWIGVectorCaptureInfo jarg1_);
  /**
   * chop, clear and close change the receiver; closed and empty query it.
   */
  public final static native void Path_chop(long jarg1, Path jarg1_);
  public final static native void Path_clear(long jarg1, Path jarg1_);
  public final static native void Path_close(long jarg1, Path jarg1_);
  public final static native boolean Path_closed(long jarg1, Path jarg1_);
  /**
   * compareFloat takes two floats and returns a boolean.
   */
  public final static native boolean Path_compareFloat(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native boolean Path_empty(long jarg1, Path jarg1_);
  /**
   * startAt, lineTo, endTo and moveTo accept a CaptureInfo, a Point or x, y floats, so samples can
   * be added without conversion. The names suggest startAt first, then lineTo, then endTo.
   */
  public final static native void Path_endTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_endTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_endTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  /**
   * fromExtent, fromLine and fromRectangle take only an address plus wrapper, with no receiver,
   * and return a new Path address.
   */
  public final static native long Path_fromExtent(long jarg1, Extent jarg1_);
  public final static native long Path_fromLine(long jarg1, Line jarg1_);
  public final static native long Path_fromRectangle(long jarg1, Rectangle jarg1_);
  /**
   * get takes an index from zero up to getLength minus one; getFront and getBack return the end
   * points.
   */
  public final static native long Path_get(long jarg1, Path jarg1_, int jarg2);
  public final static native long Path_getBack(long jarg1, Path jarg1_);
  /**
   * getBoundingRect and getConvexHull return addresses, while getClosingDistance and getDistance
   * return floats.
   */
  public final static native long Path_getBoundingRect(long jarg1, Path jarg1_);
  public final static native float Path_getClosingDistance(long jarg1, Path jarg1_);
  public final static native long Path_getConvexHull(long jarg1, Path jarg1_);
  public final static native float Path_getDistance(long jarg1, Path jarg1_);
  public final static native long Path_getFront(long jarg1, Path jarg1_);
  public final static native int Path_getLength(long jarg1, Path jarg1_);
  /**
   * getMinDistance takes another Path pair.
   */
  public final static native float Path_getMinDistance(long jarg1, Path jarg1_, long jarg2, Path jarg2_);
  /**
   * hasPointsInside takes a Rectangle pair, and surrounds takes a Point pair.
   */
  public final static native boolean Path_hasPointsInside(long jarg1, Path jarg1_, long jarg2, Rectangle jarg2_);
  public final static native int Path_hashCode(long jarg1, Path jarg1_);
  public final static native void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_lineTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_lineTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native void Path_moveTo(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  /**
   * nativeEquals and hashCode compare native paths.
   */
  public final static native boolean Path_nativeEquals(long jarg1, Path jarg1_, long jarg2, Path jarg2_);
  /**
   * points returns an address.
   */
  public final static native long Path_points(long jarg1, Path jarg1_);
  public final static native void Path_startAt__SWIG_0(long jarg1, Path jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void Path_startAt__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_startAt__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  /**
   * strokeFinished takes only the receiver.
   */
  public final static native boolean Path_strokeFinished(long jarg1, Path jarg1_);
  public final static native boolean Path_surrounds(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native byte[] Path_toString(long jarg1, Path jarg1_);
  public final static native void delete_Path(long jarg1);
  /**
   * The Pen constructors follow the same Layout, ViewTransform and Renderer narrowing as Eraser
   * and Selector.
   */
  public final static native long new_Pen__SWIG_0(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_, long jarg3, Renderer jarg3_);
  public final static native long new_Pen__SWIG_1(long jarg1, Layout jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long new_Pen__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long Pen_SWIGUpcast(long jarg1);
  /**
   * getInkSampler returns the sampler's address.
   */
  public final static native long Pen_getInkSampler(long jarg1, Pen jarg1_);
  public final static native int Pen_getType(long jarg1, Pen jarg1_);
  /**
   * Pen declares its own pen events, with the single and vector penMove overloads.
   */
  public final static native boolean Pen_penAbort(long jarg1, Pen jarg1_);
  public final static native boolean Pen_penDown(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Pen_penMove__SWIG_0(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean Pen_penMove__SWIG_1(long jarg1, Pen jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native boolean Pen_penUp(long jarg1, Pen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void delete_Pen(long jarg1);
  /**
   * PendingStroke is built from an int, an InkStroke pair, two byte strings, an InkStyle pair and
   * one to three further values; _0 has all of them, and each later overload drops one.
   */
  public final static native long new_PendingStroke__SWIG_0(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, long jarg7, byte[] jarg8);
  public final static native long new_PendingStroke__SWIG_1(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, long jarg7);
  public final static native long new_PendingStroke__SWIG_2(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6);
  /**
   * discarded and hasBeenAdded are boolean fields.
   */
  public final static native boolean PendingStroke_discarded_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_discarded_set(long jarg1, PendingStroke jarg1_, boolean jarg2);
  public final static native boolean PendingStroke_hasBeenAdded_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_hasBeenAdded_set(long jarg1, PendingStroke jarg1_, boolean jarg2);
  /**
   * layer, overrideStyle and styleSelector are byte-string fields; pendingId is an int.
   */
  public final static native byte[] PendingStroke_layer_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_layer_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native byte[] PendingStroke_overrideStyle_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_overrideStyle_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native int PendingStroke_pendingId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_pendingId_set(long jarg1, PendingStroke jarg1_, int jarg2);
  /**
   * stroke and style take object pairs when set and return addresses when read.
   */
  public final static native long PendingStroke_stroke_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_stroke_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStroke jarg2_);
  public final static native byte[] PendingStroke_styleSelector_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_styleSelector_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native long PendingStroke_style_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_style_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStyle jarg2_);
  /**
   * tempRenderingId is a long field.
   */
  public final static native long PendingStroke_tempRenderingId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_tempRenderingId_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native void delete_PendingStroke(long jarg1);
  /**
   * Picture is built from the common shape or from two bare addresses.
   */
  public final static native long new_Picture__SWIG_0(long jarg1, int jarg2);
  public final static native long new_Picture__SWIG_1(long jarg1, long jarg2);
  public final static native long Picture_SWIGUpcast(long jarg1);
  public final static native void Picture_appendChild(long jarg1, Picture jarg1_, long jarg2, long jarg3);
  /**
   * convert takes only an address.
   */
  public final static native long Picture_convert(long jarg1);
  /**
   * embeddedId is bytes, and image and spPr are bare-address fields.
   */
  public final static native byte[] Picture_embeddedId_get(long jarg1, Picture jarg1_);
  public final static native void Picture_embeddedId_set(long jarg1, Picture jarg1_, byte[] jarg2);
  public final static native long Picture_image_get(long jarg1, Picture jarg1_);
  public final static native void Picture_image_set(long jarg1, Picture jarg1_, long jarg2);
  public final static native long Picture_spPr_get(long jarg1, Picture jarg1_);
  public final static native void Picture_spPr_set(long jarg1, Picture jarg1_, long jarg2);
  public final static native void delete_Picture(long jarg1);
  /**
   * Relationship is built from an address and bytes, from two byte strings, or with no arguments.
   */
  public final static native long new_Relationship__SWIG_0(long jarg1, byte[] jarg2);
  public final static native long new_Relationship__SWIG_1(byte[] jarg1, byte[] jarg2);
  public final static native long new_Relationship__SWIG_2();
  /**
   * Id, Target and Type are byte-string fields.
   */
  public final static native byte[] Relationship_Id_get(long jarg1, Relationship jarg1_);
  public final static native void Relationship_Id_set(long jarg1, Relationship jarg1_, byte[] jarg2);
  public final static native long Relationship_SWIGUpcast(long jarg1);
  public final static native byte[] Relationship_Target_get(long jarg1, Relationship jarg1_);
  public final static native void Relationship_Target_set(long jarg1, Relationship jarg1_, byte[] jarg2);
  public final static native byte[] Relationship_Type_get(long jarg1, Relationship jarg1_);
  public final static native void Relationship_Type_set(long jarg1, Relationship jarg1_, byte[] jarg2);
  public final static native void Relationship_appendChild(long jarg1, Relationship jarg1_, long jarg2, long jarg3);
  public final static native void delete_Relationship(long jarg1);
  /**
   * A Selection can be built on a Page, Layout or Content pair, or copied from another Selection.
   */
  public final static native long new_Selection__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_Selection__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long new_Selection__SWIG_2(long jarg1, Content jarg1_);
  public final static native long new_Selection__SWIG_3(long jarg1, Selection jarg1_);
  /**
   * adjustToStrokeBoundaries takes a float and returns an address.
   */
  public final static native long Selection_adjustToStrokeBoundaries(long jarg1, Selection jarg1_, float jarg2);
  /**
   * clone returns a new Selection address.
   */
  public final static native long Selection_clone(long jarg1, Selection jarg1_);
  /**
   * combine takes another Selection and, in _0, an int.
   */
  public final static native long Selection_combine__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, int jarg3);
  public final static native long Selection_combine__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  /**
   * getExtent_0 takes an int that _1 leaves out.
   */
  public final static native long Selection_getExtent__SWIG_0(long jarg1, Selection jarg1_, int jarg2);
  public final static native long Selection_getExtent__SWIG_1(long jarg1, Selection jarg1_);
  /**
   * getInkItemsCount, hasGlyph, hasStroke and isEmpty take only the receiver.
   */
  public final static native int Selection_getInkItemsCount(long jarg1, Selection jarg1_);
  public final static native long Selection_getLayout(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasGlyph(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasStroke(long jarg1, Selection jarg1_);
  /**
   * intersects takes another Selection pair.
   */
  public final static native boolean Selection_intersects(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean Selection_isEmpty(long jarg1, Selection jarg1_);
  /**
   * iterator returns an address that can be wrapped as a LayoutIterator.
   */
  public final static native long Selection_iterator(long jarg1, Selection jarg1_);
  /**
   * Each select call returns an address rather than nothing.
   */
  public final static native long Selection_selectAll(long jarg1, Selection jarg1_);
  /**
   * selectInkItemByType takes an int and, in _0, a second int.
   */
  public final static native long Selection_selectInkItemByType__SWIG_0(long jarg1, Selection jarg1_, int jarg2, int jarg3);
  public final static native long Selection_selectInkItemByType__SWIG_1(long jarg1, Selection jarg1_, int jarg2);
  /**
   * selectLayer, selectLayoutGroup, selectLayoutItem, selectRectangle and selectTag take their
   * target and, in the _0 forms, a trailing int.
   */
  public final static native long Selection_selectLayer__SWIG_0(long jarg1, Selection jarg1_, byte[] jarg2, int jarg3);
  public final static native long Selection_selectLayer__SWIG_1(long jarg1, Selection jarg1_, byte[] jarg2);
  public final static native long Selection_selectLayoutGroup__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long Selection_selectLayoutGroup__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native long Selection_selectLayoutItem__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_, int jarg3);
  public final static native long Selection_selectLayoutItem__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native long Selection_selectNone(long jarg1, Selection jarg1_);
  /**
   * selectPolygon takes a Point pair and one or two ints.
   */
  public final static native long Selection_selectPolygon__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native long Selection_selectPolygon__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Selection_selectTag__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native long Selection_selectTag__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  /**
   * setMode takes an int.
   */
  public final static native void Selection_setMode(long jarg1, Selection jarg1_, int jarg2);
  /**
   * tags takes bytes and returns an address, as Layout_tags does.
   */
  public final static native long Selection_tags(long jarg1, Selection jarg1_, byte[] jarg2);
  public final static native byte[] Selection_toString(long jarg1, Selection jarg1_);
  public final static native void delete_Selection(long jarg1);
  /**
   * Shape is built from the common (long, int) shape, an address with a float, or an address
   * alone.
   */
  public final static native long new_Shape__SWIG_0(long jarg1, int jarg2);
  public final static native long new_Shape__SWIG_1(long jarg1, float jarg2);
  public final static native long new_Shape__SWIG_2(long jarg1);
  public final static native long Shape_SWIGUpcast(long jarg1);
  public final static native void Shape_appendChild(long jarg1, Shape jarg1_, long jarg2, long jarg3);
  /**
   * cellText, connexions, nvPr and shapeProperty are bare-address fields; insetMM is a float.
   */
  public final static native long Shape_cellText_get(long jarg1, Shape jarg1_);
  public final static native void Shape_cellText_set(long jarg1, Shape jarg1_, long jarg2);
  public final static native long Shape_connexions_get(long jarg1, Shape jarg1_);
  public final static native void Shape_connexions_set(long jarg1, Shape jarg1_, long jarg2);
  /**
   * getConnexionPoints returns an address.
   */
  public final static native long Shape_getConnexionPoints(long jarg1, Shape jarg1_);
  public final static native float Shape_insetMM_get(long jarg1, Shape jarg1_);
  public final static native void Shape_insetMM_set(long jarg1, Shape jarg1_, float jarg2);
  public final static native long Shape_nvPr_get(long jarg1, Shape jarg1_);
  public final static native void Shape_nvPr_set(long jarg1, Shape jarg1_, long jarg2);
  public final static native long Shape_shapeProperty_get(long jarg1, Shape jarg1_);
  public final static native void Shape_shapeProperty_set(long jarg1, Shape jarg1_, long jarg2);
  public final static native void delete_Shape(long jarg1);
  /**
   * The SmartPen constructors take Layout, Content and GestureProcessor pairs, then optionally
   * ViewTransform and Renderer.
   */
  public final static native long new_SmartPen__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_, long jarg4, ViewTransform jarg4_, long jarg5, Renderer jarg5_);
  public final static native long new_SmartPen__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_, long jarg4, ViewTransform jarg4_);
  public final static native long new_SmartPen__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Content jarg2_, long jarg3, GestureProcessor jarg3_);
  public final static native long SmartPen_SWIGUpcast(long jarg1);
  /**
   * gestureProcessor returns the processor's address.
   */
  public final static native long SmartPen_gestureProcessor(long jarg1, SmartPen jarg1_);
  public final static native int SmartPen_getType(long jarg1, SmartPen jarg1_);
  /**
   * SmartPen overrides penUp and getType; its other pen events come through its upcast.
   */
  public final static native boolean SmartPen_penUp(long jarg1, SmartPen jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void delete_SmartPen(long jarg1);
  /**
   * TableContent is built from the common shape or from a double.
   */
  public final static native long new_TableContent__SWIG_0(long jarg1, int jarg2);
  public final static native long new_TableContent__SWIG_1(double jarg1);
  public final static native void TableContent_appendChild(long jarg1, TableContent jarg1_, long jarg2, long jarg3);
  /**
   * columnWidth is a double field, and content is a bare-address field.
   */
  public final static native double TableContent_columnWidth_get(long jarg1, TableContent jarg1_);
  public final static native void TableContent_columnWidth_set(long jarg1, TableContent jarg1_, double jarg2);
  public final static native long TableContent_content_get(long jarg1, TableContent jarg1_);
  public final static native void TableContent_content_set(long jarg1, TableContent jarg1_, long jarg2);
  public final static native void delete_TableContent(long jarg1);
  /**
   * TableLine is built from the common shape or from bytes; line is a bare-address field and
   * mainStyle is bytes.
   */
  public final static native long new_TableLine__SWIG_0(long jarg1, int jarg2);
  public final static native long new_TableLine__SWIG_1(byte[] jarg1);
  public final static native void TableLine_appendChild(long jarg1, TableLine jarg1_, long jarg2, long jarg3);
  public final static native long TableLine_line_get(long jarg1, TableLine jarg1_);
  public final static native void TableLine_line_set(long jarg1, TableLine jarg1_, long jarg2);
  public final static native byte[] TableLine_mainStyle_get(long jarg1, TableLine jarg1_);
  public final static native void TableLine_mainStyle_set(long jarg1, TableLine jarg1_, byte[] jarg2);
  public final static native void delete_TableLine(long jarg1);
  /**
   * Table is built from the common shape or from two doubles.
   */
  public final static native long new_Table__SWIG_0(long jarg1, int jarg2);
  public final static native long new_Table__SWIG_1(double jarg1, double jarg2);
  public final static native long Table_SWIGUpcast(long jarg1);
  public final static native void Table_appendChild(long jarg1, Table jarg1_, long jarg2, long jarg3);
  /**
   * convert takes only an address.
   */
  public final static native long Table_convert(long jarg1);
  /**
   * idTable is an int field, lines is a bare address, and pageSize and widthPercent are doubles.
   */
  public final static native int Table_idTable_get(long jarg1, Table jarg1_);
  public final static native void Table_idTable_set(long jarg1, Table jarg1_, int jarg2);
  public final static native long Table_lines_get(long jarg1, Table jarg1_);
  public final static native void Table_lines_set(long jarg1, Table jarg1_, long jarg2);
  public final static native double Table_pageSize_get(long jarg1, Table jarg1_);
  public final static native void Table_pageSize_set(long jarg1, Table jarg1_, double jarg2);
  public final static native double Table_widthPercent_get(long jarg1, Table jarg1_);
  public final static native void Table_widthPercent_set(long jarg1, Table jarg1_, double jarg2);
  public final static native void delete_Table(long jarg1);
  /**
   * Transform constructors take no arguments, four floats or six floats.
   */
  public final static native long new_Transform__SWIG_0();
  public final static native long new_Transform__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Transform__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  /**
   * The getters read angle, scale, shear and translation as floats.
   */
  public final static native float Transform_getAngle(long jarg1, Transform jarg1_);
  public final static native float Transform_getXScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getXShear(long jarg1, Transform jarg1_);
  public final static native float Transform_getXTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_getYScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getYShear(long jarg1, Transform jarg1_);
  public final static native float Transform_getYTranslate(long jarg1, Transform jarg1_);
  /**
   * invert2 changes the receiver in place, while inverted returns a new address. invertible should
   * be checked first, since a singular transform has no inverse.
   */
  public final static native void Transform_invert2(long jarg1, Transform jarg1_);
  public final static native long Transform_inverted(long jarg1, Transform jarg1_);
  public final static native boolean Transform_invertible(long jarg1, Transform jarg1_);
  /**
   * isIdentity takes only the receiver.
   */
  public final static native boolean Transform_isIdentity(long jarg1, Transform jarg1_);
  /**
   * map takes x, y floats and returns an address.
   */
  public final static native long Transform_map(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  /**
   * multiplied returns a new address, while multiply2 changes the receiver.
   */
  public final static native long Transform_multiplied(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native void Transform_multiply2(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  /**
   * rotate2_0 takes an angle, and _1 adds two floats.
   */
  public final static native void Transform_rotate2__SWIG_0(long jarg1, Transform jarg1_, float jarg2);
  public final static native void Transform_rotate2__SWIG_1(long jarg1, Transform jarg1_, float jarg2, float jarg3, float jarg4);
  /**
   * scale2, shear2, shearX2, shearY2 and translate2 change the receiver in place.
   */
  public final static native void Transform_scale2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  /**
   * setIdentity resets the receiver.
   */
  public final static native void Transform_setIdentity(long jarg1, Transform jarg1_);
  public final static native void Transform_shear2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_shearX2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_shearY2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native byte[] Transform_toString(long jarg1, Transform jarg1_);
  public final static native void Transform_translate2__SWIG_0(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_translate2__SWIG_1(long jarg1, Transform jarg1_, long jarg2, Point jarg2_);
  public final static native void delete_Transform(long jarg1);
  /**
   * TypesetData is built only as a copy; its items are indexed from zero up to getItemCount minus
   * one.
   */
  public final static native long new_TypesetData(long jarg1, TypesetData jarg1_);
  public final static native long TypesetData_getItemAt(long jarg1, TypesetData jarg1_, int jarg2);
  public final static native int TypesetData_getItemCount(long jarg1, TypesetData jarg1_);
  public final static native void delete_TypesetData(long jarg1);
  /**
   * TypesetItem is built only as a copy of another pair.
   */
  public final static native long new_TypesetItem(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getAlternateCount(long jarg1, TypesetItem jarg1_);
  /**
   * getData and setPrimitiveData take a Java Object and a long, passing data through an object
   * supplied by the caller.
   */
  public final static native void TypesetItem_getData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg3);
  /**
   * getExtent, getLines, getParallelogram and getStrokeAt return addresses. Strokes are indexed
   * from zero up to getStrokeCount minus one.
   */
  public final static native long TypesetItem_getExtent(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getFirstDecoration(long jarg1, TypesetItem jarg1_);
  public final static native byte[] TypesetItem_getLabel(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getLastDecoration(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getLines(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getParallelogram(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getStrokeAt(long jarg1, TypesetItem jarg1_, int jarg2);
  public final static native int TypesetItem_getStrokeCount(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getType(long jarg1, TypesetItem jarg1_);
  public final static native boolean TypesetItem_hasLines(long jarg1, TypesetItem jarg1_);
  /**
   * setGlyphGeometry takes a Parallelogram pair and a GlyphLines pair.
   */
  public final static native void TypesetItem_setGlyphGeometry(long jarg1, TypesetItem jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_);
  public final static native void TypesetItem_setPrimitiveData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg3);
  public final static native void delete_TypesetItem(long jarg1);
  /**
   * The VerticalLineSet constructor takes float, float, int, int, float, float, and there are
   * getters for x0, y1, y2, first, count and dx.
   */
  public final static native long new_VerticalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  public final static native int VerticalLineSet_count_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_dx_get(long jarg1, VerticalLineSet jarg1_);
  public final static native int VerticalLineSet_first_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_x0_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y1_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y2_get(long jarg1, VerticalLineSet jarg1_);
  public final static native void delete_VerticalLineSet(long jarg1);
  /**
   * WordCanvas has a constructor, an upcast, appendChild, convert and delete.
   */
  public final static native long new_WordCanvas__SWIG_0(long jarg1, int jarg2);
  public final static native long new_WordCanvas__SWIG_1();
  public final static native long WordCanvas_SWIGUpcast(long jarg1);
  public final static native void WordCanvas_appendChild(long jarg1, WordCanvas jarg1_, long jarg2, long jarg3);
  public final static native long WordCanvas_convert(long jarg1);
  public final static native void delete_WordCanvas(long jarg1);
  /**
   * createTextProperty takes an InkStyle pair and one or two floats and returns an address.
   */
  public final static native long createTextProperty__SWIG_0(long jarg1, InkStyle jarg1_, float jarg2, float jarg3);
  public final static native long createTextProperty__SWIG_1(long jarg1, InkStyle jarg1_, float jarg2);
  /**
   * mapped is a free function overloaded on the first argument: Point, CaptureInfo, Line,
   * Rectangle, Path or Extent. Each takes a Transform pair and returns a new address.
   */
  public final static native long mapped__SWIG_0(long jarg1, Point jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_1(long jarg1, CaptureInfo jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_2(long jarg1, Line jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_3(long jarg1, Rectangle jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_4(long jarg1, Path jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_5(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);

  /**
   * Loads the native libraries needed by the declarations above, choosing which ones from the
   * runtime and operating system names. It is public so that code which skipped automatic loading
   * through the system property can call it later, once, before any native call.
   */
  public static void clinit()
  {
    try
    {
      // Both properties default to an empty string, so a missing property makes every test below
      // false instead of throwing. Lowercasing with Locale.US avoids locale-specific case rules:
      // under a Turkish locale, "WINDOWS" would lower to a dotless i and no longer contain "win".
      String vm = System.getProperty("java.vm.name", "").toLowerCase(Locale.US); // Dalvik/desktop
      String os = System.getProperty("os.name", "").toLowerCase(Locale.US); // linux/windows/mac os
      // The engine library is loaded on Windows and macOS only.
      boolean engineLibLoadRequired = os.contains("win") || os.contains("mac");
      // The .CPP libraries are loaded on the Android runtime, which reports its VM name as Dalvik,
      // and on macOS. For example, Android (vm "dalvik", os "linux") loads c++_shared, the four
      // .CPP libraries and ATKCore. Windows loads the engine library and ATKCore. macOS loads the
      // engine library, the four .CPP libraries and ATKCore. Desktop Linux loads only ATKCore.
      boolean edkCppLoadRequired = "dalvik".equals(vm) || os.contains("mac");

      // On Android the shared C++ runtime is loaded before anything that links against it.
      if ("dalvik".equals(vm))
        System.loadLibrary("c++_shared");

      if (engineLibLoadRequired)
      {
        System.loadLibrary("MyScriptEngine");
      }
      if (edkCppLoadRequired)
      {

        // These four libraries are loaded in this order, after the engine library, so that the
        // dependencies of each are present first.
        System.loadLibrary("MyScriptEngine.CPP");
        System.loadLibrary("MyScriptInk.CPP");
        System.loadLibrary("MyScriptDocument.CPP");
        System.loadLibrary("MyScriptGesture.CPP");
      }
      // ATKCore is loaded last, after all of its dependencies, and on every platform.
      System.loadLibrary("ATKCore");

    }
    catch (UnsatisfiedLinkError e)
    {
      // Only UnsatisfiedLinkError is caught. Other errors, such as a SecurityException from
      // loadLibrary, pass up to the caller unchanged.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      // A failed load ends the whole process with status -1 instead of rethrowing, so no caller
      // can recover from a missing library at this point.
      System.exit(-1);
    }
  }

  /**
   * Runs once, when the class is initialized, which happens before the first native method here
   * can be invoked.
   */
  static
  {
    // Only the exact string "true" skips loading; "TRUE" or "yes" still loads. When loading is
    // skipped, the caller must call clinit or load the libraries itself before any native call, or
    // that call fails with UnsatisfiedLinkError.
    if (!("true".equals(System.getProperty("ATKCORE_PREVENT_NATIVE_LIBS_LOADING"))))
    {
      clinit();
    }
  }
}
