/*
 * Keeps a cart screen's views in step with a CartViewModel. setViewModel and the observable
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later reads the
 * bits, pulls the values it needs from the view model and writes them into the views. Bit 0x1
 * tracks observable slot 0 (the total field), 0x2 tracks slot 1 (the goods count field), 0x4 the
 * view model itself, 0x8 its goods-list property and 0x10 a full invalidation. Every read and
 * write of mDirtyFlags takes the object's lock, so bits raised while a pass runs are kept for the
 * next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.ui.TitleBar;

import app.cart.viewmodel.CartViewModel;

import java.util.List;

public class CartBinding extends RecyclerTitleButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the array built by
     * mapBindings; the tagged views take slots 0 to 6, so these two take 7 and 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.bt_order, 8);
    }
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView mCountText;
    @NonNull
    private final TextView mTotalText;

    public CartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8, the highest being bt_order's slot 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding may register, matching local field ids
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[8]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (TitleBar) bindings[7]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        // Clearing the tags removes the binding markers from the views after mapBindings has used
        // them to locate the views.
        this.container.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCountText = (TextView) bindings[3];
        this.mCountText.setTag(null);
        this.mTotalText = (TextView) bindings[4];
        this.mTotalText.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.view.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Queues the first full pass, since no view has been filled yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 alone is enough: every mask tested in
                // executeBindings (0x15, 0x16, 0x1c and 0x1f) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x10 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel ViewModel) {
        // Slot 2 makes this binding listen to the view model, so its notifications reach
        // onFieldChange case 2; passing null drops the old listener.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of every section mask, so a new view model refreshes the total, the
            // count and the list.
            mDirtyFlags |= 0x4L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateRegistration, which tells which
        // observable fired.
        switch (localFieldId) {
            case 0 :
                return onChangeTotal((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((CartViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotal(ObservableField<String> Total, int fieldId) {
        // ObservableField.set notifies with id 0, so a new value in the slot-0 field marks bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is filled with viewModel.goodsCountText in executeBindings, so bit 0x2 drives the
     * count text.
     */
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CartViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole view model as changed; 0x4 is in every mask, so every section
        // reruns.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // the goods list of the view model changed
        else if (fieldId == 61) {
            // Bit 0x8 appears only in the 0x1c mask, so a list change rebinds the list and the
            // visibilities without touching the two text views.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelTotalText = null;
        String viewModelTotalText1 = null;
        ObservableField<String> viewModelGoodsCountText = null;
        String viewModelGoodsCountText1 = null;
        List<CartGoods> viewModelGoodsList = null;
        CartViewModel viewModel = this.mViewModel;
        int goodsListSize = 0;
        int goodsListSizeInt0ViewVISIBLEViewGONE = 0;
        int goodsListSizeInt0ViewGONEViewVISIBLE = 0;
        boolean goodsListSizeInt0 = false;

        // 0x1f is the union of the five flag bits, so nothing below runs when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 = total slot 0x1 + view model 0x4 + invalidate 0x10.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalText
                        viewModelTotalText = viewModel.giftTotalText;
                    }
                    // Registering on every pass moves the slot-0 listener to the current field, or
                    // clears it when the view model or the field is null.
                    updateRegistration(0, viewModelTotalText);


                    if (viewModelTotalText != null) {
                        // read viewModel.totalText.get()
                        viewModelTotalText1 = viewModelTotalText.get();
                    }
            }
            // 0x16 = count slot 0x2 + view model 0x4 + invalidate 0x10.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsCountText
                        viewModelGoodsCountText = viewModel.goodsCountText;
                    }
                    updateRegistration(1, viewModelGoodsCountText);


                    if (viewModelGoodsCountText != null) {
                        // read viewModel.goodsCountText.get()
                        viewModelGoodsCountText1 = viewModelGoodsCountText.get();
                    }
            }
            // 0x1c = view model 0x4 + list 0x8 + invalidate 0x10; the list has no slot of its own,
            // and its changes arrive through the view model as id 61.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getGoodsList()
                    viewModelGoodsList = viewModel.getGoodsList();
                }


                // A null list counts as size 0, which selects the empty state below.
                goodsListSize = (viewModelGoodsList != null ? viewModelGoodsList.size() : 0);


                goodsListSizeInt0 = goodsListSize > 0;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(goodsListSizeInt0) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // Example: three goods give size 3, so container, recyclerView and view become
                // VISIBLE and emptyText GONE; an empty or null list reverses all four.
                goodsListSizeInt0ViewVISIBLEViewGONE = (goodsListSizeInt0) ? (View.VISIBLE) : (View.GONE);
                goodsListSizeInt0ViewGONEViewVISIBLE = (goodsListSizeInt0) ? (View.GONE) : (View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.container.setVisibility(goodsListSizeInt0ViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(goodsListSizeInt0ViewVISIBLEViewGONE);
            // The list is handed over even when it is null.
            CartViewModel.bindGoods(this.recyclerView, viewModelGoodsList);
            this.emptyText.setVisibility(goodsListSizeInt0ViewGONEViewVISIBLE);
            this.view.setVisibility(goodsListSizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The count text is written only for bits 0x2, 0x4 or 0x10.
            TextViewBindingAdapter.setText(this.mCountText, viewModelGoodsCountText1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mTotalText, viewModelTotalText1);
        }
    }
    // dirty flags; -1 marks everything dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
