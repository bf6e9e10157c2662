/*
 * Wraps a native iterator over guides. Each method forwards to the native object through swigCPtr.
 * getId decodes UTF-8 bytes, and getData returns a new owning GuideData wrapper. A second iterator
 * can be created as a copy of an existing one.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;

public class GuideIterator {
   private long swigCPtr;
   protected boolean swigCMemOwn;
   
   public GuideIterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }
   
   public static long getCPtr(GuideIterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }
   
   @SuppressWarnings("deprecation")
   protected void finalize() {
      delete();
   }
   
   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ATKCoreJNI.delete_GuideIterator(swigCPtr);
         }
         swigCPtr = 0;
      }
   }
   
   public boolean isAtEnd() {
      return ATKCoreJNI.GuideIterator_isAtEnd(swigCPtr, this);
   }
   
   public void next() {
      ATKCoreJNI.GuideIterator_next(swigCPtr, this);
   }
   
   /**
    * The bytes are decoded as UTF-8, and the unreachable catch leaves the result set.
    */
   public String getId() {
      byte[] data = ATKCoreJNI.GuideIterator_getId(swigCPtr, this);
      String s = null;
      try {
         s = new String(data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      return s;
   }
   
   public GuideData getData() {
      return new GuideData(ATKCoreJNI.GuideIterator_getData(swigCPtr, this), true);
   }
   
   public void remove() {
      ATKCoreJNI.GuideIterator_remove(swigCPtr, this);
   }
   
   /**
    * Copies the given iterator into a new owned native iterator. A null argument is passed as
    * pointer 0.
    */
   public GuideIterator(GuideIterator iter) {
      this(ATKCoreJNI.new_GuideIterator__SWIG_0(GuideIterator.getCPtr(iter), iter), true);
   }
   
}
