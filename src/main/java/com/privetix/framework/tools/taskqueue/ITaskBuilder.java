/*
 * Fluent builder that sets type id, name and class name before build(Context) creates the task.
 */
package com.privetix.framework.tools.taskqueue;

import android.content.Context;

public interface ITaskBuilder {

	ITaskBuilder setType(int typeId);

	ITaskBuilder setName(String name);

	ITaskBuilder setClassName(String className);

	ITask build(Context context);

}
