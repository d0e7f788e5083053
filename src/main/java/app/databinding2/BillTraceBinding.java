/*
 * Binds one step of a bill trace timeline to its row views, reading the view model's showDetail,
 * traceProcess and showHint observables. The onChange handlers, setViewModel and invalidateAll
 * record each change as a bit in mDirtyFlags and then request a rebind. executeBindings later
 * takes and clears those bits under the instance lock and updates only the view groups whose
 * inputs changed. Bit 0x1 marks showDetail, 0x2 traceProcess, 0x4 showHint, 0x8 a new view model
 * and 0x10 a full invalidation, so 0x8 and 0x10 refresh every group.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bill.viewmodel.BillTraceProcessViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillTrace;

public class BillTraceBinding extends SpanTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts. ll_line carries an id but no binding expression and fills
     * slot 8 of the array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_line, 8);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatImageView iconImage;
    private final android.view.View dividerView;
    private final android.widget.TextView titleText;
    private final android.widget.TextView dateText;
    private final android.view.View lineView;
    // OnDirty Flags
    private long mDirtyFlags = -1L;
    
    
    /**
     * mapBindings walks root and collects its 9 tagged or id'd views into an array indexed by
     * slot, which the private constructor then hands out.
     */
    public BillTraceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BillTraceBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slots 3, 8 and 5 go to the superclass as container, the ll_line layout and spanText. The
        // 3 is the number of observable slots this binding registers: 0 showDetail, 1 traceProcess
        // and 2 showHint.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.telveto.salesman.ui.ClickableSpanTextView) bindings[5]
            );
        // Binding tags are cleared from each bound view once it has been mapped; the root gets its
        // tag from setRootTag.
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.iconImage.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[6];
        this.dateText.setTag(null);
        this.lineView = (android.view.View) bindings[7];
        this.lineView.setTag(null);
        this.spanText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x10 and schedules the first full bind, so every view group
        // is filled once before any observable has fired.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Any nonzero bit means executeBindings still
        // has work to do.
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
            // Assigns rather than ORs, because 0x10 alone is enough: every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int androidDataBindingListenerLocalFieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. The handlers
        // only mark a bit and return true, leaving the view updates to the next executeBindings;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
            case 1 :
                return onChangeBillTraceProcess((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillTrace.BillTraceProcess>) object, androidDataBindingListenerLocalFieldId);
            case 2 :
                return onChangeHideDivider((androidx.databinding.ObservableBoolean) object, androidDataBindingListenerLocalFieldId);
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        // A fieldId of 0 means the whole observable changed. Any other property id is ignored and
        // reported as not handled; the two handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBillTraceProcess(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillTrace.BillTraceProcess> BillTraceProcess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideDivider(androidx.databinding.ObservableBoolean HideDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BillTraceProcessViewModel ViewModel) {
        // The view model is stored before the bit is set, so the rebind that follows sees it. Bit
        // 0x8 is in all three masks, so every view group is recomputed from the new object,
        // including a null one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy, then clear under the lock, so that changes arriving while views are being
            // updated set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillTraceProcessViewModel viewModel = this.mViewModel;
        float containerPadding;
        Drawable iconBackground;
        int lineVisibility;
        int titleTextColor;
        String title;
        String creationDateFormat;
        int contentVisibility;
        float iconPadding;
        String content;
        int dividerVisibility;

        // 0x1f covers all five input bits. When none is set, every local gets a neutral default
        // and no view is touched below.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is showDetail, a new view model or invalidation. Example: showDetail turning
            // true gives flags 0x1, so this block loads sa_circle_r7_c7, paddings px10 and px12,
            // color c5 and a visible line. False, or a null view model, picks sa_circle_r6_c2,
            // px2, px5, c3 and a GONE line.
            long selectedFlags = dirtyFlags & 0x19L;
            if (selectedFlags != 0) {
                ObservableBoolean viewModelSelected;
                if (viewModel != null) {
                    viewModelSelected = viewModel.showDetail;
                } else {
                    viewModelSelected = null;
                }
                // Attaches slot 0 to the current showDetail so its changes reach onChangeSelected.
                // Passing null when there is no view model drops the earlier listener.
                updateRegistration(0, viewModelSelected);
                boolean selected;
                if (viewModelSelected != null) {
                    selected = viewModelSelected.get();
                } else {
                    selected = false;
                }
                if (selectedFlags != 0) {
                    if (selected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                iconBackground = ViewDataBinding.getDrawableFromResource(this.iconImage, selected ? R.drawable.sa_circle_r7_c7 : R.drawable.sa_circle_r6_c2);
                containerPadding = this.container.getResources().getDimension(selected ? R.dimen.px10 : R.dimen.px2);
                lineVisibility = selected ? View.VISIBLE : View.GONE;
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, selected ? R.color.c5 : R.color.c3);
                iconPadding = this.iconImage.getResources().getDimension(selected ? R.dimen.px12 : R.dimen.px5);
            } else {
                // These are placeholders only: the values are written to views solely under mask
                // 0x19, which is the case just skipped.
                lineVisibility = 0;
                containerPadding = 0.0f;
                titleTextColor = 0;
                iconBackground = null;
                iconPadding = 0.0f;
            }
            // 0x1a is traceProcess, a new view model or invalidation. A null process clears the
            // title, date and content texts and hides the content, because showContent falls back
            // to false.
            long processFlags = dirtyFlags & 0x1aL;
            if (processFlags != 0) {
                ObservableField<BillTrace.BillTraceProcess> viewModelBillTraceProcess;
                if (viewModel != null) {
                    viewModelBillTraceProcess = viewModel.traceProcess;
                } else {
                    viewModelBillTraceProcess = null;
                }
                updateRegistration(1, viewModelBillTraceProcess);
                BillTrace.BillTraceProcess process;
                if (viewModelBillTraceProcess != null) {
                    process = viewModelBillTraceProcess.get();
                } else {
                    process = null;
                }
                boolean showContent;
                if (process != null) {
                    showContent = process.isShowContent();
                    title = process.title;
                    creationDateFormat = process.getCreationDateFormat();
                    content = process.content;
                } else {
                    content = null;
                    showContent = false;
                    title = null;
                    creationDateFormat = null;
                }
                if (processFlags != 0) {
                    dirtyFlags |= showContent ? 0x1000L : 0x800L;
                }
                // Example: a process whose isShowContent() is true shows spanText with
                // process.content. Otherwise spanText is GONE even when content is non-empty.
                contentVisibility = showContent ? View.VISIBLE : View.GONE;
            } else {
                content = null;
                contentVisibility = 0;
                title = null;
                creationDateFormat = null;
            }
            // 0x1c is showHint, a new view model or invalidation. The divider is shown when the
            // showHint value is false or missing, and is GONE when it is true.
            long dividerFlags = dirtyFlags & 0x1cL;
            if (dividerFlags != 0) {
                ObservableBoolean viewModelHideDivider;
                if (viewModel != null) {
                    viewModelHideDivider = viewModel.showHint;
                } else {
                    viewModelHideDivider = null;
                }
                updateRegistration(2, viewModelHideDivider);
                boolean hideDivider;
                if (viewModelHideDivider != null) {
                    hideDivider = viewModelHideDivider.get();
                } else {
                    hideDivider = false;
                }
                if (dividerFlags != 0) {
                    dirtyFlags |= hideDivider ? 0x400L : 0x200L;
                }
                dividerVisibility = !hideDivider ? View.VISIBLE : View.GONE;
            } else {
                dividerVisibility = 0;
            }
        } else {
            iconPadding = 0.0f;
            lineVisibility = 0;
            containerPadding = 0.0f;
            dividerVisibility = 0;
            content = null;
            title = null;
            creationDateFormat = null;
            contentVisibility = 0;
            titleTextColor = 0;
            iconBackground = null;
        }

        // Each write group uses the same mask as the read group that filled its values, so only
        // freshly computed values reach the views. Example: flags 0x2 from a traceProcess change
        // skip this group and the divider group and run only the text group.
        if ((dirtyFlags & 0x19L) != 0) {
                ViewBindingAdapter.setPaddingTop(this.container, containerPadding);
                ViewBindingAdapter.setPaddingTop(this.iconImage, iconPadding);
                ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconBackground);
                this.titleText.setTextColor(titleTextColor);
                this.lineView.setVisibility(lineVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.dividerView.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.titleText, title);
                TextViewBindingAdapter.setText(this.dateText, creationDateFormat);
                TextViewBindingAdapter.setText(this.spanText, content);
                this.spanText.setVisibility(contentVisibility);
        }
    }
}
