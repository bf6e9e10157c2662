/*
 * Wraps a native provider object reached through DMSCoreJNI and forwards each call with its
 * address and this object. Native vector results come back as SWIGVectorCollection or
 * SWIGVectorOperation lists that own their storage. List arguments are first copied into a fresh
 * native-backed vector. Enums travel as swigValue() integers and strings as UTF-8 bytes. After
 * delete() the address is zero, so later calls pass zero to the native side.
 */
package com.evtatec.snt.core.dms;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class Provider {
  /**
   * Native address of the wrapped object; zero once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; cleared before the free so that it happens
   * at most once.
   */
  private transient boolean swigCMemOwn;
  
  public Provider(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass this object's address to native calls; a null wrapper maps to address
   * zero.
   */
  public static long getCPtr(Provider obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native object when the garbage collector reclaims this wrapper, unless delete()
   * already ran.
   */
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and repeatable: later calls find swigCPtr zero and do nothing, and a non-owning
   * wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        DMSCoreJNI.delete_Provider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setIsCloudEnable(boolean enable)
  {
    DMSCoreJNI.Provider_setIsCloudEnable(swigCPtr, this, enable);
  }
  
  public List<Collection> listCollections()
  {
    return new SWIGVectorCollection(DMSCoreJNI.Provider_listCollections(swigCPtr, this), true);
  }
  
  public List<Collection> cleanCollections(List<Collection> allCollections)
  {
    // Copies each element into a new owning native vector, so any List works as input, not only
    // one from listCollections().
    SWIGVectorCollection allCollections_temp = new SWIGVectorCollection(allCollections);
    return new SWIGVectorCollection(DMSCoreJNI.Provider_cleanCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(allCollections_temp), allCollections_temp), true);
  }
  
  public List<Collection> listNewCollections()
  {
    return new SWIGVectorCollection(DMSCoreJNI.Provider_listNewCollections(swigCPtr, this), true);
  }
  
  public void clear()
  {
    DMSCoreJNI.Provider_clear(swigCPtr, this);
  }
  
  public Collection createCollection(String collectionName)
  {
    long cPtr = DMSCoreJNI.Provider_createCollection(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
    // Zero from the native call maps to null; otherwise the returned wrapper owns the native
    // collection.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }
  
  public boolean deleteCollection(Collection collection)
  {
    return DMSCoreJNI.Provider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection);
  }
  
  public boolean moveCollection(Collection currentCollection, String fromCollectionRelativePath)
  {
    return DMSCoreJNI.Provider_moveCollection(swigCPtr, this, Collection.getCPtr(currentCollection), currentCollection, fromCollectionRelativePath.getBytes(StandardCharsets.UTF_8));
  }
  
  public Notebook createNotebook(String notebookFullPath)
  {
    Notebook notebook = null;
    long cPtr = DMSCoreJNI.Provider_createNotebook(swigCPtr, this, notebookFullPath.getBytes(StandardCharsets.UTF_8));
    if (cPtr != 0)
    {
      // Probe wrapper over the same address, used only to read the notebook type before the
      // matching subclass is built.
      Notebook tmp = new Notebook(cPtr, false);
      // FILE and CLOUD results are built with ownership false, like the probe, so none of these
      // wrappers frees the native notebook. Any other type leaves notebook null, and the assert
      // throws only when assertions are enabled.
      switch (tmp.getNotebookType())
      {
      case FILE:
        notebook = new FileNotebook(cPtr, false);
        break;
      case CLOUD:
        notebook = new CloudNotebook(cPtr, false);
        break;
      default:
        assert false : "unhandled notebook item type";
        break;
      }
    }
    return notebook;
  }
  
  public boolean deleteNotebook(Notebook currentNotebook)
  {
    return DMSCoreJNI.Provider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(currentNotebook), currentNotebook);
  }
  
  public boolean moveNotebook(Notebook currentNotebook, Collection currentCollection, Collection newCollection)
  {
    return DMSCoreJNI.Provider_moveNotebook(swigCPtr, this, Notebook.getCPtr(currentNotebook), currentNotebook, Collection.getCPtr(currentCollection), currentCollection, Collection.getCPtr(newCollection), newCollection);
  }
  
  public String getTempUploadPath(Notebook notebook)
  {
    String s = null;
    try
    {
      // The Java platform always supports UTF-8, so the empty catch, which would leave s null,
      // does not run in practice.
      s = new String(DMSCoreJNI.Provider_getTempUploadPath(swigCPtr, this, Notebook.getCPtr(notebook), notebook), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public boolean updateNotebook(String collectionPath, Notebook notebook, NotebookAction notebookAction)
  {
    return DMSCoreJNI.Provider_updateNotebook(swigCPtr, this, collectionPath.getBytes(StandardCharsets.UTF_8), Notebook.getCPtr(notebook), notebook, notebookAction.swigValue());
  }
  
  public void saveState(List<Collection> collections)
  {
    // Like cleanCollections, the list is copied into a temporary owning native vector, and it is
    // freed only when the garbage collector finalizes it.
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    DMSCoreJNI.Provider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }
  
  public void syncAllNotebooks(List<Collection> collections)
  {
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    DMSCoreJNI.Provider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }
  
  public void syncNotebook(Notebook notebook, NotebookAction notebookAction)
  {
    DMSCoreJNI.Provider_syncNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, notebookAction.swigValue());
  }
  
  public void fireCloudUpdate()
  {
    DMSCoreJNI.Provider_fireCloudUpdate(swigCPtr, this);
  }
  
  public boolean notebookCloudUpdated(Notebook notebook)
  {
    return DMSCoreJNI.Provider_notebookCloudUpdated(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }
  
  public boolean collectionCloudUpdated(Collection collection)
  {
    return DMSCoreJNI.Provider_collectionCloudUpdated(swigCPtr, this, Collection.getCPtr(collection), collection);
  }
  
  public long lastSynchronizationDate()
  {
    return DMSCoreJNI.Provider_lastSynchronizationDate(swigCPtr, this);
  }
  
  public void setNotebookSyncMode(Notebook notebook, SyncMode notebookSyncMode)
  {
    DMSCoreJNI.Provider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, notebookSyncMode.swigValue());
  }
  
  public boolean checkMigration()
  {
    return DMSCoreJNI.Provider_checkMigration(swigCPtr, this);
  }
  
  public List<Operation> listOperations()
  {
    return new SWIGVectorOperation(DMSCoreJNI.Provider_listOperations(swigCPtr, this), true);
  }
  
  public boolean addOperation(Operation operation)
  {
    return DMSCoreJNI.Provider_addOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
  public boolean removeOperation(Operation operation)
  {
    return DMSCoreJNI.Provider_removeOperation(swigCPtr, this, Operation.getCPtr(operation), operation);
  }
}
