/*
 * Keeps a pickup bill screen's views in step with a PickupBillViewModel. A header layout shows
 * while the model reports an empty state, and the body layout and recycler view show otherwise.
 * The recycler is filled with the model's goods, one text view is enabled and wired to the model's
 * pickup action, and another shows the model's count text. Observables are registered under local
 * ids 0 to 3, and each change sets a bit in dirtyFlags. executeBindings consumes those bits and
 * updates only the views they feed, and setModel replaces the model and marks every
 * model-dependent update dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

import app.model.recommend.PickupBillViewModel;

import java.util.List;

public class TitleRecyclerEmptyBinding extends RecyclerTitleBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 6 to 8 are found by id and are never written by executeBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ll_contailer, 6);
        viewIdMap.put(R.id.title_bar, 7);
        viewIdMap.put(R.id.tv_empty, 8);
    }

    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout bodyLayout;

    // listeners
    private TitleRecyclerEmptyBinding.ViewModelClickListener clickListener;

    /**
     * Bits, guarded by this: 0x1 countText, 0x2 emptyState, 0x4 canCheckout, 0x8 model replaced,
     * 0x10 goods property, 0x20 full rebind. The -1 start is narrowed to 0x20 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TitleRecyclerEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 5 are filled by mapBindings with the bound views and layouts, and 6 to
        // 8 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    private TitleRecyclerEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable ids, 0 to 3, handled by onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[1]
                , (TitleBar) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        this.headerLayout.setTag(null);
        // The root and body layouts are held in this class rather than passed to the superclass,
        // and their tags are cleared like those of the other bound views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[2];
        this.bodyLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set; every mask executeBindings checks contains it, so all of the view
            // updates run.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the ids passed to updateRegistration in executeBindings and setModel;
        // true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeHasData((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((PickupBillViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Registered for viewModel.countText; bit 0x1 lies only in mask 0x29, the subtitle text.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.emptyState; bit 0x2 lies only in mask 0x2a, the three visibility
     * updates.
     */
    private boolean onChangeIsEmpty(ObservableBoolean IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered for viewModel.canCheckout; bit 0x4 lies only in mask 0x2c, the enabled state of
     * the title text.
     */
    private boolean onChangeHasData(ObservableBoolean HasData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x8, which reaches every update except a full rebind's own bit. Bit 0x10 lies
     * only in mask 0x38, so that property change refreshes the goods adapter and nothing else.
     */
    private boolean onChangeViewModel(PickupBillViewModel obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // property id 35 is the goods list of the view model
        if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step, so changes arriving during this pass set
        // new bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PickupBillViewModel viewModel = model;
        List viewModelGoodsList = null;
        TitleRecyclerEmptyBinding.ViewModelClickListener viewModelClickListener;
        int visibilityHeaderLayout;
        int visibilityBodyLayout;
        String viewModelTitle;
        List goodsList;
        boolean viewModelCanCheckout;

        // 0x3f covers every bit this class sets in onFieldChange, setModel and invalidateAll.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x29L) != 0L) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.countText;
                } else {
                    title = null;
                }
                updateRegistration(0, title);
                if (title != null) {
                    viewModelTitle = title.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            // One listener object is reused across passes; setValue retargets it and returns null
            // when there is no model.
            if ((dirtyFlags & 0x28L) != 0L && viewModel != null) {
                TitleRecyclerEmptyBinding.ViewModelClickListener bindingViewModelClickListener = clickListener;
                if (bindingViewModelClickListener == null) {
                    bindingViewModelClickListener = new TitleRecyclerEmptyBinding.ViewModelClickListener();
                    clickListener = bindingViewModelClickListener;
                }
                viewModelClickListener = bindingViewModelClickListener.setValue(viewModel);
            } else {
                viewModelClickListener = null;
            }
            long emptyFlags = dirtyFlags & 0x2aL;
            if (emptyFlags != 0L) {
                ObservableBoolean isEmptyField;
                if (viewModel != null) {
                    isEmptyField = viewModel.emptyState;
                } else {
                    isEmptyField = null;
                }
                // Passing null here removes the listener from the previous model's field.
                updateRegistration(1, isEmptyField);
                boolean isEmpty;
                if (isEmptyField != null) {
                    isEmpty = isEmptyField.get();
                } else {
                    isEmpty = false;
                }
                if (emptyFlags != 0L) {
                    // These extra bits are set on the local copy only, so they do not carry over
                    // to the next pass.
                    if (isEmpty) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // An empty state shows the header and hides the body and recycler, and any other
                // state does the reverse. With no model the flag reads false, so the body shows.
                visibilityBodyLayout = isEmpty ? View.GONE : View.VISIBLE;
                visibilityHeaderLayout = isEmpty ? View.VISIBLE : View.GONE;
            } else {
                visibilityBodyLayout = 0;
                visibilityHeaderLayout = 0;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                ObservableBoolean canCheckout;
                if (viewModel != null) {
                    canCheckout = viewModel.canCheckout;
                } else {
                    canCheckout = null;
                }
                updateRegistration(2, canCheckout);
                if (canCheckout != null) {
                    viewModelCanCheckout = canCheckout.get();
                } else {
                    viewModelCanCheckout = false;
                }
            } else {
                viewModelCanCheckout = false;
            }
            // When the goods bits are clear this takes viewModelGoodsList, which is still null,
            // and the adapter update below is skipped in that case.
            goodsList = (dirtyFlags & 0x38L) != 0L && viewModel != null ? viewModel.getGoods() : viewModelGoodsList;
        } else {
            goodsList = null;
            viewModelClickListener = null;
            viewModelTitle = null;
            viewModelCanCheckout = false;
            visibilityBodyLayout = 0;
            visibilityHeaderLayout = 0;
        }
        // Example: emptyState alone flips to true, giving bit 0x2. Only mask 0x2a matches, so the
        // header becomes VISIBLE, the body and recycler become GONE, and the goods, enabled, click
        // and text updates are skipped.
        if ((dirtyFlags & 0x2aL) != 0L) {
            this.headerLayout.setVisibility(visibilityHeaderLayout);
            this.bodyLayout.setVisibility(visibilityBodyLayout);
            this.recyclerView.setVisibility(visibilityBodyLayout);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            PickupBillViewModel.setGoodsToAdapter(this.recyclerView, goodsList);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            // A disabled view does not dispatch clicks, so canCheckout false blocks the pickup
            // action even while the listener below stays attached.
            this.titleText.setEnabled(viewModelCanCheckout);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.titleText.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
        }
    }

    /**
     * Routes clicks on the title text to the model's onPickUpClick; one instance is reused and
     * retargeted by setValue.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private PickupBillViewModel value;
        public ViewModelClickListener setValue(PickupBillViewModel value) {
            this.value = value;
        // A null result lets the caller pass it straight to setOnClickListener to remove the
        // handler.
        return  (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPickUpClick(arg0);
        }
    }

    @Override
    public void setModel(PickupBillViewModel Model) {
        this.updateRegistration(3, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
