/*
 * Shows an image that the user can pan and zoom beneath a fixed circle at the view's center, and
 * reports the average color inside that circle. Gestures from MultiTouch2DController arrive in
 * pan, zoom and doubleClick, which change a user matrix applied on top of the image matrix, keep
 * its inverse in step and shift it so the pick box stays inside the drawable. Each onDraw draws
 * the transformed image, redraws the part under the box into a small offscreen bitmap, and
 * averages its central disk into pickedColor. It then tells the listener and draws the circle
 * outline.
 */
package com.brararia.colormixer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brararia.colormixer.utils.MultiTouch2DController;

public class ImageColorPickView extends AppCompatImageView
        implements MultiTouch2DController.ActionReceiver {

    public interface ColorPickListener {
        void onColorPicked(int color);
    }

    /**
     * Side in pixels of the offscreen sample bitmap; the radius-squared limit of 64 in onDraw (a
     * radius of 8) matches half of this 16.
     */
    public static final int PICK_BMP_SIZE = 16;

    private Paint pickBoxPaint;
    /**
     * matrix is the user pan/zoom transform in screen space, applied after the image matrix;
     * invMatrix must be recomputed after every change to matrix, because the boundary check and
     * onDraw map the pick box through it.
     */
    private Matrix matrix,invMatrix,colorPickMatrix,invImageMatrix;
    /**
     * pickBoxRect is the on-screen square around the view center, set in onDraw; mappedPickBoxRect
     * is scratch space for mapping it between coordinate spaces.
     */
    private RectF pickBoxRect,mappedPickBoxRect;
    private Bitmap colorPickBitmap;
    private Canvas colorPickCanvas;
    private float pickBoxScale;
    private double minScale;
    /**
     * Product of all zoom factors applied since the last reset, compared against minScale in zoom.
     */
    private double scale;
    private ColorPickListener listener;
    private int drawableWidth, drawableHeight;

    private int pickedColor;

    private void setup() {
        pickBoxPaint = new Paint();
        matrix = new Matrix();
        invMatrix = new Matrix();
        invImageMatrix = new Matrix();
        pickBoxRect = new RectF();
        mappedPickBoxRect = new RectF();
        colorPickBitmap = Bitmap.createBitmap(PICK_BMP_SIZE, PICK_BMP_SIZE, Bitmap.Config.ARGB_8888);
        colorPickCanvas = new Canvas(colorPickBitmap);
        colorPickMatrix = new Matrix();
        pickBoxScale = 0.1f;
        scale = 1;

        pickBoxPaint.setAntiAlias(true);
        pickBoxPaint.setStyle(Paint.Style.STROKE);
        pickBoxPaint.setStrokeWidth(4);
        pickBoxPaint.setColor(Color.WHITE);

        setOnTouchListener(new MultiTouch2DController(this));
    }

    public ImageColorPickView(Context context) {
        super(context);
        setup();
    }

    public ImageColorPickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ImageColorPickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Maps the on-screen pick box back into drawable pixels through both inverses and, if it
     * sticks out on a side, slides it back inside with its size unchanged. The corrected rect is
     * then mapped forward again, and matrix is translated by the gap between where it lands and
     * pickBoxRect. Example: a mapped left of -5 moves the rect 5 drawable pixels right, and the
     * translation pulls the image left until drawable x = 0 sits at the box's left edge. This uses
     * the box and drawable sizes from the last onDraw.
     */
    private void shiftMatrixIfOutOfBoundary() {
        getImageMatrix().invert(invImageMatrix);
        invMatrix.mapRect(mappedPickBoxRect, pickBoxRect);
        invImageMatrix.mapRect(mappedPickBoxRect);

        boolean adjust = false;
        if (mappedPickBoxRect.left < 0) {
            mappedPickBoxRect.right -= mappedPickBoxRect.left;
            mappedPickBoxRect.left = 0;
            adjust = true;
        } else if (mappedPickBoxRect.right > drawableWidth) {
            mappedPickBoxRect.left -= mappedPickBoxRect.right - drawableWidth;
            mappedPickBoxRect.right = drawableWidth;
            adjust = true;
        }
        if (mappedPickBoxRect.top < 0) {
            mappedPickBoxRect.bottom -= mappedPickBoxRect.top;
            mappedPickBoxRect.top = 0;
            adjust = true;
        } else if (mappedPickBoxRect.bottom > drawableHeight) {
            mappedPickBoxRect.top -= mappedPickBoxRect.bottom - drawableHeight;
            mappedPickBoxRect.bottom = drawableHeight;
            adjust = true;
        }

        // Only a moved rect needs the forward mapping and translation; otherwise matrix and
        // invMatrix stay as pan or zoom left them.
        if (adjust) {
            getImageMatrix().mapRect(mappedPickBoxRect);
            matrix.mapRect(mappedPickBoxRect);
            matrix.postTranslate(pickBoxRect.left - mappedPickBoxRect.left,
                    pickBoxRect.top - mappedPickBoxRect.top);
            matrix.invert(invMatrix);
        }
    }

    @Override
    public void doubleClick(float x, float y) {
        matrix.reset();
        invMatrix.reset();
        scale = 1;
        invalidate();
    }

    @Override
    public void click(float x, float y) {}

    public Bitmap getColorPickBitmap() {
        return colorPickBitmap;
    }

    /**
     * Copies the nine values of the user matrix, so values needs room for nine floats.
     */
    public void getPickMatrix(float[] values) {
        matrix.getValues(values);
    }

    public int getPickedColor() {
        return pickedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        drawableWidth = getDrawable().getIntrinsicWidth();
        drawableHeight = getDrawable().getIntrinsicHeight();

        int width = this.getWidth();
        int height = this.getHeight();

        // get the screen ratio when showing the whole image
        float canvasRatio = (1f* width / drawableWidth);
        if (1f*height / drawableHeight < canvasRatio) {
            // be bounded by height, the image height fulfills the height of the screen
            canvasRatio = 1f*height / drawableHeight;
        }

        // the whole image dimensions in screen
        float imageScreenWidth = drawableWidth * canvasRatio;
        float imageScreenHeight = drawableHeight * canvasRatio;

        // the picker box side is the smaller of
        // pickBoxScale * width and pickBoxScale * height
        float side = pickBoxScale * width;
        if (pickBoxScale * height < side)
            side = pickBoxScale * height;

        // minimum scale, so that the picking square does not break the image
        minScale = Math.max(side / imageScreenWidth, side / imageScreenHeight);

        int w = canvas.getWidth();
        int h = canvas.getHeight();

        pickBoxRect.left = (w - side) * 0.5f;
        pickBoxRect.top = (h - side) * 0.5f;
        pickBoxRect.right = (w + side) * 0.5f;
        pickBoxRect.bottom = (h + side) * 0.5f;

        int saveCount = canvas.getSaveCount();
        // The user matrix is applied only around the image draw and undone afterwards, so the
        // circle below is drawn in plain view coordinates.
        canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);

        // Combined drawable-to-screen transform: image matrix first, then the user matrix.
        colorPickMatrix.set(getImageMatrix());
        colorPickMatrix.postConcat(matrix);

        // map the pick box back into drawable coordinates, then through the combined matrix
        getImageMatrix().invert(invImageMatrix);
        invMatrix.mapRect(mappedPickBoxRect, pickBoxRect);
        invImageMatrix.mapRect(mappedPickBoxRect);
        colorPickMatrix.mapRect(mappedPickBoxRect);
        // The inverse-then-forward round trip brings the box back to screen space, and this
        // translation puts its top-left corner at the bitmap origin.
        colorPickMatrix.postTranslate(-mappedPickBoxRect.left, -mappedPickBoxRect.top);

        // Shrinks the box side to the bitmap width, e.g. 16 / 108 ≈ 0.148, so the whole box fits
        // in the 16x16 bitmap.
        float offScreenScale = 1f*colorPickBitmap.getWidth() / side;
        colorPickMatrix.postScale(offScreenScale,offScreenScale);
        colorPickCanvas.setMatrix(colorPickMatrix);
        try {
            getDrawable().draw(colorPickCanvas);
        } catch (Exception e) {
            // the drawable could not be drawn; fall back to gray
            colorPickCanvas.drawColor(Color.GRAY);
        }

        // average the colors inside the circle around the bitmap center
        float r = 0, g = 0, b = 0;
        int count = 0;
        for (int x = 0; x < colorPickBitmap.getWidth(); ++x)
            for (int y = 0; y < colorPickBitmap.getWidth(); ++y) {

                // Keeps pixels within 8 of the center (8, 8), a disk that always includes the
                // center pixel, so count is never zero.
                if ((x-colorPickBitmap.getWidth()/2)*(x-colorPickBitmap.getWidth()/2) +
                        (y-colorPickBitmap.getWidth()/2)*(y-colorPickBitmap.getWidth()/2)
                        <= 64)
                {
                    int pixColor = colorPickBitmap.getPixel(x,y);
                    r += Color.red(pixColor);
                    g += Color.green(pixColor);
                    b += Color.blue(pixColor);
                    ++count;
                }
            }

        // The average of the channels is returned fully opaque; the sampled alpha is dropped.
        pickedColor = Color.argb(255,(int)(r/count), (int)(g/count), (int)(b/count));
        // Runs on every draw, so each pan or zoom that invalidates reports a fresh color.
        if (listener != null)
            listener.onColorPicked(pickedColor);

        // A dark, half-transparent wide stroke under a thinner white one keeps the ring visible on
        // light and dark images; the paint is then returned to the white 4-pixel stroke that setup
        // gives it.
        pickBoxPaint.setStrokeWidth(8);
        pickBoxPaint.setColor(0x80000000);
        canvas.drawCircle(w * 0.5f, h*0.5f, side/2.0f, pickBoxPaint);
        pickBoxPaint.setStrokeWidth(4);
        pickBoxPaint.setColor(Color.WHITE);
        canvas.drawCircle(w * 0.5f, h*0.5f, side/2.0f, pickBoxPaint);
    }

    @Override
    public void pan(float fromX, float fromY, float toX, float toY) {
        // Moves the image by the finger's screen-space delta, then clamps it.
        matrix.postTranslate(toX - fromX, toY - fromY);
        matrix.invert(invMatrix);
        shiftMatrixIfOutOfBoundary();
        invalidate();
    }

    @Override
    public void roll(float centerX, float centerY, float angleChange) {}

    public void setListener(ColorPickListener listener) {
        this.listener = listener;
    }

    /**
     * Fraction of the smaller view side used as the circle's diameter; it applies from the next
     * onDraw and does not invalidate.
     */
    public void setPickBoxScale(float pickBoxScale) {
        this.pickBoxScale = pickBoxScale;
    }

    /**
     * Reads the scale from MSCALE_X, which matches the zoom factor because pan and zoom only apply
     * translations and uniform scales.
     */
    public void setPickMatrix(float[] values) {
        matrix.setValues(values);
        matrix.invert(invMatrix);
        scale = values[Matrix.MSCALE_X];
    }

    @Override
    public void zoom(float centerX, float centerY, float scaleRadius) {

        // Keeps the total zoom from going below minScale, which comes from the last onDraw.
        // Example: scale 0.2 with minScale 0.1 and a factor of 0.4 would give 0.08, so the factor
        // becomes 0.5 and scale ends at 0.1.
        if (scale * scaleRadius < minScale) {
            scaleRadius = (float) (minScale / scale);
        }

        scale *= scaleRadius;
        // Scales about the gesture center, so that point stays still on screen.
        matrix.postScale(scaleRadius,scaleRadius, centerX, centerY);
        matrix.invert(invMatrix);
        shiftMatrixIfOutOfBoundary();
        invalidate();
    }
}
