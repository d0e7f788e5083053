/*
 * Connects a problem feedback form to a StoreProblemFeedbackViewModel. The view model's
 * feedbackDetail text is shown in the input field and written back from it, feedbackCountText
 * fills tvNextStep, and submittable enables the next button, whose clicks go to submitFeedback.
 * getFeedbacks is handed to the recycler view. Each observable and the view model report changes
 * through onFieldChange, which sets one bit per source in mDirtyFlags. executeBindings then takes
 * and clears those bits and redoes only the reads and view updates whose mask they hit. While
 * viewModel is null, each read falls back to null or false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.visit.map.StoreProblemFeedbackViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

import java.util.List;

public class ProblemFeedbackBinding extends SettingsFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 14 are found by id; slots 0 to 4 are the views carrying bound values.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.ns_problem_feedback, 6);
        sViewsWithIds.put(R.id.rg_type, 7);
        sViewsWithIds.put(R.id.btn0, 8);
        sViewsWithIds.put(R.id.btn1, 9);
        sViewsWithIds.put(R.id.btn2, 10);
        sViewsWithIds.put(R.id.btn3, 11);
        sViewsWithIds.put(R.id.cb_no_problem, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.ll_next_step, 14);
    }
    // views
    private final Button btnNext;
    /**
     * Slot 2 view that shows feedbackCountText; btnNext is slot 4.
     */
    private final TextView tvNextStep;
    // variables
    private ClickWrapper clickWrapper;
    // listeners
    private InverseBindingListener problemTextCallback = new InverseBindingListener() {

        // Runs when the input text changes and copies it into viewModel.feedbackDetail. If the
        // view model or that field is null, the edit is not stored anywhere.
        @Override
        public void onChange() {
            String getProblemText = TextViewBindingAdapter.getTextString(inputText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            StoreProblemFeedbackViewModel viewModel = ProblemFeedbackBinding.this.viewModel;
            // viewModel.feedbackDetail
            ObservableField<String> viewModelFeedbackDetail = null;
            // viewModel.feedbackDetail != null
            boolean viewModelFeedbackDetailJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.feedbackDetail != null
            viewModelFeedbackDetailJavaLangObjectNull = (((viewModel) != (null)) ? (viewModel.feedbackDetail) : (null))
                    != (null);
            // viewModel
            if (viewModelJavaLangObjectNull) {
                // viewModel != null
                // read viewModel.feedbackDetail
                viewModelFeedbackDetail = viewModel.feedbackDetail;
                // viewModel.feedbackDetail != null
                if (viewModelFeedbackDetailJavaLangObjectNull) {
                    // viewModel != null
                    // read viewModel.feedbackDetail
                    viewModelFeedbackDetail = viewModel.feedbackDetail;
                    // viewModel.feedbackDetail.set(getProblemText)
                    viewModelFeedbackDetail.set(getProblemText);
                }
            }
        }
    };
    /**
     * Bits: 0x1 submittable value, 0x2 feedbackDetail value, 0x4 feedbackCountText value, 0x8 view
     * model replaced or changed as a whole, 0x10 view model property 7, 0x20 full rebind.
     */
    private long mDirtyFlags = -1;

    public ProblemFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 refresh layout (root), 1 input, 2 tvNextStep, 3 recycler, 4 next button,
        // then the ten id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    private ProblemFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[9]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[11]
                , (CheckBox) bindings[12]
                , (EditText) bindings[1]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (NestedScrollView) bindings[6]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (TitleBar) bindings[5]
        );
        // Clears the tags mapBindings used to locate each bound view.
        this.inputText.setTag(null);
        this.tvNextStep = (TextView) bindings[2];
        this.tvNextStep.setTag(null);
        this.btnNext = (Button) bindings[4];
        this.btnNext.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full rebind reruns each read and
            // view update. It is also the only bit that attaches the text watcher.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 submittable, 1 feedbackDetail, 2
        // feedbackCountText, 3 the view model. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onNextEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onProblemTextChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onProblemTextFieldChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onViewModelChanged((StoreProblemFeedbackViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onNextEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        // fieldId 0 marks a change of the whole observable; any other id is ignored and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onProblemTextChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onProblemTextFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(StoreProblemFeedbackViewModel ViewModel, int fieldId) {
        // A change of the whole view model sets 0x8, which is in every mask and so rereads
        // everything. Property 7 only sets 0x10, which matches just the 0x38 mask and refreshes
        // the feedback list.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change reported while views are being
        // updated sets bits again for another pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        List viewModelFeedbacks = null;
        boolean viewModelSubmittableGet = false;
        ClickWrapper viewModelSubmitFeedbackViewModelClickWrapper = null;
        ObservableField<String> problemTextFieldA_ = null;
        ObservableBoolean viewModelSubmittable = null;
        ObservableField<String> viewModelFeedbackCountText = null;
        StoreProblemFeedbackViewModel viewModel = this.viewModel;
        String problemTextFieldA = null;
        String viewModelFeedbackCountTextA = null;

        // 0x3f covers every bit; with none set, nothing is read and every view update below is
        // skipped too.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: if only submittable flipped, dirtyFlags is 0x1. Since 0x1 & 0x29 is
            // nonzero, this block and the setEnabled call run, and nothing else.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submittable
                    viewModelSubmittable = viewModel.submittable;
                }
                // Moves slot 0 to the current submittable, or empties it when null, so later
                // changes reach onNextEnabledChanged.
                updateRegistration(0, viewModelSubmittable);


                if (viewModelSubmittable != null) {
                    // read viewModel.submittable.get()
                    viewModelSubmittableGet = viewModelSubmittable.get();
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // Created once and reused; wrap only repoints it at the current view model.
                    if (clickWrapper == null) {
                        clickWrapper = new ClickWrapper();
                    }
                    viewModelSubmitFeedbackViewModelClickWrapper = clickWrapper.wrap(viewModel);
                }
            }
            // Reached on 0x2, 0x8 or 0x20.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackDetail
                    problemTextFieldA_ = viewModel.feedbackDetail;
                }
                // Slot 1: a change to feedbackDetail from code sets 0x2 and pushes the new text
                // into the input field.
                updateRegistration(1, problemTextFieldA_);


                if (problemTextFieldA_ != null) {
                    // read viewModel.feedbackDetail.get()
                    problemTextFieldA = problemTextFieldA_.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedbackCountText
                    viewModelFeedbackCountText = viewModel.feedbackCountText;
                }
                // Slot 2: a change to feedbackCountText sets 0x4 and refreshes tvNextStep.
                updateRegistration(2, viewModelFeedbackCountText);


                if (viewModelFeedbackCountText != null) {
                    // read viewModel.feedbackCountText.get()
                    viewModelFeedbackCountTextA = viewModelFeedbackCountText.get();
                }
            }
            // The feedback list has no observable slot. It is reread only on a view-model change
            // (0x8), property 7 (0x10) or a full rebind.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFeedbacks()
                    viewModelFeedbacks = viewModel.getFeedbacks();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Passes null text when there is no view model or no feedbackDetail.
            TextViewBindingAdapter.setText(this.inputText, problemTextFieldA);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher stays on the field after being attached, so it is added only on a full
            // rebind. The three nulls give no before, on or after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, problemTextCallback);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.tvNextStep, viewModelFeedbackCountTextA);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // false while the view model or submittable is null, so the button stays disabled.
            this.btnNext.setEnabled(viewModelSubmittableGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // null when there is no view model, which removes the click listener.
            this.btnNext.setOnClickListener(viewModelSubmitFeedbackViewModelClickWrapper);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Receives a null list when there is no view model.
            StoreProblemFeedbackViewModel.bindFeedbacks(this.recyclerView, viewModelFeedbacks);
        }
    }

    // Forwards clicks to the view model's submit handler
    public static class ClickWrapper implements android.view.View.OnClickListener {
        private StoreProblemFeedbackViewModel value;

        /**
         * Stores the target and returns itself, or null for a null target, so the result can go
         * straight to setOnClickListener.
         */
        public ClickWrapper wrap(StoreProblemFeedbackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the stored view model's submitFeedback.
            this.value.submitFeedback(arg0);
        }
    }

    @Override
    public void setViewModel(StoreProblemFeedbackViewModel viewModel) {
        // Moves the slot 3 registration to the new view model, so its property changes reach
        // onViewModelChanged.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in every mask, so the next pass rereads all view-model values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        // Schedules the pass that runs executeBindings.
        super.requestRebind();
    }

}
