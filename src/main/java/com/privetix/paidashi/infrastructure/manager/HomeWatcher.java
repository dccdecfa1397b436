package com.privetix.paidashi.infrastructure.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.infrastructure.helper.NavHelper;

/**
 * Watches the home key. Pressing it while one of the app's screens is in front hands over to the
 * floating recorder bar.
 */
public class HomeWatcher {
    private static Context context;
    private static BroadcastReceiver receiver;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * Registers once; later calls keep the registered receiver.
     */
    public static synchronized void startWatch() {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The system closes its dialogs with reason "homekey" when home is pressed.
                if ("homekey".equals(intent.getStringExtra("reason")) && PaiApplication.enabled) {
                    NavHelper.onAppBackground();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static void startWatching(Context appContext) {
        init(appContext);
        startWatch();
    }
}
