/*
 * Keeps the sign-in page's views in step with a StoreSigninViewModel through a dirty-bit mask.
 * setViewModel and the five observable slots (loading, address, photoUrl, nextText, signedIn) set
 * bits under the object lock and ask for a rebind. executeBindings later takes and clears the mask
 * and refreshes only the views whose mask shares a bit with it. Bit 5 marks a new view model and
 * bit 6 a full invalidation; every view's mask holds both, so either one rebinds the whole page
 * and re-registers each observable.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import app.store.visit.map.StoreSigninViewModel;
import app.store.visit.map.StoreVisitBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Binds a StoreSigninViewModel to the sign-in page: the refresh indicator follows loading, the
 * photo box shows photoUrl and takes a photo when tapped (until signed in), the two texts show the
 * address and the next step, and the button signs in.
 */
public class ActivityStoreSigninBinding extends SwipeRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the empty-state image, refresh layout and title bar in slots 6 to 8 of the array
     * mapBindings fills, so the private constructor can hand them to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleDraweeView photoView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final TextView nextView;
    @NonNull
    private final Button signInButton;
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener signInListener;

    public ActivityStoreSigninBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the bound views at 1 to 5, the views with an id at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed up is the count of observable slots, one per view-model field that
     * onFieldChange tracks.
     */
    private ActivityStoreSigninBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (ImageView) bindings[6]
            , (SwipeRefreshLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (TitleBar) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyContainer.setTag(null);
        this.photoView = (SimpleDraweeView) bindings[2];
        this.photoView.setTag(null);
        this.addressView = (TextView) bindings[3];
        this.addressView.setTag(null);
        this.nextView = (TextView) bindings[4];
        this.nextView.setTag(null);
        this.signInButton = (Button) bindings[5];
        this.signInButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with bit 6 and schedules the first executeBindings,
        // which then binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable StoreSigninViewModel viewModel) {
        // The view model itself is not registered as an observable here; only bit 5 records the
        // swap, and its fields are re-registered when executeBindings next runs.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slots 0 to 4: viewModel.loading, address, photoUrl, nextText, signedIn
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == 0) {
            synchronized(this) {
                // The slot number doubles as the bit index, so slot 2 (photoUrl) sets 0x4; fieldId
                // 0 is the whole-value change an observable field reports on set, and other ids
                // are ignored.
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
            // Taking and zeroing the mask in one locked step means a change that arrives during
            // this pass sets a fresh bit that stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreSigninViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoading = viewModel == null ? null : viewModel.loading;
        ObservableField<String> viewModelAddress = viewModel == null ? null : viewModel.address;
        ObservableField<String> viewModelPhotoUrl = viewModel == null ? null : viewModel.photoUrl;
        ObservableField<String> viewModelNextText = viewModel == null ? null : viewModel.nextText;
        ObservableBoolean viewModelSignedIn = viewModel == null ? null : viewModel.signedIn;
        // 0x61 is bit 0 (loading) plus bits 5 and 6. For example, an address change sets only 0x2,
        // which meets 0x62 but not this mask, so the refresh indicator is left alone.
        if ((dirtyFlags & 0x61L) != 0) {
            // updateRegistration moves slot 0's listener to the current loading field, or drops it
            // when that is null, so later changes arrive through onFieldChange.
            updateRegistration(0, viewModelLoading);
            this.refreshLayout.setRefreshing(viewModelLoading != null && viewModelLoading.get());
        }
        if ((dirtyFlags & 0x62L) != 0) {
            updateRegistration(1, viewModelAddress);
            this.addressView.setText(viewModelAddress == null ? null : viewModelAddress.get());
        }
        if ((dirtyFlags & 0x64L) != 0) {
            updateRegistration(2, viewModelPhotoUrl);
            StoreVisitBindings.loadImage(this.photoView, viewModelPhotoUrl == null ? null : viewModelPhotoUrl.get());
        }
        if ((dirtyFlags & 0x68L) != 0) {
            updateRegistration(3, viewModelNextText);
            this.nextView.setText(viewModelNextText == null ? null : viewModelNextText.get());
        }
        if ((dirtyFlags & 0x70L) != 0) {
            updateRegistration(4, viewModelSignedIn);
            // The photo box stays enabled while signedIn is missing or false and is disabled once
            // it reads true.
            this.emptyContainer.setEnabled(viewModelSignedIn == null || !viewModelSignedIn.get());
        }
        // Listeners are rebuilt only on a new view model or a full invalidation, since they depend
        // on the view model alone and not on any field value; with no view model both views get a
        // null listener.
        if ((dirtyFlags & 0x60L) != 0) {
            // read viewModel::onTakePhotoClick and viewModel::onSignInClick
            takePhotoListener = viewModel == null ? null : viewModel::onTakePhotoClick;
            signInListener = viewModel == null ? null : viewModel::onSignInClick;
            this.emptyContainer.setOnClickListener(takePhotoListener);
            this.signInButton.setOnClickListener(signInListener);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.address
        flag 2 (0x4L): viewModel.photoUrl
        flag 3 (0x8L): viewModel.nextText
        flag 4 (0x10L): viewModel.signedIn
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
