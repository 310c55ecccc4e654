package com.brararia.colormixer.model.library;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A library whose search gives another searchable library, so a screen can replace its library
 * with the result and search again.
 */
public abstract class SearchableColorLibrary implements ColorLibrary {

    @Override
    public abstract SearchableColorLibrary searchLibrary(String searchTerm, boolean includeRestricted);

    /**
     * True when the text holds the key, which the callers have lowercased; a null text never
     * matches.
     */
    protected static boolean match(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(getName());
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isDiscontinued() {
        return false;
    }

    /**
     * Searches every library and gathers their result groups in library order. A blank query gives
     * an empty library. Result groups without a name take their library's title.
     */
    public static GroupedColorLibrary search(Context context, String query, boolean includeRestricted,
                                             SearchableColorLibrary[] libraries) {
        List<PaintColorGroup> groups = new ArrayList<>();
        if (query != null && !query.trim().isEmpty()) {
            for (SearchableColorLibrary library : libraries) {
                SearchableColorLibrary result = library.searchLibrary(query, includeRestricted);
                for (int i = 0; i < result.numOfGroups(); i++) {
                    PaintColorGroup group = result.getGroup(i);
                    if (group.size() > 0) {
                        if (TextUtils.isEmpty(group.name)) {
                            group.name = library.getTitle(context);
                        }
                        groups.add(group);
                    }
                }
            }
        }
        return new GroupedColorLibrary(0, "", 0, groups.toArray(new PaintColorGroup[0]), false);
    }
}
