/*
 * Shows the color picker as a full-screen fragment and hands view setup, tab switching and button
 * handling to a ColorPickerLogic it owns. The arguments carry an optional action bar title and a
 * MixSettings value stored as JSON. The target request code is passed into the logic in onCreate,
 * and the logic uses it to choose its button rule. The JSON settings are read back once the view
 * exists. When a color is picked, pickColor uses the request code to open the next screen,
 * replacing the container and adding the change to the back stack so Back returns here.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brararia.colormixer.CompositionFragment;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.library.PaintColor;

import tracking.ScreenTracker;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ColorPickerFragment extends Fragment implements ColorPickerLogic.DismissListener, ColorPickerLogic.PickColorResultListener {

    /**
     * Built at field init with this fragment as the dismiss callback, so it exists before onCreate
     * forwards the lifecycle calls to it.
     */
    private final ColorPickerLogic colorPickerLogic = new ColorPickerLogic(this);
    /**
     * Default used when the arguments hold no SETTINGS entry or its JSON fails to parse; it is
     * passed on to every screen opened from pickColor.
     */
    private MixSettings settings = MixSettings.physicalSettings.copy();

    static final String OVERRIDE_TITLE_TEXT = "OVERRIDE_TITLE_TEXT";
    static final String SETTINGS = "SETTINGS";

    public ColorPickerFragment() {}

    /**
     * Builds a picker whose target request code is REQUEST_COLOR_PICKER, which makes
     * ColorPickerLogic.onCreate pick UniversalPickerRule.
     */
    public static ColorPickerFragment createUniversalPicker(String buttonText, Fragment targetFragment, MixSettings mixSettings) {
        ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
        Bundle args = new Bundle();
        args.putString(OVERRIDE_TITLE_TEXT, buttonText);
        // MixSettings is stored as a JSON string so it fits in the Bundle; onViewCreated parses it
        // back with Gson.
        args.putString(SETTINGS, new Gson().toJson(mixSettings));
        colorPickerFragment.setArguments(args);
        colorPickerFragment.setTargetFragment(targetFragment, ColorPickerLogic.REQUEST_COLOR_PICKER);
        return colorPickerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_dialog, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so the logic's rule and color data exist before its views and
        // click handlers are set up. Request codes that ColorPickerLogic.onCreate does not list
        // get SingleColorPickerRule.
        colorPickerLogic.onCreate(getArguments(), getContext(), getTargetRequestCode());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // The logic must find and set up its views first; the listener is read only when a button
        // is clicked, so setting it on the next line is early enough.
        colorPickerLogic.onViewCreated(view, getChildFragmentManager());
        colorPickerLogic.setPickColorListener(this);
        view.findViewById(R.id.dialog_header).setVisibility(View.GONE);
        // Settings are parsed only here, so until the view is created the field still holds the
        // default. Malformed JSON falls back to that same default instead of throwing.
        if (getArguments() != null && getArguments().containsKey(SETTINGS)) {
            try {
                settings = new Gson().fromJson(getArguments().getString(SETTINGS), MixSettings.class);
            } catch (JsonSyntaxException ex) {
                settings = MixSettings.physicalSettings.copy();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        colorPickerLogic.onStop();
    }

    @Override
    public void onResume() {
        // Without an attached activity or action bar, the title step is skipped but screen logging
        // and the button refresh still run.
        ActionBar actionBar = null;
        if (getActivity() != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title passed to createUniversalPicker, if any, replaces the default title
            // string.
            if (getArguments() != null && getArguments().containsKey(OVERRIDE_TITLE_TEXT)) {
                actionBar.setTitle(getArguments().getString(OVERRIDE_TITLE_TEXT));
            } else {
                actionBar.setTitle(R.string.find_color_title);
            }
        }
        ScreenTracker.getInstance().logScreen(getActivity(), "pick_color_fragment");
        super.onResume();
        // Called after resume so the A/B buttons match the current data; it needs the rule from
        // onCreate and the view holder from onViewCreated.
        colorPickerLogic.refreshButtonColors();
    }

    @Override
    public void onDismiss() {

    }


    @Override
    public void mixColors(PaintColor source, PaintColor target) {

    }

    @Override
    public void convertSourceTarget(PaintColor sourceColor, PaintColor targetColor) {

    }

    /**
     * Sends the picked color to the screen for the request code: REQUEST_MIX opens the mix setup,
     * REQUEST_SIMPLE_CONVERT the convert setup, REQUEST_UNMIX the unmix setup, and the two
     * unmix-variant codes go to the helpers below. Any other code does nothing. The isAdded check
     * stops a fragment transaction from starting while the fragment is detached.
     */
    @Override
    public void pickColor(PaintColor target, int requestCode) {
        if (isAdded()) {
            if (requestCode == ColorPickerLogic.REQUEST_MIX) {
                getParentFragmentManager().beginTransaction().replace(R.id.container,
                        MixParamsFragment.createMixWith(requireContext(), target, settings)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
            } else if (requestCode == ColorPickerLogic.REQUEST_SIMPLE_CONVERT) {
                getParentFragmentManager().beginTransaction().replace(R.id.container,
                        MixParamsFragment.createConvertFrom(requireContext(), target, settings)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
            } else if (requestCode == ColorPickerLogic.REQUEST_UNMIX_PRIME) {
                unmixPrime(target);
            } else if (requestCode == ColorPickerLogic.REQUEST_UNMIX_MYCOLOR) {
                unmixCustom(target);
            } else if (requestCode == ColorPickerLogic.REQUEST_UNMIX) {
                getParentFragmentManager().beginTransaction().replace(R.id.container,
                        MixParamsFragment.createUnmix(requireContext(), target, settings)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
            }
        }
    }

    @Override
    public void addMixColor(PaintColor newElement) {

    }

    /**
     * Opens a CompositionFragment unmix of the target with the flag set to true and the current
     * settings; it checks isAdded again because it can also be reached on its own.
     */
    private void unmixPrime(PaintColor target) {
        if (!isAdded()) {
            return;
        }
        getParentFragmentManager().beginTransaction().replace(R.id.container,
                CompositionFragment.createUnmix(target, true, settings)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
    }

    /**
     * Opens the candidate list for unmixing the target with the user's own colors; no settings are
     * passed on.
     */
    private void unmixCustom(PaintColor target) {
        if (!isAdded()) {
            return;
        }
        getParentFragmentManager().beginTransaction().replace(R.id.container,
                UnmixCandidatesFragment.createUnmix(target)).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
    }
}
