/*
 * Collects the parameters of a promotion list request: offset, limit, store and activity ids, and
 * brand and series filters.
 */
package com.telveto.salesman.model.bean.recommend;

import java.util.List;

public class PostPromotionListBean {
    private int offset;
    private int limit;
    private long storeId;
    private long activityId;
    private List<String> brandList;
    private List<String> seriesList;

    /**
     * Fields are set only here and no accessors are declared, so the references cannot change
     * after construction; the lists are stored as passed, not copied.
     */
    public PostPromotionListBean(int offset, int limit, long storeId, long activityId, List<String> brandList, List<String> seriesList) {
        this.offset = offset;
        this.limit = limit;
        this.storeId = storeId;
        this.activityId = activityId;
        this.brandList = brandList;
        this.seriesList = seriesList;
    }
}
