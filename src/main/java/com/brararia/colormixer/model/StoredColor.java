/*
 * Flat copy of a PaintColor's fields for JSON storage. StoredComposition.restore parses each of
 * its stored color strings into this class and calls toPaintColor to rebuild the color.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.model.library.PaintColor;

/**
 * A serializable paint color class
 */
public class StoredColor {

    // refer to matching PaintColor class for descriptions
    public int id;
    public int type;
    public String brand;
    public String group;
    public int rgb;
    public String code;
    public String shortCode;
    public String name;
    public float smoothness;
    public float alpha;
    public int finish;

    public StoredColor(PaintColor color) {
        this.id = color.id;
        this.type = color.type;
        this.brand = color.brand;
        this.group = color.group;
        this.rgb = color.getRgb();
        this.code = color.code;
        this.shortCode = color.shortCode;
        this.name = color.name;
        this.smoothness = color.smoothness;
        this.alpha = color.alpha;
        // PaintColor.reflectiveness is kept under the name finish and passed back as the finish
        // argument in toPaintColor.
        this.finish = color.reflectiveness;
    }

    /**
     * Generates a PaintColor object out of the stored settings.
     */
    public PaintColor toPaintColor() {
        PaintColor color = new PaintColor(code, shortCode, rgb, name, brand, group, type, finish, smoothness, alpha);
        // The id is not a constructor argument, so it is copied back separately.
        color.id = this.id;
        return color;
    }
}
