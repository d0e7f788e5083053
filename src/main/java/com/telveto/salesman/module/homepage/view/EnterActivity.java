/*
 * Handles a tap on a push notification: the push SDK reports the click that started this activity.
 * If there is a click and the current user is enabled, PushRouter routes it and this activity
 * closes; otherwise the splash screen opens with clear-top.
 */
package com.telveto.salesman.module.homepage.view;

import android.app.Activity;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import app.helper.ActivityNavigator;
import b.f.a.h.push.PushRouter;
import app.account.viewmodel.LoginViewModel;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

public class EnterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        Logger.d("--->click:%s", click);
        if(click != null && LoginViewModel.getCurrentUser().isUserEnable()) {
            PushRouter.getInstance().routeFromPush(this, click);
            finish();
        } else {
            ActivityNavigator.openSplashClearTop(this);
        }

    }

}
