/*
 * Implements the ILogin account API by sending each request to one of four kinds of loginer:
 * password, Android ID, token, or a third-party platform chosen by a numeric code. Every server
 * reply is handled by the inner OnloginListener. On success it reads the JSON reply, saves any
 * bound facebook, google or twitter tokens and calls finishLogin. finishLogin either rejects an
 * Android-ID login whose device IMSI no longer matches the one stored in appShare, or stores the
 * account info, syncs cookies, saves the credentials under the goplay_auto_login preferences and
 * posts a LoginedEvent on the Bus. autoLogin reads those preferences back to repeat the last
 * login, so the keys and type codes written in finishLogin and read in autoLogin must stay in
 * step.
 */
package com.privetix.system.api.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.framework.helper.AndroidIdHelper;
import com.privetix.framework.helper.IMSIhelper;
import com.privetix.framework.helper.SharedPreferencesHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.system.api.ILogin;
import com.privetix.system.beans.account.IGoplayAccount;
import com.privetix.system.beans.account3rd.IAccount3rd;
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

/**
 * goplay账号体系API
 * 
 */
public class GoplayLoginAction implements ILogin {

	/**
	 * All collaborators are set by the Dagger adapter after construction. Before injectMembers
	 * runs, every field here is null.
	 */
	@Inject
	IGoplayAccount account;
	@Inject
	IAppshare appShare;
	@Inject
	@QualifierApplicationContext.applicatonContext
	Context context;
	@Inject
	Lazy<ILoginer> loginer;
	@Inject
	Lazy<ILoginerByAndroidId> androidIdLoginer;
	/**
	 * The three platform loginers share one type and are selected by their qualifier. login3rd
	 * picks one of them from the platform code.
	 */
	@Inject
	@QualifierPlatform.facebook
	Lazy<ILoginerBy3rd> facebookLoginer;
	@Inject
	@QualifierPlatform.twitter
	Lazy<ILoginerBy3rd> twitterLoginer;
	@Inject
	@QualifierPlatform.google
	Lazy<ILoginerBy3rd> googleLoginer;
	@Inject
	Lazy<ILoginerByToken> tokenLoginer;
	@Inject
	ICookieManager cookieManager;
	/**
	 * These accounts receive the tokens found in the reply's bind object.
	 */
	@Inject
	@QualifierPlatform.facebook
	IAccount3rd facebookAccount;
	@Inject
	@QualifierPlatform.twitter
	IAccount3rd twitterAccount;
	@Inject
	@QualifierPlatform.google
	IAccount3rd googleAccount;

	@Inject
	public GoplayLoginAction() {

	}

	/**
	 * Returns the started loginer so the caller can cancel it. The listener uses login type 1 and
	 * keeps the username and password as strings so that finishLogin can save them for autoLogin.
	 * A null argument is passed on as a null string.
	 */
	public ILoginer loginByPassword(CharSequence username, CharSequence password) {
		ILoginer iLoginer = loginer.get();
		iLoginer.login(username, password, new OnloginListener(false, false,
				1, 0, username == null ? null : username.toString(),
				password == null ? null : password.toString(),
				null, null));
		return iLoginer;
	}

	public ILoginerByAndroidId loginByAndroidId(CharSequence nickname) {
		ILoginerByAndroidId iLoginer = androidIdLoginer.get();
		// The Android ID is read from the context on every call. The listener is the only one
		// created with checkImsi true, and it stores no credentials, because type 2 needs none on
		// replay.
		iLoginer.login(AndroidIdHelper.getAndroidId(context), nickname, new OnloginListener(true, false, 2,
				0,
				null,
				null,
				null,
				null));
		return iLoginer;
	}

	@Override
	public ICancelable loginByPlatform(int platform,
			Activity activity) {
		// The ILoginerBy3rd returned by login3rd is handed back as the ICancelable; it is null for
		// an unsupported platform.
		return login3rd(platform, activity);
	}

	public ILoginerByToken loginByToken(int platform, CharSequence token, CharSequence provider) {
		ILoginerByToken iLoginer = tokenLoginer.get();
		// The token login uses type 3 and records the platform for autoLogin. The server reply may
		// replace token and provider through its custom and provider fields.
		iLoginer.login(token, provider, new OnloginListener(false, false, 3, platform, null, null,
				token == null ? null : token.toString(), provider == null ? null : provider.toString()));
		return iLoginer;
	}

