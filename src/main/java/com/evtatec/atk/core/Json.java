/*
 * Wraps a native JSON value. Static factories and parse() build values, typed getters read
 * scalars, and entry and index methods read or edit objects and arrays. getType() maps the native
 * type code to JsonType, so callers can check the type before choosing a getter. Every Json
 * returned, including entries read from objects or arrays, is wrapped with ownership, so each one
 * must be deleted or left to finalize() to free its native value.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class Json {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Json(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Json obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Json(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * swigToEnum turns the native integer code into the matching JsonType constant.
   */
  public JsonType getType() {
    return JsonType.swigToEnum(ATKCoreJNI.Json_getType(swigCPtr, this));
  }

  public String getStringValue() {
    String ret = null;
    try {
      ret = new String(ATKCoreJNI.Json_getStringValue(swigCPtr, this), "UTF-8");
    }
    catch(java.io.UnsupportedEncodingException e) {
      // cannot happen
    }
    return ret;
  }

  public double getNumberValue() {
    return ATKCoreJNI.Json_getNumberValue(swigCPtr, this);
  }

  public boolean getBooleanValue() {
    return ATKCoreJNI.Json_getBooleanValue(swigCPtr, this);
  }

  /**
   * Each call builds a new owning wrapper, so reading the same name twice yields two wrappers,
   * each freeing the native value it was given.
   */
  public Json getObjectEntryValue(String name) {
    return new Json(ATKCoreJNI.Json_getObjectEntryValue(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8)), true);
  }

  /**
   * A null value passes address 0 to the native side through getCPtr.
   */
  public void putObjectEntry(String name, Json value) {
    ATKCoreJNI.Json_putObjectEntry(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), Json.getCPtr(value), value);
  }

  public void removeObjectEntry(String name) {
    ATKCoreJNI.Json_removeObjectEntry(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8));
  }

  public int getArrayLength() {
    return ATKCoreJNI.Json_getArrayLength(swigCPtr, this);
  }

  public Json getArrayValueAt(int index) {
    return new Json(ATKCoreJNI.Json_getArrayValueAt(swigCPtr, this, index), true);
  }

  public void insertArrayValueAt(int index, Json value) {
    ATKCoreJNI.Json_insertArrayValueAt(swigCPtr, this, index, Json.getCPtr(value), value);
  }

  public void removeArrayValueAt(int index) {
    ATKCoreJNI.Json_removeArrayValueAt(swigCPtr, this, index);
  }

  public long getStringValueAsTimestamp() {
    return ATKCoreJNI.Json_getStringValueAsTimestamp(swigCPtr, this);
  }

  public long getIntegerValue() {
    return ATKCoreJNI.Json_getIntegerValue(swigCPtr, this);
  }

  public static Json createNull() {
    return new Json(ATKCoreJNI.Json_createNull(), true);
  }

  public static Json createString(String value) {
    return new Json(ATKCoreJNI.Json_createString(value.getBytes(StandardCharsets.UTF_8)), true);
  }

  public static Json createNumber(double value) {
    return new Json(ATKCoreJNI.Json_createNumber(value), true);
  }

  public static Json createBoolean(boolean value) {
    return new Json(ATKCoreJNI.Json_createBoolean(value), true);
  }

  public static Json createObject() {
    return new Json(ATKCoreJNI.Json_createObject(), true);
  }

  public static Json createArray() {
    return new Json(ATKCoreJNI.Json_createArray(), true);
  }

  /**
   * The text is sent as UTF-8 bytes, so a null jsonString throws NullPointerException before
   * parsing.
   */
  public static Json parse(String jsonString) {
    return new Json(ATKCoreJNI.Json_parse(jsonString.getBytes(StandardCharsets.UTF_8)), true);
  }

  public static Json createStringFromTimestamp(long timestamp) {
    return new Json(ATKCoreJNI.Json_createStringFromTimestamp(timestamp), true);
  }

  public static Json createInteger(long value) {
    return new Json(ATKCoreJNI.Json_createInteger(value), true);
  }

  /**
   * Copy constructor: the new wrapper owns the native value returned for other.
   */
  public Json(Json other) {
    this(ATKCoreJNI.new_Json(Json.getCPtr(other), other), true);
  }

}
