/*
 * Binds a filter panel made of a title text, a list of entries and a hint layout shown in place of
 * the list. The panel's view model, its title field and its loading flag are observed through
 * three registration slots. Each change ORs a bit into mDirtyFlags, and executeBindings splits the
 * work by mask, 0x13 for the title and 0x1e for visibility. Visibility combines whether the
 * model's item list is empty with the loading flag: the list hides when either holds, and the hint
 * shows only when items are empty and loading is false.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.ui.filterview.FilterViewModel;

import java.util.List;

public class FilterPanelBinding extends ListHeaderBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 take the clear and confirm texts and the bottom background view; slots 0 to
        // 3 are the root, the hint layout, the title text and the list.
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_clear_select, 4);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_sure, 5);
        sViewsWithIds.put(com.telveto.salesman.R.id.v_bg_bottom, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;

    public FilterPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved: 0 for the title field, 1 for the view model itself
        // and 2 for its loading flag.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both 0x13 and 0x1e, so a full invalidation rebinds the title and
                // both visibilities.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable FilterViewModel ViewModel) {
        // Registering the model in slot 1 lets its own property changes reach onChangeFilterModel;
        // passing null drops the listener on the old model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new model refreshes the title and the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFilterModel((FilterViewModel) object, fieldId);
            case 2 :
                return onChangeEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 marks the whole model dirty with 0x2; fieldId 42 sets 0x8, which lies inside 0x1e
     * but not 0x13, so visibility is recomputed while the title is not reread.
     */
    private boolean onChangeFilterModel(FilterViewModel FilterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The loading flag uses bit 0x4, which feeds only the visibility mask 0x1e.
     */
    private boolean onChangeEmpty(androidx.databinding.ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel viewModel = mViewModel;
        ObservableBoolean viewModelEmpty = null;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelItemsIsEmpty = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 covers the title, model and invalidation bits; a title change alone (0x1) runs
            // only this branch and the setText at the end.
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The item list is read fresh on each pass and is not itself registered, so list
            // changes appear only when one of the bits 0x2, 0x4, 0x8 or 0x10 is set.
            if ((dirtyFlags & 0x1eL) != 0) {
                List<String> viewModelItems = null;
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }

                // A null item list counts as not empty.
                if (viewModelItems != null) {
                    // read viewModel.items.isEmpty()
                    viewModelItemsIsEmpty = viewModelItems.isEmpty();
                }
                // the empty flag is needed for both list and hint visibility
                if (viewModelItemsIsEmpty) {
                        // Bits 0x20 and above exist only in this local copy and choose how the
                        // loading flag is read below; an empty list sets 0x100, which also asks
                        // for its negation.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        boolean viewModelEmptyBoolean = false;
        boolean viewModelEmptyBooleanNot = false;
        // Reached only when the visibility branch ran, since that branch always sets 0x20 or
        // 0x100. For example, a non-empty list gives 0x20, so the flag is read, but its negation
        // stays false because 0x100 is clear.
        if ((dirtyFlags & 0x120L) != 0) {
            if (viewModel != null) {
                // read viewModel.empty
                viewModelEmpty = viewModel.loading;
            }
            // With a null model this registers null and the loading value stays false.
            updateRegistration(2, viewModelEmpty);

            if (viewModelEmpty != null) {
                // read viewModel.empty.get()
                viewModelEmptyBoolean = viewModelEmpty.get();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read !viewModel.empty.get()
                viewModelEmptyBooleanNot = !viewModelEmptyBoolean;
            }
        }
        int mboundView1Visibility = 0;
        int recyclerViewVisibility = 0;
        // Worked cases: empty and not loading gives list GONE and hint VISIBLE; empty and loading
        // hides both; non-empty and not loading shows only the list; non-empty and loading hides
        // both.
        if ((dirtyFlags & 0x1eL) != 0) {
            // viewModel.items.isEmpty() || viewModel.empty.get()
            boolean hideList = viewModelItemsIsEmpty || viewModelEmptyBoolean;
            // viewModel.items.isEmpty() && !viewModel.empty.get()
            boolean showHint = viewModelItemsIsEmpty && viewModelEmptyBooleanNot;
            dirtyFlags |= hideList ? 0x400L : 0x200L;
            dirtyFlags |= showHint ? 0x1000L : 0x800L;
            recyclerViewVisibility = hideList ? View.GONE : View.VISIBLE;
            mboundView1Visibility = showHint ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // A null model or a null title field sets the text to null.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
