/*
 * Drives a multi-step store library form inside StoreLibraryActivity, using RxBus events to move
 * between steps and to capture photos. A StoreLibraryParams event stores the incoming library and
 * post body, then shows the next step or, at step 3, submits. A StoreOptionSelection event
 * remembers the chosen option and, once camera permission is granted, launches capture into a new
 * file. uploadCameraPhoto later compresses that file and posts the option back as a
 * StoreOptionHolder. Submitting uploads any local photos, saves the store, re-reads it and then
 * either offers account creation or finishes.
 */
package app.store.library.viewmodel;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.helper.ActivityNavigator;
import app.helper.CountHolder;
import app.helper.ImageUtils;
import app.helper.LongHolder;
import app.helper.RxBus;
import app.helper.StorageFiles;
import app.helper.StoreLibraryParams;
import app.helper.StoreOptionHolder;
import app.helper.StoreOptionSelection;
import app.helper.ToastUtils;
import b.f.a.h.app.ActivityStack;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;
import app.permission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.SalesApplication;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.image.PostPictureDataBean;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.module.store.collection.view.StoreLibraryActivity;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreLibraryViewModel extends BaseObservable implements Stateful {
    /**
     * True for stores waiting to open or with an empty status; onStepClick then starts at step 0
     * instead of step 1.
     */
    public ObservableBoolean waitOpen = new ObservableBoolean();
    /**
     * Step currently shown. navigateToStep sets it before showing the fragment, onPrevClick steps
     * back from it, and onNextClick posts it.
     */
    public ObservableInt stepIndex = new ObservableInt();
    /**
     * The same ObservableBoolean is shared through the application cache, so every instance sees
     * one flag until clearEditableFlag drops it.
     */
    public ObservableBoolean libraryEditable = getEditableFlag();

    private LoadingDialog loadingDialog;
    private Store store;
    private StoreLibrary library;
    private PostStoreLibrary postLibrary = new PostStoreLibrary(1);
    private StoreLibraryActivity activity;
    private StoreOptionCollected option;
    /**
     * Absolute path of the file handed to the camera. It is set just before capture and read by
     * uploadCameraPhoto; null means nothing is waiting to be processed.
     */
    private String photoPath;

    public StoreLibraryViewModel(StoreLibraryActivity activity, Store store) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(R.string.deal);
        this.store = store;
        postLibrary = new PostStoreLibrary(1);
        // Starting library built from the store's id and status. The first StoreLibraryParams
        // event replaces it.
        library = new StoreLibrary(store.getStoreId(), store.getStoreStatus());
        waitOpen.set(store.isWaitOpen() || store.isEmptyStoreStatus());
        bindEvents();
    }

    /**
     * Creates the flag with true on first use and caches it under a fixed key, so later calls
     * return that same instance. After clearEditableFlag removes the key, the next call creates a
     * fresh true flag. Whatever is cached under the key must be an ObservableBoolean for the cast
     * to hold.
     */
    public static ObservableBoolean getEditableFlag() {
        final String flag = "is_store_library_editable";
        ObservableBoolean editable = (ObservableBoolean) SalesApplication.getCache(flag);
        if (editable == null) {
            editable = new ObservableBoolean(true);
            SalesApplication.putCache(flag, editable);
        }
        return editable;
    }

    /**
     * Two requests run in sequence: save, then re-read. The save sends the postLibrary field,
     * which is the same object preparePostLibrary emits. After it succeeds, the saved store id is
     * posted on the bus as a LongHolder before the store is fetched again.
     */
    private void submitLibrary() {
        preparePostLibrary()
                .flatMap(postStoreLibrary -> Api.INSTANCE.getVisitApi().saveStore(postLibrary).compose(new UnwrapTransformer<>()))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(visitLibrarySubmit -> {
                    final long storeId = visitLibrarySubmit.getStore().getStoreId();
                    RxBus.getInstance().post(new LongHolder(storeId));
                    // The save has already succeeded, so a failure of the follow-up fetch is not
                    // reported. Instead it falls back to the success dialog for the store the save
                    // returned.
                    ErrorConsumer errorConsumer = new ErrorConsumer(throwable -> {
                        loadingDialog.dismiss();
                        showSubmitSuccessDialog(visitLibrarySubmit.getStore());
                    });
                    errorConsumer.silent();
                    Api.INSTANCE.getVisitApi().getStore(storeId).compose(new UnwrapTransformer<>())
                            .doOnSubscribe(disposable -> loadingDialog.show())
                            .doOnTerminate(loadingDialog::dismiss)
                            .subscribe(sp -> {
                                loadingDialog.dismiss();
                                // The re-read store decides the ending: with the account button
                                // enabled the user is offered account creation, otherwise a toast
                                // is shown and the screen closes.
                                if (sp.isDisplayAccountButton()) {
                                    showSubmitSuccessDialog(sp.getStore());
                                } else {
                                    ToastUtils.showSuccess(R.string.submit_success);
                                    activity.finish();
                                }
                            }, errorConsumer);
                }, new ErrorConsumer());
    }

    /**
     * Local photos are recognised by the marker in their path and collected from the head photo,
     * the indoor photo and each option's content. Each of these must be non-null, since contains
     * is called on them. With no local photos, the values are reduced to file names at once;
     * otherwise they are uploaded first and rewritten from the results.
     */
    private Observable<PostStoreLibrary> preparePostLibrary() {
        String headPhoto = postLibrary.getHeadPhoto();
        String indoorPhoto = postLibrary.getIndoorPhoto();
        List<StoreOptionCollected> collectedList = postLibrary.getStoreOptionDataList();

        List<String> paths = new ArrayList<>();
        if (headPhoto.contains("zskx_img_")) {
            paths.add(headPhoto);
        }
        if (indoorPhoto.contains("zskx_img_")) {
            paths.add(indoorPhoto);
        }
        for (StoreOptionCollected option : collectedList) {
            String content = option.getContent();
            if (content.contains("zskx_img_")) {
                paths.add(option.getContent());
            }
        }

        Observable<PostStoreLibrary> ob;
        // Head and indoor photos are always reduced through getFileName, while option contents are
        // reduced only when they start with "http".
        if (paths.isEmpty()) {//没有待上传的本地图片
            postLibrary.setHeadPhoto(StorageFiles.getFileName(headPhoto));
            postLibrary.setIndoorPhoto(StorageFiles.getFileName(indoorPhoto));
            for (StoreOptionCollected option : collectedList) {
                String content = option.getContent();
                if (content.startsWith("http")) {
                    option.setContent(StorageFiles.getFileName(option.getContent()));
                }
            }
            ob = Observable.just(postLibrary);
        } else {
            ob = ImageUtils.uploadPaths(paths)
                    .doOnNext(postPictureDataBeans -> {
                        for (PostPictureDataBean picture : postPictureDataBeans) {
                            String originPhoto = picture.getOriginPhoto();
                            String photoUrl = picture.getPhotoUrl();
                            // Matching uses the original head and indoor strings captured above,
                            // not values already rewritten. A picture that matches the head or
                            // indoor photo is not applied to options because of the continue.
                            if (headPhoto.contains(originPhoto)) {
                                postLibrary.setHeadPhoto(photoUrl);
                                continue;
                            }
                            if (indoorPhoto.contains(originPhoto)) {
                                postLibrary.setIndoorPhoto(photoUrl);
                                continue;
                            }
                            for (StoreOptionCollected option : collectedList) {
                                String content = option.getContent();
                                if (content.contains(originPhoto)) {
                                    option.setContent(photoUrl);
                                }
                            }
                        }
                        // Once every uploaded URL has been placed, the same file-name reduction as
                        // the no-upload branch runs, so the server receives names in both cases.
                        postLibrary.setHeadPhoto(StorageFiles.getFileName(postLibrary.getHeadPhoto()));
                        postLibrary.setIndoorPhoto(StorageFiles.getFileName(postLibrary.getIndoorPhoto()));
                        for (StoreOptionCollected option : collectedList) {
                            String content = option.getContent();
                            if (content.startsWith("http")) {
                                option.setContent(StorageFiles.getFileName(option.getContent()));
                            }
                        }
                        // Only this upload branch calls fullOfOption with the collected list.
                        postLibrary.fullOfOption(collectedList);
                        // Local files are deleted only here, after the upload emitted. If the
                        // upload fails, doOnNext never runs and the files stay on disk.
                        for (String path : paths) {
                            StorageFiles.deletePath(path);
                        }
                    }).flatMap(postPictureDataBeans -> Observable.just(postLibrary));
        }
        return ob;
    }

    /**
     * Both subscriptions end when the activity reaches DESTROY. The isFinishing checks also drop
     * events that arrive while it is closing.
     */
    private void bindEvents() {
        RxBus.getInstance().toObservable(StoreLibraryParams.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(params -> {
                    if (activity == null || activity.isFinishing()) return;
                    library = params.storeLibrary;
                    postLibrary = params.postStoreLibrary;
                    int index = params.index;
                    // the last step submits instead of moving on
                    if (index == 3) {
                        submitLibrary();
                        return;
                    }
                    // Any other index moves one step on, e.g. index 1 shows step 2, with the
                    // received library and post body handed over in a Bundle.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store_library", library);
                    bundle.putSerializable("post_store_library", postLibrary);
                    navigateToStep(index + 1, bundle);
                }, throwable -> {
                    Logger.d("跳转出错：%s", throwable.getMessage());
                });
        RxBus.getInstance().toObservable(StoreOptionSelection.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(selection -> {
                    if (activity == null || activity.isFinishing()) return;
                    // The option is recorded before the checks below, so it is replaced even when
                    // the tap is rejected; uploadCameraPhoto fills whichever option came last.
                    this.option = selection.option;
                    if (library.isChecking()) {
                        ToastUtils.showWarning(R.string.store_is_checking);
                        return;
                    }
                    // A library that is not editable ignores the tap without a message, unlike the
                    // checking case above.
                    if (!libraryEditable.get()) return;
                    new RxPermissions(activity)
                            .request(new String[]{Manifest.permission.CAMERA})
                            .subscribe(granted -> {
                                if (!granted) {
                                    AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
                                    mDialog.setCancelable(false);
                                    mDialog.setMessage(R.string.need_camera_prompt);
                                    mDialog.setPositiveButton(R.string.go_to_setting, (dialog, which) -> ActivityNavigator.openAppSettings(activity, 1537));
                                    mDialog.setNegativeButton(R.string.cancel, null);
                                    mDialog.create().show();
                                } else {
                                    File file = StorageFiles.createImageFile("zskx_store_photo");
                                    // photoPath is cleared first, so a failed file creation leaves
                                    // uploadCameraPhoto with nothing to do.
                                    photoPath = null;
                                    if (file != null) {
                                        photoPath = file.getAbsolutePath();
                                        ActivityNavigator.captureImage(activity, file, 1282);
                                    } else {
                                        ToastUtils.showError("检查不到内存卡，无法拍照");
                                    }
                                }
                            });
                }, throwable -> {
                    Logger.d("跳转出错：%s", throwable.getMessage());
                });
    }

    /**
     * Confirming posts a fresh library with index 0, which the bindEvents handler turns into a
     * move to step 1. The dialog is attached to the top activity on ActivityStack.
     */
    public void onEnterAccountClick(View view) {
        MessageDialog dialog = new MessageDialog(
                ActivityStack.getInstance().peekActivity());
        dialog.setTitle(R.string.library_enter_account_over);
        dialog.setLeftButton(R.string.cancel, null);
        dialog.setRightButton(R.string.sure, view1 -> {
            RxBus.getInstance().post(new StoreLibraryParams(
                    new StoreLibrary(store.getStoreId(), store.getStoreStatus()),
                    postLibrary, 0));
        });
        dialog.show();
    }

    /**
     * Opens the first step with the store, library and post body. It starts at step 0 only when
     * waitOpen is set, otherwise at step 1.
     */
    public void onStepClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("store", store);
        bundle.putSerializable("store_library", library);
        bundle.putSerializable("post_store_library", postLibrary);
        navigateToStep(waitOpen.get() ? 0 : 1, bundle);
    }

    public void onPlaceholderClick(View view) {
    }

    /**
     * Moves back one step without a Bundle.
     */
    public void onPrevClick(View view) {
        int index = stepIndex.get();
        --index;
        navigateToStep(index, null);
    }

    /**
     * This does not navigate. It only posts the current index as a CountHolder; a forward move
     * happens when a StoreLibraryParams event reaches bindEvents.
     */
    public void onNextClick(View view) {
        int index = stepIndex.get();
        RxBus.getInstance().post(new CountHolder(index));
    }

    /**
     * Asks for confirmation only while the shared flag is editable; otherwise the screen closes at
     * once.
     */
    public void onCloseClick() {
        ObservableBoolean editable = getEditableFlag();
        if (editable.get()) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setCancelable(false);
            dialog.setTitle(R.string.library_edit_prompt);
            dialog.setLeftButton(R.string.cancel, null);
            dialog.setRightButton(R.string.sure, view -> activity.finish());
            dialog.show();
        } else {
            activity.finish();
        }
    }

    /**
     * Does nothing unless a capture path and an option are both set. Compression runs on the io
     * scheduler, and a null or zero-length result becomes an error that shows the photo-error
     * toast. On success the option's content becomes the compressed file's path and the option is
     * posted back as a StoreOptionHolder.
     */
    public void uploadCameraPhoto() {
        if (photoPath == null || option == null) return;
        Logger.d("--->拍照成功:%s", photoPath);
        Observable.just(photoPath)
                .subscribeOn(Schedulers.io())
                .flatMap(path -> {
                    File file = StorageFiles.compressImage(path,
                            1024,
                            1024,
                            524288, true);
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
                        option.setContent(path);
                        RxBus.getInstance().post(new StoreOptionHolder(option));
                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, throwable -> ToastUtils.showError("拍照出错"));
    }

    /**
     * Only the cache entry is removed; this instance's libraryEditable field still holds the old
     * object.
     */
    public void clearEditableFlag() {
        SalesApplication.removeCache("is_store_library_editable");
    }

    /**
     * stepIndex is updated before the fragment is shown, so onPrevClick and onNextClick read the
     * step now on screen.
     */
    private void navigateToStep(int index, Bundle bundle) {
        stepIndex.set(index);
        activity.showFragment(index, bundle);
    }

    /**
     * Cannot be cancelled, and both buttons close the screen. Making an account first opens
     * account creation for the given library.
     */
    private void showSubmitSuccessDialog(StoreLibrary storeLibrary) {
        MessageDialog dialog = new MessageDialog(
                ActivityStack.getInstance().peekActivity());
        dialog.setCancelable(false);
        dialog.setTitle(R.string.submit_success);
        dialog.setMessageFormat(R.string.library_store_make_account);
        dialog.setLeftButton(R.string.not_thank, view -> activity.finish());
        dialog.setRightButton(R.string.make_a_account, view -> {
            ActivityNavigator.openMakeAccount(activity, storeLibrary);
            activity.finish();
        });
        dialog.show();
    }
}
