/*
 * Writes pooled audio and video frames into an AVEncoder created for the application's package
 * name, and returns each frame's buffer to the pool once written. Options pass straight through to
 * the encoder.
 */
package com.privetix.paidashi.media;

import android.util.Log;

public class MediaEncoderPlain extends MediaEncoder {
	private static final String TAG = MediaEncoderPlain.class.getName();
	private boolean hasAudio = false;
	private AVEncoder encoder;
	private int frameRate;
	private EventManager eventManager;

	public MediaEncoderPlain(EventManager manager) {
		eventManager = manager;
		encoder = new AVEncoder(MediaLibray.getPackageName2());
	}

	@Override
	public void writeVideo(MediaData frame) {
		// The full array length is passed, not a separate payload size; release afterwards
		// recycles the array.
		encoder.writeVideo(frame.buffer, frame.buffer.length, frame.timestamp);
		frame.release();
	}

	@Override
	public void writeAudio(MediaData frameData) {
		encoder.writeAudio(frameData.buffer, frameData.buffer.length, frameData.timestamp);
		frameData.release();
	}

	@Override
	public boolean open() {
		if (encoder.open() == -1) {
			Log.d(TAG, "Open AVEncoder failed.");
			return false;
		}

		return true;
	}
	
	
	@Override
	public void start() {
		
	}

	@Override
	public void stop() {
	
	}

	@Override
	public void pause() {
	
	}

	@Override
	public void resume() {
	
	}

	@Override
	public void release() {
		encoder.release();
	}

	@Override
	public void setOption(String name, String value) {
		encoder.setParam(name, value);
		
		if ("video_frame_rate".equals(name)) {
			try{
				frameRate = Integer.parseInt(value);
			} catch (NumberFormatException e){
				e.printStackTrace();;
			}
		}
		
		// Only the value "1" sets hasAudio, and no later option clears it.
		if ("has_audio".equals(name) && "1".equals(value))
			hasAudio = true;
		
	}

}
