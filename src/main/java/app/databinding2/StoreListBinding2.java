/*
 * Binds the store list screen to a StoreDetailViewModel2. It drives the title text and click, the
 * store list, the status view, the recycler's loading state, the empty text, and the visibility of
 * the content frame and line. onFieldChange turns each registered observable's change into a bit
 * of mDirtyFlags. executeBindings takes those bits, re-reads only the affected observables,
 * re-registers listeners on them, and applies each view update whose mask matches. Bit 0x100 means
 * a full refresh and is in every mask. The content frame and line show only while operateVisible
 * is true and loading is false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;
import app.store.detail.viewmodel.StoreDetailViewModel2;

import java.util.List;

public class StoreListBinding2 extends FrameStatusListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 hold views looked up by id only; slots 0 to 6 are the views that receive
        // bound values.
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.iv_left_icon, 9);
        sViewsWithIds.put(R.id.ib_back, 10);
    }

    /**
     * Reused across passes: executeBindings repoints it at the current view model instead of
     * creating a new listener each time.
     */
    private OnClickListenerImpl mOnClickListener;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final View lineView;
    // one bit per observed field (and the view model) whose bound views need refreshing
    private long mDirtyFlags = -1L;

    public StoreListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private StoreListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 through 6.
        super(bindingComponent, root, 7
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[9]
                , (KXStatusView) bindings[4]
                , (RelativeLayout) bindings[7]
                , (LuffyRecyclerView) bindings[3]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[5]
        );
        this.contentLayout.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.lineView = (View) bindings[6];
        this.lineView.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is bit 8, which every mask in executeBindings includes, so one full pass
            // re-reads and reapplies everything.
            mDirtyFlags = 256;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls in executeBindings: 0 title, 1 failed, 2
        // loading, 3 operateVisible, 4 empty, 5 view model, 6 store.
        switch (localFieldId) {
            case 0:
                return onChangeKeywordObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeHasMoreFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeRefreshFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((StoreDetailViewModel2) object, fieldId);
            case 6:
                return onChangeTitleObservable((ObservableField<StoreLibrary>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKeywordObservable(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasMoreFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StoreDetailViewModel2 object, int fieldId) {
        // Property id 1 on the view model sets its own bit, 0x80. Only the status mask (0x1b6) and
        // the list mask (0x1a0) include it, so this change re-reads storeItems and the status
        // flags but not the title, store or click.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleObservable(ObservableField<StoreLibrary> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the bits under the lock lets changes made during this pass set new bits and
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreDetailViewModel2 viewModel = presenter;
        OnClickListenerImpl clickListener = null;
        List<Object> viewModelStoreItems = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelEmptyGet = false;
        String keywordObservableGet = null;
        boolean viewModelOperateVisibleGet = false;
        String storeTitle = null;
        boolean viewModelStoreItemsEmpty = false;
        boolean viewModelFailedGet = false;
        boolean viewModelLoadingGet = false;

        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x1b6 covers failed (0x2), loading (0x4), empty (0x10), view model (0x20), property
            // 1 (0x80) and full refresh (0x100).
            long statusFlags = dirtyFlags & 0x1b6L;
            if (statusFlags != 0) {
                ObservableBoolean viewModelFailed = null;
                ObservableBoolean viewModelEmpty = null;

                if (viewModel != null) {
                    // read viewModel.storeItems
                    viewModelStoreItems = viewModel.getStoreItems();
                    // read viewModel.failed
                    viewModelFailed = viewModel.failed;
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                    // read viewModel.empty
                    viewModelEmpty = viewModel.empty;
                }

                // Ids 1, 2 and 4 must match the cases in onFieldChange; with no view model, these
                // null registrations drop the old listeners.
                updateRegistration(1, viewModelFailed);
                updateRegistration(2, viewModelLoading);
                updateRegistration(4, viewModelEmpty);

                // A missing list or missing flag reads as false here.
                viewModelStoreItemsEmpty = viewModelStoreItems != null ? viewModelStoreItems.isEmpty() : false;
                viewModelFailedGet = viewModelFailed != null ? viewModelFailed.get() : false;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if (viewModelEmpty != null) {
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                if (statusFlags != 0) {
                    if (viewModelEmptyGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            // 0x121 covers title (0x1), view model (0x20) and full refresh.
            if ((dirtyFlags & 0x121L) != 0) {
                ObservableField<String> keywordObservable = null;

                if (viewModel != null) {
                    // read viewModel.title
                    keywordObservable = viewModel.title;
                }

                updateRegistration(0, keywordObservable);

                if (keywordObservable != null) {
                    keywordObservableGet = keywordObservable.get();
                }
            }
            // 0x12c covers loading (0x4), operateVisible (0x8), view model and full refresh;
            // loading is in this mask because it decides the frame's visibility.
            long operateFlags = dirtyFlags & 0x12cL;
            if (operateFlags != 0) {
                ObservableBoolean viewModelOperateVisible = null;

                if (viewModel != null) {
                    // read viewModel.operateVisible
                    viewModelOperateVisible = viewModel.operateVisible;
                }

                updateRegistration(3, viewModelOperateVisible);

                if (viewModelOperateVisible != null) {
                    viewModelOperateVisibleGet = viewModelOperateVisible.get();
                }
                if (operateFlags != 0) {
                    if (viewModelOperateVisibleGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x160 covers store (0x40), view model and full refresh.
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableField<StoreLibrary> titleObservable = null;

                if (viewModel != null) {
                    // read viewModel.store
                    titleObservable = viewModel.store;
                }

                updateRegistration(6, titleObservable);

                Store titleObservableGet = null;
                if (titleObservable != null) {
                    titleObservableGet = titleObservable.get();
                }
                // storeTitle stays null when the store field or its value is null, and that null
                // is what emptyTextView receives.
                if (titleObservableGet != null) {
                    storeTitle = titleObservableGet.getTitle();
                }
            }
            // With no view model, clickListener stays null, so the title's click listener is
            // cleared.
            if ((dirtyFlags & 0x120L) != 0 && viewModel != null) {
                // read viewModel::onPoolActionClick
                clickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(viewModel));
            }
        }
        // the operate views only show while the store is not loading
        boolean notLoading = false;
        // 0x4000 is set above only when operateVisible is true, so loading is read here only in
        // that case; otherwise notLoading stays false. Registering id 2 again keeps the loading
        // listener even when the status block was skipped.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            updateRegistration(2, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
            notLoading = !viewModelLoadingGet;
        }
        // True only when the status bits are dirty, empty is true, and the list exists and is
        // empty. For example, empty true with a three-item list gives false.
        boolean showEmpty = (dirtyFlags & 0x1b6L) != 0 ? viewModelEmptyGet ? viewModelStoreItemsEmpty : false : false;
        long visibilityFlags = dirtyFlags & 0x12cL;
        int operateVisibility;
        // Worked cases: operateVisible true and loading false gives VISIBLE. operateVisible true
        // with loading true gives GONE, and so does operateVisible false.
        if (visibilityFlags != 0) {
            if (!viewModelOperateVisibleGet) {
                notLoading = false;
            }
            if (visibilityFlags != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            operateVisibility = notLoading ? View.VISIBLE : View.GONE;
        } else {
            // This value is never applied, since the setVisibility calls below need the same mask
            // that leads here.
            operateVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x12cL) != 0) {
            this.contentLayout.setVisibility(operateVisibility);
            this.lineView.setVisibility(operateVisibility);
        }
        if ((dirtyFlags & 0x1b6L) != 0) {
            // With no view model, all four flags passed here are false.
            KXStatusView.bindStatus(this.statusView, viewModelFailedGet, showEmpty, viewModelLoadingGet, viewModelStoreItemsEmpty, null);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, keywordObservableGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Also runs when only property 1 changed (0x80); the list is null when there is no
            // view model.
            StoreDetailViewModel2.bindDataList(this.recyclerView, viewModelStoreItems);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            // Only the loading flag varies; the first two arguments are always false.
            LuffyRecyclerView.updateState(this.recyclerView, false, false, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.emptyTextView, storeTitle);
        }
    }

    @Override
    public void setViewModel(StoreDetailViewModel2 viewModel) {
        // Registers the model under id 5 so its property changes reach onChangeViewModel, then
        // flags 0x20, which appears in every mask, so all groups are re-read for the new model.
        updateRegistration(5, viewModel);
        this.presenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Holds the current view model and forwards title clicks to its onPoolActionClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private StoreDetailViewModel2 viewModel;
        @Override
        public void onClick(View view) { viewModel.onPoolActionClick(view);
        }
        /**
         * Stores the value even when it is null, but then returns null, so the caller sets no
         * listener.
         */
        public OnClickListenerImpl setValue(StoreDetailViewModel2 value) { this.viewModel = value;
        return value == null ? null : this; }
    }
}
