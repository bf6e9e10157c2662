/*
 * Event whose public, mutable fields carry a document path, page id, language, title and notebook
 * colour. The constructor sets all five fields together.
 */
package com.evtatec.nebo.events;

public final class OnSwitchToEditingViewEvent
{
    public String documentPath;
    public String pageId;
    public String language;
    public String title;
    public int notebookColor;

    public OnSwitchToEditingViewEvent(String documentPath, String pageId, String language, String title, int notebookColor)
    {
        this.documentPath = documentPath;
        this.pageId = pageId;
        this.language = language;
        this.title = title;
        this.notebookColor = notebookColor;
    }
}
