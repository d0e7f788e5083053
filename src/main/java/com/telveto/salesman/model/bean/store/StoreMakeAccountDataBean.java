/*
 * Wraps the reply to store account creation in the common DataBean. A nested UserAndStore pairs
 * the new login name with the id of the store it was made for, and getUserAndStore is null until
 * that part is set.
 */
package com.telveto.salesman.model.bean.store;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.io.Serializable;

/**
 * Answer to making a store account: the new login and the store it belongs to.
 */
public class StoreMakeAccountDataBean extends DataBean {

    private UserAndStore userAndStore;

    public UserAndStore getUserAndStore() {
        return userAndStore;
    }

    public void setUserAndStore(UserAndStore userAndStore) {
        this.userAndStore = userAndStore;
    }

    /**
     * Static nested, so instances carry no reference to the outer bean and serialize alone.
     */
    public static class UserAndStore implements Serializable {

        private long storeId;
        private String loginName;

        public String getLoginName() {
            return loginName;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }
    }
}
