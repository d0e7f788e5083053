/*
 * Shows the figures of the route held in a StoreRouteViewModel, and shows or hides a visit section
 * as the view model's expanded flag changes. Two observables are watched: expanded in local slot 0
 * and selectedRoute in slot 1. Their changes set bits 0x1 and 0x2, setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings splits the work with two masks, 0xd for the visibility
 * of mVisitLayout and 0xe for the route texts and ratio color, so a change in one observable
 * refreshes only the views that depend on it. A missing view model, field or route leaves the
 * texts null, uses the not-passed color and keeps the section visible.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreRouteViewModel;

public class StoreRouteBinding4 extends LinearTextBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout mRootLayout;
    
    private final android.widget.TextView mBillAmountView;
    
    private final android.widget.TextView mBillCountView;
    
    private final android.widget.TextView mNonWaterSalesView;
    
    private final android.widget.TextView mStoreCountView;
    
    private final android.widget.TextView mVisitRatioView;
    
    private final android.widget.LinearLayout mVisitLayout;
    
    public StoreRouteBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: root at 0, the title text at 1, and six route views at 2 to 7 found through
        // layout tags (store count, visit layout, visit ratio, bill count, bill amount, non-water
        // sales). The content layout at 8 is found through the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StoreRouteBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots, matching the two updateRegistration calls in
        // executeBindings; the content layout and title text go to the LinearTextBinding base.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBillAmountView = (android.widget.TextView) bindings[6];
        this.mBillAmountView.setTag(null);
        this.mBillCountView = (android.widget.TextView) bindings[5];
        this.mBillCountView.setTag(null);
        this.mNonWaterSalesView = (android.widget.TextView) bindings[7];
        this.mNonWaterSalesView.setTag(null);
        this.mStoreCountView = (android.widget.TextView) bindings[2];
        this.mStoreCountView.setTag(null);
        this.mVisitLayout = (android.widget.LinearLayout) bindings[3];
        this.mVisitLayout.setTag(null);
        this.mVisitRatioView = (android.widget.TextView) bindings[4];
        this.mVisitRatioView.setTag(null);
        // textView belongs to the base, but it is bound here because the route title is written to
        // it.
        this.textView.setTag(null);
        setRootTag(root);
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
                // 8 is the everything bit; it passes both the 0xd and 0xe masks, so the first bind
                // sets every view.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers must match those used in updateRegistration: 0 is expanded, 1 is
            // selectedRoute.
            case 0 :
                return onChangeRouteFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRouteList((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.StoreRoute>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRouteFlag(androidx.databinding.ObservableBoolean RouteFlag, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports when set; the bit marks
        // only the visibility work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouteList(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.StoreRoute> RouteList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 schedules the text and color work without touching visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // dirty flags: 0x1 viewModel.expanded, 0x2 viewModel.selectedRoute, 0x4 viewModel, 0x8 everything
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelExpandedViewGONEViewVISIBLE = 0;
        boolean viewModelExpandedGet = false;
        java.lang.String viewModelSelectedRouteNonWaterSalesAmountFormat = null;
        boolean viewModelSelectedRouteIsVisitFinishRatioPass = false;
        java.lang.String viewModelSelectedRouteBillCountFormat = null;
        java.lang.String viewModelSelectedRouteTitle = null;
        java.lang.String viewModelSelectedRouteVisitFinishRatioFormat = null;
        java.lang.String viewModelSelectedRouteBillAmountFormat = null;
        androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.StoreRoute> viewModelSelectedRoute = null;
        java.lang.String viewModelSelectedRouteStoreCountFormat = null;
        int viewModelSelectedRouteIsVisitFinishRatioPassViewModelSelectedRouteVisitRatioViewColorRedViewModelSelectedRouteVisitRatioViewColorBlue = 0;
        com.telveto.salesman.model.bean.store.StoreRoute viewModelSelectedRoute1 = null;
        StoreRouteViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelExpanded = null;

        // 0xf covers all four bits, so any pending bit enters this block, and the inner masks then
        // pick the parts to compute.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x1, 0x4 and 0x8 together: expanded changed, a new view model, or
                // everything. Example: expanded is set to true and bit 0x1 is marked, so this
                // block runs and the visit layout is hidden; 0x1 & 0xe is 0, so the route texts
                // are not rewritten.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expanded
                            viewModelExpanded = viewModel.expanded;
                        }
                        // Registering on each pass moves the listener to the current view model's
                        // expanded field, or drops it when there is none.
                        updateRegistration(0, viewModelExpanded);


                        if (viewModelExpanded != null) {
                            // read viewModel.expanded.get()
                            viewModelExpandedGet = viewModelExpanded.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelExpandedGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModelExpanded.get() ? View.GONE : View.VISIBLE
                        viewModelExpandedViewGONEViewVISIBLE = ((viewModelExpandedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                // 0xe is 0x2, 0x4 and 0x8 together: selectedRoute changed, a new view model, or
                // everything.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedRoute
                            viewModelSelectedRoute = viewModel.selectedRoute;
                        }
                        // Same re-registration rule as slot 0, for the selected route field in
                        // slot 1.
                        updateRegistration(1, viewModelSelectedRoute);


                        if (viewModelSelectedRoute != null) {
                            // read viewModel.selectedRoute.get()
                            viewModelSelectedRoute1 = viewModelSelectedRoute.get();
                        }


                        // Without a route all formatted strings stay null, so setText empties the
                        // views, and the pass flag stays false.
                        if (viewModelSelectedRoute1 != null) {
                            // read viewModel.selectedRoute.get().nonWaterSalesAmountFormat
                            viewModelSelectedRouteNonWaterSalesAmountFormat = viewModelSelectedRoute1.getNonWaterSalesAmountFormat();
                            // read viewModel.selectedRoute.get().isVisitFinishRatioPass
                            viewModelSelectedRouteIsVisitFinishRatioPass = viewModelSelectedRoute1.isVisitFinishRatioPass();
                            // read viewModel.selectedRoute.get().billCountFormat
                            viewModelSelectedRouteBillCountFormat = viewModelSelectedRoute1.getBillCountFormat();
                            // read viewModel.selectedRoute.get().title
                            viewModelSelectedRouteTitle = viewModelSelectedRoute1.getTitle();
                            // read viewModel.selectedRoute.get().visitFinishRatioFormat
                            viewModelSelectedRouteVisitFinishRatioFormat = viewModelSelectedRoute1.getVisitFinishRatioFormat();
                            // read viewModel.selectedRoute.get().billAmountFormat
                            viewModelSelectedRouteBillAmountFormat = viewModelSelectedRoute1.getBillAmountFormat();
                            // read viewModel.selectedRoute.get().storeCountFormat
                            viewModelSelectedRouteStoreCountFormat = viewModelSelectedRoute1.getStoreCountFormat();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelSelectedRouteIsVisitFinishRatioPass) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.selectedRoute.get().isVisitFinishRatioPass ? @color/b9 : @color/ec0b3b
                        viewModelSelectedRouteIsVisitFinishRatioPassViewModelSelectedRouteVisitRatioViewColorRedViewModelSelectedRouteVisitRatioViewColorBlue = getColorFromResource(this.mVisitRatioView, ((viewModelSelectedRouteIsVisitFinishRatioPass) ? (com.telveto.salesman.R.color.b9) : (com.telveto.salesman.R.color.ec0b3b)));
                }
        }
        // Texts and color are written in one block, so the ratio text always takes its color from
        // the same route as its value.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBillAmountView, viewModelSelectedRouteBillAmountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mBillCountView, viewModelSelectedRouteBillCountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNonWaterSalesView, viewModelSelectedRouteNonWaterSalesAmountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStoreCountView, viewModelSelectedRouteStoreCountFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mVisitRatioView, viewModelSelectedRouteVisitFinishRatioFormat);
            // The color int was resolved from one of two color resources, chosen by
            // isVisitFinishRatioPass.
            this.mVisitRatioView.setTextColor(viewModelSelectedRouteIsVisitFinishRatioPassViewModelSelectedRouteVisitRatioViewColorRedViewModelSelectedRouteVisitRatioViewColorBlue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelSelectedRouteTitle);
        }
        // Runs for expanded changes, a new view model or a full invalidate, but not for route-only
        // changes.
        if ((dirtyFlags & 0xdL) != 0) {

            // GONE when expanded is true, VISIBLE when it is false or could not be read.
            this.mVisitLayout.setVisibility(viewModelExpandedViewGONEViewVISIBLE);
        }
    }

    @Override
    public void setViewModel( StoreRouteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model refreshes visibility as well as the texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_content is the only view looked up by id; it fills slot 8 and goes to the base as its
        // layout.
        sViewsWithIds.put(com.telveto.salesman.R.id.ll_content, 8);
        sIncludes = null;
    }
}
