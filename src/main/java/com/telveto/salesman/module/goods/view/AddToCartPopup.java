/*
 * Shows a popup anchored to the bottom of the screen where the user picks a quantity of one goods
 * item before adding it to the cart. The constructor builds the popup, its binding and its view
 * model once. `show` loads a goods item into them, sets the quantity limits from its stock and
 * dims the activity window. Every dismissal, whether from a button or from a touch outside, runs
 * the dismiss listener, which restores the window to full opacity.
 */
package com.telveto.salesman.module.goods.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import app.databinding2.AmountDetailBinding;
import app.ui.filter.goods.GoodsCartViewModel;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;

/**
 * @description: 加入购物车选择商品数量弹窗
 */
public class AddToCartPopup {

    /**
     * Owner of the window being dimmed; `show` and `dismiss` check whether it is finishing before
     * touching the popup.
     */
    private Activity activity;
    private PopupWindow popupWindow;
    private GoodsCartViewModel viewModel;
    private AmountDetailBinding binding;

    public AddToCartPopup(Activity activity) {
        this.activity = activity;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ppw_add_goods_to_cart, null, false);
        this.viewModel = new GoodsCartViewModel();
        binding.setViewModel(viewModel);
        // The final `true` makes the popup focusable so its quantity field can receive keyboard
        // input, and the resize input mode keeps the field above the soft keyboard.
        this.popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.popupWindow.setAnimationStyle(R.style.PopupEnterFromBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        // Alpha is restored here rather than in `dismiss`, so outside touches and back presses
        // also undim the window.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0f));

        binding.priceText.setOnClickListener(v -> {
            dismiss();
        });
        binding.nameText.setOnClickListener(v -> {
            // The popup closes only when `addToCart` reports success for the entered amount;
            // otherwise it stays open so the user can correct the amount.
            if (viewModel.addToCart(binding.amountWidget.getAmount())) {
                dismiss();
            }
        });
    }

    /**
     * 显示弹窗
     * @param rootView 父布局
     */
    public void show(View rootView, Goods goods) {
        // A second call while the popup is open is ignored, so the goods already on display are
        // not replaced.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        setWindowAlpha(0.35f);
        viewModel.toggleGoods(goods);
        // The starting amount is 1, or 0 when stock is 0, and the maximum is the stock, so an item
        // with no stock starts at 0 and cannot go above it.
        binding.amountWidget.setAmount(goods.getStock() == 0 ? 0 : 1);
        binding.amountWidget.setMaxAmount(goods.getStock());
        binding.amountWidget.setInputHint(goods.getStockFormat());
        binding.amountWidget.setInputPromptOnLimit(goods.getStockFormat(), true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Changes the alpha of the whole activity window: 0.35 behind the open popup, 1.0 after it
     * closes.
     */
    private void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Does nothing when the popup is not showing or the activity is finishing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                popupWindow.dismiss();
            }
        }
    }
}
