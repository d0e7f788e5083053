/*
 * Binds a route header and footer to a StoreCollectionRoute. The titles and formatted figures go
 * into text views, and three booleans choose resources and visibility. The outer route's expand
 * flag picks the header icon background, the arrow drawable and the label string. The inner
 * route's isDefault hides the exception and footer layouts, and isVisitFinishRatioPass picks a
 * green or yellow header background and ratio text color. Nothing is observed, so views change
 * only after setStoreRoute or invalidateAll sets bit 0x1 or 0x2, and executeBindings then
 * recomputes every view.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollectionRoute;
import com.telveto.salesman.model.bean.store.StoreRoute;

public class StoreRouteBinding3 extends StoreRouteBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the history layout, at slot 15, is found by resource id; the other slots come from
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView visitFinishRatioView;
    @NonNull
    private final LinearLayout exceptionLayout;
    @NonNull
    private final LinearLayout headerIconLayout;
    @NonNull
    private final TextView expandLabelView;
    @NonNull
    private final AppCompatImageView expandArrowView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView storeCountView;
    @NonNull
    private final TextView billAmountView;
    @NonNull
    private final TextView nonWaterSalesView;
    @NonNull
    private final TextView billCountView;
    @NonNull
    private final LinearLayout routeFooterLayout;
    @NonNull
    private final TextView visitRatioView;
    @NonNull
    private final TextView visitExceptionView;
    /**
     * There are two source bits: 0x1 for a new route from setStoreRoute and 0x2 for a full
     * invalidate. The higher bits are set only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;

    public StoreRouteBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 16 slots: 0 is the root, 1 to 14 are the bound header, footer and text views,
        // and 15 is the history layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private StoreRouteBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 15 go to the parent class, and 0 observable slots are declared because no
        // field is watched.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[15]
        );
        // Each tag is cleared only after mapBindings has used it to find the view.
        this.layoutRoot.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.visitFinishRatioView = (TextView) bindings[10];
        this.visitFinishRatioView.setTag(null);
        this.exceptionLayout = (LinearLayout) bindings[11];
        this.exceptionLayout.setTag(null);
        this.headerIconLayout = (LinearLayout) bindings[12];
        this.headerIconLayout.setTag(null);
        this.expandLabelView = (TextView) bindings[13];
        this.expandLabelView.setTag(null);
        this.expandArrowView = (AppCompatImageView) bindings[14];
        this.expandArrowView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.storeCountView = (TextView) bindings[3];
        this.storeCountView.setTag(null);
        this.billAmountView = (TextView) bindings[4];
        this.billAmountView.setTag(null);
        this.nonWaterSalesView = (TextView) bindings[5];
        this.nonWaterSalesView.setTag(null);
        this.billCountView = (TextView) bindings[6];
        this.billCountView.setTag(null);
        this.routeFooterLayout = (LinearLayout) bindings[7];
        this.routeFooterLayout.setTag(null);
        this.visitRatioView = (TextView) bindings[8];
        this.visitRatioView.setTag(null);
        this.visitExceptionView = (TextView) bindings[9];
        this.visitExceptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 mask, so the first bind sets every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Only the reference is stored. Changes made later inside the object, such as its expand flag,
     * appear only after this setter or invalidateAll runs again, because the binding registers no
     * observer on it.
     */
    public void setStoreRoute(@Nullable StoreCollectionRoute StoreRoute) {
        this.storeRoute = StoreRoute;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change ever reaches this method and it always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a setter call made during binding
        // leaves new bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null route, or a route whose getStoreRoute() is null, all three booleans stay
        // false and all strings stay null. The texts clear, the collapsed drawables and un_expand
        // label are used, both lower layouts stay VISIBLE, and the ratio visuals are yellow.
        StoreRoute storeRouteStoreRoute = null;
        StoreCollectionRoute storeRoute = this.storeRoute;
        boolean storeRouteExpand = false;
        java.lang.String storeRouteVisitFinishRatioFormatGet = null;
        java.lang.String nextVisitPlanDateFormatGet = null;
        boolean storeRouteDefault = false;
        java.lang.String billCountFormatGet = null;
        java.lang.String titleGet = null;
        int visitRatioViewAndroidColorRouterHeaderGreenAndroidColorRouterHeaderYellow = 0;
        java.lang.String billAmountFormatGet = null;
        int visibilityStoreRouteDefaultViewGONEVISIBLE = 0;
        java.lang.String visitExceptionRatioFormatGet = null;
        boolean storeRouteVisitFinishRatioPass = false;
        java.lang.String expandLabelViewStringLibraryStoreRouteExpand = null;
        java.lang.String nonWaterSalesAmountFormatGet = null;
        Drawable headerIconLayoutExpand = null;
        Drawable expandArrowViewExpand = null;
        Drawable boolStoreRouteVisitFinishRatioPassViewBackgroundBgRouterHeaderGreenViewBackgroundBgRouterHeaderYellow = null;
        java.lang.String storeCountFormatGet = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The expand flag comes from the outer route, while all other values come from the
                // inner StoreRoute returned by getStoreRoute().
                if (storeRoute != null) {
                    // read storeRoute.storeRoute
                    storeRouteStoreRoute = storeRoute.getStoreRoute();
                    // read storeRoute.expand
                    storeRouteExpand = storeRoute.isExpand();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(storeRouteExpand) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // Every text is taken ready-made from the inner route's format getters, and this
                // binding does no number or date formatting itself.
                if (storeRouteStoreRoute != null) {
                    // read storeRoute.storeRoute.visitFinishRatioFormat
                    storeRouteVisitFinishRatioFormatGet = storeRouteStoreRoute.getVisitFinishRatioFormat();
                    // read storeRoute.storeRoute.visitExceptionRatioFormat
                    visitExceptionRatioFormatGet = storeRouteStoreRoute.getVisitExceptionRatioFormat();
                    // read storeRoute.storeRoute.title
                    titleGet = storeRouteStoreRoute.getTitle();
                    // read storeRoute.storeRoute.nextVisitPlanDateFormat
                    nextVisitPlanDateFormatGet = storeRouteStoreRoute.getNextVisitPlanDateFormat();
                    // read storeRoute.storeRoute.billCountFormat
                    billCountFormatGet = storeRouteStoreRoute.getBillCountFormat();
                    // read storeRoute.storeRoute.nonWaterSalesAmountFormat
                    nonWaterSalesAmountFormatGet = storeRouteStoreRoute.getNonWaterSalesAmountFormat();
                    // read storeRoute.storeRoute.isDefault()
                    storeRouteDefault = storeRouteStoreRoute.isDefault();
                    // read storeRoute.storeRoute.billAmountFormat
                    billAmountFormatGet = storeRouteStoreRoute.getBillAmountFormat();
                    // read storeRoute.storeRoute.storeCountFormat
                    storeCountFormatGet = storeRouteStoreRoute.getStoreCountFormat();
                    // read storeRoute.storeRoute.visitFinishRatioPass
                    storeRouteVisitFinishRatioPass = storeRouteStoreRoute.isVisitFinishRatioPass();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(storeRouteDefault) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(storeRouteVisitFinishRatioPass) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read storeRoute.expand ? @drawable/bg_router_header_gray : @drawable/bg_router_header_gray_r6
                headerIconLayoutExpand = (storeRouteExpand) ? (ViewDataBinding.getDrawableFromResource(headerIconLayout,R.drawable.bg_router_header_gray)) : (ViewDataBinding.getDrawableFromResource(headerIconLayout,R.drawable.bg_router_header_gray_r6));

                // read storeRoute.expand ? @drawable/sl_arrow_drop_up_c0_24dp : @drawable/sl_arrow_drop_down_c0_24dp
                expandArrowViewExpand = (storeRouteExpand) ? (ViewDataBinding.getDrawableFromResource(expandArrowView,R.drawable.sl_arrow_drop_up_c0_24dp)) : (ViewDataBinding.getDrawableFromResource(expandArrowView,R.drawable.sl_arrow_drop_down_c0_24dp));

                // read storeRoute.expand ? @string/library_store_route_expand : @string/library_store_route_un_expand
                expandLabelViewStringLibraryStoreRouteExpand = ((storeRouteExpand) ? (expandLabelView.getResources().getString(R.string.library_store_route_expand)) : (expandLabelView.getResources().getString(R.string.library_store_route_un_expand)));


                // read storeRoute.storeRoute.isDefault() ? View.GONE : View.VISIBLE
                visibilityStoreRouteDefaultViewGONEVISIBLE = ((storeRouteDefault) ? (View.GONE) : (View.VISIBLE));

                // read storeRoute.storeRoute.visitFinishRatioPass ? @color/router_header_green : @color/router_header_yellow
                visitRatioViewAndroidColorRouterHeaderGreenAndroidColorRouterHeaderYellow = (storeRouteVisitFinishRatioPass) ? (ViewDataBinding.getColorFromResource(visitRatioView, R.color.router_header_green)) : (ViewDataBinding.getColorFromResource(visitRatioView, R.color.router_header_yellow));

                // read storeRoute.storeRoute.visitFinishRatioPass ? @drawable/bg_router_header_green : @drawable/bg_router_header_yellow
                boolStoreRouteVisitFinishRatioPassViewBackgroundBgRouterHeaderGreenViewBackgroundBgRouterHeaderYellow = (storeRouteVisitFinishRatioPass) ? (ViewDataBinding.getDrawableFromResource(headerLayout,R.drawable.bg_router_header_green)) : (ViewDataBinding.getDrawableFromResource(headerLayout,R.drawable.bg_router_header_yellow));
        }
        // Every view is set whenever either source bit is set, because there is only one section.
        if ((dirtyFlags & 0x3L) != 0) {

            // headerLayout gets the green background when isVisitFinishRatioPass is true and the
            // yellow one otherwise.
            ViewBindingAdapter.setBackground(this.headerLayout, boolStoreRouteVisitFinishRatioPassViewBackgroundBgRouterHeaderGreenViewBackgroundBgRouterHeaderYellow);
            // visitFinishRatioView shows nextVisitPlanDateFormat, while visitRatioView below shows
            // visitFinishRatioFormat.
            TextViewBindingAdapter.setText(this.visitFinishRatioView, nextVisitPlanDateFormatGet);
            // For example, isDefault true gives View.GONE to both exceptionLayout here and
            // routeFooterLayout below, and false gives View.VISIBLE to both.
            this.exceptionLayout.setVisibility(visibilityStoreRouteDefaultViewGONEVISIBLE);
            // If expand is true, the icon background is bg_router_header_gray, the arrow points up
            // and the label is library_store_route_expand; otherwise the _r6 background, the down
            // arrow and the un_expand label are used.
            ViewBindingAdapter.setBackground(this.headerIconLayout, headerIconLayoutExpand);
            TextViewBindingAdapter.setText(this.expandLabelView, expandLabelViewStringLibraryStoreRouteExpand);
            ImageViewBindingAdapter.setImageDrawable(this.expandArrowView, expandArrowViewExpand);
            TextViewBindingAdapter.setText(this.titleView, titleGet);
            TextViewBindingAdapter.setText(this.storeCountView, storeCountFormatGet);
            TextViewBindingAdapter.setText(this.billAmountView, billAmountFormatGet);
            TextViewBindingAdapter.setText(this.nonWaterSalesView, nonWaterSalesAmountFormatGet);
            TextViewBindingAdapter.setText(this.billCountView, billCountFormatGet);
            this.routeFooterLayout.setVisibility(visibilityStoreRouteDefaultViewGONEVISIBLE);
            TextViewBindingAdapter.setText(this.visitRatioView, storeRouteVisitFinishRatioFormatGet);
            // The text color follows the same pass flag as the header background:
            // router_header_green or router_header_yellow.
            this.visitRatioView.setTextColor(visitRatioViewAndroidColorRouterHeaderGreenAndroidColorRouterHeaderYellow);
            TextViewBindingAdapter.setText(this.visitExceptionView, visitExceptionRatioFormatGet);
        }
    }
    static {
        // Runs once when the class loads, before any constructor passes sViewsWithIds to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_route_history, 15);
    }
}
