/*
 * Draws an eight-by-eight grid of dots whose colors mix up to four paints, an enlarged marker at
 * the chosen point, a row of fourth-color blends when a fourth paint is set, and a ratio bar at
 * the bottom. updateMixColors fills the paint slots and places the starting point; grid touches
 * move selectedPoint, touches in the band above the bar set selectedZ, and each touch reports
 * getMixedColor and redraws. onDraw computes the layout fields that onTouchEvent reads, so touch
 * mapping depends on a prior draw. getMixRatio turns a position into the four weights used by
 * every color and text.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.brararia.colormixer.R;
import com.brararia.colormixer.model.BaseColor;
import com.brararia.colormixer.model.Composition;
import com.brararia.colormixer.model.Element;
import com.brararia.colormixer.model.MixSettings;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ColorMixView extends MixBarView implements ColorUpdater {
    /**
     * Dots per grid side and along the fourth-color row; the grid spans NUM_OF_DOTS - 1 gaps, so
     * its coordinates run from 0 at the first dot to 1 at the last.
     */
    public static final int NUM_OF_DOTS = 8;
    
    private MixSettings mixSettings = MixSettings.physicalSettings.copy();

    /**
     * After updateMixColors, color3 and color4 are either both NONE (two-color mode) or both set,
     * since a lone one is copied into the other.
     */
    protected PaintColor color1, color2, color3, color4;
    /**
     * Same order as the weights from getMixRatio, so index i pairs colors[i] with weight i.
     */
    private PaintColor[] colors;
    /**
     * Grid position in 0..1 units, x across toward color2 and y down toward color3; null until
     * updateMixColors or a grid touch sets it.
     */
    protected PointF selectedPoint;
    /**
     * Fourth-color share in 0..1, set only by touches in the band above the mix bar; starts at 0.
     */
    protected float selectedZ;
    
    private boolean draggingXY;
    private boolean draggingZ;
    
    /**
     * Layout values recomputed on every onDraw and reused by onTouchEvent to map touch coordinates
     * back to grid and row positions.
     */
    private float paddingLeft;
    private float paddingTop;
    private float mixBarHeight;
    
    private float colorRectSize;
    
    private float dotSpace;

    private boolean snapping;
    
    public ColorMixView(Context context) {
        super(context);
    }

    public ColorMixView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorMixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorMixView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns only the base resource string until a point exists; otherwise appends position,
     * ratio, result color name and hex, the fourth-color share and usage hints.
     */
    private String buildContentDescription() {
        String base = getResources().getString(R.string.cd_color_mix_view);
        if (selectedPoint == null) {
            return base;
        }
        
        StringBuilder sb = new StringBuilder(base);
        
        // XY Position
        sb.append(" Selected position: ");
        sb.append(String.format(Locale.ENGLISH, "%.0f%% horizontal, %.0f%% vertical", 
                selectedPoint.x * 100, selectedPoint.y * 100));
        
        // Mix Ratio
        sb.append(". Mix ratio: ");
        sb.append(formatMixRatio());
        
        // Resulting Color
        PaintColor resultColor = getMixedColor();
        sb.append(". Result color: ");
        sb.append(resultColor.getLocalName(getContext()));
        sb.append(" (");
        sb.append(resultColor.getHex());
        sb.append(")");
        
        // Fourth color status
        if (color4 != PaintColor.NONE) {
            sb.append(String.format(". Fourth color blend: %.0f%%", selectedZ * 100));
        }

        // Instructions
        sb.append(". Tap a different position to change mix ratio");
        if (color4 != PaintColor.NONE) {
            sb.append(", or drag along the bottom bar to adjust fourth color blend");
        }
        sb.append(".");
        
        return sb.toString();
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setContentDescription(buildContentDescription());
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    public void updateMixColors(
            PaintColor color1, float color1Amount, 
            PaintColor color2, float color2Amount, 
            PaintColor color3, PaintColor color4, float color4Amount) 
    {
        // Example: color3 NONE and color4 red makes both slots red, so the y and z weights from
        // getMixRatio both land on red; both NONE stays two-color mode.
        if (color3 == PaintColor.NONE && color4 != PaintColor.NONE) {
            color3 = color4;
        } else if (color4 == PaintColor.NONE && color3 != PaintColor.NONE) {
            color4 = color3;
        }

        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        colors = new PaintColor[]{color1, color2, color3, color4};
        // A zero or negative color4Amount is subtracted, so a negative amount adds its magnitude.
        // x is color2's share, as getMixRatio reads it, and y takes color2's share too. Example:
        // amounts 2, 1 and color4Amount 0 give sum 3 and point (0.333, 0.333), so in two-color
        // mode color1 gets two thirds.
        float sum = color4Amount > 0 ? (color1Amount + color2Amount + color4Amount) : (color1Amount + color2Amount - color4Amount);
        // A sum of zero or less falls back to 1 to avoid division by zero; all-zero amounts then
        // give point (0, 0), which is pure color1 in two-color mode.
        if (sum <= 0) sum = 1;
        selectedPoint = new PointF(color2Amount / sum, color2Amount / sum);
        invalidate();

        // Update accessibility description when colors change
        if (selectedPoint != null) {
            String cd = buildContentDescription();
            setContentDescription(cd);
            announceForAccessibility("Colors updated. " + cd);
        }
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        float displayDensity = getResources().getDisplayMetrics().density;
        float yDpi = getResources().getDisplayMetrics().ydpi;
        
        // Vertical slots reserved: eight grid dots plus one, plus two more when the fourth-color
        // row is shown, giving 9 or 11.
        int sizeFactor = (color4 == PaintColor.NONE ? 0 : 2) + NUM_OF_DOTS + 1;

        float dotSpaceX = getWidth() * 1.0f / (NUM_OF_DOTS + 1);
        float dotSpaceY = (getHeight() - displayDensity * 40) / sizeFactor;
        // The smaller spacing wins so the grid fits both ways; example: 900 px wide gives
        // dotSpaceX 100, and colorRectSize becomes 700 when height is not the limit.
        dotSpace = Math.min(dotSpaceX, dotSpaceY);
        
        colorRectSize = dotSpace * (NUM_OF_DOTS - 1);
        float mainDotDiameter = dotSpace * 0.9f;
        
        mixBarHeight = displayDensity * 40;

        float zRowHeight = color4 == PaintColor.NONE ? 0 : dotSpace;
        paddingLeft = (getWidth() - colorRectSize) / 2;
        // Centres vertically the grid, one dot row, the optional fourth-color row and the 40 dp
        // mix bar.
        paddingTop = (getHeight() - colorRectSize - dotSpace - mixBarHeight - zRowHeight) / 2;

        // Mix colors
        for (int i = 0; i < NUM_OF_DOTS; i++) {
            //noinspection PointlessArithmeticExpression
            float gridY = 1.0f * i / (NUM_OF_DOTS - 1);
            float py = paddingTop + i * dotSpace;
            for (int j = 0; j < NUM_OF_DOTS; j++) {
                float px = paddingLeft + j * dotSpace;
                float gridX = 1.0f * j / (NUM_OF_DOTS - 1);
                // Each grid dot is the mix at its own position with the current selectedZ, so
                // changing the fourth-color share recolors the whole grid.
                int color = getMixRGB(gridX, gridY, selectedZ);
                drawColorDot(color, px, py, canvas, mainDotDiameter, false);
            }
        }

        // Mix Bar
        if (color4 != PaintColor.NONE) {
            float lineWidth = dotSpace * (NUM_OF_DOTS - 1);
            float lineY = getHeight() - displayDensity * 40 - dotSpace;
            for (int i = 0; i < NUM_OF_DOTS; i++) {
                float px = paddingLeft + lineWidth * i * 1.0f / (NUM_OF_DOTS - 1);
                float lineAmount = i * 1.0f / (NUM_OF_DOTS - 1);
                // Row dots keep the selected grid point and vary only the color4 share from 0 to
                // 1.
                int color = getMixRGB(selectedPoint.x, selectedPoint.y, lineAmount);
                drawColorDot(color, px, lineY, canvas, mainDotDiameter, false);
            }
            // color4's labelled dot sits at the right end, the z = 1 end of the row.
            drawMixColorDot(color4, color4.getRgb(), canvas, paddingLeft + colorRectSize, getHeight() - mixBarHeight - dotSpace, true, false);
            
            // selected Z color
            int color = getMixRGB(selectedPoint.x, selectedPoint.y, selectedZ);
            // ydpi is pixels per inch, so a dragged marker is passed an offset of minus 0.35 inch;
            // otherwise the offset is zero.
            float draggingHeight = draggingZ ? (yDpi *0.35f) : 0;
            drawColorDot(color, paddingLeft + lineWidth * selectedZ, lineY, canvas, mainDotDiameter * 1.5f, true, -draggingHeight);
        }
        
        // Defining color dots
        drawMixColorDot(color1, getMixRGB(0.0f, 0.0f, selectedZ), canvas, paddingLeft, paddingTop, false, false);            
        drawMixColorDot(color2, getMixRGB(1.0f, 0.0f, selectedZ), canvas, paddingLeft + colorRectSize, paddingTop, true, false);
        if (color3 != PaintColor.NONE) {
            drawMixColorDot(color3, getMixRGB(0.0f, 1.0f, selectedZ), canvas, paddingLeft, paddingTop + colorRectSize, false, true);
        } else {
            // In two-color mode the ratio ignores y, so the bottom-left corner is color1 again.
            drawMixColorDot(color1, getMixRGB(0.0f, 1.0f, selectedZ), canvas, paddingLeft, paddingTop + colorRectSize, false, true);
        }

        // Drawing the selected dot
        if (selectedPoint != null) {
            drawMixBar(canvas, mixBarHeight);
            
            int color = getMixRGB(selectedPoint.x, selectedPoint.y, selectedZ);
            float py = paddingTop + selectedPoint.y * colorRectSize;
            float px = paddingLeft + selectedPoint.x * colorRectSize;
            float draggingHeight = draggingXY ? (yDpi *0.35f) : 0;
            drawColorDot(color, px, py, canvas, mainDotDiameter * 1.5f, true, -draggingHeight);
        }
    }

    /**
     * Draws a 1.1 dotSpace dot filled with dotColor, centers the paint's short code on it in a
     * contrasting color, and puts the local name in white beside it.
     */
    private void drawMixColorDot(PaintColor color, int dotColor, Canvas canvas, float px, float py, boolean rightAlign, boolean topAlign) {
        // Text size is set first so both getTextBounds calls measure at the size actually drawn.
        fillPaint.setTextSize(dotSpace * 0.3f);
        drawColorDot(dotColor, px, py, canvas, dotSpace * 1.1f, false);
        Rect bounds = new Rect();
        fillPaint.getTextBounds(color.shortCode, 0, color.shortCode.length(), bounds);
        
        fillPaint.setColor(ColorUtils.contrastUIColor(dotColor));
        fillPaint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline down by half the text height centers the code vertically on the
        // dot.
        canvas.drawText(color.shortCode, px, py + 0.5f * bounds.height(), fillPaint);

        fillPaint.setColor(Color.WHITE);
        String localName = color.getLocalName(getContext());
        fillPaint.getTextBounds(localName, 0, localName.length(), bounds);
        fillPaint.setTextAlign(rightAlign ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // topAlign places the name below the dot, otherwise above it; rightAlign anchors its right
        // edge just right of the dot center.
        float localNamePy = py + (topAlign ? 1 : -1) * (dotSpace * 1.1f - bounds.height()) + 0.5f * bounds.height();
        canvas.drawText(localName, px + (rightAlign ? 1 : -1) * dotSpace * 0.45f, localNamePy, fillPaint);
    }

    /**
     * Get mixing ratio so we can present that to the user
     */
    private String formatMixRatio() {
        // Weights at or below 0.001 are left out; example: two-color x 0.25 gives color1 75%,
        // color2 25%.
        double[] mixRatio = getMixRatio(selectedPoint.x, selectedPoint.y, selectedZ);
        StringBuilder mixRatioText = new StringBuilder();
        for (int i = 0; i < mixRatio.length; i++) {
            if (mixRatio[i] > 0.001) {
                if (mixRatioText.length() > 0) {
                    mixRatioText.append(", ");
                }
                mixRatioText.append(colors[i].getLocalName(getContext()));
                mixRatioText.append(" ");
                mixRatioText.append(String.format("%.0f%%", mixRatio[i] * 100));
            }
        }
        return mixRatioText.toString();
    }

    /**
     * Get mixing ratio for 4 colors based on XY dot position and Z bar percentage
     */
    private double[] getMixRatio(float x, float y, float z) {
        // Two-color mode splits only along x; example: x 0.3 gives weights 0.7, 0.3, 0, 0.
        if (color3 == PaintColor.NONE && color4 == PaintColor.NONE) {
            return new double[]{1 - x, x, 0, 0};
        } else {
            // The four weights always total 1: z goes to color4, (1 - z) * y to color3, and the
            // rest splits by x between color1 and color2; example x 0.5, y 0.5, z 0 gives 0.25,
            // 0.25, 0.5, 0.
            return new double[]{
                (1 - z) * (1 - y) * (1 - x),
                (1 - z) * (1 - y) * x,
                (1 - z) * y,
                z
            };
        }
    }

    /**
     * Draw Mix Bar with 4 colors
     */
    public void drawMixBar(Canvas canvas, float top) {
        double[] mixRatio = getMixRatio(selectedPoint.x, selectedPoint.y, selectedZ);
        int[] colors = new int[]{color1.getRgb(), color2.getRgb(), color3.getRgb(), color4.getRgb()};
        drawMixBar(canvas, top, colors, mixRatio);
    }

    /**
     * x is the position across (color2 share), y the position down and z the color4 share.
     */
    public int getMixRGB(float x, float y, float z) {
        double[] mixRatio = getMixRatio(x, y, z);
        return mixSettings.getMixer().mix(colors, mixRatio).getRgb();
    }

    /**
     * Get main mix color from XY picker position
     */
    public PaintColor getMixColor(float x, float y) {
        double[] mixRatio = getMixRatio(x, y, selectedZ);
        BaseColor mixed = mixSettings.getMixer().mix(colors, mixRatio);
        // In two-color mode the empty slots C and D are no paints of the mix.
        return PaintColor.createMix(color3 == PaintColor.NONE ? new PaintColor[]{this.color1, this.color2} : colors, mixed);
    }

    public Composition getMixComposition() {
        ArrayList<Element> elements = new ArrayList<>();
        // Unlike formatMixRatio, any weight above zero becomes an element, so tiny shares are
        // kept.
        double[] mixRatio = getMixRatio(selectedPoint.x, selectedPoint.y, selectedZ);
        for (int i = 0; i < mixRatio.length; i++) {
            double amount = mixRatio[i];
            if (amount > 0) {
                elements.add(new Element(colors[i], amount));
            }
        }
        return new Composition(elements, mixSettings);
    }

    public PaintColor getMixedColor() {
        return getMixColor(selectedPoint.x, selectedPoint.y);
    }

    public void setMixSettings(MixSettings mixSettings) {
        this.mixSettings = mixSettings;
        invalidate();
    }

    public void setSnapping(boolean snapping) {
        this.snapping = snapping;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move count as pressed; up, cancel and outside end dragging.
        boolean isDown = event.getAction() != MotionEvent.ACTION_UP &&
                event.getAction() != MotionEvent.ACTION_CANCEL &&
                event.getAction() != MotionEvent.ACTION_OUTSIDE;
        
        // XY Picker
        if (event.getY() >= paddingTop - dotSpace
        && event.getY() <= paddingTop + colorRectSize + dotSpace
        && event.getX() >= paddingLeft - dotSpace
        && event.getX() <= paddingLeft + colorRectSize + dotSpace) {
            // The grid hit area extends one dotSpace past each edge; touches there clamp to the
            // nearest edge coordinate.
            draggingXY = isDown;
            
            float x = ColorUtils.clamp((event.getX() - paddingLeft) / colorRectSize, 0, 1);
            float y = ColorUtils.clamp((event.getY() - paddingTop) / colorRectSize, 0, 1);
            if (snapping) {
                // Snapping to the diagonal x + y = 1
                if (Math.abs(x + y - 1) < 0.05f) {
                    // Moves the point perpendicular onto x + y = 1; example: (0.5, 0.47) has sum
                    // 0.97, offset 0.015, giving (0.515, 0.485).
                    float offset = (1 - x - y) / 2;
                    x += offset;
                    y += offset;
                }
                // Snapping to the edges
                if (x < 0.05f) {
                    x = 0;
                } else if (x > 0.95f) {
                    x = 1;
                }
                // Snaps run diagonal first, then edges; example: (0.02, 0.97) becomes (0.025,
                // 0.975) and then (0, 1).
                if (y < 0.05f) {
                    y = 0;
                } else if (y > 0.95f) {
                    y = 1;
                }
            }
            selectedPoint = new PointF(x, y);
            getUpdateDeliverer().notifyColorUpdated(getMixedColor());
            invalidate();
        } 
        // Z Picker
        else if (event.getY() >= getHeight() - mixBarHeight - dotSpace * 2
        && event.getY() <= getHeight() - mixBarHeight) {
            // Checked only when the grid missed; the band spans two dotSpaces above the mix bar,
            // whether or not the fourth-color row is drawn.
            draggingZ = isDown;
            // Example: a touch at paddingLeft + colorRectSize / 2 sets selectedZ 0.5.
            selectedZ = ColorUtils.clamp((event.getX() - paddingLeft) / colorRectSize, 0, 1);
            getUpdateDeliverer().notifyColorUpdated(getMixedColor());
            invalidate();
        }
        // Uninteresting area
        else {
            // Touches elsewhere only drop both drag flags and redraw, keeping the selection.
            draggingXY = false;
            draggingZ = false;
            invalidate();
        }
        return true;
    }
}
