/*
 * Holds the three values sent to create a store's login account: the store id, the mobile number
 * and the captcha sent to that number, all set by the constructor.
 */
package com.telveto.salesman.model.bean.store;

import java.io.Serializable;

/**
 * Makes the store's account from the verified phone and its captcha.
 */
public class PostStoreAccount implements Serializable {

    private long storeId;
    private String captcha;
    private String mobile;

    /**
     * Argument order is storeId, captcha, mobile, unlike PostGenerateCaptcha's mobile then
     * storeId; the two String parameters sit side by side, so swapping them still compiles.
     */
    public PostStoreAccount(long storeId, String captcha, String mobile) {
        this.storeId = storeId;
        this.captcha = captcha;
        this.mobile = mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getMobile() {
        return mobile;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }
}
