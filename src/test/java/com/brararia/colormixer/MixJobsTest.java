/*
 * Drives the mixing features end to end under Robolectric. Each test starts the app and taps the
 * main-menu buttons. It fills colour slots through the picker dialog and then checks the
 * composition adapter, snackbars, options-menu check marks and saved-mix store. The private
 * helpers all act on the activity that controller currently holds and call settle() before the
 * next step reads the screen. The picker helpers find the dialog by its fragment tag, switch its
 * pager to a tab and work that page, so a picker must already be open. Several tests also change
 * singletons such as SavedCompositions.instance and the user colour library directly.
 */
package com.brararia.colormixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.Prime;
import com.brararia.colormixer.model.SavedCompositions;
import com.brararia.colormixer.model.StoredUserData;
import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.TamiyaColors;
import com.brararia.colormixer.model.library.UserColorLibrary;
import com.brararia.colormixer.ui.ColorMixView;
import com.brararia.colormixer.ui.LibraryPickerFragment;
import com.brararia.colormixer.ui.MixLabFragment;
import com.brararia.colormixer.ui.SavedCompositionFragment;
import com.brararia.colormixer.ui.ValuePickerFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.stream.IntStream;

import billing.BillingManager;
import billing.ErrorDialogFragment;
import billing.ProductState;

/**
 * The mixing jobs, each run from the main menu as a user runs it.
 */
public class MixJobsTest extends AppTest {
    /**
     * Ids of the material snackbar's message and action views; snackbar() searches the whole
     * window for the last view carrying one of them.
     */
    private static final int SNACK_TEXT = com.google.android.material.R.id.snackbar_text;
    private static final int SNACK_ACTION = com.google.android.material.R.id.snackbar_action;

    /**
     * Returns null when no fragment has the tag, which the narrow-screen test uses to tell that no
     * picker is open.
     */
    private DialogFragment pickerDialog() {
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("PickColorDialog");
    }

    /** Shows the picker tab, settled, and returns its page. */
    private Fragment tab(int index, Class<?> page) {
        ((ViewPager) pickerDialog().requireView().findViewById(R.id.viewPager)).setCurrentItem(index);
        // Settling after the page change lets the pager attach that page's fragment before the
        // dialog's child fragments are searched.
        settle();
        // Takes the first child fragment of the requested type, so the index and the class must
        // name the same tab, e.g. 2 with ValuePickerFragment.
        for (Fragment f : pickerDialog().getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f;
        }
        // No child of that type means the tab index and the page class disagree.
        throw new AssertionError("no " + page);
    }

    /** Types rgb's code in the open picker's value tab and taps the given button. */
    private void pick(int rgb, int button) {
        // type writes rgb as six lower-case hex digits with leading zeros, so 0x4a7fb0 becomes
        // "4a7fb0" and 0x0000ff becomes "0000ff".
        type(rgb);
        Button btn = pickerDialog().requireView().findViewById(button);
        // Checking that the button is enabled makes a colour the picker refuses fail here, not at
        // some later assertion.
        assertTrue(btn.isEnabled());
        click(btn);
    }

    /** Types rgb's code in the open picker's value tab, into its selected swatch. */
    private void type(int rgb) {
        ((SearchView) tab(2, ValuePickerFragment.class).requireView().findViewById(R.id.searchView))
                .setQuery(String.format("%06x", rgb), false);
        settle();
    }

    /** Picks the first paint of the given library's first group in the open picker. */
    private void pickPaint(int library) {
        // Page 1 of the picker's pager is the library tab; the spinner index is the same index
        // LibraryRegistry.get takes.
        View page = tab(1, LibraryPickerFragment.class).requireView();
        ((Spinner) page.findViewById(R.id.library_dropdown)).setSelection(library);
        settle();
        RecyclerView grid = page.findViewById(R.id.palette_recycler_view);
        // Row 0 of the grid is the first group's header. When that group is collapsed, tapping the
        // header expands it, so that row 1 is the group's first paint.
        if (!LibraryRegistry.getInstance().get(library).getGroup(0).isExpanded) click(row(grid, 0, R.id.btnColor));
        click(row(grid, 1, R.id.btnColor));
        // btnCenter confirms the selected paint for the slot that opened the dialog.
        click(pickerDialog().requireView().findViewById(R.id.btnCenter));
    }

