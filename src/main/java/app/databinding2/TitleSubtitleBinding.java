/*
 * Displays two texts, a title and a subtitle, each read from its own ObservableField<String> on a
 * TextPairViewModel. The title is watched in local slot 0 with bit 0x1, and the subtitle in slot 1
 * with bit 0x2. A model change sets 0x4 and invalidateAll sets 0x8. executeBindings keeps the two
 * texts independent: it rereads and re-registers the title only for masks containing 0x1, 0x4 or
 * 0x8, and the subtitle only for masks containing 0x2, 0x4 or 0x8. As a result, a change to one
 * field never touches the other view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import store.board.viewmodel.TextPairViewModel;

public class TitleSubtitleBinding extends ContentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout container;
    private final android.widget.TextView titleView;
    private final android.widget.TextView subtitleView;
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/

    public TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for the title field and one for the subtitle field.
        super(bindingComponent, root, 2
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 must stay the title and slot 1 the subtitle, matching the updateRegistration
            // calls in executeBindings.
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 1 :
            return onSubtitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports on set. Only that id
        // marks the title bit.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public void setModel(TextPairViewModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property-change listeners on this binding are told about the new model before the rebind
        // is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String titleValueTitle = null;
        String subtitleValueSubtitle = null;
        TextPairViewModel model = this.model;
        ObservableField<String> titleValue = null;
        ObservableField<String> subtitleValue = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so a set that happens during this pass is
            // picked up by the next one.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0xfL) != 0) {
                // Mask 0xd is title, model and invalidate-all. For example, a subtitle-only change
                // gives 0x2 & 0xd = 0, so the title block is skipped and its registration is left
                // as it was.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (model != null) {
                            // read model.title
                            titleValue = model.title;
                        }
                        // Moves the slot-0 listener to the current model's title field, or drops
                        // it when the model is null.
                        updateRegistration(0, titleValue);


                    // An unset title field or a missing model leaves the text null, which clears
                    // titleView.
                    if (titleValue != null) {
                        // read model.title.get()
                        titleValueTitle = titleValue.get();
                    }
                }
                // Mask 0xe is subtitle, model and invalidate-all, so the subtitle is refreshed
                // independently of the title.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (model != null) {
                            // read model.subtitle
                            subtitleValue = model.subtitle;
                        }
                        updateRegistration(1, subtitleValue);


                    if (subtitleValue != null) {
                        // read model.subtitle.get()
                        subtitleValueSubtitle = subtitleValue.get();
                    }
                }
        }
        // Example: a title change sets 0x1. It passes 0xd but not 0xe, so only titleView is
        // written.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleValueTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleValueSubtitle);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes both masks, so the next pass rereads and rewrites both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
