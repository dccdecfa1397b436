/*
 * A Bus event with a type string and an optional Addon; ClipPlayer posts one with a null addon
 * once media is ready.
 */
package com.privetix.paidashicore.story.event;

import com.privetix.framework.mvc.core.BaseEvent;
import com.privetix.paidashicore.story.domain.base.Addon;

/**
 * {类功能描述：故事数据事件类}<br>
 */
public class StoryEvent extends BaseEvent {
    private Addon addon;
    public Addon getAddon() {
        return addon;
    }

    public StoryEvent(String type,Addon addon) {
        super(type);
        this.addon=addon;
    }
}
