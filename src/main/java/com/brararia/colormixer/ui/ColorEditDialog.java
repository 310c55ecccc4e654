/*
 * A bottom sheet that shows one paint color's code, name, RGB, CMYK and HSL values and its tags,
 * and offers actions on it. createEditDialog packs the color and two flags into the arguments.
 * onViewCreated decodes them, fills the views, tints the buttons to contrast with the color, and
 * hides or relabels controls according to the flags. Submit, remove and the three mix buttons each
 * dismiss the sheet before acting, either on the shared UserColorLibrary instance or by replacing
 * the container with a MixParamsFragment on the back stack.
 */
package com.brararia.colormixer.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.CMYKColor;
import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.RGBColor;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.UserColorLibrary;
import com.brararia.colormixer.utils.ColorUtils;

public class ColorEditDialog extends BottomSheetDialogFragment {

    /**
     * Argument keys written by createEditDialog and read back in onViewCreated.
     */
    private static final String PARAM_COLOR = "PARAM_COLOR";
    private static final String PARAM_IS_EDITABLE = "PARAM_IS_EDITABLE";
    private static final String PARAM_IS_IN_USER_LIB = "PARAM_IS_IN_USER_LIB";

    /**
     * The color decoded from the arguments; every click handler acts on this instance.
     */
    private PaintColor color;

