/*
 * A styled result dialog with an optional content view, success title, failure icon and prompt,
 * and up to two buttons. Setters store text, listeners and flags, and some also push values to
 * views at once. That works because the constructor inflates the layout and finds each view before
 * any setter can run. onCreate then applies the stored state, showing each part only when its
 * text, drawable or view is present, and gives both buttons handlers that may dismiss before
 * calling the caller's listener. show() holds back display while the owning Activity is finishing.
 */
package com.telveto.salesman.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

public class ResultDialog extends Dialog {
    private Button leftButton;
    private Button rightButton;
    private AppCompatImageView failIcon;
    private TextView failPromptView;
    private TextView successTitleView;
    private LinearLayout contentContainer;
    private View content;
    private ViewGroup.LayoutParams contentLayoutParams;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private String leftButtonText;
    private String rightButtonText;
    private String failPromptText;
    private String successTitleText;
    private Drawable iconDrawable;
    /**
     * Whether a button click dismisses the dialog before its listener runs; cancelOnRightClick is
     * set by setRightButton.
     */
    private boolean cancelOnLeftClick = true;
    private boolean cancelOnRightClick = true;
    /**
     * Horizontal padding put on the content container in onCreate, and only when content layout
     * params are present.
     */
    private int contentPaddingLeft = ScreenUtils.dp(15.0F);
    private int contentPaddingRight = ScreenUtils.dp(15.0F);
    /**
     * Chooses which of the two right-button background drawables getButtonBackgroundRes returns.
     */
    private boolean useRoundedButtons = true;

    public ResultDialog(Context context) {
        super(context, R.style.CustomerDialogTheme);
        initViews();
    }

    private void initViews() {
        final int width = ScreenUtils.getDisplayMetrics().widthPixels;
        final int height = ScreenUtils.getDisplayMetrics().heightPixels;
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width - ScreenUtils.dp(30.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.layout_scan_result_dialog, null));

