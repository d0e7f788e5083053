/*
 * Binds one brand row from the brand held in the view model's observable brands field. The text
 * view shows the brand's name, and the text color and row background switch on the brand's
 * selected flag. Observable changes and invalidateAll set bits in dirtyFlags under the instance
 * lock. executeBindings takes and clears those bits, re-registers the observed field, and writes
 * the views only when one of the low three bits was set.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.category.BrandBean;

import app.bill.viewmodel.BrandViewModel;

public class BrandItemBindingImpl extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootView;

    /**
     * Starts with every bit set, so the binding reports pending work from creation; the
     * constructor's invalidateAll then replaces the value with 0x4.
     */
    private long dirtyFlags = -1L;

    public BrandItemBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }

    /**
     * Marks bit 0x1 only when the observed brand field reports its own change (fieldId 0); any
     * other property id returns false, so no rebind follows.
     */
    private boolean onBrandSelectedChanged(ObservableField<BrandBean> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBrandSelectedChanged((ObservableField<BrandBean>) observable, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        BrandViewModel ViewModel = this.mViewModel;
        Drawable drawableFromResource4 = null;
        boolean selected = false;
        int colorFromResource = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<BrandBean> brandField = null;
            if (ViewModel != null) {
                brandField = ViewModel.brands;
            }
            // Re-registers local field 0 on every pass, so a new view model's field becomes the
            // source of onFieldChange calls; a null field leaves nothing observed.
            updateRegistration(0, brandField);
            BrandBean brand = null;
            if (brandField != null) {
                brand = brandField.get();
            }
            // A missing view model, field or brand leaves str null and selected false, so the row
            // shows no text and takes the c20 color and background.
            if (brand != null) {
                selected = brand.isSelected();
                str = brand.getBrand();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            if (selected) {
                colorFromResource = getColorFromResource(tvText, R.color.b8);
                drawableFromResource4 = getDrawableFromResource(rootView, R.drawable.sa_bg_b8_r6);
            } else {
                colorFromResource = getColorFromResource(tvText, R.color.c20);
                drawableFromResource4 = getDrawableFromResource(rootView, R.drawable.sa_bg_c20_r6);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(rootView, drawableFromResource4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvText, str);
            tvText.setTextColor(colorFromResource);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Takes the root layout from bindings[0] and tvText from bindings[1], declares one observed
     * local field to the superclass, and ends with invalidateAll so the first bind runs.
     */
    private BrandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        rootView = (LinearLayout) bindings[0];
        // Clears the tags the layout set on these views so that mapBindings could find them.
        rootView.setTag(null);
        tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
