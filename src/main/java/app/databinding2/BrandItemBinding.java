/*
 * Binds one brand item view to a BrandSelector: the root layout's background and the title's text
 * and color follow the brand held in the selector's selectedBrand field. Setting the view model,
 * or a set on that observable field, records a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads the brand and
 * writes all three view properties. Views are written only inside executeBindings, so a state
 * change reaches the screen only after that pass.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model.recommend.BrandSelector;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.category.BrandBean;

public class BrandItemBinding extends CartBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public BrandItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of bound views: the root at index 0 and the title at index 1, which
        // goes to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private BrandItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; slot 0 holds selectedBrand, registered in executeBindings.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; it lies inside the 0x7 mask tested in executeBindings,
            // so every view is rewritten on the next pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setViewModel(BrandSelector ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 marks the view model as replaced, so the next pass reads selectedBrand from the
            // new object and re-registers on it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ObservableField<BrandBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableField<BrandBean> ViewModel, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; any other id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so a bit set by another caller while this pass runs is
            // kept for the next pass, not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrandSelector viewModel = this.mViewModel;
        // field declarations
        int titleTextColor = 0;
        boolean viewModelSelectedBrandSelected = false;
        Drawable rootLayoutBackground = null;
        String viewModelSelectedBrandBrand = null;
        ObservableField<BrandBean> viewModelSelectedBrand = null;
        BrandBean viewModelSelectedBrandGet = null;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedBrand
                    viewModelSelectedBrand = viewModel.selectedBrand;
                }
                // Re-registering on each pass moves the listener to the current field, or clears
                // it when the view model is null, so a replaced view model's field no longer
                // triggers rebinds.
                updateRegistration(0, viewModelSelectedBrand);


                if (viewModelSelectedBrand != null) {
                    // read viewModel.selectedBrand.get()
                    viewModelSelectedBrandGet = viewModelSelectedBrand.get();
                }


                // With no view model or no brand, selected stays false and the brand text null, so
                // the item shows the unselected color and background with an empty title.
                if (viewModelSelectedBrandGet != null) {
                    // read viewModel.selectedBrand.get().isSelected()
                    viewModelSelectedBrandSelected = viewModelSelectedBrandGet.isSelected();
                    // read viewModel.selectedBrand.get().getBrand()
                    viewModelSelectedBrandBrand = viewModelSelectedBrandGet.getBrand();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // These higher bits go only to the local copy and record which branch was taken;
                // the mask tests below look only at the low three bits.
                if(viewModelSelectedBrandSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.selectedBrand.get().isSelected() ? @color/b8 : @color/c20
                titleTextColor = viewModelSelectedBrandSelected ? getColorFromResource(titleText, R.color.b8) : getColorFromResource(titleText, R.color.c20);
                // read viewModel.selectedBrand.get().isSelected() ? @drawable/sa_bg_b8_r6 : @drawable/sa_bg_c20_r6
                rootLayoutBackground = viewModelSelectedBrandSelected ? getDrawableFromResource(rootLayout, R.drawable.sa_bg_b8_r6) : getDrawableFromResource(rootLayout, R.drawable.sa_bg_c20_r6);
        }
        // Example: a set on selectedBrand gives 0x1, and 0x1 & 0x7 is nonzero, so background, text
        // and color are all rewritten even if only the selection changed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSelectedBrandBrand);
            this.titleText.setTextColor(titleTextColor);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedBrand
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3, 5 (0x8L, 0x20L): viewModel.selectedBrand.get().isSelected() is false
        flags 4, 6 (0x10L, 0x40L): viewModel.selectedBrand.get().isSelected() is true
    flag mapping end*/
}
