/*
 * Points AbsCookieManager at one fixed site: a constant URL, a dot-prefixed domain and the root
 * path for every cookie operation.
 */
package com.privetix.system.beans.cookie.impl;

import javax.inject.Inject;

/**
 * Cookie管理类
 */
public class PrivetixCookieManager extends AbsCookieManager {
	@Inject
	public PrivetixCookieManager() {
	}

	@Override
	public String getUrl() {
		return "http://x.portal-one.example/xx";
	}

	@Override
	public String getDomain() {
		return ".portal-one.example";
	}

	@Override
	public String getPath() {
		return "/";
	}
}
