/*
 * Keeps a title text view and an image view in step with the goods held in a view model's
 * observable field. Setters and the field callback only OR bits into mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings() later takes and clears those bits in one locked
 * step, re-reads the model, re-registers the observed field, and pushes the title and thumbnail to
 * the views. With a null model, field or goods, both views receive null.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.select.GoodsChoiceViewModel;

import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Shows the title and thumbnail from GoodsChoiceViewModel.selectedGoods. Dirty bits: 0x1 means
 * selectedGoods changed, 0x2 means setModel ran, and 0x4 is a full rebind from invalidateAll().
 */
public class GoodsThumbBinding extends ProductImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // State
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mRoot;
    private final android.widget.TextView mTitleView;

    public GoodsThumbBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 sizes the array of mapped views; the private constructor reads index 0 as the root
        // layout, 1 as the image and 2 as the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GoodsThumbBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single local id 0 routed in
        // onFieldChange(int, Object, int).
        super(bindingComponent, root, 1
            , (EasySimpleDraweeView) bindings[1]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // Called last so every view field is assigned before the first pass writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x4 falls inside the 0x7 mask, so the next pass
                // rebinds both views.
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
    public void setModel(GoodsChoiceViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x2 alone passes the 0x7 mask, so a new model, null included, refreshes both
            // views on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        // The binding pass runs later, so several changes made before it are merged through their
        // OR'd bits into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoods((androidx.databinding.ObservableField<Goods>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoods(androidx.databinding.ObservableField<Goods> ModelSelectedGoods, int fieldId) {
        // ObservableField.set() reports fieldId 0, so that is the only id handled; any other id
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a change flagged while the views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectedGoodsGetThumb = null;
        java.lang.String modelSelectedGoodsGetTitle = null;
        GoodsChoiceViewModel model = this.model;
        // model.selectedGoods
        androidx.databinding.ObservableField<Goods> modelSelectedGoods = null;
        // model.selectedGoods.get()
        Goods modelSelectedGoodsGetThumb_1 = null;

        // Every bit this binding uses (0x1, 0x2, 0x4) passes 0x7, so any pending change re-reads
        // the whole chain from model to goods.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelSelectedGoods = model.selectedGoods;
            }
            // Id 0 here matches case 0 in onFieldChange(int, Object, int), so later changes set bit 0x1.
            updateRegistration(0, modelSelectedGoods);
            // A null field yields null goods, which leaves both strings null and blanks the views
            // below.
            modelSelectedGoodsGetThumb_1 = (modelSelectedGoods != null) ? modelSelectedGoods.get() : null;

            if (modelSelectedGoodsGetThumb_1 != null) {
                modelSelectedGoodsGetThumb = modelSelectedGoodsGetThumb_1.getThumb();
                modelSelectedGoodsGetTitle = modelSelectedGoodsGetThumb_1.getTitle();
            }
        }
        // Same mask as the block above, so the views are written exactly when their values were
        // recomputed in this pass.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, modelSelectedGoodsGetTitle);
                this.image.setImageUrl(modelSelectedGoodsGetThumb);
        }
    }
}
