/*
 * Declares the native entry points for the package's page, box, layout-grid, document, search and
 * input-dispatch types, and loads the native libraries that implement them before any entry can
 * run. The static initialiser calls clinit once, when the JVM first initialises the class. On
 * Android it loads the shared C++ runtime and the engine libraries, and on every VM it then loads
 * the ATK and SNT2Core libraries, exiting the process if any load fails. Every other member is a
 * static native method. Constructors return a native address as a long, delete_ methods take one
 * back, and instance operations take that address together with the Java proxy that owns it. Being
 * package-private, the class can only be called from this package.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.ILayoutListener;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.ui.ISmartGuideComponentListener;

import java.util.Locale;

/**
 * The class has no fields, and the only Java bodies are the static initialiser and clinit.
 * Everything past library loading runs in native code, so nothing here checks an argument before
 * it crosses the boundary.
 */
class NeboEngineJNI {
  static {
    clinit();
  }
  
  /**
   * Public, so it can also be called directly. A second call repeats every loadLibrary call, and
   * the runtime ignores a library already loaded by the same class loader, so a repeat changes
   * nothing.
   */
  public static void clinit() {
    try {
      String vm = System.getProperty("java.vm.name").toLowerCase(Locale.US);
      // Android's runtime reports the VM name "Dalvik", so only there are the engine libraries on
      // the following lines loaded explicitly. On any other VM the name differs and execution goes
      // straight to the ATK libraries.
      if ("dalvik".equals(vm)) {
        // Android
        System.loadLibrary("c++_shared");
        // The shared C++ runtime is loaded ahead of every engine module. Older Android dynamic
        // linkers do not search the app's own library directory for dependencies, so a library's
        // dependencies must already be loaded when it is. Keep any new entry after the libraries
        // it links against.
        System.loadLibrary("MyScriptEngine.CPP");
        System.loadLibrary("MyScriptInk.CPP");
        System.loadLibrary("MyScriptDocument.CPP");
        System.loadLibrary("MyScriptGesture.CPP");
        System.loadLibrary("MyScriptText.CPP");
        System.loadLibrary("MyScriptPrediction.CPP");
        System.loadLibrary("MyScriptMath.CPP");
        System.loadLibrary("MyScriptShape.CPP");
        System.loadLibrary("MyScriptAnalyzer.CPP");
      }
      // These six libraries are loaded on every VM. Outside Android they are the only ones this
      // method requests, so anything they link against has to be found by the operating system's
      // own loader.
      System.loadLibrary("ATKCore");
      System.loadLibrary("ATKText");
      System.loadLibrary("ATKMath");
      System.loadLibrary("ATKSharedUI");
      System.loadLibrary("ATKDiagram");
      // SNT2Core is requested last. If any earlier entry throws, the remaining entries, including
      // this one, are never attempted.
      System.loadLibrary("SNT2Core");
    } catch (UnsatisfiedLinkError e) {
      // Only UnsatisfiedLinkError is caught. A library that cannot be found or linked prints the
      // error and its stack trace to standard error, and then the whole JVM stops. Any other
      // throwable from loadLibrary, such as a SecurityException, leaves the static initialiser and
      // surfaces as an ExceptionInInitializerError.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      // Status -1 is reported as 255 by POSIX shells. System.exit does not return, so the class
      // never finishes initialising with only some libraries present. Libraries that loaded before
      // the failure stay loaded until the process ends.
      System.exit(-1);
    }
  }

