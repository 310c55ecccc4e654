/*
 * Draws round color dots on a canvas for the color views that extend this class, and keeps the
 * color most recently pushed to it. Each constructor creates both paints and then calls setup,
 * which reads the display metrics into disp and styles the paints; drawColorDot needs disp to be
 * set. updateColor stores the new color and schedules a redraw. Subclasses are expected to use
 * selectedColor and drawColorDot in their own drawing.
 */
package com.brararia.colormixer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

/**
 * Base class for all color view.
 */

class BaseColorView extends View implements ColorUpdater {
    /**
     * Set in setup; its density scales the shadow's offset and margin and the outline width, so
     * each is 2 dp on any screen.
     */
    protected DisplayMetrics disp;
    protected ColorUpdateDeliverer updateSource = new ColorUpdateDeliverer(this);
    protected Paint fillPaint, outlinePaint;
    protected PaintColor selectedColor;

    public BaseColorView(Context context) {
        super(context);
        // The paints must exist before setup runs, because setup styles them.
        fillPaint = new Paint();
        outlinePaint = new Paint();
        setup();
    }

    public BaseColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        outlinePaint = new Paint();
        setup();
    }

    public BaseColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint();
        outlinePaint = new Paint();
        setup();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseColorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        fillPaint = new Paint();
        outlinePaint = new Paint();
        setup();
    }

    public void drawColorDot(int color, float x, float y, Canvas canvas,
                             float dotDiameter, boolean selected) {
        drawColorDot(color, x, y, canvas, dotDiameter, selected, 0);
    }

    /**
     * The dot has half of dotDiameter as its radius. The dot is drawn at (x, y + offset). When
     * selected and far enough from (x, y), a half-transparent triangle joins (x, y) to the dot's
     * tangent points.
     */
    public void drawColorDot(int color, float x, float y, Canvas canvas,
                             float dotDiameter, boolean selected, float offset) {
        float radius = dotDiameter / 2.0f;

        if (selected) {
            // Half-transparent black, drawn 2 dp lower and 2 dp wider than the dot so a shadow rim
            // shows below it; the triangle below reuses this paint before the fill color replaces
            // it.
            fillPaint.setColor(0x80000000);
            canvas.drawCircle(x, y + offset + disp.density * 2,
                    radius + disp.density * 2, fillPaint);
        }

        if (selected && Math.abs(offset) > radius + disp.density * 2) {
            float d = radius + disp.density * 2;
            // The angle at the dot's center between the line to (x, y) and the radius to a tangent
            // point. For example, d = 10 and offset = 20 give phi = 60°, w ≈ 8.66 and h = 5, so
            // the tips are at (x ± 8.66, y + 15).
            double phi = Math.acos(d / offset);
            float w = (float) (d * Math.sin(phi));
            float h = (float) (d * Math.cos(phi));
            Path selMark = new Path();
            selMark.moveTo(x, y);
            selMark.lineTo(x + w, y + offset - h);
            selMark.lineTo(x - w, y + offset - h);
            canvas.drawPath(selMark, fillPaint);
        }

        // The fill is drawn after the shadow and triangle so it covers them inside the dot.
        fillPaint.setColor(ColorUtils.uiColor(color));
        canvas.drawCircle(x, y + offset, radius, fillPaint);

        if (selected) {
            // The ring uses a color that contrasts with the dot, over the white default set in
            // setup.
            outlinePaint.setColor(ColorUtils.contrastUIColor(color));
            canvas.drawCircle(x, y + offset, radius, outlinePaint);
        }
    }

    public ColorUpdateDeliverer getUpdateDeliverer() {
        return updateSource;
    }

    /**
     * Called from every constructor; it must run before the first drawColorDot, because it sets
     * disp.
     */
    public void setup() {
        disp = getContext().getResources().getDisplayMetrics();
        outlinePaint.setColor(0xffffffff);
        outlinePaint.setStrokeWidth(2.0f * disp.density);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void updateColor(PaintColor color) {
        selectedColor = color;
        // Requests a redraw so the new color shows on the next frame.
        invalidate();
    }
}
