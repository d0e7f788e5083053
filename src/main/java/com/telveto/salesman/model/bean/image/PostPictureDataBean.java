/*
 * Holds one picture record with three strings (new photo, origin photo and photo URL) and inherits
 * whatever DataBean adds. It is filled either field by field through setters after the no-argument
 * constructor, or all at once through the three-argument constructor.
 */
package com.telveto.salesman.model.bean.image;

import com.telveto.salesman.model.bean.commom.DataBean;

public class PostPictureDataBean extends DataBean{
    private String newPhoto;
    private String originPhoto;
    private String photoUrl;

    public PostPictureDataBean() {

    }

    public String getNewPhoto() {
        return newPhoto;
    }

    public String getOriginPhoto() {
        return originPhoto;
    }

    /**
     * Only this getter maps null to an empty string; getNewPhoto and getOriginPhoto return null
     * when unset.
     */
    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public void setNewPhoto(String newPhoto) {
        this.newPhoto = newPhoto;
    }

    public void setOriginPhoto(String originPhoto) {
        this.originPhoto = originPhoto;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String toString() {
        return "PostPictureDataBean{" +
                "newPhoto='" + newPhoto + '\'' +
                ", originPhoto='" + originPhoto + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }

    public PostPictureDataBean(String newPhoto, String originPhoto, String photoUrl) {
        this.newPhoto = newPhoto;
        this.originPhoto = originPhoto;
        this.photoUrl = photoUrl;
    }
}
