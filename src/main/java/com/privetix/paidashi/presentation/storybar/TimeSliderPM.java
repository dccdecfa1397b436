/*
 * Bridges the TimeSlider widget to the story's clip player and to the Bus. It subscribes to five
 * slider event types at construction. onEvent turns each one into seeks, trunk trim updates or
 * addon selection, then rebroadcasts it as a TimelineEvent. When the activity is in CLIPMEDIA
 * mode, seeks use seekTo with the current clip's index; in other modes they use seekToTime across
 * the whole story. unregisterBus also detaches those slider listeners and clears the slider's
 * track range.
 */
package com.privetix.paidashi.presentation.storybar;

import android.util.Log;

import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.CommonUtils;
import com.privetix.paidashi.application.event.TimelineEvent;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashi.presentation.timeline.TimeSlider;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;
import com.privetix.paidashicore.story.Story;
import com.privetix.paidashicore.story.domain.base.Addon;
import com.privetix.paidashicore.story.domain.base.TrunkVO;

public class TimeSliderPM extends AViewPM {
    private Story story;
    private TimeSlider slider;

    public TimeSliderPM(EditStoryActivity activity, TimeSlider view) {
        super(activity, view);
        this.slider = view;
        this.story = activity.getStory();
        // Listeners are added after the base constructor has already registered on the Bus; the
        // five type strings must match unregisterListeners one for one.
        registerListeners();
    }

    private void registerListeners() {
        slider.addEventListener("TimeSliderEvent_timeChange", this);
        slider.addEventListener("TimeSliderEvent_timeChange_stop", this);
        slider.addEventListener("TimeSliderEvent_trackItemTimeChange", this);
        slider.addEventListener("TimeSliderEvent_trackItemActive", this);
        slider.addEventListener("TimeSliderEvent_trackitemUnactive", this);
    }

    private void unregisterListeners() {
        slider.removeEventListener("TimeSliderEvent_timeChange", this);
        slider.removeEventListener("TimeSliderEvent_timeChange_stop", this);
        slider.removeEventListener("TimeSliderEvent_trackItemTimeChange", this);
        slider.removeEventListener("TimeSliderEvent_trackItemActive", this);
        slider.removeEventListener("TimeSliderEvent_trackitemUnactive", this);
    }

