/*
 * Wraps an optional UserConfig; getConfig returns null when none was set, so test isHasUserConfig,
 * a plain null check, before using it.
 */
package com.telveto.salesman.model.bean.account;

import com.telveto.salesman.model.bean.commom.DataBean;

public class UserConfigDataBean extends DataBean {

    private UserConfig config;

    public UserConfig getConfig() {
        return config;
    }

    public boolean isHasUserConfig() {
        return config != null;
    }

    public void setConfig(UserConfig config) {
        this.config = config;
    }
}
