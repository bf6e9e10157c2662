/*
 * Immutable pair of an option key and its boolean value, as returned by getOptionValue.
 */
package com.evtatec.atk.ui;

public class OptionValue {
  public final String key;
  public final boolean value;
  
  public OptionValue(String aKey, boolean aValue) {
    this.key = aKey;
    this.value = aValue;
  }
}
