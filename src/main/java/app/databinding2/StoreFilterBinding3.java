/*
 * Binds a two-button store filter: reads the filter observable of a StoreFilterViewModel, styles
 * the self-order and none-order text views with a selected or unselected background and text
 * color, and routes their clicks to onSelfClick and onNothingClick. The dirty bits work as the
 * existing comment says. setViewModel and field changes set bits, requestRebind schedules
 * executeBindings, and executeBindings takes the flags under the lock, restyling on any change but
 * re-pointing listeners only on a new model or full rebind.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.StoreFilterData;
import app.store.visit.map.StoreFilterViewModel;

public class StoreFilterBinding3 extends SimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView selfOrderView;
    @NonNull
    private final TextView noneOrderView;
    /**
     * Created lazily and reused across rebinds; each is re-pointed at the current model.
     */
    private SelfOrderClickListener selfOrderListener;
    private NoneOrderClickListener noneOrderListener;

    // bit 0: filter changed, bit 1: view model changed, bit 2: full rebind
    private long dirtyFlags = -1L;

    public StoreFilterBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two filter buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is in both masks (4 & 7 = 4, 4 & 6 = 4), so it restyles both buttons and
            // rewires both listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private StoreFilterBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable slot, 0, used for the model's filter field.
        super(bindingComponent, root, 1);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        selfOrderView = (TextView) bindings[1];
        selfOrderView.setTag(null);
        noneOrderView = (TextView) bindings[2];
        noneOrderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable StoreFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 (value 2) is in masks 7 and 6, so a new model restyles the buttons and rebinds
            // the listeners.
            dirtyFlags |= 2;
        }
        // Notifies this binding's property listeners with id 27 before scheduling the pass.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other ids return false and request no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeStoreFilter((ObservableField<StoreFilterData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStoreFilter(ObservableField<StoreFilterData> storeFilter, int fieldId) {
        // Field id 0 is the whole-value change from ObservableField.set; true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableField<StoreFilterData> viewModelFilter;
        synchronized (this) {
            // Read and reset under one lock, so a change during the pass sets new bits rather than
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreFilterData viewModelFilterValue = null;
        StoreFilterViewModel viewModel = this.mViewModel;
        boolean selfOrder = false;
        boolean noneOrder = false;
        int selfOrderTextColor = 0;
        Drawable selfOrderBackground = null;
        int noneOrderTextColor = 0;
        Drawable noneOrderBackground = null;
        SelfOrderClickListener viewModelSelfOrderListener = null;
        NoneOrderClickListener viewModelNoneOrderListener = null;

        if ((dirtyFlags & 7) != 0) {

            // With a null model the listener locals stay null, and the mask-6 block then detaches
            // both click listeners.
            if (((dirtyFlags & 6) != 0) && (viewModel != null)) {

                if (selfOrderListener == null) {
                    selfOrderListener = new SelfOrderClickListener();
                }
                viewModelSelfOrderListener = selfOrderListener.bindViewModel(viewModel);

                if (noneOrderListener == null) {
                    noneOrderListener = new NoneOrderClickListener();
                }
                viewModelNoneOrderListener = noneOrderListener.bindViewModel(viewModel);
            }

            if (viewModel != null) {
                viewModelFilter = viewModel.filter;
            } else {
                viewModelFilter = null;
            }
            // Called even with null, so a new or absent model moves the observer off the old
            // filter field.
            updateRegistration(0, viewModelFilter);

            if (viewModelFilter != null) {
                viewModelFilterValue = viewModelFilter.get();
            }

            // A missing model, field or value leaves both flags false, so both buttons get the
            // unselected style.
            if (viewModelFilterValue != null) {
                selfOrder = viewModelFilterValue.isSelfOrder();
                noneOrder = viewModelFilterValue.isNoneOrder();
            }

            if ((dirtyFlags & 7) != 0) {
                if (selfOrder) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 128;
                }
            }

            if ((dirtyFlags & 7) != 0) {
                if (noneOrder) {

                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 32;
                    dirtyFlags |= 512;
                }
            }

            // For example, selfOrder true gives sa_bg_c6_r4 with color c0, and false gives
            // sa_bg_c1_r4 with c4. Each button is styled on its own flag, and resources resolve
            // against that button's view.
            selfOrderBackground = selfOrder ? ViewDataBinding
                    .getDrawableFromResource(selfOrderView, R.drawable.sa_bg_c6_r4)
                    : ViewDataBinding.getDrawableFromResource(selfOrderView, R.drawable.sa_bg_c1_r4);
            selfOrderTextColor = selfOrder ? ViewDataBinding.getColorFromResource(selfOrderView, R.color.c0)
                    : ViewDataBinding.getColorFromResource(selfOrderView, R.color.c4);
            noneOrderTextColor = noneOrder ? ViewDataBinding.getColorFromResource(noneOrderView, R.color.c0)
                    : ViewDataBinding.getColorFromResource(noneOrderView, R.color.c4);
            noneOrderBackground = noneOrder ? ViewDataBinding.getDrawableFromResource(noneOrderView, R.drawable.sa_bg_c6_r4)
                    : ViewDataBinding.getDrawableFromResource(noneOrderView, R.drawable.sa_bg_c1_r4);
        }
        // Mask 7 includes bit 0, so a changed filter value alone restyles both buttons.
        if ((7 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(selfOrderView, selfOrderBackground);
            selfOrderView.setTextColor(selfOrderTextColor);
            ViewBindingAdapter.setBackground(noneOrderView,
                    noneOrderBackground);
            noneOrderView.setTextColor(noneOrderTextColor);

        }
        // Mask 6 excludes bit 0, so a filter value change (1 & 6 = 0) leaves the listeners alone.
        if ((6 & dirtyFlags) != 0) {
            selfOrderView.setOnClickListener(viewModelSelfOrderListener);
            noneOrderView.setOnClickListener(viewModelNoneOrderListener);

        }
    }

    /**
     * Routes clicks on the none-order button to the model's onNothingClick.
     */
    public static class NoneOrderClickListener implements View.OnClickListener {

        private StoreFilterViewModel viewModel;

        public NoneOrderClickListener bindViewModel(StoreFilterViewModel viewModel) {

            this.viewModel = viewModel;
            // Null for a null model, so setOnClickListener receives null and detaches.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model is non-null here, because the listener is attached only after binding
            // inside the non-null branch.
            this.viewModel.onNothingClick(arg0);
        }
    }

    /**
     * Routes clicks on the self-order button to the model's onSelfClick.
     */
    public static class SelfOrderClickListener implements View.OnClickListener {

        private StoreFilterViewModel viewModel;

        public SelfOrderClickListener bindViewModel(StoreFilterViewModel viewModel) {

            this.viewModel = viewModel;
            // Same null rule as the other listener: no model, no attached listener.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onSelfClick(arg0);
        }
    }
}
