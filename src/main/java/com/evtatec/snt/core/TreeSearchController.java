/*
 * Wraps a native tree search engine through NeboEngineJNI. Each instance holds a native handle in
 * swigCPtr, and every method forwards that handle with its arguments, encoding Java strings as
 * UTF-8 bytes and decoding returned bytes the same way. A controller is built on a root directory,
 * a search is started with startSearch or searchPage and then followed with waitEnd, stopSearch or
 * interruptSearch, and hit counts and results are read per collection, document and page. List
 * results come back as SWIGVectorAtkStringType or SWIGVectorSearchMatch objects owned by the
 * caller. delete, called directly or from finalize, frees the native object only when this wrapper
 * owns it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorAtkStringType;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.nio.charset.StandardCharsets;

public class TreeSearchController {
	/**
	 * True when this wrapper must free the native object; it is cleared before the free so that a
	 * second delete cannot free it again.
	 */
	private transient boolean swigCMemOwn;
	/**
	 * Native address of the controller; 0 means there is no object, either because 0 was passed in
	 * or because delete has run.
	 */
	private transient long swigCPtr;

	public TreeSearchController(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	/**
	 * Returns the raw handle for native calls, mapping a null wrapper to 0 instead of throwing.
	 */
	public static long getCPtr(TreeSearchController obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Lets garbage collection release the native object if delete was never called; it does
	 * nothing once the handle is 0.
	 */
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that an explicit call and the finalizer cannot both see a nonzero handle and
	 * free it twice. A non-owning wrapper only forgets its handle and leaves the native object
	 * alive.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				NeboEngineJNI.delete_TreeSearchController(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	/**
	 * Each public constructor takes ownership (true) of the object returned by the native factory;
	 * rootDir goes over as UTF-8 bytes, so a null rootDir or flag throws NullPointerException
	 * before any native call.
	 */
	public TreeSearchController(String rootDir, SearchNotificationFlags notificationFlag) {
		this(NeboEngineJNI.new_TreeSearchController__SWIG_0(rootDir.getBytes(StandardCharsets.UTF_8), notificationFlag.swigValue()), true);
	}

	public TreeSearchController(String rootDir) {
		this(NeboEngineJNI.new_TreeSearchController__SWIG_1(rootDir.getBytes(StandardCharsets.UTF_8)), true);
	}

	/**
	 * getCPtr turns a null other into handle 0, and the other wrapper itself is passed alongside
	 * its handle.
	 */
	public TreeSearchController(TreeSearchController other) {
		this(NeboEngineJNI.new_TreeSearchController__SWIG_2(getCPtr(other), other), true);
	}

	public void init() {
		NeboEngineJNI.TreeSearchController_init(this.swigCPtr, this);
	}

	public boolean active() {
		return NeboEngineJNI.TreeSearchController_active(this.swigCPtr, this);
	}

	public int numberOfCollectionsForSearch() {
		return NeboEngineJNI.TreeSearchController_numberOfCollectionsForSearch(this.swigCPtr, this);
	}

	public int numberOfDocumentsForSearch(String collectionPath) {
		return NeboEngineJNI.TreeSearchController_numberOfDocumentsForSearch(this.swigCPtr, this,
				collectionPath.getBytes(StandardCharsets.UTF_8));
	}

	public void removeCollectionForSearch(String collectionPath) {
		NeboEngineJNI.TreeSearchController_removeCollectionForSearch(this.swigCPtr, this, collectionPath.getBytes(StandardCharsets.UTF_8));
	}

	public void removeDocumentForSearch(String documentPath, String collectionPath) {
		NeboEngineJNI.TreeSearchController_removeDocumentForSearch(this.swigCPtr, this, documentPath.getBytes(StandardCharsets.UTF_8),
				collectionPath.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The returned list wraps a native vector that the new wrapper owns; findFiles is forwarded
	 * unchanged.
	 */
	public List<String> find(String pathname, boolean findFiles) {
		return new SWIGVectorAtkStringType(
				NeboEngineJNI.TreeSearchController_find(this.swigCPtr, this, pathname.getBytes(StandardCharsets.UTF_8), findFiles), true);
	}

	/**
	 * Each list is wrapped in a temporary SWIGVectorAtkStringType, and both the handle and the
	 * temporary wrapper are passed to the native comparison.
	 */
	public boolean equalPaths(List<String> expectedPath, List<String> foundPath) {
		SWIGVectorAtkStringType expectedPath_temp = new SWIGVectorAtkStringType(expectedPath);
		SWIGVectorAtkStringType foundPath_temp = new SWIGVectorAtkStringType(foundPath);
		return NeboEngineJNI.TreeSearchController_equalPaths(this.swigCPtr, this,
				SWIGVectorAtkStringType.getCPtr(expectedPath_temp), expectedPath_temp,
				SWIGVectorAtkStringType.getCPtr(foundPath_temp), foundPath_temp);
	}

	public void registerSearchListener(ISearchListener listener) {
		NeboEngineJNI.TreeSearchController_registerSearchListener(this.swigCPtr, this, listener);
	}

	public void unregisterSearchListener(ISearchListener listener) {
		NeboEngineJNI.TreeSearchController_unregisterSearchListener(this.swigCPtr, this, listener);
	}

	/**
	 * The returned PageId is wrapped as owned, so the new PageId wrapper is responsible for
	 * freeing it.
	 */
	public PageId currentPageId() {
		return new PageId(NeboEngineJNI.TreeSearchController_currentPageId(this.swigCPtr, this), true);
	}

	public void setCurrentPageId(PageId pageId) {
		NeboEngineJNI.TreeSearchController_setCurrentPageId(this.swigCPtr, this, PageId.getCPtr(pageId), pageId);
	}

	/**
	 * Only the raw pointer of the helper is passed, without the wrapper object, unlike the other
	 * object arguments in this class.
	 */
	public void setTextSelectionHelper(
			SWIGTYPE_p_std__shared_ptrT_snt__TextSelectionHelper_t textSelectionHelper) {
		NeboEngineJNI.TreeSearchController_setTextSelectionHelper(this.swigCPtr, this,
				SWIGTYPE_p_std__shared_ptrT_snt__TextSelectionHelper_t.getCPtr(textSelectionHelper));
	}

	public int currentSearchHitColorId() {
		return NeboEngineJNI.TreeSearchController_currentSearchHitColorId(this.swigCPtr, this);
	}

	public void setCurrentSearchHitColorId(int colorId) {
		NeboEngineJNI.TreeSearchController_setCurrentSearchHitColorId(this.swigCPtr, this, colorId);
	}

	/**
	 * Returns an owned Extent for one word in the named field on the page; wordIndex and both
	 * cursor offsets are forwarded as given, with no range check on the Java side.
	 */
	public Extent updateSearchResultMapWithMatch(String collectionPath, String documentPath, Page page,
			String fieldName, int wordIndex, int cursorBeginWithinWord, int cursorEndWithinWord) {
		return new Extent(
				NeboEngineJNI.TreeSearchController_updateSearchResultMapWithMatch(this.swigCPtr, this,
						collectionPath.getBytes(StandardCharsets.UTF_8), documentPath.getBytes(StandardCharsets.UTF_8), Page.getCPtr(page), page,
						fieldName.getBytes(StandardCharsets.UTF_8), wordIndex, cursorBeginWithinWord, cursorEndWithinWord),
				true);
	}

	public List<String> retrieveSerializedResults(String pageId, String documentPath, String collectionPath) {
		return new SWIGVectorAtkStringType(
				NeboEngineJNI.TreeSearchController_retrieveSerializedResults(this.swigCPtr, this, pageId.getBytes(StandardCharsets.UTF_8),
						documentPath.getBytes(StandardCharsets.UTF_8), collectionPath.getBytes(StandardCharsets.UTF_8)),
				true);
	}

	/**
	 * Unlike retrieveSerializedResults, this takes the Page object instead of a page id string and
	 * returns the selection vector as an owned opaque wrapper.
	 */
	public SWIGTYPE_p_std__vectorT_atk__core__Selection_t retrieveDeserializedSearchResultsSelection(
			Page page, String documentPath, String collectionPath) {
		return new SWIGTYPE_p_std__vectorT_atk__core__Selection_t(
				NeboEngineJNI.TreeSearchController_retrieveDeserializedSearchResultsSelection(this.swigCPtr, this,
						Page.getCPtr(page), page, documentPath.getBytes(StandardCharsets.UTF_8), collectionPath.getBytes(StandardCharsets.UTF_8)),
				true);
	}

	public List<SearchMatch> retrieveDeserializedSearchResults(String pageId, String documentPath,
			String collectionPath) {
		return new SWIGVectorSearchMatch(
				NeboEngineJNI.TreeSearchController_retrieveDeserializedSearchResults(this.swigCPtr, this,
						pageId.getBytes(StandardCharsets.UTF_8), documentPath.getBytes(StandardCharsets.UTF_8), collectionPath.getBytes(StandardCharsets.UTF_8)),
				true);
	}

	/**
	 * The hit counts narrow from collection to document to page; each level needs the path of
	 * every enclosing level.
	 */
	public int numberOfCollectionHits() {
		return NeboEngineJNI.TreeSearchController_numberOfCollectionHits(this.swigCPtr, this);
	}

	public int numberOfDocumentHitsInCollection(String collectionPath) {
		return NeboEngineJNI.TreeSearchController_numberOfDocumentHitsInCollection(this.swigCPtr, this,
				collectionPath.getBytes(StandardCharsets.UTF_8));
	}

	public int numberOfPageHitsInDocument(String documentPath, String collectionPath) {
		return NeboEngineJNI.TreeSearchController_numberOfPageHitsInDocument(this.swigCPtr, this,
				documentPath.getBytes(StandardCharsets.UTF_8), collectionPath.getBytes(StandardCharsets.UTF_8));
	}

	public int numberOfHitsInPage(String pageId, String documentPath, String collectionPath) {
		return NeboEngineJNI.TreeSearchController_numberOfHitsInPage(this.swigCPtr, this, pageId.getBytes(StandardCharsets.UTF_8),
				documentPath.getBytes(StandardCharsets.UTF_8), collectionPath.getBytes(StandardCharsets.UTF_8));
	}

	public int cumulativeNumberOfHits() {
		return NeboEngineJNI.TreeSearchController_cumulativeNumberOfHits(this.swigCPtr, this);
	}

	/**
	 * The returned bytes are decoded as UTF-8, which every Java platform supports, so the catch
	 * branch that would leave ret null is not taken; startSearch and rootDir decode the same way.
	 */
	public String searchPage(String label, PageId pageId) {
		String ret = null;
		try {
			ret = new String(
					NeboEngineJNI.TreeSearchController_searchPage(this.swigCPtr, this, label.getBytes(StandardCharsets.UTF_8),
							PageId.getCPtr(pageId), pageId),
					"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}

	public String startSearch(String label) {
		String ret = null;
		try {
			ret = new String(NeboEngineJNI.TreeSearchController_startSearch(this.swigCPtr, this, label.getBytes(StandardCharsets.UTF_8)),
					"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}

	public void waitEnd() {
		NeboEngineJNI.TreeSearchController_waitEnd(this.swigCPtr, this);
	}

	public void stopSearch() {
		NeboEngineJNI.TreeSearchController_stopSearch(this.swigCPtr, this);
	}

	public void interruptSearch() {
		NeboEngineJNI.TreeSearchController_interruptSearch(this.swigCPtr, this);
	}

	/**
	 * false means the returned wrapper never frees the helper, so its lifetime is governed on the
	 * native side.
	 */
	public SWIGTYPE_p_SearchHelper searchHelper() {
		return new SWIGTYPE_p_SearchHelper(NeboEngineJNI.TreeSearchController_searchHelper(this.swigCPtr, this), false);
	}

	public String rootDir() {
		String ret = null;
		try {
			ret = new String(NeboEngineJNI.TreeSearchController_rootDir(this.swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return ret;
	}

	/**
	 * The list is wrapped in a SWIGVectorAtkStringType only so that its handle can be passed for
	 * this one call.
	 */
	public void setPriorityPaths(List<String> priorityPaths) {
		SWIGVectorAtkStringType priorityPaths_temp = new SWIGVectorAtkStringType(priorityPaths);
		NeboEngineJNI.TreeSearchController_setPriorityPaths(this.swigCPtr, this,
				SWIGVectorAtkStringType.getCPtr(priorityPaths_temp), priorityPaths_temp);
	}

	public void clearSearchWorkers() {
		NeboEngineJNI.TreeSearchController_clearSearchWorkers(this.swigCPtr, this);
	}

	/**
	 * Maps the native int back through swigToEnum, which throws IllegalArgumentException for any
	 * value other than 0 or 1.
	 */
	public SearchNotificationFlags notificationFlag() {
		return SearchNotificationFlags.swigToEnum(NeboEngineJNI.TreeSearchController_notificationFlag(this.swigCPtr, this));
	}

	/**
	 * Java mirror of the native flag values; each constant carries the number that crosses JNI.
	 */
	public static enum SearchNotificationFlags {
		All(0), CurrentPageOnly(1);

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Tries the fast path first, where the value equals the constant's index, so 1 reaches
		 * CurrentPageOnly at swigValues[1]. Otherwise it scans every constant and throws
		 * IllegalArgumentException if none matches, for example for 2 or -1.
		 */
		public static SearchNotificationFlags swigToEnum(int swigValue) {
			SearchNotificationFlags[] swigValues = SearchNotificationFlags.class.getEnumConstants();
			if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue)) {
				return swigValues[swigValue];
			}
			for (SearchNotificationFlags swigEnum : swigValues) {
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			}
			throw new IllegalArgumentException((new StringBuilder())
					.append("No enum ").append(SearchNotificationFlags.class)
					.append(" with value ").append(swigValue).toString());
		}

		/**
		 * These constructors keep SwigNext.next one past the last value assigned. All(0) sets it
		 * to 1 and CurrentPageOnly(1) sets it to 2, so a constant declared without a value would
		 * take the next number.
		 */
		@SuppressWarnings("unused")
		private SearchNotificationFlags() {
			this.swigValue = SwigNext.next++;
		}

		@SuppressWarnings("unused")
		private SearchNotificationFlags(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = (swigValue + 1);
		}

		@SuppressWarnings("unused")
		private SearchNotificationFlags(SearchNotificationFlags swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = (this.swigValue + 1);
		}

		private final int swigValue;

		/**
		 * The counter sits in a nested holder because enum constructors cannot reference the
		 * enum's own non-constant static fields.
		 */
		private static class SwigNext {
			private static int next = 0;
		}
	}
}
