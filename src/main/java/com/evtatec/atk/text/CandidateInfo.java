/*
 * Wraps one native candidate record through its address, forwarding each accessor to the matching
 * native call. Text accessors decode UTF-8 bytes into Strings. List accessors wrap native string
 * vectors without taking ownership of them. A wrapper built with ownership frees its native object
 * once, through delete or the finalizer.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.SWIGVectorAtkStringType;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class CandidateInfo {
  /**
   * Native address; set to 0 by delete, after which every accessor passes 0 to native code.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; an instance built with false never
   * frees it.
   */
  protected transient boolean swigCMemOwn;

  public CandidateInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0.
   */
  public static long getCPtr(CandidateInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before freeing, so a second delete or a later finalize frees
   * nothing. A non-owning wrapper only drops its address.
   */
  public synchronized void delete() {
    if ((swigCPtr != 0) && (swigCMemOwn)) {
      swigCMemOwn = false;
      ATKTextJNI.delete_CandidateInfo(swigCPtr);
    }
    swigCPtr = 0;
  }

  public CandidateInfo() {
    // The default constructor creates a native object and owns it.
    this(ATKTextJNI.new_CandidateInfo(), true);
  }

  public IntInterval interval() {
    // The returned interval is built as owner of its native address, so it frees that memory
    // itself, independently of this record.
    return new IntInterval(ATKTextJNI.CandidateInfo_interval(swigCPtr, this), true);
  }

  public int getStart() {
    return ATKTextJNI.CandidateInfo_getStart(swigCPtr, this);
  }

  public int getEnd() {
    return ATKTextJNI.CandidateInfo_getEnd(swigCPtr, this);
  }

  public IntInterval getLineInterval() {
    // Same ownership as interval(): the caller's wrapper frees the returned line interval.
    return new IntInterval(ATKTextJNI.CandidateInfo_getLineInterval(swigCPtr, this), true);
  }

  public int getWordIndex() {
    return ATKTextJNI.CandidateInfo_getWordIndex(swigCPtr, this);
  }

  public int getSelectedIndex() {
    return ATKTextJNI.CandidateInfo_getSelectedIndex(swigCPtr, this);
  }

  public long getSelectedTagId() {
    return ATKTextJNI.CandidateInfo_getSelectedTagId(swigCPtr, this);
  }

  public String getSelectedLabel() {
	String ret = null;

	try {
	      byte[] bytes = ATKTextJNI.CandidateInfo_getSelectedLabel(swigCPtr, this);
	      // UTF-8 is a charset every Java platform must support, so the catch branch does not run
	      // in practice. The decoded text is returned.
	      ret = new String(bytes, "UTF-8");
	} catch (UnsupportedEncodingException e) {}

	return ret;
  }

  public String getSelectedCompletion() {
	String ret = null;

	try {
	      byte[] bytes = ATKTextJNI.CandidateInfo_getSelectedCompletion(swigCPtr, this);
	      ret = new String(bytes, "UTF-8");
	} catch (UnsupportedEncodingException e) {}

	return ret;
  }

  public String getSelectedSource() {
	String ret = null;

	try {
	      byte[] bytes = ATKTextJNI.CandidateInfo_getSelectedSource(swigCPtr, this);
	      ret = new String(bytes, "UTF-8");
	} catch (UnsupportedEncodingException e) {}

	return ret;
  }

  public String getSelectedInputLabel() {
	String ret = null;

	try {
	      byte[] bytes = ATKTextJNI.CandidateInfo_getSelectedInputLabel(swigCPtr, this);
	      ret = new String(bytes, "UTF-8");
	} catch (UnsupportedEncodingException e) {}

	return ret;
  }

  public List<String> getLabels() {
    // Built with false, so the returned list never frees the native vector. That memory is
    // governed elsewhere.
    return new SWIGVectorAtkStringType(ATKTextJNI.CandidateInfo_getLabels(swigCPtr, this), false);
  }

  public List<String> getCompletions() {
    return new SWIGVectorAtkStringType(ATKTextJNI.CandidateInfo_getCompletions(swigCPtr, this), false);
  }

  public List<String> getSources() {
    return new SWIGVectorAtkStringType(ATKTextJNI.CandidateInfo_getSources(swigCPtr, this), false);
  }

  public List<String> getInputLabels() {
    return new SWIGVectorAtkStringType(ATKTextJNI.CandidateInfo_getInputLabels(swigCPtr, this), false);
  }

  public boolean isTransliterated() {
    return ATKTextJNI.CandidateInfo_isTransliterated(swigCPtr, this);
  }

  public boolean isEmpty() {
    return ATKTextJNI.CandidateInfo_isEmpty(swigCPtr, this);
  }

  public long getSize() {
    return ATKTextJNI.CandidateInfo_getSize(swigCPtr, this);
  }

}
