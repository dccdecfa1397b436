/*
 * Describes a sound recorder: startRecording takes a path, file name and channel count,
 * isRecording reports state, stopRecording and release end it, and nested listeners cover start,
 * progress, stop, release and error events, though only the stop listener has a setter here.
 */
package com.privetix.paidashi.infrastructure.sound.soundsRecorder;

public interface IRecordSound {

	void startRecording(String path, String fileName, int channels);

	boolean isRecording();

	void stopRecording();

	void setOnStopListener(OnStopListener onStopListener);

	interface OnStartListener {
		void onStarted();

		void onStartFailed();
	}

	interface OnRecordingListener {
		void onRecordingProgress(int i);
	}

	interface OnPauseListener {

	}

	interface OnResumeListener {

	}

	interface OnReleaseListener {
		void onReleased();

		void onReleaseFailed();
	}

	interface OnStopListener {
		void onStopped();

		void onStopError(int what, String msg);
	}

	interface OnErrorListener {

		void onError(int what, String extra);
	}

	void release();

}
