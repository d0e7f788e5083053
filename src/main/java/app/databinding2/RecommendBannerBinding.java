/*
 * Shows the view model's selected goods item in a banner. The item's thumb URL goes to the image
 * view, its title to one text view and its formatted amount to another. Only one observable is
 * watched: selectedGoods in slot 0, with dirty bit 0x1. Bit 0x2 marks a new view model and 0x4 a
 * full refresh. Any of the three bits re-reads the item and rewrites all three views together.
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

import app.model.recommend.RecommendGoodsToggle;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendBannerBinding extends ImageTextBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView xAmountText;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.v_line is placed at index 4, which the constructor passes to the superclass as a
        // plain View.
        sViewsWithIds.put(R.id.v_line, 4);
    }

    private long mDirtyFlags = -1L;

    public RecommendBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five views: 0 the root layout, 1 the image, 2 the title, 3 the amount text and
        // 4 the v_line view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable RecommendGoodsToggle ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelGoodsXAmountFormat = null;
        java.lang.String ViewModelGoodsGetTitle = null;
        java.lang.String ViewModelGoodsGetThumb = null;
        RecommendGoodsToggle ViewModel = mViewModel;
        RecommendGoods ViewModelGoodsGet = null;
        ObservableField<RecommendGoods> ViewModelGoods = null;

        // 0x7 covers every input bit, so every change takes this single read path.
        if ((dirtyFlags & 0x7L) != 0) {


            // read ViewModel != null ? ViewModel.goods : null
            ViewModelGoods = (ViewModel != null) ? ViewModel.selectedGoods : null;
            updateRegistration(0, ViewModelGoods);

            if (ViewModelGoods != null) {
                // read ViewModel.goods.get()
                ViewModelGoodsGet = ViewModelGoods.get();
            }

            // With no model or no selected item, the three strings stay null. They are still
            // written below, which clears both texts and passes a null URL to the image.
            if (ViewModelGoodsGet != null) {
                // read ViewModel.goods.get().getThumb()
                ViewModelGoodsGetThumb = ViewModelGoodsGet.getThumb();
                // read ViewModel.goods.get().getTitle()
                ViewModelGoodsGetTitle = ViewModelGoodsGet.getTitle();
                // read ViewModel.goods.get().getXAmountFormat()
                ViewModelGoodsXAmountFormat = ViewModelGoodsGet.getXAmountFormat();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.xAmountText, ViewModelGoodsXAmountFormat);
            this.imageView.setImageUrl(ViewModelGoodsGetThumb);
            TextViewBindingAdapter.setText(this.textView, ViewModelGoodsGetTitle);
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
            // 0x4 alone matches mask 0x7, so the assignment loses nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private RecommendBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, that of selectedGoods.
        super(bindingComponent, root, 1
                , (EasySimpleDraweeView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The amount text is not held by the superclass, so it is stored here from index 3.
        this.xAmountText = (TextView) bindings[3];
        this.xAmountText.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 exists; any other slot returns false and triggers no rebind.
                return onChangeGoods((ObservableField<RecommendGoods>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGoods(ObservableField<RecommendGoods> ObservableField, int fieldId) {
        // fieldId 0 is a whole-value change, such as a new item set on selectedGoods. It sets 0x1
        // and asks for a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
