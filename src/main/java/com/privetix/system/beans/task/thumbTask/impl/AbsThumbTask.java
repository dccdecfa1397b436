/*
 * Abstract base for thumb tasks: it joins AbsTask with the IThumbTask marker and gives each
 * instance its own fresh ThumbTaskParameter in thumbParameter.
 */
package com.privetix.system.beans.task.thumbTask.impl;

import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.system.beans.task.thumbTask.IThumbTask;
import com.privetix.system.beans.task.thumbTask.ThumbTaskParameter;

public abstract class AbsThumbTask extends AbsTask implements IThumbTask {

    protected ThumbTaskParameter thumbParameter = new ThumbTaskParameter();

}
