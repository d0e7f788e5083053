/*
 * Base for barcode-scanning screens. Every onResume requests camera permission; a grant
 * initializes the shared CameraManager and opens the camera driver on the subclass's SurfaceView,
 * either at once if the surface already exists or later from surfaceCreated. A CaptureHandler is
 * created only after the driver opens and the subclass's initCamera returns true, and onPause
 * drops it and closes the driver, so each resume rebuilds it. When the user returns from app
 * settings (request code 4097), permission is requested there, and a flag stops the following
 * onResume from requesting it again. The crop edges are only stored and exposed through accessors.
 */
package com.telveto.salesman.app;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;

import app.helper.ActivityNavigator;

import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.InactivityTimer;
import com.telveto.salesman.R;
import com.telveto.salesman.sacn.decode.CaptureHandler;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.io.IOException;

public abstract class BaseCaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. It decides whether openCamera opens
     * the driver now or waits for the surface callback.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    protected int cropLeft = 0;
    protected int cropTop = 0;
    protected int cropRight = 0;
    protected int cropBottom = 0;
    /**
     * Non-null only while the driver is open and initCamera has succeeded. closeCamera sets it to
     * null, and the restart-preview methods do nothing while it is null.
     */
    private CaptureHandler handler;
    /**
     * Set when onActivityResult has already requested permission, so the onResume that follows
     * does not request it a second time. That onResume clears it.
     */
    private boolean skipNextResumeRequest = false;

    private void requestCameraPermission() {
        // Runs on each call. A denial shows the go-to-settings dialog; a grant initializes
        // CameraManager and opens the camera.
        new app.permission.RxPermissions(this)
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(granted -> {
                    if (!granted) {
                        showCameraPermissionDialog();
                    } else {
                        // This must run before openCamera, which returns early while CameraManager.get() is
                        // null.
                        CameraManager.init(getApplication());
                        openCamera();
                    }
                });
    }

    private void initBeepSound() {
        // Builds the player once and reuses it on later openCamera calls. onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Rewinding on completion lets the same prepared player replay the beep for the next
            // scan.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> mediaPlayer.seekTo(0));
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.2f, 0.2f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // With no player, playBeepAndVibrate stays silent, and the next initBeepSound call
                // tries again.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        // The beep needs both the ringer-mode check made in openCamera and a prepared player.
        // Vibration depends only on the vibrate flag.
        if (playBeep) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    private void showCameraDeniedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("请允许快销专员访问相机后重试");
        // This dialog appears when opening the driver throws IOException. Its only button closes
        // the activity.
        dialog.setRightButton(R.string.i_know, true, (v) -> finish());
        dialog.show();
    }

    /**
     * The handler is quit and dropped first, so the next open creates a new one. A true reset
     * calls CameraManager.get().closeDriver(); false calls CameraManager.get().stopPreview().
     */
    protected void closeCamera(boolean reset) {
        if (handler != null) {
            handler.quit();
            handler = null;
        }

        // While CameraManager.get() is null, only the handler is dropped.
        if (CameraManager.get() == null) {
            return;
        }

        if (reset) {
            CameraManager.get().closeDriver();
        } else {
            CameraManager.get().stopPreview();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 is the request code that the permission dialog passes to openAppSettings, so this
        // branch runs on return from the settings screen.
        if (requestCode == 4097) {
            requestCameraPermission();
            // The request has already been issued above, so the next onResume must skip its own.
            skipNextResumeRequest = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Null if openCamera never got past the CameraManager.get() check.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always fully closes the driver, so each resume reopens it from scratch.
        closeCamera(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skipNextResumeRequest) {
            skipNextResumeRequest = false;
        } else {
            requestCameraPermission();
        }
    }

    public void setCropBottom(int cropBottom) {
        this.cropBottom = cropBottom;
    }

    public void setCropRight(int cropRight) {
        this.cropRight = cropRight;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropBottom() {
        return cropBottom;
    }

    public int getCropLeft() {
        return cropLeft;
    }

    public int getCropRight() {
        return cropRight;
    }

    public int getCropTop() {
        return cropTop;
    }

    public CaptureHandler getCaptureHandler() {
        return handler;
    }

    protected void restartPreview() {
        if (handler != null) {
            // Has no effect while handler is null, that is, before the camera opens or after
            // closeCamera.
            handler.sendEmptyMessage(R.id.restart_preview);
        }
    }

    protected void restartPreviewDelayed() {
        if (handler != null) {
            // Same message as restartPreview, sent 1000 ms later.
            handler.sendEmptyMessageDelayed(R.id.restart_preview, 1000);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation after a surfaceDestroyed opens the camera; repeated callbacks
        // are ignored.
        if (!hasSurface) {
            hasSurface = true;

            // The surface can appear before permission is granted. hasSurface is already true
            // here, so the later openCamera call opens the driver.
            if (CameraManager.get() == null) {
                return;
            }

            boolean opened = false;
            try {
                CameraManager.get().openDriver(holder);
                // opened stays false if openDriver throws or initCamera returns false, and then no
                // handler is created.
                opened = initCamera(holder);
            } catch (IOException ioe) {
                showCameraDeniedDialog();
            }

            // The null check keeps an existing handler instead of creating a second one.
            if (handler == null && opened) {
                handler = new CaptureHandler(this);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    protected void openCamera() {
        if (CameraManager.get() == null) {
            return;
        }

        // Created once and kept across pauses. Only onDestroy shuts it down.
        if (inactivityTimer == null) {
            inactivityTimer = new InactivityTimer(this);
        }

        SurfaceHolder surfaceHolder = getSurfaceView().getHolder();
        // An existing surface will not fire surfaceCreated again, so the driver is opened here.
        // Otherwise opening waits for that callback.
        if (hasSurface) {
            boolean opened = false;
            try {
                CameraManager.get().openDriver(surfaceHolder);
                opened = initCamera(surfaceHolder);
            } catch (IOException e) {
                showCameraDeniedDialog();
            }

            if (handler == null && opened) {
                handler = new CaptureHandler(this);
            }
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode. Silent or vibrate mode, or a missing audio
        // service, turns it off. The check runs again on every openCamera.
        if (audioService == null || audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        // Must come after the ringer check, because initBeepSound builds the player only when
        // playBeep is true.
        initBeepSound();
        vibrate = true;
    }

    protected void showCameraPermissionDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setMessage("快销专员需要获取相机权限才能扫码");
        dialog.setPositiveButton(R.string.go_to_setting, (dialog1, which) -> ActivityNavigator.openAppSettings(this, 4097));
        // The dialog cannot be cancelled any other way, so Cancel closes the activity.
        dialog.setNegativeButton(R.string.cancel, (dialog1, which) -> finish());
        AlertDialog mDialog = dialog.create();
        mDialog.show();
    }

    public void handleDecodeResult(String result) {
        // Beeps, vibrates and calls inactivityTimer.onActivity() for every result. Acting on the result
        // string is left to subclasses.
        playBeepAndVibrate();
        if (inactivityTimer != null) {
            inactivityTimer.onActivity();
        }
    }


    /**
     * Must return the preview view. Its holder is read on every openCamera.
     */
    public abstract SurfaceView getSurfaceView();

    /**
     * Called right after openDriver succeeds. Returning false leaves handler null, so no preview
     * restart can be sent.
     */
    public abstract boolean initCamera(SurfaceHolder surfaceHolder);

}
