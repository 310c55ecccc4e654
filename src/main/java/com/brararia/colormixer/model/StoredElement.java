package com.brararia.colormixer.model;

import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

/**
 * A serializable paint color element in a mixed composition.
 */
public class StoredElement {

    // refer to matching Element entity for descriptions
    public int numOfParts;
    public int totalParts;
    public float error;
    public float ratio;
    public String color;

    public StoredElement(Element element) {
        numOfParts = element.numOfParts;
        totalParts = element.totalParts;
        error = element.error;
        // The double ratio is narrowed to float, so a restored ratio may differ slightly from the
        // original.
        ratio = (float) element.ratio;
        color = PaintColor.encode(element.color);
    }

    /**
     * Generate a Element object out of the stored settings.
     */
    public Element restore() throws PaintColor.FormatException {
        Element element = new Element(ColorUtils.parseColor(color), ratio);
        element.numOfParts = numOfParts;
        element.totalParts = totalParts;
        element.error = error;
        return element;
    }
}
