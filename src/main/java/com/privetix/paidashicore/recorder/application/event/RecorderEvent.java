/*
 * Request holding a message and an integer level; isCacheable always returns true.
 */
package com.privetix.paidashicore.recorder.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class RecorderEvent extends AbsRequest {
    private int level;

    public RecorderEvent(String msg, int level) {
        super(msg);
        this.level = level;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

}
