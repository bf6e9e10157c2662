package com.evtatec.atk.core;

/**
 * Listener that the layout's ink takes as a Java object.
 */
public interface IInkListener {
}
