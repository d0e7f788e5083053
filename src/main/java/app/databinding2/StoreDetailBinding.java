/*
 * Binds a StoreLibraryEditViewModel to a store detail form. Library contacts and phone fill two
 * edit texts, a loading flag switches between a sort panel and the scroll view, and an empty or
 * present indoor photo chooses between a badge image and the loaded store image. A negotiation
 * hint, a checkbox and a recycler of option groups are also filled, and two click handlers forward
 * to the view model. The view model and its observables record changes as bits 0 to 6 of
 * mDirtyFlags, with property id 24 on the view model marking option groups, while bit 7 forces a
 * full pass. executeBindings snapshots and clears the bits under the lock, re-reads the fields
 * whose masks match, then writes the views in a second set of checks that use the same masks.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.store.library.edit.StoreLibraryEditViewModel;

public class StoreDetailBinding extends FormScrollBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Nine views are located by id into slots 12 to 20; slots 0 to 11 hold the views the
    // constructor reads as bound.
    sViewsWithIds.put(com.telveto.salesman.R.id.title_bar, 12);
    sViewsWithIds.put(com.telveto.salesman.R.id.tv_error_prompt, 13);
    sViewsWithIds.put(com.telveto.salesman.R.id.tv_reload, 14);
    sViewsWithIds.put(com.telveto.salesman.R.id.ll_control, 15);
    sViewsWithIds.put(com.telveto.salesman.R.id.ll_last_step, 16);
    sViewsWithIds.put(com.telveto.salesman.R.id.ll_submit_click, 17);
    sViewsWithIds.put(com.telveto.salesman.R.id.tv_store_contacts, 18);
    sViewsWithIds.put(com.telveto.salesman.R.id.tv_store_tel, 19);
    sViewsWithIds.put(com.telveto.salesman.R.id.ll_store_panoramic, 20);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mRootView;
  @NonNull
  private final androidx.appcompat.widget.AppCompatCheckBox mCheckBox;
  @NonNull
  private final android.widget.TextView mAddressView;
  @NonNull
  private final android.widget.RelativeLayout mSecondaryButton;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mBadgeImage;
  @NonNull
  private final com.telveto.salesman.ui.EasySimpleDraweeView mStoreImage;
  @NonNull
  private final android.widget.LinearLayout mSubmitButton;
  // variables
  @Nullable
  private StorePrimaryClickListener mPrimaryClickListener;
  /**
   * Cached the same way as mPrimaryClickListener, for the camera button.
   */
  @Nullable
  private StoreSecondaryClickListener mSecondaryClickListener;

  public StoreDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: twelve bound views plus the nine id-mapped ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observable slots, 0 to 5, used by updateRegistration and onFieldChange;
    // the cast order decides which array slot feeds each parent field.
    super(bindingComponent, root, 6
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (com.telveto.salesman.ui.TitleBar) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        );
    this.etKeyword.setTag(null);
    this.etSearch.setTag(null);
    this.llSort.setTag(null);
    this.mRootView = (android.widget.RelativeLayout) bindings[0];
    this.mRootView.setTag(null);
    this.mCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[10];
    this.mCheckBox.setTag(null);
    this.mAddressView = (android.widget.TextView) bindings[11];
    this.mAddressView.setTag(null);
    this.mSecondaryButton = (android.widget.RelativeLayout) bindings[5];
    this.mSecondaryButton.setTag(null);
    this.mBadgeImage = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
    this.mBadgeImage.setTag(null);
    this.mStoreImage = (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[7];
    this.mStoreImage.setTag(null);
    this.mSubmitButton = (android.widget.LinearLayout) bindings[9];
    this.mSubmitButton.setTag(null);
    this.recyclerView.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    // Only bit 0x80 is set, and every mask in executeBindings contains it, so the first pass reads
    // and writes everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment suffices because 0x80 alone selects every branch.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable StoreLibraryEditViewModel ViewModel) {
    // Registers the view model itself in slot 4, so its property notifications reach
    // onChangeViewModel, including id 24 for option groups.
    updateRegistration(4, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 belongs to every field mask, from 0x90 to 0xd0, so a new view model re-reads all
      // fields and re-points both listeners.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  /**
   * @return true if the field data was set, false otherwise
   */
  private boolean onChangeViewModelIndoorPhoto(ObservableField<String> viewModelIndoorPhoto, int fieldId) {
    // Only property id 0, a replaced value, marks bit 0x1; any other id returns false and requests
    // no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNegotiateHint(ObservableField<String> viewModelNegotiateHint, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSalesManConfirm(ObservableBoolean viewModelSalesManConfirm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(StoreLibraryEditViewModel viewModel, int fieldId) {
    // Id 0 marks bit 0x10, which re-reads every field. Id 24 marks only 0x40, and of all the masks
    // only 0xd0 contains 0x40, so only bindOptionGroups reruns. Example: a notification with id 24
    // leaves dirtyFlags at 0x40, and 0x40 & 0xb0 is zero, so the library texts are left alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // property id of the option groups read in executeBindings
    else if (fieldId == 24) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLibrary(ObservableField<com.telveto.salesman.model.bean.store.StoreLibrary> viewModelLibrary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots: 0 indoor photo, 1 loading, 2 negotiate hint, 3 salesman confirm, 4 view model, 5
    // library; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIndoorPhoto((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelNegotiateHint((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelSalesManConfirm((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModel((StoreLibraryEditViewModel) object, fieldId);
      case 5 :
        return onChangeViewModelLibrary((ObservableField<com.telveto.salesman.model.bean.store.StoreLibrary>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the bits under the lock, so a change during this pass sets fresh bits and
    // schedules another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> viewModelIndoorPhoto = null;
    java.lang.String viewModelIndoorPhotoGet = null;
    androidx.databinding.ObservableBoolean viewModelLoading = null;
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelSalesManConfirm = null;
    StoreLibraryEditViewModel viewModel = this.mViewModel;
    int viewModelIndoorPhotoIsEmptyViewViewGONEViewViewVISIBLE = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelNegotiateHint = null;
    StorePrimaryClickListener viewModelMPrimaryButtonClickListenerKtKotlinKotlinUnitViewPrimaryButtonClickViewViewViewModelMPrimaryButtonClickListenerKtKotlinKotlinUnitViewPrimaryButtonClickViewViewAndroidxDatabindingObservableField = null;
    int viewModelIndoorPhotoIsEmptyViewViewVISIBLEViewGONE = 0;
    java.lang.String viewModelNegotiateHintGet = null;
    StoreSecondaryClickListener viewModelMSecondaryButtonClickListenerKtKotlinKotlinUnitViewSecondaryButtonClickViewViewViewModelMSecondaryButtonClickListenerKtKotlinKotlinUnitViewSecondaryButtonClickViewViewAndroidxDatabindingObservableField = null;
    int viewModelLoadingViewGONEViewVISIBLE = 0;
    com.telveto.salesman.model.bean.store.StoreLibrary viewModelLibraryGet2 = null;
    java.util.List<com.telveto.salesman.model.bean.store.option.StoreOptionGroup> viewModelOptionGroups = null;
    boolean viewModelSalesManConfirm1 = false;
    boolean viewModelIndoorPhotoIsEmpty = false;
    androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.StoreLibrary> viewModelLibrary2 = null;
    boolean viewModelLoadingBoolean = false;
    java.lang.String viewModelLibraryContacts = null;
    java.lang.String viewModelLibraryTel = null;

    // 0xff is the union of bits 0 to 7; with none set, nothing is read or written.
    if ((dirtyFlags & 0xffL) != 0) {


        // Option groups come from a getter rather than an observable field, so no slot is
        // registered for them; their changes arrive as property id 24 on the view model.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getOptionGroups()
                    viewModelOptionGroups = viewModel.getOptionGroups();
                }
        }
        // Mask 0x91 covers the indoor photo; FormatUtils.isEmpty on its value decides which of the
        // two image views is shown.
        if ((dirtyFlags & 0x91L) != 0) {



                if (viewModel != null) {
                    // read viewModel.indoorPhoto
                    viewModelIndoorPhoto = viewModel.indoorPhoto;
                }
                updateRegistration(0, viewModelIndoorPhoto);


                if (viewModelIndoorPhoto != null) {
                    // read viewModel.indoorPhoto.get()
                    viewModelIndoorPhotoGet = viewModelIndoorPhoto.get();
                }


                // read FormatUtils.isEmpty(viewModel.indoorPhoto.get())
                viewModelIndoorPhotoIsEmpty = FormatUtils.isEmpty(viewModelIndoorPhotoGet);
            if((dirtyFlags & 0x91L) != 0) {
                if(viewModelIndoorPhotoIsEmpty) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read FormatUtils.isEmpty(viewModel.indoorPhoto.get()) ? View.VISIBLE : View.GONE
                viewModelIndoorPhotoIsEmptyViewViewVISIBLEViewGONE = ((viewModelIndoorPhotoIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read FormatUtils.isEmpty(viewModel.indoorPhoto.get()) ? View.GONE : View.VISIBLE
                viewModelIndoorPhotoIsEmptyViewViewGONEViewViewVISIBLE = ((viewModelIndoorPhotoIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x92 covers loading; the two visibilities computed here are opposite, so exactly
        // one of llSort and scrollView is shown.
        if ((dirtyFlags & 0x92L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
            if((dirtyFlags & 0x92L) != 0) {
                if(viewModelLoadingBoolean) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.loading.get() ? View.GONE : View.VISIBLE
                viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x90 rebuilds the listeners only when the view model changes or on a full refresh.
        if ((dirtyFlags & 0x90L) != 0) {


                // Each listener object is created once and setStore points it at the current view
                // model. With a null view model this block is skipped, both values stay null, and
                // setOnClickListener later clears any earlier listener.
                if (viewModel != null) {
                    // read viewModel::onSalesManToggle
                    viewModelMPrimaryButtonClickListenerKtKotlinKotlinUnitViewPrimaryButtonClickViewViewViewModelMPrimaryButtonClickListenerKtKotlinKotlinUnitViewPrimaryButtonClickViewViewAndroidxDatabindingObservableField = (((mPrimaryClickListener == null) ? (mPrimaryClickListener = new StorePrimaryClickListener()) : mPrimaryClickListener).setStore(viewModel));
                    // read viewModel::openCamera
                    viewModelMSecondaryButtonClickListenerKtKotlinKotlinUnitViewSecondaryButtonClickViewViewViewModelMSecondaryButtonClickListenerKtKotlinKotlinUnitViewSecondaryButtonClickViewViewAndroidxDatabindingObservableField = (((mSecondaryClickListener == null) ? (mSecondaryClickListener = new StoreSecondaryClickListener()) : mSecondaryClickListener).setStore(viewModel));
                }
        }
        // Mask 0x94 covers the negotiate hint, which becomes the text of mAddressView.
        if ((dirtyFlags & 0x94L) != 0) {



                if (viewModel != null) {
                    // read viewModel.negotiateHint
                    viewModelNegotiateHint = viewModel.negotiateHint;
                }
                updateRegistration(2, viewModelNegotiateHint);


                if (viewModelNegotiateHint != null) {
                    // read viewModel.negotiateHint.get()
                    viewModelNegotiateHintGet = viewModelNegotiateHint.get();
                }
        }
        // Mask 0x98 drives the checkbox; a missing view model or field leaves the value false, so
        // the box is unchecked.
        if ((dirtyFlags & 0x98L) != 0) {



                if (viewModel != null) {
                    // read viewModel.salesManConfirm
                    viewModelSalesManConfirm = viewModel.salesManConfirm;
                }
                updateRegistration(3, viewModelSalesManConfirm);


                if (viewModelSalesManConfirm != null) {
                    // read viewModel.salesManConfirm.get()
                    viewModelSalesManConfirm1 = viewModelSalesManConfirm.get();
                }
        }
        // Mask 0xb0 covers the library; tel and contacts stay null unless the view model, its
        // field and the stored library are all non-null.
        if ((dirtyFlags & 0xb0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.library
                    viewModelLibrary2 = viewModel.library;
                }
                updateRegistration(5, viewModelLibrary2);


                if (viewModelLibrary2 != null) {
                    // read viewModel.library.get()
                    viewModelLibraryGet2 = viewModelLibrary2.get();
                }


                if (viewModelLibraryGet2 != null) {
                    // read viewModel.library.get().tel
                    viewModelLibraryTel = viewModelLibraryGet2.getTel();
                    // read viewModel.library.get().contacts
                    viewModelLibraryContacts = viewModelLibraryGet2.getContacts();
                }
        }
    }
    // Contacts go into etKeyword and the phone into etSearch.
    if ((dirtyFlags & 0xb0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etKeyword, viewModelLibraryContacts);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelLibraryTel);
    }
    if ((dirtyFlags & 0x92L) != 0) {

        // While loading, llSort is VISIBLE and scrollView GONE; otherwise the reverse.
        this.llSort.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        this.scrollView.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x98L) != 0) {

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mCheckBox, viewModelSalesManConfirm1);
    }
    if ((dirtyFlags & 0x94L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAddressView, viewModelNegotiateHintGet);
    }
    if ((dirtyFlags & 0x90L) != 0) {

        // The secondary button calls openCamera and the submit button calls onSalesManToggle,
        // through the listeners prepared above.
        this.mSecondaryButton.setOnClickListener(viewModelMSecondaryButtonClickListenerKtKotlinKotlinUnitViewSecondaryButtonClickViewViewViewModelMSecondaryButtonClickListenerKtKotlinKotlinUnitViewSecondaryButtonClickViewViewAndroidxDatabindingObservableField);
        this.mSubmitButton.setOnClickListener(viewModelMPrimaryButtonClickListenerKtKotlinKotlinUnitViewPrimaryButtonClickViewViewViewModelMPrimaryButtonClickListenerKtKotlinKotlinUnitViewPrimaryButtonClickViewViewAndroidxDatabindingObservableField);
    }
    if ((dirtyFlags & 0x91L) != 0) {

        // An empty photo shows the badge and hides the store image, and a non-empty one does the
        // reverse; the URL is passed to the store image in both cases.
        this.mBadgeImage.setVisibility(viewModelIndoorPhotoIsEmptyViewViewVISIBLEViewGONE);
        this.mStoreImage.setVisibility(viewModelIndoorPhotoIsEmptyViewViewGONEViewViewVISIBLE);
        this.mStoreImage.setImageUrl(viewModelIndoorPhotoGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        // Receives null when the view model is null.
        StoreLibraryEditViewModel.bindOptionGroups(this.recyclerView, viewModelOptionGroups);
    }
  }

  // Listener Stub Implementations
  public static class StorePrimaryClickListener implements android.view.View.OnClickListener {
    /**
     * The view model set by the last setStore call; onClick calls it directly.
     */
    private StoreLibraryEditViewModel mStore;
    /**
     * Returns null for a null store, so the caller installs no click listener rather than one
     * whose onClick would call through a null view model.
     */
    public StorePrimaryClickListener setStore(StoreLibraryEditViewModel store) {
      this.mStore = store;
      return store == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view on to onSalesManToggle.
      mStore.onSalesManToggle(arg0);
    }
  }
  public static class StoreSecondaryClickListener implements android.view.View.OnClickListener {
    private StoreLibraryEditViewModel mStore;
    /**
     * Same contract as StorePrimaryClickListener.setStore: it returns itself, or null for a null
     * store.
     */
    public StoreSecondaryClickListener setStore(StoreLibraryEditViewModel store) {
      this.mStore = store;
      return store == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view on to openCamera.
      mStore.openCamera(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.indoorPhoto
      flag 1 (0x2L): viewModel.loading
      flag 2 (0x4L): viewModel.negotiateHint
      flag 3 (0x8L): viewModel.salesManConfirm
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): viewModel.library
      flag 6 (0x40L): viewModel.getOptionGroups()
      flag 7 (0x80L): null
    flag mapping end*/
}
