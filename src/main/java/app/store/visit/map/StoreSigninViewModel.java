/*
 * Drives the store sign-in screen: it requests a location tagged 4104, shows the resolved address,
 * captures and compresses a proof photo, and posts the sign-in. Bus subscriptions end when the
 * activity is destroyed. A local photo is uploaded first and its server name attached to the
 * request. On success, visitInfo gets the sign-in time, id and stay limits, and the store detail
 * screen opens; once signed in, the sign-in button only navigates.
 */
package app.store.visit.map;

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
import app.helper.ToggleEvent;
import app.location.LocationHelper;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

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
import com.telveto.salesman.module.store.visit.view.StoreSigninActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.io.File;
import java.util.Date;

public class StoreSigninViewModel implements Stateful {
    /**
     * True from startLocating until a 4104 result arrives.
     */
    public ObservableBoolean loading = new ObservableBoolean();

    public ObservableField<String> address;
    /**
     * Holds a local compressed image path, an http URL from an earlier sign-in, or the server URL
     * after upload. submitSignIn chooses its photo handling by which of these it holds.
     */
    public ObservableField<String> photoUrl;
    /**
     * Label for the next step, taken from visitInfo once signed in.
     */
    public ObservableField<String> nextText;
    public ObservableBoolean signedIn;

    private StoreSigninActivity activity;

    /**
     * File path given to the camera. It stays null until a capture is started, and onPhotoTaken
     * ignores results while it is null.
     */
    private String photoPath;

    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;

    /**
     * Null until the first valid 4104 result, and passed as is into the sign-in request.
     */
    private BDLocation location;

    private LoadingDialog loadingDialog;

    /**
     * storeVisitInfo must not be null, since its photo and sign-in flag are read here.
     */
    public StoreSigninViewModel(StoreSigninActivity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean storeVisitInfo) {
        new ObservableBoolean();
        this.address = new ObservableField<>("定位中...");
        this.photoUrl = new ObservableField<>();
        this.nextText = new ObservableField<>();
        this.signedIn = new ObservableBoolean(false);

        this.activity = activity;
        this.storeLibrary = storeLibrary;
        this.visitInfo = storeVisitInfo;
        // Seeding from the stored sign-in photo lets a screen reopened after sign-in show that
        // photo.
        this.photoUrl.set(storeVisitInfo.getInHeaderPhoto());
        this.signedIn.set(storeVisitInfo.isHasSignIn());

        this.loadingDialog = new LoadingDialog(activity);

        updateNextText();
        registerEvents();
    }

    private void registerEvents() {
        // Stores 1 or 0 in visitInfo's push status as the toggle is switched.
        RxBus.getInstance().toObservable(ToggleEvent.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(toggleEvent -> visitInfo.setPushStatus(toggleEvent.enabled ? 1 : 0));

        RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationResult -> {
                    // Only results tagged 4104, the code startLocating sends, belong to this
                    // screen; results requested by other screens are ignored. A valid one updates
                    // the location, an invalid one replaces the address with the failure text.
                    if (!locationResult.isCode4104()) {
                        return;
                    }
                    if (locationResult.isValidLocation()) {
                        if (locationResult.isValidLocation()) {
                            location = locationResult.location;
                            address.set(location.getAddrStr());
                        }
                    } else {
                        address.set(FormatUtils.getString(R.string.get_location_fail_please_refresh));
                    }

                    // Cleared for every 4104 result, success or not, so the spinner never stays on
                    // after an answer.
                    loading.set(false);
                    activity.hideRefresh();
                }, throwable -> {
                    // The error is logged and the refresh indicator hidden; after an error this
                    // subscription receives no further results.
                    Logger.d("--->%s", throwable);
                    activity.hideRefresh();
                });
    }

