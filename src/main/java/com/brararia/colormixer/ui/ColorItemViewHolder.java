/*
 * ColorItemViewHolder binds library palette entries to an OutlinedColorButton inside a
 * RecyclerView. Groups render as folder tiles with a color count and a locked or expanded state,
 * while single colors render as outlined swatches with short wrapped text. Clicks are forwarded,
 * together with the holder, to PaletteItemClickListener. Selection is tracked in isSelected and
 * mirrored on the button, and setBg chooses a rounded background from the corner flags and tints
 * it.
 */
package com.brararia.colormixer.ui;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.model.library.PaintColorGroup;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

public class ColorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Corner bit flags combined with OR for setBg: TL 1, TR 2, BL 4, BR 8, BM 16.
     */
    public static final int TL = 1;
    public static final int TR = 1 << 1;
    public static final int BR = 1 << 3;
    public static final int BL = 1 << 2;
    public static final int BM = 1 << 4;

    private final OutlinedColorButton outlinedColorButton;
    /**
     * The last non-null item passed to populateView; clicks report it unchanged, including null
     * before the first bind.
     */
    private PaintColor currentPaletteItem;
    private final LibraryPickerFragment.PaletteItemClickListener clickListener;
    boolean isSelected;

    public ColorItemViewHolder(OutlinedColorButton button, LibraryPickerFragment.PaletteItemClickListener clickListener) {
        super(button);
        this.outlinedColorButton = button;
        outlinedColorButton.setOnClickListener(this);
        outlinedColorButton.setLongClickable(true);
        this.clickListener = clickListener;
    }

    /**
     * Splits text longer than five characters at its midpoint, rounding up, e.g. "ABCDEFG" becomes
     * "ABCD" and "EFG" on two lines; shorter text and null are returned unchanged.
     */
    private static String balanceTwoLines(String text) {
        if (text != null && text.length() > 5) {
            int location = (text.length() + 1) / 2;
            text = text.substring(0, location) + "\n" + text.substring(location);
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        clickListener.onClickPaletteItem(currentPaletteItem, this);
    }

    public void populateView(PaintColor item, boolean isSelected, boolean purchased) {
        // A null item is ignored, so the holder keeps its previous item and selection state.
        if (item == null) return;
        currentPaletteItem = item;
        this.isSelected = isSelected;
        if (item instanceof PaintColorGroup) {
            PaintColorGroup group = (PaintColorGroup) item;
            outlinedColorButton.setButtonStyle(false);
            outlinedColorButton.setText(group.getLocalName(itemView.getContext()));
            outlinedColorButton.setText2(group.code);
            outlinedColorButton.setBullet(String.format(Locale.ENGLISH, "%d", group.size()));
            StringBuilder builder = new StringBuilder();
            builder.append(String.format(Locale.ENGLISH, "%s, %d colors", group.getLocalName(itemView.getContext()), group.size()));
            // Restricted groups show a lock until purchased; otherwise the folder icon reflects
            // whether the group is expanded.
            if (group.isRestricted() && !purchased) {
                outlinedColorButton.setIcon(R.drawable.ic_locked);
                builder.append(", locked, requires purchase");
            } else {
                outlinedColorButton.setIcon(group.isExpanded ? R.drawable.ic_folder_open : R.drawable.ic_folder);
                builder.append(group.isExpanded ? ", expanded" : ", collapsed");
            }
            outlinedColorButton.setColor(group.getRgb());
            outlinedColorButton.setTransparentBg();
            outlinedColorButton.setPadding(0, 10, 0, 0);
            // Groups are never drawn as selected, even when isSelected is true.
            outlinedColorButton.setSelected(false);
            outlinedColorButton.setOutline(false);
            outlinedColorButton.setContentDescription(builder.toString());
        } else {
            outlinedColorButton.setContentDescription(String.format(Locale.ENGLISH, "%s, %s, %s", item.code, item.name, isSelected ? "selected" : ""));
            outlinedColorButton.setButtonStyle(true);
            String text;
            String code = item.shortCode;
            // A short code of up to seven characters is shown as is; otherwise the text falls back
            // to the code derived from the RGB value.
            if (code == null || code.length() > 7) {
                text = ColorUtils.getColorCode(item.getRgb());
            } else {
                text = code;
            }
            text = balanceTwoLines(text);
            outlinedColorButton.setText(text);
            outlinedColorButton.setText2(null);
            outlinedColorButton.setBullet(null);
            outlinedColorButton.setIcon(0);
            outlinedColorButton.setColor(item.getRgb());
            outlinedColorButton.setPadding(0, 0, 0, 0);
            outlinedColorButton.setSelected(isSelected);
            outlinedColorButton.setOutline(true);
        }
    }

    public void reset() {
        // Touches the button only when this holder currently thinks it is selected.
        if (isSelected) {
            outlinedColorButton.setSelected(false);
            isSelected = false;
        }
    }

    public void setBg(int color, int buttonFlag) {
        // Flags must match a combination exactly, e.g. TL|TR (3) gives the rounded top and BL|BM
        // (20) the bottom-left; any other value, such as TL alone, gets no rounding.
        if (buttonFlag == (TL | TR)) {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_top);
        } else if (buttonFlag == (BL | BM)) {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_bottom_left);
        } else if (buttonFlag == (BR | BM)) {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_bottom_right);
        } else if (buttonFlag == (BL | BR | BM)) {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_bottom);
        } else if (buttonFlag == BM) {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_bottom_middle);
        } else if (buttonFlag == (TL | TR | BR | BL)) {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_all);
        } else {
            outlinedColorButton.setBackgroundResource(R.drawable.round_corner_white_none);
        }

        // make sure the image color is tinted correctly
        ViewCompat.setBackgroundTintList(outlinedColorButton, ColorStateList.valueOf(color));
    }

    public void setSelected() {
        // Sets the button state and the tracked flag together so reset can later clear both.
        outlinedColorButton.setSelected(true);
        isSelected = true;
    }
}
