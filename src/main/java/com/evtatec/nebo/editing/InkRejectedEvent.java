/*
 * Carries the rejection causes and the rejected pending strokes that EditingView posts on the
 * main-thread bus.
 */
package com.evtatec.nebo.editing;

import com.evtatec.atk.core.PendingStroke;

import java.util.List;

public class InkRejectedEvent {
    public final int causes;
    public final List<PendingStroke> strokes;

    public InkRejectedEvent(int rejectCause, List<PendingStroke> pendingStrokes) {
        causes = rejectCause;
        strokes = pendingStrokes;
    }
}
