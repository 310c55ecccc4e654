/*
 * Hosts the color picker as a dialog: static factories pack source and target paints, a selected
 * flag and optional button text into arguments, and most also set a target fragment with a request
 * code naming the job. onCreate hands arguments and request code to ColorPickerLogic, which holds
 * the picker behavior; onViewCreated wires it to the inflated layout and registers the target
 * fragment for results when it implements PickColorResultListener. The logic closes the dialog
 * through the onDismiss callback.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;

import tracking.ScreenTracker;

/**
 * A dialog for selecting colors.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerLogic.DismissListener {
    public static String tag = "PickColorDialog";

    /**
     * Built with this dialog as its DismissListener, so the logic can close it through onDismiss.
     */
    private final ColorPickerLogic colorPickerLogic = new ColorPickerLogic(this);
    
    /**
     * Carries only a source color and sets no TARGET_SELECTED flag.
     */
    public static ColorPickerDialog createAddElementDialog(PaintColor sourceColor, Fragment parent) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        PaintColor.putToBundle(args, sourceColor, ColorPickerLogic.SOURCE_COLOR);
        dialog.setArguments(args);
        dialog.setTargetFragment(parent, ColorPickerLogic.REQUEST_ADD_ELEMENT);
        return dialog;
    }

    /**
     * Sets no target fragment, so onViewCreated registers no result listener; the button text is
     * overridden only when ok is non-null.
     */
    public static ColorPickerDialog createPickColorDialog(PaintColor targetColor, String ok) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        if (ok != null) args.putString(ColorPickerLogic.OVERRIDE_BTN_TEXT, ok);
        PaintColor.putToBundle(args, targetColor, ColorPickerLogic.TARGET_COLOR);
        args.putBoolean(ColorPickerLogic.TARGET_SELECTED, true);
        dialog.setArguments(args);
        return dialog;
    }

    public static ColorPickerDialog createConversionDialog(PaintColor sourceColor, PaintColor targetColor, boolean targetSelected, Fragment parent) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        PaintColor.putToBundle(args, sourceColor, ColorPickerLogic.SOURCE_COLOR);
        PaintColor.putToBundle(args, targetColor, ColorPickerLogic.TARGET_COLOR);
        args.putBoolean(ColorPickerLogic.TARGET_SELECTED, targetSelected);
        dialog.setArguments(args);
        dialog.setTargetFragment(parent, ColorPickerLogic.REQUEST_EXPERT);
        return dialog;
    }

    /**
     * Shares REQUEST_EXPERT with createConversionDialog but carries no source color and no
     * selected flag.
     */
    public static ColorPickerDialog createUnmixDialog(PaintColor targetColor, Fragment parent) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        PaintColor.putToBundle(args, targetColor, ColorPickerLogic.TARGET_COLOR);
        dialog.setArguments(args);
        dialog.setTargetFragment(parent, ColorPickerLogic.REQUEST_EXPERT);
        return dialog;
    }

    /**
     * Same arguments as createSimpleConversionDialog; only the request code differs.
     */
    public static ColorPickerDialog createSimpleMixDialog(PaintColor sourceColor, PaintColor targetColor, Fragment parent) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        PaintColor.putToBundle(args, sourceColor, ColorPickerLogic.SOURCE_COLOR);
        PaintColor.putToBundle(args, targetColor, ColorPickerLogic.TARGET_COLOR);
        args.putBoolean(ColorPickerLogic.TARGET_SELECTED, true);
        dialog.setArguments(args);
        dialog.setTargetFragment(parent, ColorPickerLogic.REQUEST_MIX);
        return dialog;
    }

    public static ColorPickerDialog createSimpleConversionDialog(PaintColor sourceColor, PaintColor targetColor, Fragment parent) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        PaintColor.putToBundle(args, sourceColor, ColorPickerLogic.SOURCE_COLOR);
        PaintColor.putToBundle(args, targetColor, ColorPickerLogic.TARGET_COLOR);
        args.putBoolean(ColorPickerLogic.TARGET_SELECTED, true);
        dialog.setArguments(args);
        dialog.setTargetFragment(parent, ColorPickerLogic.REQUEST_SIMPLE_CONVERT);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments and request code are read here, so the factories must have set them before the
        // dialog is added.
        colorPickerLogic.onCreate(getArguments(), getContext(), getTargetRequestCode());
        // DialogFragment applies the style when it builds its dialog, which happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

        ScreenTracker.getInstance().logScreen(getActivity(), "pick_color_dialog");
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.color_picker_dialog, container, false);
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        colorPickerLogic.onStop();
    }

    @Override
    public void onViewCreated(final @NonNull View view, @Nullable Bundle savedInstanceState) {
        // The child fragment manager keeps any nested fragments the logic adds tied to this
        // dialog.
        colorPickerLogic.onViewCreated(view, getChildFragmentManager());
        // instanceof is false for a null target, so dialogs without a target fragment get no
        // listener.
        if (getTargetFragment() instanceof ColorPickerLogic.PickColorResultListener) {
            colorPickerLogic.setPickColorListener((ColorPickerLogic.PickColorResultListener) getTargetFragment());
        }
        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        // A tap outside the dialog cancels it.
        getDialog().setCanceledOnTouchOutside(true);
    }
}
