/*
 * Concrete binding for a header row that fills three views from three variables: hint goes to the
 * inherited titleView, text to a second TextView, and background to a divider View. Each setter
 * stores its value, sets its own dirty bit (0x1, 0x2 or 0x4), notifies property observers and
 * requests a rebind. executeBindings then pushes only the values whose bits, or the
 * full-invalidation bit 0x8, are set. No observables are registered, so onFieldChange never causes
 * work.
 */
package app.databinding2;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TextTitleBinding extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null means no view is looked up by id; all four slots come from binding tags.
     */
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts at -1 so a binding counts as pending before the constructor's invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1L;
    
    private final RelativeLayout rootLayout;
    // views
    private final View dividerView;
    private final TextView titleView2;

    public TextTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setHint(CharSequence subtitle) {
        hint = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setBackground(ColorDrawable background) {
        this.background = background;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read after the lock is released, so a setter that races this pass may be
        // applied now and again on the pass its own bit triggers.
        java.lang.CharSequence hint = this.hint;
        ColorDrawable background = this.background;
        java.lang.String text = this.text;

        // Example: setText alone leaves 0x2, which matches 0xa but not 0xc or 0x9, so only
        // titleView2 is rewritten; the 0x8 from invalidateAll matches all three.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setBackground(this.dividerView, background);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleView2, text);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, hint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which every mask in executeBindings includes.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private TextTitleBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 1 becomes the superclass's titleView, which receives the hint; slots 0, 2 and 3 are
        // the root, divider and second title held here.
        super(bindingComponent, view, 0
                , (TextView) objects[1]
                );
        // initialize fields and listeners

        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) objects[2];
        this.dividerView.setTag(null);
        this.titleView2 = (TextView) objects[3];
        this.titleView2.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        
        invalidateAll();
    }



}
