/*
 * Shows a screen where the user fills up to four paint color slots, A to D, and then starts a mix,
 * a conversion or an unmix in a new fragment that replaces this one on the back stack. A factory
 * method packs the mode, the screen title, the settings as Gson JSON and an optional starting
 * color into the arguments. onViewCreated unpacks those arguments, rebuilds the four
 * PickColorButton slots while keeping colors and random flags from an earlier view, and shapes the
 * layout for the mode. Tapping a slot opens a ColorPickerDialog whose pick comes back through
 * pickColor with that slot's request code. After each change, refreshActionButton sets the enabled
 * state of the action buttons and the hint text from which slots are filled, and the action
 * handlers read the slot colors to build the next fragment.
 */
package com.brararia.colormixer.ui;

import static com.brararia.colormixer.Constants.MODE_CONVERT;
import static com.brararia.colormixer.Constants.MODE_MIX;
import static com.brararia.colormixer.Constants.MODE_UNMIX;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.brararia.colormixer.CompositionFragment;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.Prime;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.MixResolver;

import tracking.ScreenTracker;

/**
 * Color picks from the dialog arrive through pickColor, the listener method that assigns a slot.
 */
public class MixParamsFragment extends Fragment implements ColorPickerLogic.PickColorResultListener {

    /**
     * Argument keys written by the factory methods and read back in onViewCreated and onResume.
     */
    private static final String MIX_MODE = "MIX_MODE";
    private static final String COLOR = "COLOR";
    private static final String SCREEN_TITLE = "SCREEN_TITLE";
    private static final String SETTINGS = "SETTINGS";

    /**
     * Ties one OutlinedColorButton to the paint color in its slot, where NONE marks an empty slot.
     * randomFilled tells a color set by random fill apart from one the user picked, so random fill
     * only ever replaces its own colors. As an inner class it uses the fragment's getString and
     * openPickDialog.
     */
    public class PickColorButton {
        private final OutlinedColorButton button;
        private PaintColor color;
        private boolean randomFilled; // filled with a random color
        private final int requestCode;
        private final String label;

        public PickColorButton(OutlinedColorButton button, PaintColor previousColor, int requestCode, String label) {
            this.button = button;
            this.button.setParamStyle();
            this.requestCode = requestCode;
            this.label = label;
            setColor(previousColor);
            // The picker is seeded with the slot's color at the moment of the click, not the color
            // the slot had when it was built.
            button.setOnClickListener(view -> {
                openPickDialog(color, requestCode, label);
            });
            // A long press empties the slot, and the refresh is needed because emptying A or B can
            // disable the action buttons.
            button.setOnLongClickListener(view -> {
                reset();
                refreshActionButton();
                return true;
            });
            // setBtnColor returns early for NONE, so for an empty slot it is reset that gives the
            // button its empty look and its labelled title.
            if (this.color != PaintColor.NONE) {
                setBtnColor();
            } else {
                reset();
            }
        }

        /**
         * True for an empty slot or one that random fill set. Example: with A picked by hand and B
         * empty, A gives false and B gives true, so pressing random fill changes only B.
         */
        public boolean canRandomize() {
            return isEmpty() || randomFilled;
        }

        /**
         * Returning early for NONE means an empty slot keeps the look that reset gave it.
         */
        private void setBtnColor() {
            if (button == null || color == PaintColor.NONE) return;
            button.setColor(color, label);
        }

        public PaintColor getColor() {
            return color;
        }

        public boolean isEmpty() {
            return color == PaintColor.NONE;
        }

        /**
         * The title is built from the label, so the empty button still shows which slot it is,
         * such as B.
         */
        public void reset() {
            color = PaintColor.NONE;
            randomFilled = false;
            button.setEmpty();
            button.setText(getString(R.string.mix_param_btn_title, label));
        }

        /**
         * Any explicit set, including a pick from the dialog, clears the random flag and so marks
         * the color as the user's.
         */
        public void setColor(PaintColor color) {
            this.color = color;
            this.randomFilled = false;
            setBtnColor();
        }

        /**
         * The flag has to be set after setColor, because setColor clears it.
         */
        public void setRandomColor(PaintColor color) {
            setColor(color);
            this.randomFilled = true;
        }
    }

