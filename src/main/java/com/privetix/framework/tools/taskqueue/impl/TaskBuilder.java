/*
 * Builds ITask instances by reflection from values staged through chained setters. A positive type
 * id is first looked up in the ITaskConfig for a class, and if that yields no task, the class name
 * is tried instead. Either path creates the class through its no-argument constructor, even a
 * non-public one, then initializes it with the context, id, param and tag. Each build() clears the
 * staged values, so every task needs its setters called again.
 */
package com.privetix.framework.tools.taskqueue.impl;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskBuilder;
import com.privetix.framework.tools.taskqueue.ITaskConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Reusable builder: the setters fill fields for the next build(), and build() clears
 * them with reset().
 */
public class TaskBuilder implements ITaskBuilder {

	private int taskParam;
	/**
	 * Zero means no type was set; build() only consults the config for ids above zero.
	 */
	private int taskId = 0;
	private String tag;
	private String className;
	private ITaskConfig taskConfig;

	public TaskBuilder(ITaskConfig taskConfig) {
		this.taskConfig = taskConfig;
	}

	@Override
	public ITask build(Context context) {
		ITask task=null;
		// The class-name path below is reached when the id is zero or less, the config is null,
		// the config has no class for the id, or one of the caught reflection errors occurs here.
		if (taskId > 0 && taskConfig != null) {
			Class<? extends ITask> c = taskConfig.getTaskClass(taskId);
			if (c != null) {
				try {
					Constructor<? extends ITask> cc = c
							.getDeclaredConstructor();
					cc.setAccessible(true);
					task = cc.newInstance();
					task.init(context, taskId, taskParam, tag);
					// This path returns early, so the staged values must be cleared here as well.
					reset();
					return task;
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}

		}
		// fall back to instantiating the task by class name
		if (task == null && className != null) {
			try {
				Class c = Class.forName(className);
				if (c != null) {
					Constructor<? extends ITask> cc = c
							.getDeclaredConstructor();
					cc.setAccessible(true);
					task = cc.newInstance();
					// The fallback task gets the same taskId, so it still sees any type id that
					// was set.
					task.init(context, taskId, taskParam, tag);
				}

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not a task was made, so a failed build also discards the staged values;
		// null is returned when neither path produced a task.
		reset();
		return task;
	}

	private ITaskBuilder reset() {
		taskParam = 0;
		tag = null;
		taskId = 0;
		className = null;
		return this;
	}

	public ITaskBuilder setTaskParam(int param) {
		this.taskParam = param;
		return this;
	}

	@Override
	public ITaskBuilder setName(String name) {
		this.tag = name;
		return this;
	}

	@Override
	public ITaskBuilder setType(int taskType) {
		this.taskId = taskType;
		return this;
	}

	@Override
	public ITaskBuilder setClassName(String className) {
		this.className = className;
		return this;

	}
}
