/*
 * Colour picker that pairs a spinner of registry libraries with a grid of the chosen library's
 * colours. Tapping a group toggles its expansion, and tapping a colour sets it through
 * BasePickerFragment, highlights it and notifies the update deliverer. The chosen library index
 * and the first fully visible grid position are stored in the "color" SharedPreferences under
 * PICKER_LIBRARY_ID and PICKER_LIBRARY_POSITION and restored in onViewCreated. The spinner
 * listener, the item click listener and refresh share currentLibrary and the grid adapter.
 * Restricted libraries and groups open the purchase dialog unless MixerMainActivity reports
 * billing as active.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.MixerMainActivity;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.ColorLibrary;
import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.OnLibraryUpdateListener;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.PaintColorGroup;
import com.brararia.colormixer.model.library.UserColorLibrary;

import tracking.ScreenTracker;

public class LibraryPickerFragment extends BasePickerFragment {

    /**
     * Starts as the UserColorLibrary singleton and is replaced in onViewCreated by the library
     * saved under PICKER_LIBRARY_ID.
     */
    private ColorLibrary currentLibrary;
    private ColorItemAdapter adapter;
    /**
     * Kept as a field because the scroll listener asks it for the first fully visible item.
     */
    private GridLayoutManager layoutManager;
    private AppCompatSpinner libraryDropdown;
    private BaseAdapter libraryAdapter;

    public LibraryPickerFragment() {
        this.currentLibrary = UserColorLibrary.getInstance();
    }

    /**
     * The spinner position is used directly as the registry index.
     */
    private ColorLibrary getLibrary(int pos) {
        return LibraryRegistry.getInstance().get(pos);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_palette, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener added in onResume, so a paused fragment stops updating its
        // spinner.
        LibraryRegistry.getInstance().removeOnUpdateListener(libraryUpdate);
    }

    @Override
    public void onResume() {
        super.onResume();
        LibraryRegistry.getInstance().addOnUpdateListener(libraryUpdate);
        ScreenTracker.getInstance().logScreen(getActivity(), "picker_palette");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        libraryDropdown = view.findViewById(R.id.library_dropdown);
        // Feeds the library spinner; like getLibrary, it reads the registry on every call.
        libraryAdapter = new BaseAdapter() {


            @Override
            public int getCount() {
                return LibraryRegistry.getInstance().size();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows are built by getView, which makes the arrow visible, and the
                // header and arrow are then hidden; this order leaves the arrow showing only on
                // the closed spinner.
                convertView = this.getView(position, convertView, parent);
                convertView.findViewById(R.id.group_header).setVisibility(View.GONE);
                convertView.findViewById(R.id.img_dropdown).setVisibility(View.GONE);
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are fully reset below; the subtitle uses the library_items plural
                // chosen by the library size and formatted with that same count, so 1 and 12 pick
                // different plural forms.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                                                .inflate(R.layout.color_lib_dropdown_item,
                                                         parent, false);
                }

                // Hide header
                convertView.findViewById(R.id.group_header).setVisibility(View.GONE);

                // Set item title
                String title = getItem(position).getTitle(getContext());
                // A discontinued library has the lib_discontinued text appended in parentheses.
                if (getItem(position).isDiscontinued()) {
                    title += " (" + getString(R.string.lib_discontinued) + ")";
                }
                ((TextView) convertView.findViewById(R.id.title)).setText(title);

                // Set item count
                ((TextView) convertView.findViewById(R.id.subtitle))
                        .setText(String.format(getResources()
                                .getQuantityText(R.plurals.library_items, getLibrary(position).size()).toString(),
                                                 getLibrary(position).size()));

                // Set visibility of dropdown arrow
                convertView.findViewById(R.id.img_dropdown).setVisibility(View.VISIBLE);

                ImageView iconImage = convertView.findViewById(R.id.img_icon);

                // The lock takes precedence over the library's own icon; icon id 0 means none, and
                // INVISIBLE keeps the row's layout space.
                if (getItem(position).isRestricted() &&
                        !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    iconImage.setVisibility(View.VISIBLE);
                    iconImage.setImageResource(R.drawable.ic_locked);
                } else if (getItem(position).getIcon() != 0) {
                    iconImage.setVisibility(View.VISIBLE);
                    iconImage.setImageResource(getItem(position).getIcon());
                } else {
                    iconImage.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }

            @Override
            public ColorLibrary getItem(int position) {
                return LibraryRegistry.getInstance().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        libraryDropdown.setAdapter(libraryAdapter);

        // The selection is applied before the listener is attached, so currentLibrary is set
        // directly here; with no saved value, index 0 is used.
        SharedPreferences prefs = getContext().getSharedPreferences("color", Context.MODE_PRIVATE);
        int id = prefs.getInt("PICKER_LIBRARY_ID", 0);
        libraryDropdown.setSelection(id);
        currentLibrary = getLibrary(id);

        libraryDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ColorLibrary lib = getLibrary(position);
                // Choosing a locked library opens the purchase dialog and moves the spinner back
                // to index 0, leaving the grid and the saved preference untouched by this call.
                if (lib.isRestricted() &&
                        !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    ((MixerMainActivity) getActivity()).showPurchaseDialog();
                    libraryDropdown.setSelection(0);
                    return;
                }

                currentLibrary = lib;
                // The grid adapter is created later in onViewCreated, but before the user can pick
                // anything, so it is set by the time this runs.
                adapter.updateLibrary(currentLibrary);

                SharedPreferences prefs = getContext().getSharedPreferences("color", Context.MODE_PRIVATE);
                // Only accepted selections are saved, so a locked library is never restored as the
                // startup choice.
                prefs.edit().putInt("PICKER_LIBRARY_ID", position).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The grid is sized for 80% of the screen width in dp with 60 dp columns after a 10 dp
        // margin; for example, 1080 px at density 3 gives 288 dp, and (288 − 10) / 60 = 4.63
        // floors to 4 spans.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float width_dp = metrics.widthPixels * 0.8f / metrics.density;
        int spans = (int) Math.floor((width_dp - 10) / 60);

        RecyclerView rv = view.findViewById(R.id.palette_recycler_view);
        this.adapter = new ColorItemAdapter(currentLibrary, spans, itemClickListener);
        // Billing status is read once here, so the adapter's purchased flag reflects the moment
        // the view was created.
        adapter.purchased = ((MixerMainActivity) getActivity()).checkBillingStatus();
        rv.setAdapter(adapter);

        layoutManager = new GridLayoutManager(getContext(), spans);
        // The adapter decides how many spans each item occupies in the grid.
        layoutManager.setSpanSizeLookup(adapter.createSpanSizeLookup());
        rv.setLayoutManager(layoutManager);

        prefs = getContext().getSharedPreferences("color", Context.MODE_PRIVATE);
        // Restores the position saved by the scroll listener below.
        rv.scrollToPosition(prefs.getInt("PICKER_LIBRARY_POSITION", 0));

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll callback rewrites the position;
                // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item is
                // fully visible.
                SharedPreferences prefs = getContext().getSharedPreferences("color", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("PICKER_LIBRARY_POSITION",
                              layoutManager.findFirstCompletelyVisibleItemPosition());
                editor.apply();
            }
        });
    }

    /**
     * The grid adapter exists only after onViewCreated, so an earlier refresh only runs the base
     * class behaviour.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Refreshes only the spinner list, so counts and lock icons track registry changes; the grid
     * is not touched here.
     */
    private final OnLibraryUpdateListener libraryUpdate = () -> {
        if (libraryAdapter != null) {
            libraryAdapter.notifyDataSetChanged();
        }
    };

    private PaletteItemClickListener itemClickListener = new PaletteItemClickListener() {
        @Override
        public void onClickPaletteItem(PaintColor color, ColorItemViewHolder holder) {
            // Groups toggle expansion unless they are locked, in which case the purchase dialog
            // opens; the grid is refreshed in both cases so the toggled children appear or
            // disappear.
            if (color instanceof PaintColorGroup) {
                PaintColorGroup colorGroup = (PaintColorGroup) color;

                if (colorGroup.isRestricted() &&
                        !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    ((MixerMainActivity) getActivity()).showPurchaseDialog();
                } else {
                    colorGroup.isExpanded = !colorGroup.isExpanded;
                }

                adapter.refresh();
            } else {
                // The colour is stored through BasePickerFragment, highlighted in the grid using
                // the tapped holder, and only then announced to listeners.
                setColor(color);
                adapter.setSelectedColor(color, holder);
                getUpdateDeliverer().notifyColorUpdated(color);
            }
        }
    };

    /**
     * Lets the grid adapter report taps together with the tapped view holder, so the fragment can
     * mark the selection on that holder.
     */
    public interface PaletteItemClickListener {
        void onClickPaletteItem(PaintColor item, ColorItemViewHolder holder);
    }
}
