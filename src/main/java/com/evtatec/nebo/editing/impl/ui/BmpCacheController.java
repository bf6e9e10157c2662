/*
 * Keeps rendered page content as a vertical stack of full-width bitmap tiles in an LRU cache keyed
 * by tile row index and sized in bytes. setCache blits layer bitmaps into the tiles covering a
 * page rectangle and tells the listener about each row it touched. getCache copies tiles back onto
 * a destination canvas, and getMissingCacheRect reports which rows are not yet fully drawn.
 * invalidateCache only marks rows as stale. setSizes fixes the tile geometry, empties the cache
 * and recomputes its byte budget, so callers use it before filling tiles; the map is locked on
 * mCache and each tile's fields on the tile itself.
 */
package com.evtatec.nebo.editing.impl.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.LruCache;

import java.util.List;

class BmpCacheController {
	
	interface CacheListener {
		void onCacheUpdated(int minX, int minY, int maxX, int maxY);
	}
	
	private static final String TAG = "BmpCacheController";
	private static final boolean DBG = false;

	private static final int TILE_DEFAULT_DIM = 256;
	/**
	 * Pixel budget of one tile: setSizes derives the tile height as 65536 / width, so a
	 * 1024-pixel-wide tile is 64 rows high and takes 65536 × 4 = 262144 bytes.
	 */
	private static final int TILE_MAX_SIZE = 65536;
	private static final int BYTES_PER_DOT = 4;
	private static final float MAX_MEM_USAGE_RATIO = 1.0f/8.0f;
	
	private int mTileWidth = TILE_DEFAULT_DIM;
	private int mTileHeight = TILE_DEFAULT_DIM;
	/**
	 * Number of tiles the cache must always be able to hold; computeMimSize turns it into the
	 * minimum byte capacity.
	 */
	private int mMinNbTile = 1;
	private CacheListener mListener = null;
	
	private class Tile {
		private int mWidth, mHeight;
		private boolean mComplete = false;
		private Bitmap mBitmap;
		private Canvas mCanvas;
		
		Tile(int width, int height) {
			mWidth = width;
			mHeight = height;
			mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
		}
		
		void draw(Bitmap bmp, int left, int top, int clipLeft, int clipTop, int clipRight, int clipBottom, Paint paint) {
			mCanvas.clipRect(clipLeft, clipTop, clipRight, clipBottom, Region.Op.REPLACE);
			mCanvas.drawBitmap(bmp, left, top, paint);
			// A tile only becomes complete once a single draw's clip covers the whole bitmap; a
			// partial draw never resets the flag, so only invalidateCache makes it false again.
			mComplete |= (clipLeft <= 0 && clipTop <= 0 && clipRight >= mWidth && clipBottom >= mHeight);
		}
	}

	/**
	 * Byte size of mMinNbTile ARGB_8888 tiles, used as the initial LRU capacity and as the floor
	 * in evaluateSize; with the default 256×256 tile and one tile it is 262144.
	 */
	private int computeMimSize() {
		return mMinNbTile * mTileHeight * mTileWidth * BYTES_PER_DOT;
	}
	
	private final LruCache<Integer, Tile> mCache;

	BmpCacheController() {
		mCache = new LruCache<Integer, Tile>(computeMimSize()) {
			@Override
			protected int sizeOf(Integer key, Tile tile) {
				// The cache size will be measured in bytes rather than number of items.
				Tile t = tile;
				// mBitmap is nulled in entryRemoved under the same lock, so a recycled tile counts
				// as 0 bytes.
				synchronized (t) {
					return (t.mBitmap == null) ? 0 : t.mBitmap.getByteCount();
				}
			}
			@Override
			protected void entryRemoved(boolean evicted, Integer key, Tile oldValue, Tile newValue) {
				// Clean up
				Tile t = oldValue;
				synchronized (t) {
					// LruCache calls this on eviction, on replacement by put and on evictAll, so
					// any tile a caller still holds may lose its bitmap; that is why readers test
					// mBitmap for null under the tile lock.
					t.mBitmap.recycle();
					t.mBitmap = null;
				}
			}
		};
	}
	
