/*
 * Records camera video to a file through MediaRecorderPlain, shows the preview in a CameraView and
 * reports progress through the AbsCameraRecorder notify callbacks. doPrepare checks the channel
 * count and the video source, then opens the camera. doStart builds and starts a new
 * MediaRecorderPlain over that camera and a one-second elapsed-time timer, and doPause and
 * doResume track paused time. doStop tears everything down, reopens the camera for preview and
 * writes a scaled thumbnail. The camera, view, recorder, timer and orientation listener are shared
 * state that releaseResources frees together, both before each reopen and in doRelease.
 */
package com.privetix.paidashicore.recorder.bean.recorder.impl;

import android.content.Context;
import android.os.Build;

import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashi.media.AVParameters;
import com.privetix.paidashi.media.CameraView;
import com.privetix.paidashi.media.MediaRecorderPlain;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.infrastructure.common.DeviceOrientation;
import com.privetix.paidashicore.recorder.RecorderConfig;
import com.privetix.paidashicore.recorder.bean.recorder.RecorderError;
import com.privetix.paidashicore.recorder.bean.recorder.abs.AbsCameraRecorder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义录制摄像头录制器
 */
public class CustomCameraRecorder extends AbsCameraRecorder {

  private MediaRecorderPlain mediaRecorder;
  private CameraView cameraView;
  private int cameraIndex;
  /**
   * Read once from the Paidashi singleton when the recorder is constructed; doStart uses it for
   * the watermark path and to decide whether the watermark stays on.
   */
  private RecorderConfig recorderConfig = Paidashi.getInstance().getRecorderConfig();

  public CustomCameraRecorder(Context context) {
    this.context = context;
  }

  @Override
  protected void doPrepare() {
    // Only a channel count of 1 and a video source of 512 or 1024 get past here; any other value
    // ends preparation through prepareFailed, with an error that carries the rejected value.
    if (getChannels() == 1) {
      if (getVideoSource() == 512
          || getVideoSource() == 1024) {
        openCamera(true);
      } else {
        prepareFailed(new RecorderError.PrepareError.InvalidVideoSourceError(getVideoSource(),
            "CustomCameraRecorder only suport for RecorderParameter.VIDEO_SOURCE_CAMERA_BACK or RecorderParameter.VIDEO_SOURCE_CAMERA_FRONT"));
      }
    } else {
      prepareFailed(new RecorderError.PrepareError.InvalidVideoEncoderError(getChannels(),
          "CustomCameraRecorder only suport for RecorderParameter.VIDEO_ENCODER_CUSTOM"));
    }
  }

  /**
   * isPreparing is true only from doPrepare, so notifyPrepared fires once; doStart and doStop
   * reopen with false only to bring the preview back after releaseResources has closed the camera.
   */
  private void openCamera(boolean isPreparing) {
    // 512: back camera, otherwise front camera
    if (getVideoSource() == 512 ? openCamera() : openFrontCamera()) {
      configurePreview();
      checkFlashSupport();
      checkZoomSupport();
      // Preview, flash and zoom settings are applied to the open camera before setupCameraView
      // wraps it in a new view.
      applyFlashMode(getFlashMode());

      if (setupCameraView()) {
        // A new DeviceOrientation is made on each open; releaseResources stops the previous one
        // from listening.
        orientation = new DeviceOrientation(context);
        photoReady = true;
        if (isPreparing)
          notifyPrepared();
      } else {
        prepareFailed(new RecorderError.PrepareError.OpenCameraFailError(
            "open camera fail.Set setDisplayOrientation fail."));
      }
    }
  }

