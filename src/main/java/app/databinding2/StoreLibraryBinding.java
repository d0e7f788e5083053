/*
 * Binds a store-library edit screen's views to a StoreEditViewModel by watching nine observables
 * and pushing their values into text, visibility, enabled state, colours, backgrounds, click
 * handlers and a RecyclerView. Observable changes arrive through onFieldChange, which sets one bit
 * per observable in dirtyFlags, and setViewModel or invalidateAll set wider bits and request a
 * rebind. executeBindings then snapshots and clears those bits under the object's lock. It
 * recomputes only the values whose masks match, registering listeners as it reads, and finally
 * writes them to the views. The five static listener classes forward clicks to view-model methods
 * and are created once, then re-pointed at each new view model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.helper.FormatUtils;
import app.store.library.edit.StoreFormViewModel;
import app.store.library.viewmodel.StoreEditViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import java.util.List;

/**
 * Subclass of FormScrollBinding2 that owns the view fields it does not inherit and runs the
 * bit-mask bookkeeping that decides which parts of the screen are refreshed on each pass.
 */
public class StoreLibraryBinding extends FormScrollBinding2 {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that are found by id rather than by binding tag to their slot in the bindings
     * array; slots 21 to 26 are filled this way.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_error_prompt, 21);
        sViewsWithIds.put(com.telveto.salesman.R.id.ll_account_info, 22);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_store_name, 23);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_store_area, 24);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_store_address, 25);
        sViewsWithIds.put(com.telveto.salesman.R.id.ll_store_library_head, 26);
    }

    private final FrameLayout rootLayout;
    private final View accountDivider;
    private final LinearLayout enterLayout;
    private final AppCompatTextView storeNameText;
    private final RelativeLayout editLayout;
    private final AppCompatImageView statusIcon;
    private final EasySimpleDraweeView storeImage;
    private final TextView chainStoreYesText;
    private final TextView areaText;
    private final LinearLayout libraryHeadLayout;
    private final TextView remarkText;
    private final LinearLayout remarkLayout;
    private final TextView errorPromptText;
    /**
     * Click listeners are cached here so each rebind re-points the existing instance at the
     * current view model instead of allocating a new one.
     */
    private app.databinding2.StoreLibraryBinding.StatusClickListener statusClickListener;
    private app.databinding2.StoreLibraryBinding.AccountClickListener accountClickListener;
    private app.databinding2.StoreLibraryBinding.EnterClickListener enterClickListener;
    private app.databinding2.StoreLibraryBinding.EditClickListener editClickListener;
    private app.databinding2.StoreLibraryBinding.RemarkClickListener remarkClickListener;
    /**
     * Pending-change bits guarded by synchronized(this): bits 0x1 to 0x80 are the observables with
     * local ids 0 to 7, 0x100 is the view model itself, 0x200 its option groups, and 0x400 means
     * rebind everything; starting at -1 marks all bits pending before the first pass.
     */
    private long dirtyFlags = -1;

    /**
     * Public entry that scans the inflated root for 27 view slots (indices 0 to 26) and hands the
     * filled array to the private constructor.
     */
    public StoreLibraryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private StoreLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed to the superclass is the number of local observable ids, matching cases 0
        // to 8 in onFieldChange; the array indices after it pick which scanned views fill the
        // inherited fields.
        super(bindingComponent, root, 9
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            );
        // Each bound view has its tag cleared after mapBindings has used it to find the view, so
        // the views carry no leftover tag.
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.secondLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountDivider = (View) bindings[10];
        this.accountDivider.setTag(null);
        this.enterLayout = (LinearLayout) bindings[12];
        this.enterLayout.setTag(null);
        this.storeNameText = (AppCompatTextView) bindings[13];
        this.storeNameText.setTag(null);
        this.editLayout = (RelativeLayout) bindings[15];
        this.editLayout.setTag(null);
        this.statusIcon = (AppCompatImageView) bindings[16];
        this.statusIcon.setTag(null);
        this.storeImage = (EasySimpleDraweeView) bindings[17];
        this.storeImage.setTag(null);
        this.chainStoreYesText = (TextView) bindings[18];
        this.chainStoreYesText.setTag(null);
        this.areaText = (TextView) bindings[19];
        this.areaText.setTag(null);
        this.libraryHeadLayout = (LinearLayout) bindings[4];
        this.libraryHeadLayout.setTag(null);
        this.remarkText = (TextView) bindings[5];
        this.remarkText.setTag(null);
        this.remarkLayout = (LinearLayout) bindings[6];
        this.remarkLayout.setTag(null);
        this.errorPromptText = (TextView) bindings[9];
        this.errorPromptText.setTag(null);
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        this.secondTextView.setTag(null);
        this.firstTextView.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // mark everything dirty and bind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.store.library.viewmodel.StoreEditViewModel ViewModel) {
        // Registering the model under local id 8 routes its own property notifications to
        // onChangeViewModel; passing null drops the old registration.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 appears in every block mask in executeBindings, so a new view model
            // refreshes all listeners, observables and views on the next pass.
            dirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding with property id 27 that the view model reference
        // changed, before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the slot given to updateRegistration for one observable; returning true
        // tells the binding the change matters and a rebind should be scheduled, while unknown ids
        // return false and cause no work.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccountEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelErrorNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStoreName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLibrary((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.StoreLibrary>) object, fieldId);
            case 5 :
                return onChangeViewModelErrorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelChainStore((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelStoreImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModel((app.store.library.viewmodel.StoreEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed; the handler then marks its single bit, and the
     * seven handlers below follow the same pattern with their own bit.
     */
    private boolean onChangeViewModelAccountEnabled(androidx.databinding.ObservableBoolean ViewModelAccountEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorNote(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditable(androidx.databinding.ObservableBoolean ViewModelEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreName(androidx.databinding.ObservableField<java.lang.String> ViewModelStoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLibrary(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.StoreLibrary> ViewModelLibrary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.databinding.ObservableBoolean ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChainStore(androidx.databinding.ObservableInt ViewModelChainStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreImage(androidx.databinding.ObservableField<java.lang.String> ViewModelStoreImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.store.library.viewmodel.StoreEditViewModel ViewModel, int fieldId) {
        // Besides fieldId 0, the view model reports property 24 separately so that only the
        // RecyclerView data (mask 0x700) is refreshed instead of every block.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        // the option groups of the view model changed
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The field is copied to a local and zeroed inside the lock, so changes arriving while
        // views are being written set fresh bits and trigger another pass rather than being lost;
        // later bits are ORed only into this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every block in this pass sees the same model even if setViewModel runs
        // concurrently; a null model leaves every local at its default.
        StoreEditViewModel viewModel = this.viewModel;
        boolean viewModelAccountEnabledGet = false;
        boolean viewModelLibraryWaitOpen = false;
        StoreLibrary viewModelLibraryGet = null;
        String viewModelStoreImageGet = null;
        int storeImageVisibility = 0;
        List<StoreOptionGroup> viewModelOptionGroups = null;
        String viewModelErrorNoteGet = null;
        int errorPromptVisibility = 0;
        Drawable chainStoreYesBackground = null;
        String viewModelLibraryCheckRemark = null;
        String viewModelLibraryTitle = null;
        String viewModelLibraryAccount = null;
        int areaTextColor = 0;
        int errorLayoutVisibility = 0;
        int contentVisibility = 0;
        int statusIconVisibility = 0;
        Drawable areaTextBackground = null;
        int chainStoreYesTextColor = 0;
        int libraryHeadVisibility = 0;
        String viewModelStoreNameGet = null;
        View.OnClickListener accountClick = null;
        String viewModelLibraryAddress = null;
        ObservableBoolean viewModelEditable = null;
        View.OnClickListener remarkClick = null;
        boolean viewModelEditableGetValue = false;
        View.OnClickListener editClick = null;
        View.OnClickListener statusClick = null;
        View.OnClickListener enterClick = null;
        boolean viewModelLibraryEmptyStoreStatus = false;
        boolean accountEditable = false;
        String usernameEditText = null;
        String businessTypeEmptyHint = null;
        boolean libraryWaitOpenOrEmpty = false;
        int accountInfoVisibility = 0;

        // 0x7ff covers bits 0x1 through 0x400, so this whole compute stage is skipped when no
        // observable, model or full invalidation is pending.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x700L) != 0) {

                    // Option groups are re-read when either the model (0x100), its option-group
                    // property (0x200) or a full rebind (0x400) is pending.
                    if (viewModel != null) {
                        // read viewModel.optionGroups
                        viewModelOptionGroups = viewModel.getOptionGroups();
                    }
            }
            if ((dirtyFlags & 0x500L) != 0) {

                    if (viewModel != null) {
                        // Each listener is built on first use and then re-pointed at the current
                        // model; when the model is null the local stays null so the later
                        // setOnClickListener calls clear the handlers.
                        statusClick = (((statusClickListener == null) ? (statusClickListener = new app.databinding2.StoreLibraryBinding.StatusClickListener()) : statusClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        accountClick = (((accountClickListener == null) ? (accountClickListener = new app.databinding2.StoreLibraryBinding.AccountClickListener()) : accountClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        enterClick = (((enterClickListener == null) ? (enterClickListener = new app.databinding2.StoreLibraryBinding.EnterClickListener()) : enterClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        editClick = (((editClickListener == null) ? (editClickListener = new app.databinding2.StoreLibraryBinding.EditClickListener()) : editClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        remarkClick = (((remarkClickListener == null) ? (remarkClickListener = new app.databinding2.StoreLibraryBinding.RemarkClickListener()) : remarkClickListener).setViewModel(viewModel));
                    }
            }
            if ((dirtyFlags & 0x505L) != 0) {
                    ObservableBoolean viewModelAccountEnabled = null;

                    // The account-enabled value is taken from the model's checking field; mask
                    // 0x505 reruns this on a model change, on its own bit 0x1, or on the editable
                    // bit 0x4 because accountEditable below combines both.
                    if (viewModel != null) {
                        // read viewModel.accountEnabled
                        viewModelAccountEnabled = viewModel.checking;
                    }
                    // Registering with a null observable removes any earlier listener on slot 0,
                    // so a model without this field stops reporting changes for it.
                    updateRegistration(0, viewModelAccountEnabled);


                    if (viewModelAccountEnabled != null) {
                        // read viewModel.accountEnabled.get()
                        viewModelAccountEnabledGet = viewModelAccountEnabled.get();
                    }
                // Setting 0x1000000 when the account is enabled is what makes the editable value
                // be read further down; when disabled the editable value is not needed because
                // accountEditable becomes false.
                if((dirtyFlags & 0x505L) != 0) {
                    if(viewModelAccountEnabledGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                    ObservableField<String> viewModelErrorNote = null;

                    if (viewModel != null) {
                        // read viewModel.errorNote
                        viewModelErrorNote = viewModel.errorMessage;
                    }
                    updateRegistration(1, viewModelErrorNote);


                    if (viewModelErrorNote != null) {
                        // read viewModel.errorNote.get()
                        viewModelErrorNoteGet = viewModelErrorNote.get();
                    }


                    // read FormatUtils.isEmpty(viewModel.errorNote.get())
                    boolean viewModelErrorNoteEmpty = FormatUtils.isEmpty(viewModelErrorNoteGet);
                // An empty or null error note yields GONE (8) for the prompt, and any other text
                // makes it VISIBLE (0), as computed just below.
                if((dirtyFlags & 0x502L) != 0) {
                    if(viewModelErrorNoteEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read FormatUtils.isEmpty(viewModel.errorNote.get()) ? 8 : 0
                    errorPromptVisibility = viewModelErrorNoteEmpty ? 8 : 0;
            }
            // Editable comes from the model's canEdit field and drives the enabled state of the
            // phone and address inputs later on.
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editable
                        viewModelEditable = viewModel.canEdit;
                    }
                    updateRegistration(2, viewModelEditable);


                    if (viewModelEditable != null) {
                        // read viewModel.editable.get()
                        viewModelEditableGetValue = viewModelEditable.get();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    ObservableField<String> viewModelStoreName = null;

                    // The text shown in storeNameText is taken from the model's address field.
                    if (viewModel != null) {
                        // read viewModel.storeName
                        viewModelStoreName = viewModel.address;
                    }
                    updateRegistration(3, viewModelStoreName);


                    if (viewModelStoreName != null) {
                        // read viewModel.storeName.get()
                        viewModelStoreNameGet = viewModelStoreName.get();
                    }
            }
            // Mask 0x510 reruns this when the library observable (0x10), the model or a full
            // rebind is pending; if the observable or its value is null, every library string
            // stays null and both flags stay false.
            if ((dirtyFlags & 0x510L) != 0) {
                    ObservableField<StoreLibrary> viewModelLibrary = null;
                    boolean viewModelLibraryCheckFail = false;

                    if (viewModel != null) {
                        // read viewModel.library
                        viewModelLibrary = viewModel.library;
                    }
                    updateRegistration(4, viewModelLibrary);


                    if (viewModelLibrary != null) {
                        // read viewModel.library.get()
                        viewModelLibraryGet = viewModelLibrary.get();
                    }


                    if (viewModelLibraryGet != null) {
                        // read viewModel.library.get().getTitle()
                        viewModelLibraryTitle = viewModelLibraryGet.getTitle();
                        // read viewModel.library.get().getCheckRemark()
                        viewModelLibraryCheckRemark = viewModelLibraryGet.getCheckRemark();
                        // read viewModel.library.get().isCheckFail()
                        viewModelLibraryCheckFail = viewModelLibraryGet.isCheckFail();
                        // read viewModel.library.get().isWaitOpen()
                        viewModelLibraryWaitOpen = viewModelLibraryGet.isWaitOpen();
                        // read viewModel.library.get().getAddress()
                        viewModelLibraryAddress = viewModelLibraryGet.getAddress();
                        // read viewModel.library.get().getAccount()
                        viewModelLibraryAccount = viewModelLibraryGet.getAccount();
                    }
                if((dirtyFlags & 0x510L) != 0) {
                    if(viewModelLibraryCheckFail) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // When the library is not waiting to open, bit 0x20000000 is set so the
                // empty-store status is read in a later block; when it is waiting, that read is
                // skipped because the combined result is already true.
                if((dirtyFlags & 0x510L) != 0) {
                    if(viewModelLibraryWaitOpen) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.library.get().isCheckFail() ? 0 : 8
                    libraryHeadVisibility = viewModelLibraryCheckFail ? 0 : 8;
            }
            // The model's loading field decides which of two areas shows: true shows secondLayout
            // and hides the scroll view, false does the reverse.
            if ((dirtyFlags & 0x520L) != 0) {
                    ObservableBoolean viewModelErrorVisible = null;
                    boolean viewModelErrorVisibleGet = false;

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.loading;
                    }
                    updateRegistration(5, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.get()
                        viewModelErrorVisibleGet = viewModelErrorVisible.get();
                    }
                if((dirtyFlags & 0x520L) != 0) {
                    if(viewModelErrorVisibleGet) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }


                    // read viewModel.errorVisible.get() ? 8 : 0
                    contentVisibility = viewModelErrorVisibleGet ? 8 : 0;
                    // read viewModel.errorVisible.get() ? 0 : 8
                    errorLayoutVisibility = viewModelErrorVisibleGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    ObservableInt viewModelChainStore = null;
                    int viewModelChainStoreGet = 0;

                    if (viewModel != null) {
                        // read viewModel.chainStore
                        viewModelChainStore = viewModel.chainStoreType;
                    }
                    updateRegistration(6, viewModelChainStore);


                    if (viewModelChainStore != null) {
                        // read viewModel.chainStore.get()
                        viewModelChainStoreGet = viewModelChainStore.get();
                    }


                    // read viewModel.chainStore.get() == 1
                    boolean viewModelChainStoreYes = (viewModelChainStoreGet == 1);
                    // read viewModel.chainStore.get() == 0
                    boolean viewModelChainStoreNo = (viewModelChainStoreGet == 0);
                if((dirtyFlags & 0x540L) != 0) {
                    if(viewModelChainStoreYes) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // Example with chainStore 0: chainStoreYesText gets colour c3 on the c2 stroke
                // background while areaText gets c6 on the c6 stroke background; with 1 the two
                // swap, and with any other value both get c3 on c2.
                if((dirtyFlags & 0x540L) != 0) {
                    if(viewModelChainStoreNo) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.chainStore.get() == 1 ? R.drawable.sa_bg_empty_stroke_c6_r6 : R.drawable.sa_bg_empty_stroke_c2_r6
                    chainStoreYesBackground = viewModelChainStoreYes ? getDrawableFromResource(chainStoreYesText, R.drawable.sa_bg_empty_stroke_c6_r6) : getDrawableFromResource(chainStoreYesText, R.drawable.sa_bg_empty_stroke_c2_r6);
                    // read viewModel.chainStore.get() == 1 ? R.color.c6 : R.color.c3
                    chainStoreYesTextColor = getColorFromResource(chainStoreYesText, viewModelChainStoreYes ? R.color.c6 : R.color.c3);
                    // read viewModel.chainStore.get() == 0 ? R.color.c6 : R.color.c3
                    areaTextColor = viewModelChainStoreNo ? getColorFromResource(areaText, R.color.c6) : getColorFromResource(areaText, R.color.c3);
                    // read viewModel.chainStore.get() == 0 ? R.drawable.sa_bg_empty_stroke_c6_r6 : R.drawable.sa_bg_empty_stroke_c2_r6
                    areaTextBackground = getDrawableFromResource(areaText, viewModelChainStoreNo ? R.drawable.sa_bg_empty_stroke_c6_r6 : R.drawable.sa_bg_empty_stroke_c2_r6);
            }
            // The store image URL decides which of two views shows: empty or null shows statusIcon
            // and hides storeImage, a non-empty URL does the reverse.
            if ((dirtyFlags & 0x580L) != 0) {
                    ObservableField<String> viewModelStoreImage = null;

                    if (viewModel != null) {
                        // read viewModel.storeImage
                        viewModelStoreImage = viewModel.headPhoto;
                    }
                    updateRegistration(7, viewModelStoreImage);


                    if (viewModelStoreImage != null) {
                        // read viewModel.storeImage.get()
                        viewModelStoreImageGet = viewModelStoreImage.get();
                    }


                    // read FormatUtils.isEmpty(viewModel.storeImage.get())
                    boolean viewModelStoreImageEmpty = FormatUtils.isEmpty(viewModelStoreImageGet);
                if((dirtyFlags & 0x580L) != 0) {
                    if(viewModelStoreImageEmpty) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read FormatUtils.isEmpty(viewModel.storeImage.get()) ? 0 : 8
                    statusIconVisibility = viewModelStoreImageEmpty ? 0 : 8;
                    // read FormatUtils.isEmpty(viewModel.storeImage.get()) ? 8 : 0
                    storeImageVisibility = viewModelStoreImageEmpty ? 8 : 0;
            }
        }
        // editable is only needed for the account field once accountEnabled is true
        if ((dirtyFlags & 0x1000000L) != 0) {

                // Runs only when the account was found enabled in this pass, and re-registers slot
                // 2 so a later change to canEdit still reaches onChangeViewModelEditable.
                if (viewModel != null) {
                    // read viewModel.editable
                    viewModelEditable = viewModel.canEdit;
                }
                updateRegistration(2, viewModelEditable);


                if (viewModelEditable != null) {
                    // read viewModel.editable.get()
                    viewModelEditableGetValue = viewModelEditable.get();
                }
        }
        // the empty store status is only needed when the library is not waiting to open
        if ((dirtyFlags & 0x20000000L) != 0) {

                // Guarded because the library value may be null; the flag then stays false.
                if (viewModelLibraryGet != null) {
                    // read viewModel.library.get().isEmptyStoreStatus()
                    viewModelLibraryEmptyStoreStatus = viewModelLibraryGet.isEmptyStoreStatus();
                }
        }
        // Example: checking true and canEdit false gives accountEditable false, so nameInput is
        // disabled and both strings use library_enter_account_enable; only checking and canEdit
        // both true select library_enter_account.
        if ((dirtyFlags & 0x505L) != 0) {

                // read viewModel.accountEnabled.get() ? viewModel.editable.get() : false
                accountEditable = viewModelAccountEnabledGet ? viewModelEditableGetValue : false;
            if((dirtyFlags & 0x505L) != 0) {
                if(accountEditable) {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x8000000000L;
                }
            }


                // The same string resource is used both as firstTextView's text and as nameInput's
                // hint, looked up through each view's own resources.
                usernameEditText = firstTextView.getResources().getString(accountEditable ? R.string.library_enter_account : R.string.library_enter_account_enable);
                businessTypeEmptyHint = nameInput.getResources().getString(accountEditable ? R.string.library_enter_account : R.string.library_enter_account_enable);
        }
        // This block depends on the empty-store read above having run first; example: isWaitOpen
        // false and isEmptyStoreStatus true give true, which hides the account divider and remark
        // layout (8), and a null library gives false, so both stay visible.
        if ((dirtyFlags & 0x510L) != 0) {

                // read viewModel.library.get().isWaitOpen() ? true : viewModel.library.get().isEmptyStoreStatus()
                libraryWaitOpenOrEmpty = viewModelLibraryWaitOpen ? true : viewModelLibraryEmptyStoreStatus;
            if((dirtyFlags & 0x510L) != 0) {
                if(libraryWaitOpenOrEmpty) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                accountInfoVisibility = libraryWaitOpenOrEmpty ? 8 : 0;
        }
        // Write stage: each block below applies values computed above only when its mask matches,
        // so views unrelated to the changed observable are left untouched.
        if ((dirtyFlags & 0x505L) != 0) {

                this.nameInput.setEnabled(accountEditable);
                this.nameInput.setHint(businessTypeEmptyHint);
                TextViewBindingAdapter.setText(this.firstTextView, usernameEditText);
        }
        if ((dirtyFlags & 0x510L) != 0) {

                // The library's account goes into nameInput, its address into phoneInput and its
                // title into addressInput.
                TextViewBindingAdapter.setText(this.nameInput, viewModelLibraryAccount);
                TextViewBindingAdapter.setText(this.phoneInput, viewModelLibraryAddress);
                TextViewBindingAdapter.setText(this.addressInput, viewModelLibraryTitle);
                // The divider and the remark layout share one visibility value, while
                // libraryHeadLayout is shown only when the library check failed.
                this.accountDivider.setVisibility(accountInfoVisibility);
                this.libraryHeadLayout.setVisibility(libraryHeadVisibility);
                TextViewBindingAdapter.setText(this.remarkText, viewModelLibraryCheckRemark);
                this.remarkLayout.setVisibility(accountInfoVisibility);
        }
        // Phone and address inputs follow canEdit directly, unlike nameInput, which also needs the
        // account to be enabled.
        if ((dirtyFlags & 0x504L) != 0) {

                this.phoneInput.setEnabled(viewModelEditableGetValue);
                this.addressInput.setEnabled(viewModelEditableGetValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

                // secondLayout and scrollView always receive opposite visibilities from the same
                // loading value.
                this.secondLayout.setVisibility(errorLayoutVisibility);
                this.scrollView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                // Wiring: enterLayout calls onSelectArea, editLayout calls onTakePhoto,
                // chainStoreYesText calls onChainStoreYes, areaText calls onChainStoreNo and
                // secondTextView calls onRefresh; a null model installs null, removing the
                // handlers.
                this.enterLayout.setOnClickListener(enterClick);
                this.editLayout.setOnClickListener(statusClick);
                this.chainStoreYesText.setOnClickListener(editClick);
                this.areaText.setOnClickListener(remarkClick);
                this.secondTextView.setOnClickListener(accountClick);
        }
        if ((dirtyFlags & 0x508L) != 0) {

                TextViewBindingAdapter.setText(this.storeNameText, viewModelStoreNameGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {

                this.statusIcon.setVisibility(statusIconVisibility);
                this.storeImage.setVisibility(storeImageVisibility);
                // The URL is passed even when empty, in which case storeImage has just been
                // hidden.
                this.storeImage.setImageUrl(viewModelStoreImageGet);
        }
        if ((dirtyFlags & 0x540L) != 0) {

                // Backgrounds and text colours for both chain-store options are rewritten together
                // so the two views never show a mixed state from different passes.
                ViewBindingAdapter.setBackground(this.chainStoreYesText, chainStoreYesBackground);
                this.chainStoreYesText.setTextColor(chainStoreYesTextColor);
                ViewBindingAdapter.setBackground(this.areaText, areaTextBackground);
                this.areaText.setTextColor(areaTextColor);
        }
        if ((dirtyFlags & 0x502L) != 0) {

                // Text and visibility are written together, so an empty note clears the text and
                // hides the prompt in the same pass.
                TextViewBindingAdapter.setText(this.errorPromptText, viewModelErrorNoteGet);
                this.errorPromptText.setVisibility(errorPromptVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {

                // Hands the possibly null option-group list to StoreFormViewModel.setAdapterData,
                // which fills the RecyclerView.
                StoreFormViewModel.setAdapterData(this.recyclerView, viewModelOptionGroups);
        }
    }
    // Listener Stub Implementations
    public static class StatusClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model whose onTakePhoto method this listener calls.
         */
        private StoreEditViewModel viewModel;
        /**
         * Returns null for a null model so callers can install the result directly and clear the
         * handler; onClick assumes a non-null model, which holds while the binding only installs
         * the listener after binding a model.
         */
        public app.databinding2.StoreLibraryBinding.StatusClickListener setViewModel(StoreEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onTakePhoto(view);
        }
    }
    /**
     * Forwards clicks on secondTextView to the model's onRefresh, using the same re-pointing
     * pattern as the other listeners.
     */
    public static class AccountClickListener implements android.view.View.OnClickListener{
        private StoreEditViewModel viewModel;
        public app.databinding2.StoreLibraryBinding.AccountClickListener setViewModel(StoreEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onRefresh(view);
        }
    }
    /**
     * Forwards clicks on enterLayout to the model's onSelectArea.
     */
    public static class EnterClickListener implements android.view.View.OnClickListener{
        private StoreEditViewModel viewModel;
        public app.databinding2.StoreLibraryBinding.EnterClickListener setViewModel(StoreEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onSelectArea(view);
        }
    }
    /**
     * Forwards clicks on chainStoreYesText to the model's onChainStoreYes, which is expected to
     * update the chain-store observable and so trigger the colour block.
     */
    public static class EditClickListener implements android.view.View.OnClickListener{
        private StoreEditViewModel viewModel;
        public app.databinding2.StoreLibraryBinding.EditClickListener setViewModel(StoreEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onChainStoreYes(view);
        }
    }
    /**
     * Forwards clicks on areaText to the model's onChainStoreNo.
     */
    public static class RemarkClickListener implements android.view.View.OnClickListener{
        private StoreEditViewModel viewModel;
        public app.databinding2.StoreLibraryBinding.RemarkClickListener setViewModel(StoreEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onChainStoreNo(view);
        }
    }
}
