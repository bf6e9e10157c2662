/*
 * Static helpers for finding and creating app directories, for creating, copying, reading and
 * renaming files, for decoding scaled bitmaps and for finding emoji runs in text. The directory
 * helpers go through createDir, which returns null on failure, and callers such as getAppDir and
 * createExternalDir pass that null on. Content from a content provider or a FileInputStream goes
 * through streamToFile, which prepares the target with createFile and then copies the bytes with
 * copyStream. Many failures are logged and returned as null instead of thrown, so callers must
 * null-check results. loadBitmapFromFile relies on calculateInSampleSize to pick a decode sample
 * size.
 */
package com.evtatec.nebo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.evtatec.nebo.common.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileUtils
{
    private static final String TAG = "FileUtils";
    private static final boolean DBG = false;
    /**
     * Unicode block properties that are combined into EMOJI_PATTERN. Each one is written without
     * brackets so it can be joined inside a single character class.
     */
    private static final String EMOTICONS_REGEX = "\\p{block=Emoticons}";
    private static final String SYMBOLS_REGEX = "\\p{block=Miscellaneous Symbols}";
    private static final String SYMBOLS_AND_PICTOS_REGEX = "\\p{block=Miscellaneous Symbols And Pictographs}";
    private static final String SYMBOLS_AND_ARROWS_REGEX = "\\p{block=Miscellaneous Symbols and Arrows}";
    /**
     * Two ranges of supplementary characters, written as surrogate pairs, that are added to the
     * same character class.
     */
    private static final String FLAGS_REGEX = "[\uD83C\uDC00-\uD83C\uDFFF\uD83D\uDC00-\uD83D\uDFFF]";
    /**
     * One character class that joins all the blocks and ranges above. The trailing + makes each
     * match a whole run of adjacent matching characters rather than a single character.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("[" + SYMBOLS_REGEX + SYMBOLS_AND_PICTOS_REGEX
            + SYMBOLS_AND_ARROWS_REGEX + EMOTICONS_REGEX + FLAGS_REGEX + "]+",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    /**
     * Not instantiable; every member is static.
     */
    private FileUtils()
    {
    }

    /**
     * Returns null without touching the file system when external storage is not mounted.
     * Otherwise it behaves like createDir.
     */
    private static File createExternalDir(final File outFile, final String folderName)
    {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            Log.e(TAG, "Unable to create directory. External storage is not mounted.");
            return null;
        }
        else
        {
            return createDir(outFile, folderName);
        }
    }

    /**
     * Returns the child directory, creating it and any missing parents; an existing directory is
     * returned unchanged. If mkdirs fails, for example because a regular file already has that
     * name, null is returned.
     */
    private static File createDir(final File outFile, final String folderName)
    {
        final File resultFile = new File(outFile, folderName);

        if ((resultFile != null) && (!resultFile.isDirectory()))
        {
            if (!resultFile.mkdirs())
            {
                Log.e(TAG, "Failed to create directory.");
                return null;
            }
        }

        return resultFile;
    }

    public static File getAppTempDir(final Context context, final String folderName)
    {
        // With a null folder name the cache directory itself is returned. Otherwise a subdirectory
        // is created, which may yield null.
        File cacheDir = context.getCacheDir();
        if (folderName != null)
        {
            cacheDir = createDir(cacheDir, folderName);
        }
        return cacheDir;
    }

    public static File getAppDir(final Context context, final String folderName)
    {
        return createDir(context.getFilesDir(), folderName);
    }

    public static File getPublicAppTempDir(final Activity activity, String albumname)
    {
        // Files directly inside the album directory are deleted first, so the caller gets an
        // emptied folder. File.delete does not remove non-empty subdirectories, so those stay.
        File publicOutDir = activity.getApplicationContext().getExternalCacheDir();
        deleteFiles(new File(publicOutDir, albumname));
        return createExternalDir(publicOutDir, albumname);
    }

    /**
     * Deletes only the direct children, and their delete results are ignored. A missing or
     * unreadable directory, for which listFiles returns null, is a no-op.
     */
    private static void deleteFiles(final File directory)
    {
        final File[] files = directory.listFiles();

        if (files != null)
        {
            for (final File file : files)
            {
                file.delete();
            }
        }
    }

    /**
     * Returns a directory named after the album inside the public pictures directory, creating it
     * if needed.
     *
     * @param albumname album name used to create the directory
     * @return the directory, or null if external storage is not mounted or the directory could not
     *                     be created
     */
    public static File getExternalPictureStorageDirectory(final Resources resources, final String albumname)
    {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            return null;
        }
        else
        {
            File mediaStorageDir = getPictureDirectory(resources, albumname);

            // A path that already is a directory is returned as is. Otherwise it is created, and a
            // failed mkdirs yields null.
            if ((mediaStorageDir != null) && (!mediaStorageDir.isDirectory()))
            {
                if (!mediaStorageDir.mkdirs())
                {
                    mediaStorageDir = null;
                }
            }

            return mediaStorageDir;
        }
    }

    private static File getPictureDirectory(final Resources resources, final String albumname)
    {
        // Older platforms build the path by plain string concatenation, so any separators around
        // the album name must come from the standard_camera_directory resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    albumname);
        }
        else
        {
            final String standardCameraDirectory = resources.getString(R.string.standard_camera_directory);
            return new File(Environment.getExternalStorageDirectory() + standardCameraDirectory + albumname);
        }
    }

    public static File createImageFile(Context context, final File storageDir, final String imageFileName,
            final String mimetype) throws IOException
    {
        final Resources resources = context.getResources();
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The MIME type is mapped to its extension, for example image/png to png, which is then
        // formatted into the file_extension resource to build the suffix.
        final String extension = mime.getExtensionFromMimeType(mimetype);
        final String suffixes = resources.getString(R.string.file_extension, extension);
        // createTempFile inserts a generated number between prefix and suffix and creates a new
        // empty file on each call. It throws IllegalArgumentException if the prefix is shorter
        // than three characters.
        return File.createTempFile(imageFileName, suffixes, storageDir);
    }

    public static File saveBitmapInFile(final Resources resources, final Bitmap bitmap, final File file,
            final int quality, final String mimetype)
    {
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            // Only an exact match with the jpeg_mimetype resource selects JPEG. Any other MIME
            // type falls back to PNG, for which the quality value has no effect. A null mimetype
            // throws here and ends in the catch.
            final Bitmap.CompressFormat compressFormat = mimetype.equals(resources.getString(R.string.jpeg_mimetype)) ?
                    Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            bitmap.compress(compressFormat, quality, out);
            out.flush();
            out.close();
            // The file is returned only after compress and flush succeed. Any exception, such as a
            // missing parent directory, falls to the catch, and the method then returns null.
            return file;
        }
        catch (final Exception e)
        {
            Log.e(TAG, "saveBitmapInFile failed", e);
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    Log.e(TAG, "Error while closing output stream " + file.getAbsolutePath(), e);
                }
            }
        }

        return null;
    }

    public static String readFile(final File file)
    {
        if (file != null && file.isFile())
        {
            final StringBuilder fileContents = new StringBuilder();
            // try-with-resources closes the stream on both success and failure.
            try (final FileInputStream inputStream = new FileInputStream(file))
            {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read;
                final byte[] buffer = new byte[1024];
                // Bytes are collected first and decoded once, so a multi-byte character split
                // across two 1024-byte reads is not broken.
                while ((read = inputStream.read(buffer)) != -1)
                {
                    bytes.write(buffer, 0, read);
                }
                // toString decodes the bytes with the platform default charset.
                fileContents.append(bytes.toString());
                return fileContents.toString();
            }
            catch (IOException e)
            {
                Log.e(TAG, "Error while reading file content " + file.getAbsolutePath(), e);
            }
        }

        // Null means the argument was null, was not a regular file, or could not be read. An empty
        // file yields an empty string.
        return null;
    }

    public static File createFile(final File directory, final File fileName)
    {
        // directory is only checked or created. fileName is used as given and is not joined to
        // directory, so where the file lands depends only on fileName.
        if (!directory.isDirectory() && !directory.mkdirs())
        {
            Log.e(TAG, "Unable to create directory for " + fileName.getName() + " export " + directory
                    .getAbsolutePath());
            return null;
        }
        else if (!fileName.isFile())
        {
            try
            {
                fileName.createNewFile();
            }
            catch (final IOException e)
            {
                Log.e(TAG, "Something went wrong while creating " + fileName.getName() + " file", e);
                return null;
            }
        }

        return fileName;
    }

    public static File createExportFileInTmp(final Context context, final String basename, final String customMimeType)
    {
        File exportFile = null;
        try
        {
            // The file goes into the external cache directory, with a suffix formatted from
            // customMimeType through the file_extension resource. Null is returned if creation
            // fails.
            exportFile = File.createTempFile(basename,
                    context.getResources().getString(R.string.file_extension, customMimeType),
                    context.getExternalCacheDir());
        }
        catch (IOException e)
        {
            Log.e(TAG, "An error occurred while creating file for export", e);
        }

        return exportFile;
    }

    public static File streamToFile(final File directory, final File fileName,
            final FileInputStream inputStream)
    {
        // Null here means the directory or the file could not be created, and nothing is copied.
        final File notebook = createFile(directory, fileName);
        if (notebook == null)
        {
            return null;
        }
        // Opening a FileOutputStream truncates the file, so an existing file returned by
        // createFile is overwritten.
        try (final FileOutputStream outputStream = new FileOutputStream(notebook))
        {
            copyStream(inputStream, outputStream);
        }
        catch (final IOException e)
        {
            // A copy failure is only logged. The file is still returned and may hold only part of
            // the data.
            Log.e(TAG, "An error occurred while copying file stream", e);
        }

        return notebook;
    }

    public static File getUniqueFile(File parent, String filename)
    {
        // Numbering starts at zero, so the first candidate tried after the plain name carries (1).
        return getUniqueFile(new File(parent, filename), 0);
    }

    /**
     * Tries name(1).ext, name(2).ext and so on until a free name is found, dropping any text from
     * the last "(" onward before adding the number. If page.png and page(1).png both exist, the
     * call with number 0 builds page(1).png, finds it taken, and recurses with the original file
     * and 1, which returns page(2).png. Each taken name adds one level of recursion.
     */
    private static File getUniqueFile(File file, final int number)
    {
        if (file == null)
        {
            Log.e(TAG, "Method shouldn't be invoked with a null file.");
            return null;
        }
        File tmpFile = file;
        if (file.exists())
        {
            final int num = number + 1;
            String newName = file.getName();
            // Both indexes are taken on the full name, extension included.
            final int startIndex = newName.lastIndexOf("(");
            final int endIndex = newName.lastIndexOf(".");
            String extension = "";
            // The extension keeps its dot, for example .png. A name without a dot gets no
            // extension.
            if (endIndex != -1)
            {
                extension = newName.substring(endIndex, newName.length());
                newName = newName.substring(0, endIndex);
            }
            if (startIndex != -1)
            {
                newName = newName.substring(0, startIndex);
            }
            newName = new StringBuilder(newName).append("(").append(num).append(")").append(extension).toString();
            tmpFile = new File(file.getParentFile(), newName);
            if (tmpFile.exists())
            {
                // The recursion passes the original file, not tmpFile, so the base name is rebuilt
                // from it with the next number.
                tmpFile = getUniqueFile(file, num);
            }
        }
        return tmpFile;
    }

    /**
     * Returns null if the file cannot be opened. The caller owns the returned stream and must
     * close it.
     */
    public static FileInputStream getStream(File file)
    {
        FileInputStream fileInputstream = null;
        try
        {
            fileInputstream = new FileInputStream(file);
        }
        catch (final FileNotFoundException e)
        {
            Log.e(TAG, "An error occurred while getting file stream", e);
        }

        return fileInputstream;
    }

    public static InputStream getStream(final Context context, final Uri contentUri)
    {
        InputStream fileInputstream = null;
        try
        {
            // The result is null when the provider has no such file or refuses read permission.
            // Both cases are only logged.
            fileInputstream = context.getContentResolver().openInputStream(contentUri);
        }
        catch (final FileNotFoundException e)
        {
            Log.e(TAG, "An error occurred while getting file stream", e);
        }
        catch (final SecurityException se)
        {
            Log.e(TAG, "Content provider " + contentUri.getAuthority() + " has not given permission to read file " +
                    "stream", se);
        }

        return fileInputstream;
    }

    /**
     * Copies through the source's FileChannel in 1024-byte chunks. Neither stream is closed here,
     * so the caller keeps ownership of both. A null source copies nothing, and an IOException is
     * printed rather than rethrown, leaving dst with whatever was already written.
     */
    public static void copyStream(final FileInputStream src, final OutputStream dst)
    {
        if (src != null)
        {
            final FileChannel inChannel = src.getChannel();
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            final WritableByteChannel outChannel = Channels.newChannel(dst);

            try
            {
                // Rewinding to position 0 copies the whole file even if src was read from before.
                inChannel.position(0);
                while (inChannel.read(buffer) != -1)
                {
                    // flip limits the buffer to the bytes just read so they can be written, and
                    // clear resets it for the next read; without them the next read would find no
                    // room.
                    buffer.flip();
                    outChannel.write(buffer);
                    buffer.clear();
                }
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
            }
        }
    }

    public static File readFile(final Context context, final Uri contentUri, String exportFileType,
            final File fileExportDirectory, final File mFileName)
    {
        AssetFileDescriptor assetFileDescriptor = null;
        File pageFile = null;
        FileInputStream inputStream = null;
        if (contentUri != null)
        {
            try
            {
                // The provider is asked for the content as exportFileType, and streamToFile then
                // copies it to mFileName.
                assetFileDescriptor = context.getContentResolver().openTypedAssetFileDescriptor(contentUri,
                        exportFileType, null);
                inputStream = assetFileDescriptor.createInputStream();
                pageFile = streamToFile(fileExportDirectory, mFileName, inputStream);
            }
            catch (IOException e)
            {
                Log.e("FP", "" + Thread.currentThread().getStackTrace()[2]);
                Log.e(TAG, "There was a problem reading content provider file " + e);
            }
            finally
            {
                // The descriptor and the stream are closed in separate try blocks, so a failure
                // closing one still lets the other be closed.
                try
                {
                    if (assetFileDescriptor != null)
                    {
                        assetFileDescriptor.close();
                    }
                }
                catch (IOException e)
                {
                    Log.e(TAG, "There was a problem reading content provider file " + e);
                }
                try
                {
                    if (inputStream != null)
                    {
                        inputStream.close();
                    }
                }
                catch (IOException e)
                {
                    Log.e(TAG, "There was a problem reading content provider file " + e);
                }
            }
        }

        // Null if contentUri is null or if opening the content failed before the copy.
        return pageFile;
    }

    public static String thread()
    {
        // Returns a label that marks the calling thread as the main thread or as a background
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread() ? "ThreadUI" : "Background";
    }

    private static boolean isBitmapExist(final String name)
    {
        // Only checks that the path exists; a directory or a non-image file also passes.
        final File f = new File(name);
        return (f.exists());
    }

    public static Bitmap loadBitmapFromFile(final String thumbnailAbsolutePath, final int targetWidth)
    {
        Bitmap coverBitmap = null;

        try
        {
            if (isBitmapExist(thumbnailAbsolutePath))
            {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass decodes bounds only, filling outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(thumbnailAbsolutePath, options);
                final int height = options.outHeight;
                final int width = options.outWidth;
                // Height that keeps the aspect ratio at targetWidth, computed in integer
                // arithmetic.
                final int newHeight = (((targetWidth * height) / width));

                // Sampling and density scaling combine: the image is first downsampled by
                // inSampleSize, then scaled by inTargetDensity / inDensity. For a 2000x1000 image
                // and targetWidth 400, newHeight is 200 and inSampleSize is 4, which gives
                // 500x250; the scale 1600/2000 = 0.8 then yields 400x200.
                options.inScaled = true;
                options.inSampleSize = calculateInSampleSize(options, targetWidth, newHeight);
                options.inDensity = width;
                options.inTargetDensity = options.inSampleSize * targetWidth;

                options.inJustDecodeBounds = false;
                coverBitmap = BitmapFactory.decodeFile(thumbnailAbsolutePath, options);
            }
        }
        catch (Exception e)
        {
            // Decoding failures leave the bitmap null
        }

        // Null when the path does not exist, when decoding returns null, or when any exception was
        // thrown.
        return coverBitmap;
    }

    /**
     * Thumbnails are named according to the following pattern
     *
     * parentName "-" name "-" suffix
     *
     * This method renames all thumbnails of the previousFile notebook so that their names use the
     * newFile notebook prefix instead.
     *
     * @param previousFile original notebook
     * @param newFile notebook whose names are used for the renamed thumbnails
     * @return map of previous filenames to newfilenames
     */
    public static Map<String, String> renameBitmapFile(final File pngDirectory, final File previousFile,
                                                       final File newFile)
    {
        // Prefixes are built from the parent directory name and the file name. For collection/a
        // renamed to collection/b, files starting with collection-a- are renamed to start with
        // collection-b-.
        final HashMap<String, String> oldNewMap = new HashMap<>();
        final String previousFirstPart = previousFile.getParentFile().getName();
        final String previousSecondPart = previousFile.getName();
        final String newFirstPart = newFile.getParentFile().getName();
        final String newSecondPart = newFile.getName();

        final String pathStarterWithCollectionAndNote = previousFirstPart + "-" + previousSecondPart + "-";
        final String newPathStarterWithCollectionAndNote = newFirstPart + "-" + newSecondPart + "-";
        for (File file : pngDirectory.listFiles())
        {
            if (file.getName().startsWith(pathStarterWithCollectionAndNote))
            {
                //old file, just substring the end and add it at the end of the new
                final String byPageId = file.getName().substring(pathStarterWithCollectionAndNote.length());
                File newThumbnail = new File(pngDirectory, newPathStarterWithCollectionAndNote + byPageId);
                // file keeps its old path after renameTo, so file.getName() supplies the old name
                // as the map key.
                file.renameTo(newThumbnail);
                oldNewMap.put(file.getName(), newThumbnail.getName());
            }
        }

        return oldNewMap;
    }

    /**
     * Returns a power of two, or 1 when the image already fits within maxWidth and maxHeight. For
     * a 1000x1000 image against 100x100, both halves are 500, and the size doubles through 2, 4
     * and 8 because 500/4 = 125 is still at least 100. It stops at 8 because 500/8 = 62 is below
     * 100.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > maxHeight || width > maxWidth)
        {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= maxHeight
                    && (halfWidth / inSampleSize) >= maxWidth)
            {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns every emoji run found in text, joined in order, or an empty string when there is
     * none. A null text throws NullPointerException.
     */
    public static String containsEmoji(String text)
    {
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        List<String> matchList = new ArrayList<>();
        while (matcher.find())
        {
            matchList.add(matcher.group());
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < matchList.size(); index++)
        {
            stringBuilder.append(matchList.get(index));
        }
        return stringBuilder.toString();
    }

    public static String replaceEmoji(String text, String toBeReplaced)
    {
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        // Each whole run matched by EMOJI_PATTERN becomes one copy of toBeReplaced, so three
        // adjacent emoji give a single replacement. As in any Matcher.replaceAll, a $ or \ in
        // toBeReplaced is read as a group reference or an escape.
        String replacement = matcher.replaceAll(toBeReplaced);
        return replacement;
    }

}
