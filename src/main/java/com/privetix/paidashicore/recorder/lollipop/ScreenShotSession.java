package com.privetix.paidashicore.recorder.lollipop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashicore.recorder.lollipop.screenrecord.MediaRecorderNew;

import java.io.File;

/**
 * <p>
 * 截屏存储对象
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenShotSession {



  private Context context;
  private int resultCode;
  private Intent resultData;

  // capture
  private DisplayMetrics displayMetrics;
  private MediaProjectionManager projectionManager;

  private Handler handler;
  private HandlerThread handlerThread;
  private boolean capturing = false;
  private MediaRecorderNew recorder;
  private Listener listener;

  public ScreenShotSession(Context context, int resultCode, Intent resultData) {
    this.context = context;
    this.resultCode = resultCode;
    this.resultData = resultData;
    this.displayMetrics = context.getResources().getDisplayMetrics();
    this.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

    // Each session starts its own handler thread when it is constructed; the finished shot quits it.
    handlerThread = new HandlerThread("shotThread");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  /**
   * capturing is set here and cleared once the shot completes, so calls made while a shot is
   * pending return at once.
   */
  public void takeScreenshot() {
    if (capturing)
      return;

    capturing = true;

    recorder = MediaRecorderNew.getInstance();
    // The recorder instance is shared, so nothing happens while it is already capturing.
    if (!recorder.isCapturing) {
      recorder.prepare();

      String timeStamp = String.valueOf(System.currentTimeMillis());
      // The name comes from the current milliseconds, so two shots in the same millisecond would
      // share a file.
      final String path = AppDirectory.getScreenshotDirectory() + File.separator + timeStamp + ".png";


      recorder.setScreenShotListener(new MediaRecorderNew.ScreenShotListener() {
        @Override
        public void onScreenShot() {
          // The listener is told when one is set; the recorder is always stopped and reset.
          if (listener != null) {
            listener.onScreenshotSaved(path);
          }
          recorder.isCapturing = false;
          recorder.stop();
          recorder.reset();
          recorder = null;
          capturing = false;
          handlerThread.quitSafely();
        }
      });
      recorder.captureScreenShot(path);
      // Set after the capture is requested. The captured callback clears it again.
      recorder.isCapturing = true;
    } else {
      capturing = false;
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public static interface Listener {
    void onScreenshotSaved(String path);
  }
}
