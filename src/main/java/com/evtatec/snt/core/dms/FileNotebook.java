/*
 * Wraps a FileNotebook object behind a long handle. Each accessor passes swigCPtr and this to the
 * matching DMSCoreJNI function, encodes String arguments as UTF-8 and decodes returned bytes as
 * UTF-8. Ownership is split. This class releases swigCPtr only when the constructor flag is true,
 * while Notebook owns the handle produced by FileNotebook_SWIGSmartPtrUpcast. The public
 * constructor creates a new object from a root path and a DocumentInfo and owns it. Wrappers built
 * over an existing handle with false, as DropboxProvider.createNotebook does, never release that
 * handle from this class's delete.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;
import java.nio.charset.StandardCharsets;

public class FileNotebook extends Notebook {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;

  public FileNotebook(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle (true), whatever cMemoryOwn says.
    super(DMSCoreJNI.FileNotebook_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileNotebook obj) {
    // A null wrapper maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // May run after an explicit delete; delete handles the repeat.
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag before the release and zeroing the handle after make repeat calls do
    // nothing here, while super.delete still runs each time for the base handle.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_FileNotebook(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public FileNotebook(String rootPath, DocumentInfo documentInfo) {
    // rootPath is encoded as UTF-8, so null throws NullPointerException. documentInfo is passed
    // both as its handle and as the object, which keeps it reachable during the call.
    this(DMSCoreJNI.new_FileNotebook(rootPath.getBytes(StandardCharsets.UTF_8), DocumentInfo.getCPtr(documentInfo), documentInfo), true);
  }

  public String getFileName() {
    String ret = null;
    // UTF-8 is available on every Java platform, so the catch branch is not taken in practice and
    // the decoded name is returned.
    try {ret = new String(DMSCoreJNI.FileNotebook_getFileName(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public String getDisplayName() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.FileNotebook_getDisplayName(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public boolean isValid() {
    return DMSCoreJNI.FileNotebook_isValid(swigCPtr, this);
  }

  public boolean isSupported() {
    return DMSCoreJNI.FileNotebook_isSupported(swigCPtr, this);
  }

  public boolean canBeSync() {
    return DMSCoreJNI.FileNotebook_canBeSync(swigCPtr, this);
  }

  public boolean isLoaded() {
    return DMSCoreJNI.FileNotebook_isLoaded(swigCPtr, this);
  }

  public boolean canBeRemoved() {
    return DMSCoreJNI.FileNotebook_canBeRemoved(swigCPtr, this);
  }

  public void unload() {
    DMSCoreJNI.FileNotebook_unload(swigCPtr, this);
  }

  public String getFullPath() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.FileNotebook_getFullPath(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public String getRelativePath() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.FileNotebook_getRelativePath(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public long getLastModificationDate() {
    // Dates cross as raw long values, with no unit conversion in this wrapper.
    return DMSCoreJNI.FileNotebook_getLastModificationDate(swigCPtr, this);
  }

  public void setLastModificationDate(long lastModificationDate) {
    DMSCoreJNI.FileNotebook_setLastModificationDate(swigCPtr, this, lastModificationDate);
  }

  public long getLastSynchronizedDate() {
    return DMSCoreJNI.FileNotebook_getLastSynchronizedDate(swigCPtr, this);
  }

  public void setLastSynchronizedDate(long lastModificationDate) {
    DMSCoreJNI.FileNotebook_setLastSynchronizedDate(swigCPtr, this, lastModificationDate);
  }

  public int getPageCount() {
    return DMSCoreJNI.FileNotebook_getPageCount(swigCPtr, this);
  }

  public boolean isPageCorrupted(long pageIndex) {
    // pageIndex is forwarded as given, with no check against getPageCount in this wrapper.
    return DMSCoreJNI.FileNotebook_isPageCorrupted(swigCPtr, this, pageIndex);
  }

  public int getColorIndex() {
    return DMSCoreJNI.FileNotebook_getColorIndex(swigCPtr, this);
  }

  public void setColorIndex(int colorIndex) {
    DMSCoreJNI.FileNotebook_setColorIndex(swigCPtr, this, colorIndex);
  }

  public String getLanguageLocaleIdentifier() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.FileNotebook_getLanguageLocaleIdentifier(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public void setLanguageLocaleIdentifier(String languageIdentifier) {
    DMSCoreJNI.FileNotebook_setLanguageLocaleIdentifier(swigCPtr, this, languageIdentifier.getBytes(StandardCharsets.UTF_8));
  }

  public String getIcon() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.FileNotebook_getIcon(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public void setIcon(String icon) {
    DMSCoreJNI.FileNotebook_setIcon(swigCPtr, this, icon.getBytes(StandardCharsets.UTF_8));
  }

  public String getApplicationVersion() {
    String ret = null;
    try {ret = new String(DMSCoreJNI.FileNotebook_getApplicationVersion(swigCPtr, this), "UTF-8");}catch (java.io.UnsupportedEncodingException unsupportedEncodingException) {}
    return ret;
  }

  public void setApplicationVersion(String applicationVersion) {
    DMSCoreJNI.FileNotebook_setApplicationVersion(swigCPtr, this, applicationVersion.getBytes(StandardCharsets.UTF_8));
  }

  public SyncState getNotebookState() {
    // The integer returned by DMSCoreJNI is mapped back with SyncState.swigToEnum.
    return SyncState.swigToEnum(DMSCoreJNI.FileNotebook_getNotebookState(swigCPtr, this));
  }

  public boolean needCloudUpdate() {
    return DMSCoreJNI.FileNotebook_needCloudUpdate(swigCPtr, this);
  }

  public boolean merge(Notebook other) {
    // other is passed through its base Notebook handle, so any Notebook subclass can be given.
    return DMSCoreJNI.FileNotebook_merge(swigCPtr, this, Notebook.getCPtr(other), other);
  }

  public void move(String newNotebookRelativePath) {
    DMSCoreJNI.FileNotebook_move(swigCPtr, this, newNotebookRelativePath.getBytes(StandardCharsets.UTF_8));
  }

  public NotebookType getNotebookType() {
    // DropboxProvider.createNotebook reads this to choose between FileNotebook and CloudNotebook.
    return NotebookType.swigToEnum(DMSCoreJNI.FileNotebook_getNotebookType(swigCPtr, this));
  }

  public void updateInfoAfterAction() {
    DMSCoreJNI.FileNotebook_updateInfoAfterAction(swigCPtr, this);
  }

  public boolean hasLocal() {
    return DMSCoreJNI.FileNotebook_hasLocal(swigCPtr, this);
  }

  public boolean isDeleted() {
    return DMSCoreJNI.FileNotebook_isDeleted(swigCPtr, this);
  }

  public boolean hasRemote() {
    return DMSCoreJNI.FileNotebook_hasRemote(swigCPtr, this);
  }

  public DocumentInfo getDocumentInfo() {
    // Each call wraps the returned handle in a new DocumentInfo with ownership true, so every call
    // yields a separate owning wrapper.
    return new DocumentInfo(DMSCoreJNI.FileNotebook_getDocumentInfo(swigCPtr, this), true);
  }

  public void setDocumentInfo(DocumentInfo documentInfo) {
    DMSCoreJNI.FileNotebook_setDocumentInfo(swigCPtr, this, DocumentInfo.getCPtr(documentInfo), documentInfo);
  }

  public void loadDetails(DocumentController documentController) {
    DMSCoreJNI.FileNotebook_loadDetails(swigCPtr, this, DocumentController.getCPtr(documentController), documentController);
  }

}
