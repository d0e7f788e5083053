/*
 * Base activity that turns on vector drawables from resources once, when the class loads, and
 * gives subclasses data-binding content setup and a transparent status bar that content draws
 * under. It extends an Rx lifecycle activity, so streams can be bound to its lifecycle.
 */
package com.telveto.salesman.app;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected <T extends ViewDataBinding> T setContentBinding(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Content is laid out behind the status bar. Before Lollipop this method changes
            // nothing.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
