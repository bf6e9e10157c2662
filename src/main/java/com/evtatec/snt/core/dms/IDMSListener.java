/*
 * Receives document-store events: sync state changes with a progress value, and collections that
 * were loaded or updated.
 */
package com.evtatec.snt.core.dms;

import java.util.List;

public interface IDMSListener {
  void dmsSyncStateChanged(DMSSyncState state, int progress);
  void collectionsLoaded(List<Collection> collections);
  void collectionsUpdated(List<Collection> collectionsAdded);
  void collectionLoaded(Collection collection);
}
