/*
 * Binds the store edit form to a StoreLibraryEditViewModel. Six observables on the view model,
 * plus the view model itself, drive the contact and phone fields, loading and content visibility,
 * photo and placeholder, agreement check box, description text, option-group list and two click
 * handlers. Each observed source owns one bit of dirtyFlags: 0x1 photoUrl, 0x2 loading, 0x4
 * photoEnabled, 0x8 negotiateHint, 0x10 agreed, 0x20 the view model, 0x40 libraryState, 0x80 view
 * model property 24 and 0x100 a full invalidation. executeBindings re-reads a source and rewrites
 * its views only when the bit snapshot meets that source's mask. Every mask includes 0x20 and
 * 0x100, so a new view model or invalidateAll refreshes everything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.helper.FormatUtils;
import app.store.library.viewmodel.StoreLibraryEditViewModel;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;

import java.util.List;

public class StoreDetailBinding3 extends EditFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The views at indices 12 to 16 have ids but no binding expressions; mapBindings finds
        // them through this table so that they can be handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_error_prompt, 12);
        sViewsWithIds.put(R.id.tv_reload, 13);
        sViewsWithIds.put(R.id.tv_store_contacts, 14);
        sViewsWithIds.put(R.id.tv_store_tel, 15);
        sViewsWithIds.put(R.id.ll_store_panoramic, 16);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final AppCompatCheckBox storeCheckBox;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final RelativeLayout phoneLayout;
    @NonNull
    private final AppCompatImageView placeholderImage;
    @NonNull
    private final EasySimpleDraweeView photoView;
    @NonNull
    private final LinearLayout contactLayout;
    // listeners
    private PhoneClickListener phoneListener;
    private ContactClickListener contactListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public StoreDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 17 slots: indices 0 to 11 hold bound views and 12 to 16 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Registers the view model as local field 5 so its change events reach onChangeViewModel, sets
     * 0x20 (which falls in every mask), notifies property id 27 and schedules a pass.
     */
    @Override
    public void setViewModel(@Nullable StoreLibraryEditViewModel viewModel) {
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the pending bits under the lock, so a change made during the pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreLibraryEditViewModel viewModel = this.viewModel;
        int loadingVisibility = 0;
        int saveVisibility = 0;
        int placeholderVisibility = 0;
        int photoVisibility = 0;
        String tel = null;
        ContactClickListener contactListener = null;
        PhoneClickListener phoneListener = null;
        boolean enableContact = false;
        int contactVisibility = 0;
        String description = null;
        boolean agree = false;
        String contacts = null;
        List<StoreOptionGroup> optionGroup = null;
        
        boolean viewModel_loading = false;
        ObservableBoolean viewModel_loadingFlag = null;
        ObservableField<String> viewModel_imgUrl = null;
        String viewModel_imgUrlGet = null;
        boolean viewModel_hidePhoto = false;
        ObservableBoolean viewModel_editable = null;
        ObservableField<String> viewModel_description = null;
        ObservableBoolean viewModel_checked = null;
        ObservableField<StoreLibrary> viewModel_store = null;
        StoreLibrary viewModel_storeGet = null;
        
        // 0x1ff covers every bit from 0x1 through 0x100, so this block runs for any pending
        // change.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x1a0 combines view model, property 24 and invalidate. The option groups come from a
            // plain getter rather than an observable, so property id 24 is their only change
            // signal apart from a new view model or invalidation.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOptionGroups()
                    optionGroup = viewModel.getOptionGroups();
                }
            }
            // 0x121 means photoUrl changed, the view model changed or everything was invalidated.
            // Example: a photoUrl change alone sets 0x1, which misses 0x122, 0x124 and every other
            // mask, so only the placeholder and photo views are rewritten.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModel_imgUrl = viewModel.photoUrl;
                }
                // Each updateRegistration below follows the current view model's observable; a
                // null view model passes null and drops the old observer.
                updateRegistration(0, viewModel_imgUrl);
                if (viewModel_imgUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModel_imgUrlGet = viewModel_imgUrl.get();
                }

                // An empty url shows the placeholder and hides the photo view. The url is still
                // handed to photoView further down.
                viewModel_hidePhoto = FormatUtils.isEmpty(viewModel_imgUrlGet);
                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel_hidePhoto) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                placeholderVisibility = (viewModel_hidePhoto) ? (View.VISIBLE) : (View.GONE);
                photoVisibility = (viewModel_hidePhoto) ? (View.GONE) : (View.VISIBLE);
            }
            if ((dirtyFlags & 0x122L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModel_loadingFlag = viewModel.loading;
                }
                updateRegistration(1, viewModel_loadingFlag);
                if (viewModel_loadingFlag != null) {
                    // read viewModel.loading.get()
                    viewModel_loading = viewModel_loadingFlag.get();
                }
                if ((dirtyFlags & 0x122L) != 0) {
                    if (viewModel_loading) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // When loading is true, layoutTop is shown and scrollContent hidden; when false,
                // the reverse.
                loadingVisibility = (viewModel_loading) ? (View.VISIBLE) : (View.GONE);
                saveVisibility = (viewModel_loading) ? (View.GONE) : (View.VISIBLE);
            }
            // Both listeners are cached instances repointed at the current view model. With a null
            // view model the locals stay null, and both layouts lose their handlers.
            if ((dirtyFlags & 0x120L) != 0) {
                if (viewModel != null) {
                    if (this.contactListener == null) {
                        this.contactListener = new ContactClickListener();
                    }
                    contactListener = this.contactListener.withViewModel(viewModel);
                    if (this.phoneListener == null) {
                        this.phoneListener = new PhoneClickListener();
                    }
                    phoneListener = this.phoneListener.withViewModel(viewModel);
                }
            }
            // photoEnabled both enables the two EditTexts and shows contactLayout; false disables
            // the EditTexts and hides contactLayout.
            if ((dirtyFlags & 0x124L) != 0) {
                if (viewModel != null) {
                    // read viewModel.editable
                    viewModel_editable = viewModel.photoEnabled;
                }
                updateRegistration(2, viewModel_editable);
                if (viewModel_editable != null) {
                    // read viewModel.editable.get()
                    enableContact = viewModel_editable.get();
                }
                if ((dirtyFlags & 0x124L) != 0) {
                    if (enableContact) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                contactVisibility = (enableContact) ? (View.VISIBLE) : (View.GONE);
            }
            // negotiateHint feeds descriptionText; a null observable or value writes null.
            if ((dirtyFlags & 0x128L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModel_description = viewModel.negotiateHint;
                }
                updateRegistration(3, viewModel_description);
                if (viewModel_description != null) {
                    // read viewModel.description.get()
                    description = viewModel_description.get();
                }
            }
            // agreed sets the check box state; a null observable leaves agree false, so the box is
            // unchecked.
            if ((dirtyFlags & 0x130L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModel_checked = viewModel.agreed;
                }
                updateRegistration(4, viewModel_checked);
                if (viewModel_checked != null) {
                    // read viewModel.checked.get()
                    agree = viewModel_checked.get();
                }
            }
            // libraryState supplies the contacts for etAccount and the tel for etPassword; a null
            // store writes null to both fields.
            if ((dirtyFlags & 0x160L) != 0) {
                if (viewModel != null) {
                    // read viewModel.store
                    viewModel_store = viewModel.libraryState;
                }
                updateRegistration(6, viewModel_store);
                if (viewModel_store != null) {
                    // read viewModel.store.get()
                    viewModel_storeGet = viewModel_store.get();
                }
                if (viewModel_storeGet != null) {
                    // read viewModel.store.get().getTel();
                    tel = viewModel_storeGet.getTel();
                    // read viewModel.store.get().getContacts();
                    contacts = viewModel_storeGet.getContacts();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x124L) != 0) {
            // The view writes use the same masks as the reads above, so each group touches only
            // the views of its own source.
            this.etAccount.setEnabled(enableContact);
            this.etPassword.setEnabled(enableContact);
            this.contactLayout.setVisibility(contactVisibility);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.etAccount, contacts);
            TextViewBindingAdapter.setText(this.etPassword, tel);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.layoutTop.setVisibility(loadingVisibility);
            this.scrollContent.setVisibility(saveVisibility);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.storeCheckBox, agree);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // A click on phoneLayout calls onTakePhotoClick, and a click on contactLayout calls
        // toggleAgreement.
        if ((dirtyFlags & 0x120L) != 0) {
            this.phoneLayout.setOnClickListener(phoneListener);
            this.contactLayout.setOnClickListener(contactListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.placeholderImage.setVisibility(placeholderVisibility);
            this.photoView.setVisibility(photoVisibility);
            this.photoView.setImageUrl(viewModel_imgUrlGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Hands the recycler list and the option groups to
            // StoreOptionGroupAdapter.bindOptionGroups; a null view model passes a null list.
            StoreOptionGroupAdapter.bindOptionGroups(this.recyclerList, optionGroup);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    private StoreDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 7 matches ids 0 to 6. Ten views go to the superclass, including
        // the five unbound ones at indices 12 to 16. Only the bound views have their layout tags
        // cleared.
        super(bindingComponent, root, 7
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[16]
                , (RecyclerView) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.layoutTop.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeCheckBox = (AppCompatCheckBox) bindings[10];
        this.storeCheckBox.setTag(null);
        this.descriptionText = (TextView) bindings[11];
        this.descriptionText.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[5];
        this.phoneLayout.setTag(null);
        this.placeholderImage = (AppCompatImageView) bindings[6];
        this.placeholderImage.setTag(null);
        this.photoView = (EasySimpleDraweeView) bindings[7];
        this.photoView.setTag(null);
        this.contactLayout = (LinearLayout) bindings[9];
        this.contactLayout.setTag(null);
        this.recyclerList.setTag(null);
        this.scrollContent.setTag(null);

        // Links the root view to this binding and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings and setViewModel; any
        // unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePhotoUrl((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((StoreLibraryEditViewModel) object, fieldId);
            case 6:
                return onChangeStore((ObservableField<StoreLibrary>) object, fieldId);
        }
        return false;
    }

    /**
     * Like the other observable handlers, this accepts only the catch-all id 0 and sets its
     * source's bit; other ids are ignored.
     */
    private boolean onChangePhotoUrl(ObservableField<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(ObservableField<String> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChecked(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A catch-all change (id 0) marks the whole view model dirty, while property id 24 sets only
     * 0x80, which reaches just the option-group block.
     */
    private boolean onChangeViewModel(StoreLibraryEditViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStore(ObservableField<StoreLibrary> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards phoneLayout clicks to onTakePhotoClick. withViewModel returns null for a null view
     * model, so the layout is left without a handler.
     */
    public static class PhoneClickListener implements android.view.View.OnClickListener {
        private StoreLibraryEditViewModel viewModel;

        public PhoneClickListener withViewModel(StoreLibraryEditViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onTakePhotoClick(view);
        }
    }

    /**
     * Forwards contactLayout clicks to toggleAgreement, with the same null handling as
     * PhoneClickListener.
     */
    public static class ContactClickListener implements android.view.View.OnClickListener {
        private StoreLibraryEditViewModel viewModel;

        public ContactClickListener withViewModel(StoreLibraryEditViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.toggleAgreement(view);
        }
    }
}
