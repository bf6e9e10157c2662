/*
 * Copies a folder tree from the app's assets to a local directory, recreating subfolders, and
 * returns how many files were copied. copyAssets starts the recursion at the configured assets
 * folder and logs the time it took. copyAssetsFolder walks each level, and copyFile writes each
 * leaf through NIO channels. Every folder and file is made readable and executable by everyone and
 * writable by its owner.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.evtatec.atk.resourcemanager.ResourceManagerConf;
import com.evtatec.atk.resourcemanager.internal.utils.LogUtil;
import com.evtatec.atk.resourcemanager.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public class AssetsLanguagesManager {

    private static final boolean DBG = false;
    private static final String TAG = LogUtil.makeLogTag("AssetsLanguagesManager");

    public int copyAssets(final Context context, final File localFolder) throws IOException {
        final int numOfFilesCopied;
        long start = System.currentTimeMillis();
        AssetManager assetManager = context.getResources().getAssets();
        numOfFilesCopied = copyAssetsFolder(assetManager, ResourceManagerConf.getAssetsFolder(), localFolder.getAbsolutePath());
        long end = System.currentTimeMillis();
        // Turns elapsed milliseconds into seconds, so 1500 ms becomes 1.5.
        double took = (end - start) / 1000.0;
        Log.d(TAG, "Duration : " + took);
        return numOfFilesCopied;
    }

    private static int copyAssetsFolder(final AssetManager assetManager, final String path, final String localPath) throws IOException {
        int numOfCopied = 0;
        File localFolder = new File(localPath);
        localFolder.mkdirs();
        localFolder.setReadable(true, false);
        localFolder.setWritable(true);
        localFolder.setExecutable(true, false);
        String[] files = assetManager.list(path);
        for (String filename : files) {
            String filepath = path + File.separator + filename;
            // An entry counts as a folder only when listing it returns children. An empty asset
            // folder therefore falls into the file branch.
            if (assetManager.list(filepath).length > 0) {
                // Counts from subfolders are added in, so the result covers the whole tree.
                numOfCopied += copyAssetsFolder(assetManager, filepath, localPath + File.separator + filename);
            } else {
                InputStream src = assetManager.open(filepath);
                File dst = new File(localPath, filename);
                copyFile(src, dst);
                dst.setReadable(true, false);
                dst.setWritable(true);
                dst.setExecutable(true, false);
                numOfCopied++;
            }
        }
        return numOfCopied;
    }

    private static void copyFile(final InputStream src, final File dst) throws IOException {
        ReadableByteChannel source = null;
        FileChannel destination = null;
        try {
            // A failed creation is only logged. The FileOutputStream below still tries to open the
            // file.
            if (!dst.isFile() && !dst.createNewFile())
                Log.e(TAG, "Unable to create file " + dst.getAbsolutePath());
            source = Channels.newChannel(src);
            destination = new FileOutputStream(dst).getChannel();
            // Transfers as many bytes from offset 0 as src.available() reports at this moment.
            destination.transferFrom(source, 0, src.available());
        } finally {
            // Both channels and src are closed even on failure, src also when its channel was
            // never made.
            IOUtils.closeQuietly(source);
            IOUtils.closeQuietly(src);
            IOUtils.closeQuietly(destination);
        }
    }
}
