// Stand-in for the hybrid-app engine's utilities: cookies come from android.webkit.CookieManager.
package com.uzmap.pkg.uzcore;

import android.webkit.CookieManager;

public class UZCoreUtil {
    public static String getCookie(String url) {
        String cookie = CookieManager.getInstance().getCookie(url);
        return cookie == null ? "" : cookie;
    }
}
