package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the microphone as mono 16-bit PCM and encodes it to AAC for the muxer. Without a usable
 * microphone it leaves the recording, which then has video only.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaAudioEncoder extends MediaEncoder implements Runnable {
    private static final String TAG = "MediaAudioEncoder";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int BYTES_PER_FRAME = 2;
    private static final int SAMPLES_PER_READ = 1024;

    private final int sampleRate;
    private final int bitRate;
    private AudioRecord audioRecord;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, int sampleRate, int bitRate) {
        super(muxer);
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
    }

    @Override
    boolean prepare() throws IOException {
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, CHANNEL_CONFIG, ENCODING);
        if (minBufferSize <= 0) {
            Log.w(TAG, "sample rate " + sampleRate + " not supported");
            return false;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, CHANNEL_CONFIG, ENCODING,
                    Math.max(minBufferSize, SAMPLES_PER_READ * BYTES_PER_FRAME) * 4);
        } catch (RuntimeException e) {
            Log.w(TAG, "microphone unavailable", e);
            return false;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.w(TAG, "microphone unavailable");
            audioRecord.release();
            audioRecord = null;
            return false;
        }

        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, SAMPLES_PER_READ * BYTES_PER_FRAME);
        try {
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no AAC encoder", e);
            releaseCodec();
            audioRecord.release();
            audioRecord = null;
            return false;
        }
        return true;
    }

    @Override
    void startRecording() {
        codec.start();
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Log.w(TAG, "microphone did not start");
            muxer.removeEncoder(this);
            release();
            return;
        }
        thread = new Thread(this, TAG);
        thread.start();
    }

    @Override
    void stopRecording() {
        super.stopRecording();
        if (thread == null) {
            // Prepared but never started: nothing else will free the microphone and codec.
            release();
        }
    }

    @Override
    public void run() {
        ByteBuffer pcm = ByteBuffer.allocateDirect(SAMPLES_PER_READ * BYTES_PER_FRAME);
        try {
            while (!stopRequested) {
                pcm.clear();
                int read = audioRecord.read(pcm, pcm.capacity());
                if (read > 0 && !muxer.isPaused()) {
                    pcm.limit(read);
                    long durationUs = read / BYTES_PER_FRAME * 1000000L / sampleRate;
                    queue(pcm, muxer.getPresentationTimeUs() - durationUs, 0);
                }
                drain(false);
            }
            // The end-of-stream buffer must get through, so the codec is drained until it takes it.
            for (int tries = 0; tries < 100; tries++) {
                if (queue(null, muxer.getPresentationTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                    break;
                }
                drain(false);
            }
            drain(true);
        } catch (RuntimeException e) {
            Log.e(TAG, "audio encoding failed", e);
        } finally {
            release();
        }
    }

    /**
     * Hands pcm (or, with null, an empty buffer) to the codec. Returns false, dropping the data,
     * when the codec has no free input buffer in time.
     */
    private boolean queue(ByteBuffer pcm, long presentationTimeUs, int flags) {
        int index = codec.dequeueInputBuffer(TIMEOUT_USEC);
        if (index < 0) {
            return false;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        int size = 0;
        if (pcm != null && input != null) {
            input.clear();
            size = Math.min(pcm.remaining(), input.remaining());
            pcm.limit(pcm.position() + size);
            input.put(pcm);
        }
        codec.queueInputBuffer(index, 0, size, Math.max(0, presentationTimeUs), flags);
        return true;
    }

    private void release() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            audioRecord.release();
            audioRecord = null;
        }
        releaseCodec();
    }
}
