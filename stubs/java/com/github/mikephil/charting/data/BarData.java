// Stand-in for MPAndroidChart's BarData (MPAndroidChart is not served by any registry): the data sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    /** In x-axis units. */
    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setValueTextSize(float size) {
        for (BarDataSet set : dataSets) {
            set.setValueTextSize(size);
        }
    }
}
