/*
 * Binds a two-option toggle, an "all" text and a "survey" text, to the view model's wayFilter
 * observable and sends taps on them to the view model. Bits in mDirtyFlags record what changed:
 * 0x1 for wayFilter, 0x2 for a new view model and 0x4 for a full invalidation. executeBindings
 * takes and clears them under the instance lock. Styling is recomputed on any of the three bits,
 * while click listeners are rebuilt only for 0x2 or 0x4. The two listener objects are cached and
 * pointed at the current view model rather than recreated on each bind.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.store.library.viewmodel.CollectionWayViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.enums.CollectionWayEnum;

public class CollectionWayBinding extends PlainBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no ids or includes, so the three views are found by their binding tags alone and
     * fill slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView allText;
    private final TextView surveyText;
    // listeners
    private OnSurveyClickListener mSurveyClickListener;
    /**
     * Both listener instances are created lazily on the first bind that has a view model and are
     * reused on later binds.
     */
    private OnAllClickListener mAllClickListener;
    // OnDirty Flags
    private long mDirtyFlags = -1L;
    
    
    public CollectionWayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CollectionWayBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 1 is the number of observable slots; slot 0 holds wayFilter.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.allText = (android.widget.TextView) bindings[1];
        this.allText.setTag(null);
        this.surveyText = (android.widget.TextView) bindings[2];
        this.surveyText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and schedules the first full bind.
        invalidateAll();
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
            // 0x4 alone is enough because both masks, 0x7 and 0x6, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int androidDataBindingListenerLocalFieldId) {
        // Slot 0 is the only registration. A change to it marks 0x1 and leaves the view work to
        // the next executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCollectionWay((androidx.databinding.ObservableField<com.telveto.salesman.model.enums.CollectionWayEnum>) object, androidDataBindingListenerLocalFieldId);
        }
        return false;
    }
    private boolean onChangeCollectionWay(androidx.databinding.ObservableField<com.telveto.salesman.model.enums.CollectionWayEnum> CollectionWay, int fieldId) {
        // fieldId 0 means the whole ObservableField changed, as after set(); other property ids
        // are not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CollectionWayViewModel ViewModel) {
        // Bit 0x2 falls in both the styling mask 0x7 and the listener mask 0x6, so a new view
        // model, or null, restyles the views and swaps their click targets.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a concurrent change are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionWayViewModel viewModel = this.mViewModel;
        long wayDirtyFlags = dirtyFlags & 0x7L;
        int viewModelWayFilterGetColorSurveyTextViewC0ViewModelWayFilterGetColorSurveyTextViewC3;
        Drawable viewModelWayFilterGetBackgroundSurveyTextViewSaBgC6R4ViewModelWayFilterGetBackgroundSurveyTextViewSaBgC1R4;
        Drawable viewModelWayFilterGetBackgroundAllTextViewSaBgC6R4ViewModelWayFilterGetBackgroundAllTextViewSaBgC1R4;
        int viewModelWayFilterGetColorAllTextViewC0ViewModelWayFilterGetColorAllTextViewC3;
        OnSurveyClickListener surveyClickListener;
        OnAllClickListener allClickListener;

        if (wayDirtyFlags != 0) {
                ObservableField<CollectionWayEnum> viewModelWayFilter;
                if (viewModel != null) {
                    viewModelWayFilter = viewModel.wayFilter;
                } else {
                    viewModelWayFilter = null;
                }
                // Keeps slot 0 attached to the current wayFilter. With no view model the
                // observable is null, which removes the earlier listener, and both options render
                // as not chosen.
                updateRegistration(0, viewModelWayFilter);
                CollectionWayEnum wayFilter;
                if (viewModelWayFilter != null) {
                    wayFilter = viewModelWayFilter.get();
                } else {
                    wayFilter = null;
                }
                // These compare enum constants by reference, and a null filter matches neither.
                // Example: ALL gives allText sa_bg_c6_r4 with color c0 and surveyText sa_bg_c1_r4
                // with color c3; SURVEY gives the reverse.
                boolean wayIsSurvey = wayFilter == CollectionWayEnum.SURVEY;
                boolean wayIsAll = wayFilter == CollectionWayEnum.ALL;
                if (wayDirtyFlags != 0) {
                    if (wayIsSurvey) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (wayIsAll) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // read wayFilter == CollectionWayEnum.SURVEY ? @color/c0 : @color/c3
                viewModelWayFilterGetColorSurveyTextViewC0ViewModelWayFilterGetColorSurveyTextViewC3 = wayIsSurvey ? androidx.databinding.ViewDataBinding.getColorFromResource(this.surveyText, R.color.c0) : androidx.databinding.ViewDataBinding.getColorFromResource(this.surveyText, R.color.c3);
                // read wayFilter == CollectionWayEnum.SURVEY ? @drawable/sa_bg_c6_r4 : @drawable/sa_bg_c1_r4
                viewModelWayFilterGetBackgroundSurveyTextViewSaBgC6R4ViewModelWayFilterGetBackgroundSurveyTextViewSaBgC1R4 = wayIsSurvey ? androidx.databinding.ViewDataBinding.getDrawableFromResource(this.surveyText, R.drawable.sa_bg_c6_r4) : androidx.databinding.ViewDataBinding.getDrawableFromResource(this.surveyText, R.drawable.sa_bg_c1_r4);
                // read wayFilter == CollectionWayEnum.ALL ? @drawable/sa_bg_c6_r4 : @drawable/sa_bg_c1_r4
                viewModelWayFilterGetBackgroundAllTextViewSaBgC6R4ViewModelWayFilterGetBackgroundAllTextViewSaBgC1R4 = wayIsAll ? androidx.databinding.ViewDataBinding.getDrawableFromResource(this.allText, R.drawable.sa_bg_c6_r4) : androidx.databinding.ViewDataBinding.getDrawableFromResource(this.allText, R.drawable.sa_bg_c1_r4);
                // read wayFilter == CollectionWayEnum.ALL ? @color/c0 : @color/c3
                viewModelWayFilterGetColorAllTextViewC0ViewModelWayFilterGetColorAllTextViewC3 = wayIsAll ? androidx.databinding.ViewDataBinding.getColorFromResource(this.allText, R.color.c0) : androidx.databinding.ViewDataBinding.getColorFromResource(this.allText, R.color.c3);
                // Listeners are built only when 0x2 or 0x4 is set and a view model exists. A null
                // view model leaves both null, which removes the click handlers below.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    if (mSurveyClickListener == null) {
                        mSurveyClickListener = new OnSurveyClickListener();
                    }
                    surveyClickListener = mSurveyClickListener.setViewModel(viewModel);
                    if (mAllClickListener == null) {
                        mAllClickListener = new OnAllClickListener();
                    }
                    allClickListener = mAllClickListener.setViewModel(viewModel);
                } else {
                    allClickListener = null;
                    surveyClickListener = null;
                }
        } else {
            // These defaults are for a pass with no bits set. None of them reach a view, since
            // every write group below needs a bit from 0x7.
            allClickListener = null;
            viewModelWayFilterGetColorAllTextViewC0ViewModelWayFilterGetColorAllTextViewC3 = 0;
            surveyClickListener = null;
            viewModelWayFilterGetColorSurveyTextViewC0ViewModelWayFilterGetColorSurveyTextViewC3 = 0;
            viewModelWayFilterGetBackgroundAllTextViewSaBgC6R4ViewModelWayFilterGetBackgroundAllTextViewSaBgC1R4 = null;
            viewModelWayFilterGetBackgroundSurveyTextViewSaBgC6R4ViewModelWayFilterGetBackgroundSurveyTextViewSaBgC1R4 = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
                ViewBindingAdapter.setBackground(this.allText, viewModelWayFilterGetBackgroundAllTextViewSaBgC6R4ViewModelWayFilterGetBackgroundAllTextViewSaBgC1R4);
                this.allText.setTextColor(viewModelWayFilterGetColorAllTextViewC0ViewModelWayFilterGetColorAllTextViewC3);
                ViewBindingAdapter.setBackground(this.surveyText, viewModelWayFilterGetBackgroundSurveyTextViewSaBgC6R4ViewModelWayFilterGetBackgroundSurveyTextViewSaBgC1R4);
                this.surveyText.setTextColor(viewModelWayFilterGetColorSurveyTextViewC0ViewModelWayFilterGetColorSurveyTextViewC3);
        }
        // Example: a wayFilter change alone gives flags 0x1, so the null listener locals are never
        // written and the handlers already attached stay in place.
        if ((dirtyFlags & 0x6L) != 0) {
                this.allText.setOnClickListener(allClickListener);
                this.surveyText.setOnClickListener(surveyClickListener);
        }
    }
    /**
     * Holds the view model that taps are forwarded to. setViewModel returns null for a null view
     * model, so the caller clears the handler instead of installing one with no target. A tap
     * calls selectSurvey with the tapped view.
     */
    public static class OnSurveyClickListener implements android.view.View.OnClickListener{
        private CollectionWayViewModel value;
        public OnSurveyClickListener setViewModel(CollectionWayViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.value.selectSurvey(view); 
        }
    }
    /**
     * Follows the same contract as OnSurveyClickListener, but a tap calls selectAll.
     */
    public static class OnAllClickListener implements android.view.View.OnClickListener{
        private CollectionWayViewModel value;
        public OnAllClickListener setViewModel(CollectionWayViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.value.selectAll(view); 
        }
    }
}