  /**
   * Every ActiveBlock entry follows the convention used throughout the class: the native address
   * comes first as a long, then the Java proxy for the same object. Passing the proxy keeps it
   * reachable until the call returns, so it cannot be collected, and its native object freed,
   * mid-call. SmartPtrUpcast converts an ActiveBlock handle into a handle of its base type.
   */
  public final static native long ActiveBlock_SWIGSmartPtrUpcast(long jarg1);
  /**
   * TYPE_get takes no receiver, so it reads one value shared by the whole type. getType, two lines
   * down, is asked of a particular block and may be compared against it. Both return raw bytes,
   * and turning them into a Java string is left to the caller.
   */
  public final static native byte[] ActiveBlock_TYPE_get();
  /**
   * There are two constructor overloads. SWIG_0 takes the full list, including an Extent passed as
   * an address-and-proxy pair under the one name jarg7, and a trailing float. SWIG_1 stops after
   * the fourth argument. LayoutGroup crosses as a plain Java object rather than an address, so
   * native code reaches it through JNI.
   */
  public final static native long new_ActiveBlock__SWIG_0(long jarg1, long jarg2, LayoutGroup jarg3, long jarg4, byte[] jarg5, byte[] jarg6, long jarg7, Extent jarg7_, float jarg8);
  public final static native long new_ActiveBlock__SWIG_1(long jarg1, long jarg2, LayoutGroup jarg3, long jarg4);
  public final static native byte[] ActiveBlock_getType(long jarg1, ActiveBlock jarg1_);
  public final static native byte[] ActiveBlock_subtype(long jarg1, ActiveBlock jarg1_);
  public final static native long ActiveBlock_activeArea(long jarg1, ActiveBlock jarg1_);
  /**
   * This is the only ActiveBlock entry whose proxy argument is a Box. It takes a general box
   * handle and returns an ActiveBlock handle for the same object. DivisionBox_asDivisionBox and
   * TextBox_asTextBox do the same for their own types.
   */
  public final static native long ActiveBlock_asActiveBlock(long jarg1, Box jarg1_);
  public final static native void ActiveBlock_process(long jarg1, ActiveBlock jarg1_);
  public final static native float ActiveBlock_padding(long jarg1, ActiveBlock jarg1_);
  /**
   * selection has two overloads: SWIG_0 takes no extra argument and SWIG_1 takes a boolean. Both
   * return a handle that the caller wraps.
   */
  public final static native long ActiveBlock_selection__SWIG_0(long jarg1, ActiveBlock jarg1_);
  /**
   * Each of typesetRequest, needsRefit and fitTo takes a LayoutGrid as a separate
   * address-and-proxy pair. The same block can therefore be asked about different grids without
   * changing any block state on the Java side.
   */
  public final static native long ActiveBlock_typesetRequest(long jarg1, ActiveBlock jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long ActiveBlock_typesetSettings(long jarg1, ActiveBlock jarg1_, long jarg2);
  public final static native boolean ActiveBlock_needsRefit(long jarg1, ActiveBlock jarg1_, long jarg2, LayoutGrid jarg2_);
  /**
   * fitTo is declared with identical parameters on ActiveBlock, Box, DivisionBox and TextBox: a
   * target Extent, a LayoutGrid and ReflowSettings, each as an address-and-proxy pair, returning a
   * boolean. Each is a separate native entry, so a wrapper selects which native implementation
   * runs by which entry it calls.
   */
  public final static native boolean ActiveBlock_fitTo(long jarg1, ActiveBlock jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4, ReflowSettings jarg4_);
  public final static native void ActiveBlock_typeset(long jarg1, ActiveBlock jarg1_, long jarg2);
  /**
   * ActiveBlock_transform takes a Transform pair followed by three floats. TextBox_transform takes
   * only one float, so the two entries cannot be used interchangeably.
   */
  public final static native void ActiveBlock_transform(long jarg1, ActiveBlock jarg1_, long jarg2, Transform jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native void ActiveBlock_move(long jarg1, ActiveBlock jarg1_, float jarg2, float jarg3);
  /**
   * minNbLines maps a float to an int line count. Box_minNbLines has the same shape.
   */
  public final static native int ActiveBlock_minNbLines(long jarg1, ActiveBlock jarg1_, float jarg2);
  public final static native boolean ActiveBlock_needsTypeset(long jarg1, ActiveBlock jarg1_);
  public final static native long ActiveBlock_selectionExtent(long jarg1, ActiveBlock jarg1_);
  public final static native long ActiveBlock_selection__SWIG_1(long jarg1, ActiveBlock jarg1_, boolean jarg2);
  public final static native long ActiveBlock_extent(long jarg1, ActiveBlock jarg1_);
  public final static native boolean ActiveBlock_empty(long jarg1, ActiveBlock jarg1_);
  public final static native void ActiveBlock_remove(long jarg1, ActiveBlock jarg1_);
  /**
   * createFakeObject works on a proxied block. removeFakeObject, on the next line, has no
   * ActiveBlock proxy at all: its first argument is a bare address, followed by a LayoutGroup
   * pair. Whatever owns that first address must keep it alive for the duration of the call.
   */
  public final static native void ActiveBlock_createFakeObject(long jarg1, ActiveBlock jarg1_);
  public final static native boolean ActiveBlock_removeFakeObject(long jarg1, long jarg2, LayoutGroup jarg2_);
  /**
   * Takes the block, a LayoutGrid pair and three byte arrays, and returns a boolean.
   * PageController_addNewObject declares the same three byte arrays but takes the block as its
   * argument instead of as its receiver.
   */
  public final static native boolean ActiveBlock_addNewObject(long jarg1, ActiveBlock jarg1_, long jarg2, LayoutGrid jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native long ActiveBlock_getBackend(long jarg1, ActiveBlock jarg1_);
  public final static native boolean ActiveBlock_hasSelection(long jarg1, ActiveBlock jarg1_);
  /**
   * This entry has no receiver, so it is a pure byte-array-to-byte-array lookup that needs no
   * ActiveBlock instance.
   */
  public final static native byte[] ActiveBlock_getActiveIDfromFieldName(byte[] jarg1);
  public final static native void ActiveBlock_loseFocus(long jarg1, ActiveBlock jarg1_);
  public final static native boolean ActiveBlock_hasValidContent(long jarg1, ActiveBlock jarg1_);
  /**
   * This frees the native object at the address. A wrapper must call it at most once for each
   * address it owns, and must not pass that address to any other entry afterwards.
   */
  public final static native void delete_ActiveBlock(long jarg1);
  public final static native byte[] ActiveBlock_OBJECTS_get();
  public final static native byte[] ActiveBlock_ATTR_SUBTYPE_get();

  /**
   * Box entries take a Box proxy as their receiver. Box_find is the one exception: its first
   * argument is a bare address with no proxy, and the Box pair comes second.
   */
  public final static native byte[] Box_anchorId(long jarg1, Box jarg1_);
  public final static native long Box_boxFactory(long jarg1, Box jarg1_);
  public final static native boolean Box_isStack(long jarg1, Box jarg1_);
  /**
   * extentWithStrokes has two overloads. SWIG_0 takes only a LayoutGrid, and SWIG_1 also takes a
   * Selection pair. TextBox declares the same pair of overloads.
   */
  public final static native long Box_extentWithStrokes__SWIG_0(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long Box_extentWithStrokes__SWIG_1(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
  public final static native void delete_Box(long jarg1);
  public final static native long Box_layoutGroup(long jarg1, Box jarg1_);
  public final static native long Box_selection(long jarg1, Box jarg1_);
  /**
   * moveTo takes a LayoutGrid pair and two floats, while move takes only two floats. Only moveTo
   * has a grid to consult.
   */
  public final static native void Box_moveTo(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_, float jarg3, float jarg4);
  public final static native void Box_process(long jarg1, Box jarg1_);
  public final static native void Box_updateExtent(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native float Box_yOffset(long jarg1, Box jarg1_);
  public final static native long Box_parent(long jarg1, Box jarg1_);
  public final static native void Box_setAnchorId(long jarg1, Box jarg1_, byte[] jarg2);
  public final static native boolean Box_isRoot(long jarg1, Box jarg1_);
  public final static native byte[] Box_toString(long jarg1, Box jarg1_);
  public final static native long Box_extent(long jarg1, Box jarg1_);
  /**
   * widthColumn, minWidthColumn and xRelativeColumn return ints and take a LayoutGrid each time.
   * Width and horizontal position are stored as float ratios through setWidthRatio and
   * setXRelativeRatio, so the same box can report different column values against different grids.
   */
  public final static native int Box_widthColumn(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long Box_typesetRequest(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native int Box_minWidthColumn(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long Box_nextBrother(long jarg1, Box jarg1_);
  public final static native void Box_setXRelativeRatio(long jarg1, Box jarg1_, float jarg2);
  public final static native boolean Box_empty(long jarg1, Box jarg1_);
  public final static native void Box_setWidthRatio(long jarg1, Box jarg1_, float jarg2);
  public final static native float Box_xRelativeRatio(long jarg1, Box jarg1_);
  /**
   * shouldReflow is a flag driven by three entries: setShouldReflow and resetShouldReflow take no
   * value, and shouldReflow reads it. Setting it twice has the same effect as setting it once.
   */
  public final static native void Box_resetShouldReflow(long jarg1, Box jarg1_);
  public final static native void Box_move(long jarg1, Box jarg1_, float jarg2, float jarg3);
  public final static native void Box_setYOffset(long jarg1, Box jarg1_, float jarg2);
  public final static native long Box_typesetSettings(long jarg1, Box jarg1_, long jarg2);
  public final static native float Box_widthRatio(long jarg1, Box jarg1_);
  public final static native void Box_setShouldReflow(long jarg1, Box jarg1_);
  public final static native void Box_remove(long jarg1, Box jarg1_);
  public final static native boolean Box_fitTo(long jarg1, Box jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4, ReflowSettings jarg4_);
  public final static native int Box_minNbLines(long jarg1, Box jarg1_, float jarg2);
  public final static native boolean Box_isDetached(long jarg1, Box jarg1_);
  public final static native byte[] Box_getType(long jarg1, Box jarg1_);
  public final static native boolean Box_find(long jarg1, long jarg2, Box jarg2_);
  public final static native byte[] Box_id(long jarg1, Box jarg1_);
  public final static native boolean Box_shouldReflow(long jarg1, Box jarg1_);
  public final static native boolean Box_hasValidContent(long jarg1, Box jarg1_);
  public final static native boolean Box_needCheckReco(long jarg1, Box jarg1_);
  public final static native int Box_xRelativeColumn(long jarg1, Box jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long Box_page(long jarg1, Box jarg1_);
  public final static native long Box_previousBrother(long jarg1, Box jarg1_);
  public final static native void Box_updateSelection(long jarg1, Box jarg1_);
  /**
   * The ATTR_*_get accessors take no receiver and return byte arrays. Each call crosses into
   * native code, so a wrapper that reads them often can read each one once and keep the result.
   */
  public final static native byte[] Box_ATTR_ID_get();
  public final static native byte[] Box_ATTR_TYPE_get();
  public final static native byte[] Box_ATTR_WIDTH_RATIO_get();
  public final static native byte[] Box_ATTR_Y_OFFSET_get();
  public final static native byte[] Box_ATTR_SHOULD_REFLOW_get();
  public final static native byte[] Box_ATTR_X_RELATIVE_RATIO_get();
  public final static native byte[] Box_ATTR_CONTENT_FIELD_ID_get();

  /**
   * DisplayContext has four constructors. Two start from a ViewTransform pair and two from a pair
   * of floats, and in each pair one form adds a trailing boolean. hasDisplay is the only query
   * declared for it.
   */
  public final static native void delete_DisplayContext(long jarg1);
  public final static native long new_DisplayContext__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2);
  public final static native long new_DisplayContext__SWIG_1(long jarg1, ViewTransform jarg1_);
  public final static native long new_DisplayContext__SWIG_2(float jarg1, float jarg2, boolean jarg3);
  public final static native long new_DisplayContext__SWIG_3(float jarg1, float jarg2);
  public final static native boolean DisplayContext_hasDisplay(long jarg1, DisplayContext jarg1_);
  /**
   * NoDisplayContext_get returns an address with no receiver and no argument. The signature says
   * nothing about ownership, so a wrapper should not pass it to delete_DisplayContext unless it
   * knows it owns that address.
   */
  public final static native long NoDisplayContext_get();

  /**
   * DivisionBox mirrors Box's shape. SmartPtrUpcast converts its handle to a base-type handle, and
   * asDivisionBox goes the other way, starting from a Box proxy.
   */
  public final static native long DivisionBox_SWIGSmartPtrUpcast(long jarg1);
  public final static native long DivisionBox_asDivisionBox(long jarg1, Box jarg1_);
  public final static native byte[] DivisionBox_getType(long jarg1, DivisionBox jarg1_);
  public final static native byte[] DivisionBox_TYPE_get();
  /**
   * childAt takes an int and childCount returns an int. Together they are how a caller walks a
   * division's children; all other child access in this class goes through TreeHelper.
   */
  public final static native long DivisionBox_childAt(long jarg1, DivisionBox jarg1_, int jarg2);
  public final static native int DivisionBox_childCount(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_isVertical(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_isHorizontal(long jarg1, DivisionBox jarg1_);
  public final static native long new_DivisionBox__SWIG_0(long jarg1, long jarg2, LayoutGroup jarg3);
  public final static native long new_DivisionBox__SWIG_1(long jarg1, long jarg2, LayoutGroup jarg3, byte[] jarg4, boolean jarg5);
  public final static native void DivisionBox_move(long jarg1, DivisionBox jarg1_, float jarg2, float jarg3);
  public final static native long DivisionBox_selection(long jarg1, DivisionBox jarg1_);
  /**
   * The HORIZONTAL and VERTICAL constants are booleans rather than ints, so orientation has
   * exactly two possible values. isHorizontal and isVertical ask the same question of a particular
   * division.
   */
  public final static native boolean DivisionBox_HORIZONTAL_get();
  public final static native void DivisionBox_remove(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_VERTICAL_get();
  public final static native long DivisionBox_extent(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_fitTo(long jarg1, DivisionBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4, ReflowSettings jarg4_);
  public final static native boolean DivisionBox_empty(long jarg1, DivisionBox jarg1_);
  public final static native byte[] DivisionBox_toString(long jarg1, DivisionBox jarg1_);
  public final static native boolean DivisionBox_hasValidContent(long jarg1, DivisionBox jarg1_);
  public final static native void delete_DivisionBox(long jarg1);

  /**
   * These entries invoke a DocumentControllerListener's native methods from Java, each with a
   * byte-array argument. delete_DocumentControllerListener frees the native side.
   */
  public final static native void DocumentControllerListener_documentModified(long jarg1, DocumentControllerListener jarg1_, byte[] jarg2);
  public final static native void DocumentControllerListener_documentSaved(long jarg1, DocumentControllerListener jarg1_, byte[] jarg2);
  public final static native void delete_DocumentControllerListener(long jarg1);

  public final static native void DocumentCorruptedPageListener_didTagPageCorrupted(long jarg1, DocumentCorruptedPageListener jarg1_);
  public final static native void delete_DocumentCorruptedPageListener(long jarg1);

  /**
   * Every DocumentInfo field has both a _get and a _set entry, so the object works as a record
   * whose storage is native. isSupported is the only computed query in the group.
   * lastModificationDate crosses as a long.
   */
  public final static native long DocumentInfo_lastModificationDate_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_lastModificationDate_set(long jarg1, DocumentInfo jarg1_, long jarg2);
  public final static native void DocumentInfo_icon_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_icon_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_position_set(long jarg1, DocumentInfo jarg1_, int jarg2);
  public final static native int DocumentInfo_position_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_os_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_os_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_color_set(long jarg1, DocumentInfo jarg1_, int jarg2);
  public final static native int DocumentInfo_color_get(long jarg1, DocumentInfo jarg1_);
  /**
   * pages_set takes a SWIGVectorPageInfo pair, and pages_get returns an address that the caller
   * wraps as a vector. Each PageInfo is then reached through SWIGVectorPageInfo_at.
   */
  public final static native void DocumentInfo_pages_set(long jarg1, DocumentInfo jarg1_, long jarg2, SWIGVectorPageInfo jarg2_);
  public final static native long DocumentInfo_pages_get(long jarg1, DocumentInfo jarg1_);
  public final static native void delete_DocumentInfo(long jarg1);
  public final static native void DocumentInfo_welcomeVersion_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native boolean DocumentInfo_isSupported(long jarg1, DocumentInfo jarg1_);
  public final static native byte[] DocumentInfo_documentVersion_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_languageLocaleIdentifier_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_welcomeVersion_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_applicationVersion_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_applicationVersion_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_documentVersion_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_languageLocaleIdentifier_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_applicationName_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_applicationName_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_documentFile_set(long jarg1, DocumentInfo jarg1_, byte[] jarg2);
  public final static native byte[] DocumentInfo_documentFile_get(long jarg1, DocumentInfo jarg1_);
  public final static native void DocumentInfo_valid_set(long jarg1, DocumentInfo jarg1_, boolean jarg2);
  public final static native boolean DocumentInfo_valid_get(long jarg1, DocumentInfo jarg1_);
  /**
   * new_DocumentInfo takes no arguments, so a fresh record is filled in field by field through the
   * setters above, or by DocumentController_loadDocumentInfoDetails.
   */
  public final static native long new_DocumentInfo();
  public final static native void DocumentInfo_isLoaded_set(long jarg1, DocumentInfo jarg1_, boolean jarg2);
  public final static native boolean DocumentInfo_isLoaded_get(long jarg1, DocumentInfo jarg1_);

  /**
   * A FileTypeInspector is built from a SWIGVectorAtkStringType pair. searchable then answers with
   * a boolean for one byte-array argument.
   */
  public final static native boolean FileTypeInspector_searchable(long jarg1, FileTypeInspector jarg1_, byte[] jarg2);
  public final static native long new_FileTypeInspector(long jarg1, SWIGVectorAtkStringType jarg1_);
  public final static native void delete_FileTypeInspector(long jarg1);

  /**
   * Each strategy query takes the same three floats and returns one layout figure: a column
   * gutter, a column count (the only int), and left, right and top margins. The SingleColumn and
   * MultiColumn variants below declare these same five queries against their own receiver types.
   */
  public final static native float IGridFactoryStrategy_columnGutter(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native int IGridFactoryStrategy_getColumnCount(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float IGridFactoryStrategy_getLeftMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float IGridFactoryStrategy_getRightMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float IGridFactoryStrategy_getTopMargin(long jarg1, IGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native void delete_IGridFactoryStrategy(long jarg1);

  /**
   * DocumentController has two constructors, one taking a byte array and one taking nothing.
   * setWorkingPath can also change the same kind of value after construction.
   */
  public final static native long new_DocumentController__SWIG_0(byte[] jarg1);
  public final static native long new_DocumentController__SWIG_1();
  public final static native void delete_DocumentController(long jarg1);
  public final static native void DocumentController_setWorkingPath(long jarg1, DocumentController jarg1_, byte[] jarg2);
  /**
   * getParentPath takes no receiver. SWIG_0 adds a boolean that SWIG_1 lacks, and both map one
   * byte array to another.
   */
  public final static native byte[] DocumentController_getParentPath__SWIG_0(byte[] jarg1, boolean jarg2);
  public final static native byte[] DocumentController_getParentPath__SWIG_1(byte[] jarg1);
  public final static native long DocumentController_getTemporaryPage(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  public final static native void DocumentController_saveAs(long jarg1, DocumentController jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * open has two overloads, one taking a DocumentInfo pair and one taking raw bytes. Both return a
   * handle that the caller wraps.
   */
  public final static native long DocumentController_open__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_);
  public final static native long DocumentController_open__SWIG_1(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_removeThumbnailFromDocument(long jarg1, DocumentController jarg1_, long jarg2, PageInfo jarg2_);
  public final static native byte[] DocumentController_getLastOpenedPageId(long jarg1, DocumentController jarg1_, byte[] jarg2);
  /**
   * save takes either a byte array (SWIG_0) or a PageId pair (SWIG_1). saveToTemp follows the same
   * split, with the suffixes the other way round.
   */
  public final static native void DocumentController_save__SWIG_0(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_save__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  /**
   * getPageIndexForPageId returns an int position for a page within a DocumentInfo, and
   * getPageCount returns the int count for the same kind of record. movePage and addPageAt take
   * int positions.
   */
  public final static native int DocumentController_getPageIndexForPageId(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_, byte[] jarg3);
  /**
   * isModified takes a PageInfo pair and two floats and returns a boolean.
   * PageController_isModified instead takes an Extent pair and an int.
   */
  public final static native boolean DocumentController_isModified(long jarg1, DocumentController jarg1_, long jarg2, PageInfo jarg2_, float jarg3, float jarg4);
  /**
   * Interface-typed arguments such as IDocumentConfRequester and ITypesetListener cross as Java
   * objects. Others, such as setDocumentControllerListener, take a bare long with no proxy, and
   * the caller must keep whatever owns that address alive.
   */
  public final static native void DocumentController_setDocumentConfRequester(long jarg1, DocumentController jarg1_, IDocumentConfRequester jarg2);
  public final static native long DocumentController_getDocumentInfo__SWIG_1(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_updateDocumentModificationDate(long jarg1, DocumentController jarg1_, long jarg2, Document jarg2_, long jarg3);
  public final static native void DocumentController_setLastOpenedPageId(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  public final static native void DocumentController_updateDocumentModificationDateFromPages__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_, long jarg3, Document jarg3_);
  public final static native void DocumentController_updateDocumentModificationDateFromPages__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_);
  /**
   * searchForAtLeastOneMatchSync and countMatchSync return their answer directly as a boolean and
   * an int. search returns void, so its results have to come back by another route, such as the
   * match listeners set in this group.
   */
  public final static native boolean DocumentController_searchForAtLeastOneMatchSync(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  /**
   * This overload's first pair is a Document, not a DocumentController, so it needs no controller
   * instance. getDocumentInfo__SWIG_0 and isPageCorrupted__SWIG_1 have the same shape.
   */
  public final static native void DocumentController_updateDocumentInfo__SWIG_0(long jarg1, Document jarg1_, long jarg2, DocumentInfo jarg2_);
  public final static native void DocumentController_movePage(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, int jarg3);
  public final static native void DocumentController_updateDocumentInfo__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_, boolean jarg3);
  public final static native long DocumentController_getPageInfo__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  /**
   * tagCorruptedPage marks a page with an int. isPageCorrupted reads the state back either for a
   * PageId (SWIG_0, needing a controller) or for a Page (SWIG_1, needing none).
   */
  public final static native void DocumentController_tagCorruptedPage(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, int jarg3);
  public final static native void DocumentController_updatePageInfo__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, PageInfo jarg2_, boolean jarg3);
  public final static native void DocumentController_setTypesetListener(long jarg1, DocumentController jarg1_, ITypesetListener jarg2);
  public final static native void DocumentController_removePage(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  /**
   * createThumbnailIfModified has three overloads, differing only in trailing floats: SWIG_0 takes
   * two, SWIG_1 one and SWIG_2 none. Each returns a boolean.
   */
  public final static native boolean DocumentController_createThumbnailIfModified__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, float jarg3);
  public final static native boolean DocumentController_createThumbnailIfModified__SWIG_2(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  public final static native void DocumentController_interrupt(long jarg1, DocumentController jarg1_);
  /**
   * now takes no receiver and returns a long, so it needs no controller instance.
   */
  public final static native long DocumentController_now();
  public final static native boolean DocumentController_createThumbnailIfModified__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, float jarg3, float jarg4);
  public final static native boolean DocumentController_pageHasContent(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  public final static native void DocumentController_removeDocument(long jarg1, DocumentController jarg1_, byte[] jarg2);
  /**
   * getPageController takes a PageId and three context pairs: DisplayContext, RecoContext and
   * OptionContext. getTemporaryPageController takes the same contexts but starts from a Page pair
   * instead of a PageId.
   */
  public final static native long DocumentController_getPageController(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, OptionContext jarg5_);
  public final static native void DocumentController_setDocumentControllerListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native void DocumentController_saveToTemp__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  public final static native void DocumentController_saveToTemp__SWIG_0(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native long DocumentController_getPageInfo__SWIG_1(long jarg1, DocumentController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long DocumentController_getDocumentInfo__SWIG_0(long jarg1, Document jarg1_);
  public final static native void DocumentController_updateDocumentInfo__SWIG_2(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_);
  public final static native void DocumentController_updatePageInfo__SWIG_1(long jarg1, DocumentController jarg1_, long jarg2, PageInfo jarg2_);
  public final static native void DocumentController_setSearchHasMatchListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native boolean DocumentController_addThumbnailToDocument(long jarg1, DocumentController jarg1_, long jarg2, PageInfo jarg2_, byte[] jarg3);
  /**
   * movePageControllerInCache takes two byte arrays and works on the controller's cache, not on
   * any handle passed in.
   */
  public final static native void DocumentController_movePageControllerInCache(long jarg1, DocumentController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long DocumentController_confsDir(long jarg1, DocumentController jarg1_);
  public final static native boolean DocumentController_isPageCorrupted__SWIG_1(long jarg1, Page jarg1_);
  public final static native boolean DocumentController_isPageCorrupted__SWIG_0(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  public final static native void DocumentController_setDocumentCorruptedPageListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native long DocumentController_createDocument(long jarg1, DocumentController jarg1_, byte[] jarg2);
  public final static native void DocumentController_loadDocumentInfoDetails(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_);
  /**
   * createThumbnail takes a ViewTransform pair and two floats and returns nothing. The
   * createThumbnailIfModified overloads above return a boolean instead.
   */
  public final static native void DocumentController_createThumbnail(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, long jarg3, ViewTransform jarg3_, float jarg4, float jarg5);
  public final static native int DocumentController_getPageCount(long jarg1, DocumentController jarg1_, long jarg2, DocumentInfo jarg2_);
  public final static native void DocumentController_extractThumbnailFromDocument(long jarg1, DocumentController jarg1_, long jarg2, PageInfo jarg2_, byte[] jarg3);
  public final static native void DocumentController_setSearchMatchListener(long jarg1, DocumentController jarg1_, long jarg2);
  public final static native long DocumentController_getTemporaryPageController(long jarg1, DocumentController jarg1_, long jarg2, Page jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, OptionContext jarg5_);
  public final static native byte[] DocumentController_getThumbnailName(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_);
  public final static native int DocumentController_countMatchSync(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  /**
   * addPageAt takes a byte array and an int position, and returns a handle. importPage starts from
   * a PageId pair plus a byte array.
   */
  public final static native long DocumentController_addPageAt(long jarg1, DocumentController jarg1_, byte[] jarg2, int jarg3);
  public final static native void DocumentController_search(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  public final static native long DocumentController_importPage(long jarg1, DocumentController jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);

  /**
   * availableLanguages has three overloads: with no argument (SWIG_2), with a byte array (SWIG_0)
   * and with a Json pair (SWIG_1). Each returns an address for the caller to wrap.
   */
  public final static native long LanguageManager_availableLanguages__SWIG_2(long jarg1, LanguageManager jarg1_);
  public final static native long LanguageManager_availableLanguages__SWIG_0(long jarg1, LanguageManager jarg1_, byte[] jarg2);
  /**
   * new_LanguageManager__SWIG_0 takes a bare long with no proxy. SWIG_1 takes a
   * SWIGVectorAtkStringType pair.
   */
  public final static native long new_LanguageManager__SWIG_0(long jarg1);
  public final static native long LanguageManager_availableLanguages__SWIG_1(long jarg1, LanguageManager jarg1_, long jarg2, Json jarg2_);
  public final static native long new_LanguageManager__SWIG_1(long jarg1, SWIGVectorAtkStringType jarg1_);
  public final static native void delete_LanguageManager(long jarg1);
  /**
   * These two accessors take no receiver and return addresses of ready-made default values. Their
   * signatures say nothing about ownership.
   */
  public final static native long DefaultOptionContext_get();
  public final static native long DefaultReflowOptions_get();

  /**
   * For lines and columns alike, LayoutGrid offers float-to-float queries (the At and ClosestAt
   * forms), float-to-int queries (IndexAt, ClosestIndexAt) and int-to-float queries (line,
   * column). All of them read the grid's current setup.
   */
  public final static native float LayoutGrid_lineAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native int LayoutGrid_columnCount(long jarg1, LayoutGrid jarg1_);
  public final static native float LayoutGrid_lineGap(long jarg1, LayoutGrid jarg1_);
  public final static native float LayoutGrid_columnAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native float LayoutGrid_columnFirst(long jarg1, LayoutGrid jarg1_);
  public final static native float LayoutGrid_width(long jarg1, LayoutGrid jarg1_);
  public final static native float LayoutGrid_snapLineAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native float LayoutGrid_column(long jarg1, LayoutGrid jarg1_, int jarg2);
  public final static native float LayoutGrid_lastColumn(long jarg1, LayoutGrid jarg1_);
  public final static native float LayoutGrid_lineFirst(long jarg1, LayoutGrid jarg1_);
  /**
   * new_LayoutGrid takes no arguments, and a grid is then set up through set. set__SWIG_0 takes
   * the explicit values (two floats, an int, three floats and a byte array). set__SWIG_1 takes
   * them from another grid pair. Both report a boolean.
   */
  public final static native long new_LayoutGrid();
  public final static native float LayoutGrid_line(long jarg1, LayoutGrid jarg1_, int jarg2);
  public final static native float LayoutGrid_columnGutter(long jarg1, LayoutGrid jarg1_);
  public final static native int LayoutGrid_columnClosestIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  /**
   * guideLinesBig is the only LayoutGrid query returning a byte array, so the caller does its own
   * decoding.
   */
  public final static native byte[] LayoutGrid_guideLinesBig(long jarg1, LayoutGrid jarg1_);
  public final static native float LayoutGrid_columnGutterLeftAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native float LayoutGrid_columnGutterRightAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native float LayoutGrid_columnClosestAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  /**
   * columnGap, columnGutter and lineGap take no argument and return one float for the whole grid,
   * unlike the gutter queries that take a position or an index.
   */
  public final static native float LayoutGrid_columnGap(long jarg1, LayoutGrid jarg1_);
  public final static native int LayoutGrid_lineClosestIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native float LayoutGrid_columnGutterRight(long jarg1, LayoutGrid jarg1_, int jarg2);
  public final static native int LayoutGrid_columnIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native boolean LayoutGrid_set__SWIG_0(long jarg1, LayoutGrid jarg1_, float jarg2, float jarg3, int jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8);
  public final static native float LayoutGrid_columnGutterLeft(long jarg1, LayoutGrid jarg1_, int jarg2);
  public final static native boolean LayoutGrid_set__SWIG_1(long jarg1, LayoutGrid jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native float LayoutGrid_lineClosestAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native int LayoutGrid_lineIndexAt(long jarg1, LayoutGrid jarg1_, float jarg2);
  public final static native void delete_LayoutGrid(long jarg1);

  /**
   * ListItemInfo's setters match its four-argument constructor in type and order: an int type, a
   * float right-limit offset, an int word count and a byte-array bullet value. Either route builds
   * the same state.
   */
  public final static native int ListItemInfo_type(long jarg1, ListItemInfo jarg1_);
  public final static native void ListItemInfo_setType(long jarg1, ListItemInfo jarg1_, int jarg2);
  public final static native float ListItemInfo_rightLimitOffset(long jarg1, ListItemInfo jarg1_);
  public final static native int ListItemInfo_wordCountBeforeOffset(long jarg1, ListItemInfo jarg1_);
  public final static native long new_ListItemInfo__SWIG_1();
  public final static native void ListItemInfo_setRightLimitOffset(long jarg1, ListItemInfo jarg1_, float jarg2);
  public final static native void delete_ListItemInfo(long jarg1);
  public final static native void ListItemInfo_setBulletValue(long jarg1, ListItemInfo jarg1_, byte[] jarg2);
  public final static native byte[] ListItemInfo_bulletValue(long jarg1, ListItemInfo jarg1_);
  public final static native long new_ListItemInfo__SWIG_0(int jarg1, float jarg2, int jarg3, byte[] jarg4);
  public final static native void ListItemInfo_setWordCountBeforeOffset(long jarg1, ListItemInfo jarg1_, int jarg2);

  /**
   * LocaleInfo is a three-field record, with name, language and country each having a byte-array
   * _get and _set. These are the elements held by SWIGVectorLocaleInfo.
   */
  public final static native byte[] LocaleInfo_name_get(long jarg1, LocaleInfo jarg1_);
  public final static native void delete_LocaleInfo(long jarg1);
  public final static native void LocaleInfo_country_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
  public final static native byte[] LocaleInfo_language_get(long jarg1, LocaleInfo jarg1_);
  public final static native byte[] LocaleInfo_country_get(long jarg1, LocaleInfo jarg1_);
  public final static native void LocaleInfo_name_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
  public final static native void LocaleInfo_language_set(long jarg1, LocaleInfo jarg1_, byte[] jarg2);
  public final static native long new_LocaleInfo();

  /**
   * A MigrationAssistant is built from a SWIGVectorString pair, an ITypesetListener object and a
   * byte array. setConfDirs replaces the directory list afterwards. isMigrationNeeded asks about
   * one Document before a migrate call on it.
   */
  public final static native void MigrationAssistant_setMigrationAssistantListener(long jarg1, MigrationAssistant jarg1_, IMigrationAssistantListener jarg2);
  public final static native void MigrationAssistant_migratorDidFindSuperCorruptedNotebook(long jarg1, MigrationAssistant jarg1_, long jarg2, Document jarg2_);
  public final static native void delete_MigrationAssistant(long jarg1);
  public final static native void MigrationAssistant_setConfDirs(long jarg1, MigrationAssistant jarg1_, long jarg2, SWIGVectorString jarg2_);
  public final static native boolean MigrationAssistant_isMigrationNeeded(long jarg1, MigrationAssistant jarg1_, long jarg2, Document jarg2_);
  /**
   * migrate has four overloads: a string-type vector (SWIG_1), a byte array and an int (SWIG_0), a
   * Document (SWIG_3), and a Document with a byte array (SWIG_2).
   */
  public final static native void MigrationAssistant_migrate__SWIG_1(long jarg1, MigrationAssistant jarg1_, long jarg2, SWIGVectorAtkStringType jarg2_);
  public final static native void MigrationAssistant_migrate__SWIG_0(long jarg1, MigrationAssistant jarg1_, byte[] jarg2, int jarg3);
  public final static native void MigrationAssistant_migrate__SWIG_3(long jarg1, MigrationAssistant jarg1_, long jarg2, Document jarg2_);
  public final static native long new_MigrationAssistant(long jarg1, SWIGVectorString jarg1_, ITypesetListener jarg2, byte[] jarg3);
  public final static native void MigrationAssistant_migrate__SWIG_2(long jarg1, MigrationAssistant jarg1_, long jarg2, Document jarg2_, byte[] jarg3);
  /**
   * migratorDidMigratePage and migratorDidFindSuperCorruptedNotebook are called from Java with a
   * Page or Document pair. They invoke the assistant's native handlers directly.
   */
  public final static native void MigrationAssistant_migratorDidMigratePage(long jarg1, MigrationAssistant jarg1_, long jarg2, Page jarg2_);

  /**
   * SingleColumnGridFactoryStrategy and MultiColumnGridFactoryStrategy both have an upcast entry
   * that turns their handle into one of the base type. This is how a concrete strategy can be
   * handed to PageController_setGridStrategy, which takes an IGridFactoryStrategy pair.
   */
  public final static native long MultiColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MultiColumnGridFactoryStrategy(long jarg1);
  public final static native float MultiColumnGridFactoryStrategy_getTopMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float MultiColumnGridFactoryStrategy_columnGutter(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native int MultiColumnGridFactoryStrategy_getColumnCount(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native long new_MultiColumnGridFactoryStrategy();
  public final static native float MultiColumnGridFactoryStrategy_getLeftMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float MultiColumnGridFactoryStrategy_getRightMargin(long jarg1, MultiColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

  /**
   * SanitizerResult is a record with two int fields, status and resetedFields, each with a _get
   * and a _set. NeboSanitizer_sanitizePage returns a new address for the caller to wrap, as does
   * PageController_sanitizePage.
   */
  public final static native int NeboSanitizer_SanitizerResult_resetedFields_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
  public final static native void delete_NeboSanitizer(long jarg1);
  public final static native long NeboSanitizer_sanitizePage(long jarg1, NeboSanitizer jarg1_, long jarg2, Page jarg2_);
  public final static native void delete_NeboSanitizer_SanitizerResult(long jarg1);
  public final static native void NeboSanitizer_SanitizerResult_status_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, int jarg2);
  public final static native int NeboSanitizer_SanitizerResult_status_get(long jarg1, NeboSanitizer.SanitizerResult jarg1_);
  public final static native long new_NeboSanitizer();
  public final static native void NeboSanitizer_SanitizerResult_resetedFields_set(long jarg1, NeboSanitizer.SanitizerResult jarg1_, int jarg2);
  public final static native long new_NeboSanitizer_SanitizerResult();

  /**
   * OptionContext holds one field, reflowOptions, read as an address and written from a
   * ReflowOptions pair. ReflowOptions itself holds the single boolean enableStacking.
   */
  public final static native long new_OptionContext();
  public final static native long OptionContext_reflowOptions_get(long jarg1, OptionContext jarg1_);
  public final static native void delete_OptionContext(long jarg1);
  public final static native void OptionContext_reflowOptions_set(long jarg1, OptionContext jarg1_, long jarg2, ReflowOptions jarg2_);

  /**
   * Listener registration comes in matching add/remove pairs for decoration, gestures, layout,
   * message and reflow-session listeners. Decoration and gestures listeners cross as bare longs;
   * the others cross as Java objects. A removal only makes sense with the same value that was
   * added.
   */
  public final static native void PageController_addDecorationNotificationListener(long jarg1, PageController jarg1_, long jarg2);
  public final static native void PageController_addReflowSessionListener(long jarg1, PageController jarg1_, IReflowSessionListener jarg2);
  /**
   * TextBox_isProcessPendingOrRequired asks the same question of a single text box.
   */
  public final static native boolean PageController_isProcessPendingOrRequired(long jarg1, PageController jarg1_);
  public final static native long PageController_getRenderer(long jarg1, PageController jarg1_);
  public final static native void PageController_typesetAll(long jarg1, PageController jarg1_);
  public final static native void PageController_setAnalyticsListener(long jarg1, PageController jarg1_, long jarg2);
  /**
   * currentTool returns a handle, while getToolKind returns an int. Both describe the active tool.
   */
  public final static native long PageController_currentTool(long jarg1, PageController jarg1_);
  public final static native void PageController_updateBlocksSettings(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3, boolean jarg4);
  /**
   * canUndo and canRedo are queries. undo and redo return a boolean outcome of their own, so
   * callers need not check first. preventUndo returns nothing.
   */
  public final static native boolean PageController_canUndo(long jarg1, PageController jarg1_);
  public final static native void PageController_clear(long jarg1, PageController jarg1_);
  public final static native long PageController_getToolDispatcher(long jarg1, PageController jarg1_);
  public final static native int PageController_getToolKind(long jarg1, PageController jarg1_);
  /**
   * Styles cross as ints. getIntersectionStyleFromCurrentSelection returns the same kind of int
   * that applyStyleOnCurrentSelection and removeStyleOnCurrentSelection take, so its result can be
   * passed straight back.
   */
  public final static native void PageController_applyStyleOnCurrentSelection(long jarg1, PageController jarg1_, int jarg2);
  public final static native boolean PageController_undo(long jarg1, PageController jarg1_);
  public final static native void PageController_addLayoutListener(long jarg1, PageController jarg1_, ILayoutListener jarg2);
  public final static native void PageController_addGesturesNotificationListener(long jarg1, PageController jarg1_, long jarg2);
  public final static native void PageController_removeGesturesNotificationListener(long jarg1, PageController jarg1_, long jarg2);
  /**
   * selectBox and isBoxSelected identify a box by byte array. The box, boxAt and
   * boxByContentFieldId entries return handles.
   */
  public final static native void PageController_selectBox(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_removeStyleOnCurrentSelection(long jarg1, PageController jarg1_, int jarg2);
  public final static native boolean PageController_onDoubleTap__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, int jarg3);
  /**
   * isStrongInput takes no receiver, and setStrongInput takes only a bare long. Both are
   * class-level switches. TouchDispatcher declares the same two entries.
   */
  public final static native boolean PageController_isStrongInput(int jarg1);
  /**
   * penMove__SWIG_4 and SWIG_5 take samples as three float arrays and a long array rather than as
   * CaptureInfo objects. The array forms need no proxy object per sample. SWIG_4 ends in two ints
   * and SWIG_5 in one.
   */
  public final static native void PageController_penMove__SWIG_5(long jarg1, PageController jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, long[] jarg6, int jarg7);
  public final static native long PageController_style(long jarg1, PageController jarg1_);
  public final static native long PageController_copySelection(long jarg1, PageController jarg1_);
  public final static native void PageController_removeDecorationNotificationListener(long jarg1, PageController jarg1_, long jarg2);
  public final static native void PageController_createContentField__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  /**
   * setPenColor takes an int and returns a long, while setPenWidth takes and returns a float. The
   * two setters hand back different kinds of value.
   */
  public final static native long PageController_setPenColor(long jarg1, PageController jarg1_, int jarg2);
  public final static native long PageController_getTouchDispatcher(long jarg1, PageController jarg1_);
  public final static native long PageController_box(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native float PageController_lineHeightMM(long jarg1, PageController jarg1_);
  /**
   * Gesture entries (onTap, onDoubleTap, onLongPress) and pen entries (penDown, penMove, penUp)
   * come in overloads. The lower-numbered form ends in two ints and the next form in one int.
   * onTap returns void; onDoubleTap and onLongPress return booleans.
   */
  public final static native boolean PageController_onLongPress__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native byte[] PageController_toString(long jarg1, PageController jarg1_);
  public final static native void PageController_setBlockSelectionListener(long jarg1, PageController jarg1_, IBlockSelectionNotificationListener jarg2, IRendererListener jarg3);
  public final static native void PageController_penUp__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3, int jarg4);
  /**
   * lineBreaks and listItems both take a TextBox pair and return an address. The text box is
   * passed explicitly instead of being taken from the selection.
   */
  public final static native long PageController_lineBreaks(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_);
  public final static native long PageController_listItems(long jarg1, PageController jarg1_, long jarg2, TextBox jarg2_);
  public final static native void PageController_penDown__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3);
  public final static native void PageController_penUp__SWIG_1(long jarg1, PageController jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3);
  public final static native void PageController_setStyleClasses(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_setDefaultLanguage__SWIG_1(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native float PageController_setPenWidth(long jarg1, PageController jarg1_, float jarg2);
  public final static native boolean PageController_hasContent(long jarg1, PageController jarg1_);
  public final static native void PageController_penMove__SWIG_3(long jarg1, PageController jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3);
  public final static native boolean PageController_shouldDisableScroll(long jarg1, PageController jarg1_);
  /**
   * computeGrid has two overloads, SWIG_0 with six floats and SWIG_1 with five. Both return a
   * boolean. setGrid and getGrid set and read a LayoutGrid directly instead.
   */
  public final static native boolean PageController_computeGrid__SWIG_0(long jarg1, PageController jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7);
  public final static native void PageController_addMessageListener(long jarg1, PageController jarg1_, IMessageListener jarg2);
  public final static native void PageController_onTap__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, int jarg3);
  public final static native void PageController_preventUndo(long jarg1, PageController jarg1_);
  public final static native void PageController_removeListenersFromSmartGuide(long jarg1, PageController jarg1_);
  public final static native long PageController_getPage(long jarg1, PageController jarg1_);
  public final static native void PageController_clean(long jarg1, PageController jarg1_);
  public final static native void PageController_removeSelection(long jarg1, PageController jarg1_);
  public final static native void PageController_setStrongInput(long jarg1);
  public final static native void PageController_removeLayoutListener(long jarg1, PageController jarg1_, ILayoutListener jarg2);
  public final static native void PageController_releaseCurrentSelection(long jarg1, PageController jarg1_);
  public final static native boolean PageController_canRedo(long jarg1, PageController jarg1_);
  /**
   * insertText mixes a byte array, three bare longs with no proxy, an Extent pair and an int. The
   * caller must keep the owners of the bare addresses alive during the call.
   */
  public final static native long PageController_insertText(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, long jarg4, Extent jarg4_, long jarg5, int jarg6, long jarg7);
  /**
   * hasContentToTypeset asks about the whole page in SWIG_0 and about one Box pair in SWIG_1.
   */
  public final static native boolean PageController_hasContentToTypeset__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Box jarg2_);
  public final static native boolean PageController_isModified(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_, int jarg3);
  public final static native void PageController_createContentField__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean PageController_hasContentToTypeset__SWIG_0(long jarg1, PageController jarg1_);
  public final static native void PageController_setDefaultLanguage__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native boolean PageController_onLongPress__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, int jarg3);
  public final static native long PageController_getGestureProcessor(long jarg1, PageController jarg1_);
  public final static native void PageController_fixCorruptedFields(long jarg1, PageController jarg1_);
  /**
   * resetPage and setViewbox each take four floats. setViewport and viewport instead set and read
   * an Extent.
   */
  public final static native void PageController_resetPage(long jarg1, PageController jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native long PageController_newRef(long jarg1, PageController jarg1_);
  public final static native int PageController_getIntersectionStyleFromCurrentSelection(long jarg1, PageController jarg1_);
  public final static native void PageController_penMove__SWIG_4(long jarg1, PageController jarg1_, int jarg2, float[] jarg3, float[] jarg4, float[] jarg5, long[] jarg6, int jarg7, int jarg8);
  public final static native void PageController_penMove__SWIG_1(long jarg1, PageController jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_, int jarg3);
  public final static native void PageController_penDown__SWIG_0(long jarg1, PageController jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3, int jarg4);
  /**
   * reflowWithLimit adds a float argument that reflow lacks. Both return a boolean.
   */
  public final static native boolean PageController_reflowWithLimit(long jarg1, PageController jarg1_, float jarg2);
  /**
   * setLayoutGridMaskListener and resetLayoutGridMaskListener both take the listener object. The
   * reset entry names the listener it applies to.
   */
  public final static native void PageController_setGridStrategy(long jarg1, PageController jarg1_, long jarg2, IGridFactoryStrategy jarg2_);
  public final static native void PageController_setLayoutGridMaskListener(long jarg1, PageController jarg1_, ILayoutGridMaskListener jarg2);
  public final static native void PageController_setGrid(long jarg1, PageController jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native void PageController_alignTextOnCurrentSelection(long jarg1, PageController jarg1_, long jarg2);
  public final static native long PageController_getGrid(long jarg1, PageController jarg1_);
  public final static native boolean PageController_onDoubleTap__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native void PageController_removeReflowSessionListener(long jarg1, PageController jarg1_, IReflowSessionListener jarg2);
  /**
   * pasteFromFile returns nothing, while pasteText returns an address. Both place content at a
   * Point pair.
   */
  public final static native void PageController_pasteFromFile(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, byte[] jarg3);
  public final static native boolean PageController_redo(long jarg1, PageController jarg1_);
  public final static native boolean PageController_isBoxSelected(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native long PageController_boxByContentFieldId(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native void PageController_penMove__SWIG_2(long jarg1, PageController jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3, int jarg4);
  public final static native void PageController_penMove__SWIG_0(long jarg1, PageController jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_, int jarg3, int jarg4);
  public final static native void PageController_removeMessageListener(long jarg1, PageController jarg1_, IMessageListener jarg2);
  public final static native boolean PageController_reflow(long jarg1, PageController jarg1_);
  /**
   * penAbort has three overloads: an int and a boolean (SWIG_0), an int (SWIG_1) and nothing
   * (SWIG_2).
   */
  public final static native void PageController_penAbort__SWIG_1(long jarg1, PageController jarg1_, int jarg2);
  public final static native void PageController_setViewport(long jarg1, PageController jarg1_, long jarg2, Extent jarg2_);
  public final static native void PageController_setSearchController(long jarg1, PageController jarg1_, long jarg2, TreeSearchController jarg2_);
  public final static native void PageController_resetLayoutGridMaskListener(long jarg1, PageController jarg1_, ILayoutGridMaskListener jarg2);
  public final static native long PageController_boxAt(long jarg1, PageController jarg1_, long jarg2, Point jarg2_);
  public final static native void PageController_addResourceSearchDirs(long jarg1, PageController jarg1_, long jarg2, SWIGVectorString jarg2_);
  public final static native void PageController_penAbort__SWIG_0(long jarg1, PageController jarg1_, int jarg2, boolean jarg3);
  public final static native long PageController_getSmartGuideManager(long jarg1, PageController jarg1_);
  public final static native void PageController_penChanged(long jarg1, PageController jarg1_, int jarg2);
  public final static native long PageController_pasteText(long jarg1, PageController jarg1_, byte[] jarg2, long jarg3, Point jarg3_);
  public final static native long PageController_sanitizePage(long jarg1, PageController jarg1_);
  public final static native void PageController_onTap__SWIG_0(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native void PageController_resetStyles(long jarg1, PageController jarg1_);
  public final static native void delete_PageController(long jarg1);
  public final static native long PageController_viewport(long jarg1, PageController jarg1_);
  /**
   * The export entries each take a Box pair and a byte array and return a boolean result.
   * exportToDocx also takes an IRendererListener object, and exportToEmail adds a bare long,
   * another byte array and a boolean.
   */
  public final static native boolean PageController_exportToDocx(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, IRendererListener jarg4);
  public final static native boolean PageController_exportToText(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3);
  public final static native boolean PageController_exportToHTMLForPDF(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3);
  public final static native boolean PageController_addNewObject(long jarg1, PageController jarg1_, long jarg2, ActiveBlock jarg2_, byte[] jarg3, byte[] jarg4, byte[] jarg5);
  public final static native long PageController_getViewTransform(long jarg1, PageController jarg1_);
  public final static native void PageController_setViewbox(long jarg1, PageController jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native long PageController_getSelectionStrategyManager(long jarg1, PageController jarg1_);
  public final static native boolean PageController_exportToHTML(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3);
  public final static native void PageController_addResourceSearchDir(long jarg1, PageController jarg1_, byte[] jarg2);
  public final static native boolean PageController_exportToEmail(long jarg1, PageController jarg1_, long jarg2, Box jarg2_, byte[] jarg3, long jarg4, byte[] jarg5, boolean jarg6);
  public final static native void PageController_penAbort__SWIG_2(long jarg1, PageController jarg1_);
  /**
   * createBlock has two overloads: SWIG_1 places the block at a Point pair, and SWIG_0 takes only
   * a byte array and a float. Both return a handle.
   */
  public final static native long PageController_createBlock__SWIG_1(long jarg1, PageController jarg1_, long jarg2, Point jarg2_, byte[] jarg3, float jarg4);
  public final static native long PageController_createBlock__SWIG_0(long jarg1, PageController jarg1_, byte[] jarg2, float jarg3);
  public final static native long PageController_activeBlockManager(long jarg1, PageController jarg1_);
  public final static native void PageController_addBox(long jarg1, PageController jarg1_, long jarg2, Box jarg2_);
  public final static native long PageController_getRoot(long jarg1, PageController jarg1_);
  /**
   * getEmptySpace takes two floats and returns an address. TreeHelper_getEmptySpace takes an
   * Extent and two floats against a TreeHelper instance.
   */
  public final static native long PageController_getEmptySpace(long jarg1, PageController jarg1_, float jarg2, float jarg3);
  public final static native boolean PageController_computeGrid__SWIG_1(long jarg1, PageController jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long PageController_boxFactory(long jarg1, PageController jarg1_);
  /**
   * There are two constructors, both taking a byte array followed by the three context pairs.
   * SWIG_0 also takes a Page pair, and SWIG_1 takes a bare long in that position.
   */
  public final static native long new_PageController__SWIG_1(byte[] jarg1, long jarg2, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, OptionContext jarg5_);
  public final static native long new_PageController__SWIG_0(byte[] jarg1, long jarg2, Page jarg2_, long jarg3, DisplayContext jarg3_, long jarg4, RecoContext jarg4_, long jarg5, OptionContext jarg5_);

  /**
   * A PageId is a record of two byte-array fields, documentFile and pageId, each with a _get and a
   * _set. It can be built empty (SWIG_0) or from both fields (SWIG_1). valid reports on its
   * current contents.
   */
  public final static native byte[] PageId_documentFile_get(long jarg1, PageId jarg1_);
  public final static native byte[] PageId_toString(long jarg1, PageId jarg1_);
  public final static native void PageId_pageId_set(long jarg1, PageId jarg1_, byte[] jarg2);
  public final static native long new_PageId__SWIG_0();
  /**
   * hashCode and nativeEquals let a wrapper base Java equality on native comparison. Java's
   * contract then requires that any two ids nativeEquals reports equal also return the same
   * hashCode, and that holds only if the two natives agree.
   */
  public final static native int PageId_hashCode(long jarg1, PageId jarg1_);
  public final static native boolean PageId_nativeEquals(long jarg1, PageId jarg1_, long jarg2, PageId jarg2_);
  public final static native void PageId_documentFile_set(long jarg1, PageId jarg1_, byte[] jarg2);
  public final static native boolean PageId_valid(long jarg1, PageId jarg1_);
  public final static native byte[] PageId_pageId_get(long jarg1, PageId jarg1_);
  public final static native void delete_PageId(long jarg1);
  public final static native long new_PageId__SWIG_1(byte[] jarg1, byte[] jarg2);

  /**
   * PageInfo stores pageHasContent as an int and corrupted as a boolean, while
   * lastModificationDate crosses as a long. id_get returns an address for the caller to wrap.
   */
  public final static native boolean PageInfo_corrupted_get(long jarg1, PageInfo jarg1_);
  public final static native void PageInfo_id_set(long jarg1, PageInfo jarg1_, long jarg2, PageId jarg2_);
  public final static native void PageInfo_pageHasContent_set(long jarg1, PageInfo jarg1_, int jarg2);
  public final static native long PageInfo_id_get(long jarg1, PageInfo jarg1_);
  public final static native void PageInfo_corrupted_set(long jarg1, PageInfo jarg1_, boolean jarg2);
  public final static native void PageInfo_lastModificationDate_set(long jarg1, PageInfo jarg1_, long jarg2);
  public final static native long PageInfo_lastModificationDate_get(long jarg1, PageInfo jarg1_);
  /**
   * PageInfo has three constructors: from a PageId pair (SWIG_2), from two byte arrays (SWIG_1)
   * and empty (SWIG_0).
   */
  public final static native long new_PageInfo__SWIG_2(long jarg1, PageId jarg1_);
  public final static native long new_PageInfo__SWIG_1(byte[] jarg1, byte[] jarg2);
  public final static native void delete_PageInfo(long jarg1);
  public final static native long new_PageInfo__SWIG_0();
  public final static native int PageInfo_pageHasContent_get(long jarg1, PageInfo jarg1_);

  public final static native boolean PageLayoutListener_canUndo(long jarg1, PageLayoutListener jarg1_);
  /**
   * mAreaModified is a PageLayoutListener field, read as an address and written from an Extent
   * pair. modified has two overloads, one with a trailing int.
   */
  public final static native long PageLayoutListener_mAreaModified_get(long jarg1, PageLayoutListener jarg1_);
  public final static native void PageLayoutListener_mAreaModified_set(long jarg1, PageLayoutListener jarg1_, long jarg2, Extent jarg2_);
  public final static native void PageLayoutListener_setSearchController(long jarg1, PageLayoutListener jarg1_, long jarg2, TreeSearchController jarg2_);
  public final static native void delete_PageLayoutListener(long jarg1);
  public final static native void PageLayoutListener_modified__SWIG_1(long jarg1, PageLayoutListener jarg1_, long jarg2, Layout jarg2_, long jarg3, Extent jarg3_);
  public final static native long new_PageLayoutListener();
  public final static native void PageLayoutListener_modified__SWIG_0(long jarg1, PageLayoutListener jarg1_, long jarg2, Layout jarg2_, long jarg3, Extent jarg3_, int jarg4);
  public final static native boolean PageLayoutListener_canRedo(long jarg1, PageLayoutListener jarg1_);

  /**
   * PointCapture pairs a CaptureInfo with an int type. It can be constructed with both values or
   * empty and filled through the setters.
   */
  public final static native void PointCapture_point_set(long jarg1, PointCapture jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void delete_PointCapture(long jarg1);
  public final static native void PointCapture_type_set(long jarg1, PointCapture jarg1_, int jarg2);
  public final static native long new_PointCapture__SWIG_1();
  public final static native int PointCapture_type_get(long jarg1, PointCapture jarg1_);
  public final static native long PointCapture_point_get(long jarg1, PointCapture jarg1_);
  public final static native long new_PointCapture__SWIG_0(long jarg1, CaptureInfo jarg1_, int jarg2);

  /**
   * QueryBuilder has a constructor and a delete entry, but build and valid take no receiver. Both
   * map byte arrays without needing an instance.
   */
  public final static native long new_QueryBuilder();
  public final static native void delete_QueryBuilder(long jarg1);
  public final static native byte[] QueryBuilder_build(byte[] jarg1);
  public final static native boolean QueryBuilder_valid(byte[] jarg1);

  /**
   * A RecoContext is built from an ITypesetListener object and a SWIGVectorString pair. After
   * construction the listener reads back as an address and can be replaced with a bare long.
   * NoRecoContext_get takes no receiver and returns an address.
   */
  public final static native long RecoContext_typesetListener_get(long jarg1, RecoContext jarg1_);
  public final static native void RecoContext_typesetListener_set(long jarg1, RecoContext jarg1_, long jarg2);
  public final static native long new_RecoContext(ITypesetListener jarg1, long jarg2, SWIGVectorString jarg2_);
  public final static native boolean RecoContext_hasReco(long jarg1, RecoContext jarg1_);
  public final static native long RecoContext_resourcesDirs_get(long jarg1, RecoContext jarg1_);
  public final static native long NoRecoContext_get();
  public final static native void RecoContext_resourcesDirs_set(long jarg1, RecoContext jarg1_, long jarg2, SWIGVectorString jarg2_);
  public final static native void delete_RecoContext(long jarg1);

  public final static native void delete_ReflowOptions(long jarg1);
  public final static native boolean ReflowOptions_enableStacking_get(long jarg1, ReflowOptions jarg1_);
  public final static native void ReflowOptions_enableStacking_set(long jarg1, ReflowOptions jarg1_, boolean jarg2);
  public final static native long new_ReflowOptions();

  /**
   * ReflowSettings has four fields. fitFlags is a long, firstBoxAfterLimit is a Box handle, force
   * is a boolean and pageHeightLimit is a float. Each has a _get and a _set.
   */
  public final static native void delete_ReflowSettings(long jarg1);
  public final static native void ReflowSettings_fitFlags_set(long jarg1, ReflowSettings jarg1_, long jarg2);
  public final static native void ReflowSettings_firstBoxAfterLimit_set(long jarg1, ReflowSettings jarg1_, long jarg2, Box jarg2_);
  public final static native long ReflowSettings_firstBoxAfterLimit_get(long jarg1, ReflowSettings jarg1_);
  public final static native void ReflowSettings_force_set(long jarg1, ReflowSettings jarg1_, boolean jarg2);
  public final static native boolean ReflowSettings_force_get(long jarg1, ReflowSettings jarg1_);
  public final static native void ReflowSettings_pageHeightLimit_set(long jarg1, ReflowSettings jarg1_, float jarg2);
  public final static native float ReflowSettings_pageHeightLimit_get(long jarg1, ReflowSettings jarg1_);
  public final static native long ReflowSettings_fitFlags_get(long jarg1, ReflowSettings jarg1_);
  public final static native long new_ReflowSettings();
  /**
   * The Default and DefaultWithFitFlags factories take no receiver and return a new address. Their
   * SWIG_0 forms add a trailing boolean, and the DefaultWithFitFlags forms take a bare long first.
   */
  public final static native long ReflowSettings_DefaultWithFitFlags__SWIG_1(long jarg1);
  public final static native long ReflowSettings_DefaultWithFitFlags__SWIG_0(long jarg1, boolean jarg2);
  public final static native long ReflowSettings_Default__SWIG_1();
  public final static native long ReflowSettings_Default__SWIG_0(boolean jarg1);

  /**
   * Each vector type exposes at with an int index, size, and push_back of one element pair.
   * Indices are ints, and size is the bound a caller checks before calling at.
   */
  public final static native long SWIGVectorLocaleInfo_at(long jarg1, SWIGVectorLocaleInfo jarg1_, int jarg2);
  public final static native int SWIGVectorLocaleInfo_size(long jarg1, SWIGVectorLocaleInfo jarg1_);
  public final static native long new_SWIGVectorLocaleInfo();
  public final static native void delete_SWIGVectorLocaleInfo(long jarg1);
  public final static native void SWIGVectorLocaleInfo_push_back(long jarg1, SWIGVectorLocaleInfo jarg1_, long jarg2, LocaleInfo jarg2_);

  public final static native long SWIGVectorPageInfo_at(long jarg1, SWIGVectorPageInfo jarg1_, int jarg2);
  public final static native int SWIGVectorPageInfo_size(long jarg1, SWIGVectorPageInfo jarg1_);
  public final static native long new_SWIGVectorPageInfo();
  public final static native void delete_SWIGVectorPageInfo(long jarg1);
  public final static native void SWIGVectorPageInfo_push_back(long jarg1, SWIGVectorPageInfo jarg1_, long jarg2, PageInfo jarg2_);

  public final static native long SWIGVectorSearchMatch_at(long jarg1, SWIGVectorSearchMatch jarg1_, int jarg2);
  public final static native int SWIGVectorSearchMatch_size(long jarg1, SWIGVectorSearchMatch jarg1_);
  public final static native long new_SWIGVectorSearchMatch();
  public final static native void delete_SWIGVectorSearchMatch(long jarg1);
  public final static native void SWIGVectorSearchMatch_push_back(long jarg1, SWIGVectorSearchMatch jarg1_, long jarg2, SearchMatch jarg2_);

  /**
   * SN2_TEXT_CONFIGURATION_NAME_get takes no receiver and returns a byte array read from native
   * code on each call.
   */
  public final static native byte[] SN2_TEXT_CONFIGURATION_NAME_get();
  public final static native void SearchHasMatchListener_hasOneMatch(long jarg1, SearchHasMatchListener jarg1_, long jarg2, PageId jarg2_, byte[] jarg3, boolean jarg4);
  public final static native void delete_SearchHasMatchListener(long jarg1);

  /**
   * A SearchHit is constructed from three bare longs with no proxy and an Extent pair. Its three
   * index accessors return byte arrays, not numbers.
   */
  public final static native long new_SearchHit(long jarg1, long jarg2, long jarg3, long jarg4, Extent jarg4_);
  public final static native byte[] SearchHit_collectionIndex(long jarg1, SearchHit jarg1_);
  public final static native byte[] SearchHit_documentIndex(long jarg1, SearchHit jarg1_);
  public final static native byte[] SearchHit_pageIndex(long jarg1, SearchHit jarg1_);
  public final static native long SearchHit_extent(long jarg1, SearchHit jarg1_);
  public final static native void delete_SearchHit(long jarg1);

  /**
   * SearchMatch is a record of an int score and a SWIGVectorExtent of extents.
   * SWIGVectorSearchMatch collects these records.
   */
  public final static native long SearchMatch_extents_get(long jarg1, SearchMatch jarg1_);
  public final static native void SearchMatch_score_set(long jarg1, SearchMatch jarg1_, int jarg2);
  public final static native void delete_SearchMatch(long jarg1);
  public final static native long new_SearchMatch();
  public final static native void SearchMatch_extents_set(long jarg1, SearchMatch jarg1_, long jarg2, SWIGVectorExtent jarg2_);
  public final static native int SearchMatch_score_get(long jarg1, SearchMatch jarg1_);

  /**
   * These four entries invoke a SearchMatchListener's native handlers from Java. Each receives a
   * PageId pair and a byte array, and searchMatch also receives a SearchMatch pair.
   */
  public final static native void SearchMatchListener_searchEnded(long jarg1, SearchMatchListener jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  public final static native void SearchMatchListener_searchInterrupted(long jarg1, SearchMatchListener jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  public final static native void SearchMatchListener_searchMatch(long jarg1, SearchMatchListener jarg1_, long jarg2, PageId jarg2_, byte[] jarg3, long jarg4, SearchMatch jarg4_);
  public final static native void SearchMatchListener_searchStarted(long jarg1, SearchMatchListener jarg1_, long jarg2, PageId jarg2_, byte[] jarg3);
  public final static native void delete_SearchMatchListener(long jarg1);

  /**
   * SearchQuery_emptyQuery takes no receiver and returns an address. The two constructors take
   * three byte arrays (SWIG_1), or two byte arrays and an int (SWIG_0). type returns the int.
   */
  public final static native long SearchQuery_emptyQuery();
  public final static native long new_SearchQuery__SWIG_1(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  public final static native byte[] SearchQuery_pattern(long jarg1, SearchQuery jarg1_);
  public final static native long new_SearchQuery__SWIG_0(byte[] jarg1, byte[] jarg2, int jarg3);
  public final static native int SearchQuery_type(long jarg1, SearchQuery jarg1_);
  public final static native byte[] SearchQuery_pageId(long jarg1, SearchQuery jarg1_);
  public final static native void delete_SearchQuery(long jarg1);
  public final static native byte[] SearchQuery_documentPath(long jarg1, SearchQuery jarg1_);
  public final static native byte[] SearchQuery_dir(long jarg1, SearchQuery jarg1_);

  public final static native long SingleColumnGridFactoryStrategy_SWIGSmartPtrUpcast(long jarg1);
  public final static native float SingleColumnGridFactoryStrategy_getTopMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float SingleColumnGridFactoryStrategy_columnGutter(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native int SingleColumnGridFactoryStrategy_getColumnCount(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native long new_SingleColumnGridFactoryStrategy();
  public final static native void delete_SingleColumnGridFactoryStrategy(long jarg1);
  public final static native float SingleColumnGridFactoryStrategy_getLeftMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native float SingleColumnGridFactoryStrategy_getRightMargin(long jarg1, SingleColumnGridFactoryStrategy jarg1_, float jarg2, float jarg3, float jarg4);

  /**
   * SmartGuideManager exposes two boolean settings, showPrompter and startWritingOnPrompter, each
   * with a setter and a getter. reflowScrollTo takes a float, and isBoxExistForPrompterId takes a
   * byte array.
   */
  public final static native void SmartGuideManager_setSettingsShowPrompter(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
  public final static native void SmartGuideManager_setSearchController(long jarg1, SmartGuideManager jarg1_, long jarg2, TreeSearchController jarg2_);
  public final static native long SmartGuideManager_getSmartGuideComponent(long jarg1, SmartGuideManager jarg1_);
  public final static native boolean SmartGuideManager_startWritingOnPrompter(long jarg1, SmartGuideManager jarg1_);
  public final static native void SmartGuideManager_clearSmartGuide(long jarg1, SmartGuideManager jarg1_);
  public final static native void SmartGuideManager_clearSmartGuideIfCurrentBoxIsRemoved(long jarg1, SmartGuideManager jarg1_);
  public final static native void SmartGuideManager_setSmartGuideComponentListener(long jarg1, SmartGuideManager jarg1_, ISmartGuideComponentListener jarg2);
  public final static native long SmartGuideManager_getCurrentTextBox(long jarg1, SmartGuideManager jarg1_);
  public final static native boolean SmartGuideManager_settingsShowPrompter(long jarg1, SmartGuideManager jarg1_);
  public final static native void SmartGuideManager_reflowScrollTo(long jarg1, SmartGuideManager jarg1_, float jarg2);
  public final static native void SmartGuideManager_setStartWritingOnPrompter(long jarg1, SmartGuideManager jarg1_, boolean jarg2);
  public final static native boolean SmartGuideManager_isBoxExistForPrompterId(long jarg1, SmartGuideManager jarg1_, byte[] jarg2);
  public final static native void delete_SmartGuideManager(long jarg1);

  /**
   * StyleUtils mixes byte-array style-name constants with int type and property constants, all
   * read through no-receiver _get entries. The instance constructor and delete entry exist, but
   * every query here except those two takes no StyleUtils receiver.
   */
  public final static native byte[] StyleUtils_ERASER_PEN_STYLE_NAME_get();
  public final static native void delete_StyleUtils(long jarg1);
  public final static native byte[] StyleUtils_HIGHLIGHT_STYLE_NAME_get();
  public final static native int StyleUtils_PROPERTY_FONTSIZE_get();
  /**
   * defaultStyle takes a bare long and a float, and emptyStyle takes only a float. Both return
   * byte arrays.
   */
  public final static native byte[] StyleUtils_defaultStyle(long jarg1, float jarg2);
  public final static native byte[] StyleUtils_INK_RUBBER_STYLE_NAME_get();
  public final static native int StyleUtils_TYPE_TYPESET_MEDIUM_get();
  public final static native int StyleUtils_TYPE_TYPESET_H3_get();
  public final static native int StyleUtils_TYPE_TYPESET_H1_get();
  public final static native int StyleUtils_TYPE_TYPESET_H2_get();
  public final static native byte[] StyleUtils_BIG_TYPESET_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TRANSPARENT_INK_STYLE_NAME_get();
  /**
   * lineHeightMM has two overloads, both with a ViewTransform pair and an ITypesetListener object.
   * SWIG_0 adds a trailing float.
   */
  public final static native float StyleUtils_lineHeightMM__SWIG_0(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2, float jarg3);
  /**
   * getValue maps two ints and a float to a float. type maps two bare longs to an int.
   */
  public final static native float StyleUtils_getValue(int jarg1, int jarg2, float jarg3);
  public final static native byte[] StyleUtils_GUIDE_STYLE_NAME_get();
  public final static native byte[] StyleUtils_EMPHASIS_1_STYLE_NAME_get();
  public final static native byte[] StyleUtils_SMART_PEN_MATH_STYLE_NAME_get();
  public final static native byte[] StyleUtils_SMALL_TYPESET_STYLE_NAME_get();
  public final static native int StyleUtils_TYPE_TYPESET_SMALL_get();
  public final static native int StyleUtils_TYPE_2D_get();
  public final static native float StyleUtils_lineHeightMM__SWIG_1(long jarg1, ViewTransform jarg1_, ITypesetListener jarg2);
  public final static native byte[] StyleUtils_emptyStyle(float jarg1);
  public final static native byte[] StyleUtils_getOverallStyleName(int jarg1);
  public final static native byte[] StyleUtils_fontName();
  public final static native int StyleUtils_PROPERTY_PADDING_TOP_get();
  public final static native byte[] StyleUtils_GUIDE_COLOR_get();
  public final static native int StyleUtils_PROPERTY_MASKING_TOP_get();
  public final static native float StyleUtils_defaultFontSize();
  public final static native int StyleUtils_PROPERTY_MASKING_BOTTOM_get();
  public final static native int StyleUtils_type(long jarg1, long jarg2);
  public final static native byte[] StyleUtils_TUTORIAL_STANDARD_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TUTORIAL_CN_STANDARD_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TUTORIAL_JP_STANDARD_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TUTORIAL_KO_STANDARD_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TUTORIAL_RU_STANDARD_STYLE_NAME_get();
  public final static native byte[] StyleUtils_EMPHASIS_2_STYLE_NAME_get();
  public final static native int StyleUtils_TYPE_TYPESET_BIG_get();
  public final static native byte[] StyleUtils_SMART_PEN_DIAGRAM_STYLE_NAME_get();
  public final static native int StyleUtils_TYPE_HANDWRITTING_get();
  public final static native int StyleUtils_PROPERTY_LINEHEIGHT_get();
  public final static native byte[] StyleUtils_TITLE_H3_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TITLE_H2_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TITLE_H1_STYLE_NAME_get();
  public final static native byte[] StyleUtils_TUTORIAL_HIGHLIGHTED_STYLE_NAME_get();
  public final static native int StyleUtils_PROPERTY_PADDING_BOTTOM_get();
  public final static native long new_StyleUtils();

  /**
   * TaskInfo is a record with six fields: document, renderer, viewTransform, extent and pageInfo,
   * which are handles, and zoom, a float. thumbnailName is its only byte-array field. Each field
   * has a _get and a _set.
   */
  public final static native void TaskInfo_document_set(long jarg1, TaskInfo jarg1_, long jarg2, Document jarg2_);
  public final static native long TaskInfo_renderer_get(long jarg1, TaskInfo jarg1_);
  public final static native byte[] TaskInfo_thumbnailName_get(long jarg1, TaskInfo jarg1_);
  public final static native long TaskInfo_pageInfo_get(long jarg1, TaskInfo jarg1_);
  public final static native long TaskInfo_viewTransform_get(long jarg1, TaskInfo jarg1_);
  public final static native void TaskInfo_renderer_set(long jarg1, TaskInfo jarg1_, long jarg2, Renderer jarg2_);
  public final static native float TaskInfo_zoom_get(long jarg1, TaskInfo jarg1_);
  public final static native void TaskInfo_zoom_set(long jarg1, TaskInfo jarg1_, float jarg2);
  public final static native void TaskInfo_extent_set(long jarg1, TaskInfo jarg1_, long jarg2, Extent jarg2_);
  public final static native long TaskInfo_extent_get(long jarg1, TaskInfo jarg1_);
  public final static native void TaskInfo_thumbnailName_set(long jarg1, TaskInfo jarg1_, byte[] jarg2);
  public final static native long TaskInfo_document_get(long jarg1, TaskInfo jarg1_);
  public final static native long new_TaskInfo();
  public final static native void delete_TaskInfo(long jarg1);
  public final static native void TaskInfo_viewTransform_set(long jarg1, TaskInfo jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native void TaskInfo_pageInfo_set(long jarg1, TaskInfo jarg1_, long jarg2, PageInfo jarg2_);

  /**
   * TextBoxReflowContext holds a boolean shouldReflow and an int pivotIndex. TextBox_reflowContext
   * returns an address that the caller wraps as this type.
   */
  public final static native void delete_TextBoxReflowContext(long jarg1);
  public final static native boolean TextBoxReflowContext_shouldReflow_get(long jarg1, TextBoxReflowContext jarg1_);
  public final static native int TextBoxReflowContext_pivotIndex_get(long jarg1, TextBoxReflowContext jarg1_);
  public final static native long new_TextBoxReflowContext();
  public final static native void TextBoxReflowContext_shouldReflow_set(long jarg1, TextBoxReflowContext jarg1_, boolean jarg2);
  public final static native void TextBoxReflowContext_pivotIndex_set(long jarg1, TextBoxReflowContext jarg1_, int jarg2);

  /**
   * TextBox repeats much of Box's surface with its own receiver type. SmartPtrUpcast goes to a
   * base-type handle, and asTextBox goes from a Box proxy to a TextBox handle.
   */
  public final static native long TextBox_SWIGSmartPtrUpcast(long jarg1);
  public final static native void TextBox_setTextBoxStyle(long jarg1, TextBox jarg1_, int jarg2);
  public final static native byte[] TextBox_ATTR_TEXTBOX_STYLE_get();
  public final static native byte[] TextBox_getLabel(long jarg1, TextBox jarg1_);
  public final static native int TextBox_textBoxStyle(long jarg1, TextBox jarg1_);
  public final static native long TextBox_reflowContext(long jarg1, TextBox jarg1_);
  public final static native boolean TextBox_isProcessPendingOrRequired(long jarg1, TextBox jarg1_);
  /**
   * There are three constructors. SWIG_0 and SWIG_1 take the same leading arguments, including an
   * Extent pair and two byte arrays, and SWIG_0 has one more trailing int. SWIG_2 stops after the
   * LayoutGroup object.
   */
  public final static native long new_TextBox__SWIG_0(long jarg1, long jarg2, LayoutGroup jarg3, byte[] jarg4, long jarg5, Extent jarg5_, byte[] jarg6, int jarg7, int jarg8);
  public final static native void TextBox_setTextAlignment(long jarg1, TextBox jarg1_, long jarg2);
  public final static native float TextBox_firstLine(long jarg1, TextBox jarg1_);
  public final static native int TextBox_textBlockType(long jarg1, TextBox jarg1_);
  public final static native long new_TextBox__SWIG_2(long jarg1, long jarg2, LayoutGroup jarg3);
  /**
   * setShouldReflow has two overloads: SWIG_0 takes no value, like Box_setShouldReflow, and SWIG_1
   * takes an int.
   */
  public final static native void TextBox_setShouldReflow__SWIG_1(long jarg1, TextBox jarg1_, int jarg2);
  public final static native boolean TextBox_fitTo(long jarg1, TextBox jarg1_, long jarg2, Extent jarg2_, long jarg3, LayoutGrid jarg3_, long jarg4, ReflowSettings jarg4_);
  public final static native boolean TextBox_check(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long TextBox_typesetRequest(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long TextBox_selection(long jarg1, TextBox jarg1_);
  public final static native byte[] TextBox_TYPE_get();
  /**
   * updateExtent takes a LayoutGrid pair, and SWIG_1 adds two floats. computeExtent returns an
   * address, with an optional Selection pair in SWIG_1.
   */
  public final static native void TextBox_updateExtent__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long TextBox_extentWithStrokes__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
  public final static native void TextBox_process(long jarg1, TextBox jarg1_);
  public final static native void TextBox_updateExtent__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, float jarg3, float jarg4);
  public final static native long TextBox_computeExtent__SWIG_1(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_, long jarg3, Selection jarg3_);
  public final static native byte[] TextBox_contentFieldId(long jarg1, TextBox jarg1_);
  public final static native float TextBox_lineGap(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native void TextBox_setTextBlockType(long jarg1, TextBox jarg1_, int jarg2);
  public final static native boolean TextBox_empty(long jarg1, TextBox jarg1_);
  public final static native long new_TextBox__SWIG_1(long jarg1, long jarg2, LayoutGroup jarg3, byte[] jarg4, long jarg5, Extent jarg5_, byte[] jarg6, int jarg7);
  public final static native void TextBox_setFontDescender(long jarg1, TextBox jarg1_, float jarg2);
  public final static native void delete_TextBox(long jarg1);
  public final static native void TextBox_setShouldReflow__SWIG_0(long jarg1, TextBox jarg1_);
  public final static native long TextBox_extent(long jarg1, TextBox jarg1_);
  public final static native long TextBox_typesetSettings(long jarg1, TextBox jarg1_, long jarg2);
  public final static native float TextBox_fontDescender(long jarg1, TextBox jarg1_);
  public final static native long TextBox_textAlignment(long jarg1, TextBox jarg1_);
  public final static native int TextBox_minWidthColumn(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native float TextBox_lastLine(long jarg1, TextBox jarg1_);
  public final static native long TextBox_extentWithStrokes__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native long TextBox_computeExtent__SWIG_0(long jarg1, TextBox jarg1_, long jarg2, LayoutGrid jarg2_);
  public final static native byte[] TextBox_getType(long jarg1, TextBox jarg1_);
  public final static native boolean TextBox_hasValidContent(long jarg1, TextBox jarg1_);
  public final static native void TextBox_transform(long jarg1, TextBox jarg1_, long jarg2, Transform jarg2_, float jarg3);
  public final static native void TextBox_remove(long jarg1, TextBox jarg1_);
  public final static native void TextBox_updateSelection(long jarg1, TextBox jarg1_);
  public final static native long TextBox_asTextBox(long jarg1, Box jarg1_);
  public final static native void TextBox_move(long jarg1, TextBox jarg1_, float jarg2, float jarg3);
  public final static native byte[] TextBox_toString(long jarg1, TextBox jarg1_);
  public final static native byte[] TextBox_ATTR_TEXTBOX_USECACHE_get();
  public final static native byte[] TextBox_ATTR_TEXTBOX_TYPE_get();
  public final static native byte[] TextBox_ATTR_TEXT_ALIGNMENT_get();
  public final static native byte[] TextBox_ATTR_SHOULD_REFLOW_PIVOT_get();

  /**
   * sharedInstance takes no receiver and returns an address. Every other Thumbnailer entry takes a
   * Thumbnailer pair. stopThread is the only entry that controls its worker.
   */
  public final static native void Thumbnailer_stopThread(long jarg1, Thumbnailer jarg1_);
  /**
   * The two addThumbnailToQueue overloads take the same Document, PageInfo, byte-array, Layout,
   * Extent and ViewTransform arguments. SWIG_0 adds a trailing float.
   */
  public final static native void Thumbnailer_addThumbnailToQueue__SWIG_1(long jarg1, Thumbnailer jarg1_, long jarg2, Document jarg2_, long jarg3, PageInfo jarg3_, byte[] jarg4, long jarg5, Layout jarg5_, long jarg6, Extent jarg6_, long jarg8, ViewTransform jarg8_);
  /**
   * The image requester is set once, while notification listeners are added and removed in pairs
   * with the same object.
   */
  public final static native void Thumbnailer_setThumbnailImageResquester(long jarg1, Thumbnailer jarg1_, IThumbnailerImageRequester jarg2);
  public final static native void Thumbnailer_removeThumbnailNotificationListener(long jarg1, Thumbnailer jarg1_, IThumbnailerNotificationListener jarg2);
  public final static native void delete_Thumbnailer(long jarg1);
  public final static native void Thumbnailer_addThumbnailNotificationListener(long jarg1, Thumbnailer jarg1_, IThumbnailerNotificationListener jarg2);
  public final static native void Thumbnailer_addThumbnailToQueue__SWIG_0(long jarg1, Thumbnailer jarg1_, long jarg2, Document jarg2_, long jarg3, PageInfo jarg3_, byte[] jarg4, long jarg5, Layout jarg5_, long jarg6, Extent jarg6_, long jarg8, ViewTransform jarg8_, float jarg9);
  public final static native long Thumbnailer_sharedInstance();

  /**
   * ToolDispatcher's pen and finger entries each return a boolean, unlike PageController's void
   * pen entries. penMove takes a whole SWIGVectorCaptureInfo, not a single point.
   */
  public final static native long ToolDispatcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void ToolDispatcher_activatePenCategory(long jarg1, ToolDispatcher jarg1_, int jarg2);
  /**
   * The configuration, recognition and error entries all take a Content pair. recognitionStart and
   * recognitionEnd each have three overloads, carrying a byte array (SWIG_0), an ActiveArea pair
   * (SWIG_1) or a Page pair (SWIG_2).
   */
  public final static native void ToolDispatcher_configurationEnd(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native void ToolDispatcher_configurationStart(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native long ToolDispatcher_currentBox(long jarg1, ToolDispatcher jarg1_);
  public final static native boolean ToolDispatcher_fingerDown(long jarg1, ToolDispatcher jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean ToolDispatcher_fingerMove(long jarg1, ToolDispatcher jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean ToolDispatcher_fingerUp(long jarg1, ToolDispatcher jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native long ToolDispatcher_getActivePen(long jarg1, ToolDispatcher jarg1_);
  public final static native byte[] ToolDispatcher_getRestrictedLayer(long jarg1, ToolDispatcher jarg1_);
  public final static native byte[] ToolDispatcher_getStyleSelector(long jarg1, ToolDispatcher jarg1_);
  public final static native int ToolDispatcher_getType(long jarg1, ToolDispatcher jarg1_);
  /**
   * grabMouse takes a bare long and returns a boolean, and releaseMouseGrab takes no argument.
   */
  public final static native boolean ToolDispatcher_grabMouse(long jarg1, ToolDispatcher jarg1_, long jarg2);
  public final static native boolean ToolDispatcher_hasPen(long jarg1, ToolDispatcher jarg1_);
  public final static native long ToolDispatcher_inkSampler(long jarg1, ToolDispatcher jarg1_);
  public final static native boolean ToolDispatcher_isPenDown(long jarg1, ToolDispatcher jarg1_);
  public final static native boolean ToolDispatcher_onDoubleTap(long jarg1, ToolDispatcher jarg1_, long jarg2, Point jarg2_);
  public final static native void ToolDispatcher_onError(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, byte[] jarg3, int jarg4);
  public final static native boolean ToolDispatcher_onLongPress(long jarg1, ToolDispatcher jarg1_, long jarg2, Point jarg2_);
  public final static native boolean ToolDispatcher_onTap(long jarg1, ToolDispatcher jarg1_, long jarg2, Point jarg2_);
  public final static native long ToolDispatcher_page(long jarg1, ToolDispatcher jarg1_);
  public final static native boolean ToolDispatcher_penAbort(long jarg1, ToolDispatcher jarg1_);
  public final static native boolean ToolDispatcher_penDown(long jarg1, ToolDispatcher jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native boolean ToolDispatcher_penMove(long jarg1, ToolDispatcher jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_);
  public final static native boolean ToolDispatcher_penUp(long jarg1, ToolDispatcher jarg1_, long jarg2, CaptureInfo jarg2_);
  public final static native void ToolDispatcher_recognitionEnd__SWIG_0(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native void ToolDispatcher_recognitionEnd__SWIG_1(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, long jarg3, ActiveArea jarg3_);
  public final static native void ToolDispatcher_recognitionEnd__SWIG_2(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, long jarg3, Page jarg3_);
  public final static native void ToolDispatcher_recognitionStart__SWIG_0(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native void ToolDispatcher_recognitionStart__SWIG_1(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, long jarg3, ActiveArea jarg3_);
  public final static native void ToolDispatcher_recognitionStart__SWIG_2(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, long jarg3, Page jarg3_);
  public final static native void ToolDispatcher_recognitionUpdate(long jarg1, ToolDispatcher jarg1_, long jarg2, Content jarg2_, byte[] jarg3, int jarg4);
  public final static native void ToolDispatcher_releaseMouseGrab(long jarg1, ToolDispatcher jarg1_);
  public final static native void ToolDispatcher_resetStyles(long jarg1, ToolDispatcher jarg1_);
  /**
   * restrictToLayer sets the value that getRestrictedLayer returns, both as byte arrays.
   * setStyleSelector has a two-byte-array form (SWIG_0) and a one-byte-array form (SWIG_1).
   */
  public final static native void ToolDispatcher_restrictToLayer(long jarg1, ToolDispatcher jarg1_, byte[] jarg2);
  public final static native void ToolDispatcher_setConfigurationSearchDir(long jarg1, ToolDispatcher jarg1_, byte[] jarg2);
  public final static native void ToolDispatcher_setLayout(long jarg1, ToolDispatcher jarg1_, long jarg2, Layout jarg2_);
  public final static native void ToolDispatcher_setRenderer(long jarg1, ToolDispatcher jarg1_, long jarg2, Renderer jarg2_);
  public final static native void ToolDispatcher_setStyleSelector__SWIG_0(long jarg1, ToolDispatcher jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void ToolDispatcher_setStyleSelector__SWIG_1(long jarg1, ToolDispatcher jarg1_, byte[] jarg2);
  public final static native void ToolDispatcher_setViewtransform(long jarg1, ToolDispatcher jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native long ToolDispatcher_style(long jarg1, ToolDispatcher jarg1_);
  public final static native void ToolDispatcher_switchEraser(long jarg1, ToolDispatcher jarg1_, boolean jarg2);
  /**
   * userIsWriting takes a boolean and returns a boolean.
   */
  public final static native boolean ToolDispatcher_userIsWriting(long jarg1, ToolDispatcher jarg1_, boolean jarg2);
  public final static native void delete_ToolDispatcher(long jarg1);
  /**
   * The constructor takes a bare long first, then GestureProcessor, ViewTransform, Renderer and
   * LayoutGrid pairs, and a trailing bare long. The two bare addresses have no proxy to keep their
   * owners reachable.
   */
  public final static native long new_ToolDispatcher(long jarg1, long jarg2, GestureProcessor jarg2_, long jarg3, ViewTransform jarg3_, long jarg4, Renderer jarg4_, long jarg5, LayoutGrid jarg5_, long jarg6);

  /**
   * TouchDispatcher's tap, double-tap and long-press entries take raw float coordinates rather
   * than a Point pair. Down, move and up entries take CaptureInfo pairs, or a vector of them for
   * onMoved. Each has a form ending in two ints and one ending in one int.
   */
  public final static native long TouchDispatcher_areaModified(long jarg1, TouchDispatcher jarg1_);
  public final static native void TouchDispatcher_enableTap(long jarg1, TouchDispatcher jarg1_, boolean jarg2);
  public final static native void TouchDispatcher_onDown__SWIG_0(long jarg1, TouchDispatcher jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3, int jarg4);
  public final static native void TouchDispatcher_onMoved__SWIG_2(long jarg1, TouchDispatcher jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3, int jarg4);
  public final static native boolean TouchDispatcher_isStrongInput(int jarg1);
  public final static native void TouchDispatcher_onDown__SWIG_1(long jarg1, TouchDispatcher jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3);
  public final static native boolean TouchDispatcher_isScrollDisabled(long jarg1, TouchDispatcher jarg1_);
  public final static native boolean TouchDispatcher_isTapEnabled(long jarg1, TouchDispatcher jarg1_);
  public final static native void TouchDispatcher_onTap__SWIG_1(long jarg1, TouchDispatcher jarg1_, float jarg2, float jarg3, int jarg4);
  public final static native void TouchDispatcher_setStrongInput(long jarg1);
  public final static native void TouchDispatcher_onMoved__SWIG_0(long jarg1, TouchDispatcher jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_, int jarg3, int jarg4);
  public final static native void TouchDispatcher_onMoved__SWIG_1(long jarg1, TouchDispatcher jarg1_, long jarg2, SWIGVectorCaptureInfo jarg2_, int jarg3);
  public final static native void TouchDispatcher_onTap__SWIG_0(long jarg1, TouchDispatcher jarg1_, float jarg2, float jarg3, int jarg4, int jarg5);
  public final static native void delete_TouchDispatcher(long jarg1);
  public final static native boolean TouchDispatcher_onDoubleTap__SWIG_0(long jarg1, TouchDispatcher jarg1_, float jarg2, float jarg3, int jarg4, int jarg5);
  public final static native void TouchDispatcher_onUp__SWIG_0(long jarg1, TouchDispatcher jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3, int jarg4);
  public final static native boolean TouchDispatcher_onDoubleTap__SWIG_1(long jarg1, TouchDispatcher jarg1_, float jarg2, float jarg3, int jarg4);
  public final static native void TouchDispatcher_onMoved__SWIG_3(long jarg1, TouchDispatcher jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3);
  /**
   * onAbort has two overloads, one taking an int and one taking nothing.
   */
  public final static native void TouchDispatcher_onAbort__SWIG_1(long jarg1, TouchDispatcher jarg1_);
  public final static native void TouchDispatcher_onAbort__SWIG_0(long jarg1, TouchDispatcher jarg1_, int jarg2);
  public final static native boolean TouchDispatcher_onLongPress__SWIG_1(long jarg1, TouchDispatcher jarg1_, float jarg2, float jarg3, int jarg4);
  /**
   * A TouchDispatcher is built around a ToolDispatcher pair plus two bare longs.
   * PageController_getTouchDispatcher and getToolDispatcher return the dispatchers a page already
   * has.
   */
  public final static native long new_TouchDispatcher(long jarg1, ToolDispatcher jarg1_, long jarg2, long jarg3);
  public final static native void TouchDispatcher_onUp__SWIG_1(long jarg1, TouchDispatcher jarg1_, long jarg2, CaptureInfo jarg2_, int jarg3);
  public final static native boolean TouchDispatcher_onLongPress__SWIG_0(long jarg1, TouchDispatcher jarg1_, float jarg2, float jarg3, int jarg4, int jarg5);

  /**
   * Most TreeHelper entries take no TreeHelper receiver and work directly on Box, DivisionBox,
   * Extent or LayoutGrid pairs. Only enlargeExtent, getBoxAt, getExtendedBoxAt, getEmptySpace and
   * contentFieldIdFromSelection need an instance from new_TreeHelper.
   */
  public final static native long TreeHelper_findParentBox(long jarg1, LayoutGrid jarg1_, long jarg2, Extent jarg2_, long jarg3, DivisionBox jarg3_);
  /**
   * isHorizontalOverlap and isVerticalOverlap each have five overloads on two Box pairs. They
   * differ only in trailing floats: SWIG_0 takes four, SWIG_1 three, SWIG_2 two, SWIG_3 one and
   * SWIG_4 none.
   */
  public final static native boolean TreeHelper_isHorizontalOverlap__SWIG_3(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3);
  public final static native boolean TreeHelper_isVerticalOverlap__SWIG_4(long jarg1, Box jarg1_, long jarg2, Box jarg2_);
  public final static native boolean TreeHelper_treeNeedUpdate(long jarg1, LayoutGrid jarg1_, long jarg2, Box jarg2_, long jarg3, Extent jarg3_);
  public final static native boolean TreeHelper_isHorizontalOverlap__SWIG_0(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_isVerticalOverlap__SWIG_3(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3);
  public final static native long TreeHelper_enlargeExtent__SWIG_0(long jarg1, TreeHelper jarg1_, long jarg2, Box jarg2_);
  public final static native long TreeHelper_topBox(long jarg1, Box jarg1_);
  public final static native long TreeHelper_nextVerticalBrother(long jarg1, Box jarg1_);
  /**
   * new_TreeHelper takes a bare long and a LayoutGrid pair. The grid is fixed per instance, while
   * the no-receiver entries take a grid on each call where they need one.
   */
  public final static native long new_TreeHelper(long jarg1, long jarg2, LayoutGrid jarg2_);
  /**
   * firstIntersectsBox has nine overloads. SWIG_0 to SWIG_2 start with a bare address and an
   * Extent pair. SWIG_3 to SWIG_5 start with a Box and an Extent pair. SWIG_6 to SWIG_8 take a Box
   * alone. Within each group of three the trailing floats go two, one, none.
   */
  public final static native long TreeHelper_firstIntersectsBox__SWIG_6(long jarg1, Box jarg1_, float jarg2, float jarg3);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_4(long jarg1, Box jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native long TreeHelper_boxInVerticalParent(long jarg1, Box jarg1_);
  public final static native boolean TreeHelper_isHorizontalOverlap__SWIG_2(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_2(long jarg1, long jarg2, Extent jarg2_);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_5(long jarg1, Box jarg1_, long jarg2, Extent jarg2_);
  public final static native long TreeHelper_nextBox(long jarg1, Box jarg1_);
  public final static native boolean TreeHelper_isHorizontalOverlap__SWIG_1(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native boolean TreeHelper_isVerticalOverlap__SWIG_1(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5);
  /**
   * intersects has fifteen overloads in three groups of five: Extent with Extent (SWIG_0 to 4),
   * Box with Box (SWIG_5 to 9) and Extent with Box (SWIG_10 to 14). Within each group the trailing
   * floats go four, three, two, one, none, so SWIG_7 is Box with Box and two floats.
   */
  public final static native boolean TreeHelper_intersects__SWIG_6(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native long TreeHelper_enlargeExtent__SWIG_1(long jarg1, TreeHelper jarg1_, long jarg2, Box jarg2_, long jarg3, Extent jarg3_);
  public final static native boolean TreeHelper_isInDivision(long jarg1, LayoutGrid jarg1_, long jarg2, Extent jarg2_, long jarg3, DivisionBox jarg3_);
  public final static native boolean TreeHelper_hasOverlap__SWIG_1(long jarg1, DivisionBox jarg1_, long jarg2, Box jarg2_);
  public final static native boolean TreeHelper_isVerticalOverlap__SWIG_0(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_isHorizontalOverlap__SWIG_4(long jarg1, Box jarg1_, long jarg2, Box jarg2_);
  public final static native void TreeHelper_insertOneEmptyLineSpace(long jarg1, LayoutGrid jarg1_, long jarg2, TextBox jarg2_, long jarg3, TextBox jarg3_);
  public final static native long TreeHelper_getExtendedBoxAt__SWIG_1(long jarg1, TreeHelper jarg1_, float jarg2, float jarg3);
  public final static native long TreeHelper_getEmptySpace(long jarg1, TreeHelper jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  public final static native void delete_TreeHelper(long jarg1);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_3(long jarg1, Box jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  /**
   * visitChildren, visitAll, visitAllFrom and visitChildrenBelow take their visitor as a bare long
   * with no proxy. The caller must keep the visitor's owner reachable until the walk returns.
   * visitAll__SWIG_0 takes a second bare long.
   */
  public final static native boolean TreeHelper_visitChildren(long jarg1, DivisionBox jarg1_, long jarg2);
  public final static native long TreeHelper_getBoxAt__SWIG_1(long jarg1, TreeHelper jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native long TreeHelper_boxAfterInVerticalParent(long jarg1, Box jarg1_);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_8(long jarg1, Box jarg1_);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_0(long jarg1, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  public final static native boolean TreeHelper_hasOverlap__SWIG_0(long jarg1, DivisionBox jarg1_);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_7(long jarg1, Box jarg1_, float jarg2);
  public final static native boolean TreeHelper_intersects__SWIG_9(long jarg1, Box jarg1_, long jarg2, Box jarg2_);
  public final static native void TreeHelper_visitChildrenBelow(long jarg1, Box jarg1_, long jarg2);
  public final static native long TreeHelper_getBoxAt__SWIG_0(long jarg1, TreeHelper jarg1_, float jarg2, float jarg3, byte[] jarg4, boolean jarg5);
  public final static native void TreeHelper_visitAllFrom(long jarg1, Box jarg1_, long jarg2);
  public final static native long TreeHelper_previousVerticalBrother(long jarg1, Box jarg1_);
  public final static native long TreeHelper_getBoxAt__SWIG_2(long jarg1, TreeHelper jarg1_, float jarg2, float jarg3);
  /**
   * intersectsVertically and intersectsHorizontally each have five overloads on two Extent pairs,
   * with trailing floats going from four in SWIG_0 down to none in SWIG_4.
   */
  public final static native boolean TreeHelper_intersectsVertically__SWIG_3(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native boolean TreeHelper_intersects__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  public final static native long TreeHelper_firstIntersectsBox__SWIG_1(long jarg1, long jarg2, Extent jarg2_, float jarg3);
  public final static native boolean TreeHelper_intersectsVertically__SWIG_4(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean TreeHelper_visitAll__SWIG_1(long jarg1, Box jarg1_, long jarg2);
  public final static native boolean TreeHelper_isVerticalOverlap__SWIG_2(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4);
  public final static native byte[] TreeHelper_contentFieldIdFromSelection(long jarg1, TreeHelper jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean TreeHelper_intersects__SWIG_4(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean TreeHelper_intersects__SWIG_5(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_intersectsHorizontally__SWIG_1(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native boolean TreeHelper_intersectsHorizontally__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  public final static native boolean TreeHelper_intersects__SWIG_10(long jarg1, Extent jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_intersects__SWIG_3(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native boolean TreeHelper_visitAll__SWIG_0(long jarg1, Box jarg1_, long jarg2, long jarg3);
  public final static native boolean TreeHelper_intersectsHorizontally__SWIG_4(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean TreeHelper_isHorizontalDivisionOnSeveralRow(long jarg1, DivisionBox jarg1_);
  /**
   * sort takes a bare long and a SWIGVectorString pair and returns nothing. Any ordering it
   * produces is applied to the native objects, not returned.
   */
  public final static native void TreeHelper_sort(long jarg1, long jarg2, SWIGVectorString jarg2_);
  public final static native long TreeHelper_getExtendedBoxAt__SWIG_0(long jarg1, TreeHelper jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native boolean TreeHelper_intersects__SWIG_1(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native boolean TreeHelper_intersects__SWIG_8(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3);
  public final static native boolean TreeHelper_intersects__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_isParent(long jarg1, Box jarg1_, long jarg2, DivisionBox jarg2_);
  public final static native boolean TreeHelper_checkBaselines(long jarg1, LayoutGrid jarg1_, long jarg2, Box jarg2_);
  public final static native boolean TreeHelper_intersects__SWIG_11(long jarg1, Extent jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native boolean TreeHelper_intersectsVertically__SWIG_1(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native boolean TreeHelper_intersects__SWIG_7(long jarg1, Box jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4);
  public final static native boolean TreeHelper_intersectsHorizontally__SWIG_3(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native boolean TreeHelper_intersectsHorizontally__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_intersects__SWIG_13(long jarg1, Extent jarg1_, long jarg2, Box jarg2_, float jarg3);
  public final static native boolean TreeHelper_intersects__SWIG_12(long jarg1, Extent jarg1_, long jarg2, Box jarg2_, float jarg3, float jarg4);
  public final static native boolean TreeHelper_intersects__SWIG_14(long jarg1, Extent jarg1_, long jarg2, Box jarg2_);
  public final static native boolean TreeHelper_intersectsVertically__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native boolean TreeHelper_intersectsVertically__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);

  /**
   * There are three constructors: a byte array and an int (SWIG_0), a byte array (SWIG_1), or
   * another controller pair (SWIG_2). init, startSearch, stopSearch, interruptSearch and waitEnd
   * drive a search. registerSearchListener and unregisterSearchListener are a matching pair on the
   * same object.
   */
  public final static native boolean TreeSearchController_equalPaths(long jarg1, TreeSearchController jarg1_, long jarg2, SWIGVectorAtkStringType jarg2_, long jarg3, SWIGVectorAtkStringType jarg3_);
  public final static native long new_TreeSearchController__SWIG_2(long jarg1, TreeSearchController jarg1_);
  public final static native long TreeSearchController_retrieveDeserializedSearchResultsSelection(long jarg1, TreeSearchController jarg1_, long jarg2, Page jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native boolean TreeSearchController_active(long jarg1, TreeSearchController jarg1_);
  public final static native void TreeSearchController_waitEnd(long jarg1, TreeSearchController jarg1_);
  public final static native void TreeSearchController_removeDocumentForSearch(long jarg1, TreeSearchController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void TreeSearchController_setPriorityPaths(long jarg1, TreeSearchController jarg1_, long jarg2, SWIGVectorAtkStringType jarg2_);
  /**
   * startSearch and searchPage return byte arrays. The int hit and document counts below are read
   * separately, per collection, document or page.
   */
  public final static native byte[] TreeSearchController_startSearch(long jarg1, TreeSearchController jarg1_, byte[] jarg2);
  public final static native int TreeSearchController_cumulativeNumberOfHits(long jarg1, TreeSearchController jarg1_);
  public final static native long TreeSearchController_currentPageId(long jarg1, TreeSearchController jarg1_);
  public final static native void delete_TreeSearchController(long jarg1);
  public final static native void TreeSearchController_setCurrentPageId(long jarg1, TreeSearchController jarg1_, long jarg2, PageId jarg2_);
  public final static native int TreeSearchController_numberOfPageHitsInDocument(long jarg1, TreeSearchController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void TreeSearchController_setCurrentSearchHitColorId(long jarg1, TreeSearchController jarg1_, int jarg2);
  public final static native byte[] TreeSearchController_searchPage(long jarg1, TreeSearchController jarg1_, byte[] jarg2, long jarg3, PageId jarg3_);
  public final static native void TreeSearchController_unregisterSearchListener(long jarg1, TreeSearchController jarg1_, ISearchListener jarg2);
  /**
   * retrieveSerializedResults and the two retrieveDeserialized entries each take byte-array
   * identifiers and return an address for the caller to wrap.
   */
  public final static native long TreeSearchController_retrieveSerializedResults(long jarg1, TreeSearchController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_TreeSearchController__SWIG_1(byte[] jarg1);
  public final static native void TreeSearchController_registerSearchListener(long jarg1, TreeSearchController jarg1_, ISearchListener jarg2);
  public final static native int TreeSearchController_numberOfHitsInPage(long jarg1, TreeSearchController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native int TreeSearchController_numberOfDocumentHitsInCollection(long jarg1, TreeSearchController jarg1_, byte[] jarg2);
  public final static native void TreeSearchController_clearSearchWorkers(long jarg1, TreeSearchController jarg1_);
  /**
   * updateSearchResultMapWithMatch takes two byte arrays, a Page pair, another byte array and
   * three ints, and returns an address.
   */
  public final static native long TreeSearchController_updateSearchResultMapWithMatch(long jarg1, TreeSearchController jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Page jarg4_, byte[] jarg5, int jarg6, int jarg7, int jarg8);
  public final static native int TreeSearchController_notificationFlag(long jarg1, TreeSearchController jarg1_);
  public final static native long new_TreeSearchController__SWIG_0(byte[] jarg1, int jarg2);
  public final static native byte[] TreeSearchController_rootDir(long jarg1, TreeSearchController jarg1_);
  public final static native void TreeSearchController_init(long jarg1, TreeSearchController jarg1_);
  public final static native void TreeSearchController_stopSearch(long jarg1, TreeSearchController jarg1_);
  public final static native int TreeSearchController_currentSearchHitColorId(long jarg1, TreeSearchController jarg1_);
  public final static native int TreeSearchController_numberOfDocumentsForSearch(long jarg1, TreeSearchController jarg1_, byte[] jarg2);
  public final static native void TreeSearchController_setTextSelectionHelper(long jarg1, TreeSearchController jarg1_, long jarg2);
  public final static native void TreeSearchController_removeCollectionForSearch(long jarg1, TreeSearchController jarg1_, byte[] jarg2);
  public final static native long TreeSearchController_searchHelper(long jarg1, TreeSearchController jarg1_);
  public final static native void TreeSearchController_interruptSearch(long jarg1, TreeSearchController jarg1_);
  public final static native int TreeSearchController_numberOfCollectionHits(long jarg1, TreeSearchController jarg1_);
  public final static native int TreeSearchController_numberOfCollectionsForSearch(long jarg1, TreeSearchController jarg1_);
  public final static native long TreeSearchController_find(long jarg1, TreeSearchController jarg1_, byte[] jarg2, boolean jarg3);
  public final static native long TreeSearchController_retrieveDeserializedSearchResults(long jarg1, TreeSearchController jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);

  /**
   * This is the only entry with an untyped Object parameter. The Java compiler accepts any value
   * here, and what the native side expects cannot be checked at compile time.
   */
  public final static native void setNativeCrashHandlerClass(Object handlerClass);
}
