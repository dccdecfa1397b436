/*
 * Posts share parameters to the Twitter share endpoint as a queued task and marks the task from
 * the JSON reply. Builder calls init with the configured type id, then setParameters. doStart
 * checks in turn for parameters, a network connection and a vid before posting, and keeps the
 * request handle for doPause to cancel. Setting new parameters while the task runs pauses it and
 * starts it again with them.
 */
package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.helper.NetworkStatusHelper;
import com.privetix.system.beans.task.shareTask.IShareTask;
import com.privetix.system.beans.task.shareTask.ShareTaskParameters;

import java.net.URLEncoder;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GoplayTwitterShareTask
  extends AbsShareTask
{
  protected GoplayTwitterShareTask() {}
  
  @Override
  public void setParameters(ShareTaskParameters parameters)
  {
    // New parameters on a running task cancel the pending request through doPause, then send a
    // fresh one with the new values.
    super.setParameters(parameters);
    if (isRunning())
    {
      doPause();
      doStart();
    }
  }
  
  @Override
  protected void doStart()
  {
    // Null parameters mark the task failed and then call onCancelled.
    if (this.parameters == null)
    {
      markFailed(null, "", "Parameters is null");
      onCancelled();
    }
    else
    {
      if (!NetworkStatusHelper.isNetworkAvailable(getContext())) {
        markFailed(new NetworkInvaliableException("network is invaliable"), "", "network is invaliable");
        return;
      }
      // A null or empty vid cancels the task and no request is sent, although vid is not part of
      // the Twitter request body.
      if (TextUtils.isEmpty(this.parameters.vid))
      {
        markCancelled();
      }
      else
      {
        // Only the token, content as summary and picPath as pic are sent; title and pageUrl are
        // not. The two text values are URL-encoded with the platform default charset, and the
        // token is not.
        IRequestParams requestParams =
          this.requestParamsFactory.create("custom", this.parameters.token, "summary", URLEncoder.encode(this.parameters.content), "pic", URLEncoder.encode(this.parameters.picPath));
        HttpPrivetixJsonResponseHandler handler = new HttpPrivetixJsonResponseHandler(1 )
        {
          @Override
          protected void onSuccess(JSONObject response)
          {
            try
            {
              // The code field decides the outcome: 1 completes the task with the full response,
              // and any other number fails it with that number as text, for example code 0 gives
              // "0".
              int errno = response.getInt("code");
              if (errno == 1) {
                GoplayTwitterShareTask.this.markCompleted(response);
              } else {
            	  GoplayTwitterShareTask.this.markFailed(null, String.valueOf(errno), "");
              }
            }
            catch (JSONException e)
            {
              // A reply lacking an integer code field fails the task with the exception text as
              // message.
              e.printStackTrace();
              GoplayTwitterShareTask.this.markFailed(e, "", e.toString());
            }
          }
          
          @Override
          protected void onFailure(Throwable err, String errCode, String errMsg)
          {
        	GoplayTwitterShareTask.this.markFailed(err, errCode, errMsg);
          }
        };
        this.httpClient.setTimeout(20000);
        // The handle is kept so doPause can cancel this request.
        this.requestHandle = this.httpClient.post("https://www.share-host.example/api/oauth/share/twitter", requestParams, handler);
        markStarted();
      }
    }
  }
  
  @Override
  protected void doPause()
  {
    // No handle exists before the first post, so an early pause only marks the task paused.
    if (this.requestHandle != null) {
      this.requestHandle.cancel(true);
    }
    markPaused();
  }
  
  public static class Builder
    extends AbsShareTaskBuilder
  {
    @Inject
    public Builder() {}
    
    @Override
    public IShareTask build(Context context)
    {
      GoplayTwitterShareTask shareTask = new GoplayTwitterShareTask();
      // The builder's description goes to init together with the configured type id and the task
      // type.
      shareTask.init(context, this.taskConfig.getTypeId(GoplayTwitterShareTask.class), this.type, this.parameters.description);
      shareTask.setParameters(this.parameters);
      // After reset the builder holds a new parameters object, while the built task keeps the one
      // it was given.
      reset();
      return shareTask;
    }
  }
}
