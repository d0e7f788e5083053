/*
 * Abstract data-binding base for a list screen made of a FrameLayout, back and filter buttons, a
 * KXStatusView, a footer RelativeLayout, a LuffyRecyclerView and a TextView. Its constructor
 * stores those views in public final fields after ViewDataBinding has recorded the root view and
 * observed-field count. The bound StoreDetailViewModel2 is kept in the protected presenter field,
 * while the public entry point is named setViewModel and a subclass implements it.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.StoreDetailViewModel2;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class FrameStatusListBinding extends ViewDataBinding {

    protected FrameStatusListBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, AppCompatImageView backButton, AppCompatImageView filterButton, KXStatusView statusView, RelativeLayout footerLayout, LuffyRecyclerView recyclerView, RelativeLayout layout, TextView textView) {
        super(bindingComponent, view, localFieldCount);

        this.contentLayout = frameLayout;
        this.backButton = backButton;
        this.filterButton = filterButton;
        this.statusView = statusView;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.emptyTextView = textView;
    }


    public abstract void setViewModel(StoreDetailViewModel2 presenter);
    protected StoreDetailViewModel2 presenter;

    public final FrameLayout contentLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView filterButton;
    public final KXStatusView statusView;
    public final RelativeLayout footerLayout;
    public final LuffyRecyclerView recyclerView;
    public final TextView emptyTextView;
}
