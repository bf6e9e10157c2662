/*
 * Carries a notebook's old and new file locations, plus whether it was open, in one mutable event.
 */
package com.evtatec.nebo.dms.event;

import java.io.File;

public class NotebookPathUpdatedEvent {
    public boolean isOpen;
    public File previousFile;
    public File newFile;

    public NotebookPathUpdatedEvent(File previousFile, File newFile, boolean isOpen) {
        this.previousFile = previousFile;
        this.newFile = newFile;
        this.isOpen = isOpen;
    }
}
