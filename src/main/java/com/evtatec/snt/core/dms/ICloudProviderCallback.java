package com.evtatec.snt.core.dms;

import java.util.List;

/**
 * Hooks the native side calls for cloud work. Paths and identifiers arrive as strings, and items
 * arrive as wrapper objects.
 */
public interface ICloudProviderCallback {
  List<Notebook> remoteItemsSync();
  List<String> listFolder(String path);
  void createCollection(Collection collection);
  void deleteFromPath(String parentCollectionPath,String nebeId);
  void action(boolean syncState, List<CloudNotebookAction> actions);
  void moveFile(String path,String parentId,String element);
  void notebookUpdated(Notebook notebook,NotebookAction action);
  void notebookSyncUpdated(Notebook notebook,SyncMode mode);
}
