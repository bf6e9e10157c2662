/*
 * Java handle to a native prompter box with its words, last end timestamp, style type, prompter
 * id, content field id and extent. Words can be appended, inserted at an index, updated, marked
 * for removal or removed by id through ATKSharedUIJNI. Reads such as words and prompterWordForId
 * return new owning handles. Strings cross the boundary as UTF-8 byte arrays. Native memory is
 * freed once, by delete or finalization, and only when this handle owns it.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class PrompterBox {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public PrompterBox(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PrompterBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native delete and the pointer zeroed after it, so repeated
   * calls and the later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_PrompterBox(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PrompterBox(String str) {
    // The string is encoded as UTF-8, and the new handle owns its native
    // box.
    this(ATKSharedUIJNI.new_PrompterBox__SWIG_0(str.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  /**
   * Builds a new native box from the given one's pointer and owns the result; a null argument
   * passes pointer 0.
   */
  public PrompterBox(PrompterBox prompterBox) {
    this(ATKSharedUIJNI.new_PrompterBox__SWIG_1(getCPtr(prompterBox), prompterBox), true);
  }
  
  public void addWord(PrompterWord prompterWord) {
    ATKSharedUIJNI.PrompterBox_addWord(swigCPtr, this, PrompterWord.getCPtr(prompterWord), prompterWord);
  }
  
  public void insertWord(int idx, PrompterWord prompterWord) {
    ATKSharedUIJNI.PrompterBox_insertWord(swigCPtr, this, idx, PrompterWord.getCPtr(prompterWord), prompterWord);
  }
  
  public boolean removeWord(int id) {
    return ATKSharedUIJNI.PrompterBox_removeWord(swigCPtr, this, id);
  }
  
  public void setRemoveState(int wordID) {
    ATKSharedUIJNI.PrompterBox_setRemoveState(swigCPtr, this, wordID);
  }
  
  public void updateWord(int id, int wordID, String label, int selectedLabelIndex, long beginTimestamp, long endTimestamp, int spaceCountBefore) {
    // The label is encoded as UTF-8; a null label throws
    // NullPointerException before the native call.
    ATKSharedUIJNI.PrompterBox_updateWord(swigCPtr, this, id, wordID, label.getBytes(StandardCharsets.UTF_8), selectedLabelIndex, beginTimestamp, endTimestamp, spaceCountBefore);
  }
  
  public List<PrompterWord> words() {
    // Each call wraps the native list in a new owning SWIGPrompterWordList.
    return new SWIGPrompterWordList(ATKSharedUIJNI.PrompterBox_words(swigCPtr, this), true);
  }
  
  public long lastEndTimestamp() {
    return ATKSharedUIJNI.PrompterBox_lastEndTimestamp(swigCPtr, this);
  }
  
  public void setLastEndTimestamp(long lastEndTimestamp) {
    ATKSharedUIJNI.PrompterBox_setLastEndTimestamp(swigCPtr, this, lastEndTimestamp);
  }
  
  public PrompterWord prompterWordForId(int vectorIndex) {
    long cPtr = ATKSharedUIJNI.PrompterBox_prompterWordForId(swigCPtr, this, vectorIndex);
    // A zero pointer yields null; otherwise the new PrompterWord owns the returned native word and
    // frees it when deleted.
    return cPtr == 0 ? null : new PrompterWord(cPtr, true);
  }
  
  public int styleType() {
    return ATKSharedUIJNI.PrompterBox_styleType(swigCPtr, this);
  }
  
  public void setStyleType(int styleType) {
    ATKSharedUIJNI.PrompterBox_setStyleType(swigCPtr, this, styleType);
  }
  
  public String prompterId() {
    String buf = null;
    try {
      // UTF-8 is a charset every Java platform supports, so the exception branch is not taken and
      // buf holds the decoded id.
      buf = new String(ATKSharedUIJNI.PrompterBox_prompterId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return buf;
  }
  
  public String contentFieldId() {
    String buf = null;
    try {
      buf = new String(ATKSharedUIJNI.PrompterBox_contentFieldId(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return buf;
  }
  
  public void updateContentFieldId(String prompterContentFieldId) {
    // The id is encoded as UTF-8; a null id throws NullPointerException before the native call.
    ATKSharedUIJNI.PrompterBox_updateContentFieldId(swigCPtr, this, prompterContentFieldId.getBytes(StandardCharsets.UTF_8));
  }
  
  public Extent currentExtent() {
    // Returns a new owning Extent handle for the native extent.
    return new Extent(ATKSharedUIJNI.PrompterBox_currentExtent(swigCPtr, this), true);
  }
  
  public void setCurrentExtent(Extent currentExtent) {
    ATKSharedUIJNI.PrompterBox_setCurrentExtent(swigCPtr, this, Extent.getCPtr(currentExtent), currentExtent);
  }
  
}
