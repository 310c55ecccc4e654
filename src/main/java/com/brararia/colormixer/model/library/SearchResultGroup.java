package com.brararia.colormixer.model.library;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of search hits. The colours stay shared with their library, so their own group is kept.
 */
public class SearchResultGroup extends PaintColorGroup {
    private final List<PaintColor> hits = new ArrayList<>();

    public SearchResultGroup() {
        super("", "", "", 0, 0);
        overrideChildGroup = false;
    }

    /**
     * An empty group named like the searched group, and locked like it.
     */
    public SearchResultGroup(PaintColorGroup source) {
        super(source.brand, source.code, source.name, source.type, 0, source.isRestricted());
        overrideChildGroup = false;
    }

    public SearchResultGroup(List<PaintColor> colors) {
        this();
        for (PaintColor color : colors) {
            addColor(color);
        }
    }

    public void addColor(PaintColor color) {
        hits.add(color);
        size++;
    }

    @Override
    public PaintColor[] populateData() {
        return hits.toArray(new PaintColor[0]);
    }
}
