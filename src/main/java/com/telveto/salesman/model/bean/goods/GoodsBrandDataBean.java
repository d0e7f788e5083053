package com.telveto.salesman.model.bean.goods;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand names the goods filter offers.
 */
public class GoodsBrandDataBean extends DataBean {

    private List<String> brandList;

    /**
     * Never null: an unset list reads as a new empty list, which is not stored.
     */
    public List<String> getBrandList() {
        return brandList == null ? new ArrayList<>() : brandList;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }
}
