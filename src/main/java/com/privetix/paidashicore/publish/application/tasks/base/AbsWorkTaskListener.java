package com.privetix.paidashicore.publish.application.tasks.base;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.framework.tools.taskqueue.abs.AbsTaskListener;

/**
 * Listener for the publish queue, whose tasks are all work tasks (IWorkTask).
 */
public abstract class AbsWorkTaskListener extends AbsTaskListener<ITask> {
}
