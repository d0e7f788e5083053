/*
 * Describes one checked item, either a bundle (bundleId above zero) or a single goods (goodsId
 * above zero), and turns its suggested discount and origin amounts into display text.
 * getTypeString picks a status label, getSuggestString builds the highlighted adjustment text, and
 * isNotShowSuggestString tells when that text should be hidden. All three read the same amounts,
 * where -1 means unset and 0 triggers the zero-amount labels.
 */
package com.telveto.salesman.model.bean.recommend;

import android.text.SpannableStringBuilder;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

public class CheckResult {
    private String title;
    private long goodsId;
    private long bundleId;
    private String picture;
    private String shopcartAlert;
    private String type;
    /**
     * The -1 default keeps an unset amount apart from 0, which the checks below read as none left;
     * -1 fails every > 0 test and every == 0 test.
     */
    private int suggestDiscountAmount = -1;
    private int suggestOriginAmount = -1;

    public long getBundleId() {
        return bundleId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getPicture() {
        return picture;
    }

    public String getShopcartAlert() {
        return shopcartAlert;
    }

    public int getSuggestDiscountAmount() {
        return suggestDiscountAmount;
    }

    public int getSuggestOriginAmount() {
        return suggestOriginAmount;
    }

    /**
     * Starts from the 调整为: prefix and takes the first branch that fits: bundle with a discount,
     * goods with both amounts, goods with a discount only, goods with an origin amount only. For
     * goodsId 5, discount 3 and origin 2 the text is 调整为: 特价x3,原价x2, with 3 and 2 passed to
     * FormatUtils.highlightRegex. If no branch fits, the bare prefix comes back with no spans.
     */
    public SpannableStringBuilder getSuggestString() {
        SpannableStringBuilder suggestString = new SpannableStringBuilder("调整为:");
        String priceString;
        if (bundleId > 0 && suggestDiscountAmount > 0) {
            priceString = String.valueOf(suggestDiscountAmount);
            suggestString.append(" 特价x").append(priceString);
            suggestString = FormatUtils.highlightRegex(suggestString.toString(), R.style.text_c7_f3, new String[]{priceString});
        } else if (goodsId > 0 && suggestDiscountAmount > 0 && suggestOriginAmount > 0) {
            priceString = String.valueOf(suggestDiscountAmount);
            String originPrice = String.valueOf(suggestOriginAmount);
            suggestString.append(" 特价x").append(priceString)
                    .append(",")
                    .append("原价x").append(originPrice);
            suggestString = FormatUtils.highlightRegex(suggestString.toString(), R.style.text_c7_f3, new String[] {priceString, originPrice});
        } else if (goodsId > 0 && suggestDiscountAmount > 0) {
            priceString = String.valueOf(suggestDiscountAmount);
            suggestString.append(" 特价x").append(priceString);
            suggestString = FormatUtils.highlightRegex(suggestString.toString(), R.style.text_c7_f3, new String[]{priceString});
        } else if (goodsId > 0 && suggestOriginAmount > 0) {
            priceString = String.valueOf(suggestOriginAmount);
            suggestString.append(" 原价x");
            // Here the price is joined only in the string given to highlightRegex, so the result
            // still reads 调整为: 原价x followed by the price.
            suggestString = FormatUtils.highlightRegex(suggestString.toString() + priceString, R.style.text_c7_f3, new String[]{priceString});
        }
        return suggestString;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Mapping null to an empty string lets getTypeString call equals without a null check.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Order matters: the two zero-amount checks come before the type checks, so a bundle with zero
     * discount, or an item with both amounts zero, gets its label from the amounts whatever its
     * type.
     */
    public String getTypeString() {
        if (bundleId > 0 && suggestDiscountAmount ==0) {
            return "特价已抢光";
        } else if (suggestDiscountAmount == 0 && suggestOriginAmount == 0) {
            return "已售罄 ";
        } else if (getType().equals("OverStockQuota"))  {
            return "特价有限，库存紧张";
        } else if (getType().equals("OverStock")){
            return "库存紧张";
        } else if (getType().equals("OverQuota")) {
            return "特价有限";
        } else {
            return "";
        }
    }

    /**
     * Matches the first two conditions of getTypeString, so it is true exactly when that label is
     * one of the two zero-amount labels.
     */
    public boolean isNotShowSuggestString() {
        return (bundleId > 0 && suggestDiscountAmount == 0) ||
                (suggestDiscountAmount == 0 && suggestOriginAmount == 0);
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShopcartAlert(String shopcartAlert) {
        this.shopcartAlert = shopcartAlert;
    }

    public void setSuggestDiscountAmount(int suggestDiscountAmount) {
        this.suggestDiscountAmount = suggestDiscountAmount;
    }

    public void setSuggestOriginAmount(int suggestOriginAmount) {
        this.suggestOriginAmount = suggestOriginAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
