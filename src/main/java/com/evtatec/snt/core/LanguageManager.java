/*
 * Wraps a native language manager built either from a configuration manager or from a list of
 * configuration paths, and lists the available locales. The availableLanguages overloads differ
 * only in where the supported locales come from: a file name sent as UTF-8 bytes, a Json object,
 * or nothing. Each overload wraps the returned native vector in a SWIGVectorLocaleInfo, passing
 * true for ownership.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorAtkStringType;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class LanguageManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public LanguageManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(LanguageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_LanguageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public LanguageManager(SWIGTYPE_p_myscript__configurationmanager__ConfigurationManager configurationManager) {
    this(NeboEngineJNI.new_LanguageManager__SWIG_0(SWIGTYPE_p_myscript__configurationmanager__ConfigurationManager.getCPtr(configurationManager)), true);
  }
  
  /**
   * The native string vector is built in a static helper because the public constructor must pass
   * its result straight to this(...).
   */
  private static long SwigConstructLanguageManager(List<String> confPaths) {
    final SWIGVectorAtkStringType confPaths_temp = new SWIGVectorAtkStringType(confPaths);
    return NeboEngineJNI.new_LanguageManager__SWIG_1(SWIGVectorAtkStringType.getCPtr(confPaths_temp), confPaths_temp);
  }
  
  public LanguageManager(List<String> confPaths) {
    this(SwigConstructLanguageManager(confPaths), true);
  }
  
  public List<LocaleInfo> availableLanguages(String supportedLocalesFilename) {
    return (new SWIGVectorLocaleInfo(NeboEngineJNI.LanguageManager_availableLanguages__SWIG_0(swigCPtr, this, supportedLocalesFilename.getBytes(StandardCharsets.UTF_8)), true));
  }
  
  /**
   * A null Json is passed as pointer 0 through getCPtr, whereas a null file name in the previous
   * overload throws NullPointerException from getBytes.
   */
  public List<LocaleInfo> availableLanguages(Json supportedLocales) {
    return (new SWIGVectorLocaleInfo(NeboEngineJNI.LanguageManager_availableLanguages__SWIG_1(swigCPtr, this, Json.getCPtr(supportedLocales), supportedLocales), true));
  }
  
  public List<LocaleInfo> availableLanguages() {
    return (new SWIGVectorLocaleInfo(NeboEngineJNI.LanguageManager_availableLanguages__SWIG_2(swigCPtr, this), true));
  }
  
}
