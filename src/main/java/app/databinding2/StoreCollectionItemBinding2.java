/*
 * Shows the StoreCollection in a StoreCollectionPicker's selectedCollection field as a row with a
 * photo, title, bill info, address and a distance label that is hidden when FormatUtils reports it
 * empty. setViewModel, a new selectedCollection value seen through onFieldChange, and
 * invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock and rewrites the row when any bit is set. It re-attaches the
 * click listener on nameText only for a new view model or a full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import app.store.visit.map.StoreCollectionPicker;
import app.ui.filter.select.StoreChoiceViewModel;
import app.helper.FormatUtils;

/**
 * Binds the selected StoreCollection of a StoreCollectionPicker onto a store row. Bit 1 is a
 * change to selectedCollection, bit 2 is setViewModel and bit 4 is a full rebind from invalidateAll(). The -1
 * start sets all three.
 */
public class StoreCollectionItemBinding2 extends DraweeTextBinding {

    /**
     * Both are null: there are no included layouts and no views found only by id, so all six views
     * come from the mapBindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first pass with a view model and then reused; each such pass calls bind with
     * the current view model.
     */
    private StoreCollectionClickListener mOnClickListener;
    /**
     * Every read and write happens inside synchronized (this); the constructor's invalidateAll
     * replaces this starting -1 with 4.
     */
    private long mDirtyFlags = -1;
    private final TextView mAddressView;

    public StoreCollectionItemBinding2(DataBindingComponent bindingComponent, View view) {
        // 6 is the number of views mapBindings returns; indexes 0 to 5 all go to the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StoreCollectionPicker viewModel) {
        // The view model is stored before bit 2 is set and the rebind requested, so the pass that
        // runs reads the new one.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change arriving afterwards sets
            // its bit again and gets its own pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StoreCollectionPicker viewModel = this.mViewModel;
        // 7 covers all three bits, and the write block below uses the same mask, so the fields are
        // read only on passes that write them.
        long collectionFlags = j & 7;
        int distanceVisibility = 0;
        StoreCollectionClickListener storeCollectionClickListener = null;
        String address = null;
        String title;
        String distanceText;
        String headPhoto;
        String storeBillInfo;
        if (collectionFlags != 0) {
            ObservableField<StoreCollection> observableField;
            if (viewModel != null) {
                observableField = viewModel.selectedCollection;
            } else {
                observableField = null;
            }
            // Registers slot 0 on the current field, or drops the registration when it is null, so
            // a later set() reaches onChangeStoreCollection.
            updateRegistration(0, observableField);
            StoreCollection shop = observableField != null ? observableField.get() : null;
            if (shop != null) {
                title = shop.getTitle();
                address = shop.getAddress();
                headPhoto = shop.getHeadPhoto();
                storeBillInfo = shop.getStoreBillInfo();
                distanceText = shop.getDistanceText();
            } else {
                // A null view model, field or value leaves every text and the photo URL null.
                distanceText = null;
                title = null;
                address = null;
                headPhoto = null;
                storeBillInfo = null;
            }
            // For an empty distance text nameText becomes GONE (8); otherwise it keeps the VISIBLE
            // (0) it was given at the start.
            boolean isEmpty = FormatUtils.isEmpty(distanceText);
            if (collectionFlags != 0) {
                // These marker bits go only into the local j, never into mDirtyFlags.
                j |= isEmpty ? 16 : 8;
            }
            if (isEmpty) {
                distanceVisibility = 8;
            }
            // A selectedCollection change alone (j = 1) skips this, so the listener already on
            // nameText stays.
            if ((j & 6) != 0 && viewModel != null) {
                if (this.mOnClickListener == null) {
                    storeCollectionClickListener = new StoreCollectionClickListener();
                    this.mOnClickListener = storeCollectionClickListener;
                } else {
                    storeCollectionClickListener = this.mOnClickListener;
                }
                storeCollectionClickListener = storeCollectionClickListener.bind(viewModel);
            }
        } else {
            headPhoto = null;
            storeBillInfo = null;
            storeCollectionClickListener = null;
            distanceText = null;
            title = null;
        }
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.mAddressView, address);
            StoreChoiceViewModel.bindStoreImage(this.imageView, headPhoto);
            this.imageView.setImageUrl(headPhoto);
            // nameText carries the distance text and its visibility, while the title goes to
            // actionText.
            TextViewBindingAdapter.setText(this.nameText, distanceText);
            this.nameText.setVisibility(distanceVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, storeBillInfo);
            TextViewBindingAdapter.setText(this.actionText, title);
        }
        if ((j & 6) != 0) {
            // The listener calls openCollection; a null listener clears nameText's handler.
            this.nameText.setOnClickListener(storeCollectionClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, where bit 4 is set, until the first pass clears the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 4 is in every mask in executeBindings(), so no pending change is skipped.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private StoreCollectionItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the observable slot count, matching the single slot 0 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, view, 1, (LinearLayout) bindings[0], (EasySimpleDraweeView) bindings[1],
                (AppCompatTextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.container.setTag(null);
        this.mAddressView = (TextView) bindings[4];
        this.mAddressView.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only registered observable; any other slot returns false and causes no
        // rebind.
        switch (i) {
            case 0:
                return onChangeStoreCollection((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeStoreCollection(ObservableField<StoreCollection> observableField, int i) {
        // Property id 0 is what ObservableField reports when set() stores a value; returning true
        // makes the base class schedule a rebind.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public static class StoreCollectionClickListener implements View.OnClickListener {
        private StoreCollectionPicker mViewModel;

        public StoreCollectionClickListener bind(StoreCollectionPicker storeCollectionPicker) {
            this.mViewModel = storeCollectionPicker;
            // Returns null for a null picker, so the result can go straight to setOnClickListener
            // and clear the handler.
            return storeCollectionPicker == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Uses the picker from the last bind call; executeBindings binds before attaching.
            this.mViewModel.openCollection(view);
        }
    }
}
