/*
 * Lets the user set a color with three slider groups (RGB, CMYK and HSL) or with a search box. A
 * slider change comes back through onColorUpdated, which pushes the color to all three groups and
 * then announces it through the fragment's deliverer. Typing in the search box either parses a hex
 * code and applies it directly, or searches the named-color library and shows a results grid in
 * place of the sliders. Clicking a result applies that color. The sliders and search exist only
 * after onViewCreated, so setColor checks rgb for null and can be called earlier.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.MixerMainActivity;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.NamedColorLibrary;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.SearchableColorLibrary;

import tracking.ScreenTracker;

public class ValuePickerFragment extends BasePickerFragment implements ColorUpdateListener {
    private SliderGroup rgbGroup;
    private SliderGroup cmykGroup;
    private SliderGroup hslGroup;
    private SliderGroup.RGBComponentGroup rgb;
    private SliderGroup.CMYKComponentGroup cmyk;
    private SliderGroup.HSLComponentGroup hsl;
    private SearchView searchView;
    private RecyclerView searchRecyclerView;
    private ColorItemAdapter searchAdapter;
    private View sliderSection;
    private SearchableColorLibrary searchLibrary;

    /**
     * Shows the sliders again; used for an empty query, a parsed code and closing the search box.
     */
    private void hideSearchResults() {
        searchRecyclerView.setVisibility(View.GONE);
        sliderSection.setVisibility(View.VISIBLE);

    }

    /**
     * Strips whitespace and one leading '#', then normalises the code to exactly six hex digits.
     * Returns null for an empty code or for text that is not hex.
     */
    private PaintColor parseColorCode(String code) {
        try {
            code = code.trim();
            if (code.startsWith("#")) {
                code = code.substring(1);
            }
            if (code.length() <= 0)
                return null;
            else if (code.length() <= 3) {
                // Short codes: each digit becomes the high nibble of its channel
                String newCode = "";
                for (int i = 0; i < 3; ++i) {
                    newCode += (i < code.length() ? code.substring(i, i + 1) : "0") + "0";
                }
                code = newCode;
            } else if (code.length() < 6) {
                String padding = "000000";
                code = code + padding.substring(0, 6 - code.length());
            } else if (code.length() > 6) {
                code = code.substring(0, 6);
            }
            // A non-hex character, as in "zz", makes Integer.decode throw NumberFormatException,
            // which is caught so the method returns null.
            return PaintColor.createGeneric(Integer.decode("0x" + code));
        } catch (NumberFormatException e) {}
        return null;
    }

    /**
     * Does nothing while detached from an activity. A query that parses as hex wins over a name
     * search, so a word such as "bad" is applied as the color b0a0d0.
     */
    private void performSearch(String query) {
        if(getActivity() == null)
            return;

        if (query.isEmpty()) {
            hideSearchResults();
            return;
        }
        PaintColor parsedColor = parseColorCode(query);
        if (parsedColor != null) {
            setColor(parsedColor);
            // A null source passes the update to all three groups without naming any of them as
            // its origin.
            onColorUpdated(parsedColor, null);
            hideSearchResults();
        } else {
            // The search runs on whichever library the field holds now, and its result replaces
            // the field. The cast assumes the host is a MixerMainActivity, whose billing status
            // goes along with the query.
            searchLibrary = searchLibrary.searchLibrary(query, ((MixerMainActivity)getActivity()).checkBillingStatus());
            searchAdapter.updateLibrary(searchLibrary);
            showSearchResults();
        }
    }

    /**
     * Handles taps in the results grid: setColor moves the sliders, and onColorUpdated then
     * notifies listeners. The results stay on screen.
     */
    private final LibraryPickerFragment.PaletteItemClickListener searchItemClickListener = new LibraryPickerFragment.PaletteItemClickListener() {
        @Override
        public void onClickPaletteItem(PaintColor color, ColorItemViewHolder paletteItem) {
            ValuePickerFragment.this.setColor(color);
            onColorUpdated(color, null);
        }
    };

    /**
     * Search starts from the shared named-color library. Every text change searches at once, and
     * returning false from the listeners leaves the default SearchView handling in place.
     */
    private void setupSearch() {

        searchLibrary = NamedColorLibrary.getInstance();

        searchView.setSubmitButtonEnabled(false);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                performSearch(newText);
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSearchResults();
                return false;
            }
        });

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The grid gets one column per 60 dp of screen width, so 1080 px at density 3 is 360 dp,
        // which gives 6 columns.
        int columns = (int) Math.floor(metrics.widthPixels / metrics.density / 60f);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);

        // The adapter gets the same column count so its span lookup agrees with the layout
        // manager.
        searchAdapter = new ColorItemAdapter(searchLibrary, columns, searchItemClickListener);
        layoutManager.setSpanSizeLookup(searchAdapter.createSpanSizeLookup());

        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setAdapter(searchAdapter);
    }

    private void showSearchResults() {
        searchRecyclerView.setVisibility(View.VISIBLE);
        sliderSection.setVisibility(View.GONE);
    }

    @Override
    public void onColorUpdated(PaintColor color, ColorUpdateDeliverer source) {
        super.setColor(color);
        rgb.updateColor(color, source);
        cmyk.updateColor(color, source);
        hsl.updateColor(color, source);

        getUpdateDeliverer().notifyColorUpdated(color);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.color_picker_value, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen under "picker_value" on every resume.
        ScreenTracker.getInstance().logScreen(getActivity(), "picker_value");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rgbGroup = view.findViewById(R.id.rgbGroup);
        rgb = new SliderGroup.RGBComponentGroup();
        rgbGroup.setComponentGroup(rgb);

        cmykGroup = view.findViewById(R.id.cmykGroup);
        cmyk = new SliderGroup.CMYKComponentGroup();
        cmykGroup.setComponentGroup(cmyk);

        hslGroup = view.findViewById(R.id.hslGroup);
        hsl = new SliderGroup.HSLComponentGroup();
        hslGroup.setComponentGroup(hsl);

        // Listeners are registered only after all three groups exist, because onColorUpdated
        // touches every group.
        rgb.setColorUpdateListener(this);
        cmyk.setColorUpdateListener(this);
        hsl.setColorUpdateListener(this);

        searchView = view.findViewById(R.id.searchView);
        searchRecyclerView = view.findViewById(R.id.searchRecyclerView);
        sliderSection = view.findViewById(R.id.sliderSection);

        // Must run after the lookups above, since it uses searchView and searchRecyclerView
        // directly.
        setupSearch();

        // Copies the base class's selected color into the newly created sliders.
        setColor(getSelectedColor());
    }

    @Override
    public void setColor(PaintColor color) {
        super.setColor(color);
        if (rgb != null) {
            rgb.updateColor(color);
            cmyk.updateColor(color);
            hsl.updateColor(color);
        }
    }
}
