/*
 * Concrete data binding for a dialog layout that pulls a title, a subtitle and a hint from the
 * StoreVisitBindings in viewModel and wires three click listeners to it. Changes are tracked as
 * bits in dirtyFlags: each of the three ObservableFields is registered in its own slot, a change
 * notification ORs that slot's bit in, and executeBindings copies and clears the bits, then
 * refreshes only the views whose masks match. invalidateAll sets a bit contained in every mask, so
 * the first pass after construction binds everything. Listener objects are created lazily once and
 * reused on later passes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.helper.FormatUtils;
import app.store.visit.map.StoreVisitBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telveto.salesman.R;

/**
 * Dialog with a title, content text, an icon, a hint and three click targets. All of them are
 * driven by the StoreVisitBindings held in viewModel.
 */
public class InputDialogBinding extends ButtonBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to the bindings-array index where mapBindings places that view.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView contentView;
    private final RelativeLayout buttonContainer;
    private final SimpleDraweeView iconView;
    private final TextView hintView;
    private final Button cancelButton;
    /**
     * Cached listeners, created on the first executeBindings that sees a non-null presenter and
     * then re-pointed at whichever presenter is current.
     */
    private SecondClickListener secondClickListener;
    private FirstClickListener firstClickListener;
    private ThirdClickListener thirdClickListener;

    /**
     * Forwards clicks to presenter.onTertiaryClick and is attached to buttonContainer.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        private StoreVisitBindings presenter;

        /**
         * Returns this for a non-null presenter and null otherwise, so the result can go straight
         * to setOnClickListener and a missing presenter clears the handler.
         */
        public ThirdClickListener setPresenter(StoreVisitBindings storeAddPresenter) {
            this.presenter = storeAddPresenter;
            return storeAddPresenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings attaches this listener only from a setPresenter call that received a
            // non-null presenter.
            this.presenter.onTertiaryClick(arg0);
        }
    }

    /**
     * Forwards clicks to presenter.onPrimaryClick and is attached to contentView.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private StoreVisitBindings presenter;

        /**
         * Same contract as ThirdClickListener.setPresenter.
         */
        public FirstClickListener setPresenter(StoreVisitBindings storeAddPresenter) {
            this.presenter = storeAddPresenter;
            return storeAddPresenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onPrimaryClick(arg0);
        }
    }

    /**
     * Forwards clicks to presenter.onSecondaryClick and is attached to cancelButton.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private StoreVisitBindings presenter;

        /**
         * Same contract as ThirdClickListener.setPresenter.
         */
        public SecondClickListener setPresenter(StoreVisitBindings storeAddPresenter) {
            this.presenter = storeAddPresenter;
            return storeAddPresenter == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onSecondaryClick(arg0);
        }
    }

    static {
        // Only btn_cancel is looked up by id, at index 7; indices 0 to 6 are filled from the
        // layout's binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_cancel, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 16.
     */
    private long dirtyFlags = -1;

    public InputDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: seven tagged views plus the view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots registered in executeBindings (0, 1 and 2);
        // bindings[7], the btn_cancel view, goes to the ButtonBinding constructor.
        super(bindingComponent, root, 3, (Button) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags have done their job once mapBindings has run, so each is cleared.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[2];
        this.contentView.setTag(null);
        this.buttonContainer = (RelativeLayout) bindings[3];
        this.buttonContainer.setTag(null);
        this.iconView = (SimpleDraweeView) bindings[4];
        this.iconView.setTag(null);
        this.hintView = (TextView) bindings[5];
        this.hintView.setTag(null);
        this.cancelButton = (Button) bindings[6];
        this.cancelButton.setTag(null);
        // setRootTag links the root view to this binding, then invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * localFieldId is the slot a field was registered under by updateRegistration: slot 0 holds
     * presenter.title, 1 presenter.hint and 2 presenter.subtitle, so onContentChanged sets the
     * title bit 1, onTitleChanged the hint bit 2 and onHintChanged the subtitle bit 4. Unknown
     * slots return false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentChanged((ObservableField) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField) object, fieldId);
            case 2:
                return onHintChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onContentChanged(ObservableField<String> observableField, int fieldId) {
        // Only a whole-object notification, fieldId 0 as sent by ObservableField.set, dirties the
        // slot; any other property id returns false.
        if (fieldId == 0) {
            // The lock keeps this OR from interleaving with executeBindings reading and clearing
            // dirtyFlags.
            synchronized (this) {
                // Bit 1 falls in mask 25, so the next pass re-reads presenter.title.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 falls in mask 26, so the next pass re-reads the hint, reloads iconView and
                // resets hintView visibility.
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 falls in mask 28, so the next pass re-reads presenter.subtitle into
                // contentView.
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Bit layout: 1 title field changed, 2 hint field changed, 4 subtitle field changed, 8 is
        // in every mask, 16 set by invalidateAll. Masks 25, 26, 28 and 24 are 16|8 plus the title,
        // hint, subtitle or no field bit, and 31 is their union.
        long dirtyFlags;
        String title;
        String hint;
        String content;
        int hintVisibility;
        ObservableField<String> contentObservableField;
        ObservableField<String> titleObservableField;
        ObservableField<String> hintObservableField = null;
        SecondClickListener cancelListener;
        FirstClickListener contentListener;
        ThirdClickListener confirmListener;
        // Copying and zeroing under the lock means a change arriving while views are updated sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreVisitBindings presenter = this.viewModel;
        // When no bit in 31 is set, the else branch leaves all values null and visibility VISIBLE,
        // and none of the view updates below runs.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                if (presenter != null) {
                    titleObservableField = presenter.title;
                } else {
                    titleObservableField = null;
                }
                // Registering the current field in slot 0, or null to drop the old one, makes a
                // later set on it call onFieldChange with localFieldId 0.
                updateRegistration(0, titleObservableField);
                if (titleObservableField != null) {
                    title = titleObservableField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 26) != 0) {
                if (presenter != null) {
                    hintObservableField = presenter.hint;
                }
                updateRegistration(1, hintObservableField);
                if (hintObservableField != null) {
                    hint = hintObservableField.get();
                } else {
                    hint = null;
                }
                boolean hintEmpty = FormatUtils.isEmpty(hint);
                if ((dirtyFlags & 26) != 0) {
                    if (hintEmpty) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Example: a hint for which FormatUtils.isEmpty returns true gives hintVisibility
                // VISIBLE; any other hint gives GONE.
                hintVisibility = hintEmpty ? View.VISIBLE : View.GONE;
            } else {
                hint = null;
                // This VISIBLE is never applied, as hintView is set only when mask 26 matches, the
                // same condition that computes the real value.
                hintVisibility = View.VISIBLE;
            }
            // Listeners are rebuilt only on a full invalidate or bit 8, never on a field change,
            // because they depend on the presenter object alone.
            if ((dirtyFlags & 24) != 0) {
                if (presenter != null) {
                    SecondClickListener secondClickListener = this.secondClickListener;
                    if (secondClickListener == null) {
                        secondClickListener = new SecondClickListener();
                        this.secondClickListener = secondClickListener;
                    }
                    // Each listener is re-pointed at the current presenter; setPresenter returns
                    // the listener itself here because presenter is non-null.
                    cancelListener = secondClickListener.setPresenter(presenter);
                    FirstClickListener firstClickListener = this.firstClickListener;
                    if (firstClickListener == null) {
                        firstClickListener = new FirstClickListener();
                        this.firstClickListener = firstClickListener;
                    }
                    contentListener = firstClickListener.setPresenter(presenter);
                    ThirdClickListener thirdClickListener = this.thirdClickListener;
                    if (thirdClickListener == null) {
                        thirdClickListener = new ThirdClickListener();
                        this.thirdClickListener = thirdClickListener;
                    }
                    confirmListener = thirdClickListener.setPresenter(presenter);
                } else {
                    // With no presenter every listener local is null, so the three views lose
                    // their click handlers below.
                    contentListener = null;
                    cancelListener = null;
                    confirmListener = null;
                }
            } else {
                confirmListener = null;
                cancelListener = null;
                contentListener = null;
            }
            if ((dirtyFlags & 28) != 0) {
                if (presenter != null) {
                    contentObservableField = presenter.subtitle;
                } else {
                    contentObservableField = null;
                }
                // Subtitle goes in slot 2; a later set on it arrives as localFieldId 2 and sets
                // bit 4.
                updateRegistration(2, contentObservableField);
                if (contentObservableField != null) {
                    content = contentObservableField.get();
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
        } else {
            hint = null;
            title = null;
            content = null;
            hintVisibility = View.VISIBLE;
            cancelListener = null;
            contentListener = null;
            confirmListener = null;
        }
        // Each view is touched only when its own mask matches, so a hint change does not reset the
        // title text or the listeners.
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 24) != 0) {
            // contentView both shows the subtitle and carries the primary click listener.
            this.contentView.setOnClickListener(contentListener);
            this.buttonContainer.setOnClickListener(confirmListener);
            this.cancelButton.setOnClickListener(cancelListener);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.contentView, content);
        }
        if ((dirtyFlags & 26) != 0) {
            // The hint string itself is passed to StoreVisitBindings.loadImage for iconView,
            // alongside the visibility computed above.
            StoreVisitBindings.loadImage(this.iconView, hint);
            this.hintView.setVisibility(hintVisibility);
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the -1 held before the
     * constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone is enough because it is part of every mask,
            // and requestRebind schedules the pass that applies it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
}
