package app.account.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.ToastUtils;
import app.net.api.ErrorConsumer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.model.bean.account.User;
import com.telveto.salesman.module.account.view.AccountSettingsActivity;
import com.telveto.salesman.ui.VersionUpdater;

import java.io.File;
import java.util.Locale;

/**
 * 账号设置: the salesman's name, phone and email, the app version and the size of the app's cache.
 * Phone and email are bound on their own screens (request codes 1025 and 1026); the activity puts
 * their results into mobile and email.
 */
public class AccountInfoViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> version = new ObservableField<>();
    public ObservableField<String> cacheSize = new ObservableField<>();

    private AccountSettingsActivity activity;

    public AccountInfoViewModel(AccountSettingsActivity activity) {
        this.activity = activity;
        User user = LoginViewModel.getCurrentUser();
        title.set(user.getName());
        mobile.set(user.getMobile());
        email.set(user.getEmail());
        version.set("V3.33.5");
        cacheSize.set(formatSize(sizeOf(activity.getCacheDir()) + sizeOf(activity.getExternalCacheDir())));
    }

    /**
     * 检查更新
     */
    public void setClickAboutVersion(View view) {
        VersionUpdater.fetchVersion()
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(dataBean -> AboutViewModel.showUpdate(activity, dataBean), new ErrorConsumer());
    }

    /**
     * 隐私政策
     */
    public void setClickPrivacy(View view) {
        ActivityNavigator.openPrivacyPolicy(activity);
    }

    /**
     * 绑定邮箱; the address comes back under "email_number".
     */
    public void setClickCheckoutEs(View view) {
        ActivityNavigator.openBindEmailForResult(activity, 1026);
    }

    /**
     * 绑定手机; the number comes back under "phone_number".
     */
    public void setClickComplaint(View view) {
        ActivityNavigator.openBindPhoneForResult(activity, 1025);
    }

    /**
     * 清除缓存: empties the app's internal and external cache folders.
     */
    public void setClickCleanCache(View view) {
        deleteContents(activity.getCacheDir());
        deleteContents(activity.getExternalCacheDir());
        cacheSize.set(formatSize(sizeOf(activity.getCacheDir()) + sizeOf(activity.getExternalCacheDir())));
        ToastUtils.showSuccess("缓存已清除");
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * e.g. 512 gives "512B", 1536 "1.50KB", 3145728 "3.00MB".
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024L) {
            return String.format(Locale.CHINA, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", bytes / (1024.0 * 1024.0));
    }
}
