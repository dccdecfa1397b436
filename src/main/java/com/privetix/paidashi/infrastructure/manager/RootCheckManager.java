package com.privetix.paidashi.infrastructure.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.RootToolData;
import com.privetix.paidashicore.Paidashi;

/**
 * Finds an installed root manager app and runs the app's own root attempt.
 */
public class RootCheckManager {
    private static final String[] ROOT_TOOL_PACKAGES = {
            "eu.chainfire.supersu",
            "com.kingroot.kinguser",
            "com.qihoo.permmgr",
            "com.koushikdutta.superuser",
            "com.noshufou.android.su"
    };

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The first installed root manager, with its label and icon; the package to launch is kept as
     * the file path. Null when none is installed.
     */
    public RootToolData getRootToolData() {
        Context context = PaiApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        for (String packageName : ROOT_TOOL_PACKAGES) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                RootToolData data = new RootToolData();
                data.setName(pm.getApplicationLabel(info).toString());
                data.setIcon(pm.getApplicationIcon(info));
                data.setFilePath(packageName);
                return data;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return null;
    }

    /**
     * Asks for root on the calling thread, counts a failure, then reports on the UI thread.
     */
    public void check() {
        Paidashi paidashi = Paidashi.getInstance();
        paidashi.requestRoot();
        if (!paidashi.isRooted()) {
            AppData appData = PaiApplication.getInstance().getAppData();
            appData.setSelfRootFailedCount(appData.getSelfRootFailedCount() + 1);
        }
        final CallBack cb = callBack;
        if (cb != null) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cb.onChecked();
                }
            });
        }
    }

    public interface CallBack {
        void onChecked();
    }
}
