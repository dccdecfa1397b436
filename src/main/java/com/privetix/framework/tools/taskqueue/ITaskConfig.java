/*
 * Two-way mapping between integer task type ids and ITask classes.
 */
package com.privetix.framework.tools.taskqueue;

public interface ITaskConfig {

	Class<? extends ITask> getTaskClass(int typeId);

	int getTypeId(Class<? extends ITask> taskClass);

}
