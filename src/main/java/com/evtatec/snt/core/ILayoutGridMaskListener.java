package com.evtatec.snt.core;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ILayoutGridMaskListener {

	/**
	 * Fired when the mask to apply to the LayoutGrid changed
	 * @param mask the mask values
	 */
	void onMaskChanged(float[] mask);
}
