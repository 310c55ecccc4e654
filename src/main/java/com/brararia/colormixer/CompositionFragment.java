/*
 * Shows one color composition (a list of paint elements, each with a number of parts, plus a
 * mix-result row) in unmix, mix, convert or expert mode. The static factories pack the mode, the
 * Gson-serialized settings and the colors into the arguments. onViewCreated reads them back,
 * builds the Composition by unmixing, mixing, converting or decoding, and hands it to
 * MixCompositionAdapter. Adapter callbacks, swipe deletion, the color picker and the options menu
 * then all change the shared composition and mixSettings fields. saveComposition writes the
 * composition to preferences, but only in expert mode. The adapter is created and composition is
 * set in onViewCreated, so these callbacks depend on it having run first.
 */
package com.brararia.colormixer;

import static com.brararia.colormixer.Constants.COLOR;
import static com.brararia.colormixer.Constants.MODE_CONVERT;
import static com.brararia.colormixer.Constants.MODE_EXPERT;
import static com.brararia.colormixer.Constants.MODE_MIX;
import static com.brararia.colormixer.Constants.MODE_UNMIX;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.Prime;
import com.brararia.colormixer.model.SavedCompositions;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.ui.ColorPickerDialog;
import com.brararia.colormixer.ui.ColorPickerLogic;
import com.brararia.colormixer.ui.SavedCompositionFragment;
import com.brararia.colormixer.utils.ColorName;
import com.brararia.colormixer.utils.ColorUtils;
import com.brararia.colormixer.utils.MixResolver;

import tracking.ScreenTracker;
import codec.StringCodec;
import com.google.gson.Gson;

import java.util.ArrayList;


/**
 * Results from the color picker dialogs come back through pickColor, convertSourceTarget and
 * addMixColor, each of which replaces or extends the current composition.
 */
public class CompositionFragment extends Fragment implements ColorPickerLogic.PickColorResultListener {


    private static final String BANNER_AD_UNIT_ID = StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2hZRjLu6HgK9vOqXlh7pg3MSB/uEBcjTnrdUAqum9FcJJdQRX9fCUkvfwNOb9y6AL+d1yiPhAv6kGlay8V1QYr0");
    public static final String TEST_DEVICE_ID = StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2hM3RPLGGE++jYx2ioiyI8QNepRClbrf7XMF1SaxlU/MZM9pn0tVNunCSl0z/5ldis=");

    /**
     * Shared with the adapter and used by the callbacks to find which rows are currently visible.
     */
    private CustomLayoutManager layoutManager;

    /**
     * Argument bundle keys. DIGITAL's key string is "Digital", unlike the others, which equal
     * their own names.
     */
    public static final String TITLE = "TITLE";
    public static final String COMPOSITION = "COMPOSITION";
    public static final String DIGITAL = "Digital";
    public static final String MODE = "MODE";
    public static final String TARGET_COLOR = "TARGET_COLOR";
    public static final String MIX_COLOR_A = "MIX_COLOR_A";
    public static final String MIX_COLOR_B = "MIX_COLOR_B";
    public static final String LABEL_COLOR_A = "LABEL_COLOR_A";
    public static final String LABEL_COLOR_B = "LABEL_COLOR_B";
    public static final String SETTINGS = "SETTINGS";
    private RecyclerView resolutionList;
    private Composition composition;
    private MixCompositionAdapter mixCompositionAdapter;
    /**
     * Replaced in onViewCreated before any use. The menu toggles mutate whichever instance this
     * holds, which after decoding a composition is that composition's own settings object.
     */
    private MixSettings mixSettings = MixSettings.physicalSettings.copy();
    /**
     * Set from the arguments and on every saveComposition call to the latest target or mixed
     * color.
     */
    private PaintColor selectedColor;

