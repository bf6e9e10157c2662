/*
 * Wraps a handle to a relationship entry with Id, Type and Target strings, which extends
 * BlockContent and forwards each call to ATKCoreJNI. Strings cross the boundary as UTF-8 bytes in
 * both directions. The constructors build the entry from a DOM node and a root folder, from a type
 * and a target, or empty, and all of them take ownership. delete frees this handle and then calls
 * the base release.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Relationship extends BlockContent {
  /**
   * Handle for this subclass; the base class holds the upcast handle from Relationship_SWIGUpcast.
   */
  private transient long swigCPtr;

  public Relationship(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Relationship_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Relationship obj) {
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
        // Frees only if owned, and the inherited flag is cleared first, so repeated calls do
        // nothing.
        ATKCoreJNI.delete_Relationship(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base class release runs after this handle is zeroed, even if it was zero already.
    super.delete();
  }

  /**
   * Each setter needs a non-null value, encoded as UTF-8. Each getter
   * decodes UTF-8 and returns null only if that charset were unsupported.
   */
  public void setId(String value) {
    ATKCoreJNI.Relationship_Id_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getId() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.Relationship_Id_get(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;
  }

  public void setType(String value) {
    ATKCoreJNI.Relationship_Type_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getType() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.Relationship_Type_get(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;
  }

  public void setTarget(String value) {
    ATKCoreJNI.Relationship_Target_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getTarget() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.Relationship_Target_get(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {

    }
    return ret;
  }

  public Relationship(SWIGTYPE_p_myscript__dom__DomNode targetNode, String rootFolder) {
    // A null targetNode becomes handle zero, but rootFolder must be non-null for getBytes.
    this(ATKCoreJNI.new_Relationship__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode.getCPtr(targetNode), rootFolder.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Relationship(String type, String target) {
    // Both strings must be non-null, and each is sent as UTF-8 bytes.
    this(ATKCoreJNI.new_Relationship__SWIG_1(type.getBytes(StandardCharsets.UTF_8), target.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Relationship() {
    this(ATKCoreJNI.new_Relationship__SWIG_2(), true);
  }

  @Override
  public void appendChild(SWIGTYPE_p_myscript__dom__DomNode nodeToAppend, SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container) {
    // Passes this handle, the DOM node handle and the container handle; null arguments become zero
    // through getCPtr.
    ATKCoreJNI.Relationship_appendChild(swigCPtr, this, SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend), SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t.getCPtr(container));
  }

}
