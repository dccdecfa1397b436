/*
 * Shared cookie logic for the concrete managers. Subclasses supply a URL, a domain and a path. The
 * three sync methods use those values to move cookies between the context-side store and the
 * injected HTTP client. Both fields are filled by the members injector, so these methods need an
 * injected instance, and init does nothing.
 */
package com.privetix.system.beans.cookie.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.module.HttpRequestClientModule;
import com.privetix.framework.helper.CookieSyncHelper;
import com.privetix.system.beans.cookie.ICookieManager;

import java.util.List;

import javax.inject.Inject;

import org.apache.http.cookie.Cookie;

/**
 * Cookie管理类
 */
public abstract class AbsCookieManager implements ICookieManager {
	/**
	 * Assigned by AbsCookieManager$$InjectAdapter, which sits in the same package.
	 */
	@Inject Context context;
	@Inject IHttpRequestClient httpClient;
	/**
	 * 初始化
	 */
	@Override
	public void init() {

	}
	/**
	 * 同步cookie到客户端
	 */
	@Override
	public void syncToClient() {
		// Reads the cookies stored under this manager's URL, domain and path, then pushes that
		// list into the HTTP client.
		List<Cookie> cookies = CookieSyncHelper.getCookies(context, getUrl(),
				getDomain(), getPath());
		CookieSyncHelper.syncCookies(httpClient, cookies);
	}
	/**
	 * 从客户端同步cookie
	 */
	@Override
	public void syncFromClient() {
		List<Cookie> cookies = httpClient.getCookies();
		CookieSyncHelper.setCookies(context, getUrl(), cookies);
	}
	/**
	 * 清除cookie
	 */
	@Override
	public void clearCookies() {
		CookieSyncHelper.clearCookies(context, getUrl(), getDomain(), getPath());
		// Also clears the cookies held by HttpRequestClientModule, through its static method.
		HttpRequestClientModule.clearCookies();
	}

	/**
	 * 同步的URL
	 */
	public abstract String getUrl();
	/**
	 * 同步的Domain
	 */
	public abstract String getDomain();
	/**
	 * 同步的Path
	 */
	public abstract String getPath();
}
