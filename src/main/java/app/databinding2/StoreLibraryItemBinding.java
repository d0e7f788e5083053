/*
 * Shows the title and store status of the library held in a StoreLibraryToggle's libraries field.
 * The bits are: libraries 0x1, model 0x2 and invalidate-all 0x4. setModel sets the model bit,
 * while a change to the observed libraries field sets the libraries bit through onFieldChange.
 * executeBindings then rereads model, libraries and the library, sets the title text, and passes
 * the status view and library to StoreDetailViewModel2.bindStoreStatus.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.StoreDetailViewModel2;
import app.store.detail.viewmodel.StoreLibraryToggle;

import com.telveto.salesman.model.bean.store.StoreLibrary;

public class StoreLibraryItemBinding extends ModelTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout container;
    private final android.widget.TextView infoView;
    private final android.widget.TextView titleView;
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): libraries
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/

    public StoreLibraryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StoreLibraryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, for model.libraries; no views are passed to the parent, so
        // the three views are kept in this class's own fields.
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.infoView = (android.widget.TextView) bindings[2];
        this.infoView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the libraries field registered during executeBindings.
            return onLibraryChanged((ObservableField<StoreLibrary>) object, fieldId);
        }
        return false;
    }
    private boolean onLibraryChanged(ObservableField<StoreLibrary> field, int fieldId) {
        switch (fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; it marks the
        // libraries bit and asks for a rebind.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public void setModel(StoreLibraryToggle model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told the model changed, and then a rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.telveto.salesman.model.bean.store.StoreLibrary libraryValueGet = null;
        StoreLibraryToggle model = this.model;
        ObservableField<StoreLibrary> libraryValue = null;
        java.lang.String libraryValueTitleTitle = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping out the bits under the lock keeps a change that arrives during the rebind
            // for the next pass.
            mDirtyFlags = 0;
        }

        // Mask 0x7 includes all three bits, so any change at all rereads the whole chain and
        // rewrites both views.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.libraries
                    libraryValue = model.libraries;
                }
                // Re-points slot 0 at the current libraries field. A null model passes null, which
                // removes the listener from the old model's field.
                updateRegistration(0, libraryValue);


                if (libraryValue != null) {
                    // read model.libraries.get()
                    libraryValueGet = libraryValue.get();
                }


                // An empty libraries field leaves the title null, which clears titleView.
                if (libraryValueGet != null) {
                    // read model.libraries.get().title
                    libraryValueTitleTitle = libraryValueGet.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, libraryValueTitleTitle);
            // bindStoreStatus receives the library even when it is null, so the status text
            // depends on how it handles that case.
            StoreDetailViewModel2.bindStoreStatus(this.infoView, libraryValueGet);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes the 0x7 mask, so the next pass refreshes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
