/*
 * Holds a native collection of Operation records that callers can replace, add to, remove from or
 * read back. setOperations builds a SWIGVectorOperation from a Java list and hands its handle to
 * the native manager. operations() wraps the vector returned by the native side as a
 * java.util.List. The no-argument constructor creates and owns the native manager, and delete()
 * releases it once.
 */
package com.evtatec.snt.core.dms;

import java.util.List;
import java.nio.charset.StandardCharsets;

public class OperationManager {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public OperationManager(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(OperationManager obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        DMSCoreJNI.delete_OperationManager(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public OperationManager()
  {
    this(DMSCoreJNI.new_OperationManager(), true);
  }
  
  public void setOperations(List<Operation> operations)
  {
    // operations_temp is a local argument, so it stays reachable until the native call returns.
    SWIGVectorOperation operations_temp = new SWIGVectorOperation(operations);
    DMSCoreJNI.OperationManager_setOperations(this.swigCPtr, this, SWIGVectorOperation.getCPtr(operations_temp), operations_temp);
  }
  
  public boolean addOperation(Operation operation)
  {
    // A null operation is passed as handle 0. The boolean result comes from the native side.
    return DMSCoreJNI.OperationManager_addOperation(this.swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
  public boolean removeOperation(Operation operation)
  {
    return DMSCoreJNI.OperationManager_removeOperation(this.swigCPtr, this, Operation.getCPtr(operation), operation);
  }
  
  public boolean removeOperationFromPath(String path)
  {
    // The path is UTF-8 encoded, and a null path throws NullPointerException before the native
    // call.
    return DMSCoreJNI.OperationManager_removeOperationFromPath(this.swigCPtr, this, path.getBytes(StandardCharsets.UTF_8));
  }
  
  public List<Operation> operations()
  {
    // Each call builds a new SWIGVectorOperation, so repeated calls return distinct List objects.
    return new SWIGVectorOperation(DMSCoreJNI.OperationManager_operations(this.swigCPtr, this), true);
  }
}
