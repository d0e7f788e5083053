/*
 * Static setters that feed visit lists into pager and list adapters and draw visit progress from a
 * finished count against a total. The adapter setters act only when the view holds the expected
 * adapter type and otherwise do nothing; the pie and refresh setters share the rule that 1 up to
 * total finished visits counts as the done state.
 */
package b.f.a.f.l.i.visitbinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.module.store.visit.view.StoreVisitMapAdapter;
import com.telveto.salesman.module.store.visit.view.StoreVisitWaitDoneAdapter;
import com.telveto.salesman.module.store.visit.view.WaitDoneVisitAdapter;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.progress.KXPieChart;
import com.telveto.salesman.ui.viewpager.RecyclerViewPager;

import java.util.List;

/**
 * Static view setters for store visit views
 */
public class StoreVisitBindings {

    //bind visits to the pager
    public static void setPagerVisits(RecyclerViewPager pagerView, List<StoreVisit> visits) {
        RecyclerView.Adapter adapter = pagerView.getAdapter();
        // instanceof is false for a null adapter too, so an unset adapter is skipped.
        if (adapter instanceof StoreVisitMapAdapter) {
            ((StoreVisitMapAdapter) adapter).setDataList(visits);
        }
    }

    //bind visits to a list
    public static void setListVisits(LuffyRecyclerView list, List<StoreVisit> visits) {
        BaseRecyclerAdapter adapter = list.getAdapter();
        if (adapter instanceof WaitDoneVisitAdapter)
            ((WaitDoneVisitAdapter) adapter).setVisits(visits);
    }

    //bind visits to a list
    public static void setRecyclerVisits(LuffyRecyclerView list, List<StoreVisit> visits) {
        BaseRecyclerAdapter adapter = list.getAdapter();
        if (adapter instanceof StoreVisitWaitDoneAdapter)
            ((StoreVisitWaitDoneAdapter) adapter).setVisits(visits);
    }

    /**
     * E.g. 3 of 5 gives the done background and a c16 fan of 5; 0 of 5 gives the default
     * background; 6 of 5 gives the default background and a c6 fan. The chart's total value is set
     * to the finished count.
     */
    public static void setVisitPie(KXPieChart pieChart, int finishedCount, int totalCount) {
        pieChart.setTotalValue(finishedCount);

        int progressBackgroundColor = (finishedCount > 0 && finishedCount <= totalCount) ? R.color.pie_progress_done_default : R.color.pie_progress_default;
        pieChart.setNormalColor(progressBackgroundColor);

        int progressColor = finishedCount > totalCount ? R.color.c6 : R.color.c16;
        pieChart.setFanArray(new KXPieChart.Fan(totalCount, progressColor));

        pieChart.invalidate();
    }

    //shows "second/first", the second value in bold text
    public static void setVisitCountText(TextView textView, int finishedCount, int totalCount) {
        // The bold span covers the digits of totalCount, which comes first: total 12 and finished
        // 5 give 12/5 with 12 bold.
        int totalLen = String.valueOf(totalCount).length();
        String text = totalCount + "/" + finishedCount;
        textView.setText(FormatUtils.applyTextAppearance(text, R.style.text_size_30sp_style_bold, 0, totalLen));
    }

    public static void setRefreshColor(SwipeRefreshLayout refreshLayout, int finishedCount, int totalCount) {
        // Same done rule as the pie: 3 of 5 uses c16, while 0 of 5 or 6 of 5 uses c6.
        int colorRes = (finishedCount > 0 && finishedCount <= totalCount) ? R.color.c16 : R.color.c6;
        refreshLayout.setColorSchemeResources(colorRes);
    }
}
