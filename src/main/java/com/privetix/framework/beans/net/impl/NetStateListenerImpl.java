/*
 * Turns Android connectivity broadcasts into an integer network state and passes it to one
 * INetStateChange callback. register stores the callback and, when the callback is not null,
 * registers the receiver on the injected Context. Each CONNECTIVITY_ACTION broadcast is then
 * classified through NetworkStatusHelper and forwarded. context must be injected before register
 * is called.
 */
package com.privetix.framework.beans.net.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.privetix.framework.beans.net.INetStateChange;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.helper.NetworkStatusHelper;

import javax.inject.Inject;

public class NetStateListenerImpl implements INetStateListener {
    @Inject Context context;
    private INetStateChange listener;
    /**
     * Set only after registerReceiver succeeds, so unregister calls unregisterReceiver only for a
     * receiver that register actually added.
     */
    private boolean registered;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // 0: connected but neither type, 1 and 2: connection type, 3: no network
                int state = 0;
                // No network takes precedence over any type. Wi-Fi is checked before mobile, so if
                // both helpers return true the state is 1.
                if (!NetworkStatusHelper.isNetworkAvailable(context)) {
                    state = 3;
                } else if (NetworkStatusHelper.isWifi(context)) {
                    state = 1;
                } else if (NetworkStatusHelper.isMobile(context)) {
                    state = 2;
                }

                // The field is read when each broadcast arrives, so a later register call with
                // another callback sends later states to that callback.
                if (listener != null) {
                    listener.onNetStateChange(state);
                }
            }
        }
    };

    @Override public void register(INetStateChange lis) {
        listener = lis;

        // Passing null clears the callback without registering the receiver; if a receiver was
        // registered earlier, it stays registered.
        if (lis == null) {
            return;
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    @Override public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        context.unregisterReceiver(receiver);
    }
}
