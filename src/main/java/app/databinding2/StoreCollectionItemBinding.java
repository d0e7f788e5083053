/*
 * Binds one selectable store collection row: a checkbox, a photo, the address, a distance line and
 * a title, plus click handlers for the row and the distance text. Data flows from
 * viewModel.selectedCollection to the views in executeBindings(), and back from the checkbox
 * through mCheckedListener, which calls setSelected on that same collection object. Changes enter
 * as dirty bits OR'd under the object lock by setViewModel() and the field callback;
 * executeBindings() takes and clears them at once, then runs only the sections whose masks match.
 * The two nested listener classes are created lazily and reused, with setModel() swapping their
 * target.
 */
package app.databinding2;

import android.view.View;

import app.helper.FormatUtils;
import app.ui.filter.select.StoreChoiceViewModel;
import app.store.visit.map.StoreCollectionSelector;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Binds one StoreCollection row from StoreCollectionSelector.selectedCollection. Dirty bits: 0x1
 * means selectedCollection changed, 0x2 means setViewModel ran, and 0x4 is set only by invalidateAll().
 */
public class StoreCollectionItemBinding extends CheckableItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // cb_selected is the only view found by id; it fills slot 6, which the superclass receives
        // as a LinearLayout, and its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.cb_selected, 6);
    }
    /**
     * Both listener holders are created on the first pass that has a non-null viewModel with 0x2
     * or 0x4 set, then reused with a new target on later model passes.
     */
    private CallClickListener mCallClickListener;
    private NavigateClickListener mNavigateClickListener;
    // listeners
    private androidx.databinding.InverseBindingListener mCheckedListener = new androidx.databinding.InverseBindingListener() {
        // Copies the checkbox state back onto the selected collection. If viewModel,
        // selectedCollection or its get() result is null, the change is dropped without error. This
        // listener is attached only in a pass where bit 0x4 is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedCollection.get().isSelected()
            boolean checkBoxCheckedValue = checkBox.isChecked();
            // viewModel
            StoreCollectionSelector viewModel = StoreCollectionItemBinding.this.viewModel;
            // viewModel.selectedCollection
            androidx.databinding.ObservableField<StoreCollection> viewModelSelectedCollection = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectedCollection != null
            boolean viewModelSelectedCollectionJavaLangObjectNull = false;
            // viewModel.selectedCollection.get() != null
            boolean viewModelSelectedCollectionSelectedJavaLangObjectNull = false;
            // viewModel.selectedCollection.get()
            StoreCollection viewModelSelectedCollectionGetSelected = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSelectedCollection = viewModel.selectedCollection;

                viewModelSelectedCollectionJavaLangObjectNull = (viewModelSelectedCollection) != (null);
                if (viewModelSelectedCollectionJavaLangObjectNull) {

                    viewModelSelectedCollectionGetSelected = viewModelSelectedCollection.get();

                    viewModelSelectedCollectionSelectedJavaLangObjectNull = (viewModelSelectedCollectionGetSelected) != (null);
                    if (viewModelSelectedCollectionSelectedJavaLangObjectNull) {

                        // Writes straight to the collection object and sets no dirty bit, so the
                        // other views of the row are not refreshed by this write.
                        viewModelSelectedCollectionGetSelected.setSelected(checkBoxCheckedValue);
                    }
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mRoot;
    private final android.widget.TextView mAddressView;

    public StoreCollectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 checkbox, 2 icon, 3 value text, 4 address, 5 name text, and 6 the
        // checkbox container found by id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StoreCollectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields. It matches the single local field id 0 handled in
        // onFieldChange(int, Object, int).
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (EasySimpleDraweeView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.checkBox.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAddressView = (android.widget.TextView) bindings[4];
        this.mAddressView.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        // invalidateAll() runs last, so the first pass sees every view assigned. It replaces the initial -1
        // flags with 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs. 0x4 alone selects every branch of executeBindings(), since
                // each mask used there (0x7, 0x6, 0x4) includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including between construction and the first executeBindings() pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(StoreCollectionSelector viewModel) {
        // A null viewModel is accepted; the next pass then clears every text, unchecks the box and
        // detaches both click listeners.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 reaches the 0x6 section, so the click listeners are re-pointed at the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because local id 0 is registered only with
                // viewModel.selectedCollection.
                return onChangeCollection((androidx.databinding.ObservableField<StoreCollection>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableField<StoreCollection> ViewModelSelectedCollection, int fieldId) {
        // ObservableField.set() reports fieldId 0; any other id is ignored and returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change flagged during the
            // view updates below lands in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedCollectionGetHeadPhoto = null;
        StoreCollectionSelector viewModel = this.viewModel;
        // viewModel.selectedCollection
        androidx.databinding.ObservableField<StoreCollection> viewModelSelectedCollection = null;
        java.lang.String viewModelSelectedCollectionGetAddress = null;
        boolean viewModelSelectedCollectionGetSelected = false;
        java.lang.String viewModelSelectedCollectionGetTitle = null;
        // viewModel.selectedCollection.get()
        StoreCollection viewModelSelectedCollectionGetSelected_1 = null;

        java.lang.String viewModelSelectedCollectionGetDistanceText = null;
        boolean booleanViewModelSelectedCollectionGetDistanceTextViewModelSelectedCollectionGetDistanceTextEmpty = false;

        int viewModelSelectedCollectionGetDistanceTextViewVISIBLEViewGONE = 0;
        CallClickListener viewModelCallClickListener = null;
        NavigateClickListener viewModelNavigateClickListener = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Only a model swap (0x2) or full rebind (0x4) rebuilds the listeners; a collection
            // change alone (0x1) skips this, and the later 0x6 section leaves the click listeners
            // already attached in place.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelCallClickListener = ((mCallClickListener == null) ? (mCallClickListener = new CallClickListener()) : mCallClickListener).setModel(viewModel);
                viewModelNavigateClickListener = ((mNavigateClickListener == null) ? (mNavigateClickListener = new NavigateClickListener()) : mNavigateClickListener).setModel(viewModel);
            }

            if (viewModel != null) {
                viewModelSelectedCollection = viewModel.selectedCollection;
            }
            // Local field id 0 ties this object to case 0 of onFieldChange(int, Object, int), so its later
            // changes set bit 0x1.
            updateRegistration(0, viewModelSelectedCollection);

            // A null field, or null from get() below, leaves every string null and selected false,
            // so the row is blanked.
            if (viewModelSelectedCollection != null) {
                viewModelSelectedCollectionGetSelected_1 = viewModelSelectedCollection.get();
            }

            if (viewModelSelectedCollectionGetSelected_1 != null) {
                viewModelSelectedCollectionGetHeadPhoto = viewModelSelectedCollectionGetSelected_1.getHeadPhoto();
                viewModelSelectedCollectionGetSelected = viewModelSelectedCollectionGetSelected_1.isSelected();
                viewModelSelectedCollectionGetTitle = viewModelSelectedCollectionGetSelected_1.getTitle();
                viewModelSelectedCollectionGetAddress = viewModelSelectedCollectionGetSelected_1.getAddress();
                viewModelSelectedCollectionGetDistanceText = viewModelSelectedCollectionGetSelected_1.getDistanceText();
            }
            // Example: when FormatUtils.isEmpty reports the distance text empty, nameView gets
            // GONE; a text such as "1.2 km" gives VISIBLE.
            booleanViewModelSelectedCollectionGetDistanceTextViewModelSelectedCollectionGetDistanceTextEmpty = FormatUtils.isEmpty(viewModelSelectedCollectionGetDistanceText);
            if((dirtyFlags&0x7L) != 0) { dirtyFlags |= (booleanViewModelSelectedCollectionGetDistanceTextViewModelSelectedCollectionGetDistanceTextEmpty)?0x10L:0x8L;}
            viewModelSelectedCollectionGetDistanceTextViewVISIBLEViewGONE = (booleanViewModelSelectedCollectionGetDistanceTextViewModelSelectedCollectionGetDistanceTextEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Same 0x7 mask as the computing block, so each value written here was recomputed in this
        // pass.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelectedCollectionGetSelected);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressView, viewModelSelectedCollectionGetAddress);
                // iconView receives the head photo through the static adapter first and through
                // setImageUrl second.
                StoreChoiceViewModel.bindStoreImage(this.iconView, viewModelSelectedCollectionGetHeadPhoto);
                this.iconView.setImageUrl(viewModelSelectedCollectionGetHeadPhoto);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelSelectedCollectionGetDistanceText);
                this.nameView.setVisibility(viewModelSelectedCollectionGetDistanceTextViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelSelectedCollectionGetTitle);
        }
        // The inverse listener object never changes, so it is attached only on a full rebind; the
        // null argument means no separate checked-change listener is set.
        if ((dirtyFlags & 0x4L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, mCheckedListener);
        }
        // 0x1 alone does not reach here, so a collection change keeps the click listeners bound
        // during the last model pass.
        if ((dirtyFlags & 0x6L) != 0) {
                this.mRoot.setOnClickListener(viewModelCallClickListener);
                this.nameView.setOnClickListener(viewModelNavigateClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CallClickListener implements android.view.View.OnClickListener{
        private StoreCollectionSelector value;
        /**
         * Returns null for a null model, so the bound view ends up with no click listener rather
         * than one whose value is null.
         */
        public CallClickListener setModel(StoreCollectionSelector value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openStoreDetail(arg0);
        }
    }
    /**
     * Same pattern as CallClickListener; it is attached to nameView and forwards the click to
     * openCollectionDetail.
     */
    public static class NavigateClickListener implements android.view.View.OnClickListener{
        private StoreCollectionSelector value;
        public NavigateClickListener setModel(StoreCollectionSelector value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openCollectionDetail(arg0);
        }
    }
}
