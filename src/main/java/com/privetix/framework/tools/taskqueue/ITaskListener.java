/*
 * Callbacks a task raises about its lifecycle, progress, outcome, subtasks and child events.
 */
package com.privetix.framework.tools.taskqueue;

public interface ITaskListener<T extends ITask> {

	void onReady(T task);

	void onProgress(T task, int percent);

	void onCompleted(T task, Object result);

	void onError(T task, Throwable e, String msg, String extra);

	void onSubTasksAdded(T task, T[] subTasks);

	/**
	 * Returning true keeps AbsTask.dispatchEvent from forwarding the event to the queue.
	 */
	boolean onChildEvent(T task, T sender, Object subject);

	void onCancel(T task);

	void onPause(T task);

	void onStart(T task);

	void onResume(T task);

}
