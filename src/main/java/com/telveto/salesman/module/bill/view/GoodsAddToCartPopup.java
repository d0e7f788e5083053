/*
 * A bottom popup that lets the user choose an amount of one RecommendGoods and add it to the cart.
 * The constructor inflates the layout once and wires a single RecommendGoodsViewModel as both the
 * binding's view model and the amount widget's listener. show loads new goods into that model,
 * resets the amount and dims the activity window, and any dismissal restores full opacity.
 * Confirming copies the entered amount onto the selected goods, closes the popup and passes the
 * goods to ScanMatchViewModel.addToCart.
 */
package com.telveto.salesman.module.bill.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import app.bill.viewmodel.RecommendGoodsViewModel;
import app.databinding2.AmountItemBinding2;
import app.helper.ToastUtils;
import app.helper.ViewUtils;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;

public class GoodsAddToCartPopup {

    private Activity activity;

    private PopupWindow popupWindow;

    private RecommendGoodsViewModel viewModel;
    private AmountItemBinding2 binding;

    public GoodsAddToCartPopup(Activity activity) {
        this.activity = activity;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ppw_add_category_goods_to_cart, null, false);
        viewModel = new RecommendGoodsViewModel();
        binding.setViewModel(viewModel);
        binding.amountWidget.setAmountWidgetListener(viewModel);
        // The popup is full-width and as tall as its content. The last argument makes it
        // focusable, so the amount field can take keyboard input.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ADJUST_RESIZE lets the popup shift above the soft keyboard while the amount is typed.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.PopupEnterFromBottom);
        // A background is set along with outside touchability so taps outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        popupWindow.setOutsideTouchable(true);
        // Every way of closing, including outside taps, restores the window alpha that show
        // lowered.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.f));

        // Tapping priceText closes the popup without adding anything.
        binding.priceText.setOnClickListener(view -> dismiss());

        binding.nameText.setOnClickListener(view -> {
            // A zero or negative amount shows an error toast and keeps the popup open.
            if (binding.amountWidget.getAmount() <= 0) {
                ToastUtils.showToast(R.string.add_to_cart_amount_error);
                return;
            }
            // The quantity is written onto the goods before dismiss and addToCart, so the cart
            // receives the entered amount.
            viewModel.selectedGoods.get().setQuantity(binding.amountWidget.getAmount());
            Logger.d("---->goodsId%Spushtype%S",viewModel.selectedGoods.get().getGoodsId(), viewModel.selectedGoods.get().getPushType());
            dismiss();
            ScanMatchViewModel.addToCart(viewModel.selectedGoods.get());
        });
    }

    public void show(View view, RecommendGoods goods) {
        // Showing is skipped when the popup is already visible or the activity is gone or
        // finishing, so repeated taps cannot stack popups.
        if (popupWindow == null || popupWindow.isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        // The window is dimmed to 35% opacity while the popup is up.
        setWindowAlpha(0.35f);
        viewModel.selectGoods(goods);
        // One popup and model are reused for every goods item, so position and state are reset on
        // each show after the new goods are loaded.
        viewModel.selectedPosition.set(-1);
        viewModel.refreshGoodsState();
        //reset amount
        binding.amountWidget.setAmount(1);
        binding.amountWidget.setInputHint("");
        // setFlags replaces all paint flags, so anti-aliasing is listed again next to the
        // strike-through.
        binding.unitText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    public void dismiss() {
        // The same guards apply as in show, so calling dismiss on a hidden popup or a finishing
        // activity does nothing.
        if (popupWindow == null || !popupWindow.isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        popupWindow.dismiss();
    }
}
