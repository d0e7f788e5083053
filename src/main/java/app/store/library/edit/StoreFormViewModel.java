/*
 * Backs a data-bound form for creating or editing a store record and hands the filled form to an
 * address screen. The constructor starts listening for option photo requests and then loads the
 * enabled option groups, plus the existing store when an id is present, into observable fields.
 * The user sets chain-store status, an area, a head photo and option answers; each camera flow
 * records the capture file in photoPath, and addTakenPhoto or compressHeadPhoto compresses that
 * file off the main thread once the capture returns. checkAndSubmit validates area, head photo and
 * required option groups in order before copying the form into PostStoreLibrary and navigating.
 * Static helpers at the end update a TextInputLayout error, a drawee placeholder and a
 * RecyclerView adapter's groups.
 */
package app.store.library.edit;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import store.presenter.AreaSelector;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.helper.StoreOptionSelection;
import app.helper.StorageFiles;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;
import app.helper.RxBus;
import app.helper.ScreenUtils;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.Preferences;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.RxLifecycle;
import com.google.android.material.textfield.TextInputLayout;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.RxZipModel;
import com.telveto.salesman.model.bean.store.AreaEntity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibraryDataBean;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroupDataBean;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;
import com.telveto.salesman.module.store.register.view.StoreFullInfoOutStoreActivity;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.LoadingDialog;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Stateful through the loading flag: it turns false when a load starts and true only
 * when a load fails, which is the state in which reload is meant to be offered.
 */
public class StoreFormViewModel extends BaseObservable implements Stateful {
    private StoreFullInfoOutStoreActivity activity;

    /**
     * Replaced by each loadData call, either with the fetched store or with a new one titled from
     * preferences, and by setStoreData.
     */
    public ObservableField<StoreLibrary> storeLibrary = new ObservableField<>();
    public ObservableField<String> headPhoto = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    /**
     * True loads the store at storeId and requests options with a false flag; false loads
     * interrelateStoreId and passes true.
     */
    public ObservableBoolean createMode = new ObservableBoolean(true);
    /**
     * -1 means no answer yet; onChainStoreNo and onChainStoreYes set 0 and 1.
     */
    public ObservableInt chainStore = new ObservableInt(-1);

    /**
     * Set when the fetched store carries a non-empty error-check address and cleared only by a
     * picker selection; while set, checkAndSubmit refuses to continue.
     */
    public ObservableBoolean areaError = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean();

    /**
     * Answers gathered for option groups; a retaken photo replaces the earlier entry with the same
     * option code instead of adding a second one.
     */
    public ObservableArrayList<StoreOptionCollected> collectedOptions = new ObservableArrayList<>();

    /**
     * Created on the first showAreaPicker call and reused afterwards, so its listener is
     * registered once.
     */
    private AreaSelector areaPicker;
    private List<StoreOptionGroup> optionGroups = new ArrayList<>();

    /**
     * Payload built up across the screen and passed on at submit; setStoreData can replace it
     * wholesale.
     */
    private PostStoreLibrary postStoreLibrary;
    private long storeId;
    private long interrelateStoreId;
    private String account;
    private LoadingDialog loadingDialog;

    /**
     * Not read here except to forward it unchanged to the address screen.
     */
    private boolean storeFlag;

    /**
     * Option whose photo is being taken; set by the camera event and read by addTakenPhoto after
     * the capture returns.
     */
    private StoreOptionCollected selectedOption;

    /**
     * Uses activity.lifecycle() while subscribing to camera events, so activity must be non-null;
     * loadData then shows the loading dialog at once.
     */
    public StoreFormViewModel(StoreFullInfoOutStoreActivity activity, long storeId,long interrelateStoreId, String account, boolean createMode, boolean storeFlag) {
        this.createMode.set(createMode);
        this.activity = activity;
        postStoreLibrary = new PostStoreLibrary(1);

        // Not cancelable, so the user cannot dismiss it while the requests are running;
        // doOnTerminate closes it on success or error.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        this.loadingDialog = loadingDialog;

        this.account = account;
        this.storeId = storeId;
        this.interrelateStoreId = interrelateStoreId;
        this.storeFlag = storeFlag;
        observeCameraEvent();

        loadData();
    }