	public ILoginerBy3rd login3rd(int platform, Activity activity) {
		// Stays null for any code other than 2, 4 or 8. For example, code 1 starts nothing, posts
		// no event and makes the method return null.
		ILoginerBy3rd iLoginer = null;

		// platform: 2 facebook, 4 twitter, 8 google
		if (platform == 2)
			iLoginer = facebookLoginer.get();
		else if (platform == 4)
			iLoginer = twitterLoginer.get();
		else if (platform == 8)
			iLoginer = googleLoginer.get();

		if (iLoginer != null) {
			// Third-party logins use type 3 with resetCookies true. No token is passed here, so
			// the token and provider saved later come only from the reply's custom and provider
			// fields.
			iLoginer.login(activity, new OnloginListener(
					false,
					true,
					3,
					platform,
					null,
					null,
					null,
					null));
		}

		return iLoginer;
	}

	@Override
	public ICancelable autoLogin() {
		// login type: 1 password, 2 android id, 3 token
		int login_type = SharedPreferencesHelper.getInt(context,
				"goplay_auto_login",
				"login_type",
				0);
		if (login_type == 1) {
			String username = SharedPreferencesHelper.getString(context, "goplay_auto_login",
					"account", null);
			String password = SharedPreferencesHelper.getString(context, "goplay_auto_login",
					"pwd", null);
			// The stored values may be null if the keys were never written; they are passed
			// through unchanged.
			return loginByPassword(username, password);
		}
		else if (login_type == 2)
			return loginByAndroidId(null);
		else if (login_type == 3) {
			int platform = SharedPreferencesHelper.getInt(context, "goplay_auto_login", "platform", 0);
			String token = SharedPreferencesHelper.getString(context, "goplay_auto_login", "token", null);
			String provider = SharedPreferencesHelper.getString(context, "goplay_auto_login", "provider", null);
			return loginByToken(platform, token, provider);
		}
		// A type of 0 or any unknown code starts no login and returns null.
		return null;
	}

	private void finishLogin(boolean checkImsi, boolean modified_pwd,
			boolean is_new_account, String b, String u, String nickname,
			String avatar, List<Cookie> cookies, int login_type, int platform, String account, String password, String token, String provider) {
		// On an IMSI mismatch nothing is stored or synced, and a LoginFailEvent is posted with an
		// empty error code.
		if (checkImsi && isImsiChanged()) {
			Exception exception = new IMSIchangedException("imsi was cheanged");
			onLoginFailed(exception, "", "imsi was cheanged");
		}
		else {
			this.account.setAccountInfo(b, u, nickname, avatar);
			// Records the current IMSI under "i" so the next isImsiChanged compares against this
			// device, and records the bid under "b".
			appShare.put("i", IMSIhelper.getIMSI(context));
			appShare.put("b", b);
			// is_new_account receives the listener's resetCookies flag, which only third-party
			// logins set. Those logins call syncToClient; all others call syncFromClient.
			if (is_new_account)
				cookieManager.syncToClient();
			else
				cookieManager.syncFromClient();

			// Each type writes only its own keys. After a password login followed by an Android-ID
			// login, account and pwd remain stored, but autoLogin ignores them because it branches
			// on login_type 2.
			if (login_type == 1) {
				SharedPreferencesHelper.putInt(context, "goplay_auto_login",
						"login_type", login_type);
				SharedPreferencesHelper.putString(context, "goplay_auto_login",
						"pwd", password);
				SharedPreferencesHelper.putString(context, "goplay_auto_login",
						"account", account);
			}
			else if (login_type == 2) {
				SharedPreferencesHelper.putInt(context, "goplay_auto_login",
						"login_type", login_type);
			}
			else if (login_type == 3) {
				SharedPreferencesHelper.putInt(context, "goplay_auto_login",
						"login_type", login_type);
				SharedPreferencesHelper.putInt(context, "goplay_auto_login",
						"platform", platform);
				SharedPreferencesHelper.putString(context, "goplay_auto_login",
						"token", token);
				SharedPreferencesHelper.putString(context, "goplay_auto_login",
						"provider", provider);
			}

			/** modified_pwd is true while the password still has to be changed */
			Bus.post(new LoginedEvent(modified_pwd));
		}
	}

