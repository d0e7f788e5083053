/*
 * Builds a bottom popup from the ppw_help layout, wired to a HelpMenuHandler for the owning
 * activity, and shows it at the bottom of the activity's root view. Showing lowers the background
 * alpha to 0.35, and the dismiss listener set in the constructor puts it back to 1.0, so the
 * dimming lasts exactly as long as the popup is open.
 */
package com.telveto.salesman.module.help.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.databinding2.TwoImageBinding;
import app.helper.ViewUtils;
import app.ui.menu.HelpMenuHandler;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BasePopupWindow;

/**
 * 帮助
 */

public class HelpPopupWindow extends BasePopupWindow {

    public HelpPopupWindow(Activity activity) {
        super(activity);

        TwoImageBinding layout = (TwoImageBinding) inflateBinding(R.layout.ppw_help);
        layout.setViewModel(new HelpMenuHandler(activity));

        // Full width and as tall as its content; the last argument makes the popup focusable, so
        // it takes touches and keys while open.
        popupWindow = new PopupWindow(layout.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupEnterFromBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    /**
     * 展示弹窗
     */
    public void show(View view) {
        // Skipped while already showing, so the alpha is never lowered twice, and skipped when the
        // activity is gone or finishing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                setBackgroundAlpha(0.35f);
                popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

}
