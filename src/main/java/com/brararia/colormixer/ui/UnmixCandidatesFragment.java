/*
 * Lets the user pick two to four paint colors from one library group as ingredients for a target
 * color, then runs a background brute-force unmix and opens the results screen. The target color
 * comes from the fragment arguments, and the dropdown chooses the group whose colors fill the
 * list. updateCandidates preselects colors according to the current auto-select mode, and list
 * taps toggle individual entries. The selection and candidates arrays are shared state:
 * updateActionButton rebuilds candidates from selection and decides whether the unmix button is
 * enabled. A pending unmix is cancelled on pause and restarted on resume while its progress view
 * is still showing.
 */
package com.brararia.colormixer.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brararia.colormixer.MixerMainActivity;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.library.LibraryRegistry;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.PaintColorGroup;
import com.brararia.colormixer.model.library.SearchableColorLibrary;
import com.brararia.colormixer.utils.MixResolver;

import tracking.ScreenTracker;

import java.util.ArrayList;
import java.util.List;

public class UnmixCandidatesFragment extends Fragment {
    /**
     * Argument key under which createUnmix stores the target color and onViewCreated reads it
     * back.
     */
    private static final String COLOR = "COLOR";

    private ListView candidatesList;
    private ColorCardViewHolder colorCardViewHolder;
    private TextView actionDesc;
    private Button actionBtn;
    private View progressBar;

    private PaintColorGroup[] groups;
    private PaintColor[] colors;
    private AppCompatSpinner libraryDropdown;
    /**
     * Dropdown position last handled; it starts at -1 so the first selection callback is not
     * skipped.
     */
    private int selectedItem = -1;

    private BaseAdapter adapter;

    // 1-based order of each selected color, 0 when not selected
    private int[] selection;
    /**
     * Colors passed to the unmix; updateActionButton rebuilds this from selection, so it ends up
     * in list order rather than in the order MixResolver returned.
     */
    private PaintColor[] candidates;
    // 0: target elements, 1: primary colors, 2: closest to target
    private int candidateMode = 2;
    /**
     * Pending background unmix, or null; it is cleared in onPause and when a run completes.
     */
    private AsyncTask<Void, Void, Composition[]> unmixTask;

    private PaintColor targetColor;

