/*
 * Checks the server for a newer client release and asks the user to install it. fetchVersion
 * queries a lazily built Retrofit API on the IO scheduler and delivers the unwrapped version data
 * on the main thread. shouldCheckUpdate uses the reported version, a force flag and stored
 * preferences to decide whether to prompt, and showUpdateDialog builds the prompt. Closing the
 * prompt either exits the app, when the running version is unsupported, or saves the version and
 * time that shouldCheckUpdate reads to throttle later prompts.
 */
package com.telveto.salesman.ui;

import android.app.Activity;

import app.config.AppConfig;
import app.net.api.RetrofitFactory;
import api.ClientVersionApi;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ResourceManager;
import app.helper.ToastUtils;
import b.f.a.h.app.AppInitializer;

import io.reactivex.Observable;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.commom.VersionDataBean;

public class VersionUpdater {
    /**
     * Built on the first fetchVersion call and reused by later calls.
     */
    private static ClientVersionApi api;

    public static Observable<VersionDataBean> fetchVersion() {
        if (api == null) {
            api = RetrofitFactory.getInstance().createSnakeCaseBuilder(AppConfig.HOST_BASE_URL).build().create(ClientVersionApi.class);
        }
        return api.getLastClientVersion("android.salesman.client", "3.33.5")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(clientVersionBeanWrappedBean ->
                        Observable.just(clientVersionBeanWrappedBean.getData()));
    }

    public static void showUpdateDialog(Activity activity, VersionDataBean version, UpdateCallback callback) {
        // The APK link embeds the latest version name, e.g. lastVersion 3.40.0 gives
        // .../mobile/android/salesman/sample_salesman_3.40.0.apk under FILES_URL.
        String downloadLink = AppConfig.FILES_URL + "/mobile/android/salesman/sample_salesman_" + version.getLastVersion() + ".apk";
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessageFormat(R.string.update_version_msg);
        dialog.setTitleText(FormatUtils.getString(R.string.update_version_title, version.getLastVersion()));
        dialog.setMessage(version.getVersionMessage());
        // A callback, when given, handles the link itself; otherwise the link is opened through
        // ActivityNavigator.openUrlView.
        dialog.setRightButton(R.string.update_current, v -> {
            if (callback != null) {
                callback.onDownloadLinkClicked(downloadLink);
            } else {
                ActivityNavigator.openUrlView(activity, downloadLink);
            }
        });
        dialog.setLeftButton(R.string.update_web, v -> {
            ActivityNavigator.openUrlView(activity, downloadLink);
        }, false);
        dialog.setCloseListener(v -> {
            // An unsupported running version shows an error and exits; otherwise the version and
            // time are saved and the callback is told.
            if (!version.isCurrentVersionSupport()) {
                ToastUtils.showError(R.string.please_update_to_last_version);
                AppInitializer.exitApp();
            } else {
                saveCheckedVersion(version.getLastVersion());
                if (callback != null) {
                    callback.onUpdateConfirmed();
                }
            }
        });
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public static boolean shouldCheckUpdate(String version, boolean forceCheck) {
        // Empty versions, and any version that compareVersions ranks at or below the literal
        // 3.33.5, never prompt.
        if (FormatUtils.isEmpty(version) || FormatUtils.compareVersions(version, "3.33.5") <= 0) {
            return false;
        }

        // forceCheck skips the stored throttle but not the version test above.
        if (forceCheck) {
            return true;
        }

        String lastVersion = ResourceManager.Preferences.getInstance().getString("version_name", "");
        long lastCheckDate = ResourceManager.Preferences.getInstance().getLong("version_last_check_date", 0L);

        // Nothing has been saved yet by saveCheckedVersion, so prompt now.
        if (FormatUtils.isEmpty(lastVersion) || lastCheckDate == 0L) {
            return true;
        }

        // Skip the prompt if the last check was less than 8 hours ago
        if (System.currentTimeMillis() - lastCheckDate < 28800000L) {
            // 28800000 ms is 8 × 3600 × 1000; a check 3 hours after the last save returns false,
            // one 9 hours after returns true.
            return false;
        }

        return true;
    }

    private static void saveCheckedVersion(String savedVersion) {
        // An empty version is not saved, so the stored check time is left unchanged too.
        if (FormatUtils.isEmpty(savedVersion)) {
            return;
        }
        ResourceManager.Preferences.getInstance().putString("version_name", savedVersion);
        ResourceManager.Preferences.getInstance().putLong("version_last_check_date", System.currentTimeMillis());
    }

    public interface UpdateCallback {
        void onUpdateConfirmed();

        void onDownloadLinkClicked(String downloadLink);
    }
}
