/*
 * Binds a captcha-sending TextView, textSearch, to an AccountBindViewModel. The captchaEnabled
 * flag drives the view's enabled state and text colour, captchaText supplies its text, and clicks
 * go to onSendCaptchaClick. Changes to the two observables, a new view model and invalidateAll set
 * bits 0x1, 0x2, 0x4 and 0x8 in mDirtyFlags. executeBindings takes and clears those bits,
 * recomputes only what they touch, and writes the results to textSearch. The view model itself is
 * never registered, so only its two observable fields trigger rebinds on their own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.library.edit.AccountBindViewModel;

import com.telveto.salesman.R;

public class CaptchaStepBinding extends SearchBarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three views that have ids but no binding expressions, placed in slots 2 to 4 of the
        // mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_next_step, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.et_captcha, 4);
    }
    private final android.widget.LinearLayout rootLayout;
    /**
     * Created lazily and reused, so each pass only swaps the view model the listener forwards to.
     */
    private NextStepClickListener mClickHandler;

    public CaptchaStepBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CaptchaStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: captchaEnabled under local id 0 and captchaText under local id 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.view.View) bindings[2]
            , (com.telveto.salesman.ui.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask (0xf, 0xc, 0xd, 0xe), so the next pass re-applies
                // every value.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(AccountBindViewModel ViewModel) {
        // Unlike the observables, the view model is only stored and not registered; bit 0x4 is in
        // every mask, so all values are re-read.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings; any other id dirties
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onCaptchaChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptchaChanged(androidx.databinding.ObservableField<java.lang.String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountBindViewModel viewModel = this.viewModel;
        int textSearchTextColor = 0;
        NextStepClickListener viewModelOnSendCaptchaClick;
        int viewModelCaptchaEnabled1;
        java.lang.String viewModelCaptchaText;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc means the view model changed or a full rebind was requested; a null view
                // model leaves the listener null.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        // read (viewModel::onSendCaptchaClick)
                        NextStepClickListener clickHandler = mClickHandler;
                        if (clickHandler == null) {
                            clickHandler = new NextStepClickListener();
                            mClickHandler = clickHandler;
                        }
                        viewModelOnSendCaptchaClick = clickHandler.setValue(viewModel);
                } else {
                        viewModelOnSendCaptchaClick = null;
                }

                // 0xd covers captchaEnabled, the view model and a full rebind, which are the
                // inputs of both enabled state and colour.
                long enabledFlags = dirtyFlags & 0xdL;
                if (enabledFlags != 0) {
                        ObservableBoolean viewModelCaptchaEnabled;
                        if (viewModel != null) {
                            // read viewModel.captchaEnabled
                            viewModelCaptchaEnabled = viewModel.captchaEnabled;
                        } else {
                            viewModelCaptchaEnabled = null;
                        }
                        // Registering null when there is no view model drops the observer that was
                        // held in slot 0.
                        updateRegistration(0, viewModelCaptchaEnabled);
                        int captchaEnabled = 0;
                        if (viewModelCaptchaEnabled != null) {
                            // The flag is carried as 0 or 1, and a missing observable counts as 0.
                            captchaEnabled = viewModelCaptchaEnabled.get() ? 1 : 0;
                        }
                        if (enabledFlags != 0) {
                            // Marks which colour branch this pass took; the bit exists only for
                            // this pass.
                            dirtyFlags |= captchaEnabled != 0 ? 0x20L : 0x10L;
                        }
                        // read viewModel.captchaEnabled ? @color/c6 : @color/c3
                        textSearchTextColor = getColorFromResource(textSearch, captchaEnabled != 0 ? R.color.c6 : R.color.c3);
                        viewModelCaptchaEnabled1 = captchaEnabled;
                } else {
                        viewModelCaptchaEnabled1 = 0;
                }

                // 0xe covers captchaText, the view model and a full rebind.
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField<String> captchaTextField;
                        if (viewModel != null) {
                            // read viewModel.captchaText
                            captchaTextField = viewModel.captchaText;
                        } else {
                            captchaTextField = null;
                        }
                        updateRegistration(1, captchaTextField);
                        if (captchaTextField != null) {
                            viewModelCaptchaText = captchaTextField.get();
                        } else {
                            viewModelCaptchaText = null;
                        }
                } else {
                        viewModelCaptchaText = null;
                }
        } else {
                viewModelOnSendCaptchaClick = null;
                viewModelCaptchaEnabled1 = 0;
                viewModelCaptchaText = null;
        }

                // Enabled state and colour are written together under 0xd, the same mask that
                // computed textSearchTextColor, so its initial 0 is never applied.
                if ((dirtyFlags & 0xdL) != 0) {
                    this.textSearch.setEnabled(viewModelCaptchaEnabled1 != 0);
                this.textSearch.setTextColor(textSearchTextColor);
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    // A null listener here removes click handling from textSearch.
                    this.textSearch.setOnClickListener(viewModelOnSendCaptchaClick);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // A null captcha text is passed on unchanged; the adapter skips the update
                    // when the text is unchanged.
                    TextViewBindingAdapter.setText(this.textSearch, viewModelCaptchaText);
                }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Adapts the view model's onSendCaptchaClick to View.OnClickListener; one instance is kept per
     * binding.
     */
    public static class NextStepClickListener implements View.OnClickListener {
        private AccountBindViewModel value;

        public NextStepClickListener setValue(AccountBindViewModel value) {
            this.value = value;
            // Returns null for a null view model, so no listener is attached in that case.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, since the handler is attached only after setValue returned
            // it.
            this.value.onSendCaptchaClick(arg0);
        }
    }
}
