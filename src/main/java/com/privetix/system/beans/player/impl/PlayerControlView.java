/*
 * Overlay drawn on top of the video, holding a title bar, a state area with the play/pause button
 * and loading spinner, and a bottom bar with the seek bar and time labels. The owning player calls
 * updateStatus on each status change; that call shows every bar again, sets the button icon or
 * spinner, and starts a 3 second timer that hides the bars again. Button clicks and user drags on
 * the seek bar call back into the IVideoPlayer given to setMediaPlayer. That player must be set
 * before the first click or drag, because the listeners use it without a null check.
 */
package com.privetix.system.beans.player.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.system.R;
import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.VideoPlayerStatus;

public class PlayerControlView extends RelativeLayout {

	private VideoPlayerStatus status = VideoPlayerStatus.IDLE;
	private IVideoPlayer mediaPlayer;
	/**
	 * A delayed hide takes effect only while hidePending is still true and its captured token
	 * equals hideToken, so both showControls and a newer scheduleHide cancel it.
	 */
	private boolean hidePending;
	private int hideToken;
	private boolean tracking;
	private boolean fullScreen;
	ImageView playPauseButton;
	ImageView backButton;
	SeekBar seekBar;
	TextView headTimeLabel;
	TextView durationLabel;

	/** 窗口头部 */
	FrameLayout titleBar;
	/** 状态栏 */
	FrameLayout stateLayout;
	/** 下方控制条 */
	LinearLayout controlBar;
	ProgressBar loadingBar;

	public PlayerControlView(Context context, String style) {
		super(context);
		View view = null;
		// Only the exact string "2" selects the green layout; null or any other value uses the
		// default layout.
		if (style != null && style.equals("2")) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.media_player_controller_green, this, true);
		} else {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.media_player_controller, this, true);
		}
		backButton = (ImageView) view.findViewById(R.id.title_button_back);
		seekBar = (SeekBar) view.findViewById(R.id.progressBar);
		playPauseButton = (ImageView) view.findViewById(R.id.btn_pause_play);
		loadingBar = (ProgressBar) view.findViewById(R.id.loading);
		headTimeLabel = (TextView) view.findViewById(R.id.headTimeLabel);
		durationLabel = (TextView) view.findViewById(R.id.durationLabel);

		titleBar = (FrameLayout) view.findViewById(R.id.layout_titlebar);
		stateLayout = (FrameLayout) view.findViewById(R.id.layout_state);
		controlBar = (LinearLayout) view.findViewById(R.id.layout_ctrlbar);
		initListeners();

		setGravity(Gravity.CENTER);
		// Runs once with IDLE, so a new view shows the play icon and starts the first auto-hide
		// timer.
		updateStatus(status, true);
	}

	public void setMediaPlayer(IVideoPlayer player) {
		mediaPlayer = player;

	}

	private void initListeners() {

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mediaPlayer.setFullScreen(false);
			}
		});

		playPauseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View button) {
				// The choice comes from the status last passed to updateStatus, not from querying
				// the player.
				if (status == VideoPlayerStatus.PLAY) {
					mediaPlayer.pause();
				} else {
					mediaPlayer.play();
				}
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				tracking = false;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				tracking = true;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress set in code, such as by the player's periodic progress update, arrives
				// with fromUser false, so it never triggers a seek back into the player.
				if (!fromUser) {
					return;
				}
				// Example: progress 250 on a max of 1000 gives 0.25, and on a 60000 ms video gives
				// position 15000, which is shown and then sought to.
				float progressRate = progress * 1.0f / seekBar.getMax();
				int position = (int) (mediaPlayer.getDuration() * progressRate);
				headTimeLabel.setText(TimeUtil.formatDuration(position));
				mediaPlayer.seekTo(position);

			}
		});

	}

	public void setFullScreen(boolean isFullscreen) {
		fullScreen = isFullscreen;
		// Re-runs updateStatus so the title bar, which appears only in full screen, follows the
		// new mode.
		updateStatus(status, true);
	}

	public void updateStatus(VideoPlayerStatus status, boolean scheduleHide) {

		this.status = status;
		// Showing first also clears hidePending, which cancels any hide that is still waiting.
		showControls();
		loadingBar.setVisibility(View.GONE);
		playPauseButton.setVisibility(View.VISIBLE);
		switch (status) {
		case STOP:

			// Resource 0 clears the image, so STOP leaves the button visible but blank.
			playPauseButton.setImageResource(0);
			break;
		case IDLE:
		case PAUSE:
			playPauseButton
					.setImageResource(R.drawable.video_player_play_center);
			break;
		case PLAY:
			playPauseButton
					.setImageResource(R.drawable.video_player_pause_center);
			break;
		case READY:
			playPauseButton
					.setImageResource(R.drawable.video_player_play_center);
			break;
		case BUFFERING:
			// While buffering, the spinner takes the place of the play/pause button.
			loadingBar.setVisibility(View.VISIBLE);
			playPauseButton.setVisibility(View.GONE);
			break;
		}

		if (scheduleHide) {
			scheduleHide();
		}
	}

	private void scheduleHide() {
		hidePending = true;
		// Incrementing the token makes every hide posted earlier do nothing when it runs.
		final int token = ++hideToken;
		// Posted runnables are never removed. Clearing hidePending or scheduling a newer hide cancels one.
		ThreadHelper.runOnUiThreadDelayed(new Runnable() {

			@Override
			public void run() {
				if (hidePending && token == hideToken) {
					// The title bar is always hidden, the state area only while playing, and the
					// bottom bar only in full screen.
					titleBar.setVisibility(View.GONE);
					if (status.equals(VideoPlayerStatus.PLAY)) // 播放中自动隐藏画面状态
					{
						stateLayout.setVisibility(View.GONE);
					}
					if (fullScreen) // 如果全屏则隐藏底下控制条
					{
						controlBar.setVisibility(View.GONE);
					}

					hidePending = false;
				}
			}
		}, 3000);

	}

	private void showControls() {
		hidePending = false;
		// The title bar with its back button is shown only in full screen, because its button only
		// leaves full screen.
		if (fullScreen) {
			titleBar.setVisibility(View.VISIBLE);
		} else {
			titleBar.setVisibility(View.GONE);
		}
		controlBar.setVisibility(View.VISIBLE);
		stateLayout.setVisibility(View.VISIBLE);
	}

}
