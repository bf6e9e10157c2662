/*
 * Adds a page-limited count and bounds for the previous and next buttons to the indicator's icon
 * pager adapter.
 */
package com.evtatec.nebo.tutorial.indicators;

import com.viewpagerindicator.IconPagerAdapter;

public interface CustomIconPagerAdapter extends IconPagerAdapter
{
    int getCount(boolean pageLimited);

    int prevButtonEnabledFrom();

    int nextButtonEnabledUntil();
}
