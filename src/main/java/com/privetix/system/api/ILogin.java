package com.privetix.system.api;

import android.app.Activity;

import com.privetix.system.interf.ICancelable;

/**
 * 登录接口
 */
public interface ILogin {
	/**
	 * 第三方平台登陆
	 *
	 * @param loginType 第三方平台
	 */
	ICancelable loginByPlatform(int loginType, Activity activity);

	/**
	 * 自动登陆
	 */
	ICancelable autoLogin();


}
