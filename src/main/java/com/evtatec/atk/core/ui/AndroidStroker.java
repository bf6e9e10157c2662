/*
 * Turns a skeleton path into an Android Path by asking native code for a flat array of drawing
 * instructions and replaying them. The width, style, smoothing flag and pixel size held in fields
 * are passed to strokeBuffered on every stroke call, so a setter change takes effect on the next
 * stroke.
 */
package com.evtatec.atk.core.ui;

import android.graphics.Path;

/**
 * Stroker implementation using the Path from the Android SDK.
 * 
 */
public class AndroidStroker extends NativeStroker<android.graphics.Path>
{
  private int stroking;
  private float width;
  /**
   * Passed to native code as the forceFillThresholdInInch argument; it stays 0 until setPixelSize
   * is called.
   */
  private float pixelSize = 0.0f;
  private boolean smooth;

  public AndroidStroker(float width, int stroking)
  {
    this.width = width;
    this.stroking = stroking;
    this.smooth = true;
  }

  @Override
  public void stroke(com.evtatec.atk.core.Path input, android.graphics.Path output)
  {
    // Reset comes first, so a null or empty input leaves an empty output instead of the previous
    // geometry.
    output.reset();

    if (input == null || input.empty())
    {
      return;
    }

    float[] strokedPath = strokeBuffered(com.evtatec.atk.core.Path.getCPtr(input), width, smooth, stroking, pixelSize);

    computePath(strokedPath, output);
    // With winding fill, regions where the outline overlaps itself stay filled instead of
    // alternating as they would with even-odd.
    output.setFillType(android.graphics.Path.FillType.WINDING);

  }

  /**
   * Reads opcodes from NativeStroker, each followed by its coordinates: move and line take two
   * floats, quad takes four, and close takes none. For example {0,1,2, 1,3,4, 3} becomes
   * moveTo(1,2), lineTo(3,4), close(). An unknown opcode or an array cut short ends the replay and
   * keeps what was already added.
   */
  private static void computePath(float[] instructions, android.graphics.Path path)
  {
    int i = 0;
    if (instructions != null)
    {
      while (i < instructions.length)
      {
        try
        {
          int opcode = (int) instructions[i];

          switch (opcode)
          {
            case ACTION_MOVE_TO:
              i++;
              float moveToX = instructions[i];
              i++;
              float moveToY = instructions[i];
              path.moveTo(moveToX, moveToY);
              break;
            case ACTION_LINE_TO:
              i++;
              float lineToX = instructions[i];
              i++;
              float lineToY = instructions[i];
              path.lineTo(lineToX, lineToY);
              break;
            case ACTION_QUAD_TO:
              i++;
              float controlX = instructions[i];
              i++;
              float controlY = instructions[i];
              i++;
              float anchorX = instructions[i];
              i++;
              float anchorY = instructions[i];
              path.quadTo(controlX, controlY, anchorX, anchorY);
              break;
            case ACTION_CLOSE:
              path.close();
              break;
            default:
              return; /* stop execution */
          }
          i++; /* next index */
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
          return;
        }
      }
    }
  }

  @Override
  public int getStroking()
  {
    return stroking;
  }

  @Override
  public void setWidth(float w)
  {
    width = w;
  }

  @Override
  public float getWidth()
  {
    return width;
  }

  @Override
  public void setStroking(int stroking)
  {
    this.stroking = stroking;
  }

  /**
   * Sets the smoothing flag of the stroker.
   */
  public void setSmooth(boolean smooth)
  {
    this.smooth = smooth;
  }

  public boolean getSmooth()
  {
    return smooth;
  }

  public void setPixelSize(float pixelSize)
  {
    this.pixelSize = pixelSize;
  }
}
