/*
 * Wraps a native object that decides, from a list of searchable types given at construction,
 * whether a file name is searchable. The Java object holds the native pointer and an ownership
 * flag, and delete, called directly or from finalize, frees the native side at most once and then
 * zeroes the pointer.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorAtkStringType;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class FileTypeInspector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public FileTypeInspector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FileTypeInspector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_FileTypeInspector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The conversion runs in a static method because this(...) must be the constructor's first
   * statement; the temporary vector is passed along with its pointer, which keeps it referenced
   * for the duration of the native call.
   */
  private static long SwigConstructFileTypeInspector(List<String> searchableTypes) {
    final SWIGVectorAtkStringType searchableTypes_temp = new SWIGVectorAtkStringType(searchableTypes);
    return NeboEngineJNI.new_FileTypeInspector(SWIGVectorAtkStringType.getCPtr(searchableTypes_temp), searchableTypes_temp);
  }
  
  public FileTypeInspector(List<String> searchableTypes) {
    this(SwigConstructFileTypeInspector(searchableTypes), true);
  }
  
  public boolean searchable(String fileName) {
    return NeboEngineJNI.FileTypeInspector_searchable(swigCPtr, this, fileName.getBytes(StandardCharsets.UTF_8));
  }
  
}