    private void updateNextText() {
        // Returns with nextText left null when there is no visit info.
        if (visitInfo == null) {
            return;
        }

        if (visitInfo.isHasSignIn()) {
            nextText.set(visitInfo.getNextString());
        } else {
            nextText.set(FormatUtils.getString(R.string.goods_collection_next_go_to_store));
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The result comes back through the bus listener, which clears loading.
     */
    public void startLocating() {
        loading.set(true);
        LocationHelper.restartLocation(4104);
    }

    public void onTakePhotoClick(View view) {
        takePhoto(513);
    }

    private void goToStoreDetail() {
        ActivityNavigator.openStoreService(activity, storeLibrary, visitInfo);
    }

    /**
     * Asks for the camera permission first. If denied, a non-cancelable dialog offers the app
     * settings screen. If granted, an image file is created and its path kept before the camera
     * starts, so onPhotoTaken can read it; a null file means no storage and only a warning is
     * shown.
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

    private void submitSignIn(String url) {
        // location may still be null if no valid fix has arrived.
        final PostStoreVisit signIn = new PostStoreVisit(storeLibrary.getStoreId(), location);

        Observable<PostStoreVisit> imageUpload = null;
        // A path containing zskx_img_ is uploaded first, the server's new name is attached, and
        // photoUrl switches to the server URL. An http URL attaches only its file name without
        // uploading. Anything else sends no photo.
        if (photoUrl.get().contains("zskx_img_")) {
            imageUpload = ImageUtils.uploadPath(url).flatMap(imageInfo -> {
                signIn.setPhoto(imageInfo.getNewPhoto());
                photoUrl.set(imageInfo.getPhotoUrl());
                return Observable.just(signIn);
            });
        } else if (photoUrl.get().startsWith("http")) {
            signIn.setPhoto(StorageFiles.getFileName(photoUrl.get()));
        }

        // Without an upload, the request starts directly from the built object.
        Observable<PostStoreVisit> result = imageUpload == null ? Observable.just(signIn) : imageUpload;
        result.flatMap(postStoreSignIn -> Api.INSTANCE.getUpdateApi()
                .signStoreVisit("in", postStoreSignIn)
                .compose(new UnwrapTransformer<>()))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(storeDataBean -> {
                    loadingDialog.dismiss();
                    // The sign-in time is the device's current time, stored together with the stay
                    // limits from the response.
                    visitInfo.setInTime(new Date());
                    visitInfo.setSignId(storeDataBean.getSignId());
                    visitInfo.setMinVisitStay(storeDataBean.getMinVisitStay());
                    visitInfo.setMaxVisitStay(storeDataBean.getMaxVisitStay());

                    nextText.set(visitInfo.getNextString());

                    signedIn.set(true);

                    ToastUtils.showSuccess(FormatUtils.getString(R.string.sign_in_succeed));
                    // LoadingEvent(true) is posted so bus listeners can reload.
                    RxBus.getInstance().post(new LoadingEvent(true));
                    goToStoreDetail();
                }, new ErrorConsumer());
    }

    public void onPhotoTaken(int requestCode) {
        if (photoPath != null) {
            // Only 513, the request code onTakePhotoClick uses, is handled.
            if (513 == requestCode) {
                // Compression runs on the io scheduler. A null or empty result becomes an error,
                // so every failure ends in the same error toast on the main thread.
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

    /**
     * Not signed in and no photo: prompt for one. Not signed in with a photo: submit. Already
     * signed in: go to store detail whether or not a photo exists.
     */
    public void onSignInClick(View v) {
        if (FormatUtils.isEmpty(photoUrl.get())
                && !visitInfo.isHasSignIn()) {
            ToastUtils.showInfo(R.string.prove_by_picture);
            return;
        }

        if (FormatUtils.isNotEmpty(photoUrl.get()) && !visitInfo.isHasSignIn()) {
            submitSignIn(photoUrl.get());
        } else if (visitInfo.isHasSignIn()) {
            goToStoreDetail();
        }
    }
}
