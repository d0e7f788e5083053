/*
 * Wraps a list of SalesmanKPI entries; the list is stored and returned exactly as given and stays
 * null until setKpi is called.
 */
package com.telveto.salesman.model.bean.account;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.List;

public class SalesmanKPIDataBean extends DataBean{

    private List<SalesmanKPI> kpi;
    public SalesmanKPIDataBean(){
        super();
    }


    public List<SalesmanKPI> getKpi() {
        return kpi;
    }

    public void setKpi(List<SalesmanKPI> kpi) {
        this.kpi = kpi;
    }
}
