package com.evtatec.nebo.penpanel;

/**
 * Listens to the color picker: a color chosen, reset to its initial value, removed or duplicated.
 */
public interface ColorPickerListener {
    void colorChanged(int color);

    void colorReset(int color);

    void colorRemoved();

    void colorDuplicated();
}
