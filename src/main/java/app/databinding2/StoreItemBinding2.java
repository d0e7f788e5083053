/*
 * Binds a store choice row: the title, address and distance texts and the head photo all come from
 * the Store in a StoreChoiceViewModel's selectedStore field. setViewModel and changes to that
 * field set dirty bits and request a rebind. executeBindings then re-registers the field, reads
 * the store and writes every view. The constructor maps five views by tag and calls invalidateAll
 * so the first frame is bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.filter.select.StoreChoiceViewModel;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreItemBinding2 extends DraweeBinding2
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 1 when the selected store field changed, 2 when the view model was replaced and 4
     * for full invalidation.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView addressView;
    private final AppCompatTextView distanceView;
    public StoreItemBinding2(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StoreChoiceViewModel viewModel)
    {
        this.mViewModel = viewModel;
        synchronized (this)
        { dirtyFlags |= 2L; }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() //更新最后的绑定。
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreChoiceViewModel viewModel = mViewModel;

        String addressViewTitle = null;
        String address = null;
        String headPhoto = null;
        String distanceText = null;

        // Mask 7 covers all three bits, so any cause reloads the whole row. With a null view model
        // or an empty field, every text and the photo URL become null.
        if ((dirtyFlags & 7L) != 0L)
        {
            ObservableField<Store> selectedStoreField = null;
            if (viewModel != null)
            { selectedStoreField = viewModel.selectedStore; }

            // Registering again on each pass moves the listener to the current view model's field,
            // so after a swap the old store no longer triggers updates.
            updateRegistration(0, selectedStoreField);
            final Store selectedStore = selectedStoreField != null ? selectedStoreField.get() : null;

            if (selectedStore != null) {
                addressViewTitle = selectedStore.getTitle();
                distanceText = selectedStore.getDistanceText();
                address = selectedStore.getAddress();
                headPhoto = selectedStore.getHeadPhoto();
            }
        }
        // This is the same mask as above, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 7L) != 0L) { // 如果更新了，重新绑定。
            TextViewBindingAdapter.setText(this.titleView, addressViewTitle);
            TextViewBindingAdapter.setText(this.addressView, address);
            TextViewBindingAdapter.setText(this.distanceView, distanceText);

            imageView.setImageUrl(headPhoto);//image
            StoreChoiceViewModel.bindStoreImage(this.imageView,headPhoto);
        }
    }

    @Override
    public boolean hasPendingBindings() //检测是否有任何数据绑定标志。 如果一个或多个变量发生了变化，但是其中使用了该变量的绑定尚未更新，那么这将为真。
    {
        synchronized (this)
        {
            if (dirtyFlags != 0) { return true; } }
        return false; }

    @Override
    public void invalidateAll() //使所有绑定都无效，并在必要时请求新的呈现。
    {
        synchronized (this)
        { dirtyFlags = 4L; } requestRebind();
    }

    private StoreItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Declares one observable slot, used for selectedStore. The mapped array holds root 0,
        // image 1, title 2, address 3 and distance 4, all found by tag since sViewsWithIds is
        // null.
        super(bindingComponent, view, 1, (EasySimpleDraweeView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.addressView = (TextView) bindings[3];
        this.addressView.setTag(null);
        this.distanceView = (AppCompatTextView) bindings[4];
        this.distanceView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        { case 0: return onChangeStore((ObservableField<Store>) object, fieldId); }
        return false;
    }

    private boolean onChangeStore(ObservableField<Store> selectedStore, int fieldId)
    {
        // Only field id 0 sets bit 1; any other id returns false and triggers no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L; }
                return true;
        } return false;
    }
}
