/*
 * Template for recorders. The public final operations (prepare, start, pause, resume, stop,
 * release, setZoom, setFlashMode) check the state flags and then call an abstract do/apply hook.
 * The subclass reports the outcome by calling the matching notify method, which updates the flags
 * and forwards to the listener. State therefore changes only when a subclass confirms it: for
 * example, started becomes true in notifyStarted, not in start. Errors are not thrown; they go to
 * the listener's onError and are dropped when no listener is set.
 */
package com.privetix.paidashicore.recorder.bean.recorder.abs;

import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.privetix.framework.helper.SDcardHelper;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorderListener;
import com.privetix.paidashicore.recorder.bean.recorder.RecorderError;

public abstract class AbsRecoder implements IRecorder {
    protected int videoWidth = 100;
    protected int videoHeight = 100;
    private int frameRate = 0;
    private int zoom = 0;
    private int maxZoom = 0;
    /**
     * setAudioSource and setVideoSource compare against these initial values, so requesting the
     * initial value is a no-op that fires no callback.
     */
    private int audioSource = 65536;
    private int videoSource = 256;
    private int channels = 1;
    /**
     * Gates start, setZoom and takePhoto; set only by notifyPrepared and cleared by prepareFailed
     * and notifyReleased.
     */
    private boolean prepared = false;
    private boolean started = false;
    private boolean paused = false;
    private boolean flashSupported = false;
    private boolean released = false;

    /**
     * Starts at off, so setFlashMode with off is ignored until a change is confirmed; it changes
     * only through notifyFlashMode.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;   //摄像头配置
    private int quality = 0;
    private IRecorderListener listener;

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    @Override
    public void setQuality(int quality) {
        if (this.quality != quality) {
            this.quality = quality;
        }
    }

    public int getQuality() {
        return quality;
    }

    /**
     * prepared is set only by notifyPrepared, so a second call made before the subclass confirms
     * runs doPrepare again.
     */
    @Override
    public final void prepare() {
        if (prepared) {
            return;
        }

        doPrepare();
    }

    protected abstract void doPrepare();

    protected void notifyPrepared() {
        prepared = true;
        if (null != listener) {
            listener.onPrepared();
        }
    }

    protected void prepareFailed(RecorderError error) {
        prepared = false;
        notifyError(error);
    }

    /**
     * Checks run in order: already started (ignored silently), not prepared, empty video path, no
     * SD card. Only then does doStart run. The audio path is not checked and may be empty or null.
     */
    @Override
    public final void start(String savePath, String saveAudioPath) {
        if (started) {
            return;
        }

        if (!prepared) {
            notifyError(new RecorderError.StartError.UnpreparedError("must before prepare() or after release()"));
            return;
        }

        if (TextUtils.isEmpty(savePath)) {
            notifyError(new RecorderError.StartError.UnsetSavePathError("must set videoPath "));
            return;
        }

        // Checks sdcard existed
        if (SDcardHelper.getSdcardDir() == null) {
            notifyError(new RecorderError.StartError.NoSdcardError("no sdcard error"));
            return;
        }
        doStart(savePath, saveAudioPath);
    }

    protected abstract void doStart(String savePath, String saveAudioPath);

    protected void notifyStarted() {
        started = true;
        paused = false;
        if (null != listener) {
            listener.onStarted();
        }
    }

    /**
     * Clears both flags so a later start is accepted again.
     */
    protected void startFailed(RecorderError error) {
        started = false;
        paused = false;
        notifyError(error);
    }

    /**
     * Ignored unless recording is started and not already paused.
     */
    @Override
    public final void pause() {
        if (!started || paused) {
            return;
        }

        doPause();
    }

    protected abstract void doPause();

    protected void notifyPaused() {
        paused = true;
        if (null != listener) {
            listener.onPaused();
        }
    }

    /**
     * Only paused is checked. pause() requires started and notifyStopped clears paused, so this
     * normally implies a running recording.
     */
    @Override
    public final void resume() {
        if (!paused) {
            return;
        }
        doResume();
    }

    protected abstract void doResume();

    protected void notifyResumed() {
        paused = false;
        if (null != listener) {
            listener.onResumed();
        }
    }

    @Override
    public final void stop() {
        if (!started) {
            return;
        }

        doStop();
    }

    protected abstract void doStop();

    protected void notifyStopped(String videoPath, String audioPath, long elapsedMillis, int width, int height) {
        started = false;
        paused = false;
        if (null != listener) {
            listener.onStopped(videoPath, audioPath, elapsedMillis, width, height);
        }
    }

    /**
     * Does nothing before prepare. It stops any recording, turns the flash off, and only then
     * calls doRelease. prepared is cleared only when the subclass calls notifyReleased.
     */
    @Override
    public final void release() {
        if (!prepared) {
            return;
        }

        stop();

        // Resets recorder
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        doRelease();
    }

    protected abstract void doRelease();

