/*
 * Turns a raw search pattern into a query string, and checks whether a pattern is valid, by
 * passing UTF-8 bytes to static native functions. The static methods need no instance, while an
 * instance follows the same owned-pointer delete pattern as the other wrappers.
 */
package com.evtatec.snt.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class QueryBuilder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public QueryBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(QueryBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_QueryBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String build(String rawPattern) {
    try {
      // rawPattern must be non-null. Every Java platform supports UTF-8, so the checked exception
      // and the null return are not reached in practice.
      return new String(NeboEngineJNI.QueryBuilder_build(rawPattern.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }

  public static boolean valid(String pattern) {
    // A null pattern throws before the native call.
    return NeboEngineJNI.QueryBuilder_valid(pattern.getBytes(StandardCharsets.UTF_8));
  }

  public QueryBuilder() {
    this(NeboEngineJNI.new_QueryBuilder(), true);
  }

}
