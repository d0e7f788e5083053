/*
 * Binds a BrandItemViewModel to a row with one TextView: the text shows the name inside the view
 * model's observable brandData, and a tap on the text calls the view model's onBrandClick. The
 * view model and brandData are tracked by bits in mDirtyFlags: 0x1 for a brandData change, 0x2 for
 * a new view model and 0x4 for a full rebind. Setting a view model or a brandData change sets a
 * bit and asks for a rebind. executeBindings then takes the bits and updates only the views whose
 * mask matches them.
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

import app.ui.filter.goods.BrandItemViewModel;
import com.telveto.salesman.model.data.BrandData;

public class BrandItemBinding2 extends TextItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mRoot;
    // listeners
    private ItemClickListener mViewModelClickListener;
    /**
     * Starts with every bit set, so the binding reports pending work before its first pass; the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public BrandItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: slot 0 is the root LinearLayout and slot 1 the TextView. The null
        // include and id tables mean every view is found through its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BrandItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observables this binding can watch, which is local field id 0 for
        // brandData.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // mapBindings found these views through their binding tags, so the tags are cleared once
        // the views are held in fields.
        this.mRoot.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a change has not yet been pushed to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks used by executeBindings (0x7 and 0x6), so the next pass
            // refreshes both the text and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Only local id 0 is registered. Returning true tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBrand((ObservableField<BrandData>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBrand(ObservableField<BrandData> ViewModelBrand, int fieldId) {
        // fieldId 0 is the whole-value change of the ObservableField; any other property id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BrandItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelBrandName = null;
        BrandData viewModelBrandGet = null;
        BrandItemViewModel viewModel = mViewModel;
        ObservableField<BrandData> viewModelBrand = null;
        View.OnClickListener viewModelViewModelClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // reuse the click stub, bound to the current view model
                    if (mViewModelClickListener == null) {
                        // One stub per binding is created lazily and then re-pointed, so rebinding
                        // a recycled row to another model does not allocate.
                        mViewModelClickListener = new ItemClickListener();
                    }
                    viewModelViewModelClickListener = mViewModelClickListener.setViewModel(viewModel);
                }


                if (viewModel != null) {
                    // read viewModel.brandData
                    viewModelBrand = viewModel.brandData;
                }
                // Moves observation from the previously watched field to this one, or to none when
                // it is null, so the old row's field no longer triggers this binding.
                updateRegistration(0, viewModelBrand);


                if (viewModelBrand != null) {
                    // read viewModel.brandData.get()
                    viewModelBrandGet = viewModelBrand.get();
                }


                // If the model, the field or its value is null, the name stays null and setText
                // clears the text.
                if (viewModelBrandGet != null) {
                    // read viewModel.brandData.get().getName()
                    viewModelBrandName = viewModelBrandGet.getName();
                }
        }
        // Example: a brandData change sets only 0x1, and 0x1 & 0x6 is 0, so the listener is
        // skipped and only the text below is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.textView.setOnClickListener(viewModelViewModelClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelBrandName);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements View.OnClickListener{
        private BrandItemViewModel value;
        /**
         * Returns null for a null model, so the view ends up with no listener rather than one that
         * would call into null.
         */
        public ItemClickListener setViewModel(BrandItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This stub is only attached after setViewModel has received a non-null model.
            this.value.onBrandClick(arg0);
        }
        }
}
