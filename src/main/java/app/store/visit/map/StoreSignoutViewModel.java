/*
 * Drives the store sign-out screen: it starts a location request tagged 4105 as soon as it is
 * built and shows the address. Sign-out needs a proof photo, and a stay shorter than the minimum
 * asks for confirmation first. A local photo is uploaded before the "out" request. On success the
 * cart is cleared, events are posted, the time is saved under last_visit_date, and the new store
 * detail screen opens; bus subscriptions end when the activity is destroyed.
 */
package app.store.visit.map;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ImageUtils;
import app.helper.LoadingEvent;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.StorageFiles;
import app.helper.ToastUtils;
import app.location.LocationHelper;
import app.helper.Preferences;
import app.helper.rx.StoreIdEvent;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.orhanobut.logger.Logger;
import app.permission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.PostStoreVisit;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.store.visit.view.StoreSignoutActivity;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.io.File;

public class StoreSignoutViewModel implements Stateful {
    /**
     * True from startLocating until a 4105 result arrives.
     */
    public ObservableBoolean loading = new ObservableBoolean();

    public ObservableField<String> address = new ObservableField<>("定位中...");
    /**
     * Holds a local compressed image path, an http URL, or the server URL after upload;
     * submitSignOut branches on which one it holds.
     */
    public ObservableField<String> photoUrl = new ObservableField<>();

    private StoreSignoutActivity activity;

    private String photoPath;

    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    /**
     * One request object is reused for every attempt. Store id and location are rewritten each
     * time, but the photo only in the upload or http case, so otherwise an earlier photo stays.
     */
    private PostStoreVisit visit = new PostStoreVisit();

    /**
     * Null until a valid 4105 result arrives, and sent as is.
     */
    private BDLocation location;

    private LoadingDialog loadingDialog;

    public StoreSignoutViewModel(StoreSignoutActivity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean visitInfo) {
        this.activity = activity;
        this.storeLibrary = storeLibrary;
        this.visitInfo = visitInfo;

        loadingDialog = new LoadingDialog(activity);

        // Registered before startLocating so the result of that request is not missed.
        registerLocationEvents();

        startLocating();
    }

