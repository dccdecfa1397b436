package com.privetix.paidashi;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.instabug.library.Instabug;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.privetix.framework.core.BasePackageContextModule;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.application.event.AppEvent;
import com.privetix.paidashi.controller.MvcController;
import com.privetix.paidashi.controller.module.AppModule;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashicore.Paidashi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaiApplication extends Application {
    private static final String GA_TRACKING_ID = "UA-00000000-1";
    private static final String INSTABUG_TOKEN = "00000000000000000000000000000000";

    private static PaiApplication instance;

    /**
     * True while one of the app's screens is in the foreground.
     */
    public static boolean enabled;
    public static Tracker tracker;

    public final Map<String, ITaskQueue> shareTasks = new HashMap<String, ITaskQueue>();

    @Inject
    AppData appData;

    private final List<Activity> activities = new ArrayList<Activity>();
    private Activity currentActivity;
    private Settings settings;

    public static PaiApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        tracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        new Instabug.Builder(this, INSTABUG_TOKEN).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // The base graph holds AppModule, so the core graph built by initInjection can see the
        // user agent, account and app data bindings.
        ObjectGraphManager.init(this, new AppModule(), new BasePackageContextModule(this));
        ObjectGraphManager.inject(this);
        settings = new Settings(appData, getSharedPreferences("appData", MODE_PRIVATE));
        MvcController.getInstance().registerMappings();

        Paidashi paidashi = Paidashi.getInstance();
        paidashi.initInjection(this);
        paidashi.init(this, this, debug);
        Bus.register(this);
        Bus.post(new AccountEvent("AccountEvent_autoLogin"));
    }

    /**
     * Only a host that restarts the app in one process (an emulated run) calls this: it undoes
     * onCreate's registrations so the next start begins clean.
     */
    @Override
    public void onTerminate() {
        Bus.unregister(this);
        Paidashi.getInstance().exit();
        super.onTerminate();
    }

    public void onEventMainThread(AppEvent event) {
        if ("AppEvent_exit".equals(event.getKey())) {
            for (Activity activity : new ArrayList<Activity>(activities)) {
                activity.finish();
            }
            Paidashi.getInstance().exit();
            // Delayed so the services still answer the same event (overlay removed, foreground
            // stopped) before the process ends.
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    Process.killProcess(Process.myPid());
                }
            }, 500);
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.removeAll(Collections.singleton(activity));
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public AppData getAppData() {
        return appData;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * The rate-or-share panel is offered on the second day in a row the app is opened, once per
     * app version.
     */
    public boolean isLoginAllowed() {
        return !appData.getAppVersionName().equals(appData.getShareVersion()) && appData.checkDailyLogin();
    }

    public void goHome() {
        NavHelper.goHome();
    }

    /**
     * One-off prompts and flags kept in the "appData" preferences. AppData resets the shared flag
     * when the app version changes.
     */
    public static class Settings {
        private final AppData appData;
        private final SharedPreferences preferences;

        Settings(AppData appData, SharedPreferences preferences) {
            this.appData = appData;
            this.preferences = preferences;
        }

        /**
         * True until markChecked runs for the key in the current app version.
         */
        public boolean needsCheck(String key) {
            return appData.needsUpdate(key);
        }

        public void markChecked(String key) {
            appData.markVersion(key);
        }

        /**
         * True on the first run after an install or update.
         */
        public boolean shouldShowGuideline() {
            return appData.isVersionChanged();
        }

        public boolean isShared() {
            return preferences.getBoolean("setHasShared", false);
        }

        public void setShared(boolean shared) {
            preferences.edit().putBoolean("setHasShared", shared).apply();
        }
    }
}
