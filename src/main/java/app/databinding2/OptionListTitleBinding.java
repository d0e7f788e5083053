/*
 * Abstract binding base for a title bar above a pull-to-refresh list, exposing both views and
 * holding a StoreProblemFeedbackHistoryViewModel that subclasses assign through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.store.visit.map.StoreProblemFeedbackHistoryViewModel;

public abstract class OptionListTitleBinding extends ViewDataBinding {
    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    protected StoreProblemFeedbackHistoryViewModel viewModel;

    public abstract void setViewModel(StoreProblemFeedbackHistoryViewModel viewModel);

    /**
     * Keeps the list and title bar as passed; localFieldCount is the number of observation slots
     * that subclasses may register with updateRegistration.
     */
    protected OptionListTitleBinding(Object bindingComponent, View root, int localFieldCount, PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
