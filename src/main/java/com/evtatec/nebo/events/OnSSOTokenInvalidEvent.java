package com.evtatec.nebo.events;

/**
 * Posted when the account token is no longer accepted.
 */
public class OnSSOTokenInvalidEvent
{
}
