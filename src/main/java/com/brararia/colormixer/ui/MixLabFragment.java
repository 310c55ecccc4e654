/*
 * Shows a mix of up to four paint colors and lets the user adjust and save it. create() packs the
 * colors, three ratios and JSON-encoded settings into the arguments. onViewCreated() unpacks them
 * into the mix view and links that view's color updates to the selected-color card. The options
 * menu toggles and persists the shared mixSettings, or saves the current composition. onCreate()
 * loads the default settings first, and onViewCreated() replaces them only when the arguments
 * carry a SETTINGS entry.
 */
package com.brararia.colormixer.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.brararia.colormixer.CompositionFragment;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.SavedCompositions;
import com.brararia.colormixer.model.library.PaintColor;

import com.google.gson.Gson;

public class MixLabFragment extends Fragment {

    /**
     * Assigned in onViewCreated; the menu handlers and the list click dereference it, so they rely
     * on the view already existing.
     */
    private ColorMixView mixView;
    /**
     * Created in onViewCreated; updateSelectedColor needs it to be set first.
     */
    private ColorCardViewHolder colorCard;
    /**
     * One object shared by the mix view and the menu; the toggles mutate it in place and then push
     * it back to the view.
     */
    private MixSettings mixSettings;

    public static final int ITEM_GO_LIST = 122;
    /**
     * Argument keys that create() writes and onViewCreated() reads back for the four colors.
     */
    public static final String COLOR_1 = "COLOR1";
    public static final String COLOR_2 = "COLOR2";
    public static final String COLOR_3 = "COLOR3";
    public static final String COLOR_4 = "COLOR4";

    /**
     * Argument keys for the three ratios, read with getFloat, which yields 0f for an absent key.
     */
    public static final String RATIO_1 = "RATIO1";
    public static final String RATIO_2 = "RATIO2";
    public static final String RATIO_3 = "RATIO3";

    /**
     * Argument key holding the settings as a Gson JSON string.
     */
    public static final String SETTINGS = "SETTINGS";

    /**
     * Argument order matters: ratio1 follows color1, ratio2 follows color2, and ratio3 follows
     * color4, the same order in which onViewCreated passes them to updateMixColors.
     */
    public static MixLabFragment create(MixSettings settings,
                                        PaintColor color1, float ratio1,
                                        PaintColor color2, float ratio2,
                                        PaintColor color3,
                                        PaintColor color4, float ratio3){
        MixLabFragment lab = new MixLabFragment();
        Bundle args = new Bundle();
        PaintColor.putToBundle(args,color1, COLOR_1);
        PaintColor.putToBundle(args,color2, COLOR_2);
        PaintColor.putToBundle(args,color3, COLOR_3);
        PaintColor.putToBundle(args,color4, COLOR_4);
        // Serialized as JSON so the settings object travels as a plain string; onViewCreated
        // parses it back with the same Gson class mapping.
        args.putString(SETTINGS, new Gson().toJson(settings));
        args.putFloat(RATIO_1, ratio1);
        args.putFloat(RATIO_2, ratio2);
        args.putFloat(RATIO_3, ratio3);
        lab.setArguments(args);
        return lab;
    }

