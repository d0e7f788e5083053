/*
 * Stepper with an editable count. Minus and plus clicks step the int amount within
 * minAmount..maxAmount, and tapping the number opens a dialog where a value can be typed. Styled
 * attributes size the buttons and the number. Changes made by the user go through
 * setAmountAndNotify, which fires onAmountChanged; setAmount changes the value without a callback.
 * Reaching a limit calls onMinReached or onMaxReached, and the text colours show whether each
 * direction is still open. A main-looper Handler delays showing and hiding the keyboard by 100 ms
 * around the dialog.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.StyleableIds;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

public class AmountWidget extends RelativeLayout {
    private int minAmount;
    private int maxAmount;
    /**
     * Starts at 0, below the default minimum of 1, until setAmount or a click changes it.
     */
    private int amount;
    private boolean inputable;
    private TextView decreaseView;
    private TextView increaseView;
    private TextView amountText;
    private EditText inputEdit;
    private MessageDialog inputDialog;
    /**
     * Toast text for hitting the maximum. Typed input shows it whenever it is non-empty; plus
     * clicks show it only when promptOnLimit is set.
     */
    private String inputMaxPrompt;
    private AmountListener listener;
    private Handler handler;
    private boolean promptOnLimit;

    public AmountWidget(Context context) {
        super(context);
        minAmount = 1;
        maxAmount = 100;
        inputable = true;
        handler = new Handler(Looper.getMainLooper());
        promptOnLimit = false;
        initView(null);
    }

    public AmountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        minAmount = 1;
        maxAmount = 100;
        inputable = true;
        handler = new Handler(Looper.getMainLooper());
        promptOnLimit = false;
        initView(attrs);
    }

    public AmountWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        minAmount = 1;
        maxAmount = 100;
        inputable = true;
        handler = new Handler(Looper.getMainLooper());
        promptOnLimit = false;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_amount_widget, this);
        decreaseView = (TextView) findViewById(R.id.tv_decrease);
        increaseView = (TextView) findViewById(R.id.tv_increase);
        amountText = (TextView) findViewById(R.id.tv_amount);

        decreaseView.setOnClickListener(v -> {
            // An amount above the maximum, for example after setMaxAmount lowered it, snaps
            // straight to the maximum instead of stepping down by one.
            if (amount > maxAmount) {
                setAmountAndNotify(maxAmount);
            } else if (amount >= minAmount + 1) {
                setAmountAndNotify(amount - 1);
            } else {
                if (listener != null) {
                    listener.onMinReached();
                    updateButtonStatus();
                }
            }
        });

        increaseView.setOnClickListener(v -> {
            if (amount < maxAmount) {
                setAmountAndNotify(amount + 1);
            } else {
                if (listener != null) {
                    listener.onMaxReached();
                    // Plus clicks at the maximum toast only when enabled through
                    // setInputPromptOnLimit.
                    if (promptOnLimit) {
                        if (!FormatUtils.isEmpty(inputMaxPrompt)) {
                            ToastUtils.showToast(inputMaxPrompt);
                        }
                    }
                    updateButtonStatus();
                }
            }
        });

        inputDialog = new MessageDialog(getContext());
        inputDialog.setTitle(R.string.modify_amount);
        inputEdit = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.layout_amount_edit, null);
        // The edit field has a fixed size of 150x45 dp inside the dialog.
        inputDialog.setCustomView(inputEdit, new ViewGroup.LayoutParams(ScreenUtils.dp2px(150.0F), ScreenUtils.dp2px(45.0F)));
        inputDialog.setLeftButton(R.string.cancel, v -> inputDialog.dismiss());
        inputDialog.setRightButton(R.string.sure, v -> {
            setInputAmount(inputEdit.getText());
            inputDialog.dismiss();
        });
        // Every dismiss, whether by cancel or confirm, hides the keyboard 100 ms later.
        inputDialog.setOnDismissListener(dialog -> handler.postDelayed(() -> ViewUtils.hideKeyboard(AmountWidget.this),
                100));

        amountText.setOnClickListener(v -> {
            if (inputable) {
                // Prefills the current amount, with the cursor placed at its end.
                inputEdit.setText(String.valueOf(amount));
                // 输入数字内容立即到末尾
                inputEdit.setSelection(inputEdit.length());
                inputDialog.show();
                // The keyboard is requested 100 ms after the dialog is shown.
                handler.postDelayed(() -> ViewUtils.requestFocusAndShowKeyboard(inputEdit), 100);
            }
        });

        // Index 0 is the button width, default 54 px, and index 1 is the number's minimum width,
        // default 68 px. getIndex lists only attributes that are present, so unset ones leave the
        // layout's sizes unchanged.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.AmountWidgetStyleable);
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    int buttonWidth = typedArray.getDimensionPixelSize(0, 54);
                    decreaseView.setWidth(buttonWidth);
                    increaseView.setWidth(buttonWidth);
                    break;
                case 1:
                    amountText.setMinWidth(typedArray.getDimensionPixelSize(1, 68));
                    break;
            }
        }
        // Returns the TypedArray for reuse, so it must not be read after this call.
        typedArray.recycle();
    }

    private void setAmountAndNotify(int amount) {
        // The listener fires only on an actual change, but the colours are refreshed either way.
        if (this.amount != amount) {
            this.amount = amount;
            amountText.setText(String.valueOf(amount));
            if (listener != null) {
                listener.onAmountChanged(amount);
            }
        }
        updateButtonStatus();
    }

    private void setInputAmount(Editable edited) {
        int inputCount= 0;
        if (edited != null && edited.length() > 0) {
            String value = edited.toString();
            // Empty input counts as 0 and is then raised to minAmount. Integer.parseInt throws
            // NumberFormatException for text it cannot parse, such as a value beyond the int
            // range.
            inputCount = Integer.parseInt(value);
        }

        // Worked example with min 1 and max 100: typing 250 yields 100 with onMaxReached and the
        // prompt toast, and typing 0 yields 1 with onMinReached.
        if (inputCount < minAmount) {
            inputCount = minAmount;
            if (listener != null) listener.onMinReached();
        }
        if (maxAmount < inputCount) {
            inputCount = maxAmount;
            if (listener != null) {
                listener.onMaxReached();
            }
            // Typed overflow shows the toast whenever a prompt is set, regardless of
            // promptOnLimit.
            if (!FormatUtils.isEmpty(inputMaxPrompt)) {
                ToastUtils.showToast(inputMaxPrompt);
            }
        }
        setAmountAndNotify(inputCount);
    }

    private void setTvDecreaseStatus(boolean enabled) {
        decreaseView.setTextColor(ViewUtils.getColorById(enabled ? R.color.c5 : R.color.c2));
    }

    private void setTvIncreaseStatus(boolean enabled) {
        increaseView.setTextColor(ViewUtils.getColorById(enabled ? R.color.c5 : R.color.c2));
    }

    public int getAmount() {
        return amount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    /**
     * Programmatic update: only the text and colours change, with no listener call.
     */
    public void setAmount(int amount) {
        if (this.amount != amount) {
            this.amount = amount;
            amountText.setText(String.valueOf(amount));
        }
        updateButtonStatus();
    }

    public void setAmountWidgetListener(AmountListener listener) {
        this.listener = listener;
    }

    public void setInputHint(String hint) {
        inputEdit.setHint(hint);
    }

    public void setInputMaxPrompt(String prompt) {
        inputMaxPrompt = prompt;
        // Clears promptOnLimit, so plus clicks at the maximum no longer show the toast.
        promptOnLimit = false;
    }

    /**
     * @param prompt 限制提示内容
     * @param isPromptOnLimit 点击到达最大值，是否弹出提示
     */
    public void setInputPromptOnLimit(String prompt, boolean isPromptOnLimit) {
        inputMaxPrompt = prompt;
        promptOnLimit = isPromptOnLimit;
    }

    public void setInputable(boolean inputable) {
        this.inputable = inputable;
    }

    public void setMaxAmount(int maxAmount) {
        // Only the colour is updated; the current amount is not clamped to the new limit.
        this.maxAmount = maxAmount;
        // 数量增加按钮状态更新
        setTvIncreaseStatus(amount < maxAmount);
    }

    public void setMinAmount(int minAmount) {
        // Only the colour is updated; the current amount is not raised to the new limit.
        this.minAmount = minAmount;
        // 数量减少按钮状态更新
        setTvDecreaseStatus(amount > minAmount);
    }

    /**
     * Colour c5 marks a direction that is still open and c2 one that is blocked.
     */
    private void updateButtonStatus() {
        setTvDecreaseStatus(amount > minAmount);
        setTvIncreaseStatus(amount < maxAmount);
    }

    public interface AmountListener {
        void onAmountChanged(int amount);
        void onMaxReached();
        void onMinReached();
    }
}
