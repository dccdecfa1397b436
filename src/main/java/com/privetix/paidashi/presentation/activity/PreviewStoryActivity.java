/*
 * Plays a saved story, chosen by work id, full screen, with a seek bar, a play/pause toggle and a
 * back control. The intent extras are read in stages: orientation, start time, sound and autoplay
 * in onCreate, then the work id in onInjected. afterInjectView builds a Story inside flStory,
 * attaches clip-player listeners, loads the work and sizes the seek bar. When the Bus delivers a
 * "media_ready" StoryEvent, the player seeks to the start time and the clip's rotation handling is
 * chosen; after a delay, playback starts or the paused controls appear. From then on, clip-player
 * events update the shared playing, headTime and lastRotation state, which drives the controls,
 * the seek bar and the rotation of the overlay layouts.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.paidashicore.story.player.ClipPlayer;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

import java.sql.SQLException;

public class PreviewStoryActivity extends InjectingActivity implements IEventListener {

    @BindView(R.id.flStory)
    FrameLayout flStory;

    @BindView(R.id.flTopBar)
    FrameLayout flTopBar;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.flState)
    FrameLayout flState;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.imgTogglePlay)
    ImageView imgTogglePlay;

    @BindView(R.id.llProgressBar)
    LinearLayout llProgressBar;

    @BindView(R.id.tvHeadTime)
    TextView tvHeadTime;

    @BindView(R.id.seekbarHeadTime)
    SeekBar seekbarHeadTime;

    @BindView(R.id.tvDuration)
    TextView tvDuration;

    @BindView(R.id.playerControlView)
    FrameLayout playerControlView;

    /**
     * Last global play-head time from a headTimeChange event, in the same unit as the seek bar
     * range set from ClipTimeUtil.totalDuration.
     */
    private int headTime;
    private boolean ignoreRotation;
    private boolean playing;
    /**
     * True while the user drags the seek bar; onEvent then stops moving the thumb so it does not
     * jump back under the finger.
     */
    private boolean seekTracking;
    private boolean autoPlay;
    /**
     * Position taken from the "currentTime" extra and applied only once, when "media_ready"
     * arrives.
     */
    private int startTime;
    private boolean voiceOn ;
    /**
     * Rotation last applied to the overlay layouts; -1 means none is applied yet, and onEvent then
     * skips applyClipRotation.
     */
    private int lastRotation = -1;
    private Story story;
    private int workId;
    private int duration;

    private boolean noOrientationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to defaults: start at 0, portrait, sound on, no autoplay.
        startTime = getIntent().getIntExtra("currentTime", 0);
        boolean isLandScreen = getIntent().getBooleanExtra("isLandScreen", false);
        ignoreRotation = getIntent().getBooleanExtra("isIgnoreRotation", false);
        voiceOn = getIntent().getBooleanExtra("isVoiceOn", true);
        autoPlay = getIntent().getBooleanExtra("isPlaying", false);

        // Locks the screen to landscape or portrait according to the "isLandScreen" extra, before
        // the layout is set.
        if (isLandScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_preview_story);
    }

    @Override
    public void onInjected() {
        super.onInjected();
        // A missing "workId" extra gives 0, which counts as no work; finish() only schedules the
        // close, so the toast still shows.
        workId = getIntent().getIntExtra("workId", 0);
        noOrientationData = getIntent().getBooleanExtra("noOrientationDataFlag", true);
        if (workId == 0) {
            finish();
            ToastHelper.showToast(this, "workId is 0");
        }
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        Bus.register(this);
        // The Story renders into flStory; its addon layout stays invisible until the delayed step
        // after "media_ready" has applied the rotation.
        story = new Story(this, flStory);
        story.skipRotation = true;
        story.dirty = ignoreRotation;
        story.getAddonLayout().setVisibility(View.INVISIBLE);
        // Attaches the same two event types that removePlayerListeners detaches in onDestroy.
        addPlayerListeners();
        // loadStory runs synchronously between showing and dismissing the popup.
        showPopup(null, getString(R.string.loading_story));
        loadStory();
        dismissPopup();

        seekbarHeadTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress uses the seek bar's range, whose max is the story's total duration, so
                // it can be passed straight to seekToTime; controls hide again only if the story
                // is playing.
                int seekTime = seekBar.getProgress();
                story.getClipPlayer().seekToTime(seekTime);
                seekTracking = false;
                if (playing) {
                    hideControls();
                }
            }
        });
    }

    /**
     * Resets the story and loads the work by id; on SQLException it shows an error toast and
     * returns, leaving the seek bar range unset. Otherwise the total duration, e.g. 90000, becomes
     * the seek bar max, with progress 0 and a zero time label.
     */
    private void loadStory() {
        story.reset();
        try {
            story.loadWork(workId);
        } catch (SQLException e) {
            e.printStackTrace();
            ToastHelper.showErrorToastRes(activity, R.string.load_story_fail);
            return;
        }

        // get totalTime
        final int totalTime = ClipTimeUtil.totalDuration(story.getStoryData(), true);

        // The duration and the views are set inside runOnUiThread, which runs at once when already
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                duration = totalTime;
                tvHeadTime.setText(TimeUtil.formatDuration(0));
                tvDuration.setText(TimeUtil.formatDuration(totalTime));
                seekbarHeadTime.setMax(totalTime);
                seekbarHeadTime.setProgress(0);
            }
        });
    }

    @OnClick(R.id.flTopBar) void onFlTopBarClick() {

    }

    /**
     * Returns RESULT_OK to the caller and closes the preview.
     */
    @OnClick(R.id.imgBack) void onImgBackClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back icon, so the caller also gets RESULT_OK;
        // the key event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onImgBackClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.playerControlView) void onToggleClick() {
        // Only a status event changes playing, so the toggle acts on the player's last reported
        // state, not on earlier taps.
        if (playing) {
            story.stopPlayback();
        } else {
            story.setPlaying(true);
        }
    }

    private void addPlayerListeners() {
        // These type strings must match the ones compared in onEvent.
        story.getClipPlayer().addEventListener("clipPlayer_status_changed", this);
        story.getClipPlayer().addEventListener("clipPlayer_headTimeChange", this);
    }

    private void removePlayerListeners() {
        story.getClipPlayer().removeEventListener("clipPlayer_status_changed", this);
        story.getClipPlayer().removeEventListener("clipPlayer_headTimeChange", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the activity is paused, and onResume does not restart it.
        story.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are detached before the story is released, then the Bus registration made in
        // afterInjectView is removed.
        removePlayerListeners();
        story.release();
        Bus.unregister(this);
    }

    private void hideControls() {
        // Posted to the UI thread, so it can be called from the seek bar listener or from event
        // code; it also clears the toggle image.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flTopBar.setVisibility(View.GONE);
                imgTogglePlay.setVisibility(View.GONE);
                imgTogglePlay.setImageResource(0);
                llProgressBar.setVisibility(View.GONE);
            }
        });
    }
    private void showControls() {
        // The play or pause icon is chosen from playing at the time the runnable runs.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flTopBar.setVisibility(View.VISIBLE);
                imgTogglePlay.setVisibility(View.VISIBLE);
                if (playing) {
                    imgTogglePlay.setImageResource(R.drawable.video_player_pause_center);
                } else {
                    imgTogglePlay.setImageResource(R.drawable.edit_story_play);
                }
                llProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onEvent(IEvent event) {
        if (event instanceof ClipPlayer.Event) {
            final ClipPlayer.Event clipEvent= (ClipPlayer.Event) event;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (clipEvent.getType().equals("clipPlayer_status_changed")) {
                        if (ClipPlayer.Status.PLAYING.equals(clipEvent.status)) {
                            playing = true;
                            hideControls();
                        } else {
                            playing = false;
                            showControls();
                        }
                    } else if (clipEvent.getType().equals("clipPlayer_headTimeChange")) {
                        headTime = clipEvent.globalTime;
                        if (!seekTracking) {
                            seekbarHeadTime.setProgress(headTime);
                        }
                        tvHeadTime.setText(TimeUtil.formatDuration(headTime));
                        // Rotation follows the play head only after an initial rotation has been
                        // set.
                        if (lastRotation != -1) {
                            applyClipRotation();
                        }
                    }
                }
            });
        }
    }
    /**
     * Set on "media_ready" when MediaUtil reports -1 for the clip file but the clip is marked
     * rotated; the clip's fixed rotation then replaces its time-based orientation points.
     */
    private boolean isCustomRotation;

    /**
     * Reads the rotation at the current head time. With a custom rotation, the clip's fixed value
     * replaces it; otherwise a clip with at most one orientation point keeps its layout. Layouts
     * change only when the value differs from lastRotation, so a rotation that stays at 90 for
     * many ticks re-lays out once.
     */
    private void applyClipRotation() {
        VideoClipVO clip = (VideoClipVO) story.getClipPlayer().getClip().getClipVO();
        int rotation = ((VideoClipVO) story.getClipPlayer().getClip().getClipVO()).getRotationAt(story.getClipPlayer().getHeadTime().time);

        if (isCustomRotation) {
            rotation = (int) clip.getRotation();
        } else {
            if (clip.getOrientationPoints().size() <= 1) return;
        }

        if (rotation != lastRotation) {
            lastRotation = rotation;
            applyRotation(rotation, playerControlView);
            applyRotation(rotation, story.getAddonLayout());
        }
    }

    /**
     * Clip rotation 270 turns the view by 90 and clip rotation 90 turns it by 270; 0 and 180 are
     * used as they are. For quarter turns the width and height are swapped and the box is shifted
     * by half their difference. On a 1080x1920 screen that gives 1920x1080 params with
     * translations of -420 and 420, so the box, turned about its centre, sits at the screen centre
     * (540, 960).
     */
    private void applyRotation(int rotation, FrameLayout layout) {
        int screenHeight = SystemUtil.getScreenHeight(getApplicationContext());
        int screenWidth = SystemUtil.getScreenWidth(getApplicationContext());

        if (rotation == 270) {
            layout.setRotation(90);
            layout.setLayoutParams(new FrameLayout.LayoutParams(screenHeight, screenWidth));
            layout.setTranslationX(-(screenHeight-screenWidth)/2);
            layout.setTranslationY((screenHeight-screenWidth)/2);
        } else if (rotation == 180) {
            layout.setRotation(rotation);
            layout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
            // Puts the box back at the top-left, undoing any shift left by an earlier quarter
            // turn.
            layout.setX(0);
            layout.setY(0);
        } else if (rotation == 90) {
            layout.setRotation(270);
            layout.setLayoutParams(new FrameLayout.LayoutParams(screenHeight, screenWidth));
            layout.setTranslationX(-(screenHeight-screenWidth)/2);
            layout.setTranslationY((screenHeight-screenWidth)/2);
        } else { // 0 and others
            layout.setRotation(rotation);
            layout.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
            layout.setX(0);
            layout.setY(0);
        }
        layout.requestLayout();
    }

    /**
     * A Bus subscriber that acts only on "media_ready". lastRotation first holds the rotation at
     * the head time, so the delayed applyClipRotation changes nothing unless the rotation differs.
     * Resetting it to -1 when there are several orientation points and a nonzero start forces the
     * rotation at the current head to be applied.
     */
    public void onEventMainThread(StoryEvent event) {
        if ("media_ready".equals(event.getKey())) {
            story.getClipPlayer().seekToTime(startTime);
            VideoClipVO clip = (VideoClipVO) story.getClipPlayer().getClip().getClipVO();
            // for customRotation
            if (MediaUtil.getRotation(clip.getPath()) == -1) {
                if (clip.isRotated()) {
                    isCustomRotation = true;
                }
            }

            lastRotation = clip.getRotationAt(story.getClipPlayer().getHeadTime().time);
            if (clip.getOrientationPoints().size() > 1 && startTime > 0) {
                lastRotation = -1;
            }

            // After 500 ms the overlay is shown and rotated, then the story either plays (from the
            // "isPlaying" extra) or shows paused controls, and the state bar appears.
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    story.getAddonLayout().setVisibility(View.VISIBLE);
                    applyClipRotation();
                    if (autoPlay) {
                        story.setPlaying(true);
                    } else {
                        showControls();
                    }
                    flState.setVisibility(View.VISIBLE);
                }
            }, 500L);
        }
    }
}
