/*
 * Lists every library held by the LibraryRegistry singleton as a column of rounded cards, and
 * opens a tapped one in ColorLibraryFragment or a colour search from the menu. The adapter reads
 * the registry on every call, so the list is refreshed only through notifyDataSetChanged. That
 * happens once in onResume and whenever the registry fires the update listener, which is
 * registered from onResume until onPause. Restricted libraries show a lock and send taps to the
 * purchase dialog unless MixerMainActivity reports billing as active. onViewCreated must have run
 * before onResume, because onResume dereferences listAdapter.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brararia.colormixer.MixerMainActivity;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.ColorLibrary;
import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.OnLibraryUpdateListener;
import com.brararia.colormixer.model.library.SearchableColorLibrary;

import tracking.ScreenTracker;

import java.util.Locale;

public class LibraryListFragment extends Fragment {
    /**
     * Created in onViewCreated and null before that, which is why the update listener checks it
     * before use.
     */
    private BaseAdapter listAdapter;

    public LibraryListFragment() {
    }

    public static Fragment create() {
        return new LibraryListFragment();
    }

    /**
     * List positions are registry indices, since getCount returns the registry size and getItemId
     * returns the position unchanged.
     */
    private SearchableColorLibrary getLibrary(int pos) {
        return LibraryRegistry.getInstance().get(pos);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first removes items added by the activity or earlier fragments, so the bar
        // holds only the search action.
        menu.clear();
        menu.add(Menu.NONE, SEARCH_ITEM_ID, Menu.NONE, R.string.find_color_title)
            .setIcon(R.drawable.ic_search2)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_list_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case SEARCH_ITEM_ID:
                // Replaces whatever fills R.id.container and adds a back stack entry, so Back
                // returns to this list.
                getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new FindColorFragment())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commit();
                return true;
        }
        // Ids other than the search item, such as the home/up button, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so a paused fragment stops receiving registry
        // updates and its adapter is not refreshed off screen.
        LibraryRegistry.getInstance().removeOnUpdateListener(libraryUpdate);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.color_lib_title);
        ScreenTracker.getInstance().logScreen(getActivity(), "library_list");

        LibraryRegistry.getInstance().addOnUpdateListener(libraryUpdate);
        // Catches registry changes made while no listener was registered, and redraws lock icons
        // in case the billing status changed.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView lv = view.findViewById(R.id.lib_list);
        lv.setDividerHeight(0);
        listAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return LibraryRegistry.getInstance().size();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Reuses the normal cell and then hides its dropdown arrow.
                convertView = this.getView(position, convertView, parent);
                convertView.findViewById(R.id.img_dropdown).setVisibility(View.GONE);
                return convertView;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so every field below is set on each call; the icon visibility
                // is set in all three branches, and the card background alternates by parity, even
                // rows 0xFF111111 and odd rows 0xFF222222.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                                                .inflate(R.layout.round_corner_cell, parent, false);
                }

                // Set item title
                String title = getItem(position).getTitle(getContext());
                // A discontinued library reads as its title followed by the lib_discontinued text
                // in parentheses.
                if (getItem(position).isDiscontinued()) {
                    title += " (" + getString(R.string.lib_discontinued) + ")";
                }
                ((TextView) convertView.findViewById(R.id.text1)).setText(title);

                // Set item description
                ((TextView) convertView.findViewById(R.id.text2)).setText(getItem(position).getDesc());

                // Set bullet
                ((TextView) convertView.findViewById(R.id.bullet)).setText(
                            String.format(Locale.ENGLISH, "%d", getItem(position).size()));

                // The lock takes precedence over the library's own icon; an icon id of 0 means no
                // icon, and INVISIBLE rather than GONE keeps the space so the text stays aligned.
                if (getItem(position).isRestricted() &&
                                        !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_locked);
                } else if (getItem(position).getIcon() != 0) {
                    convertView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((ImageView) convertView.findViewById(R.id.icon))
                                       .setImageResource(getItem(position).getIcon());
                } else {
                    convertView.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                }

                // Set alternate background colors
                int backgroundColor = position % 2 == 0 ? 0xFF111111 : 0xFF222222;
                ((CardView) convertView.findViewById(R.id.color_box)).setCardBackgroundColor(
                         backgroundColor);

                return convertView;
            }

            @Override
            public ColorLibrary getItem(int position) {
                return getLibrary(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };

        lv.setAdapter(listAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Billing is checked again at tap time, so a locked library opens the purchase
                // dialog instead of its contents.
                if (getLibrary(position).isRestricted() &&
                        !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    ((MixerMainActivity) getActivity()).showPurchaseDialog();
                    return;
                }

                // The back stack entry is named "library", and ColorLibraryFragment receives the
                // position, which is also the registry index.
                getFragmentManager().beginTransaction()
                            .replace(R.id.container, ColorLibraryFragment.create(position))
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack("library")
                            .commit();
            }
        });
    }

    /**
     * The id matched in onOptionsItemSelected to recognise the search action added in
     * onCreateOptionsMenu.
     */
    private static final int SEARCH_ITEM_ID = 141;

    /**
     * Built once per fragment instance, so the same object is passed to both addOnUpdateListener
     * and removeOnUpdateListener; the null check covers a call before onViewCreated.
     */
    private final OnLibraryUpdateListener libraryUpdate = () -> {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    };
}
