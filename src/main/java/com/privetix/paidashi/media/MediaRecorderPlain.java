/*
 * Records through the shared MediaWriter. prepare probes audio, pushes every AVParameters field to
 * the writer as a string option, then adds an EffectCameraSource and fills the camera buffer pool.
 * Lifecycle calls pass straight to the writer, and release also empties every buffer pool. Writer
 * events arrive on a Handler and become listener callbacks. prepare and release are throttled
 * through a timestamp shared by all instances.
 */
package com.privetix.paidashi.media;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.privetix.paidashi.conv.MediaUtils;

import java.util.Date;

public class MediaRecorderPlain extends MediaRecorderEx {

	/**
	 * Runs listener callbacks on the looper chosen in the constructor rather than on the thread
	 * that raised the event.
	 */
	private class EventHandler extends Handler {


		public EventHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// encode over
				case 802 : {
					if (encodeOverListener != null) {
						encodeOverListener.onEncodeOver(MediaRecorderPlain.this, msg.obj);
					}
					break;
				}
				// max duration reached
				case 800 : {
					if (maxDurationListener != null) {
						maxDurationListener.onMaxDuration(MediaRecorderPlain.this, msg.obj);
					}
					break;
				}
				default : {
					Log.e("MediaRecorderEx", "Unknown message type " + msg.what);
					break;
				}
			}
		}
	}
	
	/**
	 * Static, so the throttle spacing applies across every MediaRecorderPlain instance, not per
	 * recorder.
	 */
	private static Long lastCallTime = 0L;
	private EventHandler eventHandler;
	private MediaWriter mediaWriter;
	private Camera camera;

	public MediaRecorderPlain() {
		this.eventHandler = null;

		// Prefers the calling thread's looper and falls back to the main looper; eventHandler
		// stays null only if neither exists.
		Looper looper = Looper.myLooper();
		if (null != looper) {
			eventHandler = new EventHandler(looper);
		} else {
			looper = Looper.getMainLooper();
			if (null != looper) {
				eventHandler = new EventHandler(looper);
			}
		}

		mediaWriter = MediaWriter.getInstance();
		// The writer is shared through getInstance; it is prepared here and told to report its
		// events to this recorder.
		mediaWriter.prepare();
		mediaWriter.setEventManager(this);
	}
	
	@Override
	public void setCamera(Camera c) {
		camera = c;
	}
	
	private void addVideoSource() {
		// use callback for camera frames
		EffectCameraSource vs = new EffectCameraSource(cameraView, TimeUtil.getInstance().timeUnitScale()
				/ (long) parameters.videoFrameRate, parameters.videoFrameSize);
		mediaWriter.addSource(vs);

		// allocate camera buffer pool
		MediaBufferPool.getInstance().setCameraBufferSize(parameters.videoFrameSize);
		// Fills the camera queue up to its cap of two buffers of videoFrameSize bytes;
		// EffectCameraSource draws only from this queue.
		MediaBufferPool.getInstance().preallocate(1);

	}

	private void throttle() {
		Long start = (new Date()).getTime();
		Log.d("checktime", "check: " + start + " " + lastCallTime);

		// Only gaps strictly between 0 and 1000 ms cause a sleep, and the sleep equals the gap: a
		// call 300 ms after the previous one waits 300 ms. lastCallTime records the time taken
		// before sleeping.
		if (start - lastCallTime < 1000 && start - lastCallTime > 0) {
			// do sleep
			try {
				long s = start - lastCallTime;
				Log.d("checktime", "sleep:" + s);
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
				// A non-positive probed rate, or any exception, turns audio off instead of failing
				// prepare.
				parameters.audioSamplingRate = MediaUtils.getSupportedSampleRate(parameters.audioSource,
						parameters.audioChannels, parameters.audioFormatIn);
				if (parameters.audioSamplingRate > 0) {
					AudioSource as = new AudioSource(parameters.audioSource,
							parameters.audioSamplingRate, parameters.audioChannels,
							parameters.audioFormatIn);
					mediaWriter.addSource(as);
				} else {
					parameters.hasAudio = false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				parameters.hasAudio = false;
			}
		}

		parameters.logParameters();

		// audio settings
		mediaWriter.setOption("audio_codec", parameters.audioEncoder);
		mediaWriter.setOption("audio_chnannels", Integer.toString(parameters.audioChannels));
		mediaWriter.setOption("audio_bit_rate", Integer.toString(parameters.audioEncodingBitRate));
		mediaWriter.setOption("audio_sample_rate", Integer.toString(parameters.audioSamplingRate));

		// video settings
		mediaWriter.setOption("video_codec", parameters.videoEncoder);
		mediaWriter.setOption("video_bit_rate", Integer.toString(parameters.videoEncodingBitRate));
		mediaWriter.setOption("video_frame_rate", Integer.toString(parameters.videoFrameRate));
		mediaWriter.setOption("video_gop",
				Integer.toString((int) (parameters.videoFrameRate * parameters.scaleRatio)));
		mediaWriter.setOption("video_width_in", Integer.toString(parameters.videoWidthIn));
		mediaWriter.setOption("video_height_in", Integer.toString(parameters.videoHeightIn));

		mediaWriter.setOption("video_width_out", Integer.toString(parameters.videoWidthOut));
		mediaWriter.setOption("video_height_out", Integer.toString(parameters.videoHeightOut));

		mediaWriter.setOption("video_out_pixel_format", parameters.videoPixelFormatOut);
		mediaWriter.setOption("video_in_pixel_format", parameters.videoPixelFormatIn);
		mediaWriter.setOption("video_rotation", Integer.toString(parameters.videoDegrees));

		mediaWriter.setOption("camera_type", "" + parameters.reserved);
		mediaWriter.setOption("video_frame_size", "" + parameters.videoFrameSize);

		// paths
		mediaWriter.setOption("output_file", parameters.outputFile);
		mediaWriter.setOption("preset_file", parameters.preset);

		// another settings
		mediaWriter.setOption("video_adjust_size_mode", "" + parameters.adjustSizeMode);

		// watermark settings
		mediaWriter.setOption("has_watermark", "" + parameters.hasWatermark);
		mediaWriter.setOption("wm_position", "" + parameters.watermarkPosition);
		mediaWriter.setOption("wm_orientation", "" + parameters.watermarkOrientation);
		mediaWriter.setOption("wm_path", parameters.extraData);

		// Keeps the video rotation so updateWatermarkOrientation can add the device rotation to it
		// later.
		mediaWriter.status = parameters.videoDegrees;

		// add video source
		if (parameters.hasVideo) {
			addVideoSource();
		}

		return mediaWriter.isReady();
	}

	@Override
	public void start() {
		mediaWriter.start();
	}

	@Override
	public void release() {
		Log.d("checktime", "release");
		throttle();
		if (mediaWriter != null) {
			mediaWriter.release();
		}
		// Pools are cleared after the writer releases, dropping every pooled buffer of all three
		// types.
		MediaBufferPool.getInstance().releaseAll();
	}

	@Override
	public void stop() {
		mediaWriter.stop();
	}

	@Override
	public void pause() {
		mediaWriter.pause();
	}

	@Override
	public void resume() {
		mediaWriter.resume();
	}

	@Override
	public void updateWatermarkOrientation(int degree) {
		if (parameters.hasWatermark == 0) return;

		synchronized (mediaWriter) {
			// map gravity values to degrees
			switch (degree) {
				case 3 : {
					degree = 90;
					break;
				}
				case 5 : {
					degree = 270;
					break;
				}
				case 48 : {
					degree = 180;
					break;
				}
				case 80 : {
					degree = 0;
					break;
				}
			}

			// Adds the stored video rotation: status 90 with code 5 gives (90 + 270 + 360) % 360 =
			// 0. The added 360 keeps the sum non-negative for inputs down to -360.
			mediaWriter.setOption("wm_orientation", "" + (mediaWriter.status + degree + 360) % 360);
		}
	}
}
