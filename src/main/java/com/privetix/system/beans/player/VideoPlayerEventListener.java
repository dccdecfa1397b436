/*
 * Empty implementation of IPlayerEventListener in which every callback does nothing, so a subclass
 * overrides only the events it cares about.
 */
package com.privetix.system.beans.player;

/**
 * 用户可选只重载部分方法
 */
public class VideoPlayerEventListener implements IPlayerEventListener {

	@Override
	public void onStatusChanged(VideoPlayerStatus status) {

	}

	@Override
	public void onVideoSizeChanged(int width, int height) {

	}

	@Override
	public void onFullScreenChanged(boolean fullScreen) {

	}

	@Override
	public void onProgressChanged(float progress) {

	}

	@Override
	public boolean onError(String msg) {
		// Returning false reports the error as unhandled; RotationVideoPlayer passes this value
		// back to MediaPlayer, which then goes on to call its completion listener.
		return false;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onBufferingUpdate(int percent) {

	}

	@Override
	public void onCompletion() {

	}

	@Override
	public void onSeekComplete() {

	}

}
