/*
 * Java handle over a native collection of notebooks, built from a root path, a relative path and
 * optionally a cloud root path. Path, name, date and sync-state queries, edits to the notebook
 * list, and the rename and delete flags are each one call into DMSCoreJNI on the stored pointer.
 * Methods that return a single Notebook read its type through a temporary non-owning wrapper. They
 * then rebuild it as a FileNotebook or CloudNotebook on the same pointer. Equality and hashing are
 * computed natively, and equals(Object) adds an identity and type check first.
 */
package com.evtatec.snt.core.dms;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class Collection {
  /**
   * Native pointer, set to zero by delete(); later calls pass that zero on to native code.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public Collection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Collection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The native object is freed only when this wrapper owns it, which is the case for both String
   * constructors. The pointer is zeroed either way, so a second call and finalize() do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_Collection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object obj) {
    boolean equal = false;
    // Null and non-Collection arguments give false, since instanceof alone already rejects null.
    if ((obj != null) && (obj instanceof Collection)) {
      if (this == obj)
        equal = true;
      else
        equal = nativeEquals((Collection) obj);
    }
    return equal;
  }
  
  public Collection(String rootPath, String collectionRelativePath, String cloudRootPath) {
    // Each String is sent as UTF-8 bytes, and a null argument throws NullPointerException. The new
    // native object is owned by this wrapper.
    this(DMSCoreJNI.new_Collection__SWIG_0(rootPath.getBytes(StandardCharsets.UTF_8), collectionRelativePath.getBytes(StandardCharsets.UTF_8), cloudRootPath.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public Collection(String rootPath, String collectionRelativePath) {
    this(DMSCoreJNI.new_Collection__SWIG_1(rootPath.getBytes(StandardCharsets.UTF_8), collectionRelativePath.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public boolean canBeRemoved() {
    return DMSCoreJNI.Collection_canBeRemoved(swigCPtr, this);
  }
  
  public String getPreviousPath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getPreviousPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public void setPreviousPath(String previousPath) {
    DMSCoreJNI.Collection_setPreviousPath(swigCPtr, this, previousPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public boolean isLocallyRenamed() {
    return DMSCoreJNI.Collection_isLocallyRenamed(swigCPtr, this);
  }
  
  public String getNewCloudPath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getNewCloudPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  /* Indicates whether the collection is renamed remotely. */
  public boolean isRemotelyRenamed() {
    return DMSCoreJNI.Collection_isRemotelyRenamed(swigCPtr, this);
  }
  
  public boolean isDeleted() {
    return DMSCoreJNI.Collection_isDeleted(swigCPtr, this);
  }
  
  public void setIsDeleted(boolean isDeleted) {
    DMSCoreJNI.Collection_setIsDeleted(swigCPtr, this, isDeleted);
  }
  
  public boolean merge(Collection otherCollection) {
    return DMSCoreJNI.Collection_merge(swigCPtr, this, Collection.getCPtr(otherCollection), otherCollection);
  }
  
  public void setNotebooks(List<Notebook> notebookItems) {
    // The Java list is wrapped in a SWIGVectorNotebook so that native code receives a vector
    // pointer.
    SWIGVectorNotebook notebookItems_temp = new SWIGVectorNotebook(notebookItems);
    DMSCoreJNI.Collection_setNotebooks(swigCPtr, this, SWIGVectorNotebook.getCPtr(notebookItems_temp), notebookItems_temp);
  }
  
  public void addNotebook(Notebook notebookItem) {
    DMSCoreJNI.Collection_addNotebook(swigCPtr, this, Notebook.getCPtr(notebookItem), notebookItem);
  }
  
  public void removeNotebook(Notebook notebookItem) {
    DMSCoreJNI.Collection_removeNotebook(swigCPtr, this, Notebook.getCPtr(notebookItem), notebookItem);
  }
  
  public void clearNotebooks() {
    DMSCoreJNI.Collection_clearNotebooks(swigCPtr, this);
  }
  
  public Notebook updateNotebook(Notebook notebook, NotebookAction notebookAction, Provider provider) {
    // The call passes the notebook, the action's native value and the provider's base pointer. A
    // zero result means no notebook is returned.
    long cPtr = DMSCoreJNI.Collection_updateNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, notebookAction.swigValue(), Provider.getCPtr(provider), provider);
    if (cPtr == 0)
      return null;
    else
    {
      // This non-owning probe is read only for its type. The subtype wrapper made next shares the
      // pointer and also owns nothing, so its delete() will not free the native notebook.
      Notebook tmp = new Notebook (cPtr, false);
      Notebook updatedNotebook;
      switch (tmp.getNotebookType())
      {
        case FILE: updatedNotebook = new FileNotebook(cPtr, false); break;
        case CLOUD: updatedNotebook = new CloudNotebook(cPtr, false); break;
        // Unknown types give null, and the assertion fires only when assertions are enabled. No
        // break is needed because this is the last case.
        default: assert false : "unhandled notebook item type"; updatedNotebook = null;
      }
      return updatedNotebook;
    }
  }
  
  public Notebook findNotebook(String fileName) {
    Notebook ret = null;
    // Same lookup pattern as updateNotebook: null when native code returns zero, otherwise a
    // non-owning FileNotebook or CloudNotebook.
    long cPtr = DMSCoreJNI.Collection_findNotebook(swigCPtr, this, fileName.getBytes(StandardCharsets.UTF_8));
    if (cPtr != 0) {
      Notebook tmp = new Notebook (cPtr, false);
      switch (tmp.getNotebookType())
      {
        case FILE: ret = new FileNotebook(cPtr, false); break;
        case CLOUD: ret = new CloudNotebook(cPtr, false); break;
        default: assert false : "unhandled notebook item type"; break;
      }
    }
    return ret;
  }
  
  public int findNotebookPosition(String fileName) {
    return DMSCoreJNI.Collection_findNotebookPosition(swigCPtr, this, fileName.getBytes(StandardCharsets.UTF_8));
  }
  
  public List<Notebook> getNotebooks() {
    // The returned list is an owning wrapper over the native vector.
    return new SWIGVectorNotebook(DMSCoreJNI.Collection_getNotebooks(swigCPtr, this), true);
  }
  
  public SyncState getSyncState() {
    // The native int is mapped to a SyncState constant by swigToEnum.
    return SyncState.swigToEnum(DMSCoreJNI.Collection_getSyncState(swigCPtr, this));
  }
  
  public long getLastModificationDate() {
    return DMSCoreJNI.Collection_getLastModificationDate(swigCPtr, this);
  }
  
  public String getRootPath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getRootPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public String getFullCloudPath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getFullCloudPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public String previousFullCloudPath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_previousFullCloudPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public void setCloudRootPath(String cloudRootPath) {
    DMSCoreJNI.Collection_setCloudRootPath(swigCPtr, this, cloudRootPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getFullPath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getFullPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public String getRelativePath() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getRelativePath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public String getName() {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.Collection_getName(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public long getCreationDate() {
    return DMSCoreJNI.Collection_getCreationDate(swigCPtr, this);
  }
  
  public void setCreationDate(long creationDate) {
    DMSCoreJNI.Collection_setCreationDate(swigCPtr, this, creationDate);
  }
  
  public boolean hasLocal() {
    return DMSCoreJNI.Collection_hasLocal(swigCPtr, this);
  }
  
  public boolean needCloudUpdate() {
    return DMSCoreJNI.Collection_needCloudUpdate(swigCPtr, this);
  }
  
  public List<Notebook> sortNotebooks() {
    return new SWIGVectorNotebook(DMSCoreJNI.Collection_sortNotebooks(swigCPtr, this), true);
  }
  
  public boolean compare(Collection other) {
    // compare, equals(Collection) and nativeEquals each reach a different native function, so
    // swapping one for another can change results.
    return DMSCoreJNI.Collection_compare(swigCPtr, this, Collection.getCPtr(other), other);
  }
  
  /**
   * This overload is picked at compile time whenever the argument's static type is Collection. In
   * that case it calls Collection_equals instead of going through equals(Object) and nativeEquals.
   */
  public boolean equals(Collection other) {
    return DMSCoreJNI.Collection_equals(swigCPtr, this, Collection.getCPtr(other), other);
  }
  
  public boolean compareName(String collectionName) {
    return DMSCoreJNI.Collection_compareName(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
  }
  
  public int hashCode() {
    // Java's hashCode contract requires equal hashes for collections that equals(Object) reports
    // equal, and that agreement rests entirely on the native side.
    return DMSCoreJNI.Collection_hashCode(swigCPtr, this);
  }
  
  public boolean nativeEquals(Collection obj) {
    return DMSCoreJNI.Collection_nativeEquals(swigCPtr, this, Collection.getCPtr(obj), obj);
  }
  
  public String toString() {
    String ret = null;
    try {
      // As elsewhere, UTF-8 is always available, so a null result here is theoretical.
      ret = new String(DMSCoreJNI.Collection_toString(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
}
