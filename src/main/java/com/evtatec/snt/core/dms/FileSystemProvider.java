/*
 * Wraps a native file-system document store behind the Provider API: each instance holds a native
 * pointer, and the instance methods pass it, usually together with this object, to a DMSCoreJNI
 * native call. Strings cross as UTF-8 byte arrays, and string results come back as bytes decoded
 * as UTF-8. Native vectors come back inside SWIGVector list wrappers, and Java lists are copied
 * into such wrappers before they are sent. Static helpers handle paths and names without any
 * instance. Native memory is released through delete, called either explicitly or from finalize,
 * after which swigCPtr is 0.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class FileSystemProvider extends Provider {
  /**
   * Pointer to the native FileSystemProvider; it is 0 once delete has run. Because it is
   * transient, it is left out when the object is serialized.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native derived object; the base class
   * keeps its own ownership flag.
   */
  private boolean swigCMemOwnDerived;

  /**
   * The base class gets the pointer converted by FileSystemProvider_SWIGSmartPtrUpcast, always
   * with ownership true, while this class keeps the raw cPtr and the caller's cMemoryOwn.
   */
  public FileSystemProvider(long cPtr, boolean cMemoryOwn) {
    super(DMSCoreJNI.FileSystemProvider_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can hand an absent provider to native code without checking
   * first.
   */
  public static long getCPtr(FileSystemProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // An object that is collected without an explicit delete still releases its native memory
    // here; if delete already ran, the zero checks make this call free nothing more in this class.
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native free, so a repeated delete never frees the same
        // object twice.
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_FileSystemProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when the pointer is already 0, which leaves the base class to release its own
    // upcast pointer.
    super.delete();
  }

  public FileSystemProvider(DocumentController dc, String rootPath, String fileExtension) {
    // Strings go in as UTF-8 bytes, and string results are decoded as UTF-8. A null dc still
    // passes, since getCPtr gives 0, but a null path throws NullPointerException.
    this(DMSCoreJNI.new_FileSystemProvider(DocumentController.getCPtr(dc), dc, rootPath.getBytes(StandardCharsets.UTF_8), fileExtension.getBytes(StandardCharsets.UTF_8)), true);
  }

  @Override
  public void setIsCloudEnable(boolean enable) {
    DMSCoreJNI.FileSystemProvider_setIsCloudEnable(swigCPtr, this, enable);
  }

  @Override
  public List<Collection> listCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.FileSystemProvider_listCollections__SWIG_0(swigCPtr, this), true);
  }

  @Override
  public List<Collection> listNewCollections() {
    return new SWIGVectorCollection(DMSCoreJNI.FileSystemProvider_listNewCollections(swigCPtr, this), true);
  }

  @Override
  public List<Collection> cleanCollections(List<Collection> toClean) {
    // The Java list is copied into a native-backed vector. Both the pointer and the wrapper are
    // passed, so the wrapper stays reachable while native code reads it, and the result is wrapped
    // with ownership set.
    SWIGVectorCollection toClean_temp = new SWIGVectorCollection(toClean);
    return new SWIGVectorCollection(DMSCoreJNI.FileSystemProvider_cleanCollections(swigCPtr, this, SWIGVectorCollection.getCPtr(toClean_temp), toClean_temp), true);	
  }

  @Override
  public void clear() {
    DMSCoreJNI.FileSystemProvider_clear(swigCPtr, this);
  }

  @Override
  public boolean updateNotebook(String collectionPath, Notebook notebook, NotebookAction action) {
    // action is sent as its swigValue integer, so a null action throws NullPointerException before
    // the native call.
    return DMSCoreJNI.FileSystemProvider_updateNotebook(swigCPtr, this, collectionPath.getBytes(StandardCharsets.UTF_8), Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  @Override
  public Collection createCollection(String collectionName) {
    long cPtr = DMSCoreJNI.FileSystemProvider_createCollection(swigCPtr, this, collectionName.getBytes(StandardCharsets.UTF_8));
    // A 0 pointer means no collection was created and maps to null; otherwise the new Collection
    // is wrapped with ownership true.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  @Override
  public boolean deleteCollection(Collection collection) {
    return DMSCoreJNI.FileSystemProvider_deleteCollection(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  @Override
  public boolean moveCollection(Collection collection, String newPath) {
    return DMSCoreJNI.FileSystemProvider_moveCollection(swigCPtr, this, Collection.getCPtr(collection), collection, newPath.getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public Notebook createNotebook(String notebookName) {
    Notebook notebook = null;
    long cPtr = DMSCoreJNI.FileSystemProvider_createNotebook(swigCPtr, this, notebookName.getBytes(StandardCharsets.UTF_8));
    if (cPtr != 0) {
      // tmp is used only to read the type. Both it and the final object share cPtr and are built
      // with ownership false; for example, a type of CLOUD yields a CloudNotebook over the same
      // pointer.
      Notebook tmp  = new Notebook(cPtr, false);
      switch (tmp.getNotebookType()) {
        case FILE:
          notebook = new FileNotebook(cPtr, false);
          break;
        case CLOUD:
          notebook = new CloudNotebook(cPtr, false);
          break;
        default:
          assert false : "unhandled notebook item type";
      }
    }

    // Null when native code returned 0.
    return notebook;
  }

  @Override
  public boolean deleteNotebook(Notebook notebook) {
    return DMSCoreJNI.FileSystemProvider_deleteNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  @Override
  public boolean moveNotebook(Notebook notebook, Collection fromCollection, Collection toCollection) {
    // This overload moves by objects; the overload that takes two path strings calls a separate
    // native entry.
    return DMSCoreJNI.FileSystemProvider_moveNotebook__SWIG_0(swigCPtr, this, Notebook.getCPtr(notebook), notebook, Collection.getCPtr(fromCollection), fromCollection, Collection.getCPtr(toCollection), toCollection);
  }

  @Override
  public String getTempUploadPath(Notebook notebook) {
    String result = null;
    try {
      // The name-based String constructor declares UnsupportedEncodingException, but every Java
      // platform supports UTF-8, so in practice the decoded path is what gets returned.
      result = new String(DMSCoreJNI.FileSystemProvider_getTempUploadPath(swigCPtr, this, Notebook.getCPtr(notebook), notebook),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  @Override
  public void saveState(List<Collection> collections) {
    // Copies the list into a temporary native-backed vector for the call; nothing is copied back
    // into the caller's list.
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    DMSCoreJNI.FileSystemProvider_saveState(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);	
  }

  @Override
  public void syncAllNotebooks(List<Collection> collections) {
    SWIGVectorCollection collections_temp = new SWIGVectorCollection(collections);
    DMSCoreJNI.FileSystemProvider_syncAllNotebooks(swigCPtr, this, SWIGVectorCollection.getCPtr(collections_temp), collections_temp);
  }

  @Override
  public void syncNotebook(Notebook notebook, NotebookAction action) {
    // Enums such as action here and mode below cross as their swigValue integers, so a null enum
    // throws NullPointerException.
    DMSCoreJNI.FileSystemProvider_syncNotebook(swigCPtr, this, Notebook.getCPtr(notebook), notebook, action.swigValue());
  }

  @Override
  public void fireCloudUpdate() {
    DMSCoreJNI.FileSystemProvider_fireCloudUpdate(swigCPtr, this);
  }

  @Override
  public boolean notebookCloudUpdated(Notebook notebook) {
    return DMSCoreJNI.FileSystemProvider_notebookCloudUpdated(swigCPtr, this, Notebook.getCPtr(notebook), notebook);
  }

  @Override
  public boolean collectionCloudUpdated(Collection collection) {
    return DMSCoreJNI.FileSystemProvider_collectionCloudUpdated(swigCPtr, this, Collection.getCPtr(collection), collection);
  }

  @Override
  public long lastSynchronizationDate() {
    return DMSCoreJNI.FileSystemProvider_lastSynchronizationDate(swigCPtr, this);
  }

  @Override
  public void setNotebookSyncMode(Notebook notebook, SyncMode mode) {
    DMSCoreJNI.FileSystemProvider_setNotebookSyncMode(swigCPtr, this, Notebook.getCPtr(notebook), notebook, mode.swigValue());
  }

  @Override
  public boolean checkMigration() {
    return DMSCoreJNI.FileSystemProvider_checkMigration(swigCPtr, this);
  }

  @Override
  public List<Operation> listOperations() {
    return new SWIGVectorOperation(DMSCoreJNI.FileSystemProvider_listOperations(swigCPtr, this), true);
  }

  @Override
  public boolean addOperation(Operation op) {
    return DMSCoreJNI.FileSystemProvider_addOperation(swigCPtr, this, Operation.getCPtr(op), op);
  }

  @Override
  public boolean removeOperation(Operation op) {
    return DMSCoreJNI.FileSystemProvider_removeOperation(swigCPtr, this, Operation.getCPtr(op), op);
  }

  public void prepareNotebookForUpload(String fromTempDoc, String toTempDoc) {
    DMSCoreJNI.FileSystemProvider_prepareNotebookForUpload(swigCPtr, this, fromTempDoc.getBytes(StandardCharsets.UTF_8), toTempDoc.getBytes(StandardCharsets.UTF_8));
  }

  public static boolean removeFile(String filePath) {
    return DMSCoreJNI.FileSystemProvider_removeFile(filePath.getBytes(StandardCharsets.UTF_8));
  }

  public List<Notebook> listNotebooks(String folderPath, int depth) {
    // depth is passed to native code unchanged.
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listNotebooks(swigCPtr, this, folderPath.getBytes(StandardCharsets.UTF_8), depth), true);
  }

  public List<Notebook> listNotebook(String folderPath) {
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listNotebook(swigCPtr, this, folderPath.getBytes(StandardCharsets.UTF_8)), true);
  }

  public List<Notebook> listAllNotebooks() {
    return new SWIGVectorNotebook(DMSCoreJNI.FileSystemProvider_listAllNotebooks(swigCPtr, this), true);
  }

  public List<Collection> listCollections(boolean fillNotebook) {
    // This overload passes fillNotebook to a separate native entry; the no-argument override uses
    // a different one.
    return new SWIGVectorCollection(DMSCoreJNI.FileSystemProvider_listCollections__SWIG_1(swigCPtr, this, fillNotebook), true);
  }

  public FileNotebook findNotebook(String notebookPath) {
    long cPtr = DMSCoreJNI.FileSystemProvider_findNotebook(swigCPtr, this, notebookPath.getBytes(StandardCharsets.UTF_8));
    // Unlike createNotebook, a found notebook is always wrapped as a FileNotebook with ownership
    // true, and a 0 pointer maps to null.
    return (cPtr == 0) ? null : new FileNotebook(cPtr, true);
  }

  public boolean moveNotebook(String fromPath, String toPath) {
    return DMSCoreJNI.FileSystemProvider_moveNotebook__SWIG_1(swigCPtr, this, fromPath.getBytes(StandardCharsets.UTF_8), toPath.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * The static path helpers share one pattern: they encode the argument as UTF-8, call a native
   * function with no provider pointer and decode the returned bytes as UTF-8.
   */
  public static String getCollectionPathFromNotebookPath(String notebookPath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_getCollectionPathFromNotebookPath(notebookPath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String getNotebookNameFromNotebookPath(String notebookPath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_getNotebookNameFromNotebookPath(notebookPath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String getCollectionNameFromNotebookPath(String notebookPath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_getCollectionNameFromNotebookPath(notebookPath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String getCollectionNameFromCollectionPath(String collectionPath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_getCollectionNameFromCollectionPath(collectionPath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String addDotAtFileExtension(String ext) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_addDotAtFileExtension(ext.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  /**
   * The separator comes from the caller here; the one-argument overload leaves the choice to
   * native code.
   */
  public static String addSlashAtEndOfPath(String filePath, String pathSeparator) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_addSlashAtEndOfPath__SWIG_0(filePath.getBytes(StandardCharsets.UTF_8), pathSeparator.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String addSlashAtEndOfPath(String filePath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_addSlashAtEndOfPath__SWIG_1(filePath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
   }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String removeSlashAtBeginningOfPath(String filePath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_removeSlashAtBeginningOfPath(filePath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
     }catch(java.io.UnsupportedEncodingException e) {}	
    return result;
  }

  public static String removeSlashAtEndOfPath(String filePath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_removeSlashAtEndOfPath(filePath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}	
    return result;
  }

  public static String replaceWinSeparatorFromPath(String windowsPath) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_replaceWinSeparatorFromPath(windowsPath.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static boolean isNeboFile(String ext, String path) {
    // Both arguments are encoded as UTF-8, and the boolean comes straight from native code.
    return DMSCoreJNI.FileSystemProvider_isNeboFile(ext.getBytes(StandardCharsets.UTF_8), path.getBytes(StandardCharsets.UTF_8));
  }

  public static String getFileNameWithoutExtension(String path) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_getFileNameWithoutExtension(path.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static String getNotebookDisplayNameFromNotebookPath(String path) {
    String result = null;
    try {
      result = new String(DMSCoreJNI.FileSystemProvider_getNotebookDisplayNameFromNotebookPath(path.getBytes(StandardCharsets.UTF_8)),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public long fileSize(String notebookPathNotNormalized) {
    // The path is sent as given, and the Java side does no normalization.
    return DMSCoreJNI.FileSystemProvider_fileSize(swigCPtr, this, notebookPathNotNormalized.getBytes(StandardCharsets.UTF_8));
  }

  public String rootPath() {
    String result = null;
    try {
      // Unlike the static helpers, this one reads state from the native instance.
      result = new String(DMSCoreJNI.FileSystemProvider_rootPath(swigCPtr, this),"UTF-8");
    }catch(java.io.UnsupportedEncodingException e) {}
    return result;
  }

  public static boolean isFileExists(String uri) {
    // Static, so it works without a provider instance.
    return DMSCoreJNI.FileSystemProvider_isFileExists(uri.getBytes(StandardCharsets.UTF_8));
  }
}
