/*
 * Edits one video story. Once views are bound, it registers on the Bus, builds a Story on the
 * stage frame and one presentation model per tool box, and subscribes to the clip player. It then
 * loads the work from the intent, saves it and at once opens EditVideoActivity under request code
 * 101. Player events are replayed on the UI thread to drive the play icon, time label, slider and
 * voice tool, while Bus StoryEvents handle addon activation, media readiness and clearing.
 * Key-frame times read from the clip in the background feed the three snap helpers, and onDestroy
 * releases the story and drops the Bus, player and tool registrations.
 */
package com.privetix.paidashi.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.SoundsRecordEvent;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashi.media.AVEncoder;
import com.privetix.paidashi.presentation.storybar.EditStoryEvent;
import com.privetix.paidashi.presentation.storybar.TimeSliderPM;
import com.privetix.paidashi.presentation.storybar.TitleBarPM;
import com.privetix.paidashi.presentation.storybar.ToolClipMediaPM;
import com.privetix.paidashi.presentation.storybar.ToolFilterPM;
import com.privetix.paidashi.presentation.storybar.ToolMenuPM;
import com.privetix.paidashi.presentation.storybar.ToolMusicPM;
import com.privetix.paidashi.presentation.storybar.ToolSubtitlePM;
import com.privetix.paidashi.presentation.storybar.ToolVoicePM;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashi.presentation.timeline.TimeSlider;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.MediaClip;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.paidashicore.story.player.ClipPlayer;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

import java.sql.SQLException;

import javax.inject.Inject;

public class EditStoryActivity extends InjectingActivity implements IEventListener
{
	protected PaiApplication paiApplication = PaiApplication.getInstance();

	@BindView(R.id.timeSlider) TimeSlider mTimeSlider;

	@BindView(R.id.boxMenu) View boxMenu;

	@BindView(R.id.boxClipMedia) View boxClipMedia;

	@BindView(R.id.boxSubtitle) View boxSubtitle;

	@BindView(R.id.boxFilter) View boxFilter;

	@BindView(R.id.boxMusic) View boxMusic;

	@BindView(R.id.boxVoice) View boxVoice;
	@BindView(R.id.currentTimeLabel) TextView currentTimeLabel;
	@BindView(R.id.currentTimeView) TextView mCurrenTimeView;

	@BindView(R.id.durationView) TextView mDurationView;

	@BindView(R.id.tv_SubVideoLength) TextView mTvSubVideoLength;

	@BindView(R.id.playIcon) ImageView mPlayIcon;

	@BindView(R.id.fl_stage) FrameLayout mStage;

	@BindView(R.id.destop) public FrameLayout mDesktop;
	@BindView(R.id.fullscreenImg) ImageView fullscreenImg;
	@BindView(R.id.rotateImg) ImageView rotateImg;
	@BindView(R.id.topLeftBox) LinearLayout topLeftBox;
	@BindView(R.id.topRightBox) LinearLayout topRightBox;

	/**
	 * Set by member injection; afterInjectView hands this same instance to the menu and voice
	 * tools.
	 */
	@Inject IViewAlertBuilder alertBuilder;

	/**
	 * Current tool mode. It is assigned only in setEditMode2, which also pushes it to the slider.
	 * It decides where onToggleClick seeks before playing and which time the head-time handler
	 * shows.
	 */
	private EditMode editMode = EditMode.IDLE;
	public boolean isSeeking;
	/**
	 * Mirrors the player state last reported by status or completion events; onToggleClick reads
	 * it to choose between pause and play.
	 */
	private boolean isPlaying;
	private Story story;
	/**
	 * Whether the rotate button may be shown. It is decided when media becomes ready and used to
	 * restore the button after playback stops or the top boxes return.
	 */
	private boolean isRotatable = true;
	private boolean isToggleLocked;
	/**
	 * Set in onPause so that onResume re-seeks the render object; it starts false, so the first
	 * resume after creation skips that.
	 */
	private boolean isPaused;
	/**
	 * Global time of the last orientation refresh during playback. startPlayback resets it to 0 so
	 * the first head-time event always refreshes.
	 */
	private int lastSeekTime;
	/**
	 * Key-frame times in seconds, since the snap methods multiply them by 1000 to compare with
	 * millisecond times. They are filled on a background thread after media_ready; while null the
	 * snap methods return their input unchanged.
	 */
	private double[] keyFrameTimes;

