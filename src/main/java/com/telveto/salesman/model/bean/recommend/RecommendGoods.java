/*
 * A serializable model of one recommended goods item that turns its raw fields into display
 * values: the effective price, formatted prices and units, quota and stock prompts, and promotion
 * and delivery labels. pushType is compared with the four class constants to classify the
 * recommendation, and activityType is compared with fixed strings to find the promotion kind.
 * Several derived getters depend on each other: showOriginalPrice uses getOriginalPrice and
 * getActuallyPrice, getShowCountToast uses getOutOfQuotaPrompt and getStockEmptyPrompt, and
 * getWidthDeliveryTags uses getLabelStyleList. getRecommendGoods builds a new item from a chosen
 * subset of fields and shifts its quantity.
 */
package com.telveto.salesman.model.bean.recommend;

import android.text.SpannableStringBuilder;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.enums.PromotionEnum;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelPosition;
import com.telveto.salesman.ui.label.LegacyLabelShape;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 推荐商品实体
 */

public class RecommendGoods implements Serializable{
    /**
     * The isPromotion, isReplenish, isAgenthotsales and isOftenbuy checks compare pushType with
     * these four values.
     */
    public static final String PROMOTION = "promotion"; //促销商品
    public static final String REPLENISH = "replenish"; //补货商品
    public static final String AGENTHOTSALES = "agentHotSales"; //主销商品
    public static final String OFTENBUY = "oftenBuy"; //常购商品

    private long goodsId;
    private String code;
    private String title;
    private String shopcartAlert;
    /**
     * Only the value 1 has an effect here: getWidthDeliveryTags then puts an extra label in front
     * of the others.
     */
    private int deliveryType;//配送类型，1为商家自配
    private String thumb;
    private String agentCode; //商家编码
    private String agentName; //商家名称
    private String spec; //规格
    private int quantity;
    private int stock; //显示库存
    private int stockState; //库存状态
    private int quota; //限购额
    private String activityQuotaHint;
    private int activityQuotaProgress;
    /**
     * Starts at 1, and getRecommendGoods does not copy it, so a copy always begins at 1.
     */
    private int cartAmount =1;
    private String picture;
    private String salesUnit; //销售单位
    private int salesUnitFactor; //销售单位因子
    private String unit; //库存单位
    private String barcode;
    private int salesNumber; //销售数量
    private double price; //价格
    private int unitFactor; //库存单位因子
    private Date quotaDate;
    private List<ActivityBean> activityList;
    private String status;  //disable: 已失效
    private double originalPrice;
    /**
     * A value above zero marks the item as a bundle, both in isBundle and in getStockEmptyPrompt.
     */
    private long bundleId;
    private String pushType;//推荐类型
    private String recentBillNum;
    private String recentBillNumStr;
    private int billTimes;
    private String activityType;//活动类型
    private boolean withAccumulation;//累计返利
    private double retailPrice;
    private double priceValue;
    private String activityTitle; //活动标题
    private long activityId;
    private int activityItemQuota;
    private int storeItemQuota;
    private int activityQuota;
    private int activityQuotaTotal;
    private String series; //商品系列
    private String brand; //商品品牌
    private String validPeriod;//保质期
    private String salesWay;//销售方式
    private boolean agentBind;
    private String mainPictures;
    /**
     * Replaces price only when it is above zero. Zero or a negative value means no discount in
     * getActuallyPrice, getActuallySalesUnitFactorPrice and showOriginalPrice.
     */
    private double discountPrice;
    private String sourceGoodsBarcode;
    /**
     * Read by getLabelStyleList and getWidthDeliveryTags. getTags does not return this list; it
     * builds a fresh one from the promotion fields.
     */
    private List<GoodsTag> tags = new ArrayList<>();

