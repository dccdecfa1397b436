/*
 * Bus message pairing a string key, which names the action, with the EditMode it concerns; the
 * mode may be null.
 */
package com.privetix.paidashi.presentation.storybar;

import com.privetix.framework.mvc.core.BaseEvent;
import com.privetix.paidashi.presentation.timeline.EditMode;

public class EditStoryEvent extends BaseEvent {
    private EditMode mode;

    public EditStoryEvent(String key, EditMode mode) {
        super(key);
        this.mode = mode;
    }

    public EditMode getMode() {
        return mode;
    }
}
