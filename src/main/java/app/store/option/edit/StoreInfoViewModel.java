/*
 * Backs a store-information edit screen. It loads an existing store's saved survey together with
 * the enabled option groups, or only the groups for a new store, and exposes them through
 * observable fields and lists for data binding. Camera captures for the head photo and for image
 * options are compressed off the main thread, and the area comes from a location conversion or
 * from a picker. All edits accumulate in postStore, and save checks required options before
 * handing it to the survey map screen. The camera flows set photoPath before the activity calls
 * handlePhotoResult or handleHeadPhoto, and dispose ends the stored subscriptions.
 */
package app.store.option.edit;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.StorageFiles;
import app.helper.StoreOptionSelection;
import app.helper.ToastUtils;
import app.location.LocationHelper;
import app.helper.rx.RxSchedulers;
import app.helper.rx.RxUtils;
import store.presenter.AreaSelector;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;

import com.baidu.location.BDLocation;
import app.permission.RxPermissions;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.RxZipModel;
import com.telveto.salesman.model.bean.store.AreaEntity;
import com.telveto.salesman.model.bean.store.PostAreaConvert;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibraryDataBean;
import com.telveto.salesman.model.bean.store.StoreZSKXAreaDataBean;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroupDataBean;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreInfoViewModel extends BaseViewModel {
    private Activity activity;
    public ObservableField<String> headPhotoUrl = new ObservableField<>();
    public ObservableField<String> areaText = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> addressText = new ObservableField<>();
    /**
     * canEdit and submitMode are not read here except to be passed on to the survey map screen in
     * submitStore.
     */
    private boolean canEdit;
    private boolean submitMode;
    /**
     * A positive storeId makes loadStoreData fetch the saved survey as well as the option groups;
     * zero or less loads only the groups.
     */
    private long storeId;

    /**
     * The request object that collects every edit (title, address, area, head photo, option
     * answers); setPostStore can replace it entirely.
     */
    private PostStoreLibrary postStore = new PostStoreLibrary(2);

    /**
     * Absolute path of the file last handed to the camera by either capture flow; it is reset to
     * null before each launch so a failed file creation leaves no stale path.
     */
    private String photoPath;
    /**
     * Area taken from the loaded store or from a location conversion; onAreaClick uses it to
     * preselect ids and to decide whether the picker refreshes.
     */
    private StoreZSKXAreaDataBean.ZSKXAreaEntity currentArea;
    private AreaSelector areaPicker;

    private List<StoreOptionGroup> optionGroups = new ArrayList<>();
    public ObservableArrayList<StoreOptionCollected> collectedOptions = new ObservableArrayList<>();

    /**
     * Option whose checked selection started the option camera flow; handlePhotoResult writes the
     * compressed photo path into it.
     */
    private StoreOptionCollected pendingOption;

    private Disposable locationDisposable;
    private Disposable cameraDisposable;
    private Disposable photoDisposable;
    private Disposable permissionDisposable;
    private Disposable loadDisposable;
    private Disposable areaDisposable;

    public StoreInfoViewModel(Activity activity, long interrelateStoreId, long storeId, String title,
                              boolean canEdit, boolean submitMode) {
        this.titleText.set(title);
        this.activity = activity;
        this.canEdit = canEdit;
        this.storeId = storeId;
        this.submitMode = submitMode;
        // Only a positive related id is copied; otherwise postStore keeps whatever it was
        // constructed with.
        if (interrelateStoreId > 0) {
            postStore.setInterrelateStoreId(interrelateStoreId);
        }
        // Location is restarted only after initSubscriptions has registered the LocationResult
        // listener; that listener accepts only results that pass isCode4116.
        loadStoreData();
        initSubscriptions();
        LocationHelper.restartLocation(4116);
    }

    private void initSubscriptions() {
        // The filter lets a fix through only while areaText is empty, so once an area is shown
        // (loaded, picked or converted) later fixes are ignored.
        locationDisposable = RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxSchedulers.applySchedulers())
                .filter(result -> FormatUtils.isEmpty(areaText.get()) && result.isValidLocation() && result.isCode4116())
                .subscribe(result -> loadAreaByLocation(result.location),
                        e -> Logger.e("---->locationDisposable:%s", e.getMessage()));

        // Only selections with checked set start the camera; pendingOption is stored before the
        // permission answer so the later photo result knows which option to fill.
        cameraDisposable = RxBus.getInstance().toObservable(StoreOptionSelection.class)
                .filter(selection -> selection.checked)
                .subscribe(selection -> {
                    pendingOption = selection.option;
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        // Denied opens a dialog that leads to app settings; granted creates an
                        // image file and launches capture.
                        if (!aBoolean) {
                            new AlertDialog.Builder(activity)
                                    .setCancelable(false)
                                    .setMessage(R.string.need_camera_prompt)
                                    .setPositiveButton(R.string.go_to_setting, (dialogInterface, i) ->
                                            ActivityNavigator.openAppSettings(activity, 1537))
                                    .setNegativeButton(R.string.cancel, null).create().show();
                        } else {
                            File imageFile = StorageFiles.createImageFile("acme_store_photo");
                            // Cleared first so that if no file can be created, handlePhotoResult
                            // sees a null path and does nothing.
                            photoPath = null;
                            if (imageFile != null) {
                                photoPath = imageFile.getAbsolutePath();
                                // Request code 1282 differs from the 1284 used by onCameraClick,
                                // which lets the two kinds of capture be told apart when their
                                // results return.
                                ActivityNavigator.captureImage(activity, imageFile, 1282);
                            } else {
                                ToastUtils.showError("检查不到内存卡，无法拍照");
                            }
                        }
                    });
                }, e -> Logger.d("跳转出错：%s", e.getMessage()));
    }

    /**
     * Returns the live list rather than a copy; setOptionGroups refills this same instance, so
     * holders of the reference see later updates.
     */
    public List<StoreOptionGroup> getOptionGroups() {
        return optionGroups;
    }


    public void loadStoreData() {
        if (storeId > 0) {
            // zip emits once, after both the saved survey and the enabled groups have arrived,
            // paired as Model2; loading shows on subscribe, hides on termination, and an error
            // from either call switches to the empty state.
            loadDisposable = Observable.zip(Api.INSTANCE.getVisitApi().getStoreSurvey(storeId).compose(new UnwrapTransformer<>()),
                    Api.INSTANCE.getVisitApi().getSurveyOptions().compose(new UnwrapTransformer<>())
                            .map(StoreOptionGroupDataBean::getEnableOptionGroupList), RxZipModel.Model2::new)
                    .doOnSubscribe(disposable -> super.showLoading())
                    .doOnTerminate(super::hideLoading)
                    .doOnError(throwable -> super.showEmpty())
                    .subscribe(model -> {
                        // The first zipped value carries both the store record and its previously
                        // saved option answers.
                        StoreLibrary storeLibrary = ((StoreLibraryDataBean) model.getModel1()).getStore();
                        List<StoreOptionCollected> optionDataList = ((StoreLibraryDataBean) model.getModel1())
                                .getStoreOptionDataList();
                        headPhotoUrl.set(storeLibrary.getHeadPhoto());
                        titleText.set(storeLibrary.getTitle());
                        addressText.set(storeLibrary.getAddress());
                        postStore.fullOfAccountInfo(storeLibrary);

                        // currentArea is rebuilt from the store's own names and ids so onAreaClick
                        // can preselect them in the picker.
                        currentArea = new StoreZSKXAreaDataBean.ZSKXAreaEntity();
                        currentArea.city = storeLibrary.getCity();
                        currentArea.cityId = storeLibrary.getCityId();
                        currentArea.province = storeLibrary.getProvince();
                        currentArea.provinceId = storeLibrary.getProvinceId();
                        currentArea.county = storeLibrary.getCounty();
                        currentArea.countyId = storeLibrary.getCountyId();
                        currentArea.district = storeLibrary.getDistrict();
                        currentArea.districtId = storeLibrary.getDistrictId();

                        // trim drops the gap left by empty trailing parts, e.g. province "A", city
                        // "B", county "C" and an empty district give "A B C " and then "A B C".
                        String area = String.format("%s %s %s %s", storeLibrary.getProvince(), storeLibrary.getCity(),
                                storeLibrary.getCounty(), storeLibrary.getDistrict());
                        areaText.set(area.trim());

                        // Groups must be set before the loop below, which matches saved answers
                        // against optionGroups.
                        setOptionGroups(model.getModel2());

                        // Keeps only saved answers whose group code matches an enabled group and
                        // whose option code matches one of that group's options; answers for
                        // disabled groups or removed options are dropped.
                        List<StoreOptionCollected> optionCollectedList = new ArrayList<>();
                        for (StoreOptionCollected optionCollected : optionDataList) {
                            for (StoreOptionGroup optionGroup : optionGroups) {
                                if (optionGroup.getGroupCode().equals(optionCollected.getGroupCode())) {
                                    for (StoreOption storeOption : optionGroup.getOptionList()) {
                                        if (storeOption.getOptionCode().equals(optionCollected.getOptionCode())) {
                                            optionCollectedList.add(optionCollected);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Clearing and refilling the same ObservableArrayList, rather than
                        // assigning a new list, keeps existing bindings attached to it.
                        collectedOptions.clear();
                        collectedOptions.addAll(optionCollectedList);

                    }, new ErrorConsumer());
        } else {
            // New store: only the enabled option groups load, with loading state handled by
            // LoadingTransformer.
            loadDisposable = Api.INSTANCE.getVisitApi().getSurveyOptions().compose(new LoadingTransformer<>(this))
                    .map(StoreOptionGroupDataBean::getEnableOptionGroupList).subscribe(this::setOptionGroups, new ErrorConsumer());
        }
    }

    public void handlePhotoResult() {
        // Needs both a capture path and a pending option; a head-photo capture sets photoPath
        // without a pendingOption and is therefore ignored here unless an earlier option selection
        // is still pending.
        if (photoPath == null || pendingOption == null) {
            return;
        }
        Logger.d("--->拍照成功:%s", photoPath);
        photoDisposable = Observable.just(photoPath)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    // A null or zero-length compressed file is turned into an error, which reaches
                    // the error handler and shows the failure toast.
                    File file = StorageFiles.compressImage(s, 1024, 1024, 512 * 1024, true);
                    if (file == null || file.length() == 0) {
                        return Observable.error(new Throwable("拍照出错"));
                    } else {
                        return Observable.just(file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        // The option gets the compressed file's path, not the original photoPath.
                        pendingOption.setContent(path);
                        // Removes at most one earlier answer with the same option code, so
                        // retaking a photo replaces the answer instead of duplicating it; breaking
                        // right after the removal stops the loop from continuing over the changed
                        // list.
                        for (StoreOptionCollected optionCollected : collectedOptions) {
                            if (optionCollected.getOptionCode().equals(pendingOption.getOptionCode())) {
                                collectedOptions.remove(optionCollected);
                                break;
                            }
                        }
                        Logger.d("---->拍照成功返回:%s", pendingOption);
                        collectedOptions.add(pendingOption);
                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, e -> ToastUtils.showError("拍照出错"));
    }

    /**
     * Ends all six stored subscriptions; the screen should call this when it goes away so no
     * callback touches the activity afterwards.
     */
    public void dispose() {
        RxUtils.disposeAll(cameraDisposable, photoDisposable, permissionDisposable, loadDisposable, locationDisposable, areaDisposable);
    }

    /**
     * Title and address come from the caller, not from titleText and addressText; the area and
     * head photo were already written into postStore as they were chosen.
     */
    private void submitStore(String title, String address) {
        postStore.setTitle(title);
        postStore.setAddress(address);
        postStore.setStoreOptionDataList(collectedOptions);
        ActivityNavigator.openSurveyMap(activity, postStore, canEdit, submitMode);
    }

    /**
     * Compresses whichever capture set photoPath last, then shows it and stores it as the head
     * photo; a null path means no capture was started and nothing happens.
     */
    public void handleHeadPhoto(int index) {
        String path = photoPath;
        if (path == null) {
            return;
        }

        photoDisposable = Observable.just(path)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    File file = StorageFiles.compressImage(s, 1024, 1024, 512 * 1024, true);
                    if (file == null || file.length() == 0) {
                        return Observable.error(new Throwable("拍照出错"));
                    } else {
                        return Observable.just(file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null) {
                        headPhotoUrl.set(file.getAbsolutePath());
                        // save checks headPhotoUrl, so the head photo counts as present only after
                        // this compression succeeds.
                        postStore.setHeadPhoto(headPhotoUrl.get());
                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, e -> ToastUtils.showError("拍照出错"));
    }

    /**
     * Same permission and capture flow as the option camera, but the subscription is kept in
     * permissionDisposable and request code 1284 marks a head-photo capture.
     */
    public void onCameraClick(View view) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        permissionDisposable = rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (!aBoolean) {
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(R.string.need_camera_prompt)
                        .setPositiveButton(R.string.go_to_setting, (dialogInterface, i) ->
                                ActivityNavigator.openAppSettings(activity, 1537))
                        .setNegativeButton(R.string.cancel, null).create().show();
            } else {
                File imageFile = StorageFiles.createImageFile("acme_store_photo");
                photoPath = null;
                if (imageFile != null) {
                    photoPath = imageFile.getAbsolutePath();
                    ActivityNavigator.captureImage(activity, imageFile, 1284);
                } else {
                    ToastUtils.showError("检查不到内存卡，无法拍照");
                }
            }
        });
    }

    /**
     * Sends the location fix to the area conversion endpoint and unwraps the returned area entity.
     */
    private void loadAreaByLocation(BDLocation location) {
        Observable<StoreZSKXAreaDataBean.ZSKXAreaEntity> observable = Api.INSTANCE.getVisitApi()
                .convertArea(new PostAreaConvert(location))
                .compose(new UnwrapTransformer<>())
                .map(StoreZSKXAreaDataBean::getZskxArea);

        Consumer<StoreZSKXAreaDataBean.ZSKXAreaEntity> consumer = areaEntity -> {
            currentArea = areaEntity;
            // Only a complete conversion fills postStore and areaText; a partial one is still kept
            // in currentArea, so onAreaClick can preselect its ids and ask the picker to refresh.
            if (currentArea.completelyConvert) {
                postStore.setDistrictId(currentArea.districtId);
                postStore.setCountyId(currentArea.countyId);
                postStore.setCityId(currentArea.cityId);
                postStore.setProvinceId(currentArea.provinceId);
                postStore.setDistrict(currentArea.district);
                postStore.setCounty(currentArea.county);
                postStore.setCity(currentArea.city);
                postStore.setProvince(currentArea.province);
                String area = String.format("%s %s %s %s", currentArea.province, currentArea.city, currentArea.county, currentArea.district);
                areaText.set(area.trim());
            }
        };

        ErrorConsumer errorConsumer = new ErrorConsumer();
        errorConsumer.silent();

        areaDisposable = observable.subscribe(consumer, errorConsumer);
    }

    //显示必填项出错提示
    public void save(String title, String address) {
        // Checks run in order (head photo, then each group in list order), and the first failure
        // shows one message and returns, so submitStore runs only when every check passes.
        if (FormatUtils.isEmpty(headPhotoUrl.get())) {
            ToastUtils.showInfo(R.string.need_upload_header_photo);
            return;
        }
        for (StoreOptionGroup optionGroup : optionGroups) {
            // Input groups need an answer for every option; contains compares against a fresh
            // StoreOptionCollected built from the group and option, so it relies on that class's
            // equality.
            if (optionGroup.isInputType() && optionGroup.isRequired()) {
                for (StoreOption storeOption : optionGroup.getOptionList()) {
                    if (!collectedOptions.contains(new StoreOptionCollected(optionGroup, storeOption))) {
                        ToastUtils.showInfo(storeOption.getInputHint());
                        return;
                    }
                }
            }
            // Choice groups need at least one collected answer with the group's code.
            if (optionGroup.isOptType() && optionGroup.isRequired()) {
                boolean collected = false;
                for (StoreOptionCollected optionCollected : collectedOptions) {
                    if (optionGroup.getGroupCode().equals(optionCollected.getGroupCode())) {
                        collected = true;
                        break;
                    }
                }
                if (!collected) {
                    ToastUtils.showInfo(FormatUtils.getString(R.string.please_select) + optionGroup.getGroupTitle());
                    return;
                }
            }
            // Image groups need at least one answer when required, and every collected answer must
            // have content whether or not the group is required.
            if (optionGroup.isImgType()) {
                List<StoreOptionCollected> imgOptions = new ArrayList<>();
                for (StoreOptionCollected optionCollected : collectedOptions) {
                    if (optionGroup.getGroupCode().equals(optionCollected.getGroupCode())) {
                        imgOptions.add(optionCollected);
                    }
                }
                if (imgOptions.isEmpty() && optionGroup.isRequired()) {
                    ToastUtils.showInfo(FormatUtils.getString(R.string.please_select) + optionGroup.getGroupTitle());
                    return;
                }

                for (StoreOptionCollected optionCollected : imgOptions) {
                    if (FormatUtils.isEmpty(optionCollected.getContent())) {
                        String message = optionGroup.getGroupTitle();
                        // The message falls back to the group title when no option of the group
                        // matches the answer's code.
                        for (StoreOption option : optionGroup.getOptionList()) {
                            if (option.getOptionCode().equals(optionCollected.getOptionCode())) {
                                message = option.getImgTitle();
                                break;
                            }
                        }
                        ToastUtils.showInfo(FormatUtils.getString(R.string.please_take_photo) + message);
                        return;
                    }
                }
            }
        }
        submitStore(title, address);
    }

    public void onAreaClick(View view) {
        // The picker and its listener are created once and reused on later clicks.
        if (areaPicker == null) {
            areaPicker = new AreaSelector(activity, null);
            areaPicker.setOnSelectListener(patternedOutputs -> {
                // List positions 0 to 3 map to province, city, county and district; missing levels
                // get an empty AreaEntity, e.g. two entries fill province and city while county
                // and district take the empty entity's name and id.
                int size = patternedOutputs == null ? 0 : patternedOutputs.size();

                AreaEntity areaEntity;
                if (size > 3) {
                    areaEntity = patternedOutputs.get(3).getData();
                } else {
                    areaEntity = new AreaEntity();
                }
                postStore.setDistrict(areaEntity.getName());
                postStore.setDistrictId(areaEntity.getId());

                if (size > 2) {
                    areaEntity = patternedOutputs.get(2).getData();
                } else {
                    areaEntity = new AreaEntity();
                }
                postStore.setCounty(areaEntity.getName());
                postStore.setCountyId(areaEntity.getId());

                if (size > 1) {
                    areaEntity = patternedOutputs.get(1).getData();
                } else {
                    areaEntity = new AreaEntity();
                }
                postStore.setCity(areaEntity.getName());
                postStore.setCityId(areaEntity.getId());

                if (size > 0) {
                    areaEntity = patternedOutputs.get(0).getData();
                } else {
                    areaEntity = new AreaEntity();
                }
                postStore.setProvince(areaEntity.getName());
                postStore.setProvinceId(areaEntity.getId());

                // Built from postStore after all four levels are set; with fewer than four levels
                // the trailing parts come from the empty entities before trimming.
                String area = String.format("%s %s %s %s", postStore.getProvince(), postStore.getCity(),
                        postStore.getCounty(), postStore.getDistrict());
                areaText.set(area.trim());
            });
        }

        // Preselects only while no area text is shown, which after loadStoreData or a complete
        // conversion no longer holds.
        if (currentArea != null && FormatUtils.isEmpty(areaText.get())) {
            areaPicker.setSelectedIds(currentArea.provinceId, currentArea.cityId, currentArea.countyId, currentArea.districtId);
        }

        // Asks for a refresh when a location conversion left the area incomplete; with no
        // currentArea no refresh is requested.
        areaPicker.showPickerWithRefresh(currentArea != null && !currentArea.completelyConvert);
    }

    /**
     * Copies into the existing list, so a null or empty argument leaves it empty, then raises a
     * data-binding property change.
     */
    public void setOptionGroups(List<StoreOptionGroup> optionGroups) {
        this.optionGroups.clear();
        if (optionGroups != null && !optionGroups.isEmpty()) {
            this.optionGroups.addAll(optionGroups);
        }
        notifyPropertyChanged(24);
    }

    /**
     * Replaces the whole request object, but only the head photo is pushed to the bound fields;
     * areaText, titleText and addressText keep their values.
     */
    public void setPostStore(PostStoreLibrary postStore) {
        this.postStore = postStore;
        headPhotoUrl.set(postStore.getHeadPhoto());
    }

    /**
     * Static binding helper; the RecyclerView must already have a StoreOptionGroupAdapter, or the
     * cast fails.
     */
    public static void bindOptionGroups(RecyclerView recyclerView, List<StoreOptionGroup> optionGroups) {
        ((StoreOptionGroupAdapter) recyclerView.getAdapter()).setOptionGroups(optionGroups);
    }

}
