/*
 * Binds a department-rank list screen: it watches the presenter's exception, refreshing and
 * rankData observables and pushes their values into the pull-to-refresh recycler view. Each
 * observable change sets one bit in mDirtyFlags through onFieldChange, and requestRebind later
 * runs executeBindings. That pass takes and clears the bits under the lock, then re-reads only the
 * groups whose bits are set. Bit 0x10 means a full refresh and is part of every mask. Until
 * setPresenter is called, both view helpers get false and null values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.achievement.AchievementRank;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import app.achievement.viewmodel.DepartmentRankViewModel;

public class AchievementRankBinding2 extends PtrListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts title_bar in slot 2 of the array that mapBindings fills; slot 0 is the root layout
        // and slot 1 the recycler view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
    }

    private final LinearLayout rootLayout;
    // one bit per observed field (and the view model) whose bound views need refreshing
    private long mDirtyFlags = -1L;

    public AchievementRankBinding2(DataBindingComponent bindingComponent, View view) {
        // 3 is the size of that array: root, recycler view, title bar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private AchievementRankBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, 0 through 3, that onFieldChange handles.
        super(bindingComponent, root, 4
                , (PtrLuffyRecyclerView) bindings[1]
                , (TitleBar) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x10 is in every mask of executeBindings, so it alone
            // re-reads all observables and redoes both view updates.
            mDirtyFlags = 16;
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
        // localFieldId is the id given to updateRegistration: 0 exception, 1 presenter, 2
        // rankData, 3 refreshing; an unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeErrorObservable((ObservableField<ApiException>) object, fieldId);
            case 1:
                return onChangeViewModel((DepartmentRankViewModel) object, fieldId);
            case 2:
                return onChangeRankObservable((ObservableField<AchievementRank>) object, fieldId);
            case 3:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorObservable(ObservableField<ApiException> object, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks it dirty; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DepartmentRankViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRankObservable(ObservableField<AchievementRank> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean loadingFlag = null;
        ObservableField<ApiException> errorObservable = null;
        DepartmentRankViewModel viewModel = presenter;
        ObservableField<AchievementRank> rankObservable = null;
        boolean loadingFlagGet = false;
        AchievementRank rankObservableGet = null;
        ApiException errorObservableGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1b covers exception (0x1), presenter (0x2), refreshing (0x8) and full refresh
            // (0x10).
            if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.exception
                    errorObservable = viewModel.exception;
                    // read viewModel.refreshing
                    loadingFlag = viewModel.refreshing;
                }

                // Re-registering moves the listeners to the current presenter's observables;
                // passing null drops the old listener, so a replaced presenter stops driving
                // updates.
                updateRegistration(0, errorObservable);
                updateRegistration(3, loadingFlag);

                if (errorObservable != null) {
                    errorObservableGet = errorObservable.get();
                }
                if (loadingFlag != null) {
                    loadingFlagGet = loadingFlag.get();
                }
            }
            // 0x16 covers presenter (0x2), rankData (0x4) and full refresh. For example, if only
            // rankData changed, the bits are 0x4, and the exception and refreshing block above is
            // skipped.
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rankData
                    rankObservable = viewModel.rankData;
                }

                updateRegistration(2, rankObservable);

                if (rankObservable != null) {
                    rankObservableGet = rankObservable.get();
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Receives null when there is no presenter or its rankData holds nothing.
            DepartmentRankViewModel.bindRank(this.recyclerView, rankObservableGet);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            BaseListViewModel.updateRecyclerState(this.recyclerView, loadingFlagGet, errorObservableGet);
        }
    }

    @Override
    public void setPresenter(DepartmentRankViewModel presenter) {
        // Moves the id-1 listener to the new presenter, then flags 0x2, which both masks include,
        // so both groups are re-read.
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        // Tells listeners of this binding that property 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
