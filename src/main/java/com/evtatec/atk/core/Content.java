/*
 * Gives Java code a handle on a native content object: the long swigCPtr names the native object
 * and swigCMemOwn records whether this wrapper must free it. Most instance methods forward to a
 * static ATKCoreJNI method, passing swigCPtr and this. Along the way, String arguments become
 * UTF-8 byte arrays, enum arguments become their swigValue ints, and wrapper arguments become
 * their own handles via getCPtr. Methods that return objects wrap the returned handle in a new
 * wrapper built with ownership true. delete, called directly or from finalize, frees the native
 * object at most once and zeroes the handle, so later calls pass 0 to the native side.
 */
package com.evtatec.atk.core;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Content {
  /**
   * Native address of the wrapped object; 0 means there is no object, either because delete ran or
   * because the wrapper was built from 0, and transient keeps it out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object; protected so
   * package code and subclasses can read and clear it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing handle as is; pass cMemoryOwn true only if no other wrapper owns the same
   * object, because each owning wrapper calls delete_Content on its own.
   */
  public Content(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to handle 0 instead of throwing, so a null argument reaches the native
   * side as 0.
   */
  public static long getCPtr(Content obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector free an owned native object when delete was never called; after an
   * explicit delete, swigCPtr is already 0 and this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that an explicit delete and finalization on different threads cannot both pass
   * the checks and free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so even if delete_Content throws, a later
        // delete skips the free and only zeroes the handle.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Content(swigCPtr);
      }
      // The handle is zeroed whether or not this wrapper owned the object, so a non-owning wrapper
      // also stops referring to it.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a fresh native content object and takes ownership of it, so delete or finalization
   * will free it.
   */
  public Content() {
    this(ATKCoreJNI.new_Content(), true);
  }

  /**
   * Unlike the wrapper arguments elsewhere in this class, the listener goes to ATKCoreJNI as the
   * Java object itself, with no getCPtr handle.
   */
  public void addListener(IContentListener contentListener) {
    ATKCoreJNI.Content_addListener(swigCPtr, this, contentListener);
  }

  public void removeListener(IContentListener contentListener) {
    ATKCoreJNI.Content_removeListener(swigCPtr, this, contentListener);
  }

  public void addConfigurationSearchDir(String folderPath) {
    // Strings are sent as UTF-8 bytes; a null argument throws
    // NullPointerException before native code runs.
    ATKCoreJNI.Content_addConfigurationSearchDir(swigCPtr, this, folderPath.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Resolves the File to an absolute path first, so a relative File is taken against the JVM's
   * current working directory at call time; a null File throws NullPointerException here.
   */
  public void addConfigurationSearchDir(File folderPath) {
	  this.addConfigurationSearchDir(folderPath.getAbsolutePath());
  }
  
  public void clearSearchPath() {
    ATKCoreJNI.Content_clearSearchPath(swigCPtr, this);
  }

  public void process(String contentFieldName) {
    ATKCoreJNI.Content_process(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void cancelProcessing() {
    ATKCoreJNI.Content_cancelProcessing(swigCPtr, this);
  }

  public boolean autoProcess() {
    return ATKCoreJNI.Content_autoProcess(swigCPtr, this);
  }

  public void enableAutoProcess() {
    ATKCoreJNI.Content_enableAutoProcess(swigCPtr, this);
  }

  /**
   * The two overloads call separate native entry points rather than one delegating to the other,
   * so the no-argument form leaves withCancel to whatever the native side does.
   */
  public void disableAutoProcess(boolean withCancel) {
    ATKCoreJNI.Content_disableAutoProcess__SWIG_0(swigCPtr, this, withCancel);
  }

  public void disableAutoProcess() {
    ATKCoreJNI.Content_disableAutoProcess__SWIG_1(swigCPtr, this);
  }

  public boolean isProcessPending(String contentFieldName) {
    return ATKCoreJNI.Content_isProcessPending(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The result owns its native data, so each call yields an independent TypesetData to delete; a
   * null fieldSelection is sent as handle 0.
   */
  public TypesetData getTypesetData(String contentFieldName, Selection fieldSelection) {
    return new TypesetData(ATKCoreJNI.Content_getTypesetData(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(fieldSelection), fieldSelection), true);
  }

  public TypesetData untypesetData(String contentFieldName, Selection typesetSelection) {
    return new TypesetData(ATKCoreJNI.Content_untypesetData(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(typesetSelection), typesetSelection), true);
  }

  /**
   * The two-argument overload below calls a separate native entry with no triggerSync, instead of
   * passing a Java-side default.
   */
  public boolean applyTypesetData(TypesetData data, Selection newItemsSelection, boolean triggerSync) {
    return ATKCoreJNI.Content_applyTypesetData__SWIG_0(swigCPtr, this, TypesetData.getCPtr(data), data, Selection.getCPtr(newItemsSelection), newItemsSelection, triggerSync);
  }

  public boolean applyTypesetData(TypesetData data, Selection newItemsSelection) {
    return ATKCoreJNI.Content_applyTypesetData__SWIG_1(swigCPtr, this, TypesetData.getCPtr(data), data, Selection.getCPtr(newItemsSelection), newItemsSelection);
  }

  /**
   * The four GuideData overloads differ only in whether positioning and userData are sent, and
   * each variant has its own native entry; userData must be non-null when given, since it is
   * encoded with getBytes.
   */
  public void addGuide(String name, String contentFieldName, GuideData guide, String userData) {
    ATKCoreJNI.Content_addGuide__SWIG_0(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), contentFieldName.getBytes(StandardCharsets.UTF_8), GuideData.getCPtr(guide), guide, userData.getBytes(StandardCharsets.UTF_8));
  }

  public void addGuide(String name, String contentFieldName, GuideData guide) {
    ATKCoreJNI.Content_addGuide__SWIG_1(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), contentFieldName.getBytes(StandardCharsets.UTF_8), GuideData.getCPtr(guide), guide);
  }

  public void addGuide(String name, String contentFieldName, GuideData guide, GuidePositioning positioning, String userData) {
    ATKCoreJNI.Content_addGuide__SWIG_2(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), contentFieldName.getBytes(StandardCharsets.UTF_8), GuideData.getCPtr(guide), guide, GuidePositioning.getCPtr(positioning), positioning, userData.getBytes(StandardCharsets.UTF_8));
  }

  public void addGuide(String name, String contentFieldName, GuideData guide, GuidePositioning positioning) {
    ATKCoreJNI.Content_addGuide__SWIG_3(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), contentFieldName.getBytes(StandardCharsets.UTF_8), GuideData.getCPtr(guide), guide, GuidePositioning.getCPtr(positioning), positioning);
  }

  public void removeGuide(String name) {
    ATKCoreJNI.Content_removeGuide(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8));
  }

  public boolean hasGuide(String name) {
    return ATKCoreJNI.Content_hasGuide(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8));
  }

  public GuideData getGuide(String name) {
    // Wrapped with ownership, so the returned GuideData must be deleted, or left to finalization,
    // separately from this Content.
    return new GuideData(ATKCoreJNI.Content_getGuide(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8)), true);
  }

  /**
   * Unlike the other addGuide overloads, this one takes the field name first and the guide name
   * second, sends no GuideData, and returns the native boolean.
   */
  public boolean addGuide(String contentFieldName, String guideName) {
    return ATKCoreJNI.Content_addGuide__SWIG_4(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8), guideName.getBytes(StandardCharsets.UTF_8));
  }

  public GuideIterator getGuides(String contentFieldName) {
    return new GuideIterator(ATKCoreJNI.Content_getGuides(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8)), true);
  }

  public void setLineSpacing(String contentFieldName, float lineSpacing) {
    ATKCoreJNI.Content_setLineSpacing(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8), lineSpacing);
  }

  public boolean hasLineSpacing(String contentFieldName) {
    return ATKCoreJNI.Content_hasLineSpacing(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public float getLineSpacing(String contentFieldName) {
    return ATKCoreJNI.Content_getLineSpacing(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void removeLineSpacing(String contentFieldName) {
    ATKCoreJNI.Content_removeLineSpacing(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public void transformGuide(String name, Transform transform) {
    ATKCoreJNI.Content_transformGuide(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), Transform.getCPtr(transform), transform);
  }

  /**
   * The enum is sent as its int swigValue; a null type throws NullPointerException before the
   * native call.
   */
  public void addContentField(String name, ContentFieldType type) {
    ATKCoreJNI.Content_addContentField(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), type.swigValue());
  }

  public void configure(String name, String bundle, String configurationName, String extendedConfig) {
    ATKCoreJNI.Content_configure__SWIG_0(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), bundle.getBytes(StandardCharsets.UTF_8), configurationName.getBytes(StandardCharsets.UTF_8), extendedConfig.getBytes(StandardCharsets.UTF_8));
  }

  public void configure(String name, String bundle, String configurationName) {
    ATKCoreJNI.Content_configure__SWIG_1(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), bundle.getBytes(StandardCharsets.UTF_8), configurationName.getBytes(StandardCharsets.UTF_8));
  }

  public void configure(String name, String bundle) {
    ATKCoreJNI.Content_configure__SWIG_2(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8), bundle.getBytes(StandardCharsets.UTF_8));
  }

  public void configure(String name) {
    ATKCoreJNI.Content_configure__SWIG_3(swigCPtr, this, name.getBytes(StandardCharsets.UTF_8));
  }

  public boolean valid() {
    return ATKCoreJNI.Content_valid(swigCPtr, this);
  }

  public boolean addContentFieldFromOtherContentField(String sourceContentFieldName, String newContentFieldName) {
    return ATKCoreJNI.Content_addContentFieldFromOtherContentField(swigCPtr, this, sourceContentFieldName.getBytes(StandardCharsets.UTF_8), newContentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public boolean removeContentField(String contentFieldName) {
    return ATKCoreJNI.Content_removeContentField(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public boolean hasContentField(String contentFieldName) {
    return ATKCoreJNI.Content_hasContentField(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public boolean addItems(String contentFieldName, Selection s) {
    return ATKCoreJNI.Content_addItems(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(s), s);
  }

  public boolean removeItems(String contentFieldName, Selection s) {
    return ATKCoreJNI.Content_removeItems(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8), Selection.getCPtr(s), s);
  }

  public boolean clearField(String contentFieldName) {
    return ATKCoreJNI.Content_clearField(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8));
  }

  public int getActiveAreaCount() {
    return ATKCoreJNI.Content_getActiveAreaCount(swigCPtr, this);
  }

  public boolean activeAreaExist(String activeAreaID) {
    return ATKCoreJNI.Content_activeAreaExist(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8));
  }

  public ActiveArea addActiveArea(Extent extent, String contentFieldName) {
    return new ActiveArea(ATKCoreJNI.Content_addActiveArea(swigCPtr, this, Extent.getCPtr(extent), contentFieldName.getBytes(StandardCharsets.UTF_8)), true);
  }

  public ActiveArea getActiveArea(String activeAreaID) {
    return new ActiveArea(ATKCoreJNI.Content_getActiveArea(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8)), true);
  }

  public boolean removeActiveArea(String activeAreaID) {
    return ATKCoreJNI.Content_removeActiveArea(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The index is not checked on the Java side; getActiveAreaCount gives the bound.
   */
  public ActiveArea getActiveAreaAt(int index) {
    return new ActiveArea(ATKCoreJNI.Content_getActiveAreaAt(swigCPtr, this, index), true);
  }

  public void setGestureConfiguration(String activeAreaID, String bundle, String configurationName, String extendedConfig) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_0(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8), bundle.getBytes(StandardCharsets.UTF_8), configurationName.getBytes(StandardCharsets.UTF_8), extendedConfig.getBytes(StandardCharsets.UTF_8));
  }

  public void setGestureConfiguration(String activeAreaID, String bundle, String configurationName) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_1(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8), bundle.getBytes(StandardCharsets.UTF_8), configurationName.getBytes(StandardCharsets.UTF_8));
  }

  public void setGestureConfiguration(String activeAreaID, String bundle) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_2(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8), bundle.getBytes(StandardCharsets.UTF_8));
  }

  public void setGestureConfiguration(String activeAreaID) {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_3(swigCPtr, this, activeAreaID.getBytes(StandardCharsets.UTF_8));
  }

  public void setGestureConfiguration() {
    ATKCoreJNI.Content_setGestureConfiguration__SWIG_4(swigCPtr, this);
  }

  public int getFieldCount(ContentFieldType type) {
    return ATKCoreJNI.Content_getFieldCount(swigCPtr, this, type.swigValue());
  }

  /**
   * Every Java platform must support UTF-8, so the UnsupportedEncodingException handler does not
   * run, and the decoded name is returned.
   */
  public String getFieldName(ContentFieldType type, int index) {
	  String str = null;
	  try {
		  str = new String(ATKCoreJNI.Content_getFieldName(swigCPtr, this, type.swigValue(), index),"UTF-8");
	  } catch (UnsupportedEncodingException e) {}
	  return str;
  }

  public long tagId(String tag) {
    return ATKCoreJNI.Content_tagId(swigCPtr, this, tag.getBytes(StandardCharsets.UTF_8));
  }

  public Selection getFieldInput(String contentFieldName) {
    return new Selection(ATKCoreJNI.Content_getFieldInput(swigCPtr, this, contentFieldName.getBytes(StandardCharsets.UTF_8)), true);
  }

  public void sync() {
    ATKCoreJNI.Content_sync(swigCPtr, this);
  }

  public Page page() {
    return new Page(ATKCoreJNI.Content_page(swigCPtr, this), true);
  }

 /**
  * Static: reads a native constant without any instance handle, decodes it as UTF-8 the same way
  * getFieldName does, and builds a new String on each call.
  */
 public static String getDEFAULT_LAYER_NAME() {
	  String str = null;
	  try {
		  str = new String(ATKCoreJNI.Content_DEFAULT_LAYER_NAME_get(),"UTF-8");
	  } catch (UnsupportedEncodingException e) {}
	  return str;
 }
}
