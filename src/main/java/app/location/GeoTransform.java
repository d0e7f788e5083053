/*
 * Provides static helpers. One checks whether a package name appears among the installed packages.
 * The other two apply the same offset and polar adjustment to a coordinate pair, and
 * convertLongitude returns the cosine part while convertLatitude returns the sine part.
 */
package app.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标转换
 */
public class GeoTransform {

    public static double X_PI = 52.35987755982988;

    /**
     * 判断一个包名是否存在
     *
     * @param packageName 包名，如"com.baidu.navi.demo"
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Names are collected so contains() can match them; a null package list leaves this list
        // empty and the method returns false.
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null)
            for (int i = 0; i < packageInfos.size(); i++)
                packageNames.add(packageInfos.get(i).packageName);
        return packageNames.contains(packageName);
    }

    public static double convertLongitude(double x, double y) {
        // Both converters repeat identical offset, radius and angle steps, so convertLongitude and
        // convertLatitude must receive the same x and y to describe one point.
        y -= 0.0065;
        x -= 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(x * X_PI);
        double theta = Math.atan2(x, y) - 0.000003 * Math.cos(y * X_PI);
        return z * Math.cos(theta);
    }

    public static double convertLatitude(double x, double y) {
        y -= 0.0065;
        x -= 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(x * X_PI);
        double theta = Math.atan2(x, y) - 0.000003 * Math.cos(y * X_PI);
        return z * Math.sin(theta);
    }
}
