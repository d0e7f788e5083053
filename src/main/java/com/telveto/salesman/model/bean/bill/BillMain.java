/*
 * Order header used by the list and detail responses in this package. It holds amounts, receiver,
 * agent and status fields and turns them into display strings through FormatUtils string
 * resources. itemType separates normal orders, merged orders whose children are in subBillList,
 * and child orders. billType decides the gift or presell tag. A positive afsId marks an after-sale
 * order and switches the date and discount getters to their after-sale sources.
 */
package com.telveto.salesman.model.bean.bill;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.label.LabelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BillMain {

    /**
     * Besides its getter, this is read only by getDecreasePrice, and only when afsId is above
     * zero.
     */
    private double actDiscount;
    // 售后单Id
    private long afsId;
    // 业务代表编码
    private String agentCode;
    // 业务代表姓名
    private String agentName;
    // 代客下单订单备注
    private String orderDesc;
    // 单据ID
    private long billId;
    // 订单类型{@link BillTypeEnum}
    private String billType;
    // 是否可取消订单
    private boolean isCanCancelBill;
    // 订单取消说明
    private String cancelDesc;

    private double cashBackMoney;
    private String cashBackStatus;
    private String chiStatus;
    private String code;
    private double couponMoney;
    private Date creationDate;
    // 项目类型，见 ItemType
    private int itemType;
    private double originalTotal;
    private String receiveAddress;
    private String receiveContactInfo;
    private String receiveContactor;
    private String remark;
    private Date saleDate;
    private String storeAccount;
    private String storeName;
    // 合并单的子订单
    private List<BillMain> subBillList;
    /**
     * The getter turns a null or empty list into a single "" entry.
     */
    private List<String> thumbnails;
    private double total;
    // 订单使用余额支付金额
    private double useBalance;
    private int count;
    /** 是否是累计返现 */
    private boolean isAccumCashBack;

    public double getActDiscount() {
            return actDiscount;
    }

    /**
     * Formats total, the amount actually charged, not originalTotal.
     */
    public String getActuallyTotalFormat() {
        return FormatUtils.getString(R.string.unit_price_format, total);
    }

    public long getAfsId() {
        return this.afsId;
    }

    public String getAgentCode() {
        return this.agentCode;
    }

    public String getAgentName() {
        return this.agentName;
    }

    public String getBillCodeFormat() {
        return FormatUtils.getString(R.string.bill_code_format, this.code);
    }

    public long getBillId() {
        return this.billId;
    }

    public String getBillType() {
        return this.billType == null ? "" : this.billType;
    }

    public LabelInfo getBillTypeLabelStyle() {
        // Free is tested before presell, so a free bill never gets the presell label. The method
        // returns null exactly when isShowBillTag is false.
        if (isFreeBill()) {
            LabelInfo label = new LabelInfo();
            label.setTitle(FormatUtils.getString(R.string.gift_goods));
            label.setTitleColor("#21B25C");
            label.setBackgroundColor("#FFFFFF");
            label.setBorderColor("#21B25C");
            label.setAlphaPercent(100);
            return label;
        }
        if (isPresellBill()) {
            LabelInfo label = new LabelInfo();
            label.setTitle(FormatUtils.getString(R.string.presell));
            label.setTitleColor("#FFFFFF");
            label.setBackgroundColor("#EA2294");
            label.setAlphaPercent(100);
            return label;
        }
        return null;
    }

    public String getCancelDesc() {
        return cancelDesc;
    }

    public double getCashBackMoney() {
        return cashBackMoney;
    }

    public String getCashBackStatus() {
        return cashBackStatus;
    }

    public String getChiStatus() {
        return chiStatus;
    }

    public String getCode() {
        return this.code == null ? "" : this.code;
    }

    public int getCount() {
        return count;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public String getCouponMoneyFormat() {
        // The coupon, balance and decrease amounts use the negative price resource because
        // getDecreasePrice treats them as amounts taken off originalTotal.
        return FormatUtils.getString(R.string.negative_unit_price_format, couponMoney);
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getDecreaseFormat() {
        return FormatUtils.getString(R.string.negative_unit_price_format, getDecreasePrice());
    }

    public int getItemType() {
        return itemType;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public double getOriginalTotal() {
        return originalTotal;
    }

    public String getOriginalTotalFormat() {
        return FormatUtils.getString(R.string.unit_price_format, originalTotal);
    }

    public String getPayBackFormat() {
        // Formats cashBackMoney whatever its value. isHasPayBack reports whether it is above zero.
        return FormatUtils.getString(R.string.bill_pay_back, cashBackMoney);
    }

    public String getReceiveAddress() {
        return this.receiveAddress;
    }

    public String getReceiveContactInfo() {
        return this.receiveContactInfo;
    }

    public String getReceiveContactor() {
        return this.receiveContactor;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarkFormat() {
        // Returns null, not an empty string, when remark is empty according to
        // FormatUtils.isEmpty, so callers must handle null.
        return isShowRemark() ? FormatUtils.getString(R.string.remark_format, remark) : null;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public String getSaleDateFormat() {
        // After-sale orders (afsId > 0) show creationDate and all others show saleDate, both in
        // yyyy-MM-dd form.
        return FormatUtils.formatDate(afsId > 0 ? creationDate : saleDate, "yyyy-MM-dd");
    }

    public String getStoreAccount() {
        return this.storeAccount;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public List<BillMain> getSubBillList() {
        // When the field is null, each call returns a new empty list, so anything added to it is
        // not kept on the bill.
        return subBillList == null ? new ArrayList<>() : subBillList;
    }

    public List<String> getThumbnails() {
        // A null or empty list becomes a one-element immutable list holding "", so index 0 can
        // always be read.
        return thumbnails == null || thumbnails.isEmpty() ? Collections.singletonList("") : thumbnails;
    }

    public double getTotal() {
        return this.total;
    }

    public double getUseBalance() {
        return this.useBalance;
    }

    public String getUseBalanceFormat() {
        return FormatUtils.getString(R.string.negative_unit_price_format, useBalance);
    }

    public boolean isAccumCashBack() {
        return isAccumCashBack;
    }

    public boolean isBillFreeType() {
        return getBillType().equals(BillTypeEnum.BILL_FREE.getType());
    }

    public boolean isCanCancelBill() {
        return isCanCancelBill;
    }

    public boolean isFreeBill() {
        return getBillType().equals(BillTypeEnum.BILL_FREE.getType());
    }

    public boolean isHasPayBack() {
        return cashBackMoney > 0d;
    }

    /** 是否包含子订单 */
    public boolean isHasSubBillList() {
        // This relies on getSubBillList never returning null.
        return !getSubBillList().isEmpty();
    }

    /** 正常数据订单 */
    public boolean isNormalBill() {
        // An unset itemType defaults to 0, which equals BILL_NORMAL, so such a bill counts as
        // normal.
        return itemType == ItemType.BILL_NORMAL;
    }

    /** 预售订单 */
    public boolean isPresellBill() {
        // Compares against a literal string; BillTypeEnum has no constant for this value.
        return getBillType().equals("bill_presell");
    }

    public boolean isShowBillTag() {
        return isFreeBill() || isPresellBill();
    }

    public boolean isShowOrderDesc() {
        return !FormatUtils.isEmpty(orderDesc);
    }

    public boolean isShowRemark() {
        return !FormatUtils.isEmpty(remark);
    }

    public boolean isSingleBill() {
        return ItemType.BILL_SINGLE == itemType;
    }

    public boolean isSubBillInfo() {
        return ItemType.BILL_INFO == itemType;
    }

    public void setAccumCashBack(boolean accumCashBack) {
        isAccumCashBack = accumCashBack;
    }

    public void setActDiscount(double actDiscount) {
        this.actDiscount = actDiscount;
    }

    public void setAfsId(long afsId) {
        this.afsId = afsId;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCanCancelBill(boolean canCancelBill) {
        this.isCanCancelBill = canCancelBill;
    }

    public void setCancelDesc(String cancelDesc) {
        this.cancelDesc = cancelDesc;
    }

    public void setCashBackMoney(double cashBackMoney) {
        this.cashBackMoney = cashBackMoney;
    }

    public void setCashBackStatus(String cashBackStatus) {
        this.cashBackStatus = cashBackStatus;
    }

    public void setChiStatus(String chiStatus) {
        this.chiStatus = chiStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOriginalTotal(double originalTotal) {
        this.originalTotal = originalTotal;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveContactInfo(String receiveContactInfo) {
        this.receiveContactInfo = receiveContactInfo;
    }

    public void setReceiveContactor(String receiveContactor) {
        this.receiveContactor = receiveContactor;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public void setStoreAccount(String storeAccount) {
        this.storeAccount = storeAccount;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubBillList(List<BillMain> subBillList) {
        this.subBillList = subBillList;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUseBalance(double useBalance) {
        this.useBalance = useBalance;
    }

    /** 优惠金额：售后单取活动优惠，否则为原价与实付、余额、优惠券之差的绝对值 */
    private double getDecreasePrice() {
        // For after-sale orders the result is actDiscount. Otherwise, with originalTotal 100,
        // useBalance 10, couponMoney 5 and total 80, the result is |100 - 10 - 5 - 80| = 5. The
        // absolute value keeps the result from going negative when the parts add up to more than
        // originalTotal.
        return afsId > 0 ? actDiscount : Math.abs(originalTotal - useBalance - couponMoney - total);
    }

    /**
     * The values are 0, 1 and 3. itemType is compared to them with == in isNormalBill,
     * isSubBillInfo and isSingleBill.
     */
    public interface ItemType {
        /** 正常订单 */
        int BILL_NORMAL = 0;
        /** 合并订单，{@link BillMain#getSubBillList()} 可获得子订单 */
        int BILL_INFO = 1;
        /** 子订单 */
        int BILL_SINGLE = 3;
    }
}
