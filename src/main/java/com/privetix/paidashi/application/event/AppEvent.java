/*
 * Application-wide event built on the framework's base event, passing its type and optional
 * payload through unchanged.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.BaseEvent;

public class AppEvent extends BaseEvent{
    public AppEvent(String type) {
        super(type);
    }
    public AppEvent(String type, Object data) {
        super(type, data);
    }
}