    protected void notifyReleased() {
        prepared = false;
        if (null != listener) {
            listener.onReleased();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * The source can change only while not prepared; a successful change notifies the listener
     * with the new value.
     */
    @Override
    public void setVideoSource(int videoSource) {
        // No change
        if (this.videoSource == videoSource) {
            return;
        }

        // Check prepared
        if (prepared) {
            notifyError(new RecorderError.SetVideoSourceError.UnReleaseError(videoSource, "must set video-source before prepare() or after release()"));
            return;
        }

        // Save config
        this.videoSource = videoSource;

        // Listener
        if (null != listener) {
            listener.onVideoSourceChanged(videoSource);
        }
    }

    /**
     * Unlike the video source, the audio source can change after prepare, as long as recording is
     * not started.
     */
    @Override
    public void setAudioSource(int audioSource) {
        // No change
        if (this.audioSource == audioSource) {
            return;
        }

        // Check started
        if (started) {
            notifyError(new RecorderError.SetAudioSourceError(audioSource, "must set audio-source before start() or after stop()"));
            return;
        }

        // Saves config
        this.audioSource = audioSource;

        // Listener
        if (null != listener) {
            listener.onAudioSourceChanged(audioSource);
        }
    }

    /**
     * The same-value check uses the zoom last confirmed through notifyZoomChanged, and no range
     * check against maxZoom is made. For example, if 5 was requested but the camera applied 4,
     * asking for 5 again is attempted again.
     */
    @Override
    public final void setZoom(int zoom) {
        // Canceled by same value
        if (zoom == this.zoom) {
            return;
        }

        if (!prepared) {
            notifyError(new RecorderError.SetZoomError.UnpreparedError(zoom, "must after prepare()"));
            return;
        }

        applyZoom(zoom);
    }

    protected abstract void applyZoom(int zoom);

    /**
     * Stores whatever the subclass reports; AbsCameraRecorder passes the value read back from the
     * camera.
     */
    protected void notifyZoomChanged(int zoom) {
        this.zoom = zoom;
        if (null != listener) {
            listener.onZoomChanged(zoom);
        }
    }


    protected void notifyMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        if (null != listener) {
            listener.onMaxZoomChanged(maxZoom);
        }
    }

    public int getChannels() {
        return channels;
    }

    @Override
    public int getVideoSource() {
        return videoSource;
    }

    @Override
    public int getAudioSource() {
        return audioSource;
    }

    @Override
    public int getZoom() {
        return zoom;
    }

    @Override
    public int getMaxZoom() {
        return maxZoom;
    }

    protected void notifyFlashSupported(boolean supported) {
        this.flashSupported = supported;
        if (null != listener) {
            listener.onFlashSupported(supported);
        }
    }

    @Override
    public String getFlashMode() {
        return flashMode;
    }

    /**
     * Compared against the last confirmed mode; a null argument fails, because equals is called on
     * it.
     */
    @Override
    public final void setFlashMode(String flashMode) {
        if (flashMode.equals(this.flashMode)) {
            return;
        }

        applyFlashMode(flashMode);
    }

    protected abstract void applyFlashMode(String flashMode);

    protected void notifyFlashMode(String flashMode) {
        this.flashMode = flashMode;
        if (null != listener) {
            listener.onFlashModeChanged(flashMode);
        }
    }

    public int getFrameRate() {
        return frameRate;
    }

    @Override
    public void setOutputFormat(int outputFormat) {
    }

    /**
     * Checks prepared and the SD card before the name, so an empty name that passes those checks
     * is dropped without any error callback.
     */
    @Override
    public void takePhoto(String name) {
        if (!prepared) {
            notifyError(new RecorderError.CaptureError.UnpreparedError("must before prepare() or after release()"));
            return;
        }

        // Checks sdcard existed
        if (SDcardHelper.getSdcardDir() == null) {
            notifyError(new RecorderError.CaptureError.NoSdcardError("no sdcard error"));
            return;
        }

        // Checks name
        if (TextUtils.isEmpty(name)) {
            return;
        }

        doTakePhoto(name);
    }

    protected abstract void doTakePhoto(String name);

    protected void notifyPhotoTaken(String name) {
        if (null != listener) {
            listener.onPhotoTaken(name);
        }
    }

    /**
     * Lets subclasses send errors down the same listener path that notifyError uses.
     */
    protected void reportError(RecorderError error) {
        notifyError(error);
    }

    @Override
    public void setListener(IRecorderListener listener) {
        this.listener = listener;
    }

    protected void notifyError(RecorderError error) {
        if (null != listener) {
            listener.onError(error);
        }
    }

    protected void notifyElapsed(long elapsedTime) {
        if (null != listener) {
            listener.onElapsed(elapsedTime);
        }
    }

    protected void notifySurfaceChanged(SurfaceView surfaceView) {
        if (null != listener) {
            listener.onSurfaceChanged(surfaceView);
        }
    }

    /**
     * Defaults are no autofocus and every feature supported; AbsCameraRecorder overrides both.
     */
    @Override
    public boolean autoFocus() {
        return false;
    }

    @Override
    public boolean supportsFeature(int feature) {
        return true;
    }
}
