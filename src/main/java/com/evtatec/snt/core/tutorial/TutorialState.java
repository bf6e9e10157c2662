/*
 * Wraps a native tutorial state object through a raw pointer plus an ownership flag, and forwards
 * every call to a static `TutorialCoreJNI` entry point along with that pointer and the wrapper
 * itself. Strings cross the boundary as UTF-8 byte arrays. Java string lists are copied into
 * `SWIGVectorAtkStringType` objects, and enums travel as their integer values. Other native
 * containers come back as opaque pointer wrappers built fresh on each call. Once `delete` has run,
 * the pointer is 0, and any later call hands 0 to the native side.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.GestureIntent;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.Selection;
import com.evtatec.snt.core.TextBlockType;
import java.nio.charset.StandardCharsets;

public class TutorialState {
  /**
   * Address of the wrapped native object; 0 means the wrapper holds nothing, either after `delete`
   * or when built from a null pointer.
   */
  private transient long swigCPtr;
  /**
   * Only when this is true does `delete` free the native object; when it is false, the wrapper
   * just forgets the pointer.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without any native call; `cMemoryOwn` alone decides whether
   * `delete` or finalization will free it later.
   */
  public TutorialState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers pass a possibly null wrapper into native calls: null maps to pointer 0 rather
   * than throwing.
   */
  public static long getCPtr(TutorialState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs `delete` when the wrapper is garbage collected, so an owning wrapper still frees its
   * native object if nobody called `delete`; the annotation silences warnings about overriding
   * `finalize`.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the same native
   * object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a repeated call finds nothing to free
        // even if it got past the pointer check.
        swigCMemOwn = false;
        TutorialCoreJNI.delete_TutorialState(swigCPtr);
      }
      // The pointer is zeroed for owning and non-owning wrappers alike, so a second `delete` does
      // nothing.
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_std__vectorT_myscript__gesture__GestureIntent_t getValidGestureIntents() {
    // Every call builds a new wrapper around the returned pointer; passing `this` next to the raw
    // pointer keeps this wrapper reachable for the length of the native call, so finalization
    // cannot free the native state mid-call.
    return new SWIGTYPE_p_std__vectorT_myscript__gesture__GestureIntent_t(TutorialCoreJNI.TutorialState_getValidGestureIntents(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t_t getValidGestureTypes() {
    return new SWIGTYPE_p_std__vectorT_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t_t(TutorialCoreJNI.TutorialState_getValidGestureTypes(swigCPtr, this), true);
  }

  public void addValidGestureIntent(GestureIntent gestureIntent) {
    // The enum crosses as its integer `swigValue`; a null `gestureIntent` throws
    // `NullPointerException` before any native call.
    TutorialCoreJNI.TutorialState_addValidGestureIntent(swigCPtr, this, gestureIntent.swigValue());
  }

  public void addValidGestureType(SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t validGestureType) {
    TutorialCoreJNI.TutorialState_addValidGestureType(swigCPtr, this, SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t.getCPtr(validGestureType));
  }

  public boolean isValidGestureType(SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t validGestureType) {
    return TutorialCoreJNI.TutorialState_isValidGestureType(swigCPtr, this, SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t.getCPtr(validGestureType));
  }

  public void popBackValidGestureType() {
    TutorialCoreJNI.TutorialState_popBackValidGestureType(swigCPtr, this);
  }

  public void popValidGestureType(SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t validGestureType) {
    TutorialCoreJNI.TutorialState_popValidGestureType(swigCPtr, this, SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t.getCPtr(validGestureType));
  }

  public SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t getType() {
    return new SWIGTYPE_p_std__pairT_myscript__gesture__GestureType_myscript__gesture__GestureGeometry_t(TutorialCoreJNI.TutorialState_getType(swigCPtr, this), true);
  }

  public String getStateTitle() {
    String text = null;
    try {
      // The native side returns UTF-8 bytes that are decoded here; the empty catch cannot trigger
      // in practice, because every Java platform must support UTF-8.
      text = new String(TutorialCoreJNI.TutorialState_getStateTitle(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public String identifier() {
    String text = null;
    try {
      text = new String(TutorialCoreJNI.TutorialState_identifier(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public String getInitialText() {
    String text = null;
    try {
      text = new String(TutorialCoreJNI.TutorialState_getInitialText(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public String getExpectedText() {
    String text = null;
    try {
      text = new String(TutorialCoreJNI.TutorialState_getExpectedText(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public String getStandardFontStyleClass() {
    String text = null;
    try {
      text = new String(TutorialCoreJNI.TutorialState_getStandardFontStyleClass(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public String getHighlightedFontStyleClass() {
    String text = null;
    try {
      text = new String(TutorialCoreJNI.TutorialState_getHighlightedFontStyleClass(swigCPtr, this), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return text;
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t getWordsForScratchOut() {
    return new SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t(TutorialCoreJNI.TutorialState_getWordsForScratchOut(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t getWordsForBreak() {
    return new SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t(TutorialCoreJNI.TutorialState_getWordsForBreak(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t getWordsForJoin() {
    return new SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t(TutorialCoreJNI.TutorialState_getWordsForJoin(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t getWordsForDoubleTap() {
    return new SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t(TutorialCoreJNI.TutorialState_getWordsForDoubleTap(swigCPtr, this), true);
  }

  public java.util.List<java.lang.String> getTipsTexts() {
    return new SWIGVectorAtkStringType(TutorialCoreJNI.TutorialState_getTipsTexts(swigCPtr, this), true);
  }

  public java.util.List<java.lang.String> getTipsImageNames() {
    return new SWIGVectorAtkStringType(TutorialCoreJNI.TutorialState_getTipsImageNames(swigCPtr, this), true);
  }

  /**
   * The index is forwarded unchanged, with no range check on the Java side.
   */
  public boolean getGlyphIsHighlightedForIndex(int index) {
    return TutorialCoreJNI.TutorialState_getGlyphIsHighlightedForIndex(swigCPtr, this, index);
  }

  public boolean tryMoveToNextState(String text) {
    // The boolean result comes straight from the native call; `text` is encoded as UTF-8 and must
    // not be null, or `getBytes` throws.
    return TutorialCoreJNI.TutorialState_tryMoveToNextState(swigCPtr, this, text.getBytes(StandardCharsets.UTF_8));
  }

  public SWIGTYPE_p_std__vectorT_int_t getMandatoryLineBreakCursors() {
    // Unlike the other container getters, which pass true, this one passes false as the second
    // constructor argument.
    return new SWIGTYPE_p_std__vectorT_int_t(TutorialCoreJNI.TutorialState_getMandatoryLineBreakCursors(swigCPtr, this), false);
  }

  public TextBlockType getTextBlockType() {
    // The native integer is turned back into a constant through `TextBlockType.swigToEnum`.
    return TextBlockType.swigToEnum(TutorialCoreJNI.TutorialState_getTextBlockType(swigCPtr, this));
  }

  public void setTextBlockType(TextBlockType type) {
    TutorialCoreJNI.TutorialState_setTextBlockType(swigCPtr, this, type.swigValue());
  }

  public void setIndex(int index) {
    TutorialCoreJNI.TutorialState_setIndex(swigCPtr, this, index);
  }

  public void setStandardFontStyleClass(String styleClass) {
    // Each string setter encodes its argument as UTF-8 before the call, so a null argument throws
    // `NullPointerException` on the Java side.
    TutorialCoreJNI.TutorialState_setStandardFontStyleClass(swigCPtr, this, styleClass.getBytes(StandardCharsets.UTF_8));
  }

  public void setHighlightedFontStyleClass(String styleClass) {
    TutorialCoreJNI.TutorialState_setHighlightedFontStyleClass(swigCPtr, this, styleClass.getBytes(StandardCharsets.UTF_8));
  }

  public void setInitialText(String initialText) {
    TutorialCoreJNI.TutorialState_setInitialText(swigCPtr, this, initialText.getBytes(StandardCharsets.UTF_8));
  }

  public void setExpectedText(String expectedText) {
    TutorialCoreJNI.TutorialState_setExpectedText(swigCPtr, this, expectedText.getBytes(StandardCharsets.UTF_8));
  }

  public void setRequiredWords(java.util.List<java.lang.String> requiredWords) {
    // The Java list is first copied into a native-backed string vector; the temporary is passed
    // along with its pointer, which keeps it reachable until the native call returns.
    SWIGVectorAtkStringType requiredWords_temp = new SWIGVectorAtkStringType(requiredWords);
    TutorialCoreJNI.TutorialState_setRequiredWords(swigCPtr, this, SWIGVectorAtkStringType.getCPtr(requiredWords_temp), requiredWords_temp);
  }

  public void setHighlightedGlyphIndices(SWIGTYPE_p_std__vectorT_int_t highlightedGlyphIndices) {
    // Only the raw pointer of the vector wrapper is handed over; the wrapper object itself is not
    // passed.
    TutorialCoreJNI.TutorialState_setHighlightedGlyphIndices(swigCPtr, this, SWIGTYPE_p_std__vectorT_int_t.getCPtr(highlightedGlyphIndices));
  }

  public void setStateTitle(String title) {
    TutorialCoreJNI.TutorialState_setStateTitle(swigCPtr, this, title.getBytes(StandardCharsets.UTF_8));
  }

  public void setWordsToSearch(java.util.List<java.lang.String> wordsToSearch) {
    // Same copy-into-temporary pattern as `setRequiredWords`, applied to the search word list.
    SWIGVectorAtkStringType wordsToSearch_temp = new SWIGVectorAtkStringType(wordsToSearch);
    TutorialCoreJNI.TutorialState_setWordsToSearch(swigCPtr, this, SWIGVectorAtkStringType.getCPtr(wordsToSearch_temp), wordsToSearch_temp);
  }

  public void setWordsForScratchOut(SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t wordsForScratchOut) {
    TutorialCoreJNI.TutorialState_setWordsForScratchOut(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t.getCPtr(wordsForScratchOut));
  }

  public void setWordsForBreak(SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t wordsForBreak) {
    TutorialCoreJNI.TutorialState_setWordsForBreak(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t.getCPtr(wordsForBreak));
  }

  public void setWordsForJoin(SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t wordsForJoin) {
    TutorialCoreJNI.TutorialState_setWordsForJoin(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t.getCPtr(wordsForJoin));
  }

  public void setWordsForDoubleTap(SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t wordsForDoubleTap) {
    TutorialCoreJNI.TutorialState_setWordsForDoubleTap(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__pairT_int_int_t_t.getCPtr(wordsForDoubleTap));
  }

  public void setWordToEliminate(java.util.List<java.lang.String> wordsToEliminate) {
    SWIGVectorAtkStringType wordsToEliminate_temp = new SWIGVectorAtkStringType(wordsToEliminate);
    TutorialCoreJNI.TutorialState_setWordToEliminate(swigCPtr, this, SWIGVectorAtkStringType.getCPtr(wordsToEliminate_temp), wordsToEliminate_temp);
  }

  public void setTipsTexts(java.util.List<java.lang.String> tipsTexts) {
    SWIGVectorAtkStringType tipsTexts_temp = new SWIGVectorAtkStringType(tipsTexts);
    TutorialCoreJNI.TutorialState_setTipsTexts(swigCPtr, this, SWIGVectorAtkStringType.getCPtr(tipsTexts_temp), tipsTexts_temp);
  }

  public void setTipsImageNames(java.util.List<java.lang.String> tipsImageNames) {
    SWIGVectorAtkStringType tipsImageNames_temp = new SWIGVectorAtkStringType(tipsImageNames);
    TutorialCoreJNI.TutorialState_setTipsImageNames(swigCPtr, this, SWIGVectorAtkStringType.getCPtr(tipsImageNames_temp), tipsImageNames_temp);
  }

  public int index() {
    // Returns the native index as is; `setIndex` writes the same value through a separate native
    // entry point.
    return TutorialCoreJNI.TutorialState_index(swigCPtr, this);
  }

  public SWIGTYPE_p_std__vectorT_atk__text__IntervalT_int_t_t intervalsForGesturesAnimations() {
    return new SWIGTYPE_p_std__vectorT_atk__text__IntervalT_int_t_t(TutorialCoreJNI.TutorialState_intervalsForGesturesAnimations(swigCPtr, this), true);
  }

  public TutorialStateInfo stateInfo() {
    // Decoded by `TutorialStateInfo.swigToEnum`, which throws `IllegalArgumentException` if the
    // native value matches no constant.
    return TutorialStateInfo.swigToEnum(TutorialCoreJNI.TutorialState_stateInfo(swigCPtr, this));
  }

  public void setStateInfo(TutorialStateInfo stateInfo) {
    // Sends the constant's `swigValue`, which is its declaration position, for example 2 for
    // `STATE_INFO_ACHIEVED`.
    TutorialCoreJNI.TutorialState_setStateInfo(swigCPtr, this, stateInfo.swigValue());
  }

  public int lineStartIndex() {
    return TutorialCoreJNI.TutorialState_lineStartIndex(swigCPtr, this);
  }

  public void setWordEnds(SWIGTYPE_p_std__vectorT_unsigned_int_t wordEnds) {
    TutorialCoreJNI.TutorialState_setWordEnds(swigCPtr, this, SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(wordEnds));
  }

  public SWIGTYPE_p_std__vectorT_unsigned_int_t wordEnds() {
    return new SWIGTYPE_p_std__vectorT_unsigned_int_t(TutorialCoreJNI.TutorialState_wordEnds(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t gestureAnimation(Selection selection) {
    // `selection` is passed both as a raw pointer and as an object, which keeps it reachable
    // during the call; a new wrapper is built around the result each time.
    return new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_snt__TutorialGesturePlayer_tF_t(TutorialCoreJNI.TutorialState_gestureAnimation(swigCPtr, this, Selection.getCPtr(selection), selection), true);
  }

}
