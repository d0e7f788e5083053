/*
 * Abstract data binding base for an item row with a root layout, a drawee image, a name text and a
 * price text. All four are kept as public finals after the constructor passes the binding
 * component, root and observed-field count up to ViewDataBinding. Concrete subclasses bind a
 * StoreCollectionViewModel through setViewModel. getViewModel returns the protected field, which
 * stays null until a subclass assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.ralvovia.viewmodel.StoreCollectionViewModel;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    public final LinearLayout layoutRoot;

    public final EasySimpleDraweeView imageView;

    public final AppCompatTextView tvName;

    public final TextView tvPrice;

    protected StoreCollectionViewModel viewModel;

    protected ImageTextItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot,
                               EasySimpleDraweeView imageView, AppCompatTextView tvName, TextView tvPrice) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageView = imageView;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    public abstract void setViewModel(StoreCollectionViewModel vm);
    public StoreCollectionViewModel getViewModel() {
        return viewModel;
    }
}
