/*
 * Holds the list of workbench entry points and maps each entry's code string to a flag and an
 * icon. Each isX method compares entryCode against one private constant with the constant on the
 * left, so a null code gives false rather than an exception. getDrawable runs those checks in turn
 * and resolves the chosen resource through ViewUtils. getEntranceList never returns null and hands
 * back a fresh list when none was set.
 */
package com.telveto.salesman.model.bean.account;

import android.graphics.drawable.Drawable;

import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchEntranceDataBean extends DataBean {

    private static final String STORE_RECORD = "storeRecord";
    private static final String STORE_BILL = "storeBill";
    private static final String STORE_AFTER_SALES_BILL = "storeAfterSalesBill";
    private static final String KPI = "kpi";
    private static final String TRAIN_SCHOOL = "trainSchool";
    private static final String SURVEY_STORE_RECORD = "surveyStoreRecord";
    private static final String STORE_BOARD = "storeDashboard";
    /**
     * Matched by isRalvoVia and mapped to icon_work_store_pool in getDrawable.
     */
    private static final String STORE_POOL = "ralvoVia";

    private List<Entrance> entranceList;

    public List<Entrance> getEntranceList() {
        // A null list yields a new empty list on each call, so items added to the returned list
        // are not kept when none was set.
        return entranceList == null ? new ArrayList<>() : entranceList;
    }

    public void setEntranceList(List<Entrance> entranceList) {
        this.entranceList = entranceList;
    }

    public static class Entrance {

        private String appPath;
        private String entryCode;
        private String entryName;

        public String getAppPath() {
            return appPath;
        }

        public Drawable getDrawable() {
            // Every check runs and a later match would overwrite id, but the eight constants are
            // all distinct so at most one matches; for entryCode "kpi" id becomes
            // icon_work_achievement, and 0 stays as the no-match marker.
            int id = 0;
            // 建档
            if ( isStoreRecord() ) {
                id = R.drawable.icon_work_new_store;
            }

            // 下单
            if ( isStoreBill() ) {
                id = R.drawable.icon_work_bill;
            }

            // 退货
            if ( isStoreAfterSalesBill() ) {
                id = R.drawable.icon_work_return_bill;
            }

            // 业绩
            if ( isKPI() ) {
                id = R.drawable.icon_work_achievement;
            }
            // 店长课堂
            if ( isTrainSchool() ) {
                id = R.drawable.icon_work_school;
            }
            // 深度拜访
            if ( isSurveyStoreRecord() ) {
                id = R.drawable.icon_work_survey_collection;
            }
            // 店务
            if (isStoreBoard()) {
                id = R.drawable.icon_work_store_board;
            }

            // 门店上下架
            if (isRalvoVia()) {
                id = R.drawable.icon_work_store_pool;
            }

            // An unknown or null entryCode leaves id at 0, so null is returned and no resource
            // lookup is made.
            return id > 0 ? ViewUtils.getDrawable(id) : null;
        }

        public String getEntryCode() {
            return entryCode;
        }

        public String getEntryName() {
            return entryName;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public void setEntryCode(String entryCode) {
            this.entryCode = entryCode;
        }

        public void setEntryName(String entryName) {
            this.entryName = entryName;
        }

        public boolean isStoreRecord() {
            return STORE_RECORD.equals(entryCode);
        }

        public boolean isStoreBill() {
            return STORE_BILL.equals(entryCode);
        }

        public boolean isStoreAfterSalesBill() {
            return STORE_AFTER_SALES_BILL.equals(entryCode);
        }

        public boolean isKPI() {
            return KPI.equals(entryCode);
        }

        public boolean isTrainSchool() {
            return TRAIN_SCHOOL.equals(entryCode);
        }

        public boolean isSurveyStoreRecord() {
            return SURVEY_STORE_RECORD.equals(entryCode);
        }

        public boolean isStoreBoard() {
            return STORE_BOARD.equals(entryCode);
        }

        public boolean isRalvoVia() {
            return STORE_POOL.equals(entryCode);
        }
    }
}
