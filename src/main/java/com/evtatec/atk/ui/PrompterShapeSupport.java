/*
 * Shape kinds shared with native code, each carrying an int swigValue for the JNI boundary. The
 * constants use only the no-argument constructor, which numbers them from 0 in declaration order
 * through the shared SwigNext counter, so None is 0, Arrow is 3 and SetToShape is 19.
 */
package com.evtatec.atk.ui;

public enum PrompterShapeSupport {
  None,
  Line,
  Arc,
  Arrow,
  CurvedArrow,
  DoubleArrow,
  CurvedDoubleArrow,
  Circle,
  Drawing,
  Ellipse,
  Parallelogram,
  Polygon,
  Polyline,
  Rectangle,
  Rhombus,
  Square,
  Triangle,
  Multi,
  SetToText,
  SetToShape;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Tries the value as an array index first, which hits whenever values run 0 to n-1 in order,
   * then scans every constant. For example, 3 returns Arrow at once, while 25 finds no match and
   * throws IllegalArgumentException.
   */
  public static PrompterShapeSupport swigToEnum(int swigValue) {
    PrompterShapeSupport[] swigValues = PrompterShapeSupport.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrompterShapeSupport swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrompterShapeSupport.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private PrompterShapeSupport() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private PrompterShapeSupport(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private PrompterShapeSupport(PrompterShapeSupport swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter lives in a nested holder because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