  @Override
  protected void doStart(String path, String snapshot) {
    this.videoPath = path;
    this.audioPath = snapshot;
    // When previewFallback is set, the start is refused before any recorder is created.
    if (previewFallback) {
      startFailed(new RecorderError.StartError("init camera size fail"));
      return;
    }
    // front camera output is rotated the other way unless the device is in orientation 80 or 48
    int realDeviceOrientation;
    // Worked example: for the back camera, a rotation of 270 degrees gives (270 + 90) % 360 = 0;
    // for the front camera outside orientations 80 and 48, a rotation of 90 gives (90 + 270) % 360
    // = 0.
    int mOrientation = orientation.getOrientation();
    if (getVideoSource() == 1024) {
      if (mOrientation == 80
          || mOrientation == 48) {
        realDeviceOrientation = (orientation.getRotationDegrees() + 90) % 360;
      } else {
        realDeviceOrientation = (orientation.getRotationDegrees() + 270) % 360;
      }
    } else {
      realDeviceOrientation = (orientation.getRotationDegrees() + 90) % 360;
    }
    // The raw orientation value is kept in bitrate so that convertOutput can later decide whether
    // to swap the thumbnail's width and height.
    bitrate = orientation.getOrientation();
    mediaRecorder = new MediaRecorderPlain();
    mediaRecorder.setCameraView(cameraView);
    mediaRecorder.setCamera(camera);

    if (getAudioSource() == 65536) {
      mediaRecorder.setAudioSource(0);
    }

    mediaRecorder.enableEffectCamera(1);
    // Output dimensions come from AVParameters sized to the preview and adjusted by the quality
    // level; they are saved in pictureWidth and pictureHeight for the thumbnail step.
    AVParameters params = AVParameters.createForDimensions(previewWidth, previewHeight);
    params.setQualityLevel(getQuality());
    pictureWidth = params.videoWidthOut;
    pictureHeight = params.videoHeightOut;
    // 设置声音编码的格式
    if (getAudioSource() == 65536) {
      mediaRecorder.setAudioSampleRate(params.audioSamplingRate);
      mediaRecorder.setAudioBitRate(params.audioEncodingBitRate);
      mediaRecorder.setAudioChannels(params.audioChannels);
      mediaRecorder.reserved(params.audioFormatIn);
      mediaRecorder.setAudioCodec("libfaac");
    }

    mediaRecorder.setVideoFrameRate(params.videoFrameRate);
    mediaRecorder.setVideoInputSize(params.videoWidthIn, params.videoHeightIn);
    
    mediaRecorder.setVideoOutputSize(params.videoWidthOut,params.videoHeightOut);
    
    mediaRecorder.setVideoCodec("libx264");

    mediaRecorder.setVideoBitRate(params.videoEncodingBitRate);
    mediaRecorder.setVideoOutputPixelFormat("yuv420p");
    mediaRecorder.setVideoInputPixelFormat("bgra");
    mediaRecorder.setOutputFile(path);

    mediaRecorder.setVideoRotation(realDeviceOrientation);

    /*
     * 快速通道的优化
     */
    mediaRecorder.setVideoFrameSize(bufferSize);
    mediaRecorder.setPresetFile(ConvContext.getInstance().getUltraFastPath());
    // 设置裁剪,采用默认配置
    mediaRecorder.setVideoAdjustSizeMode(0);
    mediaRecorder.enableWatermark(0);
    mediaRecorder.setWatermarkPath(recorderConfig.getOutputPath());
    /*
     * 传递水印的参数
     * */
    if (!recorderConfig.isReady()) {
      mediaRecorder.disableWatermark();
    }
    // 设置录制的方式
    mediaRecorder.setCameraType(getVideoSource() == 1024 ? 1 : 0);

    // On a failed prepare, the half-built recorder is released without notifyReleased and the
    // camera is reopened without notifyPrepared so the preview returns; only then is the failure
    // reported.
    if (!mediaRecorder.prepare()) {
      releaseResources(false);
      openCamera(false);
      startFailed(new RecorderError.StartError("Recorder prepare fail"));
    } else {
      mediaRecorder.start();
      // The timer is made once per recording; releaseResources sets it back to null, so the next
      // start creates a new one.
      if (timer == null) {
        this.notifyElapsed(0);
        cameraIndex = 0;
        startTimeMillis = System.currentTimeMillis();
        elapsedMillis = 0;
        timer = new Timer();
        TimerTask task = new TimerTask() {
          @Override
          public void run() {
            long nowTime = System.currentTimeMillis();
            if (!isPaused()) {
              // Elapsed time is wall time since start minus total paused time: started at 0 and
              // paused for 3000 ms, at 10000 ms this gives 7000. Ticks during a pause are skipped;
              // the first tick comes after one second, then one every second.
              cameraIndex = (int) (nowTime - startTimeMillis - elapsedMillis);
              notifyElapsed(cameraIndex);
            }
          }
        };
        timer.schedule(task, 1000, 1000);
      }

      notifyStarted();
    }
  }

