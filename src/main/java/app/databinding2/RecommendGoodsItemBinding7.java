/*
 * Binds a RecommendGoodsSelector to a row with an image, a title and an AmountWidget holding the
 * goods quantity. The only watched observable is selectedGoods, with local id 0 and bit 0x1. Bit
 * 0x2 marks a new view model and 0x4 a full rebind. All three views sit under the one mask 0x7, so
 * any of these changes redraws all of them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import app.model.recommend.RecommendGoodsSelector;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsItemBinding7 extends AmountItemBinding5  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The id table maps R.id.cb_clear to slot 4, so mapBindings finds that view by its id rather
     * than a binding tag. It is handed to the superclass but gets no setTag(null) and no bound
     * value here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_clear, 4);
    }
    // views
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;
    
    public RecommendGoodsItemBinding7(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the image, 2 the title, 3 the amount widget and 4 the
        // cb_clear view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecommendGoodsItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observables, which is selectedGoods alone.
        super(bindingComponent, root, 1
            , (AmountWidget) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        this.amountWidget.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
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
            // 0x4 lies in 0x7, so the next pass sets the amount, image and title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoods((ObservableField<RecommendGoods>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoods(ObservableField<RecommendGoods> ViewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RecommendGoodsSelector ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in 0x7, so a new view model rereads selectedGoods and redraws all views.
            mDirtyFlags |= 0x2L;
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
        int viewModelGoodsQuantity = 0;
        RecommendGoods viewModelGoodsGet = null;
        RecommendGoodsSelector viewModel = mViewModel;
        String viewModelGoodsThumb = null;
        ObservableField<RecommendGoods> viewModelGoods = null;
        String viewModelGoodsTitlePojoGetTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedGoods
                    viewModelGoods = viewModel.selectedGoods;
                }
                // Moves observation to the current model's selectedGoods, or to none when it is
                // null.
                updateRegistration(0, viewModelGoods);


                if (viewModelGoods != null) {
                    // read viewModel.selectedGoods.get()
                    viewModelGoodsGet = viewModelGoods.get();
                }


                // With no goods, quantity stays 0 and the title and thumbnail stay null.
                if (viewModelGoodsGet != null) {
                    // read viewModel.selectedGoods.get().getQuantity()
                    viewModelGoodsQuantity = viewModelGoodsGet.getQuantity();
                    // read viewModel.selectedGoods.get().getTitle()
                    viewModelGoodsTitlePojoGetTitle = viewModelGoodsGet.getTitle();
                    // read viewModel.selectedGoods.get().getThumb()
                    viewModelGoodsThumb = viewModelGoodsGet.getThumb();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: an empty selection sets the widget to 0 and clears the image and title.
            this.amountWidget.setAmount(viewModelGoodsQuantity);
            this.imageView.setImageUrl(viewModelGoodsThumb);
            TextViewBindingAdapter.setText(this.textView, viewModelGoodsTitlePojoGetTitle);
        }
    }
}
