/*
 * A RelativeLayout that inflates the brand and series filter layout, binds a new
 * BrandSeriesController to it and forwards each of its public setters to that controller. All
 * three constructors end in initView, so the controller exists before any setter can run. The
 * context must be a BaseActivity, because the controller casts it.
 */
package com.telveto.salesman.ui.filterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding2.FilterItemBinding;

import com.telveto.salesman.R;

import java.util.List;

public class BrandSeriesFilterView extends RelativeLayout {
    private FilterItemBinding binding;
    private BrandSeriesController controller;

    private void initView() {
        // Inflated with attachToRoot false and then attached by addView, so the binding's root
        // becomes a child of this view.
        binding = (FilterItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_brand_series_filter, this, false);
        controller = new BrandSeriesController(getContext());
        binding.setFilter(controller);
        addView(binding.getRoot());
    }

    public void setBrandData(List<String> list) {
        controller.setBrandList(list);
    }

    public void setBrandPopupWidth(int i) {
        controller.setBrandPopupWidth(i);
    }

    public void setSeriesData(List<String> list) {
        controller.setSeriesList(list);
    }

    public void setSeriesPopupWidth(int i) {
        controller.setSeriesPopupWidth(i);
    }

    /**
     * Besides setting the label, this makes the selection the one restored when a popup is later
     * dismissed without confirming.
     */
    public void setSelectedBrand(String str) {
        controller.selectBrand(str);
    }

    public void setUpdateDataListener(BrandSeriesController.OnSelectionChangedListener onSelectionChangedListener) {
        controller.setSelectionListener(onSelectionChangedListener);
    }

    public BrandSeriesFilterView(Context context) {
        this(context, null);
    }

    public BrandSeriesFilterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BrandSeriesFilterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }
}
