/*
 * Wraps a native migration object reached through the handle swigCPtr. The constructors create or
 * adopt that object, each public method forwards the handle and its arguments to NeboEngineJNI,
 * and delete releases it. Strings cross as UTF-8 byte arrays, and lists are first wrapped in
 * native vector types. Once delete has run the handle is 0, and any later call passes that 0 to
 * the native side.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class MigrationAssistant {
  /**
   * Native address of the wrapped object; 0 means there is none or it was already released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object. It is cleared before the free, so a
   * repeated delete does not free the object again.
   */
  protected transient boolean swigCMemOwn;

  public MigrationAssistant(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MigrationAssistant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot both free the object. The
   * pointer is zeroed even when it is not owned, so the wrapper stops using it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_MigrationAssistant(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This is a static helper because the public constructor must call this(...) first, so the list
   * conversion has to happen inside that argument expression.
   */
  private static long SwigConstructMigrationAssistant(List<String> confsDir, ITypesetListener typesetListener, String workingDirPath) {
    SWIGVectorString confsDir_temp = new SWIGVectorString(confsDir);
    // The path is encoded as UTF-8; a null workingDirPath throws
    // NullPointerException before the native constructor runs.
    return NeboEngineJNI.new_MigrationAssistant(SWIGVectorString.getCPtr(confsDir_temp), confsDir_temp, typesetListener, workingDirPath.getBytes(StandardCharsets.UTF_8));
  }

  public MigrationAssistant(List<String> confsDir, ITypesetListener typesetListener, String workingDirPath) {
    // Passes true, so this wrapper owns the newly created native object and frees it on delete.
    this(SwigConstructMigrationAssistant(confsDir, typesetListener, workingDirPath), true);
  }

  public void setConfDirs(List<String> confsDir) {
    SWIGVectorString confsDir_temp = new SWIGVectorString(confsDir);
    NeboEngineJNI.MigrationAssistant_setConfDirs(swigCPtr, this, SWIGVectorString.getCPtr(confsDir_temp), confsDir_temp);
  }

  public void setMigrationAssistantListener(IMigrationAssistantListener listener) {
    NeboEngineJNI.MigrationAssistant_setMigrationAssistantListener(swigCPtr, this, listener);
  }

  /**
   * rootPath is UTF-8 encoded, so a null path throws NullPointerException before the native call;
   * depth is passed through unchanged.
   */
  public void migrate(String rootPath, int depth) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_0(swigCPtr, this, rootPath.getBytes(StandardCharsets.UTF_8), depth);
  }

  public void migrate(List<String> documentfilePaths) {
    SWIGVectorAtkStringType documentfilePaths_temp = new SWIGVectorAtkStringType(documentfilePaths);
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_1(swigCPtr, this, SWIGVectorAtkStringType.getCPtr(documentfilePaths_temp), documentfilePaths_temp);
  }

  /**
   * toFinalVersion is encoded the same way, so it must not be null.
   */
  public void migrate(Document document, String toFinalVersion) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_2(swigCPtr, this, Document.getCPtr(document), document, toFinalVersion.getBytes(StandardCharsets.UTF_8));
  }

  public void migrate(Document document) {
    NeboEngineJNI.MigrationAssistant_migrate__SWIG_3(swigCPtr, this, Document.getCPtr(document), document);
  }

  public boolean isMigrationNeeded(Document document) {
    return NeboEngineJNI.MigrationAssistant_isMigrationNeeded(swigCPtr, this, Document.getCPtr(document), document);
  }

  public void migratorDidMigratePage(Page page) {
    NeboEngineJNI.MigrationAssistant_migratorDidMigratePage(swigCPtr, this, Page.getCPtr(page), page);
  }

  public void migratorDidFindSuperCorruptedNotebook(Document document) {
    NeboEngineJNI.MigrationAssistant_migratorDidFindSuperCorruptedNotebook(swigCPtr, this, Document.getCPtr(document), document);
  }

}
