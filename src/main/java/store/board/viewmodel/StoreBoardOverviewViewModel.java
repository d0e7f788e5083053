/*
 * Shows stores grouped into day ranges as a bar chart. loadBoard fetches the overview and
 * applyBoardData stores it, raising the empty flag when it has no items. The static bindBarChart
 * draws the bars, getAxisLabel maps an x value to a description, and tapping a bar opens the store
 * list for that bar's day range.
 */
package store.board.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreBoardDataBean;
import com.telveto.salesman.model.bean.store.StorereBoardOverview;

import java.util.ArrayList;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class StoreBoardOverviewViewModel extends BaseViewModel implements OnChartValueSelectedListener {

    public ObservableField<StoreBoardDataBean> boardData = new ObservableField<>();
    private Activity hostActivity;

    public StoreBoardOverviewViewModel(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void applyBoardData(StoreBoardDataBean boardDataBean) {
        // No items marks the board empty; the overview and its item list must be non-null here.
        empty.set(boardDataBean.getOverview().getItems().size() == 0);
        boardData.set(boardDataBean);
    }

    public void loadBoard() {
        // The request runs through a LoadingTransformer built with this view model, and results go
        // to applyBoardData.
        Api.INSTANCE.getPayApi().getLastBillTimeOverview()
                .compose(new LoadingTransformer<>(StoreBoardOverviewViewModel.this))
                .subscribe(boardDataBean -> applyBoardData(boardDataBean),
                        new ErrorConsumer());
    }

    public static void bindBarChart(BarChart barChart, StoreBoardDataBean boardData) {
        // Without data the chart is left as it is.
        if (boardData == null) {
            return;
        }

        ArrayList<BarEntry> entries = boardData.getOverview().getBarEntryList();
        // The x scale grows with the entry count: 12 entries give 12 / 6 = 2 and 3 entries give
        // 0.5, while the y scale stays 1.
        barChart.zoom(entries.size() / 6f, 1f, 0, 0);

        BarDataSet set = new BarDataSet(entries, null);
        set.setColor(barChart.getContext().getResources().getColor(R.color.b9));
        set.setFormLineWidth(1f);
        set.setFormSize(15f);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(barChart.getContext().getResources().getColor(R.color.c11));
        set.setValueFormatter(new ValueFormatter() {
            /**
             * @param value             The value to be formatted.
             * @return The formatted number as a String.
             */
            @Override
            public String getFormattedValue(float value) {
                // Bar values are truncated to int before formatting, so 7.9 shows as 7.
                return FormatUtils.getString(R.string.store_num_format, (int) value);
            }
        });

        BarData data = new BarData(set);
        data.setValueTextSize(10f);
        // Each bar takes half of its x unit, leaving gaps between neighbors.
        data.setBarWidth(0.5f);
        barChart.setData(data);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Requires boardData to be set. The truncated number from e.getX() indexes getItems(), so
        // bars must line up with items in order.
        StorereBoardOverview.ItemsBean data = boardData.get().getOverview().getItems().get((int) e.getX());

        // The item's minimum and maximum days become the range of the opened store list.
        ActivityNavigator.openBoardStoreList(hostActivity, data.getMinDays(), data.getMaxDays());
    }

    @Override
    public void onNothingSelected() {

    }

    public String getAxisLabel(float v) {
        // Returns null when no data or no descriptions are loaded.
        if (boardData.get() == null || boardData.get().getOverview().getDescList().size() <= 0) {
            return null;
        }
        ArrayList<String> descList = boardData.get().getOverview().getDescList();
        // The value is truncated and clamped into range: with five labels 7.2 gives index 7,
        // clamped to 4, and -1.5 truncates to -1, clamped to 0.
        int index = (int) v;
        if (index < 0) {
            index = 0;
        }
        if (index >= descList.size()) {
            index = descList.size() - 1;
        }
        return descList.get(index);
    }
}
