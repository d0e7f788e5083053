/*
 * Holds an account's identity fields and permission flags as plain properties, each read and
 * written through its own accessor with no checks or conversion. The one derived value is
 * isUserEnable, which looks only at employeeId. Some boolean fields carry an is prefix that their
 * setters drop, so field names and accessor-derived property names do not always match.
 */
package com.telveto.salesman.model.bean.account;

public class User {


    private String agentCode;
    private String email;
    private long employeeId;
    private String loginName;
    private String mobile;
    private String name;
    private long operId;
    /**
     * The field keeps the is prefix but its setter is setEnableChangeGoodsPrice, so the property
     * name seen through accessors differs from the field name; the same holds for isOfficial and
     * isPermChanged.
     */
    private boolean isEnableChangeGoodsPrice;
    private boolean hasAllStorePrivilege;
    private boolean hasOrderPrivilege;
    private boolean isOfficial;
    private boolean isPermChanged;

    public String getAgentCode() {
        return agentCode;
    }

    public String getEmail() {
        return email;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public long getOperId() {
        return operId;
    }

    public boolean isEnableChangeGoodsPrice() {
        return isEnableChangeGoodsPrice;
    }

    public boolean isHasAllStorePrivilege() {
        return hasAllStorePrivilege;
    }

    public boolean isHasOrderPrivilege() {
        return hasOrderPrivilege;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isPermChanged() {
        return isPermChanged;
    }

    /**
     * True only for a positive employeeId; the default 0, which holds until setEmployeeId is
     * called, and any negative id both give false.
     */
    public boolean isUserEnable() {
        return employeeId > 0L;
    }



    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setEnableChangeGoodsPrice(boolean enableChangeGoodsPrice) {
        isEnableChangeGoodsPrice = enableChangeGoodsPrice;
    }

    public void setHasAllStorePrivilege(boolean hasAllStorePrivilege) {
        this.hasAllStorePrivilege = hasAllStorePrivilege;
    }

    public void setHasOrderPrivilege(boolean hasOrderPrivilege) {
        this.hasOrderPrivilege = hasOrderPrivilege;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setOperId(long operId) {
        this.operId = operId;
    }

    public void setPermChanged(boolean permChanged) {
        isPermChanged = permChanged;
    }
}
