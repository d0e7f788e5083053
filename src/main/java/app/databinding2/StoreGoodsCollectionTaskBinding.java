/*
 * Binds a collection-task row whose content lives in an included layout, held as bannerView, to a
 * GoodsCollectionRuleViewModel: the included binding receives the expanded flag from expandedState
 * and the rule from selectedRule. This binding keeps its own dirty bits and also forwards
 * invalidation, pending checks and execution to bannerView, so the two stay in step.
 * executeBindings uses one mask per value, so a change to expandedState does not re-set the rule,
 * and the reverse.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.GoodsCollectionRuleViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;

public class StoreGoodsCollectionTaskBinding extends PurchaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray viewsWithIds;
    static {
        // The included layout sits inside the root at index 0 and is bound at index 1, which is
        // why bindings[1] is cast to CollectionRuleBinding.
        includes.setIncludes(0, new String[]{"item_store_goods_collection_task_title"}, new int[]{1}, new int[]{R.layout.item_store_goods_collection_task_title});
        viewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public StoreGoodsCollectionTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private StoreGoodsCollectionTaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for expandedState, 1 for the included binding, 2 for
        // selectedRule.
        super(bindingComponent, root, 3
                , (CollectionRuleBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both the 0x19 and 0x1c masks, so both values are pushed on the next pass.
            dirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so its own views are rewritten, not only
        // the values handed to it.
        bannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GoodsCollectionRuleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in both masks, so a new view model re-reads both values.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1:
                // Bit 0x2 is in none of the masks below, so a change here leads only to the
                // executeBindingsOn call at the end of the pass.
                return onChangeTaskTitle((CollectionRuleBinding) object, fieldId);
            case 2:
                return onChangeRule((ObservableField<StoreGoodsCollectionTaskRule>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean ViewModel, int fieldId) {
        // fieldId 0 is the whole-value change reported on set; other ids return false and request
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskTitle(CollectionRuleBinding TaskTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRule(ObservableField<StoreGoodsCollectionTaskRule> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and clear under the lock so bits set meanwhile survive for the next pass.
            this.dirtyFlags = 0;
        }
        GoodsCollectionRuleViewModel viewModel = this.viewModel;
        // field declarations
        ObservableBoolean viewModelExpandedState = null;
        boolean viewModelExpandedStateGet = false;
        ObservableField<StoreGoodsCollectionTaskRule> viewModelSelectedRule = null;
        StoreGoodsCollectionTaskRule viewModelSelectedRuleGet = null;

        if ((dirtyFlags & 0x1dL) != 0) {

                // 0x19 covers expandedState, view model and full rebind; example: a selectedRule
                // change alone gives 0x4, which misses this mask, so expandedState is neither
                // re-registered nor re-read.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expandedState
                            viewModelExpandedState = viewModel.expandedState;
                        }
                        // With a null view model this clears slot 0 and the flag stays false.
                        updateRegistration(0, viewModelExpandedState);


                        if (viewModelExpandedState != null) {
                            // read viewModel.expandedState.get()
                            viewModelExpandedStateGet = viewModelExpandedState.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedRule
                            viewModelSelectedRule = viewModel.selectedRule;
                        }
                        // Slot 2; with no view model or no rule, setRule receives null.
                        updateRegistration(2, viewModelSelectedRule);


                        if (viewModelSelectedRule != null) {
                            // read viewModel.selectedRule.get()
                            viewModelSelectedRuleGet = viewModelSelectedRule.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.bannerView.setFlag(viewModelExpandedStateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.bannerView.setRule(viewModelSelectedRuleGet);
        }
        // Runs on every pass, after setFlag and setRule, so the included binding applies the
        // values just handed to it in this same pass.
        ViewDataBinding.executeBindingsOn(bannerView);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.expandedState
        flag 1 (0x2L): taskTitle
        flag 2 (0x4L): viewModel.selectedRule
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
