/*
 * Only stores a long handle; there is no release method, and both a default-built object and a
 * null reference give handle 0.
 */
package com.evtatec.atk.core;

public class SWIGTYPE_p_myscript__dom__DomNode {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__dom__DomNode(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__dom__DomNode() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__dom__DomNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
