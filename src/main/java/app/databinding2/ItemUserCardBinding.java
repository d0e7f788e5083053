/*
 * Abstract binding base exposing an avatar image view plus name and phone texts, all fixed at
 * construction, with a protected GoodsCollectionGoodsState slot for subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.GoodsCollectionGoodsState;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ItemUserCardBinding extends ViewDataBinding {
    public final EasySimpleDraweeView avatar;
    public final TextView nameText;
    public final TextView phoneText;

    /**
     * Nothing in this class assigns it, so it stays null unless a subclass sets it.
     */
    protected GoodsCollectionGoodsState state;

    protected ItemUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EasySimpleDraweeView avatar
        , TextView nameText
        , TextView phoneText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }
}
