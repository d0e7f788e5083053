/*
 * Wraps a single UploadImageResult in a DataBean.
 */
package com.telveto.salesman.model.bean.image;

import com.telveto.salesman.model.bean.commom.DataBean;

public class UploadImageResultDataBean extends DataBean {
    private UploadImageResult imgs;

    /**
     * A null field yields a fresh empty UploadImageResult on each call that is not stored, so its
     * getters give empty lists.
     */
    public UploadImageResult getImgs() {
        if (imgs == null) {
            return new UploadImageResult();
        }
        return imgs;
    }

    public void setImgs(UploadImageResult imgs) {
        this.imgs = imgs;
    }
}
