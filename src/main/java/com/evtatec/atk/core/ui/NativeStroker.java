package com.evtatec.atk.core.ui;

/**
 * Bridge class between the C native stroker implementation and the ATK framework and use of the
 * current android Path API.
 *
 */
abstract class NativeStroker<T> implements IStroker<T> {
  /**
   * Opcodes in the buffer from strokeBuffered; they must match the native encoding. MOVE_TO and
   * LINE_TO are followed by two coordinates, QUAD_TO by four (control, then anchor) and CLOSE by
   * none.
   */
  protected static final int ACTION_MOVE_TO = 0;
  protected static final int ACTION_LINE_TO = 1;
  protected static final int ACTION_QUAD_TO = 2;
  protected static final int ACTION_CLOSE = 3;

  /**
   * Converts a string value into a stroking style.
   */
  public static native int getStroking(String style);

  /**
   * Return true if the stroking value is for a filled shape, false otherwise
   */
  public static native boolean isFill(int strokingValue);

  /**
   * Convert skeleton content into action buffer.
   *
   * @param inputPtr reference to native object internal data
   * @param width size
   * @param smooth bezierify
   * @param stroking style enum value
   * @return a array of (opcode, coords)+
   */
  protected native static float[] strokeBuffered(
      long inputPtr,
      float width,
      boolean smooth,
      int stroking,
      float forceFillThresholdInInch
  );
}
