/*
 * Shows a camera preview centred in a FrameLayout. While measuring, it picks a supported preview
 * size whose aspect ratio suits the view and sets its own height to match. The base class runs
 * setupParameters before each preview start, which applies the chosen size, a 90 degree rotation
 * and the frame callback.
 */
package com.brararia.colormixer.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Camera preview surface view.
 */
public class PreviewSurfaceView extends BaseCameraSurfaceView {
    private final List<Camera.Size> availableSizes;
    private final Camera.PreviewCallback callback;
    private Camera.Size size;

    public PreviewSurfaceView(Context context, Camera camera, Camera.PreviewCallback callback) {
        super(context, camera);
        this.callback = callback;
        // Starts as the camera's current preview size; onMeasure keeps it when no supported size
        // qualifies.
        size = camera.getParameters().getPreviewSize();
        availableSizes = camera.getParameters().getSupportedPreviewSizes();
    }


    @Override
    public void cleanUp() {
        camera = null;
        super.cleanUp();
    }

    public void displaySurfaceView(FrameLayout layout){
        // Any views already in the layout are removed, so views meant to sit over the preview have
        // to be added after this call.
        layout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layout.addView(this,layoutParams);
    }

    public Camera.Size getPreviewSize() {
        return size;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        float height = getMeasuredHeight();



        // The view's height over width is compared with the preview's width over height because
        // previews are landscape and are shown rotated 90 degrees.
        float phoneRatio = height/width;
        float smallestRatio = 2f;

        // pick the narrowest preview size wider than the view, with at least 480 lines
        for(Camera.Size size:availableSizes){
            float curRatio = size.width*1f/size.height;
            // Example: a 1080 by 1800 view gives phoneRatio 1.667, so 1920x1080 (1.778) qualifies
            // and 640x480 (1.333) does not.
            if(curRatio > phoneRatio && curRatio < smallestRatio && size.height>=480){
                this.size = size;
                smallestRatio = curRatio;
            }
        }

        // Integer arithmetic; with 1920x1080 and width 1080 the result is 1920, so the rotated
        // frame fills the width without stretching.
        int newHeight = size.width*width/size.height;
        setMeasuredDimension(width,newHeight);




    }

    @Override
    public void setupParameters(Camera camera, Camera.Parameters cameraParameters) {
        cameraParameters.setPreviewSize(size.width, size.height);
        camera.setParameters(cameraParameters);
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(callback);
    }
}
