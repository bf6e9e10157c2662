/*
 * Wraps a native alternate-content block that extends BlockContent. It is built from a condition
 * string and two block-content pointers, and it forwards appendChild to its own native entry
 * point.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class AlternateContent extends BlockContent {
  private transient long swigCPtr;

  public AlternateContent(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address of the same native object while this class keeps
    // the original, and both share one ownership flag.
    super(ATKCoreJNI.AlternateContent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(AlternateContent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees through this class's native destructor and clears the flag first, so the later
   * super.delete only zeroes the base pointer instead of freeing the object a second time.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_AlternateContent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public AlternateContent(String alternateCondition, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t content, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t alternate) {
    // Owned by this wrapper. alternateCondition is passed as UTF-8 bytes.
    this(ATKCoreJNI.new_AlternateContent(alternateCondition.getBytes(StandardCharsets.UTF_8), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(content), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(alternate)), true);
  }

  @Override
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.AlternateContent_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
