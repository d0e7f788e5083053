/*
 * Binds a store route list screen: a status view and a recycler list are driven by the view
 * model's failed, loading, empty and refreshing observables and by its route list. Slots 0 to 4
 * watch those observables and slot 5 watches the view model itself. Each onChange handler marks
 * one bit in mDirtyFlags: 0x1 failed, 0x2 loading, 0x4 and 0x10 refreshing, 0x8 empty, 0x20 a new
 * or wholly changed view model, and 0x40 view-model property 12; invalidateAll uses 0x80.
 * executeBindings takes and clears the bits under the instance lock, reads the values, then passes
 * them to KXStatusView.bindStatus, StoreCollectionRouteViewModel.setRouteList and
 * LuffyRecyclerView.updateState, each under its own mask.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreCollectionRouteViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class StoreRouteBinding extends StatusListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * v_status_bar, rl_titlebar and iv_search carry ids but no expressions; they fill slots 3, 4
     * and 5 of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_status_bar, 3);
        sViewsWithIds.put(R.id.rl_titlebar, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
    }
    // views
    private final LinearLayout rootLayout;
    // OnDirty Flags
    private long mDirtyFlags = -1L;
    
    
    public StoreRouteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreRouteBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // There are 6 observable slots. The views in slots 5, 2, 4, 1 and 3 go to the superclass,
        // which exposes the statusView and listView used below.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.telveto.salesman.ui.status.KXStatusView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.telveto.salesman.ui.luffy.view.LuffyRecyclerView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.statusView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x80, which is in every mask, so the first bind sets every
        // view.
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
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int androidDataBindingListenerLocalFieldId) {
        // Handler names stand as given. In executeBindings, slot 0 holds failed, 1 loading, 2 and
        // 4 refreshing, and 3 empty; slot 5 is the view model registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
            case 1 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
            case 2 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
            case 3 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
            case 4 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
            case 5 :
                return onChangeViewModel((StoreCollectionRouteViewModel) object, androidDataBindingListenerLocalFieldId);
        }
        return false;
    }
    private boolean onChangeEnabledState(androidx.databinding.ObservableBoolean EnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StoreCollectionRouteViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property changed and marks 0x20, like setViewModel. Property id 12
        // marks 0x40, which only the status group (0xfb) and the route list group (0xe0) react to.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StoreCollectionRouteViewModel ViewModel) {
        // The view model itself is registered here, so its own property notifications reach
        // onChangeViewModel.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during the bind survive for the next
            // pass.
            mDirtyFlags = 0;
        }
        StoreCollectionRouteViewModel viewModel = this.mViewModel;
        boolean routesEmpty;
        boolean viewModelSelected;
        boolean viewModelVisible;
        boolean viewModelChecked;
        boolean viewModelEnabledState;
        List<StoreRoute> viewModelRoutes;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xfb is every bit except 0x4. The route list and failed are read only here, and an
            // absent list counts as not empty.
            long statusFlags = dirtyFlags & 0xfbL;
            if (statusFlags != 0) {
                ObservableBoolean enabledState;
                if (viewModel != null) {
                    viewModelRoutes = viewModel.getRoutes();
                    enabledState = viewModel.failed;
                } else {
                    enabledState = null;
                    viewModelRoutes = null;
                }
                updateRegistration(0, enabledState);
                if (viewModelRoutes != null) {
                    routesEmpty = viewModelRoutes.isEmpty();
                } else {
                    routesEmpty = false;
                }
                if (statusFlags != 0) {
                    // Bit 0x400 records a non-empty route list; it gates the refreshing read on
                    // slot 4 further down.
                    if (routesEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (enabledState != null) {
                    viewModelEnabledState = enabledState.get();
                } else {
                    viewModelEnabledState = false;
                }
            } else {
                viewModelEnabledState = false;
                routesEmpty = false;
                viewModelRoutes = null;
            }
            // loading and empty are read for any bit in 0xff, because both the status group and
            // the list state group use them.
            ObservableBoolean selected;
            ObservableBoolean visible;
            if (viewModel != null) {
                selected = viewModel.loading;
                visible = viewModel.empty;
            } else {
                selected = null;
                visible = null;
            }
            updateRegistration(1, selected);
            updateRegistration(3, visible);
            if (selected != null) {
                viewModelSelected = selected.get();
            } else {
                viewModelSelected = false;
            }
            if (visible != null) {
                viewModelVisible = visible.get();
            } else {
                viewModelVisible = false;
            }
            if ((dirtyFlags & 0xfbL) != 0) {
                dirtyFlags |= viewModelVisible ? 0x200L : 0x100L;
            }
            // 0xae is 0x80, 0x20, 0x8, 0x4 and 0x2, which is the list state group's mask; only
            // that group needs refreshing through slot 2.
            if ((dirtyFlags & 0xaeL) != 0) {
                ObservableBoolean checked;
                if (viewModel != null) {
                    checked = viewModel.refreshing;
                } else {
                    checked = null;
                }
                updateRegistration(2, checked);
                if (checked != null) {
                    viewModelChecked = checked.get();
                } else {
                    viewModelChecked = false;
                }
            } else {
                viewModelChecked = false;
            }
        } else {
            viewModelRoutes = null;
            viewModelSelected = false;
            viewModelVisible = false;
            routesEmpty = false;
            viewModelChecked = false;
            viewModelEnabledState = false;
        }
        long statusFlags = dirtyFlags & 0xfbL;
        // This is true only when the status group is dirty, the empty observable is true and the
        // route list is empty. Example: empty true with zero routes gives true, while empty true
        // with three routes gives false.
        boolean viewModelEmptyStatus = statusFlags != 0 ? viewModelVisible ? routesEmpty : false : false;
        // refreshing is only read while the route list is not empty
        boolean viewModelRefreshing;
        if ((dirtyFlags & 0x400L) != 0) {
            ObservableBoolean refreshing;
            if (viewModel != null) {
                refreshing = viewModel.refreshing;
            } else {
                refreshing = null;
            }
            updateRegistration(4, refreshing);
            if (refreshing != null) {
                viewModelRefreshing = refreshing.get();
            } else {
                viewModelRefreshing = false;
            }
        } else {
            viewModelRefreshing = false;
        }
        // Example: with routes present and refreshing true this is true, and with routes present
        // and refreshing false it is false. An empty list makes it true whatever refreshing holds.
        boolean routesEmptyOrRefreshing = statusFlags != 0 ? routesEmpty ? true : viewModelRefreshing : false;

        if (statusFlags != 0) {
                // The arguments in order are failed, the empty status computed above, loading, the
                // flag just computed, and null.
                KXStatusView.bindStatus(this.statusView, viewModelEnabledState, viewModelEmptyStatus, viewModelSelected, routesEmptyOrRefreshing, null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                // Runs for 0x20, 0x40 or 0x80. Since 0xe0 lies inside 0xfb, viewModelRoutes has
                // always been read again in the status block before this point.
                StoreCollectionRouteViewModel.setRouteList(this.listView, viewModelRoutes);
        }
        if ((dirtyFlags & 0xaeL) != 0) {
                // The arguments are refreshing read through slot 2, then empty, then loading.
                LuffyRecyclerView.updateState(this.listView, viewModelChecked, viewModelVisible, viewModelSelected);
        }
    }
}
