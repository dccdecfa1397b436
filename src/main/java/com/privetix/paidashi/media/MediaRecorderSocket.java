/*
 * Records by driving a ScreenShot connection. prepare connects and configures it from
 * AVParameters, and the lifecycle and watermark calls become commands on that connection. When
 * audio is available, a Track thread reads AudioSource data, sends each frame over the same
 * connection and returns the buffer to the pool. Every use of screenShot here is synchronized on
 * it, so the Track's sends and the control calls do not interleave. prepare and stop are throttled
 * through one shared timestamp.
 */
package com.privetix.paidashi.media;

import android.util.Log;

import com.privetix.paidashi.conv.MediaUtils;

import java.io.IOException;
import java.util.Date;

public class MediaRecorderSocket extends MediaRecorderEx {
    private static final String TAG = MediaRecorderSocket.class.getName();
    private ScreenShot screenShot = null;
    /**
     * Static, so the throttle spacing is shared across every MediaRecorderSocket instance.
     */
    private static long lastCallTime = 0;
    private Track track = null;

    public MediaRecorderSocket() {
        screenShot = new ScreenShot();
    }


    private void throttle() {
        long start = (new Date()).getTime();
        Log.d("checktime", "check: " + start + " " + lastCallTime);

        // A call 400 ms after the previous one sleeps 400 ms; gaps of zero or less, or of 1000 ms
        // or more, do not sleep.
        if (start - lastCallTime < 1000 && start - lastCallTime > 0) {
            // do sleep
            try {
                Log.d("checktime", "sleep:" + (start - lastCallTime));
                Thread.sleep(start - lastCallTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        lastCallTime = start;
    }

    @Override
    public boolean prepare() {
        Log.d("checktime", "prepare");
        throttle();

        // check supported sample rate
        if (parameters.hasAudio) {
            try {
                parameters.audioSamplingRate = MediaUtils.getSupportedSampleRate(
                        parameters.audioSource, parameters.audioChannels, parameters.audioFormatIn);
                if (parameters.audioSamplingRate > 0) {
                    AudioSource as = new AudioSource(parameters.audioSource,
                            parameters.audioSamplingRate, parameters.audioChannels,
                            parameters.audioFormatIn);
                    // The Track is only created here; start launches it, and only if its source
                    // starts.
                    track = new Track(as, 1);
                } else {
                    parameters.hasAudio = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                parameters.hasAudio = false;
            }
        }

        try {
            synchronized (screenShot) {
                screenShot.connect();

                // Returns true only when the connection is active and then ready after
                // configuration. Every other outcome, including an IOException, returns false
                // without disconnecting.
                if (screenShot.isActive()) {
                    screenShot.configure(parameters);

                    if (parameters.hasAudio) {
                        // The audio frame size comes from the pool's frame buffer size, so 0 is
                        // sent if that size was never set.
                        screenShot.setAudioFrameSize(MediaBufferPool.getInstance().getFrameBufferSize());
                    }

                    if (screenShot.isReady()) {
                        return true;
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void start() {
        try {
            if (track != null)
                track.start();

            synchronized (screenShot) {
                screenShot.startRecording();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        Log.d("checktime", "stop");
        throttle();
        try {
            if (track != null)
                track.stopSource();

            synchronized (screenShot) {
                screenShot.stopRecording();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        if (track != null)
            track.pauseSource();

        try {
            synchronized (screenShot) {
                screenShot.pauseRecording();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        if (track != null)
            track.resumeSource();
        try {
            synchronized (screenShot) {
                screenShot.resumeRecording();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        try {
            synchronized (screenShot) {
                // Release and disconnect run under one lock so no frame is sent between them.
                screenShot.release();
                screenShot.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (track != null)
            track.stopSource();
        track = null;
        // Pools are emptied even if the connection calls failed, since the IOException is caught
        // above.
        MediaBufferPool.getInstance().releaseAll();
        Log.i(TAG, "release");
    }

    @Override
    public void updateWatermarkOrientation(int degree) {
        if (parameters.hasWatermark == 0) return;

        try {
            synchronized (screenShot) {
                // map gravity values to degrees
                switch (degree) {
                    case 3: {
                        degree = 90;
                        break;
                    }
                    case 5: {
                        degree = 270;
                        break;
                    }
                    case 48: {
                        degree = 180;
                        break;
                    }
                    case 80: {
                        degree = 0;
                        break;
                    }
                }

                // Same mapping as MediaRecorderPlain, but added to the connection's rotation:
                // rotation 270 with code 3 gives (270 + 90 + 360) % 360 = 0.
                screenShot.sendOption("wm_orientation", "" + (screenShot.rotation + degree + 360) % 360);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeFrame(MediaData frame) {
        try {
            synchronized (screenShot) {
                // An IOException drops only this frame; the Track loop keeps reading and still
                // releases the buffer.
                screenShot.sendFrame(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thread that pulls MediaData from one source and sends it through writeFrame until stopSource
     * clears running. Thread.start can run only once, so a Track cannot be started again after
     * stop.
     */
    private class Track extends Thread {
        private MediaSource source;
        private volatile boolean running = false;
        private int type;
        private volatile boolean paused = false;

        public Track(MediaSource source, int type) {
            this.source = source;
            this.type = type;
        }

        @Override
        public void start() {
            // The thread starts only if the source does; otherwise running stays false and
            // stopSource does nothing.
            if (source.start()) {
                running = true;
                super.start();
            }
        }

        public void stopSource() {
            if (running) {
                source.stop();
                running = false;
            }
        }

        public void pauseSource() {
            paused = true;
            source.pause();
        }

        public void resumeSource() {
            paused = false;
            source.resume();
        }

        @Override
        public void run() {
            while (running) {
                if (paused) {
                    try {
                        // While paused, the loop checks once a second, so resume can take up to a
                        // second to show. An interrupted sleep skips the continue and reads one
                        // frame.
                        this.sleep(1000);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                {
                    MediaData data = source.readData();
                    // A null read is skipped, and the loop reads again at once.
                    if (data != null) {
                        writeFrame(data);
                        data.release();
                    }
                }
            }
        }
    }
}
