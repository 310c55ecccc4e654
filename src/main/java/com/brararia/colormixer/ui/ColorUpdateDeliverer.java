/*
 * Relays a selected color between color views. notifyColorUpdated hands the color and this
 * deliverer to the listener, and updateColor(color, sender) applies it only when another deliverer
 * sent it, so a change routed back to every deliverer does not echo into its origin.
 */
package com.brararia.colormixer.ui;

import com.brararia.colormixer.model.library.PaintColor;

public class ColorUpdateDeliverer {

    private final ColorUpdater updater;
    private ColorUpdateListener listener;

    public ColorUpdateDeliverer() {
        this(null);
    }

    public ColorUpdateDeliverer(ColorUpdater updater) {
        this.updater = updater;
    }

    public void notifyColorUpdated(PaintColor selectedColor) {
        if (listener != null) {
            listener.onColorUpdated(selectedColor, this);
        }
    }

    public void setColorUpdateListener(ColorUpdateListener updateListener) {
        this.listener = updateListener;
    }

    public void updateColor(PaintColor selectedColor) {
        // do nothing by default
    }

    public void updateColor(PaintColor selectedColor, ColorUpdateDeliverer updateDeliverer) {
        // A null sender counts as another deliverer, so the color is applied.
        if (updateDeliverer == null || updateDeliverer != this) {
            if (updater != null) {
                updater.updateColor(selectedColor);
            } else {
                updateColor(selectedColor);
            }

        }
    }
}
