/*
 * Concrete binding that ties a BillRecommendViewModel to a filter screen made of brand, series,
 * model and goods lists, a progress bar, a filter view, a bubble image and a confirm text. Changes
 * arrive through setViewModel and through five observable fields registered in slots 0 to 4, and
 * each one sets a bit in dirtyFlags and requests a rebind. executeBindings then takes a snapshot
 * of those bits and reads only the view-model values whose bits are dirty. From them it derives
 * visibilities out of the loading, hasMore and category flags and the emptiness of the goods list,
 * and it writes only the affected views. Bit 0x1000, set by invalidateAll, forces every view to be
 * rewritten.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.BillRecommendViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.BubbleImageView;
import com.telveto.salesman.ui.filterview.BrandSeriesFilterView;

import java.util.List;

public class GoodsListBinding extends BrandFilterBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Views that have an id but no binding expression
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 11 to 18 follow the bound views in slots 0 to 10 of the 19-entry array that
        // mapBindings fills, and the constructor casts each slot to its view type.
        sViewsWithIds.put(R.id.iv_left_icon, 11);
        sViewsWithIds.put(R.id.ll_title, 12);
        sViewsWithIds.put(R.id.tv_sub_title, 13);
        sViewsWithIds.put(R.id.ll_right, 14);
        sViewsWithIds.put(R.id.iv_right_scan, 15);
        sViewsWithIds.put(R.id.ll_right_content, 16);
        sViewsWithIds.put(R.id.appbar, 17);
        sViewsWithIds.put(R.id.tv_empty, 18);
    }
    /**
     * Taken from slot 4; its visibility is the inverse of allCategorySelected.
     */
    private final CoordinatorLayout appBarLayout;
    private final LinearLayout headerLayout;
    /**
     * Taken from slot 9; it is shown only when loading has finished and the recommended goods list
     * is empty.
     */
    private final LinearLayout rightLayout;
    /**
     * Created on first need and reused on later passes, so the confirm text keeps one listener
     * object that is pointed at the current view model.
     */
    private StoreClickHandlerImpl storeClickHandler;
    /**
     * Bits 0x1 to 0x800 mark single inputs that changed, and 0x1000 forces a full rebind. The
     * starting value of -1 has every bit set until the constructor's invalidateAll narrows it to
     * 0x1000.
     */
    private long dirtyFlags = -1L;
    public GoodsListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 19-entry array with the views it finds by
        // their binding tags or by the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }
    private GoodsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 6 observable slots: 0 allCategorySelected, 1 loading, 2 hasMore, 3
        // bundleCategorySelected, 4 selectedIndex and 5 the view model, matching the
        // updateRegistration calls in executeBindings and setViewModel.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[17]
                , (BrandSeriesFilterView) bindings[6]
                , (AppCompatImageView) bindings[11]
                , (BubbleImageView) bindings[1]
                , (BubbleImageView) bindings[15]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[12]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
                , (TextView) bindings[13]
                );
        // Each bound view has its mapping tag cleared once it has been found, so no binding marker
        // stays on the views.
        this.filterView.setTag(null);
        this.firstBubbleImage.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.appBarLayout = (CoordinatorLayout) bindings[4];
        this.appBarLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[9];
        this.rightLayout.setTag(null);
        this.progressBar.setTag(null);
        this.brandRecyclerView.setTag(null);
        this.seriesRecyclerView.setTag(null);
        this.modelRecyclerView.setTag(null);
        this.filterRecyclerView.setTag(null);
        this.confirmText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first pass, so every view gets its initial state from whatever view model is
        // set before that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is part of every mask that executeBindings tests, so this single bit
                // makes each view update on the next pass.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(BillRecommendViewModel ViewModel) {
        // Registering in slot 5 sends the view model's own property notifications to
        // onChangeViewModel; passing null drops the previous registration.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every mask that reads from the view model, so a new view model refreshes
            // all the views that depend on it.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler sets one dirty bit
        // and returns true to ask for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagBit0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFlagBit1((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFlagBit2((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFlagBit3((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeCountField((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModel((BillRecommendViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is allCategorySelected. fieldId 0 is the whole-object change an observable field
     * sends, and bit 0x1 is read by mask 0x1021 for the visibility of the app bar and the model
     * list.
     */
    private boolean onChangeFlagBit0(ObservableBoolean FlagBit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is loading; bit 0x2 feeds mask 0x1022 for the progress bar and mask 0x1422 for the
     * list and right-layout visibilities.
     */
    private boolean onChangeFlagBit1(ObservableBoolean FlagBit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is hasMore; bit 0x4 feeds mask 0x1424, so bindGoods runs again.
     */
    private boolean onChangeFlagBit2(ObservableBoolean FlagBit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is bundleCategorySelected; bit 0x8 feeds mask 0x1028, which sets the visibility of
     * the filter view.
     */
    private boolean onChangeFlagBit3(ObservableBoolean FlagBit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is selectedIndex; bit 0x10 feeds mask 0x1030, which passes the value to
     * bindMessageCount.
     */
    private boolean onChangeCountField(ObservableInt CountField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each view-model property id to the dirty bit of the value that reads it, and fieldId 0
     * marks the whole view model. Any id not listed returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(BillRecommendViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the lock, so a change that arrives during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so that every step of this pass sees the same view model.
        BillRecommendViewModel viewModel = this.viewModel;
        List viewModelRecommendBrands;
        int modelRecyclerViewVisibility;
        int appBarLayoutVisibility;
        List viewModelBrandNames;
        boolean loadingFlagAll;
        boolean notLoading;
        int selectedIndex;
        StoreClickHandlerImpl viewModelOnStoreClick;
        int filterViewVisibility;
        boolean hasMoreFlagAll;
        List viewModelListItems;
        List viewModelSeriesNames;
        List viewModelDataTrees;
        int progressBarVisibility;
        List<RecommendGoods> viewModelRecommendGoods;

        // 0x1fff covers every input bit. When none of them is set, the else branch leaves every
        // value at its default and no view is written below.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // The handler is set up only for a non-null view model. With null, the listener stays
            // null, and the confirm text loses its click listener at the end of the pass.
            if ((dirtyFlags & 0x1020L) != 0L && viewModel != null) {
                StoreClickHandlerImpl handler = storeClickHandler;
                if (handler == null) {
                    handler = new StoreClickHandlerImpl();
                    storeClickHandler = handler;
                }
                viewModelOnStoreClick = handler.setValue(viewModel);
            } else {
                viewModelOnStoreClick = null;
            }
            // Each getter runs only when its own bit, the view-model bit 0x20 or the full-rebind
            // bit 0x1000 is set. Otherwise the value stays null, and the same mask skips its
            // binding below.
            viewModelRecommendBrands = (dirtyFlags & 0x10a0L) != 0L && viewModel != null ? viewModel.getRecommendBrands() : null;
            viewModelSeriesNames = (dirtyFlags & 0x1220L) != 0L && viewModel != null ? viewModel.getSeriesNames() : null;
            viewModelDataTrees = (dirtyFlags & 0x1060L) != 0L && viewModel != null ? viewModel.getDataTrees() : null;
            long allCategoryDirty = dirtyFlags & 0x1021L;
            if (allCategoryDirty != 0L) {
                ObservableBoolean allCategoryFlag;
                if (viewModel != null) {
                    allCategoryFlag = viewModel.allCategorySelected;
                } else {
                    allCategoryFlag = null;
                }
                // Registering again on each pass moves the listener to the flag of the current
                // view model, or drops it when the view model is null.
                updateRegistration(0, allCategoryFlag);
                boolean allCategoryFlagAll;
                if (allCategoryFlag != null) {
                    allCategoryFlagAll = allCategoryFlag.get();
                } else {
                    allCategoryFlagAll = false;
                }
                if (allCategoryDirty != 0L) {
                    dirtyFlags |= allCategoryFlagAll ? 0x100000L : 0x80000L;
                }
                // For example, allCategorySelected true gives the model list VISIBLE and the app
                // bar GONE, while false or a null view model gives the reverse.
                modelRecyclerViewVisibility = allCategoryFlagAll ? View.VISIBLE : View.GONE;
                boolean notAllCategory = !allCategoryFlagAll;
                if ((dirtyFlags & 0x1021L) != 0L) {
                    dirtyFlags |= notAllCategory ? 0x40000L : 0x20000L;
                }
                appBarLayoutVisibility = notAllCategory ? View.VISIBLE : View.GONE;
            } else {
                // These defaults never reach a view, because the views that use them are written
                // only under the same 0x1021 mask.
                appBarLayoutVisibility = 0;
                modelRecyclerViewVisibility = 0;
            }
            // Runs for the hasMore bit, the goods bit 0x400, the view-model bit or a full rebind.
            // The goods list and hasMore are read together because bindGoods takes both.
            if ((dirtyFlags & 0x1424L) != 0L) {
                ObservableBoolean hasMoreFlag;
                if (viewModel != null) {
                    viewModelRecommendGoods = viewModel.getRecommendGoods();
                    hasMoreFlag = viewModel.hasMore;
                } else {
                    hasMoreFlag = null;
                    viewModelRecommendGoods = null;
                }
                updateRegistration(2, hasMoreFlag);
                if (hasMoreFlag != null) {
                    hasMoreFlagAll = hasMoreFlag.get();
                } else {
                    hasMoreFlagAll = false;
                }
            } else {
                viewModelRecommendGoods = null;
                hasMoreFlagAll = false;
            }
            viewModelBrandNames = (dirtyFlags & 0x1120L) != 0L && viewModel != null ? viewModel.getBrandNames() : null;
            long loadingDirty = dirtyFlags & 0x1422L;
            // Loading drives three outputs: the progress bar under mask 0x1022, and the goods list
            // and right layout under mask 0x1422, which also covers the goods bit.
            if (loadingDirty != 0L) {
                ObservableBoolean loadingFlag;
                if (viewModel != null) {
                    loadingFlag = viewModel.loading;
                } else {
                    loadingFlag = null;
                }
                updateRegistration(1, loadingFlag);
                if (loadingFlag != null) {
                    loadingFlagAll = loadingFlag.get();
                } else {
                    loadingFlagAll = false;
                }
                if (loadingDirty != 0L) {
                    // 0x2000 is set only when loading is false; it is one of the two bits that
                    // mask 0x10002000 tests later.
                    dirtyFlags |= loadingFlagAll ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1022L) != 0L) {
                    dirtyFlags |= loadingFlagAll ? 0x400000L : 0x200000L;
                }
                notLoading = !loadingFlagAll;
                if ((dirtyFlags & 0x1422L) != 0L) {
                    // 0x10000000 is likewise set only when loading is false.
                    dirtyFlags |= notLoading ? 0x10000000L : 0x8000000L;
                }
                // For example, loading false or a missing flag gives the progress bar GONE, and
                // loading true gives VISIBLE. That value is applied only under mask 0x1022.
                if ((dirtyFlags & 0x1022L) != 0L && !loadingFlagAll) {
                    progressBarVisibility = View.GONE;
                } else {
                    progressBarVisibility = View.VISIBLE;
                }
            } else {
                loadingFlagAll = false;
                notLoading = false;
                progressBarVisibility = 0;
            }
            long bundleCategoryDirty = dirtyFlags & 0x1028L;
            if (bundleCategoryDirty != 0L) {
                ObservableBoolean bundleCategorySelectedFlag;
                if (viewModel != null) {
                    bundleCategorySelectedFlag = viewModel.bundleCategorySelected;
                } else {
                    bundleCategorySelectedFlag = null;
                }
                updateRegistration(3, bundleCategorySelectedFlag);
                boolean bundleCategorySelectedFlagAll;
                if (bundleCategorySelectedFlag != null) {
                    bundleCategorySelectedFlagAll = bundleCategorySelectedFlag.get();
                } else {
                    bundleCategorySelectedFlagAll = false;
                }
                if (bundleCategoryDirty != 0L) {
                    dirtyFlags |= bundleCategorySelectedFlagAll ? 0x1000000L : 0x800000L;
                }
                filterViewVisibility = bundleCategorySelectedFlagAll ? View.VISIBLE : View.GONE;
            } else {
                filterViewVisibility = 0;
            }
            if ((dirtyFlags & 0x1030L) != 0L) {
                ObservableInt selectedIndexField;
                if (viewModel != null) {
                    selectedIndexField = viewModel.selectedIndex;
                } else {
                    selectedIndexField = null;
                }
                // Registering moves the listener to the current selectedIndex field, and a null
                // view model reads as 0.
                updateRegistration(4, selectedIndexField);
                if (selectedIndexField != null) {
                    selectedIndex = selectedIndexField.get();
                } else {
                    selectedIndex = 0;
                }
            } else {
                selectedIndex = 0;
            }
            viewModelListItems = (dirtyFlags & 0x1820L) != 0L && viewModel != null ? viewModel.getListItems() : null;
        } else {
            viewModelSeriesNames = null;
            viewModelRecommendBrands = null;
            viewModelDataTrees = null;
            viewModelListItems = null;
            viewModelBrandNames = null;
            viewModelRecommendGoods = null;
            viewModelOnStoreClick = null;
            progressBarVisibility = 0;
            appBarLayoutVisibility = 0;
            modelRecyclerViewVisibility = 0;
            selectedIndex = 0;
            loadingFlagAll = false;
            notLoading = false;
            filterViewVisibility = 0;
            hasMoreFlagAll = false;
        }

        boolean recommendGoodsEmpty;
        // This is entered only when loading is false, so the emptiness of the goods list is
        // checked only after loading ends and otherwise stays false.
        if ((dirtyFlags & 0x10002000L) != 0L) {
            if (viewModel != null) {
                // Fetched again because the earlier read happens only under mask 0x1424, which is
                // not set when, say, only the loading bit 0x2 changed.
                viewModelRecommendGoods = viewModel.getRecommendGoods();
            }
            if (viewModelRecommendGoods != null) {
                recommendGoodsEmpty = viewModelRecommendGoods.isEmpty();
            } else {
                // A null list counts as not empty, so the goods list stays visible and the right
                // layout stays hidden.
                recommendGoodsEmpty = false;
            }
        } else {
            recommendGoodsEmpty = false;
        }
        long loadingBindDirty = dirtyFlags & 0x1422L;
        int filterRecyclerViewVisibility;
        int rightLayoutVisibility;
        if (loadingBindDirty != 0L) {
            // the goods list is hidden while loading or when it has no goods
            boolean hideFilterList;
            if (loadingFlagAll) {
                hideFilterList = true;
            } else {
                hideFilterList = recommendGoodsEmpty;
            }
            // the empty hint only shows once loading has finished
            if (!notLoading) {
                recommendGoodsEmpty = false;
            }
            if (loadingBindDirty != 0L) {
                dirtyFlags |= hideFilterList ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x1422L) != 0L) {
                dirtyFlags |= recommendGoodsEmpty ? 0x10000L : 0x8000L;
            }
            // For example, loading finished with an empty goods list gives the list GONE and the
            // right layout VISIBLE. While loading, both are GONE.
            filterRecyclerViewVisibility = hideFilterList ? View.GONE : View.VISIBLE;
            rightLayoutVisibility = recommendGoodsEmpty ? View.VISIBLE : View.GONE;
        } else {
            filterRecyclerViewVisibility = 0;
            rightLayoutVisibility = 0;
        }
        // Each view is written only when one of the bits it depends on is dirty, so views that
        // were not touched keep their state between passes.
        if ((dirtyFlags & 0x1028L) != 0L) {
            this.filterView.setVisibility(filterViewVisibility);
        }
        if ((dirtyFlags & 0x1120L) != 0L) {
            BillRecommendViewModel.bindBrandFilter(this.filterView, viewModelBrandNames);
        }
        if ((dirtyFlags & 0x1220L) != 0L) {
            BillRecommendViewModel.bindSeriesFilter(this.filterView, viewModelSeriesNames);
        }
        if ((dirtyFlags & 0x1030L) != 0L) {
            BillRecommendViewModel.bindMessageCount(this.firstBubbleImage, selectedIndex);
        }
        if ((dirtyFlags & 0x1021L) != 0L) {
            this.appBarLayout.setVisibility(appBarLayoutVisibility);
            this.modelRecyclerView.setVisibility(modelRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x1422L) != 0L) {
            this.rightLayout.setVisibility(rightLayoutVisibility);
            this.filterRecyclerView.setVisibility(filterRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0x1022L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x10a0L) != 0L) {
            BillRecommendViewModel.bindBrandList(this.brandRecyclerView, viewModelRecommendBrands);
        }
        if ((dirtyFlags & 0x1060L) != 0L) {
            BillRecommendViewModel.bindDataTrees(this.seriesRecyclerView, viewModelDataTrees);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            BillRecommendViewModel.bindItemList(this.modelRecyclerView, viewModelListItems);
        }
        if ((dirtyFlags & 0x1424L) != 0L) {
            // bindGoods receives the list together with hasMore, so a change to hasMore also sends
            // the current list again.
            BillRecommendViewModel.bindGoods(this.filterRecyclerView, viewModelRecommendGoods, hasMoreFlagAll);
        }
        if ((dirtyFlags & 0x1020L) != 0L) {
            // Null when the view model is null, which removes the click listener.
            this.confirmText.setOnClickListener(viewModelOnStoreClick);
        }
    }
    /**
     * Forwards clicks to onStoreClick of the view model it was last given; executeBindings reuses
     * one instance and points it at the current view model.
     */
    public static class StoreClickHandlerImpl implements View.OnClickListener {
        private BillRecommendViewModel value;
        public StoreClickHandlerImpl setValue(BillRecommendViewModel value) {
            // value may be null. So we need to remove the listener.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Expects value to be non-null, which holds because executeBindings attaches this
            // handler only after calling setValue with a non-null view model.
            this.value.onStoreClick(arg0);
        }
    }
}
