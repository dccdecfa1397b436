/*
 * Event holding a message and a data object, or neither when built with the no-argument
 * constructor.
 */
package com.privetix.paidashicore.recorder.application.event;

import com.privetix.framework.mvc.core.BaseEvent;

public class RotationEvent extends BaseEvent {

    public RotationEvent() {
    }

    public RotationEvent(String msg, Object data) {
        super(msg, data);
    }

}
