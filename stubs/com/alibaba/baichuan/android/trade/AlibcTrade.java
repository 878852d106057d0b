// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): opens no page and
// buys nothing. show() keeps the last request and prints it; only a test's own call answers its callback.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static AlibcBasePage lastPage;
    public static AlibcShowParams lastShowParams;
    public static AlibcTaokeParams lastTaokeParams;
    public static Map<String, String> lastExtra;
    public static WebView lastWebView;
    public static AlibcTradeCallback lastCallback;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> extra, AlibcTradeCallback callback) {
        show(activity, null, null, null, page, showParams, taokeParams, extra, callback);
    }

    public static void show(Activity activity, WebView webView, WebViewClient webViewClient,
                            WebChromeClient webChromeClient, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> extra, AlibcTradeCallback callback) {
        lastPage = page;
        lastShowParams = showParams;
        lastTaokeParams = taokeParams;
        lastExtra = extra;
        lastWebView = webView;
        lastCallback = callback;
        System.out.println("AlibcTrade.show " + page + " openType=" + showParams.openType
                + " showTitleBar=" + showParams.showTitleBar + " pid=" + taokeParams.pid
                + " subPid=" + taokeParams.subPid + " adzoneid=" + taokeParams.adzoneid
                + " extra=" + extra + " embedded=" + (webView != null));
    }
}
