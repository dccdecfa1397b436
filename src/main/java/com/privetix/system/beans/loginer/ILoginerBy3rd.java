/*
 * Contract for a cancelable login started from an Activity, with the outcome reported to a
 * network-task listener.
 */
package com.privetix.system.beans.loginer;

import android.app.Activity;

import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

public interface ILoginerBy3rd extends ICancelable {
	void login(Activity activity,INetWorkTaskListener listener);
}
