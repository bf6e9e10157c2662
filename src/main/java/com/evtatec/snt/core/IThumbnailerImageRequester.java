package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

/**
 * Asked by the thumbnailer to draw and save a thumbnail; answers whether it did.
 */
public interface IThumbnailerImageRequester {
  public boolean createThumbnail(String fileName, Renderer renderer, Extent extent, ViewTransform viewTransform, float thumbnailZoom);
}
