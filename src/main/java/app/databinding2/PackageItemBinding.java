/*
 * Binds one package row to the package held in a PackageSelector's selectedPackage observable. It
 * writes the price, amount, original-price and title texts, and shows textNoneStatus only when the
 * package asks for its original price. A long of dirty bits records what changed: 0x1 for the
 * observed field, 0x2 for a new view model and 0x4 for a full refresh. Each change path sets its
 * bit under the object lock and requests a rebind, and executeBindings snapshots and clears the
 * bits before it writes any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.PackageSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.goods.Package;

public class PackageItemBinding extends OrderListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression: rcv_suit lands in slot 5 of the mapped array,
     * which the constructor hands to the superclass as its RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rcv_suit, 5);
    }

    // views
    private final LinearLayout container;
    private final TextView originalPriceView;
    private final TextView priceView;

    /**
     * All bits are set at first, so hasPendingBindings stays true until the constructor's
     * invalidateAll narrows this to 0x4.
     */
    private long dirtyFlags = -1L;

    public PackageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PackageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, which matches the single updateRegistration(0,
        // ...) in executeBindings; slots 1 and 2 are the superclass's status texts.
        super(bindingComponent, root, 1, (RecyclerView) bindings[5],(android.widget.TextView) bindings[2],(android.widget.TextView) bindings[1]);
        // view field mapping
        container = (android.widget.LinearLayout) bindings[0];
        container.setTag(null);
        priceView = (android.widget.TextView) bindings[3];
        priceView.setTag(null);
        originalPriceView = (android.widget.TextView) bindings[4];
        originalPriceView.setTag(null);
        textNoneStatus.setTag(null);
        textSelectedStatus.setTag(null);

        setRootTag(root);
        // Runs last because the first pass writes to the view fields assigned above.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 alone passes the 0x7 test in executeBindings, so every
            // view is rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPackageField((ObservableField<Package>) object, fieldId);
        }
        return false;
    }

    private boolean onPackageField(ObservableField<Package> field, int fieldId) {
        // ObservableField.set() reports field id 0, so a new package sets 0x1 and returns true to
        // request a rebind; any other id is ignored.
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
        long dirtyFlags = 0L;

        boolean packageShowOriginalPrice = false;
        ObservableField<Package> packageField = null;
        Package packageField0 = null;
        String packageActuallyPriceFormat = null;
        String packageXAmountFormat = null;
        String packageTitle = null;
        PackageSelector viewModel = this.mViewModel;
        int priceTextAndroidVisibleflagIsShowOriginalPriceViewVISIBLEViewGONE = 0;
        String packageActuallyOriginPriceFormat = null;

        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        long flag = dirtyFlags & 0x7L;
        if (flag != 0) {
            packageShowOriginalPrice = false;
            packageActuallyPriceFormat = null;
            packageXAmountFormat = null;
            packageTitle = null;
            packageActuallyOriginPriceFormat = null;
            packageField = viewModel != null ? viewModel.selectedPackage : null;
            // Moves slot 0's listener to the current view model's field, so an old model's field
            // no longer triggers rebinds; a null field drops the registration.
            updateRegistration(0, packageField);

            packageField0 = packageField != null ? packageField.get() : null;

            if (packageField0!=null) {
                packageXAmountFormat = packageField0.getXAmountFormat();
                packageShowOriginalPrice = packageField0.isShowOriginalPrice();
                packageActuallyPriceFormat = packageField0.getActuallyPriceFormat();
                packageActuallyOriginPriceFormat = packageField0.getActuallyOriginPriceFormat();
                packageTitle = packageField0.getTitle();
            }

            if((dirtyFlags&0x7L) != 0) {
                if(packageShowOriginalPrice) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Example: isShowOriginalPrice true gives VISIBLE; false, or no package at all, gives
            // GONE, and with no package every text is also null.
            priceTextAndroidVisibleflagIsShowOriginalPriceViewVISIBLEViewGONE = packageShowOriginalPrice ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, packageActuallyPriceFormat);
            TextViewBindingAdapter.setText(this.originalPriceView, packageXAmountFormat);
            TextViewBindingAdapter.setText(this.textNoneStatus, packageActuallyOriginPriceFormat);
            this.textNoneStatus.setVisibility(priceTextAndroidVisibleflagIsShowOriginalPriceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.textSelectedStatus, packageTitle);
        }
    }

    @Override
    public void setViewModel(PackageSelector viewModel) {
        // The model is stored before the bit is set so that the pass scheduled by requestRebind
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
