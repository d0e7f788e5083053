/*
 * Wraps a list of PostPictureDataBean entries in a DataBean.
 */
package com.telveto.salesman.model.bean.image;

import com.telveto.salesman.model.bean.commom.DataBean;

import java.util.Collections;
import java.util.List;

public class PostPicturesDataBean extends DataBean{
    private List<PostPictureDataBean> photos;

    /**
     * When unset this returns the shared immutable empty list, so callers must not add to it.
     */
    public List<PostPictureDataBean> getPhotos() {
        return photos == null ? Collections.emptyList() : photos;
    }

    public void setPhotos(List<PostPictureDataBean> photos) {
        this.photos = photos;
    }
}
