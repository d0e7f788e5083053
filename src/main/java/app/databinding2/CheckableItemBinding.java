/*
 * Abstract data-binding base for a row with a CheckBox, an image view, a name text and a value
 * text, all kept in public final fields. The StoreCollectionSelector lives in the protected
 * viewModel field: getViewModel reads it and the abstract setViewModel is left to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreCollectionSelector;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class CheckableItemBinding extends ViewDataBinding {

    protected CheckableItemBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox, LinearLayout linearLayout, EasySimpleDraweeView iconView, AppCompatTextView appCompatTextView, TextView valueView) {
        super(bindingComponent, view, localFieldCount);

        this.checkBox = checkBox;
        this.iconView = iconView;
        this.nameView = appCompatTextView;
        this.valueView = valueView;
    }


    /**
     * Returns null until a subclass assigns the field, because this class never writes it.
     */
    public StoreCollectionSelector getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(StoreCollectionSelector viewModel);
    protected StoreCollectionSelector viewModel;

    public final CheckBox checkBox;
    public final EasySimpleDraweeView iconView;
    public final AppCompatTextView nameView;
    public final TextView valueView;
}
