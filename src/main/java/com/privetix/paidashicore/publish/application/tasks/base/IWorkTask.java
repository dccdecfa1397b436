/*
 * Task contract that also exposes the IWork the task operates on.
 */
package com.privetix.paidashicore.publish.application.tasks.base;

import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.paidashicore.domain.table.IWork;

public interface IWorkTask extends ITask {
	
	public IWork getWork();
	
}
