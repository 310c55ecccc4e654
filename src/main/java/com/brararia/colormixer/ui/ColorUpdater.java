/*
 * Receives a new selected color for a view to show.
 */
package com.brararia.colormixer.ui;

import com.brararia.colormixer.model.library.PaintColor;

public interface ColorUpdater {
    void updateColor(PaintColor selectedColor);
}
