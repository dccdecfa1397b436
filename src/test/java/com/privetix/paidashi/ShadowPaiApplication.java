package com.privetix.paidashi;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Collections;
import java.util.HashMap;

/**
 * The host's part of the app's start, which Robolectric leaves out (listed in robolectric.properties,
 * so every test and the start command get it): as Android does, the manifest's content providers
 * are created before the application's onCreate, and the app's own task is the running one.
 */
@Implements(value = PaiApplication.class, isInAndroidSdk = false)
public class ShadowPaiApplication extends ShadowApplication {

    @RealObject
    private PaiApplication app;

    @Implementation
    protected void onCreate() throws Exception {
        // FileProvider keeps its folders in a static cache, which a new process starts without;
        // each test's start has new storage folders
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
            provider.attachInfo(app, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
        // no Google Play services here: their advertising-id service, which the Facebook SDK
        // asks for, cannot be bound
        declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        reflector(PaiApplicationReflector.class, app).onCreate();
    }

    @ForType(PaiApplication.class)
    interface PaiApplicationReflector {
        @Direct
        void onCreate();
    }
}
