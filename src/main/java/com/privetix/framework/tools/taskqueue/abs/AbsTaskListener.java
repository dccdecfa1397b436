/*
 * Adapter with empty bodies for every ITaskListener callback except onCompleted and onError, which
 * subclasses must still implement.
 */
package com.privetix.framework.tools.taskqueue.abs;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskListener;

public abstract class AbsTaskListener<T extends ITask> implements ITaskListener<T> {

	@Override
	public void onCancel(T task) {
	}

	@Override
	public void onPause(T task) {
	}

	@Override
	public void onStart(T task) {
	}

	@Override
	public void onResume(T task) {
	}

	@Override
	public void onProgress(T task, int percent) {
	}

	@Override
	public void onSubTasksAdded(T task, T[] subTasks) {
	}

	@Override
	public boolean onChildEvent(T task, T sender, Object subject) {
		// False lets AbsTask.dispatchEvent pass an unhandled child event on to the task queue.
		return false;
	}

	@Override
	public void onReady(T task) {
	}

}
