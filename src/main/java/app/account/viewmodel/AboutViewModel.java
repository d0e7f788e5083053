package app.account.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.ToastUtils;
import app.helper.rx.RxUtils;
import app.net.api.ErrorConsumer;
import b.f.a.h.app.AppInitializer;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.account.User;
import com.telveto.salesman.model.bean.commom.VersionDataBean;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.VersionUpdater;
import com.telveto.salesman.util.upgrade.ApkDownloader;

/**
 * 我的 tab: the signed-in salesman, the app version with the update check, and logout.
 */
public class AboutViewModel extends BaseObservable {

    public ObservableField<String> mobileText = new ObservableField<>();
    public ObservableField<String> userNameText = new ObservableField<>();
    public ObservableField<String> appVersionText = new ObservableField<>();
    public ObservableBoolean isUpdateAvailable = new ObservableBoolean();
    public ObservableBoolean isChecking = new ObservableBoolean();

    private BaseActivity activity;
    private Disposable versionDisposable;

    public AboutViewModel(BaseActivity activity) {
        this.activity = activity;
        User user = LoginViewModel.getCurrentUser();
        userNameText.set(user.getName());
        mobileText.set(user.getMobile());
        appVersionText.set("V3.33.5");
        // A quiet check marks a newer version; the dialog comes only from onUpdateClick.
        checkVersion(false);
    }

    /**
     * 账号信息
     */
    public void openContact(View view) {
        ActivityNavigator.openAccountSettings(activity);
    }

    /**
     * The app's download QR code.
     */
    public void openAbout(View view) {
        ActivityNavigator.openAppQRCode(activity, false);
    }

    /**
     * 检查更新: a newer version opens the update dialog, otherwise a toast says this one is the
     * latest. Taps during a running check are ignored.
     */
    public void onUpdateClick(View view) {
        if (isChecking.get()) {
            return;
        }
        checkVersion(true);
    }

    /**
     * 退出登录, after a confirmation: clears the session and opens the login screen in a new task.
     */
    public void refreshHomepage(View view) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText("确定退出登录？");
        dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        dialog.setRightButton(R.string.sure, v -> {
            AppInitializer.logout();
            ActivityNavigator.openLoginClearTask(activity);
            activity.finish();
        });
        dialog.show();
    }

    public void cancelVersionRequest() {
        RxUtils.dispose(versionDisposable);
        isChecking.set(false);
    }

    private void checkVersion(boolean showResult) {
        RxUtils.dispose(versionDisposable);
        ErrorConsumer onError = new ErrorConsumer(e -> isChecking.set(false));
        if (!showResult) {
            onError.silent();
        }
        versionDisposable = VersionUpdater.fetchVersion()
                .doOnSubscribe(disposable -> isChecking.set(true))
                .subscribe(version -> {
                    isChecking.set(false);
                    isUpdateAvailable.set(VersionUpdater.shouldCheckUpdate(version.getLastVersion(), true));
                    if (showResult) {
                        showUpdate(activity, version);
                    }
                }, onError);
    }

    /**
     * A version newer than this one opens the update dialog, whose download runs through
     * ApkDownloader; otherwise a toast says this one is the latest.
     */
    static void showUpdate(BaseActivity activity, VersionDataBean version) {
        if (!VersionUpdater.shouldCheckUpdate(version.getLastVersion(), true)) {
            ToastUtils.showInfo("已是最新版本");
            return;
        }
        VersionUpdater.showUpdateDialog(activity, version, new VersionUpdater.UpdateCallback() {
            @Override
            public void onUpdateConfirmed() {
            }

            @Override
            public void onDownloadLinkClicked(String downloadLink) {
                ApkDownloader downloader = ApkDownloader.create(activity);
                downloader.setAutoInstall(true);
                downloader.setShowDialog(true);
                downloader.start(downloadLink);
            }
        });
    }
}
