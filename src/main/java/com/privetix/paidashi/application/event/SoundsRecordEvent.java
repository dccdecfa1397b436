/*
 * Sound-recording request carrying only a type key, which the base request holds.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class SoundsRecordEvent extends AbsRequest {

    public SoundsRecordEvent(String type) {
        super(type);
    }
}
