/*
 * Binds a store approval form to a StoreApprovePresenter. Five observable strings, two observable
 * booleans and an observable StoreApproveApply fill the edit fields, the three image views and the
 * hint text, and set which of the content, state and fail-reason views show. Each observable has
 * its own registration slot (0 to 6) and dirty bit (0x1 to 0x40); the presenter owns bit 0x80 and
 * full invalidation uses 0x100. executeBindings takes and clears the flags, reads only the values
 * whose bits are set and writes only the matching views. Five reused listener classes forward
 * clicks on the images, the area container and the retry view to presenter methods.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreApproveApply;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.TitleBar;

import store.presenter.StoreApprovePresenter;

public class StoreApproveBinding extends FormPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding expression, mapped to their slots 16 to 18 in the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 16);
        sViewsWithIds.put(R.id.ll_perfect_info, 17);
        sViewsWithIds.put(R.id.tv_requirement, 18);
    }
    // views
    private final RelativeLayout mRootLayout;
    /**
     * Slot 1; shown only while isLoadFailed is true.
     */
    private final LinearLayout mStateLayout;
    /**
     * Area container whose click goes to onAreaClick.
     */
    private final LinearLayout mContainerLayout;
    /**
     * Shows headerPhoto and forwards clicks to onHeaderPhotoClick.
     */
    private final EasySimpleDraweeView mLicenseImage;
    /**
     * Shows inStorePhoto and forwards clicks to onInStorePhotoClick.
     */
    private final EasySimpleDraweeView mFrontImage;
    /**
     * Shows licensePhoto and forwards clicks to onLicensePhotoClick.
     */
    private final EasySimpleDraweeView mBackImage;
    /**
     * Its click goes to onRetryClick.
     */
    private final TextView mBackButton;
    /**
     * Visible only when the apply's isShowFailReason is true.
     */
    private final LinearLayout mFailReasonLayout;
    /**
     * Shows the apply's approve message.
     */
    private final TextView mApproveMsgView;
    // listeners
    private LicenseClickListener mLicenseListener;
    /**
     * Like mLicenseListener, each is created on the first bind with a non-null presenter and then
     * reused, with only its target replaced.
     */
    private SubmitClickListener mSubmitListener;
    private BackImageClickListener mBackListener;
    private FrontImageClickListener mFrontListener;
    private ContainerClickListener mContainerListener;

    public StoreApproveBinding(DataBindingComponent bindingComponent, View view) {
        // The 19 is the size of the bindings array, slots 0 through 18.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }
    private StoreApproveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, ids 0 to 6, registered in executeBindings.
        super(bindingComponent, root, 7
            , (Button) bindings[3]
            , (EditText) bindings[12]
            , (EditText) bindings[8]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (LinearLayout) bindings[17]
            , (ScrollView) bindings[4]
            , (TitleBar) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[11]
            );
        // Clears the tags mapBindings used to find these views, so each view's tag is free.
        this.submitButton.setTag(null);
        this.addressEdit.setTag(null);
        this.contactsEdit.setTag(null);
        this.titleEdit.setTag(null);
        this.telEdit.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mStateLayout = (LinearLayout) bindings[1];
        this.mStateLayout.setTag(null);
        this.mContainerLayout = (LinearLayout) bindings[10];
        this.mContainerLayout.setTag(null);
        this.mLicenseImage = (EasySimpleDraweeView) bindings[13];
        this.mLicenseImage.setTag(null);
        this.mFrontImage = (EasySimpleDraweeView) bindings[14];
        this.mFrontImage.setTag(null);
        this.mBackImage = (EasySimpleDraweeView) bindings[15];
        this.mBackImage.setTag(null);
        this.mBackButton = (TextView) bindings[2];
        this.mBackButton.setTag(null);
        this.mFailReasonLayout = (LinearLayout) bindings[5];
        this.mFailReasonLayout.setTag(null);
        this.mApproveMsgView = (TextView) bindings[6];
        this.mApproveMsgView.setTag(null);
        this.scrollView.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is waiting; executeBindings resets the field to 0 as it
            // starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x100 lies inside every mask executeBindings tests (0x180, 0x181, 0x182,
                // 0x184, 0x188, 0x190, 0x1a0, 0x1c1), so all views and listeners are refreshed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls in executeBindings: 0 isLoadFailed, 1
        // inStorePhoto, 2 areaText, 3 licensePhoto, 4 headerPhoto, 5 approveApply, 6 isLoading.
        switch (localFieldId) {
            case 0 :
                return onAgreeChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onContactsChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onFrontUrlChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onBackUrlChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onPhotoUrlChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onApplyChanged((ObservableField<StoreApproveApply>) object, fieldId);
            case 6 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onAgreeChanged(ObservableBoolean Agree, int fieldId) {
        // Slot 0 (isLoadFailed): bit 0x1 falls in the 0x181 and 0x1c1 masks, so the state layout
        // and the content visibility are recomputed; a fieldId other than 0 changes nothing and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onContactsChanged(ObservableField<String> Contacts, int fieldId) {
        // Slot 1 (inStorePhoto): bit 0x2 only hits the 0x182 blocks, which reload mFrontImage.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFrontUrlChanged(ObservableField<String> FrontUrl, int fieldId) {
        // Slot 2 (areaText): bit 0x4 only hits the 0x184 blocks, which update the hint text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onBackUrlChanged(ObservableField<String> BackUrl, int fieldId) {
        // Slot 3 (licensePhoto): bit 0x8 only hits the 0x188 blocks, which reload mBackImage.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhotoUrlChanged(ObservableField<String> PhotoUrl, int fieldId) {
        // Slot 4 (headerPhoto): bit 0x10 only hits the 0x190 blocks, which reload mLicenseImage.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onApplyChanged(ObservableField<StoreApproveApply> Apply, int fieldId) {
        // Slot 5 (approveApply): bit 0x20 hits the 0x1a0 blocks, refreshing the four edit fields,
        // the message and the fail-reason layout.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        // Slot 6 (isLoading): bit 0x40 is in the 0x1c1 mask but not in 0x181, so only the content
        // visibility is recomputed and the state layout is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StoreApprovePresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 is in every mask, so a new presenter refreshes all values, registrations
            // and listeners.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive mid-pass set bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreApprovePresenter viewModel = this.viewModel;
        LicenseClickListener viewModelOnHeaderPhotoClickListener = null;
        SubmitClickListener viewModelOnRetryClickListener = null;
        BackImageClickListener viewModelOnLicensePhotoClickListener = null;
        FrontImageClickListener viewModelOnInStorePhotoClickListener = null;
        ContainerClickListener viewModelOnAreaClickListener = null;
        boolean viewModelIsLoadFailedGet = false;
        boolean viewModelIsLoadingGet = false;
        int stateLayoutVisibility = 0;
        int contentVisibility = 0;
        int failReasonVisibility = 0;
        String viewModelInStorePhotoGet = null;
        String viewModelAreaTextGet = null;
        String viewModelLicensePhotoGet = null;
        String viewModelHeaderPhotoGet = null;
        String viewModelApplyContacts = null;
        String viewModelApplyApproveMsg = null;
        String viewModelApplyAddress = null;
        String viewModelApplyTel = null;
        String viewModelApplyStoreTitle = null;

        if ((dirtyFlags & 0x1ffL) != 0) {


            // Listeners are rebuilt only for a new presenter or a full invalidation; with a null
            // presenter all five stay null and the click handlers are cleared below.
            if (((dirtyFlags & 0x180L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::onHeaderPhotoClick
                        viewModelOnHeaderPhotoClickListener = (((mLicenseListener == null) ? (mLicenseListener = new StoreApproveBinding.LicenseClickListener()) : mLicenseListener).setValue(viewModel));
                        // read viewModel::onRetryClick
                        viewModelOnRetryClickListener = (((mSubmitListener == null) ? (mSubmitListener = new StoreApproveBinding.SubmitClickListener()) : mSubmitListener).setValue(viewModel));
                        // read viewModel::onLicensePhotoClick
                        viewModelOnLicensePhotoClickListener = (((mBackListener == null) ? (mBackListener = new StoreApproveBinding.BackImageClickListener()) : mBackListener).setValue(viewModel));
                        // read viewModel::onInStorePhotoClick
                        viewModelOnInStorePhotoClickListener = (((mFrontListener == null) ? (mFrontListener = new StoreApproveBinding.FrontImageClickListener()) : mFrontListener).setValue(viewModel));
                        // read viewModel::onAreaClick
                        viewModelOnAreaClickListener = (((mContainerListener == null) ? (mContainerListener = new StoreApproveBinding.ContainerClickListener()) : mContainerListener).setValue(viewModel));
                    }
            }
            // isLoadFailed drives both the state layout and the content visibility, so it is read
            // whenever any of isLoadFailed, isLoading, the presenter or full invalidation is
            // dirty.
            if (((dirtyFlags & 0x1c1L) != 0)) {
                    ObservableBoolean viewModelIsLoadFailed = null;

                    if (viewModel != null) {
                        // read viewModel.isLoadFailed
                        viewModelIsLoadFailed = viewModel.isLoadFailed;
                    }
                    // Registering again each pass moves observation to the current presenter's
                    // observable, or drops it when that is null; the other slots below follow the
                    // same pattern.
                    updateRegistration(0, viewModelIsLoadFailed);


                    if (viewModelIsLoadFailed != null) {
                        // read viewModel.isLoadFailed.get()
                        viewModelIsLoadFailedGet = viewModelIsLoadFailed.get();
                    }
                    // The bits set in this block and the next go only into the local copy; of them
                    // only 0x2000 is tested later, to decide whether isLoading is read.
                    if (((dirtyFlags & 0x181L) != 0)) {
                        if(viewModelIsLoadFailedGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if (((dirtyFlags & 0x1c1L) != 0)) {
                        if(viewModelIsLoadFailedGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // stateLayoutVisibility starts at 0, the value of View.VISIBLE, so the state
                    // layout shows when loading failed and is gone otherwise.
                    if (((dirtyFlags & 0x181L) != 0) && !viewModelIsLoadFailedGet) {
                        stateLayoutVisibility = View.GONE;
                    }
            }
            if (((dirtyFlags & 0x182L) != 0)) {
                    ObservableField<String> viewModelInStorePhoto = null;

                    if (viewModel != null) {
                        // read viewModel.inStorePhoto
                        viewModelInStorePhoto = viewModel.inStorePhoto;
                    }
                    updateRegistration(1, viewModelInStorePhoto);


                    if (viewModelInStorePhoto != null) {
                        // read viewModel.inStorePhoto.get()
                        viewModelInStorePhotoGet = viewModelInStorePhoto.get();
                    }
            }
            if (((dirtyFlags & 0x184L) != 0)) {
                    ObservableField<String> viewModelAreaText = null;

                    if (viewModel != null) {
                        // read viewModel.areaText
                        viewModelAreaText = viewModel.areaText;
                    }
                    updateRegistration(2, viewModelAreaText);


                    if (viewModelAreaText != null) {
                        // read viewModel.areaText.get()
                        viewModelAreaTextGet = viewModelAreaText.get();
                    }
            }
            if (((dirtyFlags & 0x188L) != 0)) {
                    ObservableField<String> viewModelLicensePhoto = null;

                    if (viewModel != null) {
                        // read viewModel.licensePhoto
                        viewModelLicensePhoto = viewModel.licensePhoto;
                    }
                    updateRegistration(3, viewModelLicensePhoto);


                    if (viewModelLicensePhoto != null) {
                        // read viewModel.licensePhoto.get()
                        viewModelLicensePhotoGet = viewModelLicensePhoto.get();
                    }
            }
            if (((dirtyFlags & 0x190L) != 0)) {
                    ObservableField<String> viewModelHeaderPhoto = null;

                    if (viewModel != null) {
                        // read viewModel.headerPhoto
                        viewModelHeaderPhoto = viewModel.headerPhoto;
                    }
                    updateRegistration(4, viewModelHeaderPhoto);


                    if (viewModelHeaderPhoto != null) {
                        // read viewModel.headerPhoto.get()
                        viewModelHeaderPhotoGet = viewModelHeaderPhoto.get();
                    }
            }
            // The whole apply object is the observable, so any replaced apply refreshes all its
            // text fields together.
            if (((dirtyFlags & 0x1a0L) != 0)) {
                    ObservableField<StoreApproveApply> viewModelApproveApply = null;
                    StoreApproveApply viewModelApproveApplyGet = null;
                    boolean viewModelShowFailReason = false;

                    if (viewModel != null) {
                        // read viewModel.approveApply
                        viewModelApproveApply = viewModel.approveApply;
                    }
                    updateRegistration(5, viewModelApproveApply);


                    if (viewModelApproveApply != null) {
                        // read viewModel.approveApply.get()
                        viewModelApproveApplyGet = viewModelApproveApply.get();
                    }


                    // With no apply, the edit fields and message get null text and showFailReason
                    // stays false, which hides the fail-reason layout.
                    if (viewModelApproveApplyGet != null) {
                        // read viewModel.approveApply.get().showFailReason
                        viewModelShowFailReason = viewModelApproveApplyGet.isShowFailReason();
                        // read viewModel.approveApply.get().contacts
                        viewModelApplyContacts = viewModelApproveApplyGet.getContacts();
                        // read viewModel.approveApply.get().approveMsg
                        viewModelApplyApproveMsg = viewModelApproveApplyGet.getApproveMsg();
                        // read viewModel.approveApply.get().address
                        viewModelApplyAddress = viewModelApproveApplyGet.getAddress();
                        // read viewModel.approveApply.get().tel
                        viewModelApplyTel = viewModelApproveApplyGet.getTel();
                        // read viewModel.approveApply.get().storeTitle
                        viewModelApplyStoreTitle = viewModelApproveApplyGet.getStoreTitle();
                    }


                    if (((dirtyFlags & 0x1a0L) != 0)) {
                        if(viewModelShowFailReason) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if(viewModelShowFailReason) {
                        failReasonVisibility = View.VISIBLE;
                    }
                    else {
                        failReasonVisibility = View.GONE;
                    }
            }
        }
        // isLoading is read, and slot 6 registered, only when isLoadFailed is false; when loading
        // failed the content is hidden either way, so isLoading stays false here.
        if ((dirtyFlags & 0x2000L) != 0) {
                ObservableBoolean viewModelIsLoading = null;

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateRegistration(6, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
        }
        // Example: failed true gives GONE; failed false and loading true gives GONE; both false
        // gives VISIBLE.
        if ((dirtyFlags & 0x1c1L) != 0) {
                // the content is hidden while loading has failed or is still running
                boolean contentHidden = viewModelIsLoadFailedGet || viewModelIsLoadingGet;
                if(contentHidden) {
                        // Local-only bits, not tested again in this method.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                contentVisibility = contentHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1c1L) != 0) {

            // The submit button and the scroll view always share one visibility.
            this.submitButton.setVisibility(contentVisibility);
            this.scrollView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.addressEdit, viewModelApplyAddress);
            TextViewBindingAdapter.setText(this.contactsEdit, viewModelApplyContacts);
            TextViewBindingAdapter.setText(this.titleEdit, viewModelApplyStoreTitle);
            TextViewBindingAdapter.setText(this.telEdit, viewModelApplyTel);
            // failReasonVisibility is set only inside the 0x1a0 block, and this write is guarded
            // by the same mask, so it is never applied with the default 0.
            this.mFailReasonLayout.setVisibility(failReasonVisibility);
            TextViewBindingAdapter.setText(this.mApproveMsgView, viewModelApplyApproveMsg);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Guarded by 0x181, so an isLoading change alone leaves the state layout untouched.
            this.mStateLayout.setVisibility(stateLayoutVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // A null presenter leaves all five listeners null, removing any earlier click
            // handlers.
            this.mContainerLayout.setOnClickListener(viewModelOnAreaClickListener);
            this.mLicenseImage.setOnClickListener(viewModelOnHeaderPhotoClickListener);
            this.mFrontImage.setOnClickListener(viewModelOnInStorePhotoClickListener);
            this.mBackImage.setOnClickListener(viewModelOnLicensePhotoClickListener);
            this.mBackButton.setOnClickListener(viewModelOnRetryClickListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Each image is reloaded only when its own observable, the presenter or a full
            // invalidation is dirty.
            this.mLicenseImage.setImageUrl(viewModelHeaderPhotoGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mFrontImage.setImageUrl(viewModelInStorePhotoGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mBackImage.setImageUrl(viewModelLicensePhotoGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // A null areaText, or no presenter, sets null text on the hint view.
            TextViewBindingAdapter.setText(this.hintText, viewModelAreaTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoadFailed
        flag 1 (0x2L): viewModel.inStorePhoto
        flag 2 (0x4L): viewModel.areaText
        flag 3 (0x8L): viewModel.licensePhoto
        flag 4 (0x10L): viewModel.headerPhoto
        flag 5 (0x20L): viewModel.approveApply
        flag 6 (0x40L): viewModel.isLoading
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isLoadFailed || viewModel.isLoading is false
        flag 10 (0x400L): viewModel.isLoadFailed || viewModel.isLoading is true
        flag 11 (0x800L): viewModel.isLoadFailed is false (state layout)
        flag 12 (0x1000L): viewModel.isLoadFailed is true (state layout)
        flag 13 (0x2000L): viewModel.isLoadFailed is false (reads viewModel.isLoading)
        flag 14 (0x4000L): viewModel.isLoadFailed is true
        flag 15 (0x8000L): viewModel.approveApply.showFailReason is false
        flag 16 (0x10000L): viewModel.approveApply.showFailReason is true
    flag mapping end*/
    public static class LicenseClickListener implements android.view.View.OnClickListener {
        /**
         * Target of the click, replaced on every setValue; the four listener classes below work
         * the same way.
         */
        private StoreApprovePresenter value;
        public LicenseClickListener setValue(StoreApprovePresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the view gets no listener and onClick never
            // runs with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onHeaderPhotoClick; this listener is attached to
            // mLicenseImage.
            this.value.onHeaderPhotoClick(arg0); 
        }
    }
    public static class SubmitClickListener implements android.view.View.OnClickListener {
        private StoreApprovePresenter value;
        public StoreApproveBinding.SubmitClickListener setValue(StoreApprovePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onRetryClick; attached to mBackButton.
            this.value.onRetryClick(arg0); 
        }
    }
    public static class BackImageClickListener implements android.view.View.OnClickListener {
        private StoreApprovePresenter value;
        public BackImageClickListener setValue(StoreApprovePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onLicensePhotoClick; attached to mBackImage.
            this.value.onLicensePhotoClick(arg0); 
        }
    }
    public static class FrontImageClickListener implements android.view.View.OnClickListener {
        private StoreApprovePresenter value;
        public FrontImageClickListener setValue(StoreApprovePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onInStorePhotoClick; attached to mFrontImage.
            this.value.onInStorePhotoClick(arg0); 
        }
    }
    public static class ContainerClickListener implements android.view.View.OnClickListener {
        private StoreApprovePresenter value;
        public ContainerClickListener setValue(StoreApprovePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onAreaClick; attached to mContainerLayout.
            this.value.onAreaClick(arg0); 
        }
    }
}
