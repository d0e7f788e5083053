/*
 * Holds typed handles to a page's bubble text, pull-to-refresh list and title bar, so callers can
 * reach them without view lookups. The constructor hands the root and observable count to
 * ViewDataBinding, then keeps three of the views passed in.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.NorroRelViewModel;
import com.telveto.salesman.ui.BubbleTextView;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

/**
 * Base for a page with a bubble text, a pull-to-refresh list and a title bar. Subclasses bind a
 * NorroRelViewModel.
 */
public abstract class BubbleListBinding extends ViewDataBinding
{
    public final BubbleTextView bubbleText;
    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    /**
     * This class never assigns it, so it stays null until a subclass's setViewModel stores a
     * value.
     */
    protected NorroRelViewModel viewModel;

    protected BubbleListBinding(Object bindingComponent, View root,
                                int localFieldCount, BubbleTextView bubbleText,
                                LinearLayout addressLayout, PtrLuffyRecyclerView recyclerView,
                                TitleBar titleBar
    ){
        super(bindingComponent, root, localFieldCount);
        this.bubbleText = bubbleText;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(NorroRelViewModel viewModel);
}