    private void registerLocationEvents() {
        RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationResult -> {
                    // Results requested by other screens are ignored.
                    if (!locationResult.isCode4105()) {
                        return;
                    }
                    // Anything but a valid result sets the failure text.
                    if (!locationResult.isValidLocation()) {
                        address.set(FormatUtils.getString(R.string.get_location_fail_please_refresh));
                    } else {
                        if (locationResult.isValidLocation()) {
                            location = locationResult.location;
                            address.set(location.getAddrStr());
                        }
                    }
                    // Cleared for every result tagged 4105 so loading ends even on failure.
                    loading.set(false);
                    activity.hideLoading();
                }, throwable -> {
                    // The error is logged and the loading view hidden; after an error this
                    // subscription receives no further results.
                    Logger.d("--->%s", throwable);
                    activity.hideLoading();
                });
    }

    /**
     * Shows the activity's loading view, which is hidden again when a 4105 result or a bus error
     * arrives.
     */
    public void startLocating() {
        loading.set(true);
        activity.showLoading();
        LocationHelper.restartLocation(4105);
    }

    public void onSignOutClick(View v) {
        // The URL is read at click time, so the confirmation below uses the photo present when the
        // button was pressed.
        final String tempUrl = photoUrl.get();
        // Compares elapsed milliseconds with the minimum stay in minutes. For example, a minimum
        // of 10 is 600000 ms, so signing out 7 minutes (420000 ms) after sign-in shows the
        // confirmation. inTime must not be null.
        if (System.currentTimeMillis() - visitInfo.getInTime().getTime() > visitInfo.getMinVisitStay() * 60L * 1000L) {
            if (FormatUtils.isEmpty(tempUrl)) {
                ToastUtils.showInfo(R.string.prove_by_picture);
                return;
            }

            submitSignOut(tempUrl);
        } else {
            // Shown when the stay is too short; confirming still requires a photo before
            // submitting.
            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setLeftButton(R.string.cancel, true, null);
            confirmDialog.setRightButton(R.string.sure, false, v1 -> {
                if (FormatUtils.isEmpty(tempUrl)) {
                    ToastUtils.showInfo(R.string.prove_by_picture);
                    return;
                }
                submitSignOut(tempUrl);
            });
            confirmDialog.setIconResource(R.drawable.icon_dialog_notice);
            confirmDialog.setMessageText(R.string.time_too_short);
            confirmDialog.show();
        }
    }

    public void onTakePhotoClick(View view) {
        takePhoto(513);
    }

    /**
     * If the camera permission is denied, a non-cancelable dialog points to app settings. If
     * granted, an image file is created and its path kept before the camera launches, or a warning
     * is shown when no file can be created.
     */
    private void takePhoto(int requestCode) {
        new RxPermissions(activity)
                .request(new String[]{"android.permission.CAMERA"})
                .subscribe(granted -> {
                    if (!granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.need_camera_prompt);
                        builder.setPositiveButton(R.string.go_to_setting, (dialog, which) -> ActivityNavigator.openAppSettings(activity, 1537));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    } else {
                        File photoFile = StorageFiles.createImageFile("zskx_visit_photo");
                        if (photoFile != null) {
                            photoPath = photoFile.getAbsolutePath();
                            ActivityNavigator.captureImage(activity, photoFile, requestCode);
                        } else {
                            ToastUtils.showWarning("检查不到内存卡，无法拍照");
                        }
                    }
                }, throwable -> Logger.d("---->%s", throwable));
    }

    private void submitSignOut(String url) {
        visit.setStoreId(storeLibrary.getStoreId());
        visit.setLocation(location);

        Observable<PostStoreVisit> imageUpload = null;
        // A path containing zskx_img_ is uploaded first; the server's new name goes into the
        // request and photoUrl switches to the server URL.
        if (url.contains("zskx_img_")) {
            imageUpload = ImageUtils.uploadPath(url).flatMap(imageInfo -> {
                photoUrl.set(imageInfo.getPhotoUrl());
                visit.setPhoto(imageInfo.getNewPhoto());
                return Observable.just(visit);
            });
        }

        // An http URL is already on the server, so only its file name is sent.
        if (url.startsWith("http")) {
            visit.setPhoto(StorageFiles.getFileName(url));
        }

        Observable<PostStoreVisit> result = imageUpload == null ? Observable.just(visit) : imageUpload;
        result.flatMap(postStoreSignOut -> Api.INSTANCE.getUpdateApi()
                .signStoreVisit("out", postStoreSignOut)
                .compose(new UnwrapTransformer<>()))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(storeDataBean -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(FormatUtils.getString(R.string.sign_out_succeed));
                    // On success the scan cart is cleared, and bus listeners get a reload event
                    // and the store id.
                    ScanMatchViewModel.clearCart();
                    RxBus.getInstance().post(new LoadingEvent(true));

                    RxBus.getInstance().post(new StoreIdEvent(storeLibrary.getStoreId()));
                    // Saves the current time in milliseconds as the last visit.
                    Preferences.getInstance().putLong("last_visit_date", System.currentTimeMillis());

                    ActivityNavigator.openNewStoreDetail((Context) activity, storeLibrary.getStoreId());
                }, new ErrorConsumer());

    }

    public void onPhotoTaken(int requestCode) {
        if (photoPath != null) {
            // Only 513, the code onTakePhotoClick uses, is handled. Compression runs on the io
            // scheduler, and a null or empty file turns into the same error toast.
            if (513 == requestCode) {
                Observable.just(photoPath).subscribeOn(Schedulers.io()).flatMap(p -> {
                    File file = StorageFiles.compressImage(p, 1024, 1024, 300 * 1024, true);
                    if (file != null && file.length() != 0) {
                        return Observable.just(file);
                    }
                    return Observable.error(new Throwable("拍照出错"));
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
                    if (file != null) {
                        photoUrl.set(file.getAbsolutePath());
                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, throwable -> ToastUtils.showError("拍照出错"));
            }
        }
    }
}
