package com.privetix.system.beans.player;

/**
 * Callbacks of a video player. Progress is a fraction of the duration, from 0 to 1.
 */
public interface IPlayerEventListener {

    void onStatusChanged(VideoPlayerStatus status);

    void onVideoSizeChanged(int width, int height);

    void onFullScreenChanged(boolean fullScreen);

    void onProgressChanged(float progress);

    /**
     * Returns true when the error was handled.
     */
    boolean onError(String msg);

    void onPause();

    void onBufferingUpdate(int percent);

    void onCompletion();

    void onSeekComplete();
}
