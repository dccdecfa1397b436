package com.privetix.framework.tools.taskqueue;

import java.util.List;

/**
 * A queue is itself a task, so it can be nested and receives events bubbled up from tasks.
 */
public interface ITaskQueue extends ITask {

	void setTaskWeight(ITask task, float weight);

	void setTaskStatus(ITask task, int... state);

	void startTasks(int... states);

	boolean contains(ITask task);

	ITask getTask(int taskId);

	void addTask(ITask task);

	void addListener(ITaskListener listener);

	void removeTask(int taskId);

	List<ITask> getTasks();

}
