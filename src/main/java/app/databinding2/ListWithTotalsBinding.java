/*
 * Abstract data-binding base for a TitleBar, a LinearLayout with a RecyclerView, and several
 * TextViews, kept in public final fields once ViewDataBinding holds the root view. The
 * RecommendPushViewModel is stored in the protected presenter field, which only a subclass
 * implementing setPresenter can assign.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.RecommendPushViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class ListWithTotalsBinding extends ViewDataBinding {

    protected ListWithTotalsBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout layout, LinearLayout linearLayout, RecyclerView recyclerView, TitleBar titleBar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, localFieldCount);

        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        // Fields are matched by argument position; thirdTextView takes the fourth TextView
        // argument.
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView4;
    }


    public abstract void setPresenter(RecommendPushViewModel presenter);
    protected RecommendPushViewModel presenter;

    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
}
