/*
 * Binds a store-operation tile from the Storeoperate held in the view model's operates
 * ObservableField, which supplies the tile's text and top drawable. A click on the clickable
 * container is forwarded to the view model's onOperateClick. The pendingFlags bits are 0x1 for a
 * change of operates, 0x2 for setViewModel and 0x4 for invalidateAll. Text and drawable follow
 * mask 0x7, while the click listener follows 0x6 because it depends on the view model alone.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.detail.viewmodel.StoreOperateViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.Storeoperate;

public class StoreOperateItemBinding extends TwoViewBinding {

    private static final ViewDataBinding.IncludedLayouts nullBindingsTag = null;
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();

    static {
        // v_bottom (slot 3) and v_right (slot 4) have no binding expression; they are found by id
        // and passed to the superclass.
        viewIdsSparse.put(R.id.v_bottom, 3);
        viewIdsSparse.put(R.id.v_right, 4);
    }

    private long pendingFlags = -1L;
    private final LinearLayout topContainer;
    private final LinearLayout clickableContainer;
    private final TextView operateText;

    private StoreOperateClickListener clickListener;

    public StoreOperateItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 top container, 1 clickable container and 2 text come from tags; 3 and 4 come
        // from ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, nullBindingsTag, viewIdsSparse));
    }

    private StoreOperateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: slot 0 is the view model's operates field.
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (View) bindings[4]
        );
        this.topContainer = (LinearLayout) bindings[0];
        this.topContainer.setTag(null);
        this.clickableContainer = (LinearLayout) bindings[1];
        this.clickableContainer.setTag(null);
        this.operateText = (TextView) bindings[2];
        this.operateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOperate((ObservableField<Storeoperate>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOperate(ObservableField<Storeoperate> viewModelOperate, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StoreOperateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            // Reading and clearing under the lock keeps bits that arrive during the pass for the
            // next one.
            this.pendingFlags = 0;
        }
        String viewModelOperateGetDesc = null;
        StoreOperateViewModel viewModel = this.mViewModel;
        Drawable viewModelOperateGetDrawableTop = null;
        Storeoperate viewModelOperateGet = null;
        StoreOperateClickListener viewModelOnOperateClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Storeoperate> viewModelOperate = null;
            if (viewModel != null) {
                // read viewModel.operate
                viewModelOperate = viewModel.operates;
            }
            // Re-registers slot 0 on the current model's field each pass; a null field drops the
            // previous registration.
            updateRegistration(0, viewModelOperate);
            if (viewModelOperate != null) {
                viewModelOperateGet = viewModelOperate.get();
            }

            // With a null Storeoperate, desc and drawable stay null, so the text and top drawable
            // are cleared.
            if (viewModelOperateGet != null) {
                // read viewModel.operate.desc
                viewModelOperateGetDesc = viewModelOperateGet.getDesc();
                // read viewModel.operate.drawableTop
                viewModelOperateGetDrawableTop = viewModelOperateGet.getDrawableTop();
            }
            // read viewModel::onOperateClick
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // Example: a new Storeoperate value sets only 0x1, which passes 0x7 but not 0x6.
                // The text and drawable refresh while the existing listener stays attached. The
                // listener instance is created once and reused.
                viewModelOnOperateClick = (((clickListener == null) ? (clickListener = new StoreOperateClickListener()) : clickListener).setValue(viewModel));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener, from a null view model, removes any earlier click handler.
            this.clickableContainer.setOnClickListener(viewModelOnOperateClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both go onto the same TextView, with the drawable shown above the text.
            TextViewBindingAdapter.setDrawableTop(this.operateText, viewModelOperateGetDrawableTop);
            TextViewBindingAdapter.setText(this.operateText, viewModelOperateGetDesc);
        }
    }
    // Listener Stub Implementations
    public static class StoreOperateClickListener implements android.view.View.OnClickListener{
        private StoreOperateViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only when setValue returned non-null, so value is set whenever a click
            // reaches it from this binding.
            this.value.onOperateClick(arg0);
        }
        public StoreOperateClickListener setValue(StoreOperateViewModel value) {
            this.value = value;
            // A null result lets setOnClickListener clear the handler when there is no view model.
            return value == null ? null : this;
        }
    }
}
