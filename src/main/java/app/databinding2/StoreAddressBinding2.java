/*
 * Binds an address row to an AddressSelectPresenter: four texts show contacts, full address, store
 * name and telephone of the StoreAddress in selectedAddress, the icon is visible only when its
 * info id equals that of resultAddress, and a click on the root calls confirmSelection. Two
 * observable slots feed the dirty bits, slot 0 for resultAddress (0x1) and slot 1 for
 * selectedAddress (0x2), plus 0x4 for a new presenter and 0x8 for a full rebind. executeBindings
 * takes the bits under the lock and applies three masks, so each kind of change touches only the
 * views that depend on it. The StoreAddressClickHandler is created once and re-pointed at the
 * current presenter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import store.presenter.AddressSelectPresenter;
import com.telveto.salesman.model.bean.store.StoreAddress;

public class StoreAddressBinding2 extends ShopBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final TextView fullAddressText;
    // variables
    private StoreAddressClickHandler clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public StoreAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 bound views: root at 0, icon at 1, three texts at 2 to 4 for the superclass, and the
        // full address text at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private StoreAddressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching the two updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fullAddressText = (TextView) bindings[5];
        this.fullAddressText.setTag(null);
        this.nameText.setTag(null);
        this.pickNumText.setTag(null);
        this.pickText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside all three masks 0xf, 0xe and 0xc, so the next pass recomputes
            // visibility, texts and the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AddressSelectPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside all three masks too, so a new presenter refreshes every view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is resultAddress and slot 1 is selectedAddress, as registered in
                // executeBindings.
                return onChangeStoreAddress((ObservableField<StoreAddress>) object, fieldId);
            case 1:
                return onChangeOtherAddress((ObservableField<StoreAddress>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreAddress(ObservableField<StoreAddress> ViewModel, int fieldId) {
        // fieldId 0 is the whole-value change ObservableField.set reports; other ids return false
        // and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherAddress(ObservableField<StoreAddress> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and clear under the lock so bits set meanwhile are kept for the next pass.
            this.dirtyFlags = 0;
        }
        AddressSelectPresenter viewModel = this.mViewModel;
        // field declarations
        int iconImageVisibility = 0;
        boolean sameInfoId = false;
        String viewModelOtherAddressGetContacts = null;
        long viewModelStoreAddressGetInfoId = 0;
        StoreAddress viewModelStoreAddressGet = null;
        String viewModelOtherAddressGetStoreName = null;
        ObservableField<StoreAddress> viewModelOtherAddress = null;
        long viewModelOtherAddressGetInfoId = 0;
        ObservableField<StoreAddress> viewModelStoreAddress = null;
        String viewModelOtherAddressGetFullAddressDetail = null;
        StoreAddress viewModelOtherAddressGet = null;
        app.databinding2.StoreAddressBinding2.StoreAddressClickHandler viewModelConfirmSelectionAndroidViewViewOnClickListener = null;
        String viewModelOtherAddressGetTel = null;


        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.resultAddress
                    viewModelStoreAddress = viewModel.resultAddress;
                    // read viewModel.selectedAddress
                    viewModelOtherAddress = viewModel.selectedAddress;
                }
                // Both slots are re-registered on each pass, moving listeners to the current
                // presenter's fields or clearing them when it is null.
                updateRegistration(0, viewModelStoreAddress);
                updateRegistration(1, viewModelOtherAddress);


                if (viewModelStoreAddress != null) {
                    // read viewModel.resultAddress.get()
                    viewModelStoreAddressGet = viewModelStoreAddress.get();
                }
                if (viewModelOtherAddress != null) {
                    // read viewModel.selectedAddress.get()
                    viewModelOtherAddressGet = viewModelOtherAddress.get();
                }


                // A missing address leaves its id at 0, so the comparison below treats it as id 0.
                if (viewModelStoreAddressGet != null) {
                    // read viewModel.resultAddress.get().getInfoId()
                    viewModelStoreAddressGetInfoId = viewModelStoreAddressGet.getInfoId();
                }
                if (viewModelOtherAddressGet != null) {
                    // read viewModel.selectedAddress.get().getInfoId()
                    viewModelOtherAddressGetInfoId = viewModelOtherAddressGet.getInfoId();
                }


                // read viewModel.resultAddress.get().getInfoId() == viewModel.selectedAddress.get().getInfoId()
                sameInfoId = (viewModelStoreAddressGetInfoId) == (viewModelOtherAddressGetInfoId);
            // Example: with both addresses null both ids are 0, so sameInfoId is true and the icon
            // is VISIBLE; with ids 5 and 7 it is GONE. The bits set here go only to the local
            // copy.
            if((dirtyFlags & 0xfL) != 0) {
                if(sameInfoId) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.resultAddress.get().getInfoId() == viewModel.selectedAddress.get().getInfoId() ? View.VISIBLE : View.GONE
                iconImageVisibility = sameInfoId ? View.VISIBLE : View.GONE;
        }
        // 0xe covers selectedAddress, presenter and full rebind; a change to resultAddress alone
        // (0x1) skips this block, since the texts depend only on selectedAddress.
        if ((dirtyFlags & 0xeL) != 0) {


                // The selected value was read in the 0xf block, which always runs when this one
                // does because 0xe lies inside 0xf.
                if (viewModelOtherAddressGet != null) {
                    // read viewModel.selectedAddress.get().getContacts()
                    viewModelOtherAddressGetContacts = viewModelOtherAddressGet.getContacts();
                    // read viewModel.selectedAddress.get().getFullAddressDetail()
                    viewModelOtherAddressGetFullAddressDetail = viewModelOtherAddressGet.getFullAddressDetail();
                    // read viewModel.selectedAddress.get().getStoreName()
                    viewModelOtherAddressGetStoreName = viewModelOtherAddressGet.getStoreName();
                    // read viewModel.selectedAddress.get().getTel()
                    viewModelOtherAddressGetTel = viewModelOtherAddressGet.getTel();
                }
        }
        // Example: a selectedAddress change gives 0x2, and 0x2 & 0xc is zero, so the listener is
        // left as is while visibility and texts are updated.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel::confirmSelection
                    viewModelConfirmSelectionAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new StoreAddressClickHandler()) : clickListener;
                    viewModelConfirmSelectionAndroidViewViewOnClickListener = viewModelConfirmSelectionAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs for any pending bit, since the icon depends on both addresses.
            this.iconView.setVisibility(iconImageVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null presenter the variable stays null and the root's listener is set to
            // null.
            this.rootLayout.setOnClickListener(viewModelConfirmSelectionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no selected address all four strings are null, so the texts are cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullAddressText, viewModelOtherAddressGetFullAddressDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelOtherAddressGetContacts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickNumText, viewModelOtherAddressGetStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickText, viewModelOtherAddressGetTel);
        }
    }
    // Listener Stub Implementations
    public static class StoreAddressClickHandler implements android.view.View.OnClickListener{
        private AddressSelectPresenter value;
        public StoreAddressClickHandler setViewModel(AddressSelectPresenter value) {
            this.value = value;
            // Null for a null presenter, so no handler without a target is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to confirmSelection.
            this.value.confirmSelection(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.resultAddress
        flag 1 (0x2L): viewModel.selectedAddress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.resultAddress.get().getInfoId() == viewModel.selectedAddress.get().getInfoId() is false
        flag 5 (0x20L): viewModel.resultAddress.get().getInfoId() == viewModel.selectedAddress.get().getInfoId() is true
    flag mapping end*/
}
