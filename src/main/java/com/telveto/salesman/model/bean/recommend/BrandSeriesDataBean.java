/*
 * Carries a brand list and a series list of strings in a DataBean.
 */
package com.telveto.salesman.model.bean.recommend;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class BrandSeriesDataBean extends DataBean {
    private List<String> brandList;
    private List<String> seriesList;

    /**
     * Both getters return the shared immutable empty list when unset, so callers must copy before
     * adding; a list that was set is returned as is, not copied.
     */
    public List<String> getBrandList() {
        return brandList == null ? Collections.emptyList() : brandList;
    }

    public List<String> getSeriesList() {
        return seriesList == null ? Collections.emptyList() : seriesList;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }

    public void setSeriesList(List<String> seriesList) {
        this.seriesList = seriesList;
    }
}
