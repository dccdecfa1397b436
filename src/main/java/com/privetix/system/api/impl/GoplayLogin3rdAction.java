/*
 * Starts third-party sign-in for Facebook, Twitter or Google, and handles sign-out, based on
 * platform type codes. login3rd picks a lazily created loginer for the code and gives it an
 * OnloginListener. On success the listener stores the returned token with its expiry in that
 * platform's account and posts Logined3rdEvent; on failure it posts LoginFail3rdEvent.
 * notifyResult asks the server to unbind the account when given a result, then clears the local
 * token through logoutByType, which posts Logout3rdEvent only if a token was actually held. The
 * code-to-platform mapping is repeated in every switch, and all copies must be kept in step.
 */
package com.privetix.system.api.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.privetix.framework.beans.net.HttpPrivetixJsonResponseHandler;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.mvc.Bus;
import com.privetix.system.api.ILogin3rd;
import com.privetix.system.beans.account3rd.IAccount3rd;
import com.privetix.system.beans.loginer.ILoginerOnly3rd;
import com.privetix.system.event.LoginFail3rdEvent;
import com.privetix.system.event.Logined3rdEvent;
import com.privetix.system.event.Logout3rdEvent;
import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class GoplayLogin3rdAction implements ILogin3rd {

    @Inject
    IAccount3rd facebookAccount;
    @Inject
    IAccount3rd twitterAccount;
    @Inject
    IAccount3rd googleAccount;

    @Inject
    Lazy<ILoginerOnly3rd> facebookLoginer;

    @Inject
    Lazy<ILoginerOnly3rd> twitterLoginer;

    @Inject
    Lazy<ILoginerOnly3rd> googleLoginer;

    @Inject
    IHttpRequestClient httpClient;

    @Inject
    public GoplayLogin3rdAction() {

    }

    @Override
    public ICancelable login3rd(int type, String key, Activity theActivity) {
        // An unknown type leaves loginer null, so no login is started and null is returned to the
        // caller.
        ILoginerOnly3rd loginer = null;
        // platform types: 1 = Facebook, 4 = Twitter, 2 and 8 = Google
        switch (type) {
            case 1:
                // Calling get on the Lazy creates the loginer on first use and reuses it
                // afterwards.
                loginer = facebookLoginer.get();
                break;
            case 4:
                loginer = twitterLoginer.get();
                break;
            case 2:
            case 8:
                loginer = googleLoginer.get();
                break;
        }
        if (loginer != null)
            loginer.login(theActivity, key, new OnloginListener(type));
        // The loginer doubles as the ICancelable handle, so the caller can cancel the login it
        // started.
        return loginer;
    }

    @Override
    public void notifyResult(int type, String result) {
        // An empty or null result skips the server call and only clears the local token.
        if (TextUtils.isEmpty(result)) {
            logoutByType(type);
        } else {
            String url = "https://www.app.example/api/token/";
            switch (type) {
                case 1:
                    // For example, type 1 with result abc appends facebook?bid=abc&unbind=1 to the
                    // base URL.
                    url = url + "facebook" + "?bid=" + result + "&unbind=1";
                    break;
                case 4:
                    url = url + "twitter" + "?bid=" + result + "&unbind=1";
                    break;
                case 2:
                case 8:
                    url = url + "google" + "?bid=" + result + "&unbind=1";
                    break;
            }
            HttpPrivetixJsonResponseHandler responseHandler = new HttpPrivetixJsonResponseHandler(1) {

                @Override
                protected void onJsonSuccess(JSONObject response) {
                    try {
                        // Checks only that the response carries an integer code; a missing or
                        // non-integer code is routed into onJsonFailure.
                        int code = response.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onJsonFailure(e, "", e.toString());
                    }
                }

                @Override
                protected void onJsonFailure(Throwable error, String content, String msg) {

                }
            };
            httpClient.setTimeout(10000);
            httpClient.post(url, responseHandler);
            // The local logout runs as soon as the request is sent, without waiting for the server
            // reply, so the token is cleared whatever the server answers.
            logoutByType(type);
        }
    }

    private void logoutByType(int type) {
        // Starts as true and is set to false when the platform held no token or the type is
        // unknown, so no Logout3rdEvent is posted in those cases.
        boolean isLoged = true;
        switch (type) {
            case 4:
                if (twitterAccount.isLoggedIn()) {
                    twitterAccount.clearToken();
                } else {
                    isLoged = false;
                }
                break;
            case 1:
                if (facebookAccount.isLoggedIn()) {
                    facebookAccount.clearToken();
                } else {
                    isLoged = false;
                }
                break;
            case 2:
            case 8:
                if (googleAccount.isLoggedIn()) {
                    googleAccount.clearToken();
                } else {
                    isLoged = false;
                }
                break;
            default:
                isLoged = false;
                break;
        }
        if (isLoged)
            Bus.post(new Logout3rdEvent(type));
    }

    /**
     * An inner class, so it can reach the outer action's accounts; each instance remembers the
     * platform type it was created for.
     */
    class OnloginListener implements INetWorkTaskListener {

        private int loginType;

        public OnloginListener(int loginType) {
            this.loginType = loginType;
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onSucceeded(List<Cookie> cookies, JSONObject response) {
            try {
                String expires = response.getString("expires");
                long curTime = System.currentTimeMillis();
                // Treats expires as seconds from now. With expires 3600 and a current time of
                // 1,000,000 ms, expiresAt is 1,000,000 + 3,600,000 = 4,600,000 ms.
                long expiresAt = curTime
                        + (1000 * Long.parseLong(expires));
                String token = response.getString("custom");
                switch (loginType) {
                    case 4:
                        twitterAccount.saveToken(token, expiresAt);
                        break;
                    case 1:
                        facebookAccount.saveToken(token, expiresAt);
                        break;
                    case 2:
                    case 8:
                        googleAccount.saveToken(token, expiresAt);
                        break;
                }
                Bus.post(new Logined3rdEvent(loginType));
            } catch (JSONException e) {
                e.printStackTrace();
                postLoginFailure(e, "", e.toString(), loginType);
            }
        }

        @Override
        public void onFailed(Throwable error, String result, String msg) {
            // Forwards the loginer's failure details unchanged, tagged with this listener's
            // platform type.
            postLoginFailure(error, result, msg, loginType);
        }

    }

    private void postLoginFailure(Throwable error, String result, String msg, int loginType) {
        Bus.post(new LoginFail3rdEvent(loginType, error, result, msg));
    }

}
