/*
 * Marker interface for thumb tasks under ITask; it adds no methods.
 */
package com.privetix.system.beans.task.thumbTask;

import com.privetix.framework.tools.taskqueue.ITask;

public interface IThumbTask extends ITask {
}
