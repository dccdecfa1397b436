/*
 * Request with no fields of its own; isCacheable always returns true.
 */
package com.privetix.paidashicore.recorder.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class CapturePhotoEvent extends AbsRequest {

    @Override
    public boolean isCacheable() {
        return true;
    }

}
