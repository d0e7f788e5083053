/*
 * Base binding for a pull-to-refresh list under a title bar, tied to an AchievementRankViewModel.
 * The subclass supplies both views to the constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.achievement.viewmodel.AchievementRankViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class PtrRecyclerTitleBinding extends ViewDataBinding {
    public final PtrLuffyRecyclerView ptrRecyclerView;
    public final TitleBar titleBar;
    // variables
    protected AchievementRankViewModel mViewModel;

    protected PtrRecyclerTitleBinding(Object bindingComponent, View root, int localFieldCount
        , PtrLuffyRecyclerView ptrRecyclerView, TitleBar titleBar) {
        // localFieldCount sizes the base class's table of observed fields, and both views are
        // stored as given in final fields.
        super(bindingComponent, root, localFieldCount);
        this.ptrRecyclerView = ptrRecyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(AchievementRankViewModel viewModel);

}
