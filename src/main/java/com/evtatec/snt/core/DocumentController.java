/*
 * Wraps a native document controller and forwards every call through NeboEngineJNI, passing the
 * native pointer together with the Java wrapper. It covers creating, opening, saving and removing
 * documents and pages, page metadata, text search, thumbnails, corruption tags and listener
 * registration. Strings go to native code as UTF-8 bytes, and strings that come back are decoded
 * as UTF-8. Results from native code are wrapped as owned (true), so their own delete() or
 * finalize() releases them. The native controller stays alive until delete() runs, either called
 * directly or from finalize(); afterwards swigCPtr is 0 and every instance method passes 0.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class DocumentController {
  /**
   * Address of the native controller, used by every instance method. It is set to 0 by delete(),
   * so a deleted wrapper never frees the native controller a second time.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must release the native controller; both public constructors set it to
   * true.
   */
  private transient boolean swigCMemOwn;
  
  /**
   * Wraps an existing native pointer without allocating anything. Passing true hands the release
   * of that native object to this wrapper's delete().
   */
  public DocumentController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Maps a null wrapper to pointer 0, so callers can pass a missing object to native calls without
   * a null check.
   */
  public static long getCPtr(DocumentController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Releases the native controller on garbage collection if delete() was not called earlier;
   * because delete() zeroes swigCPtr, a later finalize() does nothing.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, so when delete() and finalize() race only one of them sees a nonzero owned
   * pointer and calls delete_DocumentController.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a repeated call cannot reach
        // delete_DocumentController again.
        swigCMemOwn = false;
        NeboEngineJNI.delete_DocumentController(swigCPtr);
      }
      // Zeroed even when the wrapper does not own the object, so this wrapper stops using a
      // pointer it no longer manages.
      swigCPtr = 0;
    }
  }
  
  /**
   * String arguments are encoded as UTF-8. A
   * null string throws NullPointerException before any native call is made; the same holds for
   * every String parameter in this class.
   */
  public DocumentController(String workingDirPath) {
    this(NeboEngineJNI.new_DocumentController__SWIG_0(workingDirPath.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  /**
   * Uses a separate native constructor that takes no working directory; the new controller is
   * still owned by this wrapper.
   */
  public DocumentController() {
    this(NeboEngineJNI.new_DocumentController__SWIG_1(), true);
  }
  
  /**
   * Changes the working directory of an existing controller instead of building a new one.
   */
  public void setWorkingPath(String workingDirPath) {
    NeboEngineJNI.DocumentController_setWorkingPath(swigCPtr, this, workingDirPath.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Static, so it needs no controller; it works only on the Document and DocumentInfo pointers,
   * and a null argument is passed as 0.
   */
  public static void updateDocumentInfo(Document document, DocumentInfo documentInfo) {
    NeboEngineJNI.DocumentController_updateDocumentInfo__SWIG_0(Document.getCPtr(document), document, DocumentInfo.getCPtr(documentInfo), documentInfo);
  }
  
  /**
   * Static counterpart that reads from a Document; the returned DocumentInfo is owned and freed by
   * its own delete().
   */
  public static DocumentInfo getDocumentInfo(Document document) {
    return new DocumentInfo(NeboEngineJNI.DocumentController_getDocumentInfo__SWIG_0(Document.getCPtr(document), document), true);
  }
  
  /**
   * Returns an owned DocumentInfo for the newly created file.
   */
  public DocumentInfo createDocument(String documentFile) {
    return new DocumentInfo(NeboEngineJNI.DocumentController_createDocument(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public DocumentInfo getDocumentInfo(String documentFile) {
    return new DocumentInfo(NeboEngineJNI.DocumentController_getDocumentInfo__SWIG_1(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  /**
   * A native result of 0 becomes null, so callers must check for null before using the Document;
   * any other pointer is wrapped as owned.
   */
  public Document open(DocumentInfo documentInfo) {
    long cPtr = NeboEngineJNI.DocumentController_open__SWIG_0(swigCPtr, this, DocumentInfo.getCPtr(documentInfo), documentInfo);
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }
  
  /**
   * Same null-on-0 rule as the DocumentInfo overload, but the document is found by its file path.
   */
  public Document open(String documentFile) {
    long cPtr = NeboEngineJNI.DocumentController_open__SWIG_1(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8));
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }
  
  /**
   * Wraps the returned pointer as an owned PageInfo without the 0 check that open() makes.
   */
  public PageInfo getPageInfo(PageId pageId) {
    return new PageInfo(NeboEngineJNI.DocumentController_getPageInfo__SWIG_0(swigCPtr, this, PageId.getCPtr(pageId), pageId), true);
  }
  
  public PageInfo getPageInfo(String documentFile, String pageId) {
    return new PageInfo(NeboEngineJNI.DocumentController_getPageInfo__SWIG_1(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8), pageId.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public void loadDocumentInfoDetails(DocumentInfo document) {
    NeboEngineJNI.DocumentController_loadDocumentInfoDetails(swigCPtr, this, DocumentInfo.getCPtr(document), document);
  }
  
  public int getPageCount(DocumentInfo documentInfo) {
    return NeboEngineJNI.DocumentController_getPageCount(swigCPtr, this, DocumentInfo.getCPtr(documentInfo), documentInfo);
  }
  
  /**
   * The three contexts are passed both as raw pointers and as objects; a null context goes as 0,
   * and a 0 result gives null.
   */
  public PageController getPageController(PageId pageId, DisplayContext displayContext, RecoContext recoContext, OptionContext optionContext) {
    long cPtr = NeboEngineJNI.DocumentController_getPageController(swigCPtr, this, PageId.getCPtr(pageId), pageId, DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext, OptionContext.getCPtr(optionContext), optionContext);
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }
  
  /**
   * Builds the controller from a Page object instead of a PageId; the same null-on-0 rule applies.
   */
  public PageController getTemporaryPageController(Page page, DisplayContext displayContext, RecoContext recoContext, OptionContext optionContext) {
    long cPtr = NeboEngineJNI.DocumentController_getTemporaryPageController(swigCPtr, this, Page.getCPtr(page), page, DisplayContext.getCPtr(displayContext), displayContext, RecoContext.getCPtr(recoContext), recoContext, OptionContext.getCPtr(optionContext), optionContext);
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }
  
  public Page getTemporaryPage(PageId pageId, String temporaryNewDocumentPath) {
    return new Page(NeboEngineJNI.DocumentController_getTemporaryPage(swigCPtr, this, PageId.getCPtr(pageId), pageId, temporaryNewDocumentPath.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public void removePage(PageId pageId) {
    NeboEngineJNI.DocumentController_removePage(swigCPtr, this, PageId.getCPtr(pageId), pageId);
  }
  
  public void removeDocument(String documentPath) {
    NeboEngineJNI.DocumentController_removeDocument(swigCPtr, this, documentPath.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Returns an owned PageId for the page inserted at destinationIndex in destinationFile.
   */
  public PageId addPageAt(String destinationFile, int destinationIndex) {
    return new PageId(NeboEngineJNI.DocumentController_addPageAt(swigCPtr, this, destinationFile.getBytes(StandardCharsets.UTF_8), destinationIndex), true);
  }
  
  public void movePage(PageId movedPageId, int destinationIndex) {
    NeboEngineJNI.DocumentController_movePage(swigCPtr, this, PageId.getCPtr(movedPageId), movedPageId, destinationIndex);
  }
  
  /**
   * Returns a new owned PageId for the imported copy, separate from the pageId passed in.
   */
  public PageId importPage(PageId pageId, String documentFile) {
    return new PageId(NeboEngineJNI.DocumentController_importPage(swigCPtr, this, PageId.getCPtr(pageId), pageId, documentFile.getBytes(StandardCharsets.UTF_8)), true);
  }
  
  public boolean pageHasContent(PageId originalId) {
    return NeboEngineJNI.DocumentController_pageHasContent(swigCPtr, this, PageId.getCPtr(originalId), originalId);
  }
  
  /**
   * Both ids are encoded before the native call, so a null in either one throws
   * NullPointerException first.
   */
  public void movePageControllerInCache(String oldId, String newId) {
    NeboEngineJNI.DocumentController_movePageControllerInCache(swigCPtr, this, oldId.getBytes(StandardCharsets.UTF_8), newId.getBytes(StandardCharsets.UTF_8));
  }
  
  public void saveAs(String documentFile, String temporaryNewDocumentPath) {
    NeboEngineJNI.DocumentController_saveAs(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8), temporaryNewDocumentPath.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * save and saveToTemp each have a file-path and a PageId overload, and every overload goes to
   * its own native entry point.
   */
  public void save(String documentFile) {
    NeboEngineJNI.DocumentController_save__SWIG_0(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8));
  }
  
  public void saveToTemp(String documentFile) {
    NeboEngineJNI.DocumentController_saveToTemp__SWIG_0(swigCPtr, this, documentFile.getBytes(StandardCharsets.UTF_8));
  }
  
  public void save(PageId pageId) {
    NeboEngineJNI.DocumentController_save__SWIG_1(swigCPtr, this, PageId.getCPtr(pageId), pageId);
  }
  
  public void saveToTemp(PageId pageId) {
    NeboEngineJNI.DocumentController_saveToTemp__SWIG_1(swigCPtr, this, PageId.getCPtr(pageId), pageId);
  }
  
  /**
   * The documentCoverToPreview flag selects a different native entry point from the one-argument
   * overload.
   */
  public void updateDocumentInfo(DocumentInfo documentInfo, boolean documentCoverToPreview) {
    NeboEngineJNI.DocumentController_updateDocumentInfo__SWIG_1(swigCPtr, this, DocumentInfo.getCPtr(documentInfo), documentInfo, documentCoverToPreview);
  }
  
  public void updateDocumentInfo(DocumentInfo documentInfo) {
    NeboEngineJNI.DocumentController_updateDocumentInfo__SWIG_2(swigCPtr, this, DocumentInfo.getCPtr(documentInfo), documentInfo);
  }
  
  /**
   * Overload with an explicit inTempFile flag; the one-argument form calls a separate native entry
   * point.
   */
  public void updatePageInfo(PageInfo pageInfo, boolean inTempFile) {
    NeboEngineJNI.DocumentController_updatePageInfo__SWIG_0(swigCPtr, this, PageInfo.getCPtr(pageInfo), pageInfo, inTempFile);
  }
  
  public void updatePageInfo(PageInfo pageInfo) {
    NeboEngineJNI.DocumentController_updatePageInfo__SWIG_1(swigCPtr, this, PageInfo.getCPtr(pageInfo), pageInfo);
  }
  
  /**
   * Returns nothing itself, while searchForAtLeastOneMatchSync and countMatchSync return their
   * answer directly to the caller.
   */
  public void search(PageId pageId, String pattern) {
    NeboEngineJNI.DocumentController_search(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8));
  }
  
  public void interrupt() {
    NeboEngineJNI.DocumentController_interrupt(swigCPtr, this);
  }
  
  public boolean searchForAtLeastOneMatchSync(PageId pageId, String pattern) {
    return NeboEngineJNI.DocumentController_searchForAtLeastOneMatchSync(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8));
  }
  
  public int countMatchSync(PageId pageId, String pattern) {
    return NeboEngineJNI.DocumentController_countMatchSync(swigCPtr, this, PageId.getCPtr(pageId), pageId, pattern.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * Only the native address of the opaque shared_ptr wrapper is passed on; a null wrapper becomes
   * 0.
   */
  public void setSearchMatchListener(SWIGTYPE_p_std__shared_ptrT_snt__SearchMatchListener_t searchMatchListener) {
    NeboEngineJNI.DocumentController_setSearchMatchListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__SearchMatchListener_t.getCPtr(searchMatchListener));
  }
  
  public void setSearchHasMatchListener(SWIGTYPE_p_std__shared_ptrT_snt__SearchHasMatchListener_t searchHasMatchListener) {
    NeboEngineJNI.DocumentController_setSearchHasMatchListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__SearchHasMatchListener_t.getCPtr(searchHasMatchListener));
  }
  
  /**
   * Returns the native boolean unchanged; the thumbnail file is given by a UTF-8 encoded path.
   */
  public boolean addThumbnailToDocument(PageInfo pageInfo, String thumbnailPath) {
    return NeboEngineJNI.DocumentController_addThumbnailToDocument(swigCPtr, this, PageInfo.getCPtr(pageInfo), pageInfo, thumbnailPath.getBytes(StandardCharsets.UTF_8));
  }
  
  public void removeThumbnailFromDocument(PageInfo pageInfo) {
    NeboEngineJNI.DocumentController_removeThumbnailFromDocument(swigCPtr, this, PageInfo.getCPtr(pageInfo), pageInfo);
  }
  
  public void extractThumbnailFromDocument(PageInfo pageInfo, String thumbnailFilePath) {
    NeboEngineJNI.DocumentController_extractThumbnailFromDocument(swigCPtr, this, PageInfo.getCPtr(pageInfo), pageInfo, thumbnailFilePath.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * The width and height are passed unchanged as floats, in the units their names give.
   */
  public boolean isModified(PageInfo pageInfo, float thumbnailWidthMm, float thumbnailHeightMm) {
    return NeboEngineJNI.DocumentController_isModified(swigCPtr, this, PageInfo.getCPtr(pageInfo), pageInfo, thumbnailWidthMm, thumbnailHeightMm);
  }
  
  /**
   * Static helper that encodes uri, calls native code and decodes the returned bytes; every Java
   * platform must support UTF-8, so the empty catch is never reached.
   */
  public static String getParentPath(String uri, boolean withTrailingSeparator) {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentController_getParentPath__SWIG_0(uri.getBytes(StandardCharsets.UTF_8), withTrailingSeparator), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  /**
   * Overload without withTrailingSeparator; it calls a separate native entry point.
   */
  public static String getParentPath(String uri) {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentController_getParentPath__SWIG_1(uri.getBytes(StandardCharsets.UTF_8)), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  /**
   * Takes a document path and returns the page id as a decoded string, while setLastOpenedPageId
   * takes a PageId object.
   */
  public String getLastOpenedPageId(String documentPath) {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentController_getLastOpenedPageId(swigCPtr, this, documentPath.getBytes(StandardCharsets.UTF_8)), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  public void setLastOpenedPageId(PageId pageId) {
    NeboEngineJNI.DocumentController_setLastOpenedPageId(swigCPtr, this, PageId.getCPtr(pageId), pageId);
  }
  
  public int getPageIndexForPageId(DocumentInfo documentInfo, String pageUri) {
    return NeboEngineJNI.DocumentController_getPageIndexForPageId(swigCPtr, this, DocumentInfo.getCPtr(documentInfo), documentInfo, pageUri.getBytes(StandardCharsets.UTF_8));
  }
  
  /**
   * The enum goes to native code as its swigValue() integer, so a null errorCode throws
   * NullPointerException.
   */
  public void tagCorruptedPage(PageId pageId, NeboSanitizer.SanitizerStatus errorCode) {
    NeboEngineJNI.DocumentController_tagCorruptedPage(swigCPtr, this, PageId.getCPtr(pageId), pageId, errorCode.swigValue());
  }
  
  public boolean isPageCorrupted(PageId pageId) {
    return NeboEngineJNI.DocumentController_isPageCorrupted__SWIG_0(swigCPtr, this, PageId.getCPtr(pageId), pageId);
  }
  
  /**
   * Static, so corruption can be checked on a Page without a controller, unlike the PageId
   * overload.
   */
  public static boolean isPageCorrupted(Page page) {
    return NeboEngineJNI.DocumentController_isPageCorrupted__SWIG_1(Page.getCPtr(page), page);
  }
  
  /**
   * The requester is passed as a Java object reference and not as a native pointer.
   */
  public void setDocumentConfRequester(IDocumentConfRequester requester) {
    NeboEngineJNI.DocumentController_setDocumentConfRequester(swigCPtr, this, requester);
  }
  
  /**
   * Returns an owned SWIGVectorString, which the return type exposes as a List<String>.
   */
  public List<String> confsDir() {
    return new SWIGVectorString(NeboEngineJNI.DocumentController_confsDir(swigCPtr, this), true);
  }
  
  public void setDocumentCorruptedPageListener(SWIGTYPE_p_std__shared_ptrT_snt__DocumentCorruptedPageListener_t documentCorruptedPageListener) {
    NeboEngineJNI.DocumentController_setDocumentCorruptedPageListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__DocumentCorruptedPageListener_t.getCPtr(documentCorruptedPageListener));
  }
  
  /**
   * Like setDocumentConfRequester, this passes the Java listener object itself to native code.
   */
  public void setTypesetListener(ITypesetListener typesetListener) {
    NeboEngineJNI.DocumentController_setTypesetListener(swigCPtr, this, typesetListener);
  }
  
  public void setDocumentControllerListener(SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t val) {
    NeboEngineJNI.DocumentController_setDocumentControllerListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__DocumentControllerListener_t.getCPtr(val));
  }
  
  /**
   * The three createThumbnailIfModified overloads differ only in how many sizes they pass, and
   * each goes to its own native entry point.
   */
  public boolean createThumbnailIfModified(PageId pageId, float thumbnailWidthMm, float thumbnailHeightMm) {
    return NeboEngineJNI.DocumentController_createThumbnailIfModified__SWIG_0(swigCPtr, this, PageId.getCPtr(pageId), pageId, thumbnailWidthMm, thumbnailHeightMm);
  }
  
  public boolean createThumbnailIfModified(PageId pageId, float thumbnailWidthMm) {
    return NeboEngineJNI.DocumentController_createThumbnailIfModified__SWIG_1(swigCPtr, this, PageId.getCPtr(pageId), pageId, thumbnailWidthMm);
  }
  
  public boolean createThumbnailIfModified(PageId pageId) {
    return NeboEngineJNI.DocumentController_createThumbnailIfModified__SWIG_2(swigCPtr, this, PageId.getCPtr(pageId), pageId);
  }
  
  /**
   * Unlike createThumbnailIfModified, this takes a ViewTransform and returns nothing.
   */
  public void createThumbnail(PageId pageId, ViewTransform viewTransform, float thumbnailWidthMm, float thumbnailHeightMm) {
    NeboEngineJNI.DocumentController_createThumbnail(swigCPtr, this, PageId.getCPtr(pageId), pageId, ViewTransform.getCPtr(viewTransform), viewTransform, thumbnailWidthMm, thumbnailHeightMm);
  }
  
  /**
   * Decodes the native UTF-8 bytes in the same way as getParentPath.
   */
  public String getThumbnailName(PageId pageid) {
    String uriGet = null;
    try { uriGet = new String(NeboEngineJNI.DocumentController_getThumbnailName(swigCPtr, this, PageId.getCPtr(pageid), pageid), "UTF-8"); } catch (UnsupportedEncodingException e) {}
    return uriGet;
  }
  
  /**
   * Overload that also takes a Document; the one-argument form calls a separate native entry
   * point.
   */
  public void updateDocumentModificationDateFromPages(DocumentInfo document, Document nebo) {
    NeboEngineJNI.DocumentController_updateDocumentModificationDateFromPages__SWIG_0(swigCPtr, this, DocumentInfo.getCPtr(document), document, Document.getCPtr(nebo), nebo);
  }
  
  public void updateDocumentModificationDateFromPages(DocumentInfo document) {
    NeboEngineJNI.DocumentController_updateDocumentModificationDateFromPages__SWIG_1(swigCPtr, this, DocumentInfo.getCPtr(document), document);
  }
  
  /**
   * modificationDate is a long, the same type that now() returns and DocumentInfo stores.
   */
  public void updateDocumentModificationDate(Document document, long modificationDate) {
    NeboEngineJNI.DocumentController_updateDocumentModificationDate(swigCPtr, this, Document.getCPtr(document), document, modificationDate);
  }
  
  /**
   * Static, with no controller needed; the value comes straight from native code.
   */
  public static long now() {
    return NeboEngineJNI.DocumentController_now();
  }
  
}
