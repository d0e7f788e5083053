/*
 * Exposes the views of a screen as public final fields: a back button, four KXPieChart views, a
 * swipe refresh container and two labels. It also keeps an EmployeeAchievementViewModel, which a
 * subclass receives through setViewModel. This class binds nothing itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.achievement.viewmodel.EmployeeAchievementViewModel;

public abstract class PieChartBinding2 extends ViewDataBinding {
    
    public final AppCompatImageView backButton;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final com.telveto.salesman.ui.progress.KXPieChart pieChartFour;
    public final com.telveto.salesman.ui.progress.KXPieChart pieChartOne;
    public final com.telveto.salesman.ui.progress.KXPieChart pieChartThree;
    public final com.telveto.salesman.ui.progress.KXPieChart pieChartTwo;
    public final SwipeRefreshLayout refreshLayout;
    
    /**
     * Protected so the subclass's bind code can read it.
     */
    protected EmployeeAchievementViewModel mViewModel;
    /**
     * Arguments are positional; the four pie charts share one type and the labels another, so the
     * subclass must pass them in the order of its layout slots or the fields point at the wrong
     * views.
     */
    protected PieChartBinding2(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView backButton
        , com.telveto.salesman.ui.progress.KXPieChart pieChartOne
        , com.telveto.salesman.ui.progress.KXPieChart pieChartTwo
        , com.telveto.salesman.ui.progress.KXPieChart pieChartThree
        , com.telveto.salesman.ui.progress.KXPieChart pieChartFour
        , android.widget.RelativeLayout titleBar
        , SwipeRefreshLayout refreshLayout
        , TextView textView
        , TextView labelOne
        , TextView labelTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.pieChartOne = pieChartOne;
        this.pieChartTwo = pieChartTwo;
        this.pieChartThree = pieChartThree;
        this.pieChartFour = pieChartFour;
        this.refreshLayout = refreshLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
    public abstract void setViewModel( EmployeeAchievementViewModel ViewModel);
}
