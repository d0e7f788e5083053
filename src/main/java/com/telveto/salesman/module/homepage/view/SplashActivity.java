package com.telveto.salesman.module.homepage.view;

import android.os.Bundle;

import app.ui.update.UpdateFlow;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/**
 * 启动页: asks for the permissions, then UpdateFlow checks the version (release builds) and logs in
 * or opens the login screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentBinding(R.layout.activity_splash);
        new UpdateFlow(this).requestPermissions();
    }
}
