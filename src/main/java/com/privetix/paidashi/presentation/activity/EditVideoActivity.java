/*
 * Lets the user edit a saved video work before publishing it. The work named by the workId intent
 * extra is loaded into a Story player, and the user can trim the clip's first trunk on a timeline,
 * edit the title, summary, tags and category, rotate the clip, open a fullscreen preview, delete
 * the work or publish it. onInjected reads workId and registers on the bus, and afterInjectView
 * wires the input limits, the timeline, the player listeners and the story load. Player events
 * reach onEvent, which keeps isPlaying, the play icon and a one-shot hide timer in step. The form
 * is written back to the work by saveWorkInfo on back and before pre-publish, and publishing runs
 * through checkPublishable, login and a network pre-publish step before PublishActivity opens.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.framework.helper.GlobalTimer;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.controller.module.activity.EditVideoModule;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.domain.TagItem;
import com.privetix.paidashi.infrastructure.helper.NavHelper;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.infrastructure.helper.PrePublishHelper;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashi.presentation.component.TagsView;
import com.privetix.paidashi.presentation.timeline.SimpleTimeline;
import com.privetix.paidashi.presentation.timeline.TrimRangeSeekBar;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.paidashicore.story.player.ClipPlayer;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Receives ClipPlayer events through IEventListener and StoryEvent posts through the Bus, and
 * drops both kinds of listener in onDestroy.
 */
public class EditVideoActivity extends InjectingActivity implements IEventListener {
    @Inject
    Account account;
    @Inject
    AppData appData;
    @Inject
    GameDataManager gameDataManager;

    @BindView(R.id.timeline) SimpleTimeline timeline;
    @BindView(R.id.imgTogglePlay) ImageView imgTogglePlay;
    @BindView(R.id.videoTitleLabel) EditText videoTitleLabel;
    @BindView(R.id.videoSummaryLabel) EditText videoSummaryLabel;
    @BindView(R.id.videoCatogoryLabel) TextView videoCatogoryLabel;
    @BindView(R.id.sayMoreLabel) TextView sayMoreLabel;
    @BindView(R.id.tag_view) TagsView tagView;
    @BindView(R.id.flState) FrameLayout flState;
    @BindView(R.id.summaryBox) View summaryBox;
    @BindView(R.id.selectedDurationLabel) TextView selectedDurationLabel;
    @BindView(R.id.protocolCB) CheckBox protocolCB;
    @BindView(R.id.playerBox)FrameLayout playerBox;
    @BindView(R.id.rotateImg) ImageView rotateImg;
    @BindView(R.id.playerControlView) FrameLayout playerControlView;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;
    @BindView(R.id.llProgressBar) LinearLayout llProgressBar;

