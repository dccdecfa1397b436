/*
 * Records the screen by mirroring it through MediaProjection into a VirtualDisplay that draws on a
 * surface supplied by a subclass. The subclass creates that surface and its encoders and starts,
 * stops and releases them. The base reads the screen size, creates and releases the projection and
 * display, tracks the started flag and tells the Listener. Quality and audio settings are plain
 * fields read in createSurface, so they take effect only at the next start.
 */
package com.privetix.paidashicore.recorder.lollipop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.privetix.framework.tools.directory.AppDirectory;

import java.io.File;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class RecordingSessionBase {

  public interface PIPWindow {
    void setBounds(Rect bounds);

    void show();

    void hide();
  }

  public interface Listener {
    void onStarted();

    void onStopped();
  }

  protected final Context context;
  protected final Listener listener;
  private final MediaProjectionManager projectionManager;
  protected final int resultCode;
  protected final Intent resultData;

  protected int screenWidth, screenHeight, screenDensity;
  /**
   * Defaults are 720 by 540 video at 1,000,000 bits per second and 30 frames per second.
   */
  protected int videoWidth = 720, videoHeight = 540, bitRate = 1000000, frameRate = 30;
  protected String codecName = null;

  // audio
  protected int audioBitRate = 64000;
  /**
   * Audio defaults to mono at 22050 Hz and 64000 bits per second, with audio on.
   */
  protected int audioChannels = 1;
  protected int audioSampleRate = 22050;
  protected boolean audioEnabled = true;

  private MediaProjection mediaProjection;
  private VirtualDisplay virtualDisplay = null;
  protected String outputPath;
  private final File outputDirectory;

  public RecordingSessionBase(Context context, Listener listner, int resultCode, Intent resultData) {
    this.context = context;
    this.listener = listner;
    this.resultCode = resultCode;
    this.resultData = resultData;

    // The record directory is fixed when the session is built, and outputPath starts as its
    // absolute path for subclasses to write to.
    outputDirectory = AppDirectory.getRecordDirectory();
    outputPath = outputDirectory.getAbsolutePath();

    projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
  }

  abstract protected Surface createSurface();

  abstract protected void startEncoders();

  abstract protected void stopEncoders();

  abstract protected void releaseEncoder();


  /**
   * A running session is stopped first. Metrics are read before createSurface because subclasses
   * size the encoder from screenWidth and screenHeight. On failure the encoder and the projection
   * are released, started stays false, and an exception is thrown.
   */
  public void start() throws Exception {
    if (isStarted()) {
      stop();
    }
    readScreenMetrics();
    // A null surface from createSurface counts as failure, because createVirtualDisplay then
    // returns false and the else branch releases and throws.
    if (createVirtualDisplay(createSurface())) {
      try {
        startEncoders();
      } catch (Exception e) {
        releaseEncoder();
        releaseProjection();
        throw e;
      }
      setStarted(true);

      if (listener != null) {
        listener.onStarted();
      }
    } else {
      releaseEncoder();
      releaseProjection();
      throw new Exception("failed to create virtual display");
    }
  }

  public abstract void pauseRecording() throws Exception;

  public abstract void resumeRecording() throws Exception;

  public void stop() throws Exception {
    // Stopping a session that is not started only logs, so a second stop does nothing.
    if (!isStarted()) {
      Log.d("RecordingSessionBase", "haven't started");
      return;
    }

    // Encoders are stopped before the projection; if any step throws, the exception propagates and
    // started stays true.
    stopEncoders();
    releaseEncoder();
    releaseProjection();
    setStarted(false);

    if (listener != null) {
      listener.onStopped();
    }
  }

  /**
   * Set video quality options (must be called before any start methods)
   */
  public void setVideoWidth(int width) {
    this.videoWidth = width;
  }

  public void setVideoHeight(int height) {
    this.videoHeight = height;
  }

  public void setFrameRate(int rate) {
    this.frameRate = rate;
  }

  public void setBitRate(int rate) {
    this.bitRate = rate;
  }

  public void setCodecName(String name) {
    this.codecName = name;
  }

  /**
   * Set audio options (must be called before any start methods)
   */

  public void setAudioBitRate(int bitRate){
    this.audioBitRate = bitRate;
  }

  public void setAudioEnabled(boolean enable) {
    this.audioEnabled = enable;
  }

  public void setAudioChannels(int channels) {
  }

  public File getOutputDirectory() {
    return outputDirectory;
  }

  /**
   * Set only by start, after the encoders start, and by stop, after release; it decides whether
   * start stops first and whether stop does anything.
   */
  private boolean started = false;

  private void setStarted(boolean started) {
    this.started = started;
  }

  public boolean isStarted() {
    return started;
  }

  /**
   * The base has no picture-in-picture: the offset is ignored and getPipWindow returns null unless
   * a subclass overrides them.
   */
  public void setPipOffset(int x, int y) { }

  public PIPWindow getPipWindow() {
    return null;
  }

  private void readScreenMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    wm.getDefaultDisplay().getRealMetrics(metrics);
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;

    // always record in landscape: width is the longer side
    if (screenWidth < screenHeight) {
      // Swaps the two ints by XOR without a temporary, so a 1080 by 1920 portrait screen becomes
      // 1920 by 1080.
      screenHeight ^= screenWidth;
      screenWidth ^= screenHeight;
      screenHeight ^= screenWidth;
    }

    screenDensity = metrics.densityDpi;
    Log.i("RecordingSessionBase", "mScreenWidth = " + screenWidth + ", mScreenHeight = " + screenHeight);
  }

  private boolean createVirtualDisplay(Surface inputSurface) {
    boolean isStartSuccess = false;
    if (projectionManager != null && inputSurface != null) {
      // The projection comes from the consent result given to the constructor; the display uses
      // the landscape-ordered size and the real density, with no callback or handler.
      mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);

      virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder",
          screenWidth, screenHeight, screenDensity,
          DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, inputSurface,
          null, null);
      // Only a non-null display counts as success; the projection stays set either way, so the
      // caller's releaseProjection can stop it.
      isStartSuccess = (virtualDisplay != null);
    }
    return isStartSuccess;
  }

  private void releaseProjection() {
    if (mediaProjection != null) {
      // The projection is stopped before the display is released, and each is nulled so a second
      // call skips it.
      mediaProjection.stop();
      mediaProjection = null;
    }
    if (virtualDisplay != null) {
      virtualDisplay.release();
      virtualDisplay = null;
    }
  }

  @Override
  protected void finalize() {
    // A session that is still started when collected is stopped here, and any exception is printed
    // rather than thrown.
    if (isStarted()) {
      try {
        stop();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
