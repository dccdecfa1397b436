/*
 * Both getters return Dimension.dpToPx(150, context), so the standard width and height are always
 * equal.
 */
package com.privetix.paidashicore.consts;

import android.content.Context;

import com.privetix.framework.utils.Dimension;

public class SDKConst {
    public static int getStandardWidth(Context context) {
        return Dimension.dpToPx(150, context);
    }

    public static int getStandardHeight(Context context) {
        return Dimension.dpToPx(150, context);
    }
}
