/*
 * Captures PCM audio from an AudioRecord, one minimum-buffer-size chunk at a time, and hands out
 * each chunk as a pooled MediaData. Each chunk's timestamp is measured from start and excludes
 * paused time. readData returns null until start succeeds and also while paused; pause and resume
 * shift the timestamp base. stop releases the recorder, so a later start finds it uninitialised
 * and returns false.
 */
package com.privetix.paidashi.media;

import android.media.AudioRecord;
import android.util.Log;

public class AudioSource extends MediaSource {
	private static String logTag = AudioSource.class.getSimpleName();

	private AudioRecord audioRecord;
	private int frameSize;
	private boolean recording = false;
	/**
	 * Timestamp base: the start time plus all paused time. readData subtracts it, so timestamps
	 * count only recorded time.
	 */
	private long recordedDuration = 0;
	private long pauseStartTime = 0;
	/**
	 * Passed to MediaData.create and also returned by getType.
	 */
	private int poolSize = 2;// 音频
	private boolean paused;

	public AudioSource(int audioSource, int sampleRate, int channelCount,
			int encodingFormat) {
		int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
				channelCount, encodingFormat);
		Log.d(logTag, String.format("minBufferSize = %d", minBufferSize));
		frameSize = minBufferSize;
		Log.d(logTag, String.format("mFrameSize = %d", frameSize));
		// The recorder's internal buffer is ten times the minimum, while each read takes a single
		// minimum-size chunk, which leaves slack if reads fall behind.
		audioRecord = new AudioRecord(audioSource, sampleRate, channelCount,
				encodingFormat, minBufferSize * 10);

		// Sizes the shared pool's buffers to one chunk, since readData reads frameSize bytes into
		// md.buffer.
		MediaBufferPool.getInstance().setFrameBufferSize(frameSize);
	}


	@Override
	public MediaData readData() {
		if (!recording || paused)
			return null;
		MediaData md = MediaData.create(poolSize);
		md.timestamp = TimeUtil.getInstance().currentTime() - recordedDuration;
		int nBytes = audioRecord.read(md.buffer, 0, frameSize);
		// A zero or negative count, meaning no data or an AudioRecord error code, returns the
		// buffer to the pool and yields null.
		if (nBytes <= 0) {
			md.release();
			md = null;
		}
		return md;
	}

	@Override
	public boolean start() {
		boolean ret = true;
		if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
			recording = true;
			audioRecord.startRecording();
			recordedDuration = TimeUtil.getInstance().currentTime();
		} else {
			ret = false;
		}
		return ret;
	}

	@Override
	public void stop() {
		recording = false;
		audioRecord.stop();
		audioRecord.release();
	}

	@Override
	public int getType() {
		return poolSize;
	}

	@Override
	public void pause() {
		if (!this.paused) {
			paused = true;
			pauseStartTime = TimeUtil.getInstance().currentTime();
		}
	}

	@Override
	public void resume() {
		if (paused) {
			paused = false;
			// Adds the paused span to the base so timestamps continue without a gap: base 1000,
			// paused at 5000 and resumed at 7000 gives base 3000.
			recordedDuration += (TimeUtil.getInstance().currentTime() - pauseStartTime);
		}
	}

}
