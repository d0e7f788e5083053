/*
 * Binds a sort panel layout to a StoreSortViewModel. It shows a title text and a panel that
 * expandedState shows or hides. It also shows two sort buttons whose background and text color
 * mark which order in areaFilter is active. setViewModel, invalidateAll and onFieldChange only set
 * bits in mDirtyFlags; executeBindings takes and clears them under the lock, re-registers the
 * three observables and writes only the groups that changed. Two nested listeners forward button
 * clicks to the model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.StoreFilterData;
import app.store.visit.map.StoreSortViewModel;

/**
 * The title is written to valueText, a view held by SingleTextBinding6 and handed to it from slot
 * 2 of the bindings array. mViewModel also comes from that superclass.
 */
public class StoreFilterBindingImpl extends SingleTextBinding6  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null, so mapBindings gets no included layouts and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // bits 0-2: observed fields, bit 3: viewModel, bit 4: full rebind; higher bits record the branch taken by each condition
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout panelLayout;
    /**
     * Listener caches, built on the first pass with a non-null model and then reused with only the
     * target swapped.
     */
    @Nullable
    private SortByAmountClickListener sortByAmountClickListener;
    @Nullable
    private SortByCountClickListener sortByCountClickListener;
    // views
    @NonNull
    private final android.widget.TextView orderAmountView;
    @NonNull
    private final android.widget.TextView orderCountView;

    public StoreFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, all consumed by the superclass call and the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StoreFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (title, expandedState, areaFilter). bindings[2]
        // becomes the superclass's valueText, whose tag is cleared below with the others.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.panelLayout = (android.widget.LinearLayout) bindings[1];
        this.panelLayout.setTag(null);
        this.orderAmountView = (android.widget.TextView) bindings[3];
        this.orderAmountView.setTag(null);
        this.orderCountView = (android.widget.TextView) bindings[4];
        this.orderCountView.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // First full rebind: invalidateAll sets bit 0x10 and requests executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x1f, 0x19, 0x1a, 0x1c, 0x18), so
                // it alone forces all groups.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable StoreSortViewModel ViewModel) {
        // Bit 0x8 sits in masks 0x19, 0x1a, 0x1c and 0x18, so a new model rereads all three
        // observables and re-targets both listeners. A null model clears the title, collapses the
        // panel, resets both buttons and removes their click handlers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 title (a String field), 1 expandedState, 2 areaFilter, matching the
        // updateRegistration calls in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFilterData((androidx.databinding.ObservableField<com.telveto.salesman.model.data.StoreFilterData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, reported when the observable's value is set, counts. A new title sets
        // 0x1, which matches only 0x1f and 0x19, so only valueText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Bit 0x2 reruns only the panel visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterData(androidx.databinding.ObservableField<com.telveto.salesman.model.data.StoreFilterData> ViewModelFilterData, int fieldId) {
        // Bit 0x4 reruns both button styles, because amount order and count order are read from
        // the same StoreFilterData.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Groups: 0x19 title, 0x1a panel visibility, 0x1c button styles, 0x18 listeners. Values for
     * all dirty groups are computed first and then written.
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change during the pass sets new bits
        // and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        StoreSortViewModel viewModel = mViewModel;
        boolean viewModelSelectedGet = false;
        android.view.View.OnClickListener viewModelOnSortByAmountClickAndroidViewViewOnClickListener = null;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<StoreFilterData> viewModelFilterData = null;
        StoreFilterData viewModelFilterDataGet = null;
        android.view.View.OnClickListener viewModelOnSortByCountClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        Drawable orderCountViewAndroidDrawableSaBgC6R4OrderCountViewAndroidDrawableSaBgC1R4 = null;
        int orderAmountViewAndroidColorC0OrderAmountViewAndroidColorC4 = 0;
        int orderCountViewAndroidColorC0OrderCountViewAndroidColorC4 = 0;
        boolean filterDataIsCountOrder = false;
        Drawable orderAmountViewAndroidDrawableSaBgC6R4OrderAmountViewAndroidDrawableSaBgC1R4 = null;
        boolean filterDataIsAmountOrder = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                    // updateRegistration moves the slot 0 watch to the current title observable,
                    // dropping any previous one; null just removes it.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expandedState
                            viewModelSelected = viewModel.expandedState;
                        }
                    updateRegistration(1, viewModelSelected);

                    // A null model or observable leaves expandedState false, so the panel
                    // collapses to GONE.
                    if (viewModelSelected != null) {
                        // read viewModel.expandedState.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelSelectedGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // read viewModel.expandedState.get() ? View.VISIBLE : View.GONE
                    viewModelSelectedViewVISIBLEViewGONE = ((viewModelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.areaFilter
                            viewModelFilterData = viewModel.areaFilter;
                        }
                    updateRegistration(2, viewModelFilterData);

                    if (viewModelFilterData != null) {
                        // read viewModel.areaFilter.get()
                        viewModelFilterDataGet = viewModelFilterData.get();
                    }

                    // The two flags are read independently and each button is styled only from its
                    // own flag, so both or neither can be highlighted; a null filter leaves both
                    // false.
                    if (viewModelFilterDataGet != null) {
                        // read viewModel.areaFilter.get().isAmountOrder()
                        filterDataIsAmountOrder = viewModelFilterDataGet.isAmountOrder();
                        // read viewModel.areaFilter.get().isCountOrder()
                        filterDataIsCountOrder = viewModelFilterDataGet.isCountOrder();
                    }
                    // Example: isAmountOrder true and isCountOrder false gives orderAmountView
                    // R.color.c0 text on sa_bg_c6_r4, and orderCountView R.color.c4 text on
                    // sa_bg_c1_r4.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(filterDataIsAmountOrder) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(filterDataIsCountOrder) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // read viewModel.areaFilter.get().isAmountOrder() ? @color/c0 : @color/c4
                    orderAmountViewAndroidColorC0OrderAmountViewAndroidColorC4 = ((filterDataIsAmountOrder) ? (getColorFromResource(orderAmountView, R.color.c0)) : (getColorFromResource(orderAmountView, R.color.c4)));
                    // read viewModel.areaFilter.get().isAmountOrder() ? @drawable/sa_bg_c6_r4 : @drawable/sa_bg_c1_r4
                    orderAmountViewAndroidDrawableSaBgC6R4OrderAmountViewAndroidDrawableSaBgC1R4 = ((filterDataIsAmountOrder) ? (getDrawableFromResource(orderAmountView, R.drawable.sa_bg_c6_r4)) : (getDrawableFromResource(orderAmountView, R.drawable.sa_bg_c1_r4)));
                    // read viewModel.areaFilter.get().isCountOrder() ? @drawable/sa_bg_c6_r4 : @drawable/sa_bg_c1_r4
                    orderCountViewAndroidDrawableSaBgC6R4OrderCountViewAndroidDrawableSaBgC1R4 = ((filterDataIsCountOrder) ? (getDrawableFromResource(orderCountView, R.drawable.sa_bg_c6_r4)) : (getDrawableFromResource(orderCountView, R.drawable.sa_bg_c1_r4)));
                    // read viewModel.areaFilter.get().isCountOrder() ? @color/c0 : @color/c4
                    orderCountViewAndroidColorC0OrderCountViewAndroidColorC4 = ((filterDataIsCountOrder) ? (getColorFromResource(orderCountView, R.color.c0)) : (getColorFromResource(orderCountView, R.color.c4)));
                }

                // Listeners are re-targeted only for a new model or a full rebind; setViewModel
                // returns the cached listener, or null for no model.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onSortByAmountClick
                        viewModelOnSortByAmountClickAndroidViewViewOnClickListener = (((sortByAmountClickListener == null) ? (sortByAmountClickListener = new SortByAmountClickListener()) : sortByAmountClickListener).setViewModel(viewModel));
                        // read viewModel::onSortByCountClick
                        viewModelOnSortByCountClickAndroidViewViewOnClickListener = (((sortByCountClickListener == null) ? (sortByCountClickListener = new SortByCountClickListener()) : sortByCountClickListener).setViewModel(viewModel));
                    }
                }
        }
        // panelLayout is the only view driven by expandedState.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.panelLayout.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The drawable and color were resolved above through each button view, via
            // getDrawableFromResource and getColorFromResource.
            ViewBindingAdapter.setBackground(this.orderAmountView, orderAmountViewAndroidDrawableSaBgC6R4OrderAmountViewAndroidDrawableSaBgC1R4);
            this.orderAmountView.setTextColor(orderAmountViewAndroidColorC0OrderAmountViewAndroidColorC4);
            ViewBindingAdapter.setBackground(this.orderCountView, orderCountViewAndroidDrawableSaBgC6R4OrderCountViewAndroidDrawableSaBgC1R4);
            this.orderCountView.setTextColor(orderCountViewAndroidColorC0OrderCountViewAndroidColorC4);
        }
        // orderAmountView triggers onSortByAmountClick and orderCountView triggers
        // onSortByCountClick; null listeners remove the handlers.
        if ((dirtyFlags & 0x18L) != 0) {
            this.orderAmountView.setOnClickListener(viewModelOnSortByAmountClickAndroidViewViewOnClickListener);
            this.orderCountView.setOnClickListener(viewModelOnSortByCountClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // valueText gets the title string, or null when the model or title observable is
            // absent.
            TextViewBindingAdapter.setText(this.valueText, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class SortByAmountClickListener implements android.view.View.OnClickListener{
        private StoreSortViewModel value;
        /**
         * Returns null for a null model so the result can go straight to setOnClickListener; this
         * binding calls it only with a model.
         */
        public SortByAmountClickListener setViewModel(StoreSortViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by orderAmountView; forwards to the model set in the last listener pass.
            this.value.onSortByAmountClick(arg0);
        }
    }
    public static class SortByCountClickListener implements android.view.View.OnClickListener{
        private StoreSortViewModel value;
        public SortByCountClickListener setViewModel(StoreSortViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by orderCountView; forwards to the model set in the last listener pass.
            this.value.onSortByCountClick(arg0);
        }
    }
}
