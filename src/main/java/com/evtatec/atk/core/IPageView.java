package com.evtatec.atk.core;

/**
 * PageView interface
 */
public interface IPageView< T, U >
{
  /**
   * Invalidate the whole document.
   *
   * @param mask The mask of the invalidation
   */
  void invalidate(int mask);

  /**
   * Invalidate the specified extent
   *
   * @param extent Invalidate the specified extent.
   * @param mask The mask of the invalidation
   */
  void invalidate(Extent extent, int mask);

  /**
   * Draw an item of the view specific type.
   *
   * @param item The item to draw.
   * @param g The graphics context to use.
   */
  void draw(U item, T g);

  /**
   * Draw an ink stroke.
   *
   * @param inkStroke The {@link InkStroke}.
   * @param ids The ids of the stroke segments to draw.
   * @param G The graphics context to use.
   * @param transform The transformation matrix to apply.
   */
  void draw(InkStroke inkStroke, int[] ids, T G, Transform transform);

  /**
   * Draw content.
   *
   * @param id The id of the content to draw.
   * @param G The G to use.
   */
  void draw(int id, T G);

  /**
   * Draw a guide.
   *
   * @param guideData The guide to draw.
   * @param G The G graphics context to use.
   */
  void draw(GuideData guideData, T G);

  /**
   * Draw the geometry associated to a recognized character.
   *
   * @param item A glyph of the stroke.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   * @param transform The transformation matrix.
   * @return a view specific item for the drawn stroke
   */
  U draw(LayoutItemStroke item, int[] ids, T G, Transform transform);

  /**
   * Draw the geometry associated to a string.
   *
   * @param item A glyph of the string.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   * @param transform The transformation matrix.
   */
  void draw(LayoutItemString item, int[] ids, T G, Transform transform);

  /**
   * Draw the geometry associated to a line.
   *
   * @param item A line of the layout.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   * @param transform The transformation matrix.
   */
  void draw(LayoutItemLine item, int[] ids, T G, Transform transform);

  /**
   * Draw the geometry associated to a decoration.
   *
   * @param item A decoration of the layout.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   * @param transform The transformation matrix.
   */
  void draw(LayoutItemDecoration item, int[] ids, T G, Transform transform);

  /**
   * Draw the geometry associated to a arc.
   *
   * @param item A arc of the layout.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   * @param transform The transformation matrix.
   */
  void draw(LayoutItemArc item, int[] ids, T G, Transform transform);

  /**
   * Draw the geometry associated to a point.
   *
   * @param item A point of the layout.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   * @param transform The transformation matrix.
   */
  void draw(LayoutItemPoint item, int[] ids, T G, Transform transform);

  /**
   * Draw the geometry associated to a rectangle.
   *
   * @param rectangle A rectangle of the layout.
   * @param ids The unique identifiers written on each part of the drawing.
   * @param G The graphics context.
   */
  void draw(Rectangle rectangle, int[] ids, T G);

  /**
   * Draw the geometry associated to an object.
   *
   * @param item An object of the layout.
   * @param objectType The type of object.
   * @param objectId The id of the object.
   * @param bounds The bounding box of the object.
   * @param transform The transformation matrix.
   * @param G The graphics context.
   */
  void draw(LayoutItemObject item, String objectType, String objectId, Rectangle bounds,
            Transform transform, T G);

  /**
   * Draw a selection.
   *
   * @param path The outline of the selection.
   * @param G The graphics context.
   */
  void drawSelection(Path path, T G);

  /**
   * Method is called when a group is changed.
   *
   * @param group LayoutGroup object.
   * @param G The graphics context.
   */
  void groupChanged(LayoutGroup group, T G);

  /**
   * Method is called when a style is changed in the tree.
   *
   * @param inkStyle InkStyle object
   * @param G The graphics context.
   */
  void styleChanged(InkStyle inkStyle, T G);

  /// Whether or not the page view is currently caching strokes.
  boolean isCachingStroke();
}
