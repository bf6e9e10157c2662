/*
 * Wraps a native notebook object behind a long handle and passes its queries and updates to static
 * DMSCoreJNI methods, together with the handle and this wrapper. Strings cross the boundary as
 * UTF-8 byte arrays. Getters decode the returned bytes, and setters encode their argument with
 * String.getBytes, so a null String argument throws NullPointerException in Java before any native
 * call. delete() frees the native object only when this wrapper owns it, and then sets the handle
 * to 0, so later calls pass 0. derivedRef turns a handle into a FileNotebook or CloudNotebook,
 * chosen by the type the native side reports.
 */
package com.evtatec.snt.core.dms;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class Notebook {
  /**
   * True while this wrapper must free the native object. delete() clears it before the free, so
   * the object is released at most once.
   */
  private transient boolean swigCMemOwn;
  /**
   * Address of the native notebook. 0 means there is no object, either after delete() or as the
   * value getCPtr gives for a null wrapper.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing handle, and cMemoryOwn decides whether delete() will free it. derivedRef
   * always passes false here.
   */
  public Notebook(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  /**
   * Gives the raw handle for native calls and maps a null wrapper to 0, so methods such as
   * compare, merge and equals(Notebook) pass a null argument to native code as handle 0.
   */
  public static long getCPtr(Notebook obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  /**
   * If the garbage collector finalizes this wrapper, delete() runs then, which releases an owned
   * native object that no caller freed.
   */
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Synchronized so that an explicit call and finalization cannot both free the handle. Ownership
   * is dropped before delete_Notebook and the handle is zeroed afterwards, so a second call does
   * nothing. A non-owning wrapper only forgets its handle.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        DMSCoreJNI.delete_Notebook(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * A non-null Notebook is checked by Java identity first and then by nativeEquals; anything else,
   * null included, gives false. Two separate wrappers around the same handle fail the identity
   * test and so reach nativeEquals. This path does not use the equals(Notebook) overload.
   */
  public boolean equals(Object obj)
  {
    return (obj != null) && ((obj instanceof Notebook)) ? (this == obj) ? true : (nativeEquals((Notebook)obj)) : false;
  }
  
  /**
   * Java picks this overload at compile time when the argument's static type is Notebook. It skips
   * the identity test of equals(Object) and hands both handles to Notebook_equals.
   */
  public boolean equals(Notebook other)
  {
	   return DMSCoreJNI.Notebook_equals(swigCPtr, this, getCPtr(other), other);
  }

  public String getRootPath()
  {
    String s = null;
    try {
      // The charset-name constructor declares UnsupportedEncodingException, and the empty catch
      // exists only to satisfy that, because UTF-8 is always available. A null byte array from the
      // native side would make this constructor throw NullPointerException rather than return
      // null.
      s = new String(DMSCoreJNI.Notebook_getRootPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public String getFileName()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getFileName(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public String getDisplayName()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getDisplayName(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public boolean isValid()
  {
    return DMSCoreJNI.Notebook_isValid(this.swigCPtr, this);
  }
  
  public boolean isSupported()
  {
    return DMSCoreJNI.Notebook_isSupported(this.swigCPtr, this);
  }
  
  public boolean canBeSync()
  {
    return DMSCoreJNI.Notebook_canBeSync(this.swigCPtr, this);
  }
  
  public boolean isLoaded()
  {
    return DMSCoreJNI.Notebook_isLoaded(this.swigCPtr, this);
  }
  
  public boolean canBeRemoved()
  {
    return DMSCoreJNI.Notebook_canBeRemoved(this.swigCPtr, this);
  }
  
  public String getPreviousPath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getPreviousPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  /**
   * The path is encoded as UTF-8 to match the getters. A null previousPath throws
   * NullPointerException before the native call, as in the other String setters.
   */
  public void setPreviousPath(String previousPath)
  {
    DMSCoreJNI.Notebook_setPreviousPath(this.swigCPtr, this, previousPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public boolean isLocallyRenamed()
  {
    return DMSCoreJNI.Notebook_isLocallyRenamed(this.swigCPtr, this);
  }
  
  public boolean hasBeenLocallyRenamed()
  {
    return DMSCoreJNI.Notebook_hasBeenLocallyRenamed(this.swigCPtr, this);
  }
  
  public void setHasBeenLocallyRenamed(boolean hasBeenLocallyRenamed)
  {
    DMSCoreJNI.Notebook_setHasBeenLocallyRenamed(this.swigCPtr, this, hasBeenLocallyRenamed);
  }
  
  public String revision()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_revision(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setRevision(String revision)
  {
    DMSCoreJNI.Notebook_setRevision(this.swigCPtr, this, revision.getBytes(StandardCharsets.UTF_8));
  }
  
  public String contentHash()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_contentHash(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setContentHash(String contentHash)
  {
    DMSCoreJNI.Notebook_setContentHash(this.swigCPtr, this, contentHash.getBytes(StandardCharsets.UTF_8));
  }
  
  public String cloudId()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_cloudId(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setCloudId(String cloudId)
  {
    DMSCoreJNI.Notebook_setCloudId(this.swigCPtr, this, cloudId.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getNewCloudPath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getNewCloudPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setNewCloudPath(String newCloudPath)
  {
    DMSCoreJNI.Notebook_setNewCloudPath(this.swigCPtr, this, newCloudPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public boolean isRemotelyRenamed()
  {
    return DMSCoreJNI.Notebook_isRemotelyRenamed(this.swigCPtr, this);
  }
  
  public void setTempUploadPath(String tempUploadPath)
  {
    DMSCoreJNI.Notebook_setTempUploadPath(this.swigCPtr, this, tempUploadPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getTempUploadPath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getTempUploadPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void unload()
  {
    DMSCoreJNI.Notebook_unload(this.swigCPtr, this);
  }
  
  public String getFullPath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getFullPath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public String getRelativePath()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getRelativePath(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public long getLastModificationDate()
  {
    // The raw native long is returned unchanged; no unit conversion happens in Java.
    return DMSCoreJNI.Notebook_getLastModificationDate(this.swigCPtr, this);
  }
  
  public void setLastModificationDate(long lastModificationDate)
  {
    DMSCoreJNI.Notebook_setLastModificationDate(this.swigCPtr, this, lastModificationDate);
  }
  
  public long getLastSynchronizedDate()
  {
    return DMSCoreJNI.Notebook_getLastSynchronizedDate(this.swigCPtr, this);
  }
  
  public void setLastSynchronizedDate(long lastSynchronizedDate)
  {
    DMSCoreJNI.Notebook_setLastSynchronizedDate(this.swigCPtr, this, lastSynchronizedDate);
  }
  
  public int getPageCount()
  {
    return DMSCoreJNI.Notebook_getPageCount(this.swigCPtr, this);
  }
  
  public boolean isPageCorrupted(long pageIndex)
  {
    // pageIndex goes to the native side unchanged, with no Java check against getPageCount.
    return DMSCoreJNI.Notebook_isPageCorrupted(this.swigCPtr, this, pageIndex);
  }
  
  public int getColorIndex()
  {
    return DMSCoreJNI.Notebook_getColorIndex(this.swigCPtr, this);
  }
  
  public void setColorIndex(int colorIndex)
  {
    DMSCoreJNI.Notebook_setColorIndex(this.swigCPtr, this, colorIndex);
  }
  
  public String getLanguageLocaleIdentifier()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getLanguageLocaleIdentifier(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setLanguageLocaleIdentifier(String languageIdentifier)
  {
    DMSCoreJNI.Notebook_setLanguageLocaleIdentifier(this.swigCPtr, this, languageIdentifier.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getIcon()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getIcon(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setIcon(String icon)
  {
    DMSCoreJNI.Notebook_setIcon(this.swigCPtr, this, icon.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getApplicationVersion()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_getApplicationVersion(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  public void setApplicationVersion(String applicationVersion)
  {
    DMSCoreJNI.Notebook_setApplicationVersion(this.swigCPtr, this, applicationVersion.getBytes(StandardCharsets.UTF_8));
  }
  
  public long localFileSize()
  {
    return DMSCoreJNI.Notebook_localFileSize(this.swigCPtr, this);
  }
  
  public void setLocalFileSize(long fileSize)
  {
    DMSCoreJNI.Notebook_setLocalFileSize(this.swigCPtr, this, fileSize);
  }
  
  public long cloudFileSize()
  {
    return DMSCoreJNI.Notebook_cloudFileSize(this.swigCPtr, this);
  }
  
  public void setCloudFileSize(long fileSize)
  {
    DMSCoreJNI.Notebook_setCloudFileSize(this.swigCPtr, this, fileSize);
  }
  
  public boolean missingLanguage()
  {
    return DMSCoreJNI.Notebook_missingLanguage(this.swigCPtr, this);
  }
  
  public void setMissingLanguage(boolean missingLanguage)
  {
    DMSCoreJNI.Notebook_setMissingLanguage(this.swigCPtr, this, missingLanguage);
  }
  
  public SyncState getNotebookState()
  {
    return SyncState.swigToEnum(DMSCoreJNI.Notebook_getNotebookState(this.swigCPtr, this));
  }
  
  public SyncMode syncMode()
  {
    return SyncMode.swigToEnum(DMSCoreJNI.Notebook_syncMode(this.swigCPtr, this));
  }
  
  public void setSyncMode(SyncMode syncMode)
  {
    // A null syncMode throws NullPointerException at swigValue() before the native call.
    DMSCoreJNI.Notebook_setSyncMode(this.swigCPtr, this, syncMode.swigValue());
  }
  
  public boolean needCloudUpdate()
  {
    return DMSCoreJNI.Notebook_needCloudUpdate(this.swigCPtr, this);
  }
  
  public void updateInfoAfterAction()
  {
    DMSCoreJNI.Notebook_updateInfoAfterAction(this.swigCPtr, this);
  }
  
  public boolean hasLocal()
  {
    return DMSCoreJNI.Notebook_hasLocal(this.swigCPtr, this);
  }
  
  public boolean isDeleted()
  {
    return DMSCoreJNI.Notebook_isDeleted(this.swigCPtr, this);
  }
  
  public boolean hasRemote()
  {
    return DMSCoreJNI.Notebook_hasRemote(this.swigCPtr, this);
  }
  
  public boolean compareName(String notebookName)
  {
    return DMSCoreJNI.Notebook_compareName(this.swigCPtr, this, notebookName.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Compares this notebook with one relative path. The static comparePath below compares two paths
   * and needs no notebook.
   */
  public boolean comparePath(String notebookRelativePath)
  {
    return DMSCoreJNI.Notebook_comparePath__SWIG_0(this.swigCPtr, this, notebookRelativePath.getBytes(StandardCharsets.UTF_8));
  }
  
  public boolean compare(Notebook other)
  {
    return DMSCoreJNI.Notebook_compare(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean merge(Notebook other)
  {
    // A null other is passed as handle 0, and the native side decides what that means for the
    // merge.
    return DMSCoreJNI.Notebook_merge(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public void move(String newNotebookRelativePath)
  {
    DMSCoreJNI.Notebook_move(this.swigCPtr, this, newNotebookRelativePath.getBytes(StandardCharsets.UTF_8));
  }
  
  public NotebookType getNotebookType()
  {
    // NotebookType.swigToEnum throws IllegalArgumentException if the native code is neither 0 nor
    // 1.
    return NotebookType.swigToEnum(DMSCoreJNI.Notebook_getNotebookType(this.swigCPtr, this));
  }
  
  public static boolean comparePath(String n1Path, String n2Path)
  {
    // Both paths are encoded before the call, so if either is null the call throws
    // NullPointerException.
    return DMSCoreJNI.Notebook_comparePath__SWIG_1(n1Path.getBytes(StandardCharsets.UTF_8), n2Path.getBytes(StandardCharsets.UTF_8));
  }
  
  public static int compareMicrosecondsDateInSeconds(long lhs, long rhs)
  {
    return DMSCoreJNI.Notebook_compareMicrosecondsDateInSeconds(lhs, rhs);
  }
  
  public int hashCode()
  {
    // Computed natively, like nativeEquals, which equals(Object) relies on.
    return DMSCoreJNI.Notebook_hashCode(this.swigCPtr, this);
  }
  
  public boolean nativeEquals(Notebook obj)
  {
    return DMSCoreJNI.Notebook_nativeEquals(this.swigCPtr, this, getCPtr(obj), obj);
  }
  
  public String toString()
  {
    String s = null;
    try {
      s = new String(DMSCoreJNI.Notebook_toString(this.swigCPtr, this), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {}
    return s;
  }
  
  /**
   * Asks the native side for a handle derived from ref, reads that handle's type through a
   * temporary wrapper, and builds the matching subclass. Every wrapper made here is non-owning. A
   * 0 handle returns null, and so does a type that is neither FILE nor CLOUD; in that case, with
   * assertions enabled, the assert fails instead.
   */
  public static Notebook derivedRef(Notebook ref)
  {
    Notebook notebook = null;
    long cPtr = DMSCoreJNI.Notebook_derivedRef(getCPtr(ref), ref);
    if (cPtr != 0L) {
      // tmp only reads the type. Because it does not own the handle, its finalization leaves the
      // native object alive for the wrapper that is returned.
      Notebook tmp = new Notebook(cPtr, false);
      switch (tmp.getNotebookType()) {
        case FILE: 
          notebook = new FileNotebook(cPtr, false);
          break;
        case CLOUD: 
          notebook = new CloudNotebook(cPtr, false);
          break;
        default: 
          assert (false) : ("unhandled notebook item type");
          break;
      }
    }
    return notebook;
  }
}
