/*
 * Binds a card layout holding a map view: it maps the root card and the map view into a two-slot
 * array and passes them to the MapCardBinding2 base. It declares no variables or observed fields,
 * so each rebind only clears its dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;

public class MapCardBindingImpl extends MapCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Locates the map view by its resource id and stores it in slot 1 of the bindings array; the
     * root card fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map_view, 1);
    }
    private long mDirtyFlags = -1L;
    public MapCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
            requestRebind();
    }

    /**
     * Passes zero local fields to the base because nothing is observed, which is why onFieldChange
     * has no cases; invalidateAll then queues the first rebind.
     */
    private MapCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
             , (CardView) bindings[0]
             , (TextureMapView) bindings[1]
        );
        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
