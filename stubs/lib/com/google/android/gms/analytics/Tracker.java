// Stand-in for the Google Analytics SDK (play-services-analytics, not served by any registry
// here): a tracker that writes each hit it is sent to android.util.Log and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sends a hit built by HitBuilders. */
    public void send(Map<String, String> hit) {
        Map<String, String> params = new HashMap<>(hit);
        params.put("tid", trackingId);
        Log.d(TAG, "hit " + params);
    }
}
