package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the tracks of its encoders into one MP4 file. Encoders add themselves when built; the
 * muxer starts once every encoder has added its track, and stopRecording returns only after the
 * file is finished. Paused spans are left out of the recording's clock, so the file plays
 * straight across a pause.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";
    private static final long STOP_TIMEOUT_MS = 5000;

    private final MediaMuxer muxer;
    private final List<MediaEncoder> encoders = new ArrayList<MediaEncoder>();
    private int addedTracks = 0;
    private boolean muxerStarted = false;
    private boolean stopping = false;
    private boolean finished = false;

    private long pauseStartUs = -1;
    private long pausedTotalUs = 0;

    public MediaMuxerWrapper(String outputPath) throws IOException {
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /**
     * Prepares every encoder. One that can't record on this device is left out; throws when none
     * is left.
     */
    public void prepare() throws IOException {
        for (MediaEncoder encoder : snapshot()) {
            if (!encoder.prepare()) {
                Log.w(TAG, encoder.getClass().getSimpleName() + " left out of the recording");
                removeEncoder(encoder);
            }
        }
        synchronized (this) {
            if (encoders.isEmpty()) {
                throw new IOException("no encoder could be prepared");
            }
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : snapshot()) {
            encoder.startRecording();
        }
    }

    /**
     * Ends every encoder's stream and finishes the file. Calling it again does nothing.
     */
    public void stopRecording() {
        synchronized (this) {
            if (stopping) {
                return;
            }
            stopping = true;
            notifyAll();
        }
        List<MediaEncoder> current = snapshot();
        for (MediaEncoder encoder : current) {
            encoder.stopRecording();
        }
        for (MediaEncoder encoder : current) {
            encoder.awaitStop(STOP_TIMEOUT_MS);
        }
        synchronized (this) {
            finished = true;
            if (muxerStarted) {
                try {
                    muxer.stop();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "muxer stop failed", e);
                }
            }
            muxer.release();
        }
    }

    public synchronized void pauseRecording() {
        if (pauseStartUs < 0) {
            pauseStartUs = nowUs();
        }
    }

    public synchronized void resumeRecording() {
        if (pauseStartUs >= 0) {
            pausedTotalUs += nowUs() - pauseStartUs;
            pauseStartUs = -1;
        }
    }

    synchronized boolean isPaused() {
        return pauseStartUs >= 0;
    }

    /**
     * Microseconds on the recording's clock, which stands still while paused.
     */
    synchronized long getPresentationTimeUs() {
        long now = pauseStartUs >= 0 ? pauseStartUs : nowUs();
        return now - pausedTotalUs;
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    /**
     * An encoder that can't go on leaves; the muxer then starts if it was waiting only for it.
     */
    synchronized void removeEncoder(MediaEncoder encoder) {
        if (encoders.remove(encoder)) {
            startIfComplete();
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (muxerStarted) {
            throw new IllegalStateException("muxer already started");
        }
        return muxer.addTrack(format);
    }

    /**
     * Called by an encoder once its track is added. Waits until all tracks are there and the
     * muxer runs; false when the recording is stopped first.
     */
    synchronized boolean start() {
        addedTracks++;
        startIfComplete();
        while (!muxerStarted && !stopping) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return muxerStarted;
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (muxerStarted && !finished) {
            muxer.writeSampleData(trackIndex, data, info);
        }
    }

    private void startIfComplete() {
        if (!muxerStarted && !stopping && !encoders.isEmpty() && addedTracks >= encoders.size()) {
            muxer.start();
            muxerStarted = true;
            notifyAll();
        }
    }

    private synchronized List<MediaEncoder> snapshot() {
        return new ArrayList<MediaEncoder>(encoders);
    }

    private static long nowUs() {
        return System.nanoTime() / 1000L;
    }
}
