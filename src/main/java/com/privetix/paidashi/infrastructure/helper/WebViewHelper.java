package com.privetix.paidashi.infrastructure.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privetix.paidashi.presentation.activity.WebViewActivity;

/**
 * Opens pages in the in-app browser. WebViewActivity reads the extras "url", "title" and "data".
 */
public class WebViewHelper {

    public static void openUrl(Context context, String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        openWithBundle(context, extras);
    }

    public static void openWithBundle(Context context, Bundle extras) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
