/*
 * Holds one option of a filter or sort list as an id, a code and a display title, with factory
 * methods for the default option of several lists. Equality and hashing use all three values, and
 * the is-predicates test the code against fixed strings.
 */
package com.telveto.salesman.model.data;

public class StoreFilterData {
    private long filterId;
    /**
     * Starts as an empty string, but the constructors and setters can store null; the getters map
     * null back to "".
     */
    private String code = "";
    private String title = "";

    public StoreFilterData(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public StoreFilterData(long id, String code, String title) {
        this.filterId = id;
        this.code = code;
        this.title = title;
    }

    /**
     * The factories use the two-argument constructor, so filterId stays 0; a code of "amount"
     * makes isAmountOrder true.
     */
    public static StoreFilterData getStoreAreaByDefault() {
        return new StoreFilterData("amount", "销量从高到低");
    }
    public static StoreFilterData getCollectionStatusDefault() {
        return new StoreFilterData("", "全部");
    }
    public static StoreFilterData getOrderByDefault() {
        return new StoreFilterData("amount", "销量大到小");
    }

    public static StoreFilterData getStoreBelongtoByDefault() {
        return new StoreFilterData("1", "自己");
    }

    public static StoreFilterData getReturnVisitOrderByDefault() {
        return new StoreFilterData("distance", "距离");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StoreFilterData) {
            StoreFilterData data = (StoreFilterData) obj;
            // Compares through the getters, so a null code or title equals an empty one; filterId
            // is part of the match, so options with the same code and title but different ids
            // differ.
            return data.getTitle().equals(getTitle()) && filterId == data.getFilterId()
                    && getCode().equals(data.getCode());
        } else {
            // Any other type falls back to the inherited identity check.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three values as equals, through the same getters, so equal objects get
        // equal hashes; the long id is folded to 32 bits by xoring its halves.
        int result = getTitle().hashCode();
        result = 31 * result + (int) (filterId ^ (filterId >>> 32));
        result = 31 * result + getCode().hashCode();
        return result;
    }

    public long getFilterId() {
        return filterId;
    }

    public void setFilterId(long filterId) {
        this.filterId = filterId;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isAmountOrder() {
        return "amount".equals(getCode());
    }

    public boolean isCountOrder() {
        return "count".equals(getCode());
    }

    public boolean isNoneOrder() {
        return "0".equals(getCode());
    }

    public boolean isSelfOrder() {
        return "1".equals(getCode());
    }
}
