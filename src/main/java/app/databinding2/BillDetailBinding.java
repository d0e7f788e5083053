/*
 * Keeps a bill-detail screen in step with a BillCancelViewModel. The binding registers the view
 * model and six of its observable fields. Each change sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the values
 * that the set bits affect, and writes them to the status view, the content layout's visibility, a
 * click listener and the recycler view. Bits 0x1 to 0x100 stand for the observed inputs and 0x200
 * means rebind everything. Bits from 0x400 upward are set only inside one pass, to record which
 * branch a derived value took.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillCancelViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillDetail;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class BillDetailBinding extends ListPageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; the title bar is placed in slot 5 of the
     * array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
    }
    /**
     * Taken from slot 0 of the mapped array; the root passed to the constructor is tagged
     * separately by setRootTag.
     */
    private final android.widget.RelativeLayout rootLayout;
    /**
     * TextView from slot 2 of the mapped array; executeBindings attaches the cancel click listener
     * to it.
     */
    private final android.widget.TextView mboundView4;
    /**
     * Created lazily and reused across passes, so a view model change only swaps the view model it
     * holds instead of allocating a new listener.
     */
    private BillDetailClickListener mClickHandler;

    public BillDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's views into a 6-slot array, with the title bar at the
        // index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BillDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding may register, matching local ids 0 to 6
        // in onFieldChange.
        super(bindingComponent, root, 7
            , (KXStatusView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (LuffyRecyclerView) bindings[3]
            , (com.telveto.salesman.ui.TitleBar) bindings[5]
            );
        // Once the bound views are held in fields, their tags are cleared.
        this.statusView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[2];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        // The first full bind is only scheduled here, through invalidateAll; views are written
        // later, in executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is included in every mask that executeBindings tests, so the next pass
                // recomputes and re-applies every value. Assigning it, rather than OR-ing it in,
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one that a field change set after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(BillCancelViewModel ViewModel) {
        // Local id 5 observes the view model itself, so its property notifications reach
        // onViewModelChanged.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every field mask, so a new view model makes the next pass re-read
            // each value and re-register each observable against it.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that its view-model property changed; the id is used
        // as given.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the slot used in updateRegistration: 0 dialogShowing, 1 failed, 2
        // loading, 3 refreshing, 4 empty, 5 the view model, 6 bill. An unknown id returns false,
        // meaning nothing was dirtied.
        switch (localFieldId) {
            case 0 :
                return onPromptStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onDetailStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onFooterFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSubmitStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelChanged((BillCancelViewModel) object, fieldId);
            case 6 :
                return onBillChanged((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillMain>) object, fieldId);
        }
        return false;
    }
    private boolean onPromptStateChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the binding dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailStateChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterFlagChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitStateChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(BillCancelViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onBillChanged(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillMain> ObservableField, int fieldId) {
        // 0x40 falls in every mask except 0x23c and 0x220, so a new bill affects status,
        // visibility and the list, but not the refresh state or the click listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means that a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillCancelViewModel viewModel = this.viewModel;
        boolean viewModelFooterFlag;
        boolean viewModelSelected;
        boolean viewModelBillIsCanCancelBill;
        List<com.telveto.salesman.model.bean.goods.Package> viewModelBundles;
        boolean billNotExists;
        List<BillDetail> viewModelBills;
        boolean viewModelDetailState;
        BillDetailClickListener viewModelOnCancelClick;
        boolean viewModelSubmitState;
        BillMain billMain;

        // 0x3ff covers every input bit. When none is set, the defaults below are used, and because
        // each write at the end tests its own mask, no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // 0x3e0 covers the view model, bill, both property ids and a full rebind; a null
                // view model gives null lists.
                if ((dirtyFlags & 0x3e0L) != 0 && viewModel != null) {
                    // read viewModel.bundles
                    viewModelBundles = viewModel.getBundles();
                    // read viewModel.bills
                    viewModelBills = viewModel.getDetails();
                } else {
                    viewModelBundles = null;
                    viewModelBills = null;
                }

                // 0x276 lists the inputs of the status view: failed (0x2), loading (0x4), empty
                // (0x10), view model (0x20), bill (0x40) and a full rebind (0x200).
                long statusFlags = dirtyFlags & 0x276L;
                if (statusFlags != 0) {
                        ObservableBoolean detailState;
                        if (viewModel != null) {
                            // read viewModel.detailState
                            detailState = viewModel.failed;
                        } else {
                            detailState = null;
                        }
                        // Registering null drops the observer that was previously held in slot 1,
                        // so after a view-model switch the old failed flag no longer triggers
                        // rebinds.
                        updateRegistration(1, detailState);
                        if (detailState != null) {
                            viewModelDetailState = detailState.get();
                        } else {
                            viewModelDetailState = false;
                        }
                } else {
                        viewModelDetailState = false;
                }

                // loading and empty feed both the status view (0x276) and updateState (0x23c), so
                // this mask is their union: 0x276 | 0x23c = 0x27e.
                if ((dirtyFlags & 0x27eL) != 0) {
                        ObservableBoolean footerFlag;
                        ObservableBoolean selected;
                        if (viewModel != null) {
                            // read viewModel.footerFlag
                            footerFlag = viewModel.loading;
                            // read viewModel.selected
                            selected = viewModel.empty;
                        } else {
                            footerFlag = null;
                            selected = null;
                        }
                        updateRegistration(2, footerFlag);
                        updateRegistration(4, selected);
                        if (footerFlag != null) {
                            viewModelFooterFlag = footerFlag.get();
                        } else {
                            viewModelFooterFlag = false;
                        }
                        if (selected != null) {
                            viewModelSelected = selected.get();
                        } else {
                            viewModelSelected = false;
                        }
                        if (statusFlags != 0) {
                            // Records which branch empty took; this bit is only a marker within
                            // the current pass.
                            dirtyFlags |= viewModelSelected ? 0x8000L : 0x4000L;
                        }
                } else {
                        viewModelSelected = false;
                        viewModelFooterFlag = false;
                }

                // refreshing (0x8) feeds only updateState, so it is read under 0x23c alone.
                if ((dirtyFlags & 0x23cL) != 0) {
                        ObservableBoolean submitState;
                        if (viewModel != null) {
                            // read viewModel.submitState
                            submitState = viewModel.refreshing;
                        } else {
                            submitState = null;
                        }
                        updateRegistration(3, submitState);
                        if (submitState != null) {
                            viewModelSubmitState = submitState.get();
                        } else {
                            viewModelSubmitState = false;
                        }
                } else {
                        viewModelSubmitState = false;
                }

                // The listener is rebuilt only when the view model changes or on a full rebind. A
                // null view model yields a null listener, which removes any click handling from
                // the view.
                if ((dirtyFlags & 0x220L) != 0 && viewModel != null) {
                        // read (viewModel::onCancelClick)
                        BillDetailClickListener clickHandler = mClickHandler;
                        if (clickHandler == null) {
                            clickHandler = new BillDetailClickListener();
                            mClickHandler = clickHandler;
                        }
                        // setValue returns the handler itself for a non-null view model, so the
                        // same instance is reattached each time.
                        viewModelOnCancelClick = clickHandler.setValue(viewModel);
                } else {
                        viewModelOnCancelClick = null;
                }

                // 0x3f7 is 0x3e0 | 0x276 | 0x261, meaning every consumer of bill; only a lone
                // refreshing change (0x8) skips reading it.
                if ((dirtyFlags & 0x3f7L) != 0) {
                        ObservableField<BillMain> viewModelBill;
                        if (viewModel != null) {
                            // read viewModel.bill
                            viewModelBill = viewModel.bill;
                        } else {
                            viewModelBill = null;
                        }
                        updateRegistration(6, viewModelBill);
                        if (viewModelBill != null) {
                            billMain = viewModelBill.get();
                        } else {
                            billMain = null;
                        }
                        // 0x261 lists the inputs of the content visibility: dialogShowing (0x1),
                        // view model, bill and a full rebind.
                        long cancelFlags = dirtyFlags & 0x261L;
                        if (cancelFlags != 0) {
                            if (billMain != null) {
                                // read viewModel.bill.isCanCancelBill()
                                viewModelBillIsCanCancelBill = billMain.isCanCancelBill();
                            } else {
                                viewModelBillIsCanCancelBill = false;
                            }
                            if (cancelFlags != 0) {
                                if (viewModelBillIsCanCancelBill) {
                                        // 0x2000 records that the bill can be cancelled and gates
                                        // the dialogShowing read below; 0x1000 records the
                                        // opposite case.
                                        dirtyFlags |= 0x2000L;
                                } else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }
                        } else {
                            viewModelBillIsCanCancelBill = false;
                        }
                        if ((dirtyFlags & 0x276L) != 0) {
                            // A missing bill (null) is what the status view and
                            // selectedWithoutBill test; an empty ObservableField also gives null
                            // here.
                            billNotExists = billMain == null;
                        } else {
                            billNotExists = false;
                        }
                } else {
                        viewModelBillIsCanCancelBill = false;
                        billNotExists = false;
                        billMain = null;
                }
        } else {
                viewModelOnCancelClick = null;
                viewModelDetailState = false;
                viewModelSubmitState = false;
                viewModelBillIsCanCancelBill = false;
                billNotExists = false;
                billMain = null;
                viewModelBundles = null;
                viewModelSelected = false;
                viewModelBills = null;
                viewModelFooterFlag = false;
        }

        boolean cancelVisible;
        // dialogShowing is read and registered only when the bill can be cancelled; otherwise slot
        // 0 is left as it was.
        if ((dirtyFlags & 0x2000L) != 0) {
                ObservableBoolean promptState;
                if (viewModel != null) {
                    // read viewModel.promptState
                    promptState = viewModel.dialogShowing;
                } else {
                    promptState = null;
                }
                updateRegistration(0, promptState);
                // A null dialogShowing counts as false, so with a cancellable bill the content is
                // shown.
                cancelVisible = !(promptState != null ? promptState.get() : false);
        } else {
                cancelVisible = false;
        }
        // True only when empty is set and there is no bill. For example, empty true with a null
        // bill gives true, while empty true with a bill present gives false.
        boolean selectedWithoutBill = (dirtyFlags & 0x276L) != 0 && viewModelSelected ? billNotExists : false;
        long visibilityFlags = dirtyFlags & 0x261L;
        int cancelVisibility;
        // Worked cases: a cancellable bill with dialogShowing false gives VISIBLE; with
        // dialogShowing true it gives GONE; a bill that cannot be cancelled gives GONE either way.
        if (visibilityFlags != 0) {
                if (!viewModelBillIsCanCancelBill) {
                    cancelVisible = false;
                }
                if (visibilityFlags != 0) {
                    // Records the visibility branch for this pass only.
                    dirtyFlags |= cancelVisible ? 0x800L : 0x400L;
                }
                if (!cancelVisible) {
                    cancelVisibility = View.GONE;
                } else {
                    cancelVisibility = View.VISIBLE;
                }
        } else {
                cancelVisibility = View.VISIBLE;
        }

                if ((dirtyFlags & 0x276L) != 0) {
                    // Passes failed, empty-without-bill, loading and bill-missing to the status
                    // view, with null as the last argument.
                    KXStatusView.setStatus(this.statusView, viewModelDetailState, selectedWithoutBill, viewModelFooterFlag, billNotExists, null);
                }
                if ((dirtyFlags & 0x261L) != 0) {
                    // Applied under the same 0x261 mask that computed cancelVisibility, so the
                    // VISIBLE default in the else branch is never written here.
                    this.contentLayout.setVisibility(cancelVisibility);
                }
                if ((dirtyFlags & 0x220L) != 0) {
                    // A null value here removes click handling from the TextView.
                    this.mboundView4.setOnClickListener(viewModelOnCancelClick);
                }
                if ((dirtyFlags & 0x3e0L) != 0) {
                    // 0x3e0 lies inside 0x3f7, so billMain has always been read in this same pass
                    // when the list is rebound.
                    BillCancelViewModel.bindBillView(this.recyclerView, viewModelBills, billMain, viewModelBundles);
                }
                if ((dirtyFlags & 0x23cL) != 0) {
                    // Arguments are passed in the order refreshing, empty, loading.
                    LuffyRecyclerView.updateState(this.recyclerView, viewModelSubmitState, viewModelSelected, viewModelFooterFlag);
                }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Adapts the view model's onCancelClick to View.OnClickListener; one instance is kept per
     * binding in mClickHandler.
     */
    public static class BillDetailClickListener implements View.OnClickListener {
        private BillCancelViewModel value;

        public BillDetailClickListener setValue(BillCancelViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller ends up setting no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, because the handler is only attached after setValue returned
            // it for a non-null view model.
            this.value.onCancelClick(arg0);
        }
    }
}
