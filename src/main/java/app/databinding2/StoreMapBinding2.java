/*
 * Binds the store map screen to a StoreMapViewModel. It watches the view model and its
 * selectedStore observable. On rebind it shows or hides the store image button, picks its icon
 * from the selected store's isLocationEnable flag, and hands the visit list to the pager. Changes
 * only set bits in mDirtyFlags. executeBindings takes and clears them, updating the image under
 * one bit group and the pager under another.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.viewpager.RecyclerViewPager;

import java.util.List;

import b.f.a.f.l.i.visitbinding.StoreVisitBindings;
import app.store.visit.map.StoreMapViewModel;

/**
 * Dirty bits: 1 is selectedStore, 2 is the view model, 4 is its property id 59, and 8 is a full
 * invalidation.
 */
public class StoreMapBinding2 extends MapPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    // views that carry an id but no binding expression
    static {
        // Slots 3 to 11 follow the tagged slots 0 to 2, which is why mapBindings is asked for 12
        // entries.
        sViewsWithIds.put(R.id.map_view, 3);
        sViewsWithIds.put(R.id.iv_finish, 4);
        sViewsWithIds.put(R.id.cv_zoom_minus, 5);
        sViewsWithIds.put(R.id.iv_zoom_minus, 6);
        sViewsWithIds.put(R.id.cv_zoom_plus, 7);
        sViewsWithIds.put(R.id.iv_zoom_plus, 8);
        sViewsWithIds.put(R.id.cv_update_location, 9);
        sViewsWithIds.put(R.id.iv_update_location, 10);
        sViewsWithIds.put(R.id.cv_store_location, 11);
    }

    public StoreMapBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private StoreMapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 must match the observed slots 0 and 1 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
                , (CardView) bindings[11]
                , (CardView) bindings[9]
                , (CardView) bindings[5]
                , (CardView) bindings[7]
                , (AppCompatImageView) bindings[4]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[8]
                , (TextureMapView) bindings[3]
                , (RecyclerViewPager) bindings[1]
        );
        this.imageView.setTag(null);
        // The root RelativeLayout has no field in the base class, so it is kept here.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Registers the view model as slot 1 and sets bit 2, which lies in both masks, so the image
     * and the pager are both rebound.
     */
    @Override
    public void setViewModel(StoreMapViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStoreVisits((ObservableField<StoreVisit>) object, fieldId);
            case 1:
                return onChangeViewModel((StoreMapViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 from selectedStore is treated as a change.
     */
    private boolean onChangeStoreVisits(ObservableField<StoreVisit> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 59 sets bit 4, which only mask 14 contains, so the pager's visits are re-read
     * without touching the image.
     */
    private boolean onChangeViewModel(StoreMapViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks, so overwriting pending bits still refreshes everything.
            mDirtyFlags = 8;
        }
        requestRebind();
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

    /**
     * Mask 11 (selected store, view model, full) drives the image, and mask 14 (view model,
     * property 59, full) drives the pager. Example: selecting a store fires slot 0, giving dirty
     * 1, so only the image icon and visibility change.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreMapViewModel viewModel = this.viewModel;
        boolean storeVisits1 = false;
        List<StoreVisit> visits = null;
        int storeVisits1ViewGONEViewVISIBLE = 0;
        Drawable viewModelStoreVisitGetIsLocationEnableAndroidDrawableIconStoreMapGoToHereAndroidDrawableIconStoreMapEditAddress = null;
        ObservableField<StoreVisit> storeVisit = null;
        StoreVisit storeVisitU1 = null;
        boolean viewModelStoreVisitGetIsLocationEnable = false;

        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedStore
                    storeVisit = viewModel.selectedStore;
                }
                // Observation follows the current selectedStore, so replacing the observable keeps
                // notifications coming; null drops it.
                updateRegistration(0, storeVisit);

                if (storeVisit != null) {
                    // read viewModel.selectedStore.get()
                    storeVisitU1 = storeVisit.get();
                }

                // With no selected store the flag stays false, so icon_store_map_edit_address is
                // chosen; only true picks icon_store_map_go_to_here.
                if (storeVisitU1 != null) {
                    // read viewModel.selectedStore.get().isLocationEnable()
                    viewModelStoreVisitGetIsLocationEnable = storeVisitU1.isLocationEnable();
                }
                if ((dirtyFlags & 11L) != 0) {
                    if (viewModelStoreVisitGetIsLocationEnable) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // True whenever no store is available: a null view model, a null selectedStore, or
                // a null value inside it.
                if (storeVisitU1 == null) {
                    // read viewModel.selectedStore.get() == null
                    storeVisits1 = true;
                } else {
                    storeVisits1 = false;
                }
                if ((dirtyFlags & 11L) != 0) {
                    if (storeVisits1) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // read viewModel.selectedStore.get().isLocationEnable() ? @drawable/icon_store_map_go_to_here : @drawable/icon_store_map_edit_address
                viewModelStoreVisitGetIsLocationEnableAndroidDrawableIconStoreMapGoToHereAndroidDrawableIconStoreMapEditAddress = viewModelStoreVisitGetIsLocationEnable ? getDrawableFromResource(imageView, R.drawable.icon_store_map_go_to_here) : getDrawableFromResource(imageView, R.drawable.icon_store_map_edit_address);

                // read viewModel.selectedStore.get() == null ? View.GONE : View.VISIBLE
                if (storeVisits1) {
                    // The visibility local starts at 0, which is View.VISIBLE, so only the
                    // no-selection case needs an assignment.
                    storeVisits1ViewGONEViewVISIBLE = View.GONE;
                }
            }

            // getVisits is read only when the view model, its property 59, or a full invalidation
            // is dirty.
            if ((dirtyFlags & 14L) != 0 && viewModel != null) {
                // read viewModel.getVisits()
                visits = viewModel.getVisits();
            }
        }
        if ((dirtyFlags & 11L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelStoreVisitGetIsLocationEnableAndroidDrawableIconStoreMapGoToHereAndroidDrawableIconStoreMapEditAddress);
            // When nothing is selected the image is hidden, yet it still receives the edit-address
            // icon.
            this.imageView.setVisibility(storeVisits1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 14L) != 0) {
            // setPagerVisits may receive null when no view model is set.
            StoreVisitBindings.setPagerVisits(this.pager, visits);
        }
    }
}
