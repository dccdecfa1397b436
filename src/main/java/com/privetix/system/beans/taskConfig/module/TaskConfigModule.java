package com.privetix.system.beans.taskConfig.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskConfig;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Registers the task types the share action builds, so the queue can rebuild them by type id.
 */
@Module(complete = false, library = true)
public class TaskConfigModule {

    @Provides
    @Singleton
    public ITaskConfig provideTaskConfig() {
        AbsTaskConfig taskConfig = new AbsTaskConfig() {
        };
        taskConfig.register(100, TaskQueue.class);
        taskConfig.register(1, GoplayFacebookShareTask.class);
        taskConfig.register(2, GoplayTwitterShareTask.class);
        taskConfig.register(3, GoplayYoutubeShareTask.class);
        return taskConfig;
    }
}
