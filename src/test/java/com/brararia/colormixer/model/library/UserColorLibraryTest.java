/*
 * Tests UserColorLibrary against the database each test starts with. load() initialises the
 * singleton and waits with settle(); it runs before every test and again whenever a check needs
 * data read back from storage. The tests cover adding without duplicates, moving colours kept
 * under an older preferences key into the database, deleting by id or else by rgb, and sort and
 * group modes that reorder colours and persist across reloads.
 */
package com.brararia.colormixer.model.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.brararia.colormixer.AppTest;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.StoredColor;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

public class UserColorLibraryTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is reassigned on every load(), since each reload goes through init and getInstance
     * again.
     */
    private UserColorLibrary library;

    /** Loads the library from this test's new database, as the app does at start. */
    @Before
    public void load() {
        UserColorLibrary.init(context);
        settle();
        library = UserColorLibrary.getInstance();
    }

    private static PaintColor paint(int type, String brand, int rgb, String name) {
        // Every test colour gets the group label Shelf 1, and its code is the upper-cased name.
        return PaintColor.processColorType(type, brand, "Shelf 1", name.toUpperCase(), rgb, name);
    }

    private void assertNames(String... names) {
        // Checks both the count and the order of the names.
        assertEquals(names.length, library.size());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], library.getColor(i).name);
    }

    @Test
    public void addedColoursAreStoredOnceAndComeBackOnReload() {
        PaintColor red = paint(PaintColor.Type.Enamel, "Acme", 0xcc0000, "Red");
        library.addColor(red);
        // A paint with red's type, brand and rgb but another name and code is not added, and
        // neither is PaintColor.NONE.
        library.addColor(paint(PaintColor.Type.Enamel, "Acme", 0xcc0000, "Same paint"));
        library.addColor(PaintColor.NONE);
        settle();
        assertEquals(1, library.size());
        // Storing assigns red a positive id once the pending work has settled.
        assertTrue(red.id > 0);
        load();
        assertEquals(red, library.getColor(0));
        // The reloaded colour is equal to red and carries the same id.
        assertEquals(red.id, library.getColor(0).id);
    }

    @Test
    public void legacyColoursMoveToTheDatabaseAndStayDeleted() {
        PaintColor red = paint(PaintColor.Type.Enamel, "Acme", 0xcc0000, "Red");
        // A JSON array of one StoredColor is written under the older key. commit writes it before
        // load() runs.
        context.getSharedPreferences("color", Context.MODE_PRIVATE).edit()
                .putString("USER_LIBRARY_V3", new Gson().toJson(new StoredColor[]{new StoredColor(red)})).commit();
        load();
        assertNames("Red");
        library.deleteColor(library.getColor(0));
        settle();
        load();
        // After a deletion and a reload the colour stays gone, so the older entry is not imported
        // a second time.
        assertEquals(0, library.size());
    }

    @Test
    public void deleteMatchesByIdOrElseByRgb() {
        PaintColor red = paint(PaintColor.Type.Enamel, "Acme", 0xcc0000, "Red");
        PaintColor blue = paint(PaintColor.Type.Enamel, "Acme", 0x0000cc, "Blue");
        library.addColor(red);
        library.addColor(blue);
        settle();
        // Red already holds its id from the add, so the id picks the row.
        library.deleteColor(red);
        settle();
        load();
        assertNames("Blue");
        // A copy never saved has no id, so the rgb decides.
        library.deleteColor(PaintColor.createGeneric(0x0000cc));
        settle();
        load();
        assertEquals(0, library.size());
    }

    @Test
    public void sortAndGroupModesOrderTheColoursAndPersist() {
        library.addColor(paint(PaintColor.Type.Enamel, "Acme", 0xcc0000, "beta"));
        library.addColor(paint(PaintColor.Type.Acrylic, "", 0x0000cc, "Alpha"));
        library.addColor(paint(PaintColor.Type.Enamel, "Acme", 0x00cc00, "Gamma"));
        settle();
        // Without a sort mode, colours keep the order they were added in.
        assertNames("beta", "Alpha", "Gamma");
        library.setSortMode(UserColorLibrary.SORT_HUE);
        settle();
        // By hue: 0xcc0000 is at 0°, 0x00cc00 at 120° and 0x0000cc at 240°, which gives beta,
        // Gamma, Alpha.
        assertNames("beta", "Gamma", "Alpha");
        library.setSortMode(UserColorLibrary.SORT_NAME);
        settle();
        // Lower-case beta lands between Alpha and Gamma, so name sorting ignores case. By plain
        // character codes, b would follow G.
        assertNames("Alpha", "beta", "Gamma");
        // Groups follow the sorted order of their first colour; the colours keep their own group.
        assertEquals(2, library.numOfGroups());
        assertEquals("Acrylic", library.getGroup(0).name);
        assertEquals("Enamel", library.getGroup(1).name);
        assertEquals(2, library.getGroup(1).size());
        assertEquals("Gamma", library.getGroup(1).getColor(1).name);
        assertEquals("Shelf 1", library.getGroup(1).getColor(1).group);
        library.setGroupMode(UserColorLibrary.GROUP_BRAND);
        settle();
        // Alpha's empty brand falls under the shared Other label, which comes first because Alpha
        // sorts first.
        assertEquals(context.getString(R.string.group_other), library.getGroup(0).name);
        assertEquals("Acme", library.getGroup(1).name);
        library.setGroupMode(UserColorLibrary.GROUP_NONE);
        settle();
        // With no grouping, all three colours share a single group.
        assertEquals(1, library.numOfGroups());
        assertEquals(3, library.getGroup(0).size());
        // Both modes are read back after the reload, along with the order they produce.
        load();
        assertEquals(UserColorLibrary.SORT_NAME, library.getSortMode());
        assertEquals(UserColorLibrary.GROUP_NONE, library.getGroupMode());
        assertNames("Alpha", "beta", "Gamma");
    }
}
