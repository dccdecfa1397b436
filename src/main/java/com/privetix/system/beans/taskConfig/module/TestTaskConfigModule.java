/*
 * Supplies the task configuration for tests: each call to provideTaskConfig creates a new
 * TestTaskConfig and registers its tasks before returning it.
 */
package com.privetix.system.beans.taskConfig.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.system.beans.taskConfig.impl.TestTaskConfig;

import javax.inject.Singleton;

public class TestTaskConfigModule {

	@Singleton
	public ITaskConfig provideTaskConfig() {
		TestTaskConfig testTaskConfig = new TestTaskConfig();
		testTaskConfig.registerTasks();
		return testTaskConfig;
	}
	
}
