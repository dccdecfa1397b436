package com.privetix.system.beans.cookie;

/**
 * Cookie管理类
 */
public interface ICookieManager {
	/**
	 * 初始化
	 */
	void init();
	/**
	 * 同步cookie到客户端
	 */
	void syncToClient();
	/**
	 * 从客户端同步cookie
	 */
	void syncFromClient();
	/**
	 * 清除cookie
	 */
	void clearCookies();
}
