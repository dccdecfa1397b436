/*
 * Bus request event that carries only a string key to AbsRequest.
 */
package com.privetix.paidashicore.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class RecorderBarStateEvent extends AbsRequest {
    public RecorderBarStateEvent(String key) {
        super(key);
    }
}
