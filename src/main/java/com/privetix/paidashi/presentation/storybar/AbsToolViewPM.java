/*
 * Tool panels that show, confirm or cancel one edit mode in response to EditStoryEvent bus
 * messages. Each instance compares the event's mode with its own getEditMode. Key "2" shows the
 * matching panel, runs its onActivate and hides every other panel. Keys "1" and "3" run onConfirm
 * or onCancel on the matching panel only, hide it, and post a key "2" event for MENU, so every
 * panel then hides again.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;
import com.privetix.paidashicore.story.Story;

public abstract class AbsToolViewPM extends AViewPM {
    protected Story story;
    public IViewAlertBuilder alertBuilder;

    public AbsToolViewPM(EditStoryActivity activity, View view) {
        super(activity, view);
        story = activity.getStory();
    }

    public void onEventMainThread(EditStoryEvent event) {
        // Events without a mode are dropped here, before any equals call on the mode.
        if (event.getMode() == null) {
            return;
        }
        if ("2".equals(event.getKey())) { // mode switched, prepare for editing
            if (event.getMode().equals(getEditMode())) {
                getActivity().setEditMode2(event.getMode());
                setViewVisibility(View.VISIBLE);
                onActivate();
            } else {
                setViewVisibility(View.GONE);
            }
        } else if ("1".equals(event.getKey())) {// on press "OK" in toolbar.
            if (event.getMode().equals(getEditMode())) {
                onConfirm();
                setViewVisibility(View.GONE);
                Bus.post(new EditStoryEvent("2", EditMode.MENU));
            }
        } else if ("3".equals(event.getKey())) {// on press "Cancel" in toolbar.
            if (event.getMode().equals(getEditMode())) {
                onCancel();
                setViewVisibility(View.GONE);
                Bus.post(new EditStoryEvent("2", EditMode.MENU));
            }
        }
    }

    protected abstract EditMode getEditMode();

    protected abstract void onActivate();

    protected abstract void onConfirm();

    protected abstract void onCancel();
}
