package com.telveto.salesman.model.bean.store;

import java.io.Serializable;

/**
 * Asks for a captcha sent to the phone that will become the store's account.
 */
public class PostGenerateCaptcha implements Serializable {

    private String mobile;
    private long storeId;

    public PostGenerateCaptcha(String mobile, long storeId) {
        this.mobile = mobile;
        this.storeId = storeId;
    }

    public String getMobile() {
        return mobile;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
