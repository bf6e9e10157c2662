/*
 * Wraps a native column definition as a subclass of the BlockContent wrapper. It keeps its own
 * native address, while the base class holds an upcast address for the same object. Spacing and
 * column count are read and written through ATKCoreJNI, and per-column sizes live in a native
 * vector of the nested ColumnSize records, each holding a space and a width as doubles. Release
 * runs the subclass step first, then the base step, and both share one ownership flag.
 */
package com.evtatec.atk.core;

public class ColumnDef extends BlockContent {
    /**
     * Address typed for this class. The base class separately receives the address converted by
     * ColumnDef_SWIGUpcast for its own calls.
     */
    private transient long swigCPtr;

    public ColumnDef(long cPtr, boolean cMemoryOwn)
    {
        super(ATKCoreJNI.ColumnDef_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(ColumnDef obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                // Clearing the inherited flag here means super.delete() then finds the object no
                // longer owned.
                swigCMemOwn = false;
                ATKCoreJNI.delete_ColumnDef(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static class ColumnSize {
        private transient long swigCPtr;
        protected transient boolean swigCMemOwn;

        public ColumnSize(long cPtr, boolean cMemoryOwn)
        {
            swigCMemOwn = cMemoryOwn;
            swigCPtr = cPtr;
        }

        public static long getCPtr(ColumnSize obj)
        {
            return obj == null ? 0 : obj.swigCPtr;
        }

        protected void finalize()
        {
            delete();
        }

        /**
         * This is the same once-only release as the outer class, but the record has its own
         * ownership flag and no base class step.
         */
        public synchronized void delete()
        {
            if (swigCPtr != 0)
            {
                if (swigCMemOwn)
                {
                    swigCMemOwn = false;
                    ATKCoreJNI.delete_ColumnDef_ColumnSize(swigCPtr);
                }
                swigCPtr = 0;
            }
        }

        public void setSpace(double value)
        {
            // Passing this beside the address keeps the wrapper reachable during the native call,
            // so finalization cannot free the record mid-call.
            ATKCoreJNI.ColumnDef_ColumnSize_space_set(swigCPtr, this, value);
        }

        public double getSpace()
        {
            return ATKCoreJNI.ColumnDef_ColumnSize_space_get(swigCPtr, this);
        }

        public void setWidth(double value)
        {
            ATKCoreJNI.ColumnDef_ColumnSize_width_set(swigCPtr, this, value);
        }

        public double getWidth()
        {
            return ATKCoreJNI.ColumnDef_ColumnSize_width_get(swigCPtr, this);
        }

        public ColumnSize()
        {
            this(ATKCoreJNI.new_ColumnDef_ColumnSize(), true);
        }

    }

    public void setSpace(double value)
    {
        ATKCoreJNI.ColumnDef_space_set(swigCPtr, this, value);
    }

    public double getSpace()
    {
        return ATKCoreJNI.ColumnDef_space_get(swigCPtr, this);
    }

    public void setNbColumns(int value)
    {
        ATKCoreJNI.ColumnDef_nbColumns_set(swigCPtr, this, value);
    }

    public int getNbColumns()
    {
        return ATKCoreJNI.ColumnDef_nbColumns_get(swigCPtr, this);
    }

    public void setSizes(
            SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t value)
    {
        ATKCoreJNI.ColumnDef_sizes_set(swigCPtr, this,
                SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t
                        .getCPtr(value));
    }

    public SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t getSizes()
    {
        // The returned wrapper does not own the vector, so it never frees it, and a native address
        // of 0 becomes null.
        long cPtr = ATKCoreJNI.ColumnDef_sizes_get(swigCPtr, this);
        return (cPtr == 0) ? null
                : new SWIGTYPE_p_std__vectorT_atk__core__OpenXML__ColumnDef__ColumnSize_t(
                        cPtr, false);
    }

    public ColumnDef(SWIGTYPE_p_myscript__dom__DomNode targetNode,
            DocumentType contentType)
    {
        // contentType must be non-null, because swigValue() is called on it before the native
        // constructor runs. The new object is owned.
        this(ATKCoreJNI.new_ColumnDef__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode
                .getCPtr(targetNode), contentType.swigValue()), true);
    }

    public ColumnDef()
    {
        this(ATKCoreJNI.new_ColumnDef__SWIG_1(), true);
    }

    public void appendChild(
            SWIGTYPE_p_myscript__dom__DomNode nodeToAppend,
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container)
    {
        // Both arguments cross as raw addresses, and null for either becomes 0.
        ATKCoreJNI.ColumnDef_appendChild(swigCPtr, this,
                SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend),
                SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t
                        .getCPtr(container));
    }

}
