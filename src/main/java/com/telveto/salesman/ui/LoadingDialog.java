/*
 * Shows and hides a themed Dialog whose content is the dlg_loading layout, with an optional prompt
 * line. The constructor builds the dialog once and keeps the host Activity. After that, show and
 * dismiss check that Activity and the dialog's current state. Any exception thrown by Dialog.show
 * or dismiss is logged and swallowed instead of passed on.
 */
package com.telveto.salesman.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import app.helper.FormatUtils;

import com.telveto.salesman.R;

/**
 * @use 加载提示框
 */
public class LoadingDialog {

    private Dialog dialog;

    /**
     * Held only so that show can be skipped when it is null or finishing, and dismiss when it is
     * null.
     */
    private Activity activity;
    /**
     * 提示信息
     */
    private TextView messageView;

    public LoadingDialog(Activity context) {
        this.dialog = new Dialog(context, R.style.CustomerDialogTheme);
        this.activity = context;
        Window window = dialog.getWindow();
        // Inflated with no parent and set straight on the dialog's Window. messageView comes from
        // this view, and both setMessage overloads use it without a null check.
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_loading, null);
        messageView = view.findViewById(R.id.tv_prompt);

        window.setContentView(view);
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }

        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The isShowing check turns repeated show calls into no-ops.
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                Logger.d("--->%s", e);
            }
        }
    }

    public void dismiss() {
        // Dismiss still runs while the activity is finishing, so a showing dialog is removed.
        if (activity == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Logger.d("--->%s", e);
            }
        }
    }

    /**
     * Unlike the CharSequence overload, this always makes the prompt visible, whatever text the
     * resource holds.
     */
    public LoadingDialog setMessage(int message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);

        return this;
    }

    public LoadingDialog setMessage(CharSequence message) {
        messageView.setText(message);
        // Null or empty text hides the prompt; other text shows it again.
        if (message == null || FormatUtils.isEmpty(message.toString())) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }

        return this;
    }
}
