/*
 * Wraps a native box object behind a long handle and forwards every query or edit to a static
 * method on NeboEngineJNI, passing the handle and the wrapper itself. Handles returned by the
 * native side are wrapped in new Java objects created as owners, and a zero handle becomes null.
 * Strings cross the boundary as UTF-8 byte arrays. The swigCMemOwn flag decides whether delete
 * frees the native object, and delete zeroes the handle, so later calls pass 0 to the native side.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Selection;
import java.nio.charset.StandardCharsets;

public class Box {
  /**
   * Native address of the box; zero means none or already released, and every instance method
   * passes it unchecked.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper must free the native object; it is cleared before the native delete, so a
   * repeated delete cannot free twice.
   */
  private transient boolean swigCMemOwn;

  public Box(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used when a Box is an argument to a native call; null maps to handle 0, as in find with a null
   * element.
   */
  public static long getCPtr(Box obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native object during garbage collection if delete was never called; after an
   * explicit delete the handle is zero and this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both pass the non-zero check; a
   * wrapper built with cMemoryOwn false only drops its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_Box(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native id arrives as UTF-8 bytes; s stays null only if the encoding exception is caught.
   */
  public String id() {
    String s = null;
    try {
    	s = new String(NeboEngineJNI.Box_id(swigCPtr, this),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
    	}
    return s;
  }

  public void  updateSelection() {
    NeboEngineJNI.Box_updateSelection(swigCPtr, this);
  }

  /**
   * Each call builds a new owning LayoutGroup wrapper, so two calls give two Java objects that
   * each free their own handle.
   */
  public LayoutGroup layoutGroup() {
    return new LayoutGroup(NeboEngineJNI.Box_layoutGroup(swigCPtr, this), true);
  }

  public Page page() {
    return new Page(NeboEngineJNI.Box_page(swigCPtr, this), true);
  }

  /**
   * The factory comes back as an opaque handle wrapper, owned by the caller.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t(NeboEngineJNI.Box_boxFactory(swigCPtr, this), true);
  }

  public String getType() {
    String s = null;
    try {
    	s = new String(NeboEngineJNI.Box_getType(swigCPtr, this),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
    	}
    return s;
  }

  public boolean empty() {
    return NeboEngineJNI.Box_empty(swigCPtr, this);
  }

  public Selection selection() {
    return new Selection(NeboEngineJNI.Box_selection(swigCPtr, this), true);
  }

  public void remove() {
    NeboEngineJNI.Box_remove(swigCPtr, this);
  }

  public int minNbLines(float lineGap) {
    return NeboEngineJNI.Box_minNbLines(swigCPtr, this, lineGap);
  }

  public String toString() {
    String s = null;
    try {
    	s = new String(NeboEngineJNI.Box_toString(swigCPtr, this),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
    	}
    return s;
  }

  public Extent extent() {
    return new Extent(NeboEngineJNI.Box_extent(swigCPtr, this), true);
  }

  /**
   * Without a selection; a null grid reaches the native side as handle 0.
   */
  public Extent extentWithStrokes(LayoutGrid grid) {
    return new Extent(NeboEngineJNI.Box_extentWithStrokes__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  /**
   * Same as the overload above, but also passes the selection's handle to a separate native entry
   * point.
   */
  public Extent extentWithStrokes(LayoutGrid grid, Selection selection) {
    return new Extent(NeboEngineJNI.Box_extentWithStrokes__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, Selection.getCPtr(selection), selection), true);
  }

  /**
   * DivisionBox overrides this with its own native entry point and its own handle.
   */
  public boolean fitTo(Extent dstExtent, LayoutGrid grid, ReflowSettings reflowSettings) {
    return NeboEngineJNI.Box_fitTo(swigCPtr, this, Extent.getCPtr(dstExtent), dstExtent, LayoutGrid.getCPtr(grid), grid, ReflowSettings.getCPtr(reflowSettings), reflowSettings);
  }

  /**
   * The returned request can be passed on to typesetSettings.
   */
  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest(LayoutGrid grid) {
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(NeboEngineJNI.Box_typesetRequest(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest) {
    // Only the request's handle is passed, not the wrapper object as with other arguments.
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.Box_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(typesetRequest)), true);
  }

  public void move(float dx, float dy) {
    NeboEngineJNI.Box_move(swigCPtr, this, dx, dy);
  }

  public void moveTo(LayoutGrid grid, float x, float y) {
    NeboEngineJNI.Box_moveTo(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, x, y);
  }

  public boolean isRoot() {
    return NeboEngineJNI.Box_isRoot(swigCPtr, this);
  }

  public boolean isDetached() {
    return NeboEngineJNI.Box_isDetached(swigCPtr, this);
  }

  /**
   * A zero handle, meaning no parent, becomes null; otherwise the parent is wrapped as an owning
   * DivisionBox.
   */
  public DivisionBox parent() {
	  long cPtr = NeboEngineJNI.Box_parent(swigCPtr, this);
    return (cPtr == 0) ? null : new DivisionBox(cPtr, true);
  }

  /**
   * Returns null at the start of the sibling chain; a sibling is always wrapped as a plain Box, so
   * DivisionBox.asDivisionBox is needed to reach its division methods.
   */
  public Box previousBrother() {
	  long cPtr = NeboEngineJNI.Box_previousBrother(swigCPtr, this);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Returns null at the end of the sibling chain, with the same plain-Box wrapping as
   * previousBrother.
   */
  public Box nextBrother() {
	  long cPtr = NeboEngineJNI.Box_nextBrother(swigCPtr, this);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public float widthRatio() {
    return NeboEngineJNI.Box_widthRatio(swigCPtr, this);
  }

  public float xRelativeRatio() {
    return NeboEngineJNI.Box_xRelativeRatio(swigCPtr, this);
  }

  public float yOffset() {
    return NeboEngineJNI.Box_yOffset(swigCPtr, this);
  }

  public String anchorId() {
    String s = null;
    try {
    	s = new String(NeboEngineJNI.Box_anchorId(swigCPtr, this),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
    }
    return s;
  }

  public boolean isStack() {
    return NeboEngineJNI.Box_isStack(swigCPtr, this);
  }

  public void process() {
    NeboEngineJNI.Box_process(swigCPtr, this);
  }

  public int widthColumn(LayoutGrid grid) {
    return NeboEngineJNI.Box_widthColumn(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public int minWidthColumn(LayoutGrid grid) {
    return NeboEngineJNI.Box_minWidthColumn(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public int xRelativeColumn(LayoutGrid grid) {
    return NeboEngineJNI.Box_xRelativeColumn(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public void setWidthRatio(float widthRatio) {
    NeboEngineJNI.Box_setWidthRatio(swigCPtr, this, widthRatio);
  }

  public void setXRelativeRatio(float xRelativeRatio) {
    NeboEngineJNI.Box_setXRelativeRatio(swigCPtr, this, xRelativeRatio);
  }

  public void setYOffset(float yOffset) {
    NeboEngineJNI.Box_setYOffset(swigCPtr, this, yOffset);
  }

  public void setAnchorId(String anchorId) {
    // A null anchorId throws NullPointerException from getBytes before any native call.
    NeboEngineJNI.Box_setAnchorId(swigCPtr, this, anchorId.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Reports the flag that setShouldReflow raises and resetShouldReflow clears.
   */
  public boolean shouldReflow() {
    return NeboEngineJNI.Box_shouldReflow(swigCPtr, this);
  }

  public void setShouldReflow() {
    NeboEngineJNI.Box_setShouldReflow(swigCPtr, this);
  }

  public void resetShouldReflow() {
    NeboEngineJNI.Box_resetShouldReflow(swigCPtr, this);
  }

  public boolean needCheckReco() {
    return NeboEngineJNI.Box_needCheckReco(swigCPtr, this);
  }

  public void updateExtent(LayoutGrid grid) {
    NeboEngineJNI.Box_updateExtent(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.Box_hasValidContent(swigCPtr, this);
  }

  public static boolean find(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t list, Box element) {
    // Static: the list is passed only as a handle, and the element both as a handle and as an
    // object.
    return NeboEngineJNI.Box_find(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t.getCPtr(list), getCPtr(element), element);
  }

  /**
   * Each call decodes the native constant again and returns a new String.
   */
  public static String getATTR_ID() {
	  String s=null;
	  try {
    	s= new String(NeboEngineJNI.Box_ATTR_ID_get(),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
   }
    return s;
  }

  public static String getATTR_TYPE() {
	  String s=null;
	  try {
    	s= new String(NeboEngineJNI.Box_ATTR_TYPE_get(),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
   }
    return s;
  }

  public static String getATTR_CONTENT_FIELD_ID() {
	  String s=null;
	  try {
    	s= new String(NeboEngineJNI.Box_ATTR_CONTENT_FIELD_ID_get(),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
   }
    return s;
  }

  public static String getATTR_SHOULD_REFLOW() {
	  String s=null;
	  try {
    	s= new String(NeboEngineJNI.Box_ATTR_SHOULD_REFLOW_get(),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
		}
    return s;
  }

  public static String getATTR_WIDTH_RATIO() {
	  String s=null;
	  try {
    	s= new String(NeboEngineJNI.Box_ATTR_WIDTH_RATIO_get(),"UTF-8");
    	} catch (java.io.UnsupportedEncodingException e) {
		}
    return s;
  }

  public static String getATTR_X_RELATIVE_RATIO() {
	  String s=null;
	  try {
	    	s= new String(NeboEngineJNI.Box_ATTR_X_RELATIVE_RATIO_get(),"UTF-8");
	    	} catch (java.io.UnsupportedEncodingException e) {
			}
	    return s;
  }

  public static String getATTR_Y_OFFSET() {
	  String s=null;
	  try {
	    	s= new String(NeboEngineJNI.Box_ATTR_Y_OFFSET_get(),"UTF-8");
	    	} catch (java.io.UnsupportedEncodingException e) {
			}
	    return s;
  }

}
