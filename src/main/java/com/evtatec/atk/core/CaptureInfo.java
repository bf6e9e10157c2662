/*
 * Wraps a native record of four float fields and one long field: each getter and setter passes the
 * stored native address to ATKCoreJNI, and hashing, comparison and text also come from native
 * code. The no-argument constructor allocates an owned native object. delete(), called directly or
 * by finalize(), frees owned memory at most once and then zeroes the address, so later accessors
 * send 0 to native code.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public class CaptureInfo {
    private transient long swigCPtr;
    /**
     * When true, delete() must free the native object; wrappers built around borrowed addresses
     * pass false.
     */
    protected transient boolean swigCMemOwn;

    public CaptureInfo(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CaptureInfo obj)
    {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize()
    {
        delete();
    }

    public synchronized void delete()
    {
        // The zero check makes repeated calls harmless, including the finalizer running after an
        // explicit delete(), and synchronized keeps two callers from both freeing.
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                ATKCoreJNI.delete_CaptureInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setX(float value)
    {
        ATKCoreJNI.CaptureInfo_x_set(swigCPtr, this, value);
    }

    public float getX()
    {
        return ATKCoreJNI.CaptureInfo_x_get(swigCPtr, this);
    }

    public void setY(float value)
    {
        ATKCoreJNI.CaptureInfo_y_set(swigCPtr, this, value);
    }

    public float getY()
    {
        return ATKCoreJNI.CaptureInfo_y_get(swigCPtr, this);
    }

    public void setF(float value)
    {
        ATKCoreJNI.CaptureInfo_f_set(swigCPtr, this, value);
    }

    public float getF()
    {
        return ATKCoreJNI.CaptureInfo_f_get(swigCPtr, this);
    }

    public void setW(float value)
    {
        ATKCoreJNI.CaptureInfo_w_set(swigCPtr, this, value);
    }

    public float getW()
    {
        return ATKCoreJNI.CaptureInfo_w_get(swigCPtr, this);
    }

    public void setT(long value)
    {
        ATKCoreJNI.CaptureInfo_t_set(swigCPtr, this, value);
    }

    public long getT()
    {
        return ATKCoreJNI.CaptureInfo_t_get(swigCPtr, this);
    }

    public int hashCode()
    {
        return ATKCoreJNI.CaptureInfo_hashCode(swigCPtr, this);
    }

    /**
     * Comparison runs on the native objects, and equals is not overridden. A null argument goes
     * across as address 0.
     */
    public boolean nativeEquals(CaptureInfo icomparible)
    {
        return ATKCoreJNI.CaptureInfo_nativeEquals(swigCPtr, this,
                CaptureInfo.getCPtr(icomparible), icomparible);
    }

    public String toString()
    {
        String result = null;
        try
        {
            // Native text arrives as bytes and is decoded as UTF-8, so result stays null only if
            // that charset were unsupported.
            result = new String(ATKCoreJNI.CaptureInfo_toString(swigCPtr, this),
                    "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        return result;
    }

    public CaptureInfo()
    {
        this(ATKCoreJNI.new_CaptureInfo(), true);
    }

}
