package com.brararia.colormixer.model.library;

import android.content.Context;

/**
 * The result of a search: its groups hold the hits, and everything else comes from the searched
 * library. A search of a result searches that library again, so an empty term gives it back whole.
 */
public class SearchResultLibrary extends GroupedColorLibrary {
    private final SearchableColorLibrary source;

    public SearchResultLibrary(SearchResultGroup[] groups, SearchableColorLibrary source) {
        super(source.getName(), source.getDesc(), source.getIcon(), groups, source.isRestricted());
        this.source = source;
    }

    @Override
    public SearchableColorLibrary searchLibrary(String searchTerm, boolean includeRestricted) {
        return source.searchLibrary(searchTerm, includeRestricted);
    }

    @Override
    public String getTitle(Context context) {
        return source.getTitle(context);
    }

    @Override
    public boolean isEditable() {
        return source.isEditable();
    }

    @Override
    public boolean isDiscontinued() {
        return source.isDiscontinued();
    }
}
