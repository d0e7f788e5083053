/*
 * Drives the cards, progress bars, address texts and relocate button of a map screen from nine
 * observables of a StoreLibraryMapViewModel. Each observable is registered in its own slot by
 * updateRegistration; a change reaches onFieldChange, whose handler ORs that slot's bit into
 * mDirtyFlags and returns true so that a rebind is scheduled. executeBindings reads and clears the
 * flags under the lock, reads only the observables whose masks are hit, and writes each view under
 * the same mask. Three cards and one icon depend on both editable and locked, so their visibility
 * is worked out only after both values have been read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;
import app.store.library.viewmodel.StoreLibraryMapViewModel;

/**
 * Binds StoreLibraryMapViewModel onto the map location layout. Each observable owns one bit of
 * mDirtyFlags: loading 1, textColorState 2, addressPromptState 4, currentAddress 8, hintText 16,
 * updateState 32, titleText 64, showState 128 and locationVisible 256. setViewModel sets 512 and
 * invalidateAll() sets 1024. In executeBindings(), a view is rewritten only when a mask covering its inputs matches.
 */
public class MapLocationBinding extends MapCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the nine views that have no binding expression indexes 14 to 22 in the mapBindings
     * array; the views at 0 to 13 are the bound ones.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit is set and the first pass of executeBindings() writes every view.
     */
    private long mDirtyFlags = -1;
    /**
     * Created on the first pass with a view model and then reused; each such pass calls bind with
     * the current view model.
     */
    private MapLocationClickListener mOnClickListener;
    private final CardView mboundView1;
    private final RelativeLayout mboundView10;
    private final AppCompatTextView mboundView12;
    /**
     * Takes the center address hint, text and color, each from its own observable and written
     * under its own mask.
     */
    private final TextView mboundView5;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 14);
        sViewsWithIds.put(R.id.ll_address_prompt, 15);
        sViewsWithIds.put(R.id.iv_current_address, 16);
        sViewsWithIds.put(R.id.cv_update_location, 17);
        sViewsWithIds.put(R.id.iv_update_location, 18);
        sViewsWithIds.put(R.id.cv_zoom_minus, 19);
        sViewsWithIds.put(R.id.iv_zoom_minus, 20);
        sViewsWithIds.put(R.id.cv_zoom_plus, 21);
        sViewsWithIds.put(R.id.iv_zoom_plus, 22);
    }

    public MapLocationBinding(DataBindingComponent bindingComponent, View view) {
        // 23 is the number of views returned; the private constructor reads every index from 0 to
        // 22.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    private boolean onChangeTextColorState(ObservableBoolean observableBoolean, int i) {
        // Every handler in this class sets bit 1 << slot for its slot, here slot 1 and bit 2, and
        // only for property id 0, which an observable reports from set().
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAddressPromptState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeShowState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUpdateState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(StoreLibraryMapViewModel storeLibraryMapViewModel) {
        this.mViewModel = storeLibraryMapViewModel;
        synchronized (this) {
            // 512 is in every mask, so a new view model re-reads all nine observables, moves each
            // slot registration to its fields and re-attaches the relocate listener.
            this.mDirtyFlags |= 512;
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
        StoreLibraryMapViewModel storeLibraryMapViewModel = this.mViewModel;
        String centerAddressHint;
        int loadingVisibility;
        int centerAddressColor;
        int promptIconVisibility;
        int promptProgressVisibility;
        String hintText;
        boolean notUpdating;
        String titleText;
        MapLocationClickListener mapLocationClickListener;
        int locationVisibility;
        int showVisibility;
        ObservableBoolean showState;
        String currentAddress;
        boolean show;
        // 0x7ff covers bits 1 through 1024; when none is set every local keeps its empty value and
        // no write mask below matches either.
        if ((j & 0x7ffL) != 0) {
            // 0x601 is loading plus the 0x600 pair of new view model and full rebind; every later
            // mask contains the same pair, e.g. 0x602 for textColorState.
            long loadingFlags = j & 0x601L;
            if (loadingFlags != 0) {
                ObservableBoolean loading;
                if (storeLibraryMapViewModel != null) {
                    loading = storeLibraryMapViewModel.mapLoading;
                } else {
                    loading = null;
                }
                // The slot here must match case 0 of onFieldChange and bit 1; passing null drops
                // any earlier registration in that slot.
                updateRegistration(0, loading);
                boolean isLoading;
                if (loading != null) {
                    isLoading = loading.get();
                } else {
                    isLoading = false;
                }
                if (loadingFlags != 0) {
                    if (isLoading) {
                        // These marker bits go only into the local j, never into mDirtyFlags.
                        j = j | 0x4000L | 0x10000000L;
                    } else {
                        j = j | 0x2000L | 0x8000000L;
                    }
                }
                // While loading, the hint is the loading string and progressFirst is VISIBLE (0);
                // otherwise it is the waiting string and progressFirst is GONE (8).
                centerAddressHint = this.mboundView5.getResources().getString(isLoading
                        ? R.string.library_loading_center_address
                        : R.string.library_loading_center_address_waiting);
                loadingVisibility = isLoading ? 0 : 8;
            } else {
                centerAddressHint = null;
                loadingVisibility = 0;
            }
            long colorFlags = j & 0x602L;
            if (colorFlags != 0) {
                ObservableBoolean textColorState;
                if (storeLibraryMapViewModel != null) {
                    textColorState = storeLibraryMapViewModel.addressFailed;
                } else {
                    textColorState = null;
                }
                updateRegistration(1, textColorState);
                boolean highlighted;
                if (textColorState != null) {
                    highlighted = textColorState.get();
                } else {
                    highlighted = false;
                }
                if (colorFlags != 0) {
                    j |= highlighted ? 0x40000L : 0x20000L;
                }
                // addressFailed chooses between the c7 and c4 color resources for the center
                // address text.
                centerAddressColor = ViewDataBinding.getColorFromResource(this.mboundView5, highlighted ? R.color.c7 : R.color.c4);
            } else {
                centerAddressColor = 0;
            }
            long promptFlags = j & 0x604L;
            if (promptFlags != 0) {
                ObservableBoolean addressPromptState;
                if (storeLibraryMapViewModel != null) {
                    addressPromptState = storeLibraryMapViewModel.locating;
                } else {
                    addressPromptState = null;
                }
                updateRegistration(2, addressPromptState);
                boolean prompting;
                if (addressPromptState != null) {
                    prompting = addressPromptState.get();
                } else {
                    prompting = false;
                }
                if (promptFlags != 0) {
                    if (prompting) {
                        j = j | 0x1000L | 0x1000000L;
                    } else {
                        j = j | 0x800L | 0x800000L;
                    }
                }
                // The icon and progress bar swap: while locating the icon is GONE (8) and the
                // progress VISIBLE (0), and the reverse when not locating.
                promptIconVisibility = prompting ? 8 : 0;
                promptProgressVisibility = prompting ? 0 : 8;
            } else {
                promptProgressVisibility = 0;
                promptIconVisibility = 0;
            }
            // currentAddress, in slot 3, ends up in addressText.
            if ((j & 0x608L) != 0) {
                ObservableField<String> currentAddressField;
                if (storeLibraryMapViewModel != null) {
                    currentAddressField = storeLibraryMapViewModel.currentAddress;
                } else {
                    currentAddressField = null;
                }
                updateRegistration(3, currentAddressField);
                if (currentAddressField != null) {
                    currentAddress = currentAddressField.get();
                } else {
                    currentAddress = null;
                }
            } else {
                currentAddress = null;
            }
            // storeAddress, in slot 4, ends up as the text of mboundView12.
            if ((j & 0x610L) != 0) {
                ObservableField<String> hintTextField;
                if (storeLibraryMapViewModel != null) {
                    hintTextField = storeLibraryMapViewModel.storeAddress;
                } else {
                    hintTextField = null;
                }
                updateRegistration(4, hintTextField);
                if (hintTextField != null) {
                    hintText = hintTextField.get();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            // 0x6a0 joins locked (128) to editable (32), since both decide the card visibilities
            // written at the end.
            long updateFlags = j & 0x6a0L;
            if (updateFlags != 0) {
                ObservableBoolean updateState;
                if (storeLibraryMapViewModel != null) {
                    updateState = storeLibraryMapViewModel.editable;
                } else {
                    updateState = null;
                }
                updateRegistration(5, updateState);
                // notUpdating is the inverse of editable; a missing view model or field counts as
                // not editable, so notUpdating becomes true.
                notUpdating = !(updateState != null ? updateState.get() : false);
                if (updateFlags != 0) {
                    if (notUpdating) {
                        j |= 0x100000L;
                    } else {
                        // 0x80000 marks editable as true; the block after this branch tests it so
                        // that locked is read even when the show branch is skipped.
                        j |= 0x80000L;
                    }
                }
            } else {
                notUpdating = false;
            }
            // centerAddress, in slot 6, becomes the text of mboundView5.
            if ((j & 0x640L) != 0) {
                ObservableField<String> titleTextField;
                if (storeLibraryMapViewModel != null) {
                    titleTextField = storeLibraryMapViewModel.centerAddress;
                } else {
                    titleTextField = null;
                }
                updateRegistration(6, titleTextField);
                if (titleTextField != null) {
                    titleText = titleTextField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // The listener is re-attached only for a new view model or full rebind, never for an
            // observable change.
            if ((j & 0x600L) != 0 && storeLibraryMapViewModel != null) {
                if (this.mOnClickListener == null) {
                    mapLocationClickListener = new MapLocationClickListener();
                    this.mOnClickListener = mapLocationClickListener;
                } else {
                    mapLocationClickListener = this.mOnClickListener;
                }
                mapLocationClickListener = mapLocationClickListener.bind(storeLibraryMapViewModel);
            } else {
                mapLocationClickListener = null;
            }
            long showFlags = j & 0x680L;
            if (showFlags != 0) {
                if (storeLibraryMapViewModel != null) {
                    showState = storeLibraryMapViewModel.locked;
                } else {
                    showState = null;
                }
                updateRegistration(7, showState);
                if (showState != null) {
                    show = showState.get();
                } else {
                    show = false;
                }
                if (showFlags != 0) {
                    j |= show ? 0x4000000L : 0x2000000L;
                }
                // locked true makes mboundView1 VISIBLE (0), false makes it GONE (8).
                showVisibility = show ? 0 : 8;
            } else {
                showState = null;
                show = false;
                showVisibility = 0;
            }
            long locationFlags = j & 0x700L;
            if (locationFlags != 0) {
                ObservableBoolean locationVisible;
                if (storeLibraryMapViewModel != null) {
                    locationVisible = storeLibraryMapViewModel.hasLatLng;
                } else {
                    locationVisible = null;
                }
                updateRegistration(8, locationVisible);
                boolean visible;
                if (locationVisible != null) {
                    visible = locationVisible.get();
                } else {
                    visible = false;
                }
                if (locationFlags != 0) {
                    j |= visible ? 0x10000L : 0x8000L;
                }
                // hasLatLng shows fourthCard (0) or removes it (8).
                locationVisibility = visible ? 0 : 8;
            } else {
                locationVisibility = 0;
            }
        } else {
            centerAddressHint = null;
            currentAddress = null;
            hintText = null;
            titleText = null;
            mapLocationClickListener = null;
            showState = null;
            showVisibility = 0;
            locationVisibility = 0;
            loadingVisibility = 0;
            promptProgressVisibility = 0;
            notUpdating = false;
            centerAddressColor = 0;
            promptIconVisibility = 0;
            show = false;
        }
        // While updating, the show state decides which cards are visible
        if ((j & 0x80000L) != 0) {
            // For j = 32 (editable changed to true), 32 & 0x680 is 0, so the show branch above was
            // skipped; locked is read and slot 7 registered here instead, or show would stay
            // false.
            if (storeLibraryMapViewModel != null) {
                showState = storeLibraryMapViewModel.locked;
            }
            updateRegistration(7, showState);
            if (showState != null) {
                show = showState.get();
            }
            if ((j & 0x680L) != 0) {
                j |= show ? 0x4000000L : 0x2000000L;
            }
        }
        // When editable is false, show is forced to true whatever locked holds.
        long updateFlags = j & 0x6a0L;
        int defaultVisibility;
        int updateVisibility;
        if (updateFlags != 0) {
            if (notUpdating) {
                show = true;
            }
            if (updateFlags != 0) {
                if (show) {
                    j = j | 0x400000L | 0x40000000L;
                } else {
                    j = j | 0x200000L | 0x20000000L;
                }
            }
            // show true gives thirdCard VISIBLE (0) and firstCard, secondCard and iconThird
            // INVISIBLE (4). For example, editable true with locked false gives show false, so
            // those three are VISIBLE and thirdCard is INVISIBLE.
            defaultVisibility = show ? 0 : 4;
            updateVisibility = show ? 4 : 0;
        } else {
            updateVisibility = 0;
            defaultVisibility = 0;
        }
        if ((j & 0x6a0L) != 0) {
            this.firstCard.setVisibility(updateVisibility);
            this.secondCard.setVisibility(updateVisibility);
            this.thirdCard.setVisibility(defaultVisibility);
            this.iconThird.setVisibility(updateVisibility);
        }
        // Only hasLatLng, a new view model or a full rebind reach fourthCard.
        if ((j & 0x700L) != 0) {
            this.fourthCard.setVisibility(locationVisibility);
        }
        if ((j & 0x604L) != 0) {
            this.iconSecond.setVisibility(promptIconVisibility);
            this.progressSecond.setVisibility(promptProgressVisibility);
        }
        if ((j & 0x600L) != 0) {
            // A null view model gives a null listener here, which clears layoutSecond's handler.
            this.layoutSecond.setOnClickListener(mapLocationClickListener);
        }
        if ((j & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, hintText);
        }
        if ((j & 0x680L) != 0) {
            this.mboundView1.setVisibility(showVisibility);
        }
        if ((j & 0x601L) != 0) {
            // The hint, text and color of mboundView5 sit under separate masks, so a change in one
            // of their observables leaves the other two untouched.
            this.mboundView5.setHint(centerAddressHint);
            this.progressFirst.setVisibility(loadingVisibility);
        }
        if ((j & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, titleText);
        }
        if ((j & 0x602L) != 0) {
            this.mboundView5.setTextColor(centerAddressColor);
        }
        if ((j & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, currentAddress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, where bit 1024 is set, until the first pass clears the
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
            // Assigns rather than ORs; 1024 is in every mask that writes a view, so no pending
            // change is skipped.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    private MapLocationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 9 is the observable slot count, matching slots 0 to 8 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, view, 9, (CardView) bindings[4], (CardView) bindings[11], (CardView) bindings[1],
                (CardView) bindings[13], (CardView) bindings[17], (CardView) bindings[19], (CardView) bindings[21],
                (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[22],
                (LinearLayout) bindings[15], (LinearLayout) bindings[5], (TextureMapView) bindings[14],
                (ProgressBar) bindings[10], (ProgressBar) bindings[8], (TextView) bindings[6]);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthCard.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.layoutSecond.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[0];
        this.mboundView10.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[2];
        this.mboundView12.setTag(null);
        this.mboundView1 = (CardView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[9];
        this.mboundView5.setTag(null);
        this.progressFirst.setTag(null);
        this.progressSecond.setTag(null);
        this.addressText.setTag(null);
        // invalidateAll() runs last, after every view field is assigned, because the pass it marks writes to
        // all of them.
        setRootTag(view);
        // Replaces the field's starting -1 with 1024 before any pass runs.
        invalidateAll();
    }

    private boolean onChangeCurrentAddress(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHintText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Each case must match the slot number given to updateRegistration for the same
        // observable; a slot with no case never marks anything dirty.
        switch (i) {
            case 0:
                return onChangeLoadingState((ObservableBoolean) obj, i2);
            case 1:
                return onChangeTextColorState((ObservableBoolean) obj, i2);
            case 2:
                return onChangeAddressPromptState((ObservableBoolean) obj, i2);
            case 3:
                return onChangeCurrentAddress((ObservableField) obj, i2);
            case 4:
                return onChangeHintText((ObservableField) obj, i2);
            case 5:
                return onChangeUpdateState((ObservableBoolean) obj, i2);
            case 6:
                return onChangeTitleText((ObservableField) obj, i2);
            case 7:
                return onChangeShowState((ObservableBoolean) obj, i2);
            case 8:
                return onChangeLocationVisible((ObservableBoolean) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeLocationVisible(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
                return true;
            }
        }
        return false;
    }

    public static class MapLocationClickListener implements View.OnClickListener {
        private StoreLibraryMapViewModel mViewModel;

        public MapLocationClickListener bind(StoreLibraryMapViewModel analyticsViewModel) {
            this.mViewModel = analyticsViewModel;
            // Returns null for a null view model, so the result can go straight to
            // setOnClickListener and clear the handler.
            return analyticsViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Uses the view model from the last bind call; executeBindings binds before attaching.
            this.mViewModel.onRelocateClick(view);
        }
    }
}
