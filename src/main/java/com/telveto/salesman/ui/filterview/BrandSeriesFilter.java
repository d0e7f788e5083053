/*
 * Declares a listener that turns controller selection changes into filter callbacks; implementers
 * write only onFilterSelected, since the default onSelectionChanged forwards both values to it.
 */
package com.telveto.salesman.ui.filterview;

/**
 * 品牌、系列筛选
 */
public interface BrandSeriesFilter {

    /**
     * Receives the chosen brand and series.
     */
    interface OnFilterSelectedListener extends BrandSeriesController.OnSelectionChangedListener {
        void onFilterSelected(String brand, String series);

        @Override
        default void onSelectionChanged(String brand, String series) {
            onFilterSelected(brand, series);
        }
    }
}
