/*
 * Java handle over a native cloud provider, layered on the Provider handle. The constructor gives
 * the base class an upcast pointer and keeps the derived pointer for its own calls. Collections,
 * notebooks and operations are passed to native code as a pointer plus the Java object. Java lists
 * are wrapped in SWIGVectorCollection so native code receives a vector pointer. Strings go out as
 * UTF-8 byte arrays and come back as UTF-8 bytes that are decoded here. delete() releases the
 * derived native object before the base wrapper's.
 */
package com.evtatec.snt.core.dms;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class CloudProvider extends Provider {
  /**
   * Derived-type native pointer, which is zero once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * This ownership flag is kept apart from the base class's flag, so each level decides separately
   * whether to free its own pointer.
   */
  private boolean swigCMemOwnDerived;
  
  public CloudProvider(long cPtr, boolean cMemoryOwn) {
    // super receives the pointer converted by CloudProvider_SWIGSmartPtrUpcast, so Provider
    // methods act on the base view of the same native object.
    super(DMSCoreJNI.CloudProvider_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * The derived pointer is released and cleared first, and then super.delete() handles the base
   * pointer. A repeated call finds a zero pointer here and only reaches the base.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_CloudProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public void setFileSystemProvider(FileSystemProvider fileSystemProvider) {
    DMSCoreJNI.CloudProvider_setFileSystemProvider(swigCPtr, this, FileSystemProvider.getCPtr(fileSystemProvider), fileSystemProvider);
  }
  
  public FileSystemProvider fileSystemProvider() {
    long cPtr = DMSCoreJNI.CloudProvider_fileSystemProvider(swigCPtr, this);
    return (cPtr == 0) ? null : new FileSystemProvider(cPtr, true);
  }
  
  public String cloudRootPath() {
    String ret = null;
    try {
      // UTF-8 is a charset every Java platform must support, so the empty catch leaves null here
      // only in theory.
      ret = new String(DMSCoreJNI.CloudProvider_cloudRootPath(swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public void setIsCloudEnable(boolean enable) {
    DMSCoreJNI.CloudProvider_setIsCloudEnable(swigCPtr, this, enable);
  }
  
  public List<Collection> listCollections() {
    // The returned list is an owning wrapper over the native vector.
    return new SWIGVectorCollection(DMSCoreJNI.CloudProvider_listCollections(swigCPtr, this), true);
  }
  
  public List<Collection> listNewCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.CloudProvider_listNewCollections(swigCPtr, this), true);
  }
  
  public List<Collection> cleanCollections(List<Collection> allCollections) {
    // The caller's list is wrapped so that its native vector pointer can be handed to native code,
    // and the result comes back as a new owning vector.
    SWIGVectorCollection allCollections_temp = new SWIGVectorCollection(allCollections);
    return new SWIGVectorCollection(DMSCoreJNI.CloudProvider_cleanCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(allCollections_temp), allCollections_temp), true);
  }
  
  public void clear() {
    DMSCoreJNI.CloudProvider_clear(swigCPtr, this);
  }
  
  public boolean updateNotebook(String collectionPath, Notebook notebook, NotebookAction notebookAction) {
    // A null collectionPath or notebookAction throws NullPointerException from getBytes or
    // swigValue before the native call is made.
    return DMSCoreJNI.CloudProvider_updateNotebook(swigCPtr, this, collectionPath.getBytes(StandardCharsets.UTF_8), Notebook.getCPtr(notebook), notebook, notebookAction.swigValue());
  }
  
  public Collection createCollection(String collectionName) {
    long cPtr = DMSCoreJNI.CloudProvider_createCollection(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }
  
  public boolean deleteCollection(Collection collection) {
    return DMSCoreJNI.CloudProvider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection);
  }
  
  public boolean moveCollection(Collection currentCollection, String fromCollectionFullPath) {
    return DMSCoreJNI.CloudProvider_moveCollection(swigCPtr, this, Collection.getCPtr(currentCollection), currentCollection, fromCollectionFullPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public Notebook createNotebook(String notebookFullPath) {
    Notebook notebook = null;
    long cPtr = DMSCoreJNI.CloudProvider_createNotebook(swigCPtr, this, notebookFullPath.getBytes(StandardCharsets.UTF_8));
    if (cPtr != 0) {
      // This is a non-owning probe used only to read the notebook type. The subtype wrapper then
      // built on the same pointer is also non-owning, so Java never frees the created notebook.
      Notebook tmp = new Notebook (cPtr, false);
      switch (tmp.getNotebookType())
      {
        case FILE: notebook = new FileNotebook(cPtr, false); break;
        case CLOUD: notebook = new CloudNotebook(cPtr, false); break;
        // Any other type yields null, and the AssertionError is raised only when assertions are
        // enabled.
        default: assert false : "unhandled notebook item type"; break;
      }
    }
    return notebook;
  }
  
  public boolean deleteNotebook(Notebook currentNotebook) {
    return DMSCoreJNI.CloudProvider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(currentNotebook), currentNotebook);
  }
  
  public boolean moveNotebook(Notebook currentNotebook, Collection currentCollection, Collection newCollection) {
    return DMSCoreJNI.CloudProvider_moveNotebook(swigCPtr, this, Notebook.getCPtr(currentNotebook), currentNotebook, Collection.getCPtr(currentCollection), currentCollection, Collection.getCPtr(newCollection), newCollection);
  }
  
  public void saveState(List<Collection> collections) {
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    DMSCoreJNI.CloudProvider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }
  
  public void syncAllNotebooks(List<Collection> collections) {
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    // As in saveState, the list is wrapped so native code receives the vector pointer together
    // with the wrapper object.
    DMSCoreJNI.CloudProvider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }
  
  public void syncNotebook(Notebook notebook, NotebookAction notebookAction) {
    DMSCoreJNI.CloudProvider_syncNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, notebookAction.swigValue());
  }
  
  public long lastSynchronizationDate() {
    return DMSCoreJNI.CloudProvider_lastSynchronizationDate(swigCPtr, this);
  }
  
  public String getTempUploadPath(Notebook notebook) {
    String ret = null;
    try {
      ret = new String(DMSCoreJNI.CloudProvider_getTempUploadPath(swigCPtr, this, Notebook.getCPtr(notebook), notebook), "UTF-8");
    } catch (UnsupportedEncodingException e) {}
    return ret;
  }
  
  public void setNotebookSyncMode(Notebook notebook, SyncMode notebookSyncMode) {
    DMSCoreJNI.CloudProvider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, notebookSyncMode.swigValue());
  }
  
  public boolean checkMigration() {
    return DMSCoreJNI.CloudProvider_checkMigration(swigCPtr, this);
  }
  
  public List<Operation> listOperations() {
    // The result is an owning wrapper over a native vector of Operation objects.
    return new SWIGVectorOperation(DMSCoreJNI.CloudProvider_listOperations(swigCPtr, this), true);
  }
  
  public boolean addOperation(Operation operation) {
    return DMSCoreJNI.CloudProvider_addOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
  public boolean removeOperation(Operation operation) {
    return DMSCoreJNI.CloudProvider_removeOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
}
