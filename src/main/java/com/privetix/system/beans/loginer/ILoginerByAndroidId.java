/*
 * Contract for a cancelable login that takes a token and a phone id and reports to a network-task
 * listener.
 */
package com.privetix.system.beans.loginer;

import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

public interface ILoginerByAndroidId extends ICancelable {
	void login(CharSequence token,CharSequence phoneId, INetWorkTaskListener listener);
}
