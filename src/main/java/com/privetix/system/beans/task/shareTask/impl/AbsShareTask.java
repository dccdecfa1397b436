package com.privetix.system.beans.task.shareTask.impl;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.system.beans.task.AbsTask2;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;
import com.privetix.system.beans.task.shareTask.module.AbsShareTaskModule;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base for share tasks. It holds the parameters and converts them to and from a string map for the
 * task queue.
 */
public abstract class AbsShareTask
  extends AbsTask2
  implements IShareTask
{
  @Inject
  IHttpRequestClient httpClient;
  @Inject
  RequestParamsFactory requestParamsFactory;
  protected IRequestHandle requestHandle;
  protected ShareTaskParameters parameters;
  
  protected AbsShareTask()
  {
    // Injection runs in the constructor, so httpClient and requestParamsFactory are set before any
    // subclass code can use them.
    ObjectGraphManager.createGraph(new Object[] { new AbsShareTaskModule() }).inject(this);
  }
  
  @Override
  public ShareTaskParameters getParameters()
  {
    return this.parameters;
  }
  
  @Override
  public int getPlatform()
  {
    // Returns 0 when no parameters are set.
    return this.parameters == null ? 0 : this.parameters.platform;
  }
  
  @Override
  public String getPageUrl()
  {
    // Never returns null. It returns an empty string when the parameters or their page URL are
    // absent.
    return this.parameters == null ? "" : this.parameters.pageUrl == null ? "" : this.parameters.pageUrl;
  }
  
  @Override
  public void setParameters(ShareTaskParameters parameters)
  {
    this.parameters = parameters;
  }
  
  @Override
  public void onReset() {}
  
  // Flattens the share parameters into a string map
  @Override
  protected Map<String, String> buildParameters()
  {
    // With null parameters the map stays empty, and applyParameters leaves the parameters as
    // they are for an empty map.
    Map<String, String> map = new HashMap<>();
    if (this.parameters != null)
    {
      map.put("platform", String.valueOf(this.parameters.platform));
      map.put("title", this.parameters.title);
      map.put("content", this.parameters.content);
      map.put("description", this.parameters.description);
      map.put("pageUrl", this.parameters.pageUrl);
      map.put("picPath", this.parameters.picPath);
      map.put("vid", this.parameters.vid);
      map.put("token", this.parameters.token);
      map.put("md5", this.parameters.md5);
    }
    return map;
  }
  
  // Restores the parameters from the map; unchanged when no platform is stored
  @Override
  protected void applyParameters(Map<String, String> paramsMap)
  {
    // Arguments follow the constructor's order: platform, description, title, content, vid,
    // pageUrl, picPath, token, md5. A stored platform of "3" gives 3. A non-numeric value throws
    // NumberFormatException.
    ShareTaskParameters params = paramsMap == null ? null : paramsMap.get("platform") == null ? null : new ShareTaskParameters(Integer.valueOf(paramsMap.get("platform")).intValue(), paramsMap.get("description"), paramsMap.get("title"), paramsMap.get("content"), paramsMap.get("vid"), paramsMap.get("pageUrl"), paramsMap.get("picPath"), paramsMap.get("token"), paramsMap.get("md5"));
    // This goes through setParameters, so a subclass override that restarts a running task also
    // runs on restore. A map with nothing stored keeps the parameters the task already has.
    if (params != null)
    {
      setParameters(params);
    }
  }
}
