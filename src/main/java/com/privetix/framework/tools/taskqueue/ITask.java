/*
 * Contract for a unit of work that starts and pauses, reports progress from 0 to 100 with a weight
 * for combining progress, carries a priority, may belong to a task queue and links to parent and
 * child tasks.
 */
package com.privetix.framework.tools.taskqueue;

import android.content.Context;

import java.util.ArrayList;

public interface ITask {

	public static final int[] states = { 0x100, 0x110, 0x111, 0x120, 0x121, 0x122, 0x140, 0x180, 0x200 };

	/** 初始化任务 */
	void init(Context context, int type, int id, String name);

	void dispatchEvent(ITask sender, Object subject);

	<T extends ITask> void setListener(ITaskListener<T> listener);

	void setTaskQueue(ITaskQueue taskQueue);

	/**
	 * In AbsTask a locked task throws IllegalOperationException from its setters, start() and
	 * pause().
	 */
	void setLocked(boolean locked);

	/** 添加子任务 */
	void addSubTasks(ITask... subTasks);

	/** 任务类型 */
	int getType();

	int getId();

	String getName();

	boolean isRunning();

	/** 开始任务 */
	void start();

	/** 暂停运行中的任务 */
	void pause();

	/**
	 * 获取进度
	 * 
	 * @return 0表示尚未开始；100为已完工
	 * 
	 */
	int getProgress();

	/**
	 * 任务进度权重
	 */
	float getWeight();

	void setWeight(float weight);

	void setPriority(int priority);

	int getPriority();

	void onPrepare();

	void onFinish();

	/** 任务取消事件 */
	void onCancelled();

	/** 任务重置事件 */
	void onReset();

	ArrayList<ITask> getChildren();

	ArrayList<ITask> getParents();

	boolean hasTaskQueue();

	ITaskQueue getTaskQueue();

}
