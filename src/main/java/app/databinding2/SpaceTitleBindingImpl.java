/*
 * Binds a fixed title layout with a spacer: the spacer and title are found by resource id and
 * given to the TextViewBinding base. With no variables or observed fields, a rebind only clears
 * the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class SpaceTitleBindingImpl extends TextViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the spacer and slot 2 the title; the constructor passes them to the base in the
     * order title, spacer.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_space, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;
    public SpaceTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
   @Override
   protected void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0;
      }
   }
   /**
    * Zero local fields means onFieldChange never receives a registration, so its default case
    * returns false.
    */
   private SpaceTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
             , (TextView) bindings[2], (View) bindings[1]
          );
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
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
      // Any nonzero value makes hasPendingBindings report true until executeBindings resets it to
      // 0.
      mDirtyFlags = 0x1L;
   }
   requestRebind();
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
   switch (localFieldId) {
       default:
           return false;
   }
}

}
