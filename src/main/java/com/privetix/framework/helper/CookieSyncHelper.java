/*
 * Copies cookies between an Apache HTTP client cookie store and the WebView CookieManager.
 * setCookies writes cookies into the WebView store and syncs it. getCookies parses the WebView
 * cookie header for a URL back into cookies stamped with the caller's domain and path. syncCookies
 * adds cookies to a request's store, and clearCookies blanks every valued cookie for a URL. Each
 * WebView-side method creates the CookieSyncManager and enables cookie acceptance before using
 * CookieManager.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CookieSyncHelper {

    public static void setCookies(Context context, String url, List<Cookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        List<String> cookieNameInRequest = new ArrayList<String>();

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        for (Cookie c : cookies) {
            String name = c.getName().trim();
            // After a cookie with an expiry date has been written, later cookies of the same name
            // without one are skipped, while dated cookies are always written. For [a dated, a
            // undated] only the first is set; for [a undated, a dated] both are set.
            if (cookieNameInRequest.contains(name) && c.getExpiryDate() == null) {
                continue;
            }

            if (c.getExpiryDate() != null) {
                cookieNameInRequest.add(name);
            }

            String cookieString = null;

            // The written string has no expiry attribute, so each cookie set here becomes a
            // session cookie in the WebView.
            cookieString = name + "=" + c.getValue() + "; domain=" + c.getDomain() + "; path="
                    + c.getPath();

            cookieManager.setCookie(url, cookieString);

            // cookie values are not logged
            Log.v("set-cookie", name);
            Log.v("set-cookie:tran", name + "; domain=" + c.getDomain() + "; path=" + c.getPath());

        }

        CookieSyncManager.getInstance().sync();
    }

    /**
     * 此时读出来的cookie丢失了过期时间
     */
    public static List<Cookie> getCookies(Context context, String url, String domain, String path) {
        List<Cookie> cookies = new ArrayList<Cookie>();

        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        String cookieString = cookieManager.getCookie(url);

        if (cookieString != null) {
            String[] fields = null;
            String[] keypair = null;

            fields = cookieString.split(";");

            for (String field : fields) {
                keypair = field.split("=", 2);
                // Fields with no value, such as "a" or "a=", are skipped. A value holding '=' is
                // kept whole: "t=x=y" gives value "x=y".
                if (keypair.length <= 1 || StringUtil.isNullOrEmpty(keypair[1])) {
                    continue;
                }

                BasicClientCookie c = new BasicClientCookie(keypair[0].trim(), keypair[1].trim());
                c.setDomain(domain);
                c.setPath(path);
                cookies.add(c);
            }

            // Returns null rather than an empty list when no field with a value was found.
            if (cookies.size() > 0) {
                return cookies;
            }
        }

        return null;

    }

    public static void syncCookies(IHttpRequestClient req, List<Cookie> cookies) {
        // A null list is ignored; cookies are added to the store in list order.
        if (cookies != null) {
            CookieStore store = req.getCookieStore();

            for (Cookie c : cookies) {
                store.addCookie(c);
            }
        }
    }

    public static void clearCookies(Context context, String url, String domain, String path) {
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        String cookieString = cookieManager.getCookie(url);

        if (cookieString != null) {
            String[] fields = null;
            String[] keypair = null;

            fields = cookieString.split(";");

            for (String field : fields) {
                keypair = field.split("=", 2);
                if (keypair.length <= 1 || StringUtil.isNullOrEmpty(keypair[1])) {
                    continue;
                }

                String name = keypair[0].trim();
                // Each cookie is overwritten with an empty value under the given domain and path;
                // fields without a value are skipped, as in getCookies.
                cookieManager.setCookie(url, name + "=" + "; domain=" + domain + "; path="
                        + path);
            }

            // Sync runs only when the WebView had a cookie string for the URL.
            CookieSyncManager.getInstance().sync();
        }
    }
}
