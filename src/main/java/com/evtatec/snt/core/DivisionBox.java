/*
 * Extends Box for a box that holds an ordered list of children, split vertically or horizontally.
 * Each wrapper keeps two handles: its own handle to the derived native object, and an upcast
 * handle held by the Box part. Overridden methods use the derived handle, while inherited ones use
 * the upcast handle. delete releases the derived handle first and then the base one.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Selection;
import java.nio.charset.StandardCharsets;

public class DivisionBox extends Box {
  /**
   * Shadows Box's private field; Box methods still read their own upcast handle.
   */
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;

  public DivisionBox(long cPtr, boolean cMemoryOwn) {
    // The base part always owns the upcast handle it receives, so it frees that handle on its own,
    // whatever cMemoryOwn says.
    super(NeboEngineJNI.DivisionBox_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the derived handle; Box.getCPtr on the same object returns the upcast one.
   */
  public static long getCPtr(DivisionBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_DivisionBox(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this object did not own the derived handle, so the upcast handle is released
    // in every case.
    super.delete();
  }

  public static String getTYPE() {
	    String s=null;
	    try {
	  	  s= new String(NeboEngineJNI.DivisionBox_TYPE_get(),"UTF-8");
	  	}catch (java.io.UnsupportedEncodingException e) {}
	  	return s;
  }

  public static boolean getVERTICAL() {
    return NeboEngineJNI.DivisionBox_VERTICAL_get();
  }

  public static boolean getHORIZONTAL() {
    return NeboEngineJNI.DivisionBox_HORIZONTAL_get();
  }

  public String getType() {
	    String s=null;
	    try {
	  	  s= new String(NeboEngineJNI.DivisionBox_getType(swigCPtr, this),"UTF-8");
	  	}catch (java.io.UnsupportedEncodingException e) {}
	  	return s;
  }

  public boolean fitTo(Extent dstExtent, LayoutGrid grid, ReflowSettings reflowSettings) {
    return NeboEngineJNI.DivisionBox_fitTo(swigCPtr, this, Extent.getCPtr(dstExtent), dstExtent, LayoutGrid.getCPtr(grid), grid, ReflowSettings.getCPtr(reflowSettings), reflowSettings);
  }

  public Selection selection() {
    return new Selection(NeboEngineJNI.DivisionBox_selection(swigCPtr, this), true);
  }

  public String toString() {
	    String s=null;
	    try {
	  	  s= new String(NeboEngineJNI.DivisionBox_toString(swigCPtr, this),"UTF-8");
	  	}catch (java.io.UnsupportedEncodingException e) {}
	  	return s;
  }

  public Extent extent() {
    return new Extent(NeboEngineJNI.DivisionBox_extent(swigCPtr, this), true);
  }

  public void move(float dx, float dy) {
    NeboEngineJNI.DivisionBox_move(swigCPtr, this, dx, dy);
  }

  public void remove() {
    NeboEngineJNI.DivisionBox_remove(swigCPtr, this);
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.DivisionBox_hasValidContent(swigCPtr, this);
  }

  public int childCount() {
    return NeboEngineJNI.DivisionBox_childCount(swigCPtr, this);
  }

  public Box childAt(int i) {
	  // The index is passed without a Java range check; a zero handle becomes null, and a child is
	  // always wrapped as a plain Box.
	  long cPtr = NeboEngineJNI.DivisionBox_childAt(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public boolean isVertical() {
    return NeboEngineJNI.DivisionBox_isVertical(swigCPtr, this);
  }

  public boolean isHorizontal() {
    return NeboEngineJNI.DivisionBox_isHorizontal(swigCPtr, this);
  }

  public boolean empty() {
    return NeboEngineJNI.DivisionBox_empty(swigCPtr, this);
  }

  public static DivisionBox asDivisionBox(Box box) {
	  // The native cast yields 0 when the box is not a division, and the method then returns null.
	  long cPtr = NeboEngineJNI.DivisionBox_asDivisionBox(Box.getCPtr(box), box);
    return (cPtr == 0) ? null : new DivisionBox(cPtr, true);
  }

  public DivisionBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, LayoutGroup layoutGroup) {
    this(NeboEngineJNI.new_DivisionBox__SWIG_0(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), LayoutGroup.getCPtr(layoutGroup), layoutGroup), true);
  }

  public DivisionBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, LayoutGroup layoutGroup, String id, boolean vertical) {
    // The id is encoded as UTF-8; a null id throws NullPointerException before the native call.
    this(NeboEngineJNI.new_DivisionBox__SWIG_1(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), LayoutGroup.getCPtr(layoutGroup), layoutGroup, id.getBytes(StandardCharsets.UTF_8), vertical), true);
  }

}
