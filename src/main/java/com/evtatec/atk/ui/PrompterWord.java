/*
 * Java handle to a native prompter word: an id, a label and its label-with-space form, a selected
 * label index, begin and end timestamps, a word index and a PrompterWordState. Each getter and
 * setter makes one JNI call on the stored pointer. State crosses as its swigValue int and is
 * mapped back with PrompterWordState.swigToEnum. Native memory is freed once, by delete or
 * finalization, and only when this handle owns it.
 */
package com.evtatec.atk.ui;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class PrompterWord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public PrompterWord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PrompterWord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native delete and the pointer zeroed after it, so a later
   * delete or finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_PrompterWord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PrompterWord(int id, String label, int selectedLabelIndex, long beginTimestamp, long endTimestamp, int spaceCountBefore) {
    // The label is encoded as UTF-8; a null label throws
    // NullPointerException.
    this(ATKSharedUIJNI.new_PrompterWord(id, label.getBytes(StandardCharsets.UTF_8), selectedLabelIndex, beginTimestamp, endTimestamp, spaceCountBefore), true);
  }
  
  public boolean updateWord(int wordID, String newLabel, int selectedLabelIndex, long beginTimestamp, long endTimestamp, int spaceCountBefore) {
    // Returns the native result of the update; newLabel is sent as UTF-8, and a null label throws
    // NullPointerException.
    return ATKSharedUIJNI.PrompterWord_updateWord(swigCPtr, this, wordID, newLabel.getBytes(StandardCharsets.UTF_8), selectedLabelIndex, beginTimestamp, endTimestamp, spaceCountBefore);
  }
  
  public int id() {
    return ATKSharedUIJNI.PrompterWord_id(swigCPtr, this);
  }
  
  public long beginTimestamp() {
    return ATKSharedUIJNI.PrompterWord_beginTimestamp(swigCPtr, this);
  }
  
  public void setBeginTimestamp(long newBeginTimestamp) {
    ATKSharedUIJNI.PrompterWord_setBeginTimestamp(swigCPtr, this, newBeginTimestamp);
  }
  
  public long endTimestamp() {
    return ATKSharedUIJNI.PrompterWord_endTimestamp(swigCPtr, this);
  }
  
  public void setEndTimestamp(long newEndTimestamp) {
    ATKSharedUIJNI.PrompterWord_setEndTimestamp(swigCPtr, this, newEndTimestamp);
  }
  
  public PrompterWordState state() {
    // An int with no matching constant makes swigToEnum throw IllegalArgumentException; for
    // example, 2 maps to Delete.
    return PrompterWordState.swigToEnum(ATKSharedUIJNI.PrompterWord_state(swigCPtr, this));
  }
  
  public void setState(PrompterWordState newState) {
    // A null state throws NullPointerException before the native call.
    ATKSharedUIJNI.PrompterWord_setState(swigCPtr, this, newState.swigValue());
  }
  
  public int wordIndex() {
    return ATKSharedUIJNI.PrompterWord_wordIndex(swigCPtr, this);
  }
  
  public void setWordIndex(int newWordIndex) {
    ATKSharedUIJNI.PrompterWord_setWordIndex(swigCPtr, this, newWordIndex);
  }
  
  public String label() {
    String buf = null;
    try {
      buf = new String(ATKSharedUIJNI.PrompterWord_label(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return buf;
  }
  
  /**
   * Decoded the same way as label; this is the form PrompterWordControl displays.
   */
  public String labelWithSpace() {
    String buf = null;
    try {
      buf = new String(ATKSharedUIJNI.PrompterWord_labelWithSpace(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return buf;
  }
  
  public int selectedLabelIndex() {
    return ATKSharedUIJNI.PrompterWord_selectedLabelIndex(swigCPtr, this);
  }
  
}
