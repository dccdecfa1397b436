/*
 * Video view that plays a source through android.media.MediaPlayer onto a TextureView, with a
 * PlayerControlView overlay added when the view is attached to a window. A source given to
 * setVideoSource is prepared asynchronously once the texture surface exists; onPrepared then marks
 * the player prepared, restores the saved position and sets READY. Every status change passes
 * through setStatus, which updates both the overlay and the IPlayerEventListener. While playing, a
 * Timer task posts a progress update to the UI thread every 200 ms. attachTo must run before
 * setFullScreen, which moves the view between its original parent and a full-screen container and
 * needs a hosting Activity.
 */
package com.privetix.system.beans.player.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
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

@SuppressLint("NewApi")
public class RotationVideoPlayer extends RelativeLayout implements
		MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		TextureView.SurfaceTextureListener, IVideoPlayer {
	private boolean hideAllView = false;// 仅保留播放区域 隐藏所有button

	/**
	 * Set on entering full screen; the next completed seek clears it, seeks to 0 and starts
	 * playback.
	 */
	private boolean restartOnSeek;

	/**
	 * Delay and period, in milliseconds, of the progress timer task.
	 */
	private final int updateInterval = 200;
	/**
	 * The volume is kept here so that each new MediaPlayer created by initPlayer gets the same
	 * volume.
	 */
	private float volumeLeft = 1;
	private float volumeRight = 1;

	private String videoSource;
	private RelativeLayout container;

	/**
	 * Decoded video size, read in the size-changed callback and used by resetVideoSize and
	 * setFullScreen.
	 */
	private int videoWidth;

	private int videoHeight;
	private Timer timer = new Timer();
	private IPlayerEventListener eventListener;
	private MediaPlayer mediaPlayer;
	private Surface surface;

	private TextureView textureView;

	private PlayerControlView controller;

	/**
	 * Posted after every seek started by seekTo completes: pauses the player again if the status
	 * is PAUSE, then reports onPause to the listener.
	 */
	private Runnable pauseRunnable = new Runnable() {

		@Override
		public void run() {
			if (isPaused()) {
				mediaPlayer.pause();
			}
			if (eventListener != null) {
				eventListener.onPause();
			}

		}
	};
	/**
	 * Last position seen by progressUpdater, returned by getHeadTime while no player is prepared.
	 */
	private int lastHeadTime = 0;
	private boolean fullScreen;
	private int rotation;

	/**
	 * Display size computed by resetVideoSize.
	 */
	private int realVideoWidth;

	private int realVideoHeight;
	private Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {
			// Example: position 30000 of 120000 ms gives 0.25, and a seek bar max of 1000 gives
			// progress 250; the controller ignores this change because it was not made by the
			// user.
			if (isPrepared() && isPlaying()) {
				int position = mediaPlayer.getCurrentPosition();
				int totalTime = mediaPlayer.getDuration();
				float curTime = (float) position / (float) totalTime;
				lastHeadTime = position;

				int max = controller.seekBar.getMax();
				controller.seekBar.setProgress((int) (max * curTime));
				controller.headTimeLabel.setText(TimeUtil
						.formatDuration(getHeadTime()));

				Log.d("@@@@", "handleProgress=" + position + "========progress="
						+ curTime + "----------max=" + max + "-=-=-=-="
						+ max * curTime);
				if (eventListener != null) {
					eventListener.onProgressChanged(curTime);
				}
			}
		}
	};
	private ViewGroup originalParent;
	private ViewGroup fullScreenContainer;
	/**
	 * True from onPrepared until releasePlayer; play, pause, reset and seekTo act only while it is
	 * set.
	 */
	private boolean prepared;
	/**
	 * Position to restore in onPrepared; it is cleared when the source changes and when a seek is
	 * sent to a prepared player.
	 */
	private int savedPosition;
	private int savedOrientation;
	private String style;
	private boolean surfaceReady;
	/**
	 * True from a seek sent to a prepared player until onSeekComplete; play waits while it is set.
	 */
	private boolean seeking;

	/**
	 * 与hideAllView同时为true时，点击画面不切换播放/暂停
	 */
	private boolean versionPlayFlag;

	@SuppressLint("NewApi")
	public RotationVideoPlayer(Context context) {
		this(context, null);
	}

	@SuppressLint("NewApi")
	public RotationVideoPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotationVideoPlayer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		setBackgroundColor(Color.parseColor("#000000"));

		container = new RelativeLayout(context);
		addView(container, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		container.setGravity(Gravity.CENTER);

		textureView = new TextureView(getContext());
		// Fixed starting size; resetVideoSize replaces these layout params once the video size is
		// known.
		container.addView(textureView, 600, 2000);

		textureView.setSurfaceTextureListener(this);
		// Creates a player straight away; setVideoSource replaces it with a fresh one when it
		// prepares a source.
		initPlayer();

		container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// When both flags are set, taps on the picture are ignored.
				if (hideAllView && versionPlayFlag) {
					return;
				}
				if (isPrepared()) {
					if (isPlaying()) {
						pause();
					} else {
						play();
					}
				}
			}
		});
	}

	@Override
	public void setVersionPlayFlag(boolean versionPlayFlag) {
		this.versionPlayFlag = versionPlayFlag;
	};

	@Override
	public void setPivot(float left, float right) {
		// The value is stored before it is applied, so a player created later by initPlayer gets
		// it too.
		volumeLeft = left;
		volumeRight = right;
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(left, right);
		}
	}

	public int getRealVideoWidth() {
		return realVideoWidth;
	}

	public int getRealVideoHeight() {
		return realVideoHeight;
	}

	public int getCurrentPosition() {

		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	@Override
	public void setHideAllView(boolean hideAllView) {
		this.hideAllView = hideAllView;
		if (controller != null) {
			controller.setVisibility(hideAllView ? View.GONE : View.VISIBLE);
		}
	}

	private void initPlayer() {
		// Releasing first drops any previous player, clears prepared and sets the status to IDLE,
		// which also notifies the listener.
		releasePlayer();
		mediaPlayer = new MediaPlayer();

		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer
				.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					public void onVideoSizeChanged(MediaPlayer mp, int width,
							int height) {
						// The size is read from the player, and the layout is then recomputed for
						// the current rotation.
						videoWidth = mediaPlayer.getVideoWidth();
						videoHeight = mediaPlayer.getVideoHeight();
						resetVideoSize();
					}
				});

		mediaPlayer
				.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

					@Override
					public void onSeekComplete(MediaPlayer mp) {
						Log.d("seek over",
								"time=" + mediaPlayer.getCurrentPosition());
						// Only seeks started through seekTo set seeking, so only those post
						// pauseRunnable.
						if (seeking) {
							seeking = false;
							ThreadHelper.runOnUiThread(pauseRunnable);
						}
						if (restartOnSeek) {
							restartOnSeek = false;
							// Consumes restartOnSeek: rewinds and starts playback once after the
							// seek that followed entering full screen.
							mp.seekTo(0);
							play();
						}
					}
				});

		mediaPlayer.setVolume(volumeLeft, volumeRight);

	}

	public boolean isPaused() {

		// Reads the stored status, not the MediaPlayer state.
		return status.equals(VideoPlayerStatus.PAUSE);
	}

	/**
	 * 按旋转角度调整TextureView的尺寸和缩放
	 */

	public void resetVideoSize() {

		// At 0 or 180 degrees the video is fitted inside the grandparent if there is one,
		// otherwise inside this view, keeping its aspect ratio; nothing changes until both video
		// dimensions are positive.
		if (rotation == 0 || rotation == 180) {
			if (videoHeight > 0 && videoWidth > 0) {
				float videoProportion = (float) videoWidth / (float) videoHeight;
				int screenWidth = getWidth();
				int screenHeight = getHeight();

				if (getParent() != null && getParent().getParent() != null)
				{
					screenWidth = ((View) getParent().getParent()).getWidth();
					screenHeight = ((View) getParent().getParent()).getHeight();
				}

				float screenProportion = (float) screenWidth / (float) screenHeight;

				// Example: a 1920x1080 video (1.78) in a 1080x1920 area (0.5625) takes the else
				// branch, giving width 1080 and height 1080*1080/1920 = 607.
				if (videoProportion < screenProportion) {
					realVideoHeight = screenHeight;
					realVideoWidth = (int) (screenHeight * videoProportion);
				} else {
					realVideoHeight = videoHeight * screenWidth / videoWidth;
					realVideoWidth = screenWidth;
				}

				ViewGroup.LayoutParams lp = textureView.getLayoutParams();
				lp.width = realVideoWidth;
				lp.height = realVideoHeight;
				textureView.setLayoutParams(lp);
				// Scale is set relative to the texture's current size, because the new layout
				// params only take effect on the next layout pass.
				textureView.setScaleX((float) realVideoWidth
						/ (float) textureView.getWidth());
				textureView.setScaleY((float) realVideoHeight
						/ (float) textureView.getHeight());
				Log.d("@@@@",
						rotation + "--scaleX="
								+ (float) realVideoWidth
								/ (float) textureView.getWidth() + "scaleY="
								+ (float) realVideoWidth
								/ (float) textureView.getHeight());
			}
		} else {
			// At 90 or 270 degrees the texture takes this view's own size; if the texture already
			// has exactly that size, the height is reduced by one pixel so that the new params
			// differ from the current size.
			realVideoWidth = getWidth();
			realVideoHeight = getHeight();
			if (getParent() != null && getParent().getParent() != null
					&& realVideoHeight == textureView.getHeight()
					&& realVideoWidth == textureView.getWidth()) {
				realVideoHeight--;
			}

			ViewGroup.LayoutParams lp = textureView.getLayoutParams();
			lp.width = realVideoWidth;
			lp.height = realVideoHeight;
			textureView.setLayoutParams(lp);
			// Width and height are swapped in the scale because the texture is rotated by a
			// quarter turn.
			textureView.setScaleX((float) realVideoHeight
					/ (float) textureView.getWidth());
			textureView.setScaleY((float) realVideoWidth
					/ (float) textureView.getHeight());
			Log.d("@@@@",
					rotation + "----scaleX="
							+ (float) realVideoHeight
							/ (float) textureView.getWidth() + "scaleY="
							+ (float) realVideoWidth
							/ (float) textureView.getHeight());
		}
		Log.d("@@@@ resetVideoSize","textureview width="
				+ textureView.getWidth() + "==============textureview height="
				+ textureView.getHeight());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The controller is created once, on the first attach, so setStyle only has an effect if
		// it is called before then.
		if (controller == null) {
			initController();
		}
	}

	private void initController() {
		controller = new PlayerControlView(getContext(), style);
		android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(controller, lp);
		controller.setMediaPlayer(this);
		if (hideAllView) {
			controller.setVisibility(View.GONE);
		}
	}

	@Override
	public int getVideoRotation() {
		return rotation;
	}

	@Override
	public void setVideoRotation(int rotation) {
		// Does nothing before a player exists or when the angle has not changed.
		if (mediaPlayer == null) {
			return;
		}
		if (rotation == this.rotation) {
			return;
		}
		this.rotation = rotation;
		textureView.setRotation(rotation);
		resetVideoSize();

	}

	/**
	 * Shrinks the area, with width and height swapped for 90 and 270, to the video's aspect ratio
	 * along whichever side would otherwise leave a gap. Example: a 1080x1920 area at 0 degrees
	 * with a 1920x1080 video gives 1080x607. It replaces the texture's layout params with new
	 * RelativeLayout ones.
	 */
	private void applyRotation(int rotation) {
		double videoProportion = (double) mediaPlayer.getVideoHeight()
				/ (double) mediaPlayer.getVideoWidth();
		int screenWidth, screenHeight;
		if (rotation == 90 || rotation == 270) {
			screenWidth = getHeight();
			screenHeight = getWidth();
		} else {
			screenWidth = getWidth();
			screenHeight = getHeight();
		}

		// 收缩最多的方向对齐，避免留有空白
		if (screenHeight > (int) (screenWidth * videoProportion)) {
			screenHeight = (int) (videoProportion * screenWidth);
		} else {
			screenWidth = (int) (screenHeight / videoProportion);
		}

		float widthRatio = (float) screenWidth
				/ (float) textureView.getMeasuredWidth();
		float heightRatio = (float) screenHeight
				/ (float) textureView.getMeasuredHeight();
		textureView.setRotation(rotation);

		RelativeLayout.LayoutParams lp = new LayoutParams(screenWidth,
				screenHeight);

		textureView.setLayoutParams(lp);
	}

	@Override
	public void setVideoSource(String videoSource) {
		// The saved position is reset only when a different source replaces an earlier one, so
		// passing the same source again keeps it.
		if (this.videoSource != null && !this.videoSource.equals(videoSource)) {
			savedPosition = 0;
		}
		this.videoSource = videoSource;

		// Without a surface the source is only stored; onSurfaceTextureAvailable calls this method
		// again once the surface exists.
		if (surfaceReady) {
			initPlayer();
			// Failures are printed and reported to the listener. prepared stays false, so play,
			// pause and seek stay inert.
			try {
				mediaPlayer.setDataSource(videoSource);
				mediaPlayer.setSurface(surface);
				// Preparation is asynchronous; onPrepared continues the sequence.
				mediaPlayer.prepareAsync();

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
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

	public boolean isPrepared() {
		return prepared;
	}

	@Override
	public void play() {
		if (isPrepared()) {
			// While a seek is still in progress, the call retries every 200 ms until
			// onSeekComplete clears seeking.
			if (seeking) {
				ThreadHelper.runOnUiThreadDelayed(new Runnable() {

					@Override
					public void run() {
						play(); // 加上延时
					}
				}, 200);

			} else {
				mediaPlayer.start();
				setStatus(VideoPlayerStatus.PLAY);
				startTimer();
			}

		}
	}

	private TimeUpdateTimerTask timeUpdateTask;

	private void startTimer() {
		// stop cancels the Timer and clears this field, and a cancelled Timer accepts no new
		// tasks, so a new one is created here; stopTimer then ensures only one update task is
		// scheduled at a time.
		if (timer == null) {
			timer = new Timer();
		}
		stopTimer();
		timeUpdateTask = new TimeUpdateTimerTask();

		timer.schedule(timeUpdateTask, updateInterval, updateInterval);
	}

	private void stopTimer() {
		if (timeUpdateTask != null) {
			timeUpdateTask.cancel();
			timeUpdateTask = null;
		}
		if (timer != null) {
			timer.purge();
		}
	}

	/**
	 * Each status change goes through here, so the overlay refreshes and schedules its hide, and
	 * the listener is told.
	 */
	public void setStatus(VideoPlayerStatus status) {
		this.status = status;
		if (controller != null) {
			controller.updateStatus(status, true);
		}
		if (eventListener != null) {
			eventListener.onStatusChanged(status);
		}
	}

	@Override
	public void pause() {

		if (mediaPlayer != null && isPrepared()) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				setStatus(VideoPlayerStatus.PAUSE);
			}
			// The position is saved even if the player was not playing.
			savedPosition = mediaPlayer.getCurrentPosition();
		}

	}

	/**
	 * Rewinds to 0 and sets PAUSE whenever a player is prepared, even if it was not playing.
	 */
	public void reset() {
		if (mediaPlayer != null && isPrepared()) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			mediaPlayer.seekTo(0);
			setStatus(VideoPlayerStatus.PAUSE);
		}

	}

	@Override
	public void seekTo(int position) {

		Log.d("@@@@", "seek " + position + "-----------" + isPrepared());
		// Cleared first, so a call made before preparation leaves seeking false and play is never
		// held back.
		seeking = false;
		if (isPrepared()) {
			mediaPlayer.seekTo(position);
			seeking = true;
			savedPosition = 0;
			Log.d("playerseek", mediaPlayer.getCurrentPosition() + " ================= " + position);
		} else {
			// Before preparation the position is only stored; onPrepared seeks to it.
			savedPosition = position;
		}
		// Example: position 15000 with a duration of 60000 reports 0.25 to the listener, whether
		// or not the player is prepared yet.
		if (eventListener != null && getDuration() > 0) {
			float percent = position / (float) getDuration();
			eventListener.onProgressChanged(percent);
		}
	}

	public VideoPlayerStatus getStatus() {
		return status;
	}

	private VideoPlayerStatus status = VideoPlayerStatus.IDLE;

	@Override
	public long getDuration() {

		return isPrepared() ? mediaPlayer.getDuration() : 0;
	}

	@Override
	public int getHeadTime() {
		return isPrepared() ? mediaPlayer.getCurrentPosition() : lastHeadTime;

	}

	@Override
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		// The context must be an Activity; its content view is the default full-screen container
		// unless setFullScreenView supplied another one.
		Activity context = (Activity) getContext();
		// Entering or leaving full screen always pauses and rewinds first.
		reset();
		if (fullScreen) {
			if (rotation != 0) {
				applyRotation(0);
				rotation = 0;
			}
			if (fullScreenContainer == null) {
				fullScreenContainer = (ViewGroup) context
						.findViewById(android.R.id.content);
			}

			// Landscape is requested only for videos wider than tall, and the saved orientation is
			// restored on exit under the same test.
			if (videoWidth > videoHeight) {
				savedOrientation = context.getRequestedOrientation();
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			// originalParent comes from attachTo; calling this before that runnable has run leaves
			// it null.
			originalParent.removeView(this);
			fullScreenContainer.addView(this, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			restartOnSeek = true;
		} else {

			if (videoWidth > videoHeight) {
				context.setRequestedOrientation(savedOrientation);
			}
			fullScreenContainer.removeView(this);

			originalParent.addView(this, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		if (controller != null) {
			controller.setFullScreen(fullScreen);
		}

		if (eventListener != null) {
			eventListener.onFullScreenChanged(fullScreen);
		}

	}

	@Override
	public void setPlayerEventListener(IPlayerEventListener eventListener) {
		this.eventListener = eventListener;
	}

	@Override
	public void stop() {
		releasePlayer();
		// After stop, the source is also cleared, so a new surface does not prepare it again.
		if (timer != null) {
			// A cancelled Timer rejects new tasks, so a new one is created when progress updates
			// start again.
			timer.cancel();
			timer = null;
		}
		videoSource = null;
	}

	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// The surface is detached before release, and prepared and the timer task are reset
			// with it.
			mediaPlayer.setSurface(null);
			mediaPlayer.release();

			mediaPlayer = null;
			prepared = false;
		}
		if (timeUpdateTask != null && timer != null) {
			timeUpdateTask.cancel();
			timer.purge();
		}
		// The status is set to IDLE even when there was no player to release.
		setStatus(VideoPlayerStatus.IDLE);
	}

	@Override
	public void attachTo(final ViewGroup parent) {

		// originalParent is set only when this posted runnable runs on the UI thread, not when
		// attachTo returns.
		ThreadHelper.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				originalParent = parent;
				originalParent.addView(RotationVideoPlayer.this,
						new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));
			}
		});

	}

	public void setFullScreenView(ViewGroup fullScreenView) {
		this.fullScreenContainer = fullScreenView;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public boolean isPlaying() {

		return status.equals(VideoPlayerStatus.PLAY);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The listener gets an empty message, and its answer is returned to MediaPlayer as whether
		// the error was handled.
		boolean r = eventListener != null ? eventListener.onError("") : false;

		return r;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		controller.durationLabel.setText(TimeUtil.formatDuration(mp
				.getDuration()));
		// prepared must be set before seekTo; otherwise seekTo would only store the position
		// again.
		prepared = true;
		seekTo(savedPosition);
		setStatus(VideoPlayerStatus.READY);

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (eventListener != null) {
			eventListener.onCompletion();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if (eventListener != null) {
			eventListener.onBufferingUpdate(percent);
		}
		// Any buffering report while not playing, including while paused or READY, switches the
		// status to BUFFERING.
		if (!isPlaying()) {
			setStatus(VideoPlayerStatus.BUFFERING);
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// Any earlier Surface wrapper is released before the new texture is wrapped.
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		this.surface = new Surface(surface);
		surfaceReady = true;

		// Completes a setVideoSource call that arrived before the surface was ready.
		if (videoSource != null && !isPrepared()) {
			setVideoSource(videoSource);
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		Log.d("@@@@", "onSurfaceTextureSizeChangedwidth=" + width + "------- height="
				+ height + "---textview.width=" + textureView.getWidth()
				+ "---height=" + textureView.getHeight());

		// The texture buffer is sized to the decoded video size, then the layout is recomputed.
		surface.setDefaultBufferSize(videoWidth, videoHeight);
		resetVideoSize();

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The player is released with the surface; returning true lets the TextureView release the
		// SurfaceTexture itself.
		surfaceReady = false;
		if (this.surface != null) {
			releasePlayer();
			this.surface.release();
			this.surface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	/**
	 * Runs on the Timer thread: the player is read once into a local so that a release on the UI
	 * thread cannot null it between checks, an IllegalStateException from a player released
	 * meanwhile is caught, and the view updates are posted to the UI thread.
	 */
	private class TimeUpdateTimerTask extends TimerTask {

		@Override
		public void run() {
			MediaPlayer player = mediaPlayer;
			if (isPrepared() && player != null) {
				try {
					if (player.isPlaying()) {
						ThreadHelper.runOnUiThread(progressUpdater);

					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
