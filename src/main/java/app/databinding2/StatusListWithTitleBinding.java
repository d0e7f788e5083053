/*
 * Abstract data-binding base that pairs a KXStatusView and a LuffyRecyclerView with a TitleBar and
 * a TextView, storing all four unchanged in public final fields. The SurveyStoreListViewModel is
 * held in the protected presenter field, but the public entry point is the abstract setViewModel,
 * so a subclass connects the two names.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.option.edit.SurveyStoreListViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class StatusListWithTitleBinding extends ViewDataBinding {

    protected StatusListWithTitleBinding(Object bindingComponent, View view, int localFieldCount, KXStatusView statusView, LuffyRecyclerView recyclerView, TitleBar titleBar, TextView emptyTextView) {
        super(bindingComponent, view, localFieldCount);

        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.emptyTextView = emptyTextView;
    }


    public abstract void setViewModel(SurveyStoreListViewModel presenter);
    protected SurveyStoreListViewModel presenter;

    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextView emptyTextView;
}
