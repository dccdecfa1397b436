// Stand-in for the Crashlytics NDK crash-report SDK, not served by any registry here: native
// crashes are not caught in this build; starting it only logs that.
package com.crashlytics.android.ndk;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
    @Override
    protected void onStart(Context context) {
        Log.d("CrashlyticsNdk", "native crash reporting is not available in this build");
    }
}
