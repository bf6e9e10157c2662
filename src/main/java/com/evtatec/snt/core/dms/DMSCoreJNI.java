/*
 * Declares the Java-side entry points into a native document-management library and loads the
 * shared libraries that back them before any entry point can be called. Every member below is a
 * static native function. Calls that act on an object take a long handle for that object, and most
 * of them also take the Java object of the matching type. Constructors and lookups return long
 * handles, strings and paths cross as byte arrays, and numeric kinds, states and modes cross as
 * ints. Collections of objects are passed as handles to the vector types, which are read through
 * their own size, at and push_back functions.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;

import java.util.Locale;

/**
 * Package-private, so only classes in this package can reach these functions; the DMS, Collection,
 * Notebook, Provider and vector types named in the signatures are the callers that hold the
 * handles.
 */
class DMSCoreJNI {

static {
    // Library loading runs when this class is initialised, so it happens before the first native
    // call from this class; a native call made before the libraries load would fail with
    // UnsatisfiedLinkError.
    clinit();
}

/**
 * Public and static, so it can also be called directly. Calling System.loadLibrary again for a
 * library already loaded by the same class loader does nothing, so a second call only repeats the
 * lookups.
 */
public static void clinit() {
    try {
      String vm = System.getProperty("java.vm.name").toLowerCase(Locale.US);
      // On Android the VM name property reads "Dalvik", so this branch runs there and is skipped
      // on a desktop JVM, which then loads only the libraries after the branch.
      if ("dalvik".equals(vm)) {
          // The shared C++ runtime is loaded before every library that may link against it, so the
          // dynamic linker can resolve those libraries' C++ symbols when they load.
          System.loadLibrary("c++_shared");
          // These engine libraries load only in the Android branch, one after another and before
          // the libraries loaded after the branch. Keep the sequence when adding or removing one,
          // because a library loaded later may need symbols from one loaded earlier.
          System.loadLibrary("MyScriptEngine.CPP");
          System.loadLibrary("MyScriptInk.CPP");
          System.loadLibrary("MyScriptDocument.CPP");
          System.loadLibrary("MyScriptGesture.CPP");
          System.loadLibrary("MyScriptText.CPP");
          System.loadLibrary("MyScriptPrediction.CPP");
          System.loadLibrary("MyScriptMath.CPP");
          System.loadLibrary("MyScriptShape.CPP");
          System.loadLibrary("MyScriptAnalyzer.CPP");
      }
      // These libraries load on every VM, after the Android-only set, so on Android they can find
      // the engine libraries already in memory.
      System.loadLibrary("ATKCore");
      System.loadLibrary("ATKText");
      System.loadLibrary("ATKMath");
      System.loadLibrary("ATKSharedUI");
      System.loadLibrary("ATKDiagram");
      // Loaded after the libraries above and before DMSCore, so anything it needs from them is
      // already present.
      System.loadLibrary("SNT2Core");

      // Loaded last. JNI binds each native method in this class when it is first called by
      // searching the libraries loaded by this class loader, so every library must be in place
      // before any method below runs.
      System.loadLibrary("DMSCore");
    } catch (UnsatisfiedLinkError e) {
      // A failed load is reported with its message here and its stack trace on the next line, on
      // standard error, before the process ends.
      System.err.println("!! Native code library failed to load !!\n" + e);
      e.printStackTrace();
      // Exiting with -1 stops the whole process rather than leaving the class half-initialised, so
      // later calls never see missing native methods. Only UnsatisfiedLinkError is caught; other
      // errors escape and fail class initialisation.
      System.exit(-1);
    }
}

