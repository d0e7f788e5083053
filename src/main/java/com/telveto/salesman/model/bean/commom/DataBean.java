package com.telveto.salesman.model.bean.commom;

import java.io.Serializable;

/**
 * Base of every answer the server puts in {@link WrappedBean#getData()}: a result code and its
 * description. Code 0 means the call succeeded; any other code is an error that
 * UnwrapTransformer turns into an ApiException carrying this code and description. Subclasses
 * that accept further codes as success override {@link #isSucceed()}.
 */
public class DataBean implements Serializable {

    public static final int SUCCEED = 0;

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSucceed() {
        return code == SUCCEED;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
