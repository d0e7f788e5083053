/*
 * Wraps a store pool rule in the common DataBean reply and nests the rule itself as the
 * serializable ArdpPcrl, with its id, texts, remaining draw count and history flag. Callers read
 * it through getArdpPcrl, which is null while no rule has been set.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.io.Serializable;

/**
 * The rule of a store pool: its title, remark, how many stores the salesman may still draw and
 * whether the pool's history is shown.
 */
public class RalvoViaRuleDataBean extends DataBean {

    private ArdpPcrl ardpPcrl;

    public ArdpPcrl getArdpPcrl() {
        return ardpPcrl;
    }

    public void setArdpPcrl(ArdpPcrl ardpPcrl) {
        this.ardpPcrl = ardpPcrl;
    }

    /**
     * Static nested, so an instance holds no reference to an outer RalvoViaRuleDataBean and can be
     * built and serialized on its own.
     */
    public static class ArdpPcrl implements Serializable {

        private long pcrlId;
        private String title;
        private String remark;
        /**
         * Plain int, so a count that was never set reads as 0, the same as no stores left to draw.
         */
        private int canGetStoreAmount;
        /**
         * Defaults to false, so the history stays hidden unless the value is set to true.
         */
        private boolean showArdpPcrlHistory;

        public int getCanGetStoreAmount() {
            return canGetStoreAmount;
        }

        public long getPcrlId() {
            return pcrlId;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isShowArdpPcrlHistory() {
            return showArdpPcrlHistory;
        }

        public String getTitle() {
            return title;
        }

        public void setCanGetStoreAmount(int canGetStoreAmount) {
            this.canGetStoreAmount = canGetStoreAmount;
        }

        public void setPcrlId(long pcrlId) {
            this.pcrlId = pcrlId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShowArdpPcrlHistory(boolean showArdpPcrlHistory) {
            this.showArdpPcrlHistory = showArdpPcrlHistory;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
