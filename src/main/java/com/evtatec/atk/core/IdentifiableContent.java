/*
 * Wraps native block content that carries an ID and a name. It is built from strings, with or
 * without an ID, or from a DOM node with a document type. It can append DOM children into an
 * office document container. Strings cross the native boundary as UTF-8 bytes in both directions.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class IdentifiableContent extends BlockContent {
   private long swigCPtr;
   
   /**
    * The base class receives the converted pointer, while swigCPtr keeps this type's own pointer.
    */
   public IdentifiableContent(long cPtr, boolean cMemoryOwn) {
      super(ATKCoreJNI.IdentifiableContent_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
   }
   
   public static long getCPtr(IdentifiableContent obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }
   
   @SuppressWarnings("deprecation")
   protected void finalize() {
      delete();
   }
   
   /**
    * The shared ownership flag is cleared before super.delete(), so the base class does not see
    * itself as the owner afterwards.
    */
   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ATKCoreJNI.delete_IdentifiableContent(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
   }
   
   public IdentifiableContent(String currentID, String currentName, String tag, String prefix) {
      // Every string is encoded as UTF-8. Any null argument throws
      // NullPointerException before the native call.
      this(ATKCoreJNI.new_IdentifiableContent__SWIG_0(currentID.getBytes(StandardCharsets.UTF_8), currentName.getBytes(StandardCharsets.UTF_8), tag.getBytes(StandardCharsets.UTF_8), prefix.getBytes(StandardCharsets.UTF_8)), true);
   }
   
   /**
    * Unlike the four-argument constructor, no ID is supplied, so the ID is left to the native
    * side.
    */
   public IdentifiableContent(String currentName, String tag, String prefix) {
      this(ATKCoreJNI.new_IdentifiableContent__SWIG_1(currentName.getBytes(StandardCharsets.UTF_8), tag.getBytes(StandardCharsets.UTF_8), prefix.getBytes(StandardCharsets.UTF_8)), true);
   }
   
   /**
    * A null type throws NullPointerException. A null node is passed as pointer 0.
    */
   public IdentifiableContent(SWIGTYPE_p_myscript__dom__DomNode targetNode, DocumentType type) {
      this(ATKCoreJNI.new_IdentifiableContent__SWIG_2(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), type.swigValue()), true);
   }
   
   public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
      ATKCoreJNI.IdentifiableContent_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
   }
   
   public String getID() {
      // The ID is decoded as UTF-8, as the constructors encode it.
      byte[] data = ATKCoreJNI.IdentifiableContent_getID(swigCPtr, this);
      String s = null;
      try {
         s = new String(data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      return s;
   }
   
   /**
    * The name is decoded as UTF-8, like getID, and the catch cannot be reached for this charset.
    */
   public String getName() {
      byte[] data = ATKCoreJNI.IdentifiableContent_getName(swigCPtr, this);
      String s = null;
      try {
         s = new String(data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      return s;
   }
   
}
