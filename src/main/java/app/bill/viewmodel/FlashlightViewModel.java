package app.bill.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.orhanobut.logger.Logger;

import com.zbar.lib.camera.CameraManager;
import com.telveto.salesman.app.Stateful;

public class FlashlightViewModel implements Stateful {

    public ObservableBoolean flashEnabled;

    public FlashlightViewModel() {
        flashEnabled = new ObservableBoolean();
    }

    /**
     * The flag flips only if the call returns without throwing. On failure, the state stays and
     * the message goes to Logger.d.
     */
    public void toggleFlash(View view) {
        try {
            if (flashEnabled.get()) {
                CameraManager.get().offLight();
            } else {
                CameraManager.get().openLight();
            }
            flashEnabled.set(!flashEnabled.get());
        } catch (Exception e) {
            Logger.d("开灯失败：%s", e.getMessage());
        }
    }
}
