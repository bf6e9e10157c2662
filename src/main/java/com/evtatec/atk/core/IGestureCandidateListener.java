package com.evtatec.atk.core;

/**
 * Listener that the gesture processor's candidates takes as a Java object.
 */
public interface IGestureCandidateListener {
}
