/*
 * Read-only view of a color library: colors reached by flat index or by group, display metadata,
 * and a search that returns another library.
 */
package com.brararia.colormixer.model.library;

import android.content.Context;

public interface ColorLibrary {
    PaintColor getColor(int index);
    String getDesc();
    PaintColorGroup getGroup(int index);
    int getIcon();
    int getName();
    String getTitle(Context context);
    boolean isEditable();
    boolean isRestricted();
    int numOfGroups();
    /**
     * Implementations may narrow the return type, as GroupedColorLibrary does.
     */
    ColorLibrary searchLibrary(String searchTerm, boolean includeRestricted);
    int size();
    boolean isDiscontinued();
}
