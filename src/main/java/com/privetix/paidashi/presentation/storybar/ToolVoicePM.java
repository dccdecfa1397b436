/*
 * Runs the voice-dubbing tool of the story editor. While the tool is active, it shows the story's
 * voice clips as track items on the time slider, records new voice clips over playback, and lets
 * the user delete or drag them. onActivate builds the session lists and track items, and the dub
 * button and timeline events then drive the dubState machine. A Timer started with each recording
 * grows the live track item every 50 ms until playback stops or the end limit is reached, and
 * saveRecording turns the recorded file into a VoiceVO placed on the timeline. onConfirm commits
 * deletions and the mute flag, while onCancel undoes additions, deletions and drags using the
 * lists kept during the session.
 */
package com.privetix.paidashi.presentation.storybar;

import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.paidashi.application.event.SoundsRecordEvent;
import com.privetix.paidashi.application.event.TimelineEvent;
import com.privetix.paidashi.infrastructure.sound.soundsRecorder.IRecordSound;
import com.privetix.paidashi.infrastructure.sound.soundsRecorder.impl.AudioRecorder;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as a click listener only for the voice on/off image, in onActivate.
 */
public class ToolVoicePM extends AbsToolViewPM implements View.OnClickListener {

    @BindView(R.id.btn_dub_voice)
    Button dubButton;

    // dub button state: 1 start, 2 stop, 3 delete the item at the current time, 4 delete the active item
    private int dubState = 1;
    /**
     * True from startRecording until stopRecording; onPositionChanged only moves the start while
     * it is set.
     */
    private boolean recording;
    /**
     * Global timeline time in milliseconds where the current recording began; set in
     * startRecording and possibly moved by onPositionChanged.
     */
    private int recordStartTime;
    /**
     * Provisional end set in stopRecording; saveRecording overwrites it from the file's real
     * duration.
     */
    private int recordStopTime;
    /**
     * Latest timeline time the recording may reach: the next track item's start, or the story's
     * total duration.
     */
    private int recordEndLimit;
    /**
     * Lets onPositionChanged act only on the first position report after a recording starts.
     */
    private boolean positionUpdated;
    public IRecordSound recorder = new AudioRecorder();
    /**
     * Track item that grows on the slider while recording; cleared once saveRecording places or
     * removes it.
     */
    public TrackItem dubTrackItem;
    private ImageView voiceOnOffView;

    public boolean voiceOn = true;
    /**
     * Holds the work's mute flag as read at activation, so onCancel can put it back unchanged.
     */
    public boolean videoVoiceOn = true;
    private List<VoiceVO> voiceList;
    private VideoWork videoWork;
    /**
     * Voices recorded in this session; onCancel removes them from the story.
     */
    private List<VoiceVO> newVoices;
    /**
     * Voices deleted in this session; they are already gone from voiceList and are either removed
     * from the story on confirm or re-added on cancel.
     */
    private List<VoiceVO> deletedVoices;
    /**
     * While an item is selected, time-change events do not reset the dub button.
     */
    private boolean itemSelecting;
    private TrackItem activeTrackItem;
    /**
     * Paired by index with activeVoices: each activation appends the item and a copy of its voice
     * taken before any drag.
     */
    private List<TrackItem> activeItems;
    private List<VoiceVO> activeVoices;
    private TrackItem hitTrackItem;

