package com.telveto.salesman.model.data;

/**
 * A brand in the indexed brand list: tag is its index letter (A-Z or #), name the brand.
 */
public class BrandData {

    private String tag;
    private String name;

    public BrandData(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
