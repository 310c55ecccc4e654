/*
 * ColorItemView renders one card of a color mix: a composition's target color, a mix element or
 * source color, an "add color" placeholder, or a divider. bindViews must run first, after the
 * children are inflated, to look up the child views and install the touch and reset handlers. The
 * update and set methods then toggle child visibility and call setCardColor to paint the card and
 * its tags. Touches on the card wrapper are split by horizontal position: the outer quarters
 * change the bound element's part count through UserActionListener, the middle half reports a card
 * click, and holding repeats the change. The element field is shared between the binding methods
 * and the touch callbacks.
 */
package com.brararia.colormixer.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The ColorItemView presents a color item (a mix result item, source color or
 * target color).
 */

public class ColorItemView extends RelativeLayout {
    public CardView colorBox; // color box
    public ImageButton btnRatioPlus; // + when in the add recipe element.
    public TextView textRatio; // ratio text
    public TextView textColorCode; // color code
    /**
     * This class only reads this value, passing it to onClickCard when the middle of the card is
     * tapped.
     */
    public int viewIndex; // The index of the view in the color cards list

    private CardView colorBoxWrapper; // a wrapping container for color box
    private TextView labelTopRight; // top-right label which shows color name
    private TextView symbolMinus; // - symbol when in the add/subtract mode
    private TextView symbolPlus; // + symbol when in the add/subtract mode
    private ImageButton btnReset; // a reset element

    private TextView bullet; // a bullet (a mix element index or label)
    private TextView symbol; // = or + symbol.
    private LinearLayout tagContainer;

    /**
     * Null means nothing is adjustable: moveAxis ignores the touch and performAction falls through
     * to onClickCard.
     */
    private Element element; // The data presented in this item view
    /**
     * Must be set through setListener before the user can touch the card or the reset button,
     * since the callbacks call it without a null check.
     */
    private UserActionListener listener; // User action listener
    public interface UserActionListener {

        void onAdjustParts(int adjustment, Element item);

        void onClickCard(int viewIndex);

        void onRefreshElements();

        void onDeleteColor(Element el);

        void onResetColor();
    }

    /**
     * Recorded by updateViewForAdjustableElement; stays -1 until a view has been bound to an
     * element.
     */
    private int elementIndex = -1;
    /**
     * Remembered so that a ratio refresh after a touch adjustment uses the mode last passed to
     * updateRatioText.
     */
    private boolean showPercentage = true; // whether in percentage mode or
    // multiplier mode.

