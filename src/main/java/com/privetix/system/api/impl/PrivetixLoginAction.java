/*
 * Logs the user in by account and password, by Android ID, by stored token or through a
 * third-party platform. Each mode uses a lazily obtained loginer plus an OnloginListener that
 * carries the mode and credentials. On success the listener hands the response fields to
 * onLoginSuccess, which updates the account, shared values and cookies, saves what autoLogin needs
 * under privetix_auto_login, and posts LoginedEvent on the Bus; failures post LoginFailEvent.
 * autoLogin reads the saved login_type and replays the matching login.
 */
package com.privetix.system.api.impl;

import android.app.Activity;
import android.content.Context;

import com.privetix.framework.helper.AndroidIdHelper;
import com.privetix.framework.helper.IMSIhelper;
import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.event.LoginFailEvent;
import com.privetix.system.event.LoginedEvent;
import com.privetix.system.exception.IMSIchangedException;
import com.privetix.system.interf.ICancelable;
import com.privetix.system.module.QualifierPlatform;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivetixLoginAction implements ILogin {

	/**
	 * Fields are injected only after this constructor returns, so nothing here may use them.
	 */
	@Inject
	public PrivetixLoginAction() {
	}

    /**
     * Package-private so the generated adapter can assign it, as is every injected field below.
     */
    @Inject
	IPrivetixAccount accountManager;
    @Inject
    IAppshare appShare;
	@Inject
	Context context;

    @Inject
    Lazy<ILoginer> loginerLazy;

    @Inject
    Lazy<ILoginerByAndroidId> androidIdLoginerLazy;

    /**
     * The three third-party loginers share one type and are told apart by the platform qualifier.
     */
    @Inject
    @QualifierPlatform.facebook
    Lazy<ILoginerBy3rd> facebookLoginerLazy;

    @Inject
    @QualifierPlatform.twitter
    Lazy<ILoginerBy3rd> twitterLoginerLazy;

    @Inject
    @QualifierPlatform.google
    Lazy<ILoginerBy3rd> googleLoginerLazy;

    @Inject
    Lazy<ILoginerByToken> tokenLoginerLazy;

    @Inject
    ICookieManager cookieManager;


	@Override
	public ICancelable loginByPlatform(int loginType, Activity activity) {
		// loginType is used directly as the platform code, so only 2, 4 or 8 start a login; any
		// other value returns null.
		return startThirdPartyLogin(loginType, activity);
	}

	/**
	 * Account登陆
	 * 
	 * @param account
	 * @param pwd
	 */
	public ILoginer loginByAccount(CharSequence account, CharSequence pwd) {
        // Listener flags: no IMSI check, not third-party, login type 1. Account and password are
        // kept as strings so that they can be saved for autoLogin after success.
        ILoginer loginer =  loginerLazy.get();
        // 登录方式 1：账号登录
        OnloginListener listener = new OnloginListener(false, false, 1, 0,
                account == null ? null : account.toString(),
                pwd == null ? null : pwd.toString(), null, null);
        loginer.login(account, pwd, listener);
        return loginer;
	}

	/**
	 * android id 登陆
	 * 
	 * @param pwd
	 */
	public ILoginerByAndroidId loginByAndroidId(CharSequence pwd) {
        // Sets androidIdLogin so that onLoginSuccess runs the IMSI check. No credentials are kept,
        // and autoLogin later calls this with a null password.
        ILoginerByAndroidId loginer = androidIdLoginerLazy.get();
        // 登录方式 2：android id登录
        OnloginListener listener = new OnloginListener(true, false, 2, 0, null, null,
                null, null);
        loginer.login(AndroidIdHelper.getAndroidId(context), pwd, listener);
        return loginer;
	}

	/**
	 * token登陆
	 * 
	 * @param platform
	 * @param token
	 * @param password
	 */
	public ILoginerByToken loginByToken(int platform, CharSequence token,
			CharSequence password) {
        // The password travels in the listener's provider slot and is saved under the provider
        // key, which autoLogin passes back as the password. Provider or custom values in the
        // response replace it and the token.
        ILoginerByToken loginByToken = tokenLoginerLazy.get();
        // 登录方式 3：token登录
        OnloginListener listener = new OnloginListener(false, false, 3, platform, null, null,
                token == null ? null : token.toString(),
                password == null ? null : password.toString());
        loginByToken.login(token, password, listener);
        return loginByToken;
	}

	/**
	 * 第三方登陆
	 * 
	 * @param platform 2：facebook 4：twitter 8：google
	 */
	public ILoginerBy3rd startThirdPartyLogin(int platform, Activity activity) {
		ILoginerBy3rd loginer = null;
		// Platform codes: 2 selects the facebook loginer, 4 twitter and 8 google. Any other code
		// leaves loginer null and returns null without a login.
		if (platform == 2) {
            loginer = facebookLoginerLazy.get();
		} else if (platform == 4) {
            loginer = twitterLoginerLazy.get();
		} else if (platform == 8) {
            loginer = googleLoginerLazy.get();
		}

		if (loginer != null) {
            // Login type 3 with thirdPartyLogin set: on success cookies are synced to the client
            // and platform, token and provider are saved, so autoLogin later replays it as a token
            // login.
            loginer.login(activity,new OnloginListener(false, true, 3, platform, null, null, null, null));
		}

		return loginer;
	}

	@Override
	public ICancelable autoLogin() {
        // The default 0 means no saved login, and autoLogin returns null. The keys read here match
        // those written in onLoginSuccess.
        int loginType = SharedPreferencesHelper.getInt(context, "privetix_auto_login", "login_type", 0);
		if (loginType == 1) {
            return loginByAccount(SharedPreferencesHelper.getString(context,"privetix_auto_login","account",null),
                    SharedPreferencesHelper.getString(context,"privetix_auto_login","pwd",null));
		} else if (loginType == 2) {
			return loginByAndroidId(null);
		} else if (loginType == 3) {
            return loginByToken(SharedPreferencesHelper.getInt(context,
                    "privetix_auto_login",
                    "platform",
                    0),SharedPreferencesHelper.getString(context,
                    "privetix_auto_login",
                    "token", null),SharedPreferencesHelper.getString(context,
                    "privetix_auto_login",
                    "provider", null));
		}
		return null;
	}

	private void onLoginSuccess(boolean androidSuccess, boolean hadChangePwd,
			boolean is3rdloginer, String bid, String uid, String nick,
			String avater, List<Cookie> cookies, int loginType, int platform,
			String account, String pwd, String token, String provider,
			int vipstatus) {
		// An Android ID login on a device whose IMSI differs from the cached one becomes a failure
		// before any account data or preferences are written.
		if (androidSuccess && isImsiChanged()) {
			onLoginFail(new IMSIchangedException("imsi was cheanged"),
					"", "imsi was cheanged");
			return;
		}

        accountManager.setAccountInfo(bid,uid,nick,avater,vipstatus);
        // Caches the current IMSI and the bid; isImsiChanged compares against this IMSI on a later
        // Android ID login.
        appShare.put("i", IMSIhelper.getImsi(context));
        appShare.put("b", bid);
		// 第三方登录与其他登录分别保存cookie
		if (is3rdloginer) {
            // Third-party logins push cookies to the client; the other modes pull them from it.
            cookieManager.syncToClient();
		} else {
            cookieManager.syncFromClient();
		}

        // Only what each mode needs is written: type 1 saves account and password, type 2 only the
        // type, type 3 platform, token and provider.
        if (loginType == 1) {
            SharedPreferencesHelper.putInt(context,"privetix_auto_login", "login_type",
                    loginType);
            SharedPreferencesHelper.putString(context,"privetix_auto_login","pwd",
                    pwd);
            SharedPreferencesHelper.putString(context,"privetix_auto_login","account",
                    account);
        } else if (loginType == 2) {
            SharedPreferencesHelper.putInt(context,
                    "privetix_auto_login",
                    "login_type",
                    loginType);
        } else if (loginType == 3) {
            SharedPreferencesHelper.putInt(context,
                    "privetix_auto_login",
                    "login_type",
                    loginType);
            SharedPreferencesHelper.putInt(context,
                    "privetix_auto_login",
                    "platform",
                    platform);
            SharedPreferencesHelper.putString(context,
                    "privetix_auto_login",
                    "token", token);
            SharedPreferencesHelper.putString(context,
                    "privetix_auto_login",
                    "provider",
                    provider);
        }
		// hadChangePwd carries the negated modified_pwd flag from the response.
		LoginedEvent event = new LoginedEvent(hadChangePwd);
		Bus.post(event);
	}

	private void onLoginFail(Throwable throwable, String code, String message) {
		LoginFailEvent event = new LoginFailEvent(throwable, code, message);
		Bus.post(event);
	}

	private boolean isImsiChanged() {
		String imsi = IMSIhelper.getImsi(context);
		// A missing current IMSI never counts as a change. A missing cached IMSI is stored now and
		// also counts as unchanged.
		if (imsi == null) {
			return false;
		} else {
			String cacheImsi = appShare.get("i");
			if (cacheImsi == null) {
                appShare.put("i", imsi);
				return false;
			} else if (!imsi.equals(cacheImsi)) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Carries one login call's mode and credentials to the callback; token and porvider may be
	 * replaced by response values.
	 */
	private class OnloginListener implements INetWorkTaskListener {
		private boolean androidIdLogin;
		private boolean thirdPartyLogin;
		private int loginType;
		private int platform;
		private String account;
		private String pwd;
		private String token;
		private String porvider;

		public OnloginListener(boolean androidIdLogin, boolean thirdPartyLogin,
				int loginType, int platform, String account, String pwd,
				String token, String porvider) {
			super();
			this.androidIdLogin = androidIdLogin;
			this.thirdPartyLogin = thirdPartyLogin;
			this.loginType = loginType;
			this.platform = platform;
			this.account = account;
			this.pwd = pwd;
			this.token = token;
			this.porvider = porvider;
		}

		@Override
		public void onSucceeded(List<Cookie> cookieList, JSONObject jsonObject) {
			// 账户数据的保存交给登录action来实现

			try {
				// bid, nickname and avatar are required: a missing one throws JSONException,
				// reported as a failure with an empty code. uid, provider, custom and modified_pwd
				// are optional and keep their earlier values when absent.
				String bid = jsonObject.getString("bid");
				String nick = jsonObject.getString("nickname");
				String avatar = jsonObject.getString("avatar");
				String uid = null;
				boolean modifiedPwd = false;
				try {
					uid = jsonObject.getString("uid");
				} catch (Exception e) {
				}
				try {
					porvider = jsonObject.getString("provider");
				} catch (Exception e) {
				}
				try {
					token = jsonObject.getString("custom");
				} catch (Exception e) {
				}
				try {
					// modifiedPwd is true only when the response sets modified_pwd to false. It
					// stays false when the key is missing or is not a boolean.
					modifiedPwd = !jsonObject.getBoolean("modified_pwd");
				} catch (Exception e) {
				}
				// optInt yields 0 when vipStatus is missing.
				int vipStatus = jsonObject.optInt("vipStatus");
				onLoginSuccess(androidIdLogin, modifiedPwd, thirdPartyLogin,
						bid, uid, nick, avatar, cookieList, loginType,
						platform, account, pwd, token, porvider, vipStatus);
			} catch (JSONException e) {
				e.printStackTrace();
				onLoginFail(e, "", e.toString());
			}
		}

		@Override
		public void onFailed(Throwable e, String errorCode, String errorMessage) {
			// Passes the loginer's error straight into a LoginFailEvent.
			onLoginFail(e, errorCode, errorMessage);
		}



        /**
         * Cancellation posts no event, so Bus subscribers see neither success nor failure.
         */
        @Override
        public void onCancelled() {

        }
    }
}
