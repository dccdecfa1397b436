/*
 * Holds the provider methods for networking objects. It builds a version-based user agent and
 * creates two HTTP clients, one asynchronous and one sync, that carry that agent and share one
 * lazily created, persistent cookie store. It also supplies "cache" preferences and exposes
 * CacheImpl and NetStateListenerImpl through their interfaces. Because the cookie store is static,
 * clearing it affects both clients at once.
 */
package com.privetix.framework.beans.net.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.CacheImpl;
import com.privetix.framework.beans.net.impl.NetStateListenerImpl;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestClientImpl_AsyncHttpClient;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestClientImpl_SyncHttpClient;
import com.privetix.framework.utils.SystemUtil;
import com.loopj.android.http.PersistentCookieStore;

import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.http.client.CookieStore;

public class HttpRequestClientModule {
    /**
     * The field is volatile so that the double-checked locking in getCookieStore works: without
     * it, another thread could see a non-null reference to a store that is not fully constructed.
     * Being static, one store serves every module instance.
     */
    private static volatile CookieStore cookieStore = null;

    // Lazily creates the cookie store shared by the async and sync clients.
    public static CookieStore getCookieStore(Context context) {
        if (cookieStore == null) {
            synchronized (HttpRequestClientModule.class) {
                // The second check inside the lock stops two threads that both saw null on their
                // first call from creating two separate stores.
                if (cookieStore == null) {
                    cookieStore = new PersistentCookieStore(context);
                }
            }
        }
        return cookieStore;
    }

    /**
     * This does nothing until a client has been built; after that it clears the single store both
     * clients hold, ending their cookie sessions together.
     */
    public static void clearCookies() {
        if (cookieStore != null)
            cookieStore.clear();
    }

    @Named
    @Singleton
    public String proviceUserAgent(Context context) {
        // Uses the app version code, e.g. version code 57 gives "privetix/Android/v(57)".
        return String.format("privetix/Android/v(%d)", SystemUtil.getAppVersionCode(context.getApplicationContext()));
    }

    @Singleton
    public IHttpRequestClient proviceAsyncHttpRequestClient(Context application, @Named String userAgent) {
        IHttpRequestClient asyncHttpClient = new HttpRequestClientImpl_AsyncHttpClient();
        asyncHttpClient.setUserAgent(userAgent);
        // The context passed in on the first call is the one the store is built with; later calls
        // return that same store and ignore their argument.
        asyncHttpClient.setCookieStore(getCookieStore(application));
        return asyncHttpClient;
    }

    @Singleton
    @Named("sync")
    public IHttpRequestClient proviceSyncHttpRequestClient(Context application, @Named String userAgent) {
        IHttpRequestClient syncHttpClient = new HttpRequestClientImpl_SyncHttpClient();
        syncHttpClient.setUserAgent(userAgent);
        syncHttpClient.setCookieStore(getCookieStore(application));
        return syncHttpClient;
    }

    public RequestParamsFactory provideRequestParamsFactory() {
        return new RequestParamsFactory();
    }

    @Named("cache")
    @Singleton
    public SharedPreferences provideUserPrefs(Context appContext) {
        // MODE_PRIVATE restricts the "cache" preferences file to this application.
        return appContext.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    @Singleton
    public ICache provideCache(CacheImpl cache) {
        // Returns the injected CacheImpl unchanged, binding the interface to that implementation.
        return cache;
    }

    public INetStateListener provideNetState(NetStateListenerImpl netState) {
        return netState;
    }
}
