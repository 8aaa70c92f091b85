package com.solnorex.pos.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Checks for other installed apps, such as the WeChat face-pay SDK (com.tencent.wxpayface).
 */
public class InstallUtils {

    private InstallUtils() {
    }

    /**
     * Returns whether packageName is installed, by scanning the list of installed packages.
     * False when the list cannot be read.
     */
    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            if (packages != null) {
                for (PackageInfo info : packages) {
                    if (packageName.equals(info.packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("isAvilible: " + e);
        }
        return false;
    }

    /**
     * Returns whether packageName is installed, by asking the package manager for that one
     * package. A missing package gives false rather than an exception.
     */
    public static boolean isAvilible1(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            LogUtils.e("isAvilible1: " + e);
            return false;
        }
    }

    /**
     * Returns the versionName of the installed package packageName ("" when it has none).
     *
     * @throws PackageManager.NameNotFoundException when the package is not installed
     */
    public static String getVersionName(Context context, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        return info.versionName == null ? "" : info.versionName;
    }
}