    /** Taps a colour slot's swatch, which opens the picker dialog. */
    private void slot(int id) {
        // The slot id names a compound view; its inner btnColor is the swatch whose tap opens the
        // picker.
        click(controller.get().findViewById(id).findViewById(R.id.btnColor));
    }

    private void menu(int id) {
        // performIdentifierAction runs the item's action straight from the shadow's menu, without
        // opening the menu on screen.
        shadowOf(controller.get()).getOptionsMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** Whether the options menu, as opened now, shows the item checked. */
    private boolean checked(int id) {
        // Invalidating first rebuilds the options menu, so the check mark reflects the current
        // state and not the state when the menu was last built.
        controller.get().invalidateOptionsMenu();
        settle();
        return shadowOf(controller.get()).getOptionsMenu().findItem(id).isChecked();
    }

    /** The text or action of the last snackbar shown. */
    private TextView snackbar(int id) {
        // Searching from the decor view reaches every view in the window, wherever the snackbar is
        // attached.
        return last(controller.get().getWindow().getDecorView(), id);
    }

    /**
     * Depth-first walk that replaces the match each time it finds another, so it returns the last
     * view in tree order with the id, or null if there is none. The cast assumes each matching
     * view is a TextView.
     */
    private static TextView last(View view, int id) {
        TextView found = view.getId() == id ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = last(((ViewGroup) view).getChildAt(i), id);
                if (child != null) found = child;
            }
        }
        return found;
    }

    /** The list's row at the position, laid out on screen, or its view with the id (0: the row). */
    private static View row(RecyclerView list, int position, int id) {
        // scrollToPosition only requests a scroll. The explicit measure and layout at the list's
        // own size carry it out now, so the holder exists. A position with no holder would throw
        // NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Single-pointer event with a down time of 0 and the given event time; the event is recycled
     * into the pool once dispatched.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at the given fraction of the view's width. */
    private void tap(View view, float at) {
        // Down, then up 50 ms later at the same point, halfway down the view; at = 0.9 taps near
        // the right edge and at = 0.1 near the left.
        touch(view, 0, MotionEvent.ACTION_DOWN, view.getWidth() * at, view.getHeight() / 2f);
        touch(view, 50, MotionEvent.ACTION_UP, view.getWidth() * at, view.getHeight() / 2f);
        settle();
    }

    /** Swipes a list row to the right and lets the list's animations finish. */
    private void swipe(RecyclerView list, int position) {
        // One down and ten moves, 20 ms apart, with x = 5 + i * 9% of the width. At width 1000
        // that is 5, 95, …, 905, and the up then lands at 950.
        View item = row(list, position, 0);
        float y = item.getTop() + item.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            touch(list, i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 5 + i * list.getWidth() * 0.09f, y);
        }
        touch(list, 220, MotionEvent.ACTION_UP, list.getWidth() * 0.95f, y);
        // Idling the main looper for two seconds lets the swipe's animations finish before the
        // adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        draw(list); // the list's frame, which moves the swiped row
    }

    /** Draws the view as the screen does; returns the number of shapes (paths) drawn. */
    private static int draw(View view) {
        // The bitmap is sized to the view, so the view must already be laid out with a nonzero
        // size; createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The shadow canvas counts the paths drawn. Tests compare this count before and after a
        // change, never against a fixed number.
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    /** The adapter of the composition screen shown. */
    private MixCompositionAdapter shown() {
        // The cast assumes the resolution list is on screen and backed by a MixCompositionAdapter.
        return (MixCompositionAdapter) ((RecyclerView) controller.get().findViewById(R.id.resolution)).getAdapter();
    }

    /**
     * Compares blue, green and red one byte at a time (shifts 0, 8, 16) and ignores alpha.
     * 0x9a4a9a against 0x8f5aa0 differs by 11, 16 and 6, so it passes at tolerance 16; a
     * difference of 17 in any channel fails.
     */
    private static boolean near(int a, int b, int tolerance) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > tolerance) return false;
        }
        return true;
    }

    @Test
    public void mix() {
        start();
        menu(R.id.use_physical); // legacy mixing, which the lab then mixes with
        // Opens the mix screen and fills A and B from two different libraries, then C with white
        // typed as a code.
        click(R.id.mix);
        slot(R.id.btnUnmixColor);
        pickPaint(4); // Tamiya: enamel
        slot(R.id.colorBoxB);
        pickPaint(8); // Winsor & Newton: oil
        slot(R.id.colorBoxC);
        pick(0xffffff, R.id.btnCenter);
        // Paints of different types need a confirmation first; only the positive answer leads to
        // the lab.
        click(R.id.mix_action);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Different paint types", shadowOf(ask).getTitle().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen() instanceof MixLabFragment);

        // The colour code is read before the toggles so that it can be compared once the setting
        // is back where it started.
        ColorMixView mixView = controller.get().findViewById(R.id.mixView);
        TextView code = screen().requireView().findViewById(R.id.color_code);
        String before = code.getText().toString();
        // Physical mixing was switched off in the main menu, and the lab shows the same state.
        assertFalse(checked(R.id.use_physical));
        menu(R.id.use_physical);
        assertTrue(checked(R.id.use_physical));
        // The second toggle restores the setting, and the mixed code must be the one shown before.
        menu(R.id.use_physical);
        assertEquals(before, code.getText().toString());
        // One frame is drawn before the drag, as the screen would draw one before any touch.
        draw(mixView);
        float y = mixView.getHeight() * 0.4f;
        // A drag across 40% of the width, at 40% of the height, must change the shown colour code.
        touch(mixView, 0, MotionEvent.ACTION_DOWN, mixView.getWidth() * 0.3f, y);
        touch(mixView, 50, MotionEvent.ACTION_MOVE, mixView.getWidth() * 0.7f, y);
        touch(mixView, 90, MotionEvent.ACTION_UP, mixView.getWidth() * 0.7f, y);
        settle();
        assertNotEquals(before, code.getText().toString());
        // Two flat paints mix flat: the empty slots are no paints.
        PaintColor flat = TamiyaColors.getInstance().getGroup(1).getColor(0);
        // Each flat paint has weight 1; the unused third pair is NONE with weight 0.
        mixView.updateMixColors(flat, 1, flat, 1, PaintColor.NONE, PaintColor.NONE, 0);
        assertEquals(0f, mixView.getMixedColor().smoothness, 0);

        // listView switches the lab to the composition list.
        click(R.id.listView);
        RecyclerView rows = controller.get().findViewById(R.id.resolution);
        assertTrue(rows.getAdapter().getItemCount() >= 3); // the pie, then a row per colour
        // The loop starts at 1 because row 0 is the pie and has no ratio text.
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue(((TextView) row(rows, i, R.id.ratio_text_line1)).getText().toString().endsWith("%"));
        }
        tap(row(rows, 1, R.id.color_box_wrapper), 0.5f); // the first colour's card
        // A tap in the middle of a colour card shows the update-ratio message as a snackbar.
        assertEquals(controller.get().getString(R.string.update_ratio_message), snackbar(SNACK_TEXT).getText().toString());
        // The count is taken before the swipe so the drop of exactly one can be checked.
        int colours = shown().composition.getSize();
        swipe(rows, 1); // the first colour can be swiped away as the others can
        assertEquals(colours - 1, shown().composition.getSize());
        // Back in the lab, saving shows "Saved …", and the snackbar's action opens the saved list,
        // which holds this one mix.
        back();
        menu(R.id.save_mix);
        assertTrue(snackbar(SNACK_TEXT).getText().toString().startsWith("Saved "));
        click(snackbar(SNACK_ACTION));
        assertTrue(screen() instanceof SavedCompositionFragment);
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.compositions)).getAdapter().getItemCount());
        back();
        // Saving the same mix again is refused, and the store still holds a single composition.
        menu(R.id.save_mix);
        assertEquals("This mix is already saved.", snackbar(SNACK_TEXT).getText().toString());
        assertEquals(1, SavedCompositions.instance.size());
    }

    @Test
    public void unmixToPrimes() {
        start();
        // Unmixing through mix_action must reproduce the picked target exactly from prime colours,
        // each with a positive number of parts.
        click(R.id.unmix);
        slot(R.id.btnUnmixColor);
        pick(0x4a7fb0, R.id.btnCenter);
        click(R.id.mix_action);
        Composition digital = shown().composition;
        assertEquals(0x4a7fb0, digital.getResultColor().getRgb());
        for (Element e : digital.getElements()) {
            assertTrue(IntStream.of(Prime.colors).anyMatch(p -> p == e.color.getRgb()) && e.numOfParts > 0);
        }
        back();
        // mix_action2 takes the other unmix path, and its result only has to come within 16 per
        // channel of the target.
        slot(R.id.btnUnmixColor);
        pick(0x9a4a9a, R.id.btnCenter);
        click(R.id.mix_action2);
        assertTrue(near(0x9a4a9a, shown().composition.getResultColor().getRgb(), 16));
        RecyclerView rows = controller.get().findViewById(R.id.resolution);
        StringBuilder names = new StringBuilder();
        // Reading starts at row 2, skipping the two rows above the colour rows.
        for (int i = 2; i < rows.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(rows, i, R.id.color_name)).getText()).append(' ');
        }
        // The trailing space comes from appending one after every name.
        assertEquals("Red Blue Purple White ", names.toString());
    }

    @Test
    public void convert() {
        start();
        // Yellow as A and olive as B: the hint line says that A converts into B before anything is
        // mixed.
        click(R.id.convert);
        slot(R.id.btnUnmixColor);
        pick(0xffff00, R.id.btnCenter);
        slot(R.id.colorBoxB);
        pick(0x808000, R.id.btnCenter);
        assertEquals("A converts into B.", ((TextView) controller.get().findViewById(R.id.optional_text)).getText().toString());
        // The digital conversion keeps A as element 0, and every element after it is a prime
        // colour.
        click(R.id.mix_action);
        Composition digital = shown().composition;
        assertTrue(digital.isConversion() && digital.getSize() > 1);
        assertEquals(0xffff00, digital.getElement(0).color.getRgb());
        for (int i = 1; i < digital.getSize(); i++) {
            int rgb = digital.getElement(i).color.getRgb();
            assertTrue(IntStream.of(Prime.colors).anyMatch(p -> p == rgb));
        }
        assertTrue(near(0x808000, digital.getResultColor().getRgb(), 16));
        back();
        // The other path also keeps A first and lands within 16 per channel of B.
        click(R.id.mix_action2);
        Composition realistic = shown().composition;
        assertEquals(0xffff00, realistic.getElement(0).color.getRgb());
        assertTrue(near(0x808000, realistic.getResultColor().getRgb(), 16));
        back();
        // Blue as B cannot be reached from yellow, so the hint says so and mix_action is disabled.
        slot(R.id.colorBoxB);
        pick(0x0000ff, R.id.btnCenter);
        assertEquals("These colors cannot be converted into each other.",
                ((TextView) controller.get().findViewById(R.id.optional_text)).getText().toString());
        assertFalse(controller.get().findViewById(R.id.mix_action).isEnabled());
    }

    @Test
    public void expertMode() {
        start();
        // Expert mode opens directly on a composition that already holds colours.
        click(R.id.expert);
        MixCompositionAdapter adapter = shown();
        RecyclerView rows = controller.get().findViewById(R.id.resolution);
        int size = adapter.composition.getSize();
        assertTrue(size > 0);
        // add_color_box opens the picker, and confirming with btnCenter adds one colour.
        click(R.id.add_color_box);
        pick(0x2e8b57, R.id.btnCenter);
        assertEquals(size + 1, adapter.composition.getSize());
        // Saved and looked at in the list, the screen is built again on return, as it was.
        menu(R.id.save_mix);
        // The snackbar action opens the saved list, and back returns to a rebuilt screen, so the
        // adapter and the list are fetched again.
        click(snackbar(SNACK_ACTION));
        back();
        adapter = shown();
        rows = controller.get().findViewById(R.id.resolution);
        assertEquals(size + 1, adapter.composition.getSize());
        // The added colour is element 0, and it is shown in row 2, below the target card and the
        // pie.
        Element added = adapter.composition.getElement(0);
        assertEquals(0x2e8b57, added.color.getRgb());
        int result = adapter.getMixedColor().getRgb();
        // A tap on the right of the card (90%) raises the parts from 1 to 2 and changes the mix; a
        // tap on the left (10%) lowers them back to 1.
        tap(row(rows, 2, R.id.color_box_wrapper), 0.9f);
        assertEquals(2, added.numOfParts);
        assertNotEquals(result, adapter.getMixedColor().getRgb());
        tap(row(rows, 2, R.id.color_box_wrapper), 0.1f);
        assertEquals(1, added.numOfParts);

        // Swipe away with Undo; the pie (row 1) follows both.
        int pie = draw(row(rows, 1, R.id.mix_bar));
        swipe(rows, 2);
        assertEquals(size, adapter.composition.getSize());
        assertNotEquals(pie, draw(row(rows, 1, R.id.mix_bar)));
        click(snackbar(SNACK_ACTION));
        assertEquals(size + 1, adapter.composition.getSize());
        assertEquals(pie, draw(row(rows, 1, R.id.mix_bar)));

        // The target card: a new target, then a conversion, whose source row can't be swiped.
        tap(row(rows, 0, R.id.color_box_wrapper), 0.5f);
        pick(0xffff00, R.id.btnCenter);
        assertEquals(0xffff00, adapter.composition.getTarget().getRgb());
        // "Convert A to B" follows A into B, its text white when enabled and grey otherwise.
        tap(row(rows, 0, R.id.color_box_wrapper), 0.5f);
        // This picker shows outlines for both A and B; btnRight is the convert button.
        View picker = pickerDialog().requireView();
        Button convert = picker.findViewById(R.id.btnRight);
        type(0x808000); // A, with B the target FFFF00
        // With A olive and B yellow, convert stays disabled and its text is opaque grey,
        // 0xFF808080.
        assertFalse(convert.isEnabled());
        assertEquals(0xFF808080, convert.getCurrentTextColor());
        // A is set to yellow, then B is selected and olive is confirmed through btnRight; the
        // enabled text is opaque white, and yellow becomes element 0.
        type(0xffff00);
        click(picker.findViewById(R.id.outlineColorB).findViewById(R.id.btnColor));
        pick(0x808000, R.id.btnRight);
        assertEquals(0xFFFFFFFF, convert.getCurrentTextColor());
        assertTrue(adapter.composition.isConversion());
        assertEquals(0xffff00, adapter.composition.getElement(0).color.getRgb());
        // In a conversion, the source row (row 2) is not removed by a swipe: the size is unchanged
        // and the row is back at no translation.
        size = adapter.composition.getSize();
        swipe(rows, 2);
        assertEquals(size, adapter.composition.getSize());
        assertEquals(0f, row(rows, 2, 0).getTranslationX(), 0f);

        // The encoded composition must survive a restart and be shown again when expert mode is
        // reopened.
        String shown = Composition.encode(adapter.composition);
        restart();
        click(R.id.expert);
        assertEquals(shown, Composition.encode(shown().composition));
    }

    @Test
    @Config(qualifiers = "w240dp-h480dp")
    public void expertModeOnANarrowScreenTheResultCircleOpensThePickerUpToItsEdge() {
        start();
        click(R.id.expert);
        click(R.id.add_color_box);
        pick(0x2e8b57, R.id.btnCenter);
        // pickerDialog() is null once the add is confirmed, so the later non-null check shows that
        // the tap opened a new picker.
        assertTrue(shown().composition.getSize() > 1 && pickerDialog() == null);
        // The result circle is drawn at its least radius, 75 dp; the tap is 73 dp from its centre.
        View pie = row(controller.get().findViewById(R.id.resolution), 1, R.id.mix_bar);
        // The offset is a fraction of the width: at density 1 and a 240 px pie, 0.5 + 73 / 240 ≈
        // 0.804, which is 73 px right of the centre, just inside the 75 dp edge.
        tap(pie, 0.5f + 73 * pie.getResources().getDisplayMetrics().density / pie.getWidth());
        assertTrue(pickerDialog() != null);
    }

    @Test
    public void compositionMenu() {
        start();
        click(R.id.unmix);
        slot(R.id.btnUnmixColor);
        pick(0x4a7fb0, R.id.btnCenter);
        click(R.id.mix_action);
        RecyclerView rows = controller.get().findViewById(R.id.resolution);
        // On the composition screen both items start checked, and the ratio rows read as
        // percentages.
        assertTrue(checked(R.id.use_percentage) && checked(R.id.use_physical));
        assertTrue(((TextView) row(rows, 2, R.id.ratio_text_line1)).getText().toString().endsWith("%"));
        menu(R.id.use_percentage);
        // Switching percentages off leaves the unmix's target unchanged.
        assertEquals(0x4a7fb0, shown().composition.getTarget().getRgb()); // an unmix keeps its target
        menu(R.id.use_physical);
        // With physical mixing also off, ratios read as multipliers starting with ×, and both
        // items show unchecked.
        assertTrue(((TextView) row(rows, 2, R.id.ratio_text_line1)).getText().toString().startsWith("×"));
        assertFalse(checked(R.id.use_percentage) || checked(R.id.use_physical));
        menu(R.id.save_mix);
        // The saved mix is named after the target's colour name and its upper-case code.
        assertEquals("Saved Cyan azure (4A7FB0)", snackbar(SNACK_TEXT).getText().toString());
        // Back twice, then a restart: both settings stay off, and the main menu counts one saved
        // mix, in the singular.
        back();
        back();
        assertFalse(checked(R.id.use_percentage) || checked(R.id.use_physical));
        restart();
        assertFalse(checked(R.id.use_percentage) || checked(R.id.use_physical));
        assertEquals("Saved mix (1)", ((TextView) controller.get().findViewById(R.id.saved_mixes)).getText().toString());
    }

    @Test
    public void savedMixes() {
        MixerMainActivity activity = start();
        // Two mixes go straight into the store and are saved with the activity before the restart,
        // so the list is built from the stored data.
        SavedCompositions.instance.addComposition(new Composition(PaintColor.createGeneric(0xff0000),
                PaintColor.createGeneric(0x0000ff), MixSettings.legacySettings));
        Composition expert = new Composition(PaintColor.createGeneric(0xffff00),
                PaintColor.createGeneric(0x0000ff), MixSettings.legacySettings);
        expert.mode = Constants.MODE_EXPERT; // a mix saved in expert mode opens as itself
        SavedCompositions.instance.addComposition(expert);
        SavedCompositions.instance.save(activity);
        restart();
        assertEquals("Saved mixes (2)", ((TextView) controller.get().findViewById(R.id.saved_mixes)).getText().toString());
        click(R.id.saved_mixes);
        RecyclerView list = controller.get().findViewById(R.id.compositions);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first part of the first mix reads 10 as parts and 50% as a percentage; the switch in
        // the action bar toggles between the two.
        assertEquals("10", firstPart(list));
        click(toggle());
        assertEquals("50%", firstPart(list));

        // Opening the second mix must show exactly the stored composition, compared through its
        // encoding.
        click(row(list, 1, R.id.color_box));
        assertEquals(Composition.encode(SavedCompositions.instance.get(1)), Composition.encode(shown().composition));
        // After returning, the switch, its "Percent" label and the rows all keep the percentage
        // view.
        back();
        list = controller.get().findViewById(R.id.compositions);
        assertTrue(toggle().isChecked());
        assertEquals("Percent", ((TextView) controller.get().getSupportActionBar().getCustomView()
                .findViewById(R.id.percent_label)).getText().toString());
        assertEquals("50%", firstPart(list));

        // A swipe deletes with Undo. The second swipe is left standing, so the restarted main menu
        // counts one mix.
        swipe(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        click(snackbar(SNACK_ACTION));
        assertEquals(2, list.getAdapter().getItemCount());
        swipe(list, 0);
        restart();
        assertEquals("Saved mix (1)", ((TextView) controller.get().findViewById(R.id.saved_mixes)).getText().toString());
    }

    /**
     * The switch sits in the action bar's custom view, not in the options menu.
     */
    private Switch toggle() {
        return controller.get().getSupportActionBar().getCustomView().findViewById(R.id.percent_toggle);
    }

    private static String firstPart(RecyclerView list) {
        // The first child of row 0's element container is the first part; its text1 holds the
        // amount.
        View part = ((ViewGroup) row(list, 0, R.id.element_container)).getChildAt(0);
        return ((TextView) part.findViewById(R.id.text1)).getText().toString();
    }

    @Test
    public void mainMenuSettings() {
        start();
        // Both settings start on. Each one is turned off separately and must stay off after a
        // restart without changing the other.
        assertTrue(checked(R.id.use_percentage) && checked(R.id.use_physical));
        menu(R.id.use_physical);
        assertFalse(checked(R.id.use_physical));
        assertTrue(checked(R.id.use_percentage));
        restart();
        assertFalse(checked(R.id.use_physical));
        assertTrue(checked(R.id.use_percentage));
        menu(R.id.use_percentage);
        restart();
        assertFalse(checked(R.id.use_percentage));
    }

    @Test
    public void exportAndImport() throws Exception {
        // Paid status is set before start; purchaseDialog shows the same import item leading to
        // the purchase message when unpaid.
        setPaid();
        start();
        SavedCompositions.instance.addComposition(new Composition(PaintColor.createGeneric(0xff0000),
                PaintColor.createGeneric(0x0000ff), MixSettings.legacySettings));
        // One user colour, plus the one mix above, is what the export must contain.
        UserColorLibrary.getInstance().addColor(PaintColor.createGeneric(0x123456));
        settle();
        File file = File.createTempFile("export", ".json");
        file.deleteOnExit();
        // Export asks the document UI for a place to create the file. deliver answers with the
        // temp file, and the written JSON is decoded back.
        menu(R.id.export_data);
        deliver(Intent.ACTION_CREATE_DOCUMENT, file);
        StoredUserData data = StoredUserData.decode(new String(Files.readAllBytes(file.toPath())));
        assertEquals(1, data.savedMixes.compositions.size());
        assertEquals("123456", data.userColors.get(0).code);

        // Both are removed before importing, so the restored colour and the counts in the toast
        // can only come from the file.
        SavedCompositions.instance.remove(0);
        UserColorLibrary.getInstance().deleteColor(0x123456);
        settle();
        menu(R.id.import_data);
        deliver(Intent.ACTION_OPEN_DOCUMENT, file);
        assertEquals("Imported 1 colors and 1 mixes.", ShadowToast.getTextOfLatestToast());
        assertTrue(UserColorLibrary.getInstance().containsColor(0x123456));
        assertEquals("Saved mix (1)", ((TextView) controller.get().findViewById(R.id.saved_mixes)).getText().toString());

        // A missing file and malformed JSON each end in their own error dialog.
        menu(R.id.import_data);
        deliver(Intent.ACTION_OPEN_DOCUMENT, new File(file.getPath() + ".missing"));
        assertEquals("The file could not be opened or read.", dialogMessage());
        Files.write(file.toPath(), "{]".getBytes());
        menu(R.id.import_data);
        deliver(Intent.ACTION_OPEN_DOCUMENT, file);
        assertEquals("The file is not a valid export of saved mixes and colors.", dialogMessage());
    }

    /** The document UI: the app leaves the screen, the user picks the file and the app returns. */
    private void deliver(String action, File file) {
        // Takes the request the menu item started, checks its action, and answers it with the
        // file's URI.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // The activity is paused and stopped while the result arrives, as it would be behind the
        // document UI, then started and resumed.
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        controller.start().resume();
        settle();
    }

    private static String dialogMessage() {
        // Reads the standard message view of the newest dialog; with no dialog shown, this throws.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void purchaseDialog() {
        // Single-element arrays let the anonymous subclass hand back the price callback and
        // whether a purchase was made.
        BillingManager.PurchaseTokenCallback[] price = new BillingManager.PurchaseTokenCallback[1];
        boolean[] bought = new boolean[1];
        // Both overrides still call the real methods and only record what passes through them.
        BillingUtil.setInstance(new BillingUtil() {
            @Override
            public void queryPrice(BillingManager.PurchaseTokenCallback callback) {
                super.queryPrice(callback);
                price[0] = callback;
            }

            @Override
            public void makePurchase(Activity activity) {
                bought[0] = true;
                super.makePurchase(activity);
            }
        });
        MixerMainActivity activity = start();
        menu(R.id.import_data);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = activity.getString(R.string.purchase_message);
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // A late price answer updates the dialog already open, adding a blank line and then the
        // price.
        price[0].onTokenReceived("$2.99"); // the billing library's answer
        settle();
        assertEquals(message + "\n\nPrice: $2.99", shadowOf(dialog).getMessage().toString());
        // The neutral button closes the dialog without buying.
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing());

        menu(R.id.import_data);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the purchase. Afterwards one fragment is attached, no
        // activity was started, and billing status is still false.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(bought[0]);
        assertFalse(BillingUtil.getInstance().isMySignature(activity));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.checkBillingStatus());
    }

    @Test
    public void billingErrorDialog() {
        MixerMainActivity activity = start();
        // A manager made only to show an error: its dialog has the fixed title and the given
        // message.
        new BillingManager(activity, activity.getPackageName(), activity, new ProductState("x"))
                .showErrorDialog(activity, "Nope", null);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase error", shadowOf(dialog).getTitle().toString());
        assertEquals("Nope", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        // The fragment form shows the app's general billing-error text.
        new ErrorDialogFragment().show(activity.getSupportFragmentManager(), null);
        settle();
        assertEquals(activity.getString(R.string.dialog_msg_iab_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
