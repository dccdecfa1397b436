/*
 * Opens the system screen capture consent request from an activity under one of two request codes,
 * and keeps each granted result in public static fields for later use. Results are kept apart by
 * request code: primary from startScreenCapture, secondary from startSecondaryCapture.
 */
package com.privetix.paidashicore.recorder.lollipop;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.utils.CommonUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CaptureHelper {
  private static final int REQUEST_CODE_PRIMARY_CAPTURE = 4242;
  private static final int REQUEST_CODE_SECONDARY_CAPTURE = 4243;

  /**
   * These stay at 0 and null until a result that was not cancelled arrives; each later result of
   * the same kind overwrites them.
   */
  public static int primaryResultCode = 0;
  public static Intent primaryResultData = null;
  public static int secondaryResultCode = 0;
  public static Intent secondaryResultData = null;

  private CaptureHelper() {
    throw new AssertionError("No instances.");
  }

  public static void startScreenCapture(Activity activity) {
    requestCapture(activity, REQUEST_CODE_PRIMARY_CAPTURE);
  }

  public static void startSecondaryCapture(Activity activity) {
    requestCapture(activity, REQUEST_CODE_SECONDARY_CAPTURE);
  }

  private static void requestCapture(Activity activity, int requestCode) {
    MediaProjectionManager manager =
        (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    Intent intent = manager.createScreenCaptureIntent();

    // When no activity can handle the consent intent, an error toast is shown and the calling
    // activity is finished, so no result will arrive.
    if (CommonUtils.isIntentResolvable(activity, intent)) {
      activity.startActivityForResult(intent, requestCode);
    } else {
      ToastHelper.showErrorToast(activity, "Auth Failed");
      activity.finish();
    }
  }

  public static void onCaptureResult(String authToken, int requestCode, int resultCode, Intent resultData) {
    // A resultCode of 0 is Activity.RESULT_CANCELED, so a denied request keeps the values already
    // stored; unknown request codes are ignored.
    if (resultCode != 0) {
      if (requestCode == REQUEST_CODE_PRIMARY_CAPTURE) {
        primaryResultCode = resultCode;
        primaryResultData = resultData;
      } else if (requestCode == REQUEST_CODE_SECONDARY_CAPTURE) {
        secondaryResultCode = resultCode;
        secondaryResultData = resultData;
      }
    }
  }
}
