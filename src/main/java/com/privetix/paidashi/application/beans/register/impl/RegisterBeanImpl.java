/*
 * Carries out the registration flow against the server: fetching a captcha image, checking a
 * mobile number, requesting and verifying an SMS code, and creating an account from a mobile
 * number or email. Each step sends its request with the injected HTTP client and forwards the
 * outcome to the caller's IRegisterResponse. Only the two register methods touch the shared
 * Account. On success they build a small user JSON from the response and load it into the Account.
 * They then record the account name, password, current time and login type 1, mirroring what
 * LoginBeanImpl.login stores.
 */
package com.privetix.paidashi.application.beans.register.impl;

import android.os.Looper;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.HttpResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.encrypt.MD5;
import com.privetix.paidashi.application.beans.register.IRegisterBean;
import com.privetix.paidashi.application.beans.register.IRegisterResponse;
import com.privetix.paidashi.domain.Account;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterBeanImpl implements IRegisterBean {

    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Account account;

    @Override
    public void registerAccount(final String mobile, String captcha, final String password, String authCode, Looper looper, final IRegisterResponse callback) {
        // The password travels only as its MD5 digest, as in LoginBeanImpl.login, while the plain
        // text is kept for the Account after success.
        IRequestParams params = requestParamsFactory.create();
        params.put("func", "register");
        params.put("account", mobile);
        params.put("password", MD5.encode(password));
        params.put("gender", 2);
        params.put("encode", "1");
        // The captcha argument is URL-encoded and sent as the nickname. Java always supports
        // UTF-8, so the catch is not reached in practice; if it were, the nickname parameter would
        // simply be left out.
        try {
            params.put("nickname", URLEncoder.encode(captcha,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpClient.post("https://m.videoapp.example/mobile/apps/apps.php?module=register", params,
                new HttpPrivetixJsonResponseHandler(looper) {
                    @Override
                    protected void onSuccess(JSONObject response) {
                        try {
                            // Registration returns no nested user object, so the Account is fed a
                            // JSON built from the top-level bid and nickname fields with an empty
                            // email. A response missing either field throws here, before the
                            // Account changes.
                            JSONObject userObj = new JSONObject();
                            userObj.put("bid", response.getString("bid"));
                            userObj.put("email", "");
                            userObj.put("nickname", response.getString("nickname"));

                            account.updateFromJson(userObj);
                            // The account name is the mobile argument as the caller gave it, not a
                            // value read from the server.
                            account.setAccount(mobile);
                            account.setPassword(password);
                            account.setLastLoginTime(System.currentTimeMillis());
                            account.setLastLoginType(1);
                            callback.onSuccess(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Routes the parse error through this handler's onFailure, which drops
                            // the throwable, so the caller receives only an empty code and a
                            // parse-error message.
                            onFailure(e.getCause(),"","解析服务器数据出错！");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String result, String desc) {
                        callback.onFailure(result, desc);
                    }
                });
    }

    /**
     * The parameters are named email, password, captcha and bound by position to the interface's
     * mobile, password, email. The first becomes both the account name and the stored email, and
     * the third is sent URL-encoded as the nickname.
     */
    @Override
    public void registerByEmail(final String email, final String password, String captcha, Looper looper, final IRegisterResponse callback) {
        IRequestParams params = requestParamsFactory.create();
        params.put("func", "register");
        params.put("account", email);
        params.put("password", MD5.encode(password));
        params.put("gender", 2);
        params.put("encode", "1");
        try {
            params.put("nickname", URLEncoder.encode(captcha,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpClient.post("https://m.videoapp.example/mobile/apps/apps.php?module=register", params,
                new HttpPrivetixJsonResponseHandler(looper) {
                    @Override
                    protected void onSuccess(JSONObject response) {
                        try {
                            JSONObject userObj = new JSONObject();
                            userObj.put("bid", response.getString("bid"));
                            userObj.put("email", email);
                            userObj.put("nickname", response.getString("nickname"));

                            account.updateFromJson(userObj);
                            account.setAccount(email);
                            account.setPassword(password);
                            account.setLastLoginTime(System.currentTimeMillis());
                            account.setLastLoginType(1);
                            callback.onSuccess(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(e.getCause(),"","解析服务器数据出错！");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String result, String desc) {
                        callback.onFailure(result, desc);
                    }
                });
    }

    @Override
    public void checkMobileAvailable(String mobile, Looper looper, final IRegisterResponse callback) {
        // An invalid number is rejected locally with an empty code, and no request is sent.
        if (!StringUtil.isValidPhoneNumber(mobile)) {
            callback.onFailure("", "手机号码填写不正确！");
            return;
        }
        IRequestParams requestParams = requestParamsFactory.create();

        // The number is wrapped as a JSON string under the metadata key; a number N is sent as
        // metadata={"mobile":"N"}.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        requestParams.put("metadata", new JSONObject(map).toString());
        httpClient.post("http://m.videoapp.example/bus/urs/usercheck.php", requestParams, new HttpPrivetixJsonResponseHandler(looper) {
            @Override
            protected void onSuccess(JSONObject response) {
                // The server's JSON reaches the caller unchanged, so reading whether the number is
                // free is left to the caller.
                callback.onSuccess(response);
            }

            @Override
            protected void onFailure(Throwable throwable, String result, String desc) {
                callback.onFailure(result, desc);
            }
        });
    }

    @Override
    public void requestSmsCode(String mobile, Looper looper, final IRegisterResponse callback) {
        // Posts the number with the signup template name. Whatever JSON comes back is handed to
        // the caller without inspection, and the Account is not touched.
        IRequestParams params = requestParamsFactory.create();
        params.put("mobile",mobile);
        params.put("temp","signup");

        httpClient.post("http://m.videoapp.example/app/www/apps/ums.php",params,new HttpPrivetixJsonResponseHandler(looper){
            @Override
            protected void onSuccess(JSONObject response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onFailure(Throwable throwable, String result, String desc) {
                callback.onFailure(result,desc);
            }
        });
    }

    @Override
    public void verifyAuthCode(String mobile, String capture, Looper looper, final IRegisterResponse callback) {
        // Sends the number as account and the SMS code as authCode, with func index. The caller
        // gets the server's JSON unchanged and must read the result from it.
        IRequestParams params = requestParamsFactory.create();
        params.put("account",mobile);
        params.put("authCode",capture);
        params.put("func","index");

        httpClient.post("http://m.videoapp.example/mobile/apps/apps.php?module=register",params,new HttpPrivetixJsonResponseHandler(looper){
            @Override
            protected void onSuccess(JSONObject response) {
                callback.onSuccess(response);
            }

            @Override
            protected void onFailure(Throwable throwable, String result, String desc) {
                callback.onFailure(result,desc);
            }
        });
    }

    @Override
    public void fetchCaptcha(Looper looper, final IRegisterResponse callback) {
        // Uses the raw byte handler rather than the JSON one because the body is an image. It is a
        // GET with no parameters, and the looper argument is not passed to this handler.
        httpClient.get("http://m.videoapp.example/app/www/common/captcha.php",
                new HttpResponseHandler() {

                    @Override
                    protected void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] captcha) {
                        callback.onCaptcha(captcha);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Any failure becomes code "-1" with a fixed message; the status code,
                        // headers, body and throwable are all dropped.
                        callback.onFailure("-1", "获取校验码失败");
                    }
                });
    }

}
