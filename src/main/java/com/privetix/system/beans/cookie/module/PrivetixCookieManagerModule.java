/*
 * Binds ICookieManager to the PrivetixCookieManager Dagger builds and injects; @Singleton keeps
 * one instance per graph.
 */
package com.privetix.system.beans.cookie.module;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.PrivetixCookieManager;

import javax.inject.Singleton;

public class PrivetixCookieManagerModule {
	@Singleton 
	public ICookieManager provideCookieManager(PrivetixCookieManager manager){
		return manager;
	}
}
