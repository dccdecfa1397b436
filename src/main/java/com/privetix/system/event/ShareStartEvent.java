/*
 * Carries the platform, task and share type of a share that is starting; platform and share type
 * have getters, the task does not.
 */
package com.privetix.system.event;

import com.privetix.framework.tools.taskqueue.ITask;

public class ShareStartEvent {
    private String platform;
    private ITask task;
    private int shareType;

    public String getPlatform() {
        return platform;
    }

    public int getShareType() {
        return shareType;
    }

    public ShareStartEvent(String platform, ITask task, int shareType) {
        this.platform = platform;
        this.task = task;
        this.shareType = shareType;
    }
}
