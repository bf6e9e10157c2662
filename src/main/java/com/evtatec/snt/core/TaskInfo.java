/*
 * Wraps a native task record holding a thumbnail name, page info, renderer, extent, view
 * transform, document and zoom; every field is read and written straight through NeboEngineJNI,
 * with no Java-side state beyond the pointer. Returned wrappers differ in ownership: the renderer,
 * view transform and document getters hand back owning wrappers, while the page info and extent
 * getters return non-owning ones. delete frees the native record once if this wrapper owns it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import java.nio.charset.StandardCharsets;

public class TaskInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public TaskInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TaskInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_TaskInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setThumbnailName(String value) {
    // Encodes the name as UTF-8 bytes before the call; a null value throws NullPointerException
    // here.
    NeboEngineJNI.TaskInfo_thumbnailName_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }
  
  public String getThumbnailName() {
    String ret = null;
    try {
        ret = new String(NeboEngineJNI.TaskInfo_thumbnailName_get(swigCPtr, this),"UTF-8");
    } catch (java.io.UnsupportedEncodingException e) { }
    return ret;
  }
  
  public void setPageInfo(PageInfo value) {
    // Sends the pointer and the Java object together so the argument stays reachable for the
    // duration of the native call.
    NeboEngineJNI.TaskInfo_pageInfo_set(swigCPtr, this, PageInfo.getCPtr(value), value);
  }
  
  public PageInfo getPageInfo() {
    long cPtr = NeboEngineJNI.TaskInfo_pageInfo_get(swigCPtr, this);
    // A 0 pointer becomes null; otherwise each call makes a new non-owning wrapper, whose delete
    // never frees native memory.
    return (cPtr == 0) ? null : new PageInfo(cPtr, false);
  }
  
  public void setRenderer(Renderer value) {
    NeboEngineJNI.TaskInfo_renderer_set(swigCPtr, this, Renderer.getCPtr(value), value);
  }
  
  public Renderer getRenderer() {
    long cPtr = NeboEngineJNI.TaskInfo_renderer_get(swigCPtr, this);
    // Unlike the pageInfo and extent getters, each call yields a new wrapper that owns the
    // pointer, so its delete or finalization calls the native delete.
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }
  
  public void setExtent(Extent value) {
    NeboEngineJNI.TaskInfo_extent_set(swigCPtr, this, Extent.getCPtr(value), value);
  }
  
  public Extent getExtent() {
    long cPtr = NeboEngineJNI.TaskInfo_extent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Extent(cPtr, false);
  }
  
  public void setViewTransform(ViewTransform value) {
    NeboEngineJNI.TaskInfo_viewTransform_set(swigCPtr, this, ViewTransform.getCPtr(value), value);
  }
  
  public ViewTransform getViewTransform() {
    long cPtr = NeboEngineJNI.TaskInfo_viewTransform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }
  
  public void setDocument(Document value) {
    NeboEngineJNI.TaskInfo_document_set(swigCPtr, this, Document.getCPtr(value), value);
  }
  
  public Document getDocument() {
    long cPtr = NeboEngineJNI.TaskInfo_document_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Document(cPtr, true);
  }
  
  public void setZoom(float value) {
    NeboEngineJNI.TaskInfo_zoom_set(swigCPtr, this, value);
  }
  
  public float getZoom() {
    return NeboEngineJNI.TaskInfo_zoom_get(swigCPtr, this);
  }
  
  public TaskInfo() {
    this(NeboEngineJNI.new_TaskInfo(), true);
  }
  
}
