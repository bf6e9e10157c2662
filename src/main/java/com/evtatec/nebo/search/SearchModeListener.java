/*
 * Callback interface told when search mode is turned on or off.
 */
package com.evtatec.nebo.search;

public interface SearchModeListener {
   void onSearchModeChanged(boolean isSearching);
}
