// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): the cart page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    public AlibcMyCartsPage() {
        super();
    }
}
