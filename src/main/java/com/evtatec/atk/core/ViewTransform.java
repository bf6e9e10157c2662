package com.evtatec.atk.core;

/**
 * A coordinate transform mapping document positions to view positions and back. 
 */
public class ViewTransform {
  private transient long swigCPtr;
  /**
   * Unlike Tool and Transform, the ownership flag here is private, so subclasses cannot change it.
   */
  private transient boolean swigCMemOwn;
  
  /**
   * When cMemoryOwn is true, delete() or finalize() frees the native transform. When it is false,
   * the native object outlives this wrapper.
   */
  public ViewTransform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ViewTransform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /** @exclude */
  public synchronized void delete() {
    // The method is synchronized, and the pointer is cleared to 0 after the first call, so the
    // native object is freed at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ViewTransform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ViewTransform(float dpiX, float dpiY) {
    // The new native transform starts from the given DPI and is owned by this wrapper.
    this(ATKCoreJNI.new_ViewTransform(dpiX, dpiY), true);
  }
  
  /**
   * Update DPI values. 
   * @param dpiX		Horizontal resolution of the target
   * @param dpiY		Vertical resolution of the target
   */
  public boolean setDPI(float dpiX, float dpiY) {
    return ATKCoreJNI.ViewTransform_setDPI(swigCPtr, this, dpiX, dpiY);
  }
  
  /**
   * Returns the current affine transformation matrix. 
   * @return the current affine transformation matrix
   */
  public Transform transform() {
    // Each call wraps the returned native pointer in a new Transform that owns it.
    return new Transform(ATKCoreJNI.ViewTransform_transform(swigCPtr, this), true);
  }
  
  /**
   * Returns the inverse affine tranformation matrix. 
   * @return the inverse affine transformation matrix
   */
  public Transform itransform() {
    return new Transform(ATKCoreJNI.ViewTransform_itransform(swigCPtr, this), true);
  }
  
  /**
   * Creates a transform that fits the given extent to the viewport width, with a margin. 
   * @param ext		Extent to fit
   * @param xmargin	Horizontal margin
   * @param ymargin	Vertical margin
   * @param dpiX		Horizontal resolution of the target
   * @param dpiY		Vertical resolution of the target
   * @param vpWidth	Width of the viewport
   * @param vpHeight	Height of the viewport
   * @return the new ViewTransform object
   */
  public static ViewTransform fitToWidth(Extent ext, float xmargin, float ymargin, float dpiX, float dpiY, int vpWidth, int vpHeight) {
    // Margins are floats here, while the fitTo() overloads take int margins. The result is always
    // a new owned wrapper and is never null.
    return new ViewTransform(ATKCoreJNI.ViewTransform_fitToWidth(Extent.getCPtr(ext), ext, xmargin, ymargin, dpiX, dpiY, vpWidth, vpHeight), true);
  }
  
  /**
   * Inverse mapping. 
   * @param sx		x screen coordinate to be transformed
   * @param sy		y screen coordinate to be transformed
   * @return mapped document coordinate
   */
  public Point imap(float sx, float sy) {
    // Screen coordinates map back to document coordinates, and the result is a new owned Point.
    return new Point(ATKCoreJNI.ViewTransform_imap__SWIG_0(swigCPtr, this, sx, sy), true);
  }
  
  /**
   * Inverse mapping. 
   * @param screenPoint		The coordinate to be transformed
   * @return mapped document coordinate
   */
  public Point imap(Point screenPoint) {
    return new Point(ATKCoreJNI.ViewTransform_imap__SWIG_1(swigCPtr, this, Point.getCPtr(screenPoint), screenPoint), true);
  }
  
  /**
   * Forward mapping. 
   * @param x		x document coordinate to be transformed
   * @return mapped screen coordinate
   */
  public float mapX(float x) {
    return ATKCoreJNI.ViewTransform_mapX(swigCPtr, this, x);
  }
  
  /**
   * Forward mapping. 
   * @param y		y document coordinate to be transformed
   * @return mapped screen coordinate
   */
  public float mapY(float y) {
    return ATKCoreJNI.ViewTransform_mapY(swigCPtr, this, y);
  }
  
  /**
   * Inverse mapping. 
   * @param x		x coordinate to be transformed
   * @return mapped document coordinate
   */
  public float imapX(float x) {
    return ATKCoreJNI.ViewTransform_imapX(swigCPtr, this, x);
  }
  
  /**
   * Inverse mapping. 
   * @param y		y coordinate to be transformed
   * @return mapped document coordinate
   */
  public float imapY(float y) {
    return ATKCoreJNI.ViewTransform_imapY(swigCPtr, this, y);
  }
  
  /**
   * Forward mapping. 
   * @param docX		x document coordinate to be transformed
   * @param docY		y document coordinate to be transformed
   * @return mapped screen coordinate
   */
  public Point map(float docX, float docY) {
    return new Point(ATKCoreJNI.ViewTransform_map__SWIG_0(swigCPtr, this, docX, docY), true);
  }
  
  /**
   * Forward mapping. 
   * @param documentPoint		The coordinate to be transformed
   * @return mapped screen coordinate
   */
  public Point map(Point documentPoint) {
    // A null documentPoint reaches native code as 0.
    return new Point(ATKCoreJNI.ViewTransform_map__SWIG_1(swigCPtr, this, Point.getCPtr(documentPoint), documentPoint), true);
  }
  
  /**
   * Relative zooming. 
   * @param center		Center of the zoom
   * @param factor		Zoom factor
   */
  public void zoomAt(Point center, float factor) {
    ATKCoreJNI.ViewTransform_zoomAt(swigCPtr, this, Point.getCPtr(center), center, factor);
  }
  
