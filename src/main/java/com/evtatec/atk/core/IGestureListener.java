package com.evtatec.atk.core;

/**
 * Listener that the gesture processor takes as a Java object.
 */
public interface IGestureListener {
}
