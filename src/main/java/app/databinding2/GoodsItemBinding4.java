/*
 * Binds a goods row to a GoodsItemViewModel: the thumbnail, title, code, barcode, unit and stock
 * texts come from the Goods held in selectedGoods, and a click on the root layout calls the view
 * model's onSelectClick. Changes arrive through setViewModel (bit 0x2) or a set on selectedGoods
 * (bit 0x1), and each requests a rebind. executeBindings takes the pending bits under the lock and
 * applies two masks: a goods change rewrites only the content, while the click listener is rebound
 * only when the view model changes or everything is invalidated. The GoodsClickHandler is kept in
 * a field, created once and re-pointed at the current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.goods.GoodsItemViewModel;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class GoodsItemBinding4 extends CouponBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final AppCompatTextView barcodeText;
    private final TextView codeText;
    private final TextView unitText;
    private final TextView stockText;
    // variables
    private GoodsClickHandler clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public GoodsItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 bound views: root at 0, image at 1 and title at 2 for the superclass, then barcode,
        // code, unit and stock texts at 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private GoodsItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; slot 0 is selectedGoods.
        super(bindingComponent, root, 1
                , (EasySimpleDraweeView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.barcodeText = (AppCompatTextView) bindings[3];
        this.barcodeText.setTag(null);
        this.codeText = (TextView) bindings[4];
        this.codeText.setTag(null);
        this.unitText = (TextView) bindings[5];
        this.unitText.setTag(null);
        this.stockText = (TextView) bindings[6];
        this.stockText.setTag(null);
        this.esdiv.setTag(null);
        this.tvSingleFilterOptionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x7 content mask and the 0x6 listener mask, so the next
            // pass rewrites texts, image and the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(GoodsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 also falls inside 0x6, so a new view model gets a new listener binding as well
            // as reloaded content.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ObservableField<Goods>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableField<Goods> ViewModel, int fieldId) {
        // fieldId 0 is the whole-value change ObservableField.set reports; other ids return false
        // and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and clear under the lock so bits set while this pass runs stay for the next
            // one.
            this.dirtyFlags = 0;
        }
        GoodsItemViewModel viewModel = this.mViewModel;
        ObservableField<Goods> viewModelGoods = null;
        String viewModelGoodsCodeFormat = null;
        String viewModelGoodsBarcodeFormat = null;
        String viewModelGoodsUnitFormat = null;
        String viewModelGoodsStockFormat = null;
        String viewModelGoodsThumb = null;
        app.databinding2.GoodsItemBinding4.GoodsClickHandler viewModelGoodsClickHandlerAndroidViewViewOnClickListener = null;
        Goods viewModelGoodsGet = null;
        String viewModelGoodsTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.goods
                    viewModelGoods = viewModel.selectedGoods;
                }
                // Moves the slot-0 listener to the current selectedGoods, or clears it when there
                // is no view model, so an old view model's field stops triggering rebinds.
                updateRegistration(0, viewModelGoods);


                if (viewModelGoods != null) {
                    // read viewModel.goods.get()
                    viewModelGoodsGet = viewModelGoods.get();
                }


                // With no goods value all six strings stay null, so every text is set to null and
                // setImageUrl receives null.
                if (viewModelGoodsGet != null) {
                    // read viewModel.goods.get().getCodeFormat()
                    viewModelGoodsCodeFormat = viewModelGoodsGet.getCodeFormat();
                    // read viewModel.goods.get().getBarcodeFormat()
                    viewModelGoodsBarcodeFormat = viewModelGoodsGet.getBarcodeFormat();
                    // read viewModel.goods.get().getUnitFormat()
                    viewModelGoodsUnitFormat = viewModelGoodsGet.getUnitFormat();
                    // read viewModel.goods.get().getStockFormat()
                    viewModelGoodsStockFormat = viewModelGoodsGet.getStockFormat();
                    // read viewModel.goods.get().getThumb()
                    viewModelGoodsThumb = viewModelGoodsGet.getThumb();
                    // read viewModel.goods.get().getTitle()
                    viewModelGoodsTitle = viewModelGoodsGet.getTitle();
                }
        }
        // Example: after only a selectedGoods change the bits are 0x1, and 0x1 & 0x6 is zero, so
        // this block and the listener update are skipped while the 0x7 block still runs.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onSelectClick
                    viewModelGoodsClickHandlerAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new GoodsClickHandler()) : clickListener;
                    // Reached only with a non-null view model, for which setViewModel returns the
                    // handler itself.
                    viewModelGoodsClickHandlerAndroidViewViewOnClickListener = viewModelGoodsClickHandlerAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model the variable stays null, so the root's click listener is
            // replaced by null.
            this.rootLayout.setOnClickListener(viewModelGoodsClickHandlerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeText, viewModelGoodsBarcodeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelGoodsCodeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelGoodsUnitFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, viewModelGoodsStockFormat);
            this.esdiv.setImageUrl(viewModelGoodsThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSingleFilterOptionName, viewModelGoodsTitle);
        }
    }
    // Listener Stub Implementations
    public static class GoodsClickHandler implements android.view.View.OnClickListener{
        /**
         * Target of clicks; re-pointed on each pass that touches the listener.
         */
        private GoodsItemViewModel value;
        public GoodsClickHandler setViewModel(GoodsItemViewModel value) {
            this.value = value;
            // Returning null for a null model keeps a handler with no target from being installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to onSelectClick.
            this.value.onSelectClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.goods
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