    private void updateSelectedColor(PaintColor color){
        colorCard.refreshColor(color);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Default settings are loaded here so the menu has values even when the arguments carry no
        // SETTINGS entry.
        mixSettings = MixSettings.getDefault(requireContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mix_settings, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mix_lab_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The item's checked state still holds the old value, which onPrepareOptionsMenu set from
        // mixSettings; inverting it gives the new value, so a checked item turns showPercentages
        // to false.
        if (item.getItemId() == R.id.use_percentage){
            mixSettings.showPercentages = !item.isChecked();
            mixView.setMixSettings(mixSettings);
            // Persisted so the next onCreate starts from this choice.
            MixSettings.saveDefault(requireContext(), mixSettings);
            return true;
        }
        if (item.getItemId() == R.id.use_physical){
            // Unlike the percentage toggle, this also rereads the mixed color once the new
            // settings are applied, so the card shows the result of the new mixing mode.
            mixSettings.usePhysical = !item.isChecked();
            mixView.setMixSettings(mixSettings);
            updateSelectedColor(mixView.getMixedColor());
            MixSettings.saveDefault(requireContext(), mixSettings);
            return true;
        }
        if (item.getItemId() == R.id.save_mix){
            Composition composition = mixView.getMixComposition();

            // Writes storage only when addComposition reports the composition was added; a false
            // result shows the save_ready_exist message and nothing is saved.
            if (SavedCompositions.instance.addComposition(composition)) {
                SavedCompositions.instance.save(requireContext());
                // The message is formatted with the result color's localized name and code, and
                // its action opens the saved-composition list.
                Snackbar.make(mixView,
                        getString(R.string.saved_mix,
                                composition.getResultColor().getLocalName(getContext()),
                                composition.getResultColor().code), Snackbar.LENGTH_SHORT)
                        .setAction(R.string.show_me, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SavedCompositionFragment.show(getFragmentManager());
                            }
                        })
                        .show();
            }
            else {
                Snackbar.make(mixView, R.string.save_ready_exist, Snackbar.LENGTH_SHORT)
                        .show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu){
        super.onPrepareOptionsMenu(menu);
        // Group dividers exist only from API 28 (P), so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) menu.setGroupDividerEnabled(true);
        // Resyncs the check marks with mixSettings each time the menu is prepared, which the
        // toggle handlers rely on when they invert isChecked().
        menu.findItem(R.id.use_physical).setChecked(mixSettings.usePhysical);
        menu.findItem(R.id.use_percentage).setChecked(mixSettings.showPercentages);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException.
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(getString(R.string.mix_lab_title));
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {

                // Argument settings override the defaults from onCreate; if parsing throws, a copy
                // of physicalSettings is used, so the shared template is never mutated by the
                // toggles.
                if (getArguments() != null && getArguments().containsKey(SETTINGS)) {
                    try {
                        mixSettings = new Gson().fromJson(getArguments().getString(SETTINGS),
                                MixSettings.class);
                    } catch (Exception ex) {
                        mixSettings = MixSettings.physicalSettings.copy();
                    }
                }

                mixView = rootView.findViewById(R.id.mixView);
                mixView.setMixSettings(mixSettings);

                // Colors and ratios come from the same keys create() wrote, in the same order as
                // its parameters.
                mixView.updateMixColors(
                        PaintColor.getArgumentColor(getArguments(), COLOR_1), getArguments().getFloat(RATIO_1),
                        PaintColor.getArgumentColor(getArguments(), COLOR_2), getArguments().getFloat(RATIO_2),
                        PaintColor.getArgumentColor(getArguments(), COLOR_3), PaintColor.getArgumentColor(getArguments(), COLOR_4),
                        getArguments().getFloat(RATIO_3)
                );

                mixView.getUpdateDeliverer().setColorUpdateListener(new ColorUpdateListener() {
                    @Override
                    public void onColorUpdated(PaintColor color, ColorUpdateDeliverer deliverer) {
                        // Drops updates that arrive once the fragment is no longer added, so the
                        // card is not touched after detach.
                        if (!isAdded()) return;

                        updateSelectedColor(color);
                    }
                });

                colorCard = new ColorCardViewHolder(rootView.findViewById(R.id.selected_color_card));

                colorCard.setEnableEditAction(new ColorCardViewHolder.ColorActionListener() {
                    @Override
                    public void onAction(PaintColor color) {
                        if (!isAdded())
                            return;

                        // Opens an edit dialog for the color shown on the card, tagged "edit" in
                        // the parent fragment manager.
                        ColorEditDialog dialog = ColorEditDialog.createEditDialog(color, true, false);
                        dialog.show(getParentFragmentManager(), "edit");

                    }
                });

                 // Fills the card from the current mix; this must come after colorCard is created,
                 // because updateSelectedColor dereferences it.
                 updateSelectedColor(mixView.getMixedColor());

                rootView.findViewById(R.id.listView).setOnClickListener(v ->
                {
                    // Replaces the container with a CompositionFragment built from the mix at
                    // click time and adds it to the back stack, so Back returns to this lab.
                    MixLabFragment.this.getParentFragmentManager().beginTransaction()
                            .replace(R.id.container,
                                    CompositionFragment.createComposition(mixView.getMixComposition(), MixLabFragment.this.getString(R.string.mix_composition_title))
                            )
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null)
                            .commit();
                });

    }

}
