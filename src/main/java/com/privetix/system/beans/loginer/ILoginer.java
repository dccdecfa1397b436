package com.privetix.system.beans.loginer;

import com.privetix.system.interf.ICancelable;
import com.privetix.system.tools.networkTask.INetWorkTaskListener;

public interface ILoginer extends ICancelable {
    /**
     * Logs in with a user name and password; the outcome goes to the listener.
     */
    void login(CharSequence username, CharSequence password, INetWorkTaskListener listener);
}
