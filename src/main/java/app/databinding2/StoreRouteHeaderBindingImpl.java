/*
 * Fills a store-route header from the storeCollectionRoute variable held by the
 * CollectionRouteBinding base. The route's title and formatted store count go into two labels, and
 * the container background is chosen by whether the visit-finish ratio passes. Values come from
 * plain getters rather than observable fields, so nothing is registered, and a later change inside
 * the route shows only after another rebind is requested.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollectionRoute;
import com.telveto.salesman.model.bean.store.StoreRoute;

public class StoreRouteHeaderBindingImpl extends CollectionRouteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags = -1;
    /**
     * With no id table, the four views are found through their binding tags: 0 the root frame, 1
     * the container, 2 the title and 3 the store count.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final TextView storeCountText;
    public StoreRouteHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleName = null;
        StoreCollectionRoute storeCollectionRoute = this.storeCollectionRoute;
        boolean isVisitFinishRatioPass = false;
        StoreRoute storeRoute = null;
        Drawable containerLayoutBackground = null;
        String storeCountFormat = null;
        // 0x3 takes the full-rebind bit 0x2 from invalidateAll as well as bit 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null route or StoreRoute leaves the title and count null, which clears both
            // labels, and leaves the ratio flag false, which selects the yellow background.
            if (storeCollectionRoute != null) {
                storeRoute = storeCollectionRoute.getStoreRoute();
            }
            if (storeRoute != null) {
                titleName = storeRoute.getTitle();
                storeCountFormat = storeRoute.getStoreCountFormat();
                isVisitFinishRatioPass = storeRoute.isVisitFinishRatioPass();
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 and 0x4 only record which branch ran for this pass; the local copy is never
                // written back.
                if(isVisitFinishRatioPass) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // green header once the visit ratio passes, yellow otherwise
            if (isVisitFinishRatioPass) {
                // The drawable is loaded through the container's context, so it follows that
                // view's resources.
                containerLayoutBackground = ViewDataBinding.getDrawableFromResource(this.containerLayout, R.drawable.bg_router_header_green);
            } else {
                containerLayoutBackground = ViewDataBinding.getDrawableFromResource(this.containerLayout, R.drawable.bg_router_header_yellow);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The background and both texts are written together because they all derive from the
            // same route.
            ViewBindingAdapter.setBackground(this.containerLayout, containerLayoutBackground);
            TextViewBindingAdapter.setText(this.titleText, titleName);
            TextViewBindingAdapter.setText(this.storeCountText, storeCountFormat);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    private StoreRouteHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange; the container layout from
        // slot 1 is passed to the base.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        this.containerLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.storeCountText = (TextView) bindings[3];
        this.storeCountText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
