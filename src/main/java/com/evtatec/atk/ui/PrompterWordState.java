/*
 * Word states shared with native code as int swigValues, numbered from 0 in declaration order by
 * the shared SwigNext counter: New 0, Update 1, Delete 2, None 3. PrompterWord converts with
 * swigValue and swigToEnum, and the prompter UI lays out and animates words by these states.
 */
package com.evtatec.atk.ui;

public enum PrompterWordState {
  New,
  Update,
  Delete,
  None;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * Direct index lookup first, then a linear scan; for example, 1 returns Update, while -1 or 4
   * throws IllegalArgumentException.
   */
  public static PrompterWordState swigToEnum(int swigValue) {
    PrompterWordState[] swigValues = PrompterWordState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrompterWordState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrompterWordState.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private PrompterWordState() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private PrompterWordState(int swigValue) {
    // Resets the counter to follow an explicit value, so any constants declared after it keep
    // counting from there.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private PrompterWordState(PrompterWordState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter sits in a nested holder because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