    /**
     * Set from the MIX_MODE argument in onViewCreated, falling back to MODE_MIX;
     * refreshActionButton and each action handler branch on it.
     */
    private int mode; // 0 unmix, 1 mix, 2 convert

    /**
     * Rebuilt in each onViewCreated, but read before that to carry their colors over, so the
     * objects outlive a view that is destroyed and created again.
     */
    private PickColorButton btnColorA, btnColorB, btnColorC, btnColorD;
    /**
     * btnAction is the main action in every mode, btnAction2 is the second convert or unmix action
     * and is hidden in mix mode, and btnAction3 is made visible only in unmix mode.
     */
    private Button btnAction;
    private Button btnAction2;
    private Button btnAction3;
    /**
     * Hint line whose text refreshActionButton keeps in step with the filled slots.
     */
    private TextView optionalText;

    /**
     * Starts as a copy of MixSettings.physicalSettings; onViewCreated replaces it with the
     * settings from the arguments, or with a fresh copy when they cannot be decoded.
     */
    private MixSettings settings = MixSettings.physicalSettings.copy();

    @Override
    public void addMixColor(PaintColor color) {

    }

    @Override
    public void convertSourceTarget(PaintColor source, PaintColor target) {
    }

    /**
     * Tries A as source and B as target first, and tries the reverse only when MixResolver refuses
     * that, so the labels passed on follow the chosen direction. Example: if only B can convert to
     * A, B goes first with label B. When neither direction works, a snackbar shows and nothing
     * opens.
     */
    private void convertSelected(boolean sourceAsPrime) {
        if (MixResolver.canConvert(btnColorA.getColor().getRgb(), btnColorB.getColor().getRgb())) {
            // Replacing the container and adding to the back stack lets the back action return
            // here, with the slot objects still holding their colors.
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, CompositionFragment.createConvert(settings, sourceAsPrime,
                            btnColorA.getColor(), "A",
                            btnColorB.getColor(), "B"))
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commit();
        } else if (MixResolver.canConvert(btnColorB.getColor().getRgb(), btnColorA.getColor().getRgb())) {
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, CompositionFragment.createConvert(settings, sourceAsPrime,
                            btnColorB.getColor(), "B",
                            btnColorA.getColor(), "A"))
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commit();
        } else {
            Snackbar.make(requireView(), R.string.unable_convert_msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void mixColors(PaintColor a, PaintColor b) {
    }

    /**
     * Parameters and title for the fragment when just changing the parameters for the
     * mixer.
     */
    public static MixParamsFragment createMixParamFragment(String title, MixSettings settings) {
        MixParamsFragment fragment = new MixParamsFragment();
        Bundle args = new Bundle();
        args.putInt(MIX_MODE, MODE_MIX);
        args.putString(SCREEN_TITLE, title);
        // Settings travel as a Gson JSON string and are decoded again in onViewCreated.
        args.putString(SETTINGS, new Gson().toJson(settings));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the mix factory but in convert mode and with no starting color, so every slot starts
     * from its earlier color or empty.
     */
    public static MixParamsFragment createConvertParamFragment(String title, MixSettings settings) {
        MixParamsFragment fragment = new MixParamsFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN_TITLE, title);
        args.putInt(MIX_MODE, MODE_CONVERT);
        args.putString(SETTINGS, new Gson().toJson(settings));
        fragment.setArguments(args);
        return fragment;
    }

    public static MixParamsFragment createUnmixParamFragment(String title, MixSettings settings) {
        MixParamsFragment fragment = new MixParamsFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN_TITLE, title);
        args.putInt(MIX_MODE, MODE_UNMIX);
        args.putString(SETTINGS, new Gson().toJson(settings));
        fragment.setArguments(args);
        return fragment;
    }

    public static MixParamsFragment createMixWith(Context context, PaintColor color, MixSettings settings) {
        // this creates a mixer fragment that can mix with the received color
        MixParamsFragment fragment = new MixParamsFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN_TITLE, context.getString(R.string.mix_pick_title));
        args.putInt(MIX_MODE, MODE_MIX);
        args.putString(SETTINGS, new Gson().toJson(settings));
        // The COLOR entry makes onViewCreated put this color in slot A each time the view is
        // built, in place of any earlier A.
        PaintColor.putToBundle(args, color, COLOR);
        fragment.setArguments(args);
        return fragment;
    }

    public static MixParamsFragment createConvertFrom(Context context, PaintColor color, MixSettings settings) {
        // this creates a fragment that converts from the received color
        MixParamsFragment fragment = new MixParamsFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN_TITLE, context.getString(R.string.convert_pick_title));
        args.putInt(MIX_MODE, MODE_CONVERT);
        args.putString(SETTINGS, new Gson().toJson(settings));
        PaintColor.putToBundle(args, color, COLOR);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unmix reads only slot A, so the received color is all this screen needs to start.
     */
    public static MixParamsFragment createUnmix(Context context, PaintColor color, MixSettings settings) {
        // this creates a fragment that unmixes the received color
        MixParamsFragment fragment = new MixParamsFragment();
        Bundle args = new Bundle();
        args.putString(SCREEN_TITLE, context.getString(R.string.unmix_pick_title));
        args.putInt(MIX_MODE, MODE_UNMIX);
        args.putString(SETTINGS, new Gson().toJson(settings));
        PaintColor.putToBundle(args, color, COLOR);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the filled slots are chained, so NONE is never passed to canMixWith. Each filled color
     * is checked against the next filled one: with C empty, B is checked against D. A and B are
     * assumed filled, and the caller checks B first.
     */
    private boolean isMixSameType() {
        if (btnColorC.isEmpty() && btnColorD.isEmpty()) {
            return btnColorA.getColor().canMixWith(btnColorB.getColor());
        } else if (btnColorC.isEmpty()) {
            return btnColorA.getColor().canMixWith(btnColorB.getColor()) &&
                    btnColorB.getColor().canMixWith(btnColorD.getColor());
        } else if (btnColorD.isEmpty()) {
            return btnColorA.getColor().canMixWith(btnColorB.getColor()) &&
                    btnColorB.getColor().canMixWith(btnColorC.getColor());
        } else {
            // A and D are never compared directly; only neighbours in the chain are.
            return btnColorA.getColor().canMixWith(btnColorB.getColor()) &&
                    btnColorB.getColor().canMixWith(btnColorC.getColor()) &&
                    btnColorC.getColor().canMixWith(btnColorD.getColor());
        }
    }

    /**
     * onButtonAction uses this to decide whether to warn before mixing.
     */
    private boolean isMixDifferentType() {
        return !isMixSameType();
    }

    /**
     * Passes A and B, each with 1.0f, then C and D as they stand, which may be NONE, then a final
     * 0.0f to MixLabFragment, and opens it on the back stack.
     */
    private void mixSelected() {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, MixLabFragment.create(settings,
                        btnColorA.getColor(), 1.0f,
                        btnColorB.getColor(), 1.0f,
                        btnColorC.getColor(),
                        btnColorD.getColor(),
                        0.0f))
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Does nothing while A is empty. Mix and convert also need B, while unmix needs only A. Each
     * warning dialog runs the same action from its positive button, and cancel leaves the screen
     * as it is.
     */
    private void onButtonAction() {
        if (btnColorA.getColor() != PaintColor.NONE) {
            if (mode == MODE_MIX &&
                    btnColorB.getColor() != PaintColor.NONE) {
                // warn before mixing paints of different types as generic colors
                if (isMixDifferentType()) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.diff_type_warning_title))
                            .setMessage(getString(R.string.diff_type_warning_msg))
                            .setPositiveButton(getString(R.string.diff_type_mix_generic),
                                    (dialog, which) -> mixSelected())
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                } else {
                    mixSelected();
                }
            } else if (mode == MODE_CONVERT &&
                    btnColorB.getColor() != PaintColor.NONE) {
                // warn before converting paints of different types as generic colors; only A
                // and B are converted, so the hidden C and D are left out
                if (!btnColorA.getColor().canMixWith(btnColorB.getColor())) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.diff_type_warning_title))
                            .setMessage(getString(R.string.diff_type_convert_warning_msg))
                            .setPositiveButton(getString(R.string.diff_type_convert_as_generic),
                                    (dialog, which) -> convertSelected(true))
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                } else {
                    convertSelected(true);
                }
            } else if (mode == MODE_UNMIX) {
                // Unmixes A with true as the second argument, while onButtonAction2 makes the same
                // call with false.
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, CompositionFragment.createUnmix(
                                btnColorA.color, true, settings))
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(null)
                        .commit();
            }
        }
    }

    /**
     * In convert mode with B filled, this converts with sourceAsPrime false, where the main button
     * passes true, and it shows no different-type warning. In every other case it opens the unmix
     * of A. In convert mode refreshActionButton keeps this button disabled while A or B is empty.
     */
    private void onButtonAction2() {
        if (mode == MODE_CONVERT &&
                btnColorB.getColor() != PaintColor.NONE) {
            convertSelected(false);
        } else {
            getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, CompositionFragment.createUnmix(
                            btnColorA.color, false, settings))
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Lists unmix candidates for A. Only the unmix branch of onViewCreated makes this button
     * visible, and refreshActionButton enables it once A is filled.
     */
    private void onButtonAction3() {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.container, UnmixCandidatesFragment.createUnmix(
                        btnColorA.color))
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The request code given here is the one pickColor compares to choose the slot that receives
     * the pick, and the dialog title names the slot by its label.
     */
    private void openPickDialog(PaintColor previousColor, int requestCode, String label) {
        ColorPickerDialog colorPickerDialog =
                ColorPickerDialog.createPickColorDialog(previousColor,
                        getString(R.string.mix_param_btn_title, label));
        colorPickerDialog.setTargetFragment(this, requestCode);
        colorPickerDialog.show(getParentFragmentManager(), ColorPickerDialog.tag);
    }

    /**
     * Recomputes enabled states and hint text from the current slots. It runs on resume and after
     * each slot change: a pick, a long press, random fill and clear.
     */
    private void refreshActionButton() {
        if (mode == MODE_UNMIX) {
            btnAction.setEnabled(btnColorA.getColor() != PaintColor.NONE);
            btnAction2.setEnabled(btnColorA.getColor() != PaintColor.NONE);
            btnAction2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_unmix, 0, 0, 0);
            btnAction3.setEnabled(btnColorA.getColor() != PaintColor.NONE);
            btnAction3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_unmix, 0, 0, 0);
        } else if (mode == MODE_CONVERT) {
            // Converting needs both A and B; the C and D row is hidden in this mode.
            if (btnColorA.getColor() == PaintColor.NONE ||
                    btnColorB.getColor() == PaintColor.NONE) {
                btnAction.setEnabled(false);
                btnAction2.setEnabled(false);
                optionalText.setText(R.string.color_select_hint);
            } else if (MixResolver.canConvert(btnColorA.getColor().getRgb(), btnColorB.getColor().getRgb())) {
                btnAction.setEnabled(true);
                btnAction2.setEnabled(true);
                optionalText.setText(R.string.convert_a_to_b);
            } else if (MixResolver.canConvert(btnColorB.getColor().getRgb(), btnColorA.getColor().getRgb())) {
                btnAction.setEnabled(true);
                btnAction2.setEnabled(true);
                optionalText.setText(R.string.convert_b_to_a);
            } else {
                btnAction.setEnabled(false);
                btnAction2.setEnabled(false);
                optionalText.setText(R.string.unable_convert_msg);
            }
        } else if (mode == MODE_MIX) {
            // Only A and B are required to mix, and C and D are optional extras.
            optionalText.setText(R.string.mix_params_desc);
            btnAction.setText(R.string.mix_btn_title);
            btnAction.setEnabled(btnColorA.getColor() != PaintColor.NONE &&
                    btnColorB.getColor() != PaintColor.NONE);
        }
    }

    /**
     * Empties all four slots, including colors the user picked, which random fill would keep.
     */
    private void resetColorButtons() {
        btnColorA.reset();
        btnColorB.reset();
        btnColorC.reset();
        btnColorD.reset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mix_params_fragment, container, false);
    }

    @Override
    public void onResume() {
        // Redraws the slot colors, which empty slots skip, and recomputes the buttons, so the
        // screen matches the slots each time it resumes. The buttons read here are built in
        // onViewCreated when arguments exist, and every factory sets arguments.
        super.onResume();

        // refresh view based on state
        btnColorA.setBtnColor();
        btnColorB.setBtnColor();
        btnColorC.setBtnColor();
        btnColorD.setBtnColor();

        refreshActionButton();

        // add the up arrow to go back
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (getArguments() != null) {
                actionBar.setTitle(getArguments().getString(SCREEN_TITLE));
            }
        }
        // The mode's int value is appended to the prefix, so each mode is logged under its own
        // screen name.
        ScreenTracker.getInstance().logScreen(getActivity(), "param_mode_" + mode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All the setup sits inside the arguments check, so a fragment without arguments gets no
        // slot buttons or listeners.
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // With no SETTINGS key, settings stays at the physical copy from its initializer.
            if (getArguments().containsKey(SETTINGS)) {
                try {
                    settings = new Gson().fromJson(getArguments().getString(SETTINGS), MixSettings.class);
                    // dereference so a null result falls back to the defaults below
                    boolean usePhysical = settings.usePhysical;
                } catch (Exception e) {
                    // Gson parse errors also land here and fall back to the physical defaults.
                    settings = MixSettings.physicalSettings.copy();
                }
            }

            // Captured before the buttons are replaced: when the view is built again after a
            // return from the back stack, the old PickColorButton objects still hold the slot
            // colors and random flags.
            PaintColor previousA = PaintColor.NONE;
            if (btnColorA != null) {
                previousA = btnColorA.color;
            }
            boolean randomA = btnColorA != null && btnColorA.randomFilled;

            PaintColor previousB = PaintColor.NONE;
            if (btnColorB != null) {
                previousB = btnColorB.color;
            }
            boolean randomB = btnColorB != null && btnColorB.randomFilled;

            PaintColor previousC = PaintColor.NONE;
            if (btnColorC != null) {
                previousC = btnColorC.color;
            }
            boolean randomC = btnColorC != null && btnColorC.randomFilled;

            PaintColor previousD = PaintColor.NONE;
            if (btnColorD != null) {
                previousD = btnColorD.color;
            }
            boolean randomD = btnColorD != null && btnColorD.randomFilled;

            // rebuild the buttons, keeping previous colors
            btnColorA = new PickColorButton(view.findViewById(R.id.btnUnmixColor),
                    getArguments() != null && getArguments().containsKey(COLOR)
                            ? PaintColor.getArgumentColor(getArguments(), COLOR)
                            : previousA,
                    ColorPickerLogic.REQUEST_PICK_COLOR_A,
                    "A");
            // The constructor's setColor clears randomFilled, so the saved flag is put back
            // afterwards; otherwise colors from an earlier random fill could no longer be replaced
            // by random fill.
            btnColorA.randomFilled = randomA;
            btnColorB = new PickColorButton(view.findViewById(R.id.colorBoxB), previousB,
                    ColorPickerLogic.REQUEST_PICK_COLOR_B,
                    "B");
            btnColorB.randomFilled = randomB;
            btnColorC = new PickColorButton(view.findViewById(R.id.colorBoxC), previousC,
                    ColorPickerLogic.REQUEST_PICK_COLOR_C,
                    "C");
            btnColorC.randomFilled = randomC;
            btnColorD = new PickColorButton(view.findViewById(R.id.colorBoxD), previousD,
                    ColorPickerLogic.REQUEST_PICK_COLOR_D,
                    "D");
            btnColorD.randomFilled = randomD;

            optionalText = view.findViewById(R.id.optional_text);
            TextView descText = view.findViewById(R.id.desc_text);

            btnAction = view.findViewById(R.id.mix_action);
            // Starts disabled, and refreshActionButton enables it once the slots it needs are
            // filled.
            btnAction.setEnabled(false);
            btnAction.setOnClickListener(btn -> {
                onButtonAction();
            });

            btnAction2 = view.findViewById(R.id.mix_action2);
            btnAction2.setOnClickListener(btn -> {
                onButtonAction2();
            });

            btnAction3 = view.findViewById(R.id.mix_action3);
            btnAction3.setOnClickListener(btn -> {
                onButtonAction3();
            });

            // A fragment whose arguments lack MIX_MODE behaves as a mixer.
            if (getArguments() != null && getArguments().containsKey(MIX_MODE)) {
                mode = getArguments().getInt(MIX_MODE);
            } else {
                mode = MODE_MIX;
            }

            // Mix keeps all four slots and shows only the main action.
            if (mode == MODE_MIX) {
                btnAction.setText(R.string.mix_btn_title);
                btnAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_mix,
                        0, 0, 0);
                optionalText.setText(R.string.mix_params_desc);
                descText.setText(R.string.mix_desc);
                btnAction2.setVisibility(View.GONE);

            } else if (mode == MODE_CONVERT) {
                // Convert hides the C and D row and offers two actions, one for each value of
                // sourceAsPrime.
                descText.setText(R.string.convert_desc);
                btnAction.setText(R.string.convert_action_digital_prime);
                btnAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_convert,
                        0, 0, 0);
                btnAction2.setText(R.string.convert_action_real_prime);
                btnAction2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_convert,
                        0, 0, 0);
                view.findViewById(R.id.color_cd).setVisibility(View.GONE);
                view.findViewById(R.id.optional_text).setVisibility(View.GONE);
                optionalText.setText(R.string.color_select_hint);
                optionalText.setVisibility(View.VISIBLE);
            } else if (mode == MODE_UNMIX) {
                // Unmix hides B and the C and D row, leaving only A, and adds the third action.
                descText.setText(R.string.unmix_desc);

                view.findViewById(R.id.color_cd).setVisibility(View.GONE);
                view.findViewById(R.id.colorBoxB).setVisibility(View.GONE);

                optionalText.setText(R.string.unmix_param_desc);

                btnAction.setText(R.string.unmix_action_digital_prime);
                btnAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_unmix,
                        0, 0, 0);
                btnAction2.setText(R.string.unmix_action_real_prime);
                btnAction2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_color_unmix,
                        0, 0, 0);
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setText(R.string.unmix_mycolors_desc);

                // onResume calls refreshActionButton again after this for every mode.
                refreshActionButton();
            }

            // A and B get generic colors of random hue, while C and D get the Prime realisticWhite
            // and realisticBlack colors. Each slot is filled only if canRandomize allows it.
            view.findViewById(R.id.populate_random).setOnClickListener(btn -> {
                // Each slot is checked on its own, so user-picked slots keep their colors while
                // empty or randomly filled ones are refilled.
                if (btnColorA.canRandomize()) {
                    btnColorA.setRandomColor(PaintColor.createGeneric(HSLSpace.getRandomHueColor().toRGB()));
                }
                if (btnColorB.canRandomize()) {
                    btnColorB.setRandomColor(PaintColor.createGeneric(HSLSpace.getRandomHueColor().toRGB()));
                }
                if (btnColorC.canRandomize()) {
                    btnColorC.setRandomColor(Prime.realisticWhite());
                }
                if (btnColorD.canRandomize()) {
                    btnColorD.setRandomColor(Prime.realisticBlack());
                }
                // The refresh is needed because filling A or B can enable the action buttons.
                refreshActionButton();
            });
            // Clear empties every slot, however it was filled, then updates the buttons to match.
            view.findViewById(R.id.clear).setOnClickListener(btn -> {
                        resetColorButtons();
                        refreshActionButton();
                    }
            );

        }
    }

    @Override
    public void pickColor(PaintColor color, int requestCode) {
        // A pick that arrives after the fragment is detached is dropped, because setting colors
        // and refreshing the buttons touch views and resources.
        if (!isAdded()) return;
        // These codes must match the ones given to the buttons A to D in onViewCreated. Any other
        // code changes no color but still refreshes the buttons.
        if (requestCode == ColorPickerLogic.REQUEST_PICK_COLOR_A) {
            // triggered color pick A
            btnColorA.setColor(color);
        } else if (requestCode == ColorPickerLogic.REQUEST_PICK_COLOR_B) {
            // triggered color pick B
            btnColorB.setColor(color);
        } else if (requestCode == ColorPickerLogic.REQUEST_PICK_COLOR_C) {
            // triggered color pick C
            btnColorC.setColor(color);
        } else if (requestCode == ColorPickerLogic.REQUEST_PICK_COLOR_D) {
            // triggered color pick D
            btnColorD.setColor(color);
        }
        refreshActionButton();
    }
}
