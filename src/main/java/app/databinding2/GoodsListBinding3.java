/*
 * Binds a promotion goods screen's brand/series filter view, recycler view and title bar to a
 * PromotionGoodsViewModel. Observables read in executeBindings occupy slots 0–3 and 5, and the
 * view model itself occupies slot 4. onFieldChange turns each reported change, including three
 * list properties of the view model, into a bit of mDirtyFlags. executeBindings takes and clears
 * the bits under the lock, reads only the members whose masks match, then calls the static binders
 * and title bar setters for those outputs; invalidateAll sets 0x200, which every mask includes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.PromotionGoodsViewModel;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.network.bean.ApiException;

import java.util.List;

public class GoodsListBinding3 extends BrandListBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no id-mapped views, so all four views at indices 0–3 are located through
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    public GoodsListBinding3(DataBindingComponent bindingComponent, View root) {
        // 4 is the length of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoodsListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, localFieldId 0 to 5.
        super(bindingComponent, root, 6
            , (com.telveto.salesman.ui.filterview.BrandSeriesFilterView) bindings[2]
            , (com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView) bindings[3]
            , (com.telveto.salesman.ui.TitleBar) bindings[1]
            );
        this.filterView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // The title bar here is tag-mapped, so its tag is cleared like the others.
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 appears in every mask in executeBindings, so this bit alone forces a full
                // pass.
                mDirtyFlags = 0x200L;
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
    public void setViewModel(PromotionGoodsViewModel ViewModel) {
        // Slot 4 routes the view model's property changes to onFieldChange case 4.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is also in every mask, so a new view model rereads and re-registers everything.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots, as registered in executeBindings, are 0 title, 1 loadingMore, 2 exception, 3
        // loadStatus, 4 view model and 5 refreshing; each handler sets bit 1 << slot.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((androidx.databinding.ObservableField<com.telveto.salesman.network.bean.ApiException>) object, fieldId);
            case 3 :
                return onChangeBubbleCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModel((PromotionGoodsViewModel) object, fieldId);
            case 5 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        // Field id 0 is the observable's plain set notification. Other ids are ignored and return
        // false, so they cause no rebind; the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(androidx.databinding.ObservableField<com.telveto.salesman.network.bean.ApiException> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubbleCount(androidx.databinding.ObservableInt BubbleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PromotionGoodsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // brandList
        else if (fieldId == 37) {
            // Property 37 sets 0x40, which is checked only by the brand list read and by
            // bindBrandData.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // seriesList
        else if (fieldId == 4) {
            // Property 4 sets 0x80, which is used only for the series list.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // goodsList
        else if (fieldId == 62) {
            // Property 62 sets 0x100, which is used only for the goods list.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change during the pass sets a new bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, every value below keeps its default (null lists and title, false
        // flags, null error, a count of 0), and those defaults are applied as-is.
        PromotionGoodsViewModel viewModel = mViewModel;
        List viewModelBrandList = null;
        List viewModelSeriesList = null;
        String viewModelTitleTextGet = null;
        List<RecommendGoods> viewModelGoodsList = null;
        boolean viewModelLoadingMoreGet = false;
        ApiException viewModelErrorGet = null;
        boolean viewModelRefreshingGet = false;
        int viewModelBubbleCountGet = 0;

        // 0x3ff spans all ten input bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x250 is invalidateAll, viewModel and the brand list property.
            if ((dirtyFlags & 0x250L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.brandList
                        viewModelBrandList = viewModel.getBrandList();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.seriesList
                        viewModelSeriesList = viewModel.getSeriesList();
                    }
            }
            // 0x211 is invalidateAll, viewModel and slot 0, and slot 0 holds viewModel.title.
            if ((dirtyFlags & 0x211L) != 0) {
                    ObservableField<String> viewModelTitleText = null;
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.title;
                    }
                    updateRegistration(0, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            // 0x310 is invalidateAll, viewModel and the goods list property.
            if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsList
                        viewModelGoodsList = viewModel.getGoodsList();
                    }
            }
            // Slots 1, 2 and 5 (loadingMore, exception, refreshing) share the mask 0x236 because
            // all three feed a single recycler state call, so a change to any one of them rereads
            // all three.
            if ((dirtyFlags & 0x236L) != 0) {
                    ObservableBoolean viewModelLoadingMore = null;
                    ObservableField<ApiException> viewModelError = null;
                    ObservableBoolean viewModelRefreshing = null;
                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoadingMore = viewModel.loadingMore;
                        // read viewModel.error
                        viewModelError = viewModel.exception;
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(1, viewModelLoadingMore);
                    updateRegistration(2, viewModelError);
                    updateRegistration(5, viewModelRefreshing);


                    if (viewModelLoadingMore != null) {
                        // read viewModel.loadingMore.get()
                        viewModelLoadingMoreGet = viewModelLoadingMore.get();
                    }
                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            // 0x218 is invalidateAll, viewModel and slot 3, which holds viewModel.loadStatus.
            if ((dirtyFlags & 0x218L) != 0) {
                    ObservableInt viewModelBubbleCount = null;
                    if (viewModel != null) {
                        // read viewModel.bubbleCount
                        viewModelBubbleCount = viewModel.loadStatus;
                    }
                    updateRegistration(3, viewModelBubbleCount);


                    if (viewModelBubbleCount != null) {
                        // read viewModel.bubbleCount.get()
                        viewModelBubbleCountGet = viewModelBubbleCount.get();
                    }
            }
        }
        // Outputs run in the order brand, series, goods, recycler state, bubble, title, each only
        // under its own mask. Example: a change to property 4 alone (0x80) runs only
        // bindSeriesData.
        if ((dirtyFlags & 0x250L) != 0) {

            PromotionGoodsViewModel.bindBrandData(this.filterView, viewModelBrandList);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            PromotionGoodsViewModel.bindSeriesData(this.filterView, viewModelSeriesList);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            PromotionGoodsViewModel.bindGoodsList(this.recyclerView, viewModelGoodsList);
        }
        if ((dirtyFlags & 0x236L) != 0) {

            // The arguments are refreshing, the exception value and loadingMore.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelRefreshingGet, viewModelErrorGet, viewModelLoadingMoreGet);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            // The int from viewModel.loadStatus becomes the title bar's right bubble; it is 0 when
            // the view model or the field is null.
            this.titleBar.setRightBubble(viewModelBubbleCountGet);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The title is null when the view model or viewModel.title is null, and that null is
            // passed on.
            this.titleBar.setTitleText(viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.loadingMore
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel.bubbleCount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.refreshing
        flag 6 (0x40L): viewModel.brandList
        flag 7 (0x80L): viewModel.seriesList
        flag 8 (0x100L): viewModel.goodsList
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
