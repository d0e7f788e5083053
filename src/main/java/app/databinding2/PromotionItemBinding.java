/*
 * Binds a promotion row to a PromotionCountDownBinder. The container is shown only for promotions
 * marked as activities, the text shows the promotion description, and a countdown view is redrawn
 * from the binder's current time. setItem and the two observable callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings takes the bits and re-registers on the binder's promotion
 * and currentTime observables. It refreshes visibility and text only for promotion, item or full
 * changes, but redraws the countdown on every change, including a clock tick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.norrorel.viewmodel.PromotionCountDownBinder;
import app.helper.FormatUtils;
import com.telveto.salesman.model.bean.recommend.Promotion;

public class PromotionItemBinding extends SingleTextBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here needs an id lookup; mapBindings fills all four slots from layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final TextView mDescriptionText;
    /**
     * Replaced by 0x8 when the constructor calls invalidateAll, before the first pass.
     */
    private long mDirtyFlags = -1L;

    public PromotionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a four-slot view array: 0 is the root, 1 the container, 2 the parent's text view
        // and 3 the countdown text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromotionItemBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Two observable slots are reserved: 0 for the binder's promotion field and 1 for its
        // currentTime.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContainer = (android.widget.RelativeLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mDescriptionText = (TextView) bindings[3];
        this.mDescriptionText.setTag(null);
        // The layout tag on the parent's text view is cleared like the others; the root then gets
        // this binding as its tag, and invalidateAll queues the first full bind.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is pending, including the 0x8 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks tested later, 0xd and 0xf, so the next pass redoes
                // the visibility, the text and the countdown.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPromotion((ObservableField<Promotion>) object, fieldId);
            case 1 :
                return onChangeViewModelTimestamp((ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPromotion(ObservableField<Promotion> ViewModelPromotion, int fieldId) {
        // Field id 0 marks a change of the promotion value itself. Bit 0x1 is in both 0xd and 0xf,
        // so the visibility and text block and the countdown all run.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(ObservableLong ViewModelTimestamp, int fieldId) {
        // Bit 0x2 lies in 0xf but not in 0xd. With flags 0x2, 0x2 & 0xd is 0, so the container and
        // text are left alone; 0x2 & 0xf is 2, so bindCountDown runs with the new time.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PromotionCountDownBinder Item) {
        // The binder goes into a field of the parent type. Bit 0x4 is in both masks, so a new item
        // rebinds everything.
        this.binder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a tick arriving mid-pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromotionCountDownBinder viewModel = this.binder;
        String ViewModelPromotionDescription = null;
        int ViewModelPromotionActivityDescriptionGone = 0;
        Promotion viewModelPromotion;
        long ViewModelTimestamp;
        int viewModelPromotionDescriptionGone;

        // Both observables are re-read and re-registered on any change. A null binder unregisters
        // both slots, and missing values read as a null promotion and a time of 0.
        if ((dirtyFlags & 0xfL) != 0) {
                ObservableField<Promotion> ViewModelPromotion1;
                ObservableLong ViewModelTimestamp1;
                if (viewModel != null) {
                    ViewModelPromotion1 = viewModel.promotion;
                    ViewModelTimestamp1 = viewModel.currentTime;
                } else {
                    ViewModelTimestamp1 = null;
                    ViewModelPromotion1 = null;
                }
                updateRegistration(0, ViewModelPromotion1);
                updateRegistration(1, ViewModelTimestamp1);

                if (ViewModelPromotion1 != null) {
                    viewModelPromotion = ViewModelPromotion1.get();
                } else {
                    viewModelPromotion = null;
                }
                ViewModelTimestamp = ViewModelTimestamp1 != null ? ViewModelTimestamp1.get() : 0L;
            // Only promotion, item or full changes (mask 0xd) recompute the description and the
            // visibilities. A null promotion gives a null description and a false activity flag,
            // which makes the container GONE.
            long conditionFlags = dirtyFlags & 0xdL;
            if (conditionFlags != 0) {
                boolean viewModelPromotionActivity;
                if (viewModelPromotion != null) {
                    ViewModelPromotionDescription = viewModelPromotion.getDescription();
                    viewModelPromotionActivity = viewModelPromotion.isActivity();
                } else {
                    viewModelPromotionActivity = false;
                }
                if (conditionFlags != 0) {
                        if (viewModelPromotionActivity) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
                boolean viewModelPromotionDescription = FormatUtils.isEmpty(ViewModelPromotionDescription);
                // View.VISIBLE when the promotion is an activity, View.GONE otherwise.
                int viewModelPromotionActivityDescriptionactivityVISIBLEViewGONE = ((viewModelPromotionActivity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelPromotionDescription) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }

                // The text is GONE when FormatUtils reports the description empty, otherwise
                // VISIBLE.
                viewModelPromotionDescriptionGone = ((viewModelPromotionDescription) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                ViewModelPromotionActivityDescriptionGone = viewModelPromotionActivityDescriptionactivityVISIBLEViewGONE;
            } else {
                viewModelPromotionDescriptionGone = 0;
            }
        } else {
            ViewModelTimestamp = 0L;
            viewModelPromotion = null;
            viewModelPromotionDescriptionGone = 0;
        }

            // Pushed only when 0xd is hit. Any such flag also passes 0xf, so the values used here
            // were recomputed above; the initial 0 of the container visibility equals
            // View.VISIBLE.
            if ((dirtyFlags & 0xdL) != 0) {
                this.mContainer.setVisibility(ViewModelPromotionActivityDescriptionGone);
                TextViewBindingAdapter.setText(this.text, ViewModelPromotionDescription);
                this.text.setVisibility(viewModelPromotionDescriptionGone);
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // Receives the countdown view, the time and the promotion; with a null binder it
                // gets 0 and null.
                PromotionCountDownBinder.bindCountDown(this.mDescriptionText, ViewModelTimestamp, viewModelPromotion);
            }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.promotion
        flag 1 (0x2L): ViewModel.timestamp
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewModel.promotion.activity is false
        flag 5 (0x20L): ViewModel.promotion.activity is true
        flag 6 (0x40L): ViewModel.promotion.description is not empty
        flag 7 (0x80L): ViewModel.promotion.description is empty
    flag mapping end*/
}
