/*
 * Runs account actions as one command whose AccountEvent key picks the action: password, Qq, Wx,
 * Facebook, Google and saved-token login, silent re-login, logout, phone and email registration,
 * verify codes and captcha. execute() dispatches on that key to a method that either hands the
 * work to the injected login or register bean or posts directly through the HTTP client. Most
 * asynchronous callbacks end the command through finishSuccess, finishWithData or failWithError.
 * Every successful login or registration converges on saveLoginState, which marks the shared
 * Account logged in, writes credentials to the "account" preferences and posts a success event on
 * the Bus. Login failures go through onLoginFailed or failWithError.
 */
package com.privetix.paidashi.application.command;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.IRequestHandle;
import com.privetix.framework.beans.net.IRequestParams;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.StringUtil;
import com.privetix.paidashi.application.beans.login.ILoginBean;
import com.privetix.paidashi.application.beans.login.ILoginResponse;
import com.privetix.paidashi.application.beans.register.AbsRegisterResponse;
import com.privetix.paidashi.application.beans.register.IRegisterBean;
import com.privetix.paidashi.application.event.AccountEvent;
import com.privetix.paidashi.controller.module.command.AccountCommandModule;
import com.privetix.paidashi.domain.Account;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.cookie.ICookieManager;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCommand extends InjectingCommand{

    /**
     * These login-type codes are stored as lastLoginType and compared in autoLogin and
     * saveLoginState. The switch in saveLoginState also compares them with the platform int stored
     * under goplay_auto_login, so they have to agree with whatever writes that value.
     */
    private static final int LOGIN_BY_USERNAME = 1;
    private static final int LOGIN_BY_BID = 2;
    private static final int LOGIN_BY_FB = 2;
    private static final int LOGIN_BY_WX = 3;
    private static final int LOGIN_BY_TWITTER = 4;
    private static final int LOGIN_BY_GOOGLE = 8;


    /**
     * The injected fields are package-visible so AccountCommand$$InjectAdapter can assign them
     * directly after construction, and none of them is set while the constructor runs.
     */
    @Inject
    IHttpRequestClient httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    ICookieManager cookieManager;
    @Inject
    Account account;
    /**
     * These preferences hold the persisted login state, including the lastLoginType and
     * lastLoginTime that restoreSession and saveLoginState read and write.
     */
    @Inject
    @Named("account")
    SharedPreferences preferences;
    @Inject
    ILoginBean loginBean;
    @Inject
    IRegisterBean registerBean;
    @Inject
    Context context;


    private IRequestHandle requestHandle;

    @Override
    protected List<Object> createModules() {
        // AccountCommandModule is added ahead of the superclass's modules, so this command's graph
        // includes both sets.
        List<Object> list = new ArrayList<>();
        list.add(new AccountCommandModule());
        list.addAll(super.createModules());
        return list;
    }

    @Override
    protected void execute() {
        // The request is cast without a check, so any other event type throws ClassCastException
        // here. A key that matches no branch falls through and nothing is called.
        AccountEvent accountEvent=(AccountEvent) request;
        if("AccountEvent_login".equals(accountEvent.getKey())){
            Bundle data = (Bundle) accountEvent.getData();
            // The Bundle values are trimmed inside loginWithAccount, so a Bundle missing "account"
            // or "password" fails there with a NullPointerException.
            loginByAccount(data.getString("account"),data.getString("password"));
        }else if("AccountEvent_register_phone".equals(accountEvent.getKey())){
            Bundle data = (Bundle) accountEvent.getData();
            registerByPhone(data.getString("account"),
                    data.getString("nickname"),
                    data.getString("password"),
                    data.getString("verifyCode"));
        }else if("AccountEvent_register_verify_code".equals(accountEvent.getKey())){
            Bundle data = (Bundle) accountEvent.getData();
            // This key reads the same Bundle fields as phone registration, but only account and
            // verifyCode reach the register bean.
            registerWithVerifyCode(data.getString("account"),
                    data.getString("nickname"),
                    data.getString("password"),
                    data.getString("verifyCode"));
        }else if("AccountEvent_register_email".equals(accountEvent.getKey())){
            Bundle data = (Bundle) accountEvent.getData();
            registerByEmail(data.getString("account"),data.getString("password"),data.getString("nickname"));
        }else if("AccountEvent_login_qq".equals(accountEvent.getKey())){
            Bundle data = (Bundle) accountEvent.getData();
            loginWithQq(data.getString("openid_qq"),data.getString("token_qq"));
        }else if("AccountEvent_login_wx".equals(accountEvent.getKey())){
            Bundle data = (Bundle) accountEvent.getData();
            loginWithWx(data.getString("openid_wx"),data.getString("token_wx"));
        }else if("AccountEvent_logout".equals(accountEvent.getKey())){
            logout();
        }else if("AccountEvent_autoLogin".equals(accountEvent.getKey())){
            autoLogin();
        }else if("AccountEvent_getVerifyCode".equals(accountEvent.getKey())){
            // For both verify-code keys the event data is the phone number string itself, not a
            // Bundle.
            String mobile=(String)accountEvent.getData();
            requestVerifyCode(mobile);
        }else if("AccountEvent_sendVerifyCode".equals(accountEvent.getKey())){
            String mobile=(String)accountEvent.getData();
            sendVerifyCode(mobile);
        }else if("AccountEvent_get_captcha".equals(accountEvent.getKey())){
            requestCaptcha();
        }
        else if("login_facebook".equals(accountEvent.getKey())){
            // Facebook and Google events carry either an SDK object (AccessToken or
            // GoogleSignInAccount) for a fresh sign-in, or an Account holding stored platform
            // credentials for re-login. Data of any other type is cast to Account and throws
            // ClassCastException.
            if(accountEvent.getData() instanceof AccessToken){
                loginWithFacebookToken((AccessToken)accountEvent.getData());
            }else{
                loginWithFacebookAccount((Account) accountEvent.getData());
            }
        }
        else if("login_google".equals(accountEvent.getKey())){
            if(accountEvent.getData() instanceof GoogleSignInAccount){
                loginWithGoogleSdk((GoogleSignInAccount)accountEvent.getData());
            }else{
                loginWithGoogleAccount((Account) accountEvent.getData());
            }
        }
        else if("login_token".equals(accountEvent.getKey())){
            loginWithToken();
        }
    }

    /**
     * 网页登录（Twitter，无 Play 服务时的 Google）之后，用系统层保存的 token 登录
     */
    private void loginWithToken() {
        // Reads platform, token and provider from the "goplay_auto_login" preferences, defaulting
        // token and provider to null and platform to 0 when nothing is stored.
        final int platform = SharedPreferencesHelper.getInt(context, "goplay_auto_login", "platform", 0);
        IRequestParams requestParams = requestParamsFactory.create(
                "custom", SharedPreferencesHelper.getString(context, "goplay_auto_login", "token", null),
                "provider", SharedPreferencesHelper.getString(context, "goplay_auto_login", "provider", null));
        httpClient.post("https://www.service.example/app/api/userinfo", requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                try {
                    // Any reply that reaches onSuccess counts as a login and the "data" object
                    // updates the Account. Only a JSONException from updateFromJson turns it into
                    // a failure, reported with an empty code.
                    account.updateFromJson(json.optJSONObject("data"));
                    account.setLastLoginTime(System.currentTimeMillis());
                    // The stored platform doubles as the login type. For example, platform 4
                    // persists no credentials in saveLoginState but still posts the
                    // login_by_twitter_succ statistic.
                    account.setLastLoginType(platform);
                    saveLoginState(platform);
                } catch (JSONException e) {
                    failWithError("", e.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, String code, String errorMsg) {
                failWithError(code, errorMsg);
            }
        });
    }

    private void loginWithGoogleSdk(final GoogleSignInAccount googleAccount) {
        IRequestParams requestParams = requestParamsFactory.create();
        // Sends the server auth code and the Google account id with identifier "google". Here
        // expire is a fixed literal, whereas loginWithGoogleAccount sends the stored expiry.
        requestParams.put("code", googleAccount.getServerAuthCode());
        requestParams.put("expire", 666);
        requestParams.put("uid", googleAccount.getId());
        requestParams.put("identifier", "google");
        httpClient.post("https://www.login-service.example/oauth/sdk/google", requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                // A "code" of 0 means success, and any other code fails the command with that code
                // and the whole JSON as the message. Because optInt returns 0 when the key is
                // absent, a reply without "code" also counts as success.
                if (json.optInt("code") == 0) {
                    try {
                        JSONObject data = json.optJSONObject("data");
                        account.updateFromJson(data);
                        // The Google id and auth code are set on the injected Account before
                        // saveLoginState, so its Google branch writes them to preferences.
                        account.setOpenidGg(googleAccount.getId());
                        account.setTokenGg(googleAccount.getServerAuthCode());
                        account.setLoggedIn(true);
                        account.setLastLoginTime(System.currentTimeMillis());
                        account.setLastLoginType(LOGIN_BY_GOOGLE);
                        saveLoginState(LOGIN_BY_GOOGLE);
                    } catch (JSONException e) {
                        failWithError("", e.toString());
                    }

                } else {
                    failWithError(String.valueOf(json.optInt("code")), json.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, String responseString, String errorMsg) {
                Log.e("login google 1","on Fail");
                failWithError(responseString, errorMsg);
            }
        });
    }

    /**
     * The parameter shadows the injected account field, so inside the callback updateFromJson and
     * the login flags land on the passed Account, while saveLoginState persists from the injected
     * one. A non-zero code or an HTTP failure here does not call failWithError.
     */
    private void loginWithGoogleAccount(final Account account) {
        IRequestParams requestParams = requestParamsFactory.create();
        requestParams.put("code", account.getTokenGg());
        long expires = account.getExpires();
        requestParams.put("expire", expires);
        requestParams.put("uid", account.getOpenidGg());
        requestParams.put("identifier", "google");
        httpClient.post("https://www.login-service.example/oauth/sdk/google", requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") == 0) {
                    try {
                        JSONObject data = json.optJSONObject("data");
                        account.updateFromJson(data);
                        account.setLoggedIn(true);
                        account.setLastLoginTime(System.currentTimeMillis());
                        account.setLastLoginType(LOGIN_BY_GOOGLE);
                        saveLoginState(LOGIN_BY_GOOGLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            protected void onFailure(Throwable e, String responseString, String errorMsg) {
                Log.e("login google 2","on Fail");
            }
        });
    }


    private void loginWithFacebookToken(final AccessToken accessToken) {
        IRequestParams requestParams = requestParamsFactory.create();
        final String code = accessToken.getToken();
        final String uid = accessToken.getUserId();
        // The expiry is the token's expiry Date converted to epoch milliseconds. The three values
        // are captured as finals so the callback can copy them onto the Account once the server
        // accepts the login.
        final long expires = accessToken.getExpires().getTime();
        requestParams.put("code", code);
        requestParams.put("expire", expires);
        requestParams.put("uid", accessToken.getUserId());
        requestParams.put("identifier", "facebook");
        httpClient.post("https://www.login-service.example/oauth/sdk/facebook", requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") == 0) {
                    try {
                        JSONObject data = json.optJSONObject("data");
                        account.updateFromJson(data);
                        // Expiry, user id and token are set before saveLoginState so its Facebook
                        // branch writes them under "expires", "openid_fb" and "token_fb".
                        account.setExpires(expires);
                        account.setOpenidFb(uid);
                        account.setTokenFb(code);

                        account.setLoggedIn(true);
                        account.setLastLoginTime(System.currentTimeMillis());
                        account.setLastLoginType(LOGIN_BY_FB);
                        saveLoginState(LOGIN_BY_FB);
                    } catch (JSONException e) {
                        failWithError("", e.toString());
                    }

                }
            }

            @Override
            protected void onFailure(Throwable e, String responseString, String errorMsg) {
                // An HTTP failure is reported through failWithError and also posts
                // AccountEvent_loginFail, so Bus listeners hear about it as they would from
                // onLoginFailed.
                failWithError(responseString, errorMsg);
                Bus.post(new AccountEvent("AccountEvent_loginFail"));
            }
        });

    }

    /**
     * As in loginWithGoogleAccount, the parameter shadows the field: the callback updates the
     * passed Account, while saveLoginState reads from the injected one.
     */
    private void loginWithFacebookAccount(final Account account) {
        IRequestParams requestParams = requestParamsFactory.create();
        requestParams.put("code", account.getTokenFb());
        long expires = account.getExpires();
        requestParams.put("expire", expires);
        requestParams.put("uid", account.getOpenidFb());
        requestParams.put("identifier", "facebook");
        httpClient.post("https://www.login-service.example/oauth/sdk/facebook", requestParams, new HttpPrivetixJsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") == 0) {
                    try {
                        JSONObject data = json.optJSONObject("data");
                        account.updateFromJson(data);
                        account.setLoggedIn(true);
                        account.setLastLoginTime(System.currentTimeMillis());
                        account.setLastLoginType(LOGIN_BY_FB);
                        saveLoginState(LOGIN_BY_FB);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            protected void onFailure(Throwable e, String responseString, String errorMsg) {

            }
        });

    }


    private void loginByAccount(String account, String password) {
        loginWithAccount(account,password,false);
    }

    /**
     * 使用纯账号密码登录
     */
    private void loginWithAccount(final String account, final String password, final boolean silent) {
        // Both strings are trimmed before the bean call, so a null account or password throws
        // here. The command's looper is passed to the bean together with the callback.
        loginBean.login(account.trim(), password.trim(), getLooper(), new ILoginResponse() {

            @Override
            public void onSuccess(JSONObject data) {
                // The username branch of saveLoginState writes account, password, username and
                // token from the injected Account, so those values must already be on it when this
                // runs.
                saveLoginState(LOGIN_BY_USERNAME);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                int code = -1;
                try {
                    // A non-numeric error code leaves code at -1. For example, in silent mode "12"
                    // reaches onLoginFailed, while "5" or "abc" is dropped and the command is
                    // neither finished nor failed.
                    code = Integer.parseInt(errorCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //静默自动登录时，只有错误码为12才通知登录失败
                if (!silent || code == 12) {
                    onLoginFailed(errorCode, errorMessage, LOGIN_BY_USERNAME);
                }
            }
        });
    }
    private void loginWithQq(final String openid, final String token){
        // This is the non-silent entry point; autoLogin calls loginWithQqSilently directly with
        // silent set to true.
        loginWithQqSilently(openid, token,false);
    }
    private void loginWithQqSilently(final String openid, final String token, final boolean silent){
        loginBean.loginByQqTypeTwo(openid, token, getLooper(),new ILoginResponse() {

            @Override
            public void onSuccess(JSONObject data) {
                saveLoginState(LOGIN_BY_BID);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                int code = -1;
                try {
                    code = Integer.parseInt(errorCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                //静默自动登录时，只有错误码为12才通知登录失败
                if (!silent || code == 12) {
                    onLoginFailed(errorCode, errorMessage, LOGIN_BY_BID);
                }
            }
        });
    }
    private void loginWithWx(final String openid, final String token){
        // Wx login goes through the bean's loginByQqTypeThree and has no silent variant, so every
        // failure reaches onLoginFailed.
        loginBean.loginByQqTypeThree(openid, token, getLooper(),new ILoginResponse() {
            @Override
            public void onSuccess(JSONObject data) {
                saveLoginState(LOGIN_BY_WX);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                onLoginFailed(errorCode, errorMessage, LOGIN_BY_WX);
            }
        });

    }
    private void autoLogin(){
        // Replays the previous login from the Account's stored credentials. Only two type values
        // are handled, and any other type, or missing credentials, returns without finishing the
        // command.
        int lastLoginType = account.getLastLoginType();
        if(lastLoginType==LOGIN_BY_USERNAME){
            String accountName = account.getAccount();
            String passwd = account.getPassword();
            // The username branch needs both values non-empty, while the other branch checks only
            // for null, so empty strings there still start a login.
            if(!StringUtil.isNullOrEmpty(accountName) && !StringUtil.isNullOrEmpty(passwd)) {
                // restoreSession runs before the network call, so the Account may already report
                // logged in while the silent login is still in flight.
                restoreSession();
                loginWithAccount(accountName, passwd, true);
            }
        }else if(lastLoginType==LOGIN_BY_BID){
            String qopenid = account.getOpenidQq();
            String qtoken = account.getTokenQq();
            if(qopenid!=null&&qtoken!=null){
                restoreSession();
                loginWithQqSilently(qopenid,qtoken,true);
            }
        }


    }

    private void restoreSession() {
        // The 604800000 ms window is 7 × 24 × 3600 × 1000, which is seven days. A login three days
        // ago sets the Account logged in, while one eight days ago or a missing value (0) leaves
        // the flag as it was.
        long lastLoginTime=preferences.getLong("lastLoginTime",0L);
        if(lastLoginTime>0L && System.currentTimeMillis()-lastLoginTime<604800000L){
            //has not exceeded a week, go ahead to restore session
            account.setLoggedIn(true);
        }
    }
    private void saveLoginState(int loginType){
        // Cookies are synced from the HTTP client and the Account is marked logged in before
        // anything is persisted, for every login type.
        cookieManager.syncFromClient();
        account.setLoggedIn(true);
        // Only three type values write credentials. Each of them stores the username as "bid", the
        // token as "thumb", and lastLoginType, while the username and Google branches also store
        // the lastLoginTime that restoreSession checks.
        if(loginType==LOGIN_BY_USERNAME){
            preferences.edit().putString("account",account.getAccount())
                    .putString("password",account.getPassword())
                    .putString("bid",account.getUsername())
                    .putString("thumb",account.getToken())
                    .putInt("lastLoginType",loginType)
                    .putLong("lastLoginTime",System.currentTimeMillis())
                    .apply();
        }
        else if(loginType==LOGIN_BY_FB){
            preferences.edit().putString("openid_fb",account.getOpenidFb())
                    .putString("token_fb",account.getTokenFb())
                    .putLong("expires",account.getExpires())
                    .putString("bid",account.getUsername())
                    .putString("thumb",account.getToken())
                    .putInt("lastLoginType",loginType)
                    .putLong("lastLoginTime",System.currentTimeMillis())
                    .putString("idolCount",account.getIdolCount())
                    .apply();
        }
        else if(loginType==LOGIN_BY_GOOGLE){
            preferences.edit().putString("openid_gg",account.getOpenidGg())
                    .putString("token_gg",account.getTokenGg())
                    .putLong("expires",account.getExpires())
                    .putString("bid",account.getUsername())
                    .putString("thumb",account.getToken())
                    .putInt("lastLoginType",loginType)
                    .putString("idolCount",account.getIdolCount())
                    .putLong("lastLoginTime",System.currentTimeMillis())
                    .apply();
        }

        // The statistic comes from the platform stored under goplay_auto_login, not from
        // loginType, and any other stored value posts no statistic.
        int thirdLoginState = SharedPreferencesHelper.getInt(context, "goplay_auto_login", "platform", 0);
        switch (thirdLoginState) {
            case LOGIN_BY_FB:
                //facebook登录成功
                Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_facebook_succ"));
                break;
            case LOGIN_BY_GOOGLE:
                //google登录成功
                Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_google_succ"));
                break;
            case LOGIN_BY_TWITTER:
                //twitter登录成功
                Bus.post(new StatisticsEvent("onStatisticsEvent", "login_by_twitter_succ"));
                break;
        }

        // finishSuccess runs before AccountEvent_loginSuccess is posted on the Bus.
        finishSuccess();
        Bus.post(new AccountEvent("AccountEvent_loginSuccess"));
    }

    private void onLoginFailed(String errorCode,String errorMessage,int loginType){
        // Keeps the account name but writes an empty password, clears username, token and Qq
        // credentials, and records the failed loginType. lastLoginTime is left unchanged.
        preferences.edit().putString("account",account.getAccount())
                .putString("password","")
                .putString("bid",null)
                .putString("thumb",null)
                .putString("token_qq",null)
                .putString("openid_qq",null)
                .putInt("lastLoginType",loginType)
                .apply();
        failWithError(errorCode,errorMessage);
        Bus.post(new AccountEvent("AccountEvent_loginFail"));
    }

    /**
     * Only checks the verify code against the phone number, ignoring nickname and password, and
     * returns the raw response as the command's data.
     */
    private void registerWithVerifyCode(String phoneNumber, String nickname, String password, String verifyCode) {
        registerBean.verifyAuthCode(phoneNumber, verifyCode, getLooper(), new AbsRegisterResponse() {
            @Override
            public void onSuccess(JSONObject response) {
                finishWithData(response);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                failWithError(errorCode,errorMessage);
            }
        });

    }

    private void registerByPhone(String phoneNumber, String nickname, String password, String verifyCode) {
        // All four values are trimmed first, so a null Bundle entry throws a NullPointerException
        // here.
        registerBean.registerAccount(phoneNumber.trim(),nickname.trim(),
                password.trim(),verifyCode.trim(),getLooper(),new AbsRegisterResponse() {

            @Override
            public void onSuccess(JSONObject data) {
                // A successful registration is handled as a username login, so saveLoginState
                // persists whatever credentials the injected Account holds.
                onLoginSucceeded(LOGIN_BY_USERNAME);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                onRegisterFailed(errorCode, errorMessage, LOGIN_BY_USERNAME);
            }
        });
    }

    private void requestVerifyCode(String mobie) {
        // Serves the AccountEvent_getVerifyCode key; the command reports only success or failure
        // and carries no data.
        registerBean.checkMobileAvailable(mobie, getLooper(), new AbsRegisterResponse() {
            @Override
            public void onSuccess(JSONObject response) {
                finishSuccess();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                failWithError(errorCode,errorMessage);
            }
        });
    }
    private void sendVerifyCode(String mobie) {
        // Serves AccountEvent_sendVerifyCode through the bean's requestSmsCode, with the same
        // success-or-failure outcome.
        registerBean.requestSmsCode(mobie, getLooper(), new AbsRegisterResponse() {
            @Override
            public void onSuccess(JSONObject response) {
                finishSuccess();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                failWithError(errorCode,errorMessage);
            }
        });
    }
    private void registerByEmail(String email, String password, String nickname) {
        // Email, password and nickname are trimmed, and success is treated as a username login,
        // just as in phone registration.
        registerBean.registerByEmail(email.trim(),password.trim(),nickname.trim(),getLooper(),new AbsRegisterResponse() {
            @Override
            public void onSuccess(JSONObject data) {
                onLoginSucceeded(LOGIN_BY_USERNAME);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                onRegisterFailed(errorCode, errorMessage, LOGIN_BY_USERNAME);
            }
        });
    }

    private void onLoginSucceeded(int loginType) {
        saveLoginState(loginType);
    }
    @Override
    protected void failWithError(String errorCode,String errorMessage){
        if(errorMessage==null||errorMessage.contains("refused")){
            errorMessage=context.getString(R.string.can_not_connect_server);
        }
        if(errorMessage.equals("illegal request")){
            errorMessage=context.getString(R.string.regisiterFailed);
        }else if(errorMessage.equals("illegal type")) {
            errorMessage=context.getString(R.string.regisiterFailed);
        }else if(errorMessage.equals("illegal email")){
            errorMessage=context.getString(R.string.emailFormatError);
        }else if(errorMessage.equals("checkAuthCode fail")){
            errorMessage=context.getString(R.string.checkAuthCodeFail);
        }
        super.failWithError(errorCode,errorMessage);
    }
    /**
     * loginType is unused here, so a registration failure reports the error without touching
     * stored login state.
     */
    private void onRegisterFailed(String errorCode,String errorMessage,int loginType){
        failWithError(errorCode,errorMessage);
    }
    private void logout(){
        // Clears cookies and resets the Account, setting its lastLoginType to 0 so a later
        // autoLogin on it matches neither branch. Stored credentials other than lastLoginType
        // remain in preferences.
        cookieManager.clearCookies();
        account.setLoggedIn(false);
        account.setLastLoginType(0);
        account.setThumb(null);
        preferences.edit().putInt("lastLoginType",0).apply();
        finishSuccess();
        Bus.post(new AccountEvent("AccountEvent_logoutSuccess"));
    }
    @Override
    protected void onCancelled() {
        // Cancels the base command first, then aborts any outstanding request and drops the handle
        // so a second cancel skips that step.
        super.onCancelled();
        if(requestHandle!=null){
            requestHandle.cancel(true);
            requestHandle=null;
        }

    }

    private void requestCaptcha() {
        // The captcha arrives through onCaptcha as raw image bytes, which become the command's
        // data; onSuccess is not overridden here.
        registerBean.fetchCaptcha(getLooper(),new AbsRegisterResponse(){
            @Override
            public void onCaptcha(byte[] image) {
                finishWithData(image);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                failWithError(errorCode,errorMessage);
            }
        });
    }


}
