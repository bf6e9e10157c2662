/*
 * Wraps a native recognition context that holds a typeset listener and a list of resource
 * directories. The public constructor first converts the Java string list into a SWIGVectorString,
 * then builds the native context from the listener and that vector, and owns the result. Getters
 * wrap returned pointers with false as the ownership flag. hasReco() asks the native side
 * directly.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

public class RecoContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RecoContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RecoContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_RecoContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTypesetListener(SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t value) {
    // Only the raw pointer is passed, not the wrapper object.
    NeboEngineJNI.RecoContext_typesetListener_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t getTypesetListener() {
    long cPtr = NeboEngineJNI.RecoContext_typesetListener_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__core__TypesetListener_t(cPtr, false);
  }

  public void setResourcesDirs(SWIGVectorString value) {
	  // A fresh SWIGVectorString is built from the argument, and that new vector is the one handed
	  // to the native setter.
	  SWIGVectorString value_temp = new SWIGVectorString(value);
    NeboEngineJNI.RecoContext_resourcesDirs_set(swigCPtr, this, SWIGVectorString.getCPtr(value_temp), value_temp);
  }

  public SWIGVectorString getResourcesDirs() {
    long cPtr = NeboEngineJNI.RecoContext_resourcesDirs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  private static long SwigConstructRecoContext(ITypesetListener listener, List<String> dirs) {
	  // The list-to-vector conversion has to be a static helper because this(...) must be the
	  // constructor's first statement.
	  SWIGVectorString dirs_temp = new SWIGVectorString(dirs);
	  // The listener object itself is passed, not a pointer, next to the vector's pointer and
	  // wrapper.
	  return NeboEngineJNI.new_RecoContext(listener, SWIGVectorString.getCPtr(dirs_temp), dirs_temp);
  }

  public RecoContext(ITypesetListener listener, List<String> dirs) {
    this(SwigConstructRecoContext(listener, dirs), true);
  }

  public boolean hasReco() {
    // Queries the native context on each call; nothing is cached.
    return NeboEngineJNI.RecoContext_hasReco(swigCPtr, this);
  }

}
