/*
 * Shows short toasts one at a time, always from the UI thread. Each show first calls cancelToasts,
 * which cancels the last plain toast and dismisses the last styled toast if it is showing; the new
 * toast is then kept in a static field. Success and error messages use the styled toast and differ
 * only in background drawable. The formatted variant passes errorCode and defaultResId to
 * PrivetixDataFormatUtil.resolveErrorMessage and shows the result as an error toast. The
 * CharSequence variants return silently on a null context.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.privetix.aplibrary.R;
import com.privetix.framework.utils.PrivetixDataFormatUtil;
import com.github.johnpersano.supertoasts.SuperToast;

public class ToastHelper {
    private static Toast toast;

    private static SuperToast superToast;

    /**
     * The styled toasts' distance below the top of the screen, read each time one is built, so a
     * change affects only later toasts.
     */
    public static int yOffset;

    public static void showToast(final Context context, final CharSequence msg) {
        if (context == null) {
            return;
        }

        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelToasts();
                // Plain toasts use the platform's short duration.
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showFormattedToast(final Context context, String errorCode,
            String defaultResId) {
        ToastHelper.showErrorToast(context,
                PrivetixDataFormatUtil.resolveErrorMessage(context, errorCode, defaultResId));
    }

    public static void showSuccessToastRes(Context context, int resId) {
        showSuccessToast(context, context.getString(resId));
    }

    public static void showSuccessToast(final Context context, final CharSequence msg) {
        if (context == null) {
            return;
        }

        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSuperToast(context, msg, R.drawable.aplib_toast_green);
            }
        });
    }

    public static void showErrorToastRes(Context context, int resId) {
        showErrorToast(context, context.getString(resId));
    }

    public static void showErrorToast(final Context context, final CharSequence msg) {
        if (context == null) {
            return;
        }

        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSuperToast(context, msg, R.drawable.aplib_toast_red);
            }
        });
    }

    private static void showSuperToast(Context context, CharSequence msg, int bgResId) {
        cancelToasts();

        superToast = new SuperToast(context);
        // Placed top-centre, yOffset pixels down, shown for 2000 ms with opaque white text.
        superToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        superToast.setDuration(2000);
        superToast.setBackground(bgResId);
        superToast.setTextColor(0xFFffffff);
        superToast.setText(msg);
        superToast.show();

        superToast.getWindowManagerParams().width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public static void cancelToasts() {
        // The styled toast reference is cleared only while it is showing; otherwise it stays until
        // the next styled toast replaces it.
        if (superToast != null && superToast.isShowing()) {
            superToast.dismiss();
            superToast = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
