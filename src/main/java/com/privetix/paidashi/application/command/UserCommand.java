/*
 * Serves user-related requests. The UserEvent key selects one of four helpers, and each builds
 * form parameters from the factory and posts them through the injected HTTP client. Each helper
 * ends the command inside the asynchronous callback with finishWithData, finishSuccess, finishFail
 * or failWithData. In every response handler a JSON "code" of 0 means success. Keys outside the
 * switch send nothing and never finish the command.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.encrypt.MD5;
import com.privetix.paidashi.application.event.UserEvent;
import com.privetix.paidashi.domain.entity.UserInfoEntity;
import com.privetix.system.beans.account.IAccount;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCommand extends InjectingCommand {

    @Inject IHttpRequestClient httpClient;
    @Inject ICache cache;
    @Inject RequestParamsFactory requestParamsFactory;
    @Inject Context context;
    @Inject IAccount account;

    /**
     * Overwritten by each helper, so it holds the handle of the most recent request only.
     */
    private IRequestHandle requestHandle;

    @Override
    protected void execute() {
        UserEvent event = (UserEvent) request;
        // A switch on a null key throws NullPointerException.
        switch (event.getKey()){
            case "get_user_info":
                fetchUserInfo(event.userId);
                break;
            case "add_follow":
          // Type 0 means add; any other value means remove, for both follows and likes.
          updateFollow(0, event.userId);
                break;
            case "cancle_user_follow":
            updateFollow(1, event.userId);
                break;
            case "add_video_like":
                updateVideoLike(0, event.userId);
                break;
            case "cancle_video_like":
                updateVideoLike(1, event.userId);
                break;
            case "check_follow":
                // The raw event data is passed on and becomes the "bids" array in the request.
                checkFollow(event.getData());
                break;
        }
    }

    private void checkFollow(Object data) {
        IRequestParams requestParams = requestParamsFactory.create();

        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("bids", data);
          requestParams.put("bids", jsonObject.toString());
          // The username is appended to the path. On code 0 the command finishes with the
          // response's "data" array, which optJSONArray returns as null when it is absent or not
          // an array.
          requestHandle = httpClient.post("http://api.example/api/user/checkfollow/"+account.getUsername(), requestParams, new HttpPrivetixJsonResponseHandler() {
              @Override protected void onSuccess(JSONObject response) {
                  if(response.optInt("code")==0){
                      JSONArray jsonArray = response.optJSONArray("data");
                      UserCommand.this.finishWithData(jsonArray);
                  }else{
                      UserCommand.this.finishFail();
                  }
              }

              @Override protected void onFailure(Throwable e, String responseString, String errorResponse) {
                  UserCommand.this.finishFail();
              }
          });
      } catch (JSONException e) {
          // If building the JSON throws, the exception is only printed, and no request or finish
          // call follows.
          e.printStackTrace();
      }
  }

  private void fetchUserInfo(String userId) {
    IRequestParams requestParams = requestParamsFactory.create();
    // The user id goes both into the path and into the "bid" parameter.
    requestParams.put("bid", userId);
    requestParams.put("device", "android");
    requestHandle = httpClient.post("http://api.example/smartpixel/api/user/" + userId, requestParams, new HttpPrivetixJsonResponseHandler() {
        @Override protected void onSuccess(JSONObject response) {
            if(response.optInt("code")==0){
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                userInfoEntity.parseJson(response.optJSONObject("data"));
                UserCommand.this.finishWithData(userInfoEntity);
            }else{
                UserCommand.this.finishFail();
            }
        }

        @Override protected void onFailure(Throwable e, String responseString, String errorResponse) {
            UserCommand.this.finishFail();
        }
    });
  }

  private void updateVideoLike(int type, String vid) {
      IRequestParams requestParams = requestParamsFactory.create();
      requestParams.put("vid", vid);
      String actionStr;
      // Example: type 0 with vid "42" sends action "add", type 1, and a token that is the MD5 hash
      // of "add" + "1" + "42" followed by the fixed suffix.
      if(type==0){
          actionStr = "add";
      }else{
          actionStr = "del";
      }
      requestParams.put("action", actionStr);
      // The literal "1" in the token input repeats this type value.
      requestParams.put("type", 1);
      requestParams.put("token", MD5.hash(
              actionStr + "1" + vid + "TOKEN_SALT"));
      requestHandle = httpClient.post("http://api.example/app/api/video/action", requestParams, new HttpPrivetixJsonResponseHandler() {
          @Override protected void onSuccess(JSONObject response) {
              if(response.optInt("code")==0){
                  UserCommand.this.finishSuccess();
              }else{
                  UserCommand.this.finishFail();
              }
          }

          @Override protected void onFailure(Throwable e, String responseString, String errorResponse) {
              UserCommand.this.finishFail();
          }
      });
  }

  private void updateFollow(int type, String userId) {
        IRequestParams requestParams = requestParamsFactory.create();
        requestParams.put("follow_bid", userId);
        if(type==0)
            requestParams.put("action", "addFollow");
        else
            requestParams.put("action", "cancelFollow");
        requestHandle = httpClient.post("http://api.example/recnow/api/user/follow", requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject response) {
              // optInt yields 0 when "code" is missing or not numeric, which counts as success
              // here.
              int code = response.optInt("code");
                // Codes 0 and 1101 both finish successfully; any other code goes to failWithData
                // as an Integer.
                if (code == 0) {
                  UserCommand.this.finishSuccess();
                }else if(code==1101){
                  UserCommand.this.finishSuccess();
              }else{
                    UserCommand.this.failWithData(Integer.valueOf(code));
                }
            }

            @Override
            protected void onFailure(Throwable e, String responseString, String errorResponse) {
                // On transport failure a non-empty response body is read as an integer code, with
                // 1101 again counted as success. A non-numeric body makes Integer.valueOf throw
                // NumberFormatException inside this callback.
                if (!StringUtil.isNullOrEmpty(responseString)) {
                    int code = Integer.valueOf(responseString);
                    if(code==1101){
                      UserCommand.this.finishSuccess();
                    }else{
                      UserCommand.this.failWithData(Integer.valueOf(code));
                    }
                } else {
                  // An empty or null body ends the command with a plain failure.
                  UserCommand.this.finishFail();
                }
            }
        });
    }
}
