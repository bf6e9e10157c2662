/*
 * Immutable event whose int field is restricted by the source-only LoadEvent annotation, which
 * lint checks at call sites; it defines one value, first pen-down.
 */
package com.evtatec.nebo.editing;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PenDetectionEvent {
    public static final int FIRST_PEN_DOWN_EVENT_NAME = 0;

    @IntDef(value = {
            FIRST_PEN_DOWN_EVENT_NAME
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadEvent {
    }

    public final int event;

    public PenDetectionEvent(@LoadEvent int event) {
        this.event = event;
    }
}
