/*
 * Declares the one cancel hook used to stop work already in progress.
 */
package com.evtatec.nebo.dms.dropbox.api;

public interface Cancelable
{
  void cancel();
}
