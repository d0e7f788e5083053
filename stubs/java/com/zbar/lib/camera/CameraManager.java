// Stand-in for the ZBar demo's CameraManager (published nowhere; it drives the device camera): opens the
// device's back camera through android.hardware.Camera, so under Robolectric the camera shadow's cameras and
// the frames a test feeds it (ShadowCamera.invokePreviewCallback) reach the decode handler; with no camera,
// openDriver throws IOException and no frame ever comes.
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    private Camera camera;
    private boolean previewing;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera opened = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
            if (opened == null) {
                throw new IOException("no camera");
            }
            opened.setPreviewDisplay(holder);
            opened.setDisplayOrientation(90);
            Camera.Size size = opened.getParameters().getPreviewSize();
            previewCallback.resolution = new Point(size.width, size.height);
            camera = opened;
        }
    }

    /** The preview frame size in the camera's own (landscape) orientation; null before openDriver. */
    public Point getCameraResolution() {
        return previewCallback.resolution;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message (what=message, arg1=width, arg2=height, obj=frame bytes). */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                autoFocusCallback.setHandler(null, 0);
            }
        }
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
