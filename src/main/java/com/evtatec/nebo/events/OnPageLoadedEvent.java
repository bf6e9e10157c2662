/*
 * Immutable event that pairs a loaded PageFragment with its PageController. Both final fields are
 * set once in the constructor, which annotates both arguments non-null.
 */
package com.evtatec.nebo.events;

import android.support.annotation.NonNull;

import com.evtatec.nebo.editing.PageFragment;
import com.evtatec.snt.core.PageController;

public final class OnPageLoadedEvent
{
    public final PageFragment loadedFragment;
    public final PageController pageController;

    public OnPageLoadedEvent(@NonNull PageFragment fragment, @NonNull PageController pageCtrl)
    {
        this.loadedFragment = fragment;
        this.pageController = pageCtrl;
    }
}
