/*
 * Binds a StoreGoodsSelector to a row with an image, three texts and a divider. The image,
 * barcode, brand and title come from the observable selectedGoods, and the divider is visible only
 * while the observable goodsChecked is true. selectedGoods is local id 0 with bit 0x1, and
 * goodsChecked is local id 1 with bit 0x2. Bit 0x4 marks a new view model and 0x8 a full rebind.
 * executeBindings takes the bits and splits the work by mask: 0xd redraws the image and texts, and
 * 0xe redraws the divider. A change to one observable therefore never rereads or redraws the
 * other's views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.visit.map.StoreGoodsSelector;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class CollectionGoodsItemBinding extends ImageThreeTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mRoot;
    private final View mDivider;
    private long mDirtyFlags = -1L;
    
    public CollectionGoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 the image, 2 to 4 the texts and 5 the divider. The
        // superclass receives the texts in slot order 3, 4, 2, not in layout order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CollectionGoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched observables: selectedGoods and goodsChecked.
        super(bindingComponent, root, 2
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // The divider is not one of the superclass views, so this class keeps it and sets its
        // visibility itself.
        this.mDivider = (View) bindings[5];
        this.mDivider.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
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
            // 0x8 lies in 0xf, 0xd and 0xe, so a full rebind runs every branch of executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Each local id maps to bit 1 << id: id 0 to 0x1 and id 1 to 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoods((ObservableField<StoreGoodsCollectionTaskGoods>) localFieldObj, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoods(ObservableField<StoreGoodsCollectionTaskGoods> ViewModelGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StoreGoodsSelector ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes the goods views and the
            // divider.
            mDirtyFlags |= 0x4L;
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
        String viewModelGoodsPic = null;
        boolean viewModelEnabledGet = false;
        String viewModelGoodsTitle = null;
        String viewModelGoodsBrandFormat = null;
        StoreGoodsCollectionTaskGoods viewModelGoodsGet = null;
        ObservableBoolean viewModelEnabled = null;
        StoreGoodsSelector viewModel = mViewModel;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        String viewModelGoodsBarcodeFormat = null;
        ObservableField<StoreGoodsCollectionTaskGoods> viewModelGoods = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8, so a goodsChecked-only change (0x2) skips rereading and
            // re-registering the goods.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selectedGoods
                        viewModelGoods = viewModel.selectedGoods;
                    }
                    // Re-registers local id 0 on the current model's field. This drops the
                    // previous field, or all observation when the field is null.
                    updateRegistration(0, viewModelGoods);


                    if (viewModelGoods != null) {
                        // read viewModel.selectedGoods.get()
                        viewModelGoodsGet = viewModelGoods.get();
                    }


                    // When nothing is selected, all four strings stay null, so the texts are
                    // cleared and setImageUrl receives null.
                    if (viewModelGoodsGet != null) {
                        // read viewModel.selectedGoods.get().getBarcodeFormat()
                        viewModelGoodsBarcodeFormat = viewModelGoodsGet.getBarcodeFormat();
                        // read viewModel.selectedGoods.get().getBrandFormat()
                        viewModelGoodsBrandFormat = viewModelGoodsGet.getBrandFormat();
                        // read viewModel.selectedGoods.get().getTitle()
                        viewModelGoodsTitle = viewModelGoodsGet.getTitle();
                        // read viewModel.selectedGoods.get().getPic()
                        viewModelGoodsPic = viewModelGoodsGet.getPic();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so a goods-only change (0x1) skips the checked state.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsChecked
                        viewModelEnabled = viewModel.goodsChecked;
                    }
                    updateRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.goodsChecked.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModelEnabledGet ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Example: goodsChecked turning true sets only 0x2, and 0x2 & 0xd is 0, so the texts are
        // untouched. 0x2 & 0xe is nonzero, so the divider becomes VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.imageView.setImageUrl(viewModelGoodsPic);
            TextViewBindingAdapter.setText(this.firstText, viewModelGoodsBarcodeFormat);
            TextViewBindingAdapter.setText(this.secondText, viewModelGoodsBrandFormat);
            TextViewBindingAdapter.setText(this.thirdText, viewModelGoodsTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mDivider.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
    }
}
