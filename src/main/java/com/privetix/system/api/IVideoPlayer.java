/*
 * Contract for an embeddable video player: attach it to a parent view, give it a source and an
 * event listener, then control playback, seeking, full-screen and hidden views, pivot and
 * rotation.
 */
package com.privetix.system.api;

import android.view.ViewGroup;

import com.privetix.system.beans.player.IPlayerEventListener;

/**
 * 播放器接口
 */
public interface IVideoPlayer {

  void attachTo(ViewGroup parent);

  void setVideoSource(String uriStr);

  void setPlayerEventListener(IPlayerEventListener listener);

  long getDuration();

  int getHeadTime();

  void seekTo(int msec);

  void play();

  void pause();

  void stop();

  void setHideAllView(boolean hide);

  void setFullScreen(boolean fullScreen);

  void setVersionPlayFlag(boolean flag);

  void setPivot(float x, float y);

  void setVideoRotation(int degree);

  int getVideoRotation();
}
