/*
 * Bottom-sheet style dialog that hosts a SelectorView: showInWindow inflates a layout with a close
 * icon and a container, puts the selector's root view in the container, then sizes the window to
 * full width and half the screen height and pins it to the bottom.
 */
package com.telveto.salesman.module.store.info.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.databinding2.SelectorDialogBindingBase;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.selector.SelectorView;

public class AddressSelectDialog extends Dialog {

    public AddressSelectDialog(Context context) {
        super(context, R.style.CustomerDialogTheme);
    }

    public void showInWindow(Context context, SelectorView selectorView) {
        SelectorDialogBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_select_address, null, false);
        binding.closeIcon.setOnClickListener(listener -> dismiss());
        binding.container.addView(selectorView.getRootView());
        ViewUtils.tintImage(binding.closeIcon, R.color.c2);

        setContentView(binding.getRoot());
        // The window attributes are changed only after setContentView, so the size and gravity
        // apply to the content just set.
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is half the screen's pixel height, e.g. 960 px on a 1920 px tall screen, and the
        // width fills the screen.
        lp.height = ScreenUtils.getMetrics().heightPixels / 2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }
}
