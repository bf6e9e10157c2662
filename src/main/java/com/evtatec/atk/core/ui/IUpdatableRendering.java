package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.Extent;

/**
 * Takes the rendering requests of a page view: InvalidateType bits, for the whole view or an
 * extent.
 */
public interface IUpdatableRendering {
  public void invalidate(int invalidateTypes);

  public void invalidate(Extent extent, int invalidateTypes);
}
