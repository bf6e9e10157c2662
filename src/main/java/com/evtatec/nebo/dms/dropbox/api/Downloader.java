/*
 * Downloads one Dropbox file to a local path, reports percentage progress, and lets a running
 * download be closed from another thread. download creates any missing parent directories and
 * opens the local file. It then stores the DbxDownloader in a field and streams into the file
 * through a ProgressOutputStream. cancel closes that stored downloader on a new thread. The local
 * output stream is closed in finally, whether the transfer succeeds or throws.
 */
package com.evtatec.nebo.dms.dropbox.api;

import android.util.Log;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.evtatec.nebo.dms.dropbox.utils.ProgressOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Downloader implements Cancelable
{

  private DbxDownloader mDownloader = null;
  private String        mLocalPath  = null;

  /**
   * Request a cancel of the current download
   */
  @Override
  public void cancel()
  {
    // Until download has stored a downloader there is nothing to close, so cancel does nothing.
    if( mDownloader != null )
    {
      new Thread( new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            mDownloader.close();
          }
          catch( IllegalStateException e )
          {
            Log.e( Downloader.class.getSimpleName(), e.getMessage(), e );
          }
        }
      } ).start();
    }
  }

  public void download( DbxClientV2 dropboxClient, String notebookFullPath, String notebookCloudPath, long notebookSize, final Callback callback ) throws IllegalAccessError, DbxException, IOException
  {
    mLocalPath = notebookFullPath;
    /*
     * get content first
     */
    File path = new File( mLocalPath );
    // A mkdirs failure is thrown as IllegalAccessError, which is an Error and not an Exception, so
    // catch(Exception) blocks will not see it.
    if( !path.getParentFile().exists() )
    {
      if( !path.getParentFile().mkdirs() )
      {
        throw new IllegalAccessError( "Unable to create directory: " + path );
      }
    }
    // The file is opened before the network request, so a download that fails leaves an empty or
    // partial file at this path.
    OutputStream outputStream = new FileOutputStream( path );
    try
    {
      mDownloader = dropboxClient.files().download(notebookCloudPath);
      mDownloader.download(new ProgressOutputStream(notebookSize, outputStream, new ProgressOutputStream.ProgressListener()
      {
        @Override
        public void progress( long completedBytes, long totalBytes )
        {
          // Example: 512 of 2048 bytes gives 0.25 * 100 = 25, and the cast truncates toward zero.
          // If totalBytes is 0, the division yields NaN or infinity before the int cast.
          int totalProgressBytes = (int)((((float)completedBytes / (float)totalBytes)) * 100f);
          callback.onProgress(totalProgressBytes);
        }
      }));
    }
    finally
    {
      outputStream.close();
    }
  }

  public interface Callback
  {
    void onProgress( int totalProgressBytes );
  }
}
