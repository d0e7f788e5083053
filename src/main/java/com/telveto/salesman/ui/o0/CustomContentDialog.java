/*
 * Shows a dialog with a title, a content view supplied by the caller, and left and right buttons,
 * all laid out from one inflated layout. The constructor inflates the layout, keeps the title,
 * button and content container views, and sizes the window. setCustomContent then swaps in the
 * body view. Button setters show and style a button and attach a handler that closes the dialog
 * and then calls the caller's listener.
 */
package com.telveto.salesman.ui.o0;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telveto.salesman.R;

public class CustomContentDialog extends FullScreenDialog {

    private TextView titleText;

    private TextView leftButton;
    private TextView rightButton;

    private ViewGroup contentContainer;

    private boolean dismissOnClick = true;

    /**
     * Unlike ConfirmDialog, this class has no default here: the caller always chooses whether the
     * dialog is cancelable.
     */
    public CustomContentDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        initContentView(context);
    }

    private void initContentView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_view, null);

        // 找到所有的控件
        AppCompatImageView promptIcon = rootView.findViewById(R.id.iv_prompt);
        titleText = rootView.findViewById(R.id.tv_title);
        TextView messageText = rootView.findViewById(R.id.tv_message);

        leftButton = rootView.findViewById(R.id.tv_left);
        rightButton = rootView.findViewById(R.id.tv_right);
        TextView singleButton = rootView.findViewById(R.id.tv_single);

        // If this lookup returns null, setCustomContent does nothing.
        contentContainer = rootView.findViewById(R.id.fl_content);

        setContentView(rootView);
        Window dialogWindow = getWindow();
        // The 60-pixel side insets and the match-parent width below give full width minus margins,
        // with height fitted to content.
        dialogWindow.getDecorView().setPadding(60,0,60,0);
        // 设置窗口的高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Title calls go to the title view in the layout, because the base class hides the window
     * title bar.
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
        // A null or empty title hides the view; a non-positive id does the same in the int
        // overload.
        if(title != null && title.length() > 0) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    public void setCustomContent(View view) {
        // Each call replaces the previous body; a null view keeps whatever is already shown.
        if(contentContainer != null && view != null) {
            // Clearing first keeps the container to a single child.
            contentContainer.removeAllViews();
            contentContainer.addView(view);
        }
    }

    /**
     * Left defaults to the cancel style and right to confirm.
     */
    public void setLeftButton(int textId, View.OnClickListener listener) {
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
            // Dismiss runs before the listener, so a null listener still gives a working close
            // button.
            if(dismissOnClick) {
                dismiss();
            }
            if(listener != null) {
                listener.onClick(view);
            }
        });
    }

    public void setRightButton(int textId, final View.OnClickListener listener) {
        setRightButton(textId, true, listener);
    }

    /**
     * sure picks the confirm drawable and color pair; false picks the cancel pair.
     */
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
