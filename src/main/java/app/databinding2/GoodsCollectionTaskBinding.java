/*
 * Binds a collection-rule row from two plain variables, not observables: a boolean flag that shows
 * or hides a divider, and a StoreGoodsCollectionTaskRule. The rule's expand state, category
 * description, done-amount text and empty-done state drive an arrow icon and three texts. setFlag
 * marks bit 0x1, setRule marks bit 0x2 and invalidateAll marks bit 0x4. executeBindings uses mask
 * 0x5 for flag work and 0x6 for rule work, so changing one variable leaves the other's views
 * alone. Nothing is observed, so edits inside an already-set rule appear only after setRule or
 * invalidateAll is called again.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;

public class GoodsCollectionTaskBinding extends CollectionRuleBinding {

    private static final ViewDataBinding.IncludedLayouts nullBindingsTag = null;
    private static final SparseIntArray viewIdsSparse = null;

    private long pendingFlags = -1L;
    private final LinearLayout rootLayout;
    private final AppCompatImageView expandIcon;
    private final TextView categoryText;
    private final TextView doneAmountText;
    private final View dividerView;

    public GoodsCollectionTaskBinding(DataBindingComponent bindingComponent, View root) {
        // 6 tagged slots: 0 root, 1 icon, 2 category, 3 done amount, 4 the superclass TextView, 5
        // divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, nullBindingsTag, viewIdsSparse));
    }

    private GoodsCollectionTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expandIcon = (AppCompatImageView) bindings[1];
        this.expandIcon.setTag(null);
        this.categoryText = (TextView) bindings[2];
        this.categoryText.setTag(null);
        this.doneAmountText = (TextView) bindings[3];
        this.doneAmountText.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.textView.setTag(null);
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
        // No observable is ever registered, so no field change triggers a rebind here.
        return false;
    }

    @Override
    public void setFlag(boolean flag) {
        this.mFlag = flag;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind; setRule follows the same order
        // with its own id.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setRule(StoreGoodsCollectionTaskRule rule) {
        this.mRule = rule;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String ruleGetCategoryDesc = null;
        int flagViewVISIBLEViewGONE = 0;
        boolean ruleIsExpand = false;
        String ruleGetDoneAmountFormat = null;
        String ruleIsEmptyDoneRuleGetCurrentOneStringRuleGetTotalOneString1 = null;
        Drawable ruleIsExpandExpandIconAndroidDrawableSlKeyboardArrowDownC224dpExpandIconAndroidDrawableSlKeyboardArrowRightC224dp = null;
        boolean ruleIsEmptyDone = false;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        boolean flag = this.mFlag;
        StoreGoodsCollectionTaskRule rule = this.mRule;

        // Runs for setFlag (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (flag) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read flag ? View.VISIBLE : View.GONE
            flagViewVISIBLEViewGONE = flag ? View.VISIBLE : View.GONE;
        }
        // Runs for setRule (0x2) or invalidateAll (0x4). With a null rule, expand and emptyDone
        // stay false and all three strings stay null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (rule != null) {
                // read rule.expand
                ruleIsExpand = rule.isExpand();
                // read rule.categoryDesc
                ruleGetCategoryDesc = rule.getCategoryDesc();
                // read rule.emptyDone
                ruleIsEmptyDone = rule.isEmptyDone();
                // read rule.doneAmountFormat
                ruleGetDoneAmountFormat = rule.getDoneAmountFormat();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (ruleIsExpand) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (ruleIsEmptyDone) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // read rule.expand ? @drawable/sl_keyboard_arrow_down_c2_24dp : @drawable/sl_keyboard_arrow_right_c2_24dp
            ruleIsExpandExpandIconAndroidDrawableSlKeyboardArrowDownC224dpExpandIconAndroidDrawableSlKeyboardArrowRightC224dp = ruleIsExpand ? getDrawableFromResource(expandIcon, R.drawable.sl_keyboard_arrow_down_c2_24dp) : getDrawableFromResource(expandIcon, R.drawable.sl_keyboard_arrow_right_c2_24dp);

            // read rule.emptyDone ? @string/goods_collection_begin : @string/goods_collection_container
            ruleIsEmptyDoneRuleGetCurrentOneStringRuleGetTotalOneString1 = ruleIsEmptyDone ? textView.getResources().getString(R.string.goods_collection_begin) : textView.getResources().getString(R.string.goods_collection_container);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a rule with isExpand() true shows sl_keyboard_arrow_down_c2_24dp;
            // otherwise, including a null rule, it shows sl_keyboard_arrow_right_c2_24dp.
            // emptyDone true puts the goods_collection_begin string into textView; otherwise it
            // gets goods_collection_container.
            ImageViewBindingAdapter.setImageDrawable(this.expandIcon, ruleIsExpandExpandIconAndroidDrawableSlKeyboardArrowDownC224dpExpandIconAndroidDrawableSlKeyboardArrowRightC224dp);
            TextViewBindingAdapter.setText(this.categoryText, ruleGetCategoryDesc);
            TextViewBindingAdapter.setText(this.doneAmountText, ruleGetDoneAmountFormat);
            TextViewBindingAdapter.setText(this.textView, ruleIsEmptyDoneRuleGetCurrentOneStringRuleGetTotalOneString1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setFlag(false) sets only bit 0x1, so this divider update is the only one
            // that runs, and it hides the divider with GONE.
            this.dividerView.setVisibility(flagViewVISIBLEViewGONE);
        }
    }
}