    public ToolVoicePM(EditStoryActivity activity, View rootView) {
        super(activity, rootView);

        voiceOnOffView = (ImageView) activity.findViewById(R.id.voiceOnOffImg);
        // The recorder's stop-error callback is where a finished recording gets saved; onStopped
        // does nothing.
        recorder.setOnStopListener(new IRecordSound.OnStopListener() {

            @Override
            public void onStopError(int errorCode, String outFile) {
                saveRecording(outFile);
            }

            @Override
            public void onStopped() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voiceOnOffImg:
                // The toggle only changes the preview here; it reaches videoWork only in
                // onConfirm.
                if (voiceOn) {
                    voiceOn = false;
                    voiceOnOffView.setImageResource(R.drawable.dub_voice_close);
                    story.getClipPlayer().setRange(0.0F, 0.0F);
                } else {
                    voiceOn = true;
                    voiceOnOffView.setImageResource(R.drawable.dub_voice_open);
                    story.getClipPlayer().setRange(1.0F, 1.0F);
                }
                markDirty();
                break;
        }
    }

    public void onIdle() {

    }


    @Override
    protected EditMode getEditMode() {
        return EditMode.VOICE;
    }

    @Override
    protected void onActivate() {
        voiceOnOffView.setVisibility(View.VISIBLE);
        // Reads the mute state first so the icon and player match the saved work before any edit.
        initVoiceState();
        voiceOnOffView.setOnClickListener(this);
        // Fresh session lists on each activation; onConfirm and onCancel read them to commit or
        // roll back.
        activeItems = new ArrayList<>();
        newVoices = new ArrayList<>();
        deletedVoices = new ArrayList<>();
        activeVoices = new ArrayList<>();
        voiceList = story.getStoryData().getVoiceList();
        setItemSelecting(false);
        HeadTimeVO headTimeVO = new HeadTimeVO();
        // Only voices with a positive duration get a track item. Their start and end head times
        // are mapped back to timeline times for the slider, and the VoiceVO is kept in the item's
        // tag for later drags and deletes.
        for (int i = 0; i < voiceList.size(); i++) {
            VoiceVO soundItem = voiceList.get(i);
            if (soundItem.getDuration() > 0) {
                int start, end;
                headTimeVO.time = soundItem.getStartTime();
                headTimeVO.clipIndex = soundItem.getStartHeadTime().clipIndex;
                start = ClipTimeUtil.calcTimeBeforeHead(story.getStoryData(), headTimeVO);
                // The end reuses the start's clip index, since only time is reassigned before the
                // second call.
                headTimeVO.time = soundItem.getEndTime();
                end = ClipTimeUtil.calcTimeBeforeHead(story.getStoryData(), headTimeVO);
                TrackItem trackItem = getActivity().getTimeSlider().createTrackItem(start, end);
                trackItem.tag = soundItem;
            }
        }
        refreshDubButton();
    }

    public void initVoiceState() {
        videoWork = story.getStoryData().getWork();
        if (videoWork != null) {
            // The original mute flag is saved before voiceOn is derived from it; voiceOn is its
            // inverse.
            videoVoiceOn = videoWork.isMute();
            if (videoWork.isMute()) {
                voiceOn = false;
                story.getClipPlayer().setRange(0.0F, 0.0F);
                voiceOnOffView.setImageResource(R.drawable.dub_voice_close);
            } else {
                voiceOn = true;
                story.getClipPlayer().setRange(1.0F, 1.0F);
                voiceOnOffView.setImageResource(R.drawable.dub_voice_open);
            }
        }
    }

    @Override
    protected void onConfirm() {
        // Deleted voices were only taken off voiceList during the session; here they are removed
        // from the story.
        if (deletedVoices != null && deletedVoices.size() > 0) {
            for (VoiceVO soundItem : deletedVoices) {
                story.removeVoice(soundItem);
            }
        }

        if (videoWork != null) {
            // voiceOn true means not muted.
            videoWork.setMute(!voiceOn);
        }
        voiceOnOffView.setVisibility(View.INVISIBLE);
        setItemSelecting(false);
        // Empties the slider; the session lists are dropped and rebuilt by the next onActivate.
        getActivity().getTimeSlider().deactivateTrackItem(false);
        getActivity().getTimeSlider().clearTrackItems();

        newVoices = null;
        deletedVoices = null;
        dubTrackItem = null;
        activeVoices = null;
        voiceList = null;
    }


    @Override
    protected void onCancel() {
        voiceOnOffView.setVisibility(View.INVISIBLE);
        // Rollback order: put deleted voices back, drop voices recorded this session, then restore
        // dragged items from their backups.
        if (deletedVoices != null && deletedVoices.size() > 0) {
            voiceList.addAll(deletedVoices);
        }
        if (newVoices != null && newVoices.size() > 0) {
            deleteVoices(newVoices);
        }
        if (activeItems != null && activeItems.size() > 0) {
            restoreVoices(activeItems, activeVoices);
        }
        if (videoWork != null) {
            // Restores the mute flag read in initVoiceState.
            videoWork.setMute(videoVoiceOn);
        }
        setItemSelecting(false);
        getActivity().getTimeSlider().deactivateTrackItem(false);
        getActivity().getTimeSlider().clearTrackItems();
        newVoices = null;
        deletedVoices = null;
        dubTrackItem = null;
        activeVoices = null;
        voiceList = null;
    }

    public void onEventMainThread(SoundsRecordEvent ev) {
        // Both handlers ignore events unless the voice tool is the activity's current edit mode.
        if (getEditMode().equals(getActivity().getEditMode())) {
            String key = ev.getKey();
            if (key.equals("Stop_Record_Sounds")) {
                // recorder is null after release, hence the check.
                if (recorder != null && recorder.isRecording()) {
                    stopRecording();
                    stopTimer();
                }
            }
        }
    }

    public void onEventMainThread(TimelineEvent ev) {
        if (getEditMode().equals(getActivity().getEditMode())) {
            String key = ev.getKey();
            if (key.equals("Timeline_Time_Change")) {
                // No button update while an item is selected, so the delete-selected state (4)
                // stays.
                if (!itemSelecting) {
                    if (!story.getClipPlayer().isPlaying()) {
                        refreshDubButton();
                    }

                    // While recording, the button keeps its stop state. Otherwise it offers delete
                    // (3) if an item covers the current time, or start (1), which setDubState may
                    // still turn into the disabled look.
                    if (!recorder.isRecording()) {
                        TrackItem hitTrackItem = getActivity().getTimeSlider().getTrackItemAtCurrentTime();
                        if (hitTrackItem != null) {
                            setDubState(3);
                        } else {
                            setDubState(1);
                        }
                    }
                }
            } else if (key.equals("Timeline_TrackItem_Change")) {
                // For a dragged item, the frame range is converted back into head times,
                // re-snapped to key frames, and then adjusted against the story.
                TrackItem trackItem = ev.trackItem;
                VoiceVO voiceVO = (VoiceVO) trackItem.tag;
                int start = trackItem.frameStart;
                int end = trackItem.frameEnd;
                setStartTime(voiceVO, ClipTimeUtil.toHeadTime(story.getStoryData(), start).time);
                setEndTime(voiceVO, ClipTimeUtil.toHeadTime(story.getStoryData(), end).time);
                voiceVO.adjustTimes(story.getStoryData());

                markDirty();
            } else if (key.equals("Timeline_Item_Active")) {
                setItemSelecting(true);
                TrackItem track = ev.trackItem;
                activeTrackItem = track;
                setDubState(4);
                VoiceVO voiceVO = (VoiceVO) track.tag;
                //将voicevo备份
                VoiceVO active = voiceVO.copy();
                activeItems.add(track);
                activeVoices.add(active);
            } else if (key.equals("Timeline_Item_Unactive")) {
                setItemSelecting(false);
                refreshDubButton();
            }
        }
    }

    private void setStartTime(VoiceVO voiceVO, int startNoscale) {
        // Keeps both the raw start and a start snapped to the previous key frame; setEndTime snaps
        // the end to the next key frame instead.
        voiceVO.setStartTime(startNoscale);
        voiceVO.scaledStart = getActivity().snapToPrevKeyFrame(voiceVO.getStartTime());
    }

    private void setEndTime(VoiceVO voiceVO, int endNoscale) {
        voiceVO.setEndTime(endNoscale);
        voiceVO.scaledEnd = getActivity().snapToNextKeyFrame(voiceVO.getEndTime());
    }

    private void setItemSelecting(boolean selecting) {
        this.itemSelecting = selecting;
    }

    private Timer timer = null;
    private TimerTask timerTask = null;

    private void startTimer() {
        // The task runs on the Timer's thread every 50 ms after a 50 ms delay; anything that stops
        // recording is posted to the UI thread.
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                if (getEditMode().equals(getActivity().getEditMode())) {
                    if (story.getClipPlayer().isPlaying()) {
                        if (dubTrackItem != null) {
                            int nowTime = story.getClipPlayer().getGlobalTime();
                            if (nowTime < recordEndLimit) {
                                // For example, a start of 2000 and a current time of 3500 give a
                                // 1500 ms width converted to pixels and a frameEnd of 3500.
                                int x = nowTime - recordStartTime;
                                dubTrackItem.width = getActivity().getTimeSlider().timeToPixel(x);
                                dubTrackItem.frameEnd = nowTime;
                                getActivity().getTimeSlider().invalidateItems();
                            } else {
                                ThreadHelper.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        stopRecording();
                                        stopTimer();
                                    }
                                });
                            }
                        }
                    } else {
                        // Playback stopping ends the recording just as reaching the end limit
                        // does.
                        ThreadHelper.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                stopRecording();
                                stopTimer();
                            }
                        });

                    }
                }
            }
        };
        timer.scheduleAtFixedRate(timerTask, 50, 50);
    }


    /**
     * Cancels the task and the Timer.
     */
    public void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick(R.id.btn_dub_voice)
    void dubButtonClick() {

        // State 1 needs at least 1000 ms left both to the story's end and to the end limit. For
        // example, with a total of 10000 and a current time of 9200, only 800 remain, so a toast
        // is shown instead.
        if (dubState == 1) {
            int endLimit = getRecordEndLimit();
            if (ClipTimeUtil.totalDuration(story.getStoryData(), true) - getActivity().getTimeSlider().getCurrentTime() < 1000
                    || endLimit - getActivity().getTimeSlider().getCurrentTime() < 1000) {
                ToastHelper.showErrorToast(getActivity(), getActivity().getString(
                        R.string.cannot_add_sound));
            } else {
                // Nothing starts while the user is dragging the slider.
                if (!getActivity().getTimeSlider().isInteracting()) {
                    startRecording();
                    // 开启计时器
                    startTimer();
                }
            }
        } else if (dubState == 2) {
            stopRecording();
            stopTimer();
        } else if (dubState == 3) {
            if (!getActivity().getTimeSlider().isInteracting()) {
                // Deletes whatever item covers the current time.
                hitTrackItem = getActivity().getTimeSlider().getTrackItemAtCurrentTime();
                deleteTrackItem(hitTrackItem);
            }
        } else if (dubState == 4) {
            if (!getActivity().getTimeSlider().isInteracting()) {
                // Deletes the selected item and clears the selection.
                setItemSelecting(false);
                deleteTrackItem(activeTrackItem);
                getActivity().getTimeSlider().deactivateTrackItem(false);
            }
        }
    }

    private void startRecording() {
        recording = true;
        positionUpdated = false;
        // Locks the slider and track ranges during recording; stopRecording unlocks them.
        getActivity().getTimeSlider().setLock(true);
        getActivity().getTimeSlider().setTrackRangeLocked(true);
        // Recording only starts when no item covers the current time; the new item begins one unit
        // wide and grows with the timer.
        if (getActivity().getTimeSlider().getTrackItemAtCurrentTime() == null) {
            recordEndLimit = getRecordEndLimit();
            dubTrackItem = getActivity().getTimeSlider()
                    .createTrackItem(story.getClipPlayer().getGlobalTime(), story.getClipPlayer().getGlobalTime() + 1);

            String recordDir = AppDirectory.getRootPath();
            String str = recordDir + File.separator + "sounds";
            File file = new File(str);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            getActivity().hideTopBoxes();
            str = file.getAbsolutePath() + File.separator;
            // The file name is the current time in milliseconds, in a sounds folder under the app
            // root.
            String filename = System.currentTimeMillis() + "";
            // The start is read from the player, then playback starts so the recording runs over
            // the video.
            recordStartTime = story.getClipPlayer().getGlobalTime();
            recorder.startRecording(str, filename, 2);
            dubTrackItem.frameStart = recordStartTime;
            setDubState(2);
            getActivity().startPlayback();
        }


    }

    public void stopRecording() {
        recording = false;
        getActivity().getTimeSlider().setLock(false);
        getActivity().getTimeSlider().setTrackRangeLocked(false);
        if (story.getClipPlayer().isPlaying()) {
            getActivity().pausePlayback();
        }

        // The dub state only returns to start when a recording was actually running;
        // refreshDubButton then picks start or delete for the current time.
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecording();
            recordStopTime = story.getClipPlayer().getGlobalTime();

            setDubState(1);

        }
        refreshDubButton();
        getActivity().showTopBoxes();
        markDirty();
    }

    public void saveRecording(String str) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(str);
        int duration = 0;
        try {
            // The length comes from the file's metadata in milliseconds. If it cannot be parsed
            // (parseInt also throws on null), duration stays 0 and the 1000 ms check below rejects
            // the recording.
            duration = Integer
                    .parseInt(metadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        recordStopTime = recordStartTime + duration;

        // Trims to the end limit only when it falls inside the recording: a start of 2000,
        // duration of 5000 and limit of 6000 give a stop of 6000 and a duration of 4000.
        int endLimit = Math.min(recordEndLimit, ClipTimeUtil.totalDuration(
                story.getStoryData(), true));
        if (endLimit > recordStartTime
                && endLimit < recordStartTime + duration) {
            recordStopTime = endLimit;
            duration = recordStopTime - recordStartTime;
        }

        final VoiceVO voiceItem = new VoiceVO();
        voiceItem.setPath(str);

        // Recordings of 1000 ms or less are discarded.
        if (recordStopTime - recordStartTime > 1000) {
            HeadTimeVO headTimeVO = ClipTimeUtil.toHeadTime(story.getStoryData(),
                    recordStartTime);

            // sourceStart and sourceEnd keep the recorded head times. The offsets keep their
            // timeline times, computed for both ends with the start's clip index.
            voiceItem.sourceStart = headTimeVO.time;
            setStartTime(voiceItem, headTimeVO.time);
            HeadTimeVO before = new HeadTimeVO();
            before.time = headTimeVO.time;
            before.clipIndex = voiceItem.getStartHeadTime().clipIndex;
            voiceItem.setStartOffset(ClipTimeUtil.calcTimeBeforeHead(story.getStoryData(), before));

            headTimeVO = ClipTimeUtil.toHeadTime(story.getStoryData(), recordStopTime);
            voiceItem.sourceEnd = headTimeVO.time;
            setEndTime(voiceItem, headTimeVO.time);
            before.time = headTimeVO.time;
            voiceItem.setEndOffset(ClipTimeUtil.calcTimeBeforeHead(story.getStoryData(), before));

            voiceItem.setLength(recordStopTime - recordStartTime);
            voiceItem.adjustTimes(story.getStoryData());
            story.getStoryData().addVoice(voiceItem);

            // Listed so onCancel can remove this voice again.
            newVoices.add(voiceItem);

            // The live track item is fixed to the final range and tagged with the voice, so later
            // drags and deletes reach it.
            if (dubTrackItem != null) {
                dubTrackItem.tag = voiceItem;
                dubTrackItem.x = getActivity().getTimeSlider().timeToPixel(recordStartTime);
                dubTrackItem.width = getActivity().getTimeSlider().timeToPixel(duration);
                dubTrackItem.frameStart = recordStartTime;
                dubTrackItem.frameEnd = recordStopTime;
                getActivity().getTimeSlider().invalidateItems();
                dubTrackItem = null;
            }

        } else {
            // For a recording that is too short, the live item is removed and the button is
            // refreshed through the UI thread.
            ToastHelper.showErrorToast(getActivity(), getActivity().getString(
                    R.string.cannot_save_sound));
            getActivity().getTimeSlider().removeTrackItem(dubTrackItem);
            story.removeVoice(voiceItem);
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDubButton();
                }
            });
            dubTrackItem = null;
        }
    }

    public void restoreVoices(List<TrackItem> tracks, List<VoiceVO> voices) {
        // Walks backwards so that, when an item was activated more than once, its earliest backup
        // is applied last and wins. The two lists must stay index-aligned, as the
        // Timeline_Item_Active handler keeps them.
        for (int i = tracks.size() - 1; i >= 0; i--) {
            VoiceVO o = voices.get(i);
            VoiceVO target = (VoiceVO) tracks.get(i).tag;
            target.setPath(o.getPath());
            target.sourceStart = o.sourceStart;
            target.sourceEnd = o.sourceEnd;
            setStartTime(target, o.getStartTime());
            target.setStartOffset(o.getStartOffset());
            setEndTime(target, o.getEndTime());
            target.setEndOffset(o.getEndOffset());
            target.setInPoint(o.getInPoint());
            target.setOutPoint(o.getOutPoint());
            target.setLength(o.getLength());
        }
    }


    /**
     * The voice leaves voiceList at once but is only queued in deletedVoices, so confirm can
     * remove it from the story and cancel can add it back. This needs the lists set up by
     * onActivate.
     */
    private void deleteTrackItem(TrackItem hitTrackItem) {
        if (hitTrackItem != null) {
            VoiceVO voice = (VoiceVO) hitTrackItem.tag;
            if (voice != null) {
                deletedVoices.add(voice);
                voiceList.remove(voice);
            }
            getActivity().getTimeSlider().removeTrackItem(hitTrackItem);
            setDubState(1);
            markDirty();
            refreshDubButton();
        }
    }

    /**
     * Used by onCancel to drop the voices recorded in the session.
     */
    private void deleteVoices(List<VoiceVO> voiceVo) {
        if (voiceVo == null || voiceVo.size() == 0) {
            return;
        }
        for (VoiceVO voice : voiceVo) {
            if (voice != null) {
                story.removeVoice(voice);
            }
        }
        setDubState(1);
    }

    // the recording cannot exceed the beginning line of the next track item
    private int getRecordEndLimit() {
        // For example, with a total of 20000 and a next item starting at 8000, recording must stop
        // at 8000.
        int recordEndLimit = ClipTimeUtil.totalDuration(story.getStoryData(), true);
        TrackItem item = getActivity().getTimeSlider().getNextTrackItemAtCurrentTime();
        if (item != null) {
            recordEndLimit = item.frameStart;
        }
        return recordEndLimit;
    }

    //刷新配音按钮
    public void refreshDubButton() {
        // Also stores the item found in the hitTrackItem field.
        hitTrackItem = getActivity().getTimeSlider().getTrackItemAtCurrentTime();

        if (hitTrackItem != null) {
            setDubState(3);
        } else {
            setDubState(1);
        }
    }

    public void setDubState(int state) {
        switch (state) {
            case 1:
                // Start is disabled when the current time is at or before the previous voice's
                // snapped end, or within 1000 ms of the next voice's snapped start.
                boolean soundsLocked = false;
                TrackItem nextItem = getActivity().getTimeSlider().getNextTrackItemAtCurrentTime();
                TrackItem preItem = getActivity().getTimeSlider().getPreTrackItemAtCurrentTime();
                int preFinishedTime = 0;
                if (preItem != null) {
                    if (preItem.tag instanceof VoiceVO) {
                        Log.d("@@@@", preItem.tag.toString() + "");
                        VoiceVO o = (VoiceVO) preItem.tag;
                        // Snapped times still at 0 are filled in before use.
                        if (o.scaledStart == 0 || o.scaledEnd == 0) {
                            o.scaledStart = getActivity().snapToPrevKeyFrame(o.getStartTime());
                            o.scaledEnd = getActivity().snapToNextKeyFrame(o.getEndTime());
                        }
                        HeadTimeVO vo = new HeadTimeVO();
                        vo.time = o.scaledEnd;

                        // The snapped end is mapped to a timeline time through a new HeadTimeVO
                        // whose clipIndex is not set.
                        preFinishedTime = ClipTimeUtil.calcTimeBeforeHead(story.getStoryData(), vo);
                        if (getActivity().getTimeSlider().getCurrentTime() <= preFinishedTime) {
                            soundsLocked = true;
                        }
                    }
                }
                if (nextItem != null) {
                    if (nextItem.tag instanceof VoiceVO) {
                        Log.d("@@@@", nextItem.tag.toString() + "");
                        VoiceVO o = (VoiceVO) nextItem.tag;
                        if (o.scaledStart == 0 || o.scaledEnd == 0) {
                            o.scaledStart = getActivity().snapToPrevKeyFrame(o.getStartTime());
                            o.scaledEnd = getActivity().snapToNextKeyFrame(o.getEndTime());
                        }
                        if (!soundsLocked) {
                            HeadTimeVO vo = new HeadTimeVO();
                            vo.time = o.scaledStart;
                            int nextStartTime = ClipTimeUtil.calcTimeBeforeHead(story.getStoryData(), vo);
                            // For example, a next start at 5000 locks the button from 4000 on.
                            if (getActivity().getTimeSlider().getCurrentTime() >= nextStartTime - 1000) {
                                soundsLocked = true;
                            }
                        }

                    }
                }
                if (soundsLocked) {
                    setDubState(5);
                } else {
                    dubButton.setBackgroundResource(R.drawable.btn_dub_start_bg);
                    dubButton.setEnabled(true);
                    dubState = 1;
                }
                break;
            case 2:
                dubButton.setBackgroundResource(R.drawable.btn_dub_stop_bg);
                dubButton.setEnabled(true);
                dubState = 2;
                break;
            case 3:
                dubButton.setBackgroundResource(R.drawable.btn_dub_delete_bg);
                dubButton.setEnabled(true);
                dubState = 3;
                break;
            case 4:
                dubButton.setBackgroundResource(R.drawable.btn_dub_delete_bg);
                dubButton.setEnabled(true);
                dubState = 4;
                break;
            case 5:
                // Shows the disabled look and turns the button off.
                dubButton.setBackgroundResource(R.drawable.btn_dub_unable_bg);
                dubButton.setEnabled(false);
                dubState = 4;
                break;
        }
    }

    public void release() {
        // Cancels the timer, stops any running recording, then frees the recorder; recorder is
        // null afterwards.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recorder != null) {
            if (recorder.isRecording()) {
                stopRecording();
            }

            recorder.release();
            recorder = null;
            dubTrackItem = null;
            newVoices = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Tool teardown runs first, then the timer and recorder are released.
        release();
    }

    public void onPositionChanged(int currentTime) {
        // Only the first report after startRecording acts: it moves the recording's start, and the
        // live item, to where playback actually is.
        if (!positionUpdated) {
            positionUpdated = true;
            if (recording) {
                recordStartTime = currentTime;
                if (dubTrackItem != null) {
                    dubTrackItem.frameStart = recordStartTime;
                    dubTrackItem.x = getActivity().getTimeSlider().timeToPixel(recordStartTime);
                }
            }
        }
    }
}
