/*
 * Concrete binding for a row with an icon ImageView and a title TextView inside a LinearLayout; it
 * binds no variables, so it only locates views and tracks a dirty flag. The public constructor
 * calls mapBindings over three slots and hands them to the IconRowBinding superclass by index.
 * invalidateAll then requests a first pass, and executeBindings only clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class IconTitleBinding extends IconRowBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports work until the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        // The icon and title ids fill slots 1 and 2 of the array mapBindings returns; slot 0 is
        // the one cast to LinearLayout for the container.
        VIEW_IDS.put(R.id.iv_icon, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
    }

    public IconTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
        // batch finished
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
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private IconTitleBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ImageView) objects[1]
                , (LinearLayout) objects[0]
                , (TextView) objects[2]
                );
        // initialize fields and listeners

        this.container.setTag(null);
        setRootTag(view);
        
        invalidateAll();
    }



}