    /**
     * Copies the form values into the payload and mirrors the address onto the displayed store,
     * then opens the address screen with both objects; nothing is sent to the server here.
     */
    private void submitStore(String name, String address) {
        this.postStoreLibrary.setAccount(account);
        this.postStoreLibrary.setTitle(name);
        this.postStoreLibrary.setAddress(address);
        this.postStoreLibrary.setStoreId(storeId);
        this.postStoreLibrary.setInterrelateStoreId(interrelateStoreId);
        storeLibrary.get().setAddress(address);
        this.postStoreLibrary.setStoreOptionDataList(collectedOptions);
        ActivityNavigator.openStoreFullInfoAddress(activity, storeLibrary.get(), postStoreLibrary, createMode.get(), storeFlag);
    }

    /**
     * The options request is always built; a store is fetched as well only when the chosen id is
     * positive.
     */
    private void loadData() {
        Observable<List<StoreOptionGroup>> observable = Api.INSTANCE.getVisitApi()
                .getOutStoreOptions(!createMode.get())
                .compose(new UnwrapTransformer<>())
                .map(StoreOptionGroupDataBean::getEnableOptionGroupList);

        // For example, in create mode with storeId 42 the store with id 42 is fetched; in edit
        // mode interrelateStoreId is used instead; an id of 0 or less takes the blank-store
        // branch.
        long id = createMode.get() ? storeId : interrelateStoreId;
        if (id > 0) {
            Observable<StoreLibraryDataBean> rxStoreLibrariesDataBean = Api.INSTANCE.getVisitApi()
                    .getStore(id)
                    .compose(new UnwrapTransformer<>());
            // zip emits only after both requests succeed; if either fails, the error consumer sets
            // loading true and nothing is bound.
            Observable.zip(observable, rxStoreLibrariesDataBean, RxZipModel.Model2::new)
                    .doOnSubscribe(disposable -> {
                        loadingDialog.show();
                        loading.set(false);
                    })
                    .doOnTerminate(loadingDialog::dismiss)
                    .subscribe(model -> {
                        StoreLibraryDataBean dataBean = model.getModel2();
                        StoreLibrary storeLibrary = dataBean.getStore();
                        // The fetched store is stamped with this screen's account and storeId,
                        // overriding the server values.
                        storeLibrary.setAccount(account);
                        storeLibrary.setStoreId(storeId);

                        // A store whose status is empty always shows chain-store as unset (-1);
                        // otherwise the server value is used, or -1 when it is null.
                        if (storeLibrary.isEmptyStoreStatus()) {
                            chainStore.set(-1);
                        } else {
                            chainStore.set(storeLibrary.getChainStore() == null ? -1 : storeLibrary.getChainStore());
                        }

                        headPhoto.set(storeLibrary.getHeadPhoto());

                        loading.set(false);
                        this.storeLibrary.set(storeLibrary);

                        headPhoto.set(storeLibrary.getHeadPhoto());
                        areaError.set(!FormatUtils.isEmpty(storeLibrary.getErrorCheckAddress()));

                        // Joins the four area levels with spaces, for example province P, city C,
                        // county N and district D give "P C N D"; trim only drops leading or
                        // trailing spaces.
                        StringBuilder addressBuilder = new StringBuilder();
                        addressBuilder.append(storeLibrary.getProvince());
                        addressBuilder.append(" ");
                        addressBuilder.append(storeLibrary.getCity());
                        addressBuilder.append(" ");
                        addressBuilder.append(storeLibrary.getCounty());
                        addressBuilder.append(" ");
                        addressBuilder.append(storeLibrary.getDistrict());
                        address.set(addressBuilder.toString().trim());

                        // Reads the store back from the field set just above, so the payload picks
                        // up the stamped account and store id.
                        postStoreLibrary.fullOfAccountInfo(StoreFormViewModel.this.storeLibrary.get());
                        chainStore.set(!storeLibrary.isEmptyStoreStatus() && storeLibrary.getChainStore() != null ? storeLibrary.getChainStore() : -1);

                        // Collected answers are filled before the groups, so the group change
                        // notification sees the answers already in place.
                        setCollectedOptions(dataBean.getStoreOptionDataList());
                        setOptionGroups(model.getModel1());
                    }, new ErrorConsumer((throwable) -> {
                        loading.set(true);
                    }));
        } else {
            // No existing store: a fresh record seeded with the saved store name, this screen's
            // account and storeId.
            StoreLibrary stockLibrary = new StoreLibrary();

            stockLibrary.setTitle(Preferences.getInstance().getString("create_store_name"));
            stockLibrary.setAccount(account);
            stockLibrary.setStoreId(storeId);

            storeLibrary.set(stockLibrary);

            // Only the option groups are fetched; the same dialog and loading handling applies.
            observable
                    .doOnSubscribe(disposable -> {
                        loadingDialog.show();
                        loading.set(false);
                    })
                    .doOnTerminate(loadingDialog::dismiss)
                    .subscribe(this::setOptionGroups, new ErrorConsumer((throwable) -> loading.set(true)));
        }
    }

