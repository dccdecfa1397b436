/*
 * Base recorder that gathers every setting into one AVParameters object through setters.
 * Subclasses implement prepare, start, stop, pause, resume, release and watermark rotation.
 * Subclasses read these fields in prepare, so settings must be made before that call, and this
 * class pushes no later change anywhere. It also holds the encode-over and max-duration listeners
 * for subclasses to invoke.
 */
package com.privetix.paidashi.media;

import android.hardware.Camera;

public abstract class MediaRecorderEx implements EventManager {

	public interface OnEncodeOverListener {
		public void onEncodeOver(MediaRecorderEx mr, Object ext);
	}
	
	public interface OnMaxDurationListener {
		public void onMaxDuration(MediaRecorderEx mr, Object ext);
	}

	protected OnEncodeOverListener encodeOverListener;
	protected OnMaxDurationListener maxDurationListener;
	protected CameraView cameraView;
	protected AVParameters parameters = new AVParameters();

	/**
	 * Does nothing here; MediaRecorderPlain overrides it to keep the camera.
	 */
	public void setCamera(Camera c) {

	}

	public void setCameraView(CameraView cv) {
		cameraView = cv;
	}

	public void setAudioChannels(int channels) {
		parameters.audioChannels = channels;
	}

	public void setAudioCodec(String codec) {
		parameters.audioEncoder = codec;
	}

	public void setWatermarkPath(String path) {
		parameters.extraData = path;
	}

	public void setAudioBitRate(int rate) {
		parameters.audioEncodingBitRate = rate;
	}

	public void setAudioSampleRate(int rate) {
		parameters.audioSamplingRate = rate;
	}

	public void reserved(int rate) {

	}

	public void setAudioSource(int source) {
		parameters.audioSource = source;
		// Choosing an audio source is what turns audio on; there is no separate enable call.
		parameters.hasAudio = true;
	}

	public void setOutputFile(String path) {
		parameters.outputFile = path;
	}

	public void setCameraType(int type) {
		// Stored in the field named reserved, which MediaRecorderPlain sends as the camera_type
		// option.
		parameters.reserved = type;
	}

	public void setVideoCodec(String codec) {
		parameters.videoEncoder = codec;
	}

	public void setVideoBitRate(int rate) {
		parameters.videoEncodingBitRate = rate;
	}

	public void setVideoFrameRate(int fps) {
		parameters.videoFrameRate = fps;
	}

	public void setVideoAdjustSizeMode(int mode) {
		parameters.adjustSizeMode = mode;
	}

	public void setVideoFrameSize(int size) {
		parameters.videoFrameSize = size;
	}

	public void setVideoRotation(int degree) {
		parameters.videoDegrees = degree;
	}

	public void setVideoInputSize(int w, int h) {
		parameters.videoWidthIn = w;
		parameters.videoHeightIn = h;
	}

	public void setVideoOutputPixelFormat(String fmt) {
		parameters.videoPixelFormatOut = fmt;
	}

	public void setVideoInputPixelFormat(String fmt) {
		parameters.videoPixelFormatIn = fmt;
	}

	public void enableEffectCamera(int from) {
		parameters.videoSource = from;
		// Turns video on; without this call MediaRecorderPlain adds no video source.
		parameters.hasVideo = true;
	}

	public void setVideoOutputSize(int w, int h) {
		parameters.videoWidthOut = w;
		parameters.videoHeightOut = h;
	}

	public void setPresetFile(String path) {
		parameters.preset = path;
	}

	public void disableWatermark() {
		parameters.hasWatermark = 0;
	}

	public void enableWatermark(int position) {
		parameters.watermarkPosition = position;
		// Watermark state is an int flag, 1 on and 0 off, which subclasses check before rotating
		// the watermark.
		parameters.hasWatermark = 1;
	}

	public abstract boolean prepare();
	
	public abstract void start();
	
	public abstract void stop();
	
	public abstract void release();
	
	public abstract void pause();
	
	public abstract void resume();
	
	public abstract void updateWatermarkOrientation(int gravity);
}
