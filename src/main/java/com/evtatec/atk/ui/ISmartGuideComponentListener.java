package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;

/**
 * Receives smart guide updates. Each Extent gives the area an update applies to; the trailing
 * boolean flags are positional, so callers and implementations must agree on their order.
 */
public abstract interface ISmartGuideComponentListener {
  public abstract void smartGuideBlockTypeUpdated(String paramString, Extent paramExtent, SmartGuideBlockType paramSmartGuideBlockType, boolean paramBoolean1, boolean paramBoolean2);

  public abstract void smartGuideModelShapeUpdated(Extent paramExtent, PrompterShapeSupport paramPrompterShapeSupport, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4);

  public abstract void clearPrompter();

  public abstract void smartGuidePrompterChanged(boolean paramBoolean);

  public abstract void smartGuideTextUpdated(Extent paramExtent, PrompterBox paramPrompterBox, PrompterWord paramPrompterWord, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4);

  public abstract void clearSmartGuide(String paramString);

  /**
   * Overload without an id, next to the String variant above.
   */
  public abstract void clearSmartGuide();

  public abstract void changeVisibility(boolean paramBoolean1, boolean paramBoolean2);
}
