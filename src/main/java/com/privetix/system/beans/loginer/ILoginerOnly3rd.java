/*
 * Contract for a cancelable login from an Activity and a platform string, with results sent to a
 * network-task listener.
 */
package com.privetix.system.beans.loginer;

import android.app.Activity;

import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

public interface ILoginerOnly3rd extends ICancelable {
	void login(Activity activity,String platform, INetWorkTaskListener listener);
}
