package com.evtatec.atk.core;

/**
 * Listener that the ink sampler takes as a Java object.
 */
public interface IInkSamplerListener {
}
