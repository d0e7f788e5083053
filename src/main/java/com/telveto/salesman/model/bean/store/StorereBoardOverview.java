package com.telveto.salesman.model.bean.store;

import com.github.mikephil.charting.data.BarEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店看板: stores grouped by days since their last bill. Each item is one bar of the chart, in
 * order: its label (desc), its day range and how many stores fall in it.
 */
public class StorereBoardOverview implements Serializable {

    private List<ItemsBean> items;

    /**
     * One bar a item: x is the item's position, y its store count, so a tapped bar's x indexes
     * getItems().
     */
    public ArrayList<BarEntry> getBarEntryList() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        List<ItemsBean> list = getItems();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new BarEntry(i, list.get(i).getStoreCount()));
        }
        return entries;
    }

    /**
     * The bar labels, in the items' order.
     */
    public ArrayList<String> getDescList() {
        ArrayList<String> descList = new ArrayList<>();
        for (ItemsBean item : getItems()) {
            descList.add(item.getDesc() == null ? "" : item.getDesc());
        }
        return descList;
    }

    /**
     * Never null: an unset list reads as a new empty list, which is not stored.
     */
    public List<ItemsBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        private String desc;
        /** null bounds leave that side of the range open */
        private Long minDays;
        private Long maxDays;
        private int storeCount;

        public String getDesc() {
            return desc;
        }

        public Long getMaxDays() {
            return maxDays;
        }

        public Long getMinDays() {
            return minDays;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMaxDays(Long maxDays) {
            this.maxDays = maxDays;
        }

        public void setMinDays(Long minDays) {
            this.minDays = minDays;
        }

        public void setStoreCount(int storeCount) {
            this.storeCount = storeCount;
        }
    }
}
