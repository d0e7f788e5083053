/*
 * Binds an AchievementRankViewModel to a layout holding a pull-to-refresh recycler view and a
 * title bar. setViewModel and the observable callbacks record changes as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the view-model fields whose bits are set, and re-registers listeners on them. It
 * then pushes the values into the recycler view through bindRank and updateRecyclerState. Bits 0
 * to 3 follow the four observed slots, and bit 4 forces a full pass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.achievement.viewmodel.AchievementRankViewModel;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.achievement.AchievementRank;
import com.telveto.salesman.network.bean.ApiException;

public class AchievementRankBinding extends PtrRecyclerTitleBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.telveto.salesman.R.id.title_bar, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mRootLayout;

  public AchievementRankBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into an array of three slots, which the private constructor
    // then casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AchievementRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 passed up is the number of observable slots this binding tracks, matching slots 0 to 3
    // used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 4
        , (com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView) bindings[1]
        , (com.telveto.salesman.ui.TitleBar) bindings[2]
        );
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.ptrRecyclerView.setTag(null);
    setRootTag(root);
    // Sets only the full-refresh bit 0x10, and every mask in executeBindings contains it, so the
    // first pass reads and writes everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because bit 0x10 alone already selects every branch.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do; the lock is the same one the
      // writers of mDirtyFlags take.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AchievementRankViewModel ViewModel) {
    // Moves the slot-1 listener to the new view model, so later whole-object change notifications
    // from it reach onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is in both masks 0x1b and 0x16, so a new view model re-reads all three
      // observables.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  /**
   * @return true if the field data was set, false otherwise
   */
  private boolean onChangeViewModelErrorState(ObservableField<ApiException> viewModelErrorState, int fieldId) {
    // Only property id 0, a change of the whole value, marks bit 0x1; any other id returns false
    // and requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRankState(ObservableField<AchievementRank> viewModelRankState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingFlag(ObservableBoolean viewModelLoadingFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(AchievementRankViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration: 0 error, 1 view model, 2 rank,
    // 3 loading; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelErrorState((ObservableField<ApiException>) object, fieldId);
      case 1 :
        return onChangeViewModel((AchievementRankViewModel) object, fieldId);
      case 2 :
        return onChangeViewModelRankState((ObservableField<AchievementRank>) object, fieldId);
      case 3 :
        return onChangeViewModelLoadingFlag((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives during binding sets fresh bits
    // and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<com.telveto.salesman.network.bean.ApiException> viewModelErrorState = null;
    com.telveto.salesman.network.bean.ApiException viewModelErrorStateGet = null;
    boolean viewModelLoadingFlagBoolean = false;
    AchievementRankViewModel viewModel = this.mViewModel;
    androidx.databinding.ObservableField<com.telveto.salesman.model.bean.achievement.AchievementRank> viewModelRankState = null;
    androidx.databinding.ObservableBoolean viewModelLoadingFlag = null;
    com.telveto.salesman.model.bean.achievement.AchievementRank viewModelRankStateGet = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // Mask 0x1b covers error, view model, loading and full refresh; error and loading are read
        // together because updateRecyclerState needs both. Example: if only loading changed,
        // dirtyFlags is 0x8, so 0x8 & 0x1b is non-zero here while 0x8 & 0x16 is zero and bindRank
        // is skipped.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.error
                    viewModelErrorState = viewModel.exception;
                    // read viewModel.loading
                    viewModelLoadingFlag = viewModel.refreshing;
                }
                // Registering a field, even a null one, moves or drops the listener in that slot,
                // so the observables of a replaced view model stop triggering rebinds.
                updateRegistration(0, viewModelErrorState);
                updateRegistration(3, viewModelLoadingFlag);


                if (viewModelErrorState != null) {
                    // read viewModel.error.get()
                    viewModelErrorStateGet = viewModelErrorState.get();
                }


                if (viewModelLoadingFlag != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingFlagBoolean = viewModelLoadingFlag.get();
                }
        }
        // Mask 0x16 covers rank data, the view model and full refresh.
        if ((dirtyFlags & 0x16L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.rankData
                        viewModelRankState = viewModel.rankData;
                    }
                updateRegistration(2, viewModelRankState);


                    if (viewModelRankState != null) {
                        // read viewModel.rankData.get()
                        viewModelRankStateGet = viewModelRankState.get();
                    }
        }
    }
    if ((dirtyFlags & 0x16L) != 0) {

        // Receives null when the view model, its rank field or the stored value is null.
        AchievementRankViewModel.bindRank(this.ptrRecyclerView, viewModelRankStateGet);
    }
    if ((dirtyFlags & 0x1bL) != 0) {

        // Loading defaults to false and error to null when the view model or its fields are
        // missing.
        BaseListViewModel.updateRecyclerState(this.ptrRecyclerView, viewModelLoadingFlagBoolean, viewModelErrorStateGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.error
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.rankData
      flag 3 (0x8L): viewModel.loading
      flag 4 (0x10L): null
    flag mapping end*/
}