    /**
     * Copies a subset of fields into a new item and adds quantityChange to the quantity, so a
     * quantity of 3 with a change of -1 gives 2. Fields left out keep their defaults, including
     * agentCode, status, quotaDate, activityQuota, activityQuotaTotal, deliveryType and tags. A
     * copy's getQuotaDate therefore reports the current time, and its cartAmount is 1. The
     * activity list is passed by reference, or as a new empty list when the source has none.
     */
    public static RecommendGoods getRecommendGoods(RecommendGoods recommendGoods,int quantityChange){
        RecommendGoods rG = new RecommendGoods();
        rG.setGoodsId(recommendGoods.getGoodsId());
        rG.setBundleId(recommendGoods.getBundleId());
        rG.setPushType(recommendGoods.getPushType());
        rG.setQuantity(recommendGoods.getQuantity() + quantityChange);
        rG.setStock(recommendGoods.getStock());
        rG.setQuota(recommendGoods.getQuota());
        rG.setActivityQuotaHint(recommendGoods.getActivityQuotaHint());
        rG.setActivityQuotaProgress(recommendGoods.getActivityQuotaProgress());
        rG.setActivityList(recommendGoods.getActivityList());
        rG.setTitle(recommendGoods.getTitle());
        rG.setThumb(recommendGoods.getThumb());
        rG.setPrice(recommendGoods.getPrice());
        rG.setDiscountPrice(recommendGoods.getDiscountPrice());
        rG.setUnit(recommendGoods.getUnit());
        rG.setUnitFactor(recommendGoods.getUnitFactor());
        rG.setWithAccumulation(recommendGoods.isWithAccumulation());
        rG.setActivityType(recommendGoods.getActivityType());
        rG.setSalesUnitFactor(recommendGoods.getSalesUnitFactor());
        rG.setSalesUnit(recommendGoods.getSalesUnit());
        rG.setActivityId(recommendGoods.getActivityId());
        rG.setBarcode(recommendGoods.getBarcode());
        rG.setSourceGoodsBarcode(recommendGoods.getSourceGoodsBarcode());
        rG.setActivityTitle(recommendGoods.getActivityTitle());
        rG.setBillTimes(recommendGoods.getBillTimes());
        rG.setSalesNumber(recommendGoods.getSalesNumber());

        return rG;
    }

    public long getActivityId() {
        return activityId;
    }

    public int getActivityItemQuota() {
        return activityItemQuota;
    }

    public List<ActivityBean> getActivityList() {
        // A null list yields a new empty list on every call, so adding to the returned list does
        // not store anything on this object.
        return activityList == null ? new ArrayList<ActivityBean>() : activityList;
    }

    public int getActivityQuota() {
        return activityQuota;
    }

    public String getActivityQuotaHint() {
        return activityQuotaHint;
    }

    public int getActivityQuotaProgress() {
        return activityQuotaProgress;
    }

