/*
 * Checked exception that carries a numeric error code beside its message, which callers read back
 * through getCode.
 */
package com.telveto.salesman.network.bean;

/**
 * 网络异常
 */
public class ApiException extends Exception {

    /**
     * 错误码
     */
    private int code;

    public ApiException(int code, String message) {
        super(message);

        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
