/*
 * Abstract data binding base for a list item with an image, a name and a price inside a root
 * layout. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding and keeps the four views as public finals. A StoreCollectionChooser view model
 * is set through the abstract setViewModel. getViewModel returns the protected field as is, which
 * is null until a subclass assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.store.visit.map.StoreCollectionChooser;

public abstract class ImageItemBinding extends ViewDataBinding {

    public final LinearLayout layoutRoot;

    public final EasySimpleDraweeView imageView;

    public final AppCompatTextView tvName;

    public final TextView tvPrice;

    protected StoreCollectionChooser viewModel;

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot,
            EasySimpleDraweeView imageView, AppCompatTextView tvName, TextView tvPrice) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageView = imageView;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    public abstract void setViewModel(StoreCollectionChooser vm);
    public StoreCollectionChooser getViewModel() {
        return viewModel;
    }
}
