/*
 * Callback taking a clicked page's notebook path, page id, language and colour.
 */
package com.evtatec.nebo.grid;

import android.support.annotation.NonNull;

public interface OnPageClickListener
{
    void onPageClick(@NonNull String notebookPath, @NonNull String pageId, @NonNull String language, int notebookColor);
}