    public int getActivityQuotaTotal() {
        return activityQuotaTotal;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityType() {
        // Null becomes an empty string, so isCouponPurchase can call equals on the result without
        // a null guard.
        return activityType == null ? "" : activityType;
    }

    public double getActuallyPrice() {
        // A discount of 8.5 against a price of 10 gives 8.5; with a discount of 0 the result is
        // 10.
        return discountPrice > 0 ? discountPrice : price;
    }


    public String getActuallyPriceFormat() {
        return FormatUtils.formatRmb(getActuallyPrice());
    }

    public double getActuallySalesUnitFactorPrice() {
        // The same choice as getActuallyPrice, scaled to one sales unit. For example 8.5 × 12
        // gives 102.0, and a factor of 0 gives 0.
        return (discountPrice > 0 ? discountPrice : price) * salesUnitFactor;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getBillTimes() {
        // Capped for display, so 150 bills show as 99.
        return billTimes > 99 ? 99 : billTimes;
    }

    public String getBrand() {
        return brand;
    }

    public long getBundleId() {
        return bundleId;
    }

    public int getCartAmount() {
        return cartAmount;
    }

    public String getCode() {
        return code;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getDiscountOriginalPriceFormat() {
      // Uses the undiscounted price times the sales unit factor, which shows the pre-discount
      // price of one sales unit.
      return FormatUtils.getString(R.string.unitted_price, price * salesUnitFactor);
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    /**
     * Hot-sales items show their sales number, capped at 99999, and often-bought items show their
     * bill count, capped at 99. Every other push type gets an empty string.
     */
    public String getGoodsSellTimesStr() {
        if (isAgenthotsales()){
            return FormatUtils.getString(R.string.goods_sell_times_format,getSalesNumber());
        }else if(isOftenbuy()){
            return FormatUtils.getString(R.string.goods_buy_times_format,getBillTimes());
        }
        return "";
    }

    /**
     * 返回统一样式标签列表
     * @return 样式标签列表
     */
    public List<LabelInfo> getLabelStyleList() {
        // Maps each stored tag to a LabelInfo, field by field, and keeps the tags' order.
        List<LabelInfo> styleList = new ArrayList<>();
        for (GoodsTag tag : tags) {
            LabelInfo info = new LabelInfo();
            info.setBackgroundColor(tag.getBgColor());
            info.setAlphaPercent(tag.getBgOpacity());
            info.setBorderColor(tag.getBorderColor());
            info.setImageUrl(tag.getImage());
            info.setPosition(tag.getShowPlace());
            info.setShape(tag.getShowShape());
            info.setTitle(tag.getTitle());
            info.setTitleColor(tag.getTitleColor());
            styleList.add(info);
        }
        return styleList;
    }

    public String getMainPictures() {
        return mainPictures;
    }

    public double getOriginalPrice() {
        // The larger of discountPrice and price. With a discount of 8 and a price of 10 this gives
        // 10; with a discount of 12 it gives 12.
        return Math.max(discountPrice, price) ;
    }

    public double getOriginalPrice2() {
        // Returns the stored originalPrice as it was set, unlike getOriginalPrice, which derives
        // the value from the two price fields.
        return originalPrice;
    }

    /**
     * 格式化原价
     */
    public String getOriginalPriceFormat(){
        return FormatUtils.formatRmb(getOriginalPrice());
    }

    public String getOutOfQuotaPrompt() {
        // A negative quota produces no prompt.
        if(getQuota() < 0) {
            return "";
        }
        // If no quota date was set, getQuotaDate supplies the current time, so the same-day branch
        // below is taken.
        final Calendar quotaCalendar = Calendar.getInstance();
        quotaCalendar.setTime(getQuotaDate());
        // Calendar.MONTH counts from 0, hence the +1. Only the month and the day are compared with
        // today; the year is not.
        final int quotaMonth = quotaCalendar.get(Calendar.MONTH) + 1;
        final int quotaDay = quotaCalendar.get(Calendar.DAY_OF_MONTH);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        // When the quota date falls on today's month and day, the prompt shows its HH:mm time. Any
        // other date shows its month and day.
        if(month == quotaMonth && day == quotaDay) {
            return FormatUtils.getString(R.string.quota_amount_time_left,
                    FormatUtils.formatDate(getQuotaDate(), "HH:mm"),
                    getQuota());
        } else {
            return FormatUtils.getString(R.string.quota_amount_date_left,
                    quotaMonth, quotaDay, getQuota());
        }
    }

    public String getPicture() {
        return picture;
    }

    public int getPopupProgress() {
        // The progress share as a whole percentage, rounded down. For example 3 of 8 is 37.5%,
        // which gives 37.
        return (int)Math.floor((getActivityQuotaProgress() / (float)getActivityQuotaTotal()) * 100);
    }

    public String getPopupProgressText() {
        return FormatUtils.getString(R.string.add_cart_popup_progress_format, getPopupProgress());
    }

    public double getPrice() {
        return price;
    }

    /**
     * With a sales unit, the text is the formatted per-unit price followed by "/unit", and that
     * suffix is passed to highlightRegex with the text_c3_f3 style. For example, a factor of 12, a
     * unit of "box" and a price of 8.5 give formatRmb(102.0) followed by "/12box". Without a unit,
     * the RMB string resource is joined to the raw double, with no suffix.
     */
    public SpannableStringBuilder getPriceUnitSpannable() {
        final String unit = getSalesUnitFormat();
        if(!FormatUtils.isEmpty(unit)) {
            final String priceUnitString = "/" + unit;
            final SpannableStringBuilder builder = FormatUtils.highlightRegex(
                    FormatUtils.formatRmb(getActuallySalesUnitFactorPrice()) + priceUnitString,
                    R.style.text_c3_f3, priceUnitString);
            return builder;
        } else {
            final String priceUnitString = FormatUtils.getString(R.string.RMB)
                    + getActuallySalesUnitFactorPrice() + unit;
            return new SpannableStringBuilder(priceUnitString);
        }
    }

    public double getPriceValue() {
        return priceValue;
    }

    public String getPushType() {
        return pushType == null ? "" : pushType;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getQuota() {
        return quota;
    }

    public Date getQuotaDate() {
        // Null is replaced by a new Date holding the current time, created again on each call.
        return quotaDate == null ? new Date() : quotaDate;
    }

    public String getRecentBillNum() {
        return recentBillNum;
    }

    public String getRecentBillNumStr() {
        return recentBillNumStr;
    }

    public double getRetailPrice() {

        return retailPrice;
    }

    public int getSalesNumber() {
        // Capped for display at 99999.
        return salesNumber>99999 ? 99999 : salesNumber;
    }

    public String getSalesUnit() {
        return salesUnit == null ? "" : salesUnit;
    }

    public int getSalesUnitFactor() {
        return salesUnitFactor;
    }

    public String getSalesUnitFormat() {
        // A factor of 0 or a null unit gives no unit text.
        if(salesUnitFactor == 0 || salesUnit == null) {
            return "";
        }
        // Only a factor above 1 is written before the unit: 12 with "box" gives "12box", while 1
        // gives "box".
        return salesUnitFactor > 1 ? salesUnitFactor + getSalesUnit() : getSalesUnit();
    }
    public String getSalesWay() {
        return salesWay;
    }

    public String getSeries() {
        return series;
    }

    public String getShopcartAlert() {
        return shopcartAlert;
    }

    /**
     * Chooses the prompt for a requested count, checking in a fixed order. First, zero stock gives
     * the empty-stock prompt, but only in replenish mode. Next, a count at or above stock gives
     * the stock message, and a count at or above the quota gives the quota prompt. Last, the
     * activity quota is checked. For example, stock 10, quota 5 and count 5 give the quota prompt.
     */
    public String getShowCountToast(int count, boolean isReplenish) {
        final int stock = getStock();
        final int quota = getQuota();
        final int activityQuota = getActivityQuota();
        if(stock == 0) {
            return isReplenish ? getStockEmptyPrompt() : "";
        } else {
            if(count >= stock) {
                return FormatUtils.getString(R.string.goods_stocks_format,stock);
            }
            // A negative quota passes this test for any count of 0 or more, and
            // getOutOfQuotaPrompt then returns an empty string, so the activity quota is never
            // checked.
            if (count >= quota) {
                return getOutOfQuotaPrompt();
            } else {
                // A negative activity quota skips this branch, so no activity hint is shown.
                if (count >= activityQuota && activityQuota >= 0) {
                    if (isPresell() || isCouponPurchase()) {
                        // For presale and coupon-purchase items, when both the activity item quota
                        // and the store item quota are 0, the generic out-of-stock text is shown
                        // instead of the hint.
                        if (activityItemQuota == 0 && storeItemQuota == 0) {
                            return FormatUtils.getString(R.string.goods_stock_empty);
                        } else {
                            return getActivityQuotaHint();
                        }
                    } else {
                        return getActivityQuotaHint();
                    }
                } else {
                    return "";
                }
            }
        }
    }


    public String getSourceGoodsBarcode() {
        return sourceGoodsBarcode;
    }

    public String getSpec() {
        return spec;
    }

    public String getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public String getStockEmptyPrompt() {
        final int stringId;
        // Presale, coupon-purchase and bundle items get the plain out-of-stock text. All other
        // items get the replenishment text.
        if(isPresell() || isCouponPurchase() || bundleId > 0) {
            stringId = R.string.goods_stock_empty;
        } else {
            stringId = R.string.goods_replenishment;
        }
        return FormatUtils.getString(stringId);
    }

    public String getStockFormat() {
        // Formats the raw stock field with the stock unit, which may be null.
        return FormatUtils.getString(R.string.stock_format, stock, getUnit());
    }

    public int getStockState() {
        return stockState;
    }

    public int getStoreItemQuota() {
        return storeItemQuota;
    }

    /**
     * Builds a new list on each call from bundleId and activityType; the tags field plays no part.
     * Only one promotion tag is chosen, checked in this order: bundle, special offer, gift, then
     * full cut. A full-cut item also gets a special-price tag when 0 < discountPrice < price. The
     * no-rebate tag is added last when withAccumulation is false. For example, full cut with
     * discount 8, price 10 and no accumulation gives FULLCUT, SPEPRICE and NO_REBATE.
     */
    public List<GoodsTag> getTags() {
        List<GoodsTag> tags = new ArrayList<>();

        if (isBundle()) {
            tags.add(new GoodsTag(PromotionEnum.BUNDLE));
        } else if (isSpecialOffer()) {
            tags.add(new GoodsTag(PromotionEnum.SPEPRICE));
        } else if (isGift()) {
            tags.add(new GoodsTag(PromotionEnum.GIFT));
        } else if (isFullCut()) {
            tags.add(new GoodsTag(PromotionEnum.FULLCUT));
            if(discountPrice > 0 && discountPrice < price) {
                tags.add(new GoodsTag(PromotionEnum.SPEPRICE));
            }
        }

        if (!isWithAccumulation()) {
            tags.add(new GoodsTag(PromotionEnum.NO_REBATE));
        }
        return tags;
    }

    public boolean isShowStatusStockQuota() {
        // Returns false in every case.
        return false;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeString() {
        // Only promotion and replenish push types have a label; all others get an empty string.
        String typeString = "";
        if (isPromotion()) {
            typeString = FormatUtils.getString(R.string.promotion_push);
        }else if(isReplenish()){
            typeString = FormatUtils.getString(R.string.replenish_push);
        }
        return typeString;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitFactor() {
        return unitFactor;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    /**
     * 加入配送标签
     *
     * @return 配送标签列表
     */
    public List<LabelInfo> getWidthDeliveryTags() {
        // The item's own labels come first. The self-delivery label is then inserted at index 0 so
        // that it shows ahead of all the others.
        List<LabelInfo> list = new ArrayList<>();

        // 加入商品本身标签
        if (tags != null && !tags.isEmpty()) {
            list.addAll(getLabelStyleList());
        }

        // 加入配送标签
        if(deliveryType == 1) {
            LabelInfo siteType = new LabelInfo();
            siteType.setTitle("商家自配");
            siteType.setBorderColor("#2280FD");
            siteType.setTitleColor("#2280FD");
            siteType.setPosition(LabelPosition.GOODS_NAME_START.value);
            siteType.setShape(LegacyLabelShape.SQUARE.value);

            list.add(0, siteType);
        }

        return list;
    }

    public String getXAmountFormat() {
        // Formats the quantity field, not cartAmount.
        return FormatUtils.getString(R.string.x_amount, quantity);
    }

    public boolean isAgentBind() {
        return agentBind;
    }

    public boolean isAgenthotsales() {
        return !FormatUtils.isEmpty(pushType) && pushType.equals(AGENTHOTSALES);
    }

    public boolean isBundle() {
        return bundleId > 0;
    }

    public boolean isCouponPurchase() {
        // Goes through getActivityType, which turns null into an empty string, so equals cannot
        // fail on an unset activity type.
        return getActivityType().equals("couponPurchase");
    }

    public boolean isDisable() {
        return !FormatUtils.isEmpty(status) && "disable".equals(status);
    }

    public boolean isEmptyShopcartAlert(){
        return FormatUtils.isEmpty(shopcartAlert);
    }

    public boolean isFullCut() {
        return !FormatUtils.isEmpty(activityType) && activityType.equals("fullCut");
    }

    public boolean isGift() {
        return !FormatUtils.isEmpty(activityType) && activityType.equals("gift");
    }

    public boolean isOftenbuy() {
        return !FormatUtils.isEmpty(pushType) && pushType.equals(OFTENBUY);
    }
    /**
     * 库存不足
     */
    public boolean isOutOfStock() {
        // Zero and negative stock both count as out of stock.
        return stock <= 0;
    }

    public boolean isPresell() {
        return !FormatUtils.isEmpty(activityType) && activityType.equals("preSale");
    }

    public boolean isPromotion() {
        return !FormatUtils.isEmpty(pushType) && pushType.equals(PROMOTION);
    }

    public boolean isRebate() {
        return !FormatUtils.isEmpty(activityType) && activityType.equals("rebate");
    }
    public boolean isReplenish() {
        return !FormatUtils.isEmpty(pushType) && pushType.equals(REPLENISH);
    }

    public boolean isShowAddToCartProgress(int quantity) {
        // True only when activityQuotaTotal is not -1, the activity quota is positive, and the
        // quantity is below the stock, the quota and the activity quota. With stock 20, quota 10
        // and activity quota 5, a quantity of 4 gives true and a quantity of 5 gives false.
        return activityQuotaTotal != -1 && activityQuota > 0 && (quantity < getStock() && quantity < getQuota() && quantity < getActivityQuota());
    }

    public boolean isShowOutOfStock() {
        // Shows the same result as isOutOfStock.
        return isOutOfStock();
    }

    public boolean isShowRecentBillNumStr() {
        return !FormatUtils.isEmpty(recentBillNumStr);
    }

    public boolean isSpecialOffer() {
        return !FormatUtils.isEmpty(activityType) && activityType.equals("specialOffer");
    }

    public boolean isWithAccumulation() {
        return withAccumulation;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityItemQuota(int activityItemQuota) {
        this.activityItemQuota = activityItemQuota;
    }

    public void setActivityList(List<ActivityBean> activityList) {
        this.activityList = activityList;
    }

    public void setActivityQuota(int activityQuota) {
        this.activityQuota = activityQuota;
    }

    public void setActivityQuotaHint(String activityQuotaHint) {
        this.activityQuotaHint = activityQuotaHint;
    }

    public void setActivityQuotaProgress(int activityQuotaProgress) {
        this.activityQuotaProgress = activityQuotaProgress;
    }

    public void setActivityQuotaTotal(int activityQuotaTotal) {
        this.activityQuotaTotal = activityQuotaTotal;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAgentBind(boolean agentBind) {
        this.agentBind = agentBind;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBillTimes(int billTimes) {
        this.billTimes = billTimes;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBundleId(long bundleId) {
        this.bundleId = bundleId;
    }

    public void setCartAmount(int cartAmount) {
        this.cartAmount = cartAmount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setMainPictures(String mainPictures) {
        this.mainPictures = mainPictures;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceValue(double priceValue) {
        this.priceValue = priceValue;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setQuotaDate(Date quotaDate) {
        this.quotaDate = quotaDate;
    }

    public void setRecentBillNum(String recentBillNum) {
        this.recentBillNum = recentBillNum;
    }

    public void setRecentBillNumStr(String recentBillNumStr) {
        this.recentBillNumStr = recentBillNumStr;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSalesNumber(int salesNumber) {
        this.salesNumber = salesNumber;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSalesUnitFactor(int salesUnitFactor) {
        this.salesUnitFactor = salesUnitFactor;
    }

    public void setSalesWay(String salesWay) {
        this.salesWay = salesWay;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setShopcartAlert(String shopcartAlert) {
        this.shopcartAlert = shopcartAlert;
    }

    public void setSourceGoodsBarcode(String sourceGoodsBarcode) {
        this.sourceGoodsBarcode = sourceGoodsBarcode;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStockState(int stockState) {
        this.stockState = stockState;
    }

    public void setStoreItemQuota(int storeItemQuota) {
        this.storeItemQuota = storeItemQuota;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitFactor(int unitFactor) {
        this.unitFactor = unitFactor;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public void setWithAccumulation(boolean withAccumulation) {
        this.withAccumulation = withAccumulation;
    }

    public boolean showOriginalPrice() {
        // With a non-negative price, this is true only when 0 < discountPrice < price. Only then
        // does getOriginalPrice return price while getActuallyPrice returns the discount.
        return getOriginalPrice() > getActuallyPrice();
    }
}
