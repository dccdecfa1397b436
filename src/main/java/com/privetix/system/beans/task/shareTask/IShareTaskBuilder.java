/*
 * Describes a fluent builder that collects share fields through setters, each returning the
 * builder so calls can be chained. It then produces a share task from an Android context with
 * build; the setters must run before build for their values to reach the task.
 */
package com.privetix.system.beans.task.shareTask;

import android.content.Context;

public abstract interface IShareTaskBuilder
{
  public abstract IShareTask build(Context context);
  
  public abstract IShareTaskBuilder setContent(String content);
  
  public abstract IShareTaskBuilder setDescription(String description);
  
  public abstract IShareTaskBuilder setPageUrl(String pageUrl);
  
  public abstract IShareTaskBuilder setPicPath(String picPath);
  
  public abstract IShareTaskBuilder setPlatform(int platform);
  
  public abstract IShareTaskBuilder setTitle(String title);
  
  public abstract IShareTaskBuilder setToken(String token);
  
  public abstract IShareTaskBuilder setType(int type);
  
  public abstract IShareTaskBuilder setVid(String vid);
}
