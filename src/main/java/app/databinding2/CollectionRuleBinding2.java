/*
 * Shows the remark of the rule held by a StoreGroupRuleHolder in a single TextView, and keeps it
 * current while the holder's rules ObservableField changes. Two sources mark work: setViewModel
 * sets bit 0x2, and a change in the watched rules field reaches onFieldChange, which sets bit 0x1.
 * executeBindings clears the flags and follows viewModel, then rules, then its value, then
 * getRemarkDealEmpty. It re-registers the rules field as local field 0 and writes the result into
 * the TextView, or null when any link in that chain is missing.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreGroupRuleHolder;

public class CollectionRuleBinding2 extends ViewModelOnlyBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout mRootLayout;
    
    private final android.widget.TextView mRemarkView;
    
    public CollectionRuleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CollectionRuleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the rules ObservableField registered in executeBindings.
        super(bindingComponent, root, 1);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRemarkView = (android.widget.TextView) bindings[1];
        this.mRemarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 4 is the everything bit; it passes the 0x7 mask, so the first bind reads and
                // writes the remark.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot number falls through
                // to false.
                return onChangeRuleList((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRuleList(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule> RuleList, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set; other ids leave
        // the flags alone and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library base that the binding needs a refresh.
            return true;
        }
        return false;
    }

    // dirty flags: 0x1 viewModel.rules, 0x2 viewModel, 0x4 everything
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRuleListGetRemarkDealEmpty = null;
        StoreGroupRuleHolder viewModel = mViewModel;
        androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule> viewModelRuleList = null;
        com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGroupRule viewModelRuleList1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rules
                    viewModelRuleList = viewModel.rules;
                }
                // Registering on every pass moves the listener to the rules field of the current
                // view model. With null it drops the old listener, so a replaced view model's
                // field no longer triggers rebinds.
                updateRegistration(0, viewModelRuleList);


                if (viewModelRuleList != null) {
                    // read viewModel.rules.get()
                    viewModelRuleList1 = viewModelRuleList.get();
                }


                // A missing rule leaves the string null, which setText shows as empty text.
                if (viewModelRuleList1 != null) {
                    // read viewModel.rules.get().getRemarkDealEmpty()
                    viewModelRuleListGetRemarkDealEmpty = viewModelRuleList1.getRemarkDealEmpty();
                }
        }
        // Example: a new rule is set on the rules field, bit 0x1 is marked, 0x1 & 0x7 is nonzero,
        // and the remark is read again and written.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRemarkView, viewModelRuleListGetRemarkDealEmpty);
        }
    }

    @Override
    public void setViewModel( StoreGroupRuleHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }
}
