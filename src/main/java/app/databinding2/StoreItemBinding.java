/*
 * Binds a store item to a StoreCardViewModel by watching two observables: selectedStore,
 * registered as local field 0, and the ObservableBoolean selected, registered as field 1. Each
 * change, and each setViewModel call, sets its own dirty bit. executeBindings uses masks so that a
 * store change refreshes only the title, photo, address and distance texts, and a flag change only
 * the vertical line's visibility. A new view model or a full invalidation refreshes everything,
 * including the click listener that forwards clicks on priceText to onDetailClick.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.option.edit.StoreCardViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreItemBinding extends DraweeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with these IDs go to slots 6 and 7 of the bindings array, and the other slots are
     * found through layout binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_store_match, 6);
        sViewsWithIds.put(R.id.v_vertical_line, 7);
    }
    // views
    private final View vVerticalLine;
    private final TextView tvTitle;
    // listeners
    private StoreItemClickListener mClickListener;

    public StoreItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots, indices 0 to 7, and the constructor below reads all of them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the two observed fields. Slots 0, 1, 3, 4, 6 and 7 go to the
        // base class, and slots 2 and 5 are kept here.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[6]
            , (View) bindings[7]
            );
        this.tvTitle = (TextView) bindings[2];
        // Each setTag(null) clears the layout binding marker once its view has been located.
        this.tvTitle.setTag(null);
        this.vVerticalLine = (View) bindings[5];
        this.vVerticalLine.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 when selectedStore changed, 0x2 when selected changed, 0x4 when
                // the view model was replaced and 0x8 for a full invalidation.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(StoreCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, 0xd, 0xe and 0xc, so a new view model refreshes the store
            // text, the line visibility and the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Local field 0 is selectedStore and field 1 is selected, matching the indices passed to
     * updateRegistration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStore((ObservableField<Store>) object, fieldId);
            case 1 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStore(ObservableField<Store> Store, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        // Only the whole-object notification (fieldId 0) that an ObservableBoolean sends on set
        // counts, and returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear the bits under the lock, so a change arriving during binding
            // schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        int viewModelFlagViewGONEViewVISIBLE = 0;
        boolean viewModelFlag = false;
        int textUtilsIsEmptyViewModelStoreDistanceTextViewGONEViewVISIBLE = 0;
        boolean textUtilsIsEmptyViewModelStoreDistanceText = false;
        java.lang.String viewModelStoreComplementAddress = null;
        ObservableBoolean viewModelHideVerticalLine = null;
        View.OnClickListener viewModelOnDetailClickAndroidViewViewOnClickListener = null;
        ObservableField<Store> viewModelStoreField = null;
        Store viewModelStore = null;
        StoreCardViewModel viewModel = mViewModel;
        java.lang.String viewModelStoreDistanceText = null;
        java.lang.String viewModelStoreHeadPhoto = null;
        java.lang.String viewModelStoreTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together: store data is reread when the store field changes,
            // the view model changes or everything is invalidated, but not for a flag change
            // alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.store
                    viewModelStoreField = viewModel.selectedStore;
                }
                // Re-registering moves observation to the current selectedStore, and a null field
                // drops the earlier registration.
                updateRegistration(0, viewModelStoreField);

                if (viewModelStoreField != null) {
                    viewModelStore = viewModelStoreField.get();
                }

                // With no store the distance text stays null, and TextUtils.isEmpty treats null
                // like zero-length text, so priceText is hidden either way.
                if (viewModelStore != null) {
                    viewModelStoreComplementAddress = viewModelStore.getComplementAddress();
                    viewModelStoreHeadPhoto = viewModelStore.getHeadPhoto();
                    viewModelStoreTitle = viewModelStore.getTitle();
                    viewModelStoreDistanceText = viewModelStore.getDistanceText();
                }
                // read TextUtils.isEmpty(viewModel.store.getDistanceText())
                textUtilsIsEmptyViewModelStoreDistanceText = TextUtils.isEmpty(viewModelStoreDistanceText);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (textUtilsIsEmptyViewModelStoreDistanceText) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // the distance text is hidden when it is empty
                textUtilsIsEmptyViewModelStoreDistanceTextViewGONEViewVISIBLE = textUtilsIsEmptyViewModelStoreDistanceText ? View.GONE : View.VISIBLE;
            }
            // 0xc is 0x4 and 0x8 together, so only a new view model or a full invalidation rebinds
            // the listener.
            if ((dirtyFlags & 0xcL) != 0) {
                if(viewModel != null) {
                    // read viewModel::onDetailClick

                    viewModelOnDetailClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new StoreItemClickListener()) : mClickListener).bind(viewModel));
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together: the selected flag is reread for its own change,
            // for a new view model or for a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hideVerticalLine
                    viewModelHideVerticalLine = viewModel.selected;
                }
                // Field slot 1 now observes the view model's selected flag, and a null value drops
                // the earlier registration.
                updateRegistration(1, viewModelHideVerticalLine);

                if (viewModelHideVerticalLine != null) {
                    viewModelFlag = viewModelHideVerticalLine.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelFlag) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: selected.set(true) sets only 0x2, so that pass hides vVerticalLine and
                // leaves the store texts and the listener untouched. Setting it back to false
                // shows the line again.
                viewModelFlagViewGONEViewVISIBLE = viewModelFlag ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelStoreTitle);
            this.imageView.setImageUrl(viewModelStoreHeadPhoto);
            // The static helper runs right after setImageUrl, with the same head-photo URL.
            StoreCardViewModel.setPlaceholderImage2(this.imageView, viewModelStoreHeadPhoto);
            TextViewBindingAdapter.setText(this.nameText, viewModelStoreComplementAddress);
            TextViewBindingAdapter.setText(this.priceText, viewModelStoreDistanceText);
            this.priceText.setVisibility(textUtilsIsEmptyViewModelStoreDistanceTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.vVerticalLine.setVisibility(viewModelFlagViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model the listener local stays null, so any earlier click listener
            // on priceText is removed.
            this.priceText.setOnClickListener(viewModelOnDetailClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class StoreItemClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; every bind call replaces it.
         */
        private StoreCardViewModel value;
        /**
         * Returns null for a null model, so no click listener is installed in that case.
         */
        public StoreItemClickListener bind(StoreCardViewModel arg__) {
            this.value = arg__;
            if ((this.value == null)) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onDetailClick on the most recently bound model.
            this.value.onDetailClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
