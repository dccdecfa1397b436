package com.privetix.framework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Method;

public class SystemUtil {

    private static final String TAG = "SystemUtil";

    private static final String SMART_PIXEL_PACKAGE = "com.privetix.smartpixel";

    /** Whether this is the smartpixel build, told by the application's package name. */
    public static boolean isSmartPixel(Context context) {
        return SMART_PIXEL_PACKAGE.equals(context.getPackageName());
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isMiuiDevice() {
        return !StringUtil.isNullOrEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The MIUI version name, such as "V7", or null off MIUI. */
    public static String getMiuiVersionName() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        return StringUtil.isNullOrEmpty(name) ? null : name;
    }

    public static boolean isSmartisanDevice() {
        return "smartisan".equalsIgnoreCase(Build.MANUFACTURER) || "smartisan".equalsIgnoreCase(Build.BRAND);
    }

    /** Honor (and other Huawei EMUI) devices. */
    public static boolean isHonorDevice() {
        return "honor".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Width of the area the app can use, in pixels, in the current orientation. */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /** Height of the area the app can use, in pixels, in the current orientation. */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getAndroidDimension(context, "status_bar_height");
    }

    /** Height of the navigation bar, or 0 when the device shows none. */
    public static int getNavigationBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point real = new Point();
            display.getRealSize(real);
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            if (real.x == metrics.widthPixels && real.y == metrics.heightPixels) {
                return 0;
            }
        }
        return getAndroidDimension(context, "navigation_bar_height");
    }

    /**
     * Hides the soft keyboard when a touch goes down outside the focused text field.
     */
    public static void hideKeyboardOnTouchOutside(Activity activity, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (!(focused instanceof EditText)) {
            return;
        }
        Rect bounds = new Rect();
        focused.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }

    /**
     * Opens the system installer for the APK at apkPath. From Android 7 the file goes out as a
     * content URI of the manifest's FileProvider, with read access granted to the installer.
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(apkPath));
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open installer for " + apkPath, e);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity of packageName.
     *
     * @return false when the package has none
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private static int getAndroidDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            try {
                return BuildProperties.getInstance().getProperty(key);
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}
