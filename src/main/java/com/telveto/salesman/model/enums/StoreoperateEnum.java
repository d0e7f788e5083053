/*
 * Lists the operations offered on a store, each with an integer code, a display label and an icon
 * resource. fromCode and fromName find a constant by code or by label and return null when none
 * matches.
 */
package com.telveto.salesman.model.enums;

import com.telveto.salesman.R;

public enum StoreoperateEnum {

    STORE_GENERATE_ACCOUNT(0, "生成账号", R.drawable.icon_store_generate_acount),
    STORE_SIGN(1, "签到", R.drawable.icon_store_sign),
    STORE_EDIT(2, "编辑门店", R.drawable.icon_store_edit),
    STORE_COLLECT_GOODS(3, "采集商品", R.drawable.icon_store_collect_goods),
    STORE_BILLS(4, "门店订单", R.drawable.icon_store_bills),
    STORE_RETURN_BILLS(5, "退货单", R.drawable.icon_store_return_bills),
    STORE_GIFT_BILLS(6, "下赠品单", R.drawable.icon_store_gift_bill);


    private int code;

    private String name;

    private int drawableID;

    StoreoperateEnum(int code, String name, int drawableID) {
        this.code = code;
        this.name = name;
        this.drawableID = drawableID;
    }

    /**
     * Codes run from 0 to 6 without gaps, so any value outside that range returns null.
     */
    public static StoreoperateEnum fromCode(int code) {
        for (StoreoperateEnum operation : values()) {
            if (code == operation.code) {
                return operation;
            }
        }

        return null;
    }

    public static StoreoperateEnum fromName(String name) {
        for (StoreoperateEnum operation : values()) {
            // equals is called on the argument, so name must not be null or this throws
            // NullPointerException; the label must match exactly.
            if (name.equals(operation.name)) {
                return operation;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getDrawableID() {
        return drawableID;
    }
}