    @Override
    public void onEvent(IEvent event) {
        super.onEvent(event);
        // The cast assumes every registered type arrives as a TimeSlider.Event. currentMode, read
        // once here, decides clip-local versus story-wide seeking in every branch below.
        TimeSlider.Event ev = (TimeSlider.Event) event;
        EditMode currentMode = getActivity().getEditMode();
        if (event.getType().equals("TimeSliderEvent_timeChange")) {
            // Only drags or scrolls pause playback and seek; a time change with neither flag set
            // skips straight to posting Timeline_Time_Change.
            if (ev.dragging || ev.scrolling) {// when is dragged.
                // skip rapid repeats while in state 0
                if (CommonUtils.isRapidRepeat(200) && ev.state == 0) {
                    // Returning here also skips the Timeline_Time_Change post, so throttled
                    // updates are not broadcast at all.
                    return;
                }
                getActivity().pausePlayback();
                if (currentMode.equals(EditMode.CLIPMEDIA)) {
                    int clipOffset = story.getClipPlayer().getClip().getIndex();
                    story.getClipPlayer().seekTo(clipOffset, ev.time);
                } else {
                    story.getClipPlayer().seekToTime(ev.time);
                }
            }
            Bus.post(new TimelineEvent("Timeline_Time_Change",
                    null, null));
        } else if (event.getType().equals("TimeSliderEvent_timeChange_stop")) {
            // The end of a drag always seeks, with no throttle and no flag check, so the player
            // lands on the final slider time even if intermediate events were dropped.
            if (currentMode.equals(EditMode.CLIPMEDIA)) {
                int clipOffset = story.getClipPlayer().getClip().getIndex();
                story.getClipPlayer().seekTo(clipOffset, ev.time);
            } else {
                story.getClipPlayer().seekToTime(ev.time);
            }
            Log.e("dispatchTimeChangeEvent", "timeSliderEvent.mTime----->"
                    + ev.time);
        } else if (event.getType().equals("TimeSliderEvent_trackItemTimeChange")) {
            TrackItem item = ev.trackItem;
            // A throttled handle move still posts the change so listeners follow the item, but it
            // skips the trunk edit and the seek. For example, when isRapidRepeat(200) reports a
            // repeat and ev.state is 0, only the event goes out.
            if (CommonUtils.isRapidRepeat(200) && ev.state == 0) {
                Bus.post(new TimelineEvent("Timeline_TrackItem_Change",
                        item, null));
                return;
            }
            // thumbIndex picks the handle: 0 writes and seeks to frameStart, 1 writes and seeks to
            // frameEnd. Any other value changes nothing but still posts the change.
            int numItem = ev.thumbIndex;
            // The clip index is read in every mode, so the player must have a clip even outside
            // CLIPMEDIA.
            int clipOffset = story.getClipPlayer().getClip().getIndex();
            if (currentMode.equals(EditMode.CLIPMEDIA)) {
                getActivity().pausePlayback();
                // In CLIPMEDIA the item's tag is taken to be the live TrunkVO. The video and audio
                // tracks, the duration and the shown length are rebuilt after each handle move, so
                // they follow the trim.
                TrunkVO trunk = (TrunkVO) item.tag;
                if (numItem == 0) {
                    trunk.setStart(item.frameStart);
                } else if (numItem == 1) {
                    trunk.setEnd(item.frameEnd);
                }
                getActivity().getStory().getStoryData().updateVideoTrack();
                getActivity().getStory().getStoryData().updateAudioTrack();
                getActivity().updateDuration();
                getActivity().showSubVideoLength(trunk);
            }
            if (numItem == 0) {
                if (currentMode.equals(EditMode.CLIPMEDIA))
                    story.getClipPlayer().seekTo(clipOffset, item.frameStart);
                else
                    story.getClipPlayer().seekToTime(item.frameStart);
            } else if (numItem == 1) {
                if (currentMode.equals(EditMode.CLIPMEDIA))
                    story.getClipPlayer().seekTo(clipOffset, item.frameEnd);
                else
                    story.getClipPlayer().seekToTime(item.frameEnd);
            }
            Bus.post(new TimelineEvent("Timeline_TrackItem_Change",
                    item, null));
        } else if (event.getType().equals("TimeSliderEvent_trackItemActive")) {
            TrackItem item = ev.trackItem;
            getActivity().pausePlayback();
            if (currentMode.equals(EditMode.CLIPMEDIA)) {
                int clipOffset = story.getClipPlayer().getClip().getIndex();
                story.getClipPlayer().seekTo(clipOffset, item.frameStart);
            } else
                story.getClipPlayer().seekToTime(item.frameStart);
            // Only Addon tags become the story's selection; any other tag leaves the current
            // selection as it was.
            if (item.tag instanceof Addon) {
                Addon addon = (Addon) item.tag;
                story.setSelectedAddon(addon);
            }
            Bus.post(new TimelineEvent(
                    "Timeline_Item_Active", item, null));
        } else if (event.getType().equals("TimeSliderEvent_trackitemUnactive")) {
            TrackItem item = ev.trackItem;
            // Deactivating any item clears the selected addon, whatever the item's tag was.
            story.setSelectedAddon((Addon) null);
            Bus.post(new TimelineEvent("Timeline_Item_Unactive",
                    item, null));
        }
    }

    @Override
    public void unregisterBus() {
        // The Bus is dropped first, then the slider listeners are removed and the track range
        // cleared.
        super.unregisterBus();
        unregisterListeners();
        this.slider.clearTrackRange();
    }

    /**
     * Deactivates the active item before clearing the item list; unregisterBus does not do this,
     * so callers invoke it separately.
     */
    public void releaseSlider() {
        slider.deactivateTrackItem();
        slider.clearTrackItems();
    }
}
