/*
 * Runs the startup gate. requestPermissions asks for phone state, storage and location. A refusal
 * offers app settings or exit; approval runs the version check, which test and debug builds skip.
 * The check either shows VersionUpdater's dialog or calls verifyUserAndEnter, which auto-logs in
 * and opens login, a weak-password prompt or the homepage. Each path that opens login or the
 * homepage finishes this activity.
 */
package app.ui.update;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import app.account.viewmodel.LoginViewModel;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import b.f.a.h.app.AppInitializer;
import app.net.api.ErrorConsumer;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.VersionDataBean;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.VersionUpdater;

public class UpdateFlow {
   AppCompatActivity activity;

    public UpdateFlow(AppCompatActivity activity) {
        this.activity = activity;
    }

    private void checkVersion() {
        Observable<VersionDataBean> observable = VersionUpdater.fetchVersion();
        Consumer<VersionDataBean> onSuccess = versionData -> {
            // The app continues when compareVersions against "3.33.5" gives 0 or less. It also
            // continues when no check is required and the running version is reported as
            // supported.
            boolean isCurrentVersionLatest = FormatUtils.compareVersions(versionData.getLastVersion(), "3.33.5") <= 0;
            boolean checkRequired = VersionUpdater.shouldCheckUpdate(versionData.getLastVersion(), false);
            if (isCurrentVersionLatest || (!checkRequired && versionData.isCurrentVersionSupport())) {
                verifyUserAndEnter();
            } else {
                VersionUpdater.showUpdateDialog(activity, versionData,
                        new UpdateDialogCallback(this));
            }
        };
        // A failed fetch is reported silently and still proceeds to the login checks.
        ErrorConsumer onError = new ErrorConsumer(throwable -> verifyUserAndEnter());
        onError.silent();
        observable.subscribe(onSuccess, onError);
    }

    final void verifyUserAndEnter() {
        LoginViewModel.autoLogin().subscribe(userBean -> {
            // A null result, a missing user or a disabled user all go to login.
            if (userBean == null || userBean.getUser() == null || !userBean.getUser().isUserEnable()) {
                ActivityNavigator.openLogin(activity, false);
                activity.finish();
            } else if (userBean.isWeakPassword()) {
                // This case leaves the activity open: the dialog's cancel finishes it, and its
                // other button opens the password change screen.
                showWeakPasswordDialog();
            } else {
                ActivityNavigator.openHomepage(activity, false);
                activity.finish();
            }
        }, new ErrorConsumer(throwable -> {
            // An auto-login error also falls back to the login screen.
            ActivityNavigator.openLogin(activity, false);
            activity.finish();
        }));
    }

    public void showWeakPasswordDialog() {
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setMessage("密码强度过低,请立即修改");
        messageDialog.setLeftButton(R.string.cancel, v -> activity.finish());
        messageDialog.setRightButton("去修改", v -> ActivityNavigator.openModifyPassword(activity, true));
        messageDialog.show();
    }


    public void requestPermissions() {
        app.permission.RxPermissions permissions = new app.permission.RxPermissions(activity);
        permissions.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (!granted) {
                showPermissionDenied("快销专员需要知道设备状态、访问内存卡保存数据、获取位置匹配数据");
            }else {
                // Test and debug builds skip the version check.
                if (AppInitializer.isTest() || AppInitializer.isDebug()) {
                    verifyUserAndEnter();
                } else {
                    checkVersion();
                }
            }

        });
    }

    private void showPermissionDenied(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.go_to_setting, (dialog, which) -> {
            // The dialog cannot be cancelled, so the user must choose settings, opened with
            // request code 4097, or exit.
            ActivityNavigator.openAppSettings(activity, 4097);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            AppInitializer.exitApp();
        });
        builder.create().show();
    }


}