	private TitleBarPM titleBarPM;
	private ToolMenuPM toolMenuPM;
	private ToolClipMediaPM clipMediaPM;
	private ToolFilterPM filterPM;
	private ToolMusicPM musicPM;
	private ToolVoicePM voicePM;
	private ToolSubtitlePM subtitlePM;
	private TimeSliderPM timeSliderPM;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_story);

	}

	@Override public void onInjected()
	{
		super.onInjected();
	}

	@Override public void afterInjectView(View rootView)
	{
		super.afterInjectView(rootView);
		Bus.register(this);
		PaiApplication.getInstance().getActivities().add(this);
		// The story draws into the stage frame and owns the clip player, so it must exist before
		// bindPlayerListeners subscribes to that player.
		story = new Story(this, mStage);

		// 组件化编辑页面视图
		titleBarPM = new TitleBarPM(this, getTitleBar());

		toolMenuPM = new ToolMenuPM(this, boxMenu);
		toolMenuPM.alertBuilder = alertBuilder;

		clipMediaPM = new ToolClipMediaPM(this, boxClipMedia); // 裁剪

		filterPM = new ToolFilterPM(this, boxFilter);//滤镜

		musicPM = new ToolMusicPM(this, boxMusic);//音乐

		voicePM = new ToolVoicePM(this, boxVoice);//声音
		voicePM.alertBuilder = alertBuilder;

		subtitlePM = new ToolSubtitlePM(this, boxSubtitle);//字幕

		timeSliderPM = new TimeSliderPM(this, mTimeSlider);//时间轨

		bindPlayerListeners();
		// The popup is dismissed either by the early return below or by the UI runnable posted at
		// the end of loadWork.
		showPopup(null, getString(R.string.loading_story));
		loadWork();
		// loadWork finishes the activity when there is no clip or no first trunk; stopping here
		// avoids saving or launching anything.
		if (isFinishing())
		{
			dismissPopup();
			return;
		}

		try
		{
			// The work is saved before its id is read into the bundle below. If the save fails the
			// activity is finished and this method returns without navigating.
			story.saveWork();
		} catch (SQLException e)
		{
			e.printStackTrace();
			finish();
			return;
		}

		// Editing continues in EditVideoActivity; onActivityResult handles its reply under request
		// code 101.
		Bundle b = new Bundle();
		b.putInt("workId", getStory().getStoryData().getWorkId());
		NavHelper.startActivityForResult(this, EditVideoActivity.class, b, 101);
	}

	/**
	 * Subscribes to three player event types, all routed to onEvent; unbindPlayerListeners must
	 * remove the same three.
	 */
	private void bindPlayerListeners()
	{
		story.getClipPlayer().addEventListener("clipPlayer_status_changed", this);
		story.getClipPlayer().addEventListener("clipPlayer_complete", this);
		story.getClipPlayer().addEventListener("clipPlayer_headTimeChange", this);
	}

	private void unbindPlayerListeners()
	{
		story.getClipPlayer().removeEventListener("clipPlayer_status_changed", this);
		story.getClipPlayer().removeEventListener("clipPlayer_complete", this);
		story.getClipPlayer().removeEventListener("clipPlayer_headTimeChange", this);
	}

	/**
	 * Shows the duration computed with the flag true. loadWork gives the slider this value and
	 * also the flag-false total.
	 */
	public void updateDuration()
	{
		int duration = ClipTimeUtil.totalDuration(story.getStoryData(), true);
		setDurationText(duration);
	}

	public void setDurationText(int milliseconds)
	{
		String time = TimeUtil.formatDuration(milliseconds);
		mDurationView.setText(time);
	}

	/**
	 * Shows the trunk's end minus its start, e.g. start 2000 and end 5500 give 3500 ms, formatted
	 * by TimeUtil after the selected-length label.
	 */
	public void showSubVideoLength(TrunkVO trunkVO)
	{
		mTvSubVideoLength.setVisibility(View.VISIBLE);
		int ms = trunkVO.getEnd() - trunkVO.getStart();
		mTvSubVideoLength.setText("已选: " + TimeUtil.formatDuration(ms));
	}

	public void hideSubVideoLength()
	{
		mTvSubVideoLength.setVisibility(View.INVISIBLE);
	}

	public void refreshTimeline()
	{
		updateDuration();
		hideSubVideoLength();
	}

	/**
	 * Resets the story, then fills it from the intent. A work extra with a nonzero id is loaded
	 * from the database; otherwise the clipVo extra becomes one clip spanning 0 to its duration.
	 * Slider setup and the menu-mode event then run on the UI thread.
	 */
	private void loadWork()
	{
		story.reset();
		Intent intent = getIntent();

		VideoWork work = intent.getParcelableExtra("work");
		if (work != null && work.getWorkId() != 0)
		{
			try
			{
				story.loadWork(work.getWorkId());
				if (work.getState() == 7 || work.getState() == 6)
				{
					work.setWorkId(0);
				}
			} catch (SQLException e)
			{
				e.printStackTrace();
				// A load failure only shows a toast and falls through to the clip checks below.
				ToastHelper.showErrorToastRes(this.activity, R.string.load_story_fail);
			}
		}
		else
		{
			// Reached when the work extra is missing or has id 0; clipVo is then required, as its
			// duration is read directly.
			VideoClipVO vo = intent.getParcelableExtra("clipVo");
			TrunkVO trunkVO = new TrunkVO(0, vo.getDuration());
			MediaClip clip = story.addClip(vo, trunkVO);
			story.setClip(clip);

			// A new work in state 1 is created and attached to the story data only when no work
			// extra was passed.
			if (work == null)
			{
				work = new VideoWork();
				work.setState(1);
				story.getStoryData().setWork(work);
			}
		}

		final int totalDuration = ClipTimeUtil.totalDuration(story.getStoryData(), false);

		// Without a current clip or its first trunk the activity finishes before the UI runnable
		// is posted. afterInjectView then sees isFinishing and dismisses the popup.
		if (getStory().getClipPlayer().getClip() == null)
		{
			ToastHelper.showErrorToast(EditStoryActivity.this, getString(R.string.unavailable));
			finish();
			return;
		}

		final TrunkVO trunkVO = getStory().getClipPlayer().getClip().getTrunk(0);

		if (trunkVO == null)
		{
			ToastHelper.showErrorToast(EditStoryActivity.this, getString(R.string.unavailable));
			finish();
			return;
		}

		final int duration = ClipTimeUtil.totalDuration(story.getStoryData(), true);

		// The slider gets the first trunk's start, the flag-true duration and the flag-false
		// total, captured as finals for the runnable.
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				mTimeSlider.setTrackParams(trunkVO.getStart(), duration, totalDuration);
				setDurationText(duration);

				Bus.post(new EditStoryEvent("2", EditMode.MENU)); // 显示菜单

				dismissPopup();
			}
		});
	}

	/**
	 * When playing, pauses and tells the recorder to stop; otherwise seeks to a start that depends
	 * on the mode, then plays. Clip mode seeks the render object to the active track item's
	 * frameStart. Voice and subtitle modes seek the player instead, and subtitle also closes its
	 * editor.
	 */
	@OnClick(R.id.playIcon) void onToggleClick()
	{
		if (isToggleLocked)
			return;

		if (isPlaying)
		{
			mPlayIcon.setImageResource(R.drawable.edit_story_play);
			pausePlayback();

			// 停止录音
			Bus.post(new SoundsRecordEvent("Stop_Record_Sounds"));

		}
		else
		{

			if (getEditMode().equals(EditMode.CLIPMEDIA))
			{
				if (getTimeSlider().getActiveTrackItem() != null)
					story.getClipPlayer().getClip().getRenderObject()
						.seekTo(getTimeSlider().getActiveTrackItem().frameStart);
			}
			else if (getEditMode().equals(EditMode.VOICE))
			{
				if (getTimeSlider().getActiveTrackItem() != null)
					story.getClipPlayer().seekToTime(getTimeSlider().getActiveTrackItem().frameStart);
			}
			else if (getEditMode().equals(EditMode.SUBTITLE))
			{
				if (getTimeSlider().getActiveTrackItem() != null)
					story.getClipPlayer().seekToTime(getTimeSlider().getActiveTrackItem().frameStart);
				subtitlePM.closeEditor();
			}
			else
			{
				// In other modes playback restarts from the head only near the end, e.g. at 9950
				// of 10000 ms, since 50 is under 100.
				if (Math.abs(getTimeSlider().getCurrentTime() - getTimeSlider().getDuration()) < 100)
				{
					// Local time 0 is converted to the global head time before the render object
					// seeks.
					int globalTime = ClipTimeUtil.toHeadTime(story.getStoryData(), 0).time;
					story.getClipPlayer().getClip().getRenderObject().seekTo(globalTime);
				}
			}

			// The status handler sets the same -1 resource once the player reports PLAYING.
			mPlayIcon.setImageResource(-1);
			startPlayback();
		}
	}

	public EditMode getEditMode()
	{
		return editMode;
	}

	/**
	 * Repeated modes are ignored, so the slider is told only about real changes.
	 */
	public void setEditMode2(EditMode editMode)
	{
		if (this.editMode != editMode)
		{
			this.editMode = editMode;
			getTimeSlider().setEditMode(editMode);
		}
	}

	@Override protected void onResume()
	{
		super.onResume();
		if (isPaused)
		{
			isPaused = false;
			// Re-seeks silently to the player's head time so the stopped frame is redrawn after
			// returning.
			story.getClipPlayer().getClip().getRenderObject().seekToSilently(
				story.getClipPlayer().getHeadTime().time, true);
		}
	}

	/**
	 * Stops playback and recording each time the activity leaves the foreground.
	 */
	@Override protected void onPause()
	{
		super.onPause();
		isPaused = true;
		story.stopPlayback();
		Bus.post(new SoundsRecordEvent("Stop_Record_Sounds"));
	}

	/**
	 * Releases the story, then drops the Bus subscription, the player listeners and each tool's
	 * Bus registration. This relies on afterInjectView having created the story and tools.
	 */
	@Override protected void onDestroy()
	{
		story.release();
		super.onDestroy();
		Bus.unregister(this);
		unbindPlayerListeners();

		titleBarPM.unregisterBus();
		clipMediaPM.unregisterBus();
		filterPM.unregisterBus();
		toolMenuPM.unregisterBus();
		musicPM.unregisterBus();
		subtitlePM.unregisterBus();
		timeSliderPM.unregisterBus();
		voicePM.unregisterBus();
	}

	public TimeSlider getTimeSlider()
	{
		return mTimeSlider;
	}

	public Story getStory()
	{
		return story;
	}

	@Override public boolean dispatchTouchEvent(MotionEvent event)
	{
		SystemUtil.hideKeyboardOnTouchOutside(this, event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Handles three keys. active_addon selects the matching slider item only for type-1 addons in
	 * subtitle mode. media_ready refreshes the track, reads key frames off the UI thread,
	 * refreshes orientation after 500 ms and decides the rotate button. clear_event resets the
	 * clip, subtitle, slider and voice tools.
	 */
	public void onEventMainThread(StoryEvent storyEvent)
	{
		if ("active_addon".equals(storyEvent.getKey()))
		{
			if (storyEvent.getAddon().getType() == 1
				&& editMode.equals(EditMode.SUBTITLE))
			{
				mTimeSlider.activateTrackItemByTag(storyEvent.getAddon());
			}
		}
		else if ("media_ready".equals(storyEvent.getKey()))
		{
			mTimeSlider.setAssetPath("");
			mTimeSlider.refreshTrack();

			// keyFrameTimes is written from this background thread and read later by the snap
			// methods, which return times unchanged until it is set.
			ThreadHelper.runAsync(new Runnable()
			{
				@Override public void run()
				{
					keyFrameTimes = AVEncoder.getMP4KeyFrameTime(story.getClipPlayer().getClip()
						.getClipVO().getPath());
				}
			});

			ThreadHelper.runOnUiThreadDelayed(new Runnable()
			{
				@Override public void run()
				{
					story.updateOrientation();
				}
			}, 500L);

			//   颠倒视频显示旋转按钮
			AVConvert avConvert = new AVConvert();
			try
			{
				// The rotate button shows only when the probe reports rotate -1 and the clip is
				// flagged rotated. If the probe throws, the button and isRotatable keep their
				// earlier state.
				if (avConvert.probeStream(
					story.getClipPlayer().getClip().getClipVO().getPath()).rotate == -1
					&& story.getClipPlayer().getClip().getClipVO().isRotated())
				{
					rotateImg.setVisibility(View.VISIBLE);
					this.isRotatable = true;
				}
				else
				{
					rotateImg.setVisibility(View.INVISIBLE);
					this.isRotatable = false;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if ("clear_event".equals(storyEvent.getKey()))
		{
			clipMediaPM.refreshClipTrack();
			subtitlePM.removeEditText();
			timeSliderPM.releaseSlider();
			voicePM.onIdle();
		}
	}

	/**
	 * Ignores events that are not ClipPlayer events and replays each of the rest on the UI thread,
	 * since the view updates below must run there.
	 */
	@Override public void onEvent(final IEvent event)
	{
		if (!(event instanceof ClipPlayer.Event))
			return;

		final ClipPlayer.Event clipEvent = (ClipPlayer.Event) event;
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				if (clipEvent.getType().equals("clipPlayer_status_changed"))
				{

					// Any status other than PLAYING counts as stopped: the play icon, rotate
					// button and time label return, and recording stops.
					if (ClipPlayer.Status.PLAYING.equals(clipEvent.status))
					{
						mPlayIcon.setImageResource(-1);
						isPlaying = true;
						currentTimeLabel.setVisibility(View.INVISIBLE);
						rotateImg.setVisibility(View.INVISIBLE);
					}
					else
					{
						mPlayIcon.setImageResource(R.drawable.edit_story_play);
						isPlaying = false;
						rotateImg.setVisibility(isRotatable ? View.VISIBLE : View.INVISIBLE);
						currentTimeLabel.setVisibility(View.VISIBLE);

						Bus.post(new SoundsRecordEvent("Stop_Record_Sounds"));
					}
				}
				else if (clipEvent.getType().equals("clipPlayer_headTimeChange"))
				{
					int globalTime = clipEvent.globalTime;
					if (editMode.equals(EditMode.CLIPMEDIA))
					{
						// Clip mode shows the clip-local head time instead of the global time.
						globalTime = clipEvent.headTime.time;
					}

					currentTimeLabel.setText(TimeUtil.formatDuration(globalTime));

					// The slider and voice tool follow the head only while playing, so seeks made
					// while paused update only the label.
					if (story.getClipPlayer().isPlaying())
					{
						mTimeSlider.seekToTime(globalTime);
						// Orientation refreshes at most once per 50 ms of advance; e.g. after a
						// refresh at 1000, the next waits for a time above 1050. lastSeekTime 0
						// forces the first refresh.
						if (globalTime - lastSeekTime > 50 || lastSeekTime == 0)
						{
							story.updateOrientation();
							lastSeekTime = globalTime;
						}

						voicePM.onPositionChanged(globalTime);

					}

				}
				else if (clipEvent.getType().equals("clipPlayer_complete"))
				{
					// On completion the slider jumps to the final global time, and the top buttons
					// return as after a stop.
					mTimeSlider.seekToTime(clipEvent.globalTime);
					mPlayIcon.setImageResource(R.drawable.edit_story_play);
					isPlaying = false;
					rotateImg.setVisibility(isRotatable ? View.VISIBLE : View.INVISIBLE);
					fullscreenImg.setVisibility(View.VISIBLE);
					//  播放完毕，停止播放录音
					Bus.post(new SoundsRecordEvent("Stop_Record_Sounds"));
				}

			}
		});
	}

	/**
	 * Steps rotation by 90 degrees modulo 360, e.g. 270 becomes 0. The angle is read from the
	 * render object but stored on the clip data, then the layout is redone.
	 */
	@OnClick(R.id.rotateImg) void rotateImgClick()
	{
		int angle = story.getClipPlayer().getClip().getRenderObject().getVideoRotation();
		angle = (angle + 90) % 360;
		story.getClipPlayer().getClip().getClipVO().setRotation(angle);

		story.updateLayout();
	}

	/**
	 * Saves the work, then opens the preview under request code 100 with the work id, orientation,
	 * voice flag, rotate-button visibility and current slider time. A failed save shows a toast
	 * instead of navigating.
	 */
	@OnClick(R.id.fullscreenImg) void fullscreenImgClick()
	{
		try
		{

			story.saveWork();
			Bundle b = new Bundle();
			b.putInt("workId", story.getStoryData().getWorkId());

			VideoClipVO videoClipVO = (VideoClipVO) story.getClipPlayer().getClip().getClipVO();

			// Landscape means width greater than height, e.g. 1920x1080. A rotated clip whose file
			// rotation is 90 or 270 is forced to portrait below.
			boolean isLandVideo = (videoClipVO.getWidth() > videoClipVO.getHeight() ? true : false);
			//如果是旋转视频，点击跳转预览页面时，预览页面显示横竖屏，取决于原视频，而不是旋转视频的横竖屏。
			if (videoClipVO.isRotated())
			{

				if (MediaUtil.getRotation(videoClipVO.getPath()) == 270
					|| MediaUtil.getRotation(videoClipVO.getPath()) == 90)
				{
					isLandVideo = false;
				}
			}

			b.putBoolean("isLandScreen", isLandVideo);
			//是否需要获取原声
			b.putBoolean("isVoiceOn", voicePM.voiceOn);
			// 视频是否颠倒
			b.putBoolean("isIgnoreRotation", rotateImg.getVisibility() == View.VISIBLE);

			// 播放时间
			b.putInt("currentTime", getTimeSlider().getCurrentTime());

			NavHelper.startActivityForResult(this, PreviewStoryActivity.class, b, 100);
		} catch (SQLException e)
		{
			e.printStackTrace();
			ToastHelper.showToast(this, "story save failed!");
		}
	}

	/**
	 * Request 100 with OK refreshes the slider. Request 101 with OK saves the project, removes the
	 * clips and finishes. Result 103 instead updates the story's work.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 100)
		{
			// 如果从预览页返回的是OK 刷新时间轨
			getTimeSlider().refreshTrack();
		}

		if (requestCode == 101)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				getStory().saveProject();
				getStory().removeClips();
				finish();
			}
			else if (resultCode == 103)
			{
				// For result 103, data must carry a work extra. Its title, state, tag and detail
				// are copied into the existing work rather than replacing it.
				VideoWork work = data.getParcelableExtra("work");
				story.getStoryData().getWork().setTitle(work.getTitle());
				story.getStoryData().getWork().setState(work.getState());
				story.getStoryData().getWork().setTag(work.getTag());
				story.getStoryData().getWork().setDetail(work.getDetail());

				// The layout is redone only when the clip has more than one orientation point.
				if (((VideoClipVO) story.getClipPlayer().getClip().getClipVO())
					.getOrientationPoints().size() > 1)
				{
					story.updateLayout();
				}
			}
		}
	}

	/**
	 * Back saves and finishes, consuming the key; every other key goes to the superclass.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				saveStory();
				EditStoryActivity.this.finish();
				ret = true;
				break;
			default:
				ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Save errors are only printed, so leaving never waits on a failed save.
	 */
	private void saveStory()
	{
		try
		{
			story.saveWork();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	@Override protected void goBack()
	{
		saveStory();
		super.goBack();
	}

	public void hideTopBoxes()
	{
		rotateImg.setVisibility(View.INVISIBLE);
		fullscreenImg.setVisibility(View.INVISIBLE);
		topLeftBox.setVisibility(View.INVISIBLE);
		topRightBox.setVisibility(View.INVISIBLE);
	}

	/**
	 * The rotate button comes back only when isRotatable.
	 */
	public void showTopBoxes()
	{
		rotateImg.setVisibility(isRotatable ? View.VISIBLE : View.INVISIBLE);
		fullscreenImg.setVisibility(View.VISIBLE);
		topLeftBox.setVisibility(View.VISIBLE);
		topRightBox.setVisibility(View.VISIBLE);
	}

	public IViewAlertBuilder getAlertBuilder()
	{
		return alertBuilder;
	}

	/**
	 * Acts only when playing, so repeated calls do not disable the cursor twice.
	 */
	public void pausePlayback()
	{
		if (story.getClipPlayer().isPlaying())
		{
			story.stopPlayback();
			getTimeSlider().disableCursor();
		}
	}

	/**
	 * Acts only when stopped, and resets lastSeekTime so the first head event refreshes
	 * orientation.
	 */
	public void startPlayback()
	{
		if (!story.getClipPlayer().isPlaying())
		{
			lastSeekTime = 0;
			story.setPlaying(true);
			getTimeSlider().enableCursor();
		}
	}

	/**
	 * Times before the first key frame or after the last clamp to it; otherwise the nearer
	 * neighbour wins, and a tie goes to the later one. E.g. with keys 0, 2 and 4 s, 2900 ms is 900
	 * from 2000 and 1100 from 4000, so the result is 2000, while 3000 ties and gives 4000. An
	 * exact hit on an inner key is returned unchanged. A single key frame returns the input, and
	 * the int cast truncates, so 1.2345 s becomes 1234.
	 */
	public int snapToNearestKeyFrame(int time)
	{
		if (keyFrameTimes == null || keyFrameTimes.length == 1)
		{
			return time;
		}
		if (time <= keyFrameTimes[0] * 1000)
		{
			time = (int) (keyFrameTimes[0] * 1000);
		}
		else if (time >= keyFrameTimes[keyFrameTimes.length - 1] * 1000)
		{
			time = (int) (keyFrameTimes[keyFrameTimes.length - 1] * 1000);
		}
		else
		{
			for (int i = 0; i < keyFrameTimes.length - 1; i++)
			{
				if (keyFrameTimes[i] * 1000 < time && time < keyFrameTimes[i + 1] * 1000)
				{
					if (time - keyFrameTimes[i] * 1000 < keyFrameTimes[i + 1] * 1000 - time)
					{
						time = (int) (keyFrameTimes[i] * 1000);
					}
					else
					{
						time = (int) (keyFrameTimes[i + 1] * 1000);
					}
					break;
				}
			}
		}
		return time;
	}

	/**
	 * Returns the first key frame strictly after time, using the same clamping. E.g. with keys 0,
	 * 2 and 4 s, 2000 ms gives 4000, because an exact hit moves forward.
	 */
	public int snapToNextKeyFrame(int time)
	{
		if (keyFrameTimes == null || keyFrameTimes.length == 1)
		{
			return time;
		}
		if (time <= keyFrameTimes[0] * 1000)
		{
			time = (int) (keyFrameTimes[0] * 1000);
		}
		else if (time >= keyFrameTimes[keyFrameTimes.length - 1] * 1000)
		{
			time = (int) (keyFrameTimes[keyFrameTimes.length - 1] * 1000);
		}
		else
		{
			for (int i = 0; i < keyFrameTimes.length; i++)
			{
				if (time < keyFrameTimes[i] * 1000)
				{
					time = (int) (keyFrameTimes[i] * 1000);
					break;
				}
			}
		}
		return time;
	}

	/**
	 * Scans from the end for the last key frame strictly before time. E.g. with keys 0, 2 and 4 s,
	 * 2000 ms gives 0 and 2500 gives 2000.
	 */
	public int snapToPrevKeyFrame(int time)
	{
		if (keyFrameTimes == null || keyFrameTimes.length == 1)
		{
			return time;
		}
		if (time <= keyFrameTimes[0] * 1000)
		{
			time = (int) (keyFrameTimes[0] * 1000);
		}
		else if (time >= keyFrameTimes[keyFrameTimes.length - 1] * 1000)
		{
			time = (int) (keyFrameTimes[keyFrameTimes.length - 1] * 1000);
		}
		else
		{
			for (int i = keyFrameTimes.length - 1; i >= 0; i--)
			{
				if (keyFrameTimes[i] * 1000 < time)
				{
					time = (int) (keyFrameTimes[i] * 1000);
					break;
				}
			}
		}
		return time;
	}
}