  @Override
  protected void doPause() {
    // Marks the start of this pause; doResume adds its length to elapsedMillis, which the timer
    // subtracts.
    pausedTimeMillis = System.currentTimeMillis();
    mediaRecorder.pause();
    notifyPaused();
  }

  @Override
  protected void doResume() {
    elapsedMillis += System.currentTimeMillis() - pausedTimeMillis;
    mediaRecorder.resume();
    notifyResumed();
  }

  @Override
  protected void doStop() {

    // releaseResources stops the recorder before the thumbnail is taken from videoPath, and the
    // camera is reopened so the preview continues. notifyStopped receives the last elapsed value
    // and the thumbnail sizes that convertOutput sets.
    setFlashMode("off");
    releaseResources(false);
    openCamera(false);
    convertOutput();
    notifyStopped(videoPath, audioPath, cameraIndex, frameRateHint, sampleRate);
  }

  protected void convertOutput() {
    AVConvert avConvert = new AVConvert();
    // For stored orientation 80 or 48 the sizes are swapped: a 640 by 480 picture gives
    // frameRateHint 480 and sampleRate 640. The thumbnail is written to audioPath, the snapshot
    // path passed to doStart.
    if (bitrate == 80 || bitrate == 48) {
      frameRateHint = pictureHeight;
      sampleRate = pictureWidth;
    } else {
      frameRateHint = pictureWidth;
      sampleRate = pictureHeight;
    }
    avConvert.extractThumbnailScaled(videoPath, 2, frameRateHint, sampleRate, audioPath, videoWidth, videoHeight);
  }

  @Override
  protected void doRelease() {
    releaseResources(true);
  }

  /**
   * The timer is cancelled first so no more elapsed ticks arrive. The recorder, which was given
   * this camera in doStart, is stopped and released before the camera itself. isReleasing is true
   * only from doRelease, so notifyReleased fires only there.
   */
  private void releaseResources(boolean isReleasing) {
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
    if (camera != null) {
      camera.stopPreview();
    }

    if (cameraView != null) {
      cameraView.stopPreview();
      cameraView.setCamera(null);
      cameraView = null;
    }

    if (mediaRecorder != null) {
      mediaRecorder.stop();
      mediaRecorder.release();
      mediaRecorder = null;
    }

    if (camera != null) {
      camera.release();
      camera = null;
    }

    if (orientation != null) {
      orientation.stopListening();
    }

    if (isReleasing) {
      notifyReleased();
    }
  }

  /**
   * Returns false when no camera is open or setDisplayOrientation throws; otherwise it builds the
   * view, flags it as front for source 1024, sizes the layout and reports the new surface. The
   * default display rotation is 90 degrees.
   */
  private boolean setupCameraView() {
    if (camera != null) {
      int defaultOrientation = 90;

      // this device needs the front camera preview rotated the other way
      if (getVideoSource() == 1024 && "meizu_mx4pro".equals(Build.PRODUCT)) {
        defaultOrientation = 270;
      }

      try {
        camera.setDisplayOrientation(defaultOrientation);
      } catch (Exception ignored) {
        return false;
      }

      cameraView = new CameraView(context, camera);
      cameraView.setEffect(getFrameRate());

      if (getVideoSource() == 1024) {
        cameraView.setCameraFlag(CameraView.CameraType.front);
      }

      computePreviewLayout(cameraView);
      notifySurfaceChanged(cameraView);
      return true;
    }

    return false;
  }

  @Override
  protected void releaseCamera() {
    if (cameraView != null) {
      cameraView.setCamera(null);
    }
  }

  @Override
  public void setOutputFormat(int orientation) {
    // Forwarded only while a recorder exists, that is from doStart to the next releaseResources;
    // calls at other times are dropped.
    if (mediaRecorder != null) {
      mediaRecorder.updateWatermarkOrientation(orientation);
    }
  }
}
