/*
 * Keeps a task's parameters in SQLite through TaskDbHelper across the task's lifecycle. onPrepare
 * loads the stored row into applyParameters before the base preparation runs. onFinish saves the
 * result of buildParameters after the base finish, and onCancelled deletes the row before the base
 * cancel.
 */
package com.privetix.system.beans.task;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.abs.AbsTask;

import java.util.Map;

public abstract class AbsTask2 extends AbsTask {
	
	protected AbsTask2() {
		super();
	}
	
	public AbsTask2(Context context, String id) {
		super(context, id);
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		Map<String, String> map = buildParameters();
		TaskDbHelper helper = new TaskDbHelper(getContext());
		helper.saveParameters(getTableName(), getId(), map);
	}
	
	protected abstract Map<String, String> buildParameters();
	
	protected abstract void applyParameters(Map<String, String> parameters);
	
	@Override
	public void onPrepare() {
		TaskDbHelper helper = new TaskDbHelper(getContext());
		Map<String, String> map = helper.getTaskParameters(getTableName(), getId());
		applyParameters(map);
		super.onPrepare();
	}
	
	@Override
	public void onCancelled() {
		TaskDbHelper helper = new TaskDbHelper(getContext());
		helper.deleteTask(getTableName(), getId());
		super.onCancelled();
	}
	
	private String getTableName() {
		// A positive type of 3 gives table aplib_task_3; otherwise the class com.example.MyTask
		// gives aplib_task_com_example_MyTask.
		return getType() > 0 ? String.valueOf(getType()) : getClass().getName().replace(".", "_");
	}
	
}
