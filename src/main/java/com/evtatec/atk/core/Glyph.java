/*
 * Wraps a native glyph, a recognized character built on InkStroke. It exposes the label as UTF-8
 * text, a parallelogram, optional lines and slices, and a list of scored alternates read by index.
 * Each getter that returns an object builds a new owning wrapper from a native pointer.
 * Construction and release are layered over the InkStroke wrapper.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Glyph extends InkStroke {
   private long swigCPtr;
	
   /**
    * The base class receives the pointer converted by Glyph_SWIGUpcast, while swigCPtr keeps the
    * unconverted one used by the glyph-specific native calls.
    */
   public Glyph(long cPtr, boolean cMemoryOwn) {
      super(ATKCoreJNI.Glyph_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
   }
   
   public static long getCPtr(Glyph obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }
   
   @SuppressWarnings("deprecation")
   protected void finalize() {
      delete();
   }
   
   /**
    * This clears the inherited swigCMemOwn flag before super.delete() runs, so the base class
    * reads it as already false once delete_Glyph has been called. Zeroing swigCPtr makes repeated
    * calls skip the native delete.
    */
   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            ATKCoreJNI.delete_Glyph(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
   }
   
   /**
    * The bytes are decoded as UTF-8. The checked exception cannot occur for UTF-8, so the catch
    * never leaves s null.
    */
   public String getLabel() {
      byte[] data = ATKCoreJNI.Glyph_getLabel(swigCPtr, this);
      String s = null;
      try {
         s = new String(data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
      return s;
   }
   
   public Parallelogram getParallelogram() {
      return new Parallelogram(ATKCoreJNI.Glyph_getParallelogram(swigCPtr, this), true);
   }
   
   public boolean hasLines() {
      return ATKCoreJNI.Glyph_hasLines(swigCPtr, this);
   }
   
   public GlyphLines getLines() {
      return new GlyphLines(ATKCoreJNI.Glyph_getLines(swigCPtr, this), true);
   }
   
   /**
    * Valid indexes for getAlternateAt are presumably 0 up to this count.
    */
   public int getAlternateCount() {
      return ATKCoreJNI.Glyph_getAlternateCount(swigCPtr, this);
   }
   
   /**
    * The result wraps a score p and a label. It owns its native memory, independently of this
    * glyph.
    */
   public IGlyph_getAlternateAt_result_t getAlternateAt(int index) {
      return new IGlyph_getAlternateAt_result_t(ATKCoreJNI.Glyph_getAlternateAt(swigCPtr, this, index), true);
   }
   
   public Glyph(InputCharacter character, Extent extent, String label) {
      // The label is encoded as UTF-8, matching the decoding in getLabel. A null
      // label throws NullPointerException.
      this(ATKCoreJNI.new_Glyph__SWIG_0(InputCharacter.getCPtr(character), character, Extent.getCPtr(extent), label.getBytes(StandardCharsets.UTF_8)), true);
   }
   
   public Glyph(InputCharacter character, Parallelogram parallelogram, GlyphLines lines, String label) {
      this(ATKCoreJNI.new_Glyph__SWIG_1(InputCharacter.getCPtr(character), character, Parallelogram.getCPtr(parallelogram), parallelogram, GlyphLines.getCPtr(lines), lines, label.getBytes(StandardCharsets.UTF_8)), true);
   }
   
   public Glyph(InputCharacter character, Parallelogram parallelogram, String label) {
      this(ATKCoreJNI.new_Glyph__SWIG_2(InputCharacter.getCPtr(character), character, Parallelogram.getCPtr(parallelogram), parallelogram, label.getBytes(StandardCharsets.UTF_8)), true);
   }
   
   public boolean hasSlices() {
      return ATKCoreJNI.Glyph_hasSlices(swigCPtr, this);
   }
   
   public GlyphSlices getSlices() {
      return new GlyphSlices(ATKCoreJNI.Glyph_getSlices(swigCPtr, this), true);
   }
   
}
