/*
 * Response payload carrying a list of AreaEntity. The getter returns a new empty ArrayList when
 * the list is null and does not store it.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class AreaDataBean extends DataBean {
    private List<AreaEntity> areaList;

    public List<AreaEntity> getAreaList() {
        return areaList == null ? new ArrayList<>() : areaList;
    }

    public void setAreaList(List<AreaEntity> areaList) {
        this.areaList = areaList;
    }
}
