/*
 * Draws a white outlined circle in the centre of the view, over the camera preview. Its size is a
 * fraction of half the view's smaller side. Every constructor calls setup, so the paints and the
 * default fraction exist before the first draw. setCircleRadius changes the fraction and redraws.
 */
package com.brararia.colormixer.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CameraOverlay extends View {



    private Paint fillPaint;
    private Paint outlinePaint;
    private float circleRadius;

    private void setup(){
        fillPaint  = new Paint();
        outlinePaint  = new Paint();
        // A fraction of half the smaller view side, not pixels; onDraw scales it to pixels.
        circleRadius = 0.1f;
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);
    }

    public float getCircleRadius(){
        return circleRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: a 1080 by 1920 view gives smallerDim 1080 and radius 540, and the default 0.1
        // then draws a circle of radius 54 pixels.
        int smallerDim = Math.min(getWidth(),getHeight());
        int radius  = smallerDim/2;

        canvas.drawCircle(getWidth()/2,getHeight()/2,radius * circleRadius, outlinePaint);

    }

    public CameraOverlay(Context context) {
        super(context);
        setup();
    }

    public CameraOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CameraOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @TargetApi(21)
    public CameraOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        // invalidate schedules onDraw, so the new size shows without another layout pass.
        invalidate();

    }
}