    private EditText editCode, editName;
    private LinearLayout colorTags;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_edit_dialog, container, false);
    }

    /**
     * The only place that sets the arguments; onViewCreated calls getArguments().getBoolean
     * without a null check, so an instance built any other way fails there.
     */
    public static ColorEditDialog createEditDialog(PaintColor color,
                                                   boolean isColorEditable,
                                                   boolean isColorInUserLibrary) {
        ColorEditDialog dialog = new ColorEditDialog();
        Bundle args = new Bundle();
        // The color travels as a string from PaintColor.encode and is rebuilt by
        // PaintColor.getArgumentColor.
        args.putString(PARAM_COLOR, PaintColor.encode(color));
        // Only Generic colors can ever be editable, whatever the caller asks.
        args.putBoolean(PARAM_IS_EDITABLE, isColorEditable && color.type == PaintColor.Type.Generic);
        args.putBoolean(PARAM_IS_IN_USER_LIB, isColorInUserLibrary);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        color = PaintColor.getArgumentColor(getArguments(), PARAM_COLOR);
        final boolean editable = getArguments().getBoolean(PARAM_IS_EDITABLE);
        final boolean colorInLibrary = getArguments().getBoolean(PARAM_IS_IN_USER_LIB);

        this.colorTags = view.findViewById(R.id.color_tags);

        // Tapping the swatch card at the top just closes the sheet.
        ColorCardViewHolder colorSelectCardHolder = new ColorCardViewHolder(view.findViewById(R.id.selected_color_card));
        colorSelectCardHolder.refreshColor(color);
        colorSelectCardHolder.selectedColorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        editCode = view.findViewById(R.id.editColorCode);
        editName = view.findViewById(R.id.editColorName);
         // The three value texts are all derived from the color's RGB value by the model classes'
         // formatters.
         final TextView textRGBValue = view.findViewById(R.id.textRGBValue),
                textCMYKValue = view.findViewById(R.id.textCMYKValue),
                textHSLValue = view.findViewById(R.id.textHSLValue);

        // data
        textRGBValue.setText(RGBColor.getRGBValue(this.color.getRgb()));
        textCMYKValue.setText(CMYKColor.getCMYKValue(this.color.getRgb()));
        textHSLValue.setText(HSLSpace.getHSLValue(this.color.getRgb()));

        // color codes
        editCode.setTextColor(Color.BLACK);
        editCode.setText(this.color.code);

        // name
        editName.setTextColor(Color.BLACK);
        // The localized name is shown, so for an editable color this is the text that a rename
        // starts from.
        editName.setText(this.color.getLocalName(getContext()));

        textRGBValue.setTextColor(Color.BLACK);
        textCMYKValue.setTextColor(Color.BLACK);
        textHSLValue.setTextColor(Color.BLACK);

        // set actions
        final Button btnSubmit = view.findViewById(R.id.btnSubmit);
        final ImageButton btnRemove = view.findViewById(R.id.btnRemove);
        // ColorUtils picks the button tint to contrast with this color, then the text color to
        // contrast with that tint; all action buttons share both.
        int bgColor = ColorUtils.contrastBGColor(this.color.getRgb());
        int uiColor = ColorUtils.contrastUIColor(bgColor);
        ViewCompat.setBackgroundTintList(btnSubmit, ColorStateList.valueOf(bgColor));
        // On the dark background the remove button gets a solid red tint with the plain icon;
        // otherwise it takes the shared tint and a red icon.
        if (bgColor == ColorUtils.DARK_BG) {
            ViewCompat.setBackgroundTintList(btnRemove, ColorStateList.valueOf(0xffff3030));
            btnRemove.setImageResource(R.drawable.ic_delete);
        } else {
            ViewCompat.setBackgroundTintList(btnRemove, ColorStateList.valueOf(bgColor));
            btnRemove.setImageResource(R.drawable.ic_delete_red);
        }
        btnSubmit.setTextColor(uiColor);
        // Colors that are not editable cannot be removed, recoded or renamed here.
        if (!editable) {
            btnRemove.setVisibility(View.GONE);
            editCode.setEnabled(false);
            editName.setEnabled(false);
        }
        // A color not yet in the user library turns submit into an add button; one already there
        // with nothing to edit has no submit action, so the button is hidden.
        if (!colorInLibrary) {
            btnSubmit.setText(getString(R.string.add_my_color_btn_text));
        } else {
            if (!editable)
                btnSubmit.setVisibility(View.GONE);
        }

        TextView noOpMessage = view.findViewById(R.id.no_op_message);
        // Mix actions are offered only for colors that are not clear; for a clear color the whole
        // button row is hidden and the message is shown instead.
        if (!color.isClear()) {
            noOpMessage.setVisibility(View.GONE);
            // bg
            Button leftButton = view.findViewById(R.id.btnLeft);
            Button centerButton = view.findViewById(R.id.btnCenter);
            Button rightButton = view.findViewById(R.id.btnRight);
            leftButton.setTextColor(uiColor);
            centerButton.setTextColor(uiColor);
            rightButton.setTextColor(uiColor);
            ViewCompat.setBackgroundTintList(leftButton, ColorStateList.valueOf(bgColor));
            ViewCompat.setBackgroundTintList(centerButton, ColorStateList.valueOf(bgColor));
            ViewCompat.setBackgroundTintList(rightButton, ColorStateList.valueOf(bgColor));

            // Each mix button opens MixParamsFragment in its own mode (left mixes with, right
            // converts from, center unmixes) for this color with the default settings, replacing
            // the container and adding to the back stack so Back returns here.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container,
                                    MixParamsFragment.createMixWith(getContext(),
                                            color,
                                            MixSettings.getDefault(getContext())))
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null).commit();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container,
                                    MixParamsFragment.createConvertFrom(getContext(),
                                            color,
                                            MixSettings.getDefault(getContext())))
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null)
                            .commit();
                }
            });
            centerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container,
                                    MixParamsFragment.createUnmix(getContext(),
                                            color,
                                            MixSettings.getDefault(getContext())))
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } else {
            noOpMessage.setTextColor(Color.BLACK);
            view.findViewById(R.id.buttons).setVisibility(View.GONE);
        }

        // Editable colors are renamed with the typed code and name; otherwise the color is added
        // only if it is not already in the library, and a read-only color already in it does
        // nothing here.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (editable) {
                    UserColorLibrary.getInstance().renameColor(
                            color,
                            editCode.getText().toString(),
                            editName.getText().toString()
                    );
                } else {
                    if (!colorInLibrary) {
                        UserColorLibrary.getInstance().addColor(color);
                    }
                }
            }
        });

        // Removal deletes this color from the user library; the button is visible only when the
        // color is editable.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                UserColorLibrary.getInstance().deleteColor(color);
            }
        });

        // ColorUtils fills the tag row from this color.
        ColorUtils.createTags(colorTags, color);
    }
}
