/*
 * Forwards thumbnail requests for document pages to a native thumbnailer reached through a
 * process-wide instance. sharedInstance wraps that instance without ownership, so delete only
 * zeroes the address and never frees it. Each call to sharedInstance makes a new wrapper around
 * the native address. Listener and requester objects go straight to the native calls as Java
 * objects. The two addThumbnailToQueue overloads differ only in whether a zoom value is passed.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.ViewTransform;
import java.nio.charset.StandardCharsets;

public class Thumbnailer {
  /**
   * Native address, zeroed by delete; ownership decides whether delete_Thumbnailer runs.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Thumbnailer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Thumbnailer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_Thumbnailer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static Thumbnailer sharedInstance() {
    // Ownership false, so deleting or finalizing this wrapper never calls delete_Thumbnailer.
    return new Thumbnailer(NeboEngineJNI.Thumbnailer_sharedInstance(), false);
  }

  public void stopThread() {
    NeboEngineJNI.Thumbnailer_stopThread(swigCPtr, this);
  }

  public void addThumbnailNotificationListener(IThumbnailerNotificationListener listener) {
    // The listener object itself is handed to the native side, and
    // removeThumbnailNotificationListener below takes the same kind of object to undo it.
    NeboEngineJNI.Thumbnailer_addThumbnailNotificationListener(swigCPtr, this, listener);
  }

  public void removeThumbnailNotificationListener(IThumbnailerNotificationListener listener) {
    NeboEngineJNI.Thumbnailer_removeThumbnailNotificationListener(swigCPtr, this, listener);
  }

  public void setThumbnailImageResquester(IThumbnailerImageRequester requester) {
    NeboEngineJNI.Thumbnailer_setThumbnailImageResquester(swigCPtr, this, requester);
  }

  public void addThumbnailToQueue(Document document, PageInfo pageInfo, String thumbnailPath, Layout layout, Extent extent, ViewTransform viewTransform, float zoom) {
    // A null thumbnailPath throws NullPointerException before the native call; the path travels as
    // UTF-8 bytes and the other objects as address plus object.
    NeboEngineJNI.Thumbnailer_addThumbnailToQueue__SWIG_0(swigCPtr, this, Document.getCPtr(document), document, PageInfo.getCPtr(pageInfo), pageInfo, thumbnailPath.getBytes(StandardCharsets.UTF_8), Layout.getCPtr(layout), layout, Extent.getCPtr(extent), extent, ViewTransform.getCPtr(viewTransform), viewTransform, zoom);
  }

  public void addThumbnailToQueue(Document document, PageInfo pageInfo, String thumbnailPath, Layout layout, Extent extent, ViewTransform viewTransform) {
    // Same as the overload above but with no zoom argument, leaving zoom to the native side.
    NeboEngineJNI.Thumbnailer_addThumbnailToQueue__SWIG_1(swigCPtr, this, Document.getCPtr(document), document, PageInfo.getCPtr(pageInfo), pageInfo, thumbnailPath.getBytes(StandardCharsets.UTF_8), Layout.getCPtr(layout), layout, Extent.getCPtr(extent), extent, ViewTransform.getCPtr(viewTransform), viewTransform);
  }

}
