/*
 * Abstract data-binding base for a layout with a TitleBar and a PtrLuffyRecyclerView, both kept in
 * public final fields after ViewDataBinding records the root view. The DepartmentRankViewModel
 * sits in the protected presenter field, which only a subclass implementing setPresenter assigns.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.achievement.viewmodel.DepartmentRankViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class PtrListBinding extends ViewDataBinding {

    protected PtrListBinding(Object bindingComponent, View view, int localFieldCount, PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, view, localFieldCount);

        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }


    public abstract void setPresenter(DepartmentRankViewModel presenter);
    protected DepartmentRankViewModel presenter;

    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
}
