/*
 * Static entry point that init fills with the application, its context, a dagger object graph and
 * the media resources, for other classes to query afterwards. init must run first, because the
 * package-name and application-info getters dereference the stored Application and throw
 * NullPointerException before it is set. refreshScreenCount probes a ScreenShot connection and
 * caches its state, which isScreenShotAvailable reads.
 */
package com.privetix.paidashi.media;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.media.cpumark.DeviceCPU;
import com.privetix.paidashi.media.module.MediaModule;
import com.privetix.paidashi.media.rm.ResourceHelper;
import com.privetix.paidashi.media.util.Constants;
import com.privetix.paidashi.media.whitelist.DeviceWhiteList;

import dagger.ObjectGraph;

import java.io.IOException;

public class MediaLibray {

    private static final String TAG;

    public static ObjectGraph objectGraph;
    private static Resource resource;
    private static Context context;
    private static Application application;
    private static int screenCount = 0;

    public static Resource getResource() {
        return resource;
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getPackageName2() {
        return getApplication().getPackageName();
    }

    public static String getAppPackageName() {
        return getApplicationInfo2().packageName;
    }

    public static ApplicationInfo getApplicationInfo2() {
        return getApplication().getApplicationInfo();
    }

    public static ConvContext getConvContext() {
        return ConvContext.getInstance();
    }

    static {
        TAG = MediaLibray.class.getSimpleName();
        screenCount = 0;
    }

    public static void init(Application app, Context context, boolean overwrite) {
        Log.i(TAG, "initialise begin");

        application = app;
        MediaLibray.context = context;
        objectGraph = ObjectGraphManager.createGraph(new Object[]{new MediaModule(context)});
        // Quality presets are loaded for the app's package name, which is read from the
        // Application stored above, so that assignment must come first.
        AVParameters.loadQualities(context, getAppPackageName());
        ConvContext.init(context);
        Constants.initialize(context, "", "addon");
        resource = new Resource();
        resource.initialise(context, overwrite);
        Tools.create(context, overwrite);
        DeviceWhiteList.init(context);
        DeviceCPU.getInstance().requestRecommendation();
        Log.i(TAG, "initialise end");
    }

    public static void refreshScreenCount() {
        try {
            ScreenShot ss = new ScreenShot();
            ss.connect();
            try {
                // The size result is discarded; only getState is kept as the screen count.
                ss.getBufferSize();
                screenCount = ss.getState();
            } finally {
                // Disconnect runs in finally only once connect has succeeded. An IOException from
                // connect or from the queries is logged and leaves the previous count in place.
                ss.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isScreenShotAvailable() {
        if (MediaLibray.screenCount > 0) return true;
        return false;
    }

    public static class Resource {

        public void initialise(Context context, boolean overwrite) {
            ResourceHelper.prepareResources(context, overwrite);
        }

        public String getGoplayPngPath() {
            // API level 21 and up use a separate image file; both files live in the ConvContext
            // files directory.
            if (Build.VERSION.SDK_INT >= 21) {
                return ConvContext.getInstance().getFilesPath() + "/goplay1.png";
            }
            return ConvContext.getInstance().getFilesPath() + "/goplay.png";
        }
    }
}
