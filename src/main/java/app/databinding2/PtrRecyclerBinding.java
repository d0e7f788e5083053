/*
 * Abstract binding for an employee list screen: a PtrLuffyRecyclerView list under a title bar,
 * bound to an EmployeeListViewModel through the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.achievement.viewmodel.EmployeeListViewModel;

public abstract class PtrRecyclerBinding extends ViewDataBinding {
  public final PtrLuffyRecyclerView recyclerView;

  public final TitleBar titleBar;

  protected EmployeeListViewModel mViewModel;

  /**
   * The constructor takes recyclerView before titleBar; both are stored as public final fields and
   * do not change for this binding.
   */
  protected PtrRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(EmployeeListViewModel viewModel);
}
