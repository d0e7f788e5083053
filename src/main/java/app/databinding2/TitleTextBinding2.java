/*
 * Shows a keyword view model's observable string in a text view under a title bar. setViewModel
 * sets bit 0x2, a change of the keyword field sets 0x1, and invalidateAll sets 0x4.
 * executeBindings reads keyword when any of these is set, re-registers slot 0 on that field, and
 * writes its value to titleText with TextViewBindingAdapter.setText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralvovia.viewmodel.StoreKeywordViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class TitleTextBinding2 extends TitleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title bar takes slot 2 of the bindings array and is not bound to any value.
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    // views
    private final RelativeLayout mRoot;

    /**
     * Bits: 0x1 keyword changed, 0x2 view model replaced, 0x4 invalidate all.
     */
    private long mDirtyFlags = -1L;

    public TitleTextBinding2(DataBindingComponent bindingComponent, View view) {
        // 3 slots: root at 0, text view at 1, title bar at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(StoreKeywordViewModel viewModel) {
        // The view model itself has no listener slot; rebinds come only from this setter,
        // invalidateAll, or changes to the keyword field in slot 0.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;
        StoreKeywordViewModel viewModel = this.mViewModel;

        // 0x7 covers all three stored bits, so any pending change re-reads the keyword.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelTitle = viewModel.keyword;
                    }
                    // Moves slot 0 to the keyword field the view model holds now; with a null view
                    // model the slot is given null.
                    updateRegistration(0, viewModelTitle);



                    if (viewModelTitle != null) {
                        // read viewModel.keyword.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model or its keyword field is null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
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
                // Assigns 0x4, which lies inside the 0x7 mask, so the next pass rewrites the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 listener slot: slot 0, the keyword field.
        super(bindingComponent, root, 1
            , (TitleBar) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // The text view's tag is cleared after the base class has taken it from slot 1.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is any change to the field's value; other ids return false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
