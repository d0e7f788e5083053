/*
 * Binds a row layout with a LinearLayout root holding a title TextView, a check image and a line
 * View, found by the three ids in sViewsWithIds at slots 1 to 3 of a four-slot array. The private
 * constructor passes them to the base class in the order image, text, view (slots 2, 1, 3), and
 * that order must match the base constructor's parameters. No observable is watched, so executing
 * the bindings only resets the flag, and hasPendingBindings reports true until that happens.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RouteTitleItemBinding extends RouteTitleItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(com.telveto.salesman.R.id.tv_route_title, 1);
    sViewsWithIds.put(com.telveto.salesman.R.id.iv_check, 2);
    sViewsWithIds.put(com.telveto.salesman.R.id.v_line, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending from creation until its first
   * execution.
   */
  private long mDirtyFlags = -1L;

  public RouteTitleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RouteTitleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
