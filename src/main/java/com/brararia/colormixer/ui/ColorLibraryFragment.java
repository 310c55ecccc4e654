/*
 * Shows one paint color library, picked by index from LibraryRegistry, as a grid with a card above
 * it for the selected color, and lets the user search it and, for library 0, change the sort and
 * group modes of UserColorLibrary. The create factory stores the index in the arguments, and
 * onCreate reads it to load currentLibrary. onViewCreated builds the card holder and the grid
 * adapter that searchLibrary, the click listener and onResume later use. Typing in the menu's
 * SearchView replaces currentLibrary with a search result and pushes it to the adapter. While the
 * fragment is resumed, an update listener on UserColorLibrary refreshes the grid or the card, and
 * onPause removes it.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.MixerMainActivity;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.OnLibraryUpdateListener;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.PaintColorGroup;
import com.brararia.colormixer.model.library.SearchableColorLibrary;
import com.brararia.colormixer.model.library.UserColorLibrary;

import tracking.ScreenTracker;

public class ColorLibraryFragment extends Fragment {

    /**
     * Argument key, written by create and read back in onCreate.
     */
    public static final String LIBRARY_INDEX = "LIBRARY_INDEX";
    /**
     * Ids passed to menu.add and matched in onOptionsItemSelected to tell the menu entries apart.
     */
    private static final int SEARCH_ITEM_ID = 121;
    private static final int DELETE_ITEM_ID = 122;
    private static final int SORT_ITEM_ID = 123;
    private static final int GROUP_ITEM_ID = 124;

    /**
     * Starts as registry entry 0 and is replaced in onCreate by the entry for the passed index.
     */
    private SearchableColorLibrary currentLibrary = LibraryRegistry.getInstance().get(0);
    /**
     * Index 0 is the only one that gets the sort and group menu entries, and it sets the last flag
     * passed to ColorEditDialog.createEditDialog.
     */
    private int currentLibraryIndex;
    private ColorItemAdapter adapter;
    private SearchView searchView;
    /**
     * Compared by reference in the click listener, so only a second tap on the same object opens
     * the edit dialog.
     */
    private PaintColor selectedColor;
    private ColorCardViewHolder cardViewHolder;

    /**
     * Runs on every text change in the SearchView and does nothing once the fragment is detached
     * from its activity.
     */
    private void searchLibrary(String query) {
        if (getActivity() == null) {
            return;
        }
        // The result replaces currentLibrary. A search result searches its source again, so each
        // new query runs against the whole library chosen in onCreate.
        currentLibrary = currentLibrary.searchLibrary(query, ((MixerMainActivity) getActivity()).checkBillingStatus());
        // Relies on the adapter built in onViewCreated; the grid now shows the search result.
        adapter.updateLibrary(currentLibrary);
    }

    /**
     * The position of each option in items is stored directly as the group mode, so choosing the
     * second entry (brand) calls setGroupMode(1).
     */
    private void showGroupDialog() {
        if (getContext() == null) {
            return;
        }
        UserColorLibrary library = UserColorLibrary.getInstance();
        CharSequence[] items = {
                getString(R.string.group_type),
                getString(R.string.group_brand),
                getString(R.string.group_none)
        };
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.group_dialog_title)
                .setSingleChoiceItems(items, library.getGroupMode(), (dialog, which) -> {
                    library.setGroupMode(which);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * As with grouping, the option's position is the sort mode: added is 0, hue 1, brightness 2,
     * name 3.
     */
    private void showSortDialog() {
        if (getContext() == null) {
            return;
        }
        UserColorLibrary library = UserColorLibrary.getInstance();
        CharSequence[] items = {
                getString(R.string.sort_added),
                getString(R.string.sort_hue),
                getString(R.string.sort_brightness),
                getString(R.string.sort_name)
        };
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.sort_dialog_title)
                .setSingleChoiceItems(items, library.getSortMode(), (dialog, which)  -> {
                    // The dialog closes right after the pick, so a single tap both applies and
                    // confirms.
                    library.setSortMode(which);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // Expects the Bundle set by create; a fragment built without it has no arguments here.
        currentLibraryIndex = getArguments().getInt(LIBRARY_INDEX);
        currentLibrary = LibraryRegistry.getInstance().get(currentLibraryIndex);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears entries left by other screens so only this fragment's items remain.
        menu.clear();

        searchView = new SearchView(getContext());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; filtering already
                // happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Also fires when the text is cleared, so an empty query runs a search too.
                ColorLibraryFragment.this.searchLibrary(newText);
                return false;
            }
        });

        menu.add(0, SEARCH_ITEM_ID, Menu.NONE, "Search")
                .setIcon(R.drawable.ic_search2)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Sorting and grouping are offered only for library index 0, whose modes live in
        // UserColorLibrary.
        if (currentLibraryIndex == 0) {
            menu.add(1, SORT_ITEM_ID, 1, R.string.menu_sort)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

            menu.add(1, GROUP_ITEM_ID, 2, R.string.menu_group)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_library_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item's behaviour comes from its action view, so selecting it only consumes
        // the event.
        if (item.getItemId() == SEARCH_ITEM_ID) {
            return true;
        }
        if (item.getItemId() == SORT_ITEM_ID) {
            showSortDialog();
            return true;
        }
        if (item.getItemId() == GROUP_ITEM_ID) {
            showGroupDialog();
            return true;
        }
        if (item.getItemId() == DELETE_ITEM_ID) {
            return true;
        }
        // Unknown ids go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        UserColorLibrary library = UserColorLibrary.getInstance();
        // Dropping the listener stops library updates from reaching the adapter and card while the
        // fragment is not resumed.
        library.setOnUpdateListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getString(R.string.color_lib_title));
            }
        }
        UserColorLibrary library = UserColorLibrary.getInstance();
        // Set again on every resume, since onPause clears it.
        library.setOnUpdateListener(new OnLibraryUpdateListener() {
            @Override
            public void onUpdated() {
                // For an editable library the grid is redrawn, and the card is cleared if the
                // selected RGB value is no longer in UserColorLibrary.
                if (currentLibrary.isEditable()) {
                    // Refresh the list if it's editable.
                    adapter.refresh();
                    if (selectedColor != null &&
                            !UserColorLibrary.getInstance().containsColor(selectedColor.getRgb())) {
                        // Selected color was deleted from custom library.
                        cardViewHolder.setUnselectedState();
                    }
                } else {
                    // Selected color might have been edited; refresh the card.
                    cardViewHolder.refreshColor(selectedColor);
                }
            }
        });
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(currentLibrary.getTitle(getContext()));
        // Records that the color library screen was shown.
        ScreenTracker.getInstance().logScreen(getActivity(), "color_library");

        // In case license state changed:
        adapter.purchased = ((MixerMainActivity)getActivity()).checkBillingStatus();
        // Redraws every item so the purchased flag just read takes effect.
        adapter.notifyDataSetChanged();
    }

    /**
     * Given to the adapter, which calls it for taps on both group rows and single colors.
     */
    private LibraryPickerFragment.PaletteItemClickListener itemClickListener =
        new LibraryPickerFragment.PaletteItemClickListener() {
            @Override
            public void onClickPaletteItem(final PaintColor color, ColorItemViewHolder holder) {

                // Group clicking
                if (color instanceof PaintColorGroup) {
                    PaintColorGroup group = (PaintColorGroup)color;
                    // A restricted group stays closed without a purchase and shows the purchase
                    // dialog instead.
                    if (group.isRestricted() && !((MixerMainActivity)getActivity()).checkBillingStatus()) {
                        ((MixerMainActivity)getActivity()).showPurchaseDialog();
                    } else {
                        // Flips the group's open state, then refresh rebuilds the rows so its
                        // colors appear or disappear.
                        group.isExpanded = !group.isExpanded;
                        adapter.refresh();
                    }
                    return;
                }

                // Tapping the already selected color opens the editor; tapping any other color
                // only selects it.
                if (selectedColor == color) {
                    // If selected again, open edit dialog.
                    DialogFragment dialogFragment =
                            ColorEditDialog.createEditDialog(selectedColor,
                                    currentLibrary.isEditable(),
                                    currentLibraryIndex == 0);
                    // Shown under the tag "edit", the same tag the card click uses.
                    dialogFragment.show(getFragmentManager(), "edit");
                } else {
                    selectedColor = color;
                    adapter.setSelectedColor(color, holder);  // Highlight the selection in the grid.
                    cardViewHolder.refreshColor(color);
                }
            }
        };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardView card = view.findViewById(R.id.selected_color_card);
        cardViewHolder = new ColorCardViewHolder(card);
        // No color is selected yet, so the card starts in its empty state.
        cardViewHolder.setUnselectedState();
        cardViewHolder.selectedColorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card does nothing until a color has been selected.
                if (selectedColor != null) {
                    DialogFragment dialogFragment =
                            ColorEditDialog.createEditDialog(selectedColor,
                                    currentLibrary.isEditable(),
                                    currentLibraryIndex == 0);
                    dialogFragment.show(getFragmentManager(), "edit");
                }
            }
        });

        // Determine number of columns based on screen size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width in density-independent pixels, for example 1080 px at density 3.0 gives 360 dp.
        float dpWidth = metrics.widthPixels / metrics.density;  // convert pixels to dp
        // Rounds down to whole 60 dp columns, so 360 dp gives 6 columns and 350 dp gives 5.
        int mColumnCount = (int) Math.floor(dpWidth / 60);  // 60dp per column

        RecyclerView mRecyclerView = view.findViewById(R.id.palette_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), mColumnCount);
        // The adapter receives the same column count as the layout manager.
        adapter = new ColorItemAdapter(currentLibrary, mColumnCount, itemClickListener);
        // The adapter decides how many columns each position spans in the grid.
        layoutManager.setSpanSizeLookup(adapter.createSpanSizeLookup());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Creates the fragment with the library index in its arguments, which is where onCreate reads
     * it back.
     */
    public static ColorLibraryFragment create(int libraryIndex) {
        ColorLibraryFragment fragment = new ColorLibraryFragment();
        Bundle args = new Bundle();
        args.putInt(LIBRARY_INDEX, libraryIndex);
        fragment.setArguments(args);
        return fragment;
    }
}
