/*
 * Wraps a handle to buffered picture data, made up of bytes, a size, a MIME type and an nvPr
 * object, and passes each get or set through ATKCoreJNI. The String constructor creates an owned
 * object. delete frees it at most once and then zeroes the handle.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class PictureBuffered {
  /**
   * True when this wrapper must free the object; delete clears it before the free so that a second
   * call does nothing.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PictureBuffered(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PictureBuffered obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PictureBuffered(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBytes(String value) {
    // Unlike setMimeType, this hands the String directly to ATKCoreJNI without encoding it into
    // UTF-8 bytes.
    ATKCoreJNI.PictureBuffered_bytes_set(swigCPtr, this, value);
  }

  public String getBytes() {
    return ATKCoreJNI.PictureBuffered_bytes_get(swigCPtr, this);
  }

  public void setImgSize(long value) {
    ATKCoreJNI.PictureBuffered_imgSize_set(swigCPtr, this, value);
  }

  public long getImgSize() {
    return ATKCoreJNI.PictureBuffered_imgSize_get(swigCPtr, this);
  }

  public void setMimeType(String value) {
    // value must be non-null, since getBytes on null throws NullPointerException before any call
    // reaches ATKCoreJNI.
    ATKCoreJNI.PictureBuffered_mimeType_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getMimeType() {
    String ret = null;
    try {
      // Returns null only if the UTF-8 charset lookup throws; the catch ignores the exception.
      ret = new String(ATKCoreJNI.PictureBuffered_mimeType_get(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;
  }

  public void setNvPr(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t value) {
    ATKCoreJNI.PictureBuffered_nvPr_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t getNvPr() {
    long cPtr = ATKCoreJNI.PictureBuffered_nvPr_get(swigCPtr, this);
    // A zero handle becomes null; any other handle is wrapped without ownership, so deleting the
    // result frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t(cPtr, false);
  }

  /**
   * All four arguments must be non-null. Each is encoded as UTF-8 before the native call.
   */
  public PictureBuffered(String file, String mimeType, String id, String name) {
    this(ATKCoreJNI.new_PictureBuffered(file.getBytes(StandardCharsets.UTF_8), mimeType.getBytes(StandardCharsets.UTF_8), id.getBytes(StandardCharsets.UTF_8), name.getBytes(StandardCharsets.UTF_8)), true);
  }

}
