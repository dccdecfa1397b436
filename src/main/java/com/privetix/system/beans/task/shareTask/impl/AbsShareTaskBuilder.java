/*
 * Holds the state shared by the platform share-task builders. Setters write into one mutable
 * ShareTaskParameters object and a task type, and each returns the builder for chaining. A
 * subclass build hands that object to a new task and then calls reset, so the next build starts
 * from fresh parameters. The injected taskConfig supplies the type id that build passes to the
 * task's init.
 */
package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;

import javax.inject.Inject;

public abstract class AbsShareTaskBuilder
  implements IShareTaskBuilder
{
  @Inject
  ITaskConfig taskConfig;
  protected int type;
  /**
   * Starts with a default object so setters can be called on a new builder without a null check.
   */
  protected ShareTaskParameters parameters = new ShareTaskParameters();
  
  protected IShareTaskBuilder reset()
  {
    this.type = 0;
    // A new object is made instead of clearing fields, because the task just built holds a
    // reference to the old one through setParameters and would otherwise lose its values.
    this.parameters = new ShareTaskParameters();
    return this;
  }
  
  @Override
  public IShareTaskBuilder setContent(String content)
  {
    this.parameters.content = content;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setDescription(String description)
  {
    this.parameters.description = description;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setPageUrl(String pageUrl)
  {
    this.parameters.pageUrl = pageUrl;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setPicPath(String picPath)
  {
    this.parameters.picPath = picPath;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setPlatform(int platform)
  {
    this.parameters.platform = platform;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setTitle(String title)
  {
    this.parameters.title = title;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setToken(String token)
  {
    this.parameters.token = token;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setType(int type)
  {
    this.type = type;
    return this;
  }
  
  @Override
  public IShareTaskBuilder setVid(String vid)
  {
    this.parameters.vid = vid;
    return this;
  }
}
