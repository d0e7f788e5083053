package app.bill.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import b.c.a.f;

import com.zbar.lib.c_2;
import com.telveto.salesman.app.Stateful;

public class FlashlightViewModel implements Stateful {

    public ObservableBoolean flashEnabled;

    public FlashlightViewModel() {
        flashEnabled = new ObservableBoolean();
    }

    /**
     * The flag flips only if the call returns without throwing. On failure, the state stays and
     * the message goes to f.a.
     */
    public void toggleFlash(View view) {
        try {
            if (flashEnabled.get()) {
                c_2.g().c();
            } else {
                c_2.g().d();
            }
            flashEnabled.set(!flashEnabled.get());
        } catch (Exception e) {
            f.a("开灯失败：%s", e.getMessage());
        }
    }
}
