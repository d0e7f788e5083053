/*
 * Base for activity-bound popups. Subclasses inflate content through data binding and assign
 * popupWindow themselves. They can dim the activity by changing its window alpha, and dismiss acts
 * only while the popup is showing and the activity is not finishing.
 */
package com.telveto.salesman.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BasePopupWindow {

    protected Activity activity;
    protected PopupWindow popupWindow;

    public BasePopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            popupWindow.dismiss();
        }
    }

    public <T extends ViewDataBinding> T inflateBinding(int layoutId) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    protected void setBackgroundAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The alpha applies to the whole activity window: for example, 0.5f dims it behind the
        // popup and 1f restores it.
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }
}
