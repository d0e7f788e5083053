/*
 * Sets up process-wide services and the account-dependent parts around login and logout. init
 * stores the application context, registers the activity tracking callbacks and routes RxJava
 * errors to the logger. It then starts image loading, the map SDK, crash reporting and logging in
 * that order. login gives crash reporting the stored login name and binds the push account. logout
 * clears the stored name, cookies and cache and unbinds push. getContext and every later step rely
 * on init having run first.
 */
package b.f.a.h.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.Logger;
import app.config.AppConfig;
import app.config.BuildType;
import app.net.api.HttpClientFactory;
import app.helper.Preferences;

import com.baidu.mapapi.SDKInitializer;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.telveto.salesman.R;
import com.telveto.salesman.app.SalesApplication;
import com.telveto.salesman.model.bean.account.User;

import io.fabric.sdk.android.Fabric;

/**
 * 应用初始化
 */
public class AppInitializer {
    private static Application application;

    private static void setUserInfo(User user) {
        if (user != null) {
            // Identifier and user name come from the stored "login_name" preference, not from
            // user, so that preference must be written before login() or both values will be the
            // empty default.
            String loginName = Preferences.getInstance().getString("login_name", "");
            Crashlytics.setUserIdentifier(loginName);
            // 不上报密码
            Crashlytics.setUserName(loginName);
            Crashlytics.setUserEmail(user.getEmail());
        }
    }

    public static Context getContext() {
        if (application == null) {
            // Thrown on any call made before init(), since application is only assigned there.
            throw new NullPointerException("请先调用init()方法");
        }
        return application;
    }

    public static boolean isRelease() {
        // Crash reporting and log output are both switched on this check.
        return AppConfig.BUILD_TYPE == BuildType.RELEASE;
    }

    public static boolean isTest() {
        return AppConfig.BUILD_TYPE == BuildType.TEST;
    }

    public static boolean isDebug() {
        return AppConfig.BUILD_TYPE == BuildType.DEBUG;
    }

    private static void initOptional() {
    }

    // 百度地图
    private static void initBaiduMap() {
        try {
            // Exceptions from the map SDK are printed and swallowed, so the remaining initializers
            // still run.
            SDKInitializer.initialize(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initCrashlytics() {
        Crashlytics.Builder builder = new Crashlytics.Builder();
        CrashlyticsCore.Builder coreBuilder = new CrashlyticsCore.Builder();
        // Reports are collected only in release builds; test and debug builds get a disabled core.
        coreBuilder.disabled(!isRelease());
        builder.core(coreBuilder.build());
        Crashlytics crashlytics = builder.build();
        Fabric.with(application, new com.crashlytics.android.answers.Answers(), crashlytics);
    }

    private static void initFresco() {
        Fresco.initialize(application);
    }

    private static void initLogInterceptor() {
        Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String message) {
                // Release版本不打印log
                return !AppInitializer.isRelease();
            }
        });
    }

    private static void initAll() {
        initFresco();
        initBaiduMap();
        initCrashlytics();
        initLogInterceptor();
        initOptional();
    }

    public static void logout() {
        // The name is read before it is removed because unbindPush needs it to delete the push
        // account.
        String loginName = Preferences.getInstance().getString("login_name");
        Preferences.getInstance().remove(new String[]{"login_name"});
        HttpClientFactory.clearCookies();

        SalesApplication.clearCache();
        AppInitializer.unbindPush(loginName);
    }

    /**
     * 应用初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
        // Registered before initAll so that activities created afterwards are tracked and counted.
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance().getLifecycleCallbacks());
        // 捕获rxjava异常
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> Logger.e("---->RxJavaPlugins:%s", throwable));

        initAll();
    }

    /**
     * 绑定推送账号
     */
    private static void bindPush(String account) {
        XGPushManager.bindAccount(application, account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // Success and failure both install the same notification builder, so the
                // notification icons apply whatever the bind result.
                Logger.d("-->xg token success：%s", XGPushConfig.getToken(application));
                // 显示通知时的logo和小图标
                XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
                builder.setLayoutIconId(R.drawable.icon_notification)
                        .setSmallIcon(R.drawable.icon_notification);
                XGPushManager.setDefaultNotificationBuilder(application, builder);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // 显示通知时的logo和小图标
                Logger.d("-->xg token fail %s,%s", errCode, msg);
                XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
                builder.setLayoutIconId(R.drawable.icon_notification)
                        .setSmallIcon(R.drawable.icon_notification);
                XGPushManager.setDefaultNotificationBuilder(application, builder);
            }
        });
    }

    /**
     * 解绑推送帐号
     */
    private static void unbindPush(String account) {
        XGPushManager.delAccount(application, account);
    }

    /**
     * 用户name、id、email设置
     */
    public static void login(User user) {
        if (user != null) {
            setUserInfo(user);
            // 绑定推送
            bindPush(user.getLoginName());
        }
    }

    public static void exitApp() {
        // Tracked activities are finished first. System.exit(0) does not return.
        // killBackgroundProcesses needs a permission and may throw SecurityException; the process
        // still exits after the error is logged.
        try {
            ActivityStack.getInstance().finishAll();
            ActivityManager activityMgr = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityMgr != null)
                activityMgr.killBackgroundProcesses(application.getPackageName());
            System.exit(0);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            String message = "app exit" + e.getMessage();
            Logger.e(e, "%s", message);
        }
        System.exit(0);
    }
}
