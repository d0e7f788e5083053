/*
 * Backs a screen for editing a store's library record. It holds the StoreLibrary being shown and
 * the PostStoreLibrary draft that will be sent, exposes both through data-binding observables, and
 * loads the option groups from the visit API when constructed. A capture starts from an RxBus
 * StoreOptionSelection event or from openCamera: it asks for the camera permission, creates an
 * image file and launches the camera. The host later calls onPhotoTaken or handlePhotoResult to
 * compress that file and store its path. submit validates the form, and after a confirm dialog
 * uploads local images and saves the store; confirmAndFinish instead hands both objects back to
 * the calling activity.
 */
package app.store.library.edit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import app.account.viewmodel.LoginViewModel;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ImageUtils;
import app.helper.RxBus;
import app.helper.StorageFiles;
import app.helper.StoreOptionSelection;
import app.helper.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.permission.RxPermissions;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.account.User;
import com.telveto.salesman.model.bean.image.PostPictureDataBean;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroupDataBean;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo event, option load and submit streams are bound to the host's DESTROY event, so their
 * callbacks stop once the activity is destroyed.
 */
public class StoreLibraryEditViewModel extends BaseObservable implements Stateful {
    /**
     * Set from the RxBus event before the camera starts. onPhotoTaken later writes the compressed
     * file path into it and adds it to collectedOptions.
     */
    private StoreOptionCollected selectedPhotoOption;
    private BaseActivity host;
    /**
     * One list instance is cleared and refilled by setOptionGroups, so a reference taken from
     * getOptionGroups stays current.
     */
    private List<StoreOptionGroup> optionGroups = new ArrayList<>();
    /**
     * Draft that submit and confirmAndFinish fill from the form. It is replaced whenever
     * bindLibrary runs.
     */
    private PostStoreLibrary postLibrary;
    private LoadingDialog progressHelper;
    /**
     * Path of the file handed to the camera. It is reset to null before each attempt, so a failed
     * file creation leaves no stale path for the result handlers.
     */
    private String photoPath;
    /**
     * Chooses the success message and the next screen after a successful save.
     */
    private boolean matchMode;

    public ObservableArrayList<StoreOptionCollected> collectedOptions = new ObservableArrayList<>();
    /**
     * Its negation is passed as the flag of the option group request.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableField<String> indoorPhoto = new ObservableField<>();
    /**
     * Cleared when the option load starts and set to true only by the load error handler.
     */
    public ObservableBoolean loading = new ObservableBoolean();
    /**
     * submit refuses to go on while this is false.
     */
    public ObservableBoolean salesManConfirm = new ObservableBoolean();
    public ObservableField<StoreLibrary> library = new ObservableField<>();

    public ObservableField<String> negotiateHint = new ObservableField<>();

    public StoreLibraryEditViewModel(BaseActivity host, StoreLibrary library,
                                     PostStoreLibrary postLibrary, boolean enabled,
                                     boolean matchMode) {
        this.host = host;
        this.enabled.set(enabled);

        // An empty phone number falls back to the account value, so the tel field starts filled.
        if (TextUtils.isEmpty(library.getTel())) {
            library.setTel(library.getAccount());
        }

        this.matchMode = matchMode;
        // Not cancelable, so the user cannot dismiss it while a load or submit is running.
        LoadingDialog loadingDialog = new LoadingDialog(host);
        loadingDialog.setCancelable(false);
        progressHelper = loadingDialog;


        // bindLibrary below sets this again, from the library's own indoor photo.
        indoorPhoto.set(postLibrary.getIndoorPhoto());

        User user = LoginViewModel.getCurrentUser();
        // With no logged-in user, the hint is formatted with an empty name instead of failing.
        negotiateHint.set(FormatUtils.getString(R.string.library_route_sales_man_negotiate, user == null ? "" : user.getName()));

        // Must run before anything can call submit or confirmAndFinish, because both dereference
        // postLibrary.
        bindLibrary(library, postLibrary);

        loadOptionGroups();

        observeTakePhotoEvent();
    }

