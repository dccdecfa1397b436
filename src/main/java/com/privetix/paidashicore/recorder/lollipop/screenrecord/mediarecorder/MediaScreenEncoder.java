package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.privetix.paidashicore.recorder.lollipop.RecordingSessionBase;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * H.264 track of the screen. The virtual display draws into getInputSurface(); a GL thread turns
 * each screen frame upright, lays the camera picture-in-picture and the watermark over it, and
 * renders the result into the encoder's input surface at the configured frame rate.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaScreenEncoder extends MediaEncoder implements Runnable {
    private static final String TAG = "MediaScreenEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int I_FRAME_INTERVAL_SECONDS = 1;
    private static final long SETUP_TIMEOUT_MS = 3000;

    private final WindowManager windowManager;
    private final int screenWidth;
    private final int screenHeight;
    private final int width;
    private final int height;
    private final int frameRate;
    private final int bitRate;
    private final String watermarkPath;
    private final CameraRenderItem pipItem;
    private final PIPWindowImpl pipWindow;
    private final Rect pipRect;

    private final Object lock = new Object();
    private boolean setupDone = false;
    private boolean started = false;
    private Surface encoderSurface;
    private volatile Surface screenSurface;

    /**
     * width and height are the encoded size; screenWidth and screenHeight the virtual display's.
     * watermarkPath, when not null, names an image laid over the video. With pipRequested, the
     * front camera is shown at pipOffsetX, pipOffsetY once the picture-in-picture window is shown.
     */
    public MediaScreenEncoder(Context context, MediaMuxerWrapper muxer, int screenWidth, int screenHeight,
            int width, int height, int frameRate, int bitRate, String watermarkPath,
            boolean pipRequested, int pipOffsetX, int pipOffsetY) {
        super(muxer);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate > 0 ? frameRate : 30;
        this.bitRate = bitRate;
        this.watermarkPath = watermarkPath;
        if (pipRequested) {
            int pipWidth = width / 4;
            int pipHeight = height / 4;
            pipItem = new CameraRenderItem(context, width, height, pipWidth, pipHeight);
            pipWindow = new PIPWindowImpl(pipItem);
            pipRect = new Rect(pipOffsetX, pipOffsetY, pipOffsetX + pipWidth, pipOffsetY + pipHeight);
        } else {
            pipItem = null;
            pipWindow = null;
            pipRect = null;
        }
    }

    /**
     * The surface the virtual display renders the screen into, ready once the muxer is prepared.
     */
    public Surface getInputSurface() {
        return screenSurface;
    }

    public RecordingSessionBase.PIPWindow getPipWindow() {
        return pipWindow;
    }

    @Override
    boolean prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_SECONDS);

        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoderSurface = codec.createInputSurface();
        } catch (RuntimeException e) {
            releaseCodec();
            throw new IOException("video encoder rejects " + width + "x" + height, e);
        }

        thread = new Thread(this, TAG);
        thread.start();

        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(SETUP_TIMEOUT_MS);
        synchronized (lock) {
            while (!setupDone) {
                long remainingMs = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
                if (remainingMs <= 0) {
                    break;
                }
                try {
                    lock.wait(remainingMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (screenSurface == null) {
            stopRecording();
            throw new IOException("screen renderer could not be set up");
        }
        return true;
    }

    @Override
    void startRecording() {
        codec.start();
        synchronized (lock) {
            started = true;
            lock.notifyAll();
        }
    }

    @Override
    void stopRecording() {
        super.stopRecording();
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        EglCore eglCore = null;
        WindowSurface windowSurface = null;
        ScreenRenderItem screenItem = null;
        WatermarkRenderItem watermarkItem = null;
        boolean pipReady = false;
        try {
            try {
                eglCore = new EglCore();
                windowSurface = new WindowSurface(eglCore, encoderSurface);
                windowSurface.makeCurrent();
                screenItem = new ScreenRenderItem(screenWidth, screenHeight);
                screenItem.init();
                screenItem.startDrawing();
                screenSurface = new Surface(screenItem.getSurfaceTexture());
            } finally {
                synchronized (lock) {
                    setupDone = true;
                    lock.notifyAll();
                }
            }
            watermarkItem = createWatermark();
            pipReady = initPip();

            if (!awaitStart()) {
                return;
            }
            render(windowSurface, screenItem, watermarkItem, pipReady);
            codec.signalEndOfInputStream();
            drain(true);
        } catch (RuntimeException | ExceptionInInitializerError e) {
            Log.e(TAG, "screen encoding failed", e);
        } finally {
            if (screenItem != null) {
                screenItem.release();
            }
            if (watermarkItem != null) {
                watermarkItem.release();
            }
            if (pipReady) {
                pipItem.release();
            }
            if (windowSurface != null) {
                windowSurface.releaseSurface();
            } else if (encoderSurface != null) {
                encoderSurface.release();
            }
            if (eglCore != null) {
                eglCore.release();
            }
            if (screenSurface != null) {
                screenSurface.release();
            }
            releaseCodec();
        }
    }

    private void render(WindowSurface windowSurface, ScreenRenderItem screenItem, WatermarkRenderItem watermarkItem,
            boolean pipReady) {
        RenderTimer timer = new RenderTimer(1000 / frameRate);
        int rotation = -1;
        while (!stopRequested) {
            timer.markFrameStart();
            drain(false);
            if (!muxer.isPaused()) {
                int displayRotation = displayRotationDegrees();
                if (displayRotation != rotation) {
                    rotation = displayRotation;
                    screenItem.setRotation(rotation);
                    if (watermarkItem != null) {
                        watermarkItem.setRotation(rotation);
                    }
                }

                screenItem.updateFrame();
                if (pipReady) {
                    pipItem.updateFrame();
                }

                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                screenItem.draw();
                if (pipReady) {
                    pipItem.draw();
                }
                if (watermarkItem != null) {
                    watermarkItem.draw();
                }
                windowSurface.setPresentationTime(muxer.getPresentationTimeUs() * 1000L);
                windowSurface.swapBuffers2();
            }
            timer.waitFrameInterval();
        }
    }

    private boolean awaitStart() {
        synchronized (lock) {
            while (!started && !stopRequested) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return started && !stopRequested;
        }
    }

    private WatermarkRenderItem createWatermark() {
        if (watermarkPath == null || !new File(watermarkPath).isFile()) {
            return null;
        }
        WatermarkRenderItem item = new WatermarkRenderItem(watermarkPath, width, height);
        try {
            item.init();
            item.startDrawing();
            return item;
        } catch (RuntimeException | ExceptionInInitializerError e) {
            Log.w(TAG, "watermark left out", e);
            item.release();
            return null;
        }
    }

    /**
     * Opens the camera for the picture-in-picture item; it draws only while its window is shown.
     */
    private boolean initPip() {
        if (pipItem == null) {
            return false;
        }
        try {
            pipItem.init();
            pipItem.updateRect(new Rect(pipRect));
            return true;
        } catch (RuntimeException | ExceptionInInitializerError e) {
            Log.w(TAG, "picture-in-picture camera unavailable", e);
            pipItem.release();
            return false;
        }
    }

    private int displayRotationDegrees() {
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
