/*
 * Checked exception that only passes a message to its superclass.
 */
package com.evtatec.nebo;

class NativeCrashCaughtException extends Exception
{
  public NativeCrashCaughtException(String message)
  {
    super(message);
  }
}