	void setSizes(int width, int height) {
		mTileWidth = width;
		// Integer division: for a width of 1080, 65536 / 1080 gives 60-pixel-high tiles.
		mTileHeight = TILE_MAX_SIZE / width;
		// The record view can be higher than the computed number of tiles because the cache do not
		// consues the less recently used tiles. To avoid having tile intermittently invalidated at
		// some point, the cache have to be able to hold one tile more that required by the worst case
		// (view aligned with two tiles for example).
		mMinNbTile = (int)Math.ceil((float)height / mTileHeight);
		mMinNbTile++;
		// Existing tiles have the old dimensions and their indexes would map to different page
		// rows, so they are dropped before the budget is recomputed.
		clearCache();
		evaluateSize();
	}
	
	void setCacheListener(CacheListener listener) {
		mListener = listener;
	}
	
	@Nullable
	Rect getMissingCacheRect(int left, int top, int right, int bottom) {
		// Only top and bottom matter, since every tile spans the full width; with 60-pixel tiles,
		// top 100 and bottom 250 give rows 1 to 4.
		int firstTileIdx = (int)Math.floor(top / (float)mTileHeight);
		int lastTileIdx = (int)Math.floor((float)(bottom - 1) / (float)mTileHeight);
		Rect missingCacheRect = new Rect();
		int tileYPosInView = firstTileIdx * mTileHeight;
		for (int i = firstTileIdx; i <= lastTileIdx; i++, tileYPosInView += mTileHeight) {
			boolean complete = false;
			Tile tile = getCacheTile(i);
			if (tile != null) {
				synchronized (tile) {
					complete = tile.mComplete;
				}
			}
			if (complete == false) {
				// union of an empty Rect sets it to the argument, and later unions grow it, so the
				// result spans from the first to the last incomplete row, including any complete
				// rows between them.
				missingCacheRect.union(0/*left*/, tileYPosInView, mTileWidth, tileYPosInView + mTileHeight);
			}
		}
		// null means every row in the range is complete, so nothing needs rendering.
		if (missingCacheRect.isEmpty()) {
			missingCacheRect = null;
		}
		return missingCacheRect;
	}
	
	private void setCacheTile(int index, Tile tile) {
		synchronized (mCache) {
			mCache.put(index, tile);
		}
	}
	
	private Tile getCacheTile(int index) {
		synchronized (mCache) {
			return mCache.get(index);
		}
	}

	void setCache(List<Bitmap> srcLayerList, Rect srcRect, int xBlitPointInPage, int yBlitPointInPage, Paint paint) {
		int srcRectWidth = srcRect.width();
		int srcRectHeight = srcRect.height();
		int firstTileIdx = (int)Math.floor(yBlitPointInPage / (float)mTileHeight);
		int lastTileIdx = (int)Math.floor(((float)yBlitPointInPage + srcRectHeight - 1) / mTileHeight);
		int tileYPosInPage = firstTileIdx * mTileHeight;
		for (int i = firstTileIdx; i <= lastTileIdx; i++, tileYPosInPage += mTileHeight) {
			Tile tile = getCacheTile(i);
			if (tile == null) {
				tile = new Tile(mTileWidth, mTileHeight);
				setCacheTile(i, tile);
			}
			int clipLeft = xBlitPointInPage;
			// Clip values are tile-local: with 60-pixel tiles, yBlitPointInPage 100 and height 50,
			// row 1 (page y 60) gets clipTop 40 and clipBottom 60, and row 2 (page y 120) gets 0
			// and 30.
			int clipTop = (i == firstTileIdx) ? (yBlitPointInPage - tileYPosInPage) : 0;
			int clipRight = xBlitPointInPage + srcRectWidth;
			int clipBottom = (i == lastTileIdx) ? (yBlitPointInPage + srcRectHeight - tileYPosInPage) :	mTileHeight;				
			Paint currentPaint = paint;
			synchronized (tile) {
				if (tile.mBitmap != null) {
					for (Bitmap srcBmp : srcLayerList) {
						// Each layer is offset so that srcRect.top lands on yBlitPointInPage;
						// layers are drawn in list order, and only the first uses the caller's
						// paint while later ones are composited with a null paint.
						tile.draw(srcBmp, xBlitPointInPage - srcRect.left, yBlitPointInPage - (srcRect.top) - tileYPosInPage, clipLeft, clipTop, clipRight, clipBottom, currentPaint);
						currentPaint = null;
					}
				}
			}
			if (mListener != null) {
				// The listener is told once per row in page coordinates, even if the tile's bitmap
				// had already been recycled and nothing was drawn.
				mListener.onCacheUpdated(clipLeft, clipTop + tileYPosInPage, clipRight, clipBottom + tileYPosInPage);
			}
		}
	}
	
