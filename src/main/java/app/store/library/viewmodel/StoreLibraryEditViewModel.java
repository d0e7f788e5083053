/*
 * Drives a store-library edit form: it holds the in-store photo, the option groups fetched from
 * the visit API and the answers collected for them, then validates everything and publishes the
 * filled payload on RxBus. The constructor seeds the photo and a hint from the logged-in user,
 * installs the store through updateLibrary, starts the option-group request and subscribes to
 * StoreOptionHolder bus events, which add or replace answers. onTakePhotoClick asks for camera
 * permission and records a capture file path, and uploadPhoto later compresses that file and makes
 * it the photo. submit checks the photo, each group and the agreement flag in that order before
 * posting.
 */
package app.store.library.viewmodel;

import android.Manifest;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.account.viewmodel.LoginViewModel;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.StorageFiles;
import app.helper.StoreLibraryParams;
import app.helper.StoreOptionHolder;
import app.helper.ToastUtils;
import com.orhanobut.logger.Logger;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.permission.RxPermissions;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.account.User;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroupDataBean;
import com.telveto.salesman.ui.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoreLibraryEditViewModel extends BaseObservable implements Stateful {

    /**
     * Path of the file handed to the camera. It stays null until onTakePhotoClick creates a file,
     * and uploadPhoto does nothing while it is null.
     */
    private String photoPath;
    private BaseActivity context;
    /**
     * Outgoing payload. uploadPhoto and submit write into it, and updateLibrary replaces it only
     * when the store id changes.
     */
    private PostStoreLibrary postLibrary;
    /**
     * The same list instance is returned by getOptionGroups and refilled in place by
     * setOptionGroups, so a holder of the reference sees later loads.
     */
    private List<StoreOptionGroup> optionGroups = new ArrayList<>();
    private LoadingDialog progressDialog;

    /**
     * Answers bound to the view. The bus handler keeps one entry per option code by removing the
     * first match before adding.
     */
    public ObservableArrayList<StoreOptionCollected> collectedOptions = new ObservableArrayList<>();

    /**
     * Taken from StoreLibraryViewModel.getEditableFlag(). While it is false, onTakePhotoClick
     * shows no camera flow.
     */
    public ObservableBoolean photoEnabled = StoreLibraryViewModel.getEditableFlag();
    public ObservableField<String> photoUrl = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean();
    /**
     * Flipped by toggleAgreement. submit refuses to post until it is true.
     */
    public ObservableBoolean agreed = new ObservableBoolean();
    public ObservableField<StoreLibrary> libraryState = new ObservableField<>();
    public ObservableField<String> negotiateHint = new ObservableField<>();

    /**
     * updateLibrary does the real setup here, because libraryState is still null on this first
     * call. That sets libraryState, postLibrary, the photo and the collected options before the
     * network load and the bus subscription start.
     */
    public StoreLibraryEditViewModel(BaseActivity context, StoreLibrary library, PostStoreLibrary postLibrary) {
        this.context = context;
        progressDialog = new LoadingDialog(context);
        progressDialog.setCancelable(false);
        photoUrl.set(library.getIndoorPhoto());
        User user = LoginViewModel.getCurrentUser();
        // A missing user leaves the name in the hint as an empty string.
        negotiateHint.set(FormatUtils.getString(R.string.library_route_sales_man_negotiate, user == null ? "" : user.getName()));
        updateLibrary(library, postLibrary);
        loadOptionGroups();
        observeCollectedOptions();
    }

    /**
     * Unwraps the response, stops at activity DESTROY, keeps only the enabled groups and hands
     * them to setOptionGroups. On error the ErrorConsumer callback sets loading to true.
     */
    private void loadOptionGroups() {
        Api.INSTANCE.getVisitApi()
                .getInStoreOptions(false)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(context.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    // The dialog was made non-cancelable in the constructor, so the form is
                    // blocked from subscribe until doOnTerminate dismisses it on success or error.
                    progressDialog.show();
                    loading.set(false);
                })
                .doOnTerminate(progressDialog::dismiss)
                .map(StoreOptionGroupDataBean::getEnableOptionGroupList)
                .subscribe(this::setOptionGroups, new ErrorConsumer(throwable -> loading.set(true)));
    }

    /**
     * Each StoreOptionHolder posted on RxBus with a non-null option is merged into
     * collectedOptions until the activity is destroyed.
     */
    private void observeCollectedOptions() {
        RxBus.getInstance().toObservable(StoreOptionHolder.class)
                .compose(RxLifecycle.bindUntilEvent(context.lifecycle(), ActivityEvent.DESTROY))
                .filter(optionHolder -> optionHolder.option != null)
                .subscribe(optionHolder -> {
                    for (StoreOptionCollected option : collectedOptions) {
                        if (option.getOptionCode().equals(optionHolder.option.getOptionCode())) {
                            collectedOptions.remove(option);
                            // The break is required: removing inside a for-each and then
                            // continuing would throw ConcurrentModificationException on the next
                            // step.
                            break;
                        }
                    }
                    // The new answer is appended, so an edited option moves to the end of the
                    // list.
                    collectedOptions.add(optionHolder.option);
                }, throwable -> Logger.e("--->%s", throwable));
    }

    /**
     * This is a no-op when the incoming store id matches the current one, so a repeat call for the
     * same store keeps the in-progress edits and answers.
     */
    public void updateLibrary(StoreLibrary library, PostStoreLibrary postLibrary) {
        if (libraryState.get() == null || libraryState.get().getStoreId() != library.getStoreId()) {
            libraryState.set(library);
            this.postLibrary = postLibrary;
            photoUrl.set(libraryState.get().getIndoorPhoto());
            setCollectedOptions(postLibrary.getStoreOptionDataList());
        }
    }

    /**
     * The photo is compressed on the io scheduler, and a null or zero-length result becomes an
     * error. On the main thread the file's local absolute path becomes photoUrl and is copied into
     * postLibrary. Every failure ends in the same error toast.
     */
    public void uploadPhoto(int storeId) {
        if (photoPath == null) {
            return;
        }
        Observable.just(photoPath)
                .subscribeOn(Schedulers.io())
                .flatMap(path -> {
                    File compressed = StorageFiles.compressImage(path, 1024, 1024, 512 * 1024, true);
                    if (compressed == null || compressed.length() == 0) {
                        return Observable.error(new Throwable("拍照出错"));
                    }
                    return Observable.just(compressed);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadFile -> {
                    if (uploadFile != null) {
                        photoUrl.set(uploadFile.getAbsolutePath());
                        postLibrary.setIndoorPhoto(photoUrl.get());
                    } else {
                        ToastUtils.showError("拍照出错");
                    }
                }, throwable -> ToastUtils.showError("拍照出错"));
    }

    public List<StoreOptionGroup> getOptionGroups() {
        return optionGroups;
    }

    /**
     * Checks run in a fixed order: photo, then each group in load order, then the agreement. The
     * first failure shows a toast and returns, so nothing is posted until every check passes.
     */
    public void submit(String contacts, String contactTel) {
        if (FormatUtils.isEmpty(photoUrl.get())) {
            ToastUtils.showInfo(R.string.store_info_need_upload_panoramic_photo);
            return;
        }
        for (StoreOptionGroup group : optionGroups) {
            // For a required input group, every option needs an entry. The lookup uses indexOf
            // with a fresh StoreOptionCollected(group, option), so it depends on that class's
            // equals. A found entry with empty content fails as well.
            if (group.isInputType() && group.isRequired()) {
                for (StoreOption option : group.getOptionList()) {
                    int index = collectedOptions.indexOf(new StoreOptionCollected(group, option));
                    if (index < 0) {
                        ToastUtils.showToast(option.getInputHint());
                        return;
                    }
                    StoreOptionCollected collected = collectedOptions.get(index);
                    if (collected != null && FormatUtils.isEmpty(collected.getContent())) {
                        ToastUtils.showToast(option.getInputHint());
                        return;
                    }
                }
            }
            // For a required choice group, any one answer carrying the group code is enough.
            if (group.isOptType() && group.isRequired()) {
                boolean hasFound = false;
                for (StoreOptionCollected collected : collectedOptions) {
                    if (group.getGroupCode().equals(collected.getGroupCode())) {
                        hasFound = true;
                        break;
                    }
                }
                if (!hasFound) {
                    ToastUtils.showToast(FormatUtils.getString(R.string.please_select) + group.getGroupTitle());
                    return;
                }
            }
            // For an image group, all answers with the group code are gathered. An empty set fails
            // only if the group is required, while any gathered answer with empty content always
            // fails.
            if (group.isImgType()) {
                List<StoreOptionCollected> collected = new ArrayList<>();
                for (StoreOptionCollected option : collectedOptions) {
                    if (group.getGroupCode().equals(option.getGroupCode())) {
                        collected.add(option);
                    }
                }
                if (collected.isEmpty() && group.isRequired()) {
                    ToastUtils.showToast(FormatUtils.getString(R.string.please_select) + group.getGroupTitle());
                    return;
                }
                for (StoreOptionCollected option : collected) {
                    if (FormatUtils.isEmpty(option.getContent())) {
                        // The prompt uses the matching option's imgTitle and falls back to the
                        // group title when no option code matches.
                        String optionTitle = group.getGroupTitle();
                        for (StoreOption temp : group.getOptionList()) {
                            if (temp.getOptionCode().equals(option.getOptionCode())) {
                                optionTitle = temp.getImgTitle();
                                break;
                            }
                        }
                        ToastUtils.showToast(FormatUtils.getString(R.string.please_take_photo) + optionTitle);
                        return;
                    }
                }
            }

        }
        if (!agreed.get()) {
            ToastUtils.showInfo(R.string.library_route_sales_man_negotiate_toast);
            return;
        }
        // The payload is filled only after all checks pass, then posted together with the current
        // library.
        postLibrary.setIndoorPhoto(photoUrl.get());
        postLibrary.fullOfContactsAndTel(contacts, contactTel);
        postLibrary.fullOfOption(collectedOptions);
        RxBus.getInstance().post(new StoreLibraryParams(libraryState.get(), postLibrary, 3));
    }

    public void toggleAgreement(View v) {
        agreed.set(!agreed.get());
    }

    /**
     * A null or empty argument leaves the list empty. The list is still cleared and the binding
     * notified either way.
     */
    public void setOptionGroups(List<StoreOptionGroup> optionGroups) {
        this.optionGroups.clear();
        if (optionGroups != null && !optionGroups.isEmpty()) {
            this.optionGroups.addAll(optionGroups);
        }
        // binding id of the option groups property
        notifyPropertyChanged(24);
    }

    /**
     * A store under check is rejected first. When photoEnabled is false the click does nothing.
     */
    public void onTakePhotoClick(View v) {
        if (libraryState.get().isChecking()) {
            ToastUtils.showInfo(R.string.store_is_checking);
            return;
        }
        if (photoEnabled.get()) {
            new RxPermissions(context).request(new String[]{Manifest.permission.CAMERA}).subscribe(granted -> {
                if (!granted) {
                    // On denial, a non-cancelable dialog offers a button that opens the app
                    // settings screen.
                    AlertDialog.Builder oftenAlertDialog = new AlertDialog.Builder(context);
                    oftenAlertDialog.setCancelable(false);
                    oftenAlertDialog.setMessage(R.string.need_camera_prompt);
                    oftenAlertDialog.setPositiveButton(R.string.go_to_setting, (dialog, which) -> ActivityNavigator.openAppSettings(context, 1537));
                    oftenAlertDialog.setNegativeButton(R.string.cancel, null);
                    AlertDialog dialog = oftenAlertDialog.create();
                    dialog.show();
                } else {
                    File photoFile = StorageFiles.createImageFile("zskx_store_photo");
                    // photoPath is reset before the file is created, so a failed creation leaves
                    // uploadPhoto as a no-op rather than reusing an older path.
                    photoPath = null;
                    if (photoFile != null) {
                        photoPath = photoFile.getAbsolutePath();
                        ActivityNavigator.captureImage(context, photoFile, 1283);
                    } else {
                        ToastUtils.showError("检查不到内存卡，无法拍照");
                    }
                }
            });
        }
    }

    /**
     * The list is replaced wholesale by a clear followed by addAll, which produces two list-change
     * notifications for bound views.
     */
    public void setCollectedOptions(List<StoreOptionCollected> collectedOptions) {
        this.collectedOptions.clear();
        this.collectedOptions.addAll(collectedOptions);
    }

}
