/*
 * One ingredient of a Composition: a color with a ratio or a part count. The constructor chosen by
 * argument type, double or int, sets only one of them, and Composition fills in the other along
 * with error and totalParts.
 */
package com.brararia.colormixer.model;

import com.brararia.colormixer.model.library.PaintColor;

public class Element {
    public float error;
    public String label;
    public int totalParts;
    public PaintColor color;
    public double ratio;
    public int numOfParts;

    public Element setLabel(String label) {
        this.label = label;
        return this;
    }

    public Element(PaintColor color, double ratio) {
        this.color = color;
        this.ratio = ratio;
    }

    public Element(PaintColor color, int numOfParts) {
        this.color = color;
        this.numOfParts = numOfParts;
    }

    public Element(int color, double ratio) {
        this(PaintColor.createGeneric(color), ratio);
    }

    public Element(int color, int numOfParts) {
        this(PaintColor.createGeneric(color), numOfParts);
    }
}