    /**
     * Builds the fragment with the target color packed into its arguments, which onViewCreated
     * needs in order to fill targetColor.
     */
    public static UnmixCandidatesFragment createUnmix(PaintColor color) {
        UnmixCandidatesFragment fragment = new UnmixCandidatesFragment();
        Bundle bundle = new Bundle();
        PaintColor.putToBundle(bundle, color, COLOR);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Flattens the groups of the given libraries into one array, in library order, which becomes
     * the dropdown's item list; positions here are the indices the dropdown listener uses.
     */
    private PaintColorGroup[] getGroups(SearchableColorLibrary[] libs) {
        List<PaintColorGroup> groups = new ArrayList<>();
        for (int i = 0; i < libs.length; i++) {
            SearchableColorLibrary lib = libs[i];
            for (int j = 0; j < lib.numOfGroups(); j++)
                groups.add(lib.getGroup(j));
        }
        return groups.toArray(new PaintColorGroup[groups.size()]);
    }

    /**
     * Rebuilds candidates from selection in two passes: the first counts selected entries to size
     * the array, the second copies them in list order while renumbering selection from 1. Example:
     * selection [0,3,0,1] becomes [0,1,0,2], with candidates colors[1] and colors[3].
     */
    private void updateActionButton() {
        int count = 0;
        for (int i = 0; i < selection.length; i++) {
            if (selection[i] > 0)
                count++;
        }

        candidates = new PaintColor[count];
        count = 0;
        for (int i = 0; i < selection.length; i++) {
            if (selection[i] > 0) {
                candidates[count] = colors[i];
                count++;
                selection[i] = count;
            }
        }

        // The unmix is offered only for two to four colors; with one or five selected, the button
        // is disabled and its text states the limit.
        actionBtn.setEnabled(count >= 2 && count <= 4);
        if(count < 2) {
            actionBtn.setText(R.string.select_color_min_2);
        } else if(count > 4) {
            actionBtn.setText(R.string.select_color_max_4);
        } else {
            actionBtn.setText(R.string.unmix_w_selected);
        }

        // A lock icon marks the button when the billing check fails; the click handler then shows
        // the purchase dialog instead of unmixing.
        if (!((MixerMainActivity) getActivity()).checkBillingStatus()) {
            actionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locked, 0, 0, 0);
        } else {
            actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Preselects colors for the current group with the MixResolver method chosen by candidateMode,
     * then marks them in selection by matching object identity against colors.
     */
    private void updateCandidates() {
        if (candidateMode == 0)
            candidates = MixResolver.findMixCandidates(targetColor, colors);
        else if (candidateMode == 1)
            candidates = MixResolver.findMixCandidatesFromPrimeUnmix(targetColor, colors);
        else if (candidateMode == 2) {
            candidates = MixResolver.findMixCandidatesFromClosestColor(targetColor, colors);
        }
        // A fresh array is needed because colors may have a different length after a group switch.
        selection = new int[colors.length];
        int count = 0;
        for (int i = 0; i < colors.length; i++) {
            selection[i] = 0;
            for (int j = 0; j < candidates.length; j++) {
                // Reference comparison: only candidates that are the same objects as entries of
                // colors get marked, so anything else returned is dropped when updateActionButton
                // rebuilds candidates.
                if (candidates[j] == colors[i]) {
                    count++;
                    selection[i] = count;
                }
            }
        }
        // On first creation this runs before the list adapter exists, so the null check is
        // required.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        updateActionButton();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the auto-select submenu; ids 101, 102 and 103 are mapped by onOptionsItemSelected
        // to candidate modes 0, 1 and 2.
        SubMenu submenu = menu.addSubMenu(Menu.NONE, 100, Menu.NONE, R.string.auto_select);
        // Pins the menu item at position 0 to the action bar.
        MenuItem item = menu.getItem(0);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        submenu.add(Menu.NONE, 103, Menu.NONE, R.string.closest_target);
        submenu.add(Menu.NONE, 101, Menu.NONE, R.string.target_elements);
        submenu.add(Menu.NONE, 102, Menu.NONE, R.string.primary_colors);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.unmix_candidates_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each choice switches the mode and reselects candidates at once, which discards manual
        // taps.
        if (item.getItemId() == 101) {
            candidateMode = 0;
            updateCandidates();
            return true;
        }
        if (item.getItemId() == 102) {
            candidateMode = 1;
            updateCandidates();
            return true;
        }
        if (item.getItemId() == 103) {
            candidateMode = 2;
            updateCandidates();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelling here keeps a finished unmix from replacing fragments while the screen is paused.
     * onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (unmixTask != null)
            unmixTask.cancel(true);
        unmixTask = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.unmix_mycolors);

        // Re-evaluates the button state, including the lock icon, each time the screen returns.
        updateActionButton();
        // The progress still shows when onPause cancelled an unmix, which then runs again.
        if (progressBar.getVisibility() == View.VISIBLE)
            actionBtn.performClick();

        ScreenTracker.getInstance().logScreen(getActivity(), "unmix_candidates");

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Groups are rebuilt from all registered libraries on each view creation.
        groups = getGroups(LibraryRegistry.getInstance().toArray());

        colorCardViewHolder = new ColorCardViewHolder(view.findViewById(R.id.selected_color_card));

        libraryDropdown = view.findViewById(R.id.library_dropdown);
        // The collapsed spinner shows a group's brand, local name and item count, with the section
        // header hidden.
        libraryDropdown.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return groups.length;
            }

            @Override
            public PaintColorGroup getItem(int i) {
                return groups[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.color_lib_dropdown_item, viewGroup, false);
                }

                view.findViewById(R.id.group_header).setVisibility(View.GONE);

                PaintColorGroup group = getItem(i);

                ((TextView) view.findViewById(R.id.group_title)).setText(group.brand);
                ((TextView) view.findViewById(R.id.title)).setText(group.getLocalName(getContext()));
                ((TextView) view.findViewById(R.id.subtitle)).setText(
                        String.format(getResources().getQuantityText(R.plurals.library_items, group.size()).toString(), group.size()));

                view.findViewById(R.id.img_dropdown).setVisibility(View.VISIBLE);

                ImageView img = view.findViewById(R.id.img_icon);
                // Restricted groups get a lock icon when the billing check fails; all others get
                // the library icon.
                if (getItem(i).isRestricted() && !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.drawable.ic_locked);
                } else {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(R.drawable.ic_color_library);
                }
                return view;
            }

