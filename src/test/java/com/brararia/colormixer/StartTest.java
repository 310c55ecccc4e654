/*
 * Drives the main activity through the test base's start, restart, click and settle helpers, and
 * reads the current screen after each step. The tests check that all seven menu buttons are shown
 * and that the saved-mixes label and its enabled state follow the number of saved compositions.
 * They also check that each button opens its own screen and the home item returns to the menu. A
 * last test checks that the export item, with nothing purchased, opens a purchase dialog.
 */
package com.brararia.colormixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.SavedCompositions;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.ui.ColorPickerFragment;
import com.brararia.colormixer.ui.LibraryListFragment;
import com.brararia.colormixer.ui.MixParamsFragment;
import com.brararia.colormixer.ui.SavedCompositionFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void opensTheMainMenuWithItsSevenButtons() {
        MixerMainActivity activity = start();
        assertTrue(screen() instanceof MenuFragment);
        int[] ids = {R.id.mix, R.id.unmix, R.id.convert, R.id.library, R.id.color_picker, R.id.saved_mixes, R.id.expert};
        for (int id : ids) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // With no saved compositions the label reads in the plural with a count of 0 and the
        // button is disabled; with one saved, the label switches to the singular form.
        Button saved = activity.findViewById(R.id.saved_mixes);
        assertEquals("Saved mixes (0)", saved.getText().toString());
        assertFalse(saved.isEnabled());
    }

    @Test
    public void everyMenuButtonOpensItsScreenAndUpReturns() {
        MixerMainActivity activity = start();
        SavedCompositions.instance.addComposition(new Composition(PaintColor.createGeneric(0xff0000),
                PaintColor.createGeneric(0x0000ff), MixSettings.legacySettings));
        // The composition is saved through the activity before the restart, and the label after
        // the restart is expected to count it.
        SavedCompositions.instance.save(activity);
        activity = restart();
        Button saved = activity.findViewById(R.id.saved_mixes);
        assertEquals("Saved mix (1)", saved.getText().toString());
        int[] ids = {R.id.mix, R.id.unmix, R.id.convert, R.id.library, R.id.color_picker, R.id.saved_mixes, R.id.expert};
        // Indexed in step with ids: mix, unmix and convert all lead to the same MixParamsFragment
        // class, and expert leads to CompositionFragment.
        Class<?>[] screens = {MixParamsFragment.class, MixParamsFragment.class, MixParamsFragment.class,
                LibraryListFragment.class, ColorPickerFragment.class, SavedCompositionFragment.class,
                CompositionFragment.class};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(activity.findViewById(ids[i]).isEnabled());
            click(ids[i]);
            assertEquals(screens[i], screen().getClass());
            // Robolectric's shadow simulates the Up item, and settle runs before the check so that
            // the back navigation has completed.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            settle();
            assertTrue(screen() instanceof MenuFragment);
        }
    }

    @Test
    public void unpaidExportOpensThePurchaseDialog() {
        MixerMainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.export_data);
        settle();
        // Index 1 is read because the dialog is expected to sit after the menu fragment in the
        // fragment manager's list.
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(dialog instanceof PurchaseDialog);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
    }
}
