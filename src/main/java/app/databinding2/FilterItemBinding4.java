/*
 * Keeps a filter row's label in step with its view model: the label's text follows the model's
 * text field, and its colour follows the selected flag. Setters and observable callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes those bits, reads just
 * the fields whose bits are set and writes the label. Bit 0x1 is the text field (slot 0), 0x2 the
 * selected flag (slot 1), 0x4 a new view model and 0x8 a full refresh. The constructor ends with
 * invalidateAll so the first pass writes every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.filterview.FilterItemViewModel;

public class FilterItemBinding4 extends FilterItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, and the constructor narrows it to 0x8 through invalidateAll.
     * Every read and write of it is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public FilterItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's two tagged views into an array: index 0 is the RelativeLayout and
        // index 1 the label TextView. That array goes to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable FilterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is part of both masks 0xd and 0xe, so the next pass re-reads both fields of
            // the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A change that lands while the
            // views are being written then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelSelectedGet = false;
        int ViewModelSelectedColorC6ColorC5 = 0;
        FilterItemViewModel ViewModel = mViewModel;
        java.lang.String ViewModelTitleGet = null;
        ObservableBoolean ViewModelSelected = null;
        ObservableField<java.lang.String> ViewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means the text bit, the view-model bit or a full refresh. A change to selected
            // alone (0x2) skips this block and leaves the label text untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                // read ViewModel != null ? ViewModel.title : null
                ViewModelTitle = (ViewModel != null) ? ViewModel.text : null;
                // Moves listener slot 0 onto the current text field, so a later set on it reaches
                // onFieldChange with local id 0. A null model registers null here.
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // read ViewModel != null ? ViewModel.selected : null
                ViewModelSelected = (ViewModel != null) ? ViewModel.selected : null;
                updateRegistration(1, ViewModelSelected);

                if (ViewModelSelected != null) {
                    // read ViewModel.selected.get()
                    ViewModelSelectedGet = ViewModelSelected.get();
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewModelSelectedGet) {
                        // Records the branch taken, in the local copy only: 0x20 when selected,
                        // 0x10 when not.
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read ViewModel.selected.get() ? @color/c6 : @color/c5
                ViewModelSelectedColorC6ColorC5 = ViewModelSelectedGet ? getColorFromResource(this.labelText, R.color.c6) : getColorFromResource(this.labelText, R.color.c5);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.labelText, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.labelText.setTextColor(ViewModelSelectedColorC6ColorC5);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because the full-refresh bit alone already matches
            // every mask in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private FilterItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: the text field and the
        // selected flag.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and fieldId 0 means the
        // whole observable changed. Returning true asks for a rebind; returning false ignores the
        // event.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<java.lang.String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
}