    private void observeTakePhotoEvent() {
        // Only events whose expanded flag is true start a capture.
        RxBus.getInstance().toObservable(StoreOptionSelection.class)
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .filter(event -> event.expanded)
                .subscribe(event -> {
                    // Skips events that arrive while the activity is finishing, so no dialog or
                    // camera launch is attempted on a closing screen.
                    if (host == null || host.isFinishing())
                    {
                        return;
                    }

                    // Recorded before the permission request so the later result knows which
                    // option the photo belongs to.
                    selectedPhotoOption = event.option;
                    RxPermissions rxPermissions = new RxPermissions(host);
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                // On denial a non-cancelable dialog offers a jump to the app
                                // settings; nothing else changes.
                                if (!granted) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                                    builder.setCancelable(false);
                                    builder.setMessage(R.string.need_camera_prompt);
                                    builder.setPositiveButton(R.string.go_to_setting, (dialog, which) -> ActivityNavigator.openAppSettings(host, 1537));
                                    builder.setNegativeButton(R.string.cancel, null);
                                    builder.create().show();
                                } else {
                                    // A null file means nothing could be created to write to.
                                    // photoPath then stays null, so onPhotoTaken returns without
                                    // work.
                                    File image = StorageFiles.createImageFile("zskx_store_photo");
                                    photoPath = null;
                                    if (image != null) {
                                        photoPath = image.getAbsolutePath();
                                        // This request code differs from the one openCamera uses,
                                        // so the two kinds of capture can be told apart by their
                                        // results.
                                        ActivityNavigator.captureImage(host, image, 1282);
                                    } else {
                                        ToastUtils.showError("检查不到内存卡，无法拍照");
                                    }
                                }
                            });
                }, throwable -> Logger.d("跳转出错：%s", throwable.getMessage()));
    }

    /**
     * Casts whatever adapter is set, so the RecyclerView must already hold a
     * StoreOptionGroupAdapter; it only passes the list along.
     */
    public static void bindOptionGroups(RecyclerView rv, List<StoreOptionGroup> optionGroups) {
        StoreOptionGroupAdapter adapter = (StoreOptionGroupAdapter) rv.getAdapter();
        adapter.setOptionGroups(optionGroups);
    }

    /**
     * Checks run in a fixed order and stop at the first problem with a toast: the indoor photo,
     * then each option group, then the salesman checkbox. Only then are contacts, tel and options
     * copied into the draft and the confirm dialog shown.
     */
    public void submit(String contacts, String tel) {

        // 门店资料逻辑
        if (FormatUtils.isEmpty(indoorPhoto.get())) {
            ToastUtils.showInfo(R.string.store_info_need_upload_panoramic_photo);
            return;
        }

        for (StoreOptionGroup optionGroup : optionGroups) {
            // Every option of a required input group must exist in collectedOptions, found through
            // StoreOptionCollected equality, and must have non-empty content. Either failure shows
            // that option's input hint.
            if (optionGroup.isInputType() && optionGroup.isRequired()) {
                for (StoreOption option1 : optionGroup.getOptionList()) {
                    StoreOptionCollected option2 = new StoreOptionCollected(optionGroup, option1);
                    int index = collectedOptions.indexOf(option2);
                    if (index < 0) {
                        ToastUtils.showInfo(option1.getInputHint());
                        return;
                    }

                    option2 = collectedOptions.get(index);
                    if (option2 != null && FormatUtils.isEmpty(option2.getContent())) {
                        ToastUtils.showInfo(option1.getInputHint());
                        return;
                    }
                }
            }

            // A required choice group passes if at least one collected option carries its group
            // code.
            if (optionGroup.isOptType() && optionGroup.isRequired()) {
                boolean selectOneOption = false;
                for (StoreOptionCollected option2 : collectedOptions) {
                    if (optionGroup.getGroupCode().equals(option2.getGroupCode())) {
                        selectOneOption = true;
                        break;
                    }
                }

                if (!selectOneOption) {
                    ToastUtils.showInfo(FormatUtils.getString(R.string.please_select) + optionGroup.getGroupTitle());
                    return;
                }
            }

            // Image groups are checked even when not required. Any collected image without content
            // blocks submission, and a required group needs at least one entry.
            if (optionGroup.isImgType()) {
                List<StoreOptionCollected> options = new ArrayList<>();
                for (StoreOptionCollected option : collectedOptions) {
                    if (optionGroup.getGroupCode().equals(option.getGroupCode())) {
                        options.add(option);
                    }
                }

                if (options.isEmpty() && optionGroup.isRequired()) {
                    ToastUtils.showInfo(FormatUtils.getString(R.string.please_select) + optionGroup.getGroupTitle());
                    return;
                }

                for (StoreOptionCollected option : options) {
                    if (FormatUtils.isEmpty(option.getContent())) {
                        // Defaults to the group title and is replaced by the matching option's
                        // image title. For example, if a group has options A and B and the
                        // collected B is empty, the toast names B's image title.
                        String imgTitle = optionGroup.getGroupTitle();
                        for (StoreOption option10 : optionGroup.getOptionList()) {
                            if (option10.getOptionCode().equals(option.getOptionCode())) {
                                imgTitle = option10.getImgTitle();
                                break;
                            }
                        }

                        ToastUtils.showInfo(FormatUtils.getString(R.string.please_take_photo) + imgTitle);
                        return;
                    }
                }
            }

        } // end for.

        // 勾选业代协商
        if (!salesManConfirm.get()) {
            // Reached only after every group passed.
            ToastUtils.showInfo(R.string.library_route_sales_man_negotiate_toast);
            return;
        }

        // The draft gets the form values here, but saving starts only when the dialog's right
        // button is tapped.
        postLibrary.fullOfContactsAndTel(contacts, tel);
        postLibrary.fullOfOption(collectedOptions);
        MessageDialog dialog = new MessageDialog(host);
        dialog.setMessage("确认提交门店信息，并关联普查门店和老板账号？");
        dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        dialog.setRightButton(R.string.sure, view -> submitLibrary());
        dialog.show();
    }

    /**
     * Replaces both shown objects and derives indoorPhoto, the checkbox and collectedOptions from
     * them. collectedOptions becomes a separate list holding the same option objects.
     */
    public void bindLibrary(StoreLibrary library, PostStoreLibrary postLibrary) {
        this.library.set(library);
        this.postLibrary = postLibrary;
        this.indoorPhoto.set(library.getIndoorPhoto());

        salesManConfirm.set(postLibrary.isSalesManConfirm());

        setCollectedOptions(postLibrary.getStoreOptionDataList());
    }

    private void loadOptionGroups() {
        // Keeps only the enabled option group list from the unwrapped response and passes it to
        // setOptionGroups. The loading dialog covers the request from subscribe until it
        // terminates.
        Api.INSTANCE.getVisitApi().getInStoreOptions(!enabled.get())
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    progressHelper.show();
                    loading.set(false);
                })
                .doOnTerminate(progressHelper::dismiss)
                .map(StoreOptionGroupDataBean::getEnableOptionGroupList)
                .subscribe(this::setOptionGroups, new ErrorConsumer(throwable -> loading.set(true)));
    }

    /**
     * Builds a fresh PostStoreLibrary that carries the draft's account info. Any photo or option
     * content containing the local image marker counts as a file still to upload. The head photo
     * and indoor photo are read without null checks, so the draft must have both.
     */
    private Observable<PostStoreLibrary> prepareSubmitLibrary() {
        PostStoreLibrary postLibrary = new PostStoreLibrary(1)
                .fullOfAccountInfo(this.postLibrary);

        String headPhoto = this.postLibrary.getHeadPhoto();
        String indoorPhoto = this.postLibrary.getIndoorPhoto();

        List<StoreOptionCollected> storeOptionDataList = this.postLibrary.getStoreOptionDataList();

        List<String> uploadPaths = new ArrayList<>();
        if (headPhoto.contains("zskx_img_")) {
            uploadPaths.add(headPhoto);
        }

        if (indoorPhoto.contains("zskx_img_")) {
            uploadPaths.add(indoorPhoto);
        }

        for (StoreOptionCollected option : storeOptionDataList) {
            if (option.getContent().contains("zskx_img_")) {
                uploadPaths.add(option.getContent());
            }
        }

        Observable<PostStoreLibrary> observable;
        // Example: if the head photo, indoor photo and all options already hold URLs, nothing is
        // uploaded. Each http content is reduced to its file name on a clone, so the draft itself
        // keeps the full URLs.
        if (uploadPaths.isEmpty()) {
            postLibrary.setHeadPhoto(StorageFiles.getFileName(headPhoto));
            postLibrary.setIndoorPhoto(StorageFiles.getFileName(indoorPhoto));
            List<StoreOptionCollected> options = new ArrayList<>();
            for (StoreOptionCollected option : storeOptionDataList) {
                // Cloning keeps the file-name rewrite out of the draft's own option objects.
                StoreOptionCollected collected = option.cloneObject();
                if (collected.getContent().startsWith("http")) {
                    collected.setContent(StorageFiles.getFileName(collected.getContent()));
                }
                options.add(collected);
            }
            postLibrary.fullOfOption(options);
            observable = Observable.just(postLibrary);
        } else {
            // 先上传图片，再传门店资料
            observable = ImageUtils.uploadPaths(uploadPaths)
                    .doOnNext(postPictureDataBeans -> {
                        // Each uploaded picture is matched back by its original path: first the
                        // head photo, then the indoor photo, otherwise every option whose content
                        // contains it. Unlike the no-upload branch, this writes the returned URLs
                        // into the draft itself.
                        for (PostPictureDataBean dataBean : postPictureDataBeans) {
                            String originPhoto = dataBean.getOriginPhoto();
                            String photoUrl = dataBean.getPhotoUrl();
                            if (headPhoto.contains(originPhoto)) {
                                this.postLibrary.setHeadPhoto(photoUrl);
                            } else if (indoorPhoto.contains(originPhoto)) {
                                this.postLibrary.setIndoorPhoto(photoUrl);
                            } else {
                                for (StoreOptionCollected option : storeOptionDataList) {
                                    if (option.getContent().contains(originPhoto)) {
                                        option.setContent(photoUrl);
                                    }
                                }
                            }
                        }

                        // The draft now holds URLs for the uploaded files, so a later submit finds
                        // nothing local for those paths. The request object then gets file names
                        // built from them.
                        this.postLibrary.fullOfOption(storeOptionDataList);
                        postLibrary.setHeadPhoto(StorageFiles.getFileName(this.postLibrary.getHeadPhoto()));
                        postLibrary.setIndoorPhoto(StorageFiles.getFileName(this.postLibrary.getIndoorPhoto()));
                        List<StoreOptionCollected> options = new ArrayList<>();
                        for (StoreOptionCollected option : storeOptionDataList) {
                            StoreOptionCollected collected = option.cloneObject();
                            if (collected.getContent().startsWith("http")) {
                                collected.setContent(StorageFiles.getFileName(collected.getContent()));
                            }
                            options.add(collected);
                        }
                        postLibrary.fullOfOption(options);

                        // Local files are deleted only after the draft has been rewritten, and
                        // before saveStore is called.
                        for (String path : uploadPaths) {
                            StorageFiles.deletePath(path);
                        }
                    })
                    .flatMap(postPictureDataBeans -> Observable.just(postLibrary));
        }

        return observable;
    }

    /**
     * saveStore runs only after preparation emits, so a failed upload means no save. The loading
     * dialog spans the whole chain, and errors go to ErrorConsumer.
     */
    private void submitLibrary() {
        prepareSubmitLibrary()
                .flatMap(postLibrary -> Api.INSTANCE.getVisitApi().saveStore(postLibrary)
                        .compose(new UnwrapTransformer<>()))
                .doOnSubscribe(disposable -> progressHelper.show())
                .doOnTerminate(progressHelper::dismiss)
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(result -> {
                    progressHelper.dismiss();

                    // Match mode opens the survey detail for the related store id; otherwise the
                    // add-to-area screen opens with the store id.
                    if (matchMode) {
                        ToastUtils.showSuccess(R.string.match_submit_success);
                        ActivityNavigator.openStoreSurveyDetail(host, postLibrary.getInterrelateStoreId());
                    } else {
                        ToastUtils.showSuccess(R.string.submit_success);
                        ActivityNavigator.openAddToArea(host, postLibrary.getStoreId());
                    }

                }, new ErrorConsumer());
    }

    public List<StoreOptionGroup> getOptionGroups() {
        return optionGroups;
    }

    /**
     * Null or empty input leaves the list empty. The notify call tells data binding that a bound
     * property changed.
     */
    public void setOptionGroups(List<StoreOptionGroup> groups) {
        optionGroups.clear();
        if (groups != null && !groups.isEmpty()) {
            optionGroups.addAll(groups);
        }

        notifyPropertyChanged(24);
    }

    /**
     * Replaces every entry with the given ones, so the argument must not be null. Clearing and
     * adding fire the observable list's change callbacks.
     */
    public void setCollectedOptions(List<StoreOptionCollected> collected) {
        collectedOptions.clear();
        collectedOptions.addAll(collected);
    }


    /**
     * Needs both a pending path and a selected option. It compresses the file on an io thread,
     * then on the main thread puts the option into collectedOptions.
     */
    public void onPhotoTaken() {
        if (photoPath == null || selectedPhotoOption == null) {
            return;
        }

        Logger.d("--->拍照成功:%s", photoPath);
        Observable.just(photoPath)
                .subscribeOn(Schedulers.io())
                .flatMap(path -> {
                    // A null or zero-length result becomes an error, which shows the same toast as
                    // any other failure in the chain.
                    File result = StorageFiles.compressImage(path, 800, 800, 393216, true);
                    if (result == null || result.length() == 0L) {
                        return Observable.error(new Throwable("拍照出错"));
                    }
                    return Observable.just(result);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        selectedPhotoOption.setContent(path);

                        // Removes at most the first entry with the same option code before adding,
                        // so retaking a photo leaves a single entry. The break right after remove
                        // stops iteration over the changed list.
                        for (StoreOptionCollected option : collectedOptions) {
                            if (option.getOptionCode().equals(selectedPhotoOption.getOptionCode())) {
                                collectedOptions.remove(option);
                                break;
                            }
                        }
                        Logger.d("---->拍照成功返回:%s", selectedPhotoOption);
                        collectedOptions.add(selectedPhotoOption);
                    } else {
                        ToastUtils.showError("拍照出错");
                    }

                }, throwable -> ToastUtils.showError("拍照出错"));
    }

    /**
     * Flips the checkbox state that submit and confirmAndFinish read.
     */
    public void onSalesManToggle(View view) {
        salesManConfirm.set(!salesManConfirm.get());
    }

    /**
     * Saves the current form into both objects without any of submit's checks. It then returns
     * them as RESULT_OK extras and finishes the activity.
     */
    public void confirmAndFinish(String contacts, String tel) {

        postLibrary.fullOfOption(collectedOptions);
        postLibrary.fullOfContactsAndTel(contacts, tel);
        postLibrary.setSalesManConfirm(salesManConfirm.get());


        library.get().setContacts(contacts);
        library.get().setTel(tel);
        // Copies the draft's indoor photo back so the returned library matches what was captured.
        library.get().setIndoorPhoto(postLibrary.getIndoorPhoto());

        Intent data = new Intent();
        data.putExtra("store_library", library.get());
        data.putExtra("store_post_library", postLibrary);
        host.setResult(Activity.RESULT_OK, data);
        host.finish();
    }

    /**
     * Same permission and file flow as the RxBus handler, but for the indoor photo, and it leaves
     * selectedPhotoOption untouched.
     */
    public void openCamera(View view) {
        RxPermissions rxPermissions = new RxPermissions(host);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (!granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(host);
                        builder.setCancelable(false);
                        builder.setMessage(R.string.need_camera_prompt);
                        builder.setPositiveButton(R.string.go_to_setting, (dialog, which) -> ActivityNavigator.openAppSettings(host, 1537));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    } else {
                        File image = StorageFiles.createImageFile("zskx_store_photo");
                        photoPath = null;
                        if (image != null) {
                            photoPath = image.getAbsolutePath();
                            ActivityNavigator.captureImage(host, image, 1283);
                        } else {
                            ToastUtils.showError("检查不到内存卡，无法拍照");
                        }
                    }
                });
    }

    public void handlePhotoResult(int result) {
        // A local copy, so the stream works on the path as it was when the result arrived.
        String photoPath = this.photoPath;
        if (photoPath == null) {
            return;
        }

        Observable.just(photoPath)
                .subscribeOn(Schedulers.io())
                .flatMap(path -> {
                    // Same compression and empty-file check as onPhotoTaken.
                    File result1 = StorageFiles.compressImage(path, 800, 800, 393216, true);
                    if (result1 == null || result1.length() == 0L) {
                        return Observable.error(new Throwable("拍照出错"));
                    }

                    return Observable.just(result1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null) {
                        // Updates both the bound field and the draft, so submit's indoor-photo
                        // check and the later upload both see the new local path.
                        indoorPhoto.set(file.getAbsolutePath());
                        postLibrary.setIndoorPhoto(indoorPhoto.get());
                    } else {
                        ToastUtils.showError("拍照出错");
                    }

                }, throwable -> ToastUtils.showError("拍照出错"));
    }
}
