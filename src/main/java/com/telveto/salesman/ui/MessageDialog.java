/*
 * Builds a two-button message dialog from values stored by chained setters. Each setter only
 * records a field and returns this. onCreate, which Dialog runs when the dialog is first shown,
 * reads all the fields once to fill layout_dialog, so setter calls after that first show do not
 * change what appears. An empty title, message or button text hides its view, and a custom view
 * fills the content area. The close icon appears only after setCloseListener, and show is
 * overridden to skip a host Activity that is finishing.
 */
package com.telveto.salesman.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

/**
 * @use 信息Dialog
 */
public class MessageDialog extends Dialog {
    /**
     * 标题
     */
    private String message;

    /**
     * 信息内容
     */
    private String messageText;

    private String leftText;
    private String rightText;

    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    /**
     * Both flags default to true. Only the three-argument setLeftButton overloads change
     * dismissOnLeftClick, and no setter here assigns dismissOnRightClick.
     */
    private boolean dismissOnLeftClick = true;
    private boolean dismissOnRightClick = true;

    /**
     * 自定义布局
     */
    private View customView;
    /**
     * When these params are null, the custom view is added with its own params and paddingLeft and
     * paddingRight are ignored.
     */
    private ViewGroup.LayoutParams customLayoutParams;
    private int paddingLeft = ScreenUtils.dp2px(15.0F);
    private int paddingRight = ScreenUtils.dp2px(15.0F);

    /**
     * 是否显示关闭按钮
     */
    private boolean showClose;
    private View.OnClickListener closeListener;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.CustomerDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics();
        // Width is the screen width less 60 pixels, so 1080 gives 1020. The height wraps the
        // content.
        int width = dm.widthPixels - 60;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog, null), params);

        //标题
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);
        LinearLayout flContent = findViewById(R.id.fl_content);
        Button tvLeftButton = findViewById(R.id.btn_left);
        Button tvRightButton = findViewById(R.id.btn_right);

        AppCompatImageView ivClose = findViewById(R.id.iv_close);

        if (showClose) {
            ViewUtils.tintImage(ivClose, R.color.c2);
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }

        if (FormatUtils.isEmpty(message)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(message);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (FormatUtils.isEmpty(messageText)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(messageText);
            tvMessage.setVisibility(View.VISIBLE);
        }

        if (customView != null) {
            if (customLayoutParams != null) {
                flContent.addView(customView, customLayoutParams);
                // Only the left and right padding are replaced; the layout's top and bottom
                // padding stay as they are.
                flContent.setPadding(paddingLeft, flContent.getPaddingTop(), paddingRight, flContent.getPaddingBottom());
            } else {
                flContent.addView(customView);
            }
            flContent.setVisibility(View.VISIBLE);
        } else {
            flContent.setVisibility(View.GONE);
        }
        // The right button's background depends only on whether left text exists. It gets the
        // left-and-right drawable when the left button is hidden and the right-only drawable when
        // the left button shows, whatever rightText holds.
        if (FormatUtils.isEmpty(leftText)) {
            tvLeftButton.setVisibility(View.GONE);

            tvRightButton.setBackground(ViewUtils.getDrawable(R.drawable.sl_bt_bottom_left_and_right_c6_r8));
        } else {
            tvLeftButton.setText(leftText);
            tvLeftButton.setVisibility(View.VISIBLE);

            tvRightButton.setBackground(ViewUtils.getDrawable(R.drawable.sl_bt_bottom_right_c6_r8));
        }
        // When dismissOnLeftClick is true, dismiss runs before the listener, so a listener that
        // reopens or reuses the dialog finds it already closed. A null listener leaves only the
        // dismiss.
        tvLeftButton.setOnClickListener(view -> {
            if (dismissOnLeftClick) dismiss();
            if (leftListener != null) leftListener.onClick(view);

        });

        if (FormatUtils.isEmpty(rightText)) {
            tvRightButton.setVisibility(View.GONE);
        } else {
            tvRightButton.setText(rightText);
            tvRightButton.setVisibility(View.VISIBLE);
        }
        tvRightButton.setOnClickListener(view -> {
            if (dismissOnRightClick) dismiss();
            if (rightListener != null) rightListener.onClick(view);
        });

        // The close icon always dismisses, with no flag to stop it, and then calls closeListener
        // if one was given.
        ivClose.setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClick(v);
            }
        });
    }

    /**
     * Routes the resource title into the layout's title view instead of the window title. The
     * string comes from FormatUtils.getString with no format arguments.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        setTitleText(FormatUtils.getString(titleId, new Object[0]));
    }

    public MessageDialog setTitleText(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.messageText = message;
        return this;
    }

    /**
     * The args go to FormatUtils.getString together with the resource id, and the result replaces
     * any message set before.
     */
    public MessageDialog setMessageFormat(int resId, Object... args) {
        setMessage(FormatUtils.getString(resId, args));
        return this;
    }

    /**
     * The two-argument overloads leave dismissOnLeftClick as it was, so an earlier false from the
     * three-argument form still holds.
     */
    public MessageDialog setLeftButton(String content, View.OnClickListener listener) {
        this.leftText = content;
        this.leftListener = listener;
        return this;
    }

    public MessageDialog setLeftButton(String content, View.OnClickListener listener, boolean dismissOnClick) {
        this.leftText = content;
        this.leftListener = listener;
        this.dismissOnLeftClick = dismissOnClick;
        return this;
    }

    public MessageDialog setRightButton(String content, View.OnClickListener listener) {
        this.rightText = content;
        this.rightListener = listener;
        return this;
    }

    public MessageDialog setLeftButton(@StringRes int content, View.OnClickListener listener) {
        setLeftButton(FormatUtils.getString(content, new Object[0]), listener);
        return this;
    }

    public MessageDialog setLeftButton(@StringRes int content, View.OnClickListener listener, boolean dismissOnClick) {
        setLeftButton(FormatUtils.getString(content, new Object[0]), listener, dismissOnClick);
        return this;
    }

    public MessageDialog setRightButton(@StringRes int content, View.OnClickListener listener) {
        setRightButton(FormatUtils.getString(content, new Object[0]), listener);
        return this;
    }

    /**
     * Any call, even with a null listener, turns the close icon on; no method here turns it off.
     */
    public MessageDialog setCloseListener(View.OnClickListener listener) {
        this.showClose = true;
        this.closeListener = listener;
        return this;
    }

    public MessageDialog setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public MessageDialog setCustomView(View customView, ViewGroup.LayoutParams params) {
        this.customView = customView;
        this.customLayoutParams = params;
        return this;
    }

    /**
     * 自定义布局间距
     *
     * @param customView  自定义布局
     */
    public MessageDialog setCustomView(View customView, ViewGroup.LayoutParams params,int paddingLeft,int paddingRight) {
        // The padding values take effect only when params is non-null. With null params, onCreate
        // adds the view without touching the padding.
        this.customView = customView;
        this.customLayoutParams = params;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        return this;
    }

    @Override
    public void show() {
        // A non-Activity context shows directly, with no isShowing check. An Activity context is
        // skipped while it is finishing or when the dialog is already showing. getContext() is the
        // theme wrapper around the context given to the constructor.
        Context owner = ((ContextWrapper) getContext()).getBaseContext();
        if (!(owner instanceof Activity)) {
            super.show();
        } else if (!((Activity) owner).isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
