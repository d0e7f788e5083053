/*
 * Classifies a push as promotion or replenish by an exact string match and supplies its label and
 * colour. The title and type setters return the bean so calls can be chained.
 */
package com.telveto.salesman.model.bean.recommend;

import app.helper.FormatUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

public class PushTypeBean {
    /**
     * Type checks use exact equals, so a type must match these constants character for character.
     * They are the push types that RecommendGoods carries.
     */
    public static final String PROMOTION = "promotion";
    public static final String REPLENISH = "replenish";

    /**
     * Starting from an empty string keeps isPromotion and isReplenish from throwing before setType
     * is called; setType(null) would make them throw NullPointerException.
     */
    private String type = "";
    private String Title;

    public int getColor() {
        if (isPromotion()) {
           return ViewUtils.getColor(R.color.c25);
        } else if (isReplenish()) {
            return ViewUtils.getColor(R.color.c25);
        } else {
            return ViewUtils.getColor(R.color.c25);
        }
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return type;
    }

    /**
     * The promotion label is a literal, the replenish label comes from a string resource, and any
     * other type gives an empty string.
     */
    public String getTypeString() {
        if (isPromotion()) {
            return "活动商品";
        } else if (isReplenish()){
            return FormatUtils.getString(R.string.replenish_push);
        } else {
            return "";
        }
    }

    public boolean isPromotion() {
        return type.equals(PushTypeBean.PROMOTION);
    }

    public boolean isReplenish(){
        return  type.equals(PushTypeBean.REPLENISH);
    }

    /**
     * Example: new PushTypeBean().setType(PushTypeBean.PROMOTION).setTitle(t) builds and fills one
     * bean in a single expression.
     */
    public PushTypeBean setTitle(String title) {
        Title = title;
        return this;
    }

    public PushTypeBean setType(String type) {
        this.type = type;
        return this;
    }
}
