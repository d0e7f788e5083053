/*
 * Holds a screen with a title bar, a QR code image and a next-step view, and binds no values. All
 * three are found by id and passed to the superclass. The local field count is zero, and a rebind
 * only resets the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class QrCodeBinding extends TitleBarIconBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the next-step view to slot 1, the title bar to slot 2 and the QR image to slot 3; slot
     * 0 is the root container, which makes four slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_next_step, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
    }

    @NonNull

    private final LinearLayout container;

    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }
    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots in the order the superclass expects: next-step view, QR image, then
        // title bar. That order differs from the slot numbers.
        super(bindingComponent, root, 0
            , (View) bindings[1] , (AppCompatImageView) bindings[3]
            , (TitleBar) bindings[2] );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);

        // Sets the single invalidateAll bit so that hasPendingBindings stays true until a pass
        // runs.
        invalidateAll();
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
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
