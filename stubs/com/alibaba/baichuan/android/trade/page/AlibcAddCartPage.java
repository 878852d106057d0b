// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): adding an item to the cart.
package com.alibaba.baichuan.android.trade.page;

public class AlibcAddCartPage extends AlibcBasePage {
    public AlibcAddCartPage(String itemId) {
        super(itemId);
    }
}
