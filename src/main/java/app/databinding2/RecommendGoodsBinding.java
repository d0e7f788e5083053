/*
 * Binds a recommended goods row to a GoodsPickerHandler. The handler's selectedGoods
 * ObservableField is watched in slot 0. executeBindings puts the goods thumbnail into ivAvatar and
 * its title into tvName, and makes a tap on the root layout call onOpenAmountPopup. Bits 0x1
 * (field change), 0x2 (setViewModel) and 0x4 (invalidateAll) drive two masks: 0x7 for the image
 * and text, and 0x6 for the listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.recommend.GoodsPickerHandler;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsBinding extends ImageTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private RecommendGoodsBinding.RecommendClickListener clickListener;

    /**
     * Example: selectedGoods.set gives dirty 0x1. Since 0x1 & 0x7 is nonzero, the image and title
     * refresh; since 0x1 & 0x6 is zero, the listener is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so a bit set by a concurrent callback
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsPickerHandler viewModel = this.mViewModel;
        RecommendGoodsBinding.RecommendClickListener viewModelClickListenerSetValue = null;
        String viewModelSelectedGoodsGetThumb = null;
        String viewModelSelectedGoodsGetTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<RecommendGoods> viewModelSelectedGoods = null;
            if (viewModel != null) {
                viewModelSelectedGoods = viewModel.selectedGoods;
            }
            // Re-registered on every pass so the observer follows the current handler's field; a
            // null handler unregisters it.
            updateRegistration(0, viewModelSelectedGoods);

            RecommendGoods viewModelSelectedGoodsGet = null;
            if (viewModelSelectedGoods != null) {
                viewModelSelectedGoodsGet = viewModelSelectedGoods.get();
            }
            // An empty selection leaves the thumb and title null, which blanks both views.
            if (viewModelSelectedGoodsGet != null) {
                viewModelSelectedGoodsGetTitle = viewModelSelectedGoodsGet.getTitle();
                viewModelSelectedGoodsGetThumb = viewModelSelectedGoodsGet.getThumb();
            }
            // With a null handler the listener variable stays null, and the row's click handler is
            // removed.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (clickListener == null) {
                    clickListener = new RecommendGoodsBinding.RecommendClickListener();
                }
                viewModelClickListenerSetValue = clickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(viewModelClickListenerSetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.ivAvatar.setImageUrl(viewModelSelectedGoodsGetThumb);
            TextViewBindingAdapter.setText(this.tvName, viewModelSelectedGoodsGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedGoods
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
    public RecommendGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots and no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecommendGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for selectedGoods. Binding slots 1 and 2 are the image and
        // name views handed to the superconstructor.
        super(bindingComponent, root, 1
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting flags with 0x4, which lies in both masks, so the
        // first pass binds the image, the title and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable GoodsPickerHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedGoods((ObservableField<RecommendGoods>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedGoods(ObservableField<RecommendGoods> ViewModelSelectedGoods, int fieldId) {
        // Marks bit 0x1 only for ObservableField's whole-value id 0; returning true requests a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reused across rebinds with its handler replaced. A null handler yields a null listener, so
     * the row gets no click target.
     */
    public static class RecommendClickListener implements View.OnClickListener{
        private GoodsPickerHandler value;
        public RecommendClickListener setValue(GoodsPickerHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onOpenAmountPopup(arg0);
        }
    }
}
