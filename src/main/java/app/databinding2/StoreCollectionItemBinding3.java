/*
 * Binds a store collection item view to a StoreCollectionChooser. The StoreCollection in its
 * selectedCollection observable fills the address, image, title and distance texts, and a click on
 * tvName calls openCollection. Bit 0x1 marks a change of that observable, 0x2 a call to
 * setViewModel and 0x4 a full invalidation. Setters only set bits and request a rebind;
 * executeBindings then applies whatever the bit snapshot covers. The view model itself is not
 * registered as an observed field, so only selectedCollection changes and setViewModel calls lead
 * to rebinds.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.store.visit.map.StoreCollectionChooser;
import app.ui.filter.select.StoreChoiceViewModel;
import app.helper.FormatUtils;

public class StoreCollectionItemBinding3 extends ImageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flags
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final TextView addressText;

    // listeners
    private StoreCollectionClickListener clickListener;

    public StoreCollectionItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 5 bound views of the layout (indices 0 to 4) and passes the array to the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the view model, marks bit 0x2, notifies property id 27 and schedules a pass; the new
     * view model's selectedCollection gets registered during that pass.
     */
    @Override
    public void setViewModel(@Nullable StoreCollectionChooser viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the pending bits under the lock, so changes made during the pass
        // schedule a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreCollectionChooser viewModel = this.viewModel;
        String headPhoto = null;
        String distanceText = null;
        int priceVisibility = 0;
        boolean isEmpty = false;
        StoreCollectionClickListener clickListener = null;
        String address = null;
        String name = null;

        ObservableField<StoreCollection> viewModel_store = null;
        StoreCollection viewModel_storeGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.store
                viewModel_store = viewModel.selectedCollection;
            }
            // The registration follows the current view model on each pass; a null argument drops
            // the previous observer.
            updateRegistration(0, viewModel_store);
            if (viewModel_store != null) {
                // read viewModel.store.get()
                viewModel_storeGet = viewModel_store.get();
            }
            if (viewModel_storeGet != null) {
                // read viewModel.store.get().getTitle();
                name = viewModel_storeGet.getTitle();
                // read viewModel.store.get().getAddress()

                address = viewModel_storeGet.getAddress();
                // read viewModel.store.get().getHeadPhoto()
                headPhoto = viewModel_storeGet.getHeadPhoto();
                // read viewModel.store.get().getDistanceText()
                distanceText = viewModel_storeGet.getDistanceText();
            }
            // The distance text decides tvName's visibility. When FormatUtils.isEmpty reports it
            // empty, tvName is GONE; otherwise tvName is VISIBLE and shows the distance.
            isEmpty = FormatUtils.isEmpty(distanceText);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isEmpty) dirtyFlags |= 0x10L;
                else dirtyFlags |= 0x8L;
            }
            priceVisibility = (isEmpty) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                if (this.clickListener == null) {
                    this.clickListener = new StoreCollectionClickListener();
                }
                clickListener = this.clickListener.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The address goes to addressText, the distance text to tvName and the store title to
            // tvPrice. The image view receives headPhoto through bindStoreImage and then through
            // setImageUrl.
            TextViewBindingAdapter.setText(addressText, address);
            StoreChoiceViewModel.bindStoreImage(this.imageView, headPhoto);
            this.imageView.setImageUrl(headPhoto);
            TextViewBindingAdapter.setText(tvName, distanceText);
            tvName.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(tvPrice, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            tvName.setOnClickListener(clickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private StoreCollectionItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1 (only the selectedCollection observable) and four views
        // to the superclass. The view at index 3 stays in this class as addressText.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (EasySimpleDraweeView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.layoutRoot.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.imageView.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);

        // Links the root view to this binding and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so every other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeStore((ObservableField<StoreCollection>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStore(ObservableField<StoreCollection> model, int fieldId) {
        // Accepts only the catch-all id 0 that ObservableField sends on set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * withViewModel returns null for a null view model, which clears tvName's click handler
     * instead of leaving one bound to nothing.
     */
    public static class StoreCollectionClickListener implements android.view.View.OnClickListener {
        private StoreCollectionChooser viewModel;

        public StoreCollectionClickListener withViewModel(StoreCollectionChooser value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.openCollection(view);
        }
    }

}
