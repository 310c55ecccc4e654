/*
 * Receives a changed color along with the deliverer that sent it.
 */
package com.brararia.colormixer.ui;

import com.brararia.colormixer.model.library.PaintColor;

public interface ColorUpdateListener {
    void onColorUpdated(PaintColor selectedColor, ColorUpdateDeliverer updateDeliverer);
}
