package com.evtatec.atk.core;

/**
 * Told by the layout of each change, with the changed area and, in the longer form, the
 * layer index.
 */
public interface ILayoutListener {
  public void modified(Layout layout, Extent area, int layerIdx);

  public void modified(Layout layout, Extent area);
}
