package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.update.UpdateChecker;

import com.telveto.salesman.R;

public class HomeBinding extends MessageTabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_home_page, 4);
        sViewsWithIds.put(R.id.rg_home_menu, 5);
        sViewsWithIds.put(R.id.rb_work, 6);
        sViewsWithIds.put(R.id.ll_zskx_slogan, 7);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private FirstClickListener mViewModeleViewsMessageTabOnClickAndroidViewViewOnClickListener;
    private SecondClickListener mViewModeleViewsNotifyTabAndroidViewViewOnClickListener;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, used for viewModel.unread. Bindings 1 to 3 have no entry in
        // sViewsWithIds and are found through their binding tags, which are cleared below.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (com.telveto.salesman.ui.MessageRadioButton) bindings[3]
            , (com.telveto.salesman.ui.MessageRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTab.setTag(null);
        this.notifyTab.setTag(null);
        this.orderTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(UpdateChecker ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the viewModel bit. The view model itself is not registered as an observable,
            // so of its fields only unread triggers a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUnread((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnread(androidx.databinding.ObservableBoolean Unread, int fieldId) {
        // fieldId 0 means the whole observable changed. Any other id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock. A change that arrives while views are updated sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelUnreadGet = false;
        app.ui.update.UpdateChecker viewModel = mViewModel;
        FirstClickListener viewModelViewsMessageTabOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelUnread = null;
        SecondClickListener viewModelViewsNotifyTabAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x6 is viewModel or invalidateAll. Listeners only need rebuilding when the view
            // model instance changes, not when unread flips.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onSecondTap
                        viewModelViewsMessageTabOnClickAndroidViewViewOnClickListener = (((mViewModeleViewsMessageTabOnClickAndroidViewViewOnClickListener == null) ? (mViewModeleViewsMessageTabOnClickAndroidViewViewOnClickListener = new FirstClickListener()) : mViewModeleViewsMessageTabOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onFirstTap
                        viewModelViewsNotifyTabAndroidViewViewOnClickListener = (((mViewModeleViewsNotifyTabAndroidViewViewOnClickListener == null) ? (mViewModeleViewsNotifyTabAndroidViewViewOnClickListener = new SecondClickListener()) : mViewModeleViewsNotifyTabAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
                if (viewModel != null) {
                    // read viewModel.unread
                    viewModelUnread = viewModel.networkStatus;
                }
                // Slot 0 is re-registered on each pass, so a new view model's unread replaces the
                // old one's. A null view model leaves unread false, so setShowRing gets false.
                updateRegistration(0, viewModelUnread);


                if (viewModelUnread != null) {
                    // read viewModel.unread.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelUnreadGet = viewModelUnread.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits, so invalidateAll also pushes the current unread
            // value.
            this.messageTab.setShowRing(androidDatabindingViewDataBindingSafeUnboxViewModelUnreadGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.notifyTab.setOnClickListener(viewModelViewsMessageTabOnClickAndroidViewViewOnClickListener);
            this.orderTab.setOnClickListener(viewModelViewsNotifyTabAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private UpdateChecker value;
        /**
         * One listener instance per binding is reused. Returning null for a null view model lets
         * the caller clear the click listener in one expression.
         */
        public FirstClickListener setValue(UpdateChecker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondTap(arg0); 
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private UpdateChecker value;
        public SecondClickListener setValue(UpdateChecker value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFirstTap(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unread
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
