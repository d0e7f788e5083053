/*
 * Carries two string lists, image names and image URLs, in a DataBean.
 */
package com.telveto.salesman.model.bean.image;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.ArrayList;
import java.util.List;

public class UploadImageResult extends DataBean {
    private List<String> imgNames;
    private List<String> imgUrls;
    /**
     * A null field yields a new empty ArrayList on every call, and that list is not stored, so
     * items added to it are lost; once set, the stored list itself is returned. The same holds for
     * getImgUrls.
     */
    public List<String> getImgNames() {
        if (imgNames == null) {
            return new ArrayList<>();
        }
        return imgNames;
    }

    public List<String> getImgUrls() {
        if (imgUrls == null) {
            return new ArrayList<>();
        }
        return imgUrls;
    }

    public void setImgNames(List<String> imgNames) {
        this.imgNames = imgNames;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
