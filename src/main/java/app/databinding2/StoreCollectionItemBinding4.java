/*
 * Binds one store list row to a StoreCollectionViewModel by reading five of its observable fields
 * and pushing the values into the row's texts, image, colors and click targets. Each observable is
 * registered under a local slot from 0 to 4. A change to one arrives in onFieldChange, which sets
 * that slot's bit in mDirtyFlags and returns true so a rebind is scheduled. setViewModel and
 * invalidateAll set two broader bits that every section honours. executeBindings takes and clears
 * the bits under the object lock, recomputes only the sections whose bits are set, and then
 * applies those results to the views. Three small listener classes are reused across binds to
 * forward clicks to the view model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helper.FormatUtils;
import app.ui.filter.select.StoreChoiceViewModel;
import app.ralvovia.viewmodel.StoreCollectionViewModel;

import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreCollectionItemBinding4 extends ImageTextItemBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views found by id
     * alone, so mapBindings locates every bound view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each listener is created on the first bind that has a view model and reused afterwards, with
     * setValue swapping in the current model.
     */
    private SecondClickListener clickListenerC;
    private FirstClickListener clickListenerA;
    private ThirdClickListener clickListenerB;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView storeStatusView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final TextView distanceView;
    /**
     * Bits used here: 0x1 for message, 0x2 for icon, 0x4 for buttonColor, 0x8 for messageColor,
     * 0x10 for storeCollection, 0x20 for a new view model and 0x40 for a full invalidate. The
     * starting value of -1 keeps hasPendingBindings true until the first bind runs.
     */
    private long mDirtyFlags = -1L;

    public StoreCollectionItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an 8-entry array from the inflated tree, and the private constructor
        // reads fixed indexes from it. Index 0 is the root, and 4, 5 and 7 are the status, address
        // and distance text views kept here.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StoreCollectionItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 5 is the number of observable slots, which matches cases 0 to 4 in
        // onFieldChange and the updateRegistration calls in executeBindings. Slots 1, 2, 6 and 3
        // go to the parent's view fields.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[1]
                , (EasySimpleDraweeView) bindings[2]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[3]
        );
        // Each view's tag is cleared only after mapBindings has used it to find the view, which
        // leaves the tag free for other use.
        this.layoutRoot.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.storeStatusView = (TextView) bindings[4];
        this.storeStatusView.setTag(null);
        this.addressView = (TextView) bindings[5];
        this.addressView.setTag(null);
        this.distanceView = (TextView) bindings[7];
        this.distanceView.setTag(null);
        this.imageView.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. 0x40 alone passes every section mask (0x61,
            // 0x62, 0x64, 0x68, 0x70), so every value is recomputed and every view is set.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked, and any nonzero value means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is message, 1 icon, 2
        // buttonColor, 3 messageColor and 4 storeCollection. An unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 3:
                return onChangeStatusColor((ObservableInt) object, fieldId);
            case 4:
                return onChangeStoreCollection((ObservableField<StoreCollection>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // fieldId 0 is the whole-value change sent when the observable is set. Returning true lets
        // the base class schedule a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        // Bit 0x2 is read only by the icon section, which sets the distance view's top drawable.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextColor(ObservableInt TextColor, int fieldId) {
        // Bit 0x4 feeds only the store status view's text color.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusColor(ObservableInt StatusColor, int fieldId) {
        // Bit 0x8 feeds only the distance view's text color.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStoreCollection(ObservableField<StoreCollection> StoreCollection, int fieldId) {
        // Bit 0x10 reruns the whole store section: status, address, title and distance texts, the
        // head photo and tvName's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StoreCollectionViewModel ViewModel) {
        // The field is written before the bit is set, so the next bind reads the new model. 0x20
        // is in every section mask, so all five observables are re-registered against the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Property-change listeners on this binding hear about the swap first, and requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a field change that arrives while
        // views are being updated sets fresh bits and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults stand in for a missing view model or field. Null texts and URLs clear the
        // views, null listeners remove click handling, and 0 is applied as the color.
        java.lang.String viewModelNameGet = null;
        int viewModelStatusColorGet = 0;
        StoreCollection viewModelStoreCollectionGet = null;
        SecondClickListener viewModelActionClickViewModelAndroidDatabindingViewOnClickListener = null;
        StoreCollectionViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelName = null;
        FirstClickListener viewModelStoreClickViewModelAndroidDatabindingViewOnClickListener = null;
        ObservableField<Drawable> viewModelIcon = null;
        ThirdClickListener viewModelDetailClickViewModelAndroidDatabindingViewOnClickListener = null;
        Drawable viewModelIconGet = null;
        java.lang.String storeCollectionHeadPhotoGet = null;
        int viewModelTextColorGet = 0;
        ObservableInt viewModelTextColor = null;
        int visibilityJavaLangStringViewModelStoreCollectionDistanceTextViewGONEVISIBLE = 0;
        ObservableInt viewModelStatusColor = null;
        java.lang.String storeCollectionStoreStatusStrGet = null;
        ObservableField<StoreCollection> viewModelStoreCollection = null;
        java.lang.String storeCollectionDistanceTextGet = null;
        boolean javaLangStringViewModelStoreCollectionDistanceTextEmpty = false;
        java.lang.String storeCollectionAddressGet = null;
        java.lang.String storeCollectionTitleGet = null;

        // 0x7f covers all seven source bits. With none set, nothing is read and every apply block
        // below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a change to the message field alone gives dirtyFlags 0x1. That passes
            // 0x61 here and in its apply block, while 0x62, 0x64, 0x68 and 0x70 all fail, so the
            // other views are not touched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.message;
                    }
                // Registering under slot 0 makes a later set on the message field reach
                // onFieldChange case 0. A null field, which comes from a null view model, clears
                // the slot.
                updateRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            // The listeners depend only on which model is bound, so they are refreshed on 0x20 or
            // 0x40 and never on field changes. With a null model these locals stay null, and the
            // apply block removes the click listeners.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (viewModel != null) {
                        // read viewModel::actionClick
                        viewModelActionClickViewModelAndroidDatabindingViewOnClickListener = (((clickListenerC == null) ? (clickListenerC = new SecondClickListener()) : clickListenerC).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::storeClick
                        viewModelStoreClickViewModelAndroidDatabindingViewOnClickListener = (((clickListenerA == null) ? (clickListenerA = new FirstClickListener()) : clickListenerA).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::detailClick
                        viewModelDetailClickViewModelAndroidDatabindingViewOnClickListener = (((clickListenerB == null) ? (clickListenerB = new ThirdClickListener()) : clickListenerB).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
                updateRegistration(1, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.buttonColor;
                    }
                updateRegistration(2, viewModelTextColor);


                if (viewModelTextColor != null) {
                    // read viewModel.textColor.get()
                    viewModelTextColorGet = viewModelTextColor.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusColor
                        viewModelStatusColor = viewModel.messageColor;
                    }
                updateRegistration(3, viewModelStatusColor);


                if (viewModelStatusColor != null) {
                    // read viewModel.statusColor.get()
                    viewModelStatusColorGet = viewModelStatusColor.get();
                }
            }
            // With storeCollection holding null, every string below stays null. The status,
            // address, tvName and tvPrice texts are then cleared, the image URL is null, and the
            // visibility depends on what FormatUtils.isEmpty returns for null.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.storeCollection
                        viewModelStoreCollection = viewModel.storeCollection;
                    }
                updateRegistration(4, viewModelStoreCollection);


                if (viewModelStoreCollection != null) {
                    // read viewModel.storeCollection.get()
                    viewModelStoreCollectionGet = viewModelStoreCollection.get();
                }


                if (viewModelStoreCollectionGet != null) {
                    // read viewModel.storeCollection.getHeadPhoto()
                    storeCollectionHeadPhotoGet = viewModelStoreCollectionGet.getHeadPhoto();
                    // read viewModel.storeCollection.getStoreStatusStr()
                    storeCollectionStoreStatusStrGet = viewModelStoreCollectionGet.getStoreStatusStr();
                    // read viewModel.storeCollection.getTitle()
                    storeCollectionTitleGet = viewModelStoreCollectionGet.getTitle();
                    // read viewModel.storeCollection.getAddress()
                    storeCollectionAddressGet = viewModelStoreCollectionGet.getAddress();
                    // read viewModel.storeCollection.getDistanceText()
                    storeCollectionDistanceTextGet = viewModelStoreCollectionGet.getDistanceText();
                }


                // read viewModel.storeCollection.getDistanceText().empty
                javaLangStringViewModelStoreCollectionDistanceTextEmpty = FormatUtils.isEmpty(storeCollectionDistanceTextGet);
            if((dirtyFlags & 0x70L) != 0) {
                if(javaLangStringViewModelStoreCollectionDistanceTextEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !viewModel.storeCollection.getDistanceText().empty ? View.VISIBLE : View.GONE
                visibilityJavaLangStringViewModelStoreCollectionDistanceTextViewGONEVISIBLE = ((!javaLangStringViewModelStoreCollectionDistanceTextEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Click targets: layoutRoot calls onStoreClick, distanceView calls onActionClick and
        // tvName calls onDetailClick.
        if ((dirtyFlags & 0x60L) != 0) {

            this.layoutRoot.setOnClickListener(viewModelStoreClickViewModelAndroidDatabindingViewOnClickListener);
            this.distanceView.setOnClickListener(viewModelActionClickViewModelAndroidDatabindingViewOnClickListener);
            this.tvName.setOnClickListener(viewModelDetailClickViewModelAndroidDatabindingViewOnClickListener);
        }
        // tvName receives the distance text and is set to View.GONE whenever FormatUtils.isEmpty
        // reports that text empty. tvPrice receives the title, and the head photo URL goes both to
        // StoreChoiceViewModel.bindStoreImage and to setImageUrl.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.storeStatusView, storeCollectionStoreStatusStrGet);
            TextViewBindingAdapter.setText(this.addressView, storeCollectionAddressGet);
            StoreChoiceViewModel.bindStoreImage(this.imageView, storeCollectionHeadPhotoGet);
            this.imageView.setImageUrl(storeCollectionHeadPhotoGet);
            TextViewBindingAdapter.setText(this.tvName, storeCollectionDistanceTextGet);
            this.tvName.setVisibility(visibilityJavaLangStringViewModelStoreCollectionDistanceTextViewGONEVISIBLE);
            TextViewBindingAdapter.setText(this.tvPrice, storeCollectionTitleGet);
        }
        // storeStatusView takes its text color from buttonColor, which is read in the 0x64
        // section.
        if ((dirtyFlags & 0x64L) != 0) {

            this.storeStatusView.setTextColor(viewModelTextColorGet);
        }
        // The distance view takes its top drawable, text and text color from three separate bits,
        // so a change to one of them does not reset the other two.
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setDrawableTop(this.distanceView, viewModelIconGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.distanceView, viewModelNameGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.distanceView.setTextColor(viewModelStatusColorGet);
        }
    }

    /**
     * Keeps the model given to setValue and forwards clicks to onDetailClick. The same instance is
     * reused across binds.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        private StoreCollectionViewModel value;

        /**
         * Returns null for a null model, so no listener is installed; otherwise it returns this
         * same instance.
         */
        public ThirdClickListener setValue(StoreCollectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This binding installs the listener only after setValue has received a non-null
            // model.
            value.onDetailClick(view);
        }
    }

    /**
     * Forwards clicks on layoutRoot to onStoreClick, using the same null rule in setValue.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private StoreCollectionViewModel value;

        public FirstClickListener setValue(StoreCollectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onStoreClick(view);
        }
    }

    /**
     * Forwards clicks on the distance view to onActionClick, using the same null rule in setValue.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private StoreCollectionViewModel value;

        public SecondClickListener setValue(StoreCollectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onActionClick(view);
        }
    }
/* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.textColor
        flag 3 (0x8L): viewModel.statusColor
        flag 4 (0x10L): viewModel.storeCollection
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): !viewModel.storeCollection.getDistanceText().empty ? View.VISIBLE : View.GONE
        flag 8 (0x100L): !viewModel.storeCollection.getDistanceText().empty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
