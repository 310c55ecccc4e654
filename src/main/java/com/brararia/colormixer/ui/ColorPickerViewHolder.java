/*
 * Looks up the picker's two color swatches, three action buttons and the selected-color card once
 * from an inflated view. The rules then change the buttons through package access and use the
 * helpers for labels and the unselected state.
 */
package com.brararia.colormixer.ui;

import android.view.View;
import android.widget.Button;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;

public class ColorPickerViewHolder {
    /**
     * Buttons that represents the source and target colors
     */
    final OutlinedColorButton btnColorA;
    final OutlinedColorButton btnColorB;

    final Button btnLeft;
    final Button btnRight;
    final Button btnCenter;

    private final ColorCardViewHolder colorCard;

    public ColorPickerViewHolder(View view) {
        btnColorA = view.findViewById(R.id.outlineColorA);
        btnColorB = view.findViewById(R.id.outlineColorB);
        btnLeft = view.findViewById(R.id.btnLeft);
        btnRight = view.findViewById(R.id.btnRight);
        btnCenter = view.findViewById(R.id.btnCenter);

        colorCard = new ColorCardViewHolder(view.findViewById(R.id.selected_color_card));
    }

    public void refreshColor(PaintColor selectedColor) {
        colorCard.refreshColor(selectedColor);
    }

    /**
     * Both setButton overloads set the label and put the icon at the left side at its own size,
     * clearing the top, right and bottom drawables.
     */
    public void setButton(Button button, int res, int iconRes) {
        button.setText(res);
        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    /**
     * Disables the three action buttons without hiding them and passes the unselected state on to
     * the color card.
     */
    public void setUnselectedState() {
        btnLeft.setEnabled(false);
        btnCenter.setEnabled(false);
        btnRight.setEnabled(false);
        colorCard.setUnselectedState();

    }

    public void setButton(Button button, String text, int iconRes) {
        button.setText(text);
        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
