/*
 * Base binding for a swipe-to-refresh screen tied to a BillConfirmViewModel. It exposes a title
 * bar, a search field, a submit button, the tvEmpty text and four further text views as public
 * fields. A concrete subclass passes the located views to the protected constructor in parameter
 * order and implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cart.viewmodel.BillConfirmViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class TitleSwipeRefreshBinding extends ViewDataBinding {
    public final Button btnSubmit;
    public final EditText etSearch;
    public final SwipeRefreshLayout swipeRefresh;
    public final TitleBar titleBar;
    public final TextView tvEmpty;
    public final AppCompatTextView tvFirst;
    public final AppCompatTextView tvSecond;
    public final AppCompatTextView tvThird;
    public final TextView tvFourth;
    // variables
    protected BillConfirmViewModel mViewModel;

    protected TitleSwipeRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnSubmit, EditText etSearch, SwipeRefreshLayout swipeRefresh, TitleBar titleBar
        , TextView tvEmpty, AppCompatTextView tvFirst, AppCompatTextView tvSecond, AppCompatTextView tvThird
        , TextView tvFourth) {
        // localFieldCount sizes the base class's table of observed fields, and the nine views that
        // follow are stored unchanged as final fields.
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etSearch = etSearch;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
    }
    public abstract void setViewModel(BillConfirmViewModel viewModel);
}
