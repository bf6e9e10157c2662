/*
 * Wraps a native smart guide component through JNI. Each instance holds a native address and an
 * ownership flag, and each public method forwards its arguments to a matching ATKSharedUIJNI entry
 * point, passing both that address and the wrapper itself. Strings cross the boundary as UTF-8
 * byte arrays in both directions. Enums go out as their swig integer values and come back through
 * swigToEnum. Objects returned from native code are wrapped with ownership set, and native memory
 * this wrapper owns is released by delete() or by finalization, after which the address is zero.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.DocumentType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class SmartGuideComponent {
  /**
   * Address of the native object this wrapper stands for; zero means none, the same value getCPtr
   * reports for a null wrapper and the value delete() leaves behind.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete() clears it before the native free,
   * so the object is freed at most once through this wrapper.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; with cMemoryOwn true, delete() or finalization will free
   * it, so pass false when something else still frees that object.
   */
  public SmartGuideComponent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers and the JNI calls obtain the native address; a null wrapper yields 0
   * instead of throwing.
   */
  public static long getCPtr(SmartGuideComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() at garbage collection so an owned native object is still freed when no one
   * called delete(); if delete() already ran, the pointer is 0 and this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both pass the nonzero check and free
   * the same object. Example: on an owned wrapper, the first call frees the object and sets the
   * pointer to 0, and a second call sees 0 and returns; a non-owned wrapper only forgets its
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so the flag never claims an object that is
        // already gone.
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SmartGuideComponent(swigCPtr);
      }
      // Zeroed for non-owned wrappers too, so getCPtr returns 0 for this wrapper from now on.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native component for the page and passes true, so this wrapper owns it and frees
   * it on delete() or finalization.
   */
  public SmartGuideComponent(Page pPage) {
    this(ATKSharedUIJNI.new_SmartGuideComponent__SWIG_0(Page.getCPtr(pPage), pPage), true);
  }

  /**
   * Like the page-only constructor but also hands the view transform to the native constructor; a
   * null transform is sent as address 0.
   */
  public SmartGuideComponent(Page pPage, ViewTransform pViewTransform) {
    this(ATKSharedUIJNI.new_SmartGuideComponent__SWIG_1(Page.getCPtr(pPage), pPage, ViewTransform.getCPtr(pViewTransform), pViewTransform), true);
  }

  /**
   * The returned address goes into a new Page created with ownership true, so each call gives a
   * separate Page wrapper whose delete or finalization frees what it points to.
   */
  public Page page() {
    return new Page(ATKSharedUIJNI.SmartGuideComponent_page(swigCPtr, this), true);
  }

  /**
   * A null page reaches native code as address 0 through Page.getCPtr.
   */
  public void setPage(Page pPage) {
    ATKSharedUIJNI.SmartGuideComponent_setPage(swigCPtr, this, Page.getCPtr(pPage), pPage);
  }

  public void setViewTransform(ViewTransform pViewTransform) {
    ATKSharedUIJNI.SmartGuideComponent_setViewTransform(swigCPtr, this, ViewTransform.getCPtr(pViewTransform), pViewTransform);
  }

  /**
   * Goes to its own native entry point and sends no prompter id, unlike the overload that takes
   * one.
   */
  public void clearSmartGuide() {
    ATKSharedUIJNI.SmartGuideComponent_clearSmartGuide__SWIG_0(swigCPtr, this);
  }

  public void clearSmartGuide(String _prompterId) {
    // Encoded as UTF-8, as the string getters below decode. A null id throws NullPointerException before the native call.
    ATKSharedUIJNI.SmartGuideComponent_clearSmartGuide__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8));
  }

  public void clearPrompter() {
    ATKSharedUIJNI.SmartGuideComponent_clearPrompter(swigCPtr, this);
  }

  /**
   * Each form calls a separate native entry point; the one-argument form sends no forced flag at
   * all.
   */
  public void changeVisibility(boolean displayed, boolean forced) {
    ATKSharedUIJNI.SmartGuideComponent_changeVisibility__SWIG_0(swigCPtr, this, displayed, forced);
  }

  public void changeVisibility(boolean displayed) {
    ATKSharedUIJNI.SmartGuideComponent_changeVisibility__SWIG_1(swigCPtr, this, displayed);
  }

  /**
   * Each activateText overload drops one more trailing flag and calls a distinct numbered native
   * entry point, so the omitted flags are never sent from Java. Both ids are encoded as UTF-8, so
   * a null id throws NullPointerException before native code runs, while a null extent is sent as
   * address 0.
   */
  public boolean activateText(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine, boolean hidden, boolean clearCache) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_0(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden, clearCache);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine, boolean hidden) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_3(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform);
  }

  public boolean activateText(String _prompterId, String _contentFieldId, Extent ext) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_4(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext);
  }

  /**
   * Same argument handling as activateText, plus a setFocus flag in the longest form. The six
   * overloads shed trailing flags one at a time, each calling its own native entry point.
   */
  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine, boolean hidden, boolean clearCache, boolean setFocus) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_0(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden, clearCache, setFocus);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine, boolean hidden, boolean clearCache) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden, clearCache);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine, boolean hidden) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform, boolean multiLine) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_3(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform, multiLine);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent ext, boolean useTransform) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_4(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext, useTransform);
  }

  public boolean activateTextAndUpdate(String _prompterId, String _contentFieldId, Extent ext) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_5(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), _contentFieldId.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(ext), ext);
  }

  /**
   * Sends the enum's swig integer value and returns nothing; a null block type throws
   * NullPointerException in swigValue before the call.
   */
  public void activateBlockType(SmartGuideBlockType pBlockType) {
    ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_0(swigCPtr, this, pBlockType.swigValue());
  }

  /**
   * The native integer is mapped back through swigToEnum, which mirrors the swigValue encoding
   * used by activateBlockType.
   */
  public SmartGuideBlockType currentSmartGuideBlockType() {
    return SmartGuideBlockType.swigToEnum(ATKSharedUIJNI.SmartGuideComponent_currentSmartGuideBlockType(swigCPtr, this));
  }

  /**
   * Unlike the single-argument form, these overloads take a prompter id and extent and return the
   * native boolean; trailing flags drop off one per overload, down to the bare id, type and
   * extent.
   */
  public boolean activateBlockType(String _prompterId, SmartGuideBlockType pBlockType, Extent ext, boolean useTransform, boolean multiLine, boolean hidden, boolean clearCache) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), pBlockType.swigValue(), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden, clearCache);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType pBlockType, Extent ext, boolean useTransform, boolean multiLine, boolean hidden) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), pBlockType.swigValue(), Extent.getCPtr(ext), ext, useTransform, multiLine, hidden);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType pBlockType, Extent ext, boolean useTransform, boolean multiLine) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_3(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), pBlockType.swigValue(), Extent.getCPtr(ext), ext, useTransform, multiLine);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType pBlockType, Extent ext, boolean useTransform) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_4(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), pBlockType.swigValue(), Extent.getCPtr(ext), ext, useTransform);
  }

  public boolean activateBlockType(String _prompterId, SmartGuideBlockType pBlockType, Extent ext) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_5(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), pBlockType.swigValue(), Extent.getCPtr(ext), ext);
  }

  public void disableText() {
    ATKSharedUIJNI.SmartGuideComponent_disableText(swigCPtr, this);
  }

  /**
   * Strokes and bounding box are sent as native addresses, so a null for either becomes 0, and the
   * id goes as UTF-8 bytes. Unlike activateText, no result is returned.
   */
  public void activateShape(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform, boolean hidden, boolean clearCache) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_0(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform, hidden, clearCache);
  }

  public void activateShape(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform, boolean hidden) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform, hidden);
  }

  public void activateShape(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform);
  }

  /**
   * Same arguments as activateShape, but each form calls its own AndUpdate native entry point; the
   * shortest form stops at useTransform.
   */
  public void activateShapeAndUpdate(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform, boolean hidden, boolean clearCache) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_0(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform, hidden, clearCache);
  }

  public void activateShapeAndUpdate(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform, boolean hidden) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform, hidden);
  }

  public void activateShapeAndUpdate(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform);
  }

  public void disableShape() {
    ATKSharedUIJNI.SmartGuideComponent_disableShape(swigCPtr, this);
  }

  /**
   * Multi activation carries no multiLine or hidden flag; the shortest form also omits
   * useTransform and sends only id, strokes and bounding box.
   */
  public void activateMulti(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform, boolean clearCache) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_0(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform, clearCache);
  }

  public void activateMulti(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform);
  }

  public void activateMulti(String _prompterId, Selection selectedStrokes, Extent boundingBox) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox);
  }

  /**
   * Mirrors activateMulti argument for argument but calls the AndUpdate native entry points.
   */
  public void activateMultiAndUpdate(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform, boolean clearCache) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_0(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform, clearCache);
  }

  public void activateMultiAndUpdate(String _prompterId, Selection selectedStrokes, Extent boundingBox, boolean useTransform) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_1(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox, useTransform);
  }

  public void activateMultiAndUpdate(String _prompterId, Selection selectedStrokes, Extent boundingBox) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_2(swigCPtr, this, _prompterId.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(selectedStrokes), selectedStrokes, Extent.getCPtr(boundingBox), boundingBox);
  }

  public void disableMulti() {
    ATKSharedUIJNI.SmartGuideComponent_disableMulti(swigCPtr, this);
  }

  /**
   * The four update forms drop trailing arguments down to none. Whenever a content field id is
   * passed it is encoded as UTF-8, so it must not be null.
   */
  public void update(Extent ext, String pContentFieldId, boolean changeSelectedOption) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_0(swigCPtr, this, Extent.getCPtr(ext), ext, pContentFieldId.getBytes(StandardCharsets.UTF_8), changeSelectedOption);
  }

  public void update(Extent ext, String pContentFieldId) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_1(swigCPtr, this, Extent.getCPtr(ext), ext, pContentFieldId.getBytes(StandardCharsets.UTF_8));
  }

  public void update(Extent ext) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_2(swigCPtr, this, Extent.getCPtr(ext), ext);
  }

  public void update() {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_3(swigCPtr, this);
  }

  /**
   * Only the id is sent, encoded as UTF-8; a null id throws before the native call.
   */
  public void updateContentFieldId(String pContentFieldId) {
    ATKSharedUIJNI.SmartGuideComponent_updateContentFieldId(swigCPtr, this, pContentFieldId.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Native code returns UTF-8 bytes, which are decoded here. Every Java platform supports UTF-8,
   * so the empty catch does not run in practice and s holds the decoded text.
   */
  public String prompterId() {
    String s = null;
    try {
      s = new String(ATKSharedUIJNI.SmartGuideComponent_prompterId(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
    }
    return s;
  }

  /**
   * Decoded the same way as prompterId.
   */
  public String contentFieldId() {
    String s = null;
    try {
      s = new String(ATKSharedUIJNI.SmartGuideComponent_contentFieldId(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
    }
    return s;
  }

  /**
   * The action bits pass through unchanged as an int, and availableActions reads back the native
   * int.
   */
  public void setAvailableActions(int actions) {
    ATKSharedUIJNI.SmartGuideComponent_setAvailableActions(swigCPtr, this, actions);
  }

  public int availableActions() {
    return ATKSharedUIJNI.SmartGuideComponent_availableActions(swigCPtr, this);
  }

  /**
   * Each call wraps the returned address in a new Selection created with ownership true.
   */
  public Selection shapeSelection() {
    return new Selection(ATKSharedUIJNI.SmartGuideComponent_shapeSelection(swigCPtr, this), true);
  }

  /**
   * The listener object itself is passed, not a native address.
   */
  public void setSmartGuideListener(ISmartGuideComponentListener listener) {
    ATKSharedUIJNI.SmartGuideComponent_setSmartGuideListener(swigCPtr, this, listener);
  }

  public void setPrompterActionListener(IPrompterActionListener listener) {
    ATKSharedUIJNI.SmartGuideComponent_setPrompterActionListener(swigCPtr, this, listener);
  }

  /**
   * A zero address from native code means there is no current box and yields null; otherwise a new
   * owning PrompterBox wraps it, so callers must check for null.
   */
  public PrompterBox currentPrompterBox() {
    long cPtr = ATKSharedUIJNI.SmartGuideComponent_currentPrompterBox(swigCPtr, this);
    return (cPtr == 0) ? null : new PrompterBox(cPtr, true);
  }

  /**
   * The label id goes as UTF-8 bytes, and the native integer comes back through
   * PrompterShapeSupport.swigToEnum.
   */
  public PrompterShapeSupport simplifyShapeLabel(String labelId) {
    return PrompterShapeSupport.swigToEnum(ATKSharedUIJNI.SmartGuideComponent_simplifyShapeLabel(swigCPtr, this, labelId.getBytes(StandardCharsets.UTF_8)));
  }

  public void setPrompterShow(boolean setShow) {
    ATKSharedUIJNI.SmartGuideComponent_setPrompterShow(swigCPtr, this, setShow);
  }

  public boolean isPrompterShow() {
    return ATKSharedUIJNI.SmartGuideComponent_isPrompterShow(swigCPtr, this);
  }

  /**
   * The id is UTF-8 encoded, so a null id throws NullPointerException instead of answering false.
   */
  public boolean isProcessPending(String contentFieldId) {
    return ATKSharedUIJNI.SmartGuideComponent_isProcessPending(swigCPtr, this, contentFieldId.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The candidate index is passed unchanged, with no range check on the Java side; a null word is
   * sent as address 0.
   */
  public void changeTextCandidate(PrompterWord focusWord, int newCandidateIndex) {
    ATKSharedUIJNI.SmartGuideComponent_changeTextCandidate(swigCPtr, this, PrompterWord.getCPtr(focusWord), focusWord, newCandidateIndex);
  }

  public void changeShapeCandidate(ShapeCandidate _shapeCandidate, int newCandidateIndex) {
    ATKSharedUIJNI.SmartGuideComponent_changeShapeCandidate(swigCPtr, this, ShapeCandidate.getCPtr(_shapeCandidate), _shapeCandidate, newCandidateIndex);
  }

  /**
   * Both enums are sent as their swig integer values, so neither may be null.
   */
  public void changeCandidateType(PrompterShapeSupport shapeSupport, ContentFieldType contentFieldType) {
    ATKSharedUIJNI.SmartGuideComponent_changeCandidateType(swigCPtr, this, shapeSupport.swigValue(), contentFieldType.swigValue());
  }

  /**
   * The returned native vector address is wrapped in an owning SWIGVectorAtkStringType, which
   * callers use as a List<String>.
   */
  public List<String> candidateLabelsForWord(PrompterWord focusWord) {
    return new SWIGVectorAtkStringType(ATKSharedUIJNI.SmartGuideComponent_candidateLabelsForWord(swigCPtr, this, PrompterWord.getCPtr(focusWord), focusWord), true);
  }

  /**
   * Wrapped in an owning SWIGShapeCandidate, which serves as the List<ShapeCandidate>.
   */
  public List<ShapeCandidate> candidateLabelsForShape() {
    return new SWIGShapeCandidate(ATKSharedUIJNI.SmartGuideComponent_candidateLabelsForShape(swigCPtr, this), true);
  }

  public void typesetCurrentBox() {
    ATKSharedUIJNI.SmartGuideComponent_typesetCurrentBox(swigCPtr, this);
  }

  /**
   * Returns an opaque SWIG type wrapper created with ownership true.
   */
  public SWIGTYPE_p_std__mapT_std__string___std__string_t copy() {
    return new SWIGTYPE_p_std__mapT_std__string___std__string_t(ATKSharedUIJNI.SmartGuideComponent_copy(swigCPtr, this), true);
  }

  /**
   * Each call wraps the result in a new owning ClipBoard.
   */
  public ClipBoard copyToClipBoard() {
    return new ClipBoard(ATKSharedUIJNI.SmartGuideComponent_copyToClipBoard(swigCPtr, this), true);
  }

  /**
   * The document type is sent as its swig integer value.
   */
  public void exportCurrentBox(DocumentType documentType, String path) {
    // The path is encoded as UTF-8 before it reaches native code.
    ATKSharedUIJNI.SmartGuideComponent_exportCurrentBox(swigCPtr, this, documentType.swigValue(), path.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The box id is encoded as UTF-8 and must not be null.
   */
  public void deleteBox(String boxId) {
    ATKSharedUIJNI.SmartGuideComponent_deleteBox(swigCPtr, this, boxId.getBytes(StandardCharsets.UTF_8));
  }

  public void cancelProcess() {
    ATKSharedUIJNI.SmartGuideComponent_cancelProcess(swigCPtr, this);
  }

  /**
   * The style int passes through unchanged.
   */
  public void changeStyle(int style) {
    ATKSharedUIJNI.SmartGuideComponent_changeStyle(swigCPtr, this, style);
  }

  public void removeDeletedWord() {
    ATKSharedUIJNI.SmartGuideComponent_removeDeletedWord(swigCPtr, this);
  }

  /**
   * The key is UTF-8 encoded and the int passes unchanged; the result is the native boolean.
   */
  public boolean setValueForOption(String _key, int _checkedTypes) {
    return ATKSharedUIJNI.SmartGuideComponent_setValueForOption(swigCPtr, this, _key.getBytes(StandardCharsets.UTF_8), _checkedTypes);
  }

  public void setIsFullBlock(boolean value) {
    ATKSharedUIJNI.SmartGuideComponent_setIsFullBlock(swigCPtr, this, value);
  }

  public void setIsUIReady(boolean value) {
    ATKSharedUIJNI.SmartGuideComponent_setIsUIReady(swigCPtr, this, value);
  }

  public boolean isUIReady() {
    return ATKSharedUIJNI.SmartGuideComponent_isUIReady(swigCPtr, this);
  }

  /**
   * Only forwards to native code; no Java timer is created here.
   */
  public void startTimer() {
    ATKSharedUIJNI.SmartGuideComponent_startTimer(swigCPtr, this);
  }

  public void stopTimer() {
    ATKSharedUIJNI.SmartGuideComponent_stopTimer(swigCPtr, this);
  }

  /**
   * The index passes unchanged and the bytes are decoded as in prompterId; the same index in
   * getOptionValueValue reads the boolean paired with this key.
   */
  public String getOptionValueKey(int index) {
    String s = null;
    try {
      s = new String(ATKSharedUIJNI.SmartGuideComponent_getOptionValueKey(swigCPtr, this, index), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
    }
    return s;
  }

  /**
   * Reads the native boolean at the same index used by getOptionValueKey.
   */
  public boolean getOptionValueValue(int index) {
    return ATKSharedUIJNI.SmartGuideComponent_getOptionValueValue(swigCPtr, this, index);
  }

}
