/*
 * Wraps a native text-recognition result in a Java object that holds only a native pointer and an
 * ownership flag. Every query passes swigCPtr and this to a static native method in ATKTextJNI,
 * and returned byte arrays are decoded as UTF-8 strings. Candidate lookups and candidate changes
 * come back as new CandidateInfo or Selection wrappers that own their native objects. Call
 * delete() when done with the object; finalize() also calls it, and after either call the pointer
 * is zero.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Selection;
import java.nio.charset.StandardCharsets;

public class TextRecognitionResult {
  /**
   * True while this wrapper must free the native object; delete() clears it before freeing, so the
   * native delete runs at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TextRecognitionResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other native calls take this object as an argument; a null wrapper maps to pointer 0.
   */
  public static long getCPtr(TextRecognitionResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both see a nonzero owned
   * pointer. A non-owning wrapper only forgets the pointer, and a second call finds 0 and does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_TextRecognitionResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TextRecognitionResult(String fieldId, Content content) {
    // The field id is encoded as UTF-8 bytes, and the content is passed as both pointer and
    // object; the new native object is owned (true), so delete() frees it.
    this(ATKTextJNI.new_TextRecognitionResult(fieldId.getBytes(StandardCharsets.UTF_8), Content.getCPtr(content), content), true);
  }

  public String getFieldName() {
  String ret = null;
  try {ret = new String(ATKTextJNI.TextRecognitionResult_getFieldName(swigCPtr, this), "UTF-8");} catch (java.io.UnsupportedEncodingException e) {}
  return ret;
}

  public String getLabel() {
  String ret = null;
  try {ret = new String(ATKTextJNI.TextRecognitionResult_getLabel__SWIG_0(swigCPtr, this), "UTF-8");} catch (java.io.UnsupportedEncodingException e) {}
  return ret;
}

  public String getLabel(IntInterval charsInterval) {
  String ret = null;
  try {ret = new String(ATKTextJNI.TextRecognitionResult_getLabel__SWIG_1(swigCPtr, this, IntInterval.getCPtr(charsInterval), charsInterval), "UTF-8");} catch (java.io.UnsupportedEncodingException e) {}
  return ret;
}

  public int getWordCount() {
    // Passing this alongside swigCPtr keeps the wrapper reachable for the length of the native
    // call, so its finalizer cannot free the object mid-call.
    return ATKTextJNI.TextRecognitionResult_getWordCount(swigCPtr, this);
  }

  public int charCount() {
    return ATKTextJNI.TextRecognitionResult_charCount(swigCPtr, this);
  }

  public int wordIndexForCursorIndex(int cursorIndex) {
    return ATKTextJNI.TextRecognitionResult_wordIndexForCursorIndex(swigCPtr, this, cursorIndex);
  }

  public int charIndexForCursorIndex(int cursorIndex) {
    return ATKTextJNI.TextRecognitionResult_charIndexForCursorIndex(swigCPtr, this, cursorIndex);
  }

  public int cursorIndexForCharIndex(int charIndex) {
    return ATKTextJNI.TextRecognitionResult_cursorIndexForCharIndex(swigCPtr, this, charIndex);
  }

  public CandidateInfo getWordCandidates(int wordIdx) {
    // Passing true makes the returned CandidateInfo own its native object, so it has to be deleted
    // separately from this result.
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_getWordCandidates(swigCPtr, this, wordIdx), true);
  }

  public CandidateInfo characterCandidates(int charIdx) {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_characterCandidates(swigCPtr, this, charIdx), true);
  }

  public CandidateInfo getWordCandidatesAtCursor(int curIdx) {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_getWordCandidatesAtCursor(swigCPtr, this, curIdx), true);
  }

  public CandidateInfo getCharacterCandidatesAtCursor(int curIdx) {
    return new CandidateInfo(ATKTextJNI.TextRecognitionResult_getCharacterCandidatesAtCursor(swigCPtr, this, curIdx), true);
  }

  public Selection changeWordCandidate(int wordIdx, int candidateIdx) {
    // The returned Selection is also created as owning (true), so its lifetime is independent of
    // this wrapper.
    return new Selection(ATKTextJNI.TextRecognitionResult_changeWordCandidate(swigCPtr, this, wordIdx, candidateIdx), true);
  }

  public Selection changeCharacterCandidate(int charIdx, int candidateIdx) {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeCharacterCandidate(swigCPtr, this, charIdx, candidateIdx), true);
  }

  public Selection changeWordCandidateAtCursor(int curIdx, int candidateIdx) {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeWordCandidateAtCursor(swigCPtr, this, curIdx, candidateIdx), true);
  }

  public Selection changeCharacterCandidateAtCursor(int curIdx, int candidateIdx) {
    return new Selection(ATKTextJNI.TextRecognitionResult_changeCharacterCandidateAtCursor(swigCPtr, this, curIdx, candidateIdx), true);
  }

}
