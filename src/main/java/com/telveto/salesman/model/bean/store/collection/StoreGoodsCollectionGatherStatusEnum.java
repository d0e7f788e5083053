/*
 * Maps status strings to collection states. fromName returns NULL for input FormatUtils.isEmpty
 * accepts and for any string that matches no constant's name, so it never returns a Java null.
 */
package com.telveto.salesman.model.bean.store.collection;

import app.helper.FormatUtils;

/*
划扣任务采集状态
 */
public enum StoreGoodsCollectionGatherStatusEnum {
    NULL(""),//null
    NONE("none"),//未开启采集
    READY("ready"),//待开启采集
    GATHERING("gathering"),//采集中
    GATHERED("gathered");//已完成采集


    private String name;

    StoreGoodsCollectionGatherStatusEnum(String name) {
        this.name = name;
    }

    public static StoreGoodsCollectionGatherStatusEnum fromName(String s) {
        if (FormatUtils.isEmpty(s)) {
            return NULL;
        }
        for (StoreGoodsCollectionGatherStatusEnum ob : StoreGoodsCollectionGatherStatusEnum.values()) {
            // The match is exact and case-sensitive: 'ready' yields READY, while 'Ready' falls
            // through to NULL.
            if (s.equals(ob.name)) {
                return ob;
            }
        }
        return NULL;
    }

    public String getName() {
        return name;
    }


}
