/*
 * Keeps a goods search screen's views in step with a GoodsSelectViewModel. It drives the search
 * box text, the left icon's click handler, and the recycler view's visibility, goods list and
 * refresh, load-more and error state. Each observable it watches is registered under a local id.
 * When one changes, onFieldChange sets that id's bit in dirtyFlags and a rebind is requested.
 * executeBindings later takes and clears those bits, re-reads only the values whose bits are set,
 * and pushes each value to the views it feeds. setModel swaps the model and marks everything that
 * depends on it as dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.ui.filter.select.GoodsSelectViewModel;

import java.util.List;

public class GoodsSearchBinding extends SearchListBinding {

    /**
     * Null because the layout declares no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Puts the views found by id into slots 4 to 8 of the bindings array; executeBindings never
     * writes to these views, and slots 0 to 3 are filled by mapBindings for the bound views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_bar, 4);
        viewIdMap.put(R.id.rl_serach, 5);
        viewIdMap.put(R.id.iv_search_goods, 6);
        viewIdMap.put(R.id.iv_clear_goods, 7);
        viewIdMap.put(R.id.v_search_line, 8);
    }

    // listeners
    private GoodsSearchBinding.ViewModelClickListener clickListener;

    /**
     * Bit set of pending updates, guarded by this: 0x1 selectedAll, 0x2 refreshing, 0x4 keyword,
     * 0x8 loadingMore, 0x10 exception, 0x20 model replaced, 0x40 goods list property, 0x80 full
     * rebind. Starting at -1 marks every bit until the constructor's invalidateAll narrows it to
     * 0x80.
     */
    private long dirtyFlags = -1L;

    public GoodsSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 3 hold the container, left icon, search input and recycler view, and 4
        // to 8 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private GoodsSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable ids, 0 to 5, that onFieldChange handles; the casts
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 6
                , (EditText) bindings[2]
                , (ImageView) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (PtrLuffyRecyclerView) bindings[3]
                , (RelativeLayout) bindings[5]
                , (TitleBar) bindings[4]
                , (View) bindings[8]
        );
        // Once the bound views are mapped, their tags are cleared; the binding reaches them
        // through fields from here on.
        this.searchInput.setTag(null);
        this.leftIcon.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; values reach the views only when executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x80 left by the constructor, means executeBindings still
            // has work to do.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them: 0x80 alone falls inside every mask
            // executeBindings tests, so every view update runs on the next pass.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Returning true tells the library
        // that a bit was set and a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeShowSearch((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeKeyword((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeClearVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeLoadError((ObservableField<com.telveto.salesman.network.bean.ApiException>) object, fieldId);
            case 5 :
                return onChangeGoodsViewModel((GoodsSelectViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Registered in executeBindings for viewModel.selectedAll; its bit 0x1 lies only in mask 0xa1,
     * the recycler view's visibility.
     */
    private boolean onChangeSearchFocus(ObservableBoolean SearchFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.refreshing; bit 0x2 feeds mask 0xba, the recycler state update.
     */
    private boolean onChangeShowSearch(ObservableBoolean ShowSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.keyword; bit 0x4 feeds mask 0xa4, the search input text.
     */
    private boolean onChangeKeyword(ObservableField<java.lang.String> Keyword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.loadingMore; bit 0x8 feeds mask 0xba together with refreshing and
     * the error.
     */
    private boolean onChangeClearVisible(ObservableBoolean ClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.exception; bit 0x10 also feeds mask 0xba.
     */
    private boolean onChangeLoadError(ObservableField<com.telveto.salesman.network.bean.ApiException> LoadError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the model object itself changed, and 0x20 reaches every update; bit 0x40
     * lies only in mask 0xe0, so that property change re-reads the goods list and leaves the other
     * views alone.
     */
    private boolean onChangeGoodsViewModel(GoodsSelectViewModel obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // property id 39 is the goods list of the view model
        if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them in one locked step, so a change that arrives while the
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GoodsSelectViewModel viewModel = model;
        GoodsSearchBinding.ViewModelClickListener viewModelClickListener;
        List viewModelGoodsList;
        int visibilityRecyclerView;
        boolean viewModelRefreshing;
        ApiException viewModelLoadError;
        String viewModelKeyword;
        boolean viewModelLoadingMore;

        // 0xff covers every bit; with none set, all locals fall back to defaults and no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0L) {
            // The listener object is created once and reused; setValue swaps its target and
            // returns null for a null model, which clears the icon's click handler.
            if ((dirtyFlags & 0xa0L) != 0L && viewModel != null) {
                GoodsSearchBinding.ViewModelClickListener bindingViewModelClickListener = clickListener;
                if (bindingViewModelClickListener == null) {
                    bindingViewModelClickListener = new GoodsSearchBinding.ViewModelClickListener();
                    clickListener = bindingViewModelClickListener;
                }
                viewModelClickListener = bindingViewModelClickListener.setValue(viewModel);
            } else {
                viewModelClickListener = null;
            }
            // Re-read on a model swap (0x20), a full rebind (0x80) or a goods list property change
            // (0x40); null when there is no model.
            viewModelGoodsList = (dirtyFlags & 0xe0L) != 0L && viewModel != null ? viewModel.getGoodsList() : null;
            long listVisibleFlags = dirtyFlags & 0xa1L;
            if (listVisibleFlags != 0L) {
                ObservableBoolean listVisible;
                if (viewModel != null) {
                    listVisible = viewModel.selectedAll;
                } else {
                    listVisible = null;
                }
                // Registering under id 0 moves the listener to the current model's field; passing
                // null drops the listener from the previous object.
                updateRegistration(0, listVisible);
                boolean isListVisible;
                if (listVisible != null) {
                    isListVisible = listVisible.get();
                } else {
                    isListVisible = false;
                }
                if (listVisibleFlags != 0L) {
                    dirtyFlags |= isListVisible ? 0x200L : 0x100L;
                }
                // Example: selectedAll true gives VISIBLE; false, or no model at all, gives GONE.
                if (!isListVisible) {
                    visibilityRecyclerView = View.GONE;
                } else {
                    visibilityRecyclerView = View.VISIBLE;
                }
            } else {
                visibilityRecyclerView = 0;
            }
            // The three values are read together because updateRecyclerStateWithFlag takes all of
            // them at once, so a change to any one re-reads and re-sends all three.
            if ((dirtyFlags & 0xbaL) != 0L) {
                ObservableBoolean refreshing;
                ObservableBoolean loadingMore;
                ObservableField<ApiException> loadError;
                if (viewModel != null) {
                    refreshing = viewModel.refreshing;
                    loadingMore = viewModel.loadingMore;
                    loadError = viewModel.exception;
                } else {
                    refreshing = null;
                    loadingMore = null;
                    loadError = null;
                }
                // Ids 1, 3 and 4 lead to handlers that set 0x2, 0x8 and 0x10, each inside mask
                // 0xba.
                updateRegistration(1, refreshing);
                updateRegistration(3, loadingMore);
                updateRegistration(4, loadError);
                viewModelRefreshing = refreshing != null ? refreshing.get() : false;
                if (loadingMore != null) {
                    viewModelLoadingMore = loadingMore.get();
                } else {
                    viewModelLoadingMore = false;
                }
                viewModelLoadError = loadError != null ? loadError.get() : null;
            } else {
                viewModelRefreshing = false;
                viewModelLoadError = null;
                viewModelLoadingMore = false;
            }
            if ((dirtyFlags & 0xa4L) != 0L) {
                ObservableField<String> keyword;
                if (viewModel != null) {
                    keyword = viewModel.keyword;
                } else {
                    keyword = null;
                }
                updateRegistration(2, keyword);
                if (keyword != null) {
                    viewModelKeyword = keyword.get();
                } else {
                    viewModelKeyword = null;
                }
            } else {
                viewModelKeyword = null;
            }
        } else {
            viewModelKeyword = null;
            viewModelClickListener = null;
            viewModelGoodsList = null;
            viewModelRefreshing = false;
            visibilityRecyclerView = 0;
            viewModelLoadError = null;
            viewModelLoadingMore = false;
        }
        // Each view update is gated by the same mask used to compute its value, so the defaults
        // from skipped branches never reach a view. Example: a keyword change alone sets 0x4,
        // which only 0xa4 matches, so only the search text is rewritten.
        if ((dirtyFlags & 0xa4L) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelKeyword);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.leftIcon.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.recyclerView.setVisibility(visibilityRecyclerView);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // Hands the list, or null when there is no model, to the view model's static binder
            // for the recycler view.
            GoodsSelectViewModel.bindGoods(this.recyclerView, viewModelGoodsList);
        }
        if ((dirtyFlags & 0xbaL) != 0L) {
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelRefreshing, viewModelLoadError, viewModelLoadingMore);
        }
    }

    /**
     * Forwards clicks on the left icon to the model's onBackClick; setValue sets the target before
     * the listener is attached.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private GoodsSelectViewModel value;
        public ViewModelClickListener setValue(GoodsSelectViewModel value) {
            this.value = value;
        // Returning null for a null model lets the caller pass the result straight to
        // setOnClickListener to remove the handler.
        return  (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
        }
    }

    @Override
    public void setModel(GoodsSelectViewModel Model) {
        this.updateRegistration(5, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
