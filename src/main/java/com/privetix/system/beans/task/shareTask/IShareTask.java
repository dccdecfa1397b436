/*
 * Defines a queue task that carries share parameters and exposes the page address and platform
 * number read from them, with a setter to replace them.
 */
package com.privetix.system.beans.task.shareTask;

import com.privetix.framework.tools.taskqueue.ITask;

public abstract interface IShareTask
  extends ITask
{
  public abstract ShareTaskParameters getParameters();
  
  public abstract String getPageUrl();
  
  public abstract int getPlatform();
  
  public abstract void setParameters(ShareTaskParameters parameters);
}
