package com.telveto.salesman.sacn;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import b.c.a.f;

import com.zbar.lib.c_2;
import com.telveto.salesman.app.Stateful;

public class FlashListener implements Stateful {

    public ObservableBoolean flashOn = new ObservableBoolean();

    /**
     * The flashOn update follows the branch, so an exception from either call skips it and is only
     * logged.
     */
    public void toggleFlash(View view) {
        try {
            if (flashOn.u()) {
                c_2.g().c();
            } else {
                c_2.g().d();
            }
            flashOn.a(!flashOn.u());
        } catch (Exception e) {
            f.a("开灯失败：%s", e.getMessage());
        }
    }

}
