/*
 * Event reporting recorder outcomes. Each constructor fills the message, and optionally a data
 * object, plus some of an integer code, a RecorderStatus and an integer value. The getters expose
 * those three. Fields a constructor does not take keep their defaults: 0 for code and null for
 * status.
 */
package com.privetix.paidashicore.recorder.application.event;

import com.privetix.framework.mvc.core.BaseEvent;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;

public class RecorderCallBackEvent extends BaseEvent {
    private int code;
    private int value;
    private RecorderStatus status;

    public RecorderCallBackEvent(String msg, int value) {
        super(msg);
        this.value = value;
    }

    public RecorderCallBackEvent(String msg, Object data, int value) {
        super(msg, data);
        this.value = value;
    }

    public RecorderCallBackEvent(String msg, int code, int value) {
        super(msg);
        this.code = code;
        this.value = value;
    }

    public RecorderCallBackEvent(String msg, int code, RecorderStatus status, int value) {
        // Delegates with a null data object, so both status-taking constructors set the same
        // fields.
        this(msg, code, status, null, value);
    }

    public RecorderCallBackEvent(String msg, int code, RecorderStatus status, Object data, int value) {
        super(msg, data);
        this.code = code;
        this.status = status;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public RecorderStatus getStatus() {
        return status;
    }

    public int getValue() {
        return value;
    }
}
