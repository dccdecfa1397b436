/*
 * Keyed request event that may also carry one payload object, both handed to AbsRequest.
 */
package com.privetix.paidashicore.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class StatisticsEvent extends AbsRequest {
    public StatisticsEvent(String key) {
        super(key);
    }

    public StatisticsEvent(String key, Object object) {
        super(key, object);
    }

}
