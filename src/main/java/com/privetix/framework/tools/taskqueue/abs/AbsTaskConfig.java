/*
 * Registry mapping type ids to task classes and back; register() writes both maps so that each
 * lookup sees the pair.
 */
package com.privetix.framework.tools.taskqueue.abs;

import android.util.SparseArray;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.ITaskConfig;

import java.util.HashMap;

public abstract class AbsTaskConfig implements ITaskConfig {

	protected SparseArray<Class<? extends ITask>> taskClasses = new SparseArray<Class<? extends ITask>>();

	protected HashMap<Class<? extends ITask>, Integer> idMap = new HashMap<Class<? extends ITask>, Integer>();

	public void register(int typeId, Class<? extends ITask> taskClass) {
		taskClasses.put(typeId, taskClass);
		idMap.put(taskClass, typeId);
	}

	@Override
	public Class<? extends ITask> getTaskClass(int typeId) {
		// Returns null for an unregistered id.
		return taskClasses.get(typeId);
	}

	@Override
	public int getTypeId(Class<? extends ITask> taskClass) {
		// An unregistered class gives null, and unboxing it to int throws NullPointerException.
		return idMap.get(taskClass);
	}

}
