/*
 * Holds a store's pcrl id, its status code, a status text and a title, and turns the status code
 * into a display color and a label. The three is-checks test for codes 1, 2 and 3, and the color
 * and label getters try them in that order. Any other code falls back to the c3 color and an empty
 * label.
 */
package com.telveto.salesman.model.bean.store.pool;

import android.text.TextUtils;

import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

import java.io.Serializable;

public class StoreDetailPcrlInfo implements Serializable {

    private long pcrlId; // 网点的pcrlId
    /**
     * Defaults to 1, so an object whose status was never set counts as isRalvoVia.
     */
    private int pcrlStoreStatus = 1; // pcrl网点状态(1-网点池 2-待合作网点 3-已合作网点)
    private String storeStatusStr; // 网点状态
    private String title; // 标题

    public long getPcrlId() {
        return pcrlId;
    }

    public int getPcrlStoreStatus() {
        return pcrlStoreStatus;
    }

    public int getPcrlStoreStatusColor() {
        return isRalvoVia() ? ViewUtils.getColorById(R.color.c3) :
                isWaitCooperate() ? ViewUtils.getColorById(R.color.c17) :
                        isHasCooperate() ? ViewUtils.getColorById(R.color.c6) :
                                ViewUtils.getColorById(R.color.c3);
    }

    public String getPcrlStoreStatusString() {
        return isRalvoVia() ? FormatUtils.getString(R.string.store_pool_in) :
                isWaitCooperate() ? FormatUtils.getString(R.string.store_pool_wait_cooperate) :
                        isHasCooperate() ? FormatUtils.getString(R.string.store_pool_has_cooperate) :
                                "";
    }

    public String getStoreStatusStr() {
        return storeStatusStr == null ? "" : storeStatusStr;
    }

    /**
     * Wraps the text in parentheses, so "abc" becomes "(abc)"; null gives an empty string, but an
     * empty text gives "()".
     */
    public String getStoreStatusStrFormat() {
        return storeStatusStr == null ? "" : "(" + storeStatusStr + ")";
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isHasCooperate() {
        return pcrlStoreStatus == 3;
    }

    public boolean isRalvoVia() {
        return pcrlStoreStatus == 1;
    }

    public boolean isWaitCooperate() {
        return pcrlStoreStatus == 2;
    }

    public void setPcrlId(long pcrlId) {
        this.pcrlId = pcrlId;
    }

    public void setPcrlStoreStatus(int pcrlStoreStatus) {
        this.pcrlStoreStatus = pcrlStoreStatus;
    }

    public void setStoreStatusStr(String storeStatusStr) {
        this.storeStatusStr = storeStatusStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * True only for text that is neither null nor empty, unlike getStoreStatusStrFormat, which
     * still formats an empty string.
     */
    public boolean showStoreStatusStr() {
        return !TextUtils.isEmpty(storeStatusStr);
    }

}
