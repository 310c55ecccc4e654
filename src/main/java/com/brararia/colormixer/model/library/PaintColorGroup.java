/*
 * A paint group that also stands as a paint itself, holding its member paints, which a subclass
 * builds through populateData. The colors load only when getColor or getColors is first called,
 * and each member's group is then set to this group's name unless overrideChildGroup is false.
 * Before loading, size reports the count passed to the constructor.
 */
package com.brararia.colormixer.model.library;

public abstract class PaintColorGroup extends PaintColor {

    public boolean isFirst;
    protected boolean overrideChildGroup = true;
    public boolean isExpanded = false;
    boolean isRestricted;
    protected int size;

    private PaintColor[] colors;

    public PaintColorGroup(String brand, String code, String name, int type, int size) {
        this(brand, code, name, type, size, false);
    }

    public PaintColorGroup(String brand, String code, String name, int type, int size, boolean isRestricted) {
        // The group paint has rgb 0, normal reflectiveness, full smoothness and opacity, and no
        // group.
        super(code, code, 0, name, brand, type, PaintColor.Reflectiveness.Normal, 1.0f, 1.0f);
        this.size = size;
        this.isRestricted = isRestricted;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    /**
     * Loading runs again whenever colors is null or empty.
     */
    private void checkData() {
        if (colors == null || colors.length == 0) {
            colors = populateData();
            for(PaintColor color : colors)
                if(overrideChildGroup)
                    color.group = name;
        }
    }

    /**
     * Creates the colors of this group
     * @return Array of paint colors that belongs to this group
     */
    public abstract PaintColor[] populateData();

    public static PaintColor[] combine(PaintColorGroup[] groups) {
        PaintColor[] result;
        int count = 0;
        // The first pass counts to size the array exactly, and it loads every group's colors.
        for (PaintColorGroup group : groups)
            count += group.getColors().length;
        result = new PaintColor[count];
        int i = 0;
        for (PaintColorGroup group : groups)
            for (PaintColor color: group.getColors()) {
                result[i] = color;
                i++;
            }
        return result;
    }

    public int size() {
        if(colors != null)
            return colors.length;
        // For example, a group built with size 24 reports 24 until its colors are loaded.
        return size;
    }

    /**
     * An index out of range throws.
     */
    public PaintColor getColor(int index) {
        checkData();
        return colors[index];
    }

    public PaintColor[] getColors() {
        checkData();
        return colors;
    }

}