  /**
   * Zoom to fit with margins. 
   * @param ext			Extent to zoom to
   * @param vpWidth		Width of the viewport
   * @param vpHeight		Height of the viewport
   * @param xmargin		Horizontal margin
   * @param ymargin		Vertical margin
   */
  public void fitTo(Extent ext, int vpWidth, int vpHeight, int xmargin, int ymargin) {
    // Separate horizontal and vertical margins apply. The overloads below take one shared margin
    // or none at all.
    ATKCoreJNI.ViewTransform_fitTo__SWIG_0(swigCPtr, this, Extent.getCPtr(ext), ext, vpWidth, vpHeight, xmargin, ymargin);
  }
  
  /**
   * Zoom to fit with margin. 
   * @param ext			Extent to zoom to
   * @param vpWidth		Width of the viewport
   * @param vpHeight		Height of the viewport
   * @param margin		Margin
   */
  public void fitTo(Extent ext, int vpWidth, int vpHeight, int margin) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_1(swigCPtr, this, Extent.getCPtr(ext), ext, vpWidth, vpHeight, margin);
  }
  
  /**
   * Zoom to fit. 
   * @param ext			Extent to zoom to
   * @param vpWidth		Width of the viewport
   * @param vpHeight		Height of the viewport
   */
  public void fitTo(Extent ext, int vpWidth, int vpHeight) {
    ATKCoreJNI.ViewTransform_fitTo__SWIG_2(swigCPtr, this, Extent.getCPtr(ext), ext, vpWidth, vpHeight);
  }
  
  /**
   * Scrolls vertically to the given extent. 
   * @param ext			Extent to scroll to
   * @param vpWidth		Width of the viewport
   * @param vpHeight		Height of the viewport
   */
  public void verticalScrollTo(Extent ext, int vpWidth, int vpHeight) {
    ATKCoreJNI.ViewTransform_verticalScrollTo(swigCPtr, this, Extent.getCPtr(ext), ext, vpWidth, vpHeight);
  }
  
  /**
   * Pan transformation. 
   * @param delta		Pan delta
   */
  public void pan(Point delta) {
    // delta is passed as a Point handle, and a null Point is passed as 0.
    ATKCoreJNI.ViewTransform_pan(swigCPtr, this, Point.getCPtr(delta), delta);
  }
  
  /**
   * Scale factor in x-dimension. 
   * @return x-scale factor
   */
  public float scaleX() {
    return ATKCoreJNI.ViewTransform_scaleX(swigCPtr, this);
  }
  
  /**
   * Scale factor in y-dimension. 
   * @return y-scale factor
   */
  public float scaleY() {
    return ATKCoreJNI.ViewTransform_scaleY(swigCPtr, this);
  }
  
  /**
   * Returns the zoom factor. 
   */
  public float zoomScale() {
    return ATKCoreJNI.ViewTransform_zoomScale(swigCPtr, this);
  }
  
  public void setZoomScale(float scale) {
    // This sets the zoom factor that zoomScale() returns.
    ATKCoreJNI.ViewTransform_setZoomScale(swigCPtr, this, scale);
  }
  
  /**
   * Returns true if the view transform has a zoom offset defined 
   */
  public boolean hasZoomOffset() {
    return ATKCoreJNI.ViewTransform_hasZoomOffset(swigCPtr, this);
  }
  
  /**
   * Returns the zoom offset. 
   */
  public Point zoomOffset() {
    // hasZoomOffset() reports whether an offset is defined. The Point returned is a new owned
    // object.
    return new Point(ATKCoreJNI.ViewTransform_zoomOffset(swigCPtr, this), true);
  }
  
  /**
   * Sets the zoom offset. 
   */
  public void setZoomOffset(Point offset) {
    ATKCoreJNI.ViewTransform_setZoomOffset__SWIG_0(swigCPtr, this, Point.getCPtr(offset), offset);
  }
  
  /**
   * Sets the zoom offset. 
   */
  public void setZoomOffset(float x, float y) {
    ATKCoreJNI.ViewTransform_setZoomOffset__SWIG_1(swigCPtr, this, x, y);
  }
  
  /**
   * X dpi. 
   */
  public float dpiX() {
    return ATKCoreJNI.ViewTransform_dpiX(swigCPtr, this);
  }
  
  /**
   * Y dpi. 
   */
  public float dpiY() {
    return ATKCoreJNI.ViewTransform_dpiY(swigCPtr, this);
  }
  
  /**
   * Adds a IViewTransformListener to the view transform. 
   */
  public void addListener(IViewTransformListener listener) {
    // The listener is passed to native code as a Java object. Detach it with removeListener()
    // using the same instance.
    ATKCoreJNI.ViewTransform_addListener(swigCPtr, this, listener);
  }
  
  /**
   * Removes a IViewTransformListener from the view transform. 
   */
  public void removeListener(IViewTransformListener listener) {
    ATKCoreJNI.ViewTransform_removeListener(swigCPtr, this, listener);
  }
  
  /**
   * Returns a new reference to the given view transform, or null if none. 
   */
  public static ViewTransform newRef(ViewTransform t) {
    // A null t is passed as 0. A native result of 0 becomes null.
    long cPtr = ATKCoreJNI.ViewTransform_newRef(ViewTransform.getCPtr(t), t);
    // The new wrapper owns its own reference, so calling delete() on it frees only that handle and
    // leaves t alone.
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }
  
  
}
