/*
 * Drives the story editor's main tool menu. Each button click is wired up by
 * ToolMenuPM_ViewBinding and posts an EditStoryEvent on the Bus to switch the editor into clip,
 * filter, subtitle or voice mode. The recover button asks for confirmation through PopupHelper
 * before it clears the story. Activating the menu re-enables all addon types on the story, so a
 * type switched off by another tool can be used again; the subtitle tool, for one, disables type
 * 1.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;

import butterknife.OnClick;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.smartpixel.R;

public class ToolMenuPM extends AbsToolViewPM {
    public IViewAlertBuilder alertBuilder2;

    public ToolMenuPM(EditStoryActivity activity, View rootView) {
        super(activity, rootView);
    }


    @Override
    protected void onInit() {
        super.onInit();
    }

    /**
     * Pauses playback before leaving the menu, as the subtitle, voice and recover handlers also
     * do; the filter handler does not pause.
     */
    @OnClick(R.id.btnEditMediaClip)
    void editMediaClicp() {
        getActivity().pausePlayback();
        com.privetix.framework.mvc.Bus.post(new EditStoryEvent("2", EditMode.CLIPMEDIA));
    }

    @OnClick(R.id.btnFilter)
    void onEditFilter() {
        com.privetix.framework.mvc.Bus.post(new EditStoryEvent("2", EditMode.FILTER));
    }

    @OnClick(R.id.btnEditSubtitle)
    void btnEditSubtitleClick() {
        getActivity().pausePlayback();
        com.privetix.framework.mvc.Bus.post(new EditStoryEvent("2", EditMode.SUBTITLE));
    }

    @OnClick(R.id.btnVoice)
    void onBtnVoiceClick() {
        getActivity().pausePlayback();
        com.privetix.framework.mvc.Bus.post(new EditStoryEvent("2", EditMode.VOICE));
    }

    @OnClick(R.id.btnRecover)
    void onBtnRecoverClick() {
        getActivity().pausePlayback();
        // Nothing happens until the user confirms. On confirm the project is saved first, then the
        // clear event is posted, and only after that is the slider's active item deactivated and
        // its track refreshed.
        PopupHelper.showYesNoAlert(alertBuilder2, getActivity().getString(R.string.clear_story_tip), new MsgAlertListener() {
            @Override
            public boolean onConfirm(IViewAlert msgAlert) {
                getActivity().getStory().saveProject();
                com.privetix.framework.mvc.Bus.post(new StoryEvent("clear_event", null));
                getActivity().getTimeSlider().deactivateTrackItem();
                getActivity().getTimeSlider().refreshTrack();
                return super.onConfirm(msgAlert);
            }
        });
    }


    @Override
    protected EditMode getEditMode() {
        return EditMode.MENU;
    }

    /**
     * Undoes any addon type a tool disabled while it was active, such as type 1 in the subtitle
     * tool.
     */
    @Override
    protected void onActivate() {
        story.enableAllAddonTypes();
    }

    /**
     * The menu holds no pending edits, so confirm and cancel do nothing.
     */
    @Override
    protected void onConfirm() {

    }

    @Override
    protected void onCancel() {

    }
}
