/*
 * Binds a TempRecommendFootViewModel to a row whose only bound view is a TextView, so that a tap
 * on that view calls the view model's onFootClick with the tapped view. setViewModel and
 * invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings later takes and
 * clears those bits under the object lock and, if any bit was set, refreshes the click listener.
 * One ClickHandler is created lazily and reused across rebinds; only the view model it points at
 * is replaced.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.TempRecommendFootViewModel;

public class ClickableBinding extends ItemViewModelBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set, but the constructor replaces this value at once through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout mRootLayout;
    
    private final android.widget.TextView mActionView;
    
    public ClickableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks the library to collect 2 views: index 0 is the root and index 1 the action text,
        // both found through layout tags since both static tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClickableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing here is watched for changes, so onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker the layout used to locate this view.
        this.mRootLayout.setTag(null);
        this.mActionView = (android.widget.TextView) bindings[1];
        this.mActionView.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run its blocks even before any view model is set.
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
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Reading and clearing in one locked step means a flag set by another thread after
            // this point asks for a fresh bind instead of being lost.
            mDirtyFlags = 0;
        }
        TempRecommendFootViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClick = null;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener
        // is rebuilt; after invalidateAll they are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the listener variable stays null, so the text view ends
                // up with no click listener.
                if (viewModel != null) {
                    // read (viewModel).onFootClick(actionView)
                    viewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClick = (((mViewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClickObject == null) ? (mViewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClickObject = new ClickHandler()) : mViewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClickObject).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mActionView.setOnClickListener(viewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClick);
        }
    }

    public static class ClickHandler implements android.view.View.OnClickListener{
        private TempRecommendFootViewModel value;
        public ClickHandler setValue(TempRecommendFootViewModel value) {
            this.value = value;
            // Returning null for a null view model makes executeBindings pass null to
            // setOnClickListener, which removes the click instead of installing a handler that
            // would fail on tap.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // When installed through executeBindings, value is non-null here, because setValue
            // with null yields no listener at all.
            this.value.onFootClick(arg0); 
        }
    }
    /**
     * Created on the first bind with a view model and kept, so later rebinds do not allocate a new
     * listener.
     */
    private ClickHandler mViewModelOnFootClickAndroidViewViewActionViewAndroidViewViewOnClickObject;
    
    @Override
    public void setViewModel( TempRecommendFootViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending; bit 0x1 is enough to pass the 0x3 mask in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        // Only schedules the rebind; the view work happens later in executeBindings.
        super.requestRebind();
    }

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }
}
