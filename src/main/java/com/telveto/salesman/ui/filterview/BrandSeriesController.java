/*
 * Drives a two-part brand and series filter. It owns one FilterPopupWindow per part and exposes
 * observable label text and open flags for a bound layout. Opening a popup sets its open flag, and
 * that popup's dismiss callback clears it again. Confirming turns the chosen items into a label,
 * and the listener receives both labels only when a label actually changed. The static indicator
 * methods take a flag and a label to rotate an arrow and recolour the text, so the "all" labels
 * look different from a real choice.
 */
package com.telveto.salesman.ui.filterview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.orhanobut.logger.Logger;

import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.List;

public class BrandSeriesController {
    /**
     * Resolved once when the class loads, then compared by value with the observable labels to
     * tell "nothing chosen" from a real choice.
     */
    private static final String allBrandLabel = FormatUtils.getString(R.string.all_brand);
    private static final String allSeriesLabel = FormatUtils.getString(R.string.all_series);
    public ObservableBoolean brandOpen = new ObservableBoolean();
    public ObservableField<String> brand = new ObservableField(FormatUtils.getString(R.string.all_brand));
    private FilterPopupWindow brandPopup;
    private Context context;
    private OnSelectionChangedListener listener;
    public ObservableBoolean seriesOpen = new ObservableBoolean();
    public ObservableField<String> series = new ObservableField(FormatUtils.getString(R.string.all_series));
    private FilterPopupWindow seriesPopup;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(String str, String str2);
    }

    /**
     * The context must be a BaseActivity, since initPopups casts it for both popups.
     */
    public BrandSeriesController(Context context) {
        this.context = context;
        initPopups();
    }

    private void initPopups() {
        // Each dismiss callback resets only its own open flag, so the two arrows change
        // independently.
        this.brandPopup = new FilterPopupWindow((BaseActivity) this.context, FormatUtils.getString(R.string.brand_empty), () -> this.brandOpen.set(false));
        this.seriesPopup = new FilterPopupWindow((BaseActivity) this.context, FormatUtils.getString(R.string.series_empty), () -> this.seriesOpen.set(false));
        this.brandPopup.setConfirmListener(new FilterPopupWindow.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> list, List<String> list2) {
                String joinStrings = FormatUtils.joinStrings(list);
                if (list == null || list.isEmpty()) {
                    if (!brand.get().equals(BrandSeriesController.allBrandLabel)) {
                        brand.set(BrandSeriesController.allBrandLabel);
                    } else {
                        return;
                    }
                } else if (!brand.get().equals(joinStrings)) {
                    brand.set(joinStrings);
                } else {
                    return;
                }
                if (listener != null) {
                    Logger.d("---->brand==%s;series==%s", brand.get(), series.get());
                    listener.onSelectionChanged(brand.get(), series.get());
                }
            }
        });
        this.seriesPopup.setConfirmListener(new FilterPopupWindow.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> list, List<String> list2) {
                if (list == null || list.isEmpty()) {
                    if (!series.get().equals(BrandSeriesController.allSeriesLabel)) {
                        series.set(BrandSeriesController.allSeriesLabel);
                    } else {
                        return;
                    }
                } else if (!series.get().equals(FormatUtils.joinOrDefault(list, BrandSeriesController.allSeriesLabel))) {
                    series.set(FormatUtils.joinOrDefault(list, BrandSeriesController.allSeriesLabel));
                } else {
                    return;
                }
                if (listener != null) {
                    listener.onSelectionChanged(brand.get(), series.get());
                }
            }
        });
    }

    // Rotates the arrow when the open state changes; otherwise only refreshes the colours.
    private static void applyIndicatorState(ImageView imageView, TextView textView, boolean z, String str) {
        // The tag holds the last open state applied to this arrow. A null tag on the first call,
        // or a different state, starts a rotation; the same state skips it, so rebinding with an
        // unchanged flag does not spin the arrow again.
        if (imageView.getTag() == null || ((Boolean) imageView.getTag()).booleanValue() != z) {
            imageView.setTag(Boolean.valueOf(z));
            Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (allBrandLabel.equals(str) || allSeriesLabel.equals(str)) {
                        textView.setTextColor(ViewUtils.getColorById(R.color.c5));
                        imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_drop_down_c5));
                    } else {
                        textView.setTextColor(ViewUtils.getColorById(R.color.c6));
                        imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_drop_down_c6));
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            };
            // Opening turns the arrow from 0 to 180 degrees and closing turns it back, pivoting on
            // the image centre (type 1 is relative to the view itself). fillAfter keeps the end
            // angle after the 400 ms run, and the colours change only when it ends.
            RotateAnimation rotateAnimation = z ? new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f) : new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setAnimationListener(animationListener);
            rotateAnimation.setDuration(400);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        } else if (allBrandLabel.equals(str) || allSeriesLabel.equals(str)) {
            textView.setTextColor(ViewUtils.getColorById(R.color.c5));
            imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_drop_down_c5));
        } else {
            textView.setTextColor(ViewUtils.getColorById(R.color.c6));
            imageView.setImageDrawable(ViewUtils.getDrawable(R.drawable.icon_arrow_drop_down_c6));
        }
    }

    /**
     * The flag is set only when show really opened the popup, so a tap while it is already showing
     * changes nothing.
     */
    public void showBrandPopup(View view) {
        if (brandPopup.show(view)) {
            brandOpen.set(true);
        }
    }

    public void showSeriesPopup(View view) {
        if (seriesPopup.show(view)) {
            seriesOpen.set(true);
        }
    }

    /**
     * selectItem replaces the whole selection with str only if str is one of the items; otherwise
     * the earlier selection stays. getSelectedBrands also overwrites the adapter's snapshot, so
     * this becomes the selection that a later dismiss without confirming restores.
     */
    public void selectBrand(String str) {
        this.brandPopup.getAdapter().selectItem(str);
        List<String> selectedBrands = this.brandPopup.getAdapter().getSelectedBrands();
        String joinStrings = FormatUtils.joinStrings(selectedBrands);
        if (selectedBrands != null && !selectedBrands.isEmpty()) {
            if (brand.get().equals(str)) {
                return;
            }
            brand.set(joinStrings);
        } else {
            // An empty selection falls back to the all-brand label, and the listener is called
            // even if that label was already shown.
            brand.set(allBrandLabel);
        }
        if (this.listener != null) {
            Logger.d("---->brand==%s;series==%s", brand.get(), series.get());
            this.listener.onSelectionChanged(this.brand.get(), this.series.get());
        }
    }

    /**
     * setItems drops the selection and its snapshots, so the label is reset to match; the listener
     * is not called.
     */
    public void setBrandList(List<String> list) {
        this.brandPopup.setItems(list);
        this.brand.set(FormatUtils.getString(R.string.all_brand));
    }

    public void setSeriesList(List<String> list) {
        this.seriesPopup.setItems(list);
        this.series.set(FormatUtils.getString(R.string.all_series));
    }

    /**
     * Finds the brand arrow and text inside the given layout by id and applies the open flag and
     * label to them.
     */
    public static void updateBrandIndicator(RelativeLayout relativeLayout, boolean z, String str) {
        applyIndicatorState((ImageView) relativeLayout.findViewById(R.id.iv_brand), (TextView) relativeLayout.findViewById(R.id.tv_brand), z, str);
    }

    public static void updateSeriesIndicator(RelativeLayout relativeLayout, boolean z, String str) {
        applyIndicatorState((ImageView) relativeLayout.findViewById(R.id.iv_series), (TextView) relativeLayout.findViewById(R.id.tv_series), z, str);
    }

    public void setBrandPopupWidth(int i) {
        this.brandPopup.setPopupWidth(i);
    }

    public void setSeriesPopupWidth(int i) {
        this.seriesPopup.setPopupWidth(i);
    }

    public void setSelectionListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.listener = onSelectionChangedListener;
    }
}
