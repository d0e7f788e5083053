/*
 * Concrete binding for a layout of three text views inside a linear layout. It binds no variables.
 * The views are located once by id when the binding is built. The dirty-flag cycle only sets and
 * clears a single bit, so after the first binding pass the framework sees no pending work. There
 * is no observable to watch, so nothing but invalidateAll can make it dirty again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class PhotoPickerBinding extends ItemThreeTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 holds the root layout, which
     * is why mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_take_a_photo, 1);
        viewIdMap.put(R.id.tv_take_a_photo_form_album, 2);
        viewIdMap.put(R.id.tv_cancel, 3);
    }
    // views
    private final LinearLayout optionsLayout;
    /**
     * All bits are set until the constructor's invalidateAll() call.
     */
    private long dirtyFlags = -1L;

    public PhotoPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills the four slots that the private constructor
        // then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private PhotoPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot order: slot
        // 3 comes first, then slot 1, then slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.optionsLayout = (LinearLayout) bindings[0];
        // The tag used to find this layout during mapping is cleared now that the reference is
        // held.
        this.optionsLayout.setTag(null);
        setRootTag(root);
        // invalidateAll narrows dirtyFlags from -1 to 0x1 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings resets the flags to 0.
        invalidateAll();
    }
    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // true while any flag is dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // no observed fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing to bind, only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
