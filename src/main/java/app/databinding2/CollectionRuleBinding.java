/*
 * Abstract binding for a single text view driven by two variables, a boolean flag and a collection
 * task rule, each set through its own abstract setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;

public abstract class CollectionRuleBinding extends ViewDataBinding {
  protected boolean mFlag;

  protected StoreGoodsCollectionTaskRule mRule;

  public final TextView textView;

  /**
   * The base constructor must run first; it receives the root view and the number of local
   * observable fields the binding tracks.
   */
  protected CollectionRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setFlag(boolean flag);

  public abstract void setRule(StoreGoodsCollectionTaskRule rule);
}
