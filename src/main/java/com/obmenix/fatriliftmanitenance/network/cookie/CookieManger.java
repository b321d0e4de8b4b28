/*
 * Implements OkHttp's CookieJar with an in-memory map per host, backed by a private
 * SharedPreferences file. The constructor rebuilds the map from the file. saveFromResponse merges
 * new cookies, drops deleted ones and then writes the host's set back. loadForRequest removes
 * expired cookies, returns those matching the url, and writes back only when something expired.
 * Both jar methods are synchronized on the instance because they share the map.
 */
package com.obmenix.fatriliftmanitenance.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久化Cookie：服务器下发的Cookie按域名保存在内存和SharedPreferences里，
 * 下次启动还在；请求时带上与地址匹配且未过期的Cookie。
 */
public class CookieManger implements CookieJar {
    private static final String COOKIE_PREFS = "cookie_prefs";
    private final SharedPreferences cookiePrefs;
    /* host -> (cookie name + domain + path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public CookieManger(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Stored as host -> set of "Set-Cookie" texts; each is parsed back against that host.
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Any preference value that is not a string set is skipped and left in the file as it
            // is.
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            String host = entry.getKey();
            // Cookie.parse needs a base URL. Rebuilding one from the stored host restores
            // host-only cookies to that host. A key that cannot form a valid host is skipped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            for (Object text : (Set<?>) entry.getValue()) {
                // A stored cookie that has expired since it was saved is still loaded here and is
                // dropped by the first loadForRequest for its host. Text that fails to parse, or
                // whose domain does not fit the host, is skipped.
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) {
                    hostCookies(host).put(key(cookie), cookie);
                }
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookieList) {
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : cookieList) {
            // A cookie that is already expired is the server deleting it.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                map.remove(key(cookie));
            } else {
                map.put(key(cookie), cookie);
            }
        }
        // The host's stored set is rewritten after every response, even one that carried no
        // cookies.
        persist(url.host(), map);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // Cookies are grouped by the exact host that set them. A cookie whose domain attribute
        // covers other hosts is still only considered for requests to the host it came from.
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) {
            return result;
        }
        boolean removed = false;
        // Removing through the iterator avoids ConcurrentModificationException while the values
        // are being walked.
        Iterator<Cookie> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                iterator.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        // The file is written only when an expired cookie was dropped, so ordinary requests cause
        // no storage write.
        if (removed) {
            persist(url.host(), map);
        }
        return result;
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String key(Cookie cookie) {
        // For example, name "sid" with path "/" gives "sid@" plus the domain plus "/". A newer
        // cookie with the same three parts replaces the older one, while the same name on another
        // path is kept beside it.
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    /**
     * Only persistent cookies are written; session cookies live in memory until the process ends.
     */
    private void persist(String host, Map<String, Cookie> map) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : map.values()) {
            if (cookie.persistent()) {
                texts.add(cookie.toString());
            }
        }
        // When only session cookies remain, or none at all, the host's key is removed so no empty
        // set is stored. apply() writes to disk asynchronously.
        if (texts.isEmpty()) {
            cookiePrefs.edit().remove(host).apply();
        } else {
            cookiePrefs.edit().putStringSet(host, texts).apply();
        }
    }
}
