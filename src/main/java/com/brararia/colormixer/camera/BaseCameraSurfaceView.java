package com.brararia.colormixer.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Wraps camera object into surface view and manages it.
 */
public class BaseCameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "test";
    private SurfaceHolder holder;
    protected Camera camera;

    public BaseCameraSurfaceView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    /**
     * Method to override in children classes to add parameter setup code.
     * It is called before the camera preview is started.
     */
    public void setupParameters(Camera camera, Camera.Parameters cameraParameters){
    }

    /**
     * This method will be run after the preview of the camera has started.
     */
    public void setupAfterPreviewStart(Camera camera){
    }

    /**
     * Reads the current parameters, lets the subclass edit them, then writes them back in one
     * call.
     */
    public void setupCameraParams(Camera camera){
        Camera.Parameters cameraParameters = camera.getParameters();
        setupParameters(camera,cameraParameters);
        camera.setParameters(cameraParameters);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // The display is attached here and again in updateCameraPreview, so a preview restart
            // always targets this holder.
            camera.setPreviewDisplay(surfaceHolder);
            updateCameraPreview(surfaceHolder);
        } catch (IOException e) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Without a surface there is nothing to attach the preview to.
        if(surfaceHolder.getSurface()==null){
            return;
        }
        updateCameraPreview(surfaceHolder);
    }

    /**
     * Preview is stopped before parameters are applied, because settings such as preview size
     * cannot change while the preview runs. A failed stop is only logged, since the preview may
     * not be running yet, for example on the first surface callback.
     */
    public void updateCameraPreview(SurfaceHolder holder){
        try {
            camera.stopPreview();
        } catch (Exception e){
            e.printStackTrace();
        }
        // set parameters before starting preview
        setupCameraParams(camera);
        // set viewfinder and preview
        try{
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // to set something that can be available during preview
            setupAfterPreviewStart(camera);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cleanUp(){

    }
}
