/*
 * Drives the map screen where a store's position is chosen and the survey library is submitted.
 * Map movement callbacks toggle mapLoading. Unless ignoreMapMove is set, they also reverse-geocode
 * the map centre into addressText and the library's store coordinates. A separate location bus
 * subscription fills currentAddress and the employee coordinates. onSubmitClick proceeds only once
 * the map is idle and the store coordinates pass the validity check. Submission then uploads any
 * locally cached photos, rewrites the library with remote names, saves it, and navigates according
 * to match and save-only mode.
 */
package app.store.option.edit;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.orhanobut.logger.Logger;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.LocationResult;
import app.helper.FormatUtils;
import app.helper.ImageUtils;
import app.helper.StorageFiles;
import app.helper.ToastUtils;
import app.helper.RxBus;
import app.helper.rx.RxSchedulers;
import app.helper.rx.RxUtils;
import app.location.LocationHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.image.PostPictureDataBean;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMapActivity;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店普查地图 ViewModel
 */
public class StoreSurveyMapViewModel extends BaseViewModel implements BaiduMap.OnMapStatusChangeListener {
    private StoreSurveyMapActivity activity;
    private PostStoreLibrary library;
    private LoadingDialog loadingDialog;
    private Disposable submitSubscription;
    private Disposable locationSubscription;
    /**
     * In match mode, this flag chooses both the success toast and the detail screen opened after
     * saving.
     */
    private boolean isSaveOnly;

    /**
     * This is true while the map is moving or a reverse geocode is pending, and submit clicks are
     * ignored while it is set.
     */
    public ObservableBoolean mapLoading = new ObservableBoolean(true);
    public ObservableBoolean addressLoadFailed = new ObservableBoolean();

    public ObservableField<String> addressText = new ObservableField<>();

    public ObservableBoolean locating = new ObservableBoolean(true);
    public ObservableField<String> currentAddress = new ObservableField<>();
    /**
     * While this is true, a failed location fix also marks the centre address as failed.
     * onRetryLocation sets it back to true.
     */
    private boolean useCenterAddress = true;

    private boolean isMatchMode;

    /**
     * This starts true, so map moves trigger no reverse geocoding until setIgnoreMapMove(false) is
     * called.
     */
    private boolean ignoreMapMove = true;
    /**
     * Counter for reverse geocode requests. Only the reply that carries the latest value is
     * applied.
     */
    private int geoRequestId;

    public StoreSurveyMapViewModel(StoreSurveyMapActivity activity, PostStoreLibrary library, boolean isMatchMode, boolean isSaveOnly) {
        this.activity = activity;
        this.isMatchMode = isMatchMode;
        this.library = library;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        this.isSaveOnly = isSaveOnly;
        subscribeLocation();
    }

    public PostStoreLibrary getLibrary() {
        return library;
    }

    public boolean isUseCenterAddress() {
        return useCenterAddress;
    }

    public void setIgnoreMapMove(boolean ignoreMapMove) {
        this.ignoreMapMove = ignoreMapMove;
    }

    public void setUseCenterAddress(boolean useCenterAddress) {
        this.useCenterAddress = useCenterAddress;
    }

    public void onSubmitClick(View view) {
        // This blocks a submit while the centre address is still being resolved.
        if (mapLoading.get()) {
            return;
        }
        LatLng latLng = library.getStoreLatLng();

        // When the store coordinates fail LocationHelper's check, the user is offered a location
        // refresh instead of the submit prompt.
        if (LocationHelper.isValidLatLng(latLng)) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setTitle(R.string.library_get_location_prompt);
            messageDialog.setLeftButton(R.string.is_wait, (View.OnClickListener) null);
            messageDialog.setRightButton(R.string.sure, v -> {
                // Match mode with an interrelate store id adds the confirmSubmit dialog before
                // saving. Every other case saves straight away.
                if (isMatchMode && library.getInterrelateStoreId() != null) {
                    confirmSubmit();
                } else {
                    submitLibrary();
                }
            });
            messageDialog.show();
        } else {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setTitle(R.string.library_get_location_failed_prompt);
            messageDialog.setRightButton(R.string.refresh, v -> onRetryLocation(null));
            messageDialog.show();
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (activity != null) {
            activity.updateZoomButtons();
        }
        // The start callback sets mapLoading and this clears it, bracketing each movement.
        // reverseGeocode then sets it again until its reply arrives.
        mapLoading.set(false);
        if (!ignoreMapMove) {
            reverseGeocode(mapStatus.target);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // The previous centre address is cleared as soon as the map starts moving, so it is not
        // shown for the new position.
        addressText.set("");
        mapLoading.set(true);
    }

    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(submitSubscription, locationSubscription);
    }

