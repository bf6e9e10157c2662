/*
 * Wraps a DropboxProvider object reached through a long handle. Each instance method passes
 * swigCPtr and this to the matching DMSCoreJNI function, encodes String arguments as UTF-8 bytes
 * and decodes returned bytes back into Strings. Lists of collections and operations cross as
 * SWIGVectorCollection and SWIGVectorOperation wrappers. The class keeps its own handle and
 * ownership flag beside those held by CloudProvider. delete releases the derived handle first and
 * then hands over to the base; afterwards the handle is 0, and later calls pass that 0 on
 * unchanged.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;

public class DropboxProvider extends CloudProvider {
  /**
   * Handle of the DropboxProvider object, or 0 once delete has run; transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  /**
   * True while this class is responsible for releasing swigCPtr; the base class gets its own flag,
   * always true, from the constructor.
   */
  private boolean swigCMemOwnDerived;

  public DropboxProvider(long cPtr, boolean cMemoryOwn) {
    // The base is built from the handle returned by DropboxProvider_SWIGSmartPtrUpcast with
    // ownership true, so CloudProvider.delete releases that handle regardless of cMemoryOwn.
    super(DMSCoreJNI.DropboxProvider_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DropboxProvider obj) {
    // A null wrapper maps to handle 0, so callers can pass null straight through to DMSCoreJNI.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // The garbage collector may run this after an explicit delete, which is why delete must
    // tolerate being called again.
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the release call and the handle is zeroed afterwards, so a second
    // call does nothing here and this class never releases the same handle twice.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_DropboxProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when swigCPtr was already 0, so the base handle always reaches
    // CloudProvider.delete.
    super.delete();
  }

  public DropboxProvider(String tempUploadRootPath, String directoryPathForLocalCache, String cloudRootPath, ICloudProviderCallback callback) {
    // Each path is encoded as UTF-8 before the call, so a null path throws NullPointerException
    // before DMSCoreJNI is reached; the new object is owned by this wrapper (true).
    this(DMSCoreJNI.new_DropboxProvider(tempUploadRootPath.getBytes(StandardCharsets.UTF_8), directoryPathForLocalCache.getBytes(StandardCharsets.UTF_8), cloudRootPath.getBytes(StandardCharsets.UTF_8), callback), true);
  }

  public static String defaultCloudRootPath() {
    String ret = null;
    // UTF-8 is supported on every Java platform, so in practice the catch branch is not taken and
    // the decoded string is returned.
    try {ret = new String(DMSCoreJNI.DropboxProvider_defaultCloudRootPath(), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public String cursor() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.DropboxProvider_cursor(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public void setCursor(String cursor) {
    DMSCoreJNI.DropboxProvider_setCursor(swigCPtr, this, cursor.getBytes(StandardCharsets.UTF_8));
  }

  public void setIsCloudEnable(boolean enable) {
    DMSCoreJNI.DropboxProvider_setIsCloudEnable(swigCPtr, this, enable);
  }

  public java.util.List<Collection> listCollections() {
    // The returned vector handle is wrapped with ownership true, so the list returned here is
    // responsible for releasing it.
    return new SWIGVectorCollection(DMSCoreJNI.DropboxProvider_listCollections(swigCPtr, this), true);
  }

  public java.util.List<Collection> listNewCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.DropboxProvider_listNewCollections(swigCPtr, this), true);
  }

  public java.util.List<Collection> cleanCollections(java.util.List<Collection> allCollections) {
    // The Java list is turned into a temporary vector so it has a handle. The wrapper object is
    // passed next to that handle so it stays reachable for the whole call.
    SWIGVectorCollection allCollections_temp = new SWIGVectorCollection(allCollections);
    return new SWIGVectorCollection(DMSCoreJNI.DropboxProvider_cleanCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(allCollections_temp), allCollections_temp), true);
  }

  public void clear() {
    DMSCoreJNI.DropboxProvider_clear(swigCPtr, this);
  }

  public Collection createCollection(String collectionName) {
    long cPtr = DMSCoreJNI.DropboxProvider_createCollection(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
    // A 0 handle means no collection was created, and it is reported as null.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(Collection collection) {
    return DMSCoreJNI.DropboxProvider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  public boolean moveCollection(Collection currentCollection, String fromCollectionFullPath) {
    return DMSCoreJNI.DropboxProvider_moveCollection(swigCPtr, this, Collection.getCPtr(currentCollection), currentCollection, fromCollectionFullPath.getBytes(StandardCharsets.UTF_8));
  }

  public boolean moveNotebook(Notebook currentNotebook, Collection currentCollection, Collection newCollection) {
    return DMSCoreJNI.DropboxProvider_moveNotebook(swigCPtr, this, Notebook.getCPtr(currentNotebook), currentNotebook, Collection.getCPtr(currentCollection), currentCollection, Collection.getCPtr(newCollection), newCollection);
  }

  public Notebook createNotebook(String notebookFullPath) {
    Notebook notebook = null;
    long cPtr = DMSCoreJNI.DropboxProvider_createNotebook(swigCPtr, this, notebookFullPath.getBytes(StandardCharsets.UTF_8));
    if (cPtr != 0)
    {
        // A temporary, non-owning Notebook over the same handle is used only to read the type, and
        // that type selects which subclass to build.
        Notebook tmp = new Notebook(cPtr, false);
        switch (tmp.getNotebookType())
        {
            case FILE: notebook = new FileNotebook(cPtr, false); break;
            case CLOUD: notebook = new CloudNotebook(cPtr, false); break;
            // For any other type the assertion fires when assertions are enabled; otherwise
            // notebook stays null and null is returned, the same as when cPtr is 0.
            default: assert(false) : "unhandled notebook item type"; break;
        }
    }
    return notebook;
  }

  public boolean deleteNotebook(Notebook notebook) {
    return DMSCoreJNI.DropboxProvider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public boolean updateNotebook(String collectionName, Notebook notebook, NotebookAction notebookAction) {
    // The action crosses as its integer swigValue, so a null notebookAction throws
    // NullPointerException.
    return DMSCoreJNI.DropboxProvider_updateNotebook(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8), Notebook.getCPtr(notebook), notebook, notebookAction.swigValue());
  }

  public void saveState(java.util.List<Collection> collections) {
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    // Uses the same temporary-vector pattern as cleanCollections.
    DMSCoreJNI.DropboxProvider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }

  public void syncAllNotebooks(java.util.List<Collection> collections) {
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    DMSCoreJNI.DropboxProvider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }

  public void syncNotebook(Notebook notebook, NotebookAction forceNotebookAction) {
    DMSCoreJNI.DropboxProvider_syncNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, forceNotebookAction.swigValue());
  }

  public void fireCloudUpdate() {
    DMSCoreJNI.DropboxProvider_fireCloudUpdate(swigCPtr, this);
  }

  public boolean notebookCloudUpdated(Notebook notebook) {
    return DMSCoreJNI.DropboxProvider_notebookCloudUpdated(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  public boolean collectionCloudUpdated(Collection collection) {
    return DMSCoreJNI.DropboxProvider_collectionCloudUpdated(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  public long lastSynchronizationDate() {
    return DMSCoreJNI.DropboxProvider_lastSynchronizationDate(swigCPtr, this);
  }

  public boolean checkMigration() {
    return DMSCoreJNI.DropboxProvider_checkMigration(swigCPtr, this);
  }

  public java.util.List<Operation> listOperations() {
    return new SWIGVectorOperation(DMSCoreJNI.DropboxProvider_listOperations(swigCPtr, this), true);
  }

  public boolean addOperation(Operation operation) {
    return DMSCoreJNI.DropboxProvider_addOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }

  public boolean removeOperation(Operation operation) {
    return DMSCoreJNI.DropboxProvider_removeOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }

  public static String dropboxCacheFile() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.DropboxProvider_dropboxCacheFile(), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public static String userHash() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.DropboxProvider_userHash(), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

}
