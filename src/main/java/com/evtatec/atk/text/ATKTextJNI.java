/*
 * Declares the static native entry points used by the text module's Java wrapper classes, and
 * loads the native libraries that implement them when the class is initialized. Each instance
 * entry point takes the native object's address as a long, followed by the Java wrapper itself.
 * Passing the wrapper keeps it reachable for the length of the native call. Calls named new_
 * return the address of a fresh native object, and calls named delete_ free one. The static
 * initializer calls clinit unless a system property turns loading off. In that case the first
 * native call needs clinit to have been run by hand beforehand.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.SWIGVectorPendingStroke;
import com.evtatec.atk.core.Selection;

import java.util.Locale;

public class ATKTextJNI {
  /**
   * The two interval constructors differ only in their arguments: one takes no values and the
   * other takes begin and end. Each returns the native address that the Java wrapper stores.
   */
  public final static native long new_IntInterval__SWIG_0();
  public final static native long new_IntInterval__SWIG_1(int jbegin, int jend);
  /**
   * Field access takes the interval's address plus its wrapper, and reads or writes one bound
   * directly in native memory.
   */
  public final static native int IntInterval_begin_get(long jarg1, IntInterval jarg1_);
  public final static native void IntInterval_begin_set(long jarg1, IntInterval jarg1_, int jarg2);
  public final static native int IntInterval_end_get(long jarg1, IntInterval jarg1_);
  public final static native void IntInterval_end_set(long jarg1, IntInterval jarg1_, int jarg2);
  public final static native void delete_IntInterval(long jarg1);
  public final static native long new_FloatInterval__SWIG_0();
  public final static native long new_FloatInterval__SWIG_1(float jbegin, float jend);
  public final static native float FloatInterval_begin_get(long jarg1, FloatInterval jarg1_);
  public final static native void FloatInterval_begin_set(long jarg1, FloatInterval jarg1_, float jarg2);
  public final static native float FloatInterval_end_get(long jarg1, FloatInterval jarg1_);
  public final static native void FloatInterval_end_set(long jarg1, FloatInterval jarg1_, float jarg2);
  public final static native void delete_FloatInterval(long jarg1);
  /**
   * String-valued CandidateInfo calls return raw bytes, which the wrapper decodes as UTF-8.
   * List-valued calls return the address of a native string vector.
   */
  public final static native long new_CandidateInfo();
  public final static native long CandidateInfo_interval(long jarg1, CandidateInfo jarg1_);
  public final static native int CandidateInfo_getStart(long jarg1, CandidateInfo jarg1_);
  public final static native int CandidateInfo_getEnd(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getLineInterval(long jarg1, CandidateInfo jarg1_);
  public final static native int CandidateInfo_getWordIndex(long jarg1, CandidateInfo jarg1_);
  public final static native int CandidateInfo_getSelectedIndex(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getSelectedTagId(long jarg1, CandidateInfo jarg1_);
  public final static native byte[] CandidateInfo_getSelectedLabel(long jarg1, CandidateInfo jarg1_);
  public final static native byte[] CandidateInfo_getSelectedCompletion(long jarg1, CandidateInfo jarg1_);
  public final static native byte[] CandidateInfo_getSelectedSource(long jarg1, CandidateInfo jarg1_);
  public final static native byte[] CandidateInfo_getSelectedInputLabel(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getLabels(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getCompletions(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getSources(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getInputLabels(long jarg1, CandidateInfo jarg1_);
  public final static native boolean CandidateInfo_isTransliterated(long jarg1, CandidateInfo jarg1_);
  public final static native boolean CandidateInfo_isEmpty(long jarg1, CandidateInfo jarg1_);
  public final static native long CandidateInfo_getSize(long jarg1, CandidateInfo jarg1_);
  public final static native void delete_CandidateInfo(long jarg1);
  /**
   * The label crosses as bytes, and the content as an address plus its wrapper.
   */
  public final static native long new_TextRecognitionResult(byte[] jlabel, long jcontent, Content jcontent_);
  /**
   * Candidate changes come in pairs: one form addressed by a character or word index, and one by a
   * cursor position. Each returns a native address.
   */
  public final static native long TextRecognitionResult_changeCharacterCandidate(long jarg1, TextRecognitionResult jarg1_, int jcharIndex, int jcandidate);
  public final static native long TextRecognitionResult_changeCharacterCandidateAtCursor(long jarg1, TextRecognitionResult jarg1_, int jcursorPos, int jcandidate);
  public final static native byte[] TextRecognitionResult_getLabel__SWIG_0(long jarg1, TextRecognitionResult jarg1_);
  /**
   * The second label overload also passes an interval as address plus wrapper.
   */
  public final static native byte[] TextRecognitionResult_getLabel__SWIG_1(long jarg1, TextRecognitionResult jarg1_, long jcharClasses, IntInterval jcharClasses_);
  public final static native long TextRecognitionResult_changeWordCandidate(long jarg1, TextRecognitionResult jarg1_, int jwordIndex, int jcandidate);
  public final static native long TextRecognitionResult_changeWordCandidateAtCursor(long jarg1, TextRecognitionResult jarg1_, int jcursorPos, int jcandidate);
  public final static native byte[] TextRecognitionResult_getFieldName(long jarg1, TextRecognitionResult jarg1_);
  public final static native long TextRecognitionResult_getCharacterCandidatesAtCursor(long jarg1, TextRecognitionResult jarg1_, int jcursorIndex);
  public final static native long TextRecognitionResult_getWordCandidates(long jarg1, TextRecognitionResult jarg1_, int jwordIndex);
  public final static native long TextRecognitionResult_getWordCandidatesAtCursor(long jarg1, TextRecognitionResult jarg1_, int jcursorIndex);
  public final static native int TextRecognitionResult_getWordCount(long jarg1, TextRecognitionResult jarg1_);
  public final static native int TextRecognitionResult_wordIndexForCursorIndex(long jarg1, TextRecognitionResult jarg1_, int jcursorIndex);
  public final static native int TextRecognitionResult_charCount(long jarg1, TextRecognitionResult jarg1_);
  public final static native int TextRecognitionResult_charIndexForCursorIndex(long jarg1, TextRecognitionResult jarg1_, int jcursorIndex);
  public final static native long TextRecognitionResult_characterCandidates(long jarg1, TextRecognitionResult jarg1_, int jcharIndex);
  public final static native int TextRecognitionResult_cursorIndexForCharIndex(long jarg1, TextRecognitionResult jarg1_, int jcharIndex);
  public final static native void delete_TextRecognitionResult(long jarg1);
  /**
   * Gesture calls pass type and geometry as their enum int values, and the pending strokes as a
   * native vector address plus its wrapper. The active area id is passed as UTF-8 bytes, and the
   * result is a boolean.
   */
  public final static native boolean TextAddStrokesGesturePolicy_addStrokesGesture(long jarg1, TextAddStrokesGesturePolicy jarg1_, int jtype, int jgeometry, long jpendingStrokes, SWIGVectorPendingStroke jpendingStrokes_, long jcontent, Selection jcontent_, byte[] jactiveAreaId);
  /**
   * Only the add-strokes policy is built from both a layout and a content object, plus a field
   * name as bytes. The other three policies take only the layout.
   */
  public final static native long new_TextAddStrokesGesturePolicy(long jmotorPtr, Layout jmotorPtr_, long jcontentManagerPtr, Content jcontentManagerPtr_, byte[] jfieldName);
  public final static native void delete_TextAddStrokesGesturePolicy(long jarg1);
  public final static native boolean TextEraseGesturePolicy_eraseGesture(long jarg1, TextEraseGesturePolicy jarg1_, int jtype, int jgeometry, long jpendingStrokes, SWIGVectorPendingStroke jpendingStrokes_, long jcontent, Selection jcontent_, byte[] jactiveAreaId);
  public final static native long new_TextEraseGesturePolicy(long jmotorPtr, Layout jmotorPtr_);
  public final static native void delete_TextEraseGesturePolicy(long jarg1);
  public final static native boolean TextInsertGesturePolicy_insertGesture(long jarg1, TextInsertGesturePolicy jarg1_, int jtype, int jgeometry, long jpendingStrokes, SWIGVectorPendingStroke jpendingStrokes_, long jbefore, Selection jbefore_, long jafter, Selection jafter_, byte[] jactiveAreaId);
  public final static native long new_TextInsertGesturePolicy(long jmotorPtr, Layout jmotorPtr_);
  public final static native void delete_TextInsertGesturePolicy(long jarg1);
  public final static native boolean TextJoinGesturePolicy_joinGesture(long jarg1, TextJoinGesturePolicy jarg1_, int jtype, int jgeometry, long jpendingStrokes, SWIGVectorPendingStroke jpendingStrokes_, long jbefore, Selection jbefore_, long jafter, Selection jafter_, byte[] jactiveAreaId);
  public final static native long new_TextJoinGesturePolicy(long jmotorPtr, Layout jmotorPtr_);
  public final static native void delete_TextJoinGesturePolicy(long jarg1);


  static {
    // Native library loading can be turned off through a system property
    final String preventLoadingProperty = "ATKTEXT_PREVENT_NATIVE_LIBS_LOADING";
    // Only the exact, case-sensitive string "true" disables loading. If the property is unset,
    // getProperty yields null, equals returns false, and the libraries load.
    final boolean preventLibsLoading =  "true".equals(System.getProperty(preventLoadingProperty));
    if (!preventLibsLoading) {
      clinit();
    }
  }

  /**
   * Public so that code which set the disabling property can load the libraries itself at a chosen
   * time. A repeated load of a library name that this class loader has already loaded is ignored.
   */
  public static void clinit() {
    try {
      String vmName = java.lang.System.getProperty("java.vm.name").toLowerCase(Locale.US);
      // On Android the C++ runtime and the engine libraries are loaded explicitly first, so that
      // they are already present when ATKCore and ATKText load.
      if ("dalvik".equals(vmName)) {
          //Android case
          java.lang.System.loadLibrary("c++_shared");
          java.lang.System.loadLibrary("MyScriptEngine.CPP");
          java.lang.System.loadLibrary("MyScriptInk.CPP");
          java.lang.System.loadLibrary("MyScriptDocument.CPP");
          java.lang.System.loadLibrary("MyScriptGesture.CPP");
          java.lang.System.loadLibrary("MyScriptText.CPP");
          java.lang.System.loadLibrary("MyScriptPrediction.CPP");
      }
      // Every VM loads these two, with ATKCore loaded before ATKText, which comes after it in this
      // dependency order.
      java.lang.System.loadLibrary("ATKCore");
      java.lang.System.loadLibrary("ATKText");
    } catch (UnsatisfiedLinkError e) {
      // A link failure prints the error and its stack trace, then ends the whole process with
      // status -1. Other throwables are not caught here and leave the static initializer.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      java.lang.System.exit(-1);
    }
  }

}
