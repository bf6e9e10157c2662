/*
 * Proxy for a native layout grid of columns and lines. A new grid is created on the native side
 * and configured through either set overload. The getters and coordinate queries all forward to
 * the native grid rather than caching values in Java fields, so they always read the state left by
 * the latest set.
 */
package com.evtatec.snt.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class LayoutGrid {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public LayoutGrid(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(LayoutGrid obj) {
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
        NeboEngineJNI.delete_LayoutGrid(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates a native grid owned by this proxy, which delete or finalize later releases.
   */
  public LayoutGrid() {
    this(NeboEngineJNI.new_LayoutGrid(), true);
  }
  
  /**
   * Sends all seven parameters in one call, with guideLinesBig encoded as UTF-8 bytes, so a null
   * string throws NullPointerException before the native call. The boolean result is whatever the
   * native setter reports.
   */
  public boolean set(float columnFirst, float columnGap, int columnCount, float columnGutter, float lineFirst, float lineGap, String guideLinesBig) {
    return NeboEngineJNI.LayoutGrid_set__SWIG_0(swigCPtr, this, columnFirst, columnGap, columnCount, columnGutter, lineFirst, lineGap, guideLinesBig.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Passes the other grid's native pointer, or 0 if other is null, together with the proxy itself.
   */
  public boolean set(LayoutGrid other) {
    return NeboEngineJNI.LayoutGrid_set__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(other), other);
  }
  
  public float columnFirst() {
    return NeboEngineJNI.LayoutGrid_columnFirst(swigCPtr, this);
  }
  
  public float columnGap() {
    return NeboEngineJNI.LayoutGrid_columnGap(swigCPtr, this);
  }
  
  public int columnCount() {
    return NeboEngineJNI.LayoutGrid_columnCount(swigCPtr, this);
  }
  
  public float columnGutter() {
    return NeboEngineJNI.LayoutGrid_columnGutter(swigCPtr, this);
  }
  
  public float lineFirst() {
    return NeboEngineJNI.LayoutGrid_lineFirst(swigCPtr, this);
  }
  
  public float lineGap() {
    return NeboEngineJNI.LayoutGrid_lineGap(swigCPtr, this);
  }
  
  /**
   * Decodes the native UTF-8 bytes; UTF-8 is a charset every Java platform must support, so the
   * catch is not expected to run and the result is not expected to stay null.
   */
  public String guideLinesBig() {
    String result = null;
    try {
      result = new String(NeboEngineJNI.LayoutGrid_guideLinesBig(swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    return result;
  }
  
  public float lastColumn() {
    return NeboEngineJNI.LayoutGrid_lastColumn(swigCPtr, this);
  }
  
  public float width() {
    return NeboEngineJNI.LayoutGrid_width(swigCPtr, this);
  }
  
  public float line(int lineIndex) {
    return NeboEngineJNI.LayoutGrid_line(swigCPtr, this, lineIndex);
  }
  
  public float column(int columnIndex) {
    return NeboEngineJNI.LayoutGrid_column(swigCPtr, this, columnIndex);
  }
  
  public float columnGutterLeft(int columnIndex) {
    return NeboEngineJNI.LayoutGrid_columnGutterLeft(swigCPtr, this, columnIndex);
  }
  
  public float columnGutterRight(int columnIndex) {
    return NeboEngineJNI.LayoutGrid_columnGutterRight(swigCPtr, this, columnIndex);
  }
  
  /**
   * The coordinate queries take an x or y position and return either an index or a position, while
   * the line, column and gutter methods above take an index; the Closest variants and snapLineAt
   * are separate native calls that follow their own rules.
   */
  public int columnIndexAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnIndexAt(swigCPtr, this, x);
  }
  
  public int lineIndexAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineIndexAt(swigCPtr, this, y);
  }
  
  public float columnAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnAt(swigCPtr, this, x);
  }
  
  public float columnGutterLeftAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnGutterLeftAt(swigCPtr, this, x);
  }
  
  public float columnGutterRightAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnGutterRightAt(swigCPtr, this, x);
  }
  
  public float lineAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineAt(swigCPtr, this, y);
  }
  
  public int columnClosestIndexAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnClosestIndexAt(swigCPtr, this, x);
  }
  
  public int lineClosestIndexAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineClosestIndexAt(swigCPtr, this, y);
  }
  
  public float columnClosestAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnClosestAt(swigCPtr, this, x);
  }
  
  public float lineClosestAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineClosestAt(swigCPtr, this, y);
  }
  
  public float snapLineAt(float y) {
    return NeboEngineJNI.LayoutGrid_snapLineAt(swigCPtr, this, y);
  }
  
}
