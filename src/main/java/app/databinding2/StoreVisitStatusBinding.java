/*
 * Binds a store-visit screen to a StorePlanViewModel. A plan flag sets the container's visibility,
 * and two title strings fill tvPrimary and tvSecondary. The planned and visited store counts drive
 * the pie chart, refresh colour, title text and title colour. The failed, loading and empty flags,
 * together with the planned-store list, drive the status view and recycler. setViewModel watches
 * the view model in slot 8, and executeBindings watches each of its observable fields in slots 0
 * to 7. Each slot's handler sets one bit of mDirtyFlags, and executeBindings snapshots the bits
 * and redoes only the view groups whose mask they hit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.visit.map.StorePlanViewModel;
import b.f.a.f.l.i.visitbinding.StoreVisitBindings;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.progress.KXPieChart;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class StoreVisitStatusBinding extends PieChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the status bar and title bar are found by id, in slots 9 and 10; the other slots, 0
        // to 8, come from tagged views.
        sViewsWithIds.put(R.id.v_status_bar, 9);
        sViewsWithIds.put(R.id.title_bar, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView tvPrimary;
    private final TextView tvSecondary;

    public StoreVisitStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StoreVisitStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, 0 to 8; the passed views become the superclass fields whose tags
        // are cleared below.
        super(bindingComponent, root, 9
            , (KXStatusView) bindings[3]
            , (KXPieChart) bindings[5]
            , (LuffyRecyclerView) bindings[2]
            , (RelativeLayout) bindings[4]
            , (SwipeRefreshLayout) bindings[1]
            , (TitleBar) bindings[10]
            , (TextView) bindings[6]
            , (View) bindings[9]
            );
        this.statusView.setTag(null);
        this.pieChart.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPrimary = (TextView) bindings[7];
        this.tvPrimary.setTag(null);
        this.tvSecondary = (TextView) bindings[8];
        this.tvSecondary.setTag(null);
        this.container.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x400 is in every group mask used by executeBindings (0x501, 0x502, 0x504, 0x548,
            // 0x7b0, 0x700), so a full refresh redoes every view.
            mDirtyFlags = 0x400L;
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
    public void setViewModel(StorePlanViewModel ViewModel) {
        // Watches the view model itself in slot 8, so its own property notifications arrive in
        // onChangeViewModel; a different view model replaces the previous registration.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 also lies in every group mask, so a new view model has all of its fields
            // re-read.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 hasPlan, 1 goalTitle, 2
        // classifyTitle, 3 planStoreCount, 4 failed, 5 loading, 6 visitedStoreCount, 7 empty, 8
        // the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePrimaryText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSecondaryText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCountDone((ObservableInt) object, fieldId);
            case 4 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeCountTotal((ObservableInt) object, fieldId);
            case 7 :
                return onChangeEditableFlag((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((StorePlanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        // Each handler like this one accepts only field id 0, the id sent when the observable's
        // value is set, and marks its own bit, from 0x1 for slot 0 up to 0x80 for slot 7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryText(ObservableField<String> PrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryText(ObservableField<String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountDone(ObservableInt CountDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFlag(ObservableBoolean EmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountTotal(ObservableInt CountTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditableFlag(ObservableBoolean EditableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StorePlanViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed and marks every group it feeds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Property id 40 marks only 0x200, which reaches just the 0x7b0 group (status view) and
        // the 0x700 group (recycler list).
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StorePlanViewModel viewModel = this.mViewModel;
        int viewModelVisitedStoreCountGet = 0;
        int viewModelPlanStoreCountGet = 0;
        boolean viewModelPlanStoreCountGt0 = false;
        boolean viewModelPlanStoresIsEmpty = false;
        boolean viewModelEmptyGet = false;
        boolean viewModelFailedGet = false;
        boolean viewModelLoadingGet = false;
        List<StoreVisit> viewModelPlanStores = null;
        int viewContainerVisibility = 0;
        java.lang.String viewModelGoalTitleGet = null;
        java.lang.String viewModelClassifyTitleGet = null;

        // 0x7ff is every bit from 0x1 through 0x400; with none of them set no value is read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x501 means hasPlan, the view model or a full refresh changed.
            if ((dirtyFlags & 0x501L) != 0) {
                ObservableBoolean viewModelHasPlan = null;
                if (viewModel != null) {
                    viewModelHasPlan = viewModel.hasPlan;
                }
                updateRegistration(0, viewModelHasPlan);
                boolean viewModelHasPlanGet = false;
                if (viewModelHasPlan != null) {
                    viewModelHasPlanGet = viewModelHasPlan.get();
                }
                if ((dirtyFlags & 0x501L) != 0) {
                    dirtyFlags |= viewModelHasPlanGet ? 0x1000L : 0x800L;
                }
                // The container shows (0) only when the plan flag is true and is GONE (8)
                // otherwise, including when the view model or the flag is null.
                viewContainerVisibility = viewModelHasPlanGet ? 0 : 8;
            }
            if ((dirtyFlags & 0x502L) != 0) {
                ObservableField<String> viewModelGoalTitle = null;
                if (viewModel != null) {
                    viewModelGoalTitle = viewModel.goalTitle;
                }
                updateRegistration(1, viewModelGoalTitle);
                if (viewModelGoalTitle != null) {
                    viewModelGoalTitleGet = viewModelGoalTitle.get();
                }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                ObservableField<String> viewModelClassifyTitle = null;
                if (viewModel != null) {
                    viewModelClassifyTitle = viewModel.classifyTitle;
                }
                updateRegistration(2, viewModelClassifyTitle);
                if (viewModelClassifyTitle != null) {
                    viewModelClassifyTitleGet = viewModelClassifyTitle.get();
                }
            }
            // 0x548 joins both count slots (0x8 and 0x40) with the view model and refresh bits, so
            // either count changing re-reads both, since the pie, refresh colour and title all
            // take the pair.
            if ((dirtyFlags & 0x548L) != 0) {
                ObservableInt viewModelPlanStoreCount = null;
                ObservableInt viewModelVisitedStoreCount = null;
                if (viewModel != null) {
                    viewModelPlanStoreCount = viewModel.planStoreCount;
                    viewModelVisitedStoreCount = viewModel.visitedStoreCount;
                }
                updateRegistration(3, viewModelPlanStoreCount);
                updateRegistration(6, viewModelVisitedStoreCount);
                if (viewModelPlanStoreCount != null) {
                    viewModelPlanStoreCountGet = viewModelPlanStoreCount.get();
                }
                if (viewModelVisitedStoreCount != null) {
                    viewModelVisitedStoreCountGet = viewModelVisitedStoreCount.get();
                }
                viewModelPlanStoreCountGt0 = viewModelPlanStoreCountGet > 0;
                if ((dirtyFlags & 0x548L) != 0) {
                    // 0x10000 records a positive planned count for the allStoresVisited test
                    // below; 0x8000 records the opposite.
                    dirtyFlags |= viewModelPlanStoreCountGt0 ? 0x10000L : 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7b0L) != 0) {
                ObservableBoolean viewModelFailed = null;
                ObservableBoolean viewModelLoading = null;
                ObservableBoolean viewModelEmpty = null;
                if (viewModel != null) {
                    viewModelFailed = viewModel.failed;
                    viewModelLoading = viewModel.loading;
                    // The list itself is not watched; it is fetched again whenever any 0x7b0 bit
                    // is set, for example by view-model property 40.
                    viewModelPlanStores = viewModel.getPlanStores();
                    viewModelEmpty = viewModel.empty;
                }
                updateRegistration(4, viewModelFailed);
                updateRegistration(5, viewModelLoading);
                updateRegistration(7, viewModelEmpty);
                if (viewModelFailed != null) {
                    viewModelFailedGet = viewModelFailed.get();
                }
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if (viewModelPlanStores != null) {
                    // A null list leaves isEmpty false.
                    viewModelPlanStoresIsEmpty = viewModelPlanStores.isEmpty();
                }
                if (viewModelEmpty != null) {
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                if ((dirtyFlags & 0x7b0L) != 0) {
                    dirtyFlags |= viewModelEmptyGet ? 0x4000L : 0x2000L;
                }
            }
        }
        // only true when there are planned stores and every one has been visited
        boolean allStoresVisited = (dirtyFlags & 0x10000L) != 0 && viewModelVisitedStoreCountGet >= viewModelPlanStoreCountGet;
        // With the empty flag set, showEmpty is whether the list really is empty: flag true with 0
        // stores gives true, flag true with 3 stores gives false, and flag false always gives
        // false.
        boolean showEmpty = ((dirtyFlags & 0x7b0L) != 0 && viewModelEmptyGet) ? viewModelPlanStoresIsEmpty : false;
        int titleTextColor = 0;
        if ((dirtyFlags & 0x548L) != 0) {
            // Keeps allStoresVisited false when the planned count is zero or negative.
            if (!viewModelPlanStoreCountGt0) {
                allStoresVisited = false;
            }
            if ((dirtyFlags & 0x548L) != 0) {
                dirtyFlags |= allStoresVisited ? 0x40000L : 0x20000L;
            }
            // Planned 5 and visited 5 picks c16; planned 5 and visited 3, or planned 0 and visited
            // 0, picks c6.
            titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, allStoresVisited ? R.color.c16 : R.color.c6);
        }
        if ((dirtyFlags & 0x7b0L) != 0) {
            // Gets the raw failed and loading flags, the filtered showEmpty, the list's own
            // emptiness, and null as the last argument.
            KXStatusView.setStatus(this.statusView, viewModelFailedGet, showEmpty, viewModelLoadingGet, viewModelPlanStoresIsEmpty, null);
        }
        if ((dirtyFlags & 0x548L) != 0) {
            // Counts are passed as read, with 0 for any missing observable.
            StoreVisitBindings.setVisitPie(this.pieChart, viewModelPlanStoreCountGet, viewModelVisitedStoreCountGet);
            StoreVisitBindings.setRefreshColor(this.refreshLayout, viewModelPlanStoreCountGet, viewModelVisitedStoreCountGet);
            this.titleText.setTextColor(titleTextColor);
            StoreVisitBindings.setVisitCountText(this.titleText, viewModelPlanStoreCountGet, viewModelVisitedStoreCountGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // The list reaches the recycler only on a new view model, property 40 or a full
            // refresh; failed, loading or empty changes re-read it but skip this setter.
            StoreVisitBindings.setRecyclerVisits(this.recyclerView, viewModelPlanStores);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrimary, viewModelGoalTitleGet);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondary, viewModelClassifyTitleGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.container.setVisibility(viewContainerVisibility);
        }
    }


}
