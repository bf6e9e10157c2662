/*
 * Wraps a native block that extends BlockContent and carries a current size as a shared
 * block-extent pointer, which is read and written through native field accessors.
 */
package com.evtatec.atk.core;

public class BlockWithSize extends BlockContent {
  private transient long swigCPtr;

  public BlockWithSize(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.BlockWithSize_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BlockWithSize obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_BlockWithSize(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setCurrentSize(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t value) {
    ATKCoreJNI.BlockWithSize_currentSize_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(value));
  }

  /**
   * A 0 native pointer yields null; any other pointer gets a wrapper built with false, unlike the
   * ownership-true results returned elsewhere in these files.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t getCurrentSize() {
    long cPtr = ATKCoreJNI.BlockWithSize_currentSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t(cPtr, false);
  }

}
