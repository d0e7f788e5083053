/*
 * Binds a store filter handler to one clickable filter label. The label text is the title of the
 * handler's observable storeFilter value. Its background and text color follow the handler's
 * observable checked boolean, and a click calls the handler's onSelect. Two observables are
 * watched, storeFilter in slot 0 and checked in slot 1. Bit 0x1 marks a storeFilter change, 0x2 a
 * checked change and 0x8 a full invalidation, while 0x4 is included in every mask. executeBindings
 * uses masks 0xd, 0xc and 0xe to refresh only the text, the listener or the look.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StoreFilterBinding2 extends app.databinding2.ValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView filterView;
    // listeners
    private StoreFilterBinding2.FilterClickListener clickListener;

    public StoreFilterBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root text view itself is the filter label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private StoreFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed to the superclass; the 2 is the count of watched observables, slots
        // 0 and 1.
        super(bindingComponent, root, 2
            );
        this.filterView = (android.widget.TextView) bindings[0];
        this.filterView.setTag(null);
        setRootTag(root);
        // Bit 0x8 lies in all three masks, so the first pass sets the text, the listener and the
        // look.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the storeFilter field and slot 1 the checked boolean, matching the
        // updateRegistration calls; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeValueFilterData((androidx.databinding.ObservableField<com.telveto.salesman.model.data.StoreFilterData>) object, fieldId);
            case 1 :
                return onChangeValueSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValueFilterData(androidx.databinding.ObservableField<com.telveto.salesman.model.data.StoreFilterData> ValueFilterData, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 reaches only the text group (mask 0xd).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueSelected(androidx.databinding.ObservableBoolean ValueSelected, int fieldId) {
        // Bit 0x2 reaches only the look group (mask 0xe), so toggling selection leaves the text
        // and the listener alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfTitle = null;
        androidx.databinding.ObservableBoolean valueSelected = null;
        StoreFilterBinding2.FilterClickListener valueSubmitToClickListenerJavaLangObjectNull = null;
        com.telveto.salesman.model.data.StoreFilterData valueFilterDataJavaLangObjectNull = null;
        // value is the handler field held by the superclass. It is read once so every group in
        // this pass uses the same handler.
        app.search.viewmodel.StoreFilterHandler value = this.value;
        boolean valueSelectedGet = false;
        int valueSelectedInt_setBoldValueSelectedFilterViewAndroidAttrC0FilterViewAndroidAttrC5 = 0;
        androidx.databinding.ObservableField<com.telveto.salesman.model.data.StoreFilterData> valueFilterData = null;
        android.graphics.drawable.Drawable filterViewAndroidDrawableValueSelectedSa_bt_c6_r6FilterViewAndroidDrawableValueUnselectedSa_bt_c1_r6 = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is 0x1 | 0x4 | 0x8, so the title is re-read on a filter change or a full
                // refresh, but not on a checked change.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (value != null) {
                            // read value.storeFilter
                            valueFilterData = value.storeFilter;
                        }
                        updateRegistration(0, valueFilterData);


                        if (valueFilterData != null) {
                            // read value.storeFilter.get()
                            valueFilterDataJavaLangObjectNull = valueFilterData.get();
                        }


                        if (valueFilterDataJavaLangObjectNull != null) {
                            // read value.storeFilter.get().title
                            stringValueOfTitle = valueFilterDataJavaLangObjectNull.getTitle();
                        }
                }
                // 0xc excludes both observable bits, so the click listener is rebuilt only for bit
                // 0x4 or 0x8. A null handler leaves the local null, and the click handler is
                // removed below.
                if ((dirtyFlags & 0xcL) != 0) {

                    if (value != null) {
                        // read (value == null) ? null : FilterClickListener for value
                        valueSubmitToClickListenerJavaLangObjectNull = (clickListener == null ? (clickListener = new StoreFilterBinding2.FilterClickListener()) : clickListener).setViewModel(value);
                    }
                }
                // Example: checked flips to true, so dirtyFlags is 0x2. 0x2 & 0xe is nonzero, so
                // the selected drawable and color are loaded, while 0x2 & 0xd and 0x2 & 0xc are 0
                // and the text and listener are left alone.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (value != null) {
                            // read value.checked
                            valueSelected = value.checked;
                        }
                        updateRegistration(1, valueSelected);


                        // A null handler or observable counts as not selected and gets the
                        // unselected drawable and color.
                        if (valueSelected != null) {
                            // read value.checked.get()
                            valueSelectedGet = valueSelected.get();
                        }
                    // The high bits only record the chosen branch, in the local copy.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(valueSelectedGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read value.checked.get() ? @drawable/sa_bt_c6_r6 : @drawable/sa_bt_c1_r6
                        filterViewAndroidDrawableValueSelectedSa_bt_c6_r6FilterViewAndroidDrawableValueUnselectedSa_bt_c1_r6 = getDrawableFromResource(this.filterView, ((valueSelectedGet) ? (com.telveto.salesman.R.drawable.sa_bt_c6_r6) : (com.telveto.salesman.R.drawable.sa_bt_c1_r6)));
                        // read value.checked.get() ? @color/c0 : @color/c5
                        valueSelectedInt_setBoldValueSelectedFilterViewAndroidAttrC0FilterViewAndroidAttrC5 = getColorFromResource(this.filterView, ((valueSelectedGet) ? (com.telveto.salesman.R.color.c0) : (com.telveto.salesman.R.color.c5)));
                }
        }
        // batch finished

        if ((dirtyFlags & 0xcL) != 0) {

            this.filterView.setOnClickListener(valueSubmitToClickListenerJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.filterView, filterViewAndroidDrawableValueSelectedSa_bt_c6_r6FilterViewAndroidDrawableValueUnselectedSa_bt_c1_r6);
                // The value given here is a color int already resolved by getColorFromResource,
                // not a resource id.
                this.filterView.setTextColor(valueSelectedInt_setBoldValueSelectedFilterViewAndroidAttrC0FilterViewAndroidAttrC5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterView, stringValueOfTitle);
        }
    }
    // Listener Stub Implementations
    public static class FilterClickListener implements android.view.View.OnClickListener{
        private app.search.viewmodel.StoreFilterHandler value;
        public FilterClickListener setViewModel(app.search.viewmodel.StoreFilterHandler value) {
            this.value = value;
            // Returning null for a null handler lets the label be left without a click handler.
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the handler stored at the last listener rebuild, passing it the tapped view.
            this.value.onSelect(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
