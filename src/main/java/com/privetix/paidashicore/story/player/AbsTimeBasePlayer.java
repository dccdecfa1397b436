/*
 * Base for time-driven players: an event dispatcher with an enabled flag, true by default, which
 * subclasses check before acting on time or play calls.
 */
package com.privetix.paidashicore.story.player;

import com.privetix.framework.flash.events.EventDispatcher;

/**
 * {类功能描述：基于时间轴的抽象播放器类}<br>
 */
public abstract class AbsTimeBasePlayer extends EventDispatcher implements IPlayer {
    protected boolean enabled = true;//播放事件可用状态
    public AbsTimeBasePlayer() {
    }

    /**
     * 设置播放器的可用状态
     *
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
