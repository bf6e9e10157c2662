package com.evtatec.nebo.dms.event;

import com.evtatec.snt.core.PageInfo;

/**
 * Event used to notify about an update in a page thumbnail
 */
public class ThumbnailUpdateEvent
{
    public PageInfo pageInfo;
    /**
     * Carries the file name alongside the page info; both fields stay mutable.
     */
    public String fileName;

    public ThumbnailUpdateEvent(PageInfo pageInfo, String fileName)
    {
        this.pageInfo = pageInfo;
        this.fileName = fileName;
    }
}
