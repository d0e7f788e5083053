/*
 * Binds a RouteNavigationViewModel to a route map screen made of five text views, three visibility
 * toggles, two click targets and a transit route list. Nine registration slots hold the view
 * model's string and boolean observables plus the view model itself. A change in a slot reaches
 * onFieldChange, which calls a handler that ORs one flag into mDirtyFlags. executeBindings
 * snapshots and clears the flags, reads only the values whose masks matched and writes them to
 * their views. Two cached click listeners point at the current view model and forward clicks to
 * its navigate and relocate handlers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;

import app.store.visit.map.RouteNavigationViewModel;

import java.util.List;

public class StoreMapBinding extends MapRadioBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by resource id rather than binding tag take slots 11 to 21: the map view, the
     * finish and update-location icons, the two zoom cards with their icons, and the route-mode
     * radio group with its three buttons.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a view model and reused afterwards; only the view model
     * it forwards to changes.
     */
    private ViewModelClickListenerA mLocateClickListener;
    private ViewModelClickListenerB mNavigateClickListener;
    /**
     * Pending flag values, guarded by this: 1 drivingDistance, 2 destinationAddress, 4 title, 8
     * walkingSelected, 16 originAddress, 32 walkingDistance, 64 drivingSelected, 128
     * transitSelected, 256 view model set or notified for all properties, 512 view model property
     * 46, 1024 full invalidation.
     */
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;
    /**
     * Where each text comes from: mCountText shows title, mAddressText walkingDistance, mPhoneText
     * destinationAddress, mNameText drivingDistance and mStatusText originAddress.
     */
    private final TextView mCountText;
    private final TextView mAddressText;
    private final TextView mPhoneText;
    private final TextView mNameText;
    private final TextView mStatusText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 11);
        sViewsWithIds.put(R.id.iv_finish, 12);
        sViewsWithIds.put(R.id.iv_update_location, 13);
        sViewsWithIds.put(R.id.cv_zoom_minus, 14);
        sViewsWithIds.put(R.id.iv_zoom_minus, 15);
        sViewsWithIds.put(R.id.cv_zoom_plus, 16);
        sViewsWithIds.put(R.id.iv_zoom_plus, 17);
        sViewsWithIds.put(R.id.rg_map_navigation, 18);
        sViewsWithIds.put(R.id.rb_walk, 19);
        sViewsWithIds.put(R.id.rb_bus, 20);
        sViewsWithIds.put(R.id.rb_biking, 21);
    }

    public StoreMapBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a 22-slot array (indices 0 to 21); tagged views take 0 to 10 and
        // sViewsWithIds supplies 11 to 21.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 22, sIncludes, sViewsWithIds));

    }

    private StoreMapBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 9 is the number of observable registration slots, ids 0 through 8, the last being
        // the view model itself.
        super(dataBindingComponent, view, 9,
                (CardView) bindings[1], (CardView) bindings[14], (CardView) bindings[16],
                (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[17], (LinearLayout) bindings[6], (LinearLayout) bindings[2],
                (TextureMapView) bindings[11], (RadioButton) bindings[21], (RadioButton) bindings[20],
                (RadioButton) bindings[19], (RecyclerView) bindings[10], (RadioGroup) bindings[18],
                (TextView) bindings[9]
        );

        // -1 marks everything pending until invalidateAll below replaces it with the single value
        // 1024.
        this.mDirtyFlags = -1L;
        this.cardFirst.setTag((Object) null);
        this.topLayout.setTag((Object) null);
        this.bottomLayout.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mRootLayout = linearLayout;
        this.mRootLayout.setTag((Object) null);
        TextView textView = (TextView) bindings[3];
        this.mCountText = textView;
        this.mCountText.setTag((Object) null);
        TextView textView2 = (TextView) bindings[4];
        this.mAddressText = textView2;
        this.mAddressText.setTag((Object) null);
        TextView textView3 = (TextView) bindings[5];
        this.mPhoneText = textView3;
        this.mPhoneText.setTag((Object) null);
        TextView textView4 = (TextView) bindings[7];
        this.mNameText = textView4;
        this.mNameText.setTag((Object) null);
        TextView textView5 = (TextView) bindings[8];
        this.mStatusText = textView5;
        this.mStatusText.setTag((Object) null);
        this.listView.setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(view);
        // With 1024 set every mask in executeBindings matches, so the first pass binds all texts,
        // visibilities, listeners and routes.
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a notification arriving mid-bind set a fresh
        // flag for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RouteNavigationViewModel viewModel = this.mViewModel;
        String nameText;
        ViewModelClickListenerB navigateClickListener;
        ViewModelClickListenerA locateClickListener;
        String statusText;
        int loadingVisibility;
        List routes;
        String phoneText;
        String countText;
        int emptyVisibility;
        int listVisibility;
        String addressText;
        // 0x7ff spans every flag a handler can set; if none is set, every local falls back to null
        // or 0 and no view is written.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // Each field block tests its own flag plus 0x500 (256 or 1024), so a new view model or
            // a full invalidation rereads and reregisters every field from the current model.
            if ((dirtyFlags & 0x501L) != 0L) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    nameField = viewModel.drivingDistance;
                } else {
                    nameField = null;
                }
                // Slot 0 is switched to this view model's drivingDistance, or emptied when the
                // view model is null.
                updateRegistration(0, nameField);
                if (nameField != null) {
                    nameText = nameField.get();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
            // Listeners are rebuilt only for 256 or 1024; with a null view model both stay null,
            // so the writes below remove the two views' click listeners.
            if ((dirtyFlags & 0x500L) != 0L && viewModel != null) {
                ViewModelClickListenerB navigateListener = this.mNavigateClickListener;
                if (navigateListener == null) {
                    navigateListener = new ViewModelClickListenerB();
                    this.mNavigateClickListener = navigateListener;
                }
                // setValue returns the listener itself for a non-null model, so the same cached
                // object is installed again with a new target.
                navigateClickListener = navigateListener.setValue(viewModel);
                ViewModelClickListenerA locateListener = this.mLocateClickListener;
                if (locateListener == null) {
                    locateListener = new ViewModelClickListenerA();
                    this.mLocateClickListener = locateListener;
                }
                locateClickListener = locateListener.setValue(viewModel);
            } else {
                navigateClickListener = null;
                locateClickListener = null;
            }
            if ((dirtyFlags & 0x502L) != 0L) {
                ObservableField<String> statusField;
                if (viewModel != null) {
                    statusField = viewModel.destinationAddress;
                } else {
                    statusField = null;
                }
                updateRegistration(1, statusField);
                if (statusField != null) {
                    statusText = statusField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                ObservableField<String> addressField;
                if (viewModel != null) {
                    addressField = viewModel.title;
                } else {
                    addressField = null;
                }
                updateRegistration(2, addressField);
                if (addressField != null) {
                    addressText = addressField.get();
                } else {
                    addressText = null;
                }
            } else {
                addressText = null;
            }
            // Example: walkingSelected true gives 0 (View.VISIBLE); false or a null field gives 8
            // (View.GONE) for the bottom layout.
            long loadingFlags = dirtyFlags & 0x508L;
            if (loadingFlags != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.walkingSelected;
                } else {
                    loadingField = null;
                }
                updateRegistration(3, loadingField);
                boolean loadingVisible;
                if (loadingField != null) {
                    loadingVisible = loadingField.get();
                } else {
                    loadingVisible = false;
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingVisible ? 16384L : 8192L;
                }
                if (!loadingVisible) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // 0x700 adds 512, so a change to view model property 46 alone refetches the transit
            // route lines and nothing else.
            routes = (dirtyFlags & 0x700L) != 0L && viewModel != null ? viewModel.getTransitRouteLines() : null;
            if ((dirtyFlags & 0x510L) != 0L) {
                ObservableField<String> phoneField;
                if (viewModel != null) {
                    phoneField = viewModel.originAddress;
                } else {
                    phoneField = null;
                }
                updateRegistration(4, phoneField);
                if (phoneField != null) {
                    phoneText = phoneField.get();
                } else {
                    phoneText = null;
                }
            } else {
                phoneText = null;
            }
            if ((dirtyFlags & 0x520L) != 0L) {
                ObservableField<String> countField;
                if (viewModel != null) {
                    countField = viewModel.walkingDistance;
                } else {
                    countField = null;
                }
                updateRegistration(5, countField);
                if (countField != null) {
                    countText = countField.get();
                } else {
                    countText = null;
                }
            } else {
                countText = null;
            }
            long emptyFlags = dirtyFlags & 0x540L;
            // drivingSelected controls the top layout the same way: true shows it, false or null
            // hides it with 8.
            if (emptyFlags != 0L) {
                ObservableBoolean emptyField;
                if (viewModel != null) {
                    emptyField = viewModel.drivingSelected;
                } else {
                    emptyField = null;
                }
                updateRegistration(6, emptyField);
                boolean emptyVisible;
                if (emptyField != null) {
                    emptyVisible = emptyField.get();
                } else {
                    emptyVisible = false;
                }
                if (emptyFlags != 0L) {
                    dirtyFlags |= emptyVisible ? 65536L : 32768L;
                }
                if (!emptyVisible) {
                    emptyVisibility = 8;
                } else {
                    emptyVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
            }
            long listFlags = dirtyFlags & 0x580L;
            // transitSelected controls the list view's visibility; the same list view also
            // receives the routes.
            if (listFlags != 0L) {
                ObservableBoolean listField;
                if (viewModel != null) {
                    listField = viewModel.transitSelected;
                } else {
                    listField = null;
                }
                updateRegistration(7, listField);
                boolean listVisible;
                if (listField != null) {
                    listVisible = listField.get();
                } else {
                    listVisible = false;
                }
                if (listFlags != 0L) {
                    dirtyFlags |= listVisible ? 4096L : 2048L;
                }
                listVisibility = listVisible ? 0 : 8;
            } else {
                listVisibility = 0;
            }
        } else {
            // Nothing is dirty here, and every write below is guarded by a mask inside 0x7ff, so
            // these defaults only satisfy definite assignment.
            listVisibility = 0;
            emptyVisibility = 0;
            nameText = null;
            navigateClickListener = null;
            locateClickListener = null;
            statusText = null;
            loadingVisibility = 0;
            routes = null;
            phoneText = null;
            countText = null;
            addressText = null;
        }
        if ((dirtyFlags & 0x500L) != 0L) {
            // cardFirst forwards to onNavigateClick and titleText to onRelocateClick through the
            // cached listeners.
            this.cardFirst.setOnClickListener(navigateClickListener);
            this.titleText.setOnClickListener(locateClickListener);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            this.topLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            this.bottomLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            // Example: a change to title (flags 4) passes only 0x504, so this is the single view
            // write in that pass.
            TextViewBindingAdapter.setText(this.mCountText, addressText);
        }
        if ((dirtyFlags & 0x520L) != 0L) {
            TextViewBindingAdapter.setText(this.mAddressText, countText);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            TextViewBindingAdapter.setText(this.mPhoneText, statusText);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            TextViewBindingAdapter.setText(this.mNameText, nameText);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            TextViewBindingAdapter.setText(this.mStatusText, phoneText);
        }
        if ((dirtyFlags & 0x580L) != 0L) {
            this.listView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            // Static binder on the view model class; it gets the list view and the fetched routes,
            // which are null when the view model is null.
            RouteNavigationViewModel.bindTransitRoutes(this.listView, routes);
        }
    }

    /**
     * Slot 8 handler: id 0 marks 256, refreshing every field, listener and route list; id 46 marks
     * 512, which only the route mask 0x700 includes.
     */
    private boolean onChangeViewModel(RouteNavigationViewModel routeNavigationViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 handler (drivingDistance): id 0 marks 1, so only mNameText is rewritten.
     */
    private boolean onChangeNameText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RouteNavigationViewModel viewModel) {
        // Registering in slot 8 moves the listener from any previous view model to this one; flag
        // 256 then makes every block reread from it.
        updateRegistration(8, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Property id 27 is announced to observers of this binding before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set flag counts as pending, including the -1 held before the first
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since value 1024 alone passes every mask in
            // executeBindings.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Forwards clicks to the stored view model's onNavigateClick; setValue returns null for a null
     * model, so the caller installs no listener in that case.
     */
    public static class ViewModelClickListenerB implements View.OnClickListener {
        private RouteNavigationViewModel mViewModel;

        public ViewModelClickListenerB setValue(RouteNavigationViewModel viewModel) {
            this.mViewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.mViewModel.onNavigateClick(view);
        }
    }

    /**
     * Slot 5 handler (walkingDistance): id 0 marks 32, which rewrites only mAddressText.
     */
    private boolean onChangeCountText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 handler (originAddress): id 0 marks 16, which rewrites only mStatusText.
     */
    private boolean onChangePhoneText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler (destinationAddress): id 0 marks 2, which rewrites only mPhoneText.
     */
    private boolean onChangeStatusText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler (title): id 0 marks 4, which rewrites only mCountText.
     */
    private boolean onChangeAddressText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 handler (drivingSelected): id 0 marks 64, which resets only the top layout's
     * visibility.
     */
    private boolean onChangeEmptyVisible(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler (walkingSelected): id 0 marks 8, which resets only the bottom layout's
     * visibility.
     */
    private boolean onChangeLoadingVisible(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards clicks to the stored view model's onRelocateClick and is installed on titleText;
     * setValue returns null for a null model.
     */
    public static class ViewModelClickListenerA implements View.OnClickListener {
        private RouteNavigationViewModel mViewModel;

        public ViewModelClickListenerA setValue(RouteNavigationViewModel viewModel) {
            this.mViewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.mViewModel.onRelocateClick(view);
        }
    }

    /**
     * Slot 7 handler (transitSelected): id 0 marks 128, which resets only the list view's
     * visibility.
     */
    private boolean onChangeListVisible(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The switch key is the registration slot used in executeBindings; each case casts the
        // observable to the type registered there, and any other slot reports no change.
        switch (i) {
            case 0:
                return onChangeNameText((ObservableField) obj, i2);
            case 1:
                return onChangeStatusText((ObservableField) obj, i2);
            case 2:
                return onChangeAddressText((ObservableField) obj, i2);
            case 3:
                return onChangeLoadingVisible((ObservableBoolean) obj, i2);
            case 4:
                return onChangePhoneText((ObservableField) obj, i2);
            case 5:
                return onChangeCountText((ObservableField) obj, i2);
            case 6:
                return onChangeEmptyVisible((ObservableBoolean) obj, i2);
            case 7:
                return onChangeListVisible((ObservableBoolean) obj, i2);
            case 8:
                return onChangeViewModel((RouteNavigationViewModel) obj, i2);
            default:
                return false;
        }
    }
}
