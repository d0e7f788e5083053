/*
 * Holds one RecyclerView as a public final field and a StoreProblemFeedbackViewModel for a
 * subclass. The subclass receives the view model through the abstract setViewModel and does any
 * binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.StoreProblemFeedbackViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {
    
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    protected StoreProblemFeedbackViewModel mViewModel;
    protected RecyclerBinding3(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel( StoreProblemFeedbackViewModel ViewModel);
}
