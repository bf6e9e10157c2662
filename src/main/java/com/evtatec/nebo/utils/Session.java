/*
 * Holds two process-wide mutable static flags; the class cannot be instantiated.
 */
package com.evtatec.nebo.utils;

public final class Session
{
  public static boolean needToDisplayFinalVersion = true;
  public static boolean needToDisplaySSOTokenInvalidated = false;

  private Session()
  {
  }
}
