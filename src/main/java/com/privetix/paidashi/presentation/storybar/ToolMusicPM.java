/*
 * Represents the music tool of the story editor. It reports EditMode.MUSIC to AbsToolViewPM and
 * leaves activation, confirm and cancel empty, so selecting it changes no story state here.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;

import com.privetix.paidashi.presentation.activity.EditStoryActivity;
import com.privetix.paidashi.presentation.timeline.EditMode;

public class ToolMusicPM extends AbsToolViewPM {

    public ToolMusicPM(EditStoryActivity activity, View rootView) {
        super(activity, rootView);
    }

    @Override
    protected EditMode getEditMode() {
        return EditMode.MUSIC;
    }

    @Override
    protected void onActivate() {

    }

    @Override
    protected void onConfirm() {
    }

    @Override
    protected void onCancel() {

    }
}
