package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.option.edit.StoreRelateViewModel;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.status.KXStatusView;

/**
 * Base binding for the survey store detail: header image, back icon, status view, title content,
 * refresh layout and the store texts, driven by a StoreRelateViewModel.
 */
public abstract class RefreshStatusBinding extends ViewDataBinding {
    public final EasySimpleDraweeView imageView;
    public final AppCompatImageView iconView;
    public final KXStatusView statusView;
    public final RelativeLayout contentLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView addressTitleText;
    // variables
    protected StoreRelateViewModel viewModel;

    protected RefreshStatusBinding(Object bindingComponent, View root, int localFieldCount
        , EasySimpleDraweeView imageView
        , AppCompatImageView iconView
        , KXStatusView statusView
        , RelativeLayout contentLayout
        , SwipeRefreshLayout refreshLayout
        , TextView primaryText
        , TextView secondaryText
        , TextView addressTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.addressTitleText = addressTitleText;
    }

    public abstract void setViewModel(@Nullable StoreRelateViewModel viewModel);
}
