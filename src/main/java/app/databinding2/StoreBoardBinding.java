/*
 * Binds a store board screen to a StoreBoardOverviewViewModel: boardData feeds the bar chart
 * through bindBarChart, and the empty, loading and failed flags drive the status view and whether
 * statusLayout is shown. setViewModel also registers the view model itself in slot 4, so both its
 * own notifications and changes to its four observables set dirtyFlags bits and request a rebind.
 * executeBindings snapshots and clears the bits, reads the affected values and derives whether a
 * status is shown. It then updates the chart and status views under the matching masks.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import store.board.viewmodel.StoreBoardOverviewViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreBoardDataBean;
import com.telveto.salesman.ui.status.KXStatusView;

public class StoreBoardBinding extends ChartStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the title bar is id-only, in slot 4 of the five-slot array; the chart and status
        // view fill slots 2 and 3 and go to the superclass with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout statusLayout;
    /**
     * Bits: 0x1 boardData, 0x2 empty, 0x4 loading, 0x8 failed, 0x10 view model replaced or
     * notified, 0x20 full rebind.
     */
    private long dirtyFlags = -1;
    public StoreBoardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private StoreBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots: 0 to 3 for the view model's fields and 4 for the view model itself.
        super(bindingComponent, root, 5
                , (com.github.mikephil.charting.charts.BarChart) bindings[2]
                , (com.telveto.salesman.ui.status.KXStatusView) bindings[3]
                , (com.telveto.salesman.ui.TitleBar) bindings[4]
        );
        // chart and statusView are superclass fields already set by the super call, so their tags
        // can be cleared here.
        this.chart.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (LinearLayout)bindings[1];
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only fieldId 0 marks boardData dirty; other ids return false.
     */
    private boolean onChangeBean(ObservableField<StoreBoardDataBean> Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for empty (0x2); loading (0x4) and failed (0x8) follow below.
     */
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(ObservableBoolean Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached through slot 4; a fieldId 0 notification from the view model sets 0x10, which is in
     * both masks and so refreshes the chart and the status.
     */
    private boolean onChangeViewModel(StoreBoardOverviewViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable StoreBoardOverviewViewModel ViewModel) {
        // Registering before storing the reference moves the slot-4 listener off any previous view
        // model; a null argument only removes it.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean vMLoadingGet = false;
        boolean Visible = false;
        StoreBoardOverviewViewModel viewModel = this.viewModel;
        boolean Expanded = false;
        int vMErrorShowExpandedVMLoadingGetViewVISIBLEViewGONE = 0;
        ObservableField<StoreBoardDataBean> bean = null;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass set new bits and
            // cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreBoardDataBean BeanGet1 = null;
        ObservableBoolean vMVisibleGet = null;
        ObservableBoolean vMLoadingGet1 = null;
        ObservableBoolean vMExpandedGet = null;
        boolean Error = false;
        boolean statusShown = false;

        // 0x3f covers every bit. The chart branch uses 0x31 and the status branch 0x3e, so a
        // boardData change alone (0x1) leaves the status untouched and a loading change alone
        // (0x4) leaves the chart untouched.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.boardData
                    bean = viewModel.boardData;
                }
                updateRegistration(0, bean);


                if (bean != null) {
                    // read viewModel.boardData.get()
                    BeanGet1 = bean.get();
                }
            }
            // empty, loading and failed are read and registered together, so a change to any one
            // of them re-reads all three before the status is derived.
            if ((dirtyFlags & 0x3eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    vMVisibleGet = viewModel.empty;
                    // read viewModel.loading
                    vMLoadingGet1 = viewModel.loading;
                    // read viewModel.expanded
                    vMExpandedGet = viewModel.failed;
                }
                updateRegistration(1, vMVisibleGet);
                updateRegistration(2, vMLoadingGet1);
                updateRegistration(3, vMExpandedGet);


                // A null view model or null observable leaves each flag false.
                if (vMVisibleGet != null) {
                    // read viewModel.visible.get()
                    Visible = vMVisibleGet.get();
                }
                if((dirtyFlags & 0x3eL) != 0) {
                    if(Visible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                if (vMLoadingGet1 != null) {
                    // read viewModel.loading.get()
                    vMLoadingGet = vMLoadingGet1.get();
                }

                if (vMExpandedGet != null) {
                    // read viewModel.expanded.get()
                    Expanded = vMExpandedGet.get();
                }
            }
        }
        // Error is true when empty is true, otherwise it equals loading.
        if((dirtyFlags & 0x3eL) != 0) {
            if(Visible) {
                Error = true;
            }
            else {
                Error = vMLoadingGet;
            }
            if((dirtyFlags & 0x3eL) != 0) {
                if(Error) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // statusShown is Error or failed, so it is true when any of empty, loading or failed is.
        // Example: empty false, loading true, failed false gives Error true and statusShown true,
        // so statusLayout goes GONE; all three false leave the value 0, which is View.VISIBLE.
        if((dirtyFlags & 0x3eL) != 0) {
            if(Error) {
                statusShown = true;
            }
            else {
                statusShown = Expanded;
            }
            if((dirtyFlags & 0x3eL) != 0) {
                if(statusShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // the layout is hidden while any status is shown
            if(statusShown) {
                vMErrorShowExpandedVMLoadingGetViewVISIBLEViewGONE = View.GONE;
            }
        }
        // A null view model or null boardData passes null to bindBarChart.
        if ((dirtyFlags & 0x31L) != 0) {
            StoreBoardOverviewViewModel.bindBarChart(this.chart, BeanGet1);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            // Passes empty, failed and loading in that order, then a constant false and null.
            KXStatusView.setStatus(this.statusView, Visible, Expanded, vMLoadingGet, false, null);
            this.statusLayout.setVisibility(vMErrorShowExpandedVMLoadingGetViewVISIBLEViewGONE);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in both masks, so a full rebind refreshes the chart and the status.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by slot id: 0 boardData, 1 empty, 2 loading, 3 failed, 4 the view model;
        // unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBean((ObservableField<StoreBoardDataBean>) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((StoreBoardOverviewViewModel) object, fieldId);
        }
        return false;
    }

}
