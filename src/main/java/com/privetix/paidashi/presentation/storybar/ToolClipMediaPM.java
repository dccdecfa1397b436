/*
 * Clip-trim tool for CLIPMEDIA mode. onActivate copies the bounds of the clip's first trunk into
 * trunk as a backup, shows one track item tagged with the real trunk and locks the slider. While
 * it is open, TimeSliderPM edits that trunk live as the handles move. onConfirm snaps the first
 * track item's bounds to key frames and writes them into the trunk. onCancel restores the backup
 * bounds and re-adds the trunk if it was deleted. Both rebuild the tracks, return the slider to
 * MENU and unlock it.
 */
package com.privetix.paidashi.presentation.storybar;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.paidashi.application.event.TimelineEvent;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.smartpixel.R;

public class ToolClipMediaPM extends AbsToolViewPM {


    /**
     * Holds only the start and end copied in onActivate. A non-null value means an edit session is
     * open; onConfirm and onCancel set it back to null.
     */
    private TrunkVO trunk;
    // The trunk that trunk copies; the delete button may take it out of the clip.
    private TrunkVO trunkEdited;
    @BindView(R.id.btnDelTrunk)
    Button mBtnDelTrunk;
    @BindView(R.id.btnAddTrunk)
    Button mBtnAddTrunk;

    public ToolClipMediaPM(EditStoryActivity activity, View view) {
        super(activity, view);
    }

