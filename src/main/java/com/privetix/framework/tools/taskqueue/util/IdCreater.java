/*
 * Hands out increasing int ids persisted in shared preferences, so the sequence survives restarts;
 * the first call returns 1001, and reaching Integer.MAX_VALUE wraps back to 1000.
 */
package com.privetix.framework.tools.taskqueue.util;

import android.content.Context;

import com.privetix.framework.helper.SharedPreferencesHelper;

public class IdCreater {

	public synchronized static int nextId(Context context) {
		int nextId = SharedPreferencesHelper.getInt(
				context, "aplib_idcreater",
				"current_id", 1000) + 1;
		if(nextId == Integer.MAX_VALUE){
			nextId = 1000;
		}
		SharedPreferencesHelper.putInt(context,
				"aplib_idcreater", "current_id",
				nextId);
		return nextId;
	}
}
