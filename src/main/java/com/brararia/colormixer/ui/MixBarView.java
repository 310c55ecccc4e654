/*
 * Draws a colour mix as a strip of coloured rectangles along the bottom of the view, each as wide
 * as its share of the ratio sum, with a percent label centred in it when the text fits.
 * updateMixElements copies colours and ratios out of a Composition and invalidates; onDraw reads
 * those arrays and does nothing until they are set.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

public class MixBarView extends BaseColorView {

    public MixBarView(Context context) {
        super(context);
    }

    public MixBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MixBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The label uses the raw ratio times 100, so 0.25 reads "25%"; the text is drawn only if the
     * bar is wider than its measured bounds.
     */
    public void drawBar(Canvas canvas, float x, float width, float ratio, int color,
                        float top, float bottom) {
        this.fillPaint.setColor(ColorUtils.uiColor(color));
        canvas.drawRect(x, top, x + width, bottom, fillPaint);

        String text = String.format(Locale.ENGLISH, "%.0f%%", ratio * 100);
        Rect bounds = new Rect();
        fillPaint.getTextBounds(text, 0, text.length(), bounds);

        float y = (top + bottom) / 2;

        if (width > bounds.width()) {
            fillPaint.setColor(ColorUtils.contrastUIColor(color));
            fillPaint.setTextAlign(Paint.Align.CENTER);
            // Adding half the text height to the midpoint puts the baseline low enough to centre
            // the glyphs vertically.
            canvas.drawText(text, x + width / 2, y + bounds.height() * 0.5f, fillPaint);
        }
    }

    /**
     * Mismatched array lengths or a sum of zero or less draw nothing; widths are normalised by the
     * sum, so ratios {1, 3} on 400 px give bars of 100 and 300 px, while their labels read 100%
     * and 300%.
     */
    public void drawMixBar(Canvas canvas, float height, int[] colors, double[] ratios) {
        if (colors.length != ratios.length) {
            return;
        }
        double sum = 0;
        for (double ratio : ratios) {
            sum += ratio;
        }

        if (sum <= 0) {
            return;
        }

        // Label text is 35% of the strip height.
        fillPaint.setTextSize(height * 0.35f);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setAntiAlias(true);
        fillPaint.setSubpixelText(true);

        float width = getWidth();
        float x = 0;
        float barWidth;
        for (int i = 0; i < colors.length; i++) {
            barWidth = (float) (width * ratios[i] / sum);
            drawBar(canvas, x, barWidth, (float) ratios[i], colors[i],
                    getHeight() - height, getHeight());
            x += barWidth;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (colors == null || ratios == null) {
            return;
        }
        if (colors.length > 0 && ratios.length > 0) {
            // The strip fills the whole view height.
            drawMixBar(canvas, getHeight(), colors, ratios);
        }
    }

    /**
     * Both arrays are rebuilt from the composition on each call, then invalidate schedules a
     * redraw.
     */
    public void updateMixElements(Composition composition) {
        this.colors = new int[composition.elements.size()];
        this.ratios = new double[composition.elements.size()];
        for (int i = 0; i < composition.elements.size(); i++) {
            this.colors[i] = composition.elements.get(i).color.getRgb();
            this.ratios[i] = composition.elements.get(i).ratio;
        }
        invalidate();
    }

    /**
     * Null until the first updateMixElements call, which is why onDraw returns early.
     */
    private int[] colors;
    private double[] ratios;
}
