package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

/**
 * A binding with no variables and no observables. It only maps the download item views, and its
 * passes do no work beyond clearing the flag.
 */
public class DownloadItemBinding extends GoodsCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rl_progress, 2);
        sViewsWithIds.put(R.id.pb_download, 3);
        sViewsWithIds.put(R.id.tv_download, 4);
        sViewsWithIds.put(R.id.iv_error, 5);
        sViewsWithIds.put(R.id.iv_success, 6);
        sViewsWithIds.put(R.id.tv_install, 7);
    }
    // views
    private final LinearLayout llRoot;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * This constructor will automatically pass all mapped base view IDs to the super call.
     *
     * @param bindingComponent data binding component
     * @param root             The root view.
     */
    public  DownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 is the root LinearLayout and 1 to 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private  DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. Nothing is ever registered, so onFieldChange is never given a live
        // index.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (ProgressBar) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[1]
        );
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is no value to push, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     *
     * @param index field changed index
     * @param sender of field changed
     * @param fieldId  field Id like BR.xxx
     * @return true if rebind, false to not rebind
     */
    @Override
    protected boolean onFieldChange(int index, Object sender, int fieldId) {
        // There are no registrations, so no field change ever causes a rebind.
        return false;
    }

}
