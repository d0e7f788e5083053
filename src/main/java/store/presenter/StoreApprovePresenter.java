/*
 * Runs the store certification form. It loads the store's existing application, lets the user pick
 * an area through AreaSelector and three photos by camera or album, and submits the result.
 * pickPhoto records which photo slot is pending before the popup opens. The chosen file path
 * reaches photoPath either from the capture setup or through setPhotoPath. compressPhoto then
 * compresses it off the main thread and stores it in the pending slot. On submit, local images are
 * uploaded first and their new paths swapped into the request before saveStoreInfo. Success posts
 * the store id on the RxBus and finishes the activity.
 */
package store.presenter;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ImageUtils;
import app.helper.LongHolder;
import app.helper.RxBus;
import app.helper.StorageFiles;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.image.PostPictureDataBean;
import com.telveto.salesman.model.bean.store.AreaEntity;
import com.telveto.salesman.model.bean.store.PostStoreApproveApply;
import com.telveto.salesman.model.bean.store.StoreApproveApply;
import com.telveto.salesman.model.bean.store.StoreApproveApplyDataBean;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.TakePhotoPopup;

import java.io.File;
import java.util.List;

/**
 * 提交认证界面
 */
public class StoreApprovePresenter implements Stateful {

    /**
     * Starts as an empty application so handlers can call approveApply.get() before the load
     * returns.
     */
    public ObservableField<StoreApproveApply> approveApply = new ObservableField<>(new StoreApproveApply());
    /**
     * Current path of each photo slot. submitApply matches these by suffix against upload results
     * to decide which slot each new path replaces.
     */
    public ObservableField<String> headerPhoto = new ObservableField<>();
    public ObservableField<String> inStorePhoto = new ObservableField<>();
    public ObservableField<String> licensePhoto = new ObservableField<>();
    public ObservableField<String> areaText = new ObservableField<>();

    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isLoadFailed = new ObservableBoolean(false);
    public ObservableBoolean isSubmitting = new ObservableBoolean(false);

    /**
     * photoPath is the file waiting for compression. pendingPhotoType names the slot it will fill
     * and stays set until the next pick.
     */
    private String photoPath;
    private String pendingPhotoType;
    private TakePhotoPopup photoPicker;
    private Activity activity;
    private long storeId;
    private LoadingDialog loadingDialog;
    /**
     * 地址选择控制器
     */
    private AreaSelector areaSelector;

    public StoreApprovePresenter(Activity activity, long storeId) {
        this.storeId = storeId;
        this.activity = activity;
        initDialogs();
        loadApplyInfo();
    }

    private void loadApplyInfo() {
        Api.INSTANCE.getSignApi().getApproveApply(storeId)
                .compose(new UnwrapTransformer<>())
                .map(StoreApproveApplyDataBean::getApproveApply)
                .doOnSubscribe(disposable -> {
                    isLoadFailed.set(false);
                    isLoading.set(true);
                    loadingDialog.show();
                })
                .doOnTerminate(() -> {
                    isLoading.set(false);
                    loadingDialog.dismiss();
                })
                .subscribe(approveInfo -> {
                    // A provinceId of 0 leaves the area text as it was instead of building it from
                    // the loaded names.
                    if (approveInfo.getProvinceId() != 0) {
                        areaText.set(approveInfo.getProvince() + " "
                                + approveInfo.getCity() + " "
                                + approveInfo.getCounty() + " " + approveInfo.getDistrict());
                    }
                    if (FormatUtils.isEmpty(areaText.get())) {
                        areaText.set("");
                    }
                    headerPhoto.set(approveInfo.getHeaderPhoto());
                    inStorePhoto.set(approveInfo.getInstorePhoto());
                    licensePhoto.set(approveInfo.getLicensePhoto());
                    approveApply.set(approveInfo);
                }, new ErrorConsumer(e -> isLoadFailed.set(true)));
    }

