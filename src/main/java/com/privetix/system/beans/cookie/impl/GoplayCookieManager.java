/*
 * Supplies AbsCookieManager with a fixed URL, a dot-prefixed domain and the root path, so every
 * cookie call targets one site.
 */
package com.privetix.system.beans.cookie.impl;

import javax.inject.Inject;

/**
 * Cookie管理类
 */
public class GoplayCookieManager extends AbsCookieManager {
	@Inject
	public GoplayCookieManager() {
	}

	@Override
	public String getUrl() {
		return "http://x.portal-two.example/xx";
	}

	@Override
	public String getDomain() {
		return ".portal-two.example";
	}

	@Override
	public String getPath() {
		return "/";
	}
}
