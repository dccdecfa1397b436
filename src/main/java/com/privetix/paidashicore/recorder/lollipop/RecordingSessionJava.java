/*
 * Implements the session with a MediaMuxerWrapper writing to outputPath, a MediaScreenEncoder
 * whose input surface receives the virtual display, and an optional MediaAudioEncoder. Start,
 * pause, resume and stop are all forwarded to the muxer, and each call does nothing while no muxer
 * exists.
 */
package com.privetix.paidashicore.recorder.lollipop;

import android.content.Context;
import android.content.Intent;
import android.view.Surface;

import com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder.MediaAudioEncoder;
import com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder.MediaMuxerWrapper;
import com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder.MediaScreenEncoder;

import java.io.IOException;

public class RecordingSessionJava extends RecordingSessionBase {
  private MediaMuxerWrapper muxer = null;
  private MediaScreenEncoder screenEncoder;
  // PIP related
  private boolean pipRequested;
  private int pipOffsetX;
  private int pipOffsetY;

  public RecordingSessionJava(Context context, Listener listener, int resultCode, Intent resultData) {
    super(context, listener, resultCode, resultData);
  }

  @Override
  protected Surface createSurface() {
    Surface inputSurface = null;

    try {
      muxer = new MediaMuxerWrapper(outputPath);

      // The larger of videoWidth and videoHeight is passed as the width so output is landscape
      // like the screen metrics: setting 540 by 720 still passes 720 by 540.
      screenEncoder = new MediaScreenEncoder(context, muxer,
          screenWidth, screenHeight,
          Math.max(videoWidth, videoHeight), Math.min(videoWidth, videoHeight),
          frameRate,
          bitRate, codecName,
          pipRequested, pipOffsetX, pipOffsetY);

      if (audioEnabled){
        // No reference to the audio encoder is kept here; it is only given the muxer.
        new MediaAudioEncoder(muxer, audioSampleRate, audioBitRate);
      }
      muxer.prepare();
      inputSurface = screenEncoder.getInputSurface();

    } catch (IOException e) {
      e.printStackTrace();
    }
    return inputSurface;
  }

  @Override
  protected void releaseEncoder() {
    // Stops recording through the muxer, then drops it; the next createSurface makes a new one.
    stopEncoders();
    muxer = null;
  }

  @Override
  public void pauseRecording() throws Exception {
    if (muxer != null) {
      muxer.pauseRecording();
    }
  }

  @Override
  public void resumeRecording() throws Exception {
    if (muxer != null) {
      muxer.resumeRecording();
    }
  }

  @Override
  protected void startEncoders() {
    if (muxer != null) {
      muxer.startRecording();
    }
  }

  @Override
  protected void stopEncoders() {
    if (muxer != null) {
      muxer.stopRecording();
    }
  }

  @Override
  public void setPipOffset(int x, int y) {
    // The offsets are read in createSurface during start, so they are accepted only before start;
    // once set, pipRequested stays true for later starts.
    if (!isStarted()) {
      pipRequested = true;
      pipOffsetX = x;
      pipOffsetY = y;
    }
  }

  @Override
  public PIPWindow getPipWindow() {
    // Delegates to the screen encoder, which the first createSurface creates.
    return screenEncoder.getPipWindow();
  }

}