    public ColorItemView(Context context) {
        super(context);
    }

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorItemView(Context context, AttributeSet attrs, int defStyle,
                         int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private void addTag(int resId, int bgColor, int textColor) {
        // A resource id of 0 means there is no text, so no tag is added.
        if (resId != 0) {
            final String tagText = getResources().getString(resId);
            addTag(tagText, bgColor, textColor);
        }
    }

    private void addTag(String tagText, int bgColor, int textColor) {
        if (tagText == null) {
            return;
        }
        // Inflates the tag layout without attaching it, then adds the view with id tag_view to the
        // container.
        LayoutInflater inflater = LayoutInflater.from(tagContainer.getContext());
        View tagWrapperView = inflater.inflate(R.layout.color_tag_view,
                tagContainer, false);
        TextView tagView = tagWrapperView.findViewById(R.id.tag_view);
        ViewCompat.setBackgroundTintList(tagView, ColorStateList.valueOf(bgColor));
        tagView.setTextColor(textColor);
        tagView.setText(tagText);
        tagContainer.addView(tagView);
    }

    private void setBullet(String bulletLabel) {
        if (TextUtils.isEmpty(bulletLabel)) {
            bullet.setVisibility(GONE);
        } else {
            bullet.setVisibility(GONE);
            bullet.setText(bulletLabel);
        }
    }

    private void setCardColor(PaintColor color, String bulletLabel) {
        // The card takes the paint's UI color, and every foreground element uses the contrasting
        // color so text and icons stay readable on it.
        int bg = ColorUtils.uiColor(color.getRgb());
        colorBox.setCardBackgroundColor(bg);
        int text = ColorUtils
                .contrastUIColor(color.getRgb());
        textRatio.setTextColor(text);
        final String brandCode = String.format("%s %s", color.brand,
                color.code);
        textColorCode.setText(brandCode);
        textColorCode.setTextColor(text);
        ImageViewCompat.setImageTintList(btnRatioPlus,
                ColorStateList.valueOf(text));
        ImageViewCompat.setImageTintList(btnReset, ColorStateList.valueOf(text));
        ViewCompat.setBackgroundTintList(bullet, ColorStateList.valueOf(text));
        bullet.setTextColor(text);
        labelTopRight.setTextColor(text);
        String name = color.getLocalName(getContext());
        labelTopRight.setText(name);
        // indicate type with a tag.
        int tagColor = ColorUtils.contrastUIColor(text);
        // Clearing first keeps tags from piling up when the same view is bound again.
        tagContainer.removeAllViews();
        if (bulletLabel != null) {
            addTag(bulletLabel, text, tagColor);
        }
        // Type 0 shows only the bullet tag; other types add type, smoothness and reflectiveness
        // tags, plus a transparency tag only for clear paints.
        if (color.type != 0) {
            int typeText = PaintColor.getTypeText(color.type);
            addTag(typeText, text, tagColor);
            addTag(PaintColor.getSmoothnessText(color.smoothness), text, tagColor);
            if (color.isClear()) {
                addTag(PaintColor.getTransparencyText(color.alpha), text, tagColor);
            }
            addTag(PaintColor.getReflectivenessText(color.reflectiveness), text, tagColor);
        }
    }

    /**
     * Enabled adjustable element options
     *
     * @param index
     */
    private void updateViewForAdjustableElement(int index, Element element, boolean enabled) {
        // Resets every child to the element layout, because a reused view may still show the
        // add-color, target or divider layout.
        colorBoxWrapper.setVisibility(VISIBLE);
        colorBox.setVisibility(VISIBLE);
        btnRatioPlus.setVisibility(GONE);
        labelTopRight.setVisibility(VISIBLE);
        symbol.setVisibility(GONE);
        bullet.setVisibility(GONE);
        textColorCode.setVisibility(VISIBLE);// code
        textRatio.setVisibility(VISIBLE);
        btnReset.setVisibility(GONE);
        symbolMinus.setVisibility(GONE);
        symbolPlus.setVisibility(GONE);
        // A transparent background removes the dark color that setDividerView may have left on a
        // reused view.
        setBackgroundColor(0);
        this.elementIndex = index;
        this.element = element;

        // Tag choice, for example: enabled at index 0 gives the base tag; enabled at index 2
        // passes 2 to add_element_tag; disabled at index 2 passes 3, so disabled elements are
        // numbered from one.
        if (enabled) {
            if (index == 0) {
                setCardColor(element.color, getResources().getString(R.string.mix_base));
            } else {
                setCardColor(element.color, getResources().getString(R.string.add_element_tag, index));
            }
        } else {
            setCardColor(element.color, getResources().getString(R.string.mix_element_tag, index + 1));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindViews() {
        // Every update method dereferences these fields, so this lookup must happen before any of
        // them is called.
        colorBox = findViewById(R.id.color_box);
        colorBoxWrapper = findViewById(R.id.color_box_wrapper);
        btnRatioPlus = findViewById(R.id.ratio_plus);
        textRatio = findViewById(R.id.ratio_text_line1);
        textColorCode = findViewById(R.id.color_code);
        symbol = findViewById(R.id.symbol);
        bullet = findViewById(R.id.bullet);
        labelTopRight = findViewById(R.id.color_name);
        btnReset = findViewById(R.id.reset_color);
        symbolMinus = findViewById(R.id.symbol_minus);
        symbolPlus = findViewById(R.id.symbol_plus);
        tagContainer = findViewById(R.id.color_tags);
        colorBoxWrapper.setOnTouchListener(new RepeatActionTouchListener() {
            // Highlights the plus or minus symbol by the sign of the axis, even in the middle zone
            // where a release only counts as a click.
            public void moveAxis(float axis) {
                if (element == null) {
                    return;
                }
                if (axis > 0) {
                    symbolPlus.setTextColor(Color.YELLOW);
                    symbolMinus.setTextColor(Color.WHITE);
                } else {
                    symbolMinus.setTextColor(Color.YELLOW);
                    symbolPlus.setTextColor(Color.WHITE);
                }
            }

            public void performAction(float axis, boolean longPress) {
                // The action depends on the touch position: above 0.5 adds one part, below -0.5
                // removes one, and anything in between is a card click.
                if (element != null && Math.abs(axis) > 0.5f) {
                    if (axis > 0) {
                        listener.onAdjustParts(1, element);
                    } else {
                        // With zero parts, a single tap on the minus side deletes the color, while
                        // held repeats only keep decrementing, so holding never deletes.
                        if (longPress || element.numOfParts != 0) {
                            listener.onAdjustParts(-1, element);
                        } else {
                            listener.onDeleteColor(element);
                            // Returns early so the ratio text is not refreshed for an element that
                            // was just deleted.
                            return;
                        }
                    }
                    // Re-renders the ratio from the bound element in the mode last chosen.
                    updateRatioText(showPercentage);
                } else {
                    listener.onClickCard(viewIndex);
                }
            }

            // reset symbol colors after press completes
            public void resetState() {
                // Runs after every up or cancel, so neither symbol stays highlighted.
                symbolMinus.setTextColor(Color.WHITE);
                symbolPlus.setTextColor(Color.WHITE);
            }
        });
        btnReset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The reset button only forwards to the listener; this view changes nothing
                // itself.
                listener.onResetColor();
            }
        });
    }

