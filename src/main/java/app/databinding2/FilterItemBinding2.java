/*
 * Binds a two-row filter header to a BrandSeriesController. Row A shows the brand text and
 * indicator and opens the brand popup when clicked; row B does the same for the series. setFilter
 * and the observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock, re-registers on the controller's four
 * observables, and writes only the values whose masks are hit. invalidateAll sets the one bit that
 * every mask contains, which forces a full pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.filterview.BrandSeriesController;

public class FilterItemBinding2 extends FilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the two image views that carry no binding expression, at slots 5 and 6 of the
     * seven-slot array from mapBindings, so the constructor can pass them to the parent.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_brand, 5);
        sViewsWithIds.put(R.id.iv_series, 6);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final RelativeLayout mRowA;
    @NonNull
    private final RelativeLayout mRowB;
    // listeners
    private ClickListenerA mClickListenerA;
    private ClickListenerB mClickListenerB;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public FilterItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a seven-slot array, filling indices 0 to 4 from
        // layout tags and 5 and 6 from sViewsWithIds; the private constructor unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding2(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Four observable slots are reserved: 0 for seriesOpen, 1 for series, 2 for brand and 3
        // for brandOpen, matching the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The layout tags left on bound views are cleared. setRootTag then tags the root with this
        // binding, and invalidateAll queues the first full bind.
        this.mRoot.setTag(null);
        this.mRowA = (android.widget.RelativeLayout) bindings[1];
        this.mRowA.setTag(null);
        this.mRowB = (android.widget.RelativeLayout) bindings[3];
        this.mRowB.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is pending, including the 0x20 from invalidateAll, until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x20 is inside every mask that executeBindings tests,
                // so the next pass refreshes the listeners, both indicators and both texts.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observable slot; a slot outside 0 to 3 returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterCheckedFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFilterTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeFilterSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFilterShowFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterCheckedFlag(ObservableBoolean FilterCheckedFlag, int fieldId) {
        // Observable fields and booleans report a change of their own value with field id 0, and
        // any other id is ignored. Bit 0x1 meets only masks 0x3f and 0x33, so a seriesOpen change
        // redraws just the series indicator.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterTitle(ObservableField<String> FilterTitle, int fieldId) {
        // Bit 0x2 meets masks 0x33 and 0x32, so a new series string updates both the series
        // indicator and countText.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterSubtitle(ObservableField<String> FilterSubtitle, int fieldId) {
        // Bit 0x4 meets masks 0x3c and 0x34, which refreshes the brand indicator and nameText.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterShowFlag(ObservableBoolean FilterShowFlag, int fieldId) {
        // Bit 0x8 meets only mask 0x3c, so a brandOpen change redraws the brand indicator and
        // leaves nameText alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(@Nullable BrandSeriesController Filter) {
        // The controller goes into a field of the parent type. Bit 0x10 is in every mask, so a new
        // controller rebinds the listeners, the registrations and all views.
        this.controller = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs this binding's property callbacks. requestRebind then
        // schedules executeBindings instead of running it at once.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandSeriesController filter = this.controller;
        ClickListenerA filterClickA;
        ClickListenerB filterClickB;
        boolean filterCheckedFlag;
        String filterTitle;
        boolean filterShowFlag;
        String filterSubtitle;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The listeners depend only on the controller (0x10) or a full invalidation (0x20).
            // With a null controller, both rows are given a null listener.
            if ((dirtyFlags & 0x30L) != 0 && filter != null) {
                if (mClickListenerA == null) {
                    mClickListenerA = new ClickListenerA();
                }
                filterClickA = mClickListenerA.setValue(filter);
                if (mClickListenerB == null) {
                    mClickListenerB = new ClickListenerB();
                }
                filterClickB = mClickListenerB.setValue(filter);
            } else {
                filterClickA = null;
                filterClickB = null;
            }
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableBoolean filterCheckedFlag1;
                ObservableField<String> filterTitle1;
                if (filter != null) {
                    filterCheckedFlag1 = filter.seriesOpen;
                    filterTitle1 = filter.series;
                } else {
                    filterTitle1 = null;
                    filterCheckedFlag1 = null;
                }
                // updateRegistration moves slots 0 and 1 onto the current controller's observables
                // and drops the old ones; a null observable unregisters its slot. A missing value
                // reads as false or null.
                updateRegistration(0, filterCheckedFlag1);
                updateRegistration(1, filterTitle1);
                filterCheckedFlag = filterCheckedFlag1 != null ? filterCheckedFlag1.get() : false;
                if (filterTitle1 != null) {
                    filterTitle = filterTitle1.get();
                } else {
                    filterTitle = null;
                }
            } else {
                filterCheckedFlag = false;
                filterTitle = null;
            }
            // Same as above for the brand pair on slots 2 and 3. It runs on a brand, brandOpen,
            // controller or full change.
            if ((dirtyFlags & 0x3cL) != 0) {
                ObservableField<String> filterSubtitle1;
                ObservableBoolean filterShowFlag1;
                if (filter != null) {
                    filterSubtitle1 = filter.brand;
                    filterShowFlag1 = filter.brandOpen;
                } else {
                    filterShowFlag1 = null;
                    filterSubtitle1 = null;
                }
                updateRegistration(2, filterSubtitle1);
                updateRegistration(3, filterShowFlag1);
                if (filterSubtitle1 != null) {
                    filterSubtitle = filterSubtitle1.get();
                } else {
                    filterSubtitle = null;
                }
                if (filterShowFlag1 != null) {
                    filterShowFlag = filterShowFlag1.get();
                } else {
                    filterShowFlag = false;
                }
            } else {
                filterSubtitle = null;
                filterShowFlag = false;
            }
        } else {
            filterSubtitle = null;
            filterClickA = null;
            filterClickB = null;
            filterCheckedFlag = false;
            filterShowFlag = false;
            filterTitle = null;
        }

            // Each view update is guarded by the bits it depends on. For example, after setFilter
            // the flags are 0x10, which lies inside 0x30, 0x3c, 0x33, 0x34 and 0x32, so every
            // guard below passes.
            if ((dirtyFlags & 0x30L) != 0) {
                this.mRowA.setOnClickListener(filterClickA);
                this.mRowB.setOnClickListener(filterClickB);
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                BrandSeriesController.updateBrandIndicator(this.mRowA, filterShowFlag, filterSubtitle);
            }
            if ((dirtyFlags & 0x33L) != 0) {
                BrandSeriesController.updateSeriesIndicator(this.mRowB, filterCheckedFlag, filterTitle);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // nameText shows the brand string and countText the series string; each gets null
                // text when the controller or its field is null.
                TextViewBindingAdapter.setText(this.nameText, filterSubtitle);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                TextViewBindingAdapter.setText(this.countText, filterTitle);
            }
    }

    /**
     * Forwards a click on row A to the controller's showBrandPopup, passing the clicked view.
     * setValue returns null for a null controller, so no listener object is handed out in that
     * case.
     */
    public static class ClickListenerA implements View.OnClickListener{
        private BrandSeriesController mViewModel;
        public ClickListenerA setValue(BrandSeriesController value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.showBrandPopup(arg0);
        }
    }
    /**
     * Same as ClickListenerA, but for row B, routing clicks to showSeriesPopup.
     */
    public static class ClickListenerB implements View.OnClickListener{
        private BrandSeriesController mViewModel;
        public ClickListenerB setValue(BrandSeriesController value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.showSeriesPopup(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): filter.checkedFlag
        flag 1 (0x2L): filter.title
        flag 2 (0x4L): filter.subtitle
        flag 3 (0x8L): filter.showFlag
        flag 4 (0x10L): filter
        flag 5 (0x20L): null
    flag mapping end*/
}
