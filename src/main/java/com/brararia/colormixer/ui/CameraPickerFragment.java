/*
 * Shows a live camera preview and reports the average color of a circle at the center of each
 * frame, weighted toward the center. Page selection or onResume calls startCameraPreview, which
 * checks the camera permission and starts a CameraThread and a 50 ms UI timer. The thread opens
 * the camera and asks the timer to build the preview surface. That surface's frame callback passes
 * frames to the thread, which converts them and averages the circle. The timer then sends the
 * color to the deliverer and fades out the cover view. stopCameraPreview cancels the timer,
 * removes the surface and flags the thread, which releases the camera itself.
 */
package com.brararia.colormixer.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brararia.colormixer.R;
import com.brararia.colormixer.camera.CameraOverlay;
import com.brararia.colormixer.camera.NV21;
import com.brararia.colormixer.camera.PreviewSurfaceView;
import com.brararia.colormixer.model.library.PaintColor;
import com.brararia.colormixer.utils.MultiTouch2DController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tab to capture color from camera.
 */

public class CameraPickerFragment extends BasePickerFragment {
    /**
     * Matched in onRequestPermissionsResult to pick out this fragment's camera request.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 101;

    /**
     * Polls the camera thread every 50 ms; it is cancelled whenever the preview stops or the
     * fragment pauses.
     */
    private Timer timer;
    private FrameLayout cameraContainer;
    private View cameraCover;
    private CameraOverlay overlay;

    //Radius of the area where colors are picked
    private float pickRadius = 0.1f;

    /**
     * Remembers page selection, so onResume and the permission result can start the preview later.
     */
    private boolean visible;
    /**
     * True from a successful startCameraPreview until stopCameraPreview; it keeps a second thread
     * and timer from being started.
     */
    private boolean cameraIsRunning;
    /**
     * Set when the user refuses the camera. onResume then starts the preview only once the
     * permission is granted, e.g. in the settings, so the prompt's own pause and resume do not
     * ask again; selecting the page asks again.
     */
    private boolean permissionRefused;
    /**
     * A new thread is made for each start; stopping only sets flags on it.
     */
    private CameraThread camThread;
    private PreviewSurfaceView previewSurfaceView;

