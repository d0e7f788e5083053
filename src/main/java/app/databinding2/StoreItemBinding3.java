/*
 * Concrete binding for a store item row that shows the head photo, title, address, last-bill text
 * and distance of the StoreCollection selected in a StoreCollectionSelectViewModel, sending row
 * taps to openStoreDetail and taps on the price view to openCollection. setItem stores the model
 * and requests a rebind; executeBindings rebuilds the click listeners only when the model was
 * replaced or everything invalidated, observes item.selectedCollection in slot 0, and copies the
 * collection's fields into the views. Dirty bits: 0x1 selected collection, 0x2 item, 0x4 full
 * invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.filter.select.StoreChoiceViewModel;
import store.board.viewmodel.StoreCollectionSelectViewModel;
import app.helper.FormatUtils;

import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreItemBinding3 extends GoodsItemBinding3 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * No views are looked up by id alone; all six come from the tags that mapBindings reads.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final LinearLayout mboundView0;
	private final AppCompatTextView mboundView3;
	private final TextView mboundView4;
	/**
	 * Listener objects are created once per binding and reused; setHandler only swaps the model
	 * they call.
	 */
	private StoreItemBinding3.RouteClickListener mItemRouteCollectionAndroidViewViewOnClickListener;
	private StoreItemBinding3.DetailClickListener mItemOpenStoreDetailAndroidViewViewOnClickListener;

	private long mDirtyFlags = -1L;

	public StoreItemBinding3(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	@Override
	public void setItem(StoreCollectionSelectViewModel Item) {
		    // The model itself is not registered for change notifications, so only another setItem
		    // call refreshes the listeners.
		    this.item = Item;
		    synchronized(this) {
		        mDirtyFlags |= 0x2L;
		    }
		    notifyPropertyChanged(27);
		    super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Take and clear the flags under the lock, so a change arriving during binding sets a
		// fresh bit for another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int emptyViewVisibility = 0;
		StoreCollectionSelectViewModel item = this.item;
		String itemDistanceText = null;
		String itemLastBillTimeDiffDaysString = null;
		String itemHeadPhoto = null;
		StoreItemBinding3.DetailClickListener itemOpenStoreDetailAndroidViewViewOnClickListener = null;
		String itemStoreTitle = null;
		StoreItemBinding3.RouteClickListener itemRouteCollectionAndroidViewViewOnClickListener = null;
		ObservableField<StoreCollection> itemSelectedCollection = null;
		StoreCollection itemSelectedCollectionGet = null;
		String itemAddress = null;
		boolean itemDistanceTextEmpty = false;

		if ((dirtyFlags & 0x7L) != 0) {

            // Bits 0x2 and 0x4 mean the model was replaced or everything invalidated, and only
            // then are the listeners pointed at the current model; with a null model both locals
            // stay null, so the row and price view lose their click listeners.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        if (mItemOpenStoreDetailAndroidViewViewOnClickListener == null) {
                            mItemOpenStoreDetailAndroidViewViewOnClickListener = new StoreItemBinding3.DetailClickListener();
                        }
                        itemOpenStoreDetailAndroidViewViewOnClickListener = mItemOpenStoreDetailAndroidViewViewOnClickListener.setHandler(item);
                    }
                    if (item != null) {
                        if (mItemRouteCollectionAndroidViewViewOnClickListener == null) {
                            mItemRouteCollectionAndroidViewViewOnClickListener = new StoreItemBinding3.RouteClickListener();
                        }
                        itemRouteCollectionAndroidViewViewOnClickListener = mItemRouteCollectionAndroidViewViewOnClickListener.setHandler(item);
                    }
            }
            if (item != null) {
                // read item.selectedCollection
                itemSelectedCollection = item.selectedCollection;
            }
            // Moves slot 0 to the current field; passing null unregisters it, so a null model or
            // field stops notifications.
            updateRegistration(0, itemSelectedCollection);

                if (itemSelectedCollection != null) {
                    // read item.selectedCollection.get()
                    itemSelectedCollectionGet = itemSelectedCollection.get();
                }

                // A null model, field or collection leaves all five strings null, and the views
                // are then given those nulls.
                if (itemSelectedCollectionGet != null) {
                    // read item.selectedCollection.lastBillTimeDiffDaysString
                    itemLastBillTimeDiffDaysString = itemSelectedCollectionGet.getLastBillTimeDiffDaysString();
                    // read item.selectedCollection.address
                    itemAddress = itemSelectedCollectionGet.getAddress();
                    // read item.selectedCollection.headPhoto
                    itemHeadPhoto = itemSelectedCollectionGet.getHeadPhoto();
                    // read item.selectedCollection.storeTitle
                    itemStoreTitle = itemSelectedCollectionGet.getStoreTitle();
                    // read item.selectedCollection.distanceText
                    itemDistanceText = itemSelectedCollectionGet.getDistanceText();
                }

                // read FormatUtils.isEmpty(item.selectedCollection.distanceText)
                itemDistanceTextEmpty = FormatUtils.isEmpty(itemDistanceText);
            // Records the branch in the local flag copy, 0x10 when the distance text is empty and
            // 0x8 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(itemDistanceTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read FormatUtils.isEmpty(item.selectedCollection.distanceText) ? View.GONE : View.VISIBLE
                emptyViewVisibility = itemDistanceTextEmpty ? View.GONE : View.VISIBLE;
		}
		// A new selected collection alone (bit 0x1) keeps the existing listeners, since they only
		// depend on the model.
		if ((dirtyFlags & 0x6L) != 0) {
			this.mboundView0.setOnClickListener(itemOpenStoreDetailAndroidViewViewOnClickListener);
			this.price.setOnClickListener(itemRouteCollectionAndroidViewViewOnClickListener);
		}
		// Example: distance text "1.2 km" gives VISIBLE and the price view shows it; text that
		// FormatUtils.isEmpty treats as empty gives GONE and hides the view.
		if ((dirtyFlags & 0x7L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView3, itemLastBillTimeDiffDaysString);
			TextViewBindingAdapter.setText(this.mboundView4, itemAddress);
			// The head photo goes to both the static StoreChoiceViewModel.bindStoreImage helper
			// and the view's own setImageUrl, in that order.
			StoreChoiceViewModel.bindStoreImage(this.image, itemHeadPhoto);
			this.image.setImageUrl(itemHeadPhoto);
			TextViewBindingAdapter.setText(this.price, itemDistanceText);
			this.price.setVisibility(emptyViewVisibility);
			TextViewBindingAdapter.setText(this.count, itemStoreTitle);
		}
	}
	// Listener Stub Implementations
	public static class DetailClickListener implements android.view.View.OnClickListener{
		private StoreCollectionSelectViewModel value;
		/**
		 * Returns null for a null model, so the caller sets no listener; with a model it returns
		 * this listener, so onClick always has a non-null value to call.
		 */
		public StoreItemBinding3.DetailClickListener setHandler(StoreCollectionSelectViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
		    value.openStoreDetail(arg0);
		}
	}
	public static class RouteClickListener implements android.view.View.OnClickListener{
		private StoreCollectionSelectViewModel value;
		/**
		 * Same contract as the detail listener: null in, null out, so openCollection is only
		 * reached with a model set.
		 */
		public StoreItemBinding3.RouteClickListener setHandler(StoreCollectionSelectViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
		    value.openCollection(arg0);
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
				// Overwrites rather than adds to the flags; 0x4 alone makes executeBindings take
				// every branch, because it lies inside both the 0x6 and 0x7 masks.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	private StoreItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observed slot, used for item.selectedCollection; the superclass receives the views
		// at indices 1, 5 and 2 of the mapped array.
		super(bindingComponent, root, 1
			, (EasySimpleDraweeView) bindings[1]
			, (AppCompatTextView) bindings[5]
			, (TextView) bindings[2]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clearing the tags that mapBindings used frees each view's tag; setRootTag then links the
		// root back to this binding.
		this.mboundView0.setTag(null);
		this.mboundView3 = (AppCompatTextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (TextView) bindings[4];
		this.mboundView4.setTag(null);
		this.image.setTag(null);
		this.price.setTag(null);
		this.count.setTag(null);
		setRootTag(root);
		// The first pass runs with a null item, which clears the texts and listeners until setItem
		// is called.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onStoreChanged((ObservableField<StoreCollection>) object, fieldId);
		}
		return false;
	}
	private boolean onStoreChanged(ObservableField<StoreCollection> Store, int fieldId) {
		switch (fieldId) {
			// Field id 0 is the whole-object change that ObservableField.set sends; any other id
			// is ignored and returns false.
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

}
