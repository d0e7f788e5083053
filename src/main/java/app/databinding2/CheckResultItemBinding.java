/*
 * Binds a check result view model to a product card. The picture, suggestion text, type string and
 * title of the result in the model's observable checkResult field fill an image and three text
 * views. The suggestion text is hidden when the result says not to show it. One observable is
 * watched in slot 0; bit 0x1 marks a change of that field, 0x2 a new view model and 0x4 a full
 * invalidation, and any of them refreshes every view.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CheckResultItemBinding extends app.databinding2.ProductCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public CheckResultItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the image, 2 the subtitle, 3 the price and 4 the title. The
        // constructor passes them to the superclass in the order image, title, price, subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CheckResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Bit 0x4 queues the first full bind and replaces the all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.bill.viewmodel.CheckResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in the 0x7 mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x2L;
        }
        // Property id 27 is handed to notifyPropertyChanged as given.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResult((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.recommend.CheckResult>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.recommend.CheckResult> ViewModelResult, int fieldId) {
        // Only fieldId 0 marks the result dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.telveto.salesman.model.bean.recommend.CheckResult viewModelResultJavaLangObjectNull = null;
        boolean viewModelResultIsNotShowSuggestString = false;
        java.lang.String viewModelResultPicture = null;
        int viewModelResultInt_showSuggestTitle = 0;
        java.lang.String viewModelResultTitle = null;
        SpannableStringBuilder viewModelResultSuggestString = null;
        app.bill.viewmodel.CheckResultViewModel viewModel = this.viewModel;
        java.lang.String viewModelResultTypeString = null;
        androidx.databinding.ObservableField<com.telveto.salesman.model.bean.recommend.CheckResult> viewModelResult = null;

        if ((dirtyFlags & 0x7L) != 0) {





                    // read viewModel.result
                    viewModelResult = ((viewModel != null) ? viewModel.checkResult : null);

                    // Follows the current model's checkResult field, or clears slot 0 when there
                    // is no model, so a replaced model's field stops triggering rebinds.
                    updateRegistration(0, viewModelResult);


                    if ((viewModelResult) != null) {
                        // read viewModel.result.get()
                        viewModelResultJavaLangObjectNull = viewModelResult.get();
                    }


                    // With no result, the strings stay null and the hide flag stays false, so the
                    // suggestion view ends up VISIBLE but empty.
                    if ((viewModelResultJavaLangObjectNull) != null) {
                        // read (viewModel.result.get()).typeString
                        viewModelResultTypeString = (viewModelResultJavaLangObjectNull).getTypeString();
                        // read (viewModel.result.get()).isNotShowSuggestString()
                        viewModelResultIsNotShowSuggestString = (viewModelResultJavaLangObjectNull).isNotShowSuggestString();
                        // read (viewModel.result.get()).suggestString
                        viewModelResultSuggestString = (viewModelResultJavaLangObjectNull).getSuggestString();
                        // read (viewModel.result.get()).picture
                        viewModelResultPicture = (viewModelResultJavaLangObjectNull).getPicture();
                        // read (viewModel.result.get()).title
                        viewModelResultTitle = (viewModelResultJavaLangObjectNull).getTitle();
                    }
                // The high bits only record the branch taken, in the local copy.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelResultIsNotShowSuggestString) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // The flag is negative, so true maps to GONE: isNotShowSuggestString true
                    // hides the title view, and false shows it.
                    viewModelResultInt_showSuggestTitle = ((viewModelResultIsNotShowSuggestString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {

                this.imageView.setImageUrl(viewModelResultPicture);
                // Fields and views do not match by name: the suggestion text goes to titleView,
                // the type string to priceView and the result title to subtitleView.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelResultSuggestString);
                this.titleView.setVisibility(viewModelResultInt_showSuggestTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelResultTypeString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelResultTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
