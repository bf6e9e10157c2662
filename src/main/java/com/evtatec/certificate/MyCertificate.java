package com.evtatec.certificate;

/**
 * The engine licence certificate that NeboApplication hands to Context.getInstance. This build
 * holds no key, so the engine's licence check refuses it.
 */
public final class MyCertificate {
  public static final byte[] CERTIFICATE_DATA = new byte[0];
}
