/*
 * Holds a source and a target paint, both starting as PaintColor.NONE, plus a flag choosing which
 * one getSelected returns.
 */
package com.brararia.colormixer.ui;

import com.brararia.colormixer.model.library.PaintColor;

public class ColorPickerData {
    int requestCode;
    public String btnText;
    boolean isTargetSelected;
    PaintColor source;
    PaintColor target;
    {
        source = target = PaintColor.NONE;
    }

    public boolean isBothAvailable() {
        return isSourceAvailable() && isTargetAvailable();
    }

    public boolean isSourceAvailable() {
        return source != PaintColor.NONE;
    }

    public boolean isTargetAvailable() {
        return target != PaintColor.NONE;
    }

    public PaintColor getSelected() {
        // With isTargetSelected false the source is returned, even when it is NONE.
        return isTargetSelected ? target : source;
    }

    public void clear() {
        source = target = PaintColor.NONE;
    }
}
