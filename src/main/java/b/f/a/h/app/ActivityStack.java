/*
 * Keeps one process-wide record of created BaseActivity instances and of whether any activity is
 * started. The callbacks object from getLifecycleCallbacks pushes tracked activities on creation,
 * removes and finishes them on destruction, and counts start and stop events to flip the
 * foreground flag. Other classes read that state through hasActivities and isInForeground. The
 * singleton comes from the lazily loaded Holder class.
 */
package b.f.a.h.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import com.telveto.salesman.app.BaseActivity;

import java.util.Stack;

/**
 * 活动栈
 */
public class ActivityStack {
    /**
     * Static and created by the first pushActivity call, so it stays null until an activity is
     * pushed; the null checks in the other methods cover that case.
     */
    private static Stack<BaseActivity> activities;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private int startedCount;
    private boolean inForeground;

    public static ActivityStack getInstance() {
        return Holder.instance;
    }

    /**
     * 判断是否还有Activity
     */
    public boolean hasActivities() {
        return activities != null && !activities.empty();
    }

    /**
     * App是否在前台运行
     */
    public boolean isInForeground() {
        return inForeground;
    }

    private ActivityStack() {}

    public void finishAll() {
        // Size is read once. finish() only requests finishing, and clear() below empties the stack
        // without relying on the destroy callbacks.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i))
                activities.get(i).finish();
        }
        activities.clear();
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        if (lifecycleCallbacks == null) {
            // Counters are reset only when the callbacks are first built; later calls return the
            // same object with its counts intact.
            startedCount = 0;
            inForeground = false;
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activity instanceof BaseActivity) {
                        pushActivity((BaseActivity) activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Counts every started activity, not only BaseActivity ones. Example: A starts
                    // (count 1, foreground), B starts (2), A stops (1, still foreground), B stops
                    // (0, background).
                    startedCount++;
                    if (startedCount == 1) {
                        // 从后台切到前台
                        inForeground = true;
                        Logger.d("----->APP启动");
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    startedCount--;
                    if (startedCount == 0) {
                        // 从前台切到后台
                        inForeground = false;
                        Logger.d("----->APP退到后台");
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Runs for any destroyed activity. Stack.remove of an untracked one changes
                    // nothing, but finish() is still called on it.
                    removeActivity(activity);
                }
            };
        }
        return lifecycleCallbacks;
    }

    private static class Holder {
        private static final ActivityStack instance = new ActivityStack();
    }

    public void pushActivity(BaseActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    public BaseActivity peekActivity() {
        if (activities == null || activities.empty()) return null;
        // The top is the most recently pushed activity that has not yet been removed.
        return activities.lastElement();
    }

    public void removeActivity(Activity activity) {
        if (null != activity && null != activities) {
            activities.remove(activity);
            activity.finish();
        }
    }
}
