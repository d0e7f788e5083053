/*
 * Binds a recommendation view model's goods list to a recycler view under a title bar. The only
 * listener slot is the view model itself: replacing it sets 0x1, its property 15 sets 0x2, and
 * invalidateAll sets 0x4. Any of these makes executeBindings call getGoods again and pass the
 * result to bindGoods.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.recommend.RecommendGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.TitleBar;

import java.util.ArrayList;

public class RecommendGoodsBinding2 extends RecyclerTitleBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title bar takes slot 2 of the bindings array and is not bound to any value.
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    // views
    private final LinearLayout mRoot;

    /**
     * Uses three bits: 0x1 view model replaced, 0x2 property 15 changed, 0x4 invalidate all.
     */
    private long mDirtyFlags = -1L;

    public RecommendGoodsBinding2(DataBindingComponent bindingComponent, View view) {
        // 3 slots: root at 0, recycler at 1, title bar at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(RecommendGoodsViewModel viewModel) {
        // Slot 0 listens on the view model, so its property notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<RecommendGoods> viewModelGoodsList = null;
        RecommendGoodsViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {

                    // A null view model leaves the list null, and bindGoods receives null.
                    if (viewModel != null) {
                        // read viewModel.goods
                        viewModelGoodsList = viewModel.getGoods();
                    }
        }
        // Same mask as the read above, so bindGoods runs exactly when the list was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            RecommendGoodsViewModel.bindGoods(this.recyclerView, viewModelGoodsList);
        }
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private RecommendGoodsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 listener slot: slot 0, the view model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RecommendGoodsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RecommendGoodsViewModel object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            // Property 15 sets 0x2; any other property id returns false and does not trigger a
            // rebind.
            case 15 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
}