	void getCache(Canvas dstCanvas, Rect dstRect, int xBlitPointInPage, int yBlitPointInPage, Paint paint) {
		int firstTileIdx = (int)Math.floor(yBlitPointInPage / (float)mTileHeight);
		int lastTileIdx = (int)Math.floor(((float)yBlitPointInPage + dstRect.height() - 1) / mTileHeight);
		// Row top relative to yBlitPointInPage, which maps to destination y 0; for the first row
		// it is zero or negative.
		int tileYPosInView = mTileHeight * firstTileIdx - yBlitPointInPage;
		for (int i = firstTileIdx; i <= lastTileIdx; i++, tileYPosInView += mTileHeight) {
			// The REPLACE clip limits each row's drawing, including the transparent fills below,
			// to that row's band of the destination.
			dstCanvas.clipRect(dstRect.left,
					(i == firstTileIdx) ? dstRect.top : tileYPosInView,
					dstRect.right,
					(i == lastTileIdx) ? dstRect.bottom : (tileYPosInView + mTileHeight),
					Region.Op.REPLACE);
			Tile tile = getCacheTile(i);
			if (tile == null) {
				// An absent tile leaves its band fully transparent; a recycled one is cleared in
				// the same way with CLEAR.
				dstCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
			} else {
				synchronized (tile) {
					if (tile.mBitmap != null) {
						dstCanvas.drawBitmap(tile.mBitmap, dstRect.left, tileYPosInView, paint);
					} else {
						dstCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					}
				}
			}
		}
	}
	
	void clearCache() {
		synchronized (mCache) {
			mCache.evictAll();
		}
	}

	/**
	 * Resize the cache LruCache to its default proportion of the heap
	 */
	void evaluateSize() {
		Runtime rt = Runtime.getRuntime();
		long maxAllocatableMem = rt.maxMemory();
		long currentAllocatedMem = rt.totalMemory();
		long freeAllocatedMem = rt.freeMemory();
		long usedMem = currentAllocatedMem - freeAllocatedMem;
		
		int minMemoryLimit = computeMimSize();
		synchronized (mCache) {
			// mCache.size() is in bytes because of sizeOf, so the cache's own bitmaps count as
			// reclaimable: with a 256 MB max and 100 MB used, 20 MB of it cached, 176 MB is
			// available and the limit is 22 MB.
			long availableMem = maxAllocatableMem - (usedMem - mCache.size());
			int memoryLimit = (int)(availableMem * MAX_MEM_USAGE_RATIO);
			if (memoryLimit < minMemoryLimit) {
				memoryLimit = minMemoryLimit;
			}
			// Shrinking evicts least recently used tiles at once until the size fits.
			mCache.resize(memoryLimit);
		}
	}
	
	void invalidateCache(int left, int top, int right, int bottom) {
		// Bitmaps are kept, so getCache still draws the stale content while getMissingCacheRect
		// reports these rows for re-rendering.
		int firstTileIdx = (int)Math.floor(top / (float)mTileHeight);
		int lastTileIdx = (int)Math.floor((float)(bottom - 1) / (float)mTileHeight);
		for (int i = firstTileIdx; i <= lastTileIdx; i++) {
			Tile tile = getCacheTile(i);
			if (tile != null) {
				synchronized (tile) {
					tile.mComplete = false;
				}
			}
		}
	}
}
