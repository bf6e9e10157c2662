/*
 * Lists the names of the immediate subfolders of a Dropbox path, synchronously. get asks for a
 * non-recursive listing, follows every page through the cursor, and keeps only FolderMetadata
 * entries, so files are skipped.
 */
package com.evtatec.nebo.dms.dropbox.api;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFolder
{

  private ListFolder()
  {
  }

  /**
   * Simple listfolder request. Depth = 1
   */
  public static List<String> get( DbxClientV2 dbxClientV2, String path ) throws DbxException
  {
    // The Dropbox v2 listing call names the root with an empty string, so "/" is rewritten to "".
    if (path != null && path.equals("/"))
      path = "";

    ListFolderResult lfr = dbxClientV2.files().listFolderBuilder( path ).withRecursive( false ).start();

    List<String> files = new ArrayList<>();
    // A long listing comes in pages: the rest follows from the cursor while the server has more.
    while( lfr != null )
    {
      for( Metadata metadata : lfr.getEntries() )
      {
        if( metadata instanceof FolderMetadata )
        {
          files.add( metadata.getName() );
        }
      }
      lfr = lfr.getHasMore() ? dbxClientV2.files().listFolderContinue( lfr.getCursor() ) : null;
    }

    // The list holds names only, not full paths; an empty folder gives an empty list.
    return files;
  }

}