    /**
     * One of the Constants MODE_ values. It picks the title, whether the add box and
     * swipe-to-delete are available, and whether changes are persisted.
     */
    private int compositionMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mix_settings, menu);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.content_main, container, false);
    }

    /**
     * digital chooses MixResolver.unmixPrime over the settings' mixer in unmixColor. The settings
     * travel as JSON and are parsed back in onViewCreated.
     */
    public static CompositionFragment createUnmix(PaintColor color, boolean digital, MixSettings settings) {
        CompositionFragment fragment = new CompositionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, MODE_UNMIX);
        bundle.putBoolean(DIGITAL, digital);
        bundle.putString(SETTINGS, new Gson().toJson(settings));
        PaintColor.putToBundle(bundle, color, TARGET_COLOR);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries no composition, so onViewCreated restores the last expert composition from
     * preferences or falls back to a random unmix.
     */
    public static CompositionFragment createExpert(MixSettings settings) {
        CompositionFragment fragment = new CompositionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, MODE_EXPERT);
        bundle.putString(SETTINGS, new Gson().toJson(settings));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Has no MODE or SETTINGS key, so the mode and settings are taken from the decoded
     * composition. TITLE overrides the action-bar title in onResume.
     */
    public static CompositionFragment createComposition(Composition composition, String title) {
        CompositionFragment fragment = new CompositionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COMPOSITION, new Gson().toJson(composition));
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * labelA and labelB later become the label of element 0 and the composition's targetLabel in
     * convertSourceTarget.
     */
    public static CompositionFragment createConvert(MixSettings settings, boolean digital, PaintColor colorA, String labelA, PaintColor colorB, String labelB) {
        CompositionFragment fragment = new CompositionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MODE, MODE_CONVERT);
        PaintColor.putToBundle(bundle, colorA, MIX_COLOR_A);
        bundle.putString(LABEL_COLOR_A, labelA);
        PaintColor.putToBundle(bundle, colorB, MIX_COLOR_B);
        bundle.putString(LABEL_COLOR_B, labelB);
        bundle.putBoolean(DIGITAL, digital);
        bundle.putString(SETTINGS, new Gson().toJson(settings));
        fragment.setArguments(bundle);
        return fragment;
    }

    private void unmixRandomColor() {
        // Reads the int stored under key COLOR in the preferences file also named COLOR. The
        // random hue fallback is computed even when a stored value exists. The result is always
        // unmixed digitally.
        int color = requireActivity().getSharedPreferences(COLOR, Context.MODE_PRIVATE)
                .getInt(COLOR, HSLSpace.getRandomHueColor().toRGB());
        selectedColor = PaintColor.createGeneric(color);
        unmixColor(selectedColor, true);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Malformed settings JSON throws inside fromJson and falls back to the saved default
        // settings.
        if (getArguments() != null && getArguments().containsKey(SETTINGS)) {
            try {
                mixSettings = new Gson().fromJson(getArguments().getString(SETTINGS), MixSettings.class);
            } catch (Exception e) {
                mixSettings = MixSettings.getDefault(requireContext());
            }
        } else {
            mixSettings = MixSettings.getDefault(requireContext());
        }

        resolutionList = view.findViewById(R.id.resolution);
        view.findViewById(R.id.add_color_box).setOnClickListener(v -> addElement());
        // Each scroll event asks the adapter to redraw its result view.
        resolutionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                CompositionFragment.this.mixCompositionAdapter.refreshResultView();
            }
        });
        layoutManager = new CustomLayoutManager(getContext());
        // Anonymous subclass so the callbacks can reach the fragment's composition, list and
        // layout manager directly.
        mixCompositionAdapter = new MixCompositionAdapter(getContext(), layoutManager) {
            @Override
            public void onRefreshElements() {
                // Walks only the visible layout positions. Positions whose element index falls
                // outside 0..size-1 are not element rows and are skipped.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                while (first <= last) {
                    int id = mixCompositionAdapter.getElementIndex(first);
                    if (id >= 0 && id < composition.getSize()) {
                        ColorViewHolder viewHolder = (ColorViewHolder) resolutionList.findViewHolderForLayoutPosition(first);
                        if (viewHolder != null) {
                            viewHolder.updateElementView(id, composition.getElement(id));
                        }
                    }
                    first++;
                }
            }

            @Override
            public void onAdjustParts(int value, Element element) {
                // Clamps at zero: with 1 part and value -2 the sum is -1, which becomes 0.
                element.numOfParts += value;
                if (element.numOfParts < 0) {
                    element.numOfParts = 0;
                }
                // Recomputes the mix before any views are touched, so the result row below shows
                // the new proportions.
                mixCompositionAdapter.refreshMix();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                while (first <= last) {
                    int id = mixCompositionAdapter.getElementIndex(first);
                    // The result row gets the pie-chart update. Every other visible element row is
                    // rebound except the row of the element that was just adjusted.
                    if (first == mixCompositionAdapter.getResultPosition()) {
                        PieChartViewHolder viewHolder = (PieChartViewHolder) resolutionList.findViewHolderForLayoutPosition(first);
                        if (viewHolder != null) {
                            viewHolder.updateMixResult(composition, showPercentage);
                        }
                    } else {
                        ColorViewHolder viewHolder = (ColorViewHolder) resolutionList.findViewHolderForLayoutPosition(first);
                        if (viewHolder != null) {
                            if (id >= 0 && id < composition.getSize() && composition.getElement(id) != element) {
                                // In a conversion, element 0 is the source color and is drawn with
                                // the source layout, not as an ordinary element.
                                if (id == 0 && composition.isConversion()) {
                                    viewHolder.updateSourceColorView(0, composition.getElement(0));
                                } else {
                                    viewHolder.updateElementView(id, composition.getElement(id));
                                }
                            }
                        }
                    }
                    first++;
                }
                // Persists after every part change, using the adapter's freshly mixed color.
                saveComposition(getMixedColor());
            }

            @Override
            public void onDeleteColor(Element element) {
                deleteColor(element);
            }

            @Override
            public void onResetColor() {
                mixCompositionAdapter.resetComposition();
            }

            @Override
            public void clickTargetColorCard() {
                // Only expert mode lets the target be changed. Conversion or mix compositions open
                // the two-color dialog seeded with source1 and the target. Otherwise the unmix
                // dialog opens for the target.
                if (compositionMode == MODE_EXPERT) {
                    ColorPickerDialog dialogFragment;
                    if (composition.isConversion() || composition.isMix()) {
                        dialogFragment = ColorPickerDialog.createConversionDialog(composition.getSource1(), composition.getTarget(), true, CompositionFragment.this);
                    } else {
                        dialogFragment = ColorPickerDialog.createUnmixDialog(composition.getTarget(), CompositionFragment.this);
                    }
                    dialogFragment.show(getParentFragmentManager(), "PickColorDialog");
                    ScreenTracker.getInstance().logScreen(requireActivity(), "pick_color");
                }
            }

            @Override
            public void clickElementCard() {
                // Element cards themselves do nothing except show a hint message.
                Snackbar.make(requireView(), getString(R.string.update_ratio_message), Snackbar.LENGTH_SHORT).show();
            }

        };

        resolutionList.setLayoutManager(layoutManager);

        // An explicit MODE builds the composition from the passed colors. A COMPOSITION argument
        // is decoded and supplies the mode, target and settings. Anything else falls into expert
        // mode.
        if (getArguments() != null) {
            if (getArguments().containsKey(MODE)) {
                compositionMode = getArguments().getInt(MODE);
                if (compositionMode == MODE_UNMIX) {
                    selectedColor = PaintColor.getArgumentColor(getArguments(), TARGET_COLOR);
                    unmixColor(selectedColor, getArguments().getBoolean(DIGITAL));
                } else if (compositionMode == MODE_MIX) {
                    mixColors(PaintColor.getArgumentColor(getArguments(), MIX_COLOR_A), PaintColor.getArgumentColor(getArguments(), MIX_COLOR_B));
                } else if (compositionMode == MODE_CONVERT) {
                    PaintColor colorA = PaintColor.getArgumentColor(getArguments(), MIX_COLOR_A);
                    PaintColor colorB = PaintColor.getArgumentColor(getArguments(), MIX_COLOR_B);
                    // Passes the fragment's parsed mixSettings explicitly; that parameter is what
                    // picks the mixer for the conversion.
                    convertSourceTarget(getArguments().getBoolean(DIGITAL), colorA, getArguments().getString(LABEL_COLOR_A), colorB, getArguments().getString(LABEL_COLOR_B), mixSettings);
                }
            } else if (getArguments().containsKey(COMPOSITION)) {
                composition = Composition.decode(getArguments().getString(COMPOSITION));
                compositionMode = composition.mode;
                selectedColor = composition.target;
                // Taking over the decoded settings keeps the menu toggles and later compositions
                // consistent with what was saved.
                mixSettings = composition.settings;
                mixCompositionAdapter.updateResolution(composition);
            } else {
                compositionMode = MODE_EXPERT;
            }
        } else {
            compositionMode = MODE_EXPERT;
        }

        if (compositionMode == MODE_UNMIX) {
            // Unmix results are fixed, so adding colors is hidden here and swipe-to-delete is not
            // attached further down.
            view.findViewById(R.id.add_color_box).setVisibility(View.GONE);
        }

        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Expert mode without a passed composition restores the last one from prefs. An empty or
        // undecodable value falls back to a random unmix, so composition is non-null before the
        // adapter is attached.
        if (compositionMode == MODE_EXPERT && (getArguments() == null || !getArguments().containsKey(COMPOSITION))) {
            SharedPreferences pref = requireActivity().getSharedPreferences(Constants.COLOR, Context.MODE_PRIVATE);
            String compositionStr = pref.getString(COMPOSITION, "");
            if (!TextUtils.isEmpty(compositionStr)) {
                try {
                    composition = Composition.decode(compositionStr);
                    selectedColor = composition.target;
                    mixCompositionAdapter.updateResolution(composition);
                } catch (Exception e) {
                    unmixRandomColor();
                }
            } else {
                unmixRandomColor();
            }
        }

        // Attached only after every path above has had the chance to set composition.
        resolutionList.setAdapter(mixCompositionAdapter);

        // Swipe left or right deletes an element. Drag directions are 0, so rows cannot be moved.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Rows up to the result row are never swipeable. For later rows, canRemove is
                // asked about the element at that row.
                if (viewHolder.getAdapterPosition() <= mixCompositionAdapter.getResultPosition()) {
                    // Returning 0 turns swiping off for this row.
                    return 0;
                } else {
                    if (!composition.canRemove(mixCompositionAdapter.getElementIndex(viewHolder.getAdapterPosition()))) {
                        return 0;
                    }
                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Reordering is not supported. With no drag directions this is never reached
                // through a drag.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // Range guard so only rows after the result row and inside the adapter are turned
                // into an element to delete.
                if (position >= mixCompositionAdapter.getResultPosition() && position < mixCompositionAdapter.getItemCount()) {
                    deleteColor(composition.getElement(mixCompositionAdapter.getElementIndex(position)));
                }
            }
        });

        if (compositionMode != MODE_UNMIX) {
            // Swipe deletion is wired up for every mode except unmix.
            itemTouchHelper.attachToRecyclerView(resolutionList);
        }
    }

    private void addElement() {
        // Picks the first Prime color the composition does not yet contain. If every one is
        // present, it falls back to Prime.colors[0].
        int color = Prime.colors[0];
        for (int i = 0; i < Prime.colors.length; i++) {
            if (!composition.containsColor(Prime.colors[i])) {
                color = Prime.colors[i];
                break;
            }
        }
        // The picked color comes back through addMixColor.
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.createAddElementDialog(PaintColor.createGeneric(color), this);
        colorPickerDialog.show(getParentFragmentManager(), "PickColorDialog");
        ScreenTracker.getInstance().logScreen(getActivity(), "pick_color");
    }

    private void deleteColor(Element element) {
        // The index is captured before removal so that undo can reinsert the color at the same
        // position. If canRemove refuses the index, nothing happens at all.
        int index = composition.getElementPosition(element);
        if (composition.canRemove(index)) {
            mixCompositionAdapter.removeColor(element);
            saveComposition(mixCompositionAdapter.getMixedColor());
            BaseColor color = element.color;
            Snackbar.make(requireView(), getString(R.string.removed_color_snackbar_message, ColorName.getLocalColorName(color.getRgb(), getContext()), ColorUtils.getColorCode(color.getRgb())), Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.removed_color_undo), v -> {
                        if (isAdded()) {
                            mixCompositionAdapter.undoRemove(element.color.getRgb(), index);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Syncs the checkable items with the current settings each time the menu is prepared.
        menu.findItem(R.id.use_physical).setChecked(mixSettings.usePhysical);
        menu.findItem(R.id.use_percentage).setChecked(mixSettings.showPercentages);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.use_percentage) {
            // isChecked still holds the old state, so the setting takes its negation. The
            // composition is rebuilt with it and the settings are saved as the default for later
            // screens.
            mixSettings.showPercentages = !item.isChecked();
            composition.setMixSettings(mixSettings);
            mixCompositionAdapter.updateResolution(composition);
            MixSettings.saveDefault(requireContext(), mixSettings);
            return true;
        } else if (item.getItemId() == R.id.use_physical) {
            mixSettings.usePhysical = !item.isChecked();
            composition.setMixSettings(mixSettings);
            mixCompositionAdapter.updateResolution(composition);
            MixSettings.saveDefault(requireContext(), mixSettings);
            return true;
        } else if (item.getItemId() == R.id.save_mix) {
            // A false return leads to the other branch, which only reports that the composition is
            // already saved. On success the saved list is written out before the snackbar is
            // shown.
            if (SavedCompositions.instance.addComposition(composition)) {
                SavedCompositions.instance.save(requireContext());
                Snackbar.make(resolutionList, getString(R.string.saved_mix, composition.getResultColor().getLocalName(getContext()), composition.getResultColor().code), Snackbar.LENGTH_SHORT)
                        .setAction(R.string.show_me, v -> {
                            // The action can fire after this fragment has been removed, so it only
                            // navigates while still added.
                            if (isAdded()) {
                                SavedCompositionFragment.show(getParentFragmentManager());
                            }
                        })
                        .show();
            } else {
                Snackbar.make(resolutionList, R.string.save_ready_exist, Snackbar.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Removes any custom action-bar view and turns custom display off while this fragment
            // is not in the foreground.
            actionBar.setCustomView(null);
            actionBar.setDisplayShowCustomEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // A TITLE argument wins. Otherwise the title follows the mode, and unknown modes get
            // the unmix title through the shared default case.
            if (getArguments() != null && getArguments().containsKey(TITLE)) {
                actionBar.setTitle(getArguments().getString(TITLE));
            } else {
                switch (compositionMode) {
                    case MODE_UNMIX:
                    default:
                        actionBar.setTitle(getString(R.string.unmix_result_title));
                        break;
                    case MODE_EXPERT:
                        actionBar.setTitle(getString(R.string.mix_title_expert));
                        break;
                    case MODE_MIX:
                        actionBar.setTitle(getString(R.string.mix_title_mix));
                        break;
                    case MODE_CONVERT:
                        actionBar.setTitle(getString(R.string.mix_title_convert));
                        break;
                }
            }
        }
        ScreenTracker.getInstance().logScreen(getActivity(), "composition");
    }

    @Override
    public void pickColor(PaintColor color, int value) {
        // Dialog results can arrive after the fragment is detached; without this guard
        // requireActivity and requireView would throw.
        if (!isAdded()) {
            return;
        }
        // The value argument is ignored. A picked color is always unmixed digitally into primes.
        unmixColor(color, true);
    }

    @Override
    public void convertSourceTarget(PaintColor source, PaintColor target) {
        // Dialog conversions are always non-digital, labelled A and B, and use the current
        // settings.
        convertSourceTarget(false, source, "A", target, "B", mixSettings);
    }


    @Override
    public void addMixColor(PaintColor color) {
        if (!isAdded()) {
            return;
        }
        // Adding needs an existing composition to extend; otherwise the pick is dropped.
        if (composition == null) {
            return;
        }
        PaintColor result = mixCompositionAdapter.addMixColor(color);
        saveComposition(result);
        // Scrolls to row 0 after the adapter has added the color and returned the new mix.
        resolutionList.scrollToPosition(0);
    }

    @Override
    public void mixColors(PaintColor colorA, PaintColor colorB) {
        // Builds a fresh two-color composition with the current settings, discarding the old one.
        composition = new Composition(colorA, colorB, mixSettings);
        mixCompositionAdapter.updateResolution(composition);
        saveComposition(composition.getResultColor());
    }

    public void unmixColor(PaintColor color, boolean digital) {
        if (digital) {
            composition = MixResolver.unmixPrime(color);
        } else {
            // Asks the mixer for one weight per realistic prime. createComposition then drops
            // primes whose weight is 0.001 or less, with no forced first element.
            double[] weights = mixSettings.getMixer().unmix(color, Prime.realisticPrimes);
            composition = createComposition(color, Prime.realisticPrimes, weights, false);
            composition.targetLabel = "G";
        }
        // Saved before the adapter is updated. The composition field is already replaced at this
        // point, so the new composition is what gets encoded.
        saveComposition(color);
        mixCompositionAdapter.updateResolution(composition);
    }

    /**
     * The mixSettings parameter shadows the field and chooses the mixer. The new composition
     * itself is still built with the field's settings in createComposition.
     */
    public void convertSourceTarget(boolean digital, PaintColor source, String sourceLabel, PaintColor target, String targetLabel, MixSettings mixSettings) {
        try {
            if (digital) {
                composition = MixResolver.resolveConversion(source, target, mixSettings);
            } else {
                double[] libWeights = mixSettings.getMixer().convert(source, target, Prime.realisticPrimes);
                // The source is prepended as element 0 and always kept, so the weights from
                // convert must line up with source followed by the primes.
                composition = createComposition(target, source, Prime.realisticPrimes, libWeights);
                // The non-digital path marks the composition as a conversion explicitly here.
                composition.mode = Constants.MODE_CONVERT;
            }
            composition.targetLabel = targetLabel;
            // Labels are applied only after a successful build. The fallback below keeps the unmix
            // labels.
            composition.getElement(0).label = sourceLabel;
            mixCompositionAdapter.updateResolution(composition);
        } catch (BaseColor.ColorComponentException e) {
            // When the colors cannot be converted, a digital unmix of the target is shown instead,
            // with a message.
            composition = MixResolver.unmixPrime(target);
            mixCompositionAdapter.updateResolution(composition);
            Snackbar.make(requireView(), "Unable to convert selected colors, unmixPrime result shown.", Snackbar.LENGTH_SHORT)
                    .show();
        }
        // Runs on both success and fallback, always recording the target color.
        saveComposition(target);
    }

    private void saveComposition(PaintColor resultColor) {
        // selectedColor is updated in every mode, but only expert compositions are written to
        // preferences.
        selectedColor = resultColor;

        try {
            if (compositionMode == MODE_EXPERT) {
                SharedPreferences pref = requireActivity().getSharedPreferences(Constants.COLOR, Context.MODE_PRIVATE);
                // apply writes asynchronously. Any failure while encoding or writing is reported
                // to Crashlytics instead of crashing the screen.
                pref.edit().putString(COMPOSITION, Composition.encode(composition)).apply();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds an array one longer with the source at index 0 and the pieces shifted up by one.
     * weights must therefore have at least pieces.length + 1 entries; for 3 primes that is 4
     * weights, with weights[0] belonging to the source.
     */
    public Composition createComposition(PaintColor target, PaintColor source, PaintColor[] pieces, double[] weights) {
        PaintColor[] usePieces = new PaintColor[pieces.length + 1];
        usePieces[0] = source;
        System.arraycopy(pieces, 0, usePieces, 1, pieces.length);
        return createComposition(target, usePieces, weights, true);
    }

    public Composition createComposition(PaintColor target, PaintColor[] pieces, double[] weights, boolean forceUsePiece0) {
        ArrayList<Element> elements = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            // Keeps a piece only if its weight exceeds 0.001, or if it is piece 0 and
            // forceUsePiece0 is set. For example, weights {0.0, 0.5, 0.0005} keep pieces 0 and 1
            // when forced, and only piece 1 when not.
            if (weights[i] > 0.001 || (i == 0 && forceUsePiece0)) {
                elements.add(new Element(pieces[i], weights[i]));
            }
        }
        // Uses the fragment's mixSettings field, not any settings passed to the caller.
        return new Composition(target, elements, mixSettings);
    }

}