    /**
     * Sets the UI style to be an "add color" button.
     */
    public void setAddColorView() {
        // The wrapper stays visible so touches still reach the touch handler, while the color box
        // and all labels are hidden.
        colorBoxWrapper.setVisibility(VISIBLE);
        colorBox.setVisibility(GONE);
        // A reused view drops its old element, so every tap becomes a card click.
        element = null;
        symbolMinus.setVisibility(GONE);
        symbolPlus.setVisibility(GONE);
        // The plus icon is shown only as a disabled marker; taps are handled by the wrapper.
        btnRatioPlus.setEnabled(false);
        btnRatioPlus.setVisibility(VISIBLE);
        btnReset.setVisibility(GONE);
        labelTopRight.setVisibility(GONE);
        bullet.setVisibility(GONE);
        textColorCode.setVisibility(GONE);
        textRatio.setVisibility(GONE);
        symbol.setVisibility(GONE);
        setBackgroundColor(0);
    }

    public void setDividerView() {
        // Only the card and the symbol are hidden; the dark background marks the divider row.
        colorBoxWrapper.setVisibility(GONE);
        symbol.setVisibility(GONE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorDarkElement));
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    public void updateElement(int index, boolean adjustable,
                              Element element) {
        // Resets the layout and tags first, then overrides the bullet text and symbol for this
        // position.
        updateViewForAdjustableElement(index, element, adjustable);
        // The element's own label wins; otherwise adjustable elements show the raw index and
        // others show index plus one, e.g. index 2 shows "2" or "3".
        if (element.label != null) {
            bullet.setText(element.label);
        } else if (adjustable) {
            bullet.setText(String.format(Locale.ENGLISH, "%d", index));
        } else {
            bullet.setText(String.format(Locale.ENGLISH, "%d", index + 1));
        }
        // The first element is shown as the result ("="), and the rest as additions ("+").
        if (index == 0) {
            this.symbol.setText("=");
        } else {
            this.symbol.setText("+");
        }
        // always update the height (because enabling/disabling controls).
        int desiredHeight = (int) (80.0f * getResources().getDisplayMetrics().density);
        colorBox.getLayoutParams().height = desiredHeight;
        colorBox.requestLayout();
    }

    /**
     * Updates the current ratio showing to percentage or multiplier.
     */
    public void updateRatioText(boolean percentage) {
        // The mode is stored so touch adjustments keep it; e.g. ratio 0.25 shows "25.0%", and 3
        // parts shows a multiplication sign followed by 3.
        showPercentage = percentage;
        String text;
        // Reads the bound element, so call this only after an update method has set one.
        if (percentage) {
            text = String.format(Locale.ENGLISH, "%.1f%%", element.ratio * 100.0);
            textRatio.setText(text);
        } else {
            text = String.format(Locale.ENGLISH, "\u00D7%d", element.numOfParts);
            textRatio.setText(text);
        }
    }

