/*
 * Pairs an EmployeeAchievement with a DisplayStatus of visibility flags, and both getters
 * substitute a new default object when the field is null. The default EmployeeAchievement has all
 * counts and amounts at zero and no employee, so its percentage getters hit their zero-divisor
 * guards and pass 0 to the formatter. The default DisplayStatus has every flag false, so all three
 * showPart checks return false. DisplayStatus groups its nine flags into three sections.
 */
package com.telveto.salesman.model.bean.achievement;

import com.telveto.salesman.model.bean.commom.DataBean;

public class EmployeeAchievementDataBean extends DataBean {

    private EmployeeAchievement kpi;
    private DisplayStatus displayStatus;

    public DisplayStatus getDisplayStatus() {
        // A fresh object is returned on each null read, so setters called on it are lost; use
        // setDisplayStatus to store one.
        return displayStatus == null ? new DisplayStatus() : displayStatus;
    }

    public EmployeeAchievement getKpi() {
        // As with getDisplayStatus, a default returned here is not stored, so edits to it do not
        // persist.
        return kpi == null ? new EmployeeAchievement() : kpi;
    }

    public void setDisplayStatus(DisplayStatus displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setKpi(EmployeeAchievement kpi) {
        this.kpi = kpi;
    }

    /**
     * Nine independent booleans; nothing ties one flag to another.
     */
    public static class DisplayStatus {

        private boolean displayAgentAmount;
        private boolean displayBillAmount;
        private boolean displayBillRank;
        private boolean displayLeisureFoodAmount;
        private boolean displayNewStore;
        private boolean displayOrderStoreRank;
        private boolean displayOrderStoreStat;
        private boolean displaySignStoreCount;
        private boolean displayStoreSignStat;

        public boolean isDisplayAgentAmount() {
            return displayAgentAmount;
        }

        public boolean isDisplayBillAmount() {
            return displayBillAmount;
        }

        public boolean isDisplayBillRank() {
            return displayBillRank;
        }

        public boolean isDisplayLeisureFoodAmount() {
            return displayLeisureFoodAmount;
        }

        public boolean isDisplayNewStore() {
            return displayNewStore;
        }

        public boolean isDisplayOrderStoreRank() {
            return displayOrderStoreRank;
        }

        public boolean isDisplayOrderStoreStat() {
            return displayOrderStoreStat;
        }

        public boolean isDisplaySignStoreCount() {
            return displaySignStoreCount;
        }

        public boolean isDisplayStoreSignStat() {
            return displayStoreSignStat;
        }

        public void setDisplayAgentAmount(boolean displayAgentAmount) {
            this.displayAgentAmount = displayAgentAmount;
        }

        public void setDisplayBillAmount(boolean displayBillAmount) {
            this.displayBillAmount = displayBillAmount;
        }

        public void setDisplayBillRank(boolean displayBillRank) {
            this.displayBillRank = displayBillRank;
        }

        public void setDisplayLeisureFoodAmount(boolean displayLeisureFoodAmount) {
            this.displayLeisureFoodAmount = displayLeisureFoodAmount;
        }

        public void setDisplayNewStore(boolean displayNewStore) {
            this.displayNewStore = displayNewStore;
        }

        public void setDisplayOrderStoreRank(boolean displayOrderStoreRank) {
            this.displayOrderStoreRank = displayOrderStoreRank;
        }

        public void setDisplayOrderStoreStat(boolean displayOrderStoreStat) {
            this.displayOrderStoreStat = displayOrderStoreStat;
        }

        public void setDisplaySignStoreCount(boolean displaySignStoreCount) {
            this.displaySignStoreCount = displaySignStoreCount;
        }

        public void setDisplayStoreSignStat(boolean displayStoreSignStat) {
            this.displayStoreSignStat = displayStoreSignStat;
        }

        public boolean showPartOneTitle(){
            // The first section shows if any of the bill amount, leisure food amount, bill rank or
            // agent amount flags is set.
            return isDisplayBillAmount() || isDisplayLeisureFoodAmount() || isDisplayBillRank() || isDisplayAgentAmount();
        }

        public boolean showPartTwoTitle(){
            // The second section covers the two order-store flags; either one is enough.
            return isDisplayOrderStoreRank() || isDisplayOrderStoreStat();
        }

        public boolean showPartThreeTitle(){
            // The third section covers new store and both sign flags; together the three sections
            // use all nine flags, each exactly once.
            return isDisplayNewStore() || isDisplayStoreSignStat() || isDisplaySignStoreCount();
        }
    }
}
