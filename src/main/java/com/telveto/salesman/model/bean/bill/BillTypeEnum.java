/*
 * Maps bill type strings to constants. NULL stands for a missing or unrecognised type.
 */
package com.telveto.salesman.model.bean.bill;

public enum  BillTypeEnum {
    /** 订单类型：普通 */
    BILL_NORMAL("bill_normal"),
    /** 订单类型：免费类型订单 */
    BILL_FREE("bill_free"),
    /** 订单类型：自提类型订单 */
    BILL_PICK_UP("bill_pick_up"),
    NULL(""), ;
    String type;

    BillTypeEnum(String type) {
        this.type = type;
    }

    public static BillTypeEnum fromType(String type) {
        // Null returns NULL at once. An unmatched string falls through to NULL, and "" also
        // reaches NULL through the loop because NULL's type is "".
        if (type == null) return NULL;
        for (BillTypeEnum billTypeEnum: BillTypeEnum.values())
            if (type.equals(billTypeEnum.type))
                return billTypeEnum;
        return NULL;
    }

    public String getType() {
        return type;
    }
}
