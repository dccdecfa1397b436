/*
 * A queue is itself an ITask, so queues can nest; it manages the weights, statuses, listeners and
 * removal of its tasks and a parallel limit.
 */
package com.privetix.framework.tools.taskqueue;

import java.util.List;

public interface ITaskQueue extends ITask {

	void setTaskWeight(ITask task, float weight);

	void setTaskStatus(ITask task, int... state);

	void startTasks(int... states);

	boolean removeTask(ITask task);

	ITask getTask(int taskId);

	void cancelTask(ITask task);

	void addListener(ITaskListener listener);

	void setMaxParallel(int maxParallel);

	List<ITask> getTasks();

}
