/*
 * Gives Java code access to a native layout-tree helper. Each method forwards its arguments to a
 * matching NeboEngineJNI entry point and wraps whatever comes back. Objects cross the boundary as
 * raw addresses taken from each wrapper's getCPtr, usually with the wrapper object passed beside
 * them. A returned address becomes a new owning Box, DivisionBox or Extent; for Box and
 * DivisionBox, 0 becomes null. Instance methods act on the native object held in swigCPtr, which
 * delete() releases, while static methods never read it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Selection;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

/**
 * Holds one native pointer plus an ownership flag; every instance method depends on that pointer
 * still being nonzero, so delete() ends the useful life of an instance.
 */
public class TreeHelper {
  /**
   * True when this wrapper must free the native object itself; delete() clears it before freeing
   * so that a second call can't free the same object twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object, or 0 once delete() has run or if the wrapper was built around 0.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native address without checking it; with cMemoryOwn false, delete() only
   * forgets the pointer and leaves freeing to whoever owns it.
   */
  public TreeHelper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers pass a possibly null wrapper to native code; null maps to address 0, so the
   * native side receives 0 instead of Java throwing.
   */
  public static long getCPtr(TreeHelper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ties native cleanup to garbage collection as a fallback; calling delete() explicitly frees the
   * native object sooner, and the later finalize then finds swigCPtr at 0 and does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete() racing with finalize() can't both see a nonzero
   * pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A non-owning wrapper skips the native delete but still has its pointer zeroed below.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_TreeHelper(swigCPtr);
      }
      // Zeroed after any release, so later instance calls pass 0 as the native handle.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native helper from the factory and grid and marks it owned (true), so delete()
   * or finalize() will free it.
   */
  public TreeHelper(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, LayoutGrid grid) {
    this(NeboEngineJNI.new_TreeHelper(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), LayoutGrid.getCPtr(grid), grid), true);
  }

  /**
   * typeFilter must not be null, because getBytes() is called on it before the native call. The
   * bytes are UTF-8, as elsewhere in this class.
   */
  public Box getBoxAt(float x, float y, String typeFilter, boolean ignorePointOnResult) {
    // The Java string is sent as raw UTF-8 bytes, not as a String.
    long cPtr = NeboEngineJNI.TreeHelper_getBoxAt__SWIG_0(swigCPtr, this, x, y, typeFilter.getBytes(StandardCharsets.UTF_8), ignorePointOnResult);
    // A 0 address means nothing was found and yields null; otherwise the new Box owns the returned
    // native object.
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Always returns an Extent wrapper, even for a 0 address, because no null check is made here,
   * unlike the Box lookups.
   */
  public Extent getEmptySpace(Extent r, float x, float y) {
    return new Extent(NeboEngineJNI.TreeHelper_getEmptySpace(swigCPtr, this, Extent.getCPtr(r), r, x, y), true);
  }

  /**
   * Both enlargeExtent overloads wrap their result as an owned Extent without a null check; this
   * one passes only the source box, the next also passes a destination extent.
   */
  public Extent enlargeExtent(Box src) {
    return new Extent(NeboEngineJNI.TreeHelper_enlargeExtent__SWIG_0(swigCPtr, this, Box.getCPtr(src), src), true);
  }

  public Extent enlargeExtent(Box src, Extent dst) {
    return new Extent(NeboEngineJNI.TreeHelper_enlargeExtent__SWIG_1(swigCPtr, this, Box.getCPtr(src), src, Extent.getCPtr(dst), dst), true);
  }

  /**
   * Same lookup as getBoxAt(x, y) plus an xInc value; the two-argument overload calls its own
   * native entry point and supplies no value for xInc here.
   */
  public Box getBoxAt(float x, float y, float xInc) {
    long cPtr = NeboEngineJNI.TreeHelper_getBoxAt__SWIG_1(swigCPtr, this, x, y, xInc);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public Box getBoxAt(float x, float y) {
    long cPtr = NeboEngineJNI.TreeHelper_getBoxAt__SWIG_2(swigCPtr, this, x, y);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Native lookup distinct from getBoxAt; returns null when the native side gives back address 0.
   */
  public Box getExtendedBoxAt(float x, float y, float xInc) {
    long cPtr = NeboEngineJNI.TreeHelper_getExtendedBoxAt__SWIG_0(swigCPtr, this, x, y, xInc);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public Box getExtendedBoxAt(float x, float y) {
    long cPtr = NeboEngineJNI.TreeHelper_getExtendedBoxAt__SWIG_1(swigCPtr, this, x, y);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * The static navigation helpers from here down need no TreeHelper instance; each maps a 0 result
   * to null, e.g. nextBox on a box with no successor gives null instead of an empty wrapper.
   */
  public static Box boxAfterInVerticalParent(Box b) {
    long cPtr = NeboEngineJNI.TreeHelper_boxAfterInVerticalParent(Box.getCPtr(b), b);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box nextBox(Box b) {
    long cPtr = NeboEngineJNI.TreeHelper_nextBox(Box.getCPtr(b), b);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box topBox(Box b) {
    long cPtr = NeboEngineJNI.TreeHelper_topBox(Box.getCPtr(b), b);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Takes the box to insert before and returns the related box found by native code, or null.
   */
  public static Box boxInVerticalParent(Box boxToInsertBefore) {
    long cPtr = NeboEngineJNI.TreeHelper_boxInVerticalParent(Box.getCPtr(boxToInsertBefore), boxToInsertBefore);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box nextVerticalBrother(Box srcBox) {
    long cPtr = NeboEngineJNI.TreeHelper_nextVerticalBrother(Box.getCPtr(srcBox), srcBox);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box previousVerticalBrother(Box srcBox) {
    long cPtr = NeboEngineJNI.TreeHelper_previousVerticalBrother(Box.getCPtr(srcBox), srcBox);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Pure query: forwards both addresses and returns the native answer unchanged.
   */
  public static boolean isParent(Box child, DivisionBox parent) {
    return NeboEngineJNI.TreeHelper_isParent(Box.getCPtr(child), child, DivisionBox.getCPtr(parent), parent);
  }

  /**
   * The callbacks are native function objects; only their addresses are passed, so each must stay
   * alive until the call returns. The boolean result comes straight from native code.
   */
  public static boolean visitAll(Box b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t preVisit, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t postVisit) {
    return NeboEngineJNI.TreeHelper_visitAll__SWIG_0(Box.getCPtr(b), b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t.getCPtr(preVisit), SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t.getCPtr(postVisit));
  }

  /**
   * Same walk with no post-visit callback; the missing callback is handled by a separate native
   * entry point, not by passing null.
   */
  public static boolean visitAll(Box b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t preVisit) {
    return NeboEngineJNI.TreeHelper_visitAll__SWIG_1(Box.getCPtr(b), b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t.getCPtr(preVisit));
  }

  /**
   * Walks a division's children with one callback and returns the native boolean.
   */
  public static boolean visitChildren(DivisionBox b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t visit) {
    return NeboEngineJNI.TreeHelper_visitChildren(DivisionBox.getCPtr(b), b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t.getCPtr(visit));
  }

  /**
   * The two void visitors return nothing, so any early stop can only be seen through effects of
   * the callback itself.
   */
  public static void visitChildrenBelow(Box b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t visit) {
    NeboEngineJNI.TreeHelper_visitChildrenBelow(Box.getCPtr(b), b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t.getCPtr(visit));
  }

  public static void visitAllFrom(Box b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t visit) {
    NeboEngineJNI.TreeHelper_visitAllFrom(Box.getCPtr(b), b, SWIGTYPE_p_std__functionT_bool_fstd__shared_ptrT_snt__Box_tF_t.getCPtr(visit));
  }

  /**
   * Searches from start for a division that can take the given extent; null when the native side
   * returns 0.
   */
  public static DivisionBox findParentBox(LayoutGrid grid, Extent boxToInsertExtent, DivisionBox start) {
    long cPtr = NeboEngineJNI.TreeHelper_findParentBox(LayoutGrid.getCPtr(grid), grid, Extent.getCPtr(boxToInsertExtent), boxToInsertExtent, DivisionBox.getCPtr(start), start);
    return (cPtr == 0) ? null : new DivisionBox(cPtr, true);
  }

  /**
   * Boolean twin of findParentBox for one known container.
   */
  public static boolean isInDivision(LayoutGrid grid, Extent boxToInsertExtent, DivisionBox container) {
    return NeboEngineJNI.TreeHelper_isInDivision(LayoutGrid.getCPtr(grid), grid, Extent.getCPtr(boxToInsertExtent), boxToInsertExtent, DivisionBox.getCPtr(container), container);
  }

  /**
   * Two overlap checks: one over a division alone, one that also weighs a candidate newBox.
   */
  public static boolean hasOverlap(DivisionBox division) {
    return NeboEngineJNI.TreeHelper_hasOverlap__SWIG_0(DivisionBox.getCPtr(division), division);
  }

  public static boolean hasOverlap(DivisionBox division, Box newBox) {
    return NeboEngineJNI.TreeHelper_hasOverlap__SWIG_1(DivisionBox.getCPtr(division), division, Box.getCPtr(newBox), newBox);
  }

  /**
   * Forwards grid and new child to the native baseline check and returns its result.
   */
  public static boolean checkBaselines(LayoutGrid grid, Box newChild) {
    return NeboEngineJNI.TreeHelper_checkBaselines(LayoutGrid.getCPtr(grid), grid, Box.getCPtr(newChild), newChild);
  }

  /**
   * Each intersects family comes in five arities; the shorter ones drop trailing ratio and margin
   * arguments and call separate native overloads, so any values used for them are set natively.
   */
  public static boolean intersects(Extent e1, Extent e2, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_0(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean intersects(Extent e1, Extent e2, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_1(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1, ratio2);
  }

  public static boolean intersects(Extent e1, Extent e2, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_2(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1);
  }

  public static boolean intersects(Extent e1, Extent e2, float ratio1) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_3(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1);
  }

  /**
   * Bare extent-against-extent test with no ratios supplied from Java.
   */
  public static boolean intersects(Extent e1, Extent e2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_4(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2);
  }

  /**
   * Vertical-axis variant with the same five-arity layout as intersects.
   */
  public static boolean intersectsVertically(Extent e1, Extent e2, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_intersectsVertically__SWIG_0(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean intersectsVertically(Extent e1, Extent e2, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_intersectsVertically__SWIG_1(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1, ratio2);
  }

  public static boolean intersectsVertically(Extent e1, Extent e2, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_intersectsVertically__SWIG_2(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1);
  }

  public static boolean intersectsVertically(Extent e1, Extent e2, float ratio1) {
    return NeboEngineJNI.TreeHelper_intersectsVertically__SWIG_3(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1);
  }

  public static boolean intersectsVertically(Extent e1, Extent e2) {
    return NeboEngineJNI.TreeHelper_intersectsVertically__SWIG_4(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2);
  }

  /**
   * Horizontal-axis variant, again in five arities mirroring intersectsVertically.
   */
  public static boolean intersectsHorizontally(Extent e1, Extent e2, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_intersectsHorizontally__SWIG_0(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean intersectsHorizontally(Extent e1, Extent e2, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_intersectsHorizontally__SWIG_1(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1, ratio2);
  }

  public static boolean intersectsHorizontally(Extent e1, Extent e2, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_intersectsHorizontally__SWIG_2(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1, marginRatio1);
  }

  public static boolean intersectsHorizontally(Extent e1, Extent e2, float ratio1) {
    return NeboEngineJNI.TreeHelper_intersectsHorizontally__SWIG_3(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2, ratio1);
  }

  public static boolean intersectsHorizontally(Extent e1, Extent e2) {
    return NeboEngineJNI.TreeHelper_intersectsHorizontally__SWIG_4(Extent.getCPtr(e1), e1, Extent.getCPtr(e2), e2);
  }

  /**
   * Box-against-box versions of intersects, numbered on from the extent versions on the native
   * side.
   */
  public static boolean intersects(Box b1, Box b2, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_5(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean intersects(Box b1, Box b2, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_6(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1, ratio2);
  }

  public static boolean intersects(Box b1, Box b2, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_7(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1);
  }

  public static boolean intersects(Box b1, Box b2, float ratio1) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_8(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1);
  }

  public static boolean intersects(Box b1, Box b2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_9(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2);
  }

  /**
   * Mixed extent-against-box versions, completing the three operand pairings.
   */
  public static boolean intersects(Extent e, Box b, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_10(Extent.getCPtr(e), e, Box.getCPtr(b), b, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean intersects(Extent e, Box b, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_11(Extent.getCPtr(e), e, Box.getCPtr(b), b, ratio1, marginRatio1, ratio2);
  }

  public static boolean intersects(Extent e, Box b, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_12(Extent.getCPtr(e), e, Box.getCPtr(b), b, ratio1, marginRatio1);
  }

  public static boolean intersects(Extent e, Box b, float ratio1) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_13(Extent.getCPtr(e), e, Box.getCPtr(b), b, ratio1);
  }

  public static boolean intersects(Extent e, Box b) {
    return NeboEngineJNI.TreeHelper_intersects__SWIG_14(Extent.getCPtr(e), e, Box.getCPtr(b), b);
  }

  /**
   * Searches the whole factory for the first box meeting the extent test; null if none.
   */
  public static Box firstIntersectsBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, Extent boxExtent, float ratio, float marginRatio) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_0(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), Extent.getCPtr(boxExtent), boxExtent, ratio, marginRatio);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box firstIntersectsBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, Extent boxExtent, float ratio) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_1(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), Extent.getCPtr(boxExtent), boxExtent, ratio);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box firstIntersectsBox(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, Extent boxExtent) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_2(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), Extent.getCPtr(boxExtent), boxExtent);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Narrows the search to one parent box instead of the whole factory.
   */
  public static Box firstIntersectsBox(Box parent, Extent boxExtent, float ratio, float marginRatio) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_3(Box.getCPtr(parent), parent, Extent.getCPtr(boxExtent), boxExtent, ratio, marginRatio);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box firstIntersectsBox(Box parent, Extent boxExtent, float ratio) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_4(Box.getCPtr(parent), parent, Extent.getCPtr(boxExtent), boxExtent, ratio);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box firstIntersectsBox(Box parent, Extent boxExtent) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_5(Box.getCPtr(parent), parent, Extent.getCPtr(boxExtent), boxExtent);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * No extent given: the search is driven by the parent box alone plus optional ratios.
   */
  public static Box firstIntersectsBox(Box parent, float ratio, float marginRatio) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_6(Box.getCPtr(parent), parent, ratio, marginRatio);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box firstIntersectsBox(Box parent, float ratio) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_7(Box.getCPtr(parent), parent, ratio);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public static Box firstIntersectsBox(Box parent) {
    long cPtr = NeboEngineJNI.TreeHelper_firstIntersectsBox__SWIG_8(Box.getCPtr(parent), parent);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Horizontal and vertical overlap tests for two boxes, each in five arities that drop trailing
   * floats.
   */
  public static boolean isHorizontalOverlap(Box b1, Box b2, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_isHorizontalOverlap__SWIG_0(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean isHorizontalOverlap(Box b1, Box b2, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_isHorizontalOverlap__SWIG_1(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1, ratio2);
  }

  public static boolean isHorizontalOverlap(Box b1, Box b2, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_isHorizontalOverlap__SWIG_2(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1);
  }

  public static boolean isHorizontalOverlap(Box b1, Box b2, float ratio1) {
    return NeboEngineJNI.TreeHelper_isHorizontalOverlap__SWIG_3(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1);
  }

  public static boolean isHorizontalOverlap(Box b1, Box b2) {
    return NeboEngineJNI.TreeHelper_isHorizontalOverlap__SWIG_4(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2);
  }

  /**
   * Vertical counterpart of isHorizontalOverlap with the same argument scheme.
   */
  public static boolean isVerticalOverlap(Box b1, Box b2, float ratio1, float marginRatio1, float ratio2, float marginRatio2) {
    return NeboEngineJNI.TreeHelper_isVerticalOverlap__SWIG_0(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1, ratio2, marginRatio2);
  }

  public static boolean isVerticalOverlap(Box b1, Box b2, float ratio1, float marginRatio1, float ratio2) {
    return NeboEngineJNI.TreeHelper_isVerticalOverlap__SWIG_1(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1, ratio2);
  }

  public static boolean isVerticalOverlap(Box b1, Box b2, float ratio1, float marginRatio1) {
    return NeboEngineJNI.TreeHelper_isVerticalOverlap__SWIG_2(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1, marginRatio1);
  }

  public static boolean isVerticalOverlap(Box b1, Box b2, float ratio1) {
    return NeboEngineJNI.TreeHelper_isVerticalOverlap__SWIG_3(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2, ratio1);
  }

  public static boolean isVerticalOverlap(Box b1, Box b2) {
    return NeboEngineJNI.TreeHelper_isVerticalOverlap__SWIG_4(Box.getCPtr(b1), b1, Box.getCPtr(b2), b2);
  }

  /**
   * Forwards the division and returns the native result unchanged.
   */
  public static boolean isHorizontalDivisionOnSeveralRow(DivisionBox parent) {
    return NeboEngineJNI.TreeHelper_isHorizontalDivisionOnSeveralRow(DivisionBox.getCPtr(parent), parent);
  }

  /**
   * Instance method, so it needs a live swigCPtr; the native side returns the id as a byte array.
   */
  public String contentFieldIdFromSelection(Selection selection) {
    String ret = null; 
    try { 
      // Bytes are decoded as UTF-8, a charset every Java platform must support, so the catch below
      // is not reached in practice.
      ret = new String(NeboEngineJNI.TreeHelper_contentFieldIdFromSelection(swigCPtr, this, Selection.getCPtr(selection), selection), "UTF-8"); 
    } catch (UnsupportedEncodingException e) { }; 
    // Stays null only if decoding threw.
    return ret; 
  }

  /**
   * Void native edit of the grid; the caller sees the change only through the grid and text boxes
   * afterwards.
   */
  public static void insertOneEmptyLineSpace(LayoutGrid lgrid, TextBox lastTextLine, TextBox textBoxStart) {
    NeboEngineJNI.TreeHelper_insertOneEmptyLineSpace(LayoutGrid.getCPtr(lgrid), lgrid, TextBox.getCPtr(lastTextLine), lastTextLine, TextBox.getCPtr(textBoxStart), textBoxStart);
  }

  /**
   * Sorts through a native string vector and writes the result back into the caller's list, so
   * idList must be a mutable list; clear and addAll throw on an unmodifiable one.
   */
  public static void sort(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t boxFactory, List<String> idList) {
    // Native code can't use a Java List directly, so the ids go through a SWIGVectorString built
    // from idList.
    SWIGVectorString idList_temp = new SWIGVectorString(idList);
    try {
      NeboEngineJNI.TreeHelper_sort(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(boxFactory), SWIGVectorString.getCPtr(idList_temp), idList_temp);
    }
    finally {
      // Runs in finally, so even if the native sort throws, idList is replaced by the temporary
      // vector's contents; e.g. a list of two ids ends with the same two ids in whatever order the
      // vector holds.
      idList.clear();
      idList.addAll(idList_temp);
    }
  }

  /**
   * Forwards grid, box and changed extent and returns the native yes/no answer unchanged.
   */
  public static boolean treeNeedUpdate(LayoutGrid lgrid, Box curBox, Extent updatedExtent) {
    return NeboEngineJNI.TreeHelper_treeNeedUpdate(LayoutGrid.getCPtr(lgrid), lgrid, Box.getCPtr(curBox), curBox, Extent.getCPtr(updatedExtent), updatedExtent);
  }

}
