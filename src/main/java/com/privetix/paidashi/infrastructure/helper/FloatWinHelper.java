package com.privetix.paidashi.infrastructure.helper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.privetix.framework.utils.CommonUtils;
import com.privetix.framework.utils.SystemUtil;

import java.lang.reflect.Method;

/**
 * Checks and opens the permission that lets the recorder bar float over other apps.
 */
public class FloatWinHelper {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * MIUI, Smartisan and Honor turn the floating window off for new apps, so the user is told
     * how to allow it there.
     */
    public static boolean needsCheck() {
        return SystemUtil.isMiuiDevice() || SystemUtil.isSmartisanDevice() || SystemUtil.isHonorDevice();
    }

    public static boolean hasFloatWinPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Before 6.0 the op can only be read through the hidden int overload of checkOp.
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
                int mode = (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Opens MIUI's permission editor for this app, else the system overlay setting (6.0 and up),
     * else the app's details page.
     */
    public static void openFloatWinSetting(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        if (!SystemUtil.isMiuiDevice() || !CommonUtils.isIntentResolvable(context, intent)) {
            if (Build.VERSION.SDK_INT >= 23) {
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (CommonUtils.isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        }
    }
}