    private void initDialogs() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(R.string.deal);
        loadingDialog.setCancelable(false);
        photoPicker = new TakePhotoPopup(activity);
        photoPicker.setTakePhotoListener(ignored -> {
            File photoFile = StorageFiles.createImageFile("app_store_photo");
            // photoPath is cleared first, so when no image file can be created compressPhoto has
            // nothing to process.
            photoPath = null;
            if (photoFile != null) {
                photoPath = photoFile.getAbsolutePath();
                ActivityNavigator.captureImage(activity, photoFile, 1280);
            } else {
                ToastUtils.showError("检查不到内存卡，无法拍照");
            }
        });
        photoPicker.setAlbumListener(ignored -> {
            // An album pick has no path yet, so photoPath stays null until setPhotoPath supplies
            // one.
            photoPath = null;
            ActivityNavigator.pickImageForResult(activity, 1281);
        });
    }

    private void submitApply() {
        // Files returned by getUploadImageList are uploaded first; with none, the current photo
        // fields are sent unchanged.
        List<String> paths = approveApply.get().getUploadImageList();
        PostStoreApproveApply postStoreApproveApply = new PostStoreApproveApply(approveApply.get());
        postStoreApproveApply.setStoreId(storeId);
        Observable<WrappedBean<DataBean>> submit;
        if (!paths.isEmpty()) {
            submit = ImageUtils.uploadPaths(paths)
                    .doOnNext(newPhotos -> {
                        String header = headerPhoto.get();
                        String storeFront = inStorePhoto.get();
                        String license = licensePhoto.get();
                        // Each upload result replaces the one slot whose path ends with its origin
                        // path, checked in header, store-front, license order. The local file is
                        // deleted once its new path is known. For example, a result with origin
                        // a.jpg and a header of /x/a.jpg sets header to that result's new path.
                        for (PostPictureDataBean p : newPhotos) {
                            String orgPath = p.getOriginPhoto();
                            if (header.endsWith(orgPath)) {
                                StorageFiles.deletePath(header);
                                header = p.getNewPhoto();
                            } else if (storeFront.endsWith(orgPath)) {
                                StorageFiles.deletePath(storeFront);
                                storeFront = p.getNewPhoto();
                            } else if (license.endsWith(orgPath)) {
                                StorageFiles.deletePath(license);
                                license = p.getNewPhoto();
                            }
                        }
                        postStoreApproveApply.updatePhoto(header, storeFront, license);
                    }).flatMap(beans -> Api.INSTANCE.getSignApi().saveStoreInfo(postStoreApproveApply));
        } else {
            postStoreApproveApply.updatePhoto(headerPhoto.get(), inStorePhoto.get(), licensePhoto.get());
            submit = Api.INSTANCE.getSignApi().saveStoreInfo(postStoreApproveApply);
        }
        submit.compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {
                    isSubmitting.set(true);
                    loadingDialog.show();
                })
                .doOnTerminate(() -> {
                    isSubmitting.set(false);
                    loadingDialog.dismiss();
                })
                .subscribe(newPhotos -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.binding_store_success);
                    RxBus.getInstance().post(new LongHolder(storeId));
                    activity.finish();
                }, new ErrorConsumer());
    }

    public void onLicensePhotoClick(View v) {
        pickPhoto(v, "store_license_photo");
    }

    public void onAreaClick(View v) {
        if (areaSelector == null) {
            // Created once and seeded from the application's saved ids. Later area clicks reuse
            // it, so its picker keeps the earlier selection rather than reloading.
            areaSelector = new AreaSelector(activity, approveApply.get());
            areaSelector.setOnSelectListener(selectedAreas -> {
                // Levels the picker did not return are reset to an empty AreaEntity. For example,
                // a selection of only two levels overwrites county and district with the empty
                // entity's name and id.
                int count = selectedAreas == null ? 0 : selectedAreas.size();
                AreaEntity street = count > 3 ? selectedAreas.get(3).getData() : new AreaEntity();
                approveApply.get().setDistrict(street.getName());
                approveApply.get().setDistrictId(street.getId());

                AreaEntity county = count > 2 ? selectedAreas.get(2).getData() : new AreaEntity();
                approveApply.get().setCounty(county.getName());
                approveApply.get().setCountyId(county.getId());

                AreaEntity city = count > 1 ? selectedAreas.get(1).getData() : new AreaEntity();
                approveApply.get().setCity(city.getName());
                approveApply.get().setCityId(city.getId());

                AreaEntity province = count > 0 ? selectedAreas.get(0).getData() : new AreaEntity();
                approveApply.get().setProvince(province.getName());
                approveApply.get().setProvinceId(province.getId());
                StoreApproveApply apply = approveApply.get();
                // The display text is rebuilt from all four stored names each time, separated by
                // single spaces.
                String text = apply.getProvince() + " " + apply.getCity() + " "
                        + apply.getCounty() + " " + apply.getDistrict();
                areaText.set(text);
            });
        }
        areaSelector.showPicker();
    }

    public void onHeaderPhotoClick(View v) {
        pickPhoto(v, "store_header_photo");
    }

    @Override
    public void onDestroy() {

    }

    public void onRetryClick(View v) {
        loadApplyInfo();
    }

    private void applyPhotoPath(String path) {
        // Nothing is stored when no slot was chosen, and an unknown type string matches no case.
        if (pendingPhotoType == null) return;
        switch (pendingPhotoType) {
            case "store_header_photo":
                headerPhoto.set(path);
                approveApply.get().setHeaderPhoto(path);
                break;
            case "store_info_photo":
                inStorePhoto.set(path);
                approveApply.get().setInstorePhoto(path);
                break;
            case "store_license_photo":
                licensePhoto.set(path);
                approveApply.get().setLicensePhoto(path);
                break;
        }
    }

    public void onInStorePhotoClick(View v) {
        pickPhoto(v, "store_info_photo");
    }

    public void onSubmit(String title, String contacts, String tel, String address) {
        if (isSubmitting.get()) return;
        approveApply.get().setTitle(title);
        approveApply.get().setContacts(contacts);
        approveApply.get().setContacts(contacts);
        approveApply.get().setTel(tel);
        approveApply.get().setAddress(address);

        // Checks run in the order area, header photo, store-front photo, and only the first
        // missing item is reported. The license photo is not required here.
        if (FormatUtils.isEmpty(areaText.get())) {
            ToastUtils.showInfo(R.string.area_hint);
        } else if (FormatUtils.isEmpty(headerPhoto.get())) {
            ToastUtils.showInfo(R.string.need_upload_header_photo);
        } else if (FormatUtils.isEmpty(inStorePhoto.get())) {
            ToastUtils.showInfo(R.string.need_upload_in_photo);
        } else {
            submitApply();
        }
    }

    public void setPhotoPath(String path) {
        photoPath = path;
    }

    public void compressPhoto(int resultCode) {
        // Needs both a path and a slot. An album pick without a setPhotoPath call, or a capture
        // that could not create its file, does nothing.
        if (photoPath != null && pendingPhotoType != null) {
            Observable.just(photoPath)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(path -> {
                        // Only 1280, the value passed to captureImage for camera shots, asks
                        // compressImage to scale.
                        boolean scale = resultCode == 1280;
                        File file = StorageFiles.compressImage(path, 1024, 1024, 512 * 1024, scale);
                        // A null or empty file becomes an error, which the subscriber reports with
                        // the same toast as a null file.
                        if (file == null || file.length() == 0) {
                            return Observable.error(new Throwable("拍照出错"));
                        }
                        return Observable.just(file);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        if (file != null) {
                            applyPhotoPath(file.getAbsolutePath());
                        } else {
                            ToastUtils.showError("拍照出错");
                        }
                    }, throwable -> ToastUtils.showError("拍照出错"));
        }
    }

    private void pickPhoto(View v, String photoType) {
        // The slot is recorded before the popup opens, so the later compressed result lands in the
        // slot of the most recent click.
        pendingPhotoType = photoType;
        photoPicker.show(v);
    }
}
