/*
 * Takes a screenshot as a photo and adds it to StoryAssetCenter, using either a root-based
 * ScreenPhoto capture or a ScreenShotSession built from a screen-capture grant. execute starts the
 * capture for the capture-photo key. On success the command finishes with the file path; on
 * failure it finishes failed and posts the captureError event, which PhotoCapture forwards to
 * onError. When no grant is stored, AuthRecordActivity is launched, and the capture resumes from
 * the AuthEvent that onEvent receives.
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.conv.PhotoBase;
import com.privetix.paidashi.media.ScreenPhoto;
import com.privetix.paidashicore.R;
import com.privetix.paidashicore.infrastructure.common.RotationManager;
import com.privetix.paidashicore.recorder.application.event.AuthEvent;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoCallBackEvent;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoEvent;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.CaptureHelper;
import com.privetix.paidashicore.recorder.lollipop.ScreenShotSession;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;

import java.io.File;

import javax.inject.Inject;

public class CapturePhotoCommand extends BaseRecorderCommand {
    @Inject
    RotationManager rotationManager;
    private ScreenPhoto screenPhoto;

    private ScreenShotSession screenShotSession;

    /**
     * Registration lets the Bus deliver AuthEvent to onEvent.
     */
    public CapturePhotoCommand() {
        Bus.register(this);
    }

    @Override
    protected void execute() {
        CapturePhotoEvent event = (CapturePhotoEvent) request;
        if ("CaptruePhotoEvent_capture_photo".equals(event.getKey())) {
            doCapture();
        }
    }

    private void doCapture() {
        // Below Lollipop the root path is used; from Lollipop on, the projection path is used.
        if (NeedRootHelper.isRootRequired(context)) {
            captureWithRoot();
        } else {
            captureWithProjection();
        }
    }

    private void captureWithRoot() {
        if (checkRecordPrerequisites()) {
            final int rotation = rotationManager.getRotationDegrees();
            // Names the file after System.currentTimeMillis() with a .png suffix inside the photo
            // directory.
            final String temString = String.valueOf(System.currentTimeMillis());
            final String path = AppDirectory.getPhotoDir() + File.separator + temString + ".png";
            // One ScreenPhoto is kept across captures; later captures only update its rotation to
            // the current degrees.
            if (screenPhoto == null) {
                screenPhoto = new ScreenPhoto(100, rotation);
            } else {
                screenPhoto.setRotation(rotation);
            }
            // Key "1" is the start signal that PhotoCapture turns into onStart, and it is posted
            // before capturing.
            Bus.post(new CapturePhotoCallBackEvent("1", 0));
            screenPhoto.capture(path, new PhotoBase.PictureCallback() {

                @Override
                public void onSuccess() {
                    // Success needs both the file on disk and a successful addPhoto; if either
                    // fails, control goes to onFailure.
                    if (FileUtil.fileExists(path)) {
                        if (StoryAssetCenter.getInstance().addPhoto(path, 0)) {
                            finishWithData(path);
                        } else {
                            onFailure();
                        }
                    } else {
                        onFailure();
                    }
                }

                @Override
                public void onFailure() {
                    finishFail();
                    Bus.post(new CapturePhotoCallBackEvent("CapturePhotoCallBackEvent_captureError", 0));
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void captureWithProjection() {
        // A result code of 0 or null data means no grant is stored yet, so the user is asked
        // through AuthRecordActivity tagged "screenShot"; onEvent picks up the reply that carries
        // that tag.
        if (CaptureHelper.secondaryResultCode == 0 || CaptureHelper.secondaryResultData == null) {
            AuthRecordActivity.launch(context, "screenShot", false);
        } else {
            startScreenShot(CaptureHelper.secondaryResultCode, CaptureHelper.secondaryResultData);
        }
    }

    public void onEvent(final AuthEvent event) {
        if ("screenShot".equals(event.getType())) {
            // A cancelled grant only shows the auth_fail toast. Any other result code starts the
            // screenshot after a 1000 ms delay on the UI thread, using the result code and data
            // from the event.
            if (event.getResultCode() == Activity.RESULT_CANCELED) {
                ToastHelper.showErrorToast(context, context.getString(R.string.auth_fail));
            } else {
                ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScreenShot(event.getResultCode(), event.getResultData());
                    }
                }, 1000L);
            }
        }
    }

    private void startScreenShot(int resultCode, Intent data) {
        // Only the first call builds the session and its listener, so later calls reuse the first
        // grant and do not use their own arguments; each call takes one screenshot.
        if (screenShotSession == null) {
            screenShotSession = new ScreenShotSession(context, resultCode, data);
            screenShotSession.setListener(new ScreenShotSession.Listener() {

                @Override
                public void onScreenshotSaved(String path) {
                    Log.i("CapturePhotoCommand", "captrue onSuccess:" + path);
                    // Uses the same acceptance rule as the root path: the file must be present and
                    // addPhoto must succeed, otherwise onFail is called with an empty message.
                    if (FileUtil.fileExists(path)) {
                        if (StoryAssetCenter.getInstance().addPhoto(path, 0)) {
                            finishWithData(path);
                        } else {
                            onFail("");
                        }
                    } else {
                        onFail("");
                    }
                }

                public void onFail(String s) {
                    Log.i("CapturePhotoCommand", "captrue onFail:" + s);
                    finishFail();
                    Bus.post(new CapturePhotoCallBackEvent("CapturePhotoCallBackEvent_captureError", 0));
                }
            });
        }
        screenShotSession.takeScreenshot();
    }

}
