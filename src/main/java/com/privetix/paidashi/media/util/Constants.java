/*
 * Captures device and app details into static fields for other code to read after initialize has
 * run. The Build values are copied first; the package version, name and files directory are filled
 * only when the package lookup succeeds.
 */
package com.privetix.paidashi.media.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class Constants {
    public static int counter = 0;

    public static String filesDirPath = null;
    public static String versionCode = "0";

    public static String packageName = null;

    public static String osVersion = null;
    public static String deviceModel = null;
    public static String deviceManufacturer = null;

    /**
     * Set only after a successful package lookup, so a call whose lookup failed leaves it false
     * and the next call tries again.
     */
    private static boolean initialized = false;

    public static void initialize(Context context, String AID, String channel) {
        if (!initialized) {
            osVersion = Build.VERSION.RELEASE;
            deviceModel = Build.MODEL;
            deviceManufacturer = Build.MANUFACTURER;
            PackageManager pm = context.getPackageManager();
            String ctxName = context.getPackageName();
            PackageInfo packInfo = null;
            try {
                packInfo = pm.getPackageInfo(ctxName, 16576);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packInfo != null) {
                versionCode = packInfo.versionCode + "";
                packageName = packInfo.packageName;
                filesDirPath = context.getFilesDir().getAbsolutePath();
                initialized = true;
            }
        }
    }

}
