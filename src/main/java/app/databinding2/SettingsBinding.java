/*
 * Binds a settings screen to an AccountInfoViewModel. Three ObservableField<String> values
 * (cacheSize, version, title) fill three text views, and five view model click handlers are
 * attached to four rows and a container through small reusable listener classes. Each source has
 * its own pendingFlags bit: 0x1 cacheSize, 0x2 version, 0x4 title, 0x8 view model and 0x10
 * invalidateAll. executeBindings groups work by masks, so a change to one field rewrites only its
 * own view. The view model bit and the invalidate bit are in every mask, so setViewModel or
 * invalidateAll refreshes everything and re-registers all three fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.viewmodel.AccountInfoViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class SettingsBinding extends TitleBarBinding {

    private static final ViewDataBinding.IncludedLayouts nullBindingsTag = null;
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();

    static {
        // title_bar (slot 9) and tv_privacy_policy (slot 10) have no binding expression and are
        // found by id.
        viewIdsSparse.put(R.id.title_bar, 9);
        viewIdsSparse.put(R.id.tv_privacy_policy, 10);
    }

    private long pendingFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView privacyTitleText;
    private final LinearLayout firstRow;
    private final LinearLayout secondRow;
    private final TextView versionText;
    private final LinearLayout thirdRow;
    private final LinearLayout fourthRow;
    private final TextView cacheText;

    /**
     * Each listener is created on the first pass that has a view model, then reused; setValue
     * points it at the current view model.
     */
    private FirstClickListener firstListener;
    private FifthClickListener fifthListener;
    private FourthClickListener fourthListener;
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: 0 to 8 are located by tags and 9 to 10 by id; slot 6 becomes the superclass
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, nullBindingsTag, viewIdsSparse));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 cacheSize, 1 version, 2 title, matching the cases in onFieldChange
        // and the updateRegistration calls.
        super(bindingComponent, root, 3
                , (TitleBar) bindings[9]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyTitleText = (TextView) bindings[1];
        this.privacyTitleText.setTag(null);
        this.firstRow = (LinearLayout) bindings[2];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[3];
        this.secondRow.setTag(null);
        this.versionText = (TextView) bindings[4];
        this.versionText.setTag(null);
        this.thirdRow = (LinearLayout) bindings[5];
        this.thirdRow.setTag(null);
        this.fourthRow = (LinearLayout) bindings[7];
        this.fourthRow.setTag(null);
        this.cacheText = (TextView) bindings[8];
        this.cacheText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask in executeBindings, so this forces a full refresh.
            pendingFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCacheSize((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelVersion((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Like the version and cacheSize handlers, only field id 0 sets this field's bit and asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVersion(ObservableField<String> viewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCacheSize(ObservableField<String> viewModelCacheSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AccountInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the bits under the lock, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        String viewModelCacheSizeGet = null;
        AccountInfoViewModel viewModel = this.mViewModel;
        String viewModelVersionGet = null;
        String viewModelTitleGet = null;
        ThirdClickListener viewModelSetClickCleanCache = null;
        SecondClickListener viewModelSetClickComplaint = null;
        FirstClickListener viewModelSetClickAboutVersion = null;
        FifthClickListener viewModelSetClickPrivacy = null;
        FourthClickListener viewModelSetClickCheckoutEs = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers cacheSize (0x1), view model (0x8) or invalidate (0x10). Example: a new
            // cacheSize value sets only 0x1. That value passes 0x19 but fails 0x18, 0x1a and 0x1c,
            // so only cacheText is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelCacheSize = null;
                if (viewModel != null) {
                    // read viewModel.cacheSize
                    viewModelCacheSize = viewModel.cacheSize;
                }
                // Re-registers slot 0 on the current model's field; a null field drops the old
                // registration.
                updateRegistration(0, viewModelCacheSize);
                if (viewModelCacheSize != null) {
                    viewModelCacheSizeGet = viewModelCacheSize.get();
                }
            }
            // The listeners depend only on the view model, so they are refreshed only for 0x8 or
            // 0x10.
            if ((dirtyFlags & 0x18L) != 0) {
                // With a null view model the five locals stay null, and the setOnClickListener
                // calls below remove any earlier handlers.
                if (viewModel != null) {
                    // read viewModel::setClickCleanCache
                    viewModelSetClickCleanCache = (((thirdListener == null) ? (thirdListener = new ThirdClickListener()) : thirdListener).setValue(viewModel));
                    // read viewModel::setClickComplaint
                    viewModelSetClickComplaint = (((secondListener == null) ? (secondListener = new SecondClickListener()) : secondListener).setValue(viewModel));
                    // read viewModel::setClickAboutVersion
                    viewModelSetClickAboutVersion = (((firstListener == null) ? (firstListener = new FirstClickListener()) : firstListener).setValue(viewModel));
                    // read viewModel::setClickPrivacy
                    viewModelSetClickPrivacy = (((fifthListener == null) ? (fifthListener = new FifthClickListener()) : fifthListener).setValue(viewModel));
                    // read viewModel::setClickCheckoutEs
                    viewModelSetClickCheckoutEs = (((fourthListener == null) ? (fourthListener = new FourthClickListener()) : fourthListener).setValue(viewModel));
                }
            }
            // 0x1a covers version, view model or invalidate; slot 1 is re-registered here.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelVersion = null;
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.version;
                }
                updateRegistration(1, viewModelVersion);
                if (viewModelVersion != null) {
                    viewModelVersionGet = viewModelVersion.get();
                }
            }
            // 0x1c covers title, view model or invalidate; slot 2 is re-registered here.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // The title field feeds privacyTitleText.
            TextViewBindingAdapter.setText(this.privacyTitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Wiring follows the code, not the variable names: firstRow uses setClickAboutVersion,
            // secondRow setClickPrivacy, thirdRow setClickCheckoutEs, fourthRow setClickComplaint
            // and container setClickCleanCache.
            this.firstRow.setOnClickListener(viewModelSetClickAboutVersion);
            this.secondRow.setOnClickListener(viewModelSetClickPrivacy);
            this.thirdRow.setOnClickListener(viewModelSetClickCheckoutEs);
            this.fourthRow.setOnClickListener(viewModelSetClickComplaint);
            this.container.setOnClickListener(viewModelSetClickCleanCache);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.versionText, viewModelVersionGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.cacheText, viewModelCacheSizeGet);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private AccountInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model. The listener is attached only when
            // setValue returned non-null, so value is set whenever this binding lets it fire.
            this.value.setClickAboutVersion(arg0);
        }
        public FirstClickListener setValue(AccountInfoViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
    }
    /**
     * Same reuse and null-return pattern as FirstClickListener; forwards clicks to setClickPrivacy
     * and is attached to secondRow.
     */
    public static class FifthClickListener implements android.view.View.OnClickListener{
        private AccountInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setClickPrivacy(arg0);
        }
        public FifthClickListener setValue(AccountInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern; forwards clicks to setClickCheckoutEs and is attached to thirdRow.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private AccountInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setClickCheckoutEs(arg0);
        }
        public FourthClickListener setValue(AccountInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern; forwards clicks to setClickComplaint and is attached to fourthRow.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private AccountInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setClickComplaint(arg0);
        }
        public SecondClickListener setValue(AccountInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern; forwards clicks to setClickCleanCache and is attached to the superclass
     * container.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private AccountInfoViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setClickCleanCache(arg0);
        }
        public ThirdClickListener setValue(AccountInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
