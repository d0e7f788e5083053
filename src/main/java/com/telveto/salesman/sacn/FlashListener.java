/*
 * Bindable view model for the scanner's torch. The observable flag tells the layout whether the
 * light is on, and toggleFlash switches the camera light so that it matches.
 */
package com.telveto.salesman.sacn;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.orhanobut.logger.Logger;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.app.Stateful;

public class FlashListener implements Stateful {

    public ObservableBoolean flashOn = new ObservableBoolean();

    public void toggleFlash(View view) {
        try {
            if (flashOn.get()) {
                CameraManager.get().offLight();
            } else {
                CameraManager.get().openLight();
            }
            // The flag is flipped only after the camera call returns, so a failure that is caught
            // and logged below leaves it unchanged.
            flashOn.set(!flashOn.get());
        } catch (Exception e) {
            Logger.d("开灯失败：%s", e.getMessage());
        }
    }

}
