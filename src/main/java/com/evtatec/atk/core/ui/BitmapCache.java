package com.evtatec.atk.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import com.evtatec.atk.core.Layout;

import java.io.File;
import java.io.IOException;

/**
 * Store object contents as Bitmap for quick access (use of memory cache and sizing).
 */
public class BitmapCache extends LruCache<String, Bitmap> {

  private final static String TAG = "BitmapCache";
  private final static boolean DBG = false;

  private Layout mLayout;

  public BitmapCache() {
        // Budget is 1/8 of the maximum heap, in bytes to match sizeOf. For example, a 256 MB heap
        // gives a 32 MB cache.
        this((int) Runtime.getRuntime().maxMemory() / 8); // allocate 1/8 of memory
    }

  public BitmapCache(int maxSize) {
    super(maxSize);
  }


  @Override
  protected int sizeOf(String key, Bitmap bmp) {
    // Sizes are byte counts, so maxSize is a byte budget and not an entry count.
    return bmp.getByteCount();
  }

  @Override
  protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    // Any bitmap leaving the cache is recycled, whether evicted, replaced or removed. Callers must
    // not draw a bitmap after it leaves the cache.
    if(oldValue != null && !oldValue.isRecycled())
      oldValue.recycle();
  }

  /**
   * This also deletes the native layout. load returns null until setLayout supplies a new one.
   */
  public void clear() {
    if(mLayout != null) {
      mLayout.delete();
      mLayout = null;
    }
    evictAll();
  }

  /**
   * The cache takes over the layout, and clear() deletes it.
   */
  public void setLayout(Layout layout) {
    mLayout = layout;
  }

  public void load(String objectIdentifier, String objectType) {
    // -1 bounds turn off downsampling, so the image decodes at full size.
    load(objectIdentifier, objectType, -1, -1);
  }

  /**
   * Returns null when no layout is set or on I/O failure. The object is extracted to a temp file
   * whose extension comes from the MIME type, e.g. "image/png" becomes ".png".
   */
  public Bitmap load(String objectIdentifier, String objectType, int width, int height) {
    Bitmap bitmap = null;

    if(mLayout == null) {
      return bitmap;
    }

    try {

      // Extract content to file
      File objectFile = File.createTempFile(objectIdentifier, "." + objectType.replace("image/",""));
      String objectPath = objectFile.getAbsolutePath();

      assert mLayout != null && Layout.getCPtr(mLayout) != 0;
      mLayout.extractObject(objectIdentifier, objectPath);

      // Decode bitmap
      bitmap = decodeSampledBitmapFromFile(objectFile, width, height);
      objectFile.delete();

      // Store in cache
      if(bitmap != null) {
        Bitmap old = put(objectIdentifier, bitmap);
        if(old != null)
          old.recycle();
      }
    }
    catch(IOException e) {
      Log.e(TAG, "Error while loading image "+objectIdentifier+" "+objectType, e);
    }

    return bitmap;
  }

  /**
   * Compute scale factor so that (ideally) the image is not upscaled to fit the max or min sizes.
   *
   * @param options Picture metadatas
   * @param maxWidth Resize max width
   * @param maxHeight Resize max height
   * @return Scale factor to apply 2^x
   */
  public static int computeInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
    int scale = 1;

    // Any bound that is not positive turns off downsampling, and the result is 1.
    if(maxWidth > 0 && maxHeight > 0) {
      int height = options.outHeight;
      int width = options.outWidth;

      if (height > maxHeight || width > maxWidth) {
        // Calculate half height and width
        final int halfHeight = height / 2;
        final int halfWidth = width / 2;

        // Calculate the scale factor, that is the largest power of 2 that desired dimensions
        // larger than or equal to actual dimensions.
        while ((halfHeight / scale) >= maxHeight
            && (halfWidth / scale) >= maxWidth) {
          scale *= 2;
        }
      }
    }

    return scale;
  }

  /**
   * Decode file into bitmap limiting image size (see options.inSampleSize).
   * 
   * @param image Temporary file path
   * @param maxWidth Resize max width
   * @param maxHeight Resize max height
   * @return Decoded DecodedBitmap
   */
  public static Bitmap decodeSampledBitmapFromFile(File image, int maxWidth, int maxHeight) {
    String imgPath = image.getAbsolutePath();

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // This pass only fills outWidth and outHeight, with no pixel allocation.
    options.inJustDecodeBounds = true;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inDither = false;
    BitmapFactory.decodeFile(imgPath, options);

    // Calculate sample size (no one linear)
    options.inSampleSize = computeInSampleSize(options, maxWidth, maxHeight);

    // Push full decode
    options.inJustDecodeBounds = false;
    // The second pass decodes pixels at the computed sample size.
    Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);

    return bitmap;
  }
}
