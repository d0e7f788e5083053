/*
 * Abstract data-binding base for a list page with a status view, a content layout, a
 * LuffyRecyclerView and a title bar, exposing them as public final fields and taking a
 * BillCancelViewModel through a subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillCancelViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class ListPageBinding2 extends ViewDataBinding {
    public final KXStatusView statusView;
    public final LinearLayout contentLayout;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;

    /**
     * Assigned only by subclass code; null until then.
     */
    protected BillCancelViewModel viewModel;

    protected ListPageBinding2(Object _bindingComponent, View _root, int _localFieldCount, KXStatusView statusView, LinearLayout contentLayout, LuffyRecyclerView recyclerView, TitleBar titleBar) {
        // _localFieldCount is the number of observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(BillCancelViewModel viewModel) ;
}
