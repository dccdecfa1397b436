/*
 * Reports that root capture is needed only on Android versions before Lollipop (API 21).
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import android.content.Context;
import android.os.Build;

public class NeedRootHelper {
    public static boolean isRootRequired(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
