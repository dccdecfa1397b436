package com.privetix.system.event;

import com.privetix.framework.tools.taskqueue.ITask;

public class ShareFailEvent {
    private String url;
    private ITask task;
    private int shareType;
    private Throwable cause;
    private String errorCode;
    private String errorMessage;

    public String getUrl() {
        return url;
    }

    public int getShareType() {
        return shareType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ShareFailEvent(String url, ITask task, int shareType, Throwable cause, String errorCode, String errorMessage) {
        this.url = url;
        this.task = task;
        this.shareType = shareType;
        this.cause = cause;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
