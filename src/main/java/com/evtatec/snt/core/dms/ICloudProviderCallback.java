/*
 * Declares the callbacks that native cloud handling calls on the Java side to list remote items
 * and folders, create, delete and move entries, and report notebook actions and sync changes.
 */
package com.evtatec.snt.core.dms;

import java.util.List;

public interface ICloudProviderCallback {
  List<Notebook> remoteItemsSync();
  List<String> listFolder(String path);
  void createCollection(Collection collection);
  void deleteFromPath(String rootPath,String path);
  void action(boolean syncState, List<CloudNotebookAction> actions);
  void moveFile(String rootPath,String oldPath,String newPath);
  void notebookUpdated(Notebook notebook,NotebookAction action);
  void notebookSyncUpdated(Notebook notebook,SyncMode mode);
}
