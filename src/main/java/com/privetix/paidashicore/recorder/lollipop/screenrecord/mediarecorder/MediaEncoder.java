package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One MediaCodec track of a MediaMuxerWrapper recording. Each encoder feeds its codec and moves
 * the encoded output to the muxer on its own thread.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class MediaEncoder {
    protected static final int TIMEOUT_USEC = 10000;
    private static final long EOS_TIMEOUT_MS = 2000;

    protected final MediaMuxerWrapper muxer;
    protected MediaCodec codec;
    protected volatile boolean stopRequested = false;
    protected Thread thread;

    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int trackIndex = -1;
    private boolean muxerStarted = false;
    private long lastPresentationTimeUs = 0;

    protected MediaEncoder(MediaMuxerWrapper muxer) {
        this.muxer = muxer;
        muxer.addEncoder(this);
    }

    /**
     * Creates and configures the codec. Returns false when this track can't be recorded here and
     * should be left out of the file.
     */
    abstract boolean prepare() throws IOException;

    abstract void startRecording();

    void stopRecording() {
        stopRequested = true;
    }

    void awaitStop(long timeoutMs) {
        Thread t = thread;
        if (t == null || t == Thread.currentThread()) {
            return;
        }
        try {
            t.join(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (t.isAlive()) {
            Log.w(getClass().getSimpleName(), "encoder thread did not end in time");
        }
    }

    /**
     * Moves encoded output to the muxer. Without endOfStream it returns as soon as the codec has
     * nothing ready; with it, it waits for the codec's end-of-stream buffer.
     */
    protected void drain(boolean endOfStream) {
        long deadline = System.currentTimeMillis() + EOS_TIMEOUT_MS;
        while (true) {
            int index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || System.currentTimeMillis() > deadline) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (muxerStarted) {
                    throw new IllegalStateException("output format changed twice");
                }
                trackIndex = muxer.addTrack(codec.getOutputFormat());
                muxerStarted = muxer.start();
                if (!muxerStarted) {
                    stopRequested = true;
                    return;
                }
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The muxer took the codec config from the output format.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size > 0 && muxerStarted && data != null) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    if (bufferInfo.presentationTimeUs < lastPresentationTimeUs) {
                        bufferInfo.presentationTimeUs = lastPresentationTimeUs;
                    }
                    lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    protected void releaseCodec() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            codec.release();
            codec = null;
        }
    }
}
