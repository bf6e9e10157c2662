package com.evtatec.snt.core;

/**
 * Search events come at query, collection, document and page level. Each level has a start and an
 * end callback, and the end carries that level's hit count. Documents are identified by sentryInfo
 * and pages by blockId. Per its documentation, only searches that have not finished receive
 * searchInterrupted.
 */
public interface ISearchListener {

	/**
	 * Triggered when the search in a page has started.
	 *
	 * @param sentryInfo
	 *            id provided by SNT to identify document
	 * @param blockId
	 *            id of searched block
	 */
	void searchStartedPage(String sentryInfo, String blockId);

	/**
	 * Triggered when the search in a page is ended.
	 *
	 * @param sentryInfo
	 *            id provided by SNT to identify document
	 * @param blockId
	 *            id of searched block
	 * @param hitCount
	 *            number of search hit in block
	 */
	void searchEndedPage(String sentryInfo, String blockId, int hitCount);

	/**
	 * Triggered when the search for a doc has started.
	 *
	 * @param sentryInfo
	 *            id provided by SNT to identify document
	 */
	void searchStartedDocument(String sentryInfo);

	/**
	 * Triggered when the search for a doc is ended.
	 *
	 * @param sentryInfo
	 *            id provided by SNT to identify document
	 * @param hitCount
	 *            number of search hit in block
	 */
	void searchEndedDocument(String sentryInfo, int hitCount);

	/**
	 * Triggered when the search for a collection has started
	 *
	 * @param collectionName
	 */
	void searchStartedCollection(String collectionName);

	/**
	 * Triggered when the search for a collection has ended
	 *
	 * @param collectionName
	 * @param hitCount
	 */
	void searchEndedCollection(String collectionName, int hitCount);

	/**
	 * Triggered when a new search hit has been found.
	 *
	 * @param hit
	 */
	void newSearchHit(SearchHit hit);

	/**
	 * Triggered when a query has started.
	 *
	 * @param query
	 */
	void searchStarted(String query);

	/**
	 * Triggered when a query has ended.
	 *
	 * @param hitCount
	 */
	void searchEnded(int hitCount);

	/**
	 * Triggered on the first search result in a document.
	 *
	 * @param sentryInfo
	 */
	void onFirstSearchResultInDocument(String sentryInfo);

	/**
	 * Triggered on the first search result in a collection
	 *
	 * @param collectionName
	 */
	void onFirstSearchResultInCollection(String collectionName);

	/**
	 * Triggered when the search session has been interrupted in the middle of a search.
	 * Only search that have not finished their work will receive an interrupted state.
	 */
	void searchInterrupted();
}
