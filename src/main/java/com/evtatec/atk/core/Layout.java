/*
 * Wraps a native layout object behind a long handle and forwards its operations to static
 * ATKCoreJNI entry points, passing the handle, the wrapper itself and converted arguments. Java
 * strings become UTF-8 byte arrays, object arguments become their handles, and Java lists are
 * wrapped in vector wrappers before the call. Each native result is wrapped in a new Java object
 * created with ownership set to true. The handle lasts until delete(), which runs from finalize()
 * or an explicit call and frees the native object only when this wrapper owns it; calls made
 * afterwards pass a zero handle.
 */
package com.evtatec.atk.core;

import java.util.List;
import java.nio.charset.StandardCharsets;

/**
 * Holds one native handle plus an ownership flag; an instance either allocates its own native
 * layout (owning) or wraps an existing pointer whose ownership the caller states.
 */
public class Layout {
  /**
   * True while this wrapper must free the native object; delete() clears it before freeing, so the
   * free happens at most once. Transient, like the handle, because a native address is excluded
   * from Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the layout; zero means no object, either after delete() or when constructed
   * with a zero pointer.
   */
  private transient long swigCPtr;
  
  /**
   * Wraps an existing native pointer without allocating anything. cMemoryOwn decides whether
   * delete() frees it, so pass true only when nothing else will free the same pointer.
   */
  public Layout(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null-tolerant accessor used when a Layout is a native argument: a null Layout yields handle 0.
   * For example, Layout(Layout other) with a null source hands 0 to the native constructor.
   */
  public static long getCPtr(Layout obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Lets the garbage collector free an owned native object even when delete() was never called;
   * after an explicit delete() this call finds a zero handle and does nothing.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that an explicit call and finalization cannot both free. Example: owned handle
   * H; the first call clears ownership, frees H and zeroes the handle; a second call sees 0 and
   * returns. A non-owning wrapper only zeroes its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free so the flag never claims ownership of memory that has
        // already been released.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Layout(swigCPtr);
      }
      // Zeroed even when not owned, so this wrapper stops using a pointer whose lifetime it does
      // not control.
      swigCPtr = 0;
    }
  }

   
  /**
   * Allocates a fresh native layout and takes ownership of it, so delete() or finalization will
   * free it.
   */
  public Layout() {
    this(ATKCoreJNI.new_Layout__SWIG_0(), true);
  }

    
  /**
   * The handle and this are passed together in every call here, which keeps the wrapper reachable
   * for the call's duration, so finalization cannot free the native object while the native code
   * still uses it.
   */
  public boolean hasTag(long tag)
  {
    return ATKCoreJNI.Layout_hasTag(swigCPtr, this, tag);
  }

    
  /**
   * The tag ids come back in a vector wrapper created with ownership true and are exposed through
   * the List<Long> interface.
   */
  public List<Long> tags(String symbolId)
  {
    // Ids are encoded as UTF-8; a null String throws NullPointerException before any native call.
    // This applies to every String parameter here.
    return new SWIGVectorTagId(ATKCoreJNI.Layout_tags(swigCPtr, this, symbolId.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Creates a tag over the selection and returns its id as a long, the same id type that hasTag,
   * updateTag and removeTag take. A null selection or jsonData reaches the native side as handle
   * 0; the wrapper objects travel with their handles so they stay reachable during the call.
   */
  public long addTag(Selection selection, String symbolId, Json jsonData)
  {
    return ATKCoreJNI.Layout_addTag__SWIG_0(swigCPtr, this, Selection.getCPtr(selection), selection, symbolId.getBytes(StandardCharsets.UTF_8), Json.getCPtr(jsonData), jsonData);
  }

    
  /**
   * Shorter overloads call separate native entry points instead of filling in values on the Java
   * side, so the meaning of an omitted argument is decided natively.
   */
  public long addTag(Selection selection, String symbolId)
  {
    return ATKCoreJNI.Layout_addTag__SWIG_1(swigCPtr, this, Selection.getCPtr(selection), selection, symbolId.getBytes(StandardCharsets.UTF_8));
  }

    
  public long addTag(Selection selection)
  {
    return ATKCoreJNI.Layout_addTag__SWIG_2(swigCPtr, this, Selection.getCPtr(selection), selection);
  }

    
  /**
   * Same argument handling as addTag, applied to an existing tag id; the two-argument form omits
   * jsonData through its own native entry point.
   */
  public void updateTag(long tag, Selection selection, Json jsonData)
  {
    ATKCoreJNI.Layout_updateTag__SWIG_0(swigCPtr, this, tag, Selection.getCPtr(selection), selection, Json.getCPtr(jsonData), jsonData);
  }

    
  public void updateTag(long tag, Selection selection)
  {
    ATKCoreJNI.Layout_updateTag__SWIG_1(swigCPtr, this, tag, Selection.getCPtr(selection), selection);
  }

    
  public void removeTag(long tag)
  {
    ATKCoreJNI.Layout_removeTag(swigCPtr, this, tag);
  }

    
  /**
   * The listener object itself, not a handle, is passed to the native side; removeInkListener
   * takes the same kind of argument.
   */
  public void addInkListener(IInkListener listener)
  {
    ATKCoreJNI.Layout_addInkListener(swigCPtr, this, listener);
  }

    
  public void removeInkListener(IInkListener listener)
  {
    ATKCoreJNI.Layout_removeInkListener(swigCPtr, this, listener);
  }

    
  public void addLayoutListener(ILayoutListener listener)
  {
    ATKCoreJNI.Layout_addLayoutListener(swigCPtr, this, listener);
  }

    
  public void removeLayoutListener(ILayoutListener listener)
  {
    ATKCoreJNI.Layout_removeLayoutListener(swigCPtr, this, listener);
  }

    
  /**
   * Each call returns a new Rectangle wrapper created with ownership true, so the caller's wrapper
   * frees that native rectangle on delete or finalization.
   */
  public Rectangle getViewPort()
  {
    return new Rectangle(ATKCoreJNI.Layout_getViewPort(swigCPtr, this), true);
  }

    
  public void setViewPort(Rectangle viewPort)
  {
    ATKCoreJNI.Layout_setViewPort(swigCPtr, this, Rectangle.getCPtr(viewPort), viewPort);
  }

    
  /**
   * style is passed through as a plain int with no range check here; the result is wrapped in an
   * owning InkStyle. The two-argument overload drops full_path by calling a different native entry
   * point.
   */
  public InkStyle resolveStyle(int style, String ruleset, String full_path)
  {
    return new InkStyle(ATKCoreJNI.Layout_resolveStyle__SWIG_0(swigCPtr, this, style, ruleset.getBytes(StandardCharsets.UTF_8), full_path.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public InkStyle resolveStyle(int style, String ruleset)
  {
    return new InkStyle(ATKCoreJNI.Layout_resolveStyle__SWIG_1(swigCPtr, this, style, ruleset.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Both string arguments are converted even when empty; the two-argument overload drops
   * prepend_path through its own native entry point.
   */
  public void applyStyle(Selection drawing, String additional_ruleset, String prepend_path)
  {
    ATKCoreJNI.Layout_applyStyle__SWIG_0(swigCPtr, this, Selection.getCPtr(drawing), drawing, additional_ruleset.getBytes(StandardCharsets.UTF_8), prepend_path.getBytes(StandardCharsets.UTF_8));
  }

    
  public void applyStyle(Selection drawing, String additional_ruleset)
  {
    ATKCoreJNI.Layout_applyStyle__SWIG_1(swigCPtr, this, Selection.getCPtr(drawing), drawing, additional_ruleset.getBytes(StandardCharsets.UTF_8));
  }

    
  /**
   * Returns an owning Selection for the added item; the one-argument form omits layerName and
   * leaves the layer choice to the native side.
   */
  public Selection addLayoutItem(LayoutItem item, String layerName)
  {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, layerName.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public Selection addLayoutItem(LayoutItem item)
  {
    return new Selection(ATKCoreJNI.Layout_addLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item), true);
  }

    
  /**
   * styleSelector and layerName are converted in that order, so a null styleSelector throws before
   * layerName is touched.
   */
  public Selection addStroke(InkStroke stroke, String styleSelector, String layerName)
  {
    return new Selection(ATKCoreJNI.Layout_addStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(StandardCharsets.UTF_8), layerName.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public Selection addStroke(InkStroke stroke, String styleSelector)
  {
    return new Selection(ATKCoreJNI.Layout_addStroke__SWIG_1(swigCPtr, this, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Most complete of four overloads; each shorter one drops one trailing argument in turn
   * (overwrite, then add_to_document, then layer_name) and calls its own native entry point. Every
   * String given is converted, so none may be null.
   */
  public Selection addObject(String path, String url, Rectangle geometry, String fragment, String layer_name, boolean add_to_document, boolean overwrite)
  {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_0(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8), url.getBytes(StandardCharsets.UTF_8), Rectangle.getCPtr(geometry), geometry, fragment.getBytes(StandardCharsets.UTF_8), layer_name.getBytes(StandardCharsets.UTF_8), add_to_document, overwrite), true);
  }

    
  public Selection addObject(String path, String url, Rectangle geometry, String fragment, String layer_name, boolean add_to_document)
  {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_1(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8), url.getBytes(StandardCharsets.UTF_8), Rectangle.getCPtr(geometry), geometry, fragment.getBytes(StandardCharsets.UTF_8), layer_name.getBytes(StandardCharsets.UTF_8), add_to_document), true);
  }

    
  public Selection addObject(String path, String url, Rectangle geometry, String fragment, String layer_name)
  {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_2(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8), url.getBytes(StandardCharsets.UTF_8), Rectangle.getCPtr(geometry), geometry, fragment.getBytes(StandardCharsets.UTF_8), layer_name.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public Selection addObject(String path, String url, Rectangle geometry, String fragment)
  {
    return new Selection(ATKCoreJNI.Layout_addObject__SWIG_3(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8), url.getBytes(StandardCharsets.UTF_8), Rectangle.getCPtr(geometry), geometry, fragment.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * ghost_address is forwarded as a raw long alongside the converted url, with no check on the
   * Java side.
   */
  public void removeObject(String url, long ghost_address)
  {
    ATKCoreJNI.Layout_removeObject(swigCPtr, this, url.getBytes(StandardCharsets.UTF_8), ghost_address);
  }

    
  /**
   * Both path and url are required non-null for the conversion to UTF-8.
   */
  public void extractObject(String path, String url)
  {
    ATKCoreJNI.Layout_extractObject(swigCPtr, this, path.getBytes(StandardCharsets.UTF_8), url.getBytes(StandardCharsets.UTF_8));
  }

    
  /**
   * orientation and position are passed as strings, not numbers; the two-argument overload omits
   * layer via its own native entry point.
   */
  public void addGuide(String orientation, String position, String layer)
  {
    ATKCoreJNI.Layout_addGuide__SWIG_0(swigCPtr, this, orientation.getBytes(StandardCharsets.UTF_8), position.getBytes(StandardCharsets.UTF_8), layer.getBytes(StandardCharsets.UTF_8));
  }

    
  public void addGuide(String orientation, String position)
  {
    ATKCoreJNI.Layout_addGuide__SWIG_1(swigCPtr, this, orientation.getBytes(StandardCharsets.UTF_8), position.getBytes(StandardCharsets.UTF_8));
  }

    
  /**
   * Takes the same long item id as metadata and setMetadata; callers can test with this before
   * reading.
   */
  public boolean hasMetadata(long item)
  {
    return ATKCoreJNI.Layout_hasMetadata(swigCPtr, this, item);
  }

    
  /**
   * Wraps the native result in a Json created with ownership true.
   */
  public Json metadata(long item)
  {
    return new Json(ATKCoreJNI.Layout_metadata(swigCPtr, this, item), true);
  }

    
  /**
   * A null jsonData reaches the native side as handle 0.
   */
  public void setMetadata(long item, Json jsonData)
  {
    ATKCoreJNI.Layout_setMetadata(swigCPtr, this, item, Json.getCPtr(jsonData), jsonData);
  }

    
  public void addLayer(String layerName)
  {
    ATKCoreJNI.Layout_addLayer(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8));
  }

    
  public void removeLayer(String layerName)
  {
    ATKCoreJNI.Layout_removeLayer(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8));
  }

    
  /**
   * color is forwarded unchanged as an int; no packing or validation happens here.
   */
  public void setLayerColor(String layerName, int color)
  {
    ATKCoreJNI.Layout_setLayerColor(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8), color);
  }

    
  /**
   * Both the selection handle and the converted layer name are required; a null layerName throws
   * before the native call.
   */
  public void moveSelectionToLayer(Selection selection, String layerName)
  {
    ATKCoreJNI.Layout_moveSelectionToLayer(swigCPtr, this, Selection.getCPtr(selection), selection, layerName.getBytes(StandardCharsets.UTF_8));
  }

    
  public void bringToFront(Selection s)
  {
    ATKCoreJNI.Layout_bringToFront(swigCPtr, this, Selection.getCPtr(s), s);
  }

    
  public void pushToBack(Selection s)
  {
    ATKCoreJNI.Layout_pushToBack(swigCPtr, this, Selection.getCPtr(s), s);
  }

    
  /**
   * Passes both selections as handle plus object, in argument order s1 then s2; swapping them
   * changes which selection is the subject.
   */
  public void stackUnder(Selection s1, Selection s2)
  {
    ATKCoreJNI.Layout_stackUnder(swigCPtr, this, Selection.getCPtr(s1), s1, Selection.getCPtr(s2), s2);
  }

    
  public void stackAbove(Selection s1, Selection s2)
  {
    ATKCoreJNI.Layout_stackAbove(swigCPtr, this, Selection.getCPtr(s1), s1, Selection.getCPtr(s2), s2);
  }

   
  public void clear() {
    ATKCoreJNI.Layout_clear(swigCPtr, this);
  }

   
  /**
   * Returns a new owning Selection on every call.
   */
  public Selection getAllSelection() {
    return new Selection(ATKCoreJNI.Layout_getAllSelection(swigCPtr, this), true);
  }

   
  public void erase(Selection sel) {
    ATKCoreJNI.Layout_erase(swigCPtr, this, Selection.getCPtr(sel), sel);
  }

    
  /**
   * Applies a transform to a selection; the String overload below instead returns a Transform
   * looked up by id, wrapped with ownership true.
   */
  public void transform(Selection selection, Transform transform)
  {
    ATKCoreJNI.Layout_transform__SWIG_0(swigCPtr, this, Selection.getCPtr(selection), selection, Transform.getCPtr(transform), transform);
  }

    
  public Transform transform(String id)
  {
    return new Transform(ATKCoreJNI.Layout_transform__SWIG_1(swigCPtr, this, id.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * The Java list is wrapped in a vector wrapper because the native call takes a vector handle;
   * the temporary is passed as an object argument too, so it stays reachable until the call
   * returns. The result is an owning glyph vector exposed as List<Glyph>.
   */
  public List<Glyph> createGlyphsFromLabel(List<Parallelogram> segments, String label)
  {
    SWIGVectorParallelogram segments_temp = new SWIGVectorParallelogram(segments);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_0(swigCPtr, this, SWIGVectorParallelogram.getCPtr(segments_temp), segments_temp, label.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Same as the two-argument form, with glyphLines wrapped the same way and passed before
   * segments.
   */
  public List<Glyph> createGlyphsFromLabel(List<GlyphLines> glyphLines, List<Parallelogram> segments, String label)
  {
    SWIGVectorGlyphLines glyphLines_temp = new SWIGVectorGlyphLines(glyphLines);
    SWIGVectorParallelogram segments_temp = new SWIGVectorParallelogram(segments);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_1(swigCPtr, this, SWIGVectorGlyphLines.getCPtr(glyphLines_temp), glyphLines_temp, SWIGVectorParallelogram.getCPtr(segments_temp), segments_temp, label.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * glyphSlices already wraps a native pointer, so only its handle is passed, without the object.
   */
  public List<Glyph> createGlyphsFromLabel(List<Parallelogram> segments, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t glyphSlices, String label)
  {
    SWIGVectorParallelogram segments_temp = new SWIGVectorParallelogram(segments);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_2(swigCPtr, this, SWIGVectorParallelogram.getCPtr(segments_temp), segments_temp, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t.getCPtr(glyphSlices), label.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public List<Glyph> createGlyphsFromLabel(List<GlyphLines> glyphLines, List<Parallelogram> segments, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t glyphSlices, String label)
  {
    SWIGVectorGlyphLines glyphLines_temp = new SWIGVectorGlyphLines(glyphLines);
    SWIGVectorParallelogram segments_temp = new SWIGVectorParallelogram(segments);
    return new SWIGVectorGlyph(ATKCoreJNI.Layout_createGlyphsFromLabel__SWIG_3(swigCPtr, this, SWIGVectorGlyphLines.getCPtr(glyphLines_temp), glyphLines_temp, SWIGVectorParallelogram.getCPtr(segments_temp), segments_temp, SWIGTYPE_p_std__vectorT_myscript__ink__GlyphSlices_t.getCPtr(glyphSlices), label.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * All three strings are converted before the call; the match result is wrapped in an owning
   * LayoutGroup.
   */
  public LayoutGroup findGroupUsingCustomAttribute(String identifier, String key, String value) {
    return new LayoutGroup(ATKCoreJNI.Layout_findGroupUsingCustomAttribute(swigCPtr, this, identifier.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Builds a stroke item from an InkStroke and returns it in an owning wrapper; the two-argument
   * overload omits overriddenStyle through its own native entry point.
   */
  public LayoutItemStroke makeStroke(InkStroke stroke, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_0(swigCPtr, this, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemStroke makeStroke(InkStroke stroke, String styleSelector)
  {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_1(swigCPtr, this, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Same as the InkStroke form, but the geometry comes from a Path handle.
   */
  public LayoutItemStroke makeStroke(Path path, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_2(swigCPtr, this, Path.getCPtr(path), path, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemStroke makeStroke(Path path, String styleSelector)
  {
    return new LayoutItemStroke(ATKCoreJNI.Layout_makeStroke__SWIG_3(swigCPtr, this, Path.getCPtr(path), path, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Most complete of four line overloads; shorter ones drop endHasDecoration, then
   * startHasDecoration, then overriddenStyle, each through its own native entry point.
   */
  public LayoutItemLine makeLine(Point start, Point end, String styleSelector, String overriddenStyle, boolean startHasDecoration, boolean endHasDecoration)
  {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_0(swigCPtr, this, Point.getCPtr(start), start, Point.getCPtr(end), end, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8), startHasDecoration, endHasDecoration), true);
  }

    
  public LayoutItemLine makeLine(Point start, Point end, String styleSelector, String overriddenStyle, boolean startHasDecoration)
  {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_1(swigCPtr, this, Point.getCPtr(start), start, Point.getCPtr(end), end, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8), startHasDecoration), true);
  }

    
  public LayoutItemLine makeLine(Point start, Point end, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_2(swigCPtr, this, Point.getCPtr(start), start, Point.getCPtr(end), end, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemLine makeLine(Point start, Point end, String styleSelector)
  {
    return new LayoutItemLine(ATKCoreJNI.Layout_makeLine__SWIG_3(swigCPtr, this, Point.getCPtr(start), start, Point.getCPtr(end), end, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemPoint makePoint(Point position, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemPoint(ATKCoreJNI.Layout_makePoint__SWIG_0(swigCPtr, this, Point.getCPtr(position), position, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemPoint makePoint(Point position, String styleSelector)
  {
    return new LayoutItemPoint(ATKCoreJNI.Layout_makePoint__SWIG_1(swigCPtr, this, Point.getCPtr(position), position, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Radii, orientation and the two arc values are forwarded as floats with no Java-side
   * validation; shorter overloads drop trailing arguments as makeLine does.
   */
  public LayoutItemArc makeArc(Point center, float radiusA, float radiusB, float orientation, float arc1, float arc2, String styleSelector, String overriddenStyle, boolean startHasDecoration, boolean endHasDecoration)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_0(swigCPtr, this, Point.getCPtr(center), center, radiusA, radiusB, orientation, arc1, arc2, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8), startHasDecoration, endHasDecoration), true);
  }

    
  public LayoutItemArc makeArc(Point center, float radiusA, float radiusB, float orientation, float arc1, float arc2, String styleSelector, String overriddenStyle, boolean startHasDecoration)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_1(swigCPtr, this, Point.getCPtr(center), center, radiusA, radiusB, orientation, arc1, arc2, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8), startHasDecoration), true);
  }

    
  public LayoutItemArc makeArc(Point center, float radiusA, float radiusB, float orientation, float arc1, float arc2, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_2(swigCPtr, this, Point.getCPtr(center), center, radiusA, radiusB, orientation, arc1, arc2, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemArc makeArc(Point center, float radiusA, float radiusB, float orientation, float arc1, float arc2, String styleSelector)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_3(swigCPtr, this, Point.getCPtr(center), center, radiusA, radiusB, orientation, arc1, arc2, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Same as the float form, but the geometry comes from one CenterEllipticArc handle instead of
   * separate numbers.
   */
  public LayoutItemArc makeArc(CenterEllipticArc ellipticArc, String styleSelector, String overriddenStyle, boolean startHasDecoration, boolean endHasDecoration)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_4(swigCPtr, this, CenterEllipticArc.getCPtr(ellipticArc), ellipticArc, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8), startHasDecoration, endHasDecoration), true);
  }

    
  public LayoutItemArc makeArc(CenterEllipticArc ellipticArc, String styleSelector, String overriddenStyle, boolean startHasDecoration)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_5(swigCPtr, this, CenterEllipticArc.getCPtr(ellipticArc), ellipticArc, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8), startHasDecoration), true);
  }

    
  public LayoutItemArc makeArc(CenterEllipticArc ellipticArc, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_6(swigCPtr, this, CenterEllipticArc.getCPtr(ellipticArc), ellipticArc, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemArc makeArc(CenterEllipticArc ellipticArc, String styleSelector)
  {
    return new LayoutItemArc(ATKCoreJNI.Layout_makeArc__SWIG_7(swigCPtr, this, CenterEllipticArc.getCPtr(ellipticArc), ellipticArc, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Builds a string item from a Glyph, for example one from createGlyphsFromLabel; the
   * two-argument form omits overriddenStyle.
   */
  public LayoutItemString makeString(Glyph glyph, String styleSelector, String overriddenStyle)
  {
    return new LayoutItemString(ATKCoreJNI.Layout_makeString__SWIG_0(swigCPtr, this, Glyph.getCPtr(glyph), glyph, styleSelector.getBytes(StandardCharsets.UTF_8), overriddenStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  public LayoutItemString makeString(Glyph glyph, String styleSelector)
  {
    return new LayoutItemString(ATKCoreJNI.Layout_makeString__SWIG_1(swigCPtr, this, Glyph.getCPtr(glyph), glyph, styleSelector.getBytes(StandardCharsets.UTF_8)), true);
  }

       
  /**
   * Creates a new native layout from other's handle and owns it; a null other passes handle 0 to
   * the native constructor.
   */
  public Layout(Layout other) {
    this(ATKCoreJNI.new_Layout__SWIG_1(Layout.getCPtr(other), other), true);
  }

    
   /**
    * Returns an owning LayerIterator for the named layer; the name is required non-null for UTF-8
    * conversion.
    */
   public LayerIterator getLayoutGroup(String layerName)
  {
    return new LayerIterator(ATKCoreJNI.Layout_getLayoutGroup(swigCPtr, this, layerName.getBytes(StandardCharsets.UTF_8)), true);
  }

    
  /**
   * Each call wraps the native page in a new Page created with ownership true.
   */
  public Page getPage() {
    return new Page(ATKCoreJNI.Layout_getPage(swigCPtr, this), true);
  }

    
  /**
   * Reports the native object's own validity check; the Java side does not test the handle for
   * zero first.
   */
  public boolean valid()
  {
    return ATKCoreJNI.Layout_valid(swigCPtr, this);
  }

}
