/*
 * Event carrying a message, an integer result code and, through the three-argument constructor, a
 * data object handed to BaseEvent.
 */
package com.privetix.paidashicore.recorder.application.event;

import com.privetix.framework.mvc.core.BaseEvent;

public class CapturePhotoCallBackEvent extends BaseEvent {
    private int resultCode;

    public CapturePhotoCallBackEvent() {
    }

    public CapturePhotoCallBackEvent(String msg, int resultCode) {
        super(msg);
        this.resultCode = resultCode;
    }

    public CapturePhotoCallBackEvent(String msg, int resultCode, Object data) {
        super(msg, data);
        this.resultCode = resultCode;
    }
}
