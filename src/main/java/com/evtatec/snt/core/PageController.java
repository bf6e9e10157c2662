/*
 * Java proxy for a native page controller, reached through NeboEngineJNI. Each instance holds a
 * raw native address and an ownership flag, and every instance method forwards that address, the
 * proxy itself and its converted arguments to one JNI entry point. Strings cross as UTF-8 byte
 * arrays, enums as their swigValue codes, and Java wrappers as their address paired with the
 * object. Returned addresses are wrapped in new owning proxies, and many lookups turn address 0
 * into null. delete, close and finalize share one release path, which frees an owning native
 * object once and then zeroes the address.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.ILayoutListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.ui.StyleType;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class PageController implements AutoCloseable {
  /**
   * Native address of the controller, zero once delete has run. Being transient keeps it out of
   * Java serialization, since an address has no meaning outside this process.
   */
  private transient long nativePtr;
  /**
   * True while this proxy must free the native object. delete clears it before freeing, so a
   * repeated release cannot free twice.
   */
  private transient boolean ownsMemory;

  /**
   * Wraps an existing address without allocating anything. With cMemoryOwn false, delete only
   * forgets the address and leaves the native object alive, so pass true only when nothing else
   * will free it.
   */
  public PageController(long cPtr, boolean cMemoryOwn) {
    ownsMemory = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Unwraps a proxy for a native call, and a null proxy yields 0. For example, newRef(null) sends
   * address 0 to the native side.
   */
  public static long getCPtr(PageController obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  /**
   * Runs delete when the garbage collector reclaims the proxy, so an owning instance that was
   * never closed still frees its native object, at a time and on a thread the program does not
   * control.
   */
  @Override
  protected void finalize() {
  	delete();
  }

  /**
   * Synchronized so that finalize on the collector thread and an explicit close cannot both reach
   * the native free. Trace for an owning proxy at address A: the first call sees A, clears
   * ownsMemory, frees A and stores 0; a second call sees 0 and does nothing.
   */
  public synchronized void delete() {
  	if (nativePtr != 0) {
  		if (ownsMemory) {
        ownsMemory = false;
        NeboEngineJNI.delete_PageController(nativePtr);
      }
			// Zeroed whether or not this proxy owned the memory, so a non-owning proxy also stops
			// referring to the address after release.
			nativePtr = 0;
		}
	}

  /**
   * Makes the controller usable in try-with-resources, releasing the native object at block exit
   * through the same path as delete.
   */
  @Override
  public void close() {
    delete();
  }

  /**
   * Allocates a new native controller from a page and three contexts and marks it owned, so this
   * proxy frees it. Each wrapper goes over as its address together with the object, which keeps
   * the object reachable while native code uses the address. A null workingDirPath throws
   * NullPointerException in getBytes before anything is allocated.
   */
  public PageController(java.lang.String workingDirPath, Page page, DisplayContext displayContext, RecoContext recoContext, OptionContext optionContext) {
    this(NeboEngineJNI.new_PageController__SWIG_0(workingDirPath.getBytes(StandardCharsets.UTF_8), Page.getCPtr(page), page, DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext, OptionContext.getCPtr(optionContext), optionContext), true);
  }

  /**
   * Same as the page form, but builds from a box factory handle. That handle goes over as its
   * address only, without the object.
   */
  public PageController(java.lang.String workingDirPath, SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, DisplayContext displayContext, RecoContext recoContext, OptionContext optionContext) {
    this(NeboEngineJNI.new_PageController__SWIG_1(workingDirPath.getBytes(StandardCharsets.UTF_8), SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext, OptionContext.getCPtr(optionContext), optionContext), true);
  }

  public void clean() {
    NeboEngineJNI.PageController_clean(this.nativePtr, this);
  }

  public void fixCorruptedFields() {
    NeboEngineJNI.PageController_fixCorruptedFields(this.nativePtr, this);
  }

  public void preventUndo() {
    NeboEngineJNI.PageController_preventUndo(this.nativePtr, this);
  }

  /**
   * The result is wrapped as an owning SanitizerResult with no zero check, unlike the lookups that
   * map address 0 to null.
   */
  public NeboSanitizer.SanitizerResult sanitizePage() {
    return new NeboSanitizer.SanitizerResult(NeboEngineJNI.PageController_sanitizePage(this.nativePtr, this), true);
  }

  public void releaseCurrentSelection() {
    NeboEngineJNI.PageController_releaseCurrentSelection(this.nativePtr, this);
  }

  public Page getPage() {
    // Every call builds a new owning Page proxy around the returned address, so two calls give two
    // distinct Java objects, and no zero check is made.
    return new Page(NeboEngineJNI.PageController_getPage(this.nativePtr, this), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory() {
    // Shared-pointer handles such as this one are wrapped as owning proxies without a zero check.
    return new SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t(NeboEngineJNI.PageController_boxFactory(this.nativePtr, this), true);
  }

  public Renderer getRenderer() {
    // Address 0 becomes null. getViewTransform, getGestureProcessor, getGrid, getToolDispatcher,
    // getTouchDispatcher, getRoot, the box lookups, createBlock, activeBlockManager,
    // getSmartGuideManager, insertText and pasteText follow the same pattern, so callers must test
    // their results for null.
    long cPtr = NeboEngineJNI.PageController_getRenderer(this.nativePtr, this);
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t currentTool() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(NeboEngineJNI.PageController_currentTool(this.nativePtr, this), true);
  }

  public ViewTransform getViewTransform() {
    long cPtr = NeboEngineJNI.PageController_getViewTransform(this.nativePtr, this);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  public GestureProcessor getGestureProcessor() {
    long cPtr = NeboEngineJNI.PageController_getGestureProcessor(this.nativePtr, this);
    return (cPtr == 0) ? null : new GestureProcessor(cPtr, true);
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t getSelectionStrategyManager() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__SelectionStrategyManager_t(NeboEngineJNI.PageController_getSelectionStrategyManager(this.nativePtr, this), true);
  }

  public LayoutGrid getGrid() {
    long cPtr = NeboEngineJNI.PageController_getGrid(this.nativePtr, this);
    return (cPtr == 0) ? null : new LayoutGrid(cPtr, true);
  }

  public ToolDispatcher getToolDispatcher() {
    long cPtr = NeboEngineJNI.PageController_getToolDispatcher(this.nativePtr, this);
    return (cPtr == 0) ? null : new ToolDispatcher(cPtr, true);
  }

  public TouchDispatcher getTouchDispatcher() {
    long cPtr = NeboEngineJNI.PageController_getTouchDispatcher(this.nativePtr, this);
    return (cPtr == 0) ? null : new TouchDispatcher(cPtr, true);
  }

  public void setGridStrategy(IGridFactoryStrategy strategy) {
    // The strategy goes over as address plus object, so the object is reachable during the call.
    NeboEngineJNI.PageController_setGridStrategy(this.nativePtr, this, IGridFactoryStrategy.getCPtr(strategy), strategy);
  }

  /**
   * This form forwards pageHeightLimit. The five-argument overload below calls a separate entry
   * point with no limit argument and leaves that case to the native side. The boolean comes back
   * unchanged.
   */
  public boolean computeGrid(float dpiX, float dpiY, float widthPx, float widthDp, float heightPx, float pageHeightLimit) {
    return NeboEngineJNI.PageController_computeGrid__SWIG_0(this.nativePtr, this, dpiX, dpiY, widthPx, widthDp, heightPx, pageHeightLimit);
  }

  public boolean computeGrid(float dpiX, float dpiY, float widthPx, float widthDp, float heightPx) {
    return NeboEngineJNI.PageController_computeGrid__SWIG_1(this.nativePtr, this, dpiX, dpiY, widthPx, widthDp, heightPx);
  }

  public void setGrid(LayoutGrid grid) {
    NeboEngineJNI.PageController_setGrid(this.nativePtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public float lineHeightMM() {
    return NeboEngineJNI.PageController_lineHeightMM(this.nativePtr, this);
  }

  public DivisionBox getRoot() {
    long cPtr = NeboEngineJNI.PageController_getRoot(this.nativePtr, this);
    return (cPtr == 0) ? null : new DivisionBox(cPtr, true);
  }

  public Box box(java.lang.String boxId) {
    // Strings cross the boundary as UTF-8 bytes. A
    // null boxId throws NullPointerException before the native call.
    long cPtr = NeboEngineJNI.PageController_box(this.nativePtr, this, boxId.getBytes(StandardCharsets.UTF_8));
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public Box boxByContentFieldId(java.lang.String contentFieldId) {
    long cPtr = NeboEngineJNI.PageController_boxByContentFieldId(this.nativePtr, this, contentFieldId.getBytes(StandardCharsets.UTF_8));
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * The point goes over as its address plus the object, the same way as in every other
   * Point-taking method here.
   */
  public Box boxAt(Point point) {
    long cPtr = NeboEngineJNI.PageController_boxAt(this.nativePtr, this, Point.getCPtr(point), point);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Both createBlock overloads encode the subtype as UTF-8 and pass screenSize through. The second
   * also takes a Point and uses its own entry point.
   */
  public ActiveBlock createBlock(java.lang.String blockSubType, float screenSize) {
    long cPtr = NeboEngineJNI.PageController_createBlock__SWIG_0(this.nativePtr, this, blockSubType.getBytes(StandardCharsets.UTF_8), screenSize);
    return (cPtr == 0) ? null : new ActiveBlock(cPtr, true);
  }

  public ActiveBlock createBlock(Point point, java.lang.String blockSubType, float screenSize) {
    long cPtr = NeboEngineJNI.PageController_createBlock__SWIG_1(this.nativePtr, this, Point.getCPtr(point), point, blockSubType.getBytes(StandardCharsets.UTF_8), screenSize);
    return (cPtr == 0) ? null : new ActiveBlock(cPtr, true);
  }

  /**
   * Both strings are encoded before the call, so a null blockType or key throws
   * NullPointerException and nothing reaches the native side.
   */
  public void updateBlocksSettings(java.lang.String blockType, java.lang.String key, boolean value) {
    NeboEngineJNI.PageController_updateBlocksSettings(this.nativePtr, this, blockType.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8), value);
  }

  public void addBox(Box box) {
    NeboEngineJNI.PageController_addBox(this.nativePtr, this, Box.getCPtr(box), box);
  }

  /**
   * The three strings are encoded in argument order, and any null among them throws before the
   * native call. The native boolean is returned as is.
   */
  public boolean addNewObject(ActiveBlock activeBlock, java.lang.String url, java.lang.String key, java.lang.String mimeType) {
    return NeboEngineJNI.PageController_addNewObject(this.nativePtr, this, ActiveBlock.getCPtr(activeBlock), activeBlock, url.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8), mimeType.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Listener interfaces such as this one go to native code as Java objects. The gesture,
   * decoration and analytics listeners below are shared-pointer handles and go over as addresses
   * only.
   */
  public void addReflowSessionListener(IReflowSessionListener listener) {
    NeboEngineJNI.PageController_addReflowSessionListener(this.nativePtr, this, listener);
  }

  public void removeReflowSessionListener(IReflowSessionListener listener) {
    NeboEngineJNI.PageController_removeReflowSessionListener(this.nativePtr, this, listener);
  }

  /**
   * One set/reset pair for a single mask listener, whereas reflow, message and layout listeners
   * use add/remove pairs.
   */
  public void setLayoutGridMaskListener(ILayoutGridMaskListener listener) {
    NeboEngineJNI.PageController_setLayoutGridMaskListener(this.nativePtr, this, listener);
  }

  public void resetLayoutGridMaskListener(ILayoutGridMaskListener listener) {
    NeboEngineJNI.PageController_resetLayoutGridMaskListener(this.nativePtr, this, listener);
  }

  public void addGesturesNotificationListener(SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t listener) {
    NeboEngineJNI.PageController_addGesturesNotificationListener(this.nativePtr, this, SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t.getCPtr(listener));
  }

  public void removeGesturesNotificationListener(SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t listener) {
    NeboEngineJNI.PageController_removeGesturesNotificationListener(this.nativePtr, this, SWIGTYPE_p_std__shared_ptrT_GesturesNotificationListener_t.getCPtr(listener));
  }

  public void addMessageListener(IMessageListener listener) {
    NeboEngineJNI.PageController_addMessageListener(this.nativePtr, this, listener);
  }

  public void removeMessageListener(IMessageListener listener) {
    NeboEngineJNI.PageController_removeMessageListener(this.nativePtr, this, listener);
  }

  public void addLayoutListener(ILayoutListener listener) {
    NeboEngineJNI.PageController_addLayoutListener(this.nativePtr, this, listener);
  }

  public void removeLayoutListener(ILayoutListener listener) {
    NeboEngineJNI.PageController_removeLayoutListener(this.nativePtr, this, listener);
  }

  /**
   * The selection listener and the image generator are handed over together in one call, both as
   * Java objects.
   */
  public void setBlockSelectionListener(IBlockSelectionNotificationListener listener, IRendererListener imageGenerator) {
    NeboEngineJNI.PageController_setBlockSelectionListener(this.nativePtr, this, listener, imageGenerator);
  }

  public void setAnalyticsListener(SWIGTYPE_p_std__shared_ptrT_atk__core__AnalyticsListener_t listener) {
    NeboEngineJNI.PageController_setAnalyticsListener(this.nativePtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__AnalyticsListener_t.getCPtr(listener));
  }

  public void setViewport(Extent extentInPixels) {
    NeboEngineJNI.PageController_setViewport(this.nativePtr, this, Extent.getCPtr(extentInPixels), extentInPixels);
  }

  /**
   * Each call returns a new owning Extent with no zero check.
   */
  public Extent viewport() {
    return new Extent(NeboEngineJNI.PageController_viewport(this.nativePtr, this), true);
  }

  public void setSearchController(TreeSearchController searchController) {
    NeboEngineJNI.PageController_setSearchController(this.nativePtr, this, TreeSearchController.getCPtr(searchController), searchController);
  }

  /**
   * reflow takes no arguments; reflowWithLimit adds a height limit through its own entry point.
   * Both return the native boolean unchanged.
   */
  public boolean reflow() {
    return NeboEngineJNI.PageController_reflow(this.nativePtr, this);
  }

  public boolean reflowWithLimit(float pageHeightLimit) {
    return NeboEngineJNI.PageController_reflowWithLimit(this.nativePtr, this, pageHeightLimit);
  }

  public void setViewbox(float x, float y, float width, float height) {
    NeboEngineJNI.PageController_setViewbox(this.nativePtr, this, x, y, width, height);
  }

  public void clear() {
    NeboEngineJNI.PageController_clear(this.nativePtr, this);
  }

  /**
   * canUndo and canRedo are separate queries from undo and redo, which return their own boolean
   * result.
   */
  public boolean canUndo() {
    return NeboEngineJNI.PageController_canUndo(this.nativePtr, this);
  }

  public boolean undo() {
    return NeboEngineJNI.PageController_undo(this.nativePtr, this);
  }

  public boolean canRedo() {
    return NeboEngineJNI.PageController_canRedo(this.nativePtr, this);
  }

  public boolean redo() {
    return NeboEngineJNI.PageController_redo(this.nativePtr, this);
  }

  public void setStyleClasses(java.lang.String classes) {
    NeboEngineJNI.PageController_setStyleClasses(this.nativePtr, this, classes.getBytes(StandardCharsets.UTF_8));
  }

  public boolean isProcessPendingOrRequired() {
    return NeboEngineJNI.PageController_isProcessPendingOrRequired(this.nativePtr, this);
  }

  /**
   * The tool kind is sent as its swigValue code. getToolKind maps the returned code back with
   * swigToEnum, so both sides must use the same codes.
   */
  public void penChanged(Tool.Kind toolKind) {
    NeboEngineJNI.PageController_penChanged(this.nativePtr, this, toolKind.swigValue());
  }

  public Tool.Kind getToolKind() {
    return Tool.Kind.swigToEnum(NeboEngineJNI.PageController_getToolKind(this.nativePtr, this));
  }

  public float setPenWidth(float penWidth) {
    return NeboEngineJNI.PageController_setPenWidth(this.nativePtr, this, penWidth);
  }

  /**
   * Takes the color as an int and returns the native result as a long.
   */
  public long setPenColor(int color) {
    return NeboEngineJNI.PageController_setPenColor(this.nativePtr, this, color);
  }

  public InkStyle style() {
    return new InkStyle(NeboEngineJNI.PageController_style(this.nativePtr, this), true);
  }

  /**
   * Overloads that take pointerID call the _SWIG_0 entry points, and those without it call
   * _SWIG_1, leaving the pointer to the native side. onTap, onDoubleTap, onLongPress, penDown and
   * penUp all follow this split.
   */
  public void onTap(Point point, TouchType type, int pointerID) {
    NeboEngineJNI.PageController_onTap__SWIG_0(this.nativePtr, this, Point.getCPtr(point), point, type.swigValue(), pointerID);
  }

  public void onTap(Point point, TouchType type) {
    NeboEngineJNI.PageController_onTap__SWIG_1(this.nativePtr, this, Point.getCPtr(point), point, type.swigValue());
  }

  public boolean onDoubleTap(Point point, TouchType type, int pointerID) {
    return NeboEngineJNI.PageController_onDoubleTap__SWIG_0(this.nativePtr, this, Point.getCPtr(point), point, type.swigValue(), pointerID);
  }

  public boolean onDoubleTap(Point point, TouchType type) {
    return NeboEngineJNI.PageController_onDoubleTap__SWIG_1(this.nativePtr, this, Point.getCPtr(point), point, type.swigValue());
  }

  public boolean onLongPress(Point point, TouchType type, int pointerID) {
    return NeboEngineJNI.PageController_onLongPress__SWIG_0(this.nativePtr, this, Point.getCPtr(point), point, type.swigValue(), pointerID);
  }

  public boolean onLongPress(Point point, TouchType type) {
    return NeboEngineJNI.PageController_onLongPress__SWIG_1(this.nativePtr, this, Point.getCPtr(point), point, type.swigValue());
  }

  /**
   * The capture info goes over as address plus object, like every other CaptureInfo argument in
   * this class.
   */
  public void penDown(CaptureInfo captureinfo, TouchType type, int pointerID) {
    NeboEngineJNI.PageController_penDown__SWIG_0(this.nativePtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue(), pointerID);
  }

  public void penDown(CaptureInfo captureinfo, TouchType type) {
    NeboEngineJNI.PageController_penDown__SWIG_1(this.nativePtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue());
  }

  public void penMove(List<CaptureInfo> capturesinfos, TouchType type, int pointerID) {
    // The list is wrapped in a SWIGVectorCaptureInfo built for this call. The local capturesTemp
    // is passed with its address, so it stays reachable until the native call returns.
    SWIGVectorCaptureInfo capturesTemp = new SWIGVectorCaptureInfo(capturesinfos);
    NeboEngineJNI.PageController_penMove__SWIG_0(this.nativePtr, this, SWIGVectorCaptureInfo.getCPtr(capturesTemp), capturesTemp, type.swigValue(), pointerID);
  }

  public void penMove(List<CaptureInfo> capturesinfos, TouchType type) {
    SWIGVectorCaptureInfo capturesTemp = new SWIGVectorCaptureInfo(capturesinfos);
    NeboEngineJNI.PageController_penMove__SWIG_1(this.nativePtr, this, SWIGVectorCaptureInfo.getCPtr(capturesTemp), capturesTemp, type.swigValue());
  }

  public void penMove(CaptureInfo captureinfo, TouchType type, int pointerID) {
    NeboEngineJNI.PageController_penMove__SWIG_2(this.nativePtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue(), pointerID);
  }

  public void penMove(CaptureInfo captureinfo, TouchType type) {
    NeboEngineJNI.PageController_penMove__SWIG_3(this.nativePtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue());
  }

  /**
   * Samples come as four parallel arrays, one sample per index: x, y, pressure and time. They go
   * over unchecked, and arraySize is not compared to their lengths here. For example, three
   * samples means arraySize 3 and each array holding three entries.
   */
  public void penMove(int arraySize, float[] xArray, float[] yArray, float[] pArray, long[] tArray, TouchType type, int pointerID) {
    NeboEngineJNI.PageController_penMove__SWIG_4(this.nativePtr, this, arraySize, xArray, yArray, pArray, tArray, type.swigValue(), pointerID);
  }

  public void penMove(int arraySize, float[] xArray, float[] yArray, float[] pArray, long[] tArray, TouchType type) {
    NeboEngineJNI.PageController_penMove__SWIG_5(this.nativePtr, this, arraySize, xArray, yArray, pArray, tArray, type.swigValue());
  }

  public void penUp(CaptureInfo captureinfo, TouchType type, int pointerID) {
    NeboEngineJNI.PageController_penUp__SWIG_0(this.nativePtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue(), pointerID);
  }

  public void penUp(CaptureInfo captureinfo, TouchType type) {
    NeboEngineJNI.PageController_penUp__SWIG_1(this.nativePtr, this, CaptureInfo.getCPtr(captureinfo), captureinfo, type.swigValue());
  }

  /**
   * Static: no controller address is sent, so this query is not tied to any controller instance.
   */
  public static boolean isStrongInput(TouchType type) {
    return NeboEngineJNI.PageController_isStrongInput(type.swigValue());
  }

  /**
   * Static like isStrongInput. The vector handle goes over as its address only.
   */
  public static void setStrongInput(SWIGTYPE_p_std__vectorT_snt__TouchType_t types) {
    NeboEngineJNI.PageController_setStrongInput(SWIGTYPE_p_std__vectorT_snt__TouchType_t.getCPtr(types));
  }

  public boolean shouldDisableScroll() {
    return NeboEngineJNI.PageController_shouldDisableScroll(this.nativePtr, this);
  }

  public void removeSelection() {
    NeboEngineJNI.PageController_removeSelection(this.nativePtr, this);
  }

  /**
   * Returns an owning handle to a string-to-string map with no zero check.
   */
  public SWIGTYPE_p_std__mapT_std__string___std__string_t copySelection() {
    return new SWIGTYPE_p_std__mapT_std__string___std__string_t(NeboEngineJNI.PageController_copySelection(this.nativePtr, this), true);
  }

  public boolean isBoxSelected(java.lang.String boxId) {
    return NeboEngineJNI.PageController_isBoxSelected(this.nativePtr, this, boxId.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The three overloads take pointer id and shyDiscard, pointer id only, or neither. Each calls
   * its own entry point, and the omitted values are left to the native side.
   */
  public void penAbort(int pointerID, boolean shyDiscard) {
    NeboEngineJNI.PageController_penAbort__SWIG_0(this.nativePtr, this, pointerID, shyDiscard);
  }

  public void penAbort(int pointerID) {
    NeboEngineJNI.PageController_penAbort__SWIG_1(this.nativePtr, this, pointerID);
  }

  public void penAbort() {
    NeboEngineJNI.PageController_penAbort__SWIG_2(this.nativePtr, this);
  }

  /**
   * The two-argument form also passes reconfigureContentFields. The one-argument overload calls a
   * separate entry point without it.
   */
  public void setDefaultLanguage(java.lang.String lang, boolean reconfigureContentFields) {
    NeboEngineJNI.PageController_setDefaultLanguage__SWIG_0(this.nativePtr, this, lang.getBytes(StandardCharsets.UTF_8), reconfigureContentFields);
  }

  public void setDefaultLanguage(java.lang.String lang) {
    NeboEngineJNI.PageController_setDefaultLanguage__SWIG_1(this.nativePtr, this, lang.getBytes(StandardCharsets.UTF_8));
  }

  public void addResourceSearchDir(java.lang.String resourceSearchDir) {
    NeboEngineJNI.PageController_addResourceSearchDir(this.nativePtr, this, resourceSearchDir.getBytes(StandardCharsets.UTF_8));
  }

  public void addResourceSearchDirs(List<String> resourceSearchDirs) {
    // The list is wrapped in a SWIGVectorString and passed with its address, the same way as the
    // capture list in penMove.
    SWIGVectorString pathsTemp = new SWIGVectorString(resourceSearchDirs);
    NeboEngineJNI.PageController_addResourceSearchDirs(this.nativePtr, this, SWIGVectorString.getCPtr(pathsTemp), pathsTemp);
  }

  /**
   * lineBreaks and listItems both take the text box as address plus object and return an owning
   * int-keyed map handle with no zero check.
   */
  public SWIGTYPE_p_std__mapT_int_snt__LineBreakType_t lineBreaks(TextBox textBox) {
    return new SWIGTYPE_p_std__mapT_int_snt__LineBreakType_t(NeboEngineJNI.PageController_lineBreaks(this.nativePtr, this, TextBox.getCPtr(textBox), textBox), true);
  }

  public SWIGTYPE_p_std__mapT_int_snt__ListItemInfo_t listItems(TextBox textBox) {
    return new SWIGTYPE_p_std__mapT_int_snt__ListItemInfo_t(NeboEngineJNI.PageController_listItems(this.nativePtr, this, TextBox.getCPtr(textBox), textBox), true);
  }

  public void pasteFromFile(Point point, java.lang.String filename) {
    NeboEngineJNI.PageController_pasteFromFile(this.nativePtr, this, Point.getCPtr(point), point, filename.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The export methods share one shape: the box goes as address plus object, the path as UTF-8,
   * and the native boolean comes back unchanged. The Docx form adds a renderer listener. The email
   * form adds an attachments map by address, a resources folder and forceTypeset.
   */
  public boolean exportToHTML(Box box, java.lang.String exportPath) {
    return NeboEngineJNI.PageController_exportToHTML(this.nativePtr, this, Box.getCPtr(box), box, exportPath.getBytes(StandardCharsets.UTF_8));
  }

  public boolean exportToDocx(Box box, java.lang.String exportPath, IRendererListener imgCreator) {
    return NeboEngineJNI.PageController_exportToDocx(this.nativePtr, this, Box.getCPtr(box), box, exportPath.getBytes(StandardCharsets.UTF_8), imgCreator);
  }

  public boolean exportToEmail(Box box, java.lang.String exportPath, SWIGTYPE_p_std__mapT_std__string_std__string_t attachedFiles, java.lang.String resourcesFolderPath, boolean forceTypeset) {
    return NeboEngineJNI.PageController_exportToEmail(this.nativePtr, this, Box.getCPtr(box), box, exportPath.getBytes(StandardCharsets.UTF_8), SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(attachedFiles), resourcesFolderPath.getBytes(StandardCharsets.UTF_8), forceTypeset);
  }

  public boolean exportToText(Box box, java.lang.String exportPath) {
    return NeboEngineJNI.PageController_exportToText(this.nativePtr, this, Box.getCPtr(box), box, exportPath.getBytes(StandardCharsets.UTF_8));
  }

  public boolean exportToHTMLForPDF(Box box, java.lang.String exportPath) {
    return NeboEngineJNI.PageController_exportToHTMLForPDF(this.nativePtr, this, Box.getCPtr(box), box, exportPath.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The no-argument form and the Box form use separate entry points.
   */
  public boolean hasContentToTypeset() {
    return NeboEngineJNI.PageController_hasContentToTypeset__SWIG_0(this.nativePtr, this);
  }

  public boolean hasContentToTypeset(Box box) {
    return NeboEngineJNI.PageController_hasContentToTypeset__SWIG_1(this.nativePtr, this, Box.getCPtr(box), box);
  }

  public void typesetAll() {
    NeboEngineJNI.PageController_typesetAll(this.nativePtr, this);
  }

  public boolean hasContent() {
    return NeboEngineJNI.PageController_hasContent(this.nativePtr, this);
  }

  /**
   * The four floats are forwarded in their argument order.
   */
  public void resetPage(float firstLine, float lineGap, float widthMM, float widthDp) {
    NeboEngineJNI.PageController_resetPage(this.nativePtr, this, firstLine, lineGap, widthMM, widthDp);
  }

  public void addDecorationNotificationListener(SWIGTYPE_p_std__shared_ptrT_DecorationListener_t listener) {
    NeboEngineJNI.PageController_addDecorationNotificationListener(this.nativePtr, this, SWIGTYPE_p_std__shared_ptrT_DecorationListener_t.getCPtr(listener));
  }

  public void removeDecorationNotificationListener(SWIGTYPE_p_std__shared_ptrT_DecorationListener_t listener) {
    NeboEngineJNI.PageController_removeDecorationNotificationListener(this.nativePtr, this, SWIGTYPE_p_std__shared_ptrT_DecorationListener_t.getCPtr(listener));
  }

  public SWIGTYPE_p_snt__ActiveBlockManager activeBlockManager() {
    long cPtr = NeboEngineJNI.PageController_activeBlockManager(this.nativePtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__ActiveBlockManager(cPtr, true);
  }

  /**
   * The native int result is returned unchanged.
   */
  public int getIntersectionStyleFromCurrentSelection() {
    return NeboEngineJNI.PageController_getIntersectionStyleFromCurrentSelection(this.nativePtr, this);
  }

  public void applyStyleOnCurrentSelection(StyleType styleType) {
    NeboEngineJNI.PageController_applyStyleOnCurrentSelection(this.nativePtr, this, styleType.swigValue());
  }

  public void removeStyleOnCurrentSelection(StyleType styleType) {
    NeboEngineJNI.PageController_removeStyleOnCurrentSelection(this.nativePtr, this, styleType.swigValue());
  }

  /**
   * The alignment handle goes over as its address only.
   */
  public void alignTextOnCurrentSelection(SWIGTYPE_p_atk__text__TextAlignment textAlignment) {
    NeboEngineJNI.PageController_alignTextOnCurrentSelection(this.nativePtr, this, SWIGTYPE_p_atk__text__TextAlignment.getCPtr(textAlignment));
  }

  /**
   * Builds a new owning Extent from the native result with no zero check.
   */
  public Extent getEmptySpace(float x, float y) {
    return new Extent(NeboEngineJNI.PageController_getEmptySpace(this.nativePtr, this, x, y), true);
  }

  public SmartGuideManager getSmartGuideManager() {
    long cPtr = NeboEngineJNI.PageController_getSmartGuideManager(this.nativePtr, this);
    return (cPtr == 0) ? null : new SmartGuideManager(cPtr, true);
  }

  public void removeListenersFromSmartGuide() {
    NeboEngineJNI.PageController_removeListenersFromSmartGuide(this.nativePtr, this);
  }

  /**
   * The two-argument form also passes guidesName; the one-argument overload calls a separate entry
   * point without it.
   */
  public void createContentField(java.lang.String fieldName, java.lang.String guidesName) {
    NeboEngineJNI.PageController_createContentField__SWIG_0(this.nativePtr, this, fieldName.getBytes(StandardCharsets.UTF_8), guidesName.getBytes(StandardCharsets.UTF_8));
  }

  public void createContentField(java.lang.String fieldName) {
    NeboEngineJNI.PageController_createContentField__SWIG_1(this.nativePtr, this, fieldName.getBytes(StandardCharsets.UTF_8));
  }

  public TextBox insertText(java.lang.String textToInsert, SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t stylesSpan, Extent extent, SWIGTYPE_p_std__vectorT_unsigned_int_t wordEnds, TextBlockType textBlockType, SWIGTYPE_p_atk__text__TextAlignment textAlignment) {
    // The text is encoded as UTF-8 and the extent goes over as address plus object. The style
    // spans, word ends and alignment go over as addresses only, and the block type as its
    // swigValue code.
    long cPtr = NeboEngineJNI.PageController_insertText(this.nativePtr, this, textToInsert.getBytes(StandardCharsets.UTF_8), SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t.getCPtr(stylesSpan), Extent.getCPtr(extent), extent, SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(wordEnds), textBlockType.swigValue(), SWIGTYPE_p_atk__text__TextAlignment.getCPtr(textAlignment));
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  public TextBox pasteText(java.lang.String textToInsert, Point startingPositionPx) {
    long cPtr = NeboEngineJNI.PageController_pasteText(this.nativePtr, this, textToInsert.getBytes(StandardCharsets.UTF_8), Point.getCPtr(startingPositionPx), startingPositionPx);
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  public void selectBox(java.lang.String boxId) {
    NeboEngineJNI.PageController_selectBox(this.nativePtr, this, boxId.getBytes(StandardCharsets.UTF_8));
  }

  public void resetStyles() {
    NeboEngineJNI.PageController_resetStyles(this.nativePtr, this);
  }

  /**
   * The extent goes over as address plus object and the state as its swigValue code.
   */
  public boolean isModified(Extent extent, ModificationState state) {
    return NeboEngineJNI.PageController_isModified(this.nativePtr, this, Extent.getCPtr(extent), extent, state.swigValue());
  }

  @Override
  public java.lang.String toString() {
    // Starts as null, which is what the method returns if decoding fails.
    java.lang.String s = null;
    try {
      // Decodes the native bytes as UTF-8. Every Java platform must support UTF-8, so the catch
      // branch below is not reached in practice.
      s = new java.lang.String(NeboEngineJNI.PageController_toString(this.nativePtr, this), "UTF-8");
    } catch (UnsupportedEncodingException err) { }
    return s;
  }

  /**
   * Asks the native side for a new reference from ref's address (0 for a null ref) and wraps it as
   * an owning proxy, or returns null on 0. The new proxy and the original each own and release
   * their own address.
   */
  public static PageController newRef(PageController ref) {
    long cPtr = NeboEngineJNI.PageController_newRef(PageController.getCPtr(ref), ref);
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }
}
