/*
 * Supplies ITaskQueueBuilder instances; each createBuilder call returns a new TaskQueue.Builder.
 */
package com.privetix.system.beans.taskqueue.module;

import com.privetix.system.beans.taskqueue.ITaskQueueBuilder;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

public class ITaskQueueBuilderModule {
    public ITaskQueueBuilder createBuilder(){
        return new TaskQueue.Builder();
    }
}
