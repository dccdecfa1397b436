/*
 * Callbacks through which a recorder reports life-cycle changes (prepared, started, paused,
 * resumed, stopped, released), setting changes, elapsed time, taken photos and errors. onStopped
 * receives both output paths, the elapsed milliseconds and the video size.
 */
package com.privetix.paidashicore.recorder.bean.recorder;

import android.view.SurfaceView;

public interface IRecorderListener {
    void onStarted();

    void onPaused();

    void onResumed();

    void onSurfaceChanged(SurfaceView cameraPreview);

    void onVideoSourceChanged(int videoSource);

    void onAudioSourceChanged(int audioSource);

    void onStopped(String videoPath, String audioPath, long elapsedMillis, int width, int height);

    void onError(RecorderError error);

    void onReleased();

    void onZoomChanged(int zoom);

    void onMaxZoomChanged(int maxZoom);

    void onFlashSupported(boolean supported);

    void onFlashModeChanged(String flashMode);

    void onElapsed(long elapsedTime);

    void onPhotoTaken(String name);

    void onPrepared();
}
