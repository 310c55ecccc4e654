/*
 * Joins several color groups into one library with a single flat index across all of them. It can
 * also filter the groups by a search term into a new result library. The constructor records each
 * group's end index. It also writes to the groups themselves, marking the first one and making
 * every group restricted when the library is.
 */
package com.brararia.colormixer.model.library;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupedColorLibrary extends SearchableColorLibrary {
    private final PaintColorGroup[] groups;
    private final int[] indexLookUp;
    private final int size;
    private final int iconRes;
    private final int name;
    private final String desc;
    private final boolean isRestricted;

    public GroupedColorLibrary(int name, String desc, int iconRes, PaintColorGroup[] groups, boolean isRestricted) {
        this.groups = groups;
        this.name = name;
        this.desc = desc;
        this.iconRes = iconRes;
        // Holds cumulative end positions: group sizes [3, 2, 4] give [3, 5, 9] and a size of 9.
        this.indexLookUp = new int[groups.length];
        int index = 0;
        for (int i=0; i<groups.length; i++) {
            index += groups[i].size();
            indexLookUp[i] = index;
            groups[i].isRestricted = isRestricted || groups[i].isRestricted();
            groups[i].isFirst = i == 0;
        }
        this.size = index;
        this.isRestricted = isRestricted;
    }

    @Override
    public PaintColor getColor(int index) {
        // Finds the first group whose end exceeds index and subtracts the previous end: with ends
        // [3, 5, 9], index 4 goes to group 1, position 1. Indices at or past size return
        // PaintColor.NONE.
        int prevIndex = 0;
        for (int i=0; i<indexLookUp.length; i++) {
            if (index < indexLookUp[i]) {
                return groups[i].getColor(index - prevIndex);
            }
            prevIndex = indexLookUp[i];
        }
        return PaintColor.NONE;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public PaintColorGroup getGroup(int i) {
        return groups[i];
    }

    @Override
    public int getIcon() {
        return iconRes;
    }

    @Override
    public int getName() {
        return name;
    }

    @Override
    public boolean isRestricted() {
        return isRestricted;
    }

    @Override
    public int numOfGroups() {
        return groups.length;
    }

    @Override
    public SearchableColorLibrary searchLibrary(String searchTerm, boolean includeRestricted) {
        // A null or empty term returns this library itself, not a copy.
        if (TextUtils.isEmpty(searchTerm)) return this;
        searchTerm = searchTerm.toLowerCase();
        List<SearchResultGroup> result = new ArrayList<>();
        for (int i=0; i<numOfGroups(); i++) {
            var resultGroup = new SearchResultGroup(groups[i]);
            for (int j=0; j<groups[i].size; j++) {
                // Colors of restricted groups are left out unless includeRestricted is set. The
                // term was lowercased above, and brand, name and code are each checked with match.
                if ((!groups[i].isRestricted() || includeRestricted)) {
                    var c = groups[i].getColor(j);
                    if (
                        match(c.brand, searchTerm)
                        || match(c.name, searchTerm)
                        || match(c.code, searchTerm)
                    ) {
                        resultGroup.addColor(c);
                    }
                }
            }
            // Groups with no hits are dropped, so result group positions need not line up with
            // this library's.
            if (resultGroup.size > 0) {
                result.add(resultGroup);
            }
        }
        SearchResultGroup[] resultGroups = result.toArray(new SearchResultGroup[result.size()]);
        return new SearchResultLibrary(resultGroups, this);
    }

    @Override
    public int size() {
        return size;
    }
}
