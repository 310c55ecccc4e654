/*
 * Shows a paint color as a swatch card with a title line, an optional second line of text or tags,
 * a bullet badge, an icon and an outline ring around the card. A color field holding -1 marks the
 * empty state. setSelected picks the outline drawable from three inputs: whether outlines are
 * enabled, whether the button is selected, and whether it is empty. Calls that change the shape,
 * color or outline setting end by calling setSelected with the stored flag, so the outline is
 * redrawn to match. Click and long-click listeners are attached to the card, not to the layout.
 */
package com.brararia.colormixer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

/**
 * Mutable, stateful button to show color swatches.
 *
 * It provides two text lines, icon indicator, and outline indicator.
 */
public class OutlinedColorButton extends LinearLayout {

    private CardView btnColor;
    private TextView text1, text2, bullet;
    private LinearLayout tagContainer;
    private ImageView icon;
    private View spacer, outline, line2;
    /**
     * Packed color of the swatch; -1 means empty, as checked by isEmpty and set by setEmpty.
     */
    private int color;
    private boolean isSelected, isRound;
    /**
     * Starts true, so the selected and empty outlines show unless setOutline(false) is called.
     */
    private boolean outlineEnabled = true;

    public OutlinedColorButton(Context context) {
        super(context);
        inflateView(context, false);
    }

    /**
     * The only constructor that can build a round button; the others all pass false to
     * inflateView.
     */
    public OutlinedColorButton(Context context, boolean isRound) {
        super(context);
        inflateView(context, isRound);
    }

