/*
 * Binds a PickupCategoryHandler to a card. The card shows the thumbnail and title of the handler's
 * observable selectedGoods, and a tap anywhere on the card calls onCategoryClick. Unlike a plain
 * variable, the handler itself is watched as local id 0 with bit 0x1, and selectedGoods is local
 * id 1 with bit 0x2. Bit 0x4 marks a full rebind. A change on the handler, or a new handler,
 * rebuilds the click listener and rereads the goods. A goods change only refreshes the image and
 * title.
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

import app.model.recommend.PickupCategoryHandler;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsCardBinding extends ImageTextItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mRoot;
    // listeners
    private ItemClickListener mItemClickListener;
    private long mDirtyFlags = -1L;
    
    public RecommendGoodsCardBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root card layout, 1 the image and 2 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecommendGoodsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched observables: the handler and its selectedGoods.
        super(bindingComponent, root, 2
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The handler is cast directly because setViewModel registers it as observable id
                // 0.
                return onChangeViewModel((PickupCategoryHandler) localFieldObj, fieldId);
            case 1 :
                return onChangeViewModelGoods((ObservableField<RecommendGoods>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PickupCategoryHandler ViewModel, int fieldId) {
        // fieldId 0 is the whole-object change notification. Any other property id on the handler
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGoods(ObservableField<RecommendGoods> ViewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PickupCategoryHandler ViewModel) {
        // Registers the new handler as local id 0 before storing it, which replaces the
        // observation of the previous handler.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new handler uses the same bit 0x1 as a change notification from the handler. This
            // class has no separate view-model bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGoodsThumb = null;
        RecommendGoods viewModelGoodsGet = null;
        PickupCategoryHandler viewModel = mViewModel;
        View.OnClickListener viewModelItemClickListener = null;
        ObservableField<RecommendGoods> viewModelGoods = null;
        String viewModelGoodsTitleGetTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // 0x5 is the handler bit or the full-rebind bit, so a goods-only change (0x2)
                // keeps the existing listener.
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // reuse the click stub, bound to the current view model
                    if (mItemClickListener == null) {
                        mItemClickListener = new ItemClickListener();
                    }
                    viewModelItemClickListener = mItemClickListener.setViewModel(viewModel);
                }


                if (viewModel != null) {
                    // read viewModel.goodsField
                    viewModelGoods = viewModel.selectedGoods;
                }
                // Moves id 1 to the current handler's field, or to none when it is null.
                updateRegistration(1, viewModelGoods);


                if (viewModelGoods != null) {
                    // read viewModel.goodsField.get()
                    viewModelGoodsGet = viewModelGoods.get();
                }


                // With no goods, the title and thumbnail stay null, and the views are cleared.
                if (viewModelGoodsGet != null) {
                    // read viewModel.goodsField.get().getTitle()
                    viewModelGoodsTitleGetTitle = viewModelGoodsGet.getTitle();
                    // read viewModel.goodsField.get().getThumb()
                    viewModelGoodsThumb = viewModelGoodsGet.getThumb();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The listener goes on the root layout, so the whole card is clickable. A null
            // listener removes an earlier one.
            this.mRoot.setOnClickListener(viewModelItemClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView.setImageUrl(viewModelGoodsThumb);
            TextViewBindingAdapter.setText(this.textView, viewModelGoodsTitleGetTitle);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements View.OnClickListener{
        private PickupCategoryHandler value;
        public ItemClickListener setViewModel(PickupCategoryHandler value) {
            this.value = value;
            // Returns null for a null handler, so no listener is attached that would call into
            // null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCategoryClick(arg0);
        }
        }
}
