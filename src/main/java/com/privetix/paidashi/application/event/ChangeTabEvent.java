/*
 * Tab-change event carrying only a type key, which the base event holds.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.BaseEvent;

public class ChangeTabEvent extends BaseEvent{
    public ChangeTabEvent(String type) {
        super(type);
    }
}
