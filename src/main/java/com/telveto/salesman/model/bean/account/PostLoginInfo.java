/*
 * Holds the login name and password that sign-in sends, as a serializable bean filled by its
 * constructor and changeable through setters.
 */
package com.telveto.salesman.model.bean.account;

import java.io.Serializable;

/**
 * 登录提交的账号与密码
 */
public class PostLoginInfo implements Serializable {

    private String loginName;
    private String password;

    /**
     * Stores both values as given, with no check for null or empty text.
     */
    public PostLoginInfo(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
