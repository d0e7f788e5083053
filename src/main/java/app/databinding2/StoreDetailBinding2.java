/*
 * Binds a store collection row: title, bill info, photo, complement address and distance text from
 * the model's selectedCollection, bill info visibility from isVisible, divider visibility from
 * isChecked, and a click handler on the distance text. The three observable fields register under
 * local ids 0, 1 and 2; their callbacks OR bits 0x1, 0x2 and 0x4 into mDirtyFlags under the object
 * lock and report true. executeBindings() takes and clears the flags in one locked step, then runs
 * each section whose mask overlaps, re-registering only the fields it re-reads. One click listener
 * object is created once and re-pointed on model changes.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreCollectionItemViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Binds a StoreCollectionItemViewModel row. Dirty bits: 0x1 selectedCollection, 0x2 isVisible, 0x4
 * isChecked, 0x8 setModel, 0x10 full rebind from invalidateAll(). Each section of executeBindings() combines its own source
 * bit with 0x18, so a model swap or full rebind refreshes everything.
 */
public class StoreDetailBinding2 extends CouponItemBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is the only view found by id; unlike the other views, the constructor does not
        // clear its tag.
        sViewsWithIds.put(R.id.ll_title, 7);
    }
    /**
     * Created on the first pass with 0x8 or 0x10 and a non-null model, then reused, with
     * setModel() re-pointing it.
     */
    private StoreDetailClickListener mClickListener;

    // State
    private long mDirtyFlags = -1L;
    private final android.widget.TextView mTitleView;
    private final android.widget.TextView mBillInfoView;
    private final android.view.View mDividerView;

    public StoreDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, local ids 0 to 2 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (EasySimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mTitleView = (android.widget.TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mBillInfoView = (android.widget.TextView) bindings[3];
        this.mBillInfoView.setTag(null);
        this.mDividerView = (android.view.View) bindings[6];
        this.mDividerView.setTag(null);
        this.titleLayout.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Called last so all views are assigned before the first pass; 0x10 replaces the starting
        // -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings(), so this alone re-evaluates all
                // sections.
                mDirtyFlags = 0x10L;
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
    public void setModel(StoreCollectionItemViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x8 is in every section mask (0x19, 0x1a, 0x1c, 0x18), so a new model, null
            // included, re-reads all three fields and rebinds the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 selectedCollection, 1 isVisible, 2
        // isChecked; the casts rely on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeCollection((androidx.databinding.ObservableField<StoreCollection>) object, fieldId);
            case 1 :
                return onChangeExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollection(androidx.databinding.ObservableField<StoreCollection> ModelSelectedCollection, int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean report from set(); other ids
        // return false here and in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(androidx.databinding.ObservableBoolean ModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean ModelFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock so a callback firing mid-pass sets bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectedCollectionGetStoreBillInfo = null;
        java.lang.String modelSelectedCollectionGetTitle = null;
        com.telveto.salesman.model.bean.store.StoreCollection modelSelectedCollection = null;
        java.lang.String modelSelectedCollectionGetHeadPhoto = null;
        java.lang.String modelSelectedCollectionGetDistanceText = null;
        boolean androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceText = false;
        boolean modelExpanded = false;
        StoreDetailClickListener modelGetClickListenerAndroidViewViewOnClickListenerNull = null;
        StoreCollectionItemViewModel model = this.model;
        boolean booleanModelFlag = false;
        // model.selectedCollection
        androidx.databinding.ObservableField<StoreCollection> modelSelectedCollection_1 = null;
        // model.isVisible
        ObservableBoolean modelIsVisible = null;
        // model.isChecked
        ObservableBoolean modelIsChecked = null;
        java.lang.String modelSelectedCollectionGetComplementAddress = null;
        int androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceTextModelExpandedViewGONE = 0;
        int modelExpandedViewVISIBLEViewGONE1 = 0;
        int modelFlagViewGONEViewVISIBLE = 0;

        // 0x1f covers every bit the setters and callbacks can set, so any pending change enters
        // this block.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: only isChecked changed, dirty 0x4; 0x4 & 0x19 is 0, so this section and its
            // views are skipped and selectedCollection keeps its registration from the last pass.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.selectedCollection
                    modelSelectedCollection_1 = model.selectedCollection;
                }
                // Re-registering id 0 moves the observer when the model hands back a different
                // field object, and drops it when the field is null.
                updateRegistration(0, modelSelectedCollection_1);

                if (modelSelectedCollection_1 != null) {
                    modelSelectedCollection = modelSelectedCollection_1.get();
                }

                // If the field is null or holds null, all five strings stay null and the views
                // written below are cleared.
                if(modelSelectedCollection != null) {
                    // read model.selectedCollection.get().getStoreBillInfo()
                    modelSelectedCollectionGetStoreBillInfo = modelSelectedCollection.getStoreBillInfo();
                    // read model.selectedCollection.get().getTitle()
                    modelSelectedCollectionGetTitle = modelSelectedCollection.getTitle();
                    // read model.selectedCollection.get().getHeadPhoto()
                    modelSelectedCollectionGetHeadPhoto = modelSelectedCollection.getHeadPhoto();
                    // read model.selectedCollection.get().getDistanceText()
                    modelSelectedCollectionGetDistanceText = modelSelectedCollection.getDistanceText();
                    // read model.selectedCollection.get().getComplementAddress()
                    modelSelectedCollectionGetComplementAddress = modelSelectedCollection.getComplementAddress();
                }

                // Example: distance text null or "" gives GONE for countText; "1.2 km" gives
                // VISIBLE.
                androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceText = android.text.TextUtils.isEmpty(modelSelectedCollectionGetDistanceText);
                if((dirtyFlags&0x19L) != 0) { dirtyFlags |= (androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceText)?0x40L:0x20L;}
                androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceTextModelExpandedViewGONE = (androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceText) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Rebuilt only on a model swap or full rebind; with a null model it stays null and the
            // distance text loses its click handler.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                modelGetClickListenerAndroidViewViewOnClickListenerNull = ((mClickListener == null) ? (mClickListener = new StoreDetailClickListener()) : mClickListener).setModel(model);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    modelIsVisible = model.isVisible;
                }
                updateRegistration(1, modelIsVisible);
                if (modelIsVisible != null) {
                    // A missing isVisible field reads as false, which hides the bill info.
                    modelExpanded = modelIsVisible.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(modelExpanded) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if(modelExpanded) {
                    modelExpandedViewVISIBLEViewGONE1 = android.view.View.VISIBLE;
                } else {
                    modelExpandedViewVISIBLEViewGONE1 = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    modelIsChecked = model.isChecked;
                }
                // Id 2 ties isChecked to case 2 of onFieldChange(int, Object, int), so toggling it
                // sets 0x4.
                updateRegistration(2, modelIsChecked);
                if (modelIsChecked != null) {
                    booleanModelFlag = modelIsChecked.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if(booleanModelFlag) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Inverted compared with isVisible: checked hides the divider, while unchecked or
                // a missing field shows it.
                if(booleanModelFlag) {
                    modelFlagViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    modelFlagViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
            }
        }
        // Uses the same 0x19 mask as the block that read these values, so no view is written with
        // values not fetched in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, modelSelectedCollectionGetTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBillInfoView, modelSelectedCollectionGetStoreBillInfo);
                this.image.setImageUrl(modelSelectedCollectionGetHeadPhoto);
                StoreCollectionItemViewModel.setPlaceholder(this.image, modelSelectedCollectionGetHeadPhoto);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelSelectedCollectionGetComplementAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, modelSelectedCollectionGetDistanceText);
                this.countText.setVisibility(androidTextTextUtilsIsEmptyModelSelectedCollectionGetDistanceTextModelExpandedViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                this.mBillInfoView.setVisibility(modelExpandedViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.mDividerView.setVisibility(modelFlagViewGONEViewVISIBLE);
        }
        // 0x18 only: a collection or flag change keeps the click listener set during the last
        // model pass.
        if ((dirtyFlags & 0x18L) != 0) {
                this.countText.setOnClickListener(modelGetClickListenerAndroidViewViewOnClickListenerNull);
        }
    }
    // Listener Stub Implementations
    public static class StoreDetailClickListener implements android.view.View.OnClickListener{
        private StoreCollectionItemViewModel value;
        /**
         * Returning null for a null model lets countText drop its click listener instead of
         * holding one with no target.
         */
        public StoreDetailClickListener setModel(StoreCollectionItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.openCollection(arg0);
        }
    }
}
