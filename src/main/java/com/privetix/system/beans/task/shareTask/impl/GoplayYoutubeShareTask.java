/*
 * Posts share parameters to the YouTube share endpoint as a queued task and marks the task from
 * the JSON reply. Builder calls init with the configured type id, then setParameters. doStart
 * checks in turn for parameters, a network connection and a vid before posting, and keeps the
 * request handle for doPause to cancel. Replacing parameters on a running task pauses and restarts
 * it, so the new values are sent.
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

public class GoplayYoutubeShareTask
  extends AbsShareTask
{
  protected GoplayYoutubeShareTask() {}
  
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
      // A null or empty vid cancels the task without any request; here vid is also part of the
      // request body.
      if (TextUtils.isEmpty(this.parameters.vid))
      {
        markCancelled();
      }
      else
      {
        // Title and content are URL-encoded with the platform default charset, while the token and
        // vid are passed as is; picPath and pageUrl are not sent.
        IRequestParams requestParams =
          this.requestParamsFactory.create("custom", this.parameters.token, "title", URLEncoder.encode(this.parameters.title), "summary", URLEncoder.encode(this.parameters.content), "vid", this.parameters.vid);
        HttpPrivetixJsonResponseHandler handler = new HttpPrivetixJsonResponseHandler(1 )
        {
          @Override
          protected void onSuccess(JSONObject response)
          {
            try
            {
              // The code field decides the result: 1 completes the task with the full response,
              // and any other value fails it with that value as text, so code 2 gives "2".
              int errno = response.getInt("code");
              if (errno == 1) {
            	  GoplayYoutubeShareTask.this.markCompleted(response);
              } else {
            	  GoplayYoutubeShareTask.this.markFailed(null, String.valueOf(errno), "");
              }
            }
            catch (JSONException e)
            {
              // A reply without an integer code field fails the task with the exception text as
              // message.
              e.printStackTrace();
              GoplayYoutubeShareTask.this.markFailed(e, "", e.toString());
            }
          }
          
          @Override
          protected void onFailure(Throwable err, String errCode, String errMsg)
          {
        	  GoplayYoutubeShareTask.this.markFailed(err, errCode, errMsg);
          }
        };
        this.httpClient.setTimeout(20000);
        // The handle is kept so doPause can cancel this request.
        this.requestHandle = this.httpClient.post("https://www.share-host.example/api/oauth/share/youtube", requestParams, handler);
        markStarted();
      }
    }
  }
  
  @Override
  protected void doPause()
  {
    // Before the first post the handle is null, so pausing then only marks the task paused.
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
      GoplayYoutubeShareTask shareTask = new GoplayYoutubeShareTask();
      // init also receives the builder's description along with the configured type id and the
      // task type.
      shareTask.init(context, this.taskConfig.getTypeId(GoplayYoutubeShareTask.class), this.type, this.parameters.description);
      shareTask.setParameters(this.parameters);
      // reset gives the builder a fresh parameters object, so later setter calls do not change the
      // task returned here.
      reset();
      return shareTask;
    }
  }
}
