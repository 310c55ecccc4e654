/*
 * Drives the library screens through real taps, menu picks and search queries on a started
 * activity. It checks lists, grids, dialogs and what survives a restart. Helpers find views by id
 * or by type, pick action-bar items by title at any submenu depth, tap list rows and grid cells,
 * and answer the purchase dialog with Later. Each helper settles after acting, so the next
 * assertion sees the finished screen. The counts asserted here, such as 213 RAL colours or 47
 * colours in a group, come from the app's bundled data.
 */
package com.brararia.colormixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.SearchableColorLibrary;
import com.brararia.colormixer.model.library.UserColorLibrary;
import com.brararia.colormixer.ui.ColorEditDialog;
import com.brararia.colormixer.ui.ColorLibraryFragment;
import com.brararia.colormixer.ui.ColorPickerDialog;
import com.brararia.colormixer.ui.FindColorFragment;
import com.brararia.colormixer.ui.LibraryListFragment;
import com.brararia.colormixer.ui.MixLabFragment;
import com.brararia.colormixer.ui.MixParamsFragment;
import com.brararia.colormixer.ui.OutlinedColorButton;
import com.brararia.colormixer.ui.UnmixCandidatesFragment;
import com.brararia.colormixer.ui.UnmixCompositionsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The colour library jobs, run as a user runs them from the main menu.
 */
public class LibraryJobsTest extends AppTest {
    /**
     * Positions in the library list, where row 0 is My colors. The grid test also uses
     * WINSOR_NEWTON as an index into LibraryRegistry.
     */
    private static final int RAL = 1, WINSOR_NEWTON = 8;
    private MixerMainActivity activity;

    /**
     * Returns the first fragment of the type whose dialog is showing. A dismissed dialog that is
     * still attached therefore counts as absent, which is how purchaseLater sees the purchase
     * dialog gone.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) return type.cast(f);
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Pre-order search: the root itself wins if it matches, otherwise the first match among its
     * children in order.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the action bar's menu item (or submenu item) with this title. */
    private void menu(String title) {
        // The menu is read from the AppCompat action-bar toolbar. The title is passed as the
        // assertion message, so a failure names the item that did not act.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertTrue(title, menu.performIdentifierAction(find(menu, title).getItemId(), 0));
        settle();
    }

