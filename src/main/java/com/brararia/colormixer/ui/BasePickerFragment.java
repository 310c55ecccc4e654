/*
 * Shared base for picker tabs: it keeps the currently chosen color, which starts as
 * PaintColor.NONE, and a ColorUpdateDeliverer that subclasses use to report picks.
 */
package com.brararia.colormixer.ui;

import androidx.fragment.app.Fragment;

import com.brararia.colormixer.model.library.PaintColor;

/**
 * Base class for color picker fragments.
 */

public abstract class BasePickerFragment extends Fragment {

    private PaintColor selectedColor;
    protected ColorUpdateDeliverer updateDeliverer;

    public BasePickerFragment() {
        selectedColor = PaintColor.NONE;
        updateDeliverer = new ColorUpdateDeliverer(null);
    }

    public PaintColor getSelectedColor() {
        return selectedColor;
    }

    public ColorUpdateDeliverer getUpdateDeliverer() {
        return updateDeliverer;
    }

    /**
     * Empty hook; subclasses override it to react when their page is shown or hidden.
     */
    public void onPageSelected(boolean selected) { }

    public void refresh() { }

    public void setColor(PaintColor color) {
        selectedColor = color;
    }
}
