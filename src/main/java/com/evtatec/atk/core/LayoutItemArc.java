/*
 * Wraps a native arc item and keeps two addresses: its own swigCPtr, and the upcast one that
 * LayoutItem stores for the shared getters. The accessors forward this class's address to
 * ATKCoreJNI and wrap the results as owning objects or as InkDecorationType values. delete frees
 * the arc first and then runs the base delete.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LayoutItemArc extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemArc(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by LayoutItemArc_SWIGUpcast, while this class
    // keeps the raw cPtr; both addresses refer to one native item.
    super(ATKCoreJNI.LayoutItemArc_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemArc obj) {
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
        ATKCoreJNI.delete_LayoutItemArc(swigCPtr);
      }
      swigCPtr = 0;
    }
    // By now the shared flag is false, so the base delete only zeroes its own address and does not
    // call delete_LayoutItem on the same object a second time.
    super.delete();
  }

  public EndpointEllipticArc getEndPointParametrization() {
    return new EndpointEllipticArc(ATKCoreJNI.LayoutItemArc_getEndPointParametrization(swigCPtr, this), true);
  }

  public CenterEllipticArc getCenterParametrization() {
    return new CenterEllipticArc(ATKCoreJNI.LayoutItemArc_getCenterParametrization(swigCPtr, this), true);
  }

  public InkDecorationType getFirstDecoration() {
    // The native integer is mapped to a Java constant by InkDecorationType.swigToEnum.
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemArc_getFirstDecoration(swigCPtr, this));
  }

  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemArc_getLastDecoration(swigCPtr, this));
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemArc_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemArc_getClasses(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public String getOverrideStyle() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.LayoutItemArc_getOverrideStyle(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    
    return ret;
  }

  public LayoutItemArc(SWIGTYPE_p_myscript__ink__ArcPrimitive arc, SWIGTYPE_p_myscript__document__Layout layout, String classNames, String overrideStyle) {
    // classNames and overrideStyle are encoded to UTF-8 before the native constructor runs, so a
    // null one throws NullPointerException and nothing is created. The new item is owned by this
    // wrapper.
    this(ATKCoreJNI.new_LayoutItemArc(SWIGTYPE_p_myscript__ink__ArcPrimitive.getCPtr(arc), SWIGTYPE_p_myscript__document__Layout.getCPtr(layout), classNames.getBytes(StandardCharsets.UTF_8), overrideStyle.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemArc_getPath(swigCPtr, this), true);
  }

}