    public void refreshClipTrack() {
        // Only trunk 0 is shown, and the track here starts at that trunk's start instead of 0 as
        // in onActivate.
        TrunkVO trunkOrigin = this.getActivity().getStory().getClipPlayer().getClip().getTrunk(0);
        int total = ClipTimeUtil.totalDuration(this.getActivity().getStory().getStoryData(), false);
        getActivity().getTimeSlider().setTrackParams(trunkOrigin.getStart(), total, total);
        final TrackItem trackItem = getActivity().getTimeSlider().createTrackItem(trunkOrigin.getStart(), trunkOrigin.getEnd());
        trackItem.tag = trunkOrigin;
        // only activate the track item while this tool is open
        if (getActivity().getEditMode().equals(getEditMode())) {
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().getTimeSlider().activateTrackItem(trackItem);
                }
            }, 1000);
            getActivity().updateDuration();
        }
    }

    @OnClick(R.id.btnDelTrunk)
    void onDelTrunkClick() {
        // Deleting needs an active item: its tag trunk leaves the clip and the duration is
        // updated. trunkEdited still refers to that trunk, so onCancel can put it back.
        // removeTrackItem is reached even when activeItem is null.
        TrackItem activeItem = getActivity().getTimeSlider().getActiveTrackItem();
        if (activeItem != null) {
            TrunkVO trunk = (TrunkVO) activeItem.tag;
            if (trunk != null)
                this.getActivity().getStory().getClipPlayer().getClip().removeTrunk(trunk);
            getActivity().updateDuration();//更新时长
        }
        getActivity().getTimeSlider().removeTrackItem(activeItem);
    }

    @OnClick(R.id.btnAddTrunk)
    void onAddTrunkClick() {

    }

    @Override
    protected EditMode getEditMode() {
        return EditMode.CLIPMEDIA;
    }

    @Override
    protected void onActivate() {
        // The track range is set to 0..total and refreshed before the backup is taken and the item
        // is created.
        getActivity().getTimeSlider().setTrackColor(Color.GRAY);
        TrunkVO trunkOrigin = this.getActivity().getStory().getClipPlayer().getClip().getTrunk(0);

        int total = ClipTimeUtil.totalDuration(this.getActivity().getStory().getStoryData(), false);
        getActivity().getTimeSlider().setTrackParams(0, total, total);
        getActivity().getTimeSlider().refreshTrack();


        // The backup is a separate TrunkVO with copied bounds, because handle moves write into
        // trunkOrigin itself through the item's tag. trunkEdited keeps that reference even if the
        // trunk is later removed from the clip.
        trunk = new TrunkVO();
        trunk.setStart(trunkOrigin.getStart());
        trunk.setEnd(trunkOrigin.getEnd());
        trunkEdited = trunkOrigin;

        final TrackItem trackItem = getActivity().getTimeSlider().createTrackItem(trunkOrigin.getStart(), trunkOrigin.getEnd());
        trackItem.tag = trunkOrigin;

        // After 1000 ms on the UI thread, the item is activated and both the player and the slider
        // seek to 0.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {

                getActivity().getTimeSlider().activateTrackItem(trackItem, false);
                getActivity().getStory().getClipPlayer().seekToTime(0);
                getActivity().getTimeSlider().seekToTime(0);
            }
        }, 1000);


        getActivity().showSubVideoLength(trunkOrigin);
        getActivity().updateDuration();//更新时长
        // The lock stays on until onConfirm or onCancel sets it back to false.
        getActivity().getTimeSlider().setLock(true);
    }

    @Override
    protected void onConfirm() {
        TrunkVO trunkOrigin = getActivity().getStory().getClipPlayer().getClip().getTrunk(0);

        // With no track item left, for example after the delete button removed it, the first
        // trunk's bounds are not changed here.
        if (!getActivity().getTimeSlider().getTrackItems().isEmpty()) {
            TrackItem item = (TrackItem) getActivity().getTimeSlider().getTrackItems().get(0);
            // Both bounds snap to the nearest key frame, so the trunk is written with key-frame
            // bounds and the item fields are overwritten too.
            item.frameStart = getActivity().snapToNearestKeyFrame(item.frameStart);
            item.frameEnd = getActivity().snapToNearestKeyFrame(item.frameEnd);

            trunkOrigin.setStart(item.frameStart);
            trunkOrigin.setEnd(item.frameEnd);
        }

        trunk = null;
        getActivity().getTimeSlider().clearTrackItems();
        getActivity().getTimeSlider().setEditMode(EditMode.MENU);

        // 重设总时间轴
        int start = ClipTimeUtil.totalDuration(this.getActivity().getStory().getStoryData(), true);
        int end = ClipTimeUtil.totalDuration(this.getActivity().getStory().getStoryData(), false);
        getActivity().getTimeSlider().setTrackParams(trunkOrigin != null ? trunkOrigin.getStart() : 0, start, end);
        getActivity().getTimeSlider().refreshTrack();

        getActivity().getStory().getStoryData().updateVideoTrack();
        getActivity().getStory().getStoryData().updateAudioTrack();//更新音视频轨道。

        getActivity().refreshTimeline();
        getActivity().getTimeSlider().setLock(false);

        // The player returns to time 0 after 1000 ms, once the tracks and timeline have been
        // rebuilt.
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().getStory().getClipPlayer().seekToTime(0);
            }
        }, 1000);
    }

    @Override
    protected void onCancel() {
        getActivity().getTimeSlider().setEditMode(EditMode.MENU);
        getActivity().getTimeSlider().clearTrackItems();
        // trunk is null if onActivate never ran or confirm already cleared it. In that case only
        // the slider and timeline are reset. A trunk deleted in this mode is put back.
        if (trunk != null) {
            // Restores the bounds saved at activation. For example, a trunk from 1000 to 5000 that
            // was trimmed to 2000 to 4000 goes back to 1000 to 5000.
            TrunkVO trunkOrigin = trunkEdited;
            trunkOrigin.setStart(trunk.getStart());
            trunkOrigin.setEnd(trunk.getEnd());
            // The contains check keeps a trunk that was never deleted from being added a second
            // time.
            if (!getActivity().getStory().getClipPlayer().getClip().getTrunks().contains(trunkOrigin)) {
                getActivity().getStory().getClipPlayer().getClip().addTrunk(trunkOrigin);
            }

            trunk = null;

            // 重设总时间轴
            int start = ClipTimeUtil.totalDuration(this.getActivity().getStory().getStoryData(), true);
            int end = ClipTimeUtil.totalDuration(this.getActivity().getStory().getStoryData(), false);
            getActivity().getTimeSlider().setTrackParams(trunkOrigin.getStart(), start, end);

            getActivity().getStory().getStoryData().updateVideoTrack();
            getActivity().getStory().getStoryData().updateAudioTrack();//更新音视频轨道。
            getActivity().getStory().getClipPlayer().rewind();
        }
        // These run even when no session is open, so the slider and timeline always leave clip
        // mode refreshed and unlocked.
        getActivity().getTimeSlider().refreshTrack();
        getActivity().refreshTimeline();
        getActivity().getTimeSlider().setLock(false);
    }


    public void onEventMainThread(TimelineEvent event) {
        // A track item change marks the edit dirty only while CLIPMEDIA is the activity's mode;
        // after that, cancel in the title bar asks before discarding.
        if (!getEditMode().equals(getActivity().getEditMode()))
            return;
        if (event.getKey().equals("Timeline_TrackItem_Change")) {
            markDirty();
        }

    }


}
