/*
 * Describes one store approval application on top of Store: title, approval message and three
 * photos. Photo getters turn null into "", and the fail-reason and upload helpers build on those
 * values and on the inherited status.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreApproveApply extends Store {

    private String storeTitle;
    private String approveMsg;
    private String headerPhoto;
    private String instorePhoto;
    private String licensePhoto;

    public String getApproveMsg() {
        return approveMsg;
    }

    public String getHeaderPhoto() {
        return headerPhoto == null ? "" : headerPhoto;
    }

    public String getInstorePhoto() {
        return instorePhoto == null ? "" : instorePhoto;
    }

    public String getLicensePhoto() {
        return licensePhoto == null ? "" : licensePhoto;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    /**
     * Collects, in header, instore, license order, each photo whose value contains "zskx_img_";
     * for example a header set to "a_zskx_img_1.jpg", an empty instore photo and a null license
     * give a one-item list. The test runs on the null-safe getter, so a missing photo is skipped,
     * not an error.
     */
    public List<String> getUploadImageList() {
        List<String> uploadImageList = new ArrayList<>();
        if (getHeaderPhoto().contains("zskx_img_")) {
            uploadImageList.add(headerPhoto);
        }
        if (getInstorePhoto().contains("zskx_img_")) {
            uploadImageList.add(instorePhoto);
        }
        if (getLicensePhoto().contains("zskx_img_")) {
            uploadImageList.add(licensePhoto);
        }
        return uploadImageList;
    }


    /**
     * Checks the raw field with FormatUtils.isNotEmpty; the license photo has no such check.
     */
    public boolean isHasHeaderPhoto() {
        return FormatUtils.isNotEmpty(headerPhoto);
    }

    public boolean isHasInstorePhoto() {
        return FormatUtils.isNotEmpty(instorePhoto);
    }

    /**
     * True only when an approval message is present and the inherited status is exactly "failed";
     * any other status, or an empty message, hides the reason.
     */
    public boolean isShowFailReason() {
        return !FormatUtils.isEmpty(approveMsg) && !FormatUtils.isEmpty(getStatus()) && getStatus().equals("failed");
    }


    public void setApproveMsg(String approveMsg) {
        this.approveMsg = approveMsg;
    }

    public void setHeaderPhoto(String headerPhoto) {
        this.headerPhoto = headerPhoto;
    }

    public void setInstorePhoto(String instorePhoto) {
        this.instorePhoto = instorePhoto;
    }

    public void setLicensePhoto(String licensePhoto) {
        this.licensePhoto = licensePhoto;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }
}
