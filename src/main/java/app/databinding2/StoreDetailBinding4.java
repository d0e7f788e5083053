/*
 * Binds a StoreRelateViewModel to a store-detail layout whose root is a SwipeRefreshLayout. Eight
 * observable fields of the model, plus the model itself in slot 7, occupy nine registration slots.
 * Their callbacks set bits in dirtyFlags and request a rebind. executeBindings reads only the
 * field groups whose bits are set and derives visibility values. It then pushes text, the image
 * URL, visibility, click listeners, the distance and the refreshing state into the views, partly
 * through static helpers on the view model. The image, status view, refresh layout and two text
 * views are held by RefreshStatusBinding and handed to it through the constructor.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.option.edit.StoreRelateViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.status.KXStatusView;

/**
 * imageView, statusView, refreshLayout, primaryText, secondaryText and viewModel are inherited
 * from RefreshStatusBinding.
 */
public class StoreDetailBinding4 extends RefreshStatusBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout statusPanel;
    private final TextView storeTypeText;
    private final TextView storeNameText;
    private final View divider;
    private final TextView addressHint;
    private final TextView titleText;
    private final TextView headerText;
    private final TextView locateButton;
    private final TextView callButton;
    private final TextView editButton;

    private CallClickListener callListener;
    private EditClickListener editListener;
    private LocateClickListener locateListener;
    private NavigateClickListener navigateListener;

    // Bits 0x1..0x100 mark observable fields 0..8 (0x80 is the view model), 0x200 a full rebind.
    private long dirtyFlags = -1L;

    static {
        // These three views are found through their layout ids and put into slots 15–17 of the
        // bindings array; they are not retagged below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_store_address_title, 15);
        sViewsWithIds.put(R.id.rl_title_content, 16);
        sViewsWithIds.put(R.id.ib_back, 17);
    }

    /**
     * The 18 passed to mapBindings sizes the array for slots 0–17.
     */
    public StoreDetailBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, includes, sViewsWithIds));
    }

    /**
     * The 9 reserves registration slots 0–8 for onFieldChange. Slots 2, 17, 14, 16, 0, 5, 8 and 15
     * go to the superclass, in the order its constructor declares.
     */
    private StoreDetailBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 9
