// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): any page by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    public AlibcPage(String url) {
        super(url);
    }
}
