/*
 * Abstract layout binding for a coupon-style row that exposes five views and one bindable
 * StoreCollectionItemViewModel. A concrete subclass supplies setModel, and getModel returns
 * whatever that subclass last stored in the protected field, or null before any call.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreCollectionItemViewModel;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class CouponItemBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EasySimpleDraweeView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView countText;

  @Bindable
  protected StoreCollectionItemViewModel model;

  protected CouponItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RelativeLayout container, EasySimpleDraweeView image, TextView titleText,
      AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The LinearLayout passed in as root is kept as titleLayout, while the root View of the whole
    // layout goes to the superclass through _root instead.
    this.titleLayout = root;
    this.container = container;
    this.image = image;
    this.titleText = titleText;
    this.countText = countText;
  }

  public abstract void setModel(@Nullable StoreCollectionItemViewModel model);

  @Nullable
  public StoreCollectionItemViewModel getModel() {
    return model;
  }
}
