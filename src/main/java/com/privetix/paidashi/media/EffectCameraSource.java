/*
 * Paces camera preview frames into timestamped MediaData at a fixed interval. The camera view
 * fills the buffer last passed to setOutputBuffer and signals through onBufferReady. readData then
 * wraps that buffer, swaps in a fresh pooled one and clears the ready flag under the shared lock.
 * Timestamps count from start and leave out paused time.
 */
package com.privetix.paidashi.media;

import android.util.Log;

public class EffectCameraSource extends MediaSource implements CameraView.PreviewCallback {
	private static final String logTag = MediaEncoderPlain.class.getName();

	private CameraView cameraView;
	private byte[] frameBuffer;
	private int mediaType;
	private boolean running = false;
	private long frameInterval;
	private long lastFrameTime = 0;
	private long timeOffset = 0;
	private Object lock;
	private long pauseStartTime = 0;
	private boolean paused = false;
	private boolean frameReady = false;

	public EffectCameraSource(CameraView cameraView, long frameInterval, int frameBufferSize) {
		this.cameraView = cameraView;
		// camera buffer type of the pool
		this.mediaType = 1;
		this.frameInterval = frameInterval;
		this.lock = new Object();
	}

	@Override
	public boolean start() {
		running = true;
		timeOffset = TimeUtil.getInstance().currentTime();
		lastFrameTime = timeOffset;
		cameraView.setPreviewCallback(this);
		return true;
	}

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public synchronized void onBufferReady(byte[] buffer) {
		synchronized (lock) {
			frameReady = true;
		}
	}

	@Override
	public MediaData readData() {
		if (!running)
			return null;

		// make sure data comes at the given time
		long now = TimeUtil.getInstance().currentTime();
		// Example: with an interval of 40 and the last frame 15 units ago, the thread sleeps the
		// remaining 25 before going on.
		long timeToWait = frameInterval - (now - lastFrameTime);
		if (timeToWait > 0) {
			try {
				Thread.sleep(TimeUtil.getInstance().convertToUnit(timeToWait), 0);
				now = TimeUtil.getInstance().currentTime();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		lastFrameTime = now;

		// The first call, or any call after the camera pool ran empty, only requests a buffer and
		// returns nothing. pollCameraBuffer never allocates, so this repeats until a camera buffer
		// is recycled.
		if (frameBuffer == null) {
			synchronized (lock) {
				frameBuffer = MediaBufferPool.getInstance().acquireBuffer(mediaType);
				if (frameBuffer != null) {
					cameraView.setOutputBuffer(frameBuffer);
				}
				frameReady = false;
			}
			Log.d(logTag, "discard video frame");
			return null;
		}

		if (!frameReady) {
			return null;
		}

		MediaData data = new MediaData(mediaType);
		data.buffer = frameBuffer;
		data.setTimestamp(lastFrameTime - timeOffset);
		synchronized (lock) {
			frameBuffer = MediaBufferPool.getInstance().acquireBuffer(mediaType);
			if (frameBuffer != null) {
				cameraView.setOutputBuffer(frameBuffer);
			}
			frameReady = false;
		}

		return data;
	}

	@Override
	public int getType() {
		return mediaType;
	}

	@Override
	public void pause() {
		if (paused == false) {
			paused = true;
			pauseStartTime = TimeUtil.getInstance().currentTime();
		}
	}

	@Override
	public void resume() {
		if (paused) {
			paused = false;
			long newPauseTime = TimeUtil.getInstance().currentTime();
			// Pausing at 5000 and resuming at 7000 shifts the offset by 2000, so later timestamps
			// continue without the gap.
			timeOffset += newPauseTime - pauseStartTime;
		}
	}
}
