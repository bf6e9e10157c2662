/*
 * Offers color conversions as static calls into ATKCoreJNI: an int becomes a string, a string
 * becomes a long, and a color string is mapped to its closest match, with all text crossing as
 * UTF-8 bytes. A shared native string-to-unsigned map can be read or replaced. Instances carry
 * only an owned native address and its once-only release.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class ColorUtils {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ColorUtils(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ColorUtils obj)
    {
        return obj == null ? 0 : obj.swigCPtr;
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
                swigCMemOwn = false;
                ATKCoreJNI.delete_ColorUtils(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public static void setHighlightColors(
            SWIGTYPE_p_std__mapT_std__string_unsigned_int_t value)
    {
        // Only the map's address is handed over, and a null argument becomes address 0.
        ATKCoreJNI.ColorUtils_highlightColors_set(SWIGTYPE_p_std__mapT_std__string_unsigned_int_t
                .getCPtr(value));
    }

    public static SWIGTYPE_p_std__mapT_std__string_unsigned_int_t getHighlightColors()
    {
        // The returned wrapper is built with its ownership flag set to true.
        return new SWIGTYPE_p_std__mapT_std__string_unsigned_int_t(
                ATKCoreJNI.ColorUtils_highlightColors_get(), true);
    }

    public static String getColor(int fill)
    {
        String result = null;
        try
        {
            // Bytes from native code are decoded as UTF-8, and null is returned only if decoding
            // threw.
            result = new String(ATKCoreJNI.ColorUtils_getColor__SWIG_0(fill),
                    "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        return result;
    }

    public static long getColor(String fill)
    {
        // fill must not be null, because getBytes() would throw. Bytes are UTF-8.
        return ATKCoreJNI.ColorUtils_getColor__SWIG_1(fill.getBytes(StandardCharsets.UTF_8));
    }

    public static String findClosestColor(String color)
    {
        String result = null;
        try
        {
            // A null color throws NullPointerException at getBytes before any native call is made.
            result = new String(ATKCoreJNI.ColorUtils_findClosestColor(color
                    .getBytes(StandardCharsets.UTF_8)), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }
        return result;
    }

    public ColorUtils()
    {
        this(ATKCoreJNI.new_ColorUtils(), true);
    }

}
