/*
 * Carries a result code and message in a Bundle and turns raw error text into user-facing strings.
 */
package com.privetix.framework.utils;

import android.content.Context;
import android.os.Bundle;

import com.privetix.aplibrary.R;

public class PrivetixDataFormatUtil {

	public static String resolveErrorMessage(Context context, String code,
			String msg) {
		// A null message or connection-failure text maps to connect_server_fail, and timeout text
		// maps to timeout; any other message is returned as given.
		if (msg == null || msg.contains("UnknownHostException")
				|| msg.contains("Connection to ") || msg.contains("auth error")) {
			msg = context.getString(R.string.connect_server_fail);
		} else if (msg.contains("timed out")) {
			msg = context.getString(R.string.timeout);
		}
		return msg;
	}

	/**
	 * 通用
	 */
	public static Bundle makeResultBundle(String code, String msg) {
		Bundle b = new Bundle();
		b.putString("code", code);
		b.putString("msg", msg);
		return b;
	}
	
	/**
	 * 获取Bundle中的错误信息
	 */
	public static String getErrorMessage(Context context, Bundle b){
		// These defaults apply only when the bundle is null; "error" matches no pattern, so it is
		// returned unchanged.
		String code = "-1";
		String msg = "error";
		if(b != null){
			// A bundle without "msg" yields null, which maps to connect_server_fail.
			code = b.getString("code");
			msg = b.getString("msg");
		}
		return resolveErrorMessage(context, code, msg);
	}
}
