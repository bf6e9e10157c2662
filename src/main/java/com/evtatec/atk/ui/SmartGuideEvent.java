package com.evtatec.atk.ui;

/**
 * Smart Guide Event: which button was selected, and at which index
 */
class SmartGuideEvent {
  /**
   * Button that produced the event. SELECT_NONE stands for no button.
   */
  enum SmartGuideButtons {
    SELECT_NONE, SELECT_SHAPE, SELECT_TEXT, SELECT_DOODLE, SELECT_MORE, SELECT_TAG
  }

  public SmartGuideButtons type;
  public int index;

  SmartGuideEvent(SmartGuideButtons atype, int aindex) {
    type = atype;
    index = aindex;

  }

  SmartGuideEvent(SmartGuideButtons atype) {
    type = atype;
    // Minus one marks events that carry no index.
    index = -1;
  }
}