    /**
     * Created in afterInjectView, so it is null before then, which is why onPause checks it.
     */
    private Story story;
    /**
     * Mirrors the last clipPlayer_status_changed event, and onToggleClick reads it to choose
     * between stopping and playing.
     */
    private boolean isPlaying;
    /**
     * At most one task is live, because startProgressTimer stops the previous task before it
     * creates a new one.
     */
    private GlobalTimer.MyTimerTask progressTimer;
    /**
     * The clip's first trunk: its start and end are the trim range edited on the timeline, and its
     * duration is what checkPublishable measures.
     */
    private TrunkVO currentTrunk;
    /**
     * Total story length, used as the timeline's length and as the end point for the
     * replay-from-start check in onToggleClick.
     */
    private int duration;
    private int headTime;
    /**
     * Head time at the last orientation refresh; the value 0 forces a refresh on the next
     * head-time event.
     */
    private int lastSeekTime;
    /**
     * getIntExtra returns 0 when the extra is missing, and onInjected treats 0 as having no work
     * and closes the screen.
     */
    private int workId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
    }

    @Override
    public void onInjected() {
        // Enables onEventMainThread to receive StoryEvent posts; onDestroy unregisters it.
        Bus.register(this);
        workId = getIntent().getIntExtra("workId", 0);
        if (0 == workId) {
            // finish only marks the activity to close and does not return from this method, so the
            // toast still shows.
            finish();
            ToastHelper.showToast(this,getString(R.string.workid_is_zero));
        }
    }

    @Override
    public void afterInjectView(View contentView) {
        imgTogglePlay.setVisibility(View.VISIBLE);
        flState.setVisibility(View.VISIBLE);
        PaiApplication.getInstance().getActivities().add(this);
        videoTitleLabel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes this key so the title gets no line break; every other
                // editor action returns false and falls through to the default handling.
                if (event != null && event.getKeyCode() == 66) {//回车事件
                    return true;
                }
                return false;
            }
        });
        videoTitleLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The text is replaced only when truncateByBytes returns non-null, with the limit
                // taken in bytes from title_max_length; setText fires this watcher again, and
                // setSelection puts the cursor at the end of the new text.
                String text = StringUtil.truncateByBytes((videoTitleLabel.getText().toString()), getResources().getInteger(R.integer.title_max_length));
                if (text != null) {
                    videoTitleLabel.setText(text);
                    videoTitleLabel.setSelection(text.length());
                }
            }
        });
        videoSummaryLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Uses the same byte-limited replacement as the title, with description_max_length
                // as the limit.
                String text = StringUtil.truncateByBytes((videoSummaryLabel.getText().toString()), getResources().getInteger(R.integer.description_max_length));
                if (text != null) {
                    videoSummaryLabel.setText(text);
                    videoSummaryLabel.setSelection(text.length());
                }
            }
        });

        tagView.attachKeyboardScroll(findViewById(R.id.root), this.tagView);
        //时间线
        timeline.setOnRangeSeekBarChangeListener(new TrimRangeSeekBar.OnRangeSeekBarChangeListener<Float>() {
            @Override
            public void onRangeChanged(TrimRangeSeekBar<Float> bar, Float minValue, Float maxValue, int thumbType) {
                // Thumb type 0 moves the trunk's start; any other value is treated as the end
                // thumb.
                if (thumbType == 0) {
                    int bt = timeline.getBeginTime();
                    currentTrunk.setStart(bt);
                } else {
                    int et = timeline.getEndTime();
                    currentTrunk.setEnd(et);
                }

                // After any thumb move the player seeks to the head time for offset 0, and the
                // label shows end minus begin, so a begin of 2000 and an end of 9500 display 7500.
                int startTime = ClipTimeUtil.toHeadTime(story.getStoryData(), 0).time;
                story.getClipPlayer().getClip().getRenderObject().seekTo(startTime);
                showSelectedDuration(timeline.getEndTime() - timeline.getBeginTime());
            }
        });

        //播放器事件绑定
        story = new Story(this, playerBox);
        // Listens for the same two event types that unregisterPlayerListeners removes in
        // onDestroy.
        registerPlayerListeners();
        // loadStory runs synchronously between show and dismiss, so the popup covers only the time
        // that call blocks.
        showPopup(null, getString(R.string.loading_story));
        loadStory();
        dismissPopup();
        // isPlaying is still false here, so the play icon and the progress bar are shown.
        updatePlayIcon();

        // Tag suggestions requested through loadTags come back here and replace the tag view's
        // game data.
        gameDataManager.setOnSearchTagListener(new GameDataManager.OnSearchTagListener() {
            @Override
            public void onSearchTag(ArrayList<TagItem> suggestionsResult) {
                tagView.setGameData(suggestionsResult);
            }
        });
    }


    //加载story
    private void loadStory() {
        // reset() comes before loadWork. If loading throws, fillWorkView is skipped and
        // currentTrunk and duration are never set.
        story.reset();
        try {
            story.loadWork(workId);
            fillWorkView(story.getStoryData().getWork());
            // Suggestions are requested for the work's gameId; onActivityResult requests them
            // again when a new category is chosen.
            gameDataManager.loadTags(story.getStoryData().getWork().getGameId());
        } catch (SQLException e) {
            e.printStackTrace();
            ToastHelper.showErrorToastRes(activity, R.string.load_story_fail);
            finish();
        }
    }

    /**
     * Reads the clip player's first trunk, so it works only after story.loadWork has succeeded.
     */
    private void fillWorkView(VideoWork work) {
        videoTitleLabel.setText(work.getTitle());

        // gameIdF 0 leaves the category label empty, and checkPublishable then blocks publishing
        // until a category is chosen.
        if (0 != work.getGameIdF()) {
            // The stored game name goes in as the third argument. For custom (-100) and "other"
            // (6) categories, that is where the displayed name comes from.
            String[] catArray = resolveCategoryNames(work.getGameIdF(), work.getGameId(), work.getGame());
            // Index 1 holds the display name, which is parent>child for a category found in the
            // game data.
            videoCatogoryLabel.setText(catArray[1]);
        }

        currentTrunk = story.getClipPlayer().getClip().getTrunk(0);
        duration = ClipTimeUtil.totalDuration(story.getStoryData(), false);
        // The timeline spans the whole story, and the thumbs below are placed at the trunk's saved
        // start and end.
        timeline.setDuration(duration);

        timeline.setBeginTime(currentTrunk.getStart());
        timeline.setEndTime(currentTrunk.getEnd());

        showSelectedDuration(currentTrunk.getDuration());


        //tag
        if (work.getTag() != null && !TextUtils.isEmpty(work.getTag())) {
            // Tags are stored comma-separated, each as name_gameId_tagId. For example
            // speedrun_12_40,funny adds (speedrun, 12, 40) and (funny, -1, -1). Any entry without
            // exactly three parts gets -1 for both ids and keeps only the text before its first
            // underscore.
            String[] tags = (work.getTag()).split(",");
            for (int i = 0; i < tags.length; i++) {
                String[] tag = tags[i].split("_");
                int game_id;
                int tag_id;
                if (tag.length == 3) {
                    game_id = Integer.parseInt(tag[1]);
                    tag_id = Integer.parseInt(tag[2]);
                } else {
                    game_id = -1;
                    tag_id = -1;
                }

                EditVideoActivity.this.tagView.addTag(tag[0], game_id, tag_id);
            }

        }

        //视频描述和说点什么
        if (StringUtil.isNullOrEmpty(work.getDetail())) {
            // With no detail, the summary box stays hidden behind the say-more label until
            // sayMoreLabelClick reveals it.
            sayMoreLabel.setVisibility(View.VISIBLE);
            summaryBox.setVisibility(View.GONE);
        } else {
            sayMoreLabel.setVisibility(View.GONE);
            summaryBox.setVisibility(View.VISIBLE);
            videoSummaryLabel.setText(work.getDetail());
        }
    }



    /**
     * Play and stop are only requested here; isPlaying and the icon change later, when onEvent
     * receives the player's status event.
     */
    @OnClick(R.id.imgTogglePlay) void onToggleClick() {
        if (isPlaying) {
            story.stopPlayback();

        } else {
            // For example, with a duration of 30000 a global time of 29950 seeks back to the start
            // before playing.
            if (Math.abs(story.getClipPlayer().getGlobalTime() - duration) < 100) {//在100ms的误差时，重新播放
                int startTime = ClipTimeUtil.toHeadTime(story.getStoryData(), 0).time;
                story.getClipPlayer().getClip().getRenderObject().seekTo(startTime);
            }
            // Resetting to 0 makes the first head-time event after playback starts refresh the
            // orientation.
            lastSeekTime = 0;
            story.setPlaying(true);

            // Playback has already been requested by this point, so a missing work skips only the
            // setRange call.
            if (story.getStoryData().getWork() == null) return;

            // The work's mute flag is applied again on every play: setRange gets 0 for both values
            // when muted and 1 otherwise.
            if (story.getStoryData().getWork().isMute()) {
                story.getClipPlayer().setRange(0.0F, 0.0F);
            } else {
                story.getClipPlayer().setRange(1.0F, 1.0F);
            }

        }
    }

    /**
     * Both event types are delivered to onEvent on this activity.
     */
    private void registerPlayerListeners() {
        story.getClipPlayer().addEventListener("clipPlayer_status_changed", this);
        story.getClipPlayer().addEventListener("clipPlayer_headTimeChange", this);
    }

    private void unregisterPlayerListeners() {
        story.getClipPlayer().removeEventListener("clipPlayer_status_changed", this);
        story.getClipPlayer().removeEventListener("clipPlayer_headTimeChange", this);
    }

    /**
     * resetPlayIcon, which the task calls, stops this same timer, so the icon hides once per
     * playback start rather than repeatedly.
     */
    private void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new GlobalTimer.MyTimerTask() {
            @Override
            public void execute() {
                resetPlayIcon();
            }
        };
        GlobalTimer.schedule(progressTimer, 1, 3000L, 3000);
    }

    private void cancelProgressTimer() {
        if(progressTimer != null)
            progressTimer.stop();
    }

    /**
     * setImageResource(0) clears the icon. The view change is posted to the UI thread because this
     * method is called from the timer task.
     */
    private void resetPlayIcon() {
        cancelProgressTimer();
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgTogglePlay.setImageResource(0);
                llProgressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Cancels any pending auto-hide first, then shows the pause icon while playing and the play
     * icon otherwise.
     */
    private void updatePlayIcon() {
        cancelProgressTimer();
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isPlaying){
                    imgTogglePlay.setImageResource(R.drawable.video_player_pause_center);
                }else {
                    imgTogglePlay.setImageResource(R.drawable.edit_story_play);
                }
                llProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    //播放器事件
    public void onEventMainThread(StoryEvent event) {
        // Orientation is refreshed 500 ms after the media is ready. The rotate button shows only
        // when probing the file returns rotate -1 while the clip is marked as rotated. A probe
        // that throws is only printed and leaves the button as it was.
        if ("media_ready".equals(event.getKey())) {//已经准备好了

            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    story.updateOrientation();
                }
            }, 500L);

            AVConvert converter = new AVConvert();
            try {
                if (converter.probeStream(story.getClipPlayer().getClip().getClipVO().getPath()).rotate == -1
                        && story.getClipPlayer().getClip().getClipVO().isRotated()) {
                    rotateImg.setVisibility(View.VISIBLE);
                } else {
                    rotateImg.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    @Override
    public void onEvent(final IEvent event) {
        // Other event types are ignored. The handling is posted with runOnUiThread because it
        // changes views.
        if (event instanceof ClipPlayer.Event) {
            final ClipPlayer.Event clipEvent = (ClipPlayer.Event) event;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (clipEvent.getType().equals("clipPlayer_status_changed")) {
                        // Playing hides the drag thumbs, shows the playhead thumb and hides the
                        // trim label; any other status switches back to trim editing.
                        if (ClipPlayer.Status.PLAYING.equals(clipEvent.status)) {
                            isPlaying = true;
                            updatePlayIcon();
                            startProgressTimer();
                            timeline.setHideDragThumb(true);
                            timeline.setHideThumb(false);
                            selectedDurationLabel.setVisibility(View.INVISIBLE);
                        } else {
                            isPlaying = false;
                            updatePlayIcon();
                            timeline.setHideDragThumb(false);
                            timeline.setHideThumb(true);
                            selectedDurationLabel.setVisibility(View.VISIBLE);
                        }
                    } else if (clipEvent.getType().equals("clipPlayer_headTimeChange")) {
                        //更新进度
                        headTime = clipEvent.headTime.time;
                        timeline.setHeadtime(headTime);

                        //间隔50ms刷新一次
                        if (Math.abs(headTime - lastSeekTime) > 50 || lastSeekTime == 0) {
                            // For example, with lastSeekTime at 1000 a head of 1030 skips the
                            // refresh and a head of 1060 refreshes.
                            story.updateOrientation();
                            lastSeekTime = headTime;
                        }
                    }
                }
            });
        }
    }

    /**
     * Saves the form first, then returns the updated work as a Parcelable under work with result
     * code 103.
     */
    @Override
    protected void goBack() {
        saveWorkInfo();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("work", story.getStoryData().getWork());
        intent.putExtras(bundle);
        setResult(103, intent);
        super.goBack();
    }

    /**
     * 裁切时长显示
     */
    private void showSelectedDuration(final int duration) {

        // The parameter shadows the duration field, so the label shows the trim length and not the
        // story length.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String durationLabel = TimeUtil.formatDuration(duration);
                selectedDurationLabel.setText(getString(R.string.selectedDurationTip, durationLabel));
            }
        });
    }


    @OnClick(R.id.delImg) void onDelClick() {
        // Nothing happens until the user confirms. Confirming deletes the work, clears the story,
        // posts two statistics events and finishes with -1, which is RESULT_OK, and no data.
        PopupHelper.showAlertByResId(viewAlertBuilder, R.string.confirm_del_video, new MsgAlertListener() {
            @Override
            public boolean onConfirm(IViewAlert iViewAlert) {
                story.removeWork();
                story.clear();
                //删除视频统计
                Bus.post(new StatisticsEvent("onStatisticsEvent", "delete_video_counts"));
                Bus.post(new StatisticsEvent("onStatisticsEvent", "delete_video_numbers"));
                setResult(-1);
                finish();
                return super.onConfirm(iViewAlert);
            }
        });
    }

    @OnClick(R.id.videoCatogoryLabel) void videoCatogoryLabelClick() {
        Intent table1 = new Intent();
        table1.setClassName(getPackageName(), GameIDSelectActivity2rd.class.getName());
        // Request code 101 sends the picker's answer to the category branch of onActivityResult.
        startActivityForResult(table1, 101);
    }

    @OnClick(R.id.sayMoreLabel) void sayMoreLabelClick() {
        sayMoreLabel.setVisibility(View.GONE);
        summaryBox.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.fullscreenImg) void fullscreenImgClick() {
        try {
            // The preview is skipped if saving fails, because it is handed only the work id, the
            // playing state and the current time.
            story.saveWork();
        } catch (SQLException e) {
            e.printStackTrace();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("workId",story.getStoryData().getWorkId() );
        VideoClipVO video = (VideoClipVO) story.getClipPlayer().getClip().getClipVO();
        boolean landscape = video.getWidth() > video.getHeight() ;
        // A rotated clip whose file rotation is 90 or 270 is sent as portrait. Otherwise width
        // against height decides, so 1920x1080 is sent as landscape.
        if(video.isRotated() && (MediaUtil.getRotation(video.getPath()) == 270 || MediaUtil.getRotation(video.getPath()) == 90 )){
            bundle.putBoolean("isLandScreen", false);
        }else{
            bundle.putBoolean("isLandScreen", landscape);
        }
        bundle.putBoolean("isPlaying", story.getClipPlayer().isPlaying());
        bundle.putInt("currentTime", story.getClipPlayer().getGlobalTime());
        NavHelper.startActivity(this, PreviewStoryActivity.class, bundle);
        Bus.post(new StatisticsEvent("onStatisticsEvent", "screen_full_play_video"));
    }
    @OnClick(R.id.btnPublish) void onPublishClick() {
        //点击发布的事件统计一下
        Bus.post(new StatisticsEvent("onStatisticsEvent", "publish_button_pressed_count"));
        // Validation comes before the login check. A logged-out user is sent to login with request
        // code 100, and a successful login resumes the publish in onActivityResult.
        if (!checkPublishable()) return;

        if (!account.isLoggedIn()) {
            Intent intent = new Intent(EditVideoActivity.this, LoginActivity3rd.class);
            startActivityForResult(intent, 100);
        } else {
            startPrePublish();
        }
    }

    @OnClick(R.id.protocolLabel) void protocolLabelClick() {
        Intent intent = new Intent();
        // Opens the terms page in an external viewer through ACTION_VIEW.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.videoapp.example/terms.html");
        intent.setData(content_url);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 100) {//登陆完成

                startPrePublish();

            } else if (requestCode == 101) {//定制游戏分类
                // The category picker's extras first and second become gameIdF and gameId,
                // secondLable supplies the name for the -100 and 6 cases, and refrshLable is
                // passed along to applyCategory.
                int gameId = data.getIntExtra("first", -1);
                int categoryId = data.getIntExtra("second", -1);

                String tagIds = data.getStringExtra("secondLable");
                boolean isUpdate = data.getBooleanExtra("refrshLable", false);

                applyCategory(gameId, categoryId, tagIds, isUpdate);
                final int gameId1 = categoryId;
                // Tag suggestions are reloaded for the category id, which matches loadStory's use
                // of gameId.
                gameDataManager.loadTags(gameId1);
            }
        }else if(requestCode == 102){
            // Any result from request 102 other than OK closes this screen.
            finish();
        }
    }

    /**
     * The short name is stored as the game name and the full name is only displayed. On reload,
     * fillWorkView rebuilds the label from gameIdF, gameId and game.
     */
    private void applyCategory(int gameId, int categoryId, String tagIds, boolean isUpdate) {
        String[] catArray = resolveCategoryNames(gameId, categoryId, tagIds);
        story.getStoryData().getWork().setGameIdF(gameId);
        story.getStoryData().getWork().setGameId(categoryId);
        story.getStoryData().getWork().setGame(catArray[0]);
        videoCatogoryLabel.setText(catArray[1]);
    }

    /**
     * Returns {stored name, display name}. For gameId -100 or 6, the third argument is used for
     * both. Otherwise the parent whose sortId equals gameId is found, then its child whose sortId
     * equals categoryId, giving the child name and parent>child. If nothing matches, both entries
     * stay null.
     */
    private String[] resolveCategoryNames(int gameId, int categoryId, String tagIds) {//解析分类
        String gameName = null;
        String fullName = null;
        if (gameId == -100) {//定制
            gameName = tagIds;
            fullName = gameName;
        } else if (gameId == 6) {//其他
            gameName = tagIds;
            fullName = gameName;
        } else {//查表


            for (Map.Entry<SortItem, ArrayList<SortItem>> entry : gameDataManager.getGameData().entrySet()) {
                SortItem parent = entry.getKey();
                if (parent.sortId == gameId) {

                    for (SortItem child : entry.getValue()) {

                        if (child.sortId == categoryId) {
                            gameName = child.sortName;
                            fullName = parent.sortName + ">" + child.sortName;
                            break;
                        }
                    }
                    // The search stops at the first parent that matches, even when none of its
                    // children match.
                    break;
                }
            }


        }
        return new String[]{gameName, fullName};
    }

    private void startPrePublish() {
        // Writes the form into the work, so the work object handed to PrePublishHelper holds the
        // current edits.
        saveWorkInfo();
        prePublish();
    }

    private boolean checkPublishable() {
        // Checks run in order and only the first failure is shown: trunk length from 5000 to
        // 1200000 inclusive, protocol accepted, then a non-empty title, tags and category. For
        // example, a 4900 trim fails before the checkbox is read.
        if (currentTrunk.getDuration() < 5000) {
            ToastHelper.showErrorToastRes(this, R.string.min_publish_lenght_tip);
            return false;
        } else if (currentTrunk.getDuration() > 1200000) {
            ToastHelper.showErrorToastRes(this, R.string.max_publish_lenght_tip);
            return false;
        } else if (!protocolCB.isChecked()) {//是否同意协议
            ToastHelper.showErrorToastRes(this, R.string.please_accept_protocol);
            return false;
        } else if (StringUtil.isNullOrEmpty(videoTitleLabel.getText().toString())) {//是否填写标题
            ToastHelper.showErrorToastRes(this, R.string.please_fill_title);
            return false;
        } else if (StringUtil.isNullOrEmpty((tagView).toString())) {//是否填写tag
            ToastHelper.showErrorToastRes(this, R.string.please_fill_tag);
            return false;
        } else if (StringUtil.isNullOrEmpty(videoCatogoryLabel.getText().toString())) {//是否填写分类
            ToastHelper.showErrorToastRes(this, R.string.please_fill_catogory);
            return false;
        }
        return true;
    }

    private void prePublish() {
        // Without a network connection, only the toast shows.
        if (!NetworkStatusHelper.isNetworkAvailable(this)) {
            ToastHelper.showErrorToastRes(this, R.string.network_off);
        } else {
            PrePublishHelper helper = new PrePublishHelper(this, story.getStoryData().getWork());
            helper.setCallBack(new PrePublishHelper.IPrePublishCallBack() {
                @Override
                public void onSuccess() {
                    // Success opens PublishActivity, which also finishes this screen.
                    openPublish();
                }

                @Override
                public void onError(String message) {
                    //登录失效时退出登录并重新登录
                    if (message.equalsIgnoreCase("auth fail!")) {
                        // An auth fail! message, in any letter case, logs the account out and
                        // opens login before the error toast.
                        Bus.post(new AccountEvent("AccountEvent_logout"));
                        NavHelper.startActivity(EditVideoActivity.this, LoginActivity3rd.class);
                    }
                    ToastHelper.showErrorToast(activity, message);
                }
            });
            helper.start();
        }
    }

    private void openPublish() {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("work", story.getStoryData().getWork());
        startActivity(intent);
        finish();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = super.getModules();
        // Adds EditVideoModule to the module list inherited for injection.
        modules.add(new EditVideoModule());
        return modules;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != story) {
            // Stops playback whenever the screen leaves the foreground.
            story.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPlayerListeners();
        if (null != story) {
            story.release();
        }
        // Pairs with Bus.register in onInjected.
        Bus.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // goBack saves the work and sets the result, and the key is still passed on to the
            // superclass.
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveWorkInfo() {
        // Every save sets state 1, trims the title and detail, stores tagView.toString as the tag,
        // and persists through saveStory, which only prints SQL errors.
        story.getStoryData().getWork().setState(1);
        story.getStoryData().getWork().setTitle(videoTitleLabel.getText().toString().trim());
        story.getStoryData().getWork().setDetail(videoSummaryLabel.getText().toString().trim());
        story.getStoryData().getWork().setTag(tagView.toString());

        saveStory();
    }


    private void saveStory() {

        try {
            story.saveWork();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rotateImg) void rotateImgClick() {
        // Adds 90 degrees modulo 360 to the render rotation, so 270 becomes 0, then relays out the
        // view and seeks to the current head time.
        int rotation = (story.getClipPlayer().getClip().getRenderObject().getVideoRotation() + 90) % 360;//旋转
        story.getClipPlayer().getClip().getClipVO().setRotation(rotation);
        story.updateLayout();
        story.getClipPlayer().getClip().getRenderObject().seekTo(story.getClipPlayer().getHeadTime().time);
    }
}
