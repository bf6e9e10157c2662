/*
 * Wraps a native object that links a source and a destination shape handle, as a subclass of
 * BlockContent that keeps its own native address beside the upcast one held by the base class. It
 * can be built from a DOM node and document type, or from two shared shape handles with their site
 * numbers. The static createConnexion factories take two shapes and two Points and return an owned
 * shared handle to a new instance. The source and destination handles can be read or replaced
 * later. Release follows the subclass-then-base order with one shared ownership flag.
 */
package com.evtatec.atk.core;

public class ConnexionProperty extends BlockContent {
    private transient long swigCPtr;

    public ConnexionProperty(long cPtr, boolean cMemoryOwn)
    {
        // The base class gets the address converted by ConnexionProperty_SWIGUpcast, while this
        // class keeps the unconverted one for its own native calls.
        super(ATKCoreJNI.ConnexionProperty_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(ConnexionProperty obj)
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
                // Clearing the inherited flag before super.delete() means the base class then
                // finds the object no longer owned.
                swigCMemOwn = false;
                ATKCoreJNI.delete_ConnexionProperty(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public ConnexionProperty(SWIGTYPE_p_myscript__dom__DomNode targetNode,
            DocumentType contentType)
    {
        // contentType must be non-null, since swigValue() is called on it before the native
        // constructor. The resulting object is owned.
        this(ATKCoreJNI.new_ConnexionProperty__SWIG_0(SWIGTYPE_p_myscript__dom__DomNode
                .getCPtr(targetNode), contentType.swigValue()), true);
    }

    public ConnexionProperty(
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t srcShape,
            long srcConSite,
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t destShape,
            long destConSite)
    {
        // The site numbers are passed as plain longs beside the two shape handles, and a null
        // handle is sent as address 0.
        this(
                ATKCoreJNI.new_ConnexionProperty__SWIG_1(
                        SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t
                                .getCPtr(srcShape), srcConSite,
                        SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t
                                .getCPtr(destShape), destConSite), true);
    }

    public void appendChild(
            SWIGTYPE_p_myscript__dom__DomNode nodeToAppend,
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t container)
    {
        ATKCoreJNI.ConnexionProperty_appendChild(swigCPtr, this,
                SWIGTYPE_p_myscript__dom__DomNode.getCPtr(nodeToAppend),
                SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__OfficeDocument_t
                        .getCPtr(container));
    }

    public void setMSrcShape(
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t value)
    {
        // Only the handle's address is passed, and a null value is sent as 0.
        ATKCoreJNI.ConnexionProperty_mSrcShape_set(
                swigCPtr,
                this,
                SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t
                        .getCPtr(value));
    }

    public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t getMSrcShape()
    {
        // The result wraps the stored handle without ownership, so dropping it never frees
        // anything, and address 0 gives null.
        long cPtr = ATKCoreJNI.ConnexionProperty_mSrcShape_get(swigCPtr, this);
        return (cPtr == 0) ? null
                : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t(
                        cPtr, false);
    }

    public void setMDestShape(
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t value)
    {
        ATKCoreJNI.ConnexionProperty_mDestShape_set(
                swigCPtr,
                this,
                SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t
                        .getCPtr(value));
    }

    public SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t getMDestShape()
    {
        long cPtr = ATKCoreJNI.ConnexionProperty_mDestShape_get(swigCPtr, this);
        return (cPtr == 0) ? null
                : new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__IdentifiableContent_t(
                        cPtr, false);
    }

    public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t createConnexion(
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t srcShape,
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t destShape,
            Point pointOfConnexion1, Point pointOfConnexion2,
            float connexionMagnetism)
    {
        // Each Point is sent both as an address and as an object, which keeps it reachable for the
        // call. The returned handle wrapper is built as owning.
        return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t(
                ATKCoreJNI
                        .ConnexionProperty_createConnexion__SWIG_0(
                                SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t
                                        .getCPtr(srcShape),
                                SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t
                                        .getCPtr(destShape), Point
                                        .getCPtr(pointOfConnexion1),
                                pointOfConnexion1, Point
                                        .getCPtr(pointOfConnexion2),
                                pointOfConnexion2, connexionMagnetism), true);
    }

    public static SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t createConnexion(
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t srcShape,
            SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t destShape,
            Point pointOfConnexion1, Point pointOfConnexion2)
    {
        // Behaves like the five-argument overload without the float, but calls a separate native
        // entry point. The returned wrapper is likewise owning.
        return new SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__ConnexionProperty_t(
                ATKCoreJNI.ConnexionProperty_createConnexion__SWIG_1(
                        SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t
                                .getCPtr(srcShape),
                        SWIGTYPE_p_std__shared_ptrT_atk__core__OpenXML__Shape_t
                                .getCPtr(destShape), Point
                                .getCPtr(pointOfConnexion1),
                        pointOfConnexion1, Point.getCPtr(pointOfConnexion2),
                        pointOfConnexion2), true);
    }

}
