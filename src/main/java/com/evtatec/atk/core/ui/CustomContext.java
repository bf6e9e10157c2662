/*
 * Plain holder of mutable state shared while rendering: the target canvas, a rubber mask canvas
 * and bitmap, an extent, a rubber path, an invalidation type and a bitmap cache. It has no logic,
 * so callers keep its fields consistent.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Path;

/**
 * Canvases, rubber state and cached bitmaps used while rendering.
 */
public class CustomContext
{
  public Canvas canvas;
  public Canvas rubberMask;
  public boolean rubberBitmapMode;
  public Bitmap rubberBitmap;

  public boolean needCanvasRestore;
  public Extent extent;
  public Path rubberPath;

  public InvalidateType invalidateType;

  public BitmapCache bitmaps;
}
