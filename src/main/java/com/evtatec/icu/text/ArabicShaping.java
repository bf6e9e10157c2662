package com.evtatec.icu.text;

import com.ibm.icu.text.ArabicShapingException;

/**
 * Arabic letter shaping in place, handed on to ICU's ArabicShaping. SHAPER shapes the letters
 * and keeps the text's length, putting the spaces it frees next to the shaped letters.
 */
public final class ArabicShaping {

  public static final ArabicShaping SHAPER = new ArabicShaping(
      com.ibm.icu.text.ArabicShaping.LETTERS_SHAPE | com.ibm.icu.text.ArabicShaping.LENGTH_FIXED_SPACES_NEAR);

  private final com.ibm.icu.text.ArabicShaping mShaping;

  private ArabicShaping(int options) {
    mShaping = new com.ibm.icu.text.ArabicShaping(options);
  }

  /**
   * Shapes length characters of source from start, in place.
   */
  public void shape(char[] source, int start, int length) {
    try {
      mShaping.shape(source, start, length);
    } catch (ArabicShapingException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
