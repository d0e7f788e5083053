/*
 * Connects a web page layout made of a title bar, a web view and a progress bar to its superclass,
 * and binds no expressions. Each pass only clears the pending flag, and setViewModel ignores its
 * argument.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.JsBackBridge;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class WebPageBinding2 extends WebPageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The three views are found by id and fill slots 1 to 3. The root takes slot 0.
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.web_view, 2);
        viewsWithIds.put(R.id.pb_loading, 3);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public WebPageBinding2(DataBindingComponent bindingComponent, View view) {
        // Four views in all.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private WebPageBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The views are handed over in the order progress bar, title bar, web view, taken from
        // slots 3, 1 and 2.
        super(bindingComponent, view, 0
                , (ProgressBar) bindings[3]
                , (TitleBar) bindings[1]
                , (WebView) bindings[2]
        );
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate. Clearing the flag makes hasPendingBindings report
        // false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Uses the value 2 rather than 1. No mask is ever tested, so any nonzero value only
            // marks the binding as pending.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The bridge is neither stored nor observed, and no rebind is requested, so a call leaves the
     * views unchanged.
     */
    @Override
    public void setViewModel(JsBackBridge viewModel) {
        //not using viewModel input value
    }

}
