/*
 * Builds the list of notebook files under a Dropbox root, either as a full recursive listing or as
 * the changes since a saved cursor. get starts a recursive listing when no cursor is given,
 * otherwise continues from that cursor. It then drains all pages into one entry list. Each entry
 * whose name ends with the notebook extension becomes a CloudNotebook, marked CREATED for a live
 * file or DELETED for a deleted one. The last cursor is returned so the next call asks only for
 * later changes.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.text.TextUtils;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DeletedMetadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.evtatec.snt.core.dms.CloudNotebook;
import com.evtatec.snt.core.dms.FileState;
import com.evtatec.snt.core.dms.Notebook;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class ListNotebookRecursive
{

  private ListNotebookRecursive()
  {
  }

  /**
   * Simple recursive list
   */
  public static ListNotebookResult get( DbxClientV2 dbxClientV2, String localRootPath, String cloudRootPath, String mLastRequestCursor, String notebookExtension ) throws DbxException
  {
    ListFolderResult lfr;
    // TextUtils.isEmpty treats both null and "" as no cursor. The same test sets mWasTotal, so
    // callers can tell a full listing from an incremental one.
    if( TextUtils.isEmpty(mLastRequestCursor) )
    {
      lfr = dbxClientV2.files().listFolderBuilder(cloudRootPath).withRecursive(true).start();
    }
    else
    {
      lfr = dbxClientV2.files().listFolderContinue(mLastRequestCursor);
    }

    // This stays null only if the first listing call returns null; a DbxException propagates to
    // the caller instead.
    ListNotebookResult listDirResult = null;
    if( lfr != null )
    {
      listDirResult = new ListNotebookResult();
      listDirResult.mWasTotal = TextUtils.isEmpty(mLastRequestCursor);
      List<Metadata> entries = new ArrayList<>( lfr.getEntries() );
      // A long listing comes in pages: the rest follows from the cursor while the server has more.
      while( lfr.getHasMore() )
      {
        lfr = dbxClientV2.files().listFolderContinue( lfr.getCursor() );
        entries.addAll( lfr.getEntries() );
      }
      List<Notebook> notebooks = new ArrayList<>();
      for( Metadata metadata : entries )
      {
        /*
         * file case
         */
        boolean isFile = metadata instanceof FileMetadata && metadata.getName().endsWith( notebookExtension );
        /*
         * deleted case
         */
        boolean isDeletedFile = metadata instanceof DeletedMetadata && metadata.getName().endsWith( notebookExtension );
        // Folders, and files or deletions with another extension, are skipped.
        if( !isFile && !isDeletedFile )
          continue;
        /*
         * dummy structure so that the test is only made once
         */
        FileMetadata fileMetadata = null;
        if( isFile )
        {
          fileMetadata = (FileMetadata)metadata;
        }
        // The relative path is the display path minus the root prefix: root "/Notes" and
        // "/Notes/a/b.ext" give "/a/b.ext". Deleted entries have no file metadata, so they get
        // empty revision, id and hash and the current time. Either time is milliseconds multiplied
        // by 1000.
        final CloudNotebook cloudNotebook = CloudNotebook.createCloudNotebookForFetch(
            localRootPath,
            cloudRootPath,
            metadata.getPathDisplay().substring(cloudRootPath.length()),
            isDeletedFile ? FileState.DELETED : FileState.CREATED,
            fileMetadata != null ? fileMetadata.getRev() : "",
            fileMetadata != null ? fileMetadata.getId() : "",
            fileMetadata != null ? 1000L * fileMetadata.getClientModified().getTime() : 1000L * Calendar.getInstance().getTimeInMillis(),
            fileMetadata != null ? fileMetadata.getContentHash() : ""
        );
        // createCloudNotebookForFetch can return null, and such entries are dropped.
        if( cloudNotebook == null )
        {
          continue;
        }
        // Deleted entries get a size of 0.
        cloudNotebook.setCloudFileSize( (fileMetadata != null ? fileMetadata.getSize() : 0L) );
        notebooks.add( cloudNotebook );
      }

      listDirResult.mNotebooks = notebooks;
      // The cursor of the final page is kept, so the next incremental call starts after everything
      // listed here.
      listDirResult.mLastRequestCursor = lfr.getCursor();
    }

    return listDirResult;
  }
}
