/*
 * Binds a store-service screen's views to a StoreServiceViewModel, using one long of dirty bits to
 * limit each rebind to what changed. Bits 0x1 to 0x10 mark changes in five observed view-model
 * fields: library, recommendLocked, hasCoupon, finishStatus and gatherDone. Bit 0x20 marks a new
 * view model and 0x40 a full invalidate. onFieldChange maps each observable's registration slot to
 * a handler that sets its bit. executeBindings snapshots and clears the bits, then computes
 * visibility, text, color, background and click listeners only for masks that match. Those values
 * are pushed to the views afterward, and each observable is registered again so later changes
 * request a rebind.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import store.viewmodel.StoreServiceViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreServiceFinishStatusBean;
import com.telveto.salesman.ui.TitleBar;

public class StoreServiceBinding extends RefreshListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 14 to 22 come from these ids. Slots 0 to 13 are the tagged views bound here:
        // refreshLayout 0, rlCoupon 1, rlGoods 2, tvCoupon 3, backImage 4, ivGoods 5, rlFeedback
        // 6, rlCouponPush 7, ivFeedback 8, rlCollect 9, ivCouponArrow 10, rlBill 11, ivBillArrow
        // 12 and btnNext 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 14);
        sViewsWithIds.put(R.id.iv_service_coupon, 15);
        sViewsWithIds.put(R.id.iv_service_bill, 16);
        sViewsWithIds.put(R.id.iv_arrow_2, 17);
        sViewsWithIds.put(R.id.iv_service_collect, 18);
        sViewsWithIds.put(R.id.iv_arrow_3, 19);
        sViewsWithIds.put(R.id.iv_service_problem_feedback, 20);
        sViewsWithIds.put(R.id.iv_arrow_4, 21);
        sViewsWithIds.put(R.id.ll_next_step, 22);
    }
    // views
    private final RelativeLayout rlCoupon;
    private final ImageView ivCouponArrow;
    private final RelativeLayout rlBill;
    private final ImageView ivBillArrow;
    private final Button btnNext;
    private final RelativeLayout rlGoods;
    private final TextView tvCoupon;
    private final ImageView ivGoods;
    private final RelativeLayout rlFeedback;
    private final RelativeLayout rlCouponPush;
    private final ImageView ivFeedback;
    private final RelativeLayout rlCollect;
    // listeners
    private StoreServiceBinding.NextStepClickListener mNextStepClickListener;
    private StoreServiceBinding.CouponClickListener mCouponClickListener;
    private StoreServiceBinding.BillClickListener mBillClickListener;
    private StoreServiceBinding.FeedbackClickListener mFeedbackClickListener;
    private StoreServiceBinding.CollectClickListener mCollectClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * This constructor will automatically pass all mapped base view IDs to the super call.
     *
     * @param bindingComponent data binding component
     * @param root             The root view.
     */
    public  StoreServiceBinding(DataBindingComponent bindingComponent, View root) {
        // 23 sizes the bindings array to hold slots 0 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));

    }

    private  StoreServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching registration indices 0 to 4 and the five cases in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (ImageView) bindings[4], (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[21], (ImageView) bindings[16], (ImageView) bindings[18], (ImageView) bindings[15], (ImageView) bindings[20], (LinearLayout) bindings[22], (SwipeRefreshLayout) bindings[0], (TitleBar) bindings[14]
        );
        // Fields inherited from the base binding, such as backImage and refreshLayout, are already
        // assigned by the super call, so only their tags are cleared here.
        this.backImage.setTag(null);
        this.rlCoupon = (RelativeLayout) bindings[1];
        this.rlCoupon.setTag(null);
        this.ivCouponArrow = (ImageView) bindings[10];
        this.ivCouponArrow.setTag(null);
        this.rlBill = (RelativeLayout) bindings[11];
        this.rlBill.setTag(null);
        this.ivBillArrow = (ImageView) bindings[12];
        this.ivBillArrow.setTag(null);
        this.btnNext = (Button) bindings[13];
        this.btnNext.setTag(null);
        this.rlGoods = (RelativeLayout) bindings[2];
        this.rlGoods.setTag(null);
        this.tvCoupon = (TextView) bindings[3];
        this.tvCoupon.setTag(null);
        this.ivGoods = (ImageView) bindings[5];
        this.ivGoods.setTag(null);
        this.rlFeedback = (RelativeLayout) bindings[6];
        this.rlFeedback.setTag(null);
        this.rlCouponPush = (RelativeLayout) bindings[7];
        this.rlCouponPush.setTag(null);
        this.ivFeedback = (ImageView) bindings[8];
        this.ivFeedback.setTag(null);
        this.rlCollect = (RelativeLayout) bindings[9];
        this.rlCollect.setTag(null);
        this.refreshLayout.setTag(null);

        // setRootTag runs before invalidateAll, so the root view already points at this binding
        // when the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits in one locked step, so a change that arrives mid-pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreServiceViewModel viewModel = this.mViewModel;
        boolean couponEnabledGet = false;
        ObservableBoolean couponFlagGet = null;
        boolean couponFlagValue = false;
        StoreLibrary storeLibraryGet = null;
        boolean serviceStatusGetCouponPushStatusFinished = false;
        boolean serviceStatusGetFeedbackStatusFinished = false;
        boolean serviceStatusGetGoodsPushFinished = false;
        boolean serviceStatusGetGathered = false;
        StoreServiceFinishStatusBean serviceStatusValue = null;
        int billFlagGetViewVISIBLEViewGONE = 0;
        String tvCouponAndroidStringSalesmanNoCouponToBossTvCouponAndroidStringSalesmanCouponToBoss = null;
        boolean storeLibraryGetCanRecommendBill = false;
        Drawable btnNextBackgroundLoadLoadBillFlagGetBackgroundC19R6B8R6 = null;
        int couponFlagGetTvCouponAndroidColorC11TvCouponAndroidColorF5a623 = 0;
        int serviceStatusGetGoodsPushFinishedViewVISIBLEViewGONE = 0;
        int serviceStatusGetFeedbackStatusFinishedViewVISIBLEViewGONE = 0;
        int serviceStatusGetGatheredViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelCouponEnabled = null;
        StoreServiceBinding.NextStepClickListener viewModelNextStepClickAndroidViewViewOnClickListener = null;
        int storeLibraryGetCanRecommendBillViewVISIBLEViewGONE = 0;
        ObservableField<StoreServiceFinishStatusBean> serviceStatusGet = null;
        StoreServiceBinding.CouponClickListener viewModelCouponClickAndroidViewViewOnClickListener = null;
        StoreServiceBinding.BillClickListener viewModelBillClickAndroidViewViewOnClickListener = null;
        ObservableField<StoreLibrary> viewModelStoreLibrary = null;
        StoreServiceBinding.FeedbackClickListener viewModelFeedbackClickAndroidViewViewOnClickListener = null;
        int couponEnabledGetViewVISIBLEViewGONE = 0;
        StoreServiceBinding.CollectClickListener viewModelCollectClickAndroidViewViewOnClickListener = null;
        ObservableBoolean btnLockFlagGet = null;
        boolean btnLockFlagValue = false;
        int serviceStatusGetCouponPushStatusFinishedViewVISIBLEViewGONE = 0;

        // 0x7f is the union of all seven change bits, so nothing runs when no bit is set. Each
        // inner mask pairs one field bit with 0x20 and 0x40, so a new view model or a full
        // invalidate recomputes every value.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Mask 0x60 rebuilds the five click listeners only when the view model is replaced
                // or everything is invalidated. A null view model leaves them all null, which
                // later clears the click handlers.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onNextStepClick
                            viewModelNextStepClickAndroidViewViewOnClickListener = (mNextStepClickListener == null) ? (mNextStepClickListener = new StoreServiceBinding.NextStepClickListener()) : mNextStepClickListener;
                            viewModelNextStepClickAndroidViewViewOnClickListener = viewModelNextStepClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onCouponClick
                            viewModelCouponClickAndroidViewViewOnClickListener = (mCouponClickListener == null) ? (mCouponClickListener = new StoreServiceBinding.CouponClickListener()) : mCouponClickListener;
                            viewModelCouponClickAndroidViewViewOnClickListener = viewModelCouponClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onBillClick
                            viewModelBillClickAndroidViewViewOnClickListener = (mBillClickListener == null) ? (mBillClickListener = new StoreServiceBinding.BillClickListener()) : mBillClickListener;
                            viewModelBillClickAndroidViewViewOnClickListener = viewModelBillClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onFeedbackClick
                            viewModelFeedbackClickAndroidViewViewOnClickListener = (mFeedbackClickListener == null) ? (mFeedbackClickListener = new StoreServiceBinding.FeedbackClickListener()) : mFeedbackClickListener;
                            viewModelFeedbackClickAndroidViewViewOnClickListener = viewModelFeedbackClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onCollectClick
                            viewModelCollectClickAndroidViewViewOnClickListener = (mCollectClickListener == null) ? (mCollectClickListener = new StoreServiceBinding.CollectClickListener()) : mCollectClickListener;
                            viewModelCollectClickAndroidViewViewOnClickListener = viewModelCollectClickAndroidViewViewOnClickListener.bind(viewModel);

                        }

                }
                // library drives rlCoupon's visibility. A null view model, a null library field or
                // a null StoreLibrary all leave canRecommendBill false, so rlCoupon becomes GONE.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.storeLibrary
                            viewModelStoreLibrary = viewModel.library;
                        }
                        // Slot 0 ties the library observable to onChangeStoreLibrary and is
                        // registered even when the observable is null.
                        updateRegistration(0, viewModelStoreLibrary);

                            if (viewModelStoreLibrary != null) {
                                // read viewModel.storeLibrary.get()
                                storeLibraryGet = viewModelStoreLibrary.get();
                            }

                            if (storeLibraryGet != null) {
                                // read viewModel.storeLibrary.get().canRecommendBill
                                storeLibraryGetCanRecommendBill = storeLibraryGet.isCanRecommendBill();
                            }

                    if((dirtyFlags & 0x61L) != 0) {
                        if(storeLibraryGetCanRecommendBill) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                        // read viewModel.storeLibrary.get().canRecommendBill ? VISIBLE : GONE
                        storeLibraryGetCanRecommendBillViewVISIBLEViewGONE = storeLibraryGetCanRecommendBill ? View.VISIBLE : View.GONE;
                }
                // recommendLocked chooses btnNext's background. True picks sa_bt_b8_r6, while
                // false or a missing field picks sa_bt_c19_r6.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnLockFlag
                            btnLockFlagGet = viewModel.recommendLocked;
                        }
                        // Slot 1 routes recommendLocked changes to onChangeBillFlag.
                        updateRegistration(1, btnLockFlagGet);

                            if (btnLockFlagGet != null) {
                                // read viewModel.btnLockFlag.get()
                                btnLockFlagValue = btnLockFlagGet.get();
                            }

                    if((dirtyFlags & 0x62L) != 0) {
                        if(btnLockFlagValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                        // read viewModel.btnLockFlag.get() ? @drawable/sa_bt_b8_r6 : @drawable/sa_bt_c19_r6
                        btnNextBackgroundLoadLoadBillFlagGetBackgroundC19R6B8R6 = getDrawableFromResource(this.btnNext, btnLockFlagValue ? R.drawable.sa_bt_b8_r6 : R.drawable.sa_bt_c19_r6);
                }
                // hasCoupon drives three outputs at once: tvCoupon's text, tvCoupon's color and
                // backImage's visibility. Example: with hasCoupon true, tvCoupon shows
                // coupon_to_boss in color c11 and backImage is VISIBLE; with false or null it
                // shows no_coupon_to_boss in f5a623 and backImage is GONE.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.couponFlag
                            couponFlagGet = viewModel.hasCoupon;
                        }
                        // Slot 2 routes hasCoupon changes to onChangeCouponFlag.
                        updateRegistration(2, couponFlagGet);

                            if (couponFlagGet != null) {
                                // read viewModel.couponFlag.get()
                                couponFlagValue = couponFlagGet.get();
                            }

                    if((dirtyFlags & 0x64L) != 0) {
                        if(couponFlagValue) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }

                        // read viewModel.couponFlag.get() ? @color/c11 : @color/f5a623
                        couponFlagGetTvCouponAndroidColorC11TvCouponAndroidColorF5a623 = getColorFromResource(this.tvCoupon, couponFlagValue ? R.color.c11 : R.color.f5a623);
                        // read viewModel.couponFlag.get() ? @string/coupon_to_boss : @string/no_coupon_to_boss
                        tvCouponAndroidStringSalesmanNoCouponToBossTvCouponAndroidStringSalesmanCouponToBoss = couponFlagValue ? tvCoupon.getResources().getString(R.string.coupon_to_boss) : tvCoupon.getResources().getString(R.string.no_coupon_to_boss);
                        // read viewModel.couponFlag.get() ? VISIBLE : GONE
                        billFlagGetViewVISIBLEViewGONE = couponFlagValue ? View.VISIBLE : View.GONE;
                }
                // finishStatus supplies four flags, each mapped straight to one view's visibility.
                // If the field or its bean is null, all four stay false and those four views
                // become GONE.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.serviceStatus
                            serviceStatusGet = viewModel.finishStatus;
                        }
                        // Slot 3 routes finishStatus changes to onChangeServiceStatus. A replaced
                        // bean only rebinds when the field itself notifies.
                        updateRegistration(3, serviceStatusGet);

                            if (serviceStatusGet != null) {
                                // read viewModel.serviceStatus.get()
                                serviceStatusValue = serviceStatusGet.get();
                            }

                            if (serviceStatusValue != null) {
                                // read viewModel.serviceStatus.get().feedbackStatusFinished
                                serviceStatusGetFeedbackStatusFinished = serviceStatusValue.isfeedbackStatusFinished();
                                // read viewModel.serviceStatus.get().goodsPushFinished
                                serviceStatusGetGoodsPushFinished = serviceStatusValue.isgoodsPushFinished();
                                // read viewModel.serviceStatus.get().gathered
                                serviceStatusGetGathered = serviceStatusValue.isGathered();
                                // read viewModel.serviceStatus.get().couponPushStatusFinished
                                serviceStatusGetCouponPushStatusFinished = serviceStatusValue.iscouponPushStatusFinished();
                            }

                    if((dirtyFlags & 0x68L) != 0) {
                        if(serviceStatusGetFeedbackStatusFinished) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(serviceStatusGetGoodsPushFinished) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(serviceStatusGetGathered) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    if((dirtyFlags & 0x68L) != 0) {
                        if(serviceStatusGetCouponPushStatusFinished) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read serviceStatusGetFeedbackStatusFinished ? VISIBLE : GONE
                        serviceStatusGetFeedbackStatusFinishedViewVISIBLEViewGONE = serviceStatusGetFeedbackStatusFinished ? View.VISIBLE : View.GONE;
                        // read serviceStatusGetGoodsPushFinished ? VISIBLE : GONE
                        serviceStatusGetGoodsPushFinishedViewVISIBLEViewGONE = serviceStatusGetGoodsPushFinished ? View.VISIBLE : View.GONE;
                        // read serviceStatusGetGathered ? VISIBLE : GONE
                        serviceStatusGetGatheredViewVISIBLEViewGONE = serviceStatusGetGathered ? View.VISIBLE : View.GONE;
                        // read serviceStatusGetCouponPushStatusFinished ? VISIBLE : GONE
                        serviceStatusGetCouponPushStatusFinishedViewVISIBLEViewGONE = serviceStatusGetCouponPushStatusFinished ? View.VISIBLE : View.GONE;
                }
                // gatherDone alone controls rlFeedback: VISIBLE when true, GONE when false or
                // missing.
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.couponEnabled
                            viewModelCouponEnabled = viewModel.gatherDone;
                        }
                        // Slot 4 routes gatherDone changes to onChangeCouponEnabled.
                        updateRegistration(4, viewModelCouponEnabled);

                            if (viewModelCouponEnabled != null) {
                                // read viewModel.couponEnabled.get()
                                couponEnabledGet = viewModelCouponEnabled.get();
                            }

                    if((dirtyFlags & 0x70L) != 0) {
                        if(couponEnabledGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // read viewModel.couponEnabled.get() ? VISIBLE : GONE
                        couponEnabledGetViewVISIBLEViewGONE = couponEnabledGet ? View.VISIBLE : View.GONE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Example: a hasCoupon change sets 0x4, and 0x4 & 0x64 = 0x4, so this block runs. 0x4
            // & 0x61, 0x4 & 0x62, 0x4 & 0x68 and 0x4 & 0x70 are all 0, so the other views keep
            // their state.
            this.backImage.setVisibility(billFlagGetViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCoupon, tvCouponAndroidStringSalesmanNoCouponToBossTvCouponAndroidStringSalesmanCouponToBoss);
            this.tvCoupon.setTextColor(couponFlagGetTvCouponAndroidColorC11TvCouponAndroidColorF5a623);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs for mask 0x61, either because library changed or because everything is being
            // refreshed.
            this.rlCoupon.setVisibility(storeLibraryGetCanRecommendBillViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // All four setters share mask 0x68, so any finishStatus change re-applies all four
            // visibilities together.
            this.ivCouponArrow.setVisibility(serviceStatusGetGatheredViewVISIBLEViewGONE);
            this.ivBillArrow.setVisibility(serviceStatusGetFeedbackStatusFinishedViewVISIBLEViewGONE);
            this.ivGoods.setVisibility(serviceStatusGetCouponPushStatusFinishedViewVISIBLEViewGONE);
            this.ivFeedback.setVisibility(serviceStatusGetGoodsPushFinishedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Click targets as wired: rlBill calls onNextClick, btnNext calls onVisitClick,
            // rlGoods calls onCouponClick, rlCouponPush calls onGoodsPushClick and rlCollect calls
            // onGatherClick.
            this.rlBill.setOnClickListener(viewModelNextStepClickAndroidViewViewOnClickListener);
            this.btnNext.setOnClickListener(viewModelFeedbackClickAndroidViewViewOnClickListener);
            this.rlGoods.setOnClickListener(viewModelCouponClickAndroidViewViewOnClickListener);
            this.rlCouponPush.setOnClickListener(viewModelBillClickAndroidViewViewOnClickListener);
            this.rlCollect.setOnClickListener(viewModelCollectClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Sets the background through the data binding adapter instead of calling btnNext
            // directly.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, btnNextBackgroundLoadLoadBillFlagGetBackgroundC19R6B8R6);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Only a gatherDone change, a new view model or a full invalidate reaches this line.
            this.rlFeedback.setVisibility(couponEnabledGetViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class CollectClickListener implements View.OnClickListener{
        private StoreServiceViewModel value;
        public StoreServiceBinding.CollectClickListener bind(StoreServiceViewModel value) {
            this.value = value;
            // A null view model yields a null listener, so the view's click handler is removed
            // rather than left pointing nowhere.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Dereferences value directly. The listener is only attached after bind returned it,
            // which requires a non-null view model.
            this.value.onGatherClick(arg0);
        }
    }
    public static class FeedbackClickListener implements View.OnClickListener{
        private StoreServiceViewModel value;
        public StoreServiceBinding.FeedbackClickListener bind(StoreServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onVisitClick(arg0);
        }
    }
    public static class BillClickListener implements View.OnClickListener{
        private StoreServiceViewModel value;
        public StoreServiceBinding.BillClickListener bind(StoreServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onGoodsPushClick(arg0);
        }
    }
    public static class CouponClickListener implements View.OnClickListener{
        private StoreServiceViewModel value;
        public StoreServiceBinding.CouponClickListener bind(StoreServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCouponClick(arg0);
        }
    }
    public static class NextStepClickListener implements View.OnClickListener{
        private StoreServiceViewModel value;
        public StoreServiceBinding.NextStepClickListener bind(StoreServiceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onNextClick(arg0);
        }
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x40 alone matches every mask in
                // executeBindings and so forces a full refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     *
     * @param index field changed index
     * @param sender of field changed
     * @param fieldId  field Id like BR.xxx
     * @return true if rebind, false to not rebind
     */
    @Override
    protected boolean onFieldChange(int index, Object sender, int fieldId) {
        // index is the registration slot: 0 library, 1 recommendLocked, 2 hasCoupon, 3
        // finishStatus, 4 gatherDone. The unchecked casts rely on each slot only ever holding that
        // field's type.
        switch (index) {
        case 0 :
            return onChangeStoreLibrary((ObservableField<StoreLibrary>) sender, fieldId);
        case 1 :
            return onChangeBillFlag((ObservableBoolean) sender, fieldId);
        case 2 :
            return onChangeCouponFlag((ObservableBoolean) sender, fieldId);
        case 3 :
            return onChangeServiceStatus((ObservableField<StoreServiceFinishStatusBean>) sender, fieldId);
        case 4 :
            return onChangeCouponEnabled((ObservableBoolean) sender, fieldId);
        }
        return false;
    }

    @Override
    public  void setViewModel(StoreServiceViewModel viewModel)  {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 matches every mask, including 0x60 for the listeners, so a new view model
            // refreshes all outputs and re-registers all five observables on the next pass.
            mDirtyFlags |= 0x20L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * @param ObservableFieldviewModelStoreLibrary updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeStoreLibrary(ObservableField<StoreLibrary>  ObservableFieldviewModelStoreLibrary, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            // Only a whole-object change (field id 0) marks the bit. Any other field id returns
            // false, and no rebind is requested.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * @param ObservableFieldviewModelBillFlag updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeBillFlag(ObservableBoolean  ObservableFieldviewModelBillFlag, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 feeds only mask 0x62, so a lock change touches just btnNext's background.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * @param ObservableFieldviewModelCouponFlag updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeCouponFlag(ObservableBoolean  ObservableFieldviewModelCouponFlag, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x4 feeds only mask 0x64, covering tvCoupon's text and color and backImage's
                // visibility.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * @param ObservableFieldviewModelServiceStatus updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeServiceStatus(ObservableField<StoreServiceFinishStatusBean>  ObservableFieldviewModelServiceStatus, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x8 feeds only mask 0x68, the four finish-status visibilities.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * @param ObservableFieldviewModelCouponEnabled updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeCouponEnabled(ObservableBoolean  ObservableFieldviewModelCouponEnabled, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x10 feeds only mask 0x70, so a gatherDone change updates only rlFeedback's
                // visibility.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

}
