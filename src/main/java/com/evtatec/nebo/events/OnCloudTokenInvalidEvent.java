/*
 * Empty marker event: it carries no data, so only its type matters.
 */
package com.evtatec.nebo.events;

public final class OnCloudTokenInvalidEvent
{
}