    /**
     * Updates one of the included colors in the mixed result.
     */
    public void updateSourceColorView(int index, Element element) {
        // Source colors always get the enabled-style tags, and the card is taller at 100 dp.
        updateViewForAdjustableElement(index, element, true);
        setBullet(element.label);
        this.symbol.setText("=");
        // always update the height (because enabling/disabling controls).
        int desiredHeight = (int) (100.0f * getResources().getDisplayMetrics().density);
        colorBox.getLayoutParams().height = desiredHeight;
        colorBox.requestLayout();
    }

    /**
     * Prepares the view so the target mix color is displayed.
     */
    public void updateTargetColorView(Composition composition) {
        // Clearing element makes every touch on this card a plain card click; the ratio, symbol
        // and bullet are hidden.
        colorBoxWrapper.setVisibility(VISIBLE);
        colorBox.setVisibility(VISIBLE);
        element = null;
        symbolMinus.setVisibility(GONE);
        symbolPlus.setVisibility(GONE);
        btnRatioPlus.setVisibility(GONE);
        labelTopRight.setVisibility(VISIBLE);
        symbol.setVisibility(GONE);
        bullet.setVisibility(GONE);
        textColorCode.setVisibility(VISIBLE);// code
        textRatio.setVisibility(GONE);
        setBackgroundColor(0);

        // The card is painted from the composition's target color and tagged with the target
        // label.
        setCardColor(composition.getTarget(), getResources().getString(R.string.mix_target));

        // always update the height (because enabling/disabling controls).
        int desiredHeight = (int) (80.0f * getResources().getDisplayMetrics().density);
        colorBox.getLayoutParams().height = desiredHeight;
        colorBox.requestLayout();
        btnReset.setVisibility(GONE);
    }

    public static abstract class RepeatActionTouchListener implements
            View.OnTouchListener {

        /**
         * Binds to the looper of the thread that creates the listener; timer ticks are posted
         * through it so performAction runs there rather than on the Timer thread.
         */
        private Handler handler = new Handler();
        private Timer repeatTimer;
        /**
         * Derived from the latest touch x position: -1 at the left edge, 0 in the centre and 1 at
         * the right edge.
         */
        private float axis; // from -1.0 to 1.0
        /**
         * Set once a held repeat has fired, so releasing the finger does not trigger a second,
         * tap-style action.
         */
        private boolean actionPerformed;

        /**
         * The private constructor limits subclasses to code inside the enclosing class, such as
         * the anonymous listener in bindViews.
         */
        private RepeatActionTouchListener() {
        }

        // move from -1 to 1 along the x axis to indicate which direction the
        // event is moving.
        public abstract void moveAxis(float axis);

        // perform an action with the current x axis.
        public abstract void performAction(float axis, boolean longPress);

        public abstract void resetState();

        /**
         * Schedules a timer to trigger long press behavior.
         */
        private void scheduleRepeatTimer() {
            // Each down or move event cancels the pending timer and starts a new one, so repeats
            // begin 500 ms after the last such event and then fire every 100 ms.
            if (repeatTimer != null) {
                repeatTimer.cancel();
            }
            repeatTimer = new Timer();
            actionPerformed = false;
            repeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    actionPerformed = true;
                    handler.post(new Runnable() {
                        public void run() {
                            performAction(true);
                        }
                    });
                }
            }, 500, 100);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Maps x to the range -1 to 1; e.g. on a 200 px wide view, x = 150 gives 0.5 and x =
            // 50 gives -0.5.
            axis = (event.getX() * 2) / v.getWidth() - 1f;
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                moveAxis(axis);
                scheduleRepeatTimer();
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (repeatTimer != null) {
                    repeatTimer.cancel();
                }
                repeatTimer = null;
                // A tap action runs only on ACTION_UP and only if no held repeat fired;
                // ACTION_CANCEL just stops the timer and resets the symbols.
                if (!actionPerformed) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        performAction(false);
                    }
                }
                resetState();
            }
            // Returning false leaves the event unconsumed here.
            return false;
        }

        /**
         * Performs an action with the current axis.
         */
        public void performAction(boolean longPress) {
            // Uses the axis stored by the most recent onTouch call, which is what the timer's
            // repeats rely on.
            performAction(axis, longPress);
        }
    }

}
