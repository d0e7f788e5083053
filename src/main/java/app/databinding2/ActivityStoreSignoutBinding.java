/*
 * Keeps the sign-out page's views in step with a StoreSignoutViewModel through a dirty-bit mask.
 * The three observable slots (loading, address, photoUrl) set bits 0 to 2, setViewModel sets bit 3
 * and invalidateAll sets bit 4. executeBindings takes and clears the mask and refreshes each view
 * whose mask meets it. Bits 3 and 4 are in every mask, so a new view model or a full invalidation
 * rebinds everything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.visit.map.StoreSignoutViewModel;
import app.store.visit.map.StoreVisitBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Binds a StoreSignoutViewModel to the sign-out page: the refresh indicator follows loading, the
 * photo box shows photoUrl and takes a photo when tapped, the text shows the address and the
 * button signs out.
 */
public class ActivityStoreSignoutBinding extends RefreshListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the refresh layout and title bar in slots 5 and 6 of the mapped array, after the
        // root and the four bound views.
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView photoView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final Button signOutButton;

    public ActivityStoreSignoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the bound views at 1 to 4, the views with an id at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStoreSignoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable slot count, matching the three fields onFieldChange accepts.
        super(bindingComponent, root, 3
            , (SwipeRefreshLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TitleBar) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.photoView = (SimpleDraweeView) bindings[2];
        this.photoView.setTag(null);
        this.addressView = (TextView) bindings[3];
        this.addressView.setTag(null);
        this.signOutButton = (Button) bindings[4];
        this.signOutButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every mask, so the first pass, and any later full pass, rebinds all views
            // and re-registers all three fields.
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
    public void setViewModel(@Nullable StoreSignoutViewModel viewModel) {
        // Only bit 3 marks the new view model; the view model is not observed itself, and only its
        // three observable fields are watched, once executeBindings registers them.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slots 0 to 2: viewModel.loading, address, photoUrl
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == 0) {
            synchronized(this) {
                // The slot number is the bit index, so an address change (slot 1) sets 0x2;
                // changes with a fieldId other than 0 are ignored and return false.
                mDirtyFlags |= 1L << localFieldId;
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
            // Copying and clearing under the lock keeps a change that arrives during this pass set
            // for the next one.
            mDirtyFlags = 0;
        }
        StoreSignoutViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoading = viewModel == null ? null : viewModel.loading;
        ObservableField<String> viewModelAddress = viewModel == null ? null : viewModel.address;
        ObservableField<String> viewModelPhotoUrl = viewModel == null ? null : viewModel.photoUrl;
        // 0x19 is bit 0 plus bits 3 and 4. A photoUrl change sets only 0x4, which meets 0x1c but
        // not this mask, so only the image reloads.
        if ((dirtyFlags & 0x19L) != 0) {
            updateRegistration(0, viewModelLoading);
            // A missing view model or loading field stops the refresh indicator.
            this.refreshLayout.setRefreshing(viewModelLoading != null && viewModelLoading.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, viewModelAddress);
            this.addressView.setText(viewModelAddress == null ? null : viewModelAddress.get());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            updateRegistration(2, viewModelPhotoUrl);
            // A null URL is passed on to loadImage as it is when the view model or field is
            // missing.
            StoreVisitBindings.loadImage(this.photoView, viewModelPhotoUrl == null ? null : viewModelPhotoUrl.get());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // read viewModel::onTakePhotoClick and viewModel::onSignOutClick
            this.contentLayout.setOnClickListener(viewModel == null ? null : viewModel::onTakePhotoClick);
            this.signOutButton.setOnClickListener(viewModel == null ? null : viewModel::onSignOutClick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.address
        flag 2 (0x4L): viewModel.photoUrl
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