, (EasySimpleDraweeView) bindings[2]
, (AppCompatImageView) bindings[17]
, (KXStatusView) bindings[14]
, (RelativeLayout) bindings[16]
, (SwipeRefreshLayout) bindings[0]
, (TextView) bindings[5]
, (TextView) bindings[8]
, (TextView) bindings[15]
);
        imageView.setTag(null);
        statusView.setTag(null);
        statusPanel = (LinearLayout) bindings[1];
        statusPanel.setTag(null);
        storeTypeText = (TextView) bindings[10];
        storeTypeText.setTag(null);
        storeNameText = (TextView) bindings[11];
        storeNameText.setTag(null);
        divider = (View) bindings[12];
        divider.setTag(null);
        addressHint = (TextView) bindings[13];
        addressHint.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        headerText = (TextView) bindings[4];
        headerText.setTag(null);
        locateButton = (TextView) bindings[6];
        locateButton.setTag(null);
        callButton = (TextView) bindings[7];
        callButton.setTag(null);
        editButton = (TextView) bindings[9];
        editButton.setTag(null);
        refreshLayout.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Slot 0 holds viewModel.loading. Bit 0x1 refreshes the status view, the status panel and the
     * refreshing state. Like every callback here, only property id 0 marks the field dirty.
     */
    private boolean onChangeIsOpen(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds hasVisitInfo, and bit 0x2 refreshes only primaryText's visibility.
     */
    private boolean onChangeIsSelected(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds signText, and bit 0x4 refreshes only primaryText's text.
     */
    private boolean onChangeAddressText(androidx.databinding.ObservableField<SpannableStringBuilder> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds distance. It shares bindDistance with slot 4, so bit 0x8 rereads both.
     */
    private boolean onChangeCount(androidx.databinding.ObservableInt observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds loading2, and bit 0x10 feeds the same bindDistance call as the distance field.
     */
    private boolean onChangeIsLoading(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds storeLibrary, and bit 0x20 refreshes the image, texts and helper-bound views
     * that come from the library.
     */
    private boolean onChangeLibrary(androidx.databinding.ObservableField<StoreLibrary> observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds viewModel.empty, which is read together with loading in the 0x2c1 group.
     */
    private boolean onChangeHasBanner(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached because setViewModel registers the model itself in slot 7. Bit 0x80 is in every mask
     * of executeBindings, so a whole-model notification refreshes all views.
     */
    private boolean onChangeViewModel(StoreRelateViewModel viewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds officialEmpFlag, and bit 0x100 refreshes the divider's and addressHint's
     * visibility.
     */
    private boolean onChangeShowStatus(androidx.databinding.ObservableBoolean observable, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }


    /**
     * Registering before storing moves slot 7 to the new model, so that model's own change
     * notifications reach onChangeViewModel.
     */
    @Override
    public void setViewModel(StoreRelateViewModel viewModel) {
        updateRegistration(7, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes made during the pass set new
        // bits and trigger another rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = null;
        String title = null;
        String type = null;
        SpannableStringBuilder addressText = null;
        int hasVisitVisibility = 0;
        StoreRelateViewModel viewModel = this.viewModel;
        StoreLibrary library = null;
        String header = null;
        boolean hasVisit = false;
        int officialVisibility = 0;
        boolean isLoading = false;
        boolean isOpen = false;
        int count = 0;
        boolean isSelected = false;
        boolean officialEmp = false;
        boolean show = false;
        int showVisibility = 0;
        EditClickListener editListenerValue = null;
        CallClickListener callListenerValue = null;
        NavigateClickListener navigateListenerValue = null;
        LocateClickListener locateListenerValue = null;
        ObservableBoolean enabledState = null;
        ObservableBoolean selectedState = null;
        ObservableBoolean hasVisital = null;
        ObservableField<SpannableStringBuilder> addressField = null;
        ObservableInt countField = null;
        ObservableBoolean loadingState = null;
        ObservableField<StoreLibrary> libraryField = null;
        ObservableBoolean officialEmpState = null;

        // 0x3ff covers bits 0x1 through 0x200, all the bits that callbacks, setViewModel and
        // invalidateAll can set.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Listeners are only built for a non-null model. Otherwise their values stay null and
            // the 0x280 block clears all four click listeners.
            if ((dirtyFlags & 0x280L) != 0 && viewModel != null) {
                if (editListener == null) {
                    editListener = new EditClickListener();
                }
                editListenerValue = editListener.setValue(viewModel);
                if (callListener == null) {
                    callListener = new CallClickListener();
                }
                callListenerValue = callListener.setValue(viewModel);
                if (navigateListener == null) {
                    navigateListener = new NavigateClickListener();
                }
                navigateListenerValue = navigateListener.setValue(viewModel);
                if (locateListener == null) {
                    locateListener = new LocateClickListener();
                }
                locateListenerValue = locateListener.setValue(viewModel);
            }
            // loading and empty are read together (bits 0x1 and 0x40) because the status panel's
            // visibility depends on both. Bit 0x80 or 0x200 also forces the read.
            if ((dirtyFlags & 0x2c1L) != 0) {
                if (viewModel != null) {
                    enabledState = viewModel.loading;
                    selectedState = viewModel.empty;
                }
                updateRegistration(0, enabledState);
                updateRegistration(6, selectedState);

                if (enabledState != null) {
                    isOpen = enabledState.get();
                }
                if (selectedState != null) {
                    isSelected = selectedState.get();
                }
                if ((dirtyFlags & 0x2c1L) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (viewModel != null) {
                    hasVisital = viewModel.hasVisitInfo;
                }
                updateRegistration(1, hasVisital);

                if (hasVisital != null) {
                    hasVisit = hasVisital.get();
                }
                if ((dirtyFlags & 0x282L) != 0) {
                    if (hasVisit) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                hasVisitVisibility = hasVisit ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                if (viewModel != null) {
                    addressField = viewModel.signText;
                }
                updateRegistration(2, addressField);

                if (addressField != null) {
                    addressText = addressField.get();
                }
            }
            // distance and loading2 are read as a pair because bindDistance takes both values.
            if ((dirtyFlags & 0x298L) != 0) {
                if (viewModel != null) {
                    countField = viewModel.distance;
                    loadingState = viewModel.loading2;
                }
                updateRegistration(3, countField);
                updateRegistration(4, loadingState);

                if (countField != null) {
                    count = countField.get();
                }
                if (loadingState != null) {
                    isLoading = loadingState.get();
                }
            }

            if ((dirtyFlags & 0x2a0L) != 0) {
                if (viewModel != null) {
                    libraryField = viewModel.storeLibrary;
                }
                updateRegistration(5, libraryField);

                if (libraryField != null) {
                    library = libraryField.get();
                }
                // With a null library, the header, image URL, title and type stay null. The bind*
                // helpers below still receive the null library.
                if (library != null) {
                    header = library.getComplementAddress();
                    imageUrl = library.getHeadPhoto();
                    title = library.getTitle();
                    type = library.getStoreType();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    officialEmpState = viewModel.officialEmpFlag;
                }
                updateRegistration(8, officialEmpState);

                if (officialEmpState != null) {
                    officialEmp = officialEmpState.get();
                }
                if ((dirtyFlags & 0x380L) != 0) {
                    if (officialEmp) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // The divider and addressHint are visible only while officialEmpFlag is true; a
                // missing field counts as false.
                officialVisibility = officialEmp ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // show is empty OR loading, and the status panel is GONE when show is true. Example:
        // empty=false and loading=true give show=true, so the panel is GONE. Both false give
        // VISIBLE.
        if ((dirtyFlags & 0x2c1L) != 0) {

            if ((dirtyFlags & 0x2c1L) != 0) {
                if (isSelected) {
                    show = true;
                } else {
                    show = isOpen;
                }
                if ((dirtyFlags & 0x2c1L) != 0) {
                    if (show) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                showVisibility = show ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // Library-derived values go to their views. The relate text, relate button and recheck
        // status views are filled by static helpers that take the whole library object.
        if ((dirtyFlags & 0x2a0L) != 0) {
            imageView.setImageUrl(imageUrl);
            TextViewBindingAdapter.setText(storeTypeText, type);
            StoreRelateViewModel.bindRelateText(storeNameText, library);
            StoreRelateViewModel.bindRelateButton(addressHint, library);
            TextViewBindingAdapter.setText(titleText, title);
            StoreRelateViewModel.bindRecheckStatus(headerText, library);
            TextViewBindingAdapter.setText(secondaryText, header);
        }

        if ((dirtyFlags & 0x2c1L) != 0) {
            // The status view gets the empty and loading values, with the other three arguments
            // fixed at false, false and null.
            KXStatusView.bindStatus(statusView
                    , false, isSelected, isOpen, false, null);
            statusPanel.setVisibility(showVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            divider.setVisibility(officialVisibility);
            addressHint.setVisibility(officialVisibility);
        }
        // addressHint goes to onRelateClick, locateButton to onSignClick, callButton to
        // onEditSurvey and editButton to onStoreClick.
        if ((dirtyFlags & 0x280L) != 0) {
            addressHint.setOnClickListener(locateListenerValue);
            locateButton.setOnClickListener(callListenerValue);
            callButton.setOnClickListener(editListenerValue);
            editButton.setOnClickListener(navigateListenerValue);
        }
        if ((dirtyFlags & 0x298L) != 0) {
            StoreRelateViewModel.bindDistance(editButton, count, isLoading);
        }
        // The mask 0x281 leaves out bit 0x40, so the refreshing state follows loading alone.
        if ((dirtyFlags & 0x281L) != 0) {
            StoreRelateViewModel.setRefreshing(refreshLayout, isOpen);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(primaryText, addressText);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            primaryText.setVisibility(hasVisitVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * This replaces all pending bits with 0x200 alone, which every mask in executeBindings
     * includes.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * The cases are listed out of order, but each slot id routes to its own callback. Any other id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsOpen((androidx.databinding.ObservableBoolean) observable, i);
            case 6 :
                return onChangeHasBanner((androidx.databinding.ObservableBoolean) observable, i);
            case 1 :
                return onChangeIsSelected((androidx.databinding.ObservableBoolean) observable, i);
            case 2 :
                return onChangeAddressText((androidx.databinding.ObservableField<SpannableStringBuilder>) observable, i);
            case 3 :
                return onChangeCount((androidx.databinding.ObservableInt) observable, i);
            case 4 :
                return onChangeIsLoading((androidx.databinding.ObservableBoolean) observable, i);
            case 5 :
                return onChangeLibrary((androidx.databinding.ObservableField<StoreLibrary>) observable, i);
            case 7 :
                return onChangeViewModel((StoreRelateViewModel) observable, i);
            case 8 :
                return onChangeShowStatus((androidx.databinding.ObservableBoolean) observable, i);
        }
        return false;
    }

    /**
     * Each listener's setValue returns null for a null model, so no view is given a listener that
     * would dereference null. This one calls onEditSurvey.
     */
    public static class EditClickListener implements View.OnClickListener{
        private StoreRelateViewModel value;
        public EditClickListener setValue(StoreRelateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onEditSurvey(arg0);
        }
    }
    /**
     * Forwards clicks to onRelateClick on the current model.
     */
    public static class LocateClickListener implements View.OnClickListener{
        private StoreRelateViewModel value;
        public LocateClickListener setValue(StoreRelateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRelateClick(arg0);
        }
    }
    /**
     * Forwards clicks to onSignClick on the current model.
     */
    public static class CallClickListener implements View.OnClickListener{
        private StoreRelateViewModel value;
        public CallClickListener setValue(StoreRelateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSignClick(arg0);
        }
    }
    /**
     * Forwards clicks to onStoreClick on the current model.
     */
    public static class NavigateClickListener implements View.OnClickListener{
        private StoreRelateViewModel value;
        public NavigateClickListener setValue(StoreRelateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onStoreClick(arg0);
        }
    }
}
