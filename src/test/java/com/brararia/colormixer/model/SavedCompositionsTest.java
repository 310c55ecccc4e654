/*
 * Tests how SavedCompositions keeps mixes across an app restart. addComposition refuses a
 * composition equal to one already held, save writes the list through the app database, and
 * restoreSavedCompositions reads it back into a fresh instance. The effects of save and restore
 * are only checked after settle(), and restore() bundles that sequence with a check that listeners
 * hear exactly one change. Further tests show that a stored entry is unaffected by later edits to
 * the object that was added, that a failed restore does not cost the stored mixes on the next
 * save, and that exported user data imports without duplicates.
 */
package com.brararia.colormixer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.brararia.colormixer.AppTest;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.UserColorLibrary;
import com.brararia.colormixer.utils.MixResolver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedCompositionsTest extends AppTest {
    /**
     * Robolectric's application context, used for every database and preferences call in these
     * tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Red plus blue under legacy settings; after a restore its settings must still report
     * usePhysical as false.
     */
    private final Composition mix = new Composition(PaintColor.createGeneric(0xff0000),
            PaintColor.createGeneric(0x0000ff), MixSettings.legacySettings.copy());
    /**
     * The same colour that MixResolverTest traces through unmixPrime, so this is a four-element
     * prime unmix.
     */
    private final Composition unmix = MixResolver.unmixPrime(PaintColor.createGeneric(0x4DCC80));

    /**
     * Reads the stored mixes into a new instance and fails unless listeners were told exactly
     * once, whether the restore notified twice or not at all. The one-slot array lets the lambda
     * count, because a captured local must be effectively final.
     */
    private SavedCompositions restore() {
        SavedCompositions restored = new SavedCompositions();
        int[] changes = {0};
        restored.addChangeListener(() -> changes[0]++);
        restored.restoreSavedCompositions(context);
        // Without settle() the counter and the list would still be empty when checked.
        settle();
        assertEquals(1, changes[0]);
        return restored;
    }

    @Test
    public void savedMixesComeBackWithTheirModeSettingsAndParts() {
        SavedCompositions saved = new SavedCompositions();
        assertTrue(saved.addComposition(mix));
        // An equal red and blue composition built separately is refused, so duplicates are judged
        // by equality and not by identity.
        assertFalse(saved.addComposition(new Composition(PaintColor.createGeneric(0xff0000),
                PaintColor.createGeneric(0x0000ff), MixSettings.legacySettings.copy())));
        assertTrue(saved.addComposition(unmix));
        saved.save(context);
        settle();

        SavedCompositions restored = restore();
        // Two entries, because the refused duplicate never reached storage.
        assertEquals(2, restored.size());
        assertEquals(mix, restored.get(0));
        assertFalse(restored.get(0).settings.usePhysical);
        Composition primes = restored.get(1);
        assertTrue(primes.isUnmix());
        assertEquals(unmix.target, primes.target);
        // An unmix is checked element by element: colour, ratio within 1e-6 because ratios are
        // floating point, and part count all have to come back.
        for (int i = 0; i < unmix.getSize(); i++) {
            assertEquals(unmix.getElement(i).color, primes.getElement(i).color);
            assertEquals(unmix.getRatio(i), primes.getRatio(i), 1e-6);
            assertEquals(unmix.getElement(i).numOfParts, primes.getElement(i).numOfParts);
        }

        // Saving replaces what was stored.
        saved.remove(0);
        saved.save(context);
        settle();
        // One entry and not two, so the earlier rows are gone rather than appended to.
        assertEquals(1, restore().size());
    }

    @Test
    public void laterEditsAndExportKeepEachSavedMix() {
        PaintColor red = PaintColor.createGeneric(0xff0000), purple = PaintColor.createGeneric(0x800080);
        // A conversion from red towards purple with explicit parts of 0.3 red and 0.7 blue.
        Composition conversion = new Composition(red, purple, Arrays.asList(new Element(0xff0000, 0.3),
                new Element(0x0000ff, 0.7)), MixSettings.legacySettings.copy());
        SavedCompositions saved = new SavedCompositions();
        assertTrue(saved.addComposition(conversion));
        // The screen goes on editing its composition and saves it again.
        conversion.updateRatio(0.4f, 0.6f);
        // The second add is accepted because the held entry still has ratio 0.3, so the edited 0.4
        // and 0.6 version is not a duplicate of it.
        assertTrue(saved.addComposition(conversion));
        assertEquals(0.3, saved.get(0).getRatio(0), 1e-6);
        // Both versions appear in the stored form used for export.
        assertEquals(2, saved.getStoredCompositions().size());
    }

    @Test
    public void aFailedRestoreLeavesTheStoredMixes() throws Exception {
        SavedCompositions saved = new SavedCompositions();
        saved.addComposition(mix);
        saved.addComposition(unmix);
        saved.save(context);
        settle();
        // The database cannot be opened while the app restores, and works again when the user saves.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The working database is kept so it can be put back once the failing restore has run.
        Object working = instance.get(null);
        // The replacement is built with a path inside the real database's own path. According to
        // the comment above, it cannot be opened.
        instance.set(null, Room.databaseBuilder(context, AppDatabase.class, context.getDatabasePath("colormixer") + "/db").build());
        SavedCompositions app = new SavedCompositions();
        // This restore runs while only the replacement database is in place.
        app.restoreSavedCompositions(context);
        settle();
        instance.set(null, working);
        // The app adds one new unmix after the failed restore and saves its list.
        app.addComposition(MixResolver.unmixPrime(PaintColor.createGeneric(0x102030)));
        app.save(context);
        settle();
        // Two, not one, so the save did not replace the two stored mixes with the app's single new
        // entry.
        assertEquals(2, restore().size());
    }

    @Test
    public void exportedUserDataImportsWithoutDuplicates() {
        SavedCompositions saved = new SavedCompositions();
        saved.addComposition(mix);
        saved.addComposition(unmix);
        StoredUserData data = new StoredUserData();
        data.savedMixes = saved.getStoredCompositions();
        PaintColor red = PaintColor.processColorType(PaintColor.Type.Generic, "Acme", "Shelf 1", "R", 0xcc0000, "Red");
        StoredUserColor noCode = StoredUserColor.create(PaintColor.createGeneric(0x00cc00));
        // A user colour whose code is null goes through export and import alongside a normal one.
        noCode.code = null;
        data.userColors = new ArrayList<>(Arrays.asList(StoredUserColor.create(red), noCode));

        // The imported data comes from a full encode and decode of the exported object.
        StoredUserData imported = StoredUserData.decode(data.encode());
        SavedCompositions target = new SavedCompositions();
        target.addComposition(mix);
        // With false, only the unmix counts as new, because target already holds an equal copy of
        // mix. With true, both are counted, and afterwards the second entry is still the unmix.
        assertEquals(1, target.addSavedMixes(imported.savedMixes, false));
        assertEquals(2, target.addSavedMixes(imported.savedMixes, true));
        assertTrue(target.get(1).isUnmix());

        UserColorLibrary.init(context);
        settle();
        UserColorLibrary library = UserColorLibrary.getInstance();
        // Only one of the two colours is counted, and red then sits first in the library.
        // Importing again with false adds nothing.
        assertEquals(1, library.addSavedColors(imported.userColors, true));
        assertEquals(0, library.addSavedColors(imported.userColors, false));
        settle();
        assertEquals(red, library.getColor(0));
        // The group label survives export, decode and import.
        assertEquals("Shelf 1", library.getColor(0).group);
    }
}
