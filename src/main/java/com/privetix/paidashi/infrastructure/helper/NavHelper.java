package com.privetix.paidashi.infrastructure.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.RecorderBarEvent;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;

/**
 * Starts the app's screens. A start from a context that is not an activity opens a new task.
 */
public class NavHelper {

    public static void startActivity(Context context, Class<? extends Activity> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> cls, Bundle extras) {
        context.startActivity(createIntent(context, cls, extras));
    }

    public static void startActivity(Fragment fragment, Class<? extends Activity> cls) {
        fragment.startActivity(createIntent(fragment.getActivity(), cls, null));
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, Bundle extras, int requestCode) {
        activity.startActivityForResult(createIntent(activity, cls, extras), requestCode);
    }

    /**
     * The result comes back to the fragment's own onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, Class<? extends Activity> cls, Bundle extras, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), cls, extras), requestCode);
    }

    /**
     * Brings the home screen of the app to the front, reusing the running instance.
     */
    public static void openMainPage() {
        Context context = PaiApplication.getInstance();
        Intent intent = new Intent(context, WorkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Shows the launcher and leaves the floating recorder bar over it.
     */
    public static void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PaiApplication.getInstance().startActivity(intent);
        onAppBackground();
    }

    /**
     * The app has left the foreground: the small floating bar takes over, and the next screen that
     * resumes hides it again.
     */
    public static void onAppBackground() {
        PaiApplication.enabled = false;
        Bus.execute(new RecorderBarEvent(SystemOverlayMenuService.ViewType.SMALL));
    }

    private static Intent createIntent(Context context, Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