    public void onRetryLocation(View view) {
        // 开始请求当前地址
        locating.set(true);
        // Retrying resets useCenterAddress, so a repeated failure marks the centre address as
        // failed again.
        useCenterAddress = true;
        // subscribeLocation handles only results for which isCode4102 holds.
        LocationHelper.restartLocation(4102);
    }

    private void subscribeLocation() {
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxSchedulers.applyMainThread())
                .filter(LocationResult::isCode4102)
                .subscribe(result -> {
                            // Every handled result ends the locating state, whether the fix is
                            // valid or not.
                            locating.set(false);
                            if (result.isValidLocation()) {
                                BDLocation location = result.location;
                                String address = location.getAddrStr();
                                // Only one leading 中国 is removed. An address beginning with it
                                // keeps everything after it.
                                if (address.startsWith("中国")) {
                                    address = address.replaceFirst("中国", "");
                                }
                                currentAddress.set(address);
                                LatLng officialEmpLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                library.setOfficialEmpLatLng(officialEmpLatLng);
                            } else {
                                // On failure the employee coordinates are reset to 0,0 rather than
                                // keeping an earlier fix.
                                library.setOfficialEmpLatLng(new LatLng(0.0,0.0));
                                currentAddress.set(FormatUtils.getString(R.string.library_load_current_address_fail));
                                // The centre address is marked failed only when it is meant to
                                // come from location. Otherwise the map's own geocoding result
                                // stays.
                                if (useCenterAddress) {
                                    addressText.set(FormatUtils.getString(R.string.library_loading_center_address_fail));
                                    mapLoading.set(false);
                                    addressLoadFailed.set(true);
                                }
                            }
                        },
                        error -> Logger.d("StoreSurveyMapViewModel->:%s", error.getMessage()));
    }

    private Observable<PostStoreLibrary> buildLibraryWithPhotos() {
        // A separate post object is built from library. It receives only file names, while library
        // itself receives the remote URLs.
        PostStoreLibrary postStoreLibrary = new PostStoreLibrary(2).fullOfAccountInfo(library);
        String cachePrefixToken = "zskx_img_";
        String headPhoto = library.getHeadPhoto();
        String indoorPhoto = library.getIndoorPhoto();
        List<StoreOptionCollected> optionCollections = library.getStoreOptionDataList();
        List<String> photoUrls = new ArrayList<>();
        // headPhoto must be non-null, or contains throws; a survey has no indoor photo.
        if (headPhoto.contains(cachePrefixToken)) {
            photoUrls.add(headPhoto);
        }
        if (indoorPhoto != null && indoorPhoto.contains(cachePrefixToken)) {
            photoUrls.add(indoorPhoto);
        }
        // Option contents are scanned the same way as the photos, so any option that holds a
        // cached image path is uploaded too.
        for (StoreOptionCollected collection : optionCollections) {
            if (collection.getContent().contains(cachePrefixToken)) {
                photoUrls.add(collection.getContent());
            }
        }
        Observable<PostStoreLibrary> observable;
        // With nothing to upload, the post object is filled straight away. The photo fields, and
        // any option content starting with http, are reduced to file names.
        if (photoUrls.isEmpty()) {
            postStoreLibrary.setHeadPhoto(StorageFiles.getFileName(headPhoto));
            postStoreLibrary.setIndoorPhoto(StorageFiles.getFileName(indoorPhoto));
            List<StoreOptionCollected> newCollections = new ArrayList<>();
            for (StoreOptionCollected collected : optionCollections) {
                // Options are cloned, so the shortened names go only into the post object while
                // library keeps the full contents.
                StoreOptionCollected newCollected = collected.cloneObject();
                if (newCollected.getContent().startsWith("http")) {
                    newCollected.setContent(StorageFiles.getFileName(newCollected.getContent()));
                }
                newCollections.add(newCollected);
            }
            postStoreLibrary.fullOfOption(newCollections);
            observable = Observable.just(postStoreLibrary);
        } else {
            List<String> cachedImgPaths = photoUrls;
            // The cached paths are uploaded, and each returned origin path is mapped back to the
            // field containing it. The head photo is tried first, then the indoor photo, then
            // every option.
            observable = ImageUtils.uploadPaths(cachedImgPaths)
                    .doOnNext(beans -> {
                        for (PostPictureDataBean bean : beans) {
                            String imgPath = bean.getOriginPhoto();
                            String remoteUrl = bean.getPhotoUrl();
                            if (headPhoto.contains(imgPath)) {
                                library.setHeadPhoto(remoteUrl);
                            } else if (indoorPhoto != null && indoorPhoto.contains(imgPath)) {
                                library.setIndoorPhoto(remoteUrl);
                            } else {
                                for (StoreOptionCollected collected : optionCollections) {
                                    if (collected.getContent().contains(imgPath)) {
                                        collected.setContent(remoteUrl);
                                    }
                                }
                            }
                        }
                        // After the URLs are written into library, the post object is rebuilt the
                        // same way as in the no-upload branch.
                        library.fullOfOption(optionCollections);
                        postStoreLibrary.setHeadPhoto(StorageFiles.getFileName(library.getHeadPhoto()));
                        postStoreLibrary.setIndoorPhoto(StorageFiles.getFileName(library.getIndoorPhoto()));
                        List<StoreOptionCollected> newCollections = new ArrayList<>();
                        for (StoreOptionCollected collected : optionCollections) {
                            StoreOptionCollected newCollected = collected.cloneObject();
                            if (newCollected.getContent().startsWith("http")) {
                                newCollected.setContent(StorageFiles.getFileName(newCollected.getContent()));
                            }
                            newCollections.add(newCollected);
                        }
                        postStoreLibrary.fullOfOption(newCollections);
                        // Cached files are deleted only after their remote URLs are stored in
                        // library, so an upload error leaves them in place.
                        for (String imgPath : cachedImgPaths) {
                            StorageFiles.deletePath(imgPath);
                        }
                    })
                    .flatMap(beans -> Observable.just(postStoreLibrary));
        }
        return observable;
    }

    private void confirmSubmit() {
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setMessage("确认提交门店信息，并关联普查门店和老板账号？");
        messageDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        messageDialog.setRightButton(R.string.sure, v -> {
            submitLibrary();
        });
        messageDialog.show();
    }

    private void submitLibrary() {
        // Photo preparation is chained into saveStore, so the save starts only after the uploads
        // reply, and the dialog covers both steps.
        submitSubscription = buildLibraryWithPhotos()
                .flatMap(result -> Api.INSTANCE.getVisitApi()
                        .saveStore(result)
                        .compose(new UnwrapTransformer<>()))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    Store store = result.getStore();
                    // The OK result is set before navigating, so the caller sees success whichever
                    // screen opens next.
                    activity.setResult(Activity.RESULT_OK);
                    // Match mode opens survey detail when saving only, and otherwise opens new
                    // store detail with clear top. Outside match mode, the saved store's id opens
                    // match submission and this activity finishes.
                    if (this.isMatchMode) {
                        ToastUtils.showSuccess(isSaveOnly ? R.string.save_success : R.string.match_submit_success);
                        if (isSaveOnly) {
                            ActivityNavigator.openSurveyDetail((Context) activity, library.getStoreId());
                        } else {
                            ActivityNavigator.openNewStoreDetailClearTop((Context) activity, library.getStoreId());
                        }
                    } else {
                        ToastUtils.showSuccess(R.string.submit_success);
                        ActivityNavigator.openSurveyMatchSubmit(activity, store.getStoreId(),false);
                        activity.finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 地址反解析
     *
     * @param ll 地图中心点坐标
     */
    private void reverseGeocode(LatLng ll) {
        mapLoading.set(true);
        // Each call increments the counter and captures its own id. If the map moves twice
        // quickly, ids 1 and 2 are issued and only reply 2 is applied.
        int requestId = ++geoRequestId;
        // A new GeoCoder is made per request and destroyed in its own reply callback before the
        // staleness check, so stale coders are released as well.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // 获取地理编码结果
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // 获取反向地理编码结果
                geoCoder.destroy();
                if (requestId != geoRequestId) {
                    return;
                }
                // Success needs no error and a non-empty address. The geocoder's location, not the
                // map target passed in, then becomes the store coordinates.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR
                        && !FormatUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                    addressLoadFailed.set(false);
                    addressText.set(reverseGeoCodeResult.getAddress());
                    library.setStoreLatLng(reverseGeoCodeResult.getLocation());
                } else {
                    addressLoadFailed.set(true);
                    addressText.set(FormatUtils.getString(R.string.library_loading_center_address_fail));
                    // On failure the store coordinates are reset to 0,0 instead of keeping the
                    // previous position.
                    library.setStoreLatLng(new LatLng(0.0,0.0));
                }
                // mapLoading is cleared only by the latest request's reply. A stale reply returns
                // early and leaves the flag to the newer request.
                mapLoading.set(false);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }

}
