package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.Path;

/**
 * Interface to stroke a path into a graphic path to then redraw on the screen.
 *
 *
 * @param <T> Type of the stroked path.
 */
public interface IStroker<T> {
  /**
   * Converts a skeleton path into a "stroked" path that can be painted into a buffer.
   *
   * @param input skeleton input
   * @param output stroked path
   */
  void stroke(Path input, T output);

  /**
   * Builtin stroke rendering styles.
   */
  int FELT_PEN = 0;
  /**
   * Values for setStroking, passed unchanged to the native stroker. NativeStroker.getStroking maps
   * a style name to one of them.
   */
  int FOUNTAIN_PEN = 1;
  int CALLIGRAPHIC_QUILL = 2;
  int CALLIGRAPHIC_BRUSH = 3;
  int QALAM = 4;
  int SQUARE = 5;
  int DYNAMIC_ENVELOPE = 6;
  int QUAD_BEZIER = 7;
  int POLYLINE = 8;

  /**
   * AndroidStroker stores the value without checking it against these constants.
   */
  void setStroking(int stroking);

  int getStroking();

  void setWidth(float width);

  float getWidth();
}
