/*
 * Java proxy for a native active block: each method forwards to NeboEngineJNI with the stored
 * native pointer. The class keeps its own pointer and ownership flag apart from Box's; the
 * constructor gives Box an upcast pointer and tells it that it owns that pointer. delete frees the
 * native object only if this wrapper owns it, zeroes the pointer, then calls Box.delete; finalize
 * calls delete. Strings are sent to native as UTF-8 bytes and decoded from UTF-8 byte arrays on
 * return. Each returned wrapper object is created with ownership set to true.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ActiveBlock extends Box {
	/**
	 * Ownership of the derived native object; cleared before the native delete so the object is
	 * freed at most once.
	 */
	private boolean swigCMemOwnDerived;
	/**
	 * Becomes 0 after delete; later calls then pass 0 to native code.
	 */
	private transient long swigCPtr;
	
	public ActiveBlock(long cPtr, boolean cMemoryOwn) {
		// Box gets the upcast pointer and ownership true whatever cMemoryOwn says; cMemoryOwn
		// governs only the derived pointer.
		super(NeboEngineJNI.ActiveBlock_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(ActiveBlock obj) {
		// A null wrapper maps to pointer 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized, and the ownership flag is cleared before the native call, so repeated or
	 * concurrent calls free the block at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				NeboEngineJNI.delete_ActiveBlock(swigCPtr);
			}
			
			swigCPtr = 0;
		}
		
		// Runs on every call, even when this pointer was already zero.
		super.delete();
	}
	
	/**
	 * Arguments go out as UTF-8 bytes and results are decoded as UTF-8, which every JVM
	 * supports, so the catch never fires. A null name throws NullPointerException.
	 */
	public static String getActiveIDfromFieldName(String name) {
		String ret = null;
		
		try {
			ret = new String(NeboEngineJNI.ActiveBlock_getActiveIDfromFieldName(name.getBytes(StandardCharsets.UTF_8)), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// nothing to do
		}
		
		return ret;
	}
	
	public ActiveBlock(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t f, LayoutGroup parent, SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t backend, String id, String type, Extent extent, float padding) {
		// id and type are sent as UTF-8; a null value throws NullPointerException before native
		// code runs.
		this(NeboEngineJNI.new_ActiveBlock__SWIG_0(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(f), LayoutGroup.getCPtr(parent), parent, SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t.getCPtr(backend), id.getBytes(StandardCharsets.UTF_8), type.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(extent), extent, padding), true);
	}
	
	public ActiveBlock(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t f, LayoutGroup parent, SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t backend) {
		this(NeboEngineJNI.new_ActiveBlock__SWIG_1(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(f), LayoutGroup.getCPtr(parent), parent, SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t.getCPtr(backend)), true);
	}
	
	public static String getTYPE() {
		String ret = null;
		
		try {
			ret = new String(NeboEngineJNI.ActiveBlock_TYPE_get(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// nothing to do
		}
		
		return ret;
	}
	
	public static ActiveBlock asActiveBlock(Box box) {
		// A zero result means the box is not an active block, so null is returned; otherwise the
		// new wrapper owns the result.
		long cPtr = NeboEngineJNI.ActiveBlock_asActiveBlock(Box.getCPtr(box), box);
		
		return (cPtr == 0) ? null : new ActiveBlock(cPtr, true);
	}
	
	public String subtype() {
		String ret = null;
		
		try {
			ret = new String(NeboEngineJNI.ActiveBlock_subtype(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// nothing to do
		}
		
		return ret;
	}
	
	public String getType() {
		String ret = null;
		
		try {
			ret = new String(NeboEngineJNI.ActiveBlock_getType(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// nothing to do
		}
		
		return ret;
	}
	
	public boolean empty() {
		return NeboEngineJNI.ActiveBlock_empty(swigCPtr, this);
	}
	
	public Selection selection() {
		// Each call wraps a new Selection that owns its native object.
		return new Selection(NeboEngineJNI.ActiveBlock_selection__SWIG_0(swigCPtr, this), true);
	}
	
	public Selection selection(boolean extended) {
		return new Selection(NeboEngineJNI.ActiveBlock_selection__SWIG_1(swigCPtr, this, extended), true);
	}
	
	public Extent extent() {
		return new Extent(NeboEngineJNI.ActiveBlock_extent(swigCPtr, this), true);
	}
	
	public int minNbLines(float minLineHeight) {
		return NeboEngineJNI.ActiveBlock_minNbLines(swigCPtr, this, minLineHeight);
	}
	
	public boolean fitTo(Extent newTextExtent, LayoutGrid grid, ReflowSettings settings) {
		return NeboEngineJNI.ActiveBlock_fitTo(swigCPtr, this, Extent.getCPtr(newTextExtent), newTextExtent, LayoutGrid.getCPtr(grid), grid, ReflowSettings.getCPtr(settings), settings);
	}
	
	public boolean needsTypeset() {
		return NeboEngineJNI.ActiveBlock_needsTypeset(swigCPtr, this);
	}
	
	public boolean needsRefit(LayoutGrid grid) {
		return NeboEngineJNI.ActiveBlock_needsRefit(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
	}
	
	public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest(LayoutGrid grid) {
		return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(NeboEngineJNI.ActiveBlock_typesetRequest(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
	}
	
	public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest request) {
		return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.ActiveBlock_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(request)), true);
	}
	
	public void typeset(SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings settings) {
		NeboEngineJNI.ActiveBlock_typeset(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings.getCPtr(settings));
	}
	
	public void move(float dx, float dy) {
		NeboEngineJNI.ActiveBlock_move(swigCPtr, this, dx, dy);
	}
	
	public void remove() {
		NeboEngineJNI.ActiveBlock_remove(swigCPtr, this);
	}
	
	public boolean hasValidContent() {
		return NeboEngineJNI.ActiveBlock_hasValidContent(swigCPtr, this);
	}
	
	public void transform(Transform transform, float dx, float dy, float gap) {
		NeboEngineJNI.ActiveBlock_transform(swigCPtr, this, Transform.getCPtr(transform), transform, dx, dy, gap);
	}
	
	public void process() {
		NeboEngineJNI.ActiveBlock_process(swigCPtr, this);
	}
	
	public boolean addNewObject(LayoutGrid grid, String url, String id, String mimetype) {
		// url, id and mimetype are encoded as UTF-8; any null argument throws
		// NullPointerException.
		return NeboEngineJNI.ActiveBlock_addNewObject(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, url.getBytes(StandardCharsets.UTF_8), id.getBytes(StandardCharsets.UTF_8), mimetype.getBytes(StandardCharsets.UTF_8));
	}
	
	public ActiveArea activeArea() {
		return new ActiveArea(NeboEngineJNI.ActiveBlock_activeArea(swigCPtr, this), true);
	}
	
	public void loseFocus() {
		NeboEngineJNI.ActiveBlock_loseFocus(swigCPtr, this);
	}
	
	public boolean hasSelection() {
		return NeboEngineJNI.ActiveBlock_hasSelection(swigCPtr, this);
	}
	
	public Extent selectionExtent() {
		return new Extent(NeboEngineJNI.ActiveBlock_selectionExtent(swigCPtr, this), true);
	}
	
	/**
	 * Static: works on a factory and a layout group, not on a block instance.
	 */
	public static boolean removeFakeObject(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t f, LayoutGroup l) {
		return NeboEngineJNI.ActiveBlock_removeFakeObject(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(f), LayoutGroup.getCPtr(l), l);
	}
	
	public void createFakeObject() {
		NeboEngineJNI.ActiveBlock_createFakeObject(swigCPtr, this);
	}
	
	public float padding() {
		return NeboEngineJNI.ActiveBlock_padding(swigCPtr, this);
	}
	
	public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t getBackend() {
		// Returns a new owning wrapper around the backend shared pointer on each call.
		return new SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t(NeboEngineJNI.ActiveBlock_getBackend(swigCPtr, this), true);
	}
	
	public static String getATTR_SUBTYPE() {
		String ret = null;
		
		try {
			ret = new String(NeboEngineJNI.ActiveBlock_ATTR_SUBTYPE_get(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// nothing to do
		}
		
		return ret;
	}
	
	public static String getOBJECTS() {
		String ret = null;
		
		try {
			// Fetched from native code and decoded again on every call.
			ret = new String(NeboEngineJNI.ActiveBlock_OBJECTS_get(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// nothing to do
		}
		
		return ret;
	}
}
