/*
 * Binds a GoodsSelector to a goods row. The row shows a thumbnail, an amount text, a title filled
 * by GoodsSelector.bindGoodsTitle, and a price text that is shown only when the goods says
 * isShowPrice. The only watched observable is selectedGoods, with local id 0 and bit 0x1. Bit 0x2
 * marks a new view model and 0x4 a full rebind. Every view sits under the one mask 0x7, so any
 * change redraws all of them.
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

import app.bill.viewmodel.GoodsSelector;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class GoodsItemBinding5 extends ImageTextBinding5  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mRoot;
    private final TextView mNameView;
    private final TextView mPriceView;
    private long mDirtyFlags = -1L;
    
    public GoodsItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the image, 2 and 3 the views held here, and 4 the price
        // text passed to the superclass as textView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observables, which is selectedGoods alone.
        super(bindingComponent, root, 1
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mNameView = (TextView) bindings[2];
        this.mNameView.setTag(null);
        this.mPriceView = (TextView) bindings[3];
        this.mPriceView.setTag(null);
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
            // 0x4 lies in 0x7, so the next pass redraws every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoods((ObservableField<Goods>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoods(ObservableField<Goods> ViewModelGoods, int fieldId) {
        // Only the whole-value change (fieldId 0) of selectedGoods marks bit 0x1; other property
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GoodsSelector ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in 0x7, so a new view model rereads selectedGoods and redraws everything.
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
        boolean viewModelGoodsShowPrice = false;
        Goods viewModelGoodsGet = null;
        GoodsSelector viewModel = mViewModel;
        String viewModelGoodsThumb = null;
        String viewModelGoodsXAmountFormat = null;
        int viewModelGoodsShowPriceViewVISIBLEViewGONE = 0;
        String viewModelGoodsActuallyUnitPriceFormat = null;
        ObservableField<Goods> viewModelGoods = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedGoods
                    viewModelGoods = viewModel.selectedGoods;
                }
                // Moves observation to the current model's selectedGoods, or to none when it is
                // null, so an earlier model's field stops triggering rebinds.
                updateRegistration(0, viewModelGoods);


                if (viewModelGoods != null) {
                    // read viewModel.selectedGoods.get()
                    viewModelGoodsGet = viewModelGoods.get();
                }


                // With no goods, showPrice stays false and every string stays null. The texts are
                // cleared and the price text below is hidden.
                if (viewModelGoodsGet != null) {
                    // read viewModel.selectedGoods.get().isShowPrice()
                    viewModelGoodsShowPrice = viewModelGoodsGet.isShowPrice();
                    // read viewModel.selectedGoods.get().getThumb()
                    viewModelGoodsThumb = viewModelGoodsGet.getThumb();
                    // read viewModel.selectedGoods.get().getXAmountFormat()
                    viewModelGoodsXAmountFormat = viewModelGoodsGet.getXAmountFormat();
                    // read viewModel.selectedGoods.get().getActuallyUnitPriceFormat()
                    viewModelGoodsActuallyUnitPriceFormat = viewModelGoodsGet.getActuallyUnitPriceFormat();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGoodsShowPrice) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.selectedGoods.get().isShowPrice() ? View.VISIBLE : View.GONE
                viewModelGoodsShowPriceViewVISIBLEViewGONE = ((viewModelGoodsShowPrice) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // mNameView is given the amount text, while mPriceView gets the title through
            // bindGoodsTitle on the next line.
            TextViewBindingAdapter.setText(this.mNameView, viewModelGoodsXAmountFormat);
            // The Goods object itself is passed, possibly null, and the static helper decides what
            // the view shows.
            GoodsSelector.bindGoodsTitle(this.mPriceView, viewModelGoodsGet);
            this.imageView.setImageUrl(viewModelGoodsThumb);
            TextViewBindingAdapter.setText(this.textView, viewModelGoodsActuallyUnitPriceFormat);
            this.textView.setVisibility(viewModelGoodsShowPriceViewVISIBLEViewGONE);
        }
    }
}
