package com.evtatec.atk.core;

/**
 * Listener that the content takes as a Java object.
 */
public interface IContentListener {
}