	/**
	 * Every failure path ends here, giving listeners one LoginFailEvent whatever the cause.
	 */
	private void onLoginFailed(Throwable throwable, String errCode, String errMsg) {
		Bus.post(new LoginFailEvent(throwable, errCode, errMsg));
	}

	/**
	 * Returns true only when both the device IMSI and the stored one exist and differ. With no
	 * device IMSI the result is false. With no stored IMSI, the current one is stored and the
	 * result is false, so the first Android-ID login always passes.
	 */
	private boolean isImsiChanged() {
		boolean b = false;
		String imsi = IMSIhelper.getIMSI(context);
		if (imsi != null) {
			String appImsi = appShare.get("i");
			if (appImsi != null)
				b = !imsi.equals(appImsi);
			else
				appShare.put("i", imsi);
		}
		return b;
	}

	/**
	 * Carries one request's flags and credentials from the login call to finishLogin. A new
	 * instance is made per request, so overwriting token or provider affects only that request.
	 */
	private class OnloginListener implements INetWorkTaskListener {

		private boolean checkImsi;
		private boolean resetCookies;
		private int loginType;
		private int platform;
		private String account;
		private String password;
		private String token;
		private String provider;

		public OnloginListener(boolean checkImsi, boolean resetCookies,
				int loginType, int platform, String account, String password, String token, String provider) {
			super();
			this.checkImsi = checkImsi;
			this.resetCookies = resetCookies;
			this.loginType = loginType;
			this.platform = platform;
			this.account = account;
			this.password = password;
			this.token = token;
			this.provider = provider;
		}

		@Override
		public void onSucceeded(List<Cookie> cookies, JSONObject jo) {
			try {
				// bid, nickname and avatar are required: if any is missing, getString throws
				// JSONException and the catch below posts a LoginFailEvent.
				String b = jo.getString("bid");
				String nickname = jo.getString("nickname");
				String avatar = jo.getString("avatar");
				// uid, provider and custom are optional. Each is read in its own try, so a missing
				// key keeps the earlier value instead of aborting.
				String u = null;
				try {
					u = jo.getString("uid");
				} catch (Exception e) {}
				try {
					provider = jo.getString("provider");
				} catch (Exception e) {}
				try {
					token = jo.getString("custom");
				} catch (Exception e) {}

				// Defaults to false when the key is missing or is not a boolean. A reply with
				// modified_pwd false produces true.
				boolean modified_pwd = false;
				try {
					modified_pwd = !jo
							.getBoolean("modified_pwd");
				} catch (Exception e) {}

				JSONObject thirdpartybindJO = null;
				try {
					thirdpartybindJO = jo.getJSONObject("bind");
				} catch (Exception e) {}

				// Each platform is read separately, so a missing facebook entry does not skip
				// google or twitter. Empty strings are not saved.
				if (thirdpartybindJO != null) {
					try {
						String facebook = thirdpartybindJO
								.getString("facebook");
						if (!TextUtils.isEmpty(facebook))
							facebookAccount.saveToken(facebook, Long.MAX_VALUE);
					} catch (Exception e) {}
					try {
						String google = thirdpartybindJO
								.getString("google");
						if (!TextUtils.isEmpty(google))
							googleAccount.saveToken(google, Long.MAX_VALUE);
					} catch (Exception e) {}
					try {
						String twitter = thirdpartybindJO
								.getString("twitter");
						if (!TextUtils.isEmpty(twitter))
							twitterAccount.saveToken(twitter, Long.MAX_VALUE);
					} catch (Exception e) {}
				}

				// resetCookies is passed in the is_new_account position.
				finishLogin(checkImsi, modified_pwd, resetCookies, b, u,
						nickname, avatar, cookies, loginType, platform, account, password, token, provider);
			} catch (JSONException e) {
				// Only JSONException from the required fields reaches here; the optional reads
				// swallow their own exceptions.
				e.printStackTrace();
				onLoginFailed(e, "", e.toString());
			}
		}

		@Override
		public void onFailed(Throwable throwable, String errCode, String errMsg) {
			onLoginFailed(throwable, errCode, errMsg);
		}

		/**
		 * A cancelled request posts no event.
		 */
		@Override
		public void onCancelled() {}
	}
}
