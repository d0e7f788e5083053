/*
 * Response payload for a store account check, wrapping one StoreRecordAccountInfo. The info holds
 * three flags, a store id, and a login name and password. The outer getter never returns null. An
 * unset info yields a new instance with all flags false and null id and strings, and that instance
 * is not stored, so setting values on it is lost.
 */
package com.telveto.salesman.model.bean.store.account;

import com.telveto.salesman.model.bean.commom.DataBean;

public class StoreRecordCheckAccountDataBean extends DataBean
{

    private StoreRecordAccountInfo accountInfo;

    public StoreRecordAccountInfo getAccountInfo()
    {
        return accountInfo == null ? new StoreRecordAccountInfo() : accountInfo;
    }

    public void setAccountInfo(StoreRecordAccountInfo accountInfo)
    {
        this.accountInfo = accountInfo;
    }


    public static class StoreRecordAccountInfo
    {
        /*
        账号是否已存在
        */
        private boolean accountExist;
        /*
        信息是否提交完整
        */
        private boolean fullRecord;

        /**
         * Boxed Long, so it stays null when absent, unlike the primitive flags, which default to
         * false.
         */
        private Long storeId;

        /*
        是否提交关联
        * */
        private boolean submitInterrelate;

        private String loginName;

        /**
         * Stored and returned unchanged by its getter and setter.
         */
        private String loginPass;

        public String getLoginName()
        {
            return loginName;
        }

        public String getLoginPass()
        {
            return loginPass;
        }

        /**
         * May return null; unboxing it into a long without a check throws NullPointerException.
         */
        public Long getStoreId()
        {
            return storeId;
        }

        public boolean isAccountExist()
        {
            return accountExist;
        }

        public boolean isFullRecord()
        {
            return fullRecord;
        }

        public boolean isSubmitInterrelate()
        {
            return submitInterrelate;
        }

        public void setAccountExist(boolean accountExist)
        {
            this.accountExist = accountExist;
        }

        public void setFullRecord(boolean fullRecord)
        {
            this.fullRecord = fullRecord;
        }

        public void setLoginName(String loginName)
        {
            this.loginName = loginName;
        }

        public void setLoginPass(String loginPass)
        {
            this.loginPass = loginPass;
        }

        public void setStoreId(Long storeId)
        {
            this.storeId = storeId;
        }

        public void setSubmitInterrelate(boolean submitInterrelate)
        {
            this.submitInterrelate = submitInterrelate;
        }
    }
}
