/*
 * Concrete binding that shows the thumbnail and title of the goods selected in an
 * AmountWidgetHandler. setItem registers the handler and requests a rebind; executeBindings reads
 * item.selectedGoods, observes that ObservableField and writes its thumb and title into the image
 * and totalText views. Changes from either observed object arrive through onFieldChange and set a
 * dirty bit in mDirtyFlags, which is guarded by synchronizing on the binding: 0x1 for the handler,
 * 0x2 for the selected-goods field, 0x4 for a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.recommend.AmountWidgetHandler;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsItemBinding5 extends AmountItemBinding4 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views without binding expressions, located by id; each id maps to its index in the array
	 * built by mapBindings.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.aw_amount, 3);
		sViewsWithIds.put(R.id.tv_cancel, 4);
		sViewsWithIds.put(R.id.tv_add_to_cart, 5);
	}
	private final LinearLayout mboundView0;

	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, so the
	 * first pass binds everything.
	 */
	private long mDirtyFlags = -1L;

	public RecommendGoodsItemBinding5(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	@Override
	public void setItem(AmountWidgetHandler Item) {
		// Slot 0 now observes the new handler, so its change notifications reach onItemChanged.
		updateRegistration(0, Item);
		this.item = Item;
		    synchronized(this) {
		        mDirtyFlags |= 0x1L;
		    }
		    notifyPropertyChanged(27);
		    super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock, so a bit set by a change during binding survives for
		// the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String itemSelectedGoodsThumb = null;
		AmountWidgetHandler item = this.item;
		String itemSelectedGoodsTitle = null;
		ObservableField<RecommendGoods> itemSelectedGoods = null;
		RecommendGoods itemSelectedGoodsGet = null;

		// 0x7 covers all three bits, so any change re-reads the whole chain; a null item, field or
		// goods leaves thumb and title null, and those nulls are then written to the views.
		if ((dirtyFlags & 0x7L) != 0) {
			if (item != null) {
				// read item.selectedGoods
				itemSelectedGoods = item.selectedGoods;
			}
			// Re-points slot 1 at the current field, so replacing item.selectedGoods moves the
			// observation to the new ObservableField; null unregisters it.
			updateRegistration(1, itemSelectedGoods);

			if (itemSelectedGoods != null) {
				// read item.selectedGoods.get()
				itemSelectedGoodsGet = itemSelectedGoods.get();
			}

			if (itemSelectedGoodsGet != null) {
				// read item.selectedGoods.title
				itemSelectedGoodsTitle = itemSelectedGoodsGet.getTitle();
				// read item.selectedGoods.thumb
				itemSelectedGoodsThumb = itemSelectedGoodsGet.getThumb();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.image.setImageUrl(itemSelectedGoodsThumb);
			TextViewBindingAdapter.setText(this.totalText, itemSelectedGoodsTitle);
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
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	private RecommendGoodsItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Observed-slot count 2 matches the handler in slot 0 and the selected-goods field in slot
		// 1.
		super(bindingComponent, root, 2
			, (AmountWidget) bindings[3]
			, (EasySimpleDraweeView) bindings[1]
			, (TextView) bindings[5]
			, (TextView) bindings[4]
			, (TextView) bindings[2]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.image.setTag(null);
		this.totalText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onItemChanged((AmountWidgetHandler) object, fieldId);
			case 1 :
				return onGoodsChanged((ObservableField<RecommendGoods>) object, fieldId);
		}
		return false;
	}
	private boolean onItemChanged(AmountWidgetHandler Item, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Only field id 0, the whole-object change that ObservableField.set sends, marks the field
	 * dirty; returning true lets ViewDataBinding schedule a rebind.
	 */
	private boolean onGoodsChanged(ObservableField<RecommendGoods> Goods, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

}
