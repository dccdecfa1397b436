/*
 * Shows a translucent activity whose only job is to request screen capture consent through
 * CaptureHelper, pass the result on and close. launch records in a static flag whether it was
 * started from an Activity, and onCreate starts the primary or secondary request. onActivityResult
 * stores the result, posts an AuthEvent and finishes.
 */
package com.privetix.paidashicore.recorder.lollipop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashicore.application.event.RecorderBarStateEvent;
import com.privetix.paidashicore.recorder.application.event.AuthEvent;

public class AuthRecordActivity extends Activity {
    /**
     * Read in onCreate, so it must be set before launch to choose the theme.
     */
    public static boolean fullScreen = true;
    private static boolean resultReceived = false;
    private static boolean launchedFromActivity;

    private String authToken;
    private boolean isRecord;

    public static void launch(Context context, String authToken, boolean isRecord) {
        Intent intent = new Intent(context, AuthRecordActivity.class);
        intent.putExtra("token", authToken);
        intent.putExtra("isRecord", isRecord);
        Log.d("@@@@", "authrecorderactivity.......");
        // A context that is not an Activity can start an activity only in a new task, so the flag
        // is added there; launchedFromActivity tells onActivityResult whether to send that task
        // back.
        if (context instanceof Activity) {
            AuthRecordActivity.launchedFromActivity = true;
            ((Activity)context).startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AuthRecordActivity.launchedFromActivity = false;
            context.startActivity(intent);
        }

        // The recorder bar is hidden as soon as the activity is requested, without waiting for the
        // result.
        Bus.post(new RecorderBarStateEvent("hide_all"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        if(fullScreen) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        } else {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }

        super.onCreate(savedInstanceState);
        int flag = getWindow().getAttributes().flags;
        Log.d("@@@@",System.currentTimeMillis()+ "   是否全屏 "+flag );

        authToken = getIntent().getStringExtra("token");
        // A missing extra defaults to true, which requests the primary capture.
        isRecord = getIntent().getBooleanExtra("isRecord", true);
        if (isRecord) {
            CaptureHelper.startScreenCapture(this);
        } else {
            CaptureHelper.startSecondaryCapture(this);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is stored in CaptureHelper before the event is posted, so handlers of the
        // AuthEvent can already read it there.
        resultReceived = true;
        CaptureHelper.onCaptureResult(authToken, requestCode, resultCode, data);
        // Zero for both animations, so closing shows no transition.
        this.overridePendingTransition(0, 0);

        AuthEvent event = new AuthEvent("2", isRecord, authToken, resultCode, data);
        Bus.post(event);
        // Finishes, and sends its own task to the back when started in a new task, so no window
        // of this activity stays on screen.
        if (!launchedFromActivity) {
            moveTaskToBack(true);
        }
        finish();
        Log.d("@@@@","authrecordactivity onActivityResult2");
    }
}
