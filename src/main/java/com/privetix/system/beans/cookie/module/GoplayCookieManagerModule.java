/*
 * Binds ICookieManager to the injected GoplayCookieManager it receives; @Singleton makes the graph
 * reuse that first instance.
 */
package com.privetix.system.beans.cookie.module;

import com.privetix.system.beans.cookie.ICookieManager;
import com.privetix.system.beans.cookie.impl.GoplayCookieManager;

import javax.inject.Singleton;

public class GoplayCookieManagerModule {
	@Singleton 
	public ICookieManager provideCookieManager(GoplayCookieManager manager){
		return manager;
	} 
}
