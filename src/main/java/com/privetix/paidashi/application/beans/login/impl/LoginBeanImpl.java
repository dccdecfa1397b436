/*
 * Performs password and QQ logins against the server. On success it copies the returned user data
 * into the injected shared Account before notifying the caller's ILoginResponse. Each method
 * builds request parameters, posts them with the injected HTTP client, and passes a response
 * handler built with the caller's Looper. The success handlers record the login kind in the
 * Account (1 for password, 2 and 3 for the two QQ variants) along with the current time. Empty
 * credentials, server errors and a response lacking a "user" object all reach the caller through
 * onFailure.
 */
package com.privetix.paidashi.application.beans.login.impl;

import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.encrypt.MD5;
import com.privetix.paidashi.application.beans.login.ILoginBean;
import com.privetix.paidashi.application.beans.login.ILoginResponse;
import com.privetix.paidashi.domain.Account;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBeanImpl implements ILoginBean {

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Account account;

    /**
     * Handle of the most recent password-login request; the QQ login methods do not keep theirs.
     */
    private IRequestHandle requestHandle;

    @Override
    public void login(String account, final String password, Looper looper, final ILoginResponse callback) {

        // Null or empty input fails at once with an empty code and no request is sent. The account
        // is checked before the password, so if both are empty only the account message is
        // reported.
        if (StringUtil.isNullOrEmpty(account)) {
            callback.onFailure("", "帐号不能为空！");
            return;
        }
        if (StringUtil.isNullOrEmpty(password)) {
            callback.onFailure("", "密码不能为空！");
            return;
        }

        // The password is sent only as its MD5 digest; the plain text captured by the handler is
        // what the Account keeps after success.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", MD5.encode(password));
        params.put("encode", "1");
        params.put("nodeal", "1");

        // The shared Account takes the typed name before the request goes out, so it keeps this
        // name even if the login then fails.
        this.account.setAccount(account);

        IRequestParams requestParams = requestParamsFactory.create(params);
        requestHandle = httpClient.post(
                "https://m.videoapp.example/mobile/apps/apps.php?module=login",
                requestParams,
                new HttpPrivetixJsonResponseHandler(looper) {
                    @Override
                    protected void onSuccess(JSONObject response) {
                        try {
                            // A response without a "user" object throws here, before the Account
                            // is changed, and the catch below turns that into a failure.
                            JSONObject userObj = response.getJSONObject("user");
                            LoginBeanImpl.this.account.updateFromJson(userObj);
                            LoginBeanImpl.this.account.setPassword(password);
                            LoginBeanImpl.this.account.setLastLoginTime(System.currentTimeMillis());
                            // Type 1 marks a password login; the QQ methods store 2 and 3 for
                            // their variants.
                            LoginBeanImpl.this.account.setLastLoginType(1);
                            callback.onSuccess(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Goes through this handler's own onFailure, so the caller sees an
                            // empty code and a parse-error message, the same path a server error
                            // takes.
                            onFailure(null,"","解析服务器数据出错！");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String result, String desc) {
                        callback.onFailure(result, desc);
                    }
                }
        );
    }

    @Override
    public void loginByQqTypeTwo(final String openid, final String token, Looper looper, final ILoginResponse callback) {
        // Unlike login, nothing is validated locally, and the module and function names are sent
        // as body parameters alongside the QQ token and openid.
        IRequestParams params = requestParamsFactory.create();
        params.put("module", "qq");
        params.put("func", "appCallback");
        params.put("appId", "YOUR_QQ_APP_ID");
        params.put("access_token", token);
        params.put("openid", openid);

        httpClient.post("http://m.videoapp.example/mobile/apps/apps.php",params,new HttpPrivetixJsonResponseHandler(looper){
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    JSONObject userObj = response.getJSONObject("user");
                    LoginBeanImpl.this.account.updateFromJson(userObj);
                    LoginBeanImpl.this.account.setOpenidQq(openid);
                    LoginBeanImpl.this.account.setTokenQq(token);
                    // Runs after updateFromJson so getUserId reads the id just received. The user
                    // id then serves as the account name, and the stored password is cleared
                    // because a QQ login has none.
                    LoginBeanImpl.this.account.setAccount(LoginBeanImpl.this.account.getUserId());
                    LoginBeanImpl.this.account.setPassword("");
                    LoginBeanImpl.this.account.setLastLoginTime(System.currentTimeMillis());
                    // Type 2 records this QQ variant for the Account.
                    LoginBeanImpl.this.account.setLastLoginType(2);
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(null,"","解析服务器数据出错！");
                }
            }

            @Override
            protected void onFailure(Throwable throwable, String result, String desc) {
                callback.onFailure(result,desc);
            }
        });
    }

    @Override
    public void loginByQqTypeThree(final String openid, final String token, Looper looper, final ILoginResponse callback) {
        // Sends the same request and applies the same Account updates as loginByQqTypeTwo; the
        // only difference is the login type 3 recorded on success.
        IRequestParams params = requestParamsFactory.create();
        params.put("module", "qq");
        params.put("func", "appCallback");
        params.put("appId", "YOUR_QQ_APP_ID");
        params.put("access_token", token);
        params.put("openid", openid);

        httpClient.post("http://m.videoapp.example/mobile/apps/apps.php",params,new HttpPrivetixJsonResponseHandler(looper){
            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    JSONObject userObj = response.getJSONObject("user");
                    LoginBeanImpl.this.account.updateFromJson(userObj);
                    LoginBeanImpl.this.account.setOpenidQq(openid);
                    LoginBeanImpl.this.account.setTokenQq(token);
                    LoginBeanImpl.this.account.setAccount(LoginBeanImpl.this.account.getUserId());
                    LoginBeanImpl.this.account.setPassword("");
                    LoginBeanImpl.this.account.setLastLoginTime(System.currentTimeMillis());
                    LoginBeanImpl.this.account.setLastLoginType(3);
                    callback.onSuccess(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(null,"","解析服务器数据出错！");
                }
            }

            @Override
            protected void onFailure(Throwable throwable, String result, String desc) {
                callback.onFailure(result,desc);
            }
        });
    }
}
