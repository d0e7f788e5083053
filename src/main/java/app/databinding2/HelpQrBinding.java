/*
 * Wires a HelpMenuHandler to four tappable LinearLayouts so that each tap calls a different
 * handler method, and hands two AppCompatImageViews to the TwoImageBinding base. setViewModel sets
 * bit 0x1 and schedules a rebind. executeBindings then points four lazily made listener objects,
 * each tied to one handler method, at the current handler and sets them on their layouts. The
 * pairings are mSalesQrLayout to onFeaturesHelpClick, mStoreQrLayout to onShortcutsHelpClick,
 * mShareLayout to onTurnOnClick and mHelpLayout to onTurnOffClick. No observable fields exist, so
 * only setViewModel or invalidateAll causes a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.menu.HelpMenuHandler;

public class HelpQrBinding extends TwoImageBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout mRootLayout;
    
    private final android.widget.LinearLayout mHelpLayout;
    
    private final android.widget.LinearLayout mSalesQrLayout;
    
    private final android.widget.LinearLayout mShareLayout;
    
    private final android.widget.LinearLayout mStoreQrLayout;
    
    public HelpQrBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven views: the root at 0, the four tappable layouts at 1 to 4 found through layout
        // tags, and the two images at 5 and 6 found through the ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HelpQrBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two image views go to the base, which keeps them; this class keeps only the layouts
        // it puts listeners on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Index order is not field order: 1 is sales, 2 store, 3 share and 4 help, and the
        // listener pairings in executeBindings depend on these assignments.
        this.mSalesQrLayout = (android.widget.LinearLayout) bindings[1];
        this.mSalesQrLayout.setTag(null);
        this.mShareLayout = (android.widget.LinearLayout) bindings[3];
        this.mShareLayout.setTag(null);
        this.mStoreQrLayout = (android.widget.LinearLayout) bindings[2];
        this.mStoreQrLayout.setTag(null);
        this.mHelpLayout = (android.widget.LinearLayout) bindings[4];
        this.mHelpLayout.setTag(null);
        setRootTag(root);
        // Sets the everything bit, so the first bind installs the listeners, or clears them when
        // no handler is set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 2 is the everything bit; with 0x3 as the mask the listener block runs.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flags: 0x1 viewModel, 0x2 everything
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HelpMenuHandler viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnShortcutsHelpClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR = null;
        android.view.View.OnClickListener viewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR = null;
        android.view.View.OnClickListener viewModelOnTurnOnClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR = null;
        android.view.View.OnClickListener viewModelOnTurnOffClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewR = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler every listener variable stays null, and all four layouts
                // lose their click listener.
                if (viewModel != null) {
                    // read (viewModel).onFeaturesHelpClick(mSalesQrLayout)
                    viewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR = (((mViewModelOnFeaturesHelpClickMSalesQrLayoutComAndroidDatabindingListenerListener == null) ? (mViewModelOnFeaturesHelpClickMSalesQrLayoutComAndroidDatabindingListenerListener = new ListenerImpl5()) : mViewModelOnFeaturesHelpClickMSalesQrLayoutComAndroidDatabindingListenerListener).setValue(viewModel));
                    // read (viewModel).onShortcutsHelpClick(mStoreQrLayout)
                    viewModelOnShortcutsHelpClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR = (((mViewModelOnShortcutsHelpClickMStoreQrLayoutComAndroidDatabindingListenerListener == null) ? (mViewModelOnShortcutsHelpClickMStoreQrLayoutComAndroidDatabindingListenerListener = new ListenerImpl4()) : mViewModelOnShortcutsHelpClickMStoreQrLayoutComAndroidDatabindingListenerListener).setValue(viewModel));
                    // read (viewModel).onTurnOnClick(mShareLayout)
                    viewModelOnTurnOnClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR = (((mViewModelOnTurnOnClickMShareLayoutComAndroidDatabindingListenerListener == null) ? (mViewModelOnTurnOnClickMShareLayoutComAndroidDatabindingListenerListener = new ListenerImpl6()) : mViewModelOnTurnOnClickMShareLayoutComAndroidDatabindingListenerListener).setValue(viewModel));
                    // read (viewModel).onTurnOffClick(mHelpLayout)
                    viewModelOnTurnOffClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewR = (((mViewModelOnTurnOffClickMHelpLayoutComAndroidDatabindingListenerListener == null) ? (mViewModelOnTurnOffClickMHelpLayoutComAndroidDatabindingListenerListener = new ListenerImpl7()) : mViewModelOnTurnOffClickMHelpLayoutComAndroidDatabindingListenerListener).setValue(viewModel));
                }
        }
        // Each layout gets its own listener object; exchanging two of these arguments would change
        // which handler method a tap reaches.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mHelpLayout.setOnClickListener(viewModelOnTurnOffClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewR);
            this.mSalesQrLayout.setOnClickListener(viewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR);
            this.mShareLayout.setOnClickListener(viewModelOnTurnOnClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnShortcutsHelpClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR);
            this.mStoreQrLayout.setOnClickListener(viewModelOnShortcutsHelpClickAndroidViewViewViewModelOnFeaturesHelpClickAndroidViewViewViewModelOnTurnOnClickAndroidViewViewViewModelOnTurnOffClickAndroidViewViewR);
        }
    }

    public static class ListenerImpl5 implements android.view.View.OnClickListener{
        private HelpMenuHandler value;
        public ListenerImpl5 setValue(HelpMenuHandler value) {
            this.value = value;
            // A null handler gives a null listener, so the layout is left without a click target
            // rather than one that would fail on tap.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view passed on is the tapped layout, mSalesQrLayout.
            this.value.onFeaturesHelpClick(arg0); 
        }
    }
    public static class ListenerImpl7 implements android.view.View.OnClickListener{
        private HelpMenuHandler value;
        public ListenerImpl7 setValue(HelpMenuHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view passed on here is mHelpLayout.
            this.value.onTurnOffClick(arg0); 
        }
    }
    public static class ListenerImpl4 implements android.view.View.OnClickListener{
        private HelpMenuHandler value;
        public ListenerImpl4 setValue(HelpMenuHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view passed on here is mStoreQrLayout.
            this.value.onShortcutsHelpClick(arg0); 
        }
    }
    public static class ListenerImpl6 implements android.view.View.OnClickListener{
        private HelpMenuHandler value;
        public ListenerImpl6 setValue(HelpMenuHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The view passed on here is mShareLayout.
            this.value.onTurnOnClick(arg0); 
        }
    }
    /**
     * Each cached listener is created on the first bind with a non-null handler and reused
     * afterwards; only its value field changes between binds.
     */
    private ListenerImpl5 mViewModelOnFeaturesHelpClickMSalesQrLayoutComAndroidDatabindingListenerListener;
    private ListenerImpl4 mViewModelOnShortcutsHelpClickMStoreQrLayoutComAndroidDatabindingListenerListener;
    private ListenerImpl7 mViewModelOnTurnOffClickMHelpLayoutComAndroidDatabindingListenerListener;
    private ListenerImpl6 mViewModelOnTurnOnClickMShareLayoutComAndroidDatabindingListenerListener;
    
    @Override
    public void setViewModel( HelpMenuHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is added; the everything bit was already cleared by the first bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    static {
        // Maps view ids to slots in the bindings array, so mapBindings places the sales and store
        // QR images at 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telveto.salesman.R.id.iv_help_qr_sales, 5);
        sViewsWithIds.put(com.telveto.salesman.R.id.iv_help_qr_store, 6);;
        sIncludes = null;
    }
}
