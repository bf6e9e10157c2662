/*
 * Static entry points for engine-wide native values: registers a crash handler class and wraps
 * native global objects and strings for Java callers.
 */
package com.evtatec.snt.core;

public class NeboEngine {

  public static void setNativeCrashHandlerClass(Object handlerClass) {
    NeboEngineJNI.setNativeCrashHandlerClass(handlerClass);
  }

  /**
   * Any exception, including the NullPointerException from a null value, is rethrown as a
   * RuntimeException with the UTF-8 message.
   */
  protected static byte[] getBytesUTF8(String value) {
    byte[] bVal;
    try {
      bVal = value.getBytes("UTF-8");
    } catch (Exception e) {
      throw new RuntimeException("UTF8 Not supported");
    }
    return bVal;
  }

  public static String getSN2_TEXT_CONFIGURATION_NAME() {
    String ret_String = null;
    try {
      ret_String = new String(NeboEngineJNI.SN2_TEXT_CONFIGURATION_NAME_get(), "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {}
    return ret_String;
  }

  /**
   * The wrapper is created with ownership false, so deleting it never frees the native global. A 0
   * address yields null, and each call creates a new wrapper; the three getters below work the
   * same way.
   */
  public static ReflowOptions getDefaultReflowOptions() {
    long cPtr = NeboEngineJNI.DefaultReflowOptions_get();
    return (cPtr == 0) ? null : new ReflowOptions(cPtr, false);
  }

  public static DisplayContext getNoDisplayContext() {
    long cPtr = NeboEngineJNI.NoDisplayContext_get();
    return (cPtr == 0) ? null : new DisplayContext(cPtr, false);
  }

  public static RecoContext getNoRecoContext() {
    long cPtr = NeboEngineJNI.NoRecoContext_get();
    return (cPtr == 0) ? null : new RecoContext(cPtr, false);
  }

  public static OptionContext getDefaultOptionContext() {
    long cPtr = NeboEngineJNI.DefaultOptionContext_get();
    return (cPtr == 0) ? null : new OptionContext(cPtr, false);
  }

}
