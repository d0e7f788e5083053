/*
 * Base dialog whose constructor hides the title bar and makes the window background transparent
 * with full opacity. It keeps the window attributes in layoutParams for subclasses and sets full
 * height and centered gravity on them.
 */
package com.telveto.salesman.ui.o0;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class FullScreenDialog extends Dialog {

    protected WindowManager.LayoutParams layoutParams;

    public FullScreenDialog(Context context) {
        super(context);
        setupWindow(context);
    }

    /**
     * Runs from the constructor, so the title feature is requested before subclasses call
     * setContentView, as Android requires.
     */
    private void setupWindow(Context context) {
        // 将标题隐藏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 将dialog对话框的背景设置为透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 窗口不透明度设为 1
        Window window = getWindow();
        layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        // 设置dialog高度铺满并居中
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
        }
    }
}
