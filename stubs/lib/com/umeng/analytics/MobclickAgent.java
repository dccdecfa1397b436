// Stand-in for the umeng analytics SDK, not served by any registry here: it sends nothing and
// only writes the page and session events it is given to android.util.Log, with page durations.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static final Map<String, Long> activityStarts = new HashMap<>();
    private static boolean activityDurationTrack = true;

    public static synchronized void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void setSessionContinueMillis(long interval) {
        Log.d(TAG, "session continue millis " + interval);
    }

    public static synchronized void onResume(Context context) {
        String name = context.getClass().getName();
        activityStarts.put(name, SystemClock.elapsedRealtime());
        Log.d(TAG, "resume " + name);
    }

    public static synchronized void onPause(Context context) {
        String name = context.getClass().getName();
        Long start = activityStarts.remove(name);
        if (activityDurationTrack && start != null) {
            Log.d(TAG, "pause " + name + " after " + (SystemClock.elapsedRealtime() - start) + " ms");
        } else {
            Log.d(TAG, "pause " + name);
        }
    }

    public static synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
        Log.d(TAG, "page start " + pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            Log.d(TAG, "page end " + pageName + " after " + (SystemClock.elapsedRealtime() - start) + " ms");
        } else {
            Log.d(TAG, "page end " + pageName);
        }
    }
}
