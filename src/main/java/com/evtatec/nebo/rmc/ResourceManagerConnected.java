package com.evtatec.nebo.rmc;

/**
 * Posted on the event bus once the resource manager's client is connected.
 */
public class ResourceManagerConnected
{
    /**
     * A single shared instance is posted as the event. It carries no data.
     */
    public static final ResourceManagerConnected UNIQUE = new ResourceManagerConnected();
}
