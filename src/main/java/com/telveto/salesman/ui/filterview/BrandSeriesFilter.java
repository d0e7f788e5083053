package com.telveto.salesman.ui.filterview;

/**
 * 品牌、系列筛选
 */
public interface BrandSeriesFilter {

    /**
     * Receives the chosen brand and series.
     */
    interface OnFilterSelectedListener {
        void onFilterSelected(String brand, String series);
    }
}
