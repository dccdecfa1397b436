/*
 * Stores and reads string values by key in the SharedPreferences injected under the name "cache";
 * get returns null for any key never put.
 */
package com.privetix.framework.beans.net.impl;

import android.content.SharedPreferences;

import com.privetix.framework.beans.net.ICache;

import javax.inject.Inject;
import javax.inject.Named;

public class CacheImpl implements ICache {
    @Named("cache")
    @Inject SharedPreferences prefs;

    @Override public String get(String key) {
        return prefs.getString(key, null);
    }

    @Override public void put(String key, String value) {
        // apply writes to disk in the background, but a get made right after already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }
}
