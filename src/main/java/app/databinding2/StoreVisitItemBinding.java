/*
 * Binds one store-visit row to a StoreVisitItemViewModel, filling its title, sign label, visit
 * status, reason, address, photo, distance label and divider. Three observables sit in local slots
 * 0 to 2: the model's selectedVisit field, its expandedState flag, and the model itself. Their
 * change callbacks and setModel set bits 0x1, 0x2 and 0x4 in dirtyFlags, and invalidateAll sets
 * 0x8. After requestRebind the framework runs executeBindings, which takes and clears the bits,
 * reads only what those bits cover and updates the matching group of views.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.helper.FormatUtils;
import app.store.visit.map.StoreVisitItemViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreVisitItemBinding extends ImageLabelBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bits: 0x1 selectedVisit, 0x2 expandedState, 0x4 model, 0x8 full invalidation. It starts at
     * -1 so every bit reads dirty until the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1L;
    /**
     * Created on the first bind and reused after that, so each rebind points the same listener
     * instance at the current model.
     */
    private VisitClickListener clickListener;
    private VisitDetailClickListener detailClickListener;
    // views
    private final TextView addressView;
    private final TextView reasonView;
    private final TextView signView;
    private final View dividerView;
    private final TextView titleView;
    private final TextView visitView;
    
    private final RelativeLayout rootLayout;

    static {
        // Only the title LinearLayout is looked up by id, at slot 9; mapBindings fills slots 0 to
        // 8 from the views' binding tags.
        VIEW_IDS.put(R.id.ll_title, 9);
    }

    public StoreVisitItemBinding(DataBindingComponent bindingComponent, View view) {
        // The private constructor casts each of the ten slots to a fixed view type, so the layout
        // and these indexes must stay in step.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEW_IDS));
    }

    public static class VisitClickListener implements View.OnClickListener {
        
        private StoreVisitItemViewModel viewModel;

        /**
         * Returns null instead of this for a null model, so passing the result straight to
         * setOnClickListener clears the handler.
         */
        public VisitClickListener setViewModel(StoreVisitItemViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This is the listener that executeBindings attaches to the distance label.
            viewModel.onDetailClick(view);
        }
    }
    
    public static class VisitDetailClickListener implements View.OnClickListener {

        private StoreVisitItemViewModel viewModel;

        public VisitDetailClickListener setViewModel(StoreVisitItemViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings attaches this one to the whole row layout.
            viewModel.onStoreClick(view);
        }
    }

    @Override
    public void setModel(StoreVisitItemViewModel StoreVisitItemViewModel) {
        // Registering at slot 2 drops any earlier model's observer, so the old model's property
        // changes no longer mark this row dirty.
        updateRegistration(2, StoreVisitItemViewModel);
        model = StoreVisitItemViewModel;
        synchronized (this) {
            // Bit 0x4 lies inside all three masks (0xd, 0xc, 0xe), so a new model refreshes every
            // view group.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives while views
            // are updating sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreVisitItemViewModel viewModel = model;
        boolean planReasonEmpty = false;
        boolean emptyDistance = false;
        java.lang.String distanceText = null;
        java.lang.String title = null;
        boolean expanded = false;
        boolean storeVisited = false;
        boolean signed = false;
        VisitClickListener toClickListener = null;
        VisitDetailClickListener toDetailClickListener = null;
        java.lang.String address = null;
        int dividerVisibility = 0;
        int signVisibility = 0;
        int emptyDistanceInt = 0;
        int signTextColor = 0;
        ObservableField<StoreVisit> visitField = null;
        Drawable signBackgroundInt = null;
        StoreVisit visit = null;
        java.lang.String reason1 = null;
        java.lang.String headPhoto = null;
        int planReasonEmptyInt = 0;
        ObservableBoolean expandedBool = null;
        java.lang.String signText1 = null;

        // 0xf covers every source bit. The tests below split the work: 0xd (visit, model, full)
        // for the visit fields, 0xc (model, full) for the listeners, and 0xe (flag, model, full)
        // for the divider.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedVisit
                    visitField = viewModel.selectedVisit;
                }
                // It is registered even when null so that an earlier selectedVisit observable is
                // dropped; a later set() on the field reports slot 0 and sets 0x1, which re-runs
                // only this group.
                updateRegistration(0, visitField);
        
                if (visitField != null) {
                    // read viewModel.selectedVisit.get()
                    visit = visitField.get();
                }
        
        
                // With no visit every value keeps its default (null texts, false flags), so the
                // reason and sign views stay visible and the sign view gets the unsigned text,
                // background and color.
                if (visit != null) {
                    // read viewModel.selectedVisit.get().isPlanReasonEmpty()
                    planReasonEmpty = visit.isPlanReasonEmpty();
                    // read viewModel.selectedVisit.get().getDistanceText()
                    distanceText = visit.getDistanceText();
                    // read viewModel.selectedVisit.get().getTitle()
                    title = visit.getTitle();
                    // read viewModel.selectedVisit.get().getComplementAddress()
                    address = visit.getComplementAddress();
                    // read viewModel.selectedVisit.get().isSurveyStore()
                    storeVisited = visit.isSurveyStore();
                    // read viewModel.selectedVisit.get().getPlanReasonFormat()
                    reason1 = visit.getPlanReasonFormat();
                    // read viewModel.selectedVisit.get().isHasSigned()
                    signed = visit.isHasSigned();
                    // read viewModel.selectedVisit.get().getHeadPhoto()
                    headPhoto = visit.getHeadPhoto();
                }
            // These branches record the chosen case in bits 0x10 and above of the local copy;
            // those bits lie outside every mask tested later, so they never change which views are
            // updated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (planReasonEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (storeVisited) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (signed) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
        
                // 8 is View.GONE and 0 is View.VISIBLE, so a visit whose plan reason is empty
                // hides the reason view.
                if (planReasonEmpty) {
                    planReasonEmptyInt = 8;
                } else {
                    planReasonEmptyInt = 0;
                }
                // read FormatUtils.isEmpty(viewModel.selectedVisit.get().getDistanceText())
                emptyDistance = FormatUtils.isEmpty(distanceText);
                // A survey store hides the sign view; otherwise the view is shown and styled by
                // the signed flag.
                if (storeVisited) {
                    signVisibility = 8;
                } else {
                    signVisibility = 0;
                }
            // Example: isHasSigned() true gives the already_sign string, the bg_label_visited
            // background and color c16; false gives un_sign, bg_a15c6_r3 and c6.
            if ((dirtyFlags & 0xdL) != 0) {
                if (signed) {
                    signText1 = this.signView.getResources().getString(R.string.already_sign);
                } else {
                    signText1 = this.signView.getResources().getString(R.string.un_sign);
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (signed) {
                    signBackgroundInt = ViewDataBinding.getDrawableFromResource(this.signView, R.drawable.bg_label_visited);
                } else {
                    signBackgroundInt = ViewDataBinding.getDrawableFromResource(this.signView, R.drawable.bg_a15c6_r3);
                }
                if (signed) {
                    signTextColor = ViewDataBinding.getColorFromResource(this.signView, R.color.c16);
                } else {
                    signTextColor = ViewDataBinding.getColorFromResource(this.signView, R.color.c6);
                }
            }
        
            if ((dirtyFlags & 0xdL) != 0) {
                if (emptyDistance) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        
                // The distance label is hidden whenever FormatUtils.isEmpty reports the distance
                // text as empty.
                if (emptyDistance) {
                    emptyDistanceInt = 8;
                } else {
                    emptyDistanceInt = 0;
                }
            }

            if ((dirtyFlags & 0xcL) != 0) {

        
                // With a null model both listener locals stay null, so the views below lose their
                // click handlers instead of keeping one tied to an old model.
                if (viewModel != null) {
                    // read viewModel::onDetailClick
                    toClickListener = (clickListener == null) ? (clickListener = new VisitClickListener()) : clickListener;
                    toClickListener = toClickListener.setViewModel(viewModel);
                    // read viewModel::onStoreClick
                    toDetailClickListener = (detailClickListener == null) ? (detailClickListener = new VisitDetailClickListener()) : detailClickListener;
                    toDetailClickListener = toDetailClickListener.setViewModel(viewModel);
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

        
                if (viewModel != null) {
                    // read viewModel.expandedState
                    expandedBool = viewModel.expandedState;
                }
                // Slot 1 watches expandedState; toggling it sets 0x2, which matches only the 0xe
                // mask, so only the divider is rebound.
                updateRegistration(1, expandedBool);
        
        
                if (expandedBool != null) {
                    // read viewModel.expandedState.get()
                    expanded = expandedBool.get();
                }
            if ((dirtyFlags & 0xeL) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        
                // An expanded row hides the divider and a collapsed row shows it.
                if (expanded) {
                    dividerVisibility = 8;
                } else {
                    dividerVisibility = 0;
                }
            }    }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The row responds with onStoreClick and the distance label with onDetailClick.
            this.rootLayout.setOnClickListener(toDetailClickListener);
            label.setOnClickListener(toClickListener);
        }
        // Example: setModel sets 0x4, and 0x4 & 0xd is nonzero, so every row text, the sign
        // styling and the photo are rewritten from the current visit.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
            this.signView.setVisibility(signVisibility);
            ViewBindingAdapter.setBackground(this.signView, signBackgroundInt);
            TextViewBindingAdapter.setText(this.signView, signText1);
            this.signView.setTextColor(signTextColor);
            // Visit status and store photo go through static helpers on StoreVisitItemViewModel,
            // which receive the visit or URL even when it is null.
            StoreVisitItemViewModel.setStoreStatus(this.visitView, visit);
            TextViewBindingAdapter.setText(this.reasonView, reason1);
            this.reasonView.setVisibility(planReasonEmptyInt);
            TextViewBindingAdapter.setText(this.addressView, address);
            avatar.setImageUrl(headPhoto);
            StoreVisitItemViewModel.setStorePhoto(avatar, headPhoto);
            TextViewBindingAdapter.setText(this.label, distanceText);
            this.label.setVisibility(emptyDistanceInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.dividerView.setVisibility(dividerVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x8 left by invalidateAll, means executeBindings still
            // has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x8 alone already passes every mask in
            // executeBindings.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private StoreVisitItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The three local observable slots match updateRegistration ids 0, 1 and 2. The title
        // LinearLayout, the photo view and the distance label go to the ImageLabelBinding
        // superclass.
        super(bindingComponent, view, 3
                , (LinearLayout) objects[9]
                , (EasySimpleDraweeView) objects[1]
                , (AppCompatTextView) objects[7]
                );
        // initialize fields and listeners

        this.rootLayout = (RelativeLayout) objects[0];
        // Each view's binding tag is cleared once the view has been located, and the root gets its
        // own tag through setRootTag.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objects[2];
        this.titleView.setTag(null);
        this.signView = (TextView) objects[3];
        this.signView.setTag(null);
        this.visitView = (TextView) objects[4];
        this.visitView.setTag(null);
        this.reasonView = (TextView) objects[5];
        this.reasonView.setTag(null);
        this.addressView = (TextView) objects[6];
        this.addressView.setTag(null);
        this.dividerView = (View) objects[8];
        this.dividerView.setTag(null);
        avatar.setTag(null);
        label.setTag(null);
        setRootTag(view);
        
        // Requests a first full bind, so the row is filled with defaults even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls; returning true tells the framework that the
        // change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVisitObservable((ObservableField<StoreVisit>) object, fieldId);
            case 1 :
                return onChangeVisitFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((StoreVisitItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisitObservable(ObservableField<StoreVisit> VisitObservable, int fieldId) {
        // Only field id 0 counts; any other id returns false and leaves the row as it is.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisitFlag(ObservableBoolean VisitFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StoreVisitItemViewModel ViewModel, int fieldId) {
        // A property change on the model sets the same 0x4 bit as setModel, which refreshes every
        // view group.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
