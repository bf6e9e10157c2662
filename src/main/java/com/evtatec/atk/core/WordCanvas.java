/*
 * Wraps a native word canvas object behind the JNI calls in ATKCoreJNI, keeping its own native
 * pointer and handing an upcast pointer to GenericCanvas. The public constructors create a native
 * object and own it. delete frees that object only when this wrapper owns it, then lets the
 * superclass release its own part.
 */
package com.evtatec.atk.core;

public class WordCanvas extends GenericCanvas {
  private transient long swigCPtr;

  public WordCanvas(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by WordCanvas_SWIGUpcast, while swigCPtr keeps
    // the unconverted one for calls made through this class.
    super(ATKCoreJNI.WordCanvas_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(WordCanvas obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
		  // Ownership is cleared before the native delete, so a later call, including the one from
		  // finalize, cannot free the object twice.
		  this.swigCMemOwn = false;
		  ATKCoreJNI.delete_WordCanvas(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
  }

  public WordCanvas(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType format) {
    this(ATKCoreJNI.new_WordCanvas__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), format.swigValue()), true);
  }

  public WordCanvas() {
    this(ATKCoreJNI.new_WordCanvas__SWIG_1(), true);
  }

  public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t bloc) {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t(ATKCoreJNI.WordCanvas_convert(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockContent_t.getCPtr(bloc)), true);
  }

  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    ATKCoreJNI.WordCanvas_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
