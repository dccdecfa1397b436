package com.privetix.framework.helper;

import android.content.Context;
import android.provider.Settings;

public class AndroidIdHelper {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
