/*
 * Draws a paint mix as a pie chart whose slices follow each element's ratio. An inner circle shows
 * the mixed result color with its code, name and a label badge, and the user can drag slice
 * boundaries around the ring. Angles are measured clockwise from twelve o'clock, both in px and py
 * and in the turn fraction computed from touches, so a drag maps straight onto the drawn slices.
 * updateMixElements must supply the composition and colors before the first draw, and setListener
 * must run before touches, since onDraw and onTouchEvent read them without checks. Drawing and hit
 * testing both place the circle's center half the scroll offset below the view's center.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.Locale;

public class PieChartView extends BaseColorView {

    private Path path = new Path();
    private int []colors;
    private int scrollOffset;
    /**
     * Index of the boundary being dragged, which is the one after slice dragIndex; -2 means no
     * drag, and a touch that ends in that state counts as a tap on the result.
     */
    private int dragIndex = -2;
    private ColorItemView.UserActionListener listener;
    private boolean showPercentage = true;

    private static String circleNumber = "⓪①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳";

    private Composition composition;

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private float drawResultCircle(Canvas canvas, int color, float radius) {
        fillPaint.setColor(ColorUtils.uiColor(color));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2 + scrollOffset / 2, radius, fillPaint);
        return radius;
    }

    /**
     * Converts an angle and radius to screen coordinates with 0 at the top and angles growing
     * clockwise, because y grows downward; for radian π/2 the point is radius pixels right of
     * center.
     */
    private float px(float centerX, float radian, float radius) {
        return centerX + (float) (radius * Math.sin(radian));
    }

    private float py(float centerY, float radian, float radius) {
        return centerY - (float) (radius * Math.cos(radian));
    }

    /**
     * Returns three segments as twelve floats for Canvas.drawLines: a radial base at startRadian
     * from minRadius to maxRadius, then two sides meeting at a tip at endRadian halfway between
     * the radii, so the triangle points from startRadian toward endRadian.
     */
    private float [] trianglePoints(float centerX, float centerY, float startRadian, float endRadian, float minRadius, float maxRadius) {
        float startX1 = px(centerX, startRadian, minRadius);
        float startX2 = px(centerX, startRadian, maxRadius);
        float endX = px(centerX, endRadian, (minRadius + maxRadius)/2);
        float startY1 = py(centerY, startRadian, minRadius);
        float startY2 = py(centerY, startRadian, maxRadius);
        float endY = py(centerY, endRadian, (minRadius + maxRadius)/2);
        return new float[] {startX1, startY1, startX2, startY2, startX2, startY2, endX, endY, endX, endY, startX1, startY1};
    }

    public void drawBar(Canvas c, float offsetX, float width, float ratio, int color, float top, float bottom) {
        fillPaint.setColor(ColorUtils.uiColor(color));
        c.drawRect(offsetX, top, offsetX + width, bottom, fillPaint);
        // For example, a ratio of 0.25 gives "25%". Locale.ENGLISH keeps the digits Western
        // on every device.
        String text = String.format(Locale.ENGLISH, "%.0f%%", ratio * 100);

        // Draw percentage in middle of rectangle only when it is big enough to show that
        Rect rect = new Rect();
        fillPaint.getTextBounds(text, 0, text.length(), rect);
        float centerY = (top + bottom) / 2f;
        // The label is drawn only when the bar is wider than the text; the baseline sits half the
        // text height below the middle so the text looks vertically centered.
        if (width > rect.width()) {
            fillPaint.setColor(ColorUtils.contrastUIColor(color));
            fillPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(text, offsetX + width / 2, centerY + rect.height() * 0.5f, fillPaint);
        }
    }

    public void drawMixBar(Canvas c, float height, int []colors, float []weights) {
        // Draws nothing when the arrays differ in length or the weights sum to zero or less.
        if (colors.length != weights.length) return;
        float sum = 0;
        for (float w: weights)
            sum += w;
        if (sum <= 0)
            return;
        fillPaint.setTextSize(height * 0.35f);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setAntiAlias(true);
        fillPaint.setSubpixelText(true);

        // Bars are laid left to right along a bottom strip of the given height, each starting
        // where the last one ended.
        float width = getWidth();
        float offsetX = 0;
        for (int n = 0; n < colors.length; n++) {
            float actualWidth = width * composition.getRatio(n) / sum;
            drawBar(c, offsetX, actualWidth, composition.getRatio(n), colors[n], getHeight() - height, getHeight());
            offsetX += actualWidth;
        }
    }

    @Override
    public void onDraw(Canvas c) {
        int originX = getWidth() / 2;
        int originY = getHeight() / 2;
        // The largest radius that fits: the smaller of half the width and half the height minus
        // half the scroll offset.
        int fitRadius = Math.min(originX, originY - scrollOffset / 2);
        // Example: a 600 by 800 px view with no scroll offset gives fitRadius 300 and an inner
        // radius of 180, unless 75 dp is larger.
        int innerRadius = (int)(fitRadius * 0.6f);
        float scale = getResources().getDisplayMetrics().density;
        // Texts are sized from the minimum radius, not from the actual inner radius
        int minRadius = (int)(75*scale);
        innerRadius = Math.max(innerRadius, minRadius);
        // The pie reaches 5 dp short of the larger half-dimension, so on a non-square view it
        // extends past the shorter sides, and only the ring outside the inner circle shows as
        // slices.
        float outerRadius = Math.max(originX, originY) - 5 * scale;
        // Shifts the center down by half the scroll offset, after fitRadius has already used the
        // reduced height.
        originY = originY + scrollOffset / 2;
        fillPaint.setTextSize(minRadius * 0.25f);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setAntiAlias(true);
        // Draw each mix element
        float startRadian = 0f;
        for (int n = 0; n < colors.length; n++) {
            path.reset();
            int color = colors[n];
            fillPaint.setColor(ColorUtils.uiColor(color));
            // Each slice is drawn with one segment per degree, so a ratio of 0.25 gives 90
            // segments (91 points on the arc). A slice under one degree gets one segment.
            int segments = Math.max(1, (int)(360*composition.getRatio(n)));
            // Each slice is a fan from the center along its arc, starting at the slice's start
            // angle.
            path.moveTo(originX, originY);
            for (int m = 0; m <= segments; m++) {
                // startRadian is the cumulative start angle of this slice.
                float radian = (float)(composition.getRatio(n) * m / segments * 2 * Math.PI) + startRadian;
                path.lineTo(px(originX, radian, outerRadius), py(originY, radian, outerRadius));
            }
            c.drawPath(path, fillPaint);

            // Draw text inside pie part
            String text;
            if (showPercentage)
                text = String.format(Locale.ENGLISH, "%.0f%%", composition.getRatio(n) * 100);
            else
                text = String.format(Locale.ENGLISH, "×%d", composition.getElement(n).numOfParts);
            // Labels go at the slice's middle angle, half of its 2π·ratio span, at 1.35 times the
            // inner radius, and only when the slice exceeds 5 percent (18 degrees).
            if (composition.getRatio(n) > 0.05f) {
                fillPaint.setColor(ColorUtils.contrastUIColor(color));
                c.drawText(text, px(originX, (float) (Math.PI * composition.getRatio(n)) + startRadian, innerRadius * 1.35f),
                        py(originY, (float) (Math.PI * composition.getRatio(n)) + startRadian, innerRadius * 1.35f), fillPaint);
            }
            outlinePaint.setColor(ColorUtils.contrastUIColor(color));
            outlinePaint.setStrokeWidth(scale);

            // Draw triangle for current dragging position
            float middleRadius = (innerRadius + outerRadius) / 2;
            // The dragged boundary gets two triangles, one just inside each neighboring slice and
            // both pointing away from it: this one sits 0.05 to 0.1 radians after the start of
            // slice n when the boundary precedes it, the next one before the end of slice n when
            // the boundary follows it. Each is 30 px tall around the middle of the ring.
            if (dragIndex == n-1) {
                c.drawLines(trianglePoints(originX, originY, startRadian + 0.05f, startRadian + 0.1f, middleRadius - 15, middleRadius + 15), outlinePaint);
            }
            // Advances startRadian to the end of slice n, which is the start of the next slice.
            startRadian += 2 * Math.PI * composition.getRatio(n);
            if (dragIndex == n) {
                c.drawLines(trianglePoints(originX, originY, startRadian - 0.05f, startRadian - 0.1f, middleRadius - 15, middleRadius + 15), outlinePaint);
            }
        }

        // Draw outer border of circle
        fillPaint.setColor(ColorUtils.uiColor(0));
        // A circle 1 dp larger than the result circle, drawn first, leaves a 1 dp ring around it.
        c.drawCircle(originX, originY, innerRadius + scale, fillPaint);
        // Draw inner result color
        PaintColor resultColor = composition.getResultColor();
        fillPaint.setColor(ColorUtils.uiColor(resultColor.getRgb()));
        c.drawCircle(originX, originY, innerRadius, fillPaint);

        // Draw texts
        int textColor = ColorUtils.contrastUIColor(resultColor.getRgb());
        int badgeColor = ColorUtils.contrastUIColor(textColor);
        fillPaint.setColor(textColor);
        // The result code sits above the center and its local name on the center line, both at the
        // text size set above.
        c.drawText(resultColor.code, originX, originY - minRadius * 0.35f, fillPaint);
        c.drawText(resultColor.getLocalName(getContext()), originX, originY, fillPaint);

        // Draw badge box for "Mix result"
        fillPaint.setTextSize(minRadius * 0.15f);
        fillPaint.setFakeBoldText(true);
        String text = getResources().getString(R.string.mix_result).toUpperCase();
        // This is half the measured width, so the badge spans that much plus padding on each side
        // of the center.
        float textWidth = fillPaint.measureText(text) / 2f;
        float padding = minRadius * 0.1f;
        c.drawRoundRect(originX - textWidth - padding, originY + minRadius * 0.15f, originX + textWidth + padding,
                originY + minRadius * 0.45f, 12, 12, fillPaint);
        // The badge is filled with the title text color, and its label is drawn in the color that
        // contrasts with it.
        fillPaint.setColor(badgeColor);
        c.drawText(text, originX, originY + minRadius * 0.35f, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        int originX = getWidth() / 2;
        int originY = getHeight() / 2;
        // Repeats onDraw's radius and center math so hits line up with what was drawn.
        int fitRadius = Math.min(originX, originY - scrollOffset / 2);
        int innerRadius = (int)(fitRadius * 0.6f);
        // The same 75 dp minimum as the drawn result circle.
        innerRadius = Math.max(innerRadius, (int)(75*getResources().getDisplayMetrics().density));
        originY = originY + scrollOffset / 2; // Consider scroll offset (circle is in center of available view's area)
        float deltaX = e.getX() - originX;
        float deltaY = e.getY() - originY;
        // Turn fraction of the touch angle, clockwise from the top, in the range -0.5 to 0.5; for
        // a touch straight right of center it is 0.25.
        float touchTurn = (float)(Math.atan2(deltaX, -deltaY) / Math.PI / 2);

        // Dragging a point
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            float r = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // Inside the result circle no boundary is dragged. With one element or fewer, a touch
            // on the ring also leaves dragIndex unchanged, and each up or cancel resets it to -2.
            if (r < innerRadius) {
                dragIndex = -2; // Show result color
            } else if (composition.getSize() > 1) {
                // Picks the boundary nearest the touch: the one after slice n-1 is chosen while
                // the touch lies before the middle of slice n, and the last boundary is the
                // default. Example with ratios 0.5, 0.3, 0.2: a touch at 0.6 selects boundary 0 at
                // 0.5, and one at 0.9 falls through to boundary 1 at 0.8.
                dragIndex = composition.getSize() - 2;
                if (touchTurn < 0f)
                    touchTurn = touchTurn + 1;
                float boundaryTurn = composition.getRatio(0);
                for (int n = 1; n < composition.getSize(); n++) {
                    if (touchTurn < boundaryTurn + composition.getRatio(n)/2) {
                        dragIndex = n - 1;
                        break;
                    }
                    boundaryTurn += composition.getRatio(n);
                }
            }
            lastAngle = touchTurn;
            invalidate();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (dragIndex == -2) // Show detail of result
                listener.onClickCard(0);
            dragIndex = -2;
            invalidate();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Ignores moves when no boundary is being dragged.
            if (dragIndex < 0 || dragIndex >= composition.getSize())
                return true;
            // Unwraps the change across the top of the circle so each step lies within half a
            // turn; going from 0.98 to a raw 0.02 gives 1.02, a change of 0.04 rather than -0.96.
            while (touchTurn - lastAngle > 0.5)
                touchTurn = touchTurn - 1;
            while (touchTurn - lastAngle < -0.5)
                touchTurn = touchTurn + 1;
            // The change in turns since the last event goes to the composition, then the listener
            // refreshes the elements and the chart redraws.
            composition.changeRatio(dragIndex, touchTurn - lastAngle);
            lastAngle = touchTurn;
            listener.onRefreshElements();
            invalidate();
        } else {
            // Any other action, such as a cancel, ends the drag.
            dragIndex = -2;
            invalidate();
        }
        return true;
    }

    public void setListener(ColorItemView.UserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Set scroll offset, which is used for positioning the circle
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    /**
     * Turn fraction at the previous down or move event, used to compute each drag step.
     */
    private float lastAngle;

    public void updateMixElements(Composition composition, boolean showPercentage) {
        // Update mix elements
        colors = new int[composition.elements.size()];
        for (int n = 0; n < composition.elements.size(); n++)
            colors[n] = composition.elements.get(n).color.getRgb();
        this.composition = composition;
        this.showPercentage = showPercentage;
        invalidate();
    }
}
