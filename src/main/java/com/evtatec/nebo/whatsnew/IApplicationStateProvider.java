package com.evtatec.nebo.whatsnew;

/**
 * Implemented by the application, which holds the application state.
 */
public interface IApplicationStateProvider
{
  ApplicationState provideApplicationState();
}