    /**
     * A match inside a submenu is searched twice: once to test it and once to return it.
     */
    private static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) return item;
            if (item.hasSubMenu() && find(item.getSubMenu(), title) != null) return find(item.getSubMenu(), title);
        }
        return null;
    }

    /**
     * Clicks the up arrow, which MixerMainActivity handles by popping one screen from the back
     * stack.
     */
    private void up() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
    }

    /**
     * Asks the adapter for a new row with no recycled view, so the row reflects current data even
     * when it is not on screen.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Passes the position as the item id as well.
     */
    private void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        settle();
    }

    private void openLibrary(int position) {
        tapRow(activity.findViewById(R.id.lib_list), position);
    }

    private RecyclerView.Adapter<?> grid() {
        return ((RecyclerView) activity.findViewById(R.id.palette_recycler_view)).getAdapter();
    }

    /**
     * Scrolls and settles first, because the grid only has a view holder for a bound position; an
     * unbound one would give null.
     */
    private View cell(int position) {
        RecyclerView grid = activity.findViewById(R.id.palette_recycler_view);
        grid.scrollToPosition(position);
        settle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a colour button where it takes taps: its colour card. */
    private void tap(View colorButton) {
        click(colorButton.findViewById(R.id.btnColor));
    }

    private void tapCell(int position) {
        tap(cell(position));
    }

    /** Checks that the purchase dialog is up and answers it with Later. */
    private void purchaseLater() {
        android.app.AlertDialog purchase = (android.app.AlertDialog) dialog(PurchaseDialog.class).getDialog();
        click(purchase.getButton(android.content.DialogInterface.BUTTON_NEUTRAL));
        assertNull(dialog(PurchaseDialog.class));
    }

    /** Taps a colour until its edit dialog opens: a second tap opens it. */
    private View editDialog(int position) {
        tapCell(position);
        if (dialog(ColorEditDialog.class) == null) tapCell(position);
        return dialog(ColorEditDialog.class).requireView();
    }

    /**
     * The Group and Sort menu items open list dialogs; this taps a row in the newest one.
     */
    private void chooseInDialog(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        tapRow(list, position);
    }

    /**
     * Reads the colour the parameter screen received in its unmix slot, after checking that screen
     * is shown.
     */
    private int slotA() {
        assertTrue(screen() instanceof MixParamsFragment);
        return ((OutlinedColorButton) activity.findViewById(R.id.btnUnmixColor)).getColor();
    }

    @Test
    public void theLibraryListCountsLocksAndOpensTheLibraries() {
        activity = start();
        click(R.id.library);
        assertTrue(screen() instanceof LibraryListFragment);
        ListView list = activity.findViewById(R.id.lib_list);
        // Nine libraries: My colors, empty at start, then the bundled ones, with RAL at 213
        // colours.
        assertEquals(9, list.getCount());
        assertEquals("My colors", text(row(list, 0), R.id.text1));
        assertEquals("0", text(row(list, 0), R.id.bullet));
        assertEquals("RAL", text(row(list, RAL), R.id.text1));
        assertEquals("213", text(row(list, RAL), R.id.bullet));
        assertEquals("Vallejo", text(row(list, 2), R.id.text1));
        ImageView lock = row(list, 2).findViewById(R.id.icon);
        // The lock is checked by the resource the drawable was made from.
        assertEquals(R.drawable.ic_locked, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // Opening a locked library only raises the purchase dialog, so after Later the list is
        // still shown.
        openLibrary(2);
        purchaseLater();
        assertTrue(screen() instanceof LibraryListFragment);
        openLibrary(RAL);
        assertTrue(screen() instanceof ColorLibraryFragment);
        assertEquals(213, grid().getItemCount());
    }

    @Test
    public void aLibraryGridOpensGroupsSelectsFiltersAndMyColorsSortsAndGroups() {
        // A new process starts with every group closed; other tests in this one may have opened some.
        SearchableColorLibrary wn = LibraryRegistry.getInstance().get(WINSOR_NEWTON);
        for (int g = 0; g < wn.numOfGroups(); g++) wn.getGroup(g).isExpanded = false;
        activity = start();
        click(R.id.library);
        openLibrary(WINSOR_NEWTON); // two open groups, then two locked ones
        // Only the four group headers show while every group is closed.
        assertEquals(4, grid().getItemCount());
        // Tapping a locked header asks for a purchase and leaves the grid unchanged.
        tapCell(2);
        purchaseLater();
        assertEquals(4, grid().getItemCount());
        tapCell(0);
        // Opening group 0 adds its 47 colours after its header: 4 + 47 = 51 items.
        assertEquals(4 + 47, grid().getItemCount());
        // Cell 1 is the first colour of group 0. The first tap shows its details and opens no
        // dialog.
        tapCell(1);
        assertEquals("W&N 346", text(R.id.color_code));
        assertEquals("Lemon Yellow Hue", text(R.id.color_name));
        assertTrue(((ViewGroup) activity.findViewById(R.id.color_tags)).getChildCount() > 0);
        // The heart adds the colour to My colors without opening the edit dialog.
        click(R.id.btn_fav);
        assertNull(dialog(ColorEditDialog.class));
        // A second tap on the selected colour opens the edit dialog.
        tapCell(1);
        dialog(ColorEditDialog.class).dismiss();
        // Group 0 fills positions 0 to 47, so cell 48 is the second header. Once it is open its
        // colours start at 49, and cell 50 is its second colour.
        tapCell(48);
        tapCell(50);
        assertEquals("Lemon Yellow", text(R.id.color_name));
        click(R.id.btn_fav);
        // Tapping the headers again closes both groups, which brings the grid back to four
        // headers.
        tapCell(48);
        tapCell(0);
        assertEquals(4, grid().getItemCount());

        android.widget.SearchView search = find(activity.getWindow().getDecorView(), android.widget.SearchView.class);
        // The library grid uses the framework SearchView, unlike the AppCompat one on Find a
        // color.
        search.setQuery("cadmium red", false);
        settle();
        assertEquals(2, grid().getItemCount()); // the two open groups that hold hits
        // An empty query gives the searched library back whole, so all four headers return.
        search.setQuery("", false);
        settle();
        assertEquals(4, grid().getItemCount());

        up();
        // My colors now holds the two favourites, Lemon Yellow Hue and Lemon Yellow.
        openLibrary(0);
        assertEquals(2, grid().getItemCount()); // grouped by type: oil, acrylic
        menu("Group");
        chooseInDialog(2); // no groups
        menu("Sort");
        chooseInDialog(3); // by name
        // Content descriptions read code, name and a trailing separator. "Lemon Yellow" sorts
        // before "Lemon Yellow Hue" because it is a prefix of it.
        assertEquals("346, Lemon Yellow, ", cell(0).getContentDescription());
        assertEquals("346, Lemon Yellow Hue, ", cell(1).getContentDescription());
        activity = restart();
        click(R.id.library);
        openLibrary(0);
        // Still two items after a restart: the no-groups choice and the name sort were stored.
        assertEquals(2, grid().getItemCount());
        assertEquals("346, Lemon Yellow, ", cell(0).getContentDescription());
    }

    @Test
    public void theHeartKeepsAColourInMyColorsAcrossRestarts() {
        activity = start();
        click(R.id.mix);
        // A random mix gives a colour with a code, which the heart then saves.
        click(R.id.populate_random);
        click(R.id.mix_action);
        assertTrue(screen() instanceof MixLabFragment);
        String code = text(R.id.color_code);
        click(R.id.btn_fav);
        // Adding shows a snackbar whose Edit action opens the edit dialog for the saved colour. A
        // second heart tap removes it and a third adds it again.
        assertTrue(text(com.google.android.material.R.id.snackbar_text).endsWith("to My colors"));
        assertEquals("Edit", text(com.google.android.material.R.id.snackbar_action));
        click(R.id.btn_fav);
        assertTrue(text(com.google.android.material.R.id.snackbar_text).startsWith("Removed"));
        click(R.id.btn_fav);
        click(activity.findViewById(com.google.android.material.R.id.snackbar_action));
        View dialog = dialog(ColorEditDialog.class).requireView();
        // The dialog starts with the mix's code, and only the name is changed.
        assertEquals(code, text(dialog, R.id.editColorCode));
        ((EditText) dialog.findViewById(R.id.editColorName)).setText("Sunset");
        click(dialog.findViewById(R.id.btnSubmit));
        activity = restart();
        click(R.id.library);
        // After the restart the library list counts one colour in My colors, and it carries the
        // new name.
        assertEquals("1", text(row(activity.findViewById(R.id.lib_list), 0), R.id.bullet));
        openLibrary(0);
        tapCell(0);
        assertEquals(code + " Sunset", text(R.id.color_code) + " " + text(R.id.color_name));
    }

    @Test
    public void theEditDialogShowsValuesRenamesDeletesAndOpensTheParameterScreens() {
        activity = start();
        click(R.id.library);
        openLibrary(RAL);
        // The search narrows RAL so that its first hit is at cell 0.
        find(activity.getWindow().getDecorView(), android.widget.SearchView.class).setQuery("green beige", false);
        tapCell(0); // RAL 1000
        click(R.id.btn_fav);
        View edit = editDialog(0);
        assertEquals("RGB: R 204, G 197, B 143", text(edit, R.id.textRGBValue));
        // K is 1 − 204/255 = 20%, and C is 0 because red is the largest channel.
        assertEquals("CMYK: C 0%, M 3%, Y 29%, K 20%", text(edit, R.id.textCMYKValue));
        assertTrue(text(edit, R.id.textHSLValue).startsWith("HSL: H 53, "));
        assertFalse(edit.findViewById(R.id.editColorName).isEnabled()); // a library colour is fixed
        int[] buttons = {R.id.btnLeft, R.id.btnCenter, R.id.btnRight};
        String[] titles = {"Mix colors", "Unmix a color", "Convert a color"};
        // The first pass reuses the open dialog. Each button leaves the dialog for a parameter
        // screen, so later passes reopen it.
        for (int i = 0; i < 3; i++) {
            click((i == 0 ? edit : editDialog(0)).findViewById(buttons[i]));
            // 13419919 is 0xCCC58F, that is R 204, G 197, B 143. The mask drops the alpha byte.
            assertEquals(13419919, slotA() & 0xffffff);
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            up();
        }

        // Back to the library list, then into My colors, where code and name can be edited, unlike
        // a library colour.
        up();
        openLibrary(0);
        edit = editDialog(0);
        ((EditText) edit.findViewById(R.id.editColorCode)).setText("G1");
        ((EditText) edit.findViewById(R.id.editColorName)).setText("Garden wall");
        click(edit.findViewById(R.id.btnSubmit));
        assertEquals("G1, Garden wall, ", cell(0).getContentDescription());
        activity = restart();
        click(R.id.library);
        openLibrary(0);
        assertEquals("G1, Garden wall, ", cell(0).getContentDescription());
        click(editDialog(0).findViewById(R.id.btnRemove));
        // Remove deletes the only user colour, and after a restart the count reads 0.
        assertEquals(0, grid().getItemCount());
        activity = restart();
        click(R.id.library);
        assertEquals("0", text(row(activity.findViewById(R.id.lib_list), 0), R.id.bullet));
    }

    @Test
    public void findAColorSearchesEveryOpenLibraryFiltersAndRoutes() {
        activity = start();
        click(R.id.library);
        // Find a color is an item of the library list's action-bar menu.
        menu("Find a color");
        assertTrue(screen() instanceof FindColorFragment);
        androidx.appcompat.widget.SearchView search =
                find(activity.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
        search.setQuery("ultramarine", false);
        settle();
        int unpaidGroups = grid().getItemCount();
        // Unpaid, the hits already span more than one group.
        assertTrue(unpaidGroups > 1);
        // Picking a library in the menu limits the results to it.
        menu("RAL");
        assertEquals(1, grid().getItemCount()); // one hit, shown without a group header
        tapCell(0);
        assertEquals("RAL 5002", text(R.id.color_code));
        // A colour picked on this screen shows the buttons that send it to another job.
        assertTrue(activity.findViewById(R.id.find_color_buttons).isShown());
        click(R.id.btnFindUnmix);
        // The unmix button fills the parameter screen's slot with the found colour; only RGB is
        // compared.
        assertEquals(2829436, slotA() & 0xffffff);

        // setPaid acts only on activities started after it, hence the restart.
        setPaid();
        activity = restart();
        click(R.id.library);
        menu("Find a color");
        search = find(activity.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
        search.setQuery("ultramarine", false);
        settle();
        // Paid, the locked libraries are searched too, so more groups hold hits.
        assertTrue(grid().getItemCount() > unpaidGroups);
    }

    /**
     * Opens the unmix screen, picks a colour for its slot through the picker's centre button, then
     * opens the candidates list.
     */
    private ListView openUnmixCandidates() {
        click(R.id.unmix);
        tap(activity.findViewById(R.id.btnUnmixColor));
        click(dialog(ColorPickerDialog.class).requireView().findViewById(R.id.btnCenter));
        click(R.id.mix_action3);
        assertTrue(screen() instanceof UnmixCandidatesFragment);
        return activity.findViewById(R.id.unmix_candidates);
    }

    /**
     * A row counts as picked while its bullet is visible.
     */
    private boolean picked(ListView list, int position) {
        return row(list, position).findViewById(R.id.bullet).getVisibility() == View.VISIBLE;
    }

    @Test
    public void unmixWithMyColorsChoosesCandidatesAndIsPaid() {
        activity = start();
        for (int rgb : new int[] {0xff0000, 0xffff00, 0x0000ff, 0xffffff}) {
            UserColorLibrary.getInstance().addColor(PaintColor.createGeneric(rgb));
        }
        // Settles so the additions, made straight to the library, finish before the screen reads
        // them.
        settle();
        ListView list = openUnmixCandidates();
        assertEquals(4, list.getCount());
        Button action = activity.findViewById(R.id.unmix_action);
        // Each selection mode picks at least one candidate. All picks are then cleared, which
        // disables the action.
        for (String mode : new String[] {"Target elements", "Primary colors", "Closest to the target"}) {
            menu(mode);
            assertTrue(mode, picked(list, 0) || picked(list, 1) || picked(list, 2) || picked(list, 3));
            for (int i = 0; i < 4; i++) {
                if (picked(list, i)) tapRow(list, i);
            }
            assertFalse(action.isEnabled());
        }
        assertEquals("Select at least 2 colors", action.getText().toString());
        // Rows 0 and 2 make two picks, the least that enables unmixing; unpaid, it only raises the
        // purchase dialog.
        tapRow(list, 0);
        tapRow(list, 2);
        assertTrue(picked(list, 2) && action.isEnabled());
        assertEquals("Unmix with the selected colors", action.getText().toString());
        click(action);
        purchaseLater();

        setPaid();
        activity = restart();
        list = openUnmixCandidates();
        // Toggles only the rows whose state differs, leaving exactly rows 0 and 1 picked.
        for (int i = 0; i < 4; i++) {
            if (picked(list, i) != (i < 2)) tapRow(list, i);
        }
        // Clicks without settling, so the unmix is still pending while the activity stops and
        // resumes. The results must still appear once work is settled.
        activity.findViewById(R.id.unmix_action).performClick();
        controller.pause().stop(); // the user looks at another app while it unmixes, then returns
        controller.start().resume();
        settle();
        assertTrue(screen() instanceof UnmixCompositionsFragment);
        RecyclerView recipes = activity.findViewById(R.id.compositions);
        assertTrue(recipes.getAdapter().getItemCount() > 0);
        // Tapping a recipe's colour box opens that composition's screen.
        click(recipes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_box));
        assertTrue(screen() instanceof CompositionFragment);
    }
}
