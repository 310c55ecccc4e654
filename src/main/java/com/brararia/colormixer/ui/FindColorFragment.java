/*
 * Lets the user find one paint color by searching the registered libraries, then sends it to a
 * mix, unmix or convert parameter screen. Text typed into the action bar SearchView, and the
 * library chosen in the filter submenu, both go through search(). search() builds a
 * GroupedColorLibrary, gives it to the grid adapter, clears any selection and switches between the
 * grid and the instruction text. Tapping a group header expands or collapses it, unless it is
 * restricted and not purchased. Tapping a color records selectedColor, fills the card and shows
 * the button bar. Each button hands selectedColor and settings to a MixParamsFragment factory and
 * replaces the container with the result.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.MixerMainActivity;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.library.GroupedColorLibrary;
import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.PaintColorGroup;
import com.brararia.colormixer.model.library.SearchableColorLibrary;

import tracking.ScreenTracker;

public class FindColorFragment extends Fragment {

    /**
     * Menu item ids. Library filter items use FILTER_LIB_BASE plus their index, so the third
     * library gets 1002. The fixed ids all sit below 1000, so onOptionsItemSelected can tell the
     * two kinds apart.
     */
    private static final int FILTER_GROUP_ID = 133;
    private static final int FILTER_ALL_ID = 134;

    private static final int FILTER_LIB_BASE = 1000;
    private static final int FILTER_ITEM_ID = 132;
    private static final int SEARCH_ITEM_ID = 131;

    public enum Action { MIX, UNMIX, CONVERT }

    /**
     * This copy is only the starting value; onCreate replaces it with MixSettings.getDefault.
     */
    private MixSettings settings = MixSettings.physicalSettings.copy();
    private ColorItemAdapter adapter;
    private RecyclerView recyclerView;
    private TextView instruction;
    private SearchableColorLibrary filterLibrary = null; // null = all libraries
    private String currentQuery = "";
    private View buttonBar;
    private ColorCardViewHolder cardViewHolder;
    private SearchView searchView;
    private PaintColor selectedColor;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        settings = MixSettings.getDefault(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.find_color_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instruction = view.findViewById(R.id.instruction);
        recyclerView = view.findViewById(R.id.palette_recycler_view);
        buttonBar = view.findViewById(R.id.find_color_buttons);

        cardViewHolder = new ColorCardViewHolder(view.findViewById(R.id.selected_color_card));
        cardViewHolder.setUnselectedState();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The column count is the screen width in dp divided by 60, rounded down. For example,
        // 1080 px at density 2.75 is about 392.7 dp, which gives 6 columns.
        int numOfColumns = (int) Math.floor(displayMetrics.widthPixels / displayMetrics.density / 60.0F);

        // The grid starts with an empty library, so nothing is listed until search() supplies
        // results.
        adapter = new ColorItemAdapter(emptyLibrary(), numOfColumns, itemClickListener);
        GridLayoutManager lm = new GridLayoutManager(getContext(), numOfColumns);
        // The adapter decides how many of the numOfColumns spans each item occupies.
        lm.setSpanSizeLookup(adapter.createSpanSizeLookup());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.btnFindMix).setOnClickListener(v -> route(Action.MIX));
        view.findViewById(R.id.btnFindUnmix).setOnClickListener(v -> route(Action.UNMIX));
        view.findViewById(R.id.btnFindConvert).setOnClickListener(v -> route(Action.CONVERT));
    }

    private final LibraryPickerFragment.PaletteItemClickListener itemClickListener =
            (item, holder) -> {
                if (item instanceof PaintColorGroup) { // collapse/expand on group-header tap
                    PaintColorGroup pg = (PaintColorGroup) item;
                    // A restricted group cannot be opened without a purchase, so the purchase
                    // dialog is shown and the group stays as it was.
                    if (pg.isRestricted() && getActivity() != null
                            && !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                        ((MixerMainActivity) getActivity()).showPurchaseDialog();
                        return;
                    }
                    pg.isExpanded = !pg.isExpanded;
                    // Expansion state lives on the group object, so the adapter must rebuild its
                    // flat item list to show or hide that group's colors.
                    adapter.refresh(); // rebuild flat items
                    return;
                }
                selectedColor = item;
                adapter.setSelectedColor(item, holder);
                cardViewHolder.refreshColor(item);
                buttonBar.setVisibility(View.VISIBLE);
                // Picking a color closes the keyboard and drops search focus so the card and
                // buttons can be seen.
                hideKeyboard();
                if (searchView != null) searchView.clearFocus();
            };

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(R.string.find_color_title);
            }
            // The purchase flag is read again on every resume, so a purchase made while the screen
            // was away is picked up.
            adapter.purchased = ((MixerMainActivity) getActivity()).checkBillingStatus();
        }
        ScreenTracker.getInstance().logScreen(getActivity(), "find_color");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first, so only the search field and the filter submenu built here
        // appear.
        menu.clear();

        // Search field inside the ActionBar.
        searchView = new SearchView(requireContext());
        searchView.setIconifiedByDefault(false); // stay expanded
        searchView.setQueryHint(getString(R.string.find_color_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Every change to the text runs a new search; returning false leaves the SearchView's
            // own handling in place.
            @Override public boolean onQueryTextChange(String newText) { search(newText); return false; }
            @Override public boolean onQueryTextSubmit(String query) { return false; }
        });
        // Free up horizontal space in the ActionBar by shrinking the magnifier
        // icons and margins occupied by the default SearchView.
        tightenSearchView();

        MenuItem searchItem = menu.add(0, SEARCH_ITEM_ID, 0, R.string.find_color_title);
        searchItem.setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SubMenu group = menu.addSubMenu(0, FILTER_ITEM_ID, 1, R.string.filter_library);
        group.getItem().setIcon(R.drawable.ic_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // "All" is checked when no single library is selected, so the checked item matches
        // filterLibrary when the menu is rebuilt.
        group.add(FILTER_GROUP_ID, FILTER_ALL_ID, 0, R.string.filter_all)
                .setChecked(filterLibrary == null);

        // Item ids come from positions in this array. onOptionsItemSelected reads the same
        // registry array, so the two rely on it keeping the same order.
        SearchableColorLibrary[] libs = LibraryRegistry.getInstance().toArray();
        for (int i = 0; i < libs.length; i++) {
            group.add(FILTER_GROUP_ID, FILTER_LIB_BASE + i, i + 1, libs[i].getTitle(requireContext()))
                    .setChecked(libs[i] == filterLibrary);
        }
        // The group is made exclusive, so checking one filter item unchecks the others.
        group.setGroupCheckable(FILTER_GROUP_ID, true, true);

        searchView.requestFocus();
        // Posting the call delays it until the view has been laid out, so the focused field exists
        // when the keyboard is requested.
        searchView.post(this::showKeyboard);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Changing the filter runs currentQuery again, so the typed text is kept while the
        // libraries searched change.
        if (id == FILTER_ALL_ID) {
            filterLibrary = null;
            item.setChecked(true);
            search(currentQuery);
            return true;
        } else if (id >= FILTER_LIB_BASE) {
            SearchableColorLibrary[] libs = LibraryRegistry.getInstance().toArray();
            int idx = id - FILTER_LIB_BASE;
            // An index beyond the current registry length changes nothing, but the event is still
            // reported as handled.
            if (idx < libs.length) {
                filterLibrary = libs[idx];
                item.setChecked(true);
                search(currentQuery);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shrinks the default SearchView magnifier icon and the margins around the
     * inner EditText so more horizontal space remains for the actual query
     * field. Called when the search UI is created.
     */
    private void tightenSearchView() {
        // Reserve 56dp on each side of the search field; value is expressed in pixels.
        int m = (int) (56 * getResources().getDisplayMetrics().density);
        // The field may be at most the screen width minus 56 dp on each side. At density 3 on a
        // 1080 px screen, m is 168 and the maximum width is 744 px.
        searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 2 * m);

        ImageView icon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        if (icon != null) {
            // Remove the default magnifier icon to reclaim more horizontal room.
            icon.setImageDrawable(null);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = 0; // collapse entirely
            icon.setLayoutParams(lp);
        }

        // Collapse the outer margins so EditText starts right at the left edge.
        View editFrame = searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
        if (editFrame != null) {
            ViewGroup.LayoutParams lp = editFrame.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = 0;
                // Both margins are set to zero because a start margin, once set, takes precedence
                // over leftMargin.
                mlp.setMarginStart(0);
                editFrame.setLayoutParams(mlp);
            }
        }
    }

    private void search(String query) {
        // A null query is stored as "", so later filter changes re-run a non-null string.
        currentQuery = query == null ? "" : query;
        // The purchase state is passed into the library search along with the query and the chosen
        // libraries.
        boolean purchased = getActivity() != null
                && ((MixerMainActivity) getActivity()).checkBillingStatus();
        SearchableColorLibrary[] libs = (filterLibrary == null)
                ? LibraryRegistry.getInstance().toArray()
                : new SearchableColorLibrary[]{filterLibrary};

        GroupedColorLibrary result = SearchableColorLibrary.search(requireContext(), query, purchased, libs);

        adapter.updateLibrary(result);
        // Every search clears the selection and hides the buttons, so no button can act on a color
        // that is no longer listed.
        selectedColor = null;
        cardViewHolder.setUnselectedState();
        buttonBar.setVisibility(View.GONE);

        // There are three outcomes: results show the grid; no results with a non-blank query show
        // the no-results text; no results with a blank query show the instruction text.
        boolean hasQuery = query != null && !query.trim().isEmpty();
        boolean hasResults = result.size() > 0;
        recyclerView.setVisibility(hasResults ? View.VISIBLE : View.GONE);
        instruction.setVisibility(hasResults ? View.GONE : View.VISIBLE);
        instruction.setText(hasQuery && !hasResults
                ? R.string.find_color_no_results : R.string.find_color_instruction);
    }

    private GroupedColorLibrary emptyLibrary() {
        // A placeholder with zero groups, used only to build the adapter before the first search.
        return new GroupedColorLibrary(0, "", 0, new PaintColorGroup[0], false);
    }

    private void route(Action action) {
        // Without a selected color, or while the fragment is detached, a button press does
        // nothing.
        if (selectedColor == null || getContext() == null) return;
        MixParamsFragment target = null;
        // Each of the three Action values sets target, so the replace below never receives null
        // from this switch.
        switch (action) {
            case MIX:     target = MixParamsFragment.createMixWith(requireContext(), selectedColor, settings); break;
            case UNMIX:   target = MixParamsFragment.createUnmix(requireContext(), selectedColor, settings);   break;
            case CONVERT: target = MixParamsFragment.createConvertFrom(requireContext(), selectedColor, settings); break;
        }
        // The parameter screen replaces this one and is added to the back stack, so Back returns
        // to the search with its state.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.container, target)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    private void showKeyboard() {
        // The posted call may run after the fragment has been detached, so it checks again before
        // using the context.
        if (!isAdded() || searchView == null) return;
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // findFocus returns the focused view inside the SearchView, which is its text field once
        // focus has been requested.
        if (imm != null) imm.showSoftInput(searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        if (getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using whichever view in the activity currently has focus. If
        // nothing has focus, nothing is done.
        View v = getActivity().getCurrentFocus();
        if (imm != null && v != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
