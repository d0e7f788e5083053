/*
 * Shows a full-width drop-down panel under an anchor view, holding a title, a two-column
 * selectable grid from FilterItemAdapter, and confirm and clear controls. show sizes the panel to
 * fill the screen below the anchor and slides it in. Confirm and a touch on the empty area start
 * the slide-out, whose end calls dismiss, while clear only empties the grid. restoreOnDismiss ties
 * these together: show sets it, confirm clears it, and the dismiss callback checks it to roll the
 * adapter back to its last snapshot.
 */
package com.telveto.salesman.ui.filterview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import app.databinding2.ListHeaderBinding2;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

import java.util.List;

public class FilterPopupWindow {
    private Activity activity;
    private FilterItemAdapter adapter;
    private OnConfirmListener confirmListener;
    private OnClearListener clearListener;
    private Animation dismissAnimation;
    /**
     * Together with lastHeight, lets the cached show and dismiss animations be reused until the
     * panel height differs from the previous show.
     */
    private boolean heightChanged = false;
    private int lastHeight;
    private ListHeaderBinding2 binding;
    private PopupWindow popupWindow;
    private boolean restoreOnDismiss = true;
    private Animation showAnimation;
    private OnPopupShowListener showListener;
    private FilterViewModel viewModel;

    public interface OnPopupShowListener {
        void onPopupShow(List<String> brands, List<String> series);
    }
    public interface OnConfirmListener {
        void onConfirm(List<String> brands, List<String> series);
    }

    public interface OnClearListener {
        void onClear(List<String> brand,List<String> series);
    }
    /**
     * str becomes the panel title. onDismissListener, if not null, runs on every dismissal, from
     * the animation or an outside touch, before the rollback.
     */
    public FilterPopupWindow(Activity activity, String str, PopupWindow.OnDismissListener onDismissListener) {
        this.activity = activity;
        this.viewModel = new FilterViewModel();
        this.binding = (ListHeaderBinding2) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ppw_goods_filter, null, false);
        this.binding.setViewModel(this.viewModel);
        this.viewModel.setTitle(str);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the last argument makes the popup
        // focusable; show replaces the height each time.
        this.popupWindow = new PopupWindow(this.binding.getRoot(), -1, -2, true);
        // A background drawable plus outside-touchable lets a touch outside the popup close it,
        // and that path also runs the rollback below.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(ViewUtils.getColorById(R.color.transparent)));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
            // Dismissed without confirming: go back to the previous selection.
            if (this.restoreOnDismiss) {
                this.adapter.restoreSelection();
            }
            // emptyView stays hidden until the next show animation finishes.
            this.binding.emptyView.setVisibility(View.INVISIBLE);
        });
        setupList(this.binding.recyclerView);
    }

    private Animation createShowAnimation(Context context, int i) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        // Starts i pixels down, and callers pass minus the popup height, so the content begins
        // above its place and slides to rest while fading in over 400 ms. fillAfter keeps the end
        // state.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) i, 0.0f);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private Animation createDismissAnimation(Context context, int i) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        // Mirrors the show animation but fades only to half opacity; dismiss runs when it ends.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) i);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private void setupList(RecyclerView recyclerView) {
        this.adapter = new FilterItemAdapter();
        this.adapter.setHasStableIds(true);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        // Action 0 is ACTION_DOWN, so the slide-out starts on first contact; returning false
        // leaves the event unconsumed.
        this.binding.emptyView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == 0) {
                startDismissAnimation();
            }
            return false;
        });
        // Clearing restoreOnDismiss before anything else keeps the dismiss callback from undoing
        // this choice; the getters also refresh the snapshots handed to the listener.
        this.binding.subtitleText.setOnClickListener(view -> {
            this.restoreOnDismiss = false;
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm(this.adapter.getSelectedBrands(), this.adapter.getSelectedSeries());
            }
            startDismissAnimation();
        });
        // Clear empties both selections but keeps the popup open; dismissing afterwards without
        // confirming brings back the last snapshot.
        this.binding.titleText.setOnClickListener(view -> {
            Logger.d("---->tvClearSelect%s%s", Boolean.valueOf(this.confirmListener != null), Boolean.valueOf(this.adapter == null));
            if (this.clearListener!=null){
                this.clearListener.onClear(this.adapter.getSelectedBrands(),this.adapter.getSelectedSeries());
            }
            this.adapter.clearSelection();
        });
    }

    public boolean show(View view) {
        PopupWindow popupWindow = this.popupWindow;
        // Returns false when the popup is already showing, so callers can skip setting their open
        // flag.
        if (popupWindow == null || popupWindow.isShowing()) {
            return false;
        }
        this.restoreOnDismiss = true;
        ViewUtils.hideKeyboard(view);
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Panel top in screen pixels is the anchor's bottom plus 1 dp. For example, an anchor at y
        // 200 with height 100 and 1 dp = 3 px gives 303, so on a 1920 px tall display the panel
        // height is 1617.
        int height = (iArr[1] + view.getHeight()) + ScreenUtils.dp2px(1.0f);
        int i = ScreenUtils.getDisplayMetrics().heightPixels - height;
        this.heightChanged = i != this.lastHeight;
        this.lastHeight = i;
        this.popupWindow.setHeight(i);
        // The drop-down is offset by the same 1 dp used in the height, so the panel exactly fills
        // the space below the anchor.
        this.popupWindow.showAsDropDown(view, 0, ScreenUtils.dp2px(1.0f));
        if (this.showListener != null) {
            this.showListener.onPopupShow(this.adapter.getSelectedBrands(), this.adapter.getSelectedSeries());
        }
        startShowAnimation();
        return true;
    }

    public void dismiss() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            Activity activity = this.activity;
            // Skips the dismiss while the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                this.popupWindow.dismiss();
            }
        }
    }

    public void setPopupWidth(int i) {
        Logger.d("---->resetPopupWindowWidth%s", Integer.valueOf(i));
        this.popupWindow.setWidth(i);
    }

    public void setItems(List<String> list) {
        this.viewModel.setItems(list);
        this.adapter.setItems(list);
    }

    public void setConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    private void startShowAnimation() {
        // Built on first use and rebuilt when the height changed, because the slide distance
        // equals the popup height.
        if (this.showAnimation == null || this.heightChanged) {
            this.showAnimation = createShowAnimation(this.activity, -this.popupWindow.getHeight());
            this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            });
        }
        this.popupWindow.getContentView().startAnimation(this.showAnimation);
    }

    private void startDismissAnimation() {
        if (this.dismissAnimation == null || this.heightChanged) {
            // emptyView hides as soon as the slide starts and dismiss runs at its end, so each
            // animated close goes through the same dismiss callback.
            this.dismissAnimation = createDismissAnimation(this.activity, -this.popupWindow.getHeight());
            this.dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    binding.emptyView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }
            });
        }
        this.popupWindow.getContentView().startAnimation(this.dismissAnimation);
    }

    public FilterItemAdapter getAdapter() {
        return this.adapter;
    }
}