    public OutlinedColorButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, false);
    }

    public OutlinedColorButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OutlinedColorButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context, false);
    }

    /**
     * Builds params for a child of this layout with the same margin on all four sides.
     */
    private LayoutParams createLP(int width, int height, int margin) {
        LayoutParams lp = new LayoutParams(width, height);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    private void inflateView(Context context, boolean isRound) {
        // Attaches the layout to this view, so the returned view is this and the lookups below
        // find its children; they must run before setButtonStyle, which uses them.
        View view = LayoutInflater.from(context).inflate(R.layout.outline_color_btn_round, this, true);
        btnColor = view.findViewById(R.id.btnColor);
        text1 = view.findViewById(R.id.text1);
        spacer = view.findViewById(R.id.spacer);
        text2 = view.findViewById(R.id.text2);
        line2 = view.findViewById(R.id.line2);
        tagContainer = view.findViewById(R.id.tags_container);
        icon = view.findViewById(R.id.icon);
        bullet = view.findViewById(R.id.bullet);
        outline = view.findViewById(R.id.outline);
        outline.setBackgroundResource(R.drawable.round_stroke_dash);
        setButtonStyle(isRound);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0);
        // With color still 0 here, isEmpty is false, so this clears the outline; setEmpty then
        // sets the dashed outline itself and marks the color -1.
        setSelected(false);
        setEmpty();
    }

    public int getColor() {
        return color;
    }

    public boolean isEmpty() {
        return color == -1;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setBullet(String text) {
        bullet.setText(text);
        // A null or empty text hides the bullet.
        bullet.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * @param isRound True for circle button, false for rectangular.
     */
    public void setButtonStyle(boolean isRound) {
        this.isRound = isRound;
        // 56 dp swatch and 3 dp stroke in pixels; at a density of 2 that is 112 px and 6 px, so
        // the round outline is 118 px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        int stroke = (int) (3 * getResources().getDisplayMetrics().density);
        if (isRound) {
            btnColor.setLayoutParams(createLP(size, size, stroke));
            outline.setLayoutParams(createLP(size + stroke, size + stroke, stroke));
            btnColor.setRadius(28 * getResources().getDisplayMetrics().density); // Half of width in dp
            text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            // The rectangular style fills the width at the same 56 dp height, with small 3 dp
            // corners and no elevation.
            btnColor.setLayoutParams(createLP(LayoutParams.MATCH_PARENT, size, stroke));
            outline.setLayoutParams(createLP(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, stroke));
            btnColor.setRadius(3 * getResources().getDisplayMetrics().density);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            btnColor.setElevation(0);
        }
        // Re-applies the outline so its drawable matches the new shape.
        setSelected(isSelected);
    }

    public void setColor(PaintColor paint, String bullet) {
        setColor(paint.getRgb());
        // The brand is prefixed only when present, giving "brand code name" or "code name".
        if (TextUtils.isEmpty(paint.brand))
            setText(String.format("%s %s", paint.code, paint.getLocalName(getContext())));
        else
            setText(String.format("%s %s %s", paint.brand, paint.code, paint.getLocalName(getContext())));
        setBullet(bullet);
        // Clears and hides the second text line, which also hides the tags and line2, so the
        // visibility calls below must come after it to show the tags again.
        setText2(null);
        ColorUtils.createTags(tagContainer, paint);
        tagContainer.setVisibility(VISIBLE);
        line2.setVisibility(VISIBLE);
        spacer.setVisibility(VISIBLE);
        // The content description is the plain paint name, not the formatted title.
        btnColor.setContentDescription(paint.name);
    }

    public void setDesc(String desc) {
        btnColor.setContentDescription(desc);
    }

    public void setEmpty() {
        // The empty state is a dark gray swatch with white title text.
        btnColor.setCardBackgroundColor(0xFF333333);
        if (isRound) {
            outline.setBackgroundResource(R.drawable.round_stroke_dash);
        } else {
            outline.setBackgroundResource(R.drawable.round_corner_stroke_dash);
        }
        text1.setTextColor(0xFFFFFFFF);
        line2.setVisibility(GONE);
        color = -1;
        spacer.setVisibility(View.GONE);
        bullet.setVisibility(View.GONE);
    }

    public void setIcon(int iconId) {
        icon.setImageResource(iconId);
        // An id of 0 hides the icon.
        icon.setVisibility(iconId != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Listeners go to the card, so only touches on the swatch card fire them.
        btnColor.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        btnColor.setOnLongClickListener(l);
    }

    public void setOutline(boolean enabled) {
        this.outlineEnabled = enabled;
        // Redraws the outline under the new setting.
        setSelected(isSelected);
    }

    public void setParamStyle() {
        // Replaces the card params that setButtonStyle set: full width, 60 dp tall, no margin.
        btnColor.setLayoutParams(createLP(LayoutParams.MATCH_PARENT, (int)(60*getResources().getDisplayMetrics().density), 0));
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        // Solid outline when selected, dashed when empty and not selected, and none otherwise or
        // when outlines are disabled; for example, an unselected button holding a color shows no
        // outline.
        if (outlineEnabled) {
            if (selected) {
                outline.setBackgroundResource(isRound ? R.drawable.round_stroke_line : R.drawable.round_corner_stroke_line);
                return;
            } else if (isEmpty()) {
                outline.setBackgroundResource(isRound ? R.drawable.round_stroke_dash : R.drawable.round_corner_stroke_dash);
                return;
            }
        }
        outline.setBackgroundResource(0);
    }

    public void setText(String text) {
        text1.setText(text);
    }

    public void setText2(String text) {
        text2.setText(text);
        text2.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Setting a second text line always hides the tag row; line2 then follows text2's
        // visibility, so null or empty text hides the whole second line.
        tagContainer.setVisibility(View.GONE);
        line2.setVisibility(text2.getVisibility());
    }

    public void setTransparentBg() {
        // Clears the outline background too; a later setSelected call sets a drawable again.
        btnColor.setCardBackgroundColor(0);
        outline.setBackgroundColor(0);
    }

    public void setColor(int color) {
        this.color = color;
        // The card shows the display form of the color, while the text colors are chosen to
        // contrast with the raw color.
        int uiColor = ColorUtils.uiColor(color);
        int textColor1 = ColorUtils.contrastUIColor(color);
        int textColor2 = ColorUtils.contrastBGColor(color);
        // The bullet badge is tinted with the title color, and its own text contrasts with that
        // tint.
        int bulletTextColor = ColorUtils.contrastUIColor(textColor1);
        btnColor.setCardBackgroundColor(uiColor);
        ViewCompat.setBackgroundTintList(bullet, ColorStateList.valueOf(textColor1));
        bullet.setTextColor(bulletTextColor);
        text1.setTextColor(textColor1);
        text2.setTextColor(textColor2);
        icon.setImageTintList(ColorStateList.valueOf(textColor1));
        setBackgroundColor(0);
        // Needed because a new color can end the empty state, and the empty state decides the
        // dashed outline.
        setSelected(isSelected);
    }
}
