/*
 * Wraps a native graphic block, a BlockContent subclass. It can be built from a DOM node with a
 * document type, from a picture or word canvas with a parent extent, or from a shape tree. It can
 * append child DOM nodes into an office document container and get or set its sized content. All
 * opaque types are passed as raw pointers through their getCPtr methods.
 */
package com.evtatec.atk.core;

public class Graphic extends BlockContent {
   private long swigCPtr;
   
   public Graphic(long cPtr, boolean cMemoryOwn) {
      // The base class holds the converted pointer, while swigCPtr keeps the Graphic pointer used
      // by the calls below.
      super(ATKCoreJNI.Graphic_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
   }
   
   public static long getCPtr(Graphic obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }
   
   @SuppressWarnings("deprecation")
   protected void finalize() {
      delete();
   }
   
   /**
    * The inherited ownership flag is cleared before super.delete(), so the base class sees it as
    * false after delete_Graphic runs.
    */
   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ATKCoreJNI.delete_Graphic(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
   }
   
   /**
    * A null type throws NullPointerException at swigValue(). A null targetNode becomes pointer 0.
    */
   public Graphic(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
      this(ATKCoreJNI.new_Graphic__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
   }
   
   public Graphic(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_t content, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentSize) {
      this(ATKCoreJNI.new_Graphic__SWIG_1(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Picture_t.getCPtr(content), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentSize)), true);
   }
   
   public Graphic(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t content, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t parentSize) {
      this(ATKCoreJNI.new_Graphic__SWIG_2(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__WordCanvas_t.getCPtr(content), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockExtent_t.getCPtr(parentSize)), true);
   }
   
   public Graphic(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t content) {
      this(ATKCoreJNI.new_Graphic__SWIG_3(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ShapeTree_t.getCPtr(content)), true);
   }
   
   public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
      ATKCoreJNI.Graphic_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
   }
   
   public void setContent(SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t value) {
      ATKCoreJNI.Graphic_content_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t.getCPtr(value));
   }
   
   /**
    * A 0 pointer becomes null. Otherwise the wrapper is created with ownership false, so deleting
    * or finalizing it never frees the content, which stays tied to this Graphic.
    */
   public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t getContent() {
      long cPtr = ATKCoreJNI.Graphic_content_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__BlockWithSize_t(cPtr, false);
   }
   
}
