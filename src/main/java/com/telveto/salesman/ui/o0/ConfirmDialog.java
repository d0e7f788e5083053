/*
 * Builds a confirmation dialog from one inflated layout that holds an icon, a title, a message and
 * left, right and single buttons. The constructor inflates and wires the views, so every setter
 * can be called right after construction. Text setters show a view only when given a usable value
 * and hide it otherwise. Button setters make the button visible, style it as a confirm or cancel
 * variant, and attach a click handler that closes the dialog before calling the caller's listener.
 */
package com.telveto.salesman.ui.o0;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telveto.salesman.R;

public class ConfirmDialog extends FullScreenDialog {

    private AppCompatImageView promptIcon;
    private TextView titleText;
    private TextView messageText;

    private TextView leftButton;
    private TextView rightButton;
    private TextView singleButton;

    /**
     * All three button handlers read this; it starts true, so each button click closes the dialog.
     */
    private boolean dismissOnClick = true;

    /**
     * Defaults to a non-cancelable dialog.
     */
    public ConfirmDialog(Context context) {
        this(context, false);
    }

    public ConfirmDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        initConfirmView(context);
    }

    private void initConfirmView(Context context) {
        // Inflated without a parent, so the layout's root params are dropped; the window size is
        // set explicitly below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);

        // 找到所有的控件
        promptIcon = rootView.findViewById(R.id.iv_prompt);
        titleText = rootView.findViewById(R.id.tv_title);
        messageText = rootView.findViewById(R.id.tv_message);

        leftButton = rootView.findViewById(R.id.tv_left);
        rightButton = rootView.findViewById(R.id.tv_right);
        singleButton = rootView.findViewById(R.id.tv_single);

        setContentView(rootView);
        Window dialogWindow = getWindow();
        // A horizontal inset of 60 pixels on each side keeps the match-parent width off the screen
        // edges.
        dialogWindow.getDecorView().setPadding(60,0,60,0);
        // 设置窗口的高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, with height fitted to content; setAttributes is needed for the window to
        // apply the changed params.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setIconResource(int iconId) {
        // Zero means no resource, so any id at or below zero hides the icon instead of loading it.
        if(iconId > 0) {
            promptIcon.setImageResource(iconId);
            promptIcon.setVisibility(View.VISIBLE);
        } else {
            promptIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Both setTitle overloads route to the title view in the layout, since FullScreenDialog turns
     * off the window title bar.
     */
    @Override
    public void setTitle(int titleId) {
        setTitleText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title);
    }

    public void setTitleText(int titleId) {
        if(titleId > 0) {
            titleText.setText(titleId);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    public void setTitleText(CharSequence title) {
        // Null or empty text hides the view rather than showing a blank line; the message setters
        // follow the same rule, as does a non-positive id.
        if(title != null && title.length() > 0) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    public void setMessageText(int messageId) {
        if(messageId > 0) {
            messageText.setText(messageId);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }

    public void setMessageText(CharSequence message) {
        if(message != null && message.length() > 0) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * The short form styles the single button as the confirm variant.
     */
    public void setSingleButton(int textId, final View.OnClickListener listener) {
        setSingleButton(textId, true, listener);
    }

    public void setSingleButton(int textId, boolean sure, final View.OnClickListener listener) {
        singleButton.setText(textId);
        singleButton.setVisibility(View.VISIBLE);
        // sure selects the confirm drawable and color; false selects the cancel pair.
        if(sure) {
            singleButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.dialog_btn_single_sure));
            singleButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.dialog_sure_color));
        } else {
            singleButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.dialog_btn_single_cancel));
            singleButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.dialog_cancel_color));
        }

        singleButton.setOnClickListener(view -> {
            // Because the dialog closes first, the listener runs after dismiss was requested; a
            // null listener gives a button that only closes.
            if(dismissOnClick) {
                dismiss();
            }
            if(listener != null) {
                listener.onClick(view);
            }
        });
    }

    /**
     * Left defaults to cancel styling, unlike the single and right buttons, which default to
     * confirm.
     */
    public void setLeftButton(int textId, final View.OnClickListener listener) {
        setLeftButton(textId, false, listener);
    }

    public void setLeftButton(int textId, boolean sure, final View.OnClickListener listener) {
        leftButton.setText(textId);
        if(sure) {
            leftButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.dialog_btn_left_sure));
            leftButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.dialog_sure_color));
        } else {
            leftButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.dialog_btn_left_cancel));
            leftButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.dialog_cancel_color));
        }
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(view -> {
            if(dismissOnClick) {
                dismiss();
            }
            if(listener != null) {
                listener.onClick(view);
            }
        });
    }

    /**
     * Text only, with no listener: the button just closes the dialog.
     */
    public void setRightButton(int textId) {
        setRightButton(textId, true, null);
    }

    public void setRightButton(int textId, final View.OnClickListener listener) {
        setRightButton(textId, true, listener);
    }

    public void setRightButton(int textId, boolean sure, final View.OnClickListener listener) {
        rightButton.setText(textId);
        if(sure) {
            rightButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.dialog_btn_right_sure));
            rightButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.dialog_sure_color));
        } else {
            rightButton.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.dialog_btn_right_cancel));
            rightButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.dialog_cancel_color));
        }
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(view -> {
            if(dismissOnClick) {
                dismiss();
            }
            if(listener != null) {
                listener.onClick(view);
            }
        });
    }

}
