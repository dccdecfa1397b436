/*
 * Test task configuration that maps numeric type ids to task classes: 100 to TaskQueue, and 1 to 3
 * to the three share task classes.
 */
package com.privetix.system.beans.taskConfig.impl;

import com.privetix.framework.tools.taskqueue.abs.AbsTaskConfig;
import com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

public class TestTaskConfig extends AbsTaskConfig {

	/**
	 * This must run before the config is handed out, and TestTaskConfigModule calls it right after
	 * construction.
	 */
	public void registerTasks() {
		register(100, TaskQueue.class);
		register(1, TestFacebookShareTask.class);
		register(2, TestTwitterShareTask.class);
		register(3, TestYoutubeShareTask.class);
	}

}
