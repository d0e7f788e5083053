/*
 * Wraps the list of CheckResult entries in a DataBean.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class CheckPushResultBean extends DataBean{
    private List<CheckResult> confirmResultList;

    /**
     * Never returns null: an unset list gives the immutable empty list, which rejects add and
     * remove.
     */
    public List<CheckResult> getConfirmResultList() {
        return confirmResultList == null ? Collections.emptyList() : confirmResultList;
    }

    public void setConfirmResultList(List<CheckResult> confirmResultList) {
        this.confirmResultList = confirmResultList;
    }
}
