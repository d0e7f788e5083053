/*
 * Abstract data-binding base for an image, name and price row, exposing the three views and a
 * BillDetailSelector slot that a subclass fills through setViewModel and callers read through
 * getViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillDetailSelector;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    public final EasySimpleDraweeView imageView;
    public final TextView nameText;
    public final TextView priceText;

    protected BillDetailSelector viewModel;

    protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount, EasySimpleDraweeView imageView, TextView nameText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    public abstract void setViewModel(BillDetailSelector viewModel) ;

    /**
     * Gives back whatever the subclass stored, or null before setViewModel has run.
     */
    public BillDetailSelector getViewModel() {
        return viewModel;
    }
}
