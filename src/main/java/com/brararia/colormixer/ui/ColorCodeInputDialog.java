/*
 * A bottom sheet for typing a hex color code, prefilled from the CODE argument, that on submit
 * turns the text into a generic paint color and hands it to the target fragment. create stores the
 * code and the target. onViewCreated binds the field and buttons. onResume then focuses the field,
 * which relies on onViewCreated having set editColorCode first.
 */
package com.brararia.colormixer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;

public class ColorCodeInputDialog extends BottomSheetDialogFragment {

    private EditText editColorCode;

    private static final String CODE = "CODE";

    public ColorCodeInputDialog() {
        // required empty constructor
    }

    /**
     * Builds the dialog with the starting code in its arguments and the fragment that should
     * receive the result; the request code 0 is not read here.
     */
    public static ColorCodeInputDialog create(String code, Fragment targetFragment) {
        ColorCodeInputDialog fragment = new ColorCodeInputDialog();
        Bundle args = new Bundle();
        args.putString(CODE, code);
        fragment.setArguments(args);

        fragment.setTargetFragment(targetFragment, 0);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_code_input, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        editColorCode.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editColorCode = view.findViewById(R.id.editColorCode);
        if (getArguments() != null) {
            editColorCode.setText(getArguments().getString(CODE));
        }

        // Submit closes the sheet first, then reads the field and reports the color.
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                updateColor();
            }
        });

        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless the target implements ColorUpdateListener and the text is non-empty;
     * short codes are padded to six hex digits before parsing.
     */
    private void updateColor() {
        if (getTargetFragment() != null && getTargetFragment() instanceof ColorUpdateListener) {
            String colorCode = editColorCode.getText().toString();
            if (colorCode.length() > 0) {
                ColorUpdateListener targetFragment = (ColorUpdateListener) getTargetFragment();

                // Up to three characters are read as one digit per channel, each followed by 0,
                // and missing channels become 00, so "f8" becomes "f08000".
                if (colorCode.length() <= 3) {
                    String newCode = "";
                    for(int i=0;i<3;i++) {
                        newCode += i<colorCode.length() ? colorCode.substring(i, i+1) : "0";
                        newCode += "0";
                    }
                    colorCode = newCode;
                } else if (colorCode.length() < 6) {
                    // Four or five characters are right-padded with zeros, so "abcd" becomes
                    // "abcd00"; six or more are left as typed.
                    colorCode += "000000".substring(0, 6-colorCode.length());
                }

                // Text that is not hex, or too long for an int, throws NumberFormatException and
                // is ignored, so no update is sent.
                try {
                    targetFragment.onColorUpdated(PaintColor.createGeneric(Integer.decode("0x" + colorCode)), null);
                } catch (NumberFormatException e) {
                    // drop it
                }
            }
        }
    }

}
