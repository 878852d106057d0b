// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): how a page is shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public final OpenType openType;
    public boolean showTitleBar;

    public AlibcShowParams(OpenType openType, boolean showTitleBar) {
        this.openType = openType;
        this.showTitleBar = showTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public void setPageClose(boolean pageClose) {
    }

    public void setProxyWebview(boolean proxyWebview) {
    }
}
