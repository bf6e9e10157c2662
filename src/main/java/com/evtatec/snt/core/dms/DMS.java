/*
 * Wraps a native document-management object so Java code can drive collections, notebooks,
 * providers and synchronization through it. Each instance holds a native address and a flag saying
 * whether this wrapper must free that object. Every instance method passes that address and the
 * wrapper itself to a DMSCoreJNI native call. Strings cross the boundary as UTF-8 byte arrays,
 * enums as their integer swigValue, and other wrapped objects as their native address together
 * with the Java reference. Returned native objects come back as new Java wrappers, with a zero
 * address mapped to null. After delete() runs, the address is zero and later calls pass zero to
 * native code.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import java.nio.charset.StandardCharsets;

public class DMS {
  /**
   * Native address of the wrapped object; zero means there is no object, either because none was
   * set or because delete() has already released it.
   */
  private transient long swigCPtr;
  /**
   * True when delete() must free the native object; false for addresses that this wrapper only
   * borrows.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
   * delete() will free it.
   */
  public DMS(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives native calls the raw address they need, and maps a null wrapper to 0 so callers can pass
   * optional objects.
   */
  public static long getCPtr(DMS obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls delete() when the wrapper is garbage collected, so an owned native object is still freed
   * if nobody called delete() explicitly.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the ownership flag is cleared before the native free and the
   * address is zeroed afterwards. A second call, such as an explicit delete() followed by
   * finalize, therefore does nothing, and the object is freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_DMS(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getDMS_VERSION() {
    String s = null;
    try {
      // UTF-8 is a charset that every JVM must support, so the catch branch is not reached in
      // practice.
      s = new String(DMSCoreJNI.DMS_DMS_VERSION_get(), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      // should not happen
    }
    return s;
  }

  public DMS(DocumentController documentController, IDMSListener dmsListener) {
    // Allocates a new native object owned by this wrapper (true), passing the controller's address
    // together with the controller and listener objects.
    this(DMSCoreJNI.new_DMS(DocumentController.getCPtr(documentController), documentController, dmsListener), true);
  }

  public void addProvider(Provider provider) {
    DMSCoreJNI.DMS_addProvider(swigCPtr, this, Provider.getCPtr(provider), provider);
  }

  public void removeProvider(Provider provider) {
    DMSCoreJNI.DMS_removeProvider(swigCPtr, this, Provider.getCPtr(provider), provider);
  }

  public void resetListener() {
    DMSCoreJNI.DMS_resetListener(swigCPtr, this);
  }

  public void reloadAll() {
    DMSCoreJNI.DMS_reloadAll(swigCPtr, this);
  }

  public void reload(String collectionName) {
    // The name is encoded as UTF-8 before the call, so a null name throws NullPointerException
    // before native code is reached; the same holds for every String parameter in this class.
    DMSCoreJNI.DMS_reload(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
  }

  public void syncAllNotebooks(Provider destinationProvider) {
    DMSCoreJNI.DMS_syncAllNotebooks(swigCPtr, this, Provider.getCPtr(destinationProvider), destinationProvider);
  }

  public void syncNotebook(Notebook notebook, NotebookAction syncAction, Provider destinationProvider) {
    // The sync action crosses the boundary as its integer swigValue.
    DMSCoreJNI.DMS_syncNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, syncAction.swigValue(), Provider.getCPtr(destinationProvider), destinationProvider);
  }

  public long lastSynchronizationDate() {
    return DMSCoreJNI.DMS_lastSynchronizationDate(swigCPtr, this);
  }

  public DMSSyncState syncState() {
    // Turns the native integer back into an enum; swigToEnum throws IllegalArgumentException for a
    // code it does not know.
    return DMSSyncState.swigToEnum(DMSCoreJNI.DMS_syncState(swigCPtr, this));
  }

  public long numberOfnotebookToSync() {
    return DMSCoreJNI.DMS_numberOfnotebookToSync(swigCPtr, this);
  }

  public static java.util.List<Collection> sort(java.util.List<Collection> collectionsToSort) {
    // Builds a temporary native vector from the given list and sorts it in native code. The result
    // is wrapped as a new list that owns its native storage (true).
    SWIGVectorCollection collectionsToSort_temp = new SWIGVectorCollection(collectionsToSort);
    return new SWIGVectorCollection(DMSCoreJNI.DMS_sort__SWIG_0(SWIGVectorCollection.getCPtr(collectionsToSort_temp), collectionsToSort_temp), true);
  }

  public boolean isEmpty() {
    return DMSCoreJNI.DMS_isEmpty(swigCPtr, this);
  }

  public void save() {
    DMSCoreJNI.DMS_save(swigCPtr, this);
  }

  public void clear() {
    DMSCoreJNI.DMS_clear(swigCPtr, this);
  }

  public void refreshDMSSyncState(DMSSyncState newState) {
    DMSCoreJNI.DMS_refreshDMSSyncState__SWIG_0(swigCPtr, this, newState.swigValue());
  }

  public void refreshDMSSyncState() {
    DMSCoreJNI.DMS_refreshDMSSyncState__SWIG_1(swigCPtr, this);
  }

  public void setIsCloudEnable(boolean enable) {
    DMSCoreJNI.DMS_setIsCloudEnable(swigCPtr, this, enable);
  }

  public boolean isCloudEnable() {
    return DMSCoreJNI.DMS_isCloudEnable(swigCPtr, this);
  }

  public boolean allowCloudAction() {
    return DMSCoreJNI.DMS_allowCloudAction(swigCPtr, this);
  }

  public java.util.List<Collection> getCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.DMS_getCollections(swigCPtr, this), true);
  }

  public java.util.List<Collection> sort() {
    // Unlike the static sort, this one works on this object's own collections and needs no input
    // list.
    return new SWIGVectorCollection(DMSCoreJNI.DMS_sort__SWIG_1(swigCPtr, this), true);
  }

  public Collection getCollectionForCollectionName(String collectionName) {
    long cPtr = DMSCoreJNI.DMS_getCollectionForCollectionName(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
    // A zero address means no collection matched the name and is returned as null; otherwise the
    // new Collection wrapper owns the object.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public Collection createCollection(String collectionFullPath, Provider provider) {
    long cPtr = DMSCoreJNI.DMS_createCollection(swigCPtr, this, collectionFullPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(provider), provider);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public boolean deleteCollection(String collectionPath, Provider provider) {
    return DMSCoreJNI.DMS_deleteCollection(swigCPtr, this, collectionPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(provider), provider);
  }

  public Collection moveCollection(String currentCollectionPath, String newPath, Provider provider) {
    long cPtr = DMSCoreJNI.DMS_moveCollection(swigCPtr, this, currentCollectionPath.getBytes(StandardCharsets.UTF_8), newPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(provider), provider);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public Notebook createNotebook(String notebookFullPath, Provider destinationProvider) {
    long cPtr = DMSCoreJNI.DMS_createNotebook(swigCPtr, this, notebookFullPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(destinationProvider), destinationProvider);
    Notebook notebook;
    
    // A zero address from native creation becomes a null notebook.
    if (cPtr == 0)
      notebook = null;
    else {
      // Reads the native type through a non-owning base wrapper, then wraps the same address again
      // as FileNotebook or CloudNotebook, also non-owning, so no Java wrapper frees it. An unknown
      // type fails the assert when assertions are enabled, and returns null otherwise.
      final Notebook tmp = new Notebook(cPtr, false);
      switch (tmp.getNotebookType()) {
      case FILE:
        notebook = new FileNotebook(cPtr, false);
        break;
      case CLOUD:
        notebook = new CloudNotebook(cPtr, false);
        break;
      default:
        assert(false): "unhandled notebook item type";
        notebook = null;
      }
    }
    return notebook;
  }

  public boolean deleteNotebook(String notebookPath, Provider destinationProvider) {
    return DMSCoreJNI.DMS_deleteNotebook(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(destinationProvider), destinationProvider);
  }

  public boolean moveNotebook(Notebook notebook, String newNotebookFullPath, Provider destinationProvider) {
    return DMSCoreJNI.DMS_moveNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, newNotebookFullPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(destinationProvider), destinationProvider);
  }

  public boolean updateNotebook(String notebookPath, NotebookAction action, String revision, String cloudId, String contentHash) {
    // The four updateNotebook overloads each call a separate native entry point; the shorter ones
    // simply leave off the trailing contentHash, cloudId and revision arguments.
    return DMSCoreJNI.DMS_updateNotebook__SWIG_0(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), action.swigValue(), revision.getBytes(StandardCharsets.UTF_8), cloudId.getBytes(StandardCharsets.UTF_8), contentHash.getBytes(StandardCharsets.UTF_8));
  }

  public boolean updateNotebook(String notebookPath, NotebookAction action, String revision, String cloudId) {
    return DMSCoreJNI.DMS_updateNotebook__SWIG_1(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), action.swigValue(), revision.getBytes(StandardCharsets.UTF_8), cloudId.getBytes(StandardCharsets.UTF_8));
  }

  public boolean updateNotebook(String notebookPath, NotebookAction action, String revision) {
    return DMSCoreJNI.DMS_updateNotebook__SWIG_2(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), action.swigValue(), revision.getBytes(StandardCharsets.UTF_8));
  }

  public boolean updateNotebook(String notebookPath, NotebookAction action) {
    return DMSCoreJNI.DMS_updateNotebook__SWIG_3(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), action.swigValue());
  }

  public boolean setNotebookSyncMode(String notebookPath, SyncMode syncMode, boolean refreshDMSState) {
    // The two-argument overload below calls a different native entry point that takes no
    // refreshDMSState flag.
    return DMSCoreJNI.DMS_setNotebookSyncMode__SWIG_0(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), syncMode.swigValue(), refreshDMSState);
  }

  public boolean setNotebookSyncMode(String notebookPath, SyncMode syncMode) {
    return DMSCoreJNI.DMS_setNotebookSyncMode__SWIG_1(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), syncMode.swigValue());
  }

  public void cancelNotebookSync(String notebookPath) {
    DMSCoreJNI.DMS_cancelNotebookSync(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8));
  }

  public void cancelSync() {
    DMSCoreJNI.DMS_cancelSync(swigCPtr, this);
  }

  public String tempUploadPath(String notebookPath, Provider destinationProvider) {
    String s = null;
    try {
      // The returned path bytes are decoded as UTF-8, the same way as in getDMS_VERSION.
      s = new String(DMSCoreJNI.DMS_tempUploadPath(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8), Provider.getCPtr(destinationProvider), destinationProvider), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      // should not happen
    }
    return s;
  }

  public void startAutoSynchronization() {
    DMSCoreJNI.DMS_startAutoSynchronization(swigCPtr, this);
  }

  public void stopAutoSynchronization() {
    DMSCoreJNI.DMS_stopAutoSynchronization(swigCPtr, this);
  }

  public static long autoSyncIntervalDefault() {
    return DMSCoreJNI.DMS_autoSyncIntervalDefault();
  }

  public void fireCloudUpdates() {
    DMSCoreJNI.DMS_fireCloudUpdates(swigCPtr, this);
  }

  public void fireCloudUpdate(Provider provider) {
    DMSCoreJNI.DMS_fireCloudUpdate(swigCPtr, this, Provider.getCPtr(provider), provider);
  }

  public void cloudUpdated(Provider provider, OperationType operationType, String operationPath, String newFullPath, String newCloudRevision) {
    // The overloads differ only in which trailing strings they send (newCloudRevision, then
    // newFullPath), and each calls its own native entry point.
    DMSCoreJNI.DMS_cloudUpdated__SWIG_0(swigCPtr, this, Provider.getCPtr(provider), provider, operationType.swigValue(), operationPath.getBytes(StandardCharsets.UTF_8), newFullPath.getBytes(StandardCharsets.UTF_8), newCloudRevision.getBytes(StandardCharsets.UTF_8));
  }

  public void cloudUpdated(Provider provider, OperationType operationType, String operationPath, String newFullPath) {
    DMSCoreJNI.DMS_cloudUpdated__SWIG_1(swigCPtr, this, Provider.getCPtr(provider), provider, operationType.swigValue(), operationPath.getBytes(StandardCharsets.UTF_8), newFullPath.getBytes(StandardCharsets.UTF_8));
  }

  public void cloudUpdated(Provider provider, OperationType operationType, String operationPath) {
    DMSCoreJNI.DMS_cloudUpdated__SWIG_2(swigCPtr, this, Provider.getCPtr(provider), provider, operationType.swigValue(), operationPath.getBytes(StandardCharsets.UTF_8));
  }

  public void checkMigration(Provider provider) {
    DMSCoreJNI.DMS_checkMigration(swigCPtr, this, Provider.getCPtr(provider), provider);
  }

  public static java.util.List<Collection> mergeCollections(java.util.List<Collection> localCollections, java.util.List<Collection> serverCollections) {
    SWIGVectorCollection localCollections_temp = new SWIGVectorCollection(localCollections);
    SWIGVectorCollection serverCollections_temp = new SWIGVectorCollection(serverCollections);
    // The finally block replaces the contents of localCollections with those of the temporary
    // vector, so the caller's list reflects the vector as it stands after the native merge. This
    // write-back happens even if the merge throws.
    try {
      return new SWIGVectorCollection(DMSCoreJNI.DMS_mergeCollections(SWIGVectorCollection.getCPtr(localCollections_temp), localCollections_temp, SWIGVectorCollection.getCPtr(serverCollections_temp), serverCollections_temp), true);
    } finally {
      localCollections.clear();
      localCollections.addAll(localCollections_temp);
    }
  }

  public static Collection mergeCollection(Collection localCollection, Collection serverCollection) {
    long cPtr = DMSCoreJNI.DMS_mergeCollection(Collection.getCPtr(localCollection), localCollection, Collection.getCPtr(serverCollection), serverCollection);
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public static java.util.List<Notebook> mergeNotebooks(java.util.List<Notebook> localNotebooks, java.util.List<Notebook> serverNotebooks) {
    SWIGVectorNotebook localNotebooks_temp = new SWIGVectorNotebook(localNotebooks);
    SWIGVectorNotebook serverNotebooks_temp = new SWIGVectorNotebook(serverNotebooks);
    // Unlike mergeCollections, the caller's local list is not refreshed from the temporary vector
    // afterwards.
    return new SWIGVectorNotebook(DMSCoreJNI.DMS_mergeNotebooks(SWIGVectorNotebook.getCPtr(localNotebooks_temp), localNotebooks_temp, SWIGVectorNotebook.getCPtr(serverNotebooks_temp), serverNotebooks_temp), true);
  }

  public static int findCollectionForCollectionName(java.util.List<Collection> collectionList, String collectionName) {
    SWIGVectorCollection collectionList_temp = new SWIGVectorCollection(collectionList);
    // The name is sent as UTF-8 bytes together with a temporary native vector built from the list,
    // and the int result is returned exactly as native code produced it.
    return DMSCoreJNI.DMS_findCollectionForCollectionName(SWIGVectorCollection.getCPtr(collectionList_temp), collectionList_temp, collectionName.getBytes(StandardCharsets.UTF_8));
  }

  public static java.util.List<Notebook> sortNotebooks(java.util.List<Notebook> notebooks, SortCriteria criteria) {
    SWIGVectorNotebook notebooks_temp = new SWIGVectorNotebook(notebooks);
    // The criteria enum crosses as its integer value, and the sorted result comes back as a new
    // owned vector.
    return new SWIGVectorNotebook(DMSCoreJNI.DMS_sortNotebooks(SWIGVectorNotebook.getCPtr(notebooks_temp), notebooks_temp, criteria.swigValue()), true);
  }

  public void setAutoSyncInterval(long interval) {
    DMSCoreJNI.DMS_setAutoSyncInterval(swigCPtr, this, interval);
  }

  public Notebook notebookFromPath(String notebookFullPath) {
    Notebook notebook = null;
    long cPtr = DMSCoreJNI.DMS_notebookFromPath(swigCPtr, this, notebookFullPath.getBytes(StandardCharsets.UTF_8));
    if (cPtr != 0) {
      // Uses the same type dispatch as createNotebook. Here the unknown-type branch leaves
      // notebook at its initial null.
      Notebook tmp = new Notebook(cPtr, false);
      switch (tmp.getNotebookType()) {
      case FILE:
        notebook = new FileNotebook(cPtr, false);
        break;
      case CLOUD:
        notebook = new CloudNotebook(cPtr, false);
        break;
      default:
        assert(false): "unhandled notebook item type";
      }
    }
    return notebook;
  }

}
