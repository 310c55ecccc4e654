/*
 * Tests text search over colour libraries. A small GroupedColorLibrary built from two anonymous
 * PaintColorGroup subclasses, one of them restricted, is searched by name, code and brand
 * regardless of case. Restricted groups join a result only when the second argument is true.
 * Searching a result searches its source library again, and SearchableColorLibrary.search merges
 * several libraries into one grouped result that keeps only groups with matches, in the libraries'
 * order.
 */
package com.brararia.colormixer.model.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.brararia.colormixer.AppTest;
import com.brararia.colormixer.R;

import org.junit.Test;

public class LibrarySearchTest extends AppTest {
    private static final PaintColor DARK_RED = paint("A-1", 0xaa0000, "Dark Red");
    private static final PaintColor GREEN = paint("A-2", 0x00aa00, "Green");
    private static final PaintColor BRIGHT_RED = paint("R-1", 0xff0000, "Bright Red");

    private static PaintColor paint(String code, int rgb, String name) {
        // Every test colour is an Acme enamel with no group label of its own.
        return PaintColor.processColorType(PaintColor.Type.Enamel, "Acme", null, code, rgb, name);
    }

    private static PaintColorGroup group(String name, boolean restricted, PaintColor... colors) {
        // Each group simply hands back the colours it was given from populateData.
        return new PaintColorGroup("Acme", "", name, 0, colors.length, restricted) {
            @Override
            public PaintColor[] populateData() {
                return colors;
            }
        };
    }

    private static GroupedColorLibrary library() {
        // The Open group holds dark red and green, and the restricted Locked group holds bright
        // red.
        return new GroupedColorLibrary(R.string.lib_title_ral, "", 0,
                new PaintColorGroup[]{group("Open", false, DARK_RED, GREEN), group("Locked", true, BRIGHT_RED)}, false);
    }

    @Test
    public void searchIgnoresCaseAndSkipsRestrictedGroupsUnlessAsked() {
        GroupedColorLibrary library = library();
        // Upper-case RED still matches, but only Dark Red, because Bright Red sits in the
        // restricted group.
        SearchableColorLibrary result = library.searchLibrary("RED", false);
        assertEquals(1, result.size());
        assertSame(DARK_RED, result.getColor(0));
        // When restricted groups are allowed, both reds match, and the Locked group's match comes
        // second.
        assertEquals(2, library.searchLibrary("red", true).size());
        assertEquals("Locked", library.searchLibrary("red", true).getGroup(1).name);
        // Code and brand match too.
        assertSame(GREEN, library.searchLibrary("a-2", false).getColor(0));
        // The brand Acme matches both colours of the open group.
        assertEquals(2, library.searchLibrary("acme", false).size());
    }

    @Test
    public void aSearchOfAResultSearchesItsSourceAgain() {
        GroupedColorLibrary library = library();
        SearchableColorLibrary result = library.searchLibrary("red", false);
        // An empty query on a result hands back the source library itself.
        assertSame(library, result.searchLibrary("", false));
        // Green was not in the red result, yet it is found, because the search runs on the source.
        assertSame(GREEN, result.searchLibrary("green", false).getColor(0));
    }

    @Test
    public void searchOverSeveralLibrariesGathersNonEmptyGroupsInLibraryOrder() {
        Context context = RuntimeEnvironment.getApplication();
        UserColorLibrary.init(context);
        settle();
        UserColorLibrary user = UserColorLibrary.getInstance();
        PaintColor mine = PaintColor.processColorType(PaintColor.Type.Acrylic, "Acme", "Shelf 1", "M-1", 0x123456, "My red");
        user.addColor(mine);
        settle();
        SearchableColorLibrary[] libraries = {library(), RALColorLibrary.getInstance(), user};
        // Across the three libraries only two groups match: the Open group and the user library's.
        // Its colours are indexed across groups, so dark red is 0, green is 1 and the user's
        // colour is 2.
        GroupedColorLibrary found = SearchableColorLibrary.search(context, "acme", false, libraries);
        assertEquals(2, found.numOfGroups());
        assertEquals("Open", found.getGroup(0).name);
        // The user library's result group has no name, so it takes the library's title.
        assertEquals(context.getString(R.string.lib_title_my), found.getGroup(1).name);
        assertSame(mine, found.getColor(2));
        // Naming the result group after the library leaves the colour's own group label untouched.
        assertEquals("Shelf 1", mine.group);
        // A query of spaces alone yields an empty result.
        assertEquals(0, SearchableColorLibrary.search(context, "  ", false, libraries).size());
        user.deleteColor(mine);
        settle();
    }
}