            @Override
            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                // Expanded rows reuse getView, then show the section header only for groups
                // flagged isFirst and hide the dropdown arrow.
                View itemv = getView(i, view, viewGroup);
                PaintColorGroup libItem = getItem(i);
                itemv.findViewById(R.id.group_header).setVisibility(libItem.isFirst ? View.VISIBLE : View.GONE);
                itemv.findViewById(R.id.img_dropdown).setVisibility(View.GONE);
                return itemv;
            }
        });

        libraryDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores a callback for the position already handled, so the current selection is
                // not reset.
                if (selectedItem == i)
                    return;
                PaintColorGroup item = groups[i];
                selectedItem = i;
                // A locked group is not loaded: the purchase dialog opens and the dropdown is sent
                // back to the first group.
                if (item.isRestricted() && !((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    ((MixerMainActivity) getActivity()).showPurchaseDialog();
                    libraryDropdown.setSelection(0);

                    return;
                }
                // Switching groups replaces colors and reruns auto-select, so earlier taps are
                // lost.
                colors = item.getColors();
                updateCandidates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        actionDesc = view.findViewById(R.id.action_desc);
        progressBar = view.findViewById(R.id.progress);
        // actionBtn must be found before the colors check below, because updateCandidates calls
        // updateActionButton, which uses it.
        actionBtn = view.findViewById(R.id.unmix_action);
        candidatesList = view.findViewById(R.id.unmix_candidates);
        candidatesList.setDividerHeight(0);

        if (getArguments() != null && getArguments().containsKey(COLOR)) {
            targetColor = PaintColor.getArgumentColor(getArguments(), COLOR);

            colorCardViewHolder.refreshColor(targetColor, getString(R.string.target_color));
            colorCardViewHolder.setEnableFavouriteBtn(false);
        }

        // Only the first view creation loads the first group; when the view is rebuilt for the
        // same fragment instance, the earlier colors and selection are kept.
        if (colors == null) {
            colors = groups[0].getColors();

            updateCandidates();
        }

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return colors.length;
            }

            @Override
            public PaintColor getItem(int i) {
                return colors[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                PaintColor color = getItem(i);
                // A recycled row is reused only if it is an OutlinedColorButton.
                if (view == null || !(view instanceof OutlinedColorButton))
                    view = new OutlinedColorButton(viewGroup.getContext());
                OutlinedColorButton colorBtn = (OutlinedColorButton) view;

                colorBtn.setParamStyle();
                colorBtn.setColor(color, null);

                // The bullet shows the 1-based selection number; unselected rows have it cleared.
                if (selection[i] > 0)
                    colorBtn.setBullet(String.format("%s", selection[i]));
                else
                    colorBtn.setBullet(null);

                return view;
            }
        };
        candidatesList.setAdapter(adapter);
        candidatesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap toggles selection; the 1 set here is only a marker, since
                // updateActionButton renumbers all selected entries by list position.
                if (selection[i] > 0)
                    selection[i] = 0;
                else
                    selection[i] = 1;
                updateActionButton();
                adapter.notifyDataSetChanged();
            }
        });


        actionBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View view) {
                // Without billing, the purchase dialog is shown instead of the unmix.
                if (!((MixerMainActivity) getActivity()).checkBillingStatus()) {
                    ((MixerMainActivity) getActivity()).showPurchaseDialog();

                    return;
                }
                // The button is swapped for the progress view; onResume checks whether that view
                // is visible to restart an unmix that onPause cancelled.
                actionBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Only one unmix runs at a time, so an earlier one is cancelled.
                if (unmixTask != null)
                    unmixTask.cancel(true);
                unmixTask = new AsyncTask<Void, Void, Composition[]>() {
                    @Override
                    protected Composition[] doInBackground(Void... voids) {
                        // Runs off the main thread, using the current targetColor and candidates
                        // with the physical mix settings.
                        return MixResolver.bruteForceUnmix(targetColor, candidates, MixSettings.physicalSettings);
                    }

                    @Override
                    protected void onPostExecute(Composition[] compositions) {
                        unmixTask = null;
                        // Results are dropped if the fragment is no longer attached or has no
                        // fragment manager.
                        if (!isAdded())
                            return;
                        if(getFragmentManager() == null)
                            return;
                        // Replaces the container with the results screen and adds it to the back
                        // stack, so Back returns to this selection.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.container,
                                        UnmixCompositionsFragment.create(targetColor, compositions))
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(null).commit();
                    }
                };
                unmixTask.execute();
            }
        });
    }
}
