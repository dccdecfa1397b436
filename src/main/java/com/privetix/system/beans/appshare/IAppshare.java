package com.privetix.system.beans.appshare;

/**
 * Small key/value store for values shared by the app's log-in actions.
 */
public interface IAppshare {
    void put(String key, String value);

    String get(String key);
}
