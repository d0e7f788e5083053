/*
 * Binds one goods collection row to a GoodsCollectionItemViewModel: the model's expandedState
 * drives the divider, and its selectedResult drives the picture, the status icon, the texts, the
 * success and failure containers, the remark colour and the progress bar. Changes come in three
 * ways: setViewModel, and the two observables routed through onFieldChange by local field id. Each
 * of them only ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock, recomputes only the groups whose bits are set, and writes the
 * results to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.store.visit.map.GoodsCollectionItemViewModel;

public class StoreGoodsCollectionItemBinding extends StoreGoodsCollectionItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only rl_goods is looked up by id, landing in slot 12 of the 13-slot bindings array;
   * mapBindings fills slots 0 to 11 from the layout itself.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(com.telveto.salesman.R.id.rl_goods, 12);
  }

  // views
  @NonNull
  private final EasySimpleDraweeView picImage;

  @NonNull
  private final LinearLayout failureContainer;

  @NonNull
  private final TextView barcodeLabel;

  @NonNull
  private final TextView barcodeView;

  @NonNull
  private final LinearLayout successContainer;

  @NonNull
  private final View divider;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final TextView brandView;

  @NonNull
  private final TextView titleView;

  @NonNull
  private final TextView remarkView;

  // dirty flags: 0x1 viewModel.expandedState, 0x2 viewModel.selectedResult, 0x4 viewModel
  private long mDirtyFlags = -1L;

  public StoreGoodsCollectionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private StoreGoodsCollectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of local observable fields: id 0 for expandedState and id 1 for
    // selectedResult, matching the cases in onFieldChange. The casts pass the status icon (slot
    // 10), the progress bar (slot 2) and rl_goods (slot 12) in the base constructor's parameter
    // order.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.RelativeLayout) bindings[12]
        );
    this.statusIcon.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.picImage = (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[1];
    this.picImage.setTag(null);
    this.divider = (android.view.View) bindings[11];
    this.divider.setTag(null);
    this.successContainer = (android.widget.LinearLayout) bindings[3];
    this.successContainer.setTag(null);
    this.titleView = (android.widget.TextView) bindings[4];
    this.titleView.setTag(null);
    this.barcodeView = (android.widget.TextView) bindings[5];
    this.barcodeView.setTag(null);
    this.brandView = (android.widget.TextView) bindings[6];
    this.brandView.setTag(null);
    this.failureContainer = (android.widget.LinearLayout) bindings[7];
    this.failureContainer.setTag(null);
    this.barcodeLabel = (android.widget.TextView) bindings[8];
    this.barcodeLabel.setTag(null);
    this.remarkView = (android.widget.TextView) bindings[9];
    this.remarkView.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    // Invalidating at the end means the first pass writes every view even before a view model is
    // set, and without one the views get the defaults computed in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidate-all bit, above the three listed in the field's comment; every mask
        // in executeBindings (0xf, 0xd, 0xe) includes it, so it refreshes both view groups.
        mDirtyFlags = 0x8L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the expandedState observable and 1 the selectedResult field, as registered by
    // updateRegistration in executeBindings; returning true tells the base class to schedule a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowDivider((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelResult((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowDivider(androidx.databinding.ObservableBoolean ViewModelShowDivider, int fieldId) {
    // Only fieldId 0, the observable's whole value changing, sets the bit; any other property id
    // is ignored and returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelResult(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult> ViewModelResult, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable GoodsCollectionItemViewModel ViewModel) {
    // Bit 0x4 is in both 0xd and 0xe, so a new model refreshes the divider and the result views in
    // one pass; notifyPropertyChanged then tells property listeners on this binding that the
    // variable changed.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock, so a change that arrives while the views are
    // being written sets fresh bits and schedules another pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views get when the model, an observable or its value is null:
    // divider GONE, success container GONE, failure container VISIBLE, progress bar GONE, remark
    // colour c7 and null texts.
    boolean viewModelShowDivider = false;
    boolean viewModelResultGetIsLoading = false;
    int viewModelShowDividerViewVISIBLEViewGONE = 0;
    StoreGoodsCollectionTaskGoodsResult viewModelResultGet = null;
    boolean viewModelResultGetIsResultSuccess = false;
    int viewModelResultGetIsLoadingRemarkViewColorC6RemarkViewColorC7 = 0;
    int viewModelResultGetIsResultSuccessViewVISIBLEViewGONE = 0;
    int viewModelResultGetIsResultSuccessViewGONEViewVISIBLE = 0;
    String viewModelResultGetBarcodeFormat = null;
    int viewModelResultGetIsLoadingProgressBarVISIBLEViewGONE = 0;
    boolean viewModelResultGetIsLoadingStatus = false;
    String viewModelResultGetActuallyRemark = null;
    String viewModelResultGetTitle = null;
    String viewModelResultGetPic = null;
    String viewModelResultGetBrandFormat = null;
    GoodsCollectionItemViewModel viewModel = this.viewModel;
    ObservableBoolean viewModelShowDividerGet = null;
    ObservableField<StoreGoodsCollectionTaskGoodsResult> viewModelSelectedResult = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is 0x1 | 0x4 | 0x8, meaning expandedState changed, the model was replaced or
      // everything was invalidated. For example, a selectedResult change alone sets only 0x2, and
      // 0x2 & 0xd is 0, so this group is skipped and the divider keeps its state.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.expandedState
          viewModelShowDividerGet = viewModel.expandedState;
        }
        // Re-registers local field 0 on the current model's expandedState, so after setViewModel
        // it is the new model's observable that triggers onFieldChange; passing null drops the
        // registration.
        updateRegistration(0, viewModelShowDividerGet);

        if (viewModelShowDividerGet != null) {
          // read viewModel.expandedState.get()
          viewModelShowDivider = viewModelShowDividerGet.get();
        }
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModelShowDivider) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
        // read viewModel.expandedState.get() ? View.VISIBLE : View.GONE
        viewModelShowDividerViewVISIBLEViewGONE = ((viewModelShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }

      // 0xe is 0x2 | 0x4 | 0x8; a change to expandedState alone (0x1) gives 0x1 & 0xe = 0, so the
      // result reads and every write to the result views are skipped.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.selectedResult
          viewModelSelectedResult = viewModel.selectedResult;
        }
        // Same as for field 0: the listener follows whichever selectedResult field the current
        // model holds.
        updateRegistration(1, viewModelSelectedResult);

        if (viewModelSelectedResult != null) {
          // read viewModel.selectedResult.get()
          viewModelResultGet = viewModelSelectedResult.get();
        }

        // isLoading() is read twice into separate locals: the first picks the remark colour and
        // the second the progress bar visibility.
        if (viewModelResultGet != null) {
          // read viewModel.selectedResult.get().isLoading()
          viewModelResultGetIsLoading = viewModelResultGet.isLoading();
          // read viewModel.selectedResult.get().brandFormat
          viewModelResultGetBrandFormat = viewModelResultGet.getBrandFormat();
          // read viewModel.selectedResult.get().isResultSuccess()
          viewModelResultGetIsResultSuccess = viewModelResultGet.isResultSuccess();
          // read viewModel.selectedResult.get().title
          viewModelResultGetTitle = viewModelResultGet.getTitle();
          // read viewModel.selectedResult.get().isLoading()
          viewModelResultGetIsLoadingStatus = viewModelResultGet.isLoading();
          // read viewModel.selectedResult.get().barcodeFormat
          viewModelResultGetBarcodeFormat = viewModelResultGet.getBarcodeFormat();
          // read viewModel.selectedResult.get().actuallyRemark
          viewModelResultGetActuallyRemark = viewModelResultGet.getActuallyRemark();
          // read viewModel.selectedResult.get().pic
          viewModelResultGetPic = viewModelResultGet.getPic();
        }

        if ((dirtyFlags & 0xeL) != 0) {
          if(viewModelResultGetIsLoading) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          if(viewModelResultGetIsResultSuccess) {
              dirtyFlags |= 0x80L;
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x40L;
              dirtyFlags |= 0x100L;
          }
        }
        if ((dirtyFlags & 0xeL) != 0) {
          if(viewModelResultGetIsLoadingStatus) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }
        // read viewModel.selectedResult.get().isLoading() ? @color/c6 : @color/c7
        viewModelResultGetIsLoadingRemarkViewColorC6RemarkViewColorC7 = ((viewModelResultGetIsLoading) ? (ViewDataBinding.getColorFromResource(remarkView, R.color.c6)) : (ViewDataBinding.getColorFromResource(remarkView, R.color.c7)));
        // read viewModel.selectedResult.get().isResultSuccess() ? View.GONE : View.VISIBLE
        viewModelResultGetIsResultSuccessViewGONEViewVISIBLE = ((viewModelResultGetIsResultSuccess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read viewModel.selectedResult.get().isResultSuccess() ? View.VISIBLE : View.GONE
        viewModelResultGetIsResultSuccessViewVISIBLEViewGONE = ((viewModelResultGetIsResultSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.selectedResult.get().isLoading() ? View.VISIBLE : View.GONE
        viewModelResultGetIsLoadingProgressBarVISIBLEViewGONE = ((viewModelResultGetIsLoadingStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    // Runs on the same mask as the compute block above, so when it is skipped the views keep their
    // last values and the locals' defaults are never written.
    if ((dirtyFlags & 0xeL) != 0) {
      // The status icon is set by the view model's static helper from the whole result object,
      // which is null whenever the model, the field or its value is missing.
      GoodsCollectionItemViewModel.setStatusIcon(this.statusIcon, viewModelResultGet);
      this.picImage.setImageUrl(viewModelResultGetPic);
      // The success and failure containers get opposite visibilities from the same flag, so only
      // one shows: a successful result gives success VISIBLE and failure GONE.
      this.successContainer.setVisibility(viewModelResultGetIsResultSuccessViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelResultGetTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeView, viewModelResultGetBarcodeFormat);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandView, viewModelResultGetBrandFormat);
      this.failureContainer.setVisibility(viewModelResultGetIsResultSuccessViewGONEViewVISIBLE);
      // The same barcodeFormat text is written to both barcodeView and barcodeLabel.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeLabel, viewModelResultGetBarcodeFormat);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, viewModelResultGetActuallyRemark);
      // The colour is resolved from resources against remarkView's context: c6 while loading, c7
      // otherwise.
      this.remarkView.setTextColor(viewModelResultGetIsLoadingRemarkViewColorC6RemarkViewColorC7);
      this.progressBar.setVisibility(viewModelResultGetIsLoadingProgressBarVISIBLEViewGONE);
    }
    // The divider is written only on an expandedState change, a new model or a full invalidation,
    // and is VISIBLE only when expandedState holds true.
    if ((dirtyFlags & 0xdL) != 0) {
      this.divider.setVisibility(viewModelShowDividerViewVISIBLEViewGONE);
    }
  }
}
