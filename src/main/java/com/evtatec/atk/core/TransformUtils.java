package com.evtatec.atk.core;

/**
 * Public name of the module's mapped functions: each mapped overload is ATKCore's, inherited.
 */
public final class TransformUtils extends ATKCore {

  private TransformUtils() {
  }

}
