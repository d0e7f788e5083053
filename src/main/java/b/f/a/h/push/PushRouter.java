/*
 * Turns a push notification click or a URI string into an activity launch. routeFromPush reads the
 * notification's JSON custom content and passes its appPath to routeTo, which parses it and hands
 * the Uri to openUri. openUri checks the scheme, matches authority plus path against the route
 * table, and starts either the target activity or the homepage depending on whether ActivityStack
 * holds activities. buildIntent adds route-specific extras to the launched intent.
 */
package b.f.a.h.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import app.helper.ActivityNavigator;
import b.f.a.h.app.ActivityStack;

import com.tencent.android.tpush.XGPushClickedResult;
import com.telveto.salesman.module.achievement.view.SalesmanAchievementListActivity;
import com.telveto.salesman.module.homepage.view.HomepageActivity;
import com.telveto.salesman.module.ralvovia.view.RalvoViaListActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PushRouter {
    // 页面路由
    private final static Map<String, Class<? extends Activity>> routes = new HashMap<>();

    public static PushRouter getInstance() {
        return Holder.instance;
    }

    /**
     * replaceFirst treats prefix as a regex. Example: "ralvoViaList/42" with prefix
     * "ralvoViaList" gives "42". A value without "prefix/" comes back unchanged.
     */
    private String stripPrefix(String value, String prefix) {
        if (value.startsWith("/")) {
            return value.replaceFirst("/" + prefix + "/", "");
        } else {
            return value.replaceFirst(prefix + "/", "");
        }
    }

    /**
     * 推送跳转
     */
    public void routeFromPush(Context context, XGPushClickedResult clickedResult) {
        if (clickedResult == null) return;
        String jsonStr = clickedResult.getCustomContent();
        // A null result returns silently. Empty custom content goes through openUri with a null
        // Uri so that the empty-notification rules apply.
        if (TextUtils.isEmpty(jsonStr)) {
            // 没有自定义数据点击通知后打开首页
            openUri(context, (Uri) null);
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);
            // JSON without a non-empty appPath does nothing. The catch also covers exceptions
            // thrown while routing, which fall back to the homepage as well.
            if (!TextUtils.isEmpty(jsonObject.optString("appPath")))
                routeTo(context, jsonObject.optString("appPath"));
        } catch (Exception e) {
            // 自定义参数解析失败时打开首页
            ActivityNavigator.openHomepageNewTask(context);
        }
    }

    /**
     * 跳转到对应页面
     */
    public void routeTo(Context context, String url) {
        Uri uri = null;
        // A null or empty url leaves uri null, which openUri treats as an empty notification.
        if (url != null && !url.isEmpty()) {
            uri = Uri.parse(url);
        }
        openUri(context, uri);
    }

    /**
     * 跳转到指定的Activity
     */
    public void openUri(Context context, Uri uri) {
        Logger.d("------url:%s", uri == null ? "" : uri.toString());
        final boolean uriEmp = uri == null || TextUtils.isEmpty(uri.toString());                // 通知为空
        // True when ActivityStack holds at least one activity. For an empty Uri: in the foreground
        // the method returns; with no activities it opens the homepage; with activities but in the
        // background it returns.
        final boolean routeEmp = ActivityStack.getInstance().hasActivities(); // 栈中是否有Activity
        final boolean appOnForeground = ActivityStack.getInstance().isInForeground();   // APP是否在前台
        Logger.d("-->E:%s,R:%s,F:%s", uriEmp, routeEmp, appOnForeground);
        // 通知为空，App在前台运行
        if (uriEmp && (appOnForeground)) {
            return;
        }
        // 通知为空，路由栈为空
        if (uriEmp && !routeEmp) {
            ActivityNavigator.openHomepageNewTask(context);
        }
        // 通知为空，无跳转
        if (uriEmp) {
            return;
        }

        if (!"zskxsales".equals(uri.getScheme())) {
            return;
        }

        String authority = uri.getAuthority() == null ? "" : uri.getAuthority();
        String path = uri.getPath() == null ? "" : uri.getPath();
        String urlPath = authority + path;
        boolean isEmptyPath = TextUtils.isEmpty(path);
        String matchedPath = null;
        Set<String> routePaths = routes.keySet();
        // 路径匹配
        for (String s : routePaths) {
            if (isEmptyPath ? urlPath.equals(s) : urlPath.startsWith(s)) {
                matchedPath = s;
                break;
            }
        }

        if (matchedPath == null || !routes.containsKey(matchedPath)) {
            // NO Router
            if (!routeEmp)
                ActivityNavigator.openHomepageNewTask(context);
            return;
        }
        Class<? extends Activity> targetClass = routes.get(matchedPath);
        String targetName = targetClass.getName();
        Intent intent = buildIntent(uri, urlPath, matchedPath);
        Class<? extends Activity> activityClass = HomepageActivity.class;
        // With activities present, the target starts directly. Otherwise HomepageActivity starts,
        // carrying the target class name in target_class along with any extras from buildIntent.
        intent.setClass(context, routeEmp ? targetClass : activityClass);
        if (!HomepageActivity.class.getName().equals(targetName) && !routeEmp)
            intent.putExtra("target_class", targetClass.getName());
        context.startActivity(intent);

    }

    public Intent buildIntent(Uri uri, String urlPath, String matchedPath) {
        Intent intent = new Intent();
        // The null check on matchedPath matters because a switch on a null String throws
        // NullPointerException.
        if (null == uri || null == urlPath || null == matchedPath)
            return intent;
        // Only ralvoViaList adds an extra; other routes get an empty intent.
        switch (matchedPath) {
            case "ralvoViaList":
                intent.putExtra("store_pool_id", parseRalvoViaId(urlPath, matchedPath));
                break;
            default:

                break;
        }
        return intent;
    }

    private Long parseRalvoViaId(String url, String matchedPath) {
        try {
            String idStr = stripPrefix(url, matchedPath);
            return Long.valueOf(idStr);
        } catch (Exception e) {
            // 0 stands for any unparsable id, such as "ralvoViaList" alone or
            // "ralvoViaList/abc".
            return 0L;
        }
    }

    private static final class Holder {
        static final PushRouter instance = new PushRouter();

        static {
            routes.put("salesboard", SalesmanAchievementListActivity.class);
            routes.put("ralvoViaList", RalvoViaListActivity.class);
        }
    }
}