    /**
     * Each StoreOptionSelection posted on RxBus with checked true starts a photo capture for that
     * option; the subscription ends when the activity is destroyed.
     */
    private void observeCameraEvent() {
        RxBus.getInstance().toObservable(StoreOptionSelection.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .filter((selection) -> selection.checked)
                .subscribe((selection) -> {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    // Stored before the permission prompt so addTakenPhoto still knows the option
                    // when the capture result comes back.
                    selectedOption = selection.option;

                    app.permission.RxPermissions rxPermissions = new app.permission.RxPermissions(activity);
                    rxPermissions.request(new String[]{Manifest.permission.CAMERA})
                            .subscribe(granted -> {
                                // On denial a non-cancelable dialog offers the app settings screen
                                // or cancel; no capture is started.
                                if (!granted) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setCancelable(false);
                                    builder.setMessage(R.string.need_camera_prompt);
                                    builder.setPositiveButton(R.string.go_to_setting, (dialog, which) -> {
                                        ActivityNavigator.openAppSettings(activity, 1537);
                                    });
                                    builder.setNegativeButton(R.string.cancel, null);
                                    builder.create().show();
                                } else {
                                    File photoFile = StorageFiles.createImageFile("app_store_photo");
                                    // Reset first so a failed file creation leaves no path from an
                                    // earlier capture.
                                    this.photoPath = null;
                                    if (photoFile != null) {
                                        this.photoPath = photoFile.getAbsolutePath();
                                        ActivityNavigator.captureImage(activity, photoFile, 1282);
                                    } else {
                                        // Shown when no image file could be created.
                                        ToastUtils.showError("检查不到内存卡，无法拍照");
                                    }
                                }
                            });
                }, throwable -> Logger.d("跳转出错：%s", throwable.getMessage()));
    }

    /**
     * Both the bound value and the payload are updated, so the choice survives into submitStore.
     */
    public void onChainStoreNo(View view) {
        chainStore.set(0);
        postStoreLibrary.setChainStore(0);
    }

    public void onChainStoreYes(View view) {
        chainStore.set(1);
        postStoreLibrary.setChainStore(1);
    }

    public List<StoreOptionGroup> getOptionGroups(){
        return this.optionGroups;
    }

