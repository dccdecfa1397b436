/*
 * Bus event type that Paidashi.exit posts to announce shutdown.
 */
package com.privetix.paidashicore.application.event;

import com.privetix.framework.mvc.core.BaseEvent;

public class PaidashiEvent extends BaseEvent {
    public PaidashiEvent(String key) {
    }
}
