package com.evtatec.nebo.common;

/**
 * Implemented by the application, which holds the engine context.
 */
public interface IEngineContextProvider
{
  com.evtatec.atk.core.Context getEngineContext();
}
