/*
 * Wraps a native result record with two fields, a float score p and a UTF-8 label.
 * Glyph.getAlternateAt returns it, and the no-argument constructor creates an empty owned
 * instance. Each getter and setter reads or writes the native field directly, so changes made
 * through one wrapper are seen by any other wrapper on the same pointer.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class IGlyph_getAlternateAt_result_t {
   private long swigCPtr;
   protected boolean swigCMemOwn;
   
   public IGlyph_getAlternateAt_result_t(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }
   
   public static long getCPtr(IGlyph_getAlternateAt_result_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }
   
   @SuppressWarnings("deprecation")
   protected void finalize() {
      delete();
   }
   
   /**
    * A second call finds swigCPtr at 0 and skips the native delete.
    */
   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ATKCoreJNI.delete_IGlyph_getAlternateAt_result_t(swigCPtr);
         }
         swigCPtr = 0;
      }
   }
   
   public void setP(float value) {
      ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_set(swigCPtr, this, value);
   }
   
   public float getP() {
      return ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_get(swigCPtr, this);
   }
   
   /**
    * value is encoded as UTF-8, matching the decoding in getLabel. A null value
    * throws NullPointerException.
    */
   public void setLabel(String value) {
      ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
   }
   
   /**
    * The label bytes are decoded as UTF-8, so a label written through setLabel reads back
    * unchanged.
    */
   public String getLabel() {
      byte[] data = ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_get(swigCPtr, this);
      String s = null;
      try {
         s = new String(data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      return s;
   }
   
   /**
    * Allocates a new native record that this wrapper owns and frees in delete().
    */
   public IGlyph_getAlternateAt_result_t() {
      this(ATKCoreJNI.new_IGlyph_getAlternateAt_result_t(), true);
   }
   
}
