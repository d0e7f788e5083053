/*
 * Response payload carrying one area record: province, city, county and district names with their
 * ids, plus a conversion flag. It is read through a getter that never returns null.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

public class StoreZSKXAreaDataBean extends DataBean {

    private ZSKXAreaEntity zskxArea;

    public ZSKXAreaEntity getZskxArea() {
        // When no area was set, returns a fresh entity with null names, zero ids and a false flag.
        // It is not stored, so writes to it are lost.
        return zskxArea == null ? new ZSKXAreaEntity() : zskxArea;
    }

    public void setZskxArea(ZSKXAreaEntity zskxArea) {
        this.zskxArea = zskxArea;
    }

    public static class ZSKXAreaEntity {
        public String province;
        public long provinceId;
        public String city;
        public long cityId;
        public String county;
        public long countyId;
        public String district;
        public long districtId;
        public boolean completelyConvert;

    }


}
