/*
 * Uninstantiable holder that forwards the default option context request to NeboEngine.
 */
package com.evtatec.snt.core;

public final class Helper {
	private Helper() {}

	public static OptionContext getDefaultOptionContext() {
		return NeboEngine.getDefaultOptionContext();
	}
}
