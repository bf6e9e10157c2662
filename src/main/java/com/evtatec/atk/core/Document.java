/*
 * Wraps a native document held as a raw address and forwards every operation to ATKCoreJNI,
 * passing the address together with this wrapper. Java strings go to native code as UTF-8 byte
 * arrays, and native strings come back as UTF-8 bytes that are decoded here. The File, URL and
 * InputStream overloads turn their argument into a path or text and delegate to the String
 * overloads. The static factories wrap each non-zero native result as an owning Document and
 * return null for 0. An owning wrapper frees the native object in delete, and no call should
 * follow delete because the address is then 0.
 */
package com.evtatec.atk.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Document {
  /**
   * Native address of the document; it is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native document; a non-owning wrapper only forgets the address.
   */
  private transient boolean swigCMemOwn;
  
  public Document(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so the static natives can receive a missing document, for example
   * removeOnDestroy(null) passes address 0 along with null.
   */
  public static long getCPtr(Document obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  /**
   * Lets garbage collection release owned native memory if delete was never called explicitly.
   */
  protected void finalize() {
    this.delete();
  }
  
  /**
   * Synchronized and idempotent: ownership is cleared before the native free and the address is
   * zeroed afterwards, so a second call, such as an explicit delete followed by finalize, does
   * nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_Document(this.swigCPtr);
      }
      
      this.swigCPtr = 0L;
    }
  }
  
  public static Document open(File file) {
    // Overwrite defaults to true here, whereas open(String) uses a separate native overload that
    // takes no flag.
    return open(file, true);
  }
  
  public static Document open(File file, boolean overwrite) {
    return open(file.getAbsolutePath(), overwrite);
  }
  
  public void saveAs(File file) {
    this.saveAs(file.getAbsolutePath());
  }
  
  public boolean move(File toFile) {
    return this.move(toFile.getAbsolutePath());
  }
  
  public File getFile() {
    return new File(this.getFilePath());
  }
  
  public void setStyleSheet(File file) throws FileNotFoundException {
    // Existence is checked in Java first, so a missing file fails with a FileNotFoundException
    // that has no message, before any native call.
    if (!file.exists()) {
      throw new FileNotFoundException();
    } else {
      this.setStyleSheet(file.getAbsolutePath());
    }
  }
  
  /**
   * readLine drops line terminators, so each line is followed by '\n' again. Decoding uses the
   * platform default charset. The caller's stream is always closed, even when reading fails.
   */
  public void setStyleSheet(InputStream stylesStream) throws IOException {
    StringBuilder buffer = new StringBuilder();
    BufferedReader in = new BufferedReader(new InputStreamReader(stylesStream));
    
    try {
      String line;
      while((line = in.readLine()) != null) {
        buffer.append(line).append('\n');
      }
    } finally {
      in.close();
    }
    
    // The complete text is handed over in one call, after the stream has been read to the end and
    // closed; an empty stream yields an empty stylesheet string.
    this.setStyleSheetFromString(buffer.toString());
  }
  
  public void setStyleSheet(URL stylesURL) throws IOException {
    // The stream opened here is closed by setStyleSheet(InputStream), including when reading
    // fails.
    this.setStyleSheet(stylesURL.openStream());
  }
  
  public static Document open(String filePath, boolean overwrite) {
    // Paths are encoded as UTF-8, as getFilePath decodes them. A
    // native result of 0 means the open failed and yields null.
    long cPtr = ATKCoreJNI.Document_open__SWIG_0(filePath.getBytes(StandardCharsets.UTF_8), overwrite);
    return cPtr == 0L ? null : new Document(cPtr, true);
  }
  
  public static Document open(String filePath) {
    long cPtr = ATKCoreJNI.Document_open__SWIG_1(filePath.getBytes(StandardCharsets.UTF_8));
    return cPtr == 0L ? null : new Document(cPtr, true);
  }
  
  public static Document openTemp() {
    long cPtr = ATKCoreJNI.Document_openTemp();
    return cPtr == 0L ? null : new Document(cPtr, true);
  }
  
  /**
   * Wraps the document behind an SDK handle as an owning wrapper, so delete on the result frees
   * that native wrapper object.
   */
  public static Document retrieve(SWIGTYPE_p_myscript__document__Document SDKDoc) {
    long cPtr = ATKCoreJNI.Document_retrieve(SWIGTYPE_p_myscript__document__Document.getCPtr(SDKDoc));
    return cPtr == 0L ? null : new Document(cPtr, true);
  }
  
  public static boolean removeOnDestroy(Document doc) {
    // The document is passed both as an address and as an object, so a null doc goes down as
    // address 0.
    return ATKCoreJNI.Document_removeOnDestroy__SWIG_0(getCPtr(doc), doc);
  }
  
  public static boolean move(Document doc, String toPath) {
    return ATKCoreJNI.Document_move__SWIG_0(getCPtr(doc), doc, toPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public void setTemporaryDirectory(String dir) {
    ATKCoreJNI.Document_setTemporaryDirectory(this.swigCPtr, this, dir.getBytes(StandardCharsets.UTF_8));
  }
  
  public Json getMetadata() {
    // Each call wraps a fresh native result as an owning Json, which the caller frees with delete.
    return new Json(ATKCoreJNI.Document_getMetadata(this.swigCPtr, this), true);
  }
  
  public void setMetadata(Json json) {
    ATKCoreJNI.Document_setMetadata(this.swigCPtr, this, Json.getCPtr(json), json);
  }
  
  public String getFilePath() {
    String s = null;
    
    try {
      // UTF-8 is a charset that every Java platform must support, so the catch below leaves s null
      // only in theory.
      s = new String(ATKCoreJNI.Document_getFilePath(this.swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      ;
    }
    
    return s;
  }
  
  public long sessionID() {
    return ATKCoreJNI.Document_sessionID(this.swigCPtr, this);
  }
  
  public boolean isModified() {
    return ATKCoreJNI.Document_isModified(this.swigCPtr, this);
  }
  
  public int getNumberOfPages() {
    return ATKCoreJNI.Document_getNumberOfPages(this.swigCPtr, this);
  }
  
  public boolean hasPages() {
    return ATKCoreJNI.Document_hasPages(this.swigCPtr, this);
  }
  
  public Page getPage(int index) {
    // Each call returns a new owning Page wrapper, even when it refers to a page that was wrapped
    // before.
    return new Page(ATKCoreJNI.Document_getPage__SWIG_0(this.swigCPtr, this, index), true);
  }
  
  public Page getPage(String id) {
    return new Page(ATKCoreJNI.Document_getPage__SWIG_1(this.swigCPtr, this, id.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public Page addPage() {
    return new Page(ATKCoreJNI.Document_addPage(this.swigCPtr, this), true);
  }
  
  public Page addPageAt(int index) {
    return new Page(ATKCoreJNI.Document_addPageAt(this.swigCPtr, this, index), true);
  }
  
  public void movePage(int fromIndex, int toIndex) {
    ATKCoreJNI.Document_movePage(this.swigCPtr, this, fromIndex, toIndex);
  }
  
  public boolean removeFirstPage() {
    return ATKCoreJNI.Document_removeFirstPage(this.swigCPtr, this);
  }
  
  public boolean removePageAt(int index) {
    return ATKCoreJNI.Document_removePageAt(this.swigCPtr, this, index);
  }
  
  public boolean removeLastPage() {
    return ATKCoreJNI.Document_removeLastPage(this.swigCPtr, this);
  }
  
  public int indexOfPage(Page page) {
    // The page is passed both as an address and as an object, so a null page goes down as address
    // 0.
    return ATKCoreJNI.Document_indexOfPage(this.swigCPtr, this, Page.getCPtr(page), page);
  }
  
  public Page importPage(Page page) {
    // Returns the wrapper for the page the native import produced, and that wrapper owns its
    // native object.
    return new Page(ATKCoreJNI.Document_importPage(this.swigCPtr, this, Page.getCPtr(page), page), true);
  }
  
  public void save() {
    ATKCoreJNI.Document_save(this.swigCPtr, this);
  }
  
  public void saveAs(String filepath) {
    ATKCoreJNI.Document_saveAs(this.swigCPtr, this, filepath.getBytes(StandardCharsets.UTF_8));
  }
  
  public void saveToTemp() {
    ATKCoreJNI.Document_saveToTemp(this.swigCPtr, this);
  }
  
  public boolean move(String toPath) {
    return ATKCoreJNI.Document_move__SWIG_1(this.swigCPtr, this, toPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public void discardUnSavedChanges() {
    ATKCoreJNI.Document_discardUnSavedChanges(this.swigCPtr, this);
  }
  
  public boolean existsOnFileSystem() {
    return ATKCoreJNI.Document_existsOnFileSystem(this.swigCPtr, this);
  }
  
  public boolean removeOnDestroy() {
    return ATKCoreJNI.Document_removeOnDestroy__SWIG_1(this.swigCPtr, this);
  }
  
  public void setStyleSheet(String filename) {
    ATKCoreJNI.Document_setStyleSheet(this.swigCPtr, this, filename.getBytes(StandardCharsets.UTF_8));
  }
  
  public void setStyleSheetFromString(String stylesheet) {
    // The text is passed as UTF-8 bytes, so it is the stylesheet content itself and not a file
    // name.
    ATKCoreJNI.Document_setStyleSheetFromString(this.swigCPtr, this, stylesheet.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getStyleSheet() {
    String s = null;
    
    try {
      s = new String(ATKCoreJNI.Document_getStyleSheet(this.swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      ;
    }
    
    return s;
  }
  
  public boolean callbackPending() {
    return ATKCoreJNI.Document_callbackPending(this.swigCPtr, this);
  }
  
  public void sync() {
    ATKCoreJNI.Document_sync(this.swigCPtr, this);
  }
  
  public void setAutoCleanUp(boolean enableAutoCleanUp) {
    ATKCoreJNI.Document_setAutoCleanUp(this.swigCPtr, this, enableAutoCleanUp);
  }
  
  public void addObject(String url, String filename, boolean replaceIfExist) {
    ATKCoreJNI.Document_addObject(this.swigCPtr, this, url.getBytes(StandardCharsets.UTF_8), filename.getBytes(StandardCharsets.UTF_8), replaceIfExist);
  }
  
  public void removeObject(String url) {
    ATKCoreJNI.Document_removeObject(this.swigCPtr, this, url.getBytes(StandardCharsets.UTF_8));
  }
  
  public boolean containsObject(String url) {
    return ATKCoreJNI.Document_containsObject(this.swigCPtr, this, url.getBytes(StandardCharsets.UTF_8));
  }
  
  public void extractObject(String url, String filename) {
    ATKCoreJNI.Document_extractObject(this.swigCPtr, this, url.getBytes(StandardCharsets.UTF_8), filename.getBytes(StandardCharsets.UTF_8));
  }
  
  public int hashCode() {
    // The hash comes from the native object; nativeEquals is the matching native comparison.
    return ATKCoreJNI.Document_hashCode(this.swigCPtr, this);
  }
  
  public boolean nativeEquals(Document obj) {
    return ATKCoreJNI.Document_nativeEquals(this.swigCPtr, this, getCPtr(obj), obj);
  }
  
  public String toString() {
    String s = null;
    
    try {
      s = new String(ATKCoreJNI.Document_toString(this.swigCPtr, this), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      ;
    }
    
    return s;
  }
}
