/*
 * Binds a store-edit form to a StoreEditViewModel. Nine observable fields of the model (checking,
 * errorMessage, canEdit, address, addressError, library, loading, chainStoreType, headPhoto), plus
 * the model itself, decide the text, enabled state, visibility and padding of the form views. A
 * change to any of them reaches onFieldChange, which sets its bit in dirtyFlags. executeBindings
 * then takes and clears the bits, re-reads and re-registers only the affected observables, derives
 * visibilities, and writes only the views whose mask matches. Click listeners on the head photo, a
 * clickable row and a label forward to the model's onTakePhoto, onSelectArea and onRefresh.
 */
package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helper.FormatUtils;
import app.store.library.edit.StoreFormViewModel;
import app.store.library.viewmodel.StoreEditViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;

public class StoreInfoBinding extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps untagged view ids to bindings slots 20–27; the super constructor takes most of them as
     * form layouts and label text views.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_error_prompt, 20);
        viewsWithIds.put(R.id.ll_account_info, 21);
        viewsWithIds.put(R.id.til_store_name, 22);
        viewsWithIds.put(R.id.til_store_contacts, 23);
        viewsWithIds.put(R.id.til_store_tel, 24);
        viewsWithIds.put(R.id.til_store_address, 25);
        viewsWithIds.put(R.id.tv_head_photo_error, 26);
        viewsWithIds.put(R.id.tv_head_photo, 27);
    }

    /**
     * Listener instances are created on the first bind that has a model and are reused afterwards;
     * each is pointed at the current model on every model-level rebind.
     */
    private PhotoClickListener photoClickListener;
    private CancelClickListener cancelClickListener;
    private SaveClickListener saveClickListener;

    private final android.widget.FrameLayout container;
    private final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    private final android.widget.RelativeLayout clickableLayout;

    private final com.telveto.salesman.ui.EasySimpleDraweeView headPhoto;
    private final android.widget.LinearLayout errorLayout;

    private final android.widget.TextView remarkView;
    private final android.widget.LinearLayout libraryLayout;

    private final android.view.View divider;

    /**
     * Pending-change bits: 0x1 checking, 0x2 errorMessage, 0x4 canEdit, 0x8 address, 0x10
     * addressError, 0x20 library, 0x40 loading, 0x80 chainStoreType, 0x100 headPhoto, 0x200 model,
     * 0x400 full rebind. It starts at -1 (every bit set) until invalidateAll narrows it, and every
     * access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1L;

    public StoreInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the size of the bindings array; viewsWithIds fills slots 20–27 and the tagged
        // views fill the lower slots.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }


    private StoreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots (0–9) that onFieldChange handles.
        super(bindingComponent, root, 10,
                (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[18]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[12]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
        );
        // Clears the layout tags on each view taken from a tagged slot, now that mapBindings has
        // used them.
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.addressInput.setTag(null);
        this.remarkInput.setTag(null);
        this.formLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.checkBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[13];
        this.checkBox.setTag(null);
        this.clickableLayout = (android.widget.RelativeLayout) bindings[14];
        this.clickableLayout.setTag(null);
        this.headPhoto = (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[19];
        this.headPhoto.setTag(null);
        this.errorLayout = (android.widget.LinearLayout) bindings[4];
        this.errorLayout.setTag(null);
        this.remarkView = (android.widget.TextView) bindings[5];
        this.remarkView.setTag(null);
        this.libraryLayout = (android.widget.LinearLayout) bindings[6];
        this.libraryLayout.setTag(null);
        this.divider = (android.view.View) bindings[9];
        this.divider.setTag(null);
        this.scrollView.setTag(null);
        this.nameLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Reports true while any recorded change is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every mask that executeBindings tests includes 0x400, so this forces a complete refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 checking, 1 errorMessage, 2
        // canEdit, 3 address, 4 addressError, 5 library, 6 loading, 7 chainStoreType, 8 headPhoto,
        // 9 the view model. Each handler turns a whole-object change (fieldId 0) into its own bit
        // and returns true; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeChecked((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeAccount((ObservableField<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeCanEdit((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeAddress((ObservableField<java.lang.String>) object, fieldId);
            }
            case 4: {
                return onChangeAddressError((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeLibrary((ObservableField<StoreLibrary>) object, fieldId);
            }
            case 6: {
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            }
            case 7: {
                return onChangeStatusCode((ObservableInt) object, fieldId);
            }
            case 8: {
                return onChangeRemark((ObservableField<java.lang.String>) object, fieldId);
            }
            case 9: {
                return onChangeViewModel((StoreEditViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccount(ObservableField<java.lang.String> Account, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCanEdit(ObservableBoolean CanEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddress(ObservableField<java.lang.String> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressError(ObservableBoolean AddressError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLibrary(ObservableField<StoreLibrary> Library, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusCode(ObservableInt StatusCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRemark(ObservableField<java.lang.String> Remark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change of the model is tracked; any other field id on the model triggers
     * no rebind.
     */
    private boolean onChangeViewModel(StoreEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change that arrives while views are
            // being written sets fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreEditViewModel viewModel = this.model;
        boolean checking;
        String libraryContacts;
        boolean libraryWaitOpen;
        Store store;
        PhotoClickListener photoClick;
        CancelClickListener cancelClick;
        String errorMessage;
        SaveClickListener saveClick;
        String address;
        int labelFourVisibility;
        String libraryTel;
        int errorLayoutVisibility;
        int labelThreeVisibility;
        String libraryCheckRemark;
        String libraryAccount;
        String libraryTitle;
        float libraryLayoutPadding;
        String libraryAddress;
        ObservableBoolean viewModelCanEdit;
        boolean chainStoreChecked;
        boolean canEdit;
        int scrollViewVisibility;
        int formLayoutVisibility;
        String headPhotoUrl;
        // With none of the 0x7ff bits set, every value keeps its default and no view is written.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // Listeners are prepared only when the model bit or a full rebind is pending and a
            // model exists. With a null model all three stay null, and the views are given no
            // click listener.
            if ((dirtyFlags & 0x600L) != 0L && viewModel != null) {
                PhotoClickListener photoListener = this.photoClickListener;
                if (photoListener == null) {
                    photoListener = new PhotoClickListener();
                    this.photoClickListener = photoListener;
                }
                // setModel returns the listener itself for a non-null model, so the same object is
                // attached again and now forwards to this model.
                photoClick = photoListener.setModel(viewModel);
                CancelClickListener cancelListener = this.cancelClickListener;
                if (cancelListener == null) {
                    cancelListener = new CancelClickListener();
                    this.cancelClickListener = cancelListener;
                }
                cancelClick = cancelListener.setModel(viewModel);
                SaveClickListener saveListener = this.saveClickListener;
                if (saveListener == null) {
                    saveListener = new SaveClickListener();
                    this.saveClickListener = saveListener;
                }
                saveClick = saveListener.setModel(viewModel);
            } else {
                photoClick = null;
                cancelClick = null;
                saveClick = null;
            }
            // 0x605 combines checking, canEdit, the model and a full rebind, because the account
            // field's enabled state depends on both checking and canEdit.
            long checkingFlags = dirtyFlags & 0x605L;
            if (checkingFlags != 0L) {
                ObservableBoolean viewModelChecking;
                if (viewModel != null) {
                    viewModelChecking = viewModel.checking;
                } else {
                    viewModelChecking = null;
                }
                updateRegistration(0, viewModelChecking);
                if (viewModelChecking != null) {
                    checking = viewModelChecking.get();
                } else {
                    checking = false;
                }
                if (checkingFlags != 0L) {
                    if (checking) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                checking = false;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField<String> viewModelErrorMessage;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.errorMessage;
                } else {
                    viewModelErrorMessage = null;
                }
                updateRegistration(1, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    errorMessage = viewModelErrorMessage.get();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                if (viewModel != null) {
                    viewModelCanEdit = viewModel.canEdit;
                } else {
                    viewModelCanEdit = null;
                }
                updateRegistration(2, viewModelCanEdit);
                if (viewModelCanEdit != null) {
                    canEdit = viewModelCanEdit.get();
                } else {
                    canEdit = false;
                }
            } else {
                viewModelCanEdit = null;
                canEdit = false;
            }
            long addressFlags = dirtyFlags & 0x608L;
            if (addressFlags != 0L) {
                ObservableField<String> viewModelAddress;
                if (viewModel != null) {
                    viewModelAddress = viewModel.address;
                } else {
                    viewModelAddress = null;
                }
                updateRegistration(3, viewModelAddress);
                if (viewModelAddress != null) {
                    address = viewModelAddress.get();
                } else {
                    address = null;
                }
                // When FormatUtils.isEmpty reports the address empty, labelFour becomes INVISIBLE
                // (4) and keeps its layout space; otherwise it is VISIBLE (0).
                boolean addressEmpty = FormatUtils.isEmpty(address);
                if (addressFlags != 0L) {
                    dirtyFlags |= addressEmpty ? 16777216L : 8388608L;
                }
                if (addressEmpty) {
                    labelFourVisibility = 4;
                } else {
                    labelFourVisibility = 0;
                }
            } else {
                address = null;
                labelFourVisibility = 0;
            }
            long addressErrorFlags = dirtyFlags & 0x610L;
            if (addressErrorFlags != 0L) {
                ObservableBoolean viewModelAddressError;
                if (viewModel != null) {
                    viewModelAddressError = viewModel.addressError;
                } else {
                    viewModelAddressError = null;
                }
                updateRegistration(4, viewModelAddressError);
                boolean addressError;
                if (viewModelAddressError != null) {
                    addressError = viewModelAddressError.get();
                } else {
                    addressError = false;
                }
                if (addressErrorFlags != 0L) {
                    dirtyFlags |= addressError ? 16384L : 8192L;
                }
                // labelThree is GONE (8) unless the address error flag is true.
                if (!addressError) {
                    labelThreeVisibility = 8;
                } else {
                    labelThreeVisibility = 0;
                }
            } else {
                labelThreeVisibility = 0;
            }
            long libraryFlags = dirtyFlags & 0x620L;
            StoreLibrary library;
            if (libraryFlags != 0L) {
                ObservableField<StoreLibrary> viewModelLibrary;
                if (viewModel != null) {
                    viewModelLibrary = viewModel.library;
                } else {
                    viewModelLibrary = null;
                }
                updateRegistration(5, viewModelLibrary);
                if (viewModelLibrary != null) {
                    library = viewModelLibrary.get();
                } else {
                    library = null;
                }
                boolean libraryCheckFail;
                // A missing library yields null texts and false for both checkFail and waitOpen.
                if (library != null) {
                    libraryTitle = library.getTitle();
                    libraryContacts = library.getContacts();
                    libraryTel = library.getTel();
                    libraryCheckRemark = library.getCheckRemark();
                    libraryCheckFail = library.isCheckFail();
                    libraryWaitOpen = library.isWaitOpen();
                    libraryAddress = library.getAddress();
                    libraryAccount = library.getAccount();
                } else {
                    libraryTitle = null;
                    libraryContacts = null;
                    libraryTel = null;
                    libraryCheckRemark = null;
                    libraryAddress = null;
                    libraryAccount = null;
                    libraryCheckFail = false;
                    libraryWaitOpen = false;
                }
                if (libraryFlags != 0L) {
                    long checkFailFlags;
                    long checkFailPaddingFlags;
                    if (libraryCheckFail) {
                        checkFailFlags = dirtyFlags | 0x1000L;
                        checkFailPaddingFlags = 262144L;
                    } else {
                        checkFailFlags = dirtyFlags | 0x800L;
                        checkFailPaddingFlags = 131072L;
                    }
                    dirtyFlags = checkFailFlags | checkFailPaddingFlags;
                }
                if ((dirtyFlags & 0x620L) != 0L) {
                    if (libraryWaitOpen) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // A failed check shows the error layout and removes the library layout's top
                // padding (px0); otherwise the error layout is GONE and the padding is px30. For
                // example, checkFail=true gives visibility 0 and padding px0.
                errorLayoutVisibility = libraryCheckFail ? 0 : 8;
                Resources resources;
                int paddingRes;
                if (libraryCheckFail) {
                    resources = this.libraryLayout.getResources();
                    paddingRes = R.dimen.px0;
                } else {
                    resources = this.libraryLayout.getResources();
                    paddingRes = R.dimen.px30;
                }
                libraryLayoutPadding = resources.getDimension(paddingRes);
            } else {
                library = null;
                libraryTitle = null;
                libraryContacts = null;
                libraryTel = null;
                libraryCheckRemark = null;
                libraryAddress = null;
                libraryAccount = null;
                libraryLayoutPadding = 0.0F;
                errorLayoutVisibility = 0;
                libraryWaitOpen = false;
            }
            // In every branch, store holds the same object as library (StoreLibrary is assignable
            // to Store), so the divider logic below can ask it for its empty status.
            long loadingFlags = dirtyFlags & 0x640L;
            if (loadingFlags != 0L) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                    store = library;
                } else {
                    store = library;
                    viewModelLoading = null;
                }
                updateRegistration(6, viewModelLoading);
                boolean loading;
                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                } else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    long loadingVisibilityFlags;
                    long loadingFormFlags;
                    if (loading) {
                        loadingVisibilityFlags = dirtyFlags | 0x4000000L;
                        loadingFormFlags = 1073741824L;
                    } else {
                        loadingVisibilityFlags = dirtyFlags | 0x2000000L;
                        loadingFormFlags = 536870912L;
                    }
                    dirtyFlags = loadingVisibilityFlags | loadingFormFlags;
                }
                // While loading, the scroll view is GONE and formLayout is shown, and the two swap
                // when loading ends. For example, loading=false gives scroll view 0 and form 8.
                if (loading) {
                    scrollViewVisibility = 8;
                } else {
                    scrollViewVisibility = 0;
                }
                formLayoutVisibility = loading ? 0 : 8;
            } else {
                store = library;
                formLayoutVisibility = 0;
                scrollViewVisibility = 0;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableInt viewModelChainStoreType;
                if (viewModel != null) {
                    viewModelChainStoreType = viewModel.chainStoreType;
                } else {
                    viewModelChainStoreType = null;
                }
                updateRegistration(7, viewModelChainStoreType);
                // A null chainStoreType counts as 0, so only a value of exactly 1 checks the box.
                if ((viewModelChainStoreType != null ? viewModelChainStoreType.get() : 0) == 1) {
                    chainStoreChecked = true;
                } else {
                    chainStoreChecked = false;
                }
            } else {
                chainStoreChecked = false;
            }
            // The head photo URL is read only for its own bit, the model bit or a full rebind, and
            // is null when no model is set.
            if ((dirtyFlags & 0x700L) != 0L) {
                ObservableField<String> viewModelHeadPhoto;
                if (viewModel != null) {
                    viewModelHeadPhoto = viewModel.headPhoto;
                } else {
                    viewModelHeadPhoto = null;
                }
                updateRegistration(8, viewModelHeadPhoto);
                if (viewModelHeadPhoto != null) {
                    headPhotoUrl = viewModelHeadPhoto.get();
                } else {
                    headPhotoUrl = null;
                }
            } else {
                headPhotoUrl = null;
            }
        } else {
            libraryTel = null;
            libraryCheckRemark = null;
            libraryAddress = null;
            libraryTitle = null;
            libraryAccount = null;
            libraryContacts = null;
            viewModelCanEdit = null;
            store = null;
            saveClick = null;
            photoClick = null;
            cancelClick = null;
            headPhotoUrl = null;
            errorMessage = null;
            address = null;
            scrollViewVisibility = 0;
            chainStoreChecked = false;
            checking = false;
            errorLayoutVisibility = 0;
            formLayoutVisibility = 0;
            libraryLayoutPadding = 0.0F;
            canEdit = false;
            libraryWaitOpen = false;
            labelFourVisibility = 0;
            labelThreeVisibility = 0;
        }
        // Bit 0x10000 was set above only when checking is true; canEdit is then read here even if
        // the 0x604 branch skipped it. Example: if only checking changed (bit 0x1), the 0x604 test
        // fails and canEdit starts as false, but checking=true sets 0x10000, so canEdit is read
        // and accountEnabled uses the real value.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (viewModel != null) {
                viewModelCanEdit = viewModel.canEdit;
            }
            updateRegistration(2, viewModelCanEdit);
            if (viewModelCanEdit != null) {
                canEdit = viewModelCanEdit.get();
            }
        }
        boolean emptyStoreStatus;
        // Bit 0x8000000 was set above only for a library that is not waiting to open, so the
        // store's own empty status is queried only in that case.
        if ((dirtyFlags & 0x8000000L) != 0L && store != null) {
            emptyStoreStatus = store.isEmptyStoreStatus();
        } else {
            emptyStoreStatus = false;
        }
        long accountFlags = dirtyFlags & 0x605L;
        boolean accountEnabled;
        String accountHint;
        if (accountFlags != 0L) {
            // The account field is enabled only when checking and canEdit are both true. For
            // example, checking=true with canEdit=false disables it and picks the
            // library_enter_account_enable hint.
            if (checking) {
                accountEnabled = canEdit;
            } else {
                accountEnabled = false;
            }
            if (accountFlags != 0L) {
                dirtyFlags |= accountEnabled ? 4194304L : 2097152L;
            }
            accountHint = this.nameLayout.getResources()
                    .getString(accountEnabled ? R.string.library_enter_account
                    : R.string.library_enter_account_enable);
        } else {
            accountHint = null;
            accountEnabled = false;
        }
        long dividerFlags = dirtyFlags & 0x620L;
        int dividerVisibility;
        // A library that is waiting to open forces emptyStoreStatus. The divider and nameLayout
        // are therefore GONE when the library waits to open or the store reports empty status, and
        // VISIBLE otherwise.
        if (dividerFlags != 0L) {
            if (libraryWaitOpen) {
                emptyStoreStatus = true;
            }
            if (dividerFlags != 0L) {
                dirtyFlags |= emptyStoreStatus ? 1048576L : 524288L;
            }
            dividerVisibility = emptyStoreStatus ? 8 : 0;
        } else {
            dividerVisibility = 0;
        }
        // nameInput's enabled state and nameLayout's hint both follow accountEnabled.
        if ((dirtyFlags & 0x605L) != 0L) {
            this.nameInput.setEnabled(accountEnabled);
            this.nameLayout.setHint(accountHint);
        }
        // Library fields feed the inputs as follows: account to nameInput, address to phoneInput,
        // contacts to emailInput, title to addressInput, tel to remarkInput, and check remark to
        // remarkView.
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, libraryAccount);
            TextViewBindingAdapter.setText(this.phoneInput, libraryAddress);
            TextViewBindingAdapter.setText(this.emailInput, libraryContacts);
            TextViewBindingAdapter.setText(this.addressInput, libraryTitle);
            TextViewBindingAdapter.setText(this.remarkInput, libraryTel);
            this.errorLayout.setVisibility(errorLayoutVisibility);
            TextViewBindingAdapter.setText(this.remarkView, libraryCheckRemark);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.libraryLayout, libraryLayoutPadding);
            this.divider.setVisibility(dividerVisibility);
            this.nameLayout.setVisibility(dividerVisibility);
        }
        // canEdit alone sets the enabled state of these four inputs, while nameInput also depends
        // on checking.
        if ((0x604L & dirtyFlags) != 0L) {
            this.phoneInput.setEnabled(canEdit);
            this.emailInput.setEnabled(canEdit);
            this.addressInput.setEnabled(canEdit);
            this.remarkInput.setEnabled(canEdit);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            this.formLayout.setVisibility(formLayoutVisibility);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((0x680L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, chainStoreChecked);
        }
        // These are written whenever the model bit is pending, so a null model clears all three
        // click listeners.
        if ((dirtyFlags & 0x600L) != 0L) {
            this.clickableLayout.setOnClickListener(saveClick);
            this.headPhoto.setOnClickListener(photoClick);
            this.labelOne.setOnClickListener(cancelClick);
        }
        if ((0x700L & dirtyFlags) != 0L) {
            // The same URL is passed first to set the placeholder and then to load the image.
            StoreFormViewModel.setPlaceholder(this.headPhoto, headPhotoUrl);
            this.headPhoto.setImageUrl(headPhotoUrl);
        }
        if ((0x602L & dirtyFlags) != 0L) {
            StoreFormViewModel.setErrorText(this.nameLayout, errorMessage);
        }
        if ((0x608L & dirtyFlags) != 0L) {
            // labelTwo shows the address text as it is, and labelFour's visibility follows whether
            // that text is empty.
            TextViewBindingAdapter.setText(this.labelTwo, address);
            this.labelFour.setVisibility(labelFourVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.labelThree.setVisibility(labelThreeVisibility);
        }
    }

    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the model from the last setModel call; onClick calls it directly, so the listener
         * is attached only when setModel returned non-null.
         */
        private StoreEditViewModel model;

        public CancelClickListener setModel(StoreEditViewModel model) {
            this.model = model;
            // Returning null for a null model makes executeBindings attach no listener instead of
            // one with no model to call.
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's onRefresh.
            this.model.onRefresh(arg0);
        }
    }

    public static class PhotoClickListener implements android.view.View.OnClickListener {
        private StoreEditViewModel model;

        /**
         * Follows the same contract as CancelClickListener.setModel: it returns null when no model
         * is given.
         */
        public PhotoClickListener setModel(StoreEditViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's onTakePhoto.
            this.model.onTakePhoto(arg0);
        }
    }

    public static class SaveClickListener implements android.view.View.OnClickListener {
        private StoreEditViewModel model;

        /**
         * Follows the same contract as the other listeners: it returns itself for a model and null
         * otherwise.
         */
        public SaveClickListener setModel(StoreEditViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's onSelectArea.
            this.model.onSelectArea(arg0);
        }
    }
}
