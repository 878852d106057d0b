// Stand-in for the hybrid-app engine's module base class: the module lives on a script view.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    protected UZWebView mWebView;
    protected Context mContext;

    public UZModule(UZWebView webView) {
        mWebView = webView;
        mContext = webView.getContext();
    }
}