    /**
     * Does nothing unless a capture path and a selected option are both present.
     */
    public void addTakenPhoto() {
        if (photoPath == null || selectedOption == null) {
            return;
        }
        Logger.d("--->拍照成功:%s", photoPath);

        Observable.just(photoPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                // compress the photo; a missing or empty result counts as failure
                .flatMap((photo) -> {
                    // Compression runs on the io scheduler with the bounds given here; a null or
                    // zero-length result is turned into an error, which the error handler reports
                    // with a toast.
                    File file = StorageFiles.compressImage(photo, 800, 800, 393216, true);
                    if (file == null || file.length() == 0) {
                        return Observable.error(new Throwable("拍照出错"));
                    } else {
                        return Observable.just(file);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((file) -> {
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        // The option's content becomes the compressed file path, which is what
                        // checkAndSubmit checks for image groups.
                        selectedOption.setContent(path);
                        // Removes at most one earlier entry with the same option code, then stops;
                        // breaking right after the removal keeps the for-each loop from continuing
                        // over a modified list.
                        for (StoreOptionCollected optionCollected : collectedOptions) {
                            if (optionCollected.getOptionCode().equals(selectedOption.getOptionCode())) {
                              collectedOptions.remove(optionCollected);
                                break;
                            }
                        }
                        Logger.d("---->拍照成功返回:%s", selectedOption);
                        // Adding the option triggers the observable list's change callbacks for
                        // bound views.
                        collectedOptions.add(selectedOption);

                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, (throwable) -> ToastUtils.showError("拍照出错"));
    }

    public void reload(View view) {
        loadData();
    }

    /**
     * Checks run in a fixed order, area error, head photo, then each group in list order, and the
     * first failure shows a toast and stops without submitting.
     */
    public void checkAndSubmit(String storeName, String detailAddress) {
        if (areaError.get()) {
            ToastUtils.showInfo(FormatUtils.getString(R.string.area_error) + FormatUtils.getString(R.string.area));
        } else if (FormatUtils.isEmpty(headPhoto.get())) {
            ToastUtils.showInfo(R.string.need_upload_header_photo);
        } else {
            for (StoreOptionGroup optionGroup : optionGroups) {
                // A required input group passes only if every one of its options has a matching
                // entry, found through the collected item's equality with one built from the group
                // and option.
                if (optionGroup.isInputType() && optionGroup.isRequired()) {
                    for (StoreOption option : optionGroup.getOptionList()) {
                        if (!collectedOptions.contains(new StoreOptionCollected(optionGroup, option))) {
                            ToastUtils.showInfo(option.getInputHint());
                            return;
                        }
                    }
                }

                // A required choice group passes as soon as any collected entry has the same group
                // code.
                if (optionGroup.isOptType() && optionGroup.isRequired()) {
                    boolean isSelected = false;
                    for (StoreOptionCollected collected : collectedOptions) {
                        if (optionGroup.getGroupCode().equals(collected.getGroupCode())) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (!isSelected) {
                        ToastUtils.showInfo(FormatUtils.getString(R.string.please_select) + optionGroup.getGroupTitle());
                        return;
                    }
                }

                // An image group fails when it is required and has no entries, or when any of its
                // entries has empty content.
                if (optionGroup.isImgType()) {
                    List<StoreOptionCollected> collectedList = new ArrayList<>();
                    for (StoreOptionCollected collected : collectedOptions) {
                        if (optionGroup.getGroupCode().equals(collected.getGroupCode())) {
                            collectedList.add(collected);
                        }
                    }
                    if (collectedList.isEmpty() && optionGroup.isRequired()) {
                        ToastUtils.showInfo(FormatUtils.getString(R.string.please_select)+ optionGroup.getGroupTitle());
                        return;
                    }

                    for (StoreOptionCollected collected : collectedList) {
                        if (FormatUtils.isEmpty(collected.getContent())) {
                            // The message names the option's image title when its code is found in
                            // the group, otherwise the group title.
                            String imgTitle = optionGroup.getGroupTitle();
                            for (StoreOption option : optionGroup.getOptionList()) {
                                if (option.getOptionCode().equals(collected.getOptionCode())) {
                                    imgTitle = option.getImgTitle();
                                    break;
                                }
                            }
                            ToastUtils.showInfo(FormatUtils.getString(R.string.please_take_photo) + imgTitle);
                            return;
                        }
                    }
                }
            }

            // Reached only when every group has passed.
            submitStore(storeName, detailAddress);
        }
    }

    /**
     * Shared by both capture flows; openCamera and the option camera event each overwrite it, and
     * the compress methods read whatever was written last.
     */
    private String photoPath;

    /**
     * Compresses the last captured file like addTakenPhoto, then stores the result as the head
     * photo in both the bound field and the payload.
     */
    public void compressHeadPhoto(int whichPhoto) {
        if (photoPath == null) {
            return;
        }
        Observable.just(photoPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap((photo) -> {
                    File file = StorageFiles.compressImage(photo, 800, 800, 393216, true);
                    if (file == null || file.length() == 0) {
                        return Observable.error(new Throwable("拍照出错"));
                    } else {
                        return Observable.just(file);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((file) -> {
                    if (file != null) {
                        headPhoto.set(file.getAbsolutePath());
                        postStoreLibrary.setHeadPhoto(headPhoto.get());
                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, (throwable) -> ToastUtils.showError("拍照出错"));
    }

    /**
     * Same permission and capture flow as the option camera event, with its own request code and
     * without setting selectedOption.
     */
    public void openCamera(View view) {
        app.permission.RxPermissions rxPermissions = new app.permission.RxPermissions(activity);
        rxPermissions.request(new String[]{Manifest.permission.CAMERA})
                .subscribe(granted -> {
                    if (!granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.need_camera_prompt);
                        builder.setPositiveButton(R.string.go_to_setting, (dialog, which) -> {
                            ActivityNavigator.openAppSettings(activity, 1537);
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    } else {
                        File photoFile = StorageFiles.createImageFile("app_store_photo");
                        photoPath = null;
                        if (photoFile != null) {
                            photoPath = photoFile.getAbsolutePath();
                            ActivityNavigator.captureImage(activity, photoFile, 1284);
                        } else {
                            ToastUtils.showError("检查不到内存卡，无法拍照");
                        }
                    }
                });
    }

    /**
     * Restores the screen from a given store and payload; the head photo and collected answers
     * come from the payload, not from the store.
     */
    public void setStoreData(StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary) {
        this.storeLibrary.set(storeLibrary);
        this.postStoreLibrary = postStoreLibrary;
        headPhoto.set(postStoreLibrary.getHeadPhoto());
        setCollectedOptions(postStoreLibrary.getStoreOptionDataList());
    }

    /**
     * The listener maps list index 0 to 3 onto province, city, county and district; missing levels
     * get an empty AreaEntity, so for a list of size 2 the county and district fields take an
     * empty entity's name and id.
     */
    public void showAreaPicker(View view) {
        if (areaPicker == null) {
            areaPicker = new AreaSelector(activity, storeLibrary.get());
            areaPicker.setOnSelectListener(list -> {
                int size = list == null ? 0 : list.size();
                AreaEntity item = size > 3 ? list.get(3).getData() : new AreaEntity();
                postStoreLibrary.setDistrict(item.getName());
                postStoreLibrary.setDistrictId(item.getId());
                item = size > 2 ? list.get(2).getData() : new AreaEntity();
                postStoreLibrary.setCounty(item.getName());
                postStoreLibrary.setCountyId(item.getId());
                item = size > 1 ? list.get(1).getData() : new AreaEntity();
                postStoreLibrary.setCity(item.getName());
                postStoreLibrary.setCityId(item.getId());
                item = size > 0 ? list.get(0).getData() : new AreaEntity();
                postStoreLibrary.setProvince(item.getName());
                postStoreLibrary.setProvinceId(item.getId());

                StringBuilder addressBuilder = new StringBuilder();
                addressBuilder.append(postStoreLibrary.getProvince());
                addressBuilder.append(" ");
                addressBuilder.append(postStoreLibrary.getCity());
                addressBuilder.append(" ");
                addressBuilder.append(postStoreLibrary.getCounty());
                addressBuilder.append(" ");
                addressBuilder.append(postStoreLibrary.getDistrict());
                address.set(addressBuilder.toString().trim());

                // A picked area clears the error, letting checkAndSubmit get past its first check.
                areaError.set(false);
            });
        }

        areaPicker.showPicker();
    }

    /**
     * Clears the list before adding, so the result holds exactly the given entries.
     */
    public void setCollectedOptions(List<StoreOptionCollected> collectedOptions) {
        this.collectedOptions.clear();
        this.collectedOptions.addAll(collectedOptions);
    }

    /**
     * A null or empty argument leaves the list empty; bound views are notified either way.
     */
    public void setOptionGroups(List<StoreOptionGroup> optionGroups) {
        this.optionGroups.clear();
        if (optionGroups != null && !optionGroups.isEmpty()) {
            this.optionGroups.addAll(optionGroups);
        }
        notifyPropertyChanged(24);
    }

    /**
     * An empty error turns the error display off; otherwise the error view is found and shifted
     * 35dp from the left, and a failure to find or pad it is only logged.
     */
    public static void setErrorText(TextInputLayout textInputLayout, String error) {
        if (FormatUtils.isEmpty(error)) {
            textInputLayout.setErrorEnabled(false);
        } else {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(error);
            try {
                TextView mErrorView = textInputLayout.findViewById(R.id.textinput_error);
                mErrorView.setPadding(ScreenUtils.dpToPx(35.0F), mErrorView.getPaddingTop(), mErrorView.getPaddingRight(), mErrorView.getPaddingBottom());
            } catch (Exception e) {
                Logger.d("e->%s", e.getMessage());
            }

        }
    }

    public static void setPlaceholder(EasySimpleDraweeView draweeView, String path) {
        if (draweeView != null && draweeView.getHierarchy() != null) {
            // An empty path selects the add-photo drawable as placeholder; any other path uses the
            // generic placeholder.
            draweeView.getHierarchy().setPlaceholderImage(ViewUtils.getDrawable(FormatUtils.isEmpty(path) ? R.drawable.icon_add_a_photo_c2 : R.drawable.place_holder_170_95));
        }
    }


    public static void setAdapterData(RecyclerView recyclerView, List<StoreOptionGroup> groups) {
        // The cast requires the RecyclerView to already have a StoreOptionGroupAdapter set.
        StoreOptionGroupAdapter adapter = (StoreOptionGroupAdapter)recyclerView.getAdapter();
        adapter.setOptionGroups(groups);
    }

}
