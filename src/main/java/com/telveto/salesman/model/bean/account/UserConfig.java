/*
 * Carries one integer flag for free goods returns; isHasGoodsFreeReturn is true only when it
 * equals exactly 1, so 0, 2 or -1 all give false.
 */
package com.telveto.salesman.model.bean.account;

public class UserConfig {

    private int goodsFreeReturn;

    public int getGoodsFreeReturn() {
        return goodsFreeReturn;
    }

    public boolean isHasGoodsFreeReturn() {
        return goodsFreeReturn == 1;
    }

    public void setGoodsFreeReturn(int goodsFreeReturn) {
        this.goodsFreeReturn = goodsFreeReturn;
    }
}
