/*
 * Callbacks that push state to a smart guide component: block-type and model-shape updates with
 * their extents, text updates carrying a PrompterBox and the last updated word, prompter show or
 * hide, visibility changes with optional fade, and clearing.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;

public abstract interface ISmartGuideComponentListener {
  public abstract void smartGuideBlockTypeUpdated(String prompterId, Extent boxExtent, SmartGuideBlockType smartGuideType, boolean showMoreButton, boolean autoHide);

  public abstract void smartGuideModelShapeUpdated(Extent extent, PrompterShapeSupport shape, boolean showMoreButton, boolean hideText, boolean showPrompter, boolean autoHide);

  public abstract void clearPrompter();

  public abstract void smartGuidePrompterChanged(boolean show);

  public abstract void smartGuideTextUpdated(Extent extent, PrompterBox smartGuideTextBox, PrompterWord lastUpdatedWord, boolean candidateOptions, boolean showMoreButton, boolean showPrompter, boolean autoHide);

  /**
   * Clears the guide for one prompter id, unlike the no-argument overload.
   */
  public abstract void clearSmartGuide(String prompterId);

  public abstract void clearSmartGuide();

  public abstract void changeVisibility(boolean show, boolean fade);
}
