/*
 * Extends StoreLibraryDataBean with store tags, a nested visit info object, a list of StoreInfo
 * statistics and a set of button visibility flags. The getters never return null. Missing lists
 * become new ArrayLists and missing objects become freshly constructed defaults, and none of these
 * are stored back, so changes made to a fallback are lost. getMockData builds a fixed sample list
 * that does not depend on any field.
 */
package com.telveto.salesman.model.bean.store;

import java.util.ArrayList;
import java.util.List;

public class NewStoreDataBean extends StoreLibraryDataBean {
    private List<String> storeTagList;
    private StoreVisitInfoDataBean storeVisit;
    private List<StoreInfo> statStrList;
    private ButtonDisplayStatus buttonDisplayStatus;

    /**
     * Static nested holder with one visibility flag per button. Every flag defaults to false, so a
     * default instance hides all buttons.
     */
    public static class ButtonDisplayStatus{
        private boolean displaySignButton;
        private boolean displayEditButton;
        private boolean displayAfterSalesButton;
        private boolean displayGatherButton;
        private boolean displayAccountButton;
        private boolean displayBillButton;
        private boolean displayFreeBillButton;

        public boolean isDisplayAccountButton() {
            return displayAccountButton;
        }

        public boolean isDisplayAfterSalesButton() {
            return displayAfterSalesButton;
        }

        public boolean isDisplayBillButton() {
            return displayBillButton;
        }

        public boolean isDisplayEditButton() {
            return displayEditButton;
        }

        public boolean isDisplayFreeBillButton() {
            return displayFreeBillButton;
        }

        public boolean isDisplayGatherButton() {
            return displayGatherButton;
        }

        public boolean isDisplaySignButton() {
            return displaySignButton;
        }

        public void setDisplayAccountButton(boolean displayAccountButton) {
            this.displayAccountButton = displayAccountButton;
        }

        public void setDisplayAfterSalesButton(boolean displayAfterSalesButton) {
            this.displayAfterSalesButton = displayAfterSalesButton;
        }

        public void setDisplayBillButton(boolean displayBillButton) {
            this.displayBillButton = displayBillButton;
        }

        public void setDisplayEditButton(boolean displayEditButton) {
            this.displayEditButton = displayEditButton;
        }

        public void setDisplayFreeBillButton(boolean displayFreeBillButton) {
            this.displayFreeBillButton = displayFreeBillButton;
        }

        public void setDisplayGatherButton(boolean displayGatherButton) {
            this.displayGatherButton = displayGatherButton;
        }

        public void setDisplaySignButton(boolean displaySignButton) {
            this.displaySignButton = displaySignButton;
        }
    }

    public ButtonDisplayStatus getButtonDisplayStatus() {
        // The fallback is a new instance with all flags false, so a missing status hides every
        // button.
        return buttonDisplayStatus == null ? new ButtonDisplayStatus() : buttonDisplayStatus;
    }

    /**
     * Loops ten times and picks a string by i % 3. That gives four copies of the first string (i =
     * 0, 3, 6, 9) and three of each of the other two.
     */
    public List<String> getMockData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if(i % 3 == 0){
                list.add("ITEMI0");
            }else if(i % 3 == 1){
                list.add("ITEMII1111111");
            }else if(i % 3 == 2){
                list.add("ITEMII222222222222222");
            }
        }
        return list;
    }

    public List<StoreInfo> getStatStrList() {
        return statStrList == null ? new ArrayList<>() : statStrList;
    }

    public List<String> getStoreTagList() {
        return storeTagList == null ? new ArrayList<>() : storeTagList;
    }

    public StoreVisitInfoDataBean getStoreVisit() {
        // Builds a new StoreVisitInfoDataBean on every call while the field is unset, so two calls
        // return different objects.
        return storeVisit == null ? new StoreVisitInfoDataBean() : storeVisit;
    }

    public void setButtonDisplayStatus(ButtonDisplayStatus buttonDisplayStatus) {
        this.buttonDisplayStatus = buttonDisplayStatus;
    }

    public void setStatStrList(List<StoreInfo> statStrList) {
        this.statStrList = statStrList;
    }

    public void setStoreTagList(List<String> storeTagList) {
        this.storeTagList = storeTagList;
    }

    public void setStoreVisit(StoreVisitInfoDataBean storeVisit) {
        this.storeVisit = storeVisit;
    }
}