    /**
     * Nulling the field lets startPickColorTimer call this first, so two timers never run at once.
     */
    private void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_picker_camera, container, false);
    }

    @Override
    public void onPageSelected(boolean selected) {
        visible = selected;
        // Starting also needs the fragment to be resumed; if it is not, onResume starts the
        // preview later.
        if (visible && isResumed()) {
            if (!cameraIsRunning) startCameraPreview();
        } else if (!selected && cameraIsRunning) stopCameraPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is given up while paused, and onResume reopens it if the page is still
        // visible.
        if (cameraIsRunning) stopCameraPreview();
        clearTimer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // The live permission state decides the outcome; grantResults is not read.
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionRefused = true;
                // The explaining dialog appears only when the system reports that a rationale
                // should be shown; otherwise the refusal is just recorded.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        getActivity(), Manifest.permission.CAMERA)) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("Camera permission required")
                            .setMessage("Camera permission is required to capture color from camera.")
                            .setPositiveButton("Change permission", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this app's details page in system settings, where the
                                    // user can grant the camera permission.
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }
            } else {
                // Starts the preview only if the page is still shown and resumed once the grant
                // arrives.
                if (isResumed() && this.visible) startCameraPreview();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (visible && !cameraIsRunning && (!permissionRefused || ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED))
            startCameraPreview();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        cameraContainer = v.findViewById(R.id.camera_container);
        cameraCover = v.findViewById(R.id.camera_cover);
        overlay = v.findViewById(R.id.camera_overlay);
        // The radius is a fraction of half the shorter frame side, as the thread's averaging uses
        // it, and the overlay is kept in step with it.
        overlay.setCircleRadius(pickRadius);

        MultiTouch2DController cameraTouchListener =
                new MultiTouch2DController(new MultiTouch2DController.ActionReceiver() {
                    @Override
                    public void zoom(float scaleCenterX,
                                     float scaleCenterY,
                                     float scaleAmount) {
                        // Pinching scales the radius, clamped to 0.05–0.5. For example, 0.4 × 1.5
                        // = 0.6 becomes 0.5, and 0.06 × 0.5 = 0.03 becomes 0.05.
                        float newRadius = overlay.getCircleRadius() * scaleAmount;
                        if (newRadius > 0.5f) {
                            newRadius = 0.5f;
                        } else if (newRadius < 0.05f) {
                            newRadius = 0.05f;
                        }
                        // Stored for the next thread and pushed to the running one, so the
                        // averaged area follows the gesture at once.
                        pickRadius = newRadius;
                        overlay.setCircleRadius(newRadius);
                        if (camThread != null) {
                            camThread.pickRadius = newRadius;
                        }
                    }

                    // Only zoom has an effect; pan, roll, click and double-click are ignored.
                    @Override
                    public void pan(float fromX, float fromY, float toX, float toY) {

                    }

                    @Override
                    public void roll(float centerX, float centerY, float rollAmount) {

                    }

                    @Override
                    public void click(float centerX, float centerY) {

                    }

                    @Override
                    public void doubleClick(float centerX, float centerY) {

                    }
                });

        overlay.setOnTouchListener(cameraTouchListener);

        Thread thread = new Thread();
        thread.start();
    }

    private void startCameraPreview() {
        // Does nothing while detached, because the permission check and the timer both need the
        // activity.
        if (getActivity() == null) return;
        if (ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns without starting; the permission result or a later onResume starts the
            // preview if it is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }

        //Run preview in new thread
        camThread = new CameraThread();
        // Set before start, so the thread's first frame already uses the current radius.
        camThread.pickRadius = pickRadius;
        camThread.start();

        //Poll the picked color periodically
        cameraIsRunning = true;
        // Flag first, then the timer, so a tick that finds a color passes updateCameraColor's
        // guard.
        startPickColorTimer();
    }

    private void startPickColorTimer() {
        clearTimer();
        timer = new Timer();
        // The first tick comes after 50 ms and later ticks every 50 ms, on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The views may only be touched on the UI thread, so each tick hands its work
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The surface is built at most once per thread, on the first tick after
                        // the camera opens; later ticks handle colors.
                        if (camThread.pendingPreviewSurface) {
                            previewSurfaceView = new PreviewSurfaceView(getContext(), camThread.camera,
                                    new Camera.PreviewCallback() {
                                        @Override
                                        public void onPreviewFrame(byte[] data, Camera camera) {
                                            // Hands each frame and its size to the thread, which
                                            // keeps it only while waiting for one.
                                            camThread.setPreviewData(data,
                                                    previewSurfaceView.getPreviewSize().width,
                                                    previewSurfaceView.getPreviewSize().height);
                                        }
                                    });
                            previewSurfaceView.displaySurfaceView(cameraContainer);
                            // Clearing this also lets the thread's shutdown wait end.
                            camThread.pendingPreviewSurface = false;
                        } else if (camThread.isColorAvailable) {
                            // Tried while colors are available, and again on each tick after that.
                            updateCameraColor();
                            if (cameraCover.getAlpha() > 0) {
                                // Each tick lowers the cover's alpha by 0.05, so from 1 it fades
                                // in about 20 ticks (roughly one second) and is then removed from
                                // layout.
                                float alpha = cameraCover.getAlpha() - 0.05f;
                                if (alpha > 0) {
                                    cameraCover.setAlpha(alpha);
                                } else {
                                    cameraCover.setAlpha(0f);
                                    cameraCover.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        }, 50, 50);
    }

    /**
     * stopCamera only sets flags. The thread notices them within about 100 ms and releases the
     * camera itself.
     */
    private void stopCameraPreview() {
        // The timer goes first, so no tick can build a surface for a camera that is being stopped.
        clearTimer();
        if (previewSurfaceView != null) previewSurfaceView.cleanUp();
        camThread.stopCamera();
        cameraIsRunning = false;
        // Removes the preview surface from the layout; the next start adds a new one.
        cameraContainer.removeAllViews();
    }

    private void updateCameraColor() {
        // Reports only while running and once the current thread has produced a color.
        if (cameraIsRunning && camThread != null && camThread.isColorAvailable) {
            getUpdateDeliverer().notifyColorUpdated(PaintColor.createGeneric(camThread.pickedColor));
        }
    }

    /**
     * Opens the camera on its own thread and averages the picked area of each frame. The UI tick,
     * the frame callback and this loop share its fields. Only stopCamera and the blocks that use
     * pendingPreviewSurface synchronize on it.
     */
    public class CameraThread extends Thread {
        Camera camera;
        byte[] previewData;
        boolean stopped, waitingPreviewData;
        boolean hasNewPreviewData;
        boolean isColorAvailable;
        boolean pendingPreviewSurface;
        int width, height;
        int pickedColor;
        /**
         * A fraction of half the shorter frame side; the fragment updates it while the thread
         * runs.
         */
        float pickRadius = 0.1f;

        @Override
        public void run() {

            //Wait for 250 ms before init the camera.
            synchronized (this) {
                try {
                    // The 250 ms pause before opening; an interrupt ends the thread without
                    // opening the camera.
                    this.wait(250);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            waitingPreviewData = false;
            camera = null;
            try {
                // If the camera cannot be opened, camera stays null and the thread ends without
                // setting any flags.
                camera = Camera.open();
            } catch (Exception e) {
            }

            if (camera != null) {
                // The first flag asks the UI tick to build the surface, unless the preview was
                // stopped meanwhile; the second lets setPreviewData accept the first frame.
                synchronized (this) {
                    pendingPreviewSurface = !stopped;
                }
                waitingPreviewData = true;

                while (!stopped) {
                    if (hasNewPreviewData && previewData != null && previewData.length > 0) {
                        // Closes the gate so setPreviewData cannot replace the frame while it is
                        // converted.
                        waitingPreviewData = false;
                        int[] rgb = null;
                        try {
                            rgb = NV21.yuv2rgb(previewData, width, height);
                        } catch (Exception e) {
                            // The frame is dropped and the gate reopens for the next one.
                            hasNewPreviewData = false;
                            waitingPreviewData = true;
                            continue;
                        }
                        // Pixels inside the circle count with weight 1 − r²/R². For a 640×480
                        // frame and pickRadius 0.1, R = 240 × 0.1 = 24 and maxDist = 576. The
                        // center pixel weighs 1, a pixel 12 px away weighs 0.75, and pixels beyond
                        // 24 px are skipped.
                        int centerX = width / 2, centerY = height / 2;
                        // Math.min(width, height) / 2 is integer division, so an odd side loses
                        // half a pixel before scaling.
                        float radius = Math.min(width, height) / 2 * pickRadius;
                        int maxDist = (int) (radius * radius);
                        double totalR = 0;
                        double totalG = 0;
                        double totalB = 0;
                        double totalWeight = 0;

                        for (int i = 0; i < height; ++i) {
                            for (int j = 0; j < width; ++j) {
                                float rsquared = (j - centerX) * (j - centerX)
                                        + (i - centerY) * (i - centerY);
                                if (rsquared > maxDist) continue;
                                double factor = 1.0 - rsquared * 1.0 / maxDist;
                                totalR += Color.red(rgb[i * width + j]) * factor / 255.0;
                                totalG += Color.green(rgb[i * width + j]) * factor / 255.0;
                                totalB += Color.blue(rgb[i * width + j]) * factor / 255.0;
                                totalWeight += factor;
                            }
                        }

                        // Dividing by the total weight gives the weighted average of each channel,
                        // back in the 0–255 range, with alpha 255.
                        pickedColor = Color.argb(0x000000FF,
                                (int) (totalR * 255.0 / totalWeight),
                                (int) (totalG * 255.0 / totalWeight),
                                (int) (totalB * 255.0 / totalWeight));

                        // The flag stays true after this, so the UI keeps polling pickedColor,
                        // which each new frame overwrites.
                        isColorAvailable = true;
                        hasNewPreviewData = false;
                        // Reopens the gate for the next frame.
                        waitingPreviewData = true;
                    }
                    synchronized (this) {
                        try {
                            // The loop checks for frames and the stop flag every 100 ms; an
                            // interrupt also ends it.
                            this.wait(100);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }

                //Wait until the preview surface has been set up
                synchronized (this) {
                    // The camera is released only after the UI or stopCamera has cleared
                    // pendingPreviewSurface, so the surface view is never built on a released camera.
                    while (pendingPreviewSurface) {
                        try {
                            this.wait(100);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }

                // The callback is removed before the preview stops and the camera is released, so
                // no frame arrives for a released camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            }
        }

        /**
         * Called from the frame callback; frames are dropped while the thread is not waiting, so
         * at most one frame is handled at a time.
         */
        public void setPreviewData(byte[] data, int width, int height) {
            if (!waitingPreviewData) return;
            previewData = data;
            hasNewPreviewData = true;
            this.width = width;
            this.height = height;
        }

        /**
         * Synchronized with the block that sets pendingPreviewSurface, so that flag cannot be set
         * again after a stop. The loop sees stopped on its next 100 ms check.
         */
        public synchronized void stopCamera() {
            stopped = true;
            // No UI tick builds the surface once the preview stops, so none is waited for.
            pendingPreviewSurface = false;
        }
    }
}
