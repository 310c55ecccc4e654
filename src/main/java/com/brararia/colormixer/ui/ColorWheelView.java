/*
 * Draws a hexagonal grid of color dots whose hue follows each dot's direction from the center and
 * whose saturation follows its distance, above a bar of lightness samples. Touches on the grid or
 * the bar build an HSLSpace selection, store it as a generic PaintColor and announce it through
 * updateSource, while updateColor applies a color that arrives from outside. onDraw computes the
 * dot spacing, center and bar width that onTouchEvent reuses, so touches map correctly only after
 * a first draw.
 */
package com.brararia.colormixer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.brararia.colormixer.model.HSLSpace;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;
import com.brararia.colormixer.utils.HexUtils;

public class ColorWheelView extends BaseColorView
        implements ColorUpdater {

    private int numRings = 5;
    private float brightness = 1.0f;

    private float dotSpace;
    private float cx;
    private float cy;
    private boolean draggingWheel;
    private boolean draggingBrightness;
    private HSLSpace hslSpace;
    /**
     * Offset of the selection from the wheel center, not an absolute view position.
     */
    private Point selectedPoint;
    private float bottomBarWidth;

    // draws a wheel dot colored by its position relative to the wheel center
    private void drawColorDot(float x, float y, Canvas canvas, float dotDiameter, boolean selected) {
        float hue = HexUtils.getHue(x - cx, y - cy);
        float distance = HexUtils.hexRadius(x - cx, y - cy);
        // Saturation is the hex distance in dot spaces divided by numRings − 1, so with 5 rings a
        // dot two spaces out gets 2 / 4 = 0.5.
        float sat = distance / dotSpace / (numRings - 1);

        int color = new HSLSpace(hue, sat, brightness).toRGB();

        drawColorDot(color, x, y, canvas, dotDiameter, selected);
    }

    private void updateSelectedColor() {
        float hue = HexUtils.getHue(selectedPoint.x, selectedPoint.y);
        float distance = HexUtils.hexRadius(selectedPoint.x, selectedPoint.y);
        float sat = distance / dotSpace / (numRings - 1);

        hslSpace = new HSLSpace(hue, sat, brightness);
        int rgb = hslSpace.toRGB();
        selectedColor = PaintColor.createGeneric(rgb);
        updateSource.notifyColorUpdated(selectedColor);

    }

    public ColorWheelView(Context context) {
        super(context);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
// row height factor
        float side = (float) Math.sin(Math.PI / 2);
// number of rows or columns
        int cols = numRings * 2 - 1;
// column width
        float horizontalSpace = getWidth() * 1f / (cols + 1);
// row height
        float verticalSpace = getHeight() * 1f / (cols * side + 2);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float dpi = dm.ydpi;
        // Dot spacing is the smaller of the two fits, and side is sin(π/2) = 1. With 5 rings, a
        // 1000 × 1100 view gives min(1000 / 10, 1100 / 11) = 100.
        dotSpace = Math.min(horizontalSpace, verticalSpace);
        cx = getWidth() * 0.5f;
        cy = (getHeight() - dotSpace * 2) / 2f;
        float radius = dotSpace * (numRings - 1);
        float dotDiameter = dotSpace * 0.9f;
        // Each i draws one horizontal line of dots at ccy, cos(π/6) dot spaces below the previous
        // line. With 5 rings the lines hold 5, 6, 7, 8, 9, 8, 7, 6, 5 dots, and the r offset
        // together with ccx's half-space shift keeps each line centered on cx, forming a hexagon.
        for (int i = 0; i < cols; i++) {
// center of the column
            float ccx = cx + (i - numRings + 1) * dotSpace / 2f - dotSpace * (numRings - 1);// last dotSpace: shift to left by unit (dotSpace)
// center of the column
            float ccy = (float) (cy + dotSpace * (i - numRings + 1) * Math.cos(Math.PI / 6));
// column size
            int rows = cols - (i < numRings ? (numRings - i - 1) : i - numRings + 1);
// first row index
            int r = i < numRings ? numRings - i - 1 : 0;
            for (int j = 0; j < rows; j++) {
// x position
                float x = ccx + (j + r) * dotSpace;
// y position
                float y = ccy;
                drawColorDot(x, y, canvas, dotDiameter, false);
            }
        }
        // The bar spans cols - 1 dot spaces, centered. Its cols samples run lightness from 0 to 1,
        // as a tap on them selects.
        bottomBarWidth = dotSpace * (cols - 1);
        for (int i = 0; i < cols; i++) {
// left end of the brightness bar
            float ccx = cx - bottomBarWidth / 2f;
// vertical center of the brightness bar
            float ccy = getHeight() - dotSpace;
// x position
            float x = ccx + (bottomBarWidth) * i / (cols - 1);
// y position
            float y = ccy;
            // Bar samples reuse the selection's hue and saturation, so the bar previews the
            // current color at each lightness.
            int color = HSLSpace.hslToRGB(hslSpace.getHue(), hslSpace.getSaturation(), i * 1f / (cols - 1));
            drawColorDot(color, x, y, canvas, dotDiameter, false);
        }
        if (hslSpace != null) {
            // The marker is rebuilt from the stored HSL on each draw at radius times saturation
            // and an angle of hue turns, so a color set through updateColor also moves it.
            selectedPoint = HexUtils.hexPoint(radius * hslSpace.getSaturation(), hslSpace.getHue() * Math.PI * 2);
            int rgb = hslSpace.toRGB();

            // The marker is drawn half again as large; while dragged it gets a negative offset of
            // 0.35 inch (ydpi × 0.35 pixels), and zero otherwise.
            drawColorDot(rgb, cx + selectedPoint.x, cy + selectedPoint.y, canvas, dotDiameter * 1.5f, true, -(draggingWheel ? dpi * 0.35f : 0f));
            drawColorDot(hslSpace.toRGB(), cx + bottomBarWidth * (hslSpace.getBrightness() - 0.5f), getHeight() - dotSpace, canvas, dotDiameter * 1.5f, true, -(draggingBrightness ? dpi * 0.35f : 0f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches lower than half a dot space above the bar's center line, which sits one dot
        // space above the bottom, go to the bar.
        if (event.getY() > getHeight() - dotSpace * 1.5f) {
            // Brightness is the touch's fraction along the bar from its left edge, clamped to 0 to
            // 1. For example, width 1000 and bar 800 put the edge at 100, so x = 500 gives 0.5.
            brightness = ColorUtils.clamp(((event.getX() - (getWidth() - bottomBarWidth) / 2) / bottomBarWidth), 0, 1);
            draggingBrightness = event.getAction() != MotionEvent.ACTION_UP;
            updateSelectedColor();
            invalidate();
            return true;
        }

        draggingWheel = event.getAction() != MotionEvent.ACTION_UP;
        draggingBrightness = false;
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        float r = HexUtils.hexRadius(dx, dy);
        // Distances past the outer ring are clamped to it, so dragging outside the wheel keeps the
        // selection on the edge at the touch's angle.
        if (r > (numRings - 1) * dotSpace) {
            r = (numRings - 1) * dotSpace;
        }
        selectedPoint = HexUtils.hexPoint(r, Math.atan2(dy, dx));

        updateSelectedColor();
        invalidate();

        return true;
    }

    public void setNumOfRings(int numRings) {
        this.numRings = numRings;
        invalidate();
    }

    @Override
    public void updateColor(PaintColor selectedColor) {
        // Brightness is synced from the incoming color, so a later wheel touch keeps that
        // lightness.
        hslSpace= new HSLSpace(selectedColor.getRgb());
        brightness = hslSpace.getBrightness();
        super.updateColor(selectedColor);
    }
}
