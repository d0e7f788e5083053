package com.telveto.salesman.model.bean.account;

import com.telveto.salesman.model.bean.commom.DataBean;

/**
 * 登录返回的数据: the signed-in salesman, and whether the server judged the password too weak
 * (the splash screen then asks to change it before going on).
 */
public class UserBean extends DataBean {

    private User user;
    private boolean weakPassword;

    /**
     * Null when the answer carried no user.
     */
    public User getUser() {
        return user;
    }

    public boolean isWeakPassword() {
        return weakPassword;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWeakPassword(boolean weakPassword) {
        this.weakPassword = weakPassword;
    }
}
