// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): the orders page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public AlibcMyOrdersPage(int type, boolean allOrders) {
        super(type, allOrders);
    }
}
