// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): an item's detail page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {
    public AlibcDetailPage(String itemId) {
        super(itemId);
    }
}
