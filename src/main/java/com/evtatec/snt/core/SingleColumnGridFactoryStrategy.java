/*
 * Wraps a native single-column grid strategy as a subclass of IGridFactoryStrategy. The
 * constructor upcasts the native pointer for the base class and keeps the derived pointer and its
 * own ownership flag for the calls here. Each layout query forwards page width in millimetres, a
 * width distance and a line gap to native code and returns a margin, gutter or column count.
 * delete frees the derived object and then runs the base class delete.
 */
package com.evtatec.snt.core;

public class SingleColumnGridFactoryStrategy extends IGridFactoryStrategy {

    private transient long swigCPtr;
    private boolean swigCMemOwnDerived;

    public SingleColumnGridFactoryStrategy(long cPtr, boolean cMemoryOwn) {
        // The base class always receives ownership true for the upcast pointer, whatever
        // cMemoryOwn says; only the derived flag follows the caller.
        super(NeboEngineJNI.SingleColumnGridFactoryStrategy_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SingleColumnGridFactoryStrategy obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        // The derived native object is freed at most once, because its flag is cleared first and
        // the pointer is then zeroed.
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NeboEngineJNI.delete_SingleColumnGridFactoryStrategy(swigCPtr);
            }
            swigCPtr = 0;
        }
        // Runs even when this pointer is already zero, so the base class can release its own
        // upcast handle.
        super.delete();
    }

    public float getTopMargin(float pageWidthMm, float pageWidthDistance, float pageLineGap) {
        return NeboEngineJNI.SingleColumnGridFactoryStrategy_getTopMargin(swigCPtr, this, pageWidthMm, pageWidthDistance, pageLineGap);
    }

    public float getLeftMargin(float pageWidthMm, float pageWidthDistance, float pageLineGap) {
        return NeboEngineJNI.SingleColumnGridFactoryStrategy_getLeftMargin(swigCPtr, this, pageWidthMm, pageWidthDistance, pageLineGap);
    }

    public float getRightMargin(float pageWidthMm, float pageWidthDistance, float pageLineGap) {
        return NeboEngineJNI.SingleColumnGridFactoryStrategy_getRightMargin(swigCPtr, this, pageWidthMm, pageWidthDistance, pageLineGap);
    }

    public int getColumnCount(float pageWidthMm, float pageWidthDistance, float pageLineGap) {
        return NeboEngineJNI.SingleColumnGridFactoryStrategy_getColumnCount(swigCPtr, this, pageWidthMm, pageWidthDistance, pageLineGap);
    }

    public float columnGutter(float pageWidthMm, float pageWidthDistance, float pageLineGap) {
        return NeboEngineJNI.SingleColumnGridFactoryStrategy_columnGutter(swigCPtr, this, pageWidthMm, pageWidthDistance, pageLineGap);
    }

    public SingleColumnGridFactoryStrategy() {
        this(NeboEngineJNI.new_SingleColumnGridFactoryStrategy(), true);
    }
}
