package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;

/**
 * The id given here must be passed back to the library when rendering or providing the image.
 */
public interface IRendererListener {

	/**
	 * Triggered when SNT needs a managed id image from the library.
	 * This id must be provided to the library during render or provide image method
	 *
	 * @param renderer
	 *            The renderer itself
	 * @param size
	 *            size of image
	 * @param id
	 *            the image id
	 */
	void createBlockImage(final Renderer renderer, Extent size, String id);

}
