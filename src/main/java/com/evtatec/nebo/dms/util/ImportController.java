/*
 * Imports a notebook file named by a URI into a collection. doImport runs copyFile on an AsyncTask
 * background thread: the source is copied into a fixed temporary file in the working directory,
 * then renamed into the collection directory under a cleaned file name. mDMS is then asked to load
 * that file as a notebook, and onPostExecute reports the outcome through the callback. mImportUri
 * is shared state; it is set and read inside one lock on the controller, so setCallback must be
 * called before any import finishes.
 */
package com.evtatec.nebo.dms.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.evtatec.atk.core.EngineError;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.snt.core.dms.Notebook;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ImportController
{
    /**
     * Both methods are called from onPostExecute. Success receives the loaded notebook, and
     * delete() is called on it as soon as onImportSucceed returns.
     */
    public interface Callback
    {
        void onImportSucceed(Notebook notebook);

        void onImportFailed(ImportResult importResult);
    }

    /**
     * KO_NO_URI means no URI was set. KO_IMPORT_IMPOSSIBLE covers an unsupported scheme or any
     * exception during the copy. KO_EMPTY covers a zero-size source or a failed rename.
     * KO_UNREADABLE means the copied file made getImportedNotebook throw an EngineError.
     */
    public enum ImportStatus
    {
        OK,
        KO_NO_URI,
        KO_IMPORT_IMPOSSIBLE,
        KO_EMPTY,
        KO_UNREADABLE
    }

    /**
     * file is the renamed target when the copy succeeded and null otherwise; notebook is filled in
     * later, on the background thread.
     */
    public class ImportResult
    {
        public ImportStatus status;
        @Nullable
        public final File file;
        @Nullable
        public Notebook notebook;

        ImportResult(ImportStatus status)
        {
            this(status, null);
        }

        ImportResult(ImportStatus status, File file)
        {
            this.status = status;
            this.file = file;
        }
    }

    private final UserCollectionsController mDMS;
    /**
     * Written inside the synchronized block just before copyFile reads it, so two concurrent
     * imports cannot swap URIs partway through a copy.
     */
    private Uri mImportUri;
    /**
     * onPostExecute calls this without a null check, so it must be set before the task completes.
     */
    private Callback mCallback;
    private final ContentResolver mContentResolver;
    private static final String TAG = "ImportController";

    public ImportController(ContentResolver contentResolver, UserCollectionsController DMS)
    {
        mContentResolver = contentResolver;
        mDMS = DMS;
    }

    public void setCallback(Callback callback)
    {
        mCallback = callback;
    }

    public void doImport(final Uri importUri, final String collectionName)
    {
        AsyncTask<Void, Void, ImportResult> CopyFileTask = new AsyncTask<Void, Void, ImportResult>()
        {

            @Override
            protected ImportResult doInBackground(Void... params)
            {
                ImportResult importResult;
                // Serialises copies across imports, because they all share mImportUri and the
                // single import.nebo working file. Notebook loading below runs outside the lock.
                synchronized (ImportController.this)
                {
                    mImportUri = importUri;
                    importResult = copyFile(collectionName);
                }
                if (importResult.status == ImportStatus.OK)
                {
                    try
                    {
                        importResult.notebook = mDMS.getImportedNotebook(importResult.file.getAbsolutePath());
                    }
                    catch (EngineError e)
                    {
                        importResult.status = ImportStatus.KO_UNREADABLE;
                    }
                }
                return importResult;
            }

            @Override
            protected void onPostExecute(ImportResult importResult)
            {
                // An OK status with a null notebook is still reported through onImportFailed.
                if (importResult.status == ImportStatus.OK && importResult.notebook != null)
                {
                    mCallback.onImportSucceed(importResult.notebook);
                    importResult.notebook.delete();
                    importResult.notebook = null;
                }
                else
                {
                    mCallback.onImportFailed(importResult);
                }
            }
        };

        CopyFileTask.execute();
    }

    protected ImportResult copyFile(String collection)
    {
        if (mImportUri == null)
            return new ImportResult(ImportStatus.KO_NO_URI);

        ParcelFileDescriptor fd = null;
        FileInputStream is = null;
        File targetFile = null;

        // Any leftover temporary file from an earlier import is removed first, so the copy starts
        // from an empty target.
        File importFile =  new File(mDMS.getWorkingDirectory(), "import.nebo");
        if (importFile.isFile())
        {
            importFile.delete();
        }

        ImportStatus importStatus;

        if (isSupportedScheme(mImportUri))
        {
            try
            {
                fd = mContentResolver.openFileDescriptor(mImportUri, "r");
                is = new FileInputStream(fd.getFileDescriptor());
                FileChannel src = is.getChannel();
                long srcSize = src.size();

                // A zero-size source gives KO_EMPTY, and no target file is created.
                if (srcSize > 0)
                {
                    FileOutputStream fout = new FileOutputStream(importFile);
                    try
                    {
                        FileChannel dst = fout.getChannel();
                        src.transferTo(0, srcSize, dst);
                    }
                    finally
                    {
                        fout.close();
                    }

                    String collectionPath = mDMS.getCollectionPath(collection);
                    targetFile = getTargetFile(mImportUri, mContentResolver, collectionPath);
                    // The rename moves the copied data into the collection directory. If no target
                    // name could be derived, or the rename fails, both files are deleted and the
                    // status is reported as KO_EMPTY.
                    if (targetFile != null && importFile.renameTo(targetFile))
                    {
                        importStatus = ImportStatus.OK;
                    }
                    else
                    {
                        importFile.delete();
                        if (targetFile != null)
                        {
                            targetFile.delete();
                        }
                        targetFile = null;
                        importStatus = ImportStatus.KO_EMPTY;
                    }
                }
                else
                {
                    importFile.delete();
                    targetFile = null;
                    importStatus = ImportStatus.KO_EMPTY;
                }
            }
            catch (Exception e)
            {
                // Any exception, including failing to open the descriptor, gives
                // KO_IMPORT_IMPOSSIBLE and removes the temporary file.
                Log.e(TAG, "File can't be imported", e);
                targetFile = null;
                importStatus = ImportStatus.KO_IMPORT_IMPOSSIBLE;
                importFile.delete();
            }
            finally
            {
                // Close failures are swallowed so they cannot replace the status already chosen.
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException ignore)
                    {
                    }
                }
                if (fd != null)
                {
                    try
                    {
                        fd.close();
                    }
                    catch (IOException ignore)
                    {
                    }
                }
            }
        }
        else
        {
            Log.e(TAG, "Unsupported scheme " + mImportUri.getScheme());
            targetFile = null;
            importStatus = ImportStatus.KO_IMPORT_IMPOSSIBLE;
        }

        return new ImportResult(importStatus, targetFile);
    }


    /**
     * Only file and content URIs are accepted. Every other scheme makes copyFile fail, and makes
     * getTargetFile return null.
     */
    private static boolean isSupportedScheme(@NonNull Uri importUri)
    {
        final String scheme = importUri.getScheme();
        return "file".equals(scheme) || "content".equals(scheme);
    }

    @Nullable
    private static File getTargetFile(@NonNull Uri importUri, ContentResolver contentResolver, String collectionPath)
    {

        if (!isSupportedScheme(importUri))
        {
            return null;
        }
        String targetFilename = null;
        final String scheme = importUri.getScheme();

        if ("file".equals(scheme))
        {
            targetFilename = importUri.getLastPathSegment();
        }
        else if ("content".equals(scheme) && "gmail-ls".equals(importUri.getAuthority()))
        {
            // Need to find the actual filename
            targetFilename = "import.nebo";
        }
        else if ("content".equals(scheme))
        {
            // Query the provider for the display name
            Cursor returnCursor = null;
            try
            {
                // Only the first row's display name is used. If there is no row, the name stays
                // null and the method returns null. If any exception is thrown, the name falls
                // back to "import.nebo".
                returnCursor = contentResolver.query(importUri, null, null, null, null);
                if (returnCursor != null && returnCursor.moveToNext())
                {
                    int index = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    targetFilename = returnCursor.getString(index);
                }
            }
            catch (Exception e)
            {
                targetFilename = "import.nebo";
            }
            finally
            {
                if (returnCursor != null)
                {
                    returnCursor.close();
                }
            }
        }
        if (targetFilename != null)
        {
            File dir = new File(collectionPath);
            // new File(...).getName() keeps only the last name component, so a provider name such
            // as "a/b/Plan.nebo" becomes "Plan.nebo" before emoji are replaced with "_".
            String filename = cleanSpecialCharacters(new File(targetFilename).getName());
            File targetFile = FileUtils.getUniqueFile(dir, filename);
            // A candidate is accepted only when its canonical parent is the collection directory
            // itself.
            if (targetFile != null && isDirectChild(dir, targetFile))
            {
                return targetFile;
            }
        }
        return null;
    }

    private static boolean isDirectChild(File dir, File file)
    {
        try
        {
            // Canonical forms resolve ".." and symbolic links, so a name that would land outside
            // dir fails the comparison. An IOException also rejects the file.
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        }
        catch (IOException e)
        {
            return false;
        }
    }

    private static String cleanSpecialCharacters(String filename)
    {
        // containsEmoji returns a String, and a non-empty result is taken to mean the name holds
        // emoji that need replacing.
        final String containsEmoji = FileUtils.containsEmoji(filename);
        if (!containsEmoji.isEmpty())
        {
            filename = FileUtils.replaceEmoji(filename, "_");
        }
        return filename;
    }
}
