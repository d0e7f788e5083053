/*
 * Abstract binding base for a form screen with check boxes, a text input, a swipe-to-refresh list
 * and a title bar. It exposes those views as public final fields and holds a
 * StoreProblemFeedbackViewModel that subclasses assign through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telveto.salesman.ui.TitleBar;

import app.store.visit.map.StoreProblemFeedbackViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;
    public final CheckBox checkBoxFourth;
    public final EditText inputText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TitleBar titleBar;
    protected StoreProblemFeedbackViewModel viewModel;

    /**
     * Concrete bindings supply this method; the field it fills is protected, so callers reach the
     * view model only through subclass code.
     */
    public abstract void setViewModel(StoreProblemFeedbackViewModel viewModel);

    /**
     * The arguments are positional and must follow this order: five check boxes, the input, the
     * loading, retry and empty views, the list, the refresh layout, the submit view and the title
     * bar.
     */
    protected SettingsFormBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBoxFirst, CheckBox checkBoxSecond, CheckBox checkBoxThird, CheckBox checkBoxFourth, CheckBox checkBoxFifth, EditText inputText, LinearLayout loadingView, LinearLayout retryView, NestedScrollView noItemView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, LinearLayout submitView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;
        this.inputText = inputText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
}
