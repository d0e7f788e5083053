/*
 * Converts dp to pixels with the system display density and reads the status and navigation bar
 * heights from the platform's dimension resources. Every dp alias ends in dpToPxFloat, so a change
 * to the scale there reaches all of them.
 */
package app.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes from the display metrics of the device. The dp methods round to the nearest pixel.
 */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        // Resources.getSystem() gives the device's metrics without needing any app or activity
        // context.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static DisplayMetrics getMetrics() {
        return getDisplayMetrics();
    }

    public static float dpToPxFloat(float dp) {
        return dp * getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 5 dp gives 13.75 and so 14 px.
        return Math.round(dpToPxFloat(dp));
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static float toPxFloat(float dp) {
        return dpToPxFloat(dp);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimension(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimension(activity, "navigation_bar_height");
    }

    /**
     * 0 when the platform does not define the dimension.
     */
    private static int getSystemDimension(Activity activity, String name) {
        Resources resources = activity.getResources();
        // An id of 0 means no such dimen exists in the android package.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
