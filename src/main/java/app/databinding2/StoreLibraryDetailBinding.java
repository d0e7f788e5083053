/*
 * Keeps the views of a store library detail form in step with a StoreFormViewModel. Each
 * observable of the model is registered under its own slot (0 to 6). onFieldChange turns a change
 * in one of them into a bit in mDirtyFlags, and any change schedules a rebind. executeBindings
 * then takes and clears those bits in one step. For each dirty group it first reads the values
 * from the model, then writes only the views whose masks match. Click handling goes through five
 * small listener classes, each cached and re-pointed at the current model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.FormatUtils;
import app.store.library.edit.StoreFormViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.TitleBar;

import java.util.List;

public class StoreLibraryDetailBinding extends DetailFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * These listener instances are created lazily in executeBindings and reused on later passes,
     * so the views keep the same listener objects across rebinds.
     */
    private AreaClickListener areaClickListener;
    private FooterClickListener footerClickListener;
    private LibraryHeadClickListener libraryHeadClickListener;
    private NameClickListener nameClickListener;
    private AddressClickListener addressClickListener;
    /**
     * Bits 0x1 to 0x20 match observable slots 0 to 5. 0x40 is the model itself (slot 6), 0x80 is
     * model property 24 and 0x100 is invalidateAll. So 0x1ff is every input bit. Starts at -1 so
     * the binding counts as pending before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * These views exist only in this layout, not in DetailFormBinding, so they are taken from
     * their own slots of the bindings array.
     */
    private final RelativeLayout rootLayout;
    private final AppCompatTextView subtitleText;
    private final TextView hintText;
    private final RelativeLayout areaLayout;
    private final AppCompatImageView logoView;
    private final EasySimpleDraweeView storeImage;
    private final RelativeLayout optionLayout;
    private final TextView nameText;
    private final TextView addressText;
    private final LinearLayout libraryContainer;
    private final View divider;
    private final LinearLayout footerLayout2;

    static {
        // Views found by id rather than by binding tag fill slots 20 to 27. The lower slots are
        // tagged views that carry expressions.
        sViewsWithIds.put(R.id.title_bar, 20);
        sViewsWithIds.put(R.id.tv_error_prompt, 21);
        sViewsWithIds.put(R.id.ll_account_info, 22);
        sViewsWithIds.put(R.id.tv_store_account, 23);
        sViewsWithIds.put(R.id.tv_store_name, 24);
        sViewsWithIds.put(R.id.tv_store_area, 25);
        sViewsWithIds.put(R.id.tv_store_address, 26);
        sViewsWithIds.put(R.id.ll_store_library_head, 27);
    }

    public StoreLibraryDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 28 slots cover indices 0 to 27, the highest being ll_store_library_head at 27.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    private StoreLibraryDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the number of observable slots, 0 to 6, that onFieldChange switches on.
        super(bindingComponent, view, 7
                , (EditText) bindings[6]
                , (EditText) bindings[11]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[27]
                , (RecyclerView) bindings[19]
                , (NestedScrollView) bindings[4]
                , (TitleBar) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[2]
                , (TextView) bindings[23]
                , (TextView) bindings[26]
                , (TextView) bindings[25]
                , (TextView) bindings[24]);
        // Clearing each tag that mapBindings matched on leaves the views untagged once they are
        // bound.
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.remarkInput.setTag(null);
        this.pickerLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[10];
        this.subtitleText.setTag(null);
        this.hintText = (TextView) bindings[12];
        this.hintText.setTag(null);
        this.areaLayout = (RelativeLayout) bindings[13];
        this.areaLayout.setTag(null);
        this.logoView = (AppCompatImageView) bindings[14];
        this.logoView.setTag(null);
        this.storeImage = (EasySimpleDraweeView) bindings[15];
        this.storeImage.setTag(null);
        this.optionLayout = (RelativeLayout) bindings[16];
        this.optionLayout.setTag(null);
        this.nameText = (TextView) bindings[17];
        this.nameText.setTag(null);
        this.addressText = (TextView) bindings[18];
        this.addressText.setTag(null);
        this.libraryContainer = (LinearLayout) bindings[5];
        this.libraryContainer.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.footerLayout2 = (LinearLayout) bindings[9];
        this.footerLayout2.setTag(null);
        this.itemList.setTag(null);
        this.scrollView.setTag(null);
        this.labelFirst.setTag(null);
        setRootTag(view);
        // Marks everything dirty and requests a rebind, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void setModel(StoreFormViewModel model) {
        // Registering under slot 6 routes the model's own property changes to onViewModelChanged.
        this.updateRegistration(6, model);
        this.model = model;
        synchronized (this) {
            // Bit 0x40 alone triggers every block in executeBindings, because each mask except
            // 0x1ff's subsets includes 0x40.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property id 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot an observable was registered under with updateRegistration.
        // An unknown slot returns false, which means no rebind.
        switch (localFieldId) {
            case 0 /* model.enabled */:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 /* model.name */:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 2 /* model.storeLibrary */:
                return onLibraryChanged((ObservableField<StoreLibrary>) object, fieldId);
            case 3 /* model.editable */:
                return onEditableChanged((ObservableBoolean) object, fieldId);
            case 4 /* model.chainStore */:
                return onModeChanged((ObservableInt) object, fieldId);
            case 5 /* model.imageUrl */:
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 6 /* model */:
                return onViewModelChanged((StoreFormViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 means the observable itself changed. Each per-slot handler marks only its own
     * bit and returns true to request a rebind.
     */
    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLibraryChanged(ObservableField<StoreLibrary> library, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onEditableChanged(ObservableBoolean editable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onModeChanged(ObservableInt mode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(StoreFormViewModel viewModel, int fieldId) {
        // 0 means that all properties of the model changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // A change to model property 24 sets 0x80, which only mask 0x1c0 contains. So it refreshes
        // the option groups and nothing else.
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageUrlChanged(ObservableField<String> imageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving while views are being
        // written marks fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value below keeps its null, false or 0 default when the model is null. Values are
        // applied only under the same mask that computed them.
        StoreFormViewModel viewModel = model;
        String imageUrlValue = null;
        String nameValue = null;
        String storeTitle = null;
        String storeAddress = null;
        String storeAccount = null;
        boolean enabledValue = false;
        List<StoreOptionGroup> optionGroups = null;
        AreaClickListener areaListener = null;
        FooterClickListener footerListener = null;
        LibraryHeadClickListener libraryHeadListener = null;
        NameClickListener nameListener = null;
        AddressClickListener addressListener = null;
        int optionVisibility = 0;
        int hintVisibility = 0;
        int accountVisibility = 0;
        int contentVisibility = 0;
        int pickerVisibility = 0;
        int logoVisibility = 0;
        int imageVisibility = 0;
        int nameColor = 0;
        int addressColor = 0;
        Drawable nameBackground = null;
        Drawable addressBackground = null;

        if ((dirtyFlags & 0x1ffL) != 0) {

            // Example: a change to property 24 gives 0x80, and 0x80 & 0x1c0 is nonzero. Only this
            // read and the final setAdapterData run.
            if ((dirtyFlags & 0x1c0L) != 0 && viewModel != null) {
                optionGroups = viewModel.getOptionGroups();
            }
            // Listeners depend only on which model is bound, so they are rebuilt just on 0x40 or
            // 0x100. With a null model they stay null and the later setOnClickListener calls clear
            // the handlers.
            if ((dirtyFlags & 0x140L) != 0 && viewModel != null) {
                if (areaClickListener == null) {
                    areaClickListener = new AreaClickListener();
                }
                areaListener = areaClickListener.setViewModel(viewModel);
                if (footerClickListener == null) {
                    footerClickListener = new FooterClickListener();
                }
                footerListener = footerClickListener.setViewModel(viewModel);
                if (libraryHeadClickListener == null) {
                    libraryHeadClickListener = new LibraryHeadClickListener();
                }
                libraryHeadListener = libraryHeadClickListener.setViewModel(viewModel);
                if (nameClickListener == null) {
                    nameClickListener = new NameClickListener();
                }
                nameListener = nameClickListener.setViewModel(viewModel);
                if (addressClickListener == null) {
                    addressClickListener = new AddressClickListener();
                }
                addressListener = addressClickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x141L) != 0) {
                ObservableBoolean enabled = null;
                if (viewModel != null) {
                    // Slot 0 is fed from viewModel.createMode.
                    enabled = viewModel.createMode;
                }
                // Re-registering on every pass moves the listener to the current model's
                // observable. Passing null removes the old registration.
                updateRegistration(0, enabled);

                if (enabled != null) {
                    enabledValue = enabled.get();
                }
                if (enabledValue) {
                    // These bits lie above 0x1ff, so none of the later masks tests them.
                    dirtyFlags |= 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L;
                }

                // With enabledValue false, optionLayout becomes INVISIBLE and keeps its space,
                // while hintText becomes GONE and collapses.
                optionVisibility = enabledValue ? View.VISIBLE : View.INVISIBLE;
                hintVisibility = enabledValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                ObservableField<String> name = null;
                if (viewModel != null) {
                    // Slot 1 reads viewModel.address, and its value is what subtitleText shows.
                    name = viewModel.address;
                }
                updateRegistration(1, name);

                if (name != null) {
                    nameValue = name.get();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                ObservableField<StoreLibrary> storeLibrary = null;
                if (viewModel != null) {
                    storeLibrary = viewModel.storeLibrary;
                }
                updateRegistration(2, storeLibrary);

                Store store = null;
                if (storeLibrary != null) {
                    // Title, address and account stay null when either the observable or its
                    // StoreLibrary is null.
                    store = storeLibrary.get();
                }

                if (store != null) {
                    storeTitle = store.getTitle();
                    storeAddress = store.getAddress();
                    storeAccount = store.getAccount();
                }

                boolean accountEmpty = FormatUtils.isEmpty(storeAccount);
                if (accountEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }

                // An empty account hides both libraryContainer and the divider below it.
                accountVisibility = accountEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                ObservableBoolean editable = null;
                if (viewModel != null) {
                    // Slot 3 is fed from viewModel.loading.
                    editable = viewModel.loading;
                }
                updateRegistration(3, editable);

                boolean editableValue = false;
                if (editable != null) {
                    editableValue = editable.get();
                }
                if (editableValue) {
                    dirtyFlags |= 0x4000000L | 0x40000000L;
                } else {
                    dirtyFlags |= 0x2000000L | 0x20000000L;
                }

                // While loading is true, pickerLayout shows and infoLayout and scrollView are
                // hidden. When it is false, the reverse holds.
                contentVisibility = editableValue ? View.GONE : View.VISIBLE;
                pickerVisibility = editableValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                ObservableInt chainStore = null;
                if (viewModel != null) {
                    chainStore = viewModel.chainStore;
                }
                updateRegistration(4, chainStore);

                int chainStoreValue = 0;
                if (chainStore != null) {
                    chainStoreValue = chainStore.get();
                }
                // Only 1 and 0 select a row. Example: chainStore 2 makes both flags false, so
                // nameText and addressText both get c3 with the c2 stroke.
                boolean chainStoreYes = chainStoreValue == 1;
                boolean chainStoreNo = chainStoreValue == 0;
                if (chainStoreYes) {
                    dirtyFlags |= 0x10000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x800000L;
                }
                if (chainStoreNo) {
                    dirtyFlags |= 0x100000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x80000L | 0x200000L;
                }

                // Value 1 marks nameText with c6 and the c6 stroke background. Value 0 marks
                // addressText the same way.
                nameColor = getColorFromResource(nameText, chainStoreYes ? R.color.c6 : R.color.c3);
                nameBackground = getDrawableFromResource(nameText, chainStoreYes
                        ? R.drawable.sa_bg_empty_stroke_c6_r6 : R.drawable.sa_bg_empty_stroke_c2_r6);
                addressColor = getColorFromResource(addressText, chainStoreNo ? R.color.c6 : R.color.c3);
                addressBackground = getDrawableFromResource(addressText, chainStoreNo
                        ? R.drawable.sa_bg_empty_stroke_c6_r6 : R.drawable.sa_bg_empty_stroke_c2_r6);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableField<String> imageUrl = null;
                if (viewModel != null) {
                    imageUrl = viewModel.headPhoto;
                }
                // Slot 5 is fed from viewModel.headPhoto.
                updateRegistration(5, imageUrl);

                if (imageUrl != null) {
                    imageUrlValue = imageUrl.get();
                }

                boolean imageEmpty = FormatUtils.isEmpty(imageUrlValue);
                if (imageEmpty) {
                    dirtyFlags |= 0x4000L | 0x10000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x8000000L;
                }

                // without an image the placeholder icon is shown instead
                logoVisibility = imageEmpty ? View.VISIBLE : View.GONE;
                imageVisibility = imageEmpty ? View.GONE : View.VISIBLE;
            }
        }

        // Account emptiness is derived in the same 0x144 group, so the texts and the visibility of
        // libraryContainer and divider always change together.
        if ((dirtyFlags & 0x144L) != 0) {
            // The base fields follow the layout: nameInput is the account row, phoneInput the
            // address and remarkInput the store name.
            TextViewBindingAdapter.setText(this.nameInput, storeAccount);
            TextViewBindingAdapter.setText(this.phoneInput, storeAddress);
            TextViewBindingAdapter.setText(this.remarkInput, storeTitle);
            this.libraryContainer.setVisibility(accountVisibility);
            this.divider.setVisibility(accountVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // nameInput is not toggled here, so only the address and store name fields follow
            // createMode.
            this.phoneInput.setEnabled(enabledValue);
            this.remarkInput.setEnabled(enabledValue);
            this.hintText.setVisibility(hintVisibility);
            this.areaLayout.setEnabled(enabledValue);
            this.optionLayout.setVisibility(optionVisibility);
            this.footerLayout2.setEnabled(enabledValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // pickerLayout takes the opposite visibility to infoLayout and scrollView.
            this.pickerLayout.setVisibility(pickerVisibility);
            this.infoLayout.setVisibility(contentVisibility);
            this.scrollView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // subtitleText shows the value read from viewModel.address under slot 1.
            TextViewBindingAdapter.setText(this.subtitleText, nameValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // areaLayout opens the camera, and nameText and addressText set chain store to yes or
            // no. footerLayout2 opens the area picker, and labelFirst reloads.
            this.areaLayout.setOnClickListener(areaListener);
            this.nameText.setOnClickListener(nameListener);
            this.addressText.setOnClickListener(addressListener);
            this.footerLayout2.setOnClickListener(libraryHeadListener);
            this.labelFirst.setOnClickListener(footerListener);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.logoView.setVisibility(logoVisibility);
            this.storeImage.setVisibility(imageVisibility);
            // The URL is passed even when it is empty, while storeImage is GONE and the logo shows
            // in its place.
            this.storeImage.setImageUrl(imageUrlValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            ViewBindingAdapter.setBackground(this.nameText, nameBackground);
            this.nameText.setTextColor(nameColor);
            ViewBindingAdapter.setBackground(this.addressText, addressBackground);
            this.addressText.setTextColor(addressColor);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // optionGroups is null when the model is null, and setAdapterData receives that null
            // as is.
            StoreFormViewModel.setAdapterData(this.itemList, optionGroups);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including one set during a pass, means another executeBindings is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any bits pending before this call are dropped, since 0x100
            // alone already reruns every block.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    /**
     * All five listener classes share one shape. setViewModel stores the model and returns null
     * for a null model, so a view then gets no handler. onClick forwards the click to one model
     * method.
     */
    public static class AreaClickListener implements View.OnClickListener{
        private StoreFormViewModel viewModel;
        public AreaClickListener setViewModel(StoreFormViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Calls openCamera on the stored model. The listener is attached only when
            // setViewModel returned it, which needs a non-null model.
            this.viewModel.openCamera(view);
        }
    }
    public static class FooterClickListener implements View.OnClickListener{
        private StoreFormViewModel viewModel;
        public FooterClickListener setViewModel(StoreFormViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click to reload. executeBindings attaches this listener to labelFirst.
            this.viewModel.reload(view);
        }
    }
    public static class LibraryHeadClickListener implements View.OnClickListener{
        private StoreFormViewModel viewModel;
        public LibraryHeadClickListener setViewModel(StoreFormViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click to showAreaPicker. executeBindings attaches this listener to
            // footerLayout2.
            this.viewModel.showAreaPicker(view);
        }
    }
    public static class NameClickListener implements View.OnClickListener{
        private StoreFormViewModel viewModel;
        public NameClickListener setViewModel(StoreFormViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click on nameText to onChainStoreYes, the choice that makes chainStore
            // 1 highlight nameText.
            this.viewModel.onChainStoreYes(view);
        }
    }
    public static class AddressClickListener implements View.OnClickListener{
        private StoreFormViewModel viewModel;
        public AddressClickListener setViewModel(StoreFormViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click on addressText to onChainStoreNo, whose value 0 highlights
            // addressText.
            this.viewModel.onChainStoreNo(view);
        }
    }
}
