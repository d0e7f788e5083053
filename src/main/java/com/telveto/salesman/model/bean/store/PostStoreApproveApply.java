/*
 * Builds a store-approval request from a StoreApproveApply, with the shop photos held as bare file
 * names. The constructor copies title, region names and ids, address, contacts and phone into the
 * inherited Store fields. The three photo fields stay null until updatePhoto or the setters fill
 * them in.
 */
package com.telveto.salesman.model.bean.store;

import app.helper.StorageFiles;

public class PostStoreApproveApply extends Store {

    private String headerPhoto;
    private String instorePhoto;
    private String licensePhoto;
    private String storeTitle;

    /**
     * Photos are not copied from the source application, so call updatePhoto or the setters before
     * the object is used, or the photo fields stay null.
     */
    public PostStoreApproveApply(StoreApproveApply approveApply) {
        this.storeId = approveApply.getStoreId();
        this.title = approveApply.getTitle();
        // The same title goes into both the inherited title and storeTitle, so the two start out
        // equal until setStoreTitle changes one of them.
        this.storeTitle = approveApply.getTitle();
        this.province = approveApply.getProvince();
        this.provinceId = approveApply.getProvinceId();
        this.city = approveApply.getCity();
        this.cityId = approveApply.getCityId();
        this.county = approveApply.getCounty();
        this.countyId = approveApply.getCountyId();
        this.district = approveApply.getDistrict();
        this.districtId = approveApply.getDistrictId();
        this.address = approveApply.getAddress();
        this.contacts = approveApply.getContacts();
        this.tel = approveApply.getTel();
    }

    public String getHeaderPhoto() {
        return headerPhoto;
    }

    public String getInstorePhoto() {
        return instorePhoto;
    }

    public String getLicensePhoto() {
        return licensePhoto;
    }

    public String getStoreTitle() {
        return storeTitle;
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

    /**
     * Each path is reduced by StorageFiles.getFileName, and the result overwrites the matching
     * photo field, so calling this again replaces all three photos at once.
     */
    public void updatePhoto(String headerPhotoPath, String instorePhotoPath, String licensePhotoPath) {
        headerPhoto = StorageFiles.getFileName(headerPhotoPath);
        instorePhoto = StorageFiles.getFileName(instorePhotoPath);
        licensePhoto = StorageFiles.getFileName(licensePhotoPath);
    }
}
