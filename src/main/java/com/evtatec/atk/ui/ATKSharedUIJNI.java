/*
 * Declares the static native entry points for the shared UI wrappers and loads the native
 * libraries they bind to. The static initializer runs clinit() when the class is first used, so
 * the libraries are loaded before any native method can be invoked. Each method on an existing
 * object takes its native pointer as a long, followed by the Java wrapper. Methods that return
 * long hand back native pointers for a wrapper to adopt, and byte arrays carry text in both
 * directions. Most numbered overloads of one name differ only in how many trailing arguments they
 * keep.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;

import java.util.Locale;

class ATKSharedUIJNI {
  static {
    ATKSharedUIJNI.clinit();
  }

  /**
   * Calling it again does no harm, because System.loadLibrary ignores a name that the same class
   * loader has already loaded.
   */
  public static void clinit() {
    try {
      // Lower-casing with Locale.US keeps the comparison independent of the device's default
      // locale. Android runtimes report "Dalvik" for this property, so this branch runs on
      // Android.
      String vmName = System.getProperty("java.vm.name").toLowerCase(Locale.US);
      if ("dalvik".equals(vmName)) {
        // The shared C++ runtime is loaded first, so that libraries loaded after it can find its
        // symbols already in memory.
        System.loadLibrary("c++_shared");
        System.loadLibrary("MyScriptEngine.CPP");
        System.loadLibrary("MyScriptInk.CPP");
        System.loadLibrary("MyScriptDocument.CPP");
        System.loadLibrary("MyScriptGesture.CPP");
        System.loadLibrary("MyScriptShape.CPP");
        System.loadLibrary("MyScriptText.CPP");
      }
      // These three load on every VM, after the Android-only set when that set runs.
      System.loadLibrary("ATKCore");
      System.loadLibrary("ATKText");
      System.loadLibrary("ATKSharedUI");
    } catch (UnsatisfiedLinkError e) {
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      System.exit(-1);
    }
  }

  /**
   * A box is built either from a byte array alone or from another PrompterBox, passed as pointer
   * plus wrapper.
   */
  public final static native long new_PrompterBox__SWIG_0(byte[] jarg1);
  public final static native long new_PrompterBox__SWIG_1(long jarg1, PrompterBox jarg1_);
  /**
   * Word arguments travel as pointer plus wrapper, just like the receiver; removeWord takes an int
   * and reports a boolean.
   */
  public final static native void PrompterBox_addWord(long jarg1, PrompterBox jarg1_, long jarg2, PrompterWord jarg2_);
  public final static native long PrompterBox_prompterWordForId(long jarg1, PrompterBox jarg1_, int jarg2);
  public final static native void PrompterBox_insertWord(long jarg1, PrompterBox jarg1_, int jarg2, long jarg3, PrompterWord jarg3_);
  public final static native boolean PrompterBox_removeWord(long jarg1, PrompterBox jarg1_, int jarg2);
  /**
   * After the first int, the parameters match new_PrompterWord and PrompterWord_updateWord one for
   * one: int, bytes, int, two longs, int.
   */
  public final static native void PrompterBox_updateWord(long jarg1, PrompterBox jarg1_, int jarg2, int jarg3, byte[] jarg4, int jarg5, long jarg6, long jarg7, int jarg8);
  public final static native byte[] PrompterBox_prompterId(long jarg1, PrompterBox jarg1_);
  public final static native byte[] PrompterBox_contentFieldId(long jarg1, PrompterBox jarg1_);
  /**
   * Setter paired with contentFieldId above; the id goes in as bytes.
   */
  public final static native void PrompterBox_updateContentFieldId(long jarg1, PrompterBox jarg1_, byte[] jarg2);
  public final static native int PrompterBox_styleType(long jarg1, PrompterBox jarg1_);
  public final static native void PrompterBox_setStyleType(long jarg1, PrompterBox jarg1_, int jarg2);
  /**
   * Returns a native pointer as a long; the Java class calling it decides which wrapper adopts it
   * and whether that wrapper owns it.
   */
  public final static native long PrompterBox_words(long jarg1, PrompterBox jarg1_);
  /**
   * The extent is passed as pointer plus Extent wrapper and read back as a bare pointer.
   */
  public final static native void PrompterBox_setCurrentExtent(long jarg1, PrompterBox jarg1_, long jarg2, Extent jarg2_);
  public final static native long PrompterBox_currentExtent(long jarg1, PrompterBox jarg1_);
  /**
   * Timestamps are set and read as raw long values.
   */
  public final static native void PrompterBox_setLastEndTimestamp(long jarg1, PrompterBox jarg1_, long jarg2);
  public final static native long PrompterBox_lastEndTimestamp(long jarg1, PrompterBox jarg1_);
  public final static native void PrompterBox_setRemoveState(long jarg1, PrompterBox jarg1_, int jarg2);
  /**
   * Like every delete_ method here, it takes only the pointer and no wrapper object.
   */
  public final static native void delete_PrompterBox(long jarg1);
  /**
   * The constructor arguments have the same order and types as the tail of PrompterBox_updateWord.
   */
  public final static native long new_PrompterWord(int jarg1, byte[] jarg2, int jarg3, long jarg4, long jarg5, int jarg6);
  public final static native byte[] PrompterWord_label(long jarg1, PrompterWord jarg1_);
  /**
   * Returns bytes separately from label, so the two texts are read with two native calls.
   */
  public final static native byte[] PrompterWord_labelWithSpace(long jarg1, PrompterWord jarg1_);
  public final static native long PrompterWord_beginTimestamp(long jarg1, PrompterWord jarg1_);
  public final static native void PrompterWord_setBeginTimestamp(long jarg1, PrompterWord jarg1_, long jarg2);
  public final static native long PrompterWord_endTimestamp(long jarg1, PrompterWord jarg1_);
  public final static native void PrompterWord_setEndTimestamp(long jarg1, PrompterWord jarg1_, long jarg2);
  public final static native int PrompterWord_wordIndex(long jarg1, PrompterWord jarg1_);
  public final static native void PrompterWord_setWordIndex(long jarg1, PrompterWord jarg1_, int jarg2);
  public final static native int PrompterWord_state(long jarg1, PrompterWord jarg1_);
  public final static native void PrompterWord_setState(long jarg1, PrompterWord jarg1_, int jarg2);
  /**
   * Returns a boolean, unlike PrompterBox_updateWord, which returns void.
   */
  public final static native boolean PrompterWord_updateWord(long jarg1, PrompterWord jarg1_, int jarg2, byte[] jarg3, int jarg4, long jarg5, long jarg6, int jarg7);
  public final static native int PrompterWord_id(long jarg1, PrompterWord jarg1_);
  public final static native int PrompterWord_selectedLabelIndex(long jarg1, PrompterWord jarg1_);
  public final static native void delete_PrompterWord(long jarg1);
  /**
   * Native list of words with append, size and indexed read; positions and size are ints, and at
   * returns a pointer.
   */
  public final static native long new_SWIGPrompterWordList();
  public final static native void SWIGPrompterWordList_push_back(long jarg1, SWIGPrompterWordList jarg1_, long jarg2, PrompterWord jarg2_);
  public final static native int SWIGPrompterWordList_size(long jarg1, SWIGPrompterWordList jarg1_);
  public final static native long SWIGPrompterWordList_at(long jarg1, SWIGPrompterWordList jarg1_, int jarg2);
  public final static native void delete_SWIGPrompterWordList(long jarg1);
  /**
   * A shape result is built from bytes and a Page.
   */
  public final static native long new_ShapeResult(byte[] jarg1, long jarg2, Page jarg2_);
  /**
   * Candidate choice takes a Selection and an int index and reports a boolean.
   * candidatesFromSelection returns a pointer instead.
   */
  public final static native boolean ShapeResult_setCandidate(long jarg1, ShapeResult jarg1_, long jarg2, Selection jarg2_, int jarg3);
  public final static native long ShapeResult_candidatesFromSelection(long jarg1, ShapeResult jarg1_, long jarg2, Selection jarg2_);
  public final static native void delete_ShapeResult(long jarg1);
  /**
   * Values are read by a byte-array key. getKeys returns a pointer to the key collection, and a
   * clipboard is constructed from one long.
   */
  public final static native byte[] ClipBoard_get(long jarg1, ClipBoard jarg1_, byte[] jarg2);
  public final static native long ClipBoard_getKeys(long jarg1, ClipBoard jarg1_);
  public final static native long new_ClipBoard(long jarg1);
  public final static native void delete_ClipBoard(long jarg1);
  /**
   * The constructor sets both fields at once; each field then has its own _set and _get pair.
   */
  public final static native long new_ShapeCandidate(byte[] jarg1, boolean jarg2);
  public final static native void ShapeCandidate_label_set(long jarg1, ShapeCandidate jarg1_, byte[] jarg2);
  public final static native byte[] ShapeCandidate_label_get(long jarg1, ShapeCandidate jarg1_);
  public final static native void ShapeCandidate_selected_set(long jarg1, ShapeCandidate jarg1_, boolean jarg2);
  public final static native boolean ShapeCandidate_selected_get(long jarg1, ShapeCandidate jarg1_);
  public final static native void delete_ShapeCandidate(long jarg1);
  /**
   * Same list shape as SWIGPrompterWordList, holding ShapeCandidate elements.
   */
  public final static native long new_SWIGShapeCandidate();
  public final static native void SWIGShapeCandidate_push_back(long jarg1, SWIGShapeCandidate jarg1_, long jarg2, ShapeCandidate jarg2_);
  public final static native int SWIGShapeCandidate_size(long jarg1, SWIGShapeCandidate jarg1_);
  public final static native long SWIGShapeCandidate_at(long jarg1, SWIGShapeCandidate jarg1_, int jarg2);
  public final static native void delete_SWIGShapeCandidate(long jarg1);
  public final static native void SmartGuideComponent_changeStyle(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native long SmartGuideComponent_currentPrompterBox(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_clearPrompter(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_exportCurrentBox(long jarg1, SmartGuideComponent jarg1_, int jarg2, byte[] jarg3);
  public final static native void SmartGuideComponent_typesetCurrentBox(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Returns a native pointer, presumably for a ClipBoard wrapper, whose get and getKeys appear
   * above.
   */
  public final static native long SmartGuideComponent_copyToClipBoard(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setPage(long jarg1, SmartGuideComponent jarg1_, long jarg2, Page jarg2_);
  public final static native void SmartGuideComponent_updateContentFieldId(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native byte[] SmartGuideComponent_contentFieldId(long jarg1, SmartGuideComponent jarg1_);
  public final static native long SmartGuideComponent_page(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Five overloads that all return boolean: SWIG_0 takes four trailing booleans, and each later
   * variant drops the last one, down to SWIG_4 with none.
   */
  public final static native boolean SmartGuideComponent_activateText__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean SmartGuideComponent_activateText__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native boolean SmartGuideComponent_activateText__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean SmartGuideComponent_activateText__SWIG_3(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native boolean SmartGuideComponent_activateText__SWIG_4(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_);
  /**
   * Six overloads: SWIG_0 takes five trailing booleans, down to SWIG_5 with none.
   */
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_3(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_4(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_5(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_);
  public final static native void SmartGuideComponent_disableText(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Three overloads that return void, unlike activateText: SWIG_0 takes three trailing booleans,
   * and SWIG_2 still keeps one.
   */
  public final static native void SmartGuideComponent_activateShape__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native void SmartGuideComponent_activateShape__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native void SmartGuideComponent_activateShape__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);
  /**
   * Same three-step shape as activateShape, ending at one boolean.
   */
  public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native void SmartGuideComponent_disableShape(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Three overloads: SWIG_0 takes two trailing booleans, down to SWIG_2 with none.
   */
  public final static native void SmartGuideComponent_activateMulti__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native void SmartGuideComponent_activateMulti__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native void SmartGuideComponent_activateMulti__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_);
  /**
   * Mirrors activateMulti with the same argument lists.
   */
  public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_);
  public final static native void SmartGuideComponent_disableMulti(long jarg1, SmartGuideComponent jarg1_);
  /**
   * SWIG_0 takes only an int and returns void. SWIG_1 to SWIG_5 take bytes, an int and an extent,
   * then four down to zero booleans, and return boolean.
   */
  public final static native void SmartGuideComponent_activateBlockType__SWIG_0(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_3(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_4(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_5(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_);
  /**
   * Each candidate change names its target word or shape candidate as pointer plus wrapper,
   * followed by an int.
   */
  public final static native void SmartGuideComponent_changeTextCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_, int jarg3);
  public final static native void SmartGuideComponent_changeShapeCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, ShapeCandidate jarg2_, int jarg3);
  public final static native void SmartGuideComponent_changeCandidateType(long jarg1, SmartGuideComponent jarg1_, int jarg2, int jarg3);
  /**
   * Takes two booleans or just the first one.
   */
  public final static native void SmartGuideComponent_changeVisibility__SWIG_0(long jarg1, SmartGuideComponent jarg1_, boolean jarg2, boolean jarg3);
  public final static native void SmartGuideComponent_changeVisibility__SWIG_1(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  public final static native int SmartGuideComponent_currentSmartGuideBlockType(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_removeDeletedWord(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Clears with no argument, or with a byte-array argument.
   */
  public final static native void SmartGuideComponent_clearSmartGuide__SWIG_0(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_clearSmartGuide__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native void SmartGuideComponent_setIsFullBlock(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  /**
   * Four overloads, each dropping the last argument of the one before: extent, bytes and boolean,
   * then extent and bytes, then the extent alone, then nothing.
   */
  public final static native void SmartGuideComponent_update__SWIG_0(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_, byte[] jarg3, boolean jarg4);
  public final static native void SmartGuideComponent_update__SWIG_1(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_, byte[] jarg3);
  public final static native void SmartGuideComponent_update__SWIG_2(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_);
  public final static native void SmartGuideComponent_update__SWIG_3(long jarg1, SmartGuideComponent jarg1_);
  /**
   * startTimer and stopTimer form a pair, and cancelProcess is a separate call with no arguments.
   */
  public final static native void SmartGuideComponent_startTimer(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_stopTimer(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_cancelProcess(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Each setter here has a matching getter: a boolean UI-ready flag and an int of available
   * actions.
   */
  public final static native void SmartGuideComponent_setIsUIReady(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  public final static native boolean SmartGuideComponent_isUIReady(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setAvailableActions(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native int SmartGuideComponent_availableActions(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Pending work is checked per byte-array key.
   */
  public final static native boolean SmartGuideComponent_isProcessPending(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native byte[] SmartGuideComponent_prompterId(long jarg1, SmartGuideComponent jarg1_);
  public final static native int SmartGuideComponent_simplifyShapeLabel(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native void SmartGuideComponent_setViewTransform(long jarg1, SmartGuideComponent jarg1_, long jarg2, ViewTransform jarg2_);
  public final static native void SmartGuideComponent_setPrompterShow(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  public final static native boolean SmartGuideComponent_isPrompterShow(long jarg1, SmartGuideComponent jarg1_);
  /**
   * An option is set by byte key with an int value. Reading goes through two calls with the same
   * int argument: one returns the key bytes, the other a boolean.
   */
  public final static native boolean SmartGuideComponent_setValueForOption(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3);
  public final static native byte[] SmartGuideComponent_getOptionValueKey(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native boolean SmartGuideComponent_getOptionValueValue(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  /**
   * Both return native pointers; the word version takes the PrompterWord as pointer plus wrapper.
   */
  public final static native long SmartGuideComponent_candidateLabelsForWord(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_);
  public final static native long SmartGuideComponent_candidateLabelsForShape(long jarg1, SmartGuideComponent jarg1_);
  public final static native long SmartGuideComponent_copy(long jarg1, SmartGuideComponent jarg1_);
  public final static native long SmartGuideComponent_shapeSelection(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Listeners are passed as Java objects, not as pointers, so the native side receives the object
   * reference itself.
   */
  public final static native void SmartGuideComponent_setPrompterActionListener(long jarg1, SmartGuideComponent jarg1_, IPrompterActionListener jarg2);
  public final static native void SmartGuideComponent_setSmartGuideListener(long jarg1, SmartGuideComponent jarg1_, ISmartGuideComponentListener jarg2);
  /**
   * A component is built from a Page alone or from a Page and a ViewTransform; setViewTransform
   * can supply the transform later.
   */
  public final static native long new_SmartGuideComponent__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_SmartGuideComponent__SWIG_1(long jarg1, Page jarg1_, long jarg2, ViewTransform jarg2_);
  /**
   * An ordinary method on a live component that takes a byte-array id; it is not the destructor
   * below.
   */
  public final static native void SmartGuideComponent_deleteBox(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  /**
   * Frees the native component and takes only its pointer.
   */
  public final static native void delete_SmartGuideComponent(long jarg1);
}
