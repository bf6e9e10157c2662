/*
 * Java wrapper over a native cloud notebook reached through DMSCoreJNI, layered on Notebook. The
 * object keeps its own native handle and hands Notebook a second handle that the native upcast
 * call produces from the same pointer. Almost every method forwards swigCPtr to a matching native
 * call, encoding string arguments as UTF-8 bytes and decoding string results the same way. Dates,
 * file states, color index, paths and sizes therefore live natively, not in Java fields. Instances
 * come from the four public constructors, from createCloudNotebookForFetch or from a raw native
 * pointer, and delete frees the derived object before handing off to Notebook.
 */
package com.evtatec.snt.core.dms;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class CloudNotebook extends Notebook {
	/**
	 * Ownership of the derived native object, kept apart from whatever ownership Notebook holds
	 * for its upcast handle.
	 */
	private boolean swigCMemOwnDerived;
	/**
	 * Handle of the CloudNotebook itself; Notebook stores the upcast handle separately.
	 */
	private transient long swigCPtr;
	
	/**
	 * Notebook always receives true for the upcast handle, whatever cMemoryOwn is; cMemoryOwn
	 * governs only the derived handle.
	 */
	public CloudNotebook(long cPtr, boolean cMemoryOwn) {
		super(DMSCoreJNI.CloudNotebook_SWIGSmartPtrUpcast(cPtr), true);
		this.swigCMemOwnDerived = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
	
	/**
	 * Returns the derived handle, or 0 for null, for native calls that expect a CloudNotebook
	 * rather than a Notebook.
	 */
	public static long getCPtr(CloudNotebook obj){
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Runs delete at collection time; a repeated call skips the native free because the derived
	 * handle is zeroed the first time.
	 */
	protected void finalize() {
		delete();
	}
	
	/**
	 * Frees the derived object first, and only if this wrapper owns it. It then always calls
	 * super.delete, even when the derived handle was 0 or not owned.
	 */
	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			if (this.swigCMemOwnDerived) {
				this.swigCMemOwnDerived = false;
				DMSCoreJNI.delete_CloudNotebook(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
		super.delete();
	}
	
	/**
	 * Every public constructor passes true, so the new wrapper owns the native object; a null
	 * string argument throws NullPointerException from getBytes before anything is created.
	 */
	public CloudNotebook(String fileSystemRootPath, String fileName, String cloudRootPath, boolean hasRemote) {
		this(DMSCoreJNI.new_CloudNotebook__SWIG_0(fileSystemRootPath.getBytes(StandardCharsets.UTF_8), fileName.getBytes(StandardCharsets.UTF_8), cloudRootPath.getBytes(StandardCharsets.UTF_8), hasRemote), true);
	}
	
	public CloudNotebook(String fileSystemRootPath, String fileName, String cloudRootPath) {
		this(DMSCoreJNI.new_CloudNotebook__SWIG_1(fileSystemRootPath.getBytes(StandardCharsets.UTF_8), fileName.getBytes(StandardCharsets.UTF_8), cloudRootPath.getBytes(StandardCharsets.UTF_8)), true);
	}
	
	/**
	 * Builds on an existing FileNotebook by passing both its handle and its wrapper; a null
	 * fileNotebook becomes handle 0 instead of throwing.
	 */
	public CloudNotebook(String cloudRootPath, FileNotebook fileNotebook, boolean hasRemote) {
		this(DMSCoreJNI.new_CloudNotebook__SWIG_2(cloudRootPath.getBytes(StandardCharsets.UTF_8), FileNotebook.getCPtr(fileNotebook), fileNotebook, hasRemote), true);
	}
	
	public CloudNotebook(String cloudRootPath, FileNotebook fileNotebook) {
		this(DMSCoreJNI.new_CloudNotebook__SWIG_3(cloudRootPath.getBytes(StandardCharsets.UTF_8), FileNotebook.getCPtr(fileNotebook), fileNotebook), true);
	}
	
	/**
	 * This overloads equals with a Notebook parameter and does not override equals(Object), so it
	 * is chosen only when the argument's static type is Notebook or a subclass. The comparison
	 * itself is native.
	 */
	public boolean equals(Notebook other) {
		return DMSCoreJNI.CloudNotebook_equals(this.swigCPtr, this, Notebook.getCPtr(other), other);
	}
	
	/**
	 * Decodes the native bytes as UTF-8, a charset every Java platform supports, so the catch
	 * branch is not taken; every other string getter below follows the same pattern.
	 */
	public String getFileName() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getFileName(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public String getDisplayName() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getDisplayName(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public boolean isValid() {
		return DMSCoreJNI.CloudNotebook_isValid(this.swigCPtr, this);
	}
	
	public boolean isSupported() {
		return DMSCoreJNI.CloudNotebook_isSupported(this.swigCPtr, this);
	}
	
	public boolean canBeSync() {
		return DMSCoreJNI.CloudNotebook_canBeSync(this.swigCPtr, this);
	}
	
	public boolean isLoaded() {
		return DMSCoreJNI.CloudNotebook_isLoaded(this.swigCPtr, this);
	}
	
	public boolean canBeRemoved() {
		return DMSCoreJNI.CloudNotebook_canBeRemoved(this.swigCPtr, this);
	}
	
	public void unload() {
		DMSCoreJNI.CloudNotebook_unload(this.swigCPtr, this);
	}
	
	public String getFullCloudPath() {
		String ret = null;
		try {
		    ret = new String(DMSCoreJNI.CloudNotebook_getFullCloudPath(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public String previousFullCloudPath() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_previousFullCloudPath(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public String getFullPath() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getFullPath(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public String getRelativePath() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getRelativePath(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	/**
	 * Dates are passed as plain long values, with no conversion in either direction.
	 */
	public long getLastModificationDate() {
		return DMSCoreJNI.CloudNotebook_getLastModificationDate(this.swigCPtr, this);
	}
	
	public void setLastModificationDate(long lastModificationDate) {
		DMSCoreJNI.CloudNotebook_setLastModificationDate(this.swigCPtr, this, lastModificationDate);
	}
	
	public long getLastSynchronizedDate() {
		return DMSCoreJNI.CloudNotebook_getLastSynchronizedDate(this.swigCPtr, this);
	}
	
	/**
	 * Although the parameter is named lastModificationDate, it is forwarded unchanged to the
	 * synchronized-date native setter.
	 */
	public void setLastSynchronizedDate(long lastModificationDate) {
		DMSCoreJNI.CloudNotebook_setLastSynchronizedDate(this.swigCPtr, this, lastModificationDate);
	}
	
	public int getPageCount() {
		return DMSCoreJNI.CloudNotebook_getPageCount(this.swigCPtr, this);
	}
	
	/**
	 * pageIndex is passed as a long, with no bounds check on the Java side.
	 */
	public boolean isPageCorrupted(long pageIndex) {
		return DMSCoreJNI.CloudNotebook_isPageCorrupted(this.swigCPtr, this, pageIndex);
	}
	
	public int getColorIndex() {
		return DMSCoreJNI.CloudNotebook_getColorIndex(this.swigCPtr, this);
	}
	
	public void setColorIndex(int colorIndex) {
		DMSCoreJNI.CloudNotebook_setColorIndex(this.swigCPtr, this, colorIndex);
	}
	
	public String getLanguageLocaleIdentifier() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getLanguageLocaleIdentifier(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public void setLanguageLocaleIdentifier(String languageIdentifier) {
		DMSCoreJNI.CloudNotebook_setLanguageLocaleIdentifier(this.swigCPtr, this, languageIdentifier.getBytes(StandardCharsets.UTF_8));
	}
	
	public String getIcon() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getIcon(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public void setIcon(String icon) {
		DMSCoreJNI.CloudNotebook_setIcon(this.swigCPtr, this, icon.getBytes(StandardCharsets.UTF_8));
	}
	
	public String getApplicationVersion() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_getApplicationVersion(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public void setApplicationVersion(String applicationVersion) {
		DMSCoreJNI.CloudNotebook_setApplicationVersion(this.swigCPtr, this, applicationVersion.getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * Both sizes are read from native code on every call; nothing is cached in Java.
	 */
	public long localFileSize() {
		return DMSCoreJNI.CloudNotebook_localFileSize(this.swigCPtr, this);
	}
	
	public long cloudFileSize() {
		return DMSCoreJNI.CloudNotebook_cloudFileSize(this.swigCPtr, this);
	}
	
    public SyncState getNotebookState() {
    	return SyncState.swigToEnum(DMSCoreJNI.CloudNotebook_getNotebookState(this.swigCPtr, this));
    }
	
	public boolean needCloudUpdate() {
		return DMSCoreJNI.CloudNotebook_needCloudUpdate(this.swigCPtr, this);
	}
	
	/**
	 * other is passed as both handle and wrapper, and a null other becomes handle 0.
	 */
	public boolean merge(Notebook other) {
		return DMSCoreJNI.CloudNotebook_merge(this.swigCPtr, this, Notebook.getCPtr(other), other);
	}
	
	public void move(String newNotebookRelativePath) {
		DMSCoreJNI.CloudNotebook_move(this.swigCPtr, this, newNotebookRelativePath.getBytes(StandardCharsets.UTF_8));
	}
	
    public NotebookType getNotebookType() {
    	return NotebookType.swigToEnum(DMSCoreJNI.CloudNotebook_getNotebookType(this.swigCPtr, this));
    }
	
	public void updateInfoAfterAction() {
		DMSCoreJNI.CloudNotebook_updateInfoAfterAction(this.swigCPtr, this);
	}
	
	/**
	 * A 0 handle maps to null; otherwise each call creates a new FileNotebook wrapper that owns
	 * the returned object.
	 */
	public FileNotebook getFileNotebook() {
		long cPtr = DMSCoreJNI.CloudNotebook_getFileNotebook(this.swigCPtr, this);
		return (cPtr == 0) ? null : new FileNotebook(cPtr, true);
	}
	
	/**
	 * Passes the handle of fileNotebook, or 0 for null, together with the wrapper itself.
	 */
	public void setFileNotebook(FileNotebook fileNotebook) {
		DMSCoreJNI.CloudNotebook_setFileNotebook(this.swigCPtr, this, FileNotebook.getCPtr(fileNotebook), fileNotebook);
	}
	
	public boolean hasRemote() {
		return DMSCoreJNI.CloudNotebook_hasRemote(this.swigCPtr, this);
	}
	
	public void setHasRemote(boolean hasRemote) {
		DMSCoreJNI.CloudNotebook_setHasRemote(this.swigCPtr, this, hasRemote);
	}
	
	public boolean hasLocal() {
		return DMSCoreJNI.CloudNotebook_hasLocal(this.swigCPtr, this);
	}
	
	public boolean isDeleted() {
		return DMSCoreJNI.CloudNotebook_isDeleted(this.swigCPtr, this);
	}
	
	public boolean isLocalOnly() {
		return DMSCoreJNI.CloudNotebook_isLocalOnly(this.swigCPtr, this);
	}
	
	public void setIsLocalOnly(boolean isLocalOnly) {
		DMSCoreJNI.CloudNotebook_setIsLocalOnly(this.swigCPtr, this, isLocalOnly);
	}
	
	public FileState cloudFileState() {
		return FileState.swigToEnum(DMSCoreJNI.CloudNotebook_cloudFileState(this.swigCPtr, this));
	}
	
	/**
	 * Both file-state setters send state.swigValue(), so a null state throws NullPointerException
	 * before the native call.
	 */
	public void setCloudFileState(FileState state) {
		DMSCoreJNI.CloudNotebook_setCloudFileState(this.swigCPtr, this, state.swigValue());
	}
	
	public FileState localFileState() {
		return FileState.swigToEnum(DMSCoreJNI.CloudNotebook_localFileState(this.swigCPtr, this));
	}
	
	public void setLocalFileState(FileState state) {
		DMSCoreJNI.CloudNotebook_setLocalFileState(this.swigCPtr, this, state.swigValue());
	}
	
	public void downloaded() {
		DMSCoreJNI.CloudNotebook_downloaded(this.swigCPtr, this);
	}
	
	public void uploaded() {
		DMSCoreJNI.CloudNotebook_uploaded(this.swigCPtr, this);
	}
	
	public String localPath() {
		String ret = null;
		try {
			ret = new String(DMSCoreJNI.CloudNotebook_localPath(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}
	
	public long lastFetchedDate() {
		return DMSCoreJNI.CloudNotebook_lastFetchedDate(this.swigCPtr, this);
	}
	
	public void setLastFetchedDate(long lastFetchedDate) {
		DMSCoreJNI.CloudNotebook_setLastFetchedDate(this.swigCPtr, this, lastFetchedDate);
	}
	
	public long getCloudModificationDate() {
		return DMSCoreJNI.CloudNotebook_getCloudModificationDate(this.swigCPtr, this);
	}
	
	public void setCloudModificationDate(long cloudModificationDate) {
		DMSCoreJNI.CloudNotebook_setCloudModificationDate(this.swigCPtr, this, cloudModificationDate);
	}
	
	public void localNew() {
		DMSCoreJNI.CloudNotebook_localNew(this.swigCPtr, this);
	}
	
	public void localDeleted() {
		DMSCoreJNI.CloudNotebook_localDeleted(this.swigCPtr, this);
	}
	
	public void cloudDeleted() {
		DMSCoreJNI.CloudNotebook_cloudDeleted(this.swigCPtr, this);
	}
	
	/**
	 * Every string argument is encoded as UTF-8 and cloudState is sent as its number, so none of
	 * them may be null. A 0 handle from the native side gives null; any other handle becomes a
	 * CloudNotebook that owns the object.
	 */
	public static CloudNotebook createCloudNotebookForFetch(String rootPath, String cloudRootPath, String cloudRelativeFilePath, FileState cloudState,
			String revision, String cloudId, long modificationDate, String contentHash) {
		long cPtr = DMSCoreJNI.CloudNotebook_createCloudNotebookForFetch(rootPath.getBytes(StandardCharsets.UTF_8), cloudRootPath.getBytes(StandardCharsets.UTF_8), cloudRelativeFilePath.getBytes(StandardCharsets.UTF_8), 
				cloudState.swigValue(), revision.getBytes(StandardCharsets.UTF_8), cloudId.getBytes(StandardCharsets.UTF_8), modificationDate, contentHash.getBytes(StandardCharsets.UTF_8));
		return (cPtr == 0) ? null : new CloudNotebook(cPtr, true);
	}
}