        final Window window = this.getWindow();
        // Decor padding of 15dp at the sides and 70dp at top and bottom, together with a
        // MATCH_PARENT width, keeps the dialog 15dp inside each screen edge.
        window.getDecorView().setPadding(ScreenUtils.dp(15.0F), ScreenUtils.dp(70.0F), ScreenUtils.dp(15.0F), ScreenUtils.dp(70.0F));
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Views are looked up here, during construction, so builder setters that touch views may
        // be called before show().
        contentContainer = (LinearLayout)findViewById(R.id.fl_content);
        final LinearLayout dialogLayout = findViewById(R.id.ll_dialog);

        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button)findViewById(R.id.btn_right);
        successTitleView = (TextView) findViewById(R.id.tv_succeed_title);
        failIcon = findViewById(R.id.iv_fail_prompt);
        failPromptView = (TextView)findViewById(R.id.tv_fail_prompt);
    }

    /**
     * Writes the text to the view now and keeps it for onCreate, where empty text hides the left
     * button.
     */
    public ResultDialog setLeftButtonText(String leftText, View.OnClickListener clickListener) {
        this.leftButtonText = leftText;
        this.leftClickListener = clickListener;
        this.leftButton.setText(this.leftButtonText);
        return this;
    }

    /**
     * A null view leaves any existing content in place; onCreate re-adds the stored view, or hides
     * the container when it is null.
     */
    public ResultDialog setContent(View content) {
        this.content = content;
        if (this.content != null) {
            this.contentContainer.removeAllViews();
            this.contentContainer.addView(this.content);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // removeAllViews runs before each addView because the same content view may already sit in
        // the container from setContent, and addView rejects a view that already has a parent.
        if (this.content != null) {
            if (this.contentLayoutParams != null) {
                this.contentContainer.removeAllViews();
                this.contentContainer.addView(this.content, this.contentLayoutParams);
                this.contentContainer.setPadding(contentPaddingLeft, this.contentContainer.getPaddingTop()
                                                    , contentPaddingRight, this.contentContainer.getPaddingBottom());
            } else {
                this.contentContainer.removeAllViews();
                this.contentContainer.addView(this.content);
            }
            this.contentContainer.setVisibility(View.VISIBLE);
        } else {
            this.contentContainer.setVisibility(View.GONE);
        }

        // With no left text the left button is hidden; the right button's background comes from
        // getButtonBackgroundRes either way.
        if (FormatUtils.isEmpty(leftButtonText)) {
            leftButton.setVisibility(View.GONE);
            rightButton.setBackground(ViewUtils.getDrawable(getButtonBackgroundRes()));
        } else {
            this.leftButton.setText(this.leftButtonText);
            this.leftButton.setVisibility(View.VISIBLE);
            this.rightButton.setBackground(ViewUtils.getDrawable(getButtonBackgroundRes()));
        }
        // Dismisses first when cancelOnLeftClick is set, then calls the caller's listener, which
        // may be null.
        this.leftButton.setOnClickListener(v -> {
            if (this.cancelOnLeftClick) {
                this.dismiss();
            }
            if (this.leftClickListener != null) {
                this.leftClickListener.onClick(v);
            }
        });

        if (FormatUtils.isEmpty(rightButtonText)) {
            this.rightButton.setVisibility(View.GONE);
        } else {
            this.rightButton.setText(this.rightButtonText);
            this.rightButton.setVisibility(View.VISIBLE);
        }

        // Empty prompt or title text, or a null icon drawable below, hides that view, so unset
        // parts take no space.
        if (FormatUtils.isEmpty(failPromptText)) {
            this.failPromptView.setVisibility(View.GONE);
        } else {
            this.failPromptView.setVisibility(View.VISIBLE);
            this.failPromptView.setText(this.failPromptText);
        }

        if (FormatUtils.isEmpty(successTitleText)) {
            this.successTitleView.setVisibility(View.GONE);
        } else {
            this.successTitleView.setVisibility(View.VISIBLE);
            this.successTitleView.setText(this.successTitleText);
        }

        if (iconDrawable == null) {
            this.failIcon.setVisibility(View.GONE);
        } else {
            this.failIcon.setVisibility(View.VISIBLE);
            // The icon drawable is applied as the view background, not as an image source.
            this.failIcon.setBackground(this.iconDrawable);
        }

        this.rightButton.setOnClickListener(v -> {
            if (this.cancelOnRightClick) {
                this.dismiss();
            }
            if (this.rightClickListener != null) {
                this.rightClickListener.onClick(v);
            }
        });
    }

    @Override
    public void show() {
        // Shows only when the wrapping Activity is not finishing and the dialog is not already
        // showing; a context with no Activity in its chain shows without these checks.
        final Activity activity = findActivity(this.getContext());
        if (activity != null) {
            if (!activity.isFinishing()) {
                if (!isShowing()) {
                    super.show();
                }
            }
        } else {
            super.show();
        }

    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrapper layers until an Activity appears, and returns null once
        // the chain reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ResultDialog setLeftButtonRes(int rsdId, View.OnClickListener clickListener) {
        this.setLeftButtonText(FormatUtils.getString(rsdId), clickListener);
        return this;
    }

    /**
     * Unlike setRightButtonText, this stores the text without touching the view, leaving onCreate
     * to apply it, and also sets whether the click dismisses.
     */
    public ResultDialog setRightButton(String text, View.OnClickListener clickListener, boolean cancelOnClick) {
        this.rightButtonText = text;
        this.rightClickListener = clickListener;
        this.cancelOnRightClick = cancelOnClick;
        return this;
    }

    public ResultDialog setFailPrompt(String errorMessage) {
        this.failPromptText = errorMessage;
        return this;
    }

    public ResultDialog setIcon(Drawable drawable) {
        this.iconDrawable = drawable;
        // A null drawable clears the background now, and onCreate then hides the icon.
        this.failIcon.setBackground(this.iconDrawable);
        return this;
    }

    public void setButtonRounded(boolean rounded) {
        this.useRoundedButtons = rounded;
        // Applies the chosen background right away; onCreate applies it again on first show.
        this.rightButton.setBackground(ViewUtils.getDrawable(getButtonBackgroundRes()));
    }

    public int getButtonBackgroundRes() {
        return useRoundedButtons ? R.drawable.sl_bt_bottom_right_c6_r8 : R.drawable.sa_bg_bottom_left_and_right_c2_r8;
    }

    public ResultDialog setRightButtonText(String rightButtonText, View.OnClickListener clickListener) {
        this.rightButtonText = rightButtonText;
        this.rightClickListener = clickListener;
        this.rightButton.setText(rightButtonText);
        return this;
    }

    public ResultDialog setSuccessTitle(String title) {
        this.successTitleText = title;
        // Updates the text now; onCreate decides visibility from whether the text is empty.
        this.successTitleView.setText(this.successTitleText);
        return this;
    }
}
