/*
 * Share request with no type, payload or fields of its own.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class ShareEvent extends AbsRequest {

    public ShareEvent() {
        super();
    }
}
