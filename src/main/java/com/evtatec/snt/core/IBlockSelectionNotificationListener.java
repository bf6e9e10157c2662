package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;

import java.util.List;

/**
 * A drag is reported as onBlockSelectionDraggedStart with the renderer and the dragged extent,
 * then onBlockSelectionDragged calls, then onBlockSelectionDraggedEnd. In each dragged call, dX
 * and dY are relative to the previous call and distance is relative to the original position. The
 * two configure methods are queries rather than notifications: the listener must return handle
 * clipping boxes, given relative to the boxes union rectangle.
 */
public interface IBlockSelectionNotificationListener {

	/**
	 * Fired when blocks are selected or unselected
	 *
	 * @param boxes
	 *            the Boxes selection
	 */
	void onBlockSelectionChanged(List<Extent> boxes);

	/**
	 * Fired when someone tries to select inactive block
	 *
	 * @param boxes
	 *            the Boxes selection
	 */
	void onBlockSelectionOverlap(List<Extent> boxes);

	/**
	 * Fired when the selection is very small and the selected block is not activated yet.
	 * The client should activate boxes or pane.
	 *
	 * @param boxes
	 *            the Boxes selection
	 */
	void onBlockSelectableChanged(List<Extent> boxes);

	/**
	 * Fired when block selection is being dragged
	 *
	 * @param pX
	 *            the dragged x position in SNT reference system
	 * @param pY
	 *            the dragged y position in SNT reference system
	 * @param dX
	 *            the x offset from the previous position in SNT reference system
	 * @param dY
	 *            the y offset from the previous position in SNT reference system
	 * @param distance
	 *            the distance from the original position in SNT reference system
	 */
	void onBlockSelectionDragged(float pX, float pY,
							  float dX, float dY,
							  float distance, float extra);

	/**
	 * Fired when block selection drag started
	 *
	 * @param renderer
	 *            the associated renderer
	 * @param boxes
	 * 			  The boxes being selection drag
	 */
	void onBlockSelectionDraggedStart(Renderer renderer, Extent boxes);

	/**
	 * Fired when block selection drag stoped
	 */
	void onBlockSelectionDraggedEnd();

	/**
	 * Fired when block selection changed
	 *
	 * @param renderer
	 *            the associated renderer
	 * @param oldBoxes
	 * 			  The old boxes selection
	 * @param newBoxes
	 * 			  The new boxes selection
	 */
	void onBlockSelectionResized(Renderer renderer, List<Extent> oldBoxes, List<Extent> newBoxes);

	/**
	 * The client should clip this rectangle according to the selection rect.
	 * The rectangle is in coordinates relative to the boxes union rectangle.
	 *
	 * @param boxes
	 *            the bounding box of boxes
	 * @return the clipping box for handles.
	 */
	List<Extent> configureBlockSimpleSelectionHandles(Extent boxes);

	/**
	 * The client should clip this rectangle according to the full selection rect.
	 * The rectangle is in coordinates relative to the boxes union rectangle.
	 *
	 * @param boxes
	 *            the bounding box of boxes
	 * @return the clipping box for handles.
	 */
	List<Extent> configureBlockFullSelectionHandles(Extent boxes);

}
