/*
 * Fills a color card's code, name, tags and action label, using a background taken from the color
 * and a contrasting text color. refreshColor shows a color and setUnselectedState hides the card.
 * The favourite button toggles the shown color's membership in the user's color library. Each
 * toggle shows a snackbar: removing offers undo, and adding may offer an edit action through
 * ColorActionListener. refreshColor caches the color, code and name that the button handler and
 * snackbars read.
 */
package com.brararia.colormixer.ui;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.UserColorLibrary;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

class ColorCardViewHolder implements View.OnClickListener {

    private final TextView colorCode;
    private final TextView colorName;
    private final TextView colorAction;
    private final LinearLayout colorTags;
    private final ImageButton btnFav;
    final CardView selectedColorCard;
    /**
     * Kept so refreshColor can dismiss a pending message when a different color is shown.
     */
    private Snackbar currentSnackbar;
    private int counter;
    private ColorActionListener editActionListener;
    private boolean showEditAction;
    private PaintColor selectedColor;
    /**
     * Cached by refreshColor for the snackbar texts.
     */
    private String selectedColorCode, selectedColorName;

    public ColorCardViewHolder(CardView colorCard) {
        selectedColorCard = colorCard;
        colorCode = colorCard.findViewById(R.id.color_code);
        colorName = colorCard.findViewById(R.id.color_name);
        colorAction = colorCard.findViewById(R.id.color_action);
        colorTags = colorCard.findViewById(R.id.color_tags);
        btnFav = colorCard.findViewById(R.id.btn_fav);

        btnFav.setOnClickListener(this);
    }

    /**
     * Used both by the add branch and by undo after a removal.
     */
    private void addSelectedColor() {
        UserColorLibrary.getInstance().addColor(selectedColor);
        btnFav.setImageResource(R.drawable.ic_fav_checked);
    }

    @Override
    public void onClick(View v) {
        // A color whose getRgb is -1 never goes into or out of the library.
        if (selectedColor.getRgb() == -1) return;
        counter++;
        // Membership is checked by RGB value, so any library entry with the same RGB counts as
        // this color.
        if (UserColorLibrary.getInstance().containsColor(selectedColor.getRgb())) {
            UserColorLibrary.getInstance().deleteColor(selectedColor);
            btnFav.setImageResource(R.drawable.ic_fav_unchecked);
            // The message format takes the color name first and then the code.
            currentSnackbar =
                    Snackbar
                            .make(selectedColorCard,
                                    String.format(Locale.ENGLISH, v.getContext()
                                                    .getString(R.string.removed_color_snackbar_message),
                                            selectedColorName, selectedColorCode),
                                    Snackbar.LENGTH_SHORT)
                            .setAction(v.getContext().getString(R.string.removed_color_undo),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Re-adds the color in selectedColor when undo is
                                            // tapped; refreshColor dismisses this snackbar if
                                            // another color is shown first.
                                            addSelectedColor();
                                        }
                                    });
            currentSnackbar.show();
        } else {
            addSelectedColor();
            currentSnackbar =
                    Snackbar
                            .make(selectedColorCard,
                                    String.format(Locale.ENGLISH, v.getContext()
                                                    .getString(R.string.color_added_message),
                                            selectedColorName, selectedColorCode),
                                    Snackbar.LENGTH_SHORT);
            // The edit action is offered only after setEnableEditAction has been called with a
            // listener.
            if (showEditAction && editActionListener != null) {
                currentSnackbar.setAction(v.getContext().getString(R.string.edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editActionListener.onAction(selectedColor);
                    }
                });
            }
            currentSnackbar.show();
        }
    }

    public void refreshColor(PaintColor color) {
        if (color == null) return;
        // The color's group becomes the action label.
        refreshColor(color, color.group);
    }

    public void refreshColor(final PaintColor color, final String action) {
        if (color == null) return;
        // The snackbar stays if the same color is shown again, so undo keeps working.
        if (currentSnackbar != null && currentSnackbar.isShown()
                && !color.equals(selectedColor)) {
            currentSnackbar.dismiss();
            currentSnackbar = null;
        }

        selectedColorCard.setVisibility(View.VISIBLE);

        selectedColor = color;
        selectedColorCode = selectedColor.code;
        selectedColorName = selectedColor.getLocalName(colorCode.getContext());

        int bgColor = ColorUtils.uiColor(color.getRgb());
        int fgColor = ColorUtils.contrastUIColor(color.getRgb());
        // Contrasting with the text color keeps the action label readable on its tinted
        // background.
        int actionBgColor = ColorUtils.contrastUIColor(fgColor);

        selectedColorCard.setCardBackgroundColor(bgColor);
        colorCode.setTextColor(fgColor);
        colorName.setTextColor(fgColor);
        colorAction.setTextColor(fgColor);

        ColorUtils.createTags(colorTags, color);

        // The brand, when present, comes before the code; for example, brand "B" and code "123"
        // give "B 123".
        String code = color.code;
        if (!TextUtils.isEmpty(color.brand)) {
            code = color.brand + " " + code;
        }

        colorCode.setText(code);
        colorName.setText(color.getLocalName(colorName.getContext()));

        // A null action hides the label and clears its text.
        if (action != null) {
            colorAction.setText(action);
            colorAction.setVisibility(View.VISIBLE);

            ViewCompat.setBackgroundTintList(colorAction, ColorStateList.valueOf(actionBgColor));
            colorAction.setTextColor(fgColor);
        } else {
            colorAction.setText("");
            colorAction.setVisibility(View.GONE);
        }

        ImageViewCompat.setImageTintList(btnFav, ColorStateList.valueOf(fgColor));
        // Showing a color always shows the button, overriding setEnableFavouriteBtn(false).
        btnFav.setVisibility(View.VISIBLE);
        // The icon shows whether the library already holds this RGB.
        if (UserColorLibrary.getInstance().containsColor(color.getRgb())) {
            btnFav.setImageResource(R.drawable.ic_fav_checked);
        } else {
            btnFav.setImageResource(R.drawable.ic_fav_unchecked);
        }
    }

    /**
     * Once enabled, the edit action stays on for later adds.
     */
    public void setEnableEditAction(ColorActionListener editActionListener) {
        showEditAction = true;
        this.editActionListener = editActionListener;
    }

    public void setEnableFavouriteBtn(final boolean enable) {
        btnFav.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the card and the button and clears the color; refreshColor shows the card again.
     */
    public void setUnselectedState() {
        colorTags.removeAllViews();
        colorName.setText("");
        colorCode.setText(R.string.select_color);
        selectedColor = null;
        selectedColorCard.setCardBackgroundColor(0xFF484848);
        colorCode.setTextColor(0xFFffffff);
        btnFav.setVisibility(View.GONE);
        selectedColorCard.setVisibility(View.GONE);
    }

    public interface ColorActionListener {
        void onAction(PaintColor color);
    }
}
