package com.evtatec.atk.core;

import java.util.List;

/** 
 * Path on the inking's canvas plane (i.e. point coordinates are expressed in the canvas coordinates system). A path doesn't embed any timestamp or
 * pressure information. These are encapsulated within the CaptureInfo data structure.
 * 
 * See also:
 * - {@link CaptureInfo}
 */
public class Path {
  /**
   * Becomes 0 after delete(). Later calls then pass 0 to the native side.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Path(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Path obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Same single-free rule as Page: the flag is cleared before the native delete, and the pointer
   * is zeroed afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Path(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Construct a new empty path.
   */
  public Path() {
    this(ATKCoreJNI.new_Path__SWIG_0(), true);
  }

  /**
   * Copy constructor.
   * 
   * @param[in]  other  The path to copy.
   */
  public Path(Path other) {
    this(ATKCoreJNI.new_Path__SWIG_1(Path.getCPtr(other), other), true);
  }

  /**
   * Clear the path.
   * 
   * After a call to this function the path is empty and all internal resources are freed (i.e. the capacity is reset).
   */
  public void clear() {
    ATKCoreJNI.Path_clear(swigCPtr, this);
  }

  /**
   * Start the path at given point.
   * 
   * @param[in]  firstPoint  A capture information specifying the first point of the path.
   */
  public void startAt(CaptureInfo firstPoint) {
    // A null firstPoint is passed as pointer 0. The Java object is passed as well, so it stays
    // reachable during the call.
    ATKCoreJNI.Path_startAt__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(firstPoint), firstPoint);
  }

  /**
   * Continue the path to given point. This point will be connected to the last position in the path by a straight line.
   * 
   * Note: This function has no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  point  A inking capture information specifying the next point to add to the path.
   */
  public void moveTo(CaptureInfo point) {
    ATKCoreJNI.Path_moveTo(swigCPtr, this, CaptureInfo.getCPtr(point), point);
  }

  /**
   * Start the path at given point.
   * 
   * @param[in]  firstPoint  A geometric point specifying the first point of the path.
   */
  public void startAt(Point firstPoint) {
    // The startAt, lineTo and endTo overloads differ only in the point type, and each one maps to
    // its own native entry point.
    ATKCoreJNI.Path_startAt__SWIG_1(swigCPtr, this, Point.getCPtr(firstPoint), firstPoint);
  }

  /**
   * Start the path at given point.
   * 
   * @param[in]  x  The x-coordinate of the first point of the path.
   * @param[in]  y  The y-coordinate of the first point of the path.
   */
  public void startAt(float x, float y) {
    ATKCoreJNI.Path_startAt__SWIG_2(swigCPtr, this, x, y);
  }

  /**
   * Draw the straight line from the path's final position to given point and add this point to the path. This point becomes the path's last position.
   * 
   * Note: This function as no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  point  A capture information specifying the next point to add to the path.
   */
  public void lineTo(CaptureInfo point) {
    ATKCoreJNI.Path_lineTo__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(point), point);
  }

  /**
   * Draw the straight line from the path's final position to given point and add this point to the path. This point becomes the path's last position.
   * 
   * Note: This function as no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  point  A geometric point specifying the next point to add to the path.
   */
  public void lineTo(Point point) {
    ATKCoreJNI.Path_lineTo__SWIG_1(swigCPtr, this, Point.getCPtr(point), point);
  }

  /**
   * Draw the straight line from the path's final position to given point and add this point to the path. This point becomes the path's last position.
   * 
   * Note: This function as no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  x  The x-coordinate of the next point to add to the path.
   * @param[in]  y  The y-coordinate of the next point to add to the path.
   */
  public void lineTo(float x, float y) {
    ATKCoreJNI.Path_lineTo__SWIG_2(swigCPtr, this, x, y);
  }

  /**
   * Draw the straight line to the first point of the path and close it. This point becomes the path's last position.
   * 
   * Note: This function has no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  point  A capture information specifying the next point to add to the path.
   */
  public void endTo(CaptureInfo point) {
    ATKCoreJNI.Path_endTo__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(point), point);
  }

  /**
   * Draw the straight line to the first point of the path and close it. This point becomes the path's last position.
   * 
   * Note: This function has no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  point  A geometric point specifying the next point to add to the path.
   */
  public void endTo(Point point) {
    ATKCoreJNI.Path_endTo__SWIG_1(swigCPtr, this, Point.getCPtr(point), point);
  }

  /**
   * Draw the straight line to the first point of the path and close it. This point becomes the path's last position.
   * 
   * Note: This function has no effect if the path is already closed or if the path is empty.
   * 
   * @param[in]  x  The x-coordinate of the next point to add to the path.
   * @param[in]  y  The y-coordinate of the next point to add to the path.
   */
  public void endTo(float x, float y) {
    ATKCoreJNI.Path_endTo__SWIG_2(swigCPtr, this, x, y);
  }

  /**
   * Close the path. The path is closed by adding the first point at the end of the path (no line is drawn). Once a path is closed it can no longer be
   * changed (i.e. it can no longer be updated until it is cleared).
   * 
   * Note: This function has no effect if the path is already closed or if the path is empty.
   */
  public void close() {
    ATKCoreJNI.Path_close(swigCPtr, this);
  }

  /**
   * Chop the path. This function marks the path as 'finished' to make sure that no new point will be added. Once a path is chopped it can no longer be
   * changed (i.e. it can no longer be updated until it is cleared).
   * 
   * Note: This function has no effect if the path is already closed or if the path is empty.
   */
  public void chop() {
    ATKCoreJNI.Path_chop(swigCPtr, this);
  }

  /**
   * Get the number of points in the path.
   * 
   * Note: If the path is closed the returned size includes an extra point, i.e. the first point of the path 'repeated' to close the path.
   * 
   * @return The number of points in the path.
   */
  public int getLength() {
    // Example: startAt(0,0), lineTo(3,0), lineTo(3,4) gives 3. After close(), the repeated first
    // point makes it 4.
    return ATKCoreJNI.Path_getLength(swigCPtr, this);
  }

  /**
   * There is no index check on the Java side. The returned CaptureInfo does not own its data, so
   * deleting it frees nothing.
   */
  public CaptureInfo get(int index) {
    return new CaptureInfo(ATKCoreJNI.Path_get(swigCPtr, this, index), false);
  }

  /**
   * Get the first point of the path.
   * 
   * @return The first point of the path.
   */
  public CaptureInfo getFront() {
    // Non-owning wrapper, as in get().
    return new CaptureInfo(ATKCoreJNI.Path_getFront(swigCPtr, this), false);
  }

  /**
   * Get the last point of the path.
   * 
   * @return The last point of the path.
   */
  public CaptureInfo getBack() {
    // Non-owning wrapper, as in get().
    return new CaptureInfo(ATKCoreJNI.Path_getBack(swigCPtr, this), false);
  }

  /**
   * Test whether the path is empty.
   * 
   * @return True if the path has no points.
   */
  public boolean empty() {
    return ATKCoreJNI.Path_empty(swigCPtr, this);
  }

  /**
   * Floating point comparison function.
   * 
   * @param[in]  v1  First value to compare.
   * @param[in]  v2  Second value to compare.
   * 
   * @return True if and only if the given float values are equal within hard-coded epsilon value, false otherwise.
   */
  public boolean compareFloat(float v1, float v2) {
    return ATKCoreJNI.Path_compareFloat(swigCPtr, this, v1, v2);
  }

  /**
   * Closed property accessor.
   * 
   * @return True if and only if the path is closed.
   */
  public boolean closed() {
    return ATKCoreJNI.Path_closed(swigCPtr, this);
  }

  /**
   * Get the total distance covered by the path. The total distance is the length of the part of path containing set points (i.e. the total distance the
   * pen moved on the canvas plans without being lifted). Therefore, if the path is closed, the total distance does not include the closing straight line
   * to close the path (i.e. from last set point at the path to the first set point). If the path is not closed the total distance is equal to the full
   * path length.
   * 
   * @return The total distance covered by the path.
   */
  public float getDistance() {
    // Example: the open path (0,0), (3,0), (3,4) covers 3 + 4 = 7. Closing it adds a 5-long
    // segment that is not counted here.
    return ATKCoreJNI.Path_getDistance(swigCPtr, this);
  }

  /**
   * Get the length of the closing straight line to the path.
   * 
   * Note: If the path is not closed (or empty) a null distance is returned.
   * 
   * @return Return the length of the closing straight line to the path (if not already closed).
   */
  public float getClosingDistance() {
    // For the path in the getDistance() example, this returns 5, the length from (3,4) back to
    // (0,0).
    return ATKCoreJNI.Path_getClosingDistance(swigCPtr, this);
  }

  /**
   * Get the bounding rectangle of the path. The bounding rectangle is the smallest rectangle containing all the points of the path.
   * 
   * Note: If the path is empty, the returned bounding rectangle is a so-called "null rectangle" (i.e. a rectangle with all its corners at the origin).
   * 
   * @return The smallest rectangle containing the path.
   */
  public Rectangle getBoundingRect() {
    // Each call returns a new Rectangle that owns its native object.
    return new Rectangle(ATKCoreJNI.Path_getBoundingRect(swigCPtr, this), true);
  }

  /**
   * Test if a given point is inside the path, i.e. if the point is surrounded by the path. This test can be used only if the path is closed or chopped.
   * This test is invalid if the path is not closed and the given point is outside the chop rectangle.
   * 
   * @param[in]  point  The point to test.
   * 
   * @return True if the point is surrounded by the path.
   */
  public boolean surrounds(Point point) {
    return ATKCoreJNI.Path_surrounds(swigCPtr, this, Point.getCPtr(point), point);
  }

  /**
   * Test if a given rectangle contains at least one point of the path.
   * 
   * @param[in]  rect  The rectangle to test.
   * 
   * @return True if any of the points of the path has its nearest pixel inside the given rectangle, false otherwise. False if the path is empty.
   */
  public boolean hasPointsInside(Rectangle rect) {
    return ATKCoreJNI.Path_hasPointsInside(swigCPtr, this, Rectangle.getCPtr(rect), rect);
  }

  /**
   * Compute the minimum distance between a given path and the current one.
   * 
   * If any of the two paths is empty the return value is MAXFLOAT.
   * 
   * @param[in]  path  The path to compute distance to.
   * 
   * @return The distance between the two paths.
   */
  public float getMinDistance(Path path) {
    // A null path is passed as pointer 0.
    return ATKCoreJNI.Path_getMinDistance(swigCPtr, this, Path.getCPtr(path), path);
  }

  /**
   * Compute the centroid of the polygon defined by the path.
   * 
   * @return The centroid of the polygon defined by the path.
   */
  public Point centroid() {
    return new Point(ATKCoreJNI.Path_centroid__SWIG_0(swigCPtr, this), true);
  }

  /**
   * Compute the convex hull of the path. The result is a path containing all the points of the path forming a polygon without any concavity, i.e. the
   * smallest such polygon that encapsulate everything in the shape.
   * 
   * @return The convex hull of the path.
   */
  public Path getConvexHull() {
    // Each call returns a new Path that owns its native object. It is freed on its own delete() or
    // finalization, independently of this path.
    return new Path(ATKCoreJNI.Path_getConvexHull(swigCPtr, this), true);
  }

  /**
   * Test whether the stroke described by the path is finished.
   * 
   * @return True if the stroke is finished, false otherwise.
   */
  public boolean strokeFinished() {
    return ATKCoreJNI.Path_strokeFinished(swigCPtr, this);
  }

  /**
   * Create a path from a line (i.e. defined by two points).
   * 
   * @param[in]  line  The line which is converted to a path.
   * 
   * @return The path defining the given line.
   */
  public static Path fromLine(Line line) {
    // The returned Path owns its native object, like every factory below.
    return new Path(ATKCoreJNI.Path_fromLine(Line.getCPtr(line), line), true);
  }

  /**
   * Create a path from a rectangle (i.e. defined by origin and dimensions).
   * 
   * @param[in]  rect  The rectangle which is converted to a path.
   * 
   * @return The path defining the given rectangle.
   */
  public static Path fromRectangle(Rectangle rect) {
    return new Path(ATKCoreJNI.Path_fromRectangle(Rectangle.getCPtr(rect), rect), true);
  }

  /**
   * Create a path from an extent.
   * 
   * An extent represents a more generalized view of a rectangle regarding its orientation (see the Extent class documentation for more details on the
   * supported range of rotations).
   * 
   * @param[in]  extent  The extent which is converted to a path.
   * 
   * @return The path defining the given extent.
   */
  public static Path fromExtent(Extent extent) {
    return new Path(ATKCoreJNI.Path_fromExtent(Extent.getCPtr(extent), extent), true);
  }

  /**
   * Compute the centroid of the geometric shape defined by a vector of capture information. This function is convenient to convert a vector of capture
   * information (in so-called capture coordinates system) into a geometric point expressed on the canvas plane.
   * 
   * @param[in]  points                The vector defining the shape.
   * 
   * @return The centroid of the shape defined by the vector of capture information.
   */
  public static Point centroid(List<CaptureInfo> points) {
    // The list is wrapped in a SWIGVectorCaptureInfo built for this call, so each call pays for
    // that conversion.
    SWIGVectorCaptureInfo points_temp = new SWIGVectorCaptureInfo(points);
    return new Point(ATKCoreJNI.Path_centroid__SWIG_1(SWIGVectorCaptureInfo.getCPtr(points_temp), points_temp), true);
  }

  /**
   * Get the path's points.
   * 
   * @return The list of all points defining the path.
   */
  public List<CaptureInfo> points() {
    // Returns a new owned native vector, exposed as a List.
    return new SWIGVectorCaptureInfo(ATKCoreJNI.Path_points(swigCPtr, this), true);
  }

  /**
   * The hash comes from the native side. Object.equals is not overridden, so compare values
   * through nativeEquals.
   */
  public int hashCode() {
    return ATKCoreJNI.Path_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Path other) {
    // A null other is passed as pointer 0.
    return ATKCoreJNI.Path_nativeEquals(swigCPtr, this, Path.getCPtr(other), other);
  }

  public String toString() {
	 String out=null;
	 try
	 {
		// Every Java platform supports UTF-8, so this catch does not run in practice.
		out =  new String( ATKCoreJNI.Path_toString(swigCPtr, this), "UTF-8"  );
	 }
	 catch(java.io.UnsupportedEncodingException ex){}
	 return out;
  }

}
