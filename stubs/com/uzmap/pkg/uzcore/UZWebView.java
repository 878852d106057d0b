// Stand-in for the hybrid-app engine's script view (the engine is a host program, not rebuilt here).
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Context context) {
        super(context);
    }
}
