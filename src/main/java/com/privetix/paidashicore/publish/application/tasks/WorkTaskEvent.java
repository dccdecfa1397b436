/*
 * Event value that pairs a task id with its state; only the state has a getter.
 */
package com.privetix.paidashicore.publish.application.tasks;

public class WorkTaskEvent {

    private int taskId;
    private int state;

    public WorkTaskEvent(int taskId, int state) {
        this.taskId = taskId;
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