  /**
   * Four CloudNotebook constructors, each returning a new native handle. The first pair takes
   * three byte-array strings; the second pair takes one byte array and an existing FileNotebook,
   * as handle and object. In each pair the second overload drops the trailing boolean of the
   * first.
   */
  public final static native long new_CloudNotebook__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3, boolean jarg4);
  public final static native long new_CloudNotebook__SWIG_1(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  /**
   * The FileNotebook comes in twice, as its long handle and as its Java object, following the same
   * handle-then-object order as every receiver argument in this class.
   */
  public final static native long new_CloudNotebook__SWIG_2(byte[] jarg1, long jarg2, FileNotebook jarg2_, boolean jarg3);
  public final static native long new_CloudNotebook__SWIG_3(byte[] jarg1, long jarg2, FileNotebook jarg2_);
  /**
   * From here to the factory further down, each call acts on an existing CloudNotebook: jarg1 is
   * its handle and jarg1_ is the Java object that owns that handle.
   */
  public final static native void CloudNotebook_updateInfoAfterAction(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_unload(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isLoaded(long jarg1, CloudNotebook jarg1_);
  /**
   * Paths and names come back as byte arrays rather than String; the Java caller turns them into
   * text, and the charset is whatever the caller and the native side agree on.
   */
  public final static native byte[] CloudNotebook_getFullPath(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getRelativePath(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getFileName(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getDisplayName(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_canBeSync(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_canBeRemoved(long jarg1, CloudNotebook jarg1_);
  /**
   * Takes the destination as a byte array, the same encoding used for every path this class
   * returns.
   */
  public final static native void CloudNotebook_move(long jarg1, CloudNotebook jarg1_, byte[] jarg2);
  public final static native boolean CloudNotebook_hasLocal(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_hasRemote(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_needCloudUpdate(long jarg1, CloudNotebook jarg1_);
  /**
   * The icon is returned as a byte array and set through setIcon further down, so a value read
   * here can be written back unchanged.
   */
  public final static native byte[] CloudNotebook_getIcon(long jarg1, CloudNotebook jarg1_);
  /**
   * Notebook type and state are returned as plain ints; their meaning lives in the native library,
   * so Java-side checks must use the same numbering.
   */
  public final static native int CloudNotebook_getNotebookType(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_getNotebookState(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isDeleted(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_uploaded(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_downloaded(long jarg1, CloudNotebook jarg1_);
  public final static native boolean CloudNotebook_isSupported(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getLanguageLocaleIdentifier(long jarg1, CloudNotebook jarg1_);
  /**
   * Takes any Notebook as its argument, not only another CloudNotebook, and returns a boolean
   * result from the native merge.
   */
  public final static native boolean CloudNotebook_merge(long jarg1, CloudNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native int CloudNotebook_getPageCount(long jarg1, CloudNotebook jarg1_);
  /**
   * The page is identified by a long rather than an int, so callers pass the page argument widened
   * to long.
   */
  public final static native boolean CloudNotebook_isPageCorrupted(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native boolean CloudNotebook_isValid(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_localNew(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_localDeleted(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_cloudDeleted(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_getFullCloudPath(long jarg1, CloudNotebook jarg1_);
  public final static native byte[] CloudNotebook_previousFullCloudPath(long jarg1, CloudNotebook jarg1_);
  /**
   * Local and cloud file states are separate ints, each with its own setter two lines below, so
   * one side can change without touching the other.
   */
  public final static native int CloudNotebook_localFileState(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_cloudFileState(long jarg1, CloudNotebook jarg1_);
  /**
   * Setter for the value read by localFileState; cloud state has its own setter on the next line.
   */
  public final static native void CloudNotebook_setLocalFileState(long jarg1, CloudNotebook jarg1_, int jarg2);
  public final static native void CloudNotebook_setCloudFileState(long jarg1, CloudNotebook jarg1_, int jarg2);
  public final static native byte[] CloudNotebook_getApplicationVersion(long jarg1, CloudNotebook jarg1_);
  public final static native int CloudNotebook_getColorIndex(long jarg1, CloudNotebook jarg1_);
  /**
   * Sizes are longs, so files above the int range are represented without overflow; cloud and
   * local sizes are kept apart.
   */
  public final static native long CloudNotebook_cloudFileSize(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_localFileSize(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_setApplicationVersion(long jarg1, CloudNotebook jarg1_, byte[] jarg2);
  public final static native void CloudNotebook_setColorIndex(long jarg1, CloudNotebook jarg1_, int jarg2);
  public final static native byte[] CloudNotebook_localPath(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_setIcon(long jarg1, CloudNotebook jarg1_, byte[] jarg2);
  public final static native void CloudNotebook_setLanguageLocaleIdentifier(long jarg1, CloudNotebook jarg1_, byte[] jarg2);
  /**
   * Dates cross as longs, and each getter here has a matching setter with the same long form, so a
   * value read from a getter can be written back as it is.
   */
  public final static native long CloudNotebook_lastFetchedDate(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_setLastFetchedDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native long CloudNotebook_getLastModificationDate(long jarg1, CloudNotebook jarg1_);
  public final static native long CloudNotebook_getCloudModificationDate(long jarg1, CloudNotebook jarg1_);
  /**
   * Last-synchronized, last-modification and cloud-modification dates each have their own getter
   * and setter in this group, so updating one leaves the others as they were.
   */
  public final static native long CloudNotebook_getLastSynchronizedDate(long jarg1, CloudNotebook jarg1_);
  public final static native void CloudNotebook_setLastSynchronizedDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native void CloudNotebook_setLastModificationDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  public final static native void CloudNotebook_setCloudModificationDate(long jarg1, CloudNotebook jarg1_, long jarg2);
  /**
   * Sets the remote flag read back by hasRemote above.
   */
  public final static native void CloudNotebook_setHasRemote(long jarg1, CloudNotebook jarg1_, boolean jarg2);
  /**
   * The local-only flag set here is read back by isLocalOnly on the next line.
   */
  public final static native void CloudNotebook_setIsLocalOnly(long jarg1, CloudNotebook jarg1_, boolean jarg2);
  public final static native boolean CloudNotebook_isLocalOnly(long jarg1, CloudNotebook jarg1_);
  /**
   * Compares against any Notebook; the other object is passed as handle and Java object like the
   * receiver.
   */
  public final static native boolean CloudNotebook_equals(long jarg1, CloudNotebook jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Attaches a FileNotebook to this cloud notebook; getFileNotebook on the next line returns a
   * handle, not an object, so the caller must wrap it before use.
   */
  public final static native void CloudNotebook_setFileNotebook(long jarg1, CloudNotebook jarg1_, long jarg2, FileNotebook jarg2_);
  public final static native long CloudNotebook_getFileNotebook(long jarg1, CloudNotebook jarg1_);
  /**
   * Static factory with no receiver: it builds a cloud notebook from byte-array strings, an int
   * and a long in one call and returns the new handle.
   */
  public final static native long CloudNotebook_createCloudNotebookForFetch(byte[] jarg1, byte[] jarg2, byte[] jarg3, int jarg4, byte[] jarg5, byte[] jarg6, long jarg7, byte[] jarg8);
  /**
   * CloudNotebookAction exposes two fields, an int action and a Notebook, each through a _set and
   * _get pair; the notebook getter returns a handle for the caller to wrap.
   */
  public final static native long new_CloudNotebookAction();
  public final static native void CloudNotebookAction_action_set(long jarg1, CloudNotebookAction jarg1_, int jarg2);
  public final static native int CloudNotebookAction_action_get(long jarg1, CloudNotebookAction jarg1_);
  public final static native void CloudNotebookAction_notebook_set(long jarg1, CloudNotebookAction jarg1_, long jarg2, Notebook jarg2_);
  public final static native long CloudNotebookAction_notebook_get(long jarg1, CloudNotebookAction jarg1_);
  /**
   * Takes one handle and returns another, with no Java object, so it works on a raw handle before
   * any wrapper exists.
   */
  public final static native long CloudNotebook_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Delete functions take only the handle. After the call the native object is released and that
   * handle must not be passed to any function here again.
   */
  public final static native void delete_CloudNotebookAction(long jarg1);
  public final static native void delete_CloudNotebook(long jarg1);
  /**
   * Two Collection constructors; the second drops the last of the first's three byte-array
   * arguments.
   */
  public final static native long new_Collection__SWIG_0(byte[] jarg1, byte[] jarg2, byte[] jarg3);
  public final static native long new_Collection__SWIG_1(byte[] jarg1, byte[] jarg2);
  /**
   * From here to delete_Collection, each call acts on the Collection whose handle is jarg1.
   */
  public final static native byte[] Collection_getName(long jarg1, Collection jarg1_);
  /**
   * compareName takes a bare name, while compare, equals and nativeEquals below take another
   * Collection; they are separate native entry points and need not give the same answer for the
   * same pair.
   */
  public final static native boolean Collection_compareName(long jarg1, Collection jarg1_, byte[] jarg2);
  public final static native byte[] Collection_getFullPath(long jarg1, Collection jarg1_);
  public final static native byte[] Collection_getRelativePath(long jarg1, Collection jarg1_);
  public final static native byte[] Collection_getRootPath(long jarg1, Collection jarg1_);
  public final static native boolean Collection_compare(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean Collection_equals(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);
  /**
   * Returns an int hash computed natively for this collection.
   */
  public final static native int Collection_hashCode(long jarg1, Collection jarg1_);
  public final static native boolean Collection_nativeEquals(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);
  /**
   * The deleted flag is stored on the collection and read back by isDeleted; setting it does not
   * by itself remove the collection from any list.
   */
  public final static native void Collection_setIsDeleted(long jarg1, Collection jarg1_, boolean jarg2);
  public final static native boolean Collection_isDeleted(long jarg1, Collection jarg1_);
  /**
   * The previous path stored here is returned by getPreviousPath on the next line.
   */
  public final static native void Collection_setPreviousPath(long jarg1, Collection jarg1_, byte[] jarg2);
  public final static native byte[] Collection_getPreviousPath(long jarg1, Collection jarg1_);
  public final static native byte[] Collection_getNewCloudPath(long jarg1, Collection jarg1_);
  public final static native byte[] Collection_getFullCloudPath(long jarg1, Collection jarg1_);
  public final static native byte[] Collection_previousFullCloudPath(long jarg1, Collection jarg1_);
  /**
   * Sets the cloud root used by this collection; getNewCloudPath and getFullCloudPath above are
   * cloud paths of the same collection.
   */
  public final static native void Collection_setCloudRootPath(long jarg1, Collection jarg1_, byte[] jarg2);
  /**
   * Returns the collection's sync state as an int, using the same native numbering as the other
   * state ints here.
   */
  public final static native int Collection_getSyncState(long jarg1, Collection jarg1_);
  public final static native void Collection_setCreationDate(long jarg1, Collection jarg1_, long jarg2);
  public final static native long Collection_getCreationDate(long jarg1, Collection jarg1_);
  public final static native long Collection_getLastModificationDate(long jarg1, Collection jarg1_);
  /**
   * Looks up one notebook in this collection by a byte-array key and returns its handle.
   */
  public final static native long Collection_findNotebook(long jarg1, Collection jarg1_, byte[] jarg2);
  /**
   * getNotebooks returns a handle to a SWIGVectorNotebook; read it with SWIGVectorNotebook_size
   * and SWIGVectorNotebook_at. setNotebooks takes such a vector handle in return.
   */
  public final static native long Collection_getNotebooks(long jarg1, Collection jarg1_);
  public final static native void Collection_setNotebooks(long jarg1, Collection jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  /**
   * clearNotebooks, addNotebook and removeNotebook change the collection's notebook list one step
   * at a time, as an alternative to replacing it whole with setNotebooks.
   */
  public final static native void Collection_clearNotebooks(long jarg1, Collection jarg1_);
  public final static native void Collection_addNotebook(long jarg1, Collection jarg1_, long jarg2, Notebook jarg2_);
  public final static native void Collection_removeNotebook(long jarg1, Collection jarg1_, long jarg2, Notebook jarg2_);
  /**
   * Returns a handle, so the sorted result comes back as a separate native value rather than as a
   * change the Java side can see without wrapping it.
   */
  public final static native long Collection_sortNotebooks(long jarg1, Collection jarg1_);
  public final static native boolean Collection_canBeRemoved(long jarg1, Collection jarg1_);
  public final static native byte[] Collection_toString(long jarg1, Collection jarg1_);
  /**
   * Takes the notebook, an int and the provider handling the change, and returns a long handle.
   */
  public final static native long Collection_updateNotebook(long jarg1, Collection jarg1_, long jarg2, Notebook jarg2_, int jarg3, long jarg4, Provider jarg4_);
  public final static native boolean Collection_hasLocal(long jarg1, Collection jarg1_);
  public final static native boolean Collection_merge(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean Collection_needCloudUpdate(long jarg1, Collection jarg1_);
  public final static native boolean Collection_isLocallyRenamed(long jarg1, Collection jarg1_);
  public final static native boolean Collection_isRemotelyRenamed(long jarg1, Collection jarg1_);
  /**
   * Returns an int position for the named notebook, for use with the index-based vector accessors.
   */
  public final static native int Collection_findNotebookPosition(long jarg1, Collection jarg1_, byte[] jarg2);
  public final static native void delete_Collection(long jarg1);
  /**
   * DMSTaskParam holds two fields with _set and _get pairs, a collection name as a byte array and
   * a Provider; the provider getter returns a handle.
   */
  public final static native long new_DMSTaskParam();
  public final static native void delete_DMSTaskParam(long jarg1);
  public final static native void DMSTaskParam_collectionNameToLoad_set(long jarg1, DMSTaskParam jarg1_, byte[] jarg2);
  public final static native byte[] DMSTaskParam_collectionNameToLoad_get(long jarg1, DMSTaskParam jarg1_);
  public final static native void DMSTaskParam_provider_set(long jarg1, DMSTaskParam jarg1_, long jarg2, Provider jarg2_);
  public final static native long DMSTaskParam_provider_get(long jarg1, DMSTaskParam jarg1_);
  /**
   * From here to DMS_setNotebookSyncMode, calls taking a DMS handle act on the DMS created by
   * new_DMS. The two refresh overloads differ only in that the first takes an extra int.
   */
  public final static native void DMS_refreshDMSSyncState__SWIG_0(long jarg1, DMS jarg1_, int jarg2);
  public final static native void DMS_refreshDMSSyncState__SWIG_1(long jarg1, DMS jarg1_);
  public final static native int DMS_syncState(long jarg1, DMS jarg1_);
  /**
   * Automatic synchronisation is started and stopped by separate calls; its interval is set with
   * DMS_setAutoSyncInterval and its default comes from DMS_autoSyncIntervalDefault.
   */
  public final static native void DMS_startAutoSynchronization(long jarg1, DMS jarg1_);
  public final static native void DMS_stopAutoSynchronization(long jarg1, DMS jarg1_);
  /**
   * The cloud-enabled flag set here is read back by isCloudEnable on the next line.
   */
  public final static native void DMS_setIsCloudEnable(long jarg1, DMS jarg1_, boolean jarg2);
  public final static native boolean DMS_isCloudEnable(long jarg1, DMS jarg1_);
  public final static native long DMS_lastSynchronizationDate(long jarg1, DMS jarg1_);
  public final static native boolean DMS_allowCloudAction(long jarg1, DMS jarg1_);
  /**
   * The count of notebooks to sync comes back as a long.
   */
  public final static native long DMS_numberOfnotebookToSync(long jarg1, DMS jarg1_);
  public final static native void DMS_setAutoSyncInterval(long jarg1, DMS jarg1_, long jarg2);
  /**
   * Cancels synchronisation for the whole DMS; cancelNotebookSync further down cancels it for one
   * notebook given by a byte-array key.
   */
  public final static native void DMS_cancelSync(long jarg1, DMS jarg1_);
  /**
   * Providers are attached and detached by handle, and most create, delete, move and sync calls
   * below take the provider to act through as an argument.
   */
  public final static native void DMS_addProvider(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);
  public final static native void DMS_removeProvider(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);
  /**
   * Acts only on the DMS receiver and takes no listener argument; the listener itself is passed
   * once, to new_DMS.
   */
  public final static native void DMS_resetListener(long jarg1, DMS jarg1_);
  /**
   * Both sync calls name the provider explicitly; syncNotebook also takes the notebook and an int.
   */
  public final static native void DMS_syncAllNotebooks(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);
  public final static native void DMS_syncNotebook(long jarg1, DMS jarg1_, long jarg2, Notebook jarg2_, int jarg3, long jarg4, Provider jarg4_);
  /**
   * Three overloads, each dropping the last byte-array argument of the one before, so the shortest
   * passes only the provider, the int and one byte array.
   */
  public final static native void DMS_cloudUpdated__SWIG_0(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void DMS_cloudUpdated__SWIG_1(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_, int jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void DMS_cloudUpdated__SWIG_2(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_, int jarg3, byte[] jarg4);
  /**
   * fireCloudUpdates takes no provider and fireCloudUpdate takes one, so the second acts on a
   * single provider.
   */
  public final static native void DMS_fireCloudUpdates(long jarg1, DMS jarg1_);
  public final static native void DMS_fireCloudUpdate(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);
  public final static native void DMS_checkMigration(long jarg1, DMS jarg1_, long jarg2, Provider jarg2_);
  /**
   * Returns a byte-array path computed from the given byte-array key and provider.
   */
  public final static native byte[] DMS_tempUploadPath(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, Provider jarg3_);
  /**
   * The DocumentController goes in as handle and object, but the IDMSListener goes in as a plain
   * Java object with no handle, so the native side holds the Java object itself and can call back
   * into it.
   */
  public final static native long new_DMS(long jarg1, DocumentController jarg1_, IDMSListener jarg2);
  public final static native void delete_DMS(long jarg1);
  /**
   * Static getter with no receiver that returns the DMS_VERSION value as bytes.
   */
  public final static native byte[] DMS_DMS_VERSION_get();
  public final static native void DMS_clear(long jarg1, DMS jarg1_);
  /**
   * reload takes a byte-array key and reloadAll takes none.
   */
  public final static native void DMS_reload(long jarg1, DMS jarg1_, byte[] jarg2);
  public final static native void DMS_reloadAll(long jarg1, DMS jarg1_);
  public final static native boolean DMS_isEmpty(long jarg1, DMS jarg1_);
  /**
   * Returns a handle to a SWIGVectorCollection, read with SWIGVectorCollection_size and
   * SWIGVectorCollection_at.
   */
  public final static native long DMS_getCollections(long jarg1, DMS jarg1_);
  public final static native long DMS_getCollectionForCollectionName(long jarg1, DMS jarg1_, byte[] jarg2);
  public final static native long DMS_notebookFromPath(long jarg1, DMS jarg1_, byte[] jarg2);
  public final static native void DMS_save(long jarg1, DMS jarg1_);
  /**
   * Delete, create and move calls take the target as a byte array plus the provider to act
   * through; deletes return a boolean, creates return the new object's handle.
   */
  public final static native boolean DMS_deleteCollection(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, Provider jarg3_);
  public final static native boolean DMS_deleteNotebook(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, Provider jarg3_);
  public final static native long DMS_createCollection(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, Provider jarg3_);
  public final static native long DMS_createNotebook(long jarg1, DMS jarg1_, byte[] jarg2, long jarg3, Provider jarg3_);
  /**
   * Four overloads, each dropping the last byte-array argument of the one before, down to the key
   * and the int alone; all return a boolean.
   */
  public final static native boolean DMS_updateNotebook__SWIG_0(long jarg1, DMS jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native boolean DMS_updateNotebook__SWIG_1(long jarg1, DMS jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5);
  public final static native boolean DMS_updateNotebook__SWIG_2(long jarg1, DMS jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native boolean DMS_updateNotebook__SWIG_3(long jarg1, DMS jarg1_, byte[] jarg2, int jarg3);
  public final static native long DMS_moveCollection(long jarg1, DMS jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Provider jarg4_);
  /**
   * moveNotebook takes the notebook as handle and object, the destination as bytes and the
   * provider, and returns a boolean, while moveCollection above returns a handle.
   */
  public final static native boolean DMS_moveNotebook(long jarg1, DMS jarg1_, long jarg2, Notebook jarg2_, byte[] jarg3, long jarg4, Provider jarg4_);
  /**
   * These merge calls are static: they take two vectors or two collections, with no DMS receiver,
   * and return a handle to the merged result.
   */
  public final static native long DMS_mergeNotebooks(long jarg1, SWIGVectorNotebook jarg1_, long jarg2, SWIGVectorNotebook jarg2_);
  public final static native long DMS_mergeCollections(long jarg1, SWIGVectorCollection jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native long DMS_mergeCollection(long jarg1, Collection jarg1_, long jarg2, Collection jarg2_);
  /**
   * DMS_sort__SWIG_0 is static over a collection vector, while DMS_sort__SWIG_1 sorts the receiver
   * DMS's own collections; both return a handle.
   */
  public final static native long DMS_sort__SWIG_0(long jarg1, SWIGVectorCollection jarg1_);
  public final static native long DMS_sort__SWIG_1(long jarg1, DMS jarg1_);
  /**
   * Static: sorts the given notebook vector using the int argument and returns a handle to the
   * result.
   */
  public final static native long DMS_sortNotebooks(long jarg1, SWIGVectorNotebook jarg1_, int jarg2);
  public final static native void DMS_cancelNotebookSync(long jarg1, DMS jarg1_, byte[] jarg2);
  /**
   * Static, needs no DMS, and returns the default interval in the same long form taken by
   * DMS_setAutoSyncInterval.
   */
  public final static native long DMS_autoSyncIntervalDefault();
  /**
   * Static search over a collection vector by name that returns an int index into that vector.
   */
  public final static native int DMS_findCollectionForCollectionName(long jarg1, SWIGVectorCollection jarg1_, byte[] jarg2);
  /**
   * Two overloads; the second drops the trailing boolean of the first. Both return whether the
   * mode was applied.
   */
  public final static native boolean DMS_setNotebookSyncMode__SWIG_0(long jarg1, DMS jarg1_, byte[] jarg2, int jarg3, boolean jarg4);
  public final static native boolean DMS_setNotebookSyncMode__SWIG_1(long jarg1, DMS jarg1_, byte[] jarg2, int jarg3);
  /**
   * Vector access is index-based: size gives the count n and at takes an int from 0 to n - 1 and
   * returns an element handle, so a vector of size 0 has no valid index.
   */
  public final static native int SWIGVectorCollection_size(long jarg1, SWIGVectorCollection jarg1_);
  public final static native long SWIGVectorCollection_at(long jarg1, SWIGVectorCollection jarg1_, int jarg2);
  /**
   * push_back appends an existing collection given as handle and object; new_ and delete_ create
   * and release the vector itself.
   */
  public final static native void SWIGVectorCollection_push_back(long jarg1, SWIGVectorCollection jarg1_, long jarg2, Collection jarg2_);
  public final static native long new_SWIGVectorCollection();
  public final static native void delete_SWIGVectorCollection(long jarg1);
  /**
   * Same index-based access as the collection vector, with valid indices 0 to size - 1.
   */
  public final static native int SWIGVectorNotebook_size(long jarg1, SWIGVectorNotebook jarg1_);
  public final static native long SWIGVectorNotebook_at(long jarg1, SWIGVectorNotebook jarg1_, int jarg2);
  public final static native void SWIGVectorNotebook_push_back(long jarg1, SWIGVectorNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native long new_SWIGVectorNotebook();
  public final static native void delete_SWIGVectorNotebook(long jarg1);
  /**
   * OperationManager keeps a list of operations; operations returns it as a handle, and
   * setOperations replaces it from a SWIGVectorOperation.
   */
  public final static native long OperationManager_operations(long jarg1, OperationManager jarg1_);
  /**
   * Adding, removing by object and removing by path each report a boolean result.
   */
  public final static native boolean OperationManager_addOperation(long jarg1, OperationManager jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean OperationManager_removeOperation(long jarg1, OperationManager jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean OperationManager_removeOperationFromPath(long jarg1, OperationManager jarg1_, byte[] jarg2);
  public final static native void OperationManager_setOperations(long jarg1, OperationManager jarg1_, long jarg2, SWIGVectorOperation jarg2_);
  public final static native long new_OperationManager();
  public final static native void delete_OperationManager(long jarg1);
  /**
   * Operation exposes a type int, an origin path, a new path and a creation date; isEqual compares
   * it with another Operation.
   */
  public final static native int Operation_type(long jarg1, Operation jarg1_);
  public final static native byte[] Operation_originPath(long jarg1, Operation jarg1_);
  public final static native byte[] Operation_newPath(long jarg1, Operation jarg1_);
  public final static native boolean Operation_isEqual(long jarg1, Operation jarg1_, long jarg2, Operation jarg2_);
  public final static native long Operation_creationDate(long jarg1, Operation jarg1_);
  public final static native void Operation_setCreationDate(long jarg1, Operation jarg1_, long jarg2);
  /**
   * Two constructors; the second drops the new-path argument of the first.
   */
  public final static native long new_Operation__SWIG_0(int jarg1, byte[] jarg2, byte[] jarg3);
  public final static native long new_Operation__SWIG_1(int jarg1, byte[] jarg2);
  public final static native void delete_Operation(long jarg1);
  /**
   * Same index-based access as the other vectors, with valid indices 0 to size - 1.
   */
  public final static native int SWIGVectorOperation_size(long jarg1, SWIGVectorOperation jarg1_);
  public final static native long SWIGVectorOperation_at(long jarg1, SWIGVectorOperation jarg1_, int jarg2);
  public final static native void SWIGVectorOperation_push_back(long jarg1, SWIGVectorOperation jarg1_, long jarg2, Operation jarg2_);
  public final static native long new_SWIGVectorOperation();
  public final static native void delete_SWIGVectorOperation(long jarg1);
  /**
   * From here to delete_Notebook, calls act on a Notebook handle. Several methods appear both here
   * and under CloudNotebook and FileNotebook, each with its own native entry.
   */
  public final static native boolean Notebook_equals(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native byte[] Notebook_getFileName(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getApplicationVersion(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isValid(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getColorIndex(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getLanguageLocaleIdentifier(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setColorIndex(long jarg1, Notebook jarg1_, int jarg2);
  public final static native void Notebook_setLanguageLocaleIdentifier(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native int Notebook_getNotebookType(long jarg1, Notebook jarg1_);
  /**
   * Cloud and local sizes are longs with setters below, so a caller can store sizes read from
   * another source.
   */
  public final static native long Notebook_cloudFileSize(long jarg1, Notebook jarg1_);
  public final static native long Notebook_localFileSize(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getNotebookState(long jarg1, Notebook jarg1_);
  /**
   * The cloud id, revision and content hash are byte arrays, each with a matching setter further
   * down.
   */
  public final static native byte[] Notebook_cloudId(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setApplicationVersion(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setCloudFileSize(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setLocalFileSize(long jarg1, Notebook jarg1_, long jarg2);
  public final static native void Notebook_setIcon(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native long Notebook_getLastSynchronizedDate(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setLastSynchronizedDate(long jarg1, Notebook jarg1_, long jarg2);
  /**
   * The sync mode int read here is written by Notebook_setSyncMode; the DMS and provider
   * setNotebookSyncMode calls also take a mode int.
   */
  public final static native int Notebook_syncMode(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setSyncMode(long jarg1, Notebook jarg1_, int jarg2);
  public final static native byte[] Notebook_revision(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_contentHash(long jarg1, Notebook jarg1_);
  /**
   * The locally-renamed flag read here is set by Notebook_setHasBeenLocallyRenamed below;
   * isLocallyRenamed and isRemotelyRenamed further down are separate native queries.
   */
  public final static native boolean Notebook_hasBeenLocallyRenamed(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setRevision(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setCloudId(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setContentHash(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setHasBeenLocallyRenamed(long jarg1, Notebook jarg1_, boolean jarg2);
  /**
   * compare and nativeEquals take another Notebook, compareName a bare name and comparePath a
   * path; they are separate native checks.
   */
  public final static native boolean Notebook_compare(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean Notebook_compareName(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native boolean Notebook_comparePath__SWIG_0(long jarg1, Notebook jarg1_, byte[] jarg2);
  /**
   * Static overload that compares two byte-array paths with no receiver.
   */
  public final static native boolean Notebook_comparePath__SWIG_1(byte[] jarg1, byte[] jarg2);
  public final static native boolean Notebook_nativeEquals(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native byte[] Notebook_getRootPath(long jarg1, Notebook jarg1_);
  /**
   * The missing-language flag set here is read back by Notebook_missingLanguage on the next line.
   */
  public final static native void Notebook_setMissingLanguage(long jarg1, Notebook jarg1_, boolean jarg2);
  public final static native boolean Notebook_missingLanguage(long jarg1, Notebook jarg1_);
  public final static native void Notebook_move(long jarg1, Notebook jarg1_, byte[] jarg2);
  /**
   * The temporary upload path is stored per notebook and set by the next function.
   */
  public final static native byte[] Notebook_getTempUploadPath(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setTempUploadPath(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native boolean Notebook_canBeSync(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getFullPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getRelativePath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getDisplayName(long jarg1, Notebook jarg1_);
  public final static native void Notebook_setPreviousPath(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native byte[] Notebook_getPreviousPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_toString(long jarg1, Notebook jarg1_);
  public final static native int Notebook_getPageCount(long jarg1, Notebook jarg1_);
  /**
   * Takes the page argument as a long, like the other isPageCorrupted entries.
   */
  public final static native boolean Notebook_isPageCorrupted(long jarg1, Notebook jarg1_, long jarg2);
  /**
   * unload and isLoaded work as a pair: after unload, isLoaded reports whether details are held
   * for this notebook.
   */
  public final static native void Notebook_unload(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isLoaded(long jarg1, Notebook jarg1_);
  public final static native void Notebook_updateInfoAfterAction(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isDeleted(long jarg1, Notebook jarg1_);
  /**
   * Returns a handle, not an object, so the caller wraps it in the matching Java type.
   */
  public final static native long Notebook_derivedRef(long jarg1, Notebook jarg1_);
  public final static native int Notebook_hashCode(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_canBeRemoved(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_hasLocal(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_hasRemote(long jarg1, Notebook jarg1_);
  /**
   * Static comparison of two long dates that returns an int, with no receiver.
   */
  public final static native int Notebook_compareMicrosecondsDateInSeconds(long jarg1, long jarg2);
  public final static native boolean Notebook_needCloudUpdate(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isLocallyRenamed(long jarg1, Notebook jarg1_);
  public final static native boolean Notebook_isRemotelyRenamed(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getNewCloudPath(long jarg1, Notebook jarg1_);
  public final static native byte[] Notebook_getIcon(long jarg1, Notebook jarg1_);
  public final static native long Notebook_getLastModificationDate(long jarg1, Notebook jarg1_);
  /**
   * The new cloud path set here is the value returned by Notebook_getNewCloudPath above.
   */
  public final static native void Notebook_setNewCloudPath(long jarg1, Notebook jarg1_, byte[] jarg2);
  public final static native void Notebook_setLastModificationDate(long jarg1, Notebook jarg1_, long jarg2);
  public final static native boolean Notebook_isSupported(long jarg1, Notebook jarg1_);
  /**
   * Merges another Notebook into this one and returns a boolean result.
   */
  public final static native boolean Notebook_merge(long jarg1, Notebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native void delete_Notebook(long jarg1);
  /**
   * From here to delete_Provider, calls act on a Provider handle; CloudProvider, DropboxProvider
   * and FileSystemProvider below repeat many of the same functions with their own entries.
   */
  public final static native boolean Provider_addOperation(long jarg1, Provider jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean Provider_checkMigration(long jarg1, Provider jarg1_);
  /**
   * Takes a collection vector and returns a handle to another vector, so the input vector is
   * passed in and a separate result handle comes back.
   */
  public final static native long Provider_cleanCollections(long jarg1, Provider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void Provider_clear(long jarg1, Provider jarg1_);
  public final static native boolean Provider_collectionCloudUpdated(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_);
  public final static native long Provider_createCollection(long jarg1, Provider jarg1_, byte[] jarg2);
  public final static native long Provider_createNotebook(long jarg1, Provider jarg1_, byte[] jarg2);
  public final static native boolean Provider_deleteCollection(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean Provider_deleteNotebook(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void Provider_fireCloudUpdate(long jarg1, Provider jarg1_);
  public final static native byte[] Provider_getTempUploadPath(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long Provider_lastSynchronizationDate(long jarg1, Provider jarg1_);
  /**
   * listCollections, listNewCollections and listOperations return vector handles for the caller to
   * read by index.
   */
  public final static native long Provider_listCollections(long jarg1, Provider jarg1_);
  public final static native long Provider_listNewCollections(long jarg1, Provider jarg1_);
  public final static native long Provider_listOperations(long jarg1, Provider jarg1_);
  public final static native boolean Provider_moveCollection(long jarg1, Provider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  /**
   * A notebook move takes the notebook plus two collections, each as handle and object.
   */
  public final static native boolean Provider_moveNotebook(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean Provider_notebookCloudUpdated(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean Provider_removeOperation(long jarg1, Provider jarg1_, long jarg2, Operation jarg2_);
  /**
   * Takes a collection vector as the state to save.
   */
  public final static native void Provider_saveState(long jarg1, Provider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void Provider_setIsCloudEnable(long jarg1, Provider jarg1_, boolean jarg2);
  public final static native void Provider_setNotebookSyncMode(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void Provider_syncAllNotebooks(long jarg1, Provider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void Provider_syncNotebook(long jarg1, Provider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native boolean Provider_updateNotebook(long jarg1, Provider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native void delete_Provider(long jarg1);
  /**
   * From here to CloudProvider_setFileSystemProvider, calls act on a CloudProvider handle.
   */
  public final static native boolean CloudProvider_addOperation(long jarg1, CloudProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean CloudProvider_removeOperation(long jarg1, CloudProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean CloudProvider_checkMigration(long jarg1, CloudProvider jarg1_);
  public final static native void delete_CloudProvider(long jarg1);
  public final static native void CloudProvider_syncAllNotebooks(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void CloudProvider_setNotebookSyncMode(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void CloudProvider_syncNotebook(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native boolean CloudProvider_updateNotebook(long jarg1, CloudProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean CloudProvider_moveNotebook(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean CloudProvider_moveCollection(long jarg1, CloudProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  public final static native void CloudProvider_saveState(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native long CloudProvider_lastSynchronizationDate(long jarg1, CloudProvider jarg1_);
  public final static native void CloudProvider_setIsCloudEnable(long jarg1, CloudProvider jarg1_, boolean jarg2);
  public final static native long CloudProvider_listOperations(long jarg1, CloudProvider jarg1_);
  public final static native void CloudProvider_clear(long jarg1, CloudProvider jarg1_);
  public final static native boolean CloudProvider_deleteCollection(long jarg1, CloudProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean CloudProvider_deleteNotebook(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long CloudProvider_listNewCollections(long jarg1, CloudProvider jarg1_);
  public final static native long CloudProvider_listCollections(long jarg1, CloudProvider jarg1_);
  public final static native long CloudProvider_createCollection(long jarg1, CloudProvider jarg1_, byte[] jarg2);
  public final static native long CloudProvider_createNotebook(long jarg1, CloudProvider jarg1_, byte[] jarg2);
  public final static native byte[] CloudProvider_getTempUploadPath(long jarg1, CloudProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long CloudProvider_cleanCollections(long jarg1, CloudProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  /**
   * Returns the cloud root path as a byte array.
   */
  public final static native byte[] CloudProvider_cloudRootPath(long jarg1, CloudProvider jarg1_);
  /**
   * The getter returns a FileSystemProvider handle for the caller to wrap; the setter on the next
   * line takes one as handle and object.
   */
  public final static native long CloudProvider_fileSystemProvider(long jarg1, CloudProvider jarg1_);
  public final static native void CloudProvider_setFileSystemProvider(long jarg1, CloudProvider jarg1_, long jarg2, FileSystemProvider jarg2_);
  /**
   * From here the functions act on a DropboxProvider handle, apart from the static ones that take
   * no receiver.
   */
  public final static native long DropboxProvider_cleanCollections(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void DropboxProvider_saveState(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void delete_DropboxProvider(long jarg1);
  public final static native void DropboxProvider_syncNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void DropboxProvider_syncAllNotebooks(long jarg1, DropboxProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean DropboxProvider_updateNotebook(long jarg1, DropboxProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  public final static native boolean DropboxProvider_moveNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean DropboxProvider_moveCollection(long jarg1, DropboxProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  public final static native long DropboxProvider_lastSynchronizationDate(long jarg1, DropboxProvider jarg1_);
  public final static native boolean DropboxProvider_addOperation(long jarg1, DropboxProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native void DropboxProvider_setIsCloudEnable(long jarg1, DropboxProvider jarg1_, boolean jarg2);
  public final static native long DropboxProvider_listOperations(long jarg1, DropboxProvider jarg1_);
  public final static native void DropboxProvider_clear(long jarg1, DropboxProvider jarg1_);
  /**
   * The cursor is a byte array stored on the provider and replaced by DropboxProvider_setCursor.
   */
  public final static native byte[] DropboxProvider_cursor(long jarg1, DropboxProvider jarg1_);
  public final static native void DropboxProvider_setCursor(long jarg1, DropboxProvider jarg1_, byte[] jarg2);
  public final static native boolean DropboxProvider_removeOperation(long jarg1, DropboxProvider jarg1_, long jarg2, Operation jarg2_);
  /**
   * Static with no receiver, like DropboxProvider_defaultCloudRootPath and
   * DropboxProvider_dropboxCacheFile below; each returns a byte array.
   */
  public final static native byte[] DropboxProvider_userHash();
  public final static native byte[] DropboxProvider_defaultCloudRootPath();
  /**
   * Takes three byte arrays and an ICloudProviderCallback passed as a plain Java object, so the
   * native provider holds that object to call back into Java.
   */
  public final static native long new_DropboxProvider(byte[] jarg1, byte[] jarg2, byte[] jarg3, ICloudProviderCallback jarg4);
  public final static native boolean DropboxProvider_checkMigration(long jarg1, DropboxProvider jarg1_);
  public final static native byte[] DropboxProvider_dropboxCacheFile();
  public final static native boolean DropboxProvider_deleteCollection(long jarg1, DropboxProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean DropboxProvider_deleteNotebook(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long DropboxProvider_listNewCollections(long jarg1, DropboxProvider jarg1_);
  public final static native long DropboxProvider_listCollections(long jarg1, DropboxProvider jarg1_);
  public final static native long DropboxProvider_createCollection(long jarg1, DropboxProvider jarg1_, byte[] jarg2);
  public final static native long DropboxProvider_createNotebook(long jarg1, DropboxProvider jarg1_, byte[] jarg2);
  public final static native boolean DropboxProvider_collectionCloudUpdated(long jarg1, DropboxProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native boolean DropboxProvider_notebookCloudUpdated(long jarg1, DropboxProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native void DropboxProvider_fireCloudUpdate(long jarg1, DropboxProvider jarg1_);
  /**
   * Two more handle-only functions, one for DropboxProvider and one for CloudProvider, each taking
   * and returning a long with no Java object.
   */
  public final static native long DropboxProvider_SWIGSmartPtrUpcast(long jarg1);
  public final static native long CloudProvider_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The DocumentInfo getter returns a handle; the setter and the constructor on the next lines
   * take one as handle and object.
   */
  public final static native long FileNotebook_getDocumentInfo(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setDocumentInfo(long jarg1, FileNotebook jarg1_, long jarg2, DocumentInfo jarg2_);
  /**
   * Takes a byte array and a DocumentInfo, as handle and object, and returns the new FileNotebook
   * handle.
   */
  public final static native long new_FileNotebook(byte[] jarg1, long jarg2, DocumentInfo jarg2_);
  public final static native byte[] FileNotebook_getIcon(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setIcon(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  public final static native long FileNotebook_getLastModificationDate(long jarg1, FileNotebook jarg1_);
  public final static native long FileNotebook_getLastSynchronizedDate(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_needCloudUpdate(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isValid(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_getFullPath(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_getFileName(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_canBeRemoved(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_canBeSync(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_getDisplayName(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_getPageCount(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setApplicationVersion(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  public final static native byte[] FileNotebook_getApplicationVersion(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setColorIndex(long jarg1, FileNotebook jarg1_, int jarg2);
  public final static native int FileNotebook_getColorIndex(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setLanguageLocaleIdentifier(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  public final static native byte[] FileNotebook_getLanguageLocaleIdentifier(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_hasLocal(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_hasRemote(long jarg1, FileNotebook jarg1_);
  public final static native byte[] FileNotebook_getRelativePath(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_setLastModificationDate(long jarg1, FileNotebook jarg1_, long jarg2);
  public final static native void FileNotebook_setLastSynchronizedDate(long jarg1, FileNotebook jarg1_, long jarg2);
  public final static native boolean FileNotebook_isSupported(long jarg1, FileNotebook jarg1_);
  /**
   * Takes the page argument as a long, like the Notebook and CloudNotebook entries.
   */
  public final static native boolean FileNotebook_isPageCorrupted(long jarg1, FileNotebook jarg1_, long jarg2);
  /**
   * Takes a DocumentController as handle and object to load details; isLoaded and unload on the
   * next lines report and drop that loaded state.
   */
  public final static native void FileNotebook_loadDetails(long jarg1, FileNotebook jarg1_, long jarg2, DocumentController jarg2_);
  public final static native boolean FileNotebook_isLoaded(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_unload(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_updateInfoAfterAction(long jarg1, FileNotebook jarg1_);
  public final static native boolean FileNotebook_isDeleted(long jarg1, FileNotebook jarg1_);
  public final static native void FileNotebook_move(long jarg1, FileNotebook jarg1_, byte[] jarg2);
  public final static native int FileNotebook_getNotebookType(long jarg1, FileNotebook jarg1_);
  public final static native int FileNotebook_getNotebookState(long jarg1, FileNotebook jarg1_);
  /**
   * Merges any Notebook into this FileNotebook and returns a boolean result.
   */
  public final static native boolean FileNotebook_merge(long jarg1, FileNotebook jarg1_, long jarg2, Notebook jarg2_);
  public final static native long FileNotebook_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_FileNotebook(long jarg1);
  /**
   * From here to delete_FileSystemProvider, most calls act on a FileSystemProvider handle; the
   * path helpers that take only byte arrays are static.
   */
  public final static native void FileSystemProvider_fireCloudUpdate(long jarg1, FileSystemProvider jarg1_);
  /**
   * The constructor takes a DocumentController as handle and object plus two byte arrays.
   */
  public final static native long new_FileSystemProvider(long jarg1, DocumentController jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native long FileSystemProvider_cleanCollections(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void FileSystemProvider_setNotebookSyncMode(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  /**
   * Static check on two byte arrays that returns a boolean and needs no provider.
   */
  public final static native boolean FileSystemProvider_isNeboFile(byte[] jarg1, byte[] jarg2);
  /**
   * Returns the size of the file at the given byte-array path as a long.
   */
  public final static native long FileSystemProvider_fileSize(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  /**
   * Two moveNotebook overloads: this one moves a Notebook between two Collections, while
   * moveNotebook__SWIG_1 below takes two byte-array paths.
   */
  public final static native boolean FileSystemProvider_moveNotebook__SWIG_0(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, long jarg3, Collection jarg3_, long jarg4, Collection jarg4_);
  public final static native boolean FileSystemProvider_moveCollection(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_, byte[] jarg3);
  /**
   * Takes two byte-array arguments and returns nothing.
   */
  public final static native void FileSystemProvider_prepareNotebookForUpload(long jarg1, FileSystemProvider jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean FileSystemProvider_removeOperation(long jarg1, FileSystemProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native boolean FileSystemProvider_addOperation(long jarg1, FileSystemProvider jarg1_, long jarg2, Operation jarg2_);
  public final static native long FileSystemProvider_listOperations(long jarg1, FileSystemProvider jarg1_);
  /**
   * isFileExists, removeFile and replaceWinSeparatorFromPath are static and take only a byte-array
   * path.
   */
  public final static native boolean FileSystemProvider_isFileExists(byte[] jarg1);
  public final static native boolean FileSystemProvider_removeFile(byte[] jarg1);
  public final static native byte[] FileSystemProvider_replaceWinSeparatorFromPath(byte[] jarg1);
  public final static native boolean FileSystemProvider_moveNotebook__SWIG_1(long jarg1, FileSystemProvider jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * listNotebook takes one path, listNotebooks takes a path and an int, and listAllNotebooks takes
   * none; each returns a handle.
   */
  public final static native long FileSystemProvider_listNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  public final static native long FileSystemProvider_listNotebooks(long jarg1, FileSystemProvider jarg1_, byte[] jarg2, int jarg3);
  public final static native long FileSystemProvider_listAllNotebooks(long jarg1, FileSystemProvider jarg1_);
  /**
   * From here to addSlashAtEndOfPath the helpers are static, take byte-array paths or names and
   * return byte arrays, so they can be called without a provider instance.
   */
  public final static native byte[] FileSystemProvider_addDotAtFileExtension(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getCollectionNameFromCollectionPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getCollectionPathFromNotebookPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getFileNameWithoutExtension(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getCollectionNameFromNotebookPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getNotebookNameFromNotebookPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_getNotebookDisplayNameFromNotebookPath(byte[] jarg1);
  public final static native long FileSystemProvider_findNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  public final static native byte[] FileSystemProvider_removeSlashAtBeginningOfPath(byte[] jarg1);
  public final static native byte[] FileSystemProvider_removeSlashAtEndOfPath(byte[] jarg1);
  /**
   * Two overloads; the second drops the second byte-array argument of the first.
   */
  public final static native byte[] FileSystemProvider_addSlashAtEndOfPath__SWIG_0(byte[] jarg1, byte[] jarg2);
  public final static native byte[] FileSystemProvider_addSlashAtEndOfPath__SWIG_1(byte[] jarg1);
  public final static native long FileSystemProvider_SWIGSmartPtrUpcast(long jarg1);
  public final static native long FileSystemProvider_lastSynchronizationDate(long jarg1, FileSystemProvider jarg1_);
  public final static native void FileSystemProvider_syncNotebook(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_, int jarg3);
  public final static native void FileSystemProvider_syncAllNotebooks(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native boolean FileSystemProvider_updateNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2, long jarg3, Notebook jarg3_, int jarg4);
  /**
   * Returns this provider's root path as a byte array.
   */
  public final static native byte[] FileSystemProvider_rootPath(long jarg1, FileSystemProvider jarg1_);
  public final static native long FileSystemProvider_listNewCollections(long jarg1, FileSystemProvider jarg1_);
  public final static native void FileSystemProvider_setIsCloudEnable(long jarg1, FileSystemProvider jarg1_, boolean jarg2);
  public final static native boolean FileSystemProvider_checkMigration(long jarg1, FileSystemProvider jarg1_);
  public final static native void FileSystemProvider_saveState(long jarg1, FileSystemProvider jarg1_, long jarg2, SWIGVectorCollection jarg2_);
  public final static native void FileSystemProvider_clear(long jarg1, FileSystemProvider jarg1_);
  public final static native boolean FileSystemProvider_deleteCollection(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_);
  /**
   * Two listCollections overloads: this one takes no argument and listCollections__SWIG_1 below
   * takes a boolean; both return a vector handle.
   */
  public final static native long FileSystemProvider_listCollections__SWIG_0(long jarg1, FileSystemProvider jarg1_);
  public final static native boolean FileSystemProvider_deleteNotebook(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long FileSystemProvider_createCollection(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  public final static native long FileSystemProvider_createNotebook(long jarg1, FileSystemProvider jarg1_, byte[] jarg2);
  public final static native boolean FileSystemProvider_notebookCloudUpdated(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native boolean FileSystemProvider_collectionCloudUpdated(long jarg1, FileSystemProvider jarg1_, long jarg2, Collection jarg2_);
  public final static native byte[] FileSystemProvider_getTempUploadPath(long jarg1, FileSystemProvider jarg1_, long jarg2, Notebook jarg2_);
  public final static native long FileSystemProvider_listCollections__SWIG_1(long jarg1, FileSystemProvider jarg1_, boolean jarg2);
  public final static native void delete_FileSystemProvider(long jarg1);
  /**
   * The CloudNotebookAction vector follows the same pattern as the other vectors: create, release,
   * size, and index-based at with valid indices 0 to size - 1.
   */
  public final static native long new_SWIGVectorCloudNotebookAction();
  public final static native void delete_SWIGVectorCloudNotebookAction(long jarg1);
  public final static native int SWIGVectorCloudNotebookAction_size(long jarg1, SWIGVectorCloudNotebookAction jarg1_);
  public final static native long SWIGVectorCloudNotebookAction_at(long jarg1, SWIGVectorCloudNotebookAction jarg1_, int jarg2);
  /**
   * Appends an existing CloudNotebookAction given as handle and object.
   */
  public final static native void SWIGVectorCloudNotebookAction_push_back(long jarg1, SWIGVectorCloudNotebookAction jarg1_, long jarg2, CloudNotebookAction jarg2_);
}
