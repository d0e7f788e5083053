/*
 * Describes one push entry, built either for a single goods or for a bundle; fields the chosen
 * constructor does not set stay at 0 or null until the barcode setters fill them.
 */
package com.telveto.salesman.model.bean.recommend;

public class PostPush {
    private String pushType;
    private long goodsId;
    private int quantity;
    private long activityId;//活动id
    private int activityExist;//是否在活动期间
    private String salesInfoStr;
    private long bundleId;
    private String barcode;
    private String sourceGoodsBarcode;

    /**
     * Note the order: activityExist (int) comes before activityId (long), the reverse of the field
     * order, and an int passed in the wrong slot still compiles. bundleId stays 0.
     */
    public PostPush(String pushType, long goodsId, int quantity, int activityExist, long activityId, String salesInfoStr) {
        this.pushType = pushType;
        this.goodsId = goodsId;
        this.quantity = quantity;
        this.activityExist = activityExist;
        this.activityId = activityId;
        this.salesInfoStr = salesInfoStr;
    }

    public String getSourceGoodsBarcode() {
        return sourceGoodsBarcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setSourceGoodsBarcode(String sourceGoodsBarcode) {
        this.sourceGoodsBarcode = sourceGoodsBarcode;
    }

    /**
     * The bundle form leaves goodsId, activityId and salesInfoStr at 0 or null.
     */
    public PostPush(String pushType, int quantity, long bundleId, int activityExist) {
        this.bundleId = bundleId;
        this.pushType = pushType;
        this.quantity = quantity;
        this.activityExist = activityExist;
    }
}
