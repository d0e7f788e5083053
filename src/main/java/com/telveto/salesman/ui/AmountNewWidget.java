/*
 * Plus/minus stepper whose count is held in an ObservableInt. Clicks and setAmount change that
 * value, and a property-change callback then refreshes the icons, visibility and text and reports
 * the value to the listener. The count text and the minus icon are hidden while the count is at a
 * minimum of 0, so only the plus icon shows at zero.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.Observable;

import app.helper.ViewUtils;
import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;

public class AmountNewWidget extends RelativeLayout {
    private ObservableInt amount;
    private Observable.OnPropertyChangedCallback amountChangeListener;
    private ImageView decreaseView;
    private ImageView increaseView;
    private TextView amountText;
    private OnAmountChangeListener listener;
    private boolean decreaseDisabled;
    private boolean increaseDisabled;
    private int minAmount = 0;
    private int maxAmount = 99;

    /**
     * Goes through the observable, so the callback refreshes the view and notifies the listener.
     * ObservableInt does not fire a change when the value is the same.
     */
    public void setAmount(int amount) {
        Logger.d("---->setAmount%s",amount);
        this.amount.set(amount);
    }

    public void setAmountNewWidgetListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored. The buttons reflect the new limit at the next value change.
     */
    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }


    /**
     * Refreshes immediately, which also calls the listener with the current value.
     */
    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
        updateView(amount.get());

    }

    public AmountNewWidget(Context context) {
        this(context, null);
    }


    public AmountNewWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public AmountNewWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        amount = new ObservableInt();
        // The flags match the initial count of 0 under the default limits. updateView first runs
        // on the first value change or on setMinAmount.
        decreaseDisabled = true;
        increaseDisabled = false;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_new_amount_widget, this);
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
        decreaseView = (ImageView) findViewById(R.id.tv_new_decrease);
        increaseView = (ImageView) findViewById(R.id.tv_new_increase);
        amountText = (TextView) findViewById(R.id.tv_new_amount);

        amountText.setVisibility(INVISIBLE);
        decreaseView.setVisibility(INVISIBLE);

        // At a limit, clicks are ignored rather than clamped. The flags are recomputed in
        // updateView after each change.
        decreaseView.setOnClickListener(v -> { // 点击了左减号
            if (!decreaseDisabled) {
                amount.set(amount.get() - 1);
            }
        });
        increaseView.setOnClickListener(v -> { // 点击了右加号
            if (!increaseDisabled) {
                amount.set(amount.get() + 1);
            }
        });

        amountChangeListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateView(amount.get());
            }
        };
        amount.addOnPropertyChangedCallback(amountChangeListener);
    }

    private void updateView(int value) {
        // Worked example with min 0 and max 99: a value of 0 disables minus and, because min is 0,
        // hides the count and the minus icon. A value of 1 shows both.
        increaseDisabled = value >= maxAmount;
        decreaseDisabled = value <= minAmount;
        amountText.setVisibility(decreaseDisabled && minAmount == 0 ? INVISIBLE : VISIBLE);
        decreaseView.setVisibility(decreaseDisabled && minAmount == 0 ?  INVISIBLE: VISIBLE);
        decreaseView.setBackground(ViewUtils.getDrawable(decreaseDisabled ? R.drawable.icon_minus_gray : R.drawable.icon_minus_blue));
        increaseView.setBackground(ViewUtils.getDrawable(increaseDisabled ? R.drawable.icon_plus_gray : R.drawable.icon_plus_blue));
        amountText.setText(String.valueOf(value));

        // Fires on every refresh, including those from setAmount and setMinAmount, not only on
        // clicks.
        notifyListener(value);

    }

    public void notifyListener(int value) {
        if (listener != null) {
            listener.onAmountChanged(value);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(int amount);
    }

}
