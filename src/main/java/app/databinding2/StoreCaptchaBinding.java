/*
 * Binds a StoreAccountPresenter to a captcha login form. The account field shows the store's phone
 * number, a description text shows store info, and a progress bar and an error text trade
 * visibility depending on whether a captcha is being sent. Observable changes and setViewModel set
 * bits 0 to 5 in mDirtyFlags, and bit 6 forces a full pass. executeBindings snapshots those bits,
 * re-reads only the affected presenter fields and writes the views. The login button is enabled
 * only when the presenter is neither submitting nor sending a captcha, and higher bits, set only
 * on the local copy inside executeBindings, track which branches of that condition were evaluated.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.telveto.salesman.model.bean.store.Store;

import store.presenter.StoreAccountPresenter;

public class StoreCaptchaBinding extends LoginFormBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // title_bar and et_captcha are located by id into slots 6 and 7; slots 0 to 5 hold the views
    // the constructor reads as bound.
    sViewsWithIds.put(com.telveto.salesman.R.id.title_bar, 6);
    sViewsWithIds.put(com.telveto.salesman.R.id.et_captcha, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  @NonNull
  private final android.widget.TextView mDescriptionView;

  public StoreCaptchaBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, the description text, four bound form views and the two id-mapped
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private StoreCaptchaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observable slots, 0 to 4, used by updateRegistration and onFieldChange;
    // the cast order decides which array slot feeds each parent field.
    super(bindingComponent, root, 5
        , (android.widget.Button) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (android.widget.ProgressBar) bindings[4]
        , (com.telveto.salesman.ui.TitleBar) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.btnLogin.setTag(null);
    this.etAccount.setTag(null);
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mDescriptionView = (android.widget.TextView) bindings[1];
    this.mDescriptionView.setTag(null);
    this.progressBar.setTag(null);
    this.tvError.setTag(null);
    setRootTag(root);
    // Starts with only the full-refresh bit 0x40, which every executeBindings mask contains.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40 alone is enough because every mask in executeBindings includes it.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable StoreAccountPresenter ViewModel) {
    // The presenter is stored without a listener slot of its own; bit 0x20 is in every field mask,
    // so all presenter fields are re-read on the next pass.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  /**
   * @return true if the field data was set, false otherwise
   */
  private boolean onChangeViewModelPrimaryText(ObservableField<String> viewModelPrimaryText, int fieldId) {
    // Only property id 0, a change of the whole value, marks bit 0x1; other ids return false and
    // request no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondaryText(ObservableField<String> viewModelSecondaryText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * The same rule applies to each observable: only id 0 marks its bit, here 0x4 for the sending
   * flag.
   */
  private boolean onChangeViewModelEnabledFlag(ObservableBoolean viewModelEnabledFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStore(ObservableField<Store> viewModelStore, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCheckedFlag(ObservableBoolean viewModelCheckedFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls in executeBindings: 0 resend text, 1 store
    // info text, 2 sending-captcha flag, 3 store, 4 submitting flag.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPrimaryText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelSecondaryText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelEnabledFlag((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelStore((ObservableField<Store>) object, fieldId);
      case 4 :
        return onChangeViewModelCheckedFlag((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the bits under the lock, so changes made during this pass set new bits and
    // schedule another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelResendTextGet = null;
    java.lang.String viewModelStoreInfoTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelResendText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelStoreInfoText = null;
    StoreAccountPresenter viewModel = this.mViewModel;
    androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.Store> viewModelStore = null;
    int viewModelIsSendingCaptchaViewVISIBLEViewGONE = 0;
    java.lang.String viewModelStoreTel = null;
    androidx.databinding.ObservableBoolean viewModelIsSendingCaptcha = null;
    boolean notViewModelIsSubmitting = false;
    boolean viewModelIsSendingCaptcha_1 = false;
    com.telveto.salesman.model.bean.store.Store viewModelStoreGet = null;
    boolean notViewModelIsSendingCaptcha = false;
    boolean viewModelBtnLoginEnabled = false;
    boolean viewModelIsSendingCaptcha_2 = false;
    androidx.databinding.ObservableBoolean viewModelIsSubmitting = null;
    boolean viewModelIsSubmittingTrue = false;
    int viewModelIsSendingCaptcha1 = 0;

    // 0x7f is the union of bits 0 to 6; with none of them set, no field is read and no view is
    // written.
    if ((dirtyFlags & 0x7fL) != 0) {


        // Mask 0x61 is resend text, presenter or full refresh; the value becomes the text of
        // tvError.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.resendText
                    viewModelResendText = viewModel.resendText;
                }
                updateRegistration(0, viewModelResendText);


                if (viewModelResendText != null) {
                    // read viewModel.resendText.get()
                    viewModelResendTextGet = viewModelResendText.get();
                }
        }
        // Mask 0x62 is store info text, presenter or full refresh, and feeds the description view.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.storeInfoText
                    viewModelStoreInfoText = viewModel.storeInfoText;
                }
                updateRegistration(1, viewModelStoreInfoText);


                if (viewModelStoreInfoText != null) {
                    // read viewModel.storeInfoText.get()
                    viewModelStoreInfoTextGet = viewModelStoreInfoText.get();
                }
        }
        // Mask 0x64 covers the sending flag; both visibilities below come from this one read, so
        // the progress bar and tvError always take opposite states.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSendingCaptcha
                    viewModelIsSendingCaptcha = viewModel.isSendingCaptcha;
                }
                updateRegistration(2, viewModelIsSendingCaptcha);


                if (viewModelIsSendingCaptcha != null) {
                    // read viewModel.isSendingCaptcha.get()
                    viewModelIsSendingCaptcha_1 = viewModelIsSendingCaptcha.get();
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelIsSendingCaptcha_1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.isSendingCaptcha.get() ? View.VISIBLE : View.GONE
                viewModelIsSendingCaptchaViewVISIBLEViewGONE = ((viewModelIsSendingCaptcha_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isSendingCaptcha.get() ? View.GONE : View.VISIBLE
                viewModelIsSendingCaptcha1 = ((viewModelIsSendingCaptcha_1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x68 covers the store; the phone stays null unless the presenter, its store field
        // and the stored value are all non-null, and null text is then passed to etAccount.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.store
                    viewModelStore = viewModel.store;
                }
                updateRegistration(3, viewModelStore);


                if (viewModelStore != null) {
                    // read viewModel.store.get()
                    viewModelStoreGet = viewModelStore.get();
                }


                if (viewModelStoreGet != null) {
                    // read viewModel.store.get().tel
                    viewModelStoreTel = viewModelStoreGet.getTel();
                }
        }
        // Mask 0x74 holds the sending bit 0x4 as well as the submitting bit 0x10, because the
        // button state depends on both flags.
        if ((dirtyFlags & 0x74L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSubmitting
                    viewModelIsSubmitting = viewModel.isSubmitting;
                }
                updateRegistration(4, viewModelIsSubmitting);


                if (viewModelIsSubmitting != null) {
                    // read viewModel.isSubmitting.get()
                    viewModelIsSubmittingTrue = viewModelIsSubmitting.get();
                }


                // read !viewModel.isSubmitting.get()
                notViewModelIsSubmitting = !viewModelIsSubmittingTrue;
            // Branch bits for the ternary at the end: 0x400 marks that submitting is false, so the
            // sending flag must be evaluated, while 0x200 marks the other branch, which needs
            // nothing more.
            if((dirtyFlags & 0x74L) != 0) {
                if(notViewModelIsSubmitting) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // Runs only when 0x400 was set above, so the sending flag is read and its slot-2 listener
        // re-registered only when the ternary actually needs it.
        if ((dirtyFlags & 0x400L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSendingCaptcha
                    viewModelIsSendingCaptcha = viewModel.isSendingCaptcha;
                }
                updateRegistration(2, viewModelIsSendingCaptcha);


                if (viewModelIsSendingCaptcha != null) {
                    // read viewModel.isSendingCaptcha.get()
                    viewModelIsSendingCaptcha_2 = viewModelIsSendingCaptcha.get();
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelIsSendingCaptcha_2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read !viewModel.isSendingCaptcha.get()
                notViewModelIsSendingCaptcha = !viewModelIsSendingCaptcha_2;
        }


        // Example: submitting false and sending true set 0x400 and give notSending false, so the
        // button is disabled. When submitting is true the 0x400 block is skipped and the ternary
        // yields false directly.
        if ((dirtyFlags & 0x74L) != 0) {

                // read !viewModel.isSubmitting.get() ? !viewModel.isSendingCaptcha.get() : false
                viewModelBtnLoginEnabled = ((notViewModelIsSubmitting) ? (notViewModelIsSendingCaptcha) : (false));
        }
    }
    if ((dirtyFlags & 0x74L) != 0) {

        // Written whenever submitting, sending, the presenter or full refresh changed.
        this.btnLogin.setEnabled(viewModelBtnLoginEnabled);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelStoreTel);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionView, viewModelStoreInfoTextGet);
    }
    // While sending, the progress bar is VISIBLE and tvError GONE; otherwise the reverse.
    if ((dirtyFlags & 0x64L) != 0) {

        this.progressBar.setVisibility(viewModelIsSendingCaptchaViewVISIBLEViewGONE);
        this.tvError.setVisibility(viewModelIsSendingCaptcha1);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // tvError's text comes from resendText and is written separately from its visibility,
        // which follows bit 0x4.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, viewModelResendTextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.resendText
      flag 1 (0x2L): viewModel.storeInfoText
      flag 2 (0x4L): viewModel.isSendingCaptcha
      flag 3 (0x8L): viewModel.store
      flag 4 (0x10L): viewModel.isSubmitting
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 10 (0x400L): !viewModel.isSubmitting.get() ? !viewModel.isSendingCaptcha.get() : false
    flag mapping end*/
}
