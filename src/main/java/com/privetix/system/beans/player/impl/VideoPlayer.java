/*
 * Wraps an Android MediaPlayer in a RelativeLayout that holds a SurfaceView for the video frames
 * and, once attached to a window, a PlayerControlView overlay. A source given to setVideoSource is
 * opened only while the surface exists. surfaceCreated reopens a pending source and
 * surfaceDestroyed releases the player, so the surface lifecycle drives preparation. After
 * onPrepared sets the prepared flag, play, seekTo and the progress timer act on the player. The
 * status field is what isPlaying reads, and setStatus mirrors it to the control view and the
 * listener. setFullScreen moves the view between its normal parent and the activity content view
 * and switches the requested orientation.
 */
package com.privetix.system.beans.player.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.IPlayerEventListener;
import com.privetix.system.beans.player.VideoPlayerStatus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * video播放器
 */
public class VideoPlayer extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
		IVideoPlayer {

	/**
	 * Parent used in full screen; setFullScreen falls back to the activity's content view when
	 * setFullScreenView was never called.
	 */
	private ViewGroup fullScreenParent;
	/**
	 * Set by attachTo; setFullScreen removes the view from it and re-adds the view to it, so
	 * attachTo must have run first.
	 */
	private ViewGroup normalParent;

	/**
	 * When true the control overlay is GONE; together with versionPlayFlag it also makes taps on
	 * the video do nothing.
	 */
	private boolean hideAllView = false;

	private boolean fullScreen;

	private MediaPlayer mediaPlayer;

	private SurfaceView surfaceView;
	/**
	 * Set together with seeking when entering full screen, so the next seek completion restarts
	 * playback once.
	 */
	private boolean playAfterSeek;
	/**
	 * Read only when the control view is built on first attach, so setStyle must come before
	 * attachment to have any effect.
	 */
	private String style;

	// 版本播放标记，与hideAllView同时开启时屏蔽点击事件
	private boolean versionPlayFlag;

	/**
	 * True from onPrepared until releaseMediaPlayer; play, seekTo, getHeadTime, getDuration and
	 * the progress tick check it before touching the player.
	 */
	private boolean prepared;
	/**
	 * True between surfaceCreated and surfaceDestroyed; setVideoSource opens the player only while
	 * it is true.
	 */
	private boolean surfaceReady;

	private SurfaceHolder surfaceHolder;

	/**
	 * Only setFullScreen(true) sets this; the seek-complete listener acts only while it is true,
	 * and then clears it.
	 */
	private boolean seeking;
	private IPlayerEventListener eventListener;

	/**
	 * 进度更新事件
	 */
	private class TimeUpdateTimerTask extends TimerTask {

		@Override
		public void run() {
			// Read into a local so the null check and the isPlaying call use the same object even
			// if releaseMediaPlayer clears the field in between.
			MediaPlayer player = mediaPlayer;
			if (isPrepared() && player != null) {
				try {
					if (player.isPlaying()) {
						// The task runs on the Timer thread, so the view updates are handed to the
						// UI thread.
						ThreadHelper.runOnUiThread(progressRunnable);
					}
				} catch (IllegalStateException ex) {
					// isPlaying throws IllegalStateException when the player is in a state where
					// it cannot answer; that tick is skipped and the next one tries again.
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * 进度条更新定时器
	 */
	private TimeUpdateTimerTask timeUpdateTask;
	/**
	 * 进度条更新间隔.毫秒
	 */
	private final int updateInterval = 1000 / 5;

	/**
	 * Centres the SurfaceView and receives the tap that toggles between play and pause.
	 */
	private RelativeLayout container;

	private PlayerControlView controlView;

	/**
	 * 进入全屏前的原始方向(landscape 或 portrait)
	 */
	private int originalOrientation;
	/** 视频宽度. 没有视频尺寸信息时为0 */
	private int videoWidth;
	/** 视频高度. 没有视频尺寸信息时为0 */
	private int videoHeight;

	/**
	 * Kept so surfaceCreated can open it once a surface exists; stop clears it.
	 */
	private String videoSource;

	public void setStatus(VideoPlayerStatus status) {
		this.status = status;
		if (controlView != null) {
			controlView.updateStatus(status, true);
		}
		if (eventListener != null) {
			eventListener.onStatusChanged(status);
		}
	}

	public VideoPlayerStatus getStatus() {
		return status;
	}

	/**
	 * Starts as IDLE; isPlaying and isPaused compare this field, not the MediaPlayer's own state.
	 */
	private VideoPlayerStatus status = VideoPlayerStatus.IDLE;

	public VideoPlayer(Context context) {
		this(context, null, 0);
		// Only this one-argument constructor sets the black background; the other two leave the
		// default.
		setBackgroundColor(0xff000000);
	}

	public VideoPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoPlayer(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container = new RelativeLayout(context);
		addView(container, containerLayoutParams);
		container.setGravity(Gravity.CENTER);
		surfaceView = new SurfaceView(getContext());
		container.addView(surfaceView);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Push-buffer type is what older Android versions need for MediaPlayer output; newer
		// versions set it on their own and ignore the call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored when hideAllView and versionPlayFlag are both set, and before
				// the player is prepared.
				if (hideAllView && versionPlayFlag) {
					return;
				}

				if (!isPrepared()) {
					return;
				}

				if (isPlaying()) {
					pause();
				} else {
					play();
				}

			}
		});

	}

	@Override
	public void setHideAllView(boolean hideAllView) {
		this.hideAllView = hideAllView;
		if (controlView != null) {
			controlView.setVisibility(hideAllView ? GONE : VISIBLE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Built lazily on the first attach, so a style set earlier is used; later re-attachments
		// keep the same control view.
		if (controlView == null) {
			initControlView();
		}
	}

	private void initControlView() {

		controlView = new PlayerControlView(getContext(), style);
		RelativeLayout.LayoutParams controlViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(controlView, controlViewLayoutParams);

		controlView.setMediaPlayer(this);
		// Applies a hideAllView value that was set before the control view existed.
		if (hideAllView) {
			controlView.setVisibility(GONE);
		}

	}

	/** 根据视频尺寸更新surface的显示尺寸 */
	public void updateVideoSize() {
		// Fits the video inside this view while keeping its aspect ratio. Example: a 1280x720
		// video in a 1000x1000 view has ratio 1.78 > 1.0, so the width is 1000 and the height is
		// 720*1000/1280 = 562. A 720x1280 video has ratio 0.5625 < 1.0, so the height is 1000 and
		// the width is 562. Nothing changes while either video dimension is still 0.
		if (videoHeight > 0 && videoWidth > 0) {
			float videoRatio = (float) videoWidth / (float) videoHeight;
			int surfaceParentWidth = getWidth();
			int surfaceParentHeight = getHeight();
			float surfaceParentRatio = (float) surfaceParentWidth / surfaceParentHeight;
			int height = videoRatio < surfaceParentRatio ? surfaceParentHeight : videoHeight * surfaceParentWidth / videoWidth;
			int width = (int) (videoRatio < surfaceParentRatio ? surfaceParentHeight * videoRatio : surfaceParentWidth);
			ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			surfaceView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void setVideoRotation(int degrees) {

	}

	@Override
	public int getVideoRotation() {
		return 0;
	}

	public boolean isPaused() {
		return status.equals(VideoPlayerStatus.PAUSE);
	}

	public boolean isPlaying() {
		return status.equals(VideoPlayerStatus.PLAY);
	}

	public boolean isPrepared() {
		return prepared;
	}

	/**
	 * 开始自动更新时间.
	 */
	private void startTimeUpdate() {
		// Creates a new Timer after stop() has cancelled and cleared the old one.
		if (timer == null) {
			timer = new Timer();
		}
		// Cancels any earlier task, so only one progress task runs at a time.
		stopTimeUpdate();
		timeUpdateTask = new TimeUpdateTimerTask();
		// The first tick comes after 200 ms, and each later tick 200 ms after that.
		timer.schedule(timeUpdateTask, updateInterval, updateInterval);
	}

	/**
	 * 停止自动更新时间.
	 */
	private void stopTimeUpdate() {
		if (timeUpdateTask != null) {
			timeUpdateTask.cancel();
			timeUpdateTask = null;
		}
		// Drops cancelled tasks from the timer queue. timer must be non-null here, which
		// startTimeUpdate ensures before it calls this.
		timer.purge();
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		System.out.println("player surfaceCreated");
		surfaceReady = true;
		// Covers a source set before any surface existed, and a player released along with an
		// earlier surface.
		if (videoSource != null && !isPrepared()) {
			setVideoSource(videoSource);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int format, int width, int height) {
		System.out.println("player surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		System.out.println("player surfaceDestroyed");
		surfaceReady = false;
		// The player draws into this surface, so it is released with it. prepared becomes false,
		// which lets the next surfaceCreated reopen videoSource.
		releaseMediaPlayer();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {

		return false;
	}

	@Override
	public boolean onError(MediaPlayer arg0, int what, int extra) {
		// Forwards the error code as a string. Returning false, including when there is no
		// listener, makes MediaPlayer call onCompletion as well.
		return eventListener != null ? eventListener.onError(what + "") : false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {

		prepared = true;
		// Restores lastPosition. It is 0 for a new source, and it is the last progress position
		// when the same source is reopened after the surface comes back.
		seekTo(lastPosition);

		controlView.durationLabel.setText(TimeUtil.formatDuration(mediaPlayer.getDuration()));

		// READY rather than PLAY, so the player waits until play() is called.
		setStatus(VideoPlayerStatus.READY);
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (eventListener != null) {
			eventListener.onCompletion();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer _mediaPlayer, int percent) {
		if (eventListener != null) {
			eventListener.onBufferingUpdate(percent);
		}
		// Buffering updates set the status to BUFFERING unless the video is playing, so
		// isPlaying(), which reads the status, stays true during playback.
		if (!isPlaying()) {
			setStatus(VideoPlayerStatus.BUFFERING);
		}
	}

	@Override
	public void setVideoSource(String path) {
		// lastPosition is kept only when the same path is set again, as surfaceCreated does, so
		// onPrepared resumes from there.
		if (videoSource == null || !videoSource.equals(path)) {
			lastPosition = 0;
		}
		videoSource = path;
		// Without a surface the path is only stored; surfaceCreated opens it later.
		if (surfaceReady) {
			// Releases any earlier player, which also sets the status to IDLE, and builds a new
			// one wired to this view's callbacks.
			initMediaPlayer();
			try {
				mediaPlayer.setDataSource(path);
				mediaPlayer.setDisplay(surfaceHolder);
				// Preparation finishes in onPrepared; until then prepared stays false and play
				// does nothing.
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				// Failures to open the source go through the same path as player errors, using
				// MEDIA_ERROR_UNKNOWN.
				onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			} catch (IOException e) {
				e.printStackTrace();
				onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}

	}

	private void initMediaPlayer() {
		releaseMediaPlayer();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// Stores the size read from the player and refits the surface before telling the
				// listener.
				videoWidth = mediaPlayer.getVideoWidth();
				videoHeight = mediaPlayer.getVideoHeight();
				updateVideoSize();
				if (eventListener != null) {
					eventListener.onVideoSizeChanged(width, height);
				}
			}
		});
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer _mediaPlayer) {
				// Acts only when setFullScreen(true) has armed seeking; the first seek completion
				// after that clears it.
				if (seeking) {
					seeking = false;
					// pauseRunnable pauses the player again if the status is PAUSE, and it reports
					// onSeekComplete to the listener.
					ThreadHelper.runOnUiThread(pauseRunnable);
					if (playAfterSeek) {
						playAfterSeek = false;
						play();
					}
				}
			}
		});
	}

	@Override
	public void play() {
		// Does nothing before onPrepared; the progress timer starts together with playback.
		if (isPrepared()) {
			mediaPlayer.start();
			setStatus(VideoPlayerStatus.PLAY);
			startTimeUpdate();
		}
	}

	@Override
	public void pause() {
		// Acts only when the status is PLAY, so a call while paused, buffering or idle has no
		// effect.
		if (mediaPlayer != null && isPlaying()) {
			mediaPlayer.pause();
			setStatus(VideoPlayerStatus.PAUSE);
		}
	}

	@Override
	public void seekTo(int ms) {
		if (isPrepared()) {
			mediaPlayer.seekTo(ms);
		}
		// The listener gets the target as a fraction of the duration. For example, 30000 ms of a
		// 120000 ms video gives 0.25. It is not told anything while the duration is 0, which
		// includes when the player is not prepared.
		if (eventListener != null && getDuration() > 0) {
			float percent = (float) ms / (float) getDuration();
			eventListener.onProgressChanged(percent);
		}
	}

	/**
	 * Last position in ms, saved on each progress tick; onPrepared seeks back to it, and
	 * getHeadTime returns it while no player is prepared.
	 */
	private int lastPosition = 0;

	@Override
	public int getHeadTime() {
		return isPrepared() ? mediaPlayer.getCurrentPosition() : lastPosition;
	}

	@Override
	public long getDuration() {
		return isPrepared() ? mediaPlayer.getDuration() : 0;
	}

	@Override
	public void stop() {
		releaseMediaPlayer();
		if (timer != null) {
			// A cancelled java.util.Timer accepts no new tasks, so a new one is created when
			// progress updates start again.
			timer.cancel();
			timer = null;
		}
		// Clearing the source stops surfaceCreated from reopening it.
		videoSource = null;
	}

	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			// prepared is cleared together with the player, so the prepared checks never reach a
			// released player.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			prepared = false;
		}
		// Cancels the progress task but leaves the field set; startTimeUpdate cancels it again and
		// replaces it.
		if (timeUpdateTask != null && timer != null) {
			timeUpdateTask.cancel();
			timer.purge();
		}
		// Runs even when there is no player, so every release ends in IDLE and notifies the
		// control view and the listener.
		setStatus(VideoPlayerStatus.IDLE);
	}

	/**
	 * 将播放器界面添加到一个ViewGroup下
	 * 
	 * @param parent
	 *            添加到的ViewGroup。
	 */
	@Override
	public void attachTo(final ViewGroup parent) {
		// The view is added, and normalParent is set, only when this runs on the UI thread;
		// setFullScreen depends on normalParent.
		ThreadHelper.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				normalParent = parent;
				normalParent.addView(VideoPlayer.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
	}

	@Override
	public void setPlayerEventListener(IPlayerEventListener callback) {
		this.eventListener = callback;
	}

	private Runnable pauseRunnable = new Runnable() {
		public void run() {
			if (isPaused()) {
				mediaPlayer.pause();
			}
			if (eventListener != null) {
				eventListener.onSeekComplete();
			}
		}
	};

	@Override
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;

		// The view's context must be an Activity, or this cast throws.
		Activity activity = (Activity) getContext();
		// Pauses first. Entering full screen then arms playAfterSeek and seeking, so the next seek
		// completion restarts playback.
		pause();
		if (fullScreen) {
			if (fullScreenParent == null) {
				fullScreenParent = (ViewGroup) activity.findViewById(android.R.id.content);
			}
			// Detaching a SurfaceView from its window destroys its surface, so the surface
			// callbacks release the player and then reopen videoSource at lastPosition once the
			// view is re-added.
			normalParent.removeView(this);
			fullScreenParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// Saved so that leaving full screen can restore the orientation requested before.
			originalOrientation = activity.getRequestedOrientation();

			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			playAfterSeek = true;
			seeking = true;
		} else {
			activity.setRequestedOrientation(originalOrientation);
			fullScreenParent.removeView(this);
			normalParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (controlView != null) {
			controlView.setFullScreen(fullScreen);
		}
		if (eventListener != null) {
			eventListener.onFullScreenChanged(fullScreen);
		}

	}

	/**
	 * Replaces the activity content view as the parent used in full screen.
	 */
	public void setFullScreenView(ViewGroup rl) {
		fullScreenParent = rl;
	}

	/**
	 * Shared by every progress task; stop cancels it and sets it to null, and startTimeUpdate
	 * creates a new one.
	 */
	private Timer timer = new Timer();

	private Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			// A posted tick can arrive after a pause or release, so the state is checked again on
			// the UI thread.
			if (!isPrepared() || !isPlaying()) {
				return;
			}

			int position = mediaPlayer.getCurrentPosition();
			// Example: position 30000 of a 120000 ms duration gives 0.25; with a seek bar max of
			// 1000, the progress becomes 250.
			float percent = (float) position / (float) mediaPlayer.getDuration();
			lastPosition = position;
			int max = controlView.seekBar.getMax();
			controlView.seekBar.setProgress((int) (percent * max));
			controlView.headTimeLabel.setText(TimeUtil.formatDuration(getHeadTime()));
			if (eventListener != null) {
				eventListener.onProgressChanged(percent);
			}
		}
	};

	public void setStyle(String _style) {
		style = _style;
	}

	@Override
	public void setVersionPlayFlag(boolean flag) {
		this.versionPlayFlag = flag;
	}

	@Override
	public void setPivot(float pl, float pr) {
		// The volumes go only to the current player and are not stored, so a player created later
		// by setVideoSource does not get them.
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(pl, pr);
		}
	}

	public int getRealVideoWidth() {
		return 0;
	}

	public int getRealVideoHeight() {
		return 0;
	}

	public int getCurrentPosition() {
		// Reads the player directly even before it is prepared, unlike getHeadTime, which falls
		// back to lastPosition; gives 0 when there is no player.
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

}
