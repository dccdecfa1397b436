/*
 * Contract for a recorder with a fixed life cycle. It is configured (size, quality, sources, zoom,
 * flash, output format), prepared, started with a video and an audio path, paused, resumed,
 * stopped and released. It can also take photos and trigger autofocus, and outcomes reach the
 * listener given to setListener.
 */
package com.privetix.paidashicore.recorder.bean.recorder;

public interface IRecorder {

    boolean autoFocus();

    void setVideoSize(int width, int height);

    void setQuality(int quality);

    void prepare();

    void start(String videoPath, String audioPath);

    void stop();

    void pause();

    void resume();

    int getVideoSource();

    void setVideoSource(int videoSource);

    int getAudioSource();

    void setAudioSource(int audioSource);

    void setZoom(int zoom);

    int getZoom();

    int getMaxZoom();

    boolean supportsFeature(int feature);

    String getFlashMode();

    void setFlashMode(String flashMode);

    void setOutputFormat(int outputFormat);

    void takePhoto(String path);

    void setListener(IRecorderListener listener);

    void release();

    boolean isStarted();

    boolean isPaused();
}
