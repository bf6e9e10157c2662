package com.evtatec.atk.core;

/**
 * Listener that the view transform takes as a Java object.
 */
public interface IViewTransformListener {
}
