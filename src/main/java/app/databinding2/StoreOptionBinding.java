/*
 * Binds one store option row from a StoreOptionSingleViewModel. It shows the option's title,
 * sample image and sample hint, and for the collected entry either its image or a status icon. The
 * option and collected values sit in two observable fields. Each field, setViewModel and
 * invalidateAll own a dirty bit, and executeBindings uses masks so a change to one field rebinds
 * only the views that read it. The constructor maps eight views and forces the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helper.FormatUtils;
import app.store.library.viewmodel.StoreOptionSingleViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreOptionBinding extends LinearRelativeBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 and 7 are found by id and go to LinearRelativeBinding; slots 1 to 5 are found by
        // binding tags.
        sViewsWithIds.put(R.id.ll_store_option_image, 6);
        sViewsWithIds.put(R.id.rl_option_photo, 7);
    }

    /**
     * Bits are 1 for the option field, 2 for the collected field, 4 when the view model is
     * replaced and 8 for full invalidation.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final AppCompatImageView statusIcon;
    private final EasySimpleDraweeView collectedImage;
    private final EasySimpleDraweeView sampleImage;
    private final TextView sampleHint;
    public StoreOptionBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot 0 is selectedOption and slot 1 is selectedCollected, as registered in
        // executeBindings; other slots return false.
        switch (localFieldId)
        {
            case 0: return onChangeOption((ObservableField<StoreOption>) object, fieldId);
            case 1: return onChangeCollected( (ObservableField<StoreOptionCollected>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOption(ObservableField<StoreOption> option, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                { dirtyFlags |= 1L; }
                return true;
        } return false;
    }

    private boolean onChangeCollected(ObservableField<StoreOptionCollected> collected, int fieldId)
    {
        switch (fieldId) {
            case 0:
                synchronized (this)
                { dirtyFlags |= 2L; }
                return true;
        } return false;
    }

    @Override
    public void setViewModel(StoreOptionSingleViewModel viewModel)
    {
        this.mViewModel = viewModel;
        synchronized (this)
        { dirtyFlags |= 4L; }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() //更新最后的绑定。
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so changes made during the pass set fresh bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreOptionSingleViewModel viewModel = mViewModel;

        String sampleImageSample = null;
        String sampleHintSample = null;
        String titleSample = null;
        String collectedContent = null;

        boolean collectedSampleImageEmpty = false;

        int collectedSampleImageSample = 0;
        int sampleImageSampleImageHint = 0;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is 1, 4 and 8 combined: the option's texts and sample image reload only for an
            // option change, a new view model or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<StoreOption> optionField = null;

                if (viewModel != null) { optionField = viewModel.selectedOption; }
                updateRegistration(0, optionField);
                final StoreOption option = optionField != null ? optionField.get() : null;
                if(option != null){
                    sampleHintSample = option.getImgSampleHint();
                    sampleImageSample = option.getImgSample();
                    titleSample = option.getImgTitle();
                }
            }
            // 0xe is 2, 4 and 8 combined. Example: only the collected field changed, so flags are
            // 2; 2&0xd is zero so the title and sample stay, while 2&0xe is nonzero so the
            // collected image and status icon update.
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField<StoreOptionCollected> collectedField = null;
                if (viewModel != null) { collectedField = viewModel.selectedCollected; }
                updateRegistration(1, collectedField);
                final StoreOptionCollected collected = collectedField != null ? collectedField.get() : null;
                if(collected != null)
                {collectedContent = collected.getContent();}
                // With a null view model or collected value, collectedContent is still null when
                // this check runs.
                collectedSampleImageEmpty = FormatUtils.isEmpty(collectedContent);

                if ((dirtyFlags & 0xeL) != 0L) {
                    if (collectedSampleImageEmpty)
                    { dirtyFlags |= 0x20L; dirtyFlags |= 0x80L; }
                    else
                    { dirtyFlags |= 0x10L; dirtyFlags |= 0x40L; }
                }
                // Empty content hides the collected image and shows the status icon; non-empty
                // content does the reverse, so one of the two is visible and the other gone.
                collectedSampleImageSample = collectedSampleImageEmpty ? View.GONE : View.VISIBLE;
                sampleImageSampleImageHint = collectedSampleImageEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // Null option values clear the title, the sample image URL and the hint.
        if ((dirtyFlags & 0xdL) != 0L) { // 如果更新了，重新绑定。
            TextViewBindingAdapter.setText(this.titleView, titleSample);
            this.sampleImage.setImageUrl(sampleImageSample);
            TextViewBindingAdapter.setText(this.sampleHint, sampleHintSample);

        }
        // Guarded by the same mask that computed them, so the zero defaults of the two visibility
        // ints are never applied.
        if ((dirtyFlags & 0xeL) != 0L) { // 如果更新了，重新绑定。
            this.statusIcon.setVisibility(sampleImageSampleImageHint);
            this.collectedImage.setVisibility(collectedSampleImageSample);
            this.collectedImage.setImageUrl(collectedContent);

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
        // Sets only bit 8, which both 0xd and 0xe include, so the next pass rebinds every view.
        synchronized (this)
        { dirtyFlags = 8L; } requestRebind();
    }

    private StoreOptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Declares two observable slots; slots 6 and 7 of the mapped array are the id-mapped
        // layouts passed to the superclass.
        super(bindingComponent, view, 2, (LinearLayout) bindings[6], (RelativeLayout) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.statusIcon = (AppCompatImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.collectedImage = (EasySimpleDraweeView) bindings[3];
        this.collectedImage.setTag(null);
        this.sampleImage = (EasySimpleDraweeView) bindings[4];
        this.sampleImage.setTag(null);
        this.sampleHint = (TextView) bindings[5];
        this.sampleHint.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


}
