package com.privetix.framework.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

public class IMSIhelper {

    /**
     * The SIM's subscriber id, or null when there is no SIM or the app may not read it.
     */
    public static String getIMSI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            String imsi = tm.getSubscriberId();
            return imsi == null || imsi.length() == 0 ? null : imsi;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        return getIMSI(context);
    }
}
